/*
 * Models one routed drug concept read from the drug database, in one of two modes that
 * GlobalObjectManager.isNameBasedConcept picks for each connection: name-based rows keyed by rmid,
 * or generic rows keyed by rtgenid. The load methods build a query, the inherited loadFromQuery
 * loads it, and loadFromFields copies the row's columns into the fields. The clinical getters then
 * pass the loaded ID, and the concept type from getFDBConceptDrugType, to lookup-result classes,
 * or they build SQL that joins related tables. Most lookups call verifyLoaded and checkStatusCode
 * first, so an instance must be loaded before use. loadFromFields also decides whether upgrades to
 * a dispensable or routed dose-form drug are possible.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.HashSet;
import java.util.Set;

/**
 * Extends LoadableSubset, which supplies the connection, verifyLoaded, checkStatusCode,
 * loadFromQuery and the shared dose-flag, tall-man and classification state that this class
 * exposes through thin delegating getters.
 */
public final class RoutedDrug extends LoadableSubset {

    /**
     * Set only at the end of loadFromFields, when medid_unique or gcnseqno_unique is positive;
     * upgradeToDispensableDrug throws while it is false.
     */
    private boolean m_bCanUpgradeToDispensableDrug;
    /**
     * Set at the end of loadFromFields when rdfmid_unique or rtdfgenid_unique is positive;
     * upgradeToRoutedDoseFormDrug throws unless it is true.
     */
    private boolean canUpgradeToRoutedDoseFormDrug;
    /**
     * Display description. It can be replaced by the tall-man description, by searchdesc in
     * checkDescriptionOverride, or by a non-empty description passed to m_load.
     */
    private String m_strDescription;
    /**
     * Set to true for every name-based row; read from the regionalind column in generic mode.
     */
    private boolean inRegion;
    /**
     * Holds mnid in name-based mode and hicl in generic mode, so in generic mode it equals
     * m_genericDrugID.
     */
    private long m_drugNameID;
    private String m_strFederalLegendCode;
    /**
     * Holds genericmnid in name-based mode and hicl in generic mode; both getGenericDrugNameID and
     * getGenericDrugID return it.
     */
    private long m_genericDrugID;
    private String m_strGenericDrugName;
    private boolean m_bHasEquivPackagedDrugs;
    private boolean m_bHasPackagedDrugs;
    /**
     * Key of the loaded row: rmid in name-based mode, rtgenid in generic mode. Zero means not
     * loaded; getStringID turns zero into an empty string, and m_load calls clear only when it is
     * non-zero.
     */
    private long m_lID;
    private IString m_istrIntlDescription;
    private IString m_istrIntlGenericDrugName;
    private IString m_istrIntlName;
    private IString m_istrIntlRoute;
    private boolean m_bMedicalDevice;
    private String m_strName;
    /**
     * Compared with FDBDrugNameTypeFilter codes. Generic mode defaults it to the generic code when
     * the row has no nametypecode column. In name-based mode with includeUniqueGenerics,
     * getDispensableDrugs parses it as a long, so it must be numeric there.
     */
    private String m_strNameTypeCode;
    private String m_strObsoleteDate;
    private boolean m_bReplaced;
    private String m_strRoute;
    private String m_strRouteAbbrev;
    private long m_routeID;
    private boolean m_bSingleIngredient;
    /**
     * Stays empty after clear unless the loaded row has a statuscode column.
     */
    private String  m_statusCode;
    private String  m_regionCode;
    /**
     * Read from medid_unique in name-based mode; the medid that upgradeToDispensableDrug loads
     * when positive.
     */
    private long m_lUniqueDispID;
    /**
     * Read from gcnseqno_unique in generic mode; the gcnseqno that upgradeToDispensableDrug loads
     * when positive.
     */
    private long m_lUniqueDispGenID;
    /**
     * Read from rdfmid_unique or rtdfgenid_unique depending on mode; the ID that
     * upgradeToRoutedDoseFormDrug loads.
     */
    private long m_lUniqueRoutedDoseFormLevelID;
    
    /**
     * Set to true for every generic row and read from clinicallinkind for name-based rows;
     * getDDIMInteractions and getDFIMInteractions throw FDBNotAvailableException while it is
     * false.
     */
    private boolean m_bClinicalLink;
    /**
     * Non-zero only in generic mode, where it takes a negative rtgenid or the value of a tempid
     * column when the row has one.
     */
    private long temporaryID;

    /**
     * The parent concept is a DrugName built from this instance, the same type getMessages falls
     * back to when inheritance is requested.
     */
    protected LoadableSubset deriveParentConcept() {
    	DrugName objRetVal = new DrugName(this);
    	return objRetVal;
    }
    
    /**
     * Not supported for this concept; every call throws UnsupportedOperationException.
     */
    protected boolean getInactiveIngredientReviewInd() {
    	throw new UnsupportedOperationException();
    }

    /**
     * Shares the dose-form drug's connection and copies only its routed drug ID and drug name ID.
     * clear is not called here, so the other fields keep their Java defaults until a load.
     */
    protected RoutedDrug(RoutedDoseFormDrug rtdfDrug)
    {
        super(rtdfDrug.getConnection());
        m_lID = rtdfDrug.getRoutedDrugID();
        m_drugNameID = rtdfDrug.getDrugNameID();
    }

    /**
     * clear runs so the string getters return empty strings and the IDs return zero rather than
     * default values.
     */
    public RoutedDrug() {
        clear();
    }
    
    /**
     * Binds the instance to a connection, then resets it to the unloaded state, with m_lID at 0.
     */
    public RoutedDrug(FDBDataManager objCon) {
      super(objCon);
      clear();      
    }
    
    public long getTemporaryID() {
    	return temporaryID;
    }

    /**
     * Returns false for this class whichever concept mode the connection uses.
     */
    protected boolean isGeneric() {
    	return false;
    }
    
    /**
     * A RoutedDrugs collection on the same connection, for base-class code that needs an empty
     * collection of this concept.
     */
    protected LoadableSubsets getEmptyCollection() {
    	LoadableSubsets objRetVal = new RoutedDrugs(this.getConnection());
    	return objRetVal;
    }

    /**
     * Narrows the base-class replacement list to RoutedDrugs; if the base returned another
     * collection type, the cast would throw ClassCastException.
     */
    public RoutedDrugs getReplacementDrugs()
    throws FDBSQLException, FDBNotAvailableException {
    	
    	RoutedDrugs objs = (RoutedDrugs) super.getReplacementDrugsBase();
    	return objs;
    }

    /**
     * Reports that this concept's key is numeric; getStringID still renders it as decimal text for
     * the lookups.
     */
    protected boolean isStringID() { return false; }

    public String getSearchDescription() {
    	return super.getSearchDescription();
    }

    /**
     * Resets the loaded state. m_lID becomes 0, so getStringID returns an empty string and a later
     * m_load will not clear again. The base class clear runs after these fields are reset.
     */
    protected void clear() {
        m_lID = 0;
        m_statusCode = "";
        m_regionCode = "";
        m_strName = "";
        m_strObsoleteDate = "";
        m_strRoute = "";
        m_routeID = 0;
        m_strRouteAbbrev = "";
        temporaryID = 0;
        m_strNameTypeCode = "";
        m_strFederalLegendCode = "";
        m_bCanUpgradeToDispensableDrug = false;
        canUpgradeToRoutedDoseFormDrug = false;
        m_drugNameID = 0;
        inRegion = false;
        m_bHasPackagedDrugs = false;
        m_bHasEquivPackagedDrugs = false;
        m_strGenericDrugName = "";
        // Fresh IString objects, so these three international getters return an object rather than
        // null after clear.
        m_istrIntlGenericDrugName = new IString();
        m_istrIntlName = new IString();
        m_istrIntlRoute = new IString();
        super.clear();
    }

    /**
     * Calls checkStatusCode before delegating to the base classification lookup;
     * getCustomClassifications is the one classification getter that skips this check.
     */
    public AHFSClassifications getAHFSClassifications()
    throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException {
    	
    	checkStatusCode();
        return super.m_getAHFSClassifications();
    }

    public FDBClassifications getFDBClassifications()
    throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException{
    	
    	checkStatusCode();
    	return super.m_getFDBClassifications();
    }

    /**
     * Unlike the other classification getters, it delegates without calling checkStatusCode first.
     */
    public CustomClassifications getCustomClassifications(String strCategory)
    throws FDBSQLException, FDBNotAvailableException {
    	
        return super.m_getCustomClassifications(strCategory);
    }

    public Classifications getClassifications(FDBClassificationsType lClassificationsType)
    throws FDBSQLException, FDBNotAvailableException{
    	
    	checkStatusCode();
    	return super.m_getClassifications(lClassificationsType);
    }

