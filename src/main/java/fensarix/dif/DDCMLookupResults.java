package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * <p>This is the fully loadable collection of accessor objects for the
 * DDCMLookup class.</p>
 */
public final class DDCMLookupResults extends LoadableSingleRowCollection {
    /**
     * Tall man description passed on to each result.
     */
    String m_strTallManDescription = "";

    /**
     * True when this was created from a medical condition rather than from a drug.
     */
    boolean m_bFromMedicalCondition = false;

    /**
     * Drug ID used for drug based lookups.
     */
    long m_drugID;

    /**
     * Drug description passed on to each result.
     */
    String m_strDrugDescription;

    /**
     * The medical condition for condition based lookups; null otherwise.
     */
    MedicalCondition m_cond;

    /**
     * Used for filtering.
     */
    FDBConceptDrugType m_conceptType;

    /**
     * International drug description passed to every result. Only getInstanceForDrug sets it, so
     * results built from a medical condition receive null here.
     */
    IString m_objIstrDrugDescription;

    /**
     * returns the FDBConceptDrugType for this object.
     *
     * @return Returns the FDBConceptDrugType for this object.
     */
    protected FDBConceptDrugType getFDBConceptDrugType() {
        return m_conceptType;
    }

    /**
     * Not implemented for this class.
     *
     * @return FDBConceptDrugType
     */
    protected FDBConceptDrugType getExpectedConceptDrugType() {
        // Every call throws. Subset filtering reads the concept type through getFDBConceptDrugType
        // instead.
        throw new RuntimeException("Not Implemented");
    }

    /**
     * Creates the private object.
     *
     * @param objCon FDBDataManager to use, passed to baseclass
     */
    private DDCMLookupResults(FDBDataManager objCon) {
        super(objCon);
    }

    /**
     * Factory method.
     * Creates an object of this class from a medical condition.
     *
     * @param objCon             FDBDataManager to use.
     * @param cond               A MedicalCondition object to match.
     * @param conceptDrugType    The subset type for the lookup.
     *
     * @return DDCMLookupResults Populated instance
     */
    protected static DDCMLookupResults getInstanceForMedicalCondition(FDBDataManager objCon, MedicalCondition cond, FDBConceptDrugType conceptDrugType)  {
        // Only the condition and concept type are set. The drug fields keep their defaults: ID 0,
        // null descriptions and an empty tall man description.
        DDCMLookupResults retObj = new DDCMLookupResults(objCon);
        retObj.m_cond = cond;
        retObj.m_conceptType = conceptDrugType;
        retObj.m_bFromMedicalCondition = true;
        return retObj;
    }

    /**
     * Factory method.
     * Creates an object of this class from a drug.
     *
     * @param objCon            FDBDataManager to use.
     * @param drugID            The DrugID to use for the lookup.
     * @param conceptDrugType   The subset type for the lookup.
     * @param drugDescription   The primary drug description.
     * @param intlDrugDescription The international drug description.
     * @param tallManDescription The tall man drug description.
     *
     * @return DDCMLookupResults Populated instance
     */
    protected static DDCMLookupResults getInstanceForDrug(FDBDataManager objCon, long drugID, FDBConceptDrugType conceptDrugType, String drugDescription, IString intlDrugDescription, String tallManDescription) {
        DDCMLookupResults retObj = new DDCMLookupResults(objCon);
        retObj.m_bFromMedicalCondition = false;
        retObj.m_conceptType = conceptDrugType;
        retObj.m_drugID = drugID;
        retObj.m_objIstrDrugDescription = intlDrugDescription;
        retObj.m_strDrugDescription = drugDescription;
        retObj.m_strTallManDescription = tallManDescription;
        return retObj;
    }

