/*
 * Loads a drug concept from one database row and adds per-drug data: dose-capability flags,
 * tall-man and confusion-group text, generic drug IDs, subset membership, a search description and
 * a language ID. Subclasses supply the concept type, string ID, description, parent concept and an
 * empty collection. The shared methods use these to build queries or helper objects for
 * attributes, ingredients, classifications, replacement drugs and confusion-group peers. Loading
 * goes through loadFromQuery, which fills fields from the first row with loadFromFields and then,
 * when a filter names a site, looks up subset membership. The attribute, ingredient,
 * classification and replacement lookups call verifyLoaded first, so they throw
 * IllegalStateException until a string ID is present.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

abstract class LoadableSubset extends LoadableSingleRow implements Cloneable
{
    boolean m_canBeDosed;

    boolean m_canBeDosedNeo;

    boolean m_singleDoseRoute;

    boolean m_singleDoseRouteNeo;


    public LoadableSubset( FDBDataManager objCon )
    {
        super( objCon );
        // clear builds the SubsetItem from getConnection, so it runs only after super has received
        // the connection.
        clear();
    }

    public LoadableSubset()
    {
        clear();
    }

    /**
     * Object's shallow copy is extended by cloning the SubsetItem, so loading membership on the
     * copy does not alter the original's item; the membership value and strings stay shared.
     */
    public Object clone() throws CloneNotSupportedException
    {
        LoadableSubset ls = ( LoadableSubset )super.clone();

        ls.m_objSubsetItem = ( SubsetItem )m_objSubsetItem.clone();

        return ls;
    }

    /**
     * Resets subset state to not-verified with a fresh SubsetItem, empties the search description
     * and sets the language ID to 1; dose, tall-man and HICL fields are not reset here.
     */
    void clear()
    {
        m_objSubsetItem = new SubsetItem( getConnection() );
        m_objSubsetMember = FDBSubsetMember.fdbSSMNotVerified;
        m_strSearchDesc = "";
        languageID = 1;
    }

    /**
     * An empty string ID counts as not loaded and raises IllegalStateException.
     */
    void verifyLoaded( String vstrMethodName )
    {
        if( getStringID().equals( "" ) )
            throw new IllegalStateException( ErrorMessages.nonLoadedObject );
    }

    abstract String getStatusCode();

    /**
     * Enforced only on name-based concept connections, where the status code must be "0" or "3" or
     * FDBNotAvailableException is thrown; other connections accept any code.
     */
    synchronized void checkStatusCode() throws FDBSQLException, FDBNotAvailableException
    {
        if( GlobalObjectManager.isNameBasedConcept( getConnection() ) )
        {
            if( !getStatusCode().equals( "0" ) && !getStatusCode().equals( "3" ) )
                throw new FDBNotAvailableException( ErrorMessages.invalidStatusCode );
        }
    }

    abstract LoadableSubset deriveParentConcept();

    abstract FDBConceptDrugType getFDBConceptDrugType() throws FDBSQLException;

    /**
     * Passes the filter's site, set and search type to the private overload, which returns without
     * change for a null or none search type.
     */
    private void loadSubset( FilterDrugSubset objFilterDrugSubset ) throws FDBSQLException
    {
        loadSubset( objFilterDrugSubset.getSiteID(), objFilterDrugSubset.getSetID(), objFilterDrugSubset.getSearchType() );
    }

    boolean getCanBeDosed()
    {
        return m_canBeDosed;
    }

    boolean getCanBeDosedNeo()
    {
        return m_canBeDosedNeo;
    }

    boolean getSingleDoseRoute()
    {
        return m_singleDoseRoute;
    }

    boolean getSingleDoseRouteNeo()
    {
        return m_singleDoseRouteNeo;
    }

    /**
     * Every flag is first reset to false and then read in its own try block, so a missing or
     * unreadable column leaves only that flag false and never stops the other three from loading.
     */
    void loadDoseFlags( FDBFields objFields )
    {
        m_canBeDosed = false;

        m_canBeDosedNeo = false;

        m_singleDoseRoute = false;

        m_singleDoseRouteNeo = false;

        try
        {
            m_canBeDosed = objFields.getBoolean( "canbedosedind" );
        }
        catch( Exception e ){}

        try
        {
            m_canBeDosedNeo = objFields.getBoolean( "neocanbedosedind" );
        }
        catch( Exception e ){}

        try
        {
            m_singleDoseRoute = objFields.getBoolean( "drcsingledoserouteind" );
        }
        catch( Exception e ){}

        try
        {
            m_singleDoseRouteNeo = objFields.getBoolean( "neosingledoserouteind" );
        }
        catch( Exception e ){}
    }

    /**
     * Filled only by loadTallManFromFields on name-based connections; otherwise these defaults
     * stay, with 0 for the group ID.
     */
    boolean m_tallManInd = false;
    String m_tallManDescription = "";
    String m_tallManSource = "";
    long m_confusionGroupID;
    String m_confusionGroupDescription = "";
    String m_confusionGroupSource = "";

    boolean getTallManInd()
    {
        return m_tallManInd;
    }

    String getTallManDescription()
    {
        return m_tallManDescription;
    }

    String getTallManSource()
    {
        return m_tallManSource;
    }

    long getConfusionGroupID()
    {
        return m_confusionGroupID;
    }

    String getConfusionGroupDescription()
    {
        return m_confusionGroupDescription;
    }

    String getConfusionGroupSource()
    {
        return m_confusionGroupSource;
    }

    abstract SQLQuery getAllDrugsQuery() throws FDBSQLException;

    /**
     * Requires a name-based connection. Starts from the subclass's all-drugs query, keeps rows in
     * this drug's confusion group while excluding this drug's own key, sorts by key, and loads the
     * matches into a fresh collection with the given subset filter.
     */
    LoadableSubsets _getConfusionGroupEntries( FilterDrugSubset subsetFilter ) throws FDBSQLException, FDBNotAvailableException
    {
        if( !GlobalObjectManager.isNameBasedConcept( getConnection() ) )
            throw new FDBNotAvailableException( ErrorMessages.nonNameBased );

       SQLQuery query = getAllDrugsQuery();

       String keyTable = getFDBConceptDrugType().getKeyTable();
       String keyField = getFDBConceptDrugType().getKeyField();

       query.whereAppend( keyTable + ".tm_confusiongroupid =" + this.getConfusionGroupID() );

       query.whereAppend(  keyTable + "." + keyField + " <> " + this.getStringID() );
       query.orderByAppend( keyTable + "." + keyField );


       LoadableSubsets drugs = this.getEmptyCollection();

       drugs.loadFromQuery( query, subsetFilter, false );

       return drugs;
    }


    abstract LoadableSubsets getEmptyCollection();

    abstract boolean getInactiveIngredientReviewInd();

    /**
     * Tall-man text is returned only when it is requested and this drug actually has tall-man
     * text; otherwise the plain subclass description.
     */
    String getDescription( boolean vblnTallMan )
    {
        if( vblnTallMan && this.getTallManInd() )
            return getTallManDescription();

        return getDescription();
    }

    /**
     * If this level has no attributes and lookup is on, recurses to the parent concept, climbing
     * until a level has attributes or no parent remains. Without lookup, or with no parent, the
     * unfilled result object is returned rather than null.
     */
    GeneralAttributes getAttributes( boolean vblnLookup ) throws FDBSQLException
    {
        boolean blnFound = false;

        verifyLoaded( "getAttributea" );

        GeneralAttributes retObj = new GeneralAttributes( getConnection() );

        blnFound = retObj.load( getStringID(), getFDBConceptDrugType() );

        if( !blnFound && vblnLookup )
        {
            LoadableSubset objDrug = deriveParentConcept();

            if( objDrug != null )
                retObj = objDrug.getAttributes( true );
        }

        return retObj;
    }

    /**
     * Codes unknown to the connection raise IllegalArgumentException. When this level has no
     * value, the parent is tried only if lookup is on and a parent exists; otherwise
     * IllegalArgumentException is thrown, so unlike getAttributes this never returns an empty
     * result.
     */
    GeneralAttribute getAttribute( String vstrAttributeCode, boolean vblnLookup ) throws FDBSQLException, FDBUnknownIDException
    {
        verifyLoaded( "getAttribute" );

        if( !GlobalObjectManager.generalAttributeIsValid( vstrAttributeCode, getConnection() ) )
                throw new IllegalArgumentException( ErrorMessages.invalidAttrName );

        GeneralAttribute retObj = new GeneralAttribute( getConnection() );

        if( !retObj.load( vstrAttributeCode, getStringID(), getFDBConceptDrugType() ) )
        {
            LoadableSubset objDrug = deriveParentConcept();

            if( vblnLookup && objDrug != null )
                retObj = objDrug.getAttribute( vstrAttributeCode, true );
            else
                throw new IllegalArgumentException( ErrorMessages.invalidAttrNameConceptLevel );
        }

        return retObj;
    }

    /**
     * Always uses the flag-members search type, so afterwards membership is true or false rather
     * than not-verified.
     */
    public final void loadSubsetItem( String strSiteID, String strSetID ) throws FDBSQLException
    {
        loadSubset( strSiteID, strSetID, FDBSubsetSearchType.fdbSSTFlagMembers );
    }


    public final SubsetItem getSubsetItem()
    {
        return m_objSubsetItem;
    }


    public final FDBSubsetMember getSubsetMember()
    {
        return m_objSubsetMember;
    }

    void setSubsetItem( SubsetItem objValue )
    {
        m_objSubsetItem = objValue;
    }

    void setSubsetMember( FDBSubsetMember fdbValue )
    {
        m_objSubsetMember = fdbValue;
    }


    /**
     * Loaded in place by loadSubset, so a reference obtained from getSubsetItem sees the result.
     */
    private SubsetItem m_objSubsetItem;
    private FDBSubsetMember m_objSubsetMember;



    /**
     * Does nothing unless the connection is name-based. The tall-man flag ends true only when
     * tm_descdisplay has text; an empty value clears the flag and the tall-man source. An
     * FDBSQLException stops reading at that point, leaving the fields already read.
     */
    void loadTallManFromFields( FDBFields vobjFields )
    {
        try
        {
            if( GlobalObjectManager.isNameBasedConcept( getConnection() ) )
            {
                m_confusionGroupDescription = vobjFields.getString( "tm_groupdesc" );
                m_confusionGroupID = vobjFields.getLong( "tm_confusiongroupid" );
                m_confusionGroupSource = vobjFields.getString( "tm_sourcecode" );

                if( m_confusionGroupSource.length() < 1 )
                    m_confusionGroupSource = "";

                m_tallManDescription = vobjFields.getString( "tm_descdisplay" );
                m_tallManSource = vobjFields.getString( "tm_sourcecode" );
                m_tallManInd = true;

                if( m_tallManDescription.length() < 1 )
                {
                    m_tallManInd = false;
                    m_tallManSource = "";
                }
            }
        }
        catch( FDBSQLException e ){}
    }

    /**
     * The filter is checked before querying. Only the first row is read, through loadFromFields,
     * giving true, or false for no rows; membership is loaded only for a filter with a non-empty
     * site ID. The finally block closes the row set on every path, including exceptions.
     */
    boolean loadFromQuery( SQLQuery vobjQuery, FilterDrugSubset subsetFilter ) throws FDBSQLException
    {
        if( subsetFilter != null )
            subsetFilter.verifySubsetInformation();

        FDBRowSet objRows = null;

        try
        {
            objRows = getConnection().executeQuery( vobjQuery );

            if( objRows.next() )
            {
                loadFromFields( objRows.getFields() );

                if( subsetFilter != null && subsetFilter.getSiteID().length() > 0 )
                    loadSubset( subsetFilter );

                return true;
            }
            else
                return false;
        }
        finally
        {
            if( objRows != null )
                objRows.close();
        }
    }

    abstract String getStringID();

    abstract boolean isStringID();

    /**
     * getHicl returns 0 only when both the direct and unique HICL are 0, which means no single
     * generic ID and raises FDBNonUniqueIDException.
     */
    Ingredients getIngredients() throws FDBSQLException, FDBNonUniqueIDException, FDBUnknownIDException
    {
        Ingredients retObj = new Ingredients( getConnection() );

        verifyLoaded( "getIngredients" );

        if( getHicl() == 0 )
            throw new FDBNonUniqueIDException( "Drug does not have a unique generic drug ID.  Cannot get ingredients." );

        retObj.loadByDrugID( getHicl() );

        return retObj;
    }


    private long m_uniqueHICL = 0;
    private long m_hicl = 0;

    /**
     * Prefers the direct HICL and falls back to the unique one only when the direct is 0: hicl 0
     * with hicl_unique 42 gives 42, while hicl 7 gives 7 whatever the unique value.
     */
    long getHicl()
    {
        if( m_hicl == 0 )
            return m_uniqueHICL;
        else
            return m_hicl;
    }





    /**
     * Each read sits in its own try, so a missing column keeps the previous value, 0 after
     * construction; hicl_unique is read only for name-based concept types.
     */
    void loadBaseFields( FDBFields fields ) throws FDBSQLException
    {
        try
        {
            m_hicl = fields.getLong( "hicl" );
        }
        catch( Exception e ){}
        if( getFDBConceptDrugType().isNameBased() )
        {
            try
            {
                m_uniqueHICL = fields.getLong( "hicl_unique" );
            }
            catch( Exception e ){}
        }
    }



    /**
     * Needs a loaded drug on a name-based connection. Selects distinct key-table rows joined to
     * fdb_replacementdrugs on replacementid, for the matching concept type and this drug as
     * replacedid, plus the generic name through the fdb_drugname_1 alias.
     */
    LoadableSubsets getReplacementDrugsBase() throws FDBSQLException, FDBNotAvailableException
    {
        verifyLoaded( "getReplacementDrugs" );

        verifyNameBasedConcept( "getReplacementDrugs" );

        FDBConceptDrugType dt = getFDBConceptDrugType();

        SQLQuery query = new SQLQuery();

        query.setDescription( dt.description+".getReplacementDrugs" );

        query.selectAppend( "select distinct " + dt.getKeyTable() + ".*, fdb_drugname_1.descdisplay as genericdrugname" );

        // Other concept types join their own drug name from fdb_drugname by mnid; the med-name
        // type gets no drugname column from this step.
        if ( dt != FDBConceptDrugType.fdbCDTMedNameID ) {

            query.selectAppend( "fdb_drugname.descdisplay as drugname" );
            query.fromAppend( "fdb_drugname" );
            query.whereAppend( dt.getKeyTable() + ".mnid = fdb_drugname.mnid" );

        }

        // Route and dose-form columns and joins are added only for concept types that have them.
        if ( dt.hasRoute() ) {

            query.selectAppend( "fdb_route.abbrev as routeabbrev" );
            query.buildIStringSelectClause( "fdb_route.description", "routedesc", getConnection() );
            query.fromAppend( "fdb_route" );
            query.whereAppend( dt.getKeyTable() + ".rtid = fdb_route.rtid" );

        }

        if ( dt.hasDoseForm() ) {

            query.selectAppend( " fdb_doseform.abbrev as doseformabbrev" );
            query.selectAppend( " fdb_doseform.description as doseformdesc" );
            query.fromAppend( "fdb_doseform" );
            query.whereAppend( dt.getKeyTable() + ".dfid = fdb_doseform.dfid" );

        }

        query.fromAppend( dt.getKeyTable()+", fdb_drugname fdb_drugname_1,  fdb_replacementdrugs" );

        query.whereAppend( "fdb_replacementdrugs.concepttype = " + dt.toInt() );

        // String IDs go in as quoted SQL literals, numeric IDs as bare values.
        if ( isStringID() ) {

            query.whereAppend( "fdb_replacementdrugs.replacedid = '" + this.getStringID() + "'" );

        }else {

            query.whereAppend( "fdb_replacementdrugs.replacedid = " + this.getStringID() );

        }

        query.whereAppend( "fdb_replacementdrugs.replacementid = " + dt.getKeyTable() + "." + dt.getKeyField() );
        query.whereAppend( dt.getKeyTable() + ".genericmnid = fdb_drugname_1.mnid" );

        query.orderByAppend( " order by " + dt.getKeyTable() + "." + dt.getKeyField() );


        LoadableSubsets retObj = getEmptyCollection();

        retObj.loadFromQuery( query );

        return retObj;
    }

    /**
     * A null or none search type returns early and leaves membership as it was, which is
     * not-verified after clear. Otherwise membership becomes true or false by whether the
     * SubsetItem load for this drug's type and ID found a row.
     */
    private void loadSubset( String vstrSiteID, String vstrSetID, FDBSubsetSearchType vstrSubsetMemberSearchType ) throws FDBSQLException
    {
        boolean blnFound = false;

        if ( vstrSubsetMemberSearchType == null
             || vstrSubsetMemberSearchType == FDBSubsetSearchType.fdbSSTNone )
            return;

        blnFound = m_objSubsetItem.load( vstrSiteID, vstrSetID, getFDBConceptDrugType(), getStringID(), false );

        if ( blnFound )
            this.m_objSubsetMember = FDBSubsetMember.fdbSSMTrue;
        else
            this.m_objSubsetMember = FDBSubsetMember.fdbSSMFalse;
    }

    abstract String getDescription();

    private String m_strSearchDesc;

    /**
     * A non-empty search description takes precedence; an empty one falls back to the subclass
     * description.
     */
    String getDescriptionForSearch()
    {
        if( m_strSearchDesc.length() > 0 )
            return m_strSearchDesc;

        return getDescription();
    }

    void setSearchDescription( String vstrValue )
    {
        m_strSearchDesc = vstrValue;

    }

    /**
     * Set to 1 by clear.
     */
    private long languageID;

    long getLanguageID()
    {
        return languageID;
    }

    void setLanguageID( long id )
    {
        languageID = id;
    }

    abstract boolean isGeneric();

    /**
     * Returns the raw value, possibly empty, with no fallback, unlike getDescriptionForSearch.
     */
    String getSearchDescription()
    {
        return m_strSearchDesc;
    }

    /**
     * This and the three following classification getters share one pattern: require a loaded
     * drug, create the result on this connection, then load it by this drug's string ID and
     * concept type.
     */
    FDBClassifications m_getFDBClassifications() throws FDBSQLException, FDBUnknownIDException
    {
        verifyLoaded( "getFDBSClassifications" );

        FDBClassifications retObj = new FDBClassifications( getConnection() );

        retObj.loadByDrug( getStringID(), getFDBConceptDrugType() );

        return retObj;
    }

    CustomClassifications m_getCustomClassifications( String category ) throws FDBSQLException
    {
        verifyLoaded( "getCustomClassifications" );

        CustomClassifications retObj = new CustomClassifications( getConnection() );

        retObj.loadByDrugID( getStringID(), getFDBConceptDrugType(), category );

        return retObj;
    }

    abstract String getNameTypeCode();

    AHFSClassifications m_getAHFSClassifications() throws FDBSQLException, FDBUnknownIDException
    {
        verifyLoaded( "getAHFSClassifications" );

        AHFSClassifications retObj = new AHFSClassifications( getConnection() );

        retObj.loadByDrug( getStringID(), getFDBConceptDrugType() );

        return retObj;
    }

    Classifications m_getClassifications( FDBClassificationsType IDType ) throws FDBSQLException
    {
        verifyLoaded( "getClassifications" );

        Classifications retObj = new Classifications( getConnection(), IDType );

        retObj.loadByDrug( getStringID(), getFDBConceptDrugType() );

        return retObj;
    }

    /**
     * Throws FDBNotAvailableException on any connection that is not name-based.
     */
    void verifyNameBasedConcept( String vstrMethodName ) throws FDBSQLException, FDBNotAvailableException
    {
        if ( !GlobalObjectManager.isNameBasedConcept( getConnection() ) )
            throw new FDBNotAvailableException( ErrorMessages.nonNameBased );
    }

}