    /**
     * Loads dose types by this drug's string ID and concept type. When nothing is found and the
     * dosing module is custom, it retries with loadByRtMdID on the same arguments and fills the
     * same result object.
     */
    public DoseTypes getDoseTypes(FDBDosingModuleType dosingModuleType, String customerCode)
    throws FDBSQLException, FDBNotAvailableException {
    	
    	checkStatusCode();
        verifyLoaded("getDoseTypes");
        DoseTypes retObj = new DoseTypes(getConnection());
        retObj.loadByID(getStringID(),
        		getFDBConceptDrugType(),
        		                   dosingModuleType,
        		                   customerCode);
        // For example, a custom module with 0 rows from loadByID triggers the second query, while
        // a non-custom module with 0 rows returns the empty result as it is.
        if ((retObj.count() == 0) && (dosingModuleType.isCustom)) {
        	retObj.loadByRtMdID(getStringID(),
        			getFDBConceptDrugType(),
        			                       dosingModuleType,
        			                       customerCode);
        }
        return retObj;
    }

    /**
     * Same two-step lookup as getDoseTypes: loadByID first, then loadByRtMdID only for a custom
     * module that found no routes.
     */
    public DoseRoutes getDoseRoutes(FDBDosingModuleType dosingModuleType,
    		String customerCode)
    throws FDBSQLException, FDBNotAvailableException {
    	
    	checkStatusCode();
        verifyLoaded("getDoseRoutes");
        DoseRoutes retObj = new DoseRoutes(getConnection());
        retObj.loadByID(getStringID(),
        		getFDBConceptDrugType(), 
        		                   dosingModuleType,
        		                   customerCode);
        if ((retObj.count() == 0) && (dosingModuleType.isCustom)) {
        	retObj.loadByRtMdID(getStringID(),
        			getFDBConceptDrugType(), 
        			                       dosingModuleType,
        			                       customerCode);
        }
        return retObj;
    }

    /**
     * Shorthand for the full getDRCDosing with FDBDosingSource.fdbDSFDBOnly and an empty customer
     * code.
     */
    public DRCLookupResults getDRCDosing(String doseRouteID, 
    		String doseTypeID, 
    		String medicalConditionID,
    		long ageInDays, 
    		FDBMedicalConditionType medicalConditionType,
    		String userSpecifiedIndication) 
    throws FDBSQLException, FDBNotAvailableException {
    	
        return getDRCDosing(doseRouteID, doseTypeID, medicalConditionID, ageInDays,
        						medicalConditionType, userSpecifiedIndication,
        						FDBDosingSource.fdbDSFDBOnly, "");
    }

    public String getStatusCode() {
        return m_statusCode;
    }
    
    public String getRegionCode() {
        return m_regionCode;
    }
    
    /**
     * The dose flags live in the base class; loadDoseFlags fills them during loadFromFields, which
     * also sets m_singleDoseRoute from singledoserouteind.
     */
    public boolean getCanBeDosed() {
    	return super.getCanBeDosed();
    }
    
    public boolean getCanBeDosedNeo() {
    	return super.getCanBeDosedNeo();
    }
    
    public boolean getSingleDoseRoute() {
    	return super.getSingleDoseRoute();
    }
    
    public boolean getSingleDoseRouteNeo() {
    	return super.getSingleDoseRouteNeo();
    }

    
    /**
     * The result holder is built with the medical condition context before the status and load
     * checks. Then dosing rows are loaded for this drug's string ID and concept type.
     */
    public DRCLookupResults getDRCDosing(String doseRouteID, 
                                         String doseTypeID, 
                                         String medicalConditionID,
                                         long ageInDays, 
                                         FDBMedicalConditionType medicalConditionType,
                                         String userSpecifiedIndication,
                                         FDBDosingSource dosingSource, 
                                         String customerCode) 
    								throws FDBSQLException, FDBNotAvailableException 
    {
    	
    	DRCLookupResults retObj = 
    		new DRCLookupResults(getConnection(), medicalConditionType,
                             userSpecifiedIndication, medicalConditionID);
    	checkStatusCode();
    	verifyLoaded("getDRCDosing");
    	// ageInDays is narrowed to int with a plain cast, so a value above Integer.MAX_VALUE wraps
    	// to a negative age.
    	retObj.loadByID(getStringID(),getFDBConceptDrugType(), 
    			doseRouteID, doseTypeID,
                            medicalConditionID, medicalConditionType, 
                            (int) ageInDays, dosingSource, customerCode);
    	return retObj;
    }

    /**
     * Shorthand for the neonatal overload with FDBDosingSource.fdbDSFDBOnly and an empty customer
     * code.
     */
    public NeoDRCLookupResults getNeoDRCDosing(String doseRouteID, 
    		String doseTypeID, 
    		String medicalConditionID,
    		long ageInDays, 
    		long gestationalAgeInWeeks, 
    		long weightInGrams,
    		FDBMedicalConditionType medicalConditionType, 
    		String medicalConditionDescription)
    throws FDBSQLException, FDBNotAvailableException 
    {
    	return getNeoDRCDosing(doseRouteID, doseTypeID, medicalConditionID,
                				ageInDays, gestationalAgeInWeeks, weightInGrams,
                				medicalConditionType, medicalConditionDescription,
                				FDBDosingSource.fdbDSFDBOnly, "");
    }
    
    /**
     * Neonatal variant of getDRCDosing. It checks the load state before the status, and it also
     * needs gestational age and weight.
     */
    public NeoDRCLookupResults getNeoDRCDosing(String doseRouteID, 
                                                String doseTypeID, 
                                                String medicalConditionID,
                                                long ageInDays, 
                                                long gestationalAgeInWeeks, 
                                                long weightInGrams,
                                                FDBMedicalConditionType medicalConditionType, 
                                                String medicalConditionDescription,
                                                FDBDosingSource dosingSource, 
                                                String customerCode)
                                                    throws FDBSQLException, FDBNotAvailableException {
        verifyLoaded("getNeoDRCDosing");
        checkStatusCode();
        NeoDRCLookupResults retObj 
                        = new NeoDRCLookupResults(getConnection(), medicalConditionType, 
                                                    medicalConditionID,
                                                    medicalConditionDescription);
        // Must run before loadByID, because the loadByID argument list has no place for
        // gestational age or weight.
        retObj.setLoadParameters(gestationalAgeInWeeks, weightInGrams);
        retObj.loadByID(getStringID(),getFDBConceptDrugType(), 
                        doseRouteID, doseTypeID, medicalConditionID, 
                        medicalConditionType, (int) ageInDays, 
                        dosingSource, customerCode);
        return retObj;
    }


    public boolean getCanUpgradeToDispensableDrug() {
        return m_bCanUpgradeToDispensableDrug;
    }

    public boolean getCanUpgradeToRoutedDoseFormDrug() {
        return canUpgradeToRoutedDoseFormDrug;
    }