    /**
     * This is an overloaded method.
     * Used when loading a group of DDCMLookupResult objects.
     * NOTE that third flag isn't used.
     *
     * @param query The query to load from.
     * @param vobjFilter FilterDrugSubset
     * @return boolean
     * @throws FDBSQLException
     */
    protected boolean loadFromQuery(SQLQuery query, FilterDrugSubset vobjFilter, boolean unused_includeSearchDesc) throws FDBSQLException {
        // Order matters: the base load must run before loadSubsetCustomInfo, because
        // loadSubsetItems rewrites the select and order by of this same query object.
        boolean retVal = false;

        // A null filter skips verification, and loadSubsetCustomInfo then returns at once, so
        // every loaded row is kept.
        if (vobjFilter != null) {
            // This step is critical.
            vobjFilter.verifySubsetInformation();
        }

        // Let the base class do its thing first.
        retVal = super.loadFromQuery(query);

        // Now we filter.
        loadSubsetCustomInfo(query, vobjFilter);

        // This reflects the base load only. Removing items in the subset step does not change it.
        return retVal;
    }

    /**
     * Updates the m_listItems collection by removing either the subset members or non-members,
     * as directed by vobjFilter.
     *
     * @param drugQuery SQLQuery (the one used to build this object collection)
     * @param vobjFilter SubsetFilter
     * @throws FDBSQLException on failure
     */
    private void loadSubsetCustomInfo(SQLQuery drugQuery, FilterDrugSubset vobjFilter)
            throws FDBSQLException {
        // Short circuit.
        if (vobjFilter == null || vobjFilter.getSearchType() == FDBSubsetSearchType.fdbSSTNone) {
            // A null filter or fdbSSTNone leaves the collection exactly as loaded. The subset
            // query is never built and the drug query is left untouched.
            return;
        }

        // AT THIS POINT, our candidate list is fully populated.

        // Load the subsets.

        SubsetItems subsetValues = loadSubsetItems(vobjFilter.getSiteID(),
                                                   vobjFilter.getSetID(),
                                                   drugQuery);

        // The walk runs from the last index down, so removing the current item never shifts an
        // index still to be visited.
        int iObjectCount;

        // Walk the collection of candidates from the subclass
        for (iObjectCount = this.count() - 1; iObjectCount >= 0; iObjectCount--) {
            // The subset is keyed by the decimal string of the drug ID; for example, ID 12345
            // looks up "12345". Search types other than the two below keep every item.
            DDCMLookupResult objResult = (DDCMLookupResult) this.get(iObjectCount);

            // Ask the subset for this object, using the strongly typed key
            SubsetItem item = (SubsetItem) subsetValues.getNamed("" + objResult.getDrugID());

            // At this point, item will either contain the series of Subset drug values
            // (that is, they match the current DrugID) or the item will be null, indicating
            // that there was no match

            // CASE I - user wants to exclude subset members and there is a matching subset member
            // result: remove this result from the list of valid results
            // CASE II - user wants to include only subset members and there is NOT a matching subset member
            // result: remove this result from the list of valid results
            if (vobjFilter.getSearchType() == FDBSubsetSearchType.fdbSSTMembersExclude && item != null) {
                m_listItems.remove(objResult);
            }
            if (vobjFilter.getSearchType() == FDBSubsetSearchType.fdbSSTMembersOnly && item == null) {
                m_listItems.remove(objResult);
            }
        }
    }

    /**
     * Loads the subset. Note that drugQuery is modified.
     *
     * @param siteID String
     * @param setID  String
     * @return SubsetItems
     * @throws FDBSQLException From the loadCollection call
     * @param drugQuery SQLQuery
     */
    private SubsetItems loadSubsetItems(String siteID, String setID,
                                        SQLQuery drugQuery) throws FDBSQLException {
        // A separate query reads the subset table. The drug query is embedded in it as an IN
        // subquery.
        SQLQuery query = new SQLQuery();

        // OK, here is the strategy to load all the subset members.
        // This method should be called after the query has been run and the
        // fillable collection has been filled.
        query.selectAppend("select * ");
        query.fromAppend(" fdb_subset_drugvalues");
        query.whereBind(" siteid", "=", siteID);
        query.whereBind(" subsetid", "=", setID);
        // The concept type is appended as an integer literal. Site and subset IDs are bound.
        query.whereAppend(" concepttype = " + getFDBConceptDrugType().toInt());

        // The last part is to clear the select and order by from the existing drug query
        // and select only the key column, which is matched against either
        // conceptidstring or conceptidnumeric.
        drugQuery.clearOrderBy();
        // drugQuery is mutated here. Afterwards it selects only the key column and has no order
        // by, so an IN subquery gets a single column, and the query can no longer reload the full
        // rows.
        drugQuery.clearSelect();
        drugQuery.selectAppend(getFDBConceptDrugType().getKeyTable() + "." +
                               getFDBConceptDrugType().getKeyField());

        // Numeric concept types compare the key against conceptidnumeric; all others compare
        // against conceptidstring.
        if (!getFDBConceptDrugType().isNumericID()) {
            query.whereBind(" conceptidstring in", drugQuery);
        } else {
            query.whereBind(" conceptidnumeric in ", drugQuery);
        }
        query.orderByAppend("order by conceptidstring, sequencenumber");

        // Load the sub-items.
        SubsetItems items = new SubsetItems(getConnection());
        items.loadFromQuery(query);

        return items;
    }