    /**
     * Reports the load type that fits the connection's mode: fdbRDLTRMID for name-based,
     * fdbRDLTRtGenID otherwise. Passing the other type to load fails: an rtgenid load on a
     * name-based connection throws IllegalArgumentException, and an rmid load in generic mode
     * throws FDBNotAvailableException in m_buildLoadSQL.
     */
    public FDBRoutedDrugLoadType getConceptType()
    throws FDBSQLException {
    	
    	if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
    		return FDBRoutedDrugLoadType.fdbRDLTRMID;
    	}
    	return FDBRoutedDrugLoadType.fdbRDLTRtGenID;
    }

    /**
     * Sent with the ID to every lookup class; it must match which key m_lID holds (rmid for
     * fdbCDTRoutedMedID, rtgenid for fdbCDTRoutedGeneric).
     */
    protected FDBConceptDrugType getFDBConceptDrugType()
    throws FDBSQLException {
    	if (GlobalObjectManager.isNameBasedConcept(this.getConnection())) {
    		return FDBConceptDrugType.fdbCDTRoutedMedID;
    	}
    	return FDBConceptDrugType.fdbCDTRoutedGeneric;
    }
    
    /**
     * Makes no load or status check of its own; an unloaded instance passes an empty string ID.
     */
    public IILookupResults getInactiveIngredients()
    		throws FDBSQLException {
    	
    	return IILookupResults.getInactiveIngredientsFrom(getConnection(),
    			                                          getStringID(), getFDBConceptDrugType(), true);
    }

    
    public Ingredients getIngredients()
    	throws FDBSQLException, FDBNonUniqueIDException, FDBUnknownIDException {
    	
		return super.getIngredients();
	}

    public boolean getInRegion() {
        return inRegion;
    }

    /**
     * Null on an instance that has never been loaded, because neither the constructors nor clear
     * assign it.
     */
    public String getDescription() {
        return m_strDescription;
    }

    public long getDrugNameID() {
        return m_drugNameID;
    }

    public String getFederalLegendCode() {
        return m_strFederalLegendCode;
    }

    public long getGenericDrugNameID() {
        return m_genericDrugID;
    }

    /**
     * Alias used by getDoseForms and getDispensableDrugs; in generic mode it is hicl, the same as
     * getDrugNameID.
     */
    protected long getGenericDrugID() {
    	return getGenericDrugNameID();
    }

    public String getGenericDrugName() {
        return m_strGenericDrugName;
    }

    public boolean getHasEquivPackagedDrugs() {
        return m_bHasEquivPackagedDrugs;
    }

    public boolean getHasPackagedDrugs() {
        return m_bHasPackagedDrugs;
    }

    public long getID() {
        return m_lID;
    }

    public IString getIntlDescription() {
        return m_istrIntlDescription;
    }

    public IString getIntlGenericDrugName() {
        return m_istrIntlGenericDrugName;
    }

    public IString getIntlName() {
        return m_istrIntlName;
    }

    public IString getIntlRoute() {
        return m_istrIntlRoute;
    }

    public boolean getMedicalDevice() {
        return m_bMedicalDevice;
    }

    public String getName() {
        return m_strName;
    }

    public String getNameTypeCode() {
        return m_strNameTypeCode;
    }

    public String getObsoleteDate() {
        return m_strObsoleteDate;
    }

    public boolean getReplaced() {
        return m_bReplaced;
    }

    public String getRoute() {
        return m_strRoute;
    }

    public String getRouteAbbrev() {
        return m_strRouteAbbrev;
    }

    public long getRouteID() {
        return m_routeID;
    }

    public boolean getSingleIngredient() {
        return m_bSingleIngredient;
    }

    /**
     * Empty string for an unloaded instance, otherwise the decimal key. For example, rmid 12345
     * gives "12345", and a temporary generic ID of -7 gives "-7".
     */
    protected String getStringID() {
    	return m_lID == 0 ? "" : Long.toString(m_lID);
    }

    public long getLanguageID() {
    	return super.getLanguageID();
    }

    public DoseForms getDoseForms()
    	throws FDBSQLException, FDBNotAvailableException {
    	
    	return getDoseForms(false);
    }

    /**
     * Maps the name type code to a filter, then loads dose forms by generic drug ID, route and
     * drug name. The no-argument overload passes includeUniqueGenerics as false.
     */
    public DoseForms getDoseForms(boolean includeUniqueGenerics)
    throws FDBSQLException, FDBNotAvailableException
    {
        checkStatusCode();
        verifyLoaded("getDoseForms");

        // The filter comes from the stored code, so generic rows without a nametypecode column use
        // the generic code set in loadFromFields.
        FDBDrugNameTypeFilter dntf = FDBDrugNameTypeFilter.getInstanceFromCode(getNameTypeCode());
    	DoseForms retObj = new DoseForms(getConnection());
    	retObj.loadFromGenericDrugID(getGenericDrugID(), 
                                    m_routeID,
                                    getDrugNameID(), dntf, includeUniqueGenerics);
        return retObj;
    }

    /**
     * Name-based mode finds every rtgenid linked to this rmid through fdb_rmid_rtgenid, ordered by
     * rtgenid. Generic mode selects the one generic row whose rtgenid is this ID. Both branches
     * share the joins added after the if.
     */
    public RoutedGenerics getRoutedGenerics(FilterDrugSubset subsetFilter)
    throws FDBSQLException, FDBNotAvailableException {

    	checkStatusCode();
        verifyLoaded("getRoutedGenerics");

        SQLQuery query = new SQLQuery();

        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
        	
            query.selectAppend("fdb_generic_routeddrug.*, fdb_route.abbrev as routeabbrev");
			// Only the link table is added in this branch; the tables common to both modes are
			// appended after it.
			query.fromAppend("fdb_rmid_rtgenid");
            query.whereAppend("fdb_rmid_rtgenid.rmid=" + m_lID);
            query.whereAppend("fdb_rmid_rtgenid.rtgenid=fdb_generic_routeddrug.rtgenid");
            query.orderByAppend("order by fdb_generic_routeddrug.rtgenid");
            
        } else {
        	
            query.selectAppend("fdb_generic_routeddrug.*, fdb_route.abbrev as routeabbrev");
            query.whereAppend("fdb_generic_routeddrug.rtgenid=" + m_lID);
        }
        
        query.fromAppend(" fdb_generic_routeddrug, fdb_generic_drugname, fdb_route");
        // Adds the description columns under the genericdrugname and routedesc aliases through
        // buildIStringSelectClause.
        query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
        query.buildIStringSelectClause("fdb_route.description","routedesc", getConnection());
        
        query.whereAppend("fdb_generic_routeddrug.hicl=fdb_generic_drugname.hicl");
        query.whereAppend("fdb_generic_routeddrug.rtid=fdb_route.rtid");

        RoutedGenerics objResults = new RoutedGenerics(getConnection());
        
        objResults.loadFromQuery(query, subsetFilter, false);
        return objResults;
    }

    /**
     * The overload chain defaults to any dose form (0), fdbPDFAll, no unique generics and a null
     * subset filter.
     */
    public DispensableDrugs getDispensableDrugs()
    	throws FDBSQLException, FDBNotAvailableException {
    	
        return getDispensableDrugs(0);
    }

    public DispensableDrugs getDispensableDrugs(long doseFormID)
    	throws FDBSQLException, FDBNotAvailableException {
    	
        return getDispensableDrugs(doseFormID, FDBPackagedDrugFilter.fdbPDFAll);
    }

    public DispensableDrugs getDispensableDrugs(long doseFormID,
                                                FDBPackagedDrugFilter packagedDrugFilter)
    throws FDBSQLException, FDBNotAvailableException {
    	
        return getDispensableDrugs(doseFormID, packagedDrugFilter, false);
    }

    public DispensableDrugs getDispensableDrugs(long doseFormID,
                                                FDBPackagedDrugFilter packagedDrugFilter,
                                                boolean includeUniqueGenerics)
    throws FDBSQLException, FDBNotAvailableException {
    	
        return getDispensableDrugs(doseFormID, packagedDrugFilter, includeUniqueGenerics, null);
    }

    
    /**
     * Builds a mode-specific query for the dispensable drugs under this routed drug, loads it with
     * the optional subset filter, and in name-based mode can add generic rows and then prune
     * duplicates.
     */
    public DispensableDrugs getDispensableDrugs(long doseFormID,
                                                FDBPackagedDrugFilter packagedDrugFilter,
                                                boolean includeUniqueGenerics, 
                                                FilterDrugSubset subsetFilter)
    throws FDBSQLException, FDBNotAvailableException {

        checkStatusCode();
        verifyLoaded("getDispensableDrugs");

        SQLQuery query = new SQLQuery();
        
        // Name-based rows are matched by drug name and route rather than by rmid, and they are
        // joined to the dose form and to both the brand and generic drug names.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
        	
        	query.selectAppend("select distinct fdb_dispensable.*,");
            query.selectAppend(" fdb_route.abbrev as routeabbrev,");
            query.selectAppend(" fdb_doseform.abbrev as doseformabbrev,");
            query.selectAppend(" fdb_doseform.description as doseformdesc,");
            query.selectAppend(" fdb_drugname.descdisplay as drugname, fdb_drugname_1.descdisplay as genericdrugname");
            query.buildIStringSelectClause("fdb_route.description","routedesc", getConnection());
            query.fromAppend(" from fdb_dispensable, fdb_route, fdb_drugname, fdb_doseform, fdb_drugname fdb_drugname_1");
            // With includeUniqueGenerics on a brand name, rows for both the brand and the generic
            // mnid are taken, for example mnid in (101, 202). Long.parseLong throws
            // NumberFormatException if the name type code is not numeric.
            if (includeUniqueGenerics && (Long.parseLong(m_strNameTypeCode) == FDBDrugNameTypeFilter.fdbDNTFBrandName.toInt())) {
            	
            	query.whereAppend(" fdb_dispensable.mnid in (" + getDrugNameID() + "," + getGenericDrugID() + ")");
            	
            } else {
            	
            	query.whereAppend(" fdb_dispensable.mnid = " + getDrugNameID());
            }    
            
            query.whereAppend(" fdb_dispensable.rtid =" + getRouteID());
            query.whereAppend(" fdb_dispensable.rtid = fdb_route.rtid");
            query.whereAppend(" fdb_dispensable.mnid = fdb_drugname.mnid");
            query.whereAppend(" fdb_dispensable.dfid = fdb_doseform.dfid");
            query.whereAppend(" fdb_dispensable.genericmnid = fdb_drugname_1.mnid");
            // A doseFormID of 0 or less leaves the dose form unrestricted.
            if (doseFormID > 0) {
                query.whereAppend(" fdb_dispensable.dfid = " + doseFormID);
            }
            // fdbPDFAll matches neither of these two checks, so it adds no packaged-drug
            // condition.
            if (packagedDrugFilter == FDBPackagedDrugFilter.fdbPDFHasPackagedDrugs) {
                query.whereAppend(" fdb_dispensable.haspackageddrugsind = 1");
            }
            if (packagedDrugFilter == FDBPackagedDrugFilter.fdbPDFHasEquivPackagedDrugs) {
                query.whereAppend(" fdb_dispensable.hasequivpackageddrugsind = 1");
            }
            query.orderByAppend(" order by fdb_dispensable.nametypecode");
            
        } else {
        	
        	// Generic mode joins the search table for the description, language, name type and
        	// region, keyed by this rtgenid; packagedDrugFilter and includeUniqueGenerics do not
        	// change this branch.
        	query.selectAppend("select distinct fdb_generic_dispensable.*,");
            query.selectAppend(" fdb_generic_dispsearch.descdisplay as searchdesc,");
            query.selectAppend(" fdb_generic_dispsearch.languageid,");
            query.selectAppend(" fdb_generic_dispsearch.nametypecode,");
            query.selectAppend(" fdb_generic_dispsearch.regioncode,");
            query.selectAppend(" fdb_route.abbrev as routeabbrev ");
   	        query.buildIStringSelectClause("fdb_genericdoseform.description","doseformdesc", getConnection());
            query.buildIStringSelectClause("fdb_route.description","routedesc", getConnection());
            query.buildIStringSelectClause("fdb_generic_drugname.description","genericdrugname", getConnection());
            query.fromAppend(" from fdb_generic_dispensable, fdb_generic_dispsearch,fdb_route, fdb_genericdoseform, fdb_generic_drugname");
            query.whereAppend(" fdb_generic_dispensable.rtgenid = " + getID());
            query.whereAppend(" fdb_generic_dispensable.gcnseqno = fdb_generic_dispsearch.gcnseqno");
            query.whereAppend(" fdb_generic_dispensable.rtid = fdb_route.rtid");
            query.whereAppend(" fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
            query.whereAppend(" fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");
            query.whereAppend(" fdb_generic_dispsearch.nametypecode <> 'S'");
            if (doseFormID > 0) {
                query.whereAppend(" fdb_generic_dispensable.gendfid = " + doseFormID);
            }
            query.orderByAppend(" order by fdb_generic_dispensable.gcnseqno");
        }

        // loadFromQuery reports whether any row was found; the pruning below depends on that
        // result.
        DispensableDrugs objResults = new DispensableDrugs(getConnection());
        boolean blnFound = objResults.loadFromQuery(query, subsetFilter, false);
        // Duplicates are removed only when rows were found, the connection is name-based and
        // includeUniqueGenerics was requested, the case where the mnid list can include the
        // generic name.
        if (blnFound && GlobalObjectManager.isNameBasedConcept(getConnection())
                      && includeUniqueGenerics) {
        	objResults.removeDuplicateGenerics();
        }
        return objResults;
    }

    public CustomINDMLookupResults getCustomIndications(String customerCode)
    	throws FDBSQLException, FDBNotAvailableException {

    	checkStatusCode();
        verifyLoaded("getCustomIndications");

        // The result is created with this drug's ID and both descriptions, then filled by rmid or
        // rtgenid; both branches pass the same m_lID.
        CustomINDMLookupResults retObj = 
        	CustomINDMLookupResults.getInstanceForDrug(
                                    getConnection(),
        			                getID(), getDescription(),
                                    getIntlDescription());
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
        	retObj.loadByRMID(customerCode, getID());		        	
        } else {
        	retObj.loadByRtGenID(customerCode, getID());
        }

        return retObj;
    }

    public GeneralAttribute getAttribute(String name,boolean useInheritance)
    	throws FDBSQLException, FDBUnknownIDException{
		return super.getAttribute(name, useInheritance);
	}

	public GeneralAttributes getAttributes(boolean useInheritance)
		throws FDBSQLException {
		
		return super.getAttributes(useInheritance);
	}

	/**
	 * Defaults languageID to 1.
	 */
	public GeneralMessages getMessages(String category,boolean useInheritance)
    throws FDBSQLException {
        return getMessages(category, useInheritance, 1);
    }
    
    /**
     * Defaults to FDBMinMaxTypeFilter.fdbMMTFResultsOnly.
     */
    public MMLookupResults getMinMaxDosing(long ageInDays)
    throws FDBSQLException, FDBNotAvailableException {
        return getMinMaxDosing(ageInDays, FDBMinMaxTypeFilter.fdbMMTFResultsOnly);
    }

    public MMLookupResults getMinMaxDosing(long ageInDays,
                                              FDBMinMaxTypeFilter minMaxTypeFilter)
    throws FDBSQLException, FDBNotAvailableException {
        // Unlike most lookups here, the load state is verified before the status check.
        verifyLoaded("getMinMaxDosing");
    	checkStatusCode();
        MMLookupResults retObj = new MMLookupResults(getConnection());
        retObj.loadByDrugID(getStringID(),
                            getFDBConceptDrugType(), ageInDays,
                            minMaxTypeFilter);
        return retObj;
    }
    
    /**
     * Retrieve the GeneralMessages for this Routed drug.
     * @param category FDB defined category
     * @param useInheritance true to fall back to the drug name's messages when none are found
     * @param languageID language of the results
     * @return GeneralMessages
     * @throws FDBSQLException
     */
    public GeneralMessages getMessages(String category,boolean useInheritance, long languageID)
	    throws FDBSQLException {
		verifyLoaded("getMessagea");
		GeneralMessages retObj = new GeneralMessages(getConnection());
		// load returns whether any message was found for this drug's string ID and concept type.
		boolean found = retObj.load(category, getStringID(), 
				getFDBConceptDrugType(),
				languageID);
		// Falls back to the parent DrugName only when nothing was found and inheritance is on. The
		// DrugName result replaces the empty one, so the two are never merged.
		if ((!found) && useInheritance) {
			DrugName dnObj = new DrugName(this);
			retObj = dnObj.getMessages(category, languageID);			
		}
		return retObj;
	}

    /**
     * The overloads default to a null subset filter and then to language 1.
     */
    public RoutedDrugs getEquivalentItems(FDBDrugNameTypeFilter nameTypeFilter)
    throws FDBSQLException, FDBNotAvailableException {
    	
    	return getEquivalentItems(nameTypeFilter, null);
    }

    public RoutedDrugs getEquivalentItems(FDBDrugNameTypeFilter nameTypeFilter, FilterDrugSubset subsetFilter)
    throws FDBSQLException, FDBNotAvailableException {
    	
    	return getEquivalentItems(nameTypeFilter, subsetFilter, 1);
    }
    
    /**
     * Finds other routed drugs equivalent to this one, loaded into RoutedDrugs with the optional
     * subset filter.
     */
    public RoutedDrugs getEquivalentItems(FDBDrugNameTypeFilter nameTypeFilter, FilterDrugSubset subsetFilter,
    		long languageID)
    throws FDBSQLException, FDBNotAvailableException {

        checkStatusCode();
        verifyLoaded("getEquivalentItems");
        SQLQuery query;

        // Name-based mode self-joins fdb_rmid_rtgenid: link1 holds this rmid's rtgenids and link2
        // every other rmid that shares one of them. For example, rmids 10 and 20 both linked to
        // rtgenid 5 make 20 an equivalent of 10.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
        	
            // name based
            query = new SQLQuery();
            query.selectAppend("select distinct fdb_routeddrug.*, fdb_route.abbrev as routeabbrev");
            query.selectAppend(", fdb_drugname.descdisplay as drugname, fdb_drugname_1.descdisplay as genericdrugname");
            query.buildIStringSelectClause("fdb_route.description","routedesc", getConnection());
            query.fromAppend(" from fdb_routeddrug, fdb_route, fdb_drugname, fdb_rmid_rtgenid link1, fdb_rmid_rtgenid link2, fdb_drugname fdb_drugname_1");
            query.whereAppend(" link1.rmid = " + getID());
            // Keeps the drug out of its own equivalents list.
            query.whereAppend(" link2.rmid <> " + getID());
            query.whereAppend(" link1.rtgenid = link2.rtgenid");
            query.whereAppend(" link2.rmid = fdb_routeddrug.rmid");
            query.whereAppend(" fdb_routeddrug.rtid = fdb_route.rtid");
            query.whereAppend(" fdb_routeddrug.mnid = fdb_drugname.mnid");
            query.whereAppend(" fdb_routeddrug.genericmnid = fdb_drugname_1.mnid");
            // A null filter, or one whose toInt is 0 or less, adds no name type condition;
            // otherwise the number is compared as a quoted string.
            if ((nameTypeFilter != null) && (nameTypeFilter.toInt() > 0)) {
            	query.whereAppend(" fdb_routeddrug.nametypecode = '" + nameTypeFilter.toInt() + "'");
            	}
            query.orderByAppend(" order by fdb_routeddrug.rmid");
            
        } else {
            // Generic mode takes its query from RoutedGeneric.getRoutedGenericsBySearchLookup,
            // which is the only branch that uses languageID.
            query = RoutedGeneric.getRoutedGenericsBySearchLookup(this,getConnection(), nameTypeFilter, getID(),languageID);
        }
        
        RoutedDrugs retObj = new RoutedDrugs(getConnection());
        retObj.loadFromQuery(query, subsetFilter, false);
        return retObj;
    }

    /**
     * The tall-man and confusion-group values are held by the base class; loadFromFields fills
     * them through loadTallManFromFields.
     */
    public boolean getTallManInd() {
        return super.getTallManInd();
    }
    public String getTallManDescription() {
        return super.getTallManDescription();
    }
    public String getTallManSource() {
        return super.getTallManSource();
    }
    public long getConfusionGroupID() {
        return super.getConfusionGroupID();
    }
    public String getConfusionGroupDescription() {
        return super.getConfusionGroupDescription();
    }
    public String getConfusionGroupSource() {
        return super.getConfusionGroupSource();
    }
    /**
     * Casts the base-class entries to RoutedDrugs.
     */
    public RoutedDrugs getConfusionGroupEntries(FilterDrugSubset subsetFilter)
    throws FDBNotAvailableException, FDBSQLException {
        return (RoutedDrugs) super._getConfusionGroupEntries(subsetFilter);
    }
    
    /**
     * Package-level query over all name-based routed drugs, with route abbreviation, brand name
     * and generic name and no ID condition. It uses the name-based tables whatever the connection
     * mode, through the two-argument alias forms of selectAppend and fromAppend.
     */
    SQLQuery getAllDrugsQuery() throws
    FDBSQLException {

    	SQLQuery query = new SQLQuery();
    	query.selectAppend("fdb_routeddrug.*");
    	query.selectAppend("fdb_route.abbrev", "routeabbrev");
    	query.selectAppend("fdb_drugname.descdisplay as drugname");
    	query.selectAppend("fdb_drugname_1.descdisplay", "genericdrugname");
    	query.buildIStringSelectClause("fdb_route.description","routedesc", getConnection());
    	query.fromAppend("fdb_routeddrug");
    	query.fromAppend("fdb_route");
    	query.fromAppend("fdb_drugname");
    	query.fromAppend("fdb_drugname", "fdb_drugname_1");
    	query.whereAppend("fdb_routeddrug.rtid = fdb_route.rtid");
    	query.whereAppend("fdb_routeddrug.mnid = fdb_drugname.mnid");
    	query.whereAppend("fdb_routeddrug.genericmnid = fdb_drugname_1.mnid");

    	return query;
    }

    /**
     * Maps one result row onto the fields. The base dose flags, base fields and tall-man data load
     * first, so getTallManInd is already valid when the name-based branch chooses the description.
     * Optional columns are read inside try blocks, so a missing column leaves the earlier value.
     * The mode then chooses rmid-keyed or rtgenid-keyed columns, and the unique-ID checks at the
     * end set the upgrade flags.
     */
    protected void loadFromFields(FDBFields objFields) throws FDBSQLException {
        super.loadDoseFlags(objFields);
        super.loadBaseFields(objFields);
        super.loadTallManFromFields(objFields);
        m_singleDoseRoute = objFields.getBoolean("singledoserouteind");
        m_bMedicalDevice = objFields.getBoolean("medicaldeviceind");
        m_strRoute = objFields.getString("routedesc1");
        m_bSingleIngredient = objFields.getBoolean("singleingredientind");
        m_istrIntlRoute = IString.getIStringFromFields(objFields, "routedesc");
        // Only some queries select statuscode, searchdesc and regioncode; a failed read is
        // ignored, and only regioncode is reset explicitly.
        try {
        	m_statusCode = objFields.getString("statuscode");
        } catch (Exception e) {
        }
        try {
        	setSearchDescription(objFields.getString("searchdesc"));
        } catch (Exception e) {
        }
        
        try {
        	m_regionCode = objFields.getString("regioncode");
        } 
        catch (Exception e) {
        	/*
        	 * When the regioncode is not provided
        	 * it defaults to empty.
        	 */
        	m_regionCode = "";
        }
        
        
        // Name-based rows carry mnid, genericmnid and the brand and generic display names selected
        // as drugname and genericdrugname. The international strings are built from these plain
        // values rather than from localized columns.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            inRegion = true;
            m_bClinicalLink = objFields.getBoolean("clinicallinkind");
        	m_strDescription = objFields.getString("descdisplay");
            m_drugNameID = objFields.getLong("mnid");
            m_strName = objFields.getString("drugname");
            m_strFederalLegendCode = objFields.getString("reffederallegendcode");
            m_genericDrugID = objFields.getLong("genericmnid");
            m_strGenericDrugName = objFields.getString("genericdrugname");
            m_bHasEquivPackagedDrugs = objFields.getBoolean("hasequivpackageddrugsind");
            m_bHasPackagedDrugs = objFields.getBoolean("haspackageddrugsind");
            m_lID = objFields.getLong("rmid");
            m_strNameTypeCode = objFields.getString("nametypecode");
            m_strObsoleteDate = objFields.getString("obsoletedate");
            m_bReplaced = objFields.getBoolean("replacedindicator");
            m_routeID = objFields.getLong("rtid");
            m_strRouteAbbrev = objFields.getString("routeabbrev");
            m_lUniqueDispID = objFields.getLong("medid_unique");
            m_lUniqueRoutedDoseFormLevelID = objFields.getLong("rdfmid_unique");
            // Built before the tall-man swap below, so getIntlDescription keeps the plain text
            // while getDescription may show the tall-man form.
            m_istrIntlDescription = new IString(getConnection(), m_strDescription);
            m_istrIntlName = new IString(getConnection(), m_strName);
            m_istrIntlGenericDrugName = new IString(getConnection(), m_strGenericDrugName);
            if (GlobalObjectManager.useTallManForDescriptions(getConnection()) && getTallManInd()) {
                m_strDescription = getTallManDescription();
            }
        } else {
            // Generic rows are keyed on rtgenid and use hicl as both the drug name ID and the
            // generic ID; the name and generic name come from the same column.
            inRegion = objFields.getBoolean("regionalind");
            // Set here and set again below, where an optional nametypecode column can replace it.
            m_strNameTypeCode = FDBDrugNameTypeFilter.fdbDNTFGeneric.toCode();
            m_bClinicalLink = true;
            m_strDescription = objFields.getString("description1");
            m_drugNameID = objFields.getLong("hicl");
            m_strFederalLegendCode = objFields.getString("rxotccode");
            m_lID = objFields.getLong("rtgenid");
            m_strName = objFields.getString("genericdrugname1");
            m_genericDrugID = objFields.getLong("hicl");
            m_strGenericDrugName = objFields.getString("genericdrugname1");
            m_routeID = objFields.getLong("rtid");
            m_strRouteAbbrev = objFields.getString("routeabbrev");
            m_istrIntlDescription = IString.getIStringFromFields(objFields, "description");
            m_istrIntlGenericDrugName = IString.getIStringFromFields(objFields, "genericdrugname");
            m_istrIntlName = IString.getIStringFromFields(objFields, "genericdrugname");

            m_bHasPackagedDrugs = objFields.getBoolean("haspackageddrugsind");
            m_lUniqueDispGenID = objFields.getLong("gcnseqno_unique");
            m_lUniqueRoutedDoseFormLevelID = objFields.getLong("rtdfgenid_unique");

            
            m_bClinicalLink = true;
            
            // A negative rtgenid is taken as a temporary row; for example, rtgenid -7 sets
            // temporaryID to -7. A tempid column, when present, then overrides that value.
            if (m_lID < 0) {
            	temporaryID = m_lID;
            }
            
            // a tempid column, when present, gives the temporary ID
            try {
               	temporaryID = objFields.getLong("tempid");
            	
            } catch (Exception e) {
            	
            }
            
            m_strNameTypeCode = FDBDrugNameTypeFilter.fdbDNTFGeneric.toCode();
            try {
            	m_strNameTypeCode = objFields.getString("nametypecode");
            } catch (Exception e) {
            }

            try {
                // Only generic queries that join a search table select languageid; other rows keep
                // the base language ID.
                setLanguageID(objFields.getLong("languageid"));
            } 
            catch (Exception e) {
            }
            
            // Runs last in this branch because it must see the final name type code.
            checkDescriptionOverride(objFields, m_strNameTypeCode);
        }
        
        // Each mode reads only its own unique-ID column. For example, gcnseqno_unique of 5 in
        // generic mode enables upgradeToDispensableDrug, and rtdfgenid_unique of 0 leaves the
        // dose-form upgrade off.
        if ((m_lUniqueDispID > 0) || (m_lUniqueDispGenID > 0)) {
            m_bCanUpgradeToDispensableDrug = true;
        }
        if (m_lUniqueRoutedDoseFormLevelID > 0) {
        	canUpgradeToRoutedDoseFormDrug = true;
        }
    }

    /**
     * Replaces the description with searchdesc only when that column exists, is non-empty and the
     * stored name type is brand or generic; a missing column leaves descOverride empty, so nothing
     * changes.
     */
    private void checkDescriptionOverride(FDBFields objFields, String strNameTypeCode) {
    	
    	String descOverride = "";
        try {
        	descOverride = objFields.getString("searchdesc");
        } catch (Exception e) {
        }
        
        if ((descOverride.length() > 0) &&
        		(m_strNameTypeCode.equals(FDBDrugNameTypeFilter.fdbDNTFBrandName.toCode()) 
        				|| m_strNameTypeCode.equals(FDBDrugNameTypeFilter.fdbDNTFGeneric.toCode()))) {
        	m_strDescription = descOverride;
        }
    }
    
    /**
     * Prefixes the string ID with C- in name-based mode or A- in generic mode before DTClasses
     * loads it; for example, rmid 10 becomes C-10.
     */
    public DTClasses getDuplicateTherapyClasses(boolean includeCustomCategories,
                                                 String customerCode)
    throws FDBSQLException, FDBNotAvailableException {

        checkStatusCode();
    	verifyLoaded("getDuplicateTherapyClasses");
    	String strDrugID = "";
    	if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
    		strDrugID = "C-" + getStringID();
    	}
    	else {
    		strDrugID = "A-" + getStringID();
    	}
    	
    	DTClasses retObj = new DTClasses(getConnection());
    	retObj.loadByDrugID(strDrugID, includeCustomCategories, 
    			customerCode);
    
    	return retObj;
    }
    
    /**
     * Defaults to no custom categories and an empty customer code.
     */
    public DTClasses getDuplicateTherapyClasses()
		throws FDBSQLException, FDBNotAvailableException  {
    	
        return getDuplicateTherapyClasses(false, "");
    }

    /**
     * Selects dispensables directly by rmid from the name-based tables, ordered by medid. Unlike
     * the other overloads it makes no status check and has no dose-form or packaged-drug filter.
     */
    public DispensableDrugs getDispensableDrugs(FilterDrugSubset subsetFilter)
		throws FDBSQLException {
    	    	
        verifyLoaded("getDispensableDrugs");

        SQLQuery query = new SQLQuery();
    	query.selectAppend("select distinct fdb_dispensable.*,");
        query.selectAppend(" fdb_route.abbrev as routeabbrev,");
        query.selectAppend(" fdb_doseform.abbrev as doseformabbrev,");
        query.selectAppend(" fdb_doseform.description as doseformdesc,");
        query.selectAppend(" fdb_drugname.descdisplay as drugname, fdb_drugname_1.descdisplay as genericdrugname");
        query.buildIStringSelectClause("fdb_route.description","routedesc", getConnection());
        query.fromAppend(" from fdb_dispensable, fdb_route, fdb_drugname, fdb_doseform, fdb_drugname fdb_drugname_1");
        query.whereAppend(" fdb_dispensable.rmid = " + getID());
        query.whereAppend(" fdb_dispensable.rtid = fdb_route.rtid");
        query.whereAppend(" fdb_dispensable.mnid = fdb_drugname.mnid");
        query.whereAppend(" fdb_dispensable.dfid = fdb_doseform.dfid");
        query.whereAppend(" fdb_dispensable.genericmnid = fdb_drugname_1.mnid");
        query.orderByAppend(" order by fdb_dispensable.medid");

        DispensableDrugs retObj = new DispensableDrugs(getConnection());
        retObj.loadFromQuery(query, subsetFilter, false);
        return retObj;
    }

    public DDCMLookupResults getDiseaseContraindications(FDBDDCMSeverityFilter severityFilter)
	throws FDBSQLException, FDBNotAvailableException {
		
    	checkStatusCode();
    	verifyLoaded("getDiseaseContraindications");
    	String strDrugID = "";
    	// Same C- and A- prefixes as getDuplicateTherapyClasses, built from the numeric getID.
    	if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
    		strDrugID = "C-" + getID();
    	}
    	else {
    		strDrugID = "A-" + getID();
    	}
    	
    	// The result also carries the tall-man description so that it can label the drug.
    	DDCMLookupResults retObj =
                DDCMLookupResults.getInstanceForDrug(getConnection(),getID(),
                                                    getFDBConceptDrugType(),
                                                    getDescription(),
                                                    getIntlDescription(),
                                                    getTallManDescription());
    	retObj.loadByDrugID(strDrugID, severityFilter);

    	return retObj;
    }

    /**
     * The prefixed ID is built before verifyLoaded but is used only after that check passes.
     */
    public SIDELookupResults getSideEffects(FDBSIDESeverityFilter severityFilter,
		FDBSIDEFreqFilter frequencyFilter)
	throws FDBSQLException, FDBNotAvailableException  {
    	
        checkStatusCode();
    	String strDrugID = "";
    	if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
    		strDrugID = "C-" + getID();
    	}
    	else {
    		strDrugID = "A-" + getID();
    	}
    	
        verifyLoaded("getSideEffects");
        SIDELookupResults retObj = 
        	SIDELookupResults.getInstanceForDrug(getConnection(),
                getID(), getDescription(), getIntlDescription(), getFDBConceptDrugType(),getTallManDescription());
        retObj.loadByDrugID(strDrugID, severityFilter, frequencyFilter);
		return retObj;
    }

    /**
     * Shorthand that turns off custom strings and categorized severities and passes empty
     * categories to the full overload.
     */
    public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter,
			                                     boolean useCustomInteractions,
			                                     boolean loadUserCategories)
	throws FDBException {
    	checkStatusCode();
    	return getDDIMInteractions(aFilter, useCustomInteractions,
    			loadUserCategories, false, "", false, "");
    }
    
    
    /**
     * Requires a clinical link. The drug ID gets prefix B- in name-based mode or A- in generic
     * mode, and a set of G- prefixed rtgenids is built. For example, rmid 10 linked to rtgenids 5
     * and 6 gives B-10 and {G-5, G-6}; generic rtgenid 5 gives A-5 and {G-5}.
     */
    public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter,
    		                               boolean useCustomInteractions,
                                           boolean loadUserCategories,
                                           boolean loadCustomStrings,
                                           String customStringCategory,
                                           boolean loadCategorizedSeverities,
                                           String severityCategory)
	throws FDBNotAvailableException, FDBSQLException{

        verifyLoaded("RoutedDrug.getDDIMInteractions");
        if (!m_bClinicalLink) {
        	throw new FDBNotAvailableException(ErrorMessages.noClinicalInfo);
        }

        checkStatusCode();

        // A HashSet, so an rtgenid that getRoutedGenerics returns twice is sent only once.
        Set<String> s = new HashSet<String>();
        String strDrugID = "";
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
        	strDrugID = "B-" + Long.toString(m_lID);
        	RoutedGenerics objGenerics = getRoutedGenerics(new FilterDrugSubset());
	        for (int i = 0; i < objGenerics.count(); i++) {
	            s.add("G-" + objGenerics.item(i).getID());
	        }
        }
        else {
        	strDrugID = "A-" + m_lID;
        	s.add("G-" + m_lID);
        }

        DDIMLookupResults retObj = new DDIMLookupResults(getConnection());
        retObj.loadByDrugID(s, strDrugID, aFilter,
        					useCustomInteractions,
                			loadUserCategories, 
        					loadCustomStrings, customStringCategory,
        					loadCategorizedSeverities, severityCategory);
        return retObj;
    }

    /**
     * Same clinical-link gate and B- or A- prefix as getDDIMInteractions, but it builds no routed
     * generic set.
     */
    public DFIMLookupResults getDFIMInteractions(FDBDFIMSignificanceFilter aFilter,
                                                  boolean loadUserCategories)
    throws FDBSQLException, FDBNotAvailableException
    {
        verifyLoaded("RoutedDrug.getDFIMInteractions");
        if (!m_bClinicalLink){
        	throw new FDBNotAvailableException(ErrorMessages.noClinicalInfo);
        }

        checkStatusCode();
        String strDrugID = "";
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
        	strDrugID = "B-" + Long.toString(m_lID);
        }
        else {
        	strDrugID = "A-" + Long.toString(m_lID);
        }
        
        DFIMLookupResults retObj = new DFIMLookupResults(getConnection());
        retObj.loadByDrugID(aFilter, strDrugID, loadUserCategories);
        return retObj;
    }

    /**
     * Loads the single routed dose-form drug recorded in the unique ID, using the load type for
     * the connection's mode and an empty description. With no unique one, it throws
     * FDBNonUniqueIDException naming the routed and routed dose-form concept types.
     */
    public RoutedDoseFormDrug upgradeToRoutedDoseFormDrug(String siteID, String setID)
    														throws FDBSQLException,
    														FDBNonUniqueIDException,
    														FDBNotAvailableException,
    														FDBUnknownIDException {


    	verifyLoaded("upgradeToRoutedDoseFormDrug");
    	
    	RoutedDoseFormDrug retObj = new RoutedDoseFormDrug(getConnection());

    	if (canUpgradeToRoutedDoseFormDrug) {
    		
    		if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
    			
    			retObj.load(m_lUniqueRoutedDoseFormLevelID, FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFMedID, "", siteID, setID);
    			
    		} else {
    			
    			retObj.load(m_lUniqueRoutedDoseFormLevelID, FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFGeneric, "", siteID, setID);
    		}
    		
	    	return retObj;
	    	
    	}
    	throw new FDBNonUniqueIDException(FDBConceptDrugType.fdbCDTRoutedMedID,
    	                                    FDBConceptDrugType.fdbCDTRoutedDoseFormMedID);
    }
    
    /**
     * Loads the single dispensable drug, by medid in name-based mode or by gcnseqno in generic
     * mode. When no unique one exists, it throws before creating the result.
     */
    public DispensableDrug upgradeToDispensableDrug(String siteID, String setID)
                                                    throws FDBSQLException,
                                                    FDBNonUniqueIDException,
                                                    FDBUnknownIDException,
                                                    FDBNotAvailableException {
    	
    	verifyLoaded("RoutedDrug.upgradeToDispensableDrug");
        if (!m_bCanUpgradeToDispensableDrug) {
        	throw new FDBNonUniqueIDException(FDBConceptDrugType.fdbCDTRoutedMedID,
        			FDBConceptDrugType.fdbCDTMedID);
        }

        DispensableDrug retObj = new DispensableDrug(getConnection());
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            retObj.load(m_lUniqueDispID,FDBDispensableDrugLoadType.fdbDDLTMedID, 
            		"", siteID, setID);
        }
        else {
            retObj.load(m_lUniqueDispGenID,FDBDispensableDrugLoadType.fdbDDLTGCNSeqNo, 
            		"", siteID, setID);
        }
        return retObj;
    }

    /**
     * Public load by numeric key. It rejects rtgenid loads on name-based connections and wraps
     * siteID and setID in a flag-members subset filter. strDescription must not be null, because
     * m_load calls length on it; an empty string keeps the loaded description.
     */
    public void load(long lOldOrVenusID,
                             FDBRoutedDrugLoadType lType,
                             String strDescription, String siteID, String setID)
    throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException {
    	
    	if (GlobalObjectManager.isNameBasedConcept(getConnection()) && 
    			(lType == FDBRoutedDrugLoadType.fdbRDLTRtGenID)) {
    		throw new IllegalArgumentException(ErrorMessages.genericInNameBased);
    	}
        m_load(Long.toString(lOldOrVenusID), "", lType, strDescription, 
        		new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID), false);
    }

    /**
     * Both the custom drug ID and the customer code must be non-empty. A null loadType with
     * blnCustomID true sends m_buildLoadSQL into its custom-mapping branch.
     */
    public void loadByCustomID(String customDrugID,
                               String customerCode,
                               String description,
                               String siteID,
                               String setID)
    throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException {
    	
    	if (customDrugID.length() == 0) {
    		throw new IllegalArgumentException(ErrorMessages.idRequired);
    	}
    	if (customerCode.length() == 0) {
    		throw new IllegalArgumentException(ErrorMessages.categoryRequired);
    	}
        m_load(customDrugID, customerCode, null, description,
        		new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID), true);
    }

    /**
     * Clears an already loaded instance, builds the SQL, and loads through the inherited
     * loadFromQuery; if that finds nothing, it throws FDBUnknownIDException carrying the requested
     * ID.
     */
    protected void m_load(String ID, String category,
                              FDBRoutedDrugLoadType loadType,
                              String description,
                              FilterDrugSubset subsetFilter,
                              boolean blnCustomID)
    throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException{

        if (m_lID != 0) clear();

        SQLQuery query = m_buildLoadSQL(ID, category, loadType, blnCustomID);
        if (!loadFromQuery(query, subsetFilter)) {
        	throw new FDBUnknownIDException(ID);
        }
        // A non-empty description passed by the caller replaces whatever loadFromFields set.
        if (description.length() > 0) {
        	m_strDescription = description;
            if (!GlobalObjectManager.isNameBasedConcept(getConnection())) {
                // clear the search description and language id read from the fields
                // so that the given description is used
                setLanguageID(0);
                setSearchDescription("");
            }
            
        }
    }

    /**
     * The overloads default to any dose form, fdbPDFAll and a null subset filter.
     */
    public RoutedDoseFormDrugs getRoutedDoseFormDrugs()
    	throws FDBSQLException, FDBNotAvailableException {
    	
        return getRoutedDoseFormDrugs(0);
    }

    public RoutedDoseFormDrugs getRoutedDoseFormDrugs(long doseFormID)
    	throws FDBSQLException, FDBNotAvailableException {
    	
        return getRoutedDoseFormDrugs(doseFormID, FDBPackagedDrugFilter.fdbPDFAll);
    }

    public RoutedDoseFormDrugs getRoutedDoseFormDrugs(long doseFormID,
                                                       FDBPackagedDrugFilter packagedDrugFilter)
    throws FDBSQLException, FDBNotAvailableException {
    	
        return getRoutedDoseFormDrugs(doseFormID, packagedDrugFilter, null);
    }

    /**
     * Name-based mode finds dose-form drugs with this drug's mnid and rtid, optionally one dfid
     * and packaged-drug indicators, ordered by name type code. Generic mode takes rows with this
     * rtgenid joined to their search row, excluding name type 'S'; packagedDrugFilter is not
     * applied there.
     */
    public RoutedDoseFormDrugs getRoutedDoseFormDrugs(long doseFormID,
                                                       FDBPackagedDrugFilter packagedDrugFilter,
                                                       FilterDrugSubset subsetFilter)
    throws FDBSQLException, FDBNotAvailableException {

    	
    	verifyLoaded("RoutedDrug.getRoutedDoseFormDrugs");
        checkStatusCode();
        
        SQLQuery query = new SQLQuery();
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
        	
            query.selectAppend("select fdb_routeddfdrug.*, fdb_route.abbrev as routeabbrev,");
            query.selectAppend(" fdb_doseform.abbrev as doseformabbrev,");
            query.selectAppend(" fdb_doseform.description as doseformdesc,");
            query.selectAppend(" fdb_drugname.descdisplay as drugname, fdb_drugname_1.descdisplay as genericdrugname");
            query.buildIStringSelectClause("fdb_route.description","routedesc", getConnection());
            query.fromAppend(" from fdb_routeddfdrug, fdb_route, fdb_drugname, fdb_doseform, fdb_drugname fdb_drugname_1");
 
            query.whereAppend("  fdb_routeddfdrug.mnid = " + getDrugNameID());
            query.whereAppend(" fdb_routeddfdrug.rtid =" + getRouteID());
            query.whereAppend(" fdb_routeddfdrug.rtid = fdb_route.rtid");
            query.whereAppend(" fdb_routeddfdrug.mnid = fdb_drugname.mnid");
            query.whereAppend(" fdb_routeddfdrug.dfid = fdb_doseform.dfid");
            query.whereAppend(" fdb_routeddfdrug.genericmnid = fdb_drugname_1.mnid");
            if (doseFormID > 0) {
                query.whereAppend(" fdb_routeddfdrug.dfid = " + doseFormID);
            }
            if (packagedDrugFilter == FDBPackagedDrugFilter.fdbPDFHasPackagedDrugs) {
                query.whereAppend(" fdb_routeddfdrug.haspackageddrugsind = 1");
            }
            if (packagedDrugFilter == FDBPackagedDrugFilter.fdbPDFHasEquivPackagedDrugs) {
                query.whereAppend(" fdb_routeddfdrug.hasequivpackageddrugsind = 1");
            }
            
            query.orderByAppend(" order by fdb_routeddfdrug.nametypecode");
            
        } else {
        	
            query.selectAppend("select fdb_generic_routeddfdrug.*,");
            query.selectAppend(" fdb_route.abbrev as routeabbrev, ");
            query.selectAppend(" fdb_generic_routeddfdrugsearch.descdisplay as searchdesc,");
            query.selectAppend(" fdb_generic_routeddfdrugsearch.languageid,");
            query.selectAppend(" fdb_generic_routeddfdrugsearch.regioncode,");
            query.selectAppend(" fdb_generic_routeddfdrugsearch.nametypecode ");
   	        query.buildIStringSelectClause("fdb_genericdoseform.description","doseformdesc", getConnection());
            query.buildIStringSelectClause("fdb_route.description","routedesc", getConnection());
            query.buildIStringSelectClause("fdb_generic_drugname.description","genericdrugname", getConnection());
            query.fromAppend(" from fdb_generic_routeddfdrug, fdb_generic_routeddfdrugsearch,  fdb_route, fdb_genericdoseform, fdb_generic_drugname");
            query.whereAppend(" fdb_generic_routeddfdrug.rtdfgenid = fdb_generic_routeddfdrugsearch.rtdfgenid");
            query.whereAppend("  fdb_generic_routeddfdrug.rtgenid = " + getID());
            query.whereAppend("  fdb_generic_routeddfdrug.rtid = fdb_route.rtid");
            query.whereAppend("  fdb_generic_routeddfdrug.gendfid = fdb_genericdoseform.gendfid");
            query.whereAppend("  fdb_generic_routeddfdrug.hicl = fdb_generic_drugname.hicl");
            query.whereAppend(" fdb_generic_routeddfdrugsearch.nametypecode <> 'S'");
            if (doseFormID > 0) {
                query.whereAppend("  fdb_generic_routeddfdrug.gendfid = " + doseFormID);
            }
            query.orderByAppend(" order by fdb_generic_routeddfdrug.rtdfgenid");
        }

        RoutedDoseFormDrugs retObj = new RoutedDoseFormDrugs(getConnection());
        retObj.loadFromQuery(query, subsetFilter, false);
        return retObj;
    }

    /**
     * Builds the query for loading one drug. Name-based mode loads by rmid, by rtgenid through
     * fdb_rmid_rtgenid, or by custom mapping. Generic mode refuses rmid, loads rtgenid directly
     * when positive or through the temp table otherwise, or uses the custom mapping.
     */
    private SQLQuery m_buildLoadSQL(String ID, String category,
                              FDBRoutedDrugLoadType loadType, boolean blnCustomID)
    throws FDBSQLException, FDBNotAvailableException
    {

        // An empty ID is rejected before any SQL is built.
        if (ID.length() == 0) {
        	throw new IllegalArgumentException(ErrorMessages.idRequired);
        }
            
        SQLQuery query = new SQLQuery();
        query.setDescription("RoutedDrug.load");

        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            query.selectAppend("select fdb_routeddrug.*, fdb_route.abbrev as routeabbrev");
            query.selectAppend(", fdb_drugname.descdisplay as drugname, fdb_drugname_1.descdisplay as genericdrugname");
            query.buildIStringSelectClause("fdb_route.description","routedesc", getConnection());
            query.fromAppend(" from fdb_routeddrug, fdb_route, fdb_drugname, fdb_drugname fdb_drugname_1");
            if (loadType == FDBRoutedDrugLoadType.fdbRDLTRMID) {
            	query.whereAppend(" fdb_routeddrug.rmid = " + ID);
            } 
            else if (loadType == FDBRoutedDrugLoadType.fdbRDLTRtGenID) {
                query.fromAppend(", fdb_rmid_rtgenid");
                query.whereAppend(" fdb_rmid_rtgenid.rtgenid = " + ID);
                query.whereAppend(" fdb_routeddrug.rmid = fdb_rmid_rtgenid.rmid");
            }
            else if (blnCustomID) {
                query.fromAppend(", fdb_custom_drugmapping");
                // Single quotes are doubled inside the literal, so the ID ab'c becomes 'ab''c'.
                query.whereAppend(" fdb_custom_drugmapping.customdrugid = '" + ID.replace("'", "''") + "'");
                query.whereAppend(" fdb_custom_drugmapping.category = '" + category.replace("'", "''") + "'");
                // Limits the mapping to routed-drug concepts, so a custom ID mapped at another
                // concept level does not match.
                query.whereAppend(" fdb_custom_drugmapping.concepttype = " + FDBConceptDrugType.fdbCDTRoutedMedID.toInt());
                query.whereAppend(" fdb_routeddrug.rmid = fdb_custom_drugmapping.conceptidnumeric");
            }
            query.whereAppend(" fdb_routeddrug.rtid = fdb_route.rtid");
            query.whereAppend(" fdb_routeddrug.mnid = fdb_drugname.mnid");
            query.whereAppend(" fdb_routeddrug.genericmnid = fdb_drugname_1.mnid");
            
        } else {
        	
            query.selectAppend("select fdb_generic_routeddrug.*, fdb_route.abbrev as routeabbrev");
   	        query.buildIStringSelectClause("fdb_route.description","routedesc", getConnection());
    	    query.buildIStringSelectClause("fdb_generic_drugname.description","drugname", getConnection());
            query.buildIStringSelectClause("fdb_generic_drugname.description","genericdrugname", getConnection());
            query.fromAppend(" from fdb_generic_routeddrug, fdb_route, fdb_generic_drugname");
            if (loadType == FDBRoutedDrugLoadType.fdbRDLTRMID) {
            	throw new FDBNotAvailableException(ErrorMessages.nonNameBased);
            } else if (loadType == FDBRoutedDrugLoadType.fdbRDLTRtGenID) {
            	// Long.parseLong throws NumberFormatException for non-numeric text. For example,
            	// ID 42 filters rtgenid directly, while ID -3, or 0, links
            	// fdb_generic_routeddrug_temp and matches that tempid, which loadFromFields then
            	// keeps as temporaryID.
            	if (Long.parseLong(ID) > 0) {
            		query.whereAppend(" fdb_generic_routeddrug.rtgenid = " + ID);
            	}
            	else {
            		query.linkInTable("fdb_generic_routeddrug_temp.tempid", 
            						  "fdb_generic_routeddrug_temp",
            		                  "fdb_generic_routeddrug_temp.rtgenid = fdb_generic_routeddrug.rtgenid",
                                      "fdb_generic_routeddrug_temp.tempid = " + ID);
            	}
            }
            else if (blnCustomID) {
                query.fromAppend(", fdb_custom_drugmapping");
                query.whereAppend(" fdb_custom_drugmapping.customdrugid = '" + ID.replace("'", "''") + "'");
                query.whereAppend(" fdb_custom_drugmapping.category = '" + category.replace("'", "''") + "'");
                query.whereAppend(" fdb_custom_drugmapping.concepttype = " + FDBConceptDrugType.fdbCDTRoutedGeneric.toInt());
                query.whereAppend(" fdb_generic_routeddrug.rtgenid = fdb_custom_drugmapping.conceptidnumeric");
            }
            // Joins shared by every generic load type.
            query.whereAppend(" fdb_generic_routeddrug.rtid = fdb_route.rtid");
            query.whereAppend(" fdb_generic_routeddrug.hicl = fdb_generic_drugname.hicl");
            
        }	

        return query;
    }

    /**
     * Defaults languageID to 1.
     */
    public Monographs getPEMMonographs(String version,
                                       FDBMonographSource source,
                                       boolean quickLoad)
    throws FDBSQLException, FDBNotAvailableException{
    	
    	return getPEMMonographs(version, source, 1, quickLoad);
    }
    public Monographs getPEMMonographs(String version,
            FDBMonographSource source, long languageID,
            boolean quickLoad)
    throws FDBSQLException, FDBNotAvailableException{

        checkStatusCode();
        verifyLoaded("getPEMMonographs");
        Monographs retObj = new Monographs(getConnection());
        // Appending "" passes the numeric ID as text; unlike getStringID, an ID of 0 would give
        // "0", but verifyLoaded runs first.
        retObj.loadByDrugID(getID() + "", version, source, getFDBConceptDrugType(),languageID, quickLoad);
        return retObj;
    }

    /**
     * Chooses loadByRMID or loadByRtGenID by mode and passes the same m_lID either way; the
     * lactation, pediatric and pregnancy lookups below follow the same pattern.
     */
    public GERILookupResults getPrecautionsGeriatric(
                                                FDBGERISeverityFilter severityFilter)
    throws FDBSQLException, FDBNotAvailableException {
        verifyLoaded("RoutedDrug.getPrecautionsGeriatric");
        checkStatusCode();
        GERILookupResults retObj = new GERILookupResults(getConnection());
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
        	retObj.loadByRMID(getID(), severityFilter);
        }
        else {
        	retObj.loadByRtGenID(getID(), severityFilter);
        }

        return retObj;
    }

    /**
     * Same mode switch as the geriatric lookup, with a lactation severity filter.
     */
    public LACTLookupResults getPrecautionsLactation(
                                FDBLACTSeverityFilter severityFilter)
    throws FDBSQLException, FDBNotAvailableException {

      verifyLoaded("RoutedDrug.getPrecautionsLactation");
      checkStatusCode();
      LACTLookupResults retObj = new LACTLookupResults(getConnection());
      
      if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
    	  retObj.loadByRMID(getID(), severityFilter);
      }
      else {
    	  retObj.loadByRtGenID(getID(), severityFilter);
      }

      return retObj;
    }

    /**
     * Same mode switch, with a pediatric severity filter.
     */
    public PEDILookupResults getPrecautionsPediatric(
    			FDBPEDISeverityFilter severityFilter)
    throws FDBSQLException, FDBNotAvailableException {
    	
    	verifyLoaded("RoutedDrug.getPrecautionsPediatric");
        checkStatusCode();
        PEDILookupResults retObj = new PEDILookupResults(getConnection());

        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
        	retObj.loadByRMID(getID(), severityFilter);
        }
        else {
        	retObj.loadByRtGenID(getID(), severityFilter);
        }

        return retObj;
    }

    /**
     * Same mode switch, filtered by pregnancy significance rather than severity.
     */
    public PREGLookupResults getPrecautionsPregnancy(
                                      FDBPREGSignificanceFilter significanceFilter)
    throws FDBSQLException, FDBNotAvailableException {
    	
        verifyLoaded("RoutedDrug.getPrecautionsPregnancy");
        checkStatusCode();
        PREGLookupResults retObj = new PREGLookupResults(getConnection());

        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
        	retObj.loadByRMID(getID(), significanceFilter);
        }
        else {
        	retObj.loadByRtGenID(getID(), significanceFilter);
        }

        return retObj;
    }
}