    /**
     * Creates & populates a single DDCMLookupResult object from the fields in the
     * FDBFields object.
     *
     * @param flds  Loaded fields.
     * @throws FDBSQLException On failure.
     */
    protected void loadFromFields(FDBFields flds) throws FDBSQLException {
        DDCMLookupResult retObj;

        // The flag set by the factory picks which result factory runs. Both receive the concept
        // type and the international description; only drug results get the drug ID and
        // descriptions.
        if (m_bFromMedicalCondition) {
            retObj = DDCMLookupResult.getInstanceForCondition(
                    getConnection(),
                    m_cond,
                    m_conceptType,
                    m_objIstrDrugDescription);
        } else {
            retObj = DDCMLookupResult.getInstanceForDrug(
                    getConnection(),
                    m_drugID,
                    m_strDrugDescription,
                    m_conceptType,
                    m_objIstrDrugDescription,
                    m_strTallManDescription);
        }
        // Populate.
        retObj.loadFromFields(flds);

        // Each fetched row adds exactly one result, so the collection follows the query's row
        // order.
        addItem(retObj);
    }

    /**
     * Accessor for individual result.
     *
     * @param index The index of interest.
     * @return A DDCMLookupResult object. Range is from 0 through count()-1.
     */
    public DDCMLookupResult item(int index) {
        return (DDCMLookupResult) super.get(index);
    }

    /**
     * @param aResult DDCMLookupResult
     */
    protected void addItem(DDCMLookupResult aResult) {
        super.add(aResult);
    }

    /**
     * Performs a lookup based on DRUG ID, gleaning results.
     *
     * @param formattedID the formatted drugID string
     * @param severityFilter FDBDDCMSeverityFilter can contain a bitwise combination of minor, moderate, or major values
     *            to include in the search. fdbDDCMSFMinor + fdbDDCMSFMajor would limit the search
     *            results to include only the minor and major results, for example.
     * @throws FDBSQLException On error.
     */
    protected void loadByDrugID(String formattedID, FDBDDCMSeverityFilter severityFilter) throws FDBSQLException  {
        // severityFilter must not be null. An empty SQL fragment means no severity restriction.
        String strSeverityFilter = severityFilter.toSql();

        SQLQuery query = new SQLQuery();
        query.setDescription("DDCMLookupResults.loadByDrugID");
        // Distinct collapses identical rows produced by the three-table join.
        query.setDistinct(true);
        query.selectAppend("fdb_ddcm.*");
        query.buildIStringSelectClause("fdb_medcond.description", "", getConnection());

        // Joins
        query.fromAppend("fdb_ddcmdruglink");
        query.fromAppend("fdb_ddcm");
        query.fromAppend("fdb_medcond");
        query.whereAppend("fdb_ddcmdruglink.contraindid = fdb_ddcm.contraindid");
        query.whereAppend("fdb_ddcm.dxid = fdb_medcond.dxid");

        // Parameterize.
        query.whereBind("fdb_ddcmdruglink.drugid", "=", formattedID);

        // Severity filter
        if (!StringUtil.isEmpty(strSeverityFilter)) {
            // The fragment is appended verbatim after IN, so toSql must already return a
            // parenthesised value list.
            query.whereAppend("fdb_ddcm.sevlevelcode IN " + strSeverityFilter);
        }

        // Sort.
        query.orderByAppend("fdb_ddcm.dxid, fdb_ddcm.contraindid");

        // Run it with baseclass, bypassing filter
        loadFromQuery(query);
    }
}
