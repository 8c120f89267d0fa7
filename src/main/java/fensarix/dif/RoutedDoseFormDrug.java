package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.HashSet;
import java.util.Set;

/**
 * Represents a Routed Dose Form Drug.
 * 
 */public final class RoutedDoseFormDrug extends LoadableSubset {

    //*********************************************************************** private data members

    private boolean inRegion;   //Is this concept in the current-dataware region? (this is always true for name-based data)

    private boolean                     m_bCanUpgradeToDispensableDrug; //does subset load give a unique match to it?
    private String                      m_strDescription;   //localized description
    private String                      m_doseForm;         //localized dose form description
    private String                      m_doseFormAbbrev;   //localized dose form abbreviation
    private long                        m_doseFormID;       //dose form id
    private long                        m_drugNameID;       //id - fdb medid or genericdrugnameid depending on country
    private String                      m_strFederalLegendCode; //string representation of legend code
    private long                        m_genericDrugID;    //used to hold generic id in both name based and generic based
    private String                      m_strGenericDrugName;   //localized generic name
    private boolean                     m_bHasEquivPackagedDrugs;   //do equiv packaged drugs exist
    private boolean                     m_bHasPackagedDrugs;    //do packaged drugs exist
    private long                        m_lID;              //fdb medid in name-based countries - fdb rdfid in generic based countries
    private IString                     m_istrIntlDescription;  //international description
    private IString                     m_istrIntlDoseForm; //international dose form description
    private IString                     m_istrIntlGenericDrugName;  //international generic name
    private IString                     m_istrIntlName;     //international name
    private IString                     m_istrIntlRoute;    //international route description
    private boolean                     m_bMedicalDevice;   //indicates item is a medical device
    private String                      m_strName;          //localized brand name
    private String                      m_strNameTypeCode;  //name type code (generic, brand, etc.)
    private String                      m_strObsoleteDate;  //obsolete date
    private boolean                     m_bReplaced;        //has the drug been replaced
    private String                      m_strRoute;         //route description
    private String                      m_strRouteAbbrev;   //route abbreviation
    private long                        m_routedDrugID;     //routed drug id
    private long                        m_lRouteID;         //route id
    private boolean                     m_bSingleIngredient;//indicates this is a single ingredient
    private String                      m_statusCode;       //status code
    private String                      m_regionCode;       //region code
    private long                        m_lUniqueDispID;        //unique id match to a medid (could be zero)
    private boolean                     m_bClinicalLink;    //is related to clinical info

    protected RoutedDrug derivePartialRoutedDrug() {
    	return new RoutedDrug(this);
    }
    
    /**
     * This concept never supports the inactive-ingredient review indicator, so every call throws.
     */
    protected boolean getInactiveIngredientReviewInd() {//override
    	//not supported for this concept
    	throw new UnsupportedOperationException();
    }

    /**
     * Only the connection and three IDs are taken from the dispensable drug. clear() is not
     * called, so the String and IString fields stay null until a load sets them.
     */
    protected RoutedDoseFormDrug(DispensableDrug mmObj) {
    	super(mmObj.getConnection());
    	m_lID = mmObj.getRoutedDoseFormDrugID();
    	m_routedDrugID = mmObj.getRoutedDrugID();
    	m_drugNameID = mmObj.getDrugNameID();
    }
    
    /**
     * clear() gives every String field "" and every IString an empty instance, so the getters
     * return no nulls before a load.
     */
    public RoutedDoseFormDrug() {
        super();
       clear();
    }
    
    public long getLanguageID() {	//friendly override for obj lang code
    	return super.getLanguageID();
    }
    
    public RoutedDoseFormDrug(FDBDataManager objCon) {
        super(objCon);
        clear();
    }

    /*
     * Derive the parent concept used in locating replacement drugs.
     * @return RoutedDrug for this drug.
     */
    protected LoadableSubset deriveParentConcept() {
    	return new RoutedDrug(this);
    }
    
    /*
     * create empty collection
     */
    protected LoadableSubsets getEmptyCollection() {
    	return new RoutedDoseFormDrugs(getConnection());
    }

    public RoutedDoseFormDrugs getReplacementDrugs() throws FDBSQLException, FDBNotAvailableException {
    	// The base method builds the collection through getEmptyCollection(), so the cast to
    	// RoutedDoseFormDrugs holds.
    	return (RoutedDoseFormDrugs)super.getReplacementDrugsBase();
    }
    
    /*
     * This concept is not a generic drug.
     */
    protected boolean isGeneric() {
    	return false;
    }
    
    protected boolean isStringID() {
    	return false;
    }
    
    public boolean getCanBeDosedNeo() {	//override
		return super.getCanBeDosedNeo();
    }
    
	public boolean getSingleDoseRoute() {//override
    	return super.getSingleDoseRoute();
    }
    
	public boolean getSingleDoseRouteNeo() {//override
		return super.getSingleDoseRouteNeo();
	}

	public boolean getCanBeDosed() {//override
		return super.getCanBeDosed();
	}
	
    /**
     * The subclass fields are reset before super.clear(), and m_load relies on this when
     * reloading.
     */
    protected void clear() {
    	
    	inRegion = false;
        m_statusCode = "";
        m_regionCode = "";
        m_strObsoleteDate = "";
        m_lID = 0;
        m_strName = "";
        m_strDescription = "";
        m_doseForm = "";
        m_doseFormAbbrev = "";
        m_strRoute = "";
        m_lRouteID = 0;
        m_strRouteAbbrev = "";
        m_strNameTypeCode = "";
        m_strFederalLegendCode = "";
        m_bCanUpgradeToDispensableDrug = false;
        m_drugNameID = 0;
        m_bHasPackagedDrugs = false;
        m_bHasEquivPackagedDrugs = false;
        m_strGenericDrugName = "";
        m_istrIntlGenericDrugName = new IString();
        m_istrIntlName = new IString();
        m_istrIntlRoute = new IString();
        m_istrIntlDescription = new IString();
        m_istrIntlDoseForm = new IString();
        //call parent clear which clears base stuff
        super.clear();
    }
    
    /**
     * Determine whether the loads performed with this instance could produce a unique dispensable drug.
     * @return boolean indicating that the loaded drug is a unique match for a dispensable drug.
     */
    public boolean getCanUpgradeToDispensableDrug() {
        return m_bCanUpgradeToDispensableDrug;
    }

    /**
     * The concept type reported follows the connection's data mode, not anything read from the
     * row.
     */
    public FDBRoutedDoseFormDrugLoadType getConceptType() throws FDBSQLException {
        if (GlobalObjectManager.isNameBasedConcept(getConnection()))
            return FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFMedID;
        else
            return FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFGeneric;
    }

    protected FDBConceptDrugType getFDBConceptDrugType() throws FDBSQLException {
        if (GlobalObjectManager.isNameBasedConcept(getConnection()))
            return FDBConceptDrugType.fdbCDTRoutedDoseFormMedID;
        else
            return FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric;
    }

    public String getStatusCode() {
    	return m_statusCode;
    }
    	
    public String getRegionCode() {
    	return m_regionCode;
    }
    /** 
     * Gets the localized description for the routed dose form drug (name based) or the generic routed dose form (generic based)
     * @return The routed dose form/drug's description.
     * */
    public String getDescription() {
        return m_strDescription;
    }
    
    public String getSearchDescription() {	//suppress interface
    	return super.getSearchDescription();
    }

    /**
     * Gets the drug condition category dosing records for this drug
     * @param doseRoute The requested dose route.
     * @param doseType The requested dose type.	
     * @param medCondID Specifies the DRC medical condition.
     * @param ageInDays The age of the patient.
     * @param condIDType Dispensable drugs, diagnosis codes, or drug classes to be used.
     * @param indicationDescription the custom string associated with the indication.
     * @param dosingSource Sources of dosing data desired by caller
     * @param category Custom dosing category.
     * @return DRCLookupResults.
     */
    public DRCLookupResults getDRCDosing(String doseRoute,String doseType,String medCondID,
                                long ageInDays,FDBMedicalConditionType condIDType,String indicationDescription,
                                FDBDosingSource dosingSource, String category) throws FDBSQLException,
                                                                                        FDBNotAvailableException {
        // The results object is built before the checks, so it can carry the condition parameters.
        // The age is narrowed to int, and a day count above 2147483647 would wrap.
        DRCLookupResults retObj = new DRCLookupResults(getConnection(),condIDType,indicationDescription,medCondID);
        checkStatusCode();
        verifyLoaded("getDRCDosing");
        retObj.loadByID(getStringID(),getFDBConceptDrugType(), doseRoute, doseType,medCondID,condIDType,(int)ageInDays, dosingSource, category);
        return retObj;
    }
    
    /**
     * NeoDRC Lookup for neonatal dispensable drugs.
     * @param doseRoute The dose route to search by.
     * @param doseType The dose type to search by.
     * @param indicationID A drug indication code or medical condition ID.
     * @param ageInDays The age in days of the patient.
     * @param GABInWeeks The gestational age at birth of the patient in weeks.
     * @param weightInGrams The birth weight of the patient in grams.
     * @param condIDType The type of classification system used.
     * @param indicationDescription The indication custom string to load.
     * @return NeoDRCLookupResults.
     */
    public NeoDRCLookupResults getNeoDRCDosing(String doseRoute,String doseType,String indicationID,
                                long ageInDays,long GABInWeeks,long weightInGrams, FDBMedicalConditionType condIDType,String indicationDescription) throws FDBSQLException, FDBNotAvailableException{
    	// The short form asks only for the built-in dosing source and an empty custom category.
    	return getNeoDRCDosing(doseRoute,doseType,indicationID,ageInDays,GABInWeeks,weightInGrams,condIDType,indicationDescription,FDBDosingSource.fdbDSFDBOnly,"");
    }
    /**
     * Gets the AHFS classification sort object representing all AHFS classifications.
     * @return AHFSClassifications.
     */
    public AHFSClassifications getAHFSClassifications() throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException {
    	checkStatusCode();
        return super.m_getAHFSClassifications();
    }

    /**
     * Gets the FDB classifications for this drug.
     * @return FDBClassifications.
     */
    public FDBClassifications getFDBClassifications() throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException {
    	checkStatusCode();
        return super.m_getFDBClassifications();
    }
    
    public CustomClassifications getCustomClassifications(String category) throws FDBSQLException, FDBNotAvailableException {
    	checkStatusCode();
    	return super.m_getCustomClassifications(category);
    }
    
    public Classifications getClassifications(FDBClassificationsType idType) throws FDBSQLException, FDBNotAvailableException {
    	checkStatusCode();
    	return super.m_getClassifications(idType);
    }

    /**
     * Gets all defined dose types for all dosing systems.
     * @return DoseTypes.
     */
    public DoseTypes getDoseTypes(FDBDosingModuleType dosing, String category) throws FDBSQLException, FDBNotAvailableException{
    	checkStatusCode();
        verifyLoaded("getDoseTypes");
        DoseTypes retObj = new DoseTypes(getConnection());
        retObj.loadByID(getStringID(),getFDBConceptDrugType(), dosing, category);
        //for custom dosing, fall back to the routed dose form lookup when nothing was found
        if (retObj.count() == 0 && dosing.isCustom) retObj.loadByRtDFMdID(getStringID(),getFDBConceptDrugType(), dosing, category);
        return retObj;
    }

    /**
     * Gets all defined dose routes for all dosing systems.
     * @return DoseRoutes.
     */
    public DoseRoutes getDoseRoutes(FDBDosingModuleType dosing, String category) throws FDBSQLException, FDBNotAvailableException{
    	checkStatusCode();
        verifyLoaded("getDoseRoutes");
        DoseRoutes retObj = new DoseRoutes(getConnection());
        retObj.loadByID(getStringID(),getFDBConceptDrugType(),dosing, category);
        //for custom dosing, fall back to the routed dose form lookup when nothing was found
        if (retObj.count() == 0 && dosing.isCustom) retObj.loadByRtDFMdID(getStringID(),getFDBConceptDrugType(), dosing, category);
        return retObj;
    }

    /**
     * Without a filter, only result records are requested.
     */
    public MMLookupResults getMinMaxDosing(long ageInDays) throws FDBSQLException, FDBNotAvailableException {
        return getMinMaxDosing(ageInDays,FDBMinMaxTypeFilter.fdbMMTFResultsOnly);
    }

    /**
     * Gets drugs Minimum/Maximum dosing records
     * @param ageInDays The age of the patient.
     * @param filter The type of min/max records desired.
     * @return MMLookupResults.
     */
    public MMLookupResults getMinMaxDosing(long ageInDays,FDBMinMaxTypeFilter filter) throws FDBSQLException, FDBNotAvailableException{
        verifyLoaded("getMinMaxDosing");
    	checkStatusCode();
        MMLookupResults retObj = new MMLookupResults(getConnection());
        retObj.loadByDrugID(getStringID(),getFDBConceptDrugType(),ageInDays,filter);
        return retObj;
    }

    /**
     * Searches for drug dosing records in the Drug Condition Category dataset.
     * @param doseRoute The requested dose route.
     * @param doseType The requested dose type.	
     * @param indicationID A drug indication code or medical condition ID.
     * @param ageInDays The age in days of the patient.
     * @param GABInWeeks The gestational age at birth of the patient in weeks.
     * @param weightInGrams The birth weight of the patient in grams.
     * @param condIDType The lookup type for the indication.
     * @param indicationDescription custom string associated with indication to be loaded
     * @param dosingSource Dosing sources to be included in results
     * @param category Custom dosing category.
     * @return NeoDRCLookupResults.
     */
        public NeoDRCLookupResults getNeoDRCDosing(String doseRoute,String doseType,String indicationID,
                                long ageInDays,long GABInWeeks,long weightInGrams, FDBMedicalConditionType condIDType,String indicationDescription,
                                FDBDosingSource dosingSource, String category) throws FDBSQLException, FDBNotAvailableException{
        verifyLoaded("getNeoDRCDosing");
    	checkStatusCode();
        NeoDRCLookupResults retObj = new NeoDRCLookupResults(getConnection(),condIDType,indicationID,indicationDescription);
        // The gestational age and weight must be set before loadByID, which runs the lookup.
        retObj.setLoadParameters(GABInWeeks,weightInGrams);
        retObj.loadByID(getStringID(),getFDBConceptDrugType(),doseRoute,doseType,indicationID,condIDType,(int)ageInDays, dosingSource, category);
        return retObj;
    }

    /**
     * gets the localized dose form description
     * */
    public String getDoseForm() {
        return m_doseForm;
    }

    /**
     * gets the localized dose form abbreviation
     * */
    public String getDoseFormAbbrev() {
        return m_doseFormAbbrev;
    }

    /**
     * Gets the dose form ID.
     * @return dose form ID.
     */
    public long getDoseFormID() {
    	return m_doseFormID;
    }
    
    
    /**
     * gets the international dose form description
     * */
    public IString getIntlDoseForm() {
        return m_istrIntlDoseForm;
    }
    
    public long getRoutedDrugID() {
        return m_routedDrugID;
    }
    
    
    /**
     * Gets the inactive ingredients associated with this drug.
     * @return IILookupResults
     */
    public IILookupResults getInactiveIngredients() throws FDBSQLException {
    	return IILookupResults.getInactiveIngredientsFrom(getConnection(),getStringID(),getFDBConceptDrugType(), true);
    }


    /**
     * Gets the ingredients associated with this drug.
     * @return Ingredients.
     */
    public Ingredients getIngredients() throws FDBSQLException,FDBNonUniqueIDException,
                                                FDBUnknownIDException{
    	return super.getIngredients();
    }
    
    /**
     * Gets whether the drug is loaded from region or not
     * @return whether the drug is region.
     */
    public boolean getInRegion() {
        return inRegion;
    }
    

    /**
     * Gets the drug name ID.
     * @return id (generic id for generic based).
     */
    public long getDrugNameID() {
        return m_drugNameID;
    }

    /** 
     * gets the federal legend code
     * */
    public String getFederalLegendCode() {
        return m_strFederalLegendCode;
    }

    /**
     * gets the generic drug name ID 
     * */
    public long getGenericDrugNameID() {
        return m_genericDrugID;
    }
    
    protected long getGenericDrugID() {
    	return getGenericDrugNameID();
    }

    /** 
     * gets the generic drug name 
     * */
    public String getGenericDrugName() {
        return m_strGenericDrugName;
    }

    /** 
     * gets true if further drill down will find a set of equivalent packaged drugs 
     * */
    public boolean getHasEquivPackagedDrugs() {
        return m_bHasEquivPackagedDrugs;
    }

    /** 
     * gets true if further drill down will find a set of packaged drugs 
     * */
    public boolean getHasPackagedDrugs() {
        return m_bHasPackagedDrugs;
    }

    /** 
     * gets the ID, routed dose form medid for name based, routed dose form generic id otherwise
     * */
    public long getID() {
        return m_lID;
    }
    
    /** 
     * gets the international description 
     * */
    public IString getIntlDescription() {
        return m_istrIntlDescription;
    }
    
    /** 
     * gets the internationalized generic drug name 
     * */
    public IString getIntlGenericDrugName() {
        return m_istrIntlGenericDrugName;
    }
    
    /** 
     * gets the international name 
     * */
    public IString getIntlName() {
        return m_istrIntlName;
    }

    /** 
     * gets the international route description
     * */
    public IString getIntlRoute() {
        return m_istrIntlRoute;
    }

    /** 
     * gets the medical device flag
     * */
    public boolean getMedicalDevice() {
        return m_bMedicalDevice;
    }
    
    /** 
     * gets the localized name 
     * */
    public String getName() {
        return m_strName;
    }

    /** 
     * gets the name type code
     * */
    public String getNameTypeCode() {
        return m_strNameTypeCode;
    }

    /** 
     * gets the obsolete date
     * */
    public String getObsoleteDate() {
        return m_strObsoleteDate;
    }

    /** 
     * gets true if the drug is replaced
     * */
    public boolean getReplaced() {
        return m_bReplaced;
    }

    /** 
     * gets the localized route description
     * */
    public String getRoute() {
        return m_strRoute;
    }

    /** 
     * gets the localized route abbreviation
     * */
    public String getRouteAbbrev() {
        return m_strRouteAbbrev;
    }

    /**
     * Gets the route's ID
     * @return route ID for the dose form.
     */
    public long getRouteID() {
    	return m_lRouteID;
    }
    
    /**
     * Gets whether or not the drug has a single ingredient
     * @return whether or not the drug has a single ingredient.
     */
    public boolean getSingleIngredient() {
    	return m_bSingleIngredient;
    }
    
    /**
     * An unloaded drug, with ID 0, yields an empty string rather than "0". For example 12345 gives
     * "12345". Lookups keyed on this string therefore receive no ID at all before a load.
     */
    protected String getStringID() {
    	return m_lID == 0? "" : Long.toString(m_lID);
    }

    /**
     * returns the generics in the brand
     * */
    public RoutedDoseFormGenerics getRoutedDoseFormGenerics(FilterDrugSubset subsetFilter) throws FDBSQLException, FDBNotAvailableException {
        verifyLoaded("getRoutedDoseFormGenerics");
    	checkStatusCode();
        RoutedDoseFormGenerics objResults = new RoutedDoseFormGenerics(getConnection());
        SQLQuery query = new SQLQuery();
        // In name-based data the brand's rdfmid is mapped to its generic routed dose forms through
        // the link table, ordered by rtdfgenid. In generic data this drug is itself a generic
        // routed dose form, so only its own row is selected.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            query.selectAppend("fdb_generic_routeddfdrug.*, fdb_route.abbrev as routeabbrev");
            query.fromAppend("fdb_rdfmid_rtdfgenid");
            query.whereAppend("fdb_rdfmid_rtdfgenid.rdfmid=" + m_lID);
            query.whereAppend("fdb_rdfmid_rtdfgenid.rtdfgenid=fdb_generic_routeddfdrug.rtdfgenid");
            query.orderByAppend("order by fdb_generic_routeddfdrug.rtdfgenid");
        }
        else {
            query.selectAppend("fdb_generic_routeddfdrug.*, fdb_route.abbrev as routeabbrev");
            query.whereAppend("fdb_generic_routeddfdrug.rtdfgenid=" + m_lID);
        }
        // The joins that follow are shared by both branches and are appended after the
        // branch-specific FROM and WHERE parts.
        query.fromAppend(" fdb_generic_routeddfdrug, fdb_generic_drugname, fdb_genericdoseform, fdb_route");
        query.buildIStringSelectClause("fdb_generic_drugname.description","genericdrugname",getConnection());
        query.buildIStringSelectClause("fdb_route.description","routedesc",getConnection());
        query.buildIStringSelectClause("fdb_genericdoseform.description","doseformdesc",getConnection());
        query.whereAppend("fdb_generic_routeddfdrug.hicl=fdb_generic_drugname.hicl");
        query.whereAppend("fdb_generic_routeddfdrug.rtid=fdb_route.rtid");
        query.whereAppend("fdb_generic_routeddfdrug.gendfid=fdb_genericdoseform.gendfid");
        objResults.loadFromQuery(query,subsetFilter,false);
        return objResults;
    }

    /**
     * gets the dispensable drugs for this routed dose form drug
     * */
    public DispensableDrugs getDispensableDrugs() throws FDBSQLException, FDBNotAvailableException{
    	return getDispensableDrugs(null);
    }

    /**
     * gets the dispensable drugs satisfying the packaged drug filter
     * @param packagedDrugFilter package drug filter.
     * @return DispensableDrugs.
     */
    public DispensableDrugs getDispensableDrugs(FDBPackagedDrugFilter packagedDrugFilter) throws FDBSQLException, FDBNotAvailableException {
    	return getDispensableDrugs(packagedDrugFilter,false);
    }
    
    /**
     * gets the dispensable drugs satisfying the package drug filter
     * @param packagedDrugFilter Package drug filter.
     * @param IncludeUniqueGenerics Also return dispensable drugs for the generic when brand name is supplied.
     * @return DispensableDrugs.
     */
    public DispensableDrugs getDispensableDrugs(FDBPackagedDrugFilter packagedDrugFilter,boolean IncludeUniqueGenerics) throws FDBSQLException, FDBNotAvailableException{
    	return getDispensableDrugs(packagedDrugFilter,IncludeUniqueGenerics,null);
    }
    /**
     * The shorter overloads end here with a null packaged filter, no unique generics and a null
     * subset filter.
     */
    public DispensableDrugs getDispensableDrugs(FDBPackagedDrugFilter packagedDrugFilter,boolean IncludeUniqueGenerics,FilterDrugSubset subsetFilter) throws FDBSQLException, FDBNotAvailableException{
    	checkStatusCode();
        verifyLoaded("getDispensableDrugs");
        DispensableDrugs objResults = new DispensableDrugs(getConnection());
        SQLQuery query = new SQLQuery();
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            query.selectAppend("select distinct fdb_dispensable.*,");
            query.selectAppend(" fdb_route.abbrev as routeabbrev,");
            query.selectAppend(" fdb_doseform.abbrev as doseformabbrev,");
            query.selectAppend(" fdb_doseform.description as doseformdesc,");
            query.selectAppend(" fdb_drugname.descdisplay as drugname, fdb_drugname_1.descdisplay as genericdrugname");
            query.buildIStringSelectClause("fdb_route.description","routedesc",getConnection());
            query.fromAppend(" from fdb_dispensable, fdb_route, fdb_drugname, fdb_doseform, fdb_drugname fdb_drugname_1");
            // When unique generics are requested for a brand name, the dispensables of the generic
            // name are included too. m_strNameTypeCode must hold a numeric code here, because it
            // is parsed and compared with the brand-name filter's integer.
            if (IncludeUniqueGenerics && Long.parseLong(m_strNameTypeCode) == FDBDrugNameTypeFilter.fdbDNTFBrandName.toInt()){
                query.whereAppend(" fdb_dispensable.mnid in (" + getDrugNameID() + "," + getGenericDrugID() + ")");
            }
            else {  
                query.whereAppend(" fdb_dispensable.mnid = " + getDrugNameID());  
            }
            query.whereAppend(" fdb_dispensable.rtid =" + getRouteID());
            query.whereAppend(" fdb_dispensable.dfid = " + getDoseFormID());
            query.whereAppend(" fdb_dispensable.rtid = fdb_route.rtid");
            query.whereAppend(" fdb_dispensable.mnid = fdb_drugname.mnid");
            query.whereAppend(" fdb_dispensable.dfid = fdb_doseform.dfid");
            query.whereAppend(" fdb_dispensable.genericmnid = fdb_drugname_1.mnid");
            // A null filter, or any other filter value, adds no packaged-drug condition, so all
            // matching dispensables are returned.
            if (packagedDrugFilter == FDBPackagedDrugFilter.fdbPDFHasPackagedDrugs)
            	query.whereAppend(" fdb_dispensable.haspackageddrugsind = 1");
            if (packagedDrugFilter == FDBPackagedDrugFilter.fdbPDFHasEquivPackagedDrugs)
            	query.whereAppend(" fdb_dispensable.hasequivpackageddrugsind = 1");
            query.orderByAppend(" order by fdb_dispensable.nametypecode");
        }
        else {
            query.selectAppend("select distinct fdb_generic_dispensable.*,");
            query.selectAppend(" fdb_generic_dispsearch.descdisplay as searchdesc,");
            query.selectAppend(" fdb_generic_dispsearch.languageid,");
                query.selectAppend(" fdb_generic_dispsearch.nametypecode,");
                   query.selectAppend(" fdb_generic_dispsearch.regioncode,");
            query.selectAppend(" fdb_route.abbrev as routeabbrev");
            query.buildIStringSelectClause("fdb_genericdoseform.description","doseformdesc",getConnection());
            query.buildIStringSelectClause("fdb_route.description","routedesc",getConnection());
            query.buildIStringSelectClause("fdb_generic_drugname.description","genericdrugname",getConnection());
            query.fromAppend(" from fdb_generic_dispensable, fdb_generic_dispsearch, fdb_route, fdb_genericdoseform, fdb_generic_drugname");
            query.whereAppend(" fdb_generic_dispensable.rtdfgenid = " + getID());
            query.whereAppend("  fdb_generic_dispensable.gcnseqno = fdb_generic_dispsearch.gcnseqno");
            query.whereAppend("  fdb_generic_dispensable.rtid = fdb_route.rtid");
            query.whereAppend("  fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
            query.whereAppend("  fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");
            query.whereAppend("  fdb_generic_dispensable.gendfid = " + getDoseFormID());
            query.whereAppend(" fdb_generic_dispsearch.nametypecode <> 'S'");
            query.orderByAppend(" order by fdb_generic_dispsearch.nametypecode, fdb_generic_dispensable.gcnseqno");
        }
        boolean found = objResults.loadFromQuery(query,subsetFilter,false);
        // Removing duplicate generics is needed only in the name-based case with unique generics
        // included, since only that query can return both brand and generic dispensables. It is
        // skipped when nothing was found.
        if (found && GlobalObjectManager.isNameBasedConcept(getConnection()) && IncludeUniqueGenerics) {
            objResults.removeDuplicateGenerics();
        }
        return objResults;
    }

    /**
     * Gets custom indications for a given rtdf key
     * @param category Custom category used to select indications
     * @return CustomINDMLookupResults
     * @see CustomIndicationType
     */
    public CustomINDMLookupResults getCustomIndications(String category) throws FDBSQLException {
		// Custom indications are looked up by the routed drug ID (rmid or rtgenid), while the
		// result is labelled with this drug's ID and descriptions.
		verifyLoaded("getCustomIndications");
		CustomINDMLookupResults retObj = CustomINDMLookupResults.getInstanceForDrug(getConnection(),getID(),getDescription(),getIntlDescription());
		if (GlobalObjectManager.isNameBasedConcept(getConnection()))
			retObj.loadByRMID(category,getRoutedDrugID());	//get indications for routed MD
		else
			retObj.loadByRtGenID(category,getRoutedDrugID());	//get indications for routed Gen-RDF
		return retObj;
	}

    /**
     * Gets the attribute associated with this item
     * @param attName The attribute to retrieve.
     * @param useInheritance Use the generic attribute if not supplied at the branded level.
     * @return GeneralAttribute
     */
    public GeneralAttribute getAttribute(String attName, boolean useInheritance) throws FDBSQLException,FDBUnknownIDException {
    	return super.getAttribute(attName, useInheritance);
    }    

    /**
     * Gets all attributes associated with this item
     * @param useInheritance Use the generic attributes if not supplied at the branded level.
     * @return GeneralAttributes
     */
    public GeneralAttributes getAttributes(boolean useInheritance) throws FDBSQLException {
    	return super.getAttributes(useInheritance);
    }
    
	/**
	 * Gets localized general messages associated with this drug.
	 * @param category Category of general message to retrieve.
	 * @param useInheritance Use the generic message if not supplied at the branded level.
	 * @return GeneralMessages.
	 */
	public GeneralMessages getMessages(String category, boolean useInheritance) throws FDBSQLException {
		// Without an explicit language the messages are looked up for language ID 1.
		return getMessages(category,useInheritance,1);
	}


	/**
	 * Gets localized messages associated with the desired category.
	 * @param category Category of message to retrieve.
	 * @param useInheritance Use the generic message if not supplied at the branded level.
	 * @param languageID The language to use.
	 * @return GeneralMessages.
	 */
	public GeneralMessages getMessages(String category,boolean useInheritance, long languageID) throws FDBSQLException {
    	// When no message is found for this drug and inheritance is requested, the lookup is
    	// repeated on the parent RoutedDrug, and its result replaces the empty one.
    	verifyLoaded("getMessagea");
    	GeneralMessages retObj = new GeneralMessages(getConnection());
        boolean found = retObj.load(category,getStringID(),getFDBConceptDrugType(), languageID);
        //if not found fall back to generic version if requested
        if (!found && useInheritance) {
        	RoutedDrug dnObj = new RoutedDrug(this);
        	retObj = dnObj.getMessages(category,true,languageID);
        }
        return retObj;
	}

    /**
     * Gets the basic SQL necessary to load a subset of this type
     * @param objCon the connection
     * @param query partial query to add to
     * @throws FDBSQLException
     */
    protected static void getBasicSelect(FDBDataManager objCon, SQLQuery query) throws FDBSQLException {
        // The distinct flag keeps a drug that shares several generic routed dose forms with this
        // one from appearing once per shared link in getEquivalentItems.
        query.setDistinct(true);
        query.selectAppend("fdb_routeddfdrug.*");
        query.selectAppend("fdb_route.abbrev","routeabbrev");
        query.selectAppend("fdb_doseform.abbrev","doseformabbrev");
        query.selectAppend("fdb_doseform.description","doseformdesc");
        query.selectAppend("fdb_drugname.descdisplay","drugname");
        query.selectAppend("fdb_drugname_1.descdisplay","genericdrugname");
        query.buildIStringSelectClause("fdb_route.description","routedesc",objCon);    	
    }
    
    /**
     * get equivalent items
     * @param nameType Name type filter for results.
     * @return RoutedDoseFormDrugs.
     */
    public RoutedDoseFormDrugs getEquivalentItems(FDBDrugNameTypeFilter nameType) throws FDBSQLException, FDBNotAvailableException {
    	return getEquivalentItems(nameType,null);
    }
    
    /**
     * get equivalent items
     * @param nameType Name type filter for results.
     * @param subsetFilter Subset filter for results.
     * @return RoutedDoseFormDrugs.
     */
    public RoutedDoseFormDrugs getEquivalentItems(FDBDrugNameTypeFilter nameType, FilterDrugSubset subsetFilter) throws FDBSQLException, FDBNotAvailableException {
    	return getEquivalentItems(nameType,subsetFilter,1);
    }
    
    public RoutedDoseFormDrugs getEquivalentItems(FDBDrugNameTypeFilter nameType, FilterDrugSubset subsetFilter, long languageID) throws FDBSQLException, FDBNotAvailableException {
    	verifyLoaded("getEquivalentItems");
    	checkStatusCode();
        RoutedDoseFormDrugs retObj = new RoutedDoseFormDrugs(getConnection());
        SQLQuery query = new SQLQuery();
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
        	getBasicSelect(getConnection(),query);
            query.fromAppend("fdb_routeddfdrug");
            query.fromAppend("fdb_route");
            query.fromAppend("fdb_drugname");
            query.fromAppend("fdb_doseform");
            query.fromAppend("fdb_rdfmid_rtdfgenid", "link1");
            query.fromAppend("fdb_rdfmid_rtdfgenid", "link2");
            query.fromAppend("fdb_drugname", "fdb_drugname_1");

            // The two link aliases pair this drug with every other rdfmid that shares a generic
            // routed dose form with it. The drug itself is excluded by the "<>" bind.
            query.whereBind("link1.rdfmid","=",getID());
            query.whereBind("link2.rdfmid","<>",getID());
            query.whereAppend("link1.rtdfgenid = link2.rtdfgenid");
            query.whereAppend("link2.rdfmid = fdb_routeddfdrug.rdfmid");
            query.whereAppend("fdb_routeddfdrug.rtid = fdb_route.rtid");
            query.whereAppend("fdb_routeddfdrug.mnid = fdb_drugname.mnid");
            query.whereAppend("fdb_routeddfdrug.dfid = fdb_doseform.dfid");
            query.whereAppend("fdb_routeddfdrug.genericmnid = fdb_drugname_1.mnid");
            // A null name type, or one whose integer is 0 or less, adds no name-type condition.
            // Otherwise the code is compared as the quoted text of its integer.
            if (nameType != null && nameType.toInt() > 0) query.whereAppend(" fdb_routeddfdrug.nametypecode = '" + nameType.toInt() + "'");
            query.orderByAppend("order by fdb_routeddfdrug.rdfmid");
        }
        else {//generic drug
        	// Generic data builds the equivalence query from the search lookup instead, passing
        	// the language ID used for descriptions.
        	query = RoutedDoseFormGeneric.getRoutedDoseFormGenericsBySearchLookup(this,getConnection(),nameType, getID(),languageID);
        }
        retObj.loadFromQuery(query,subsetFilter,false);
        return retObj;
    }

    /**
     * The searchdesc column exists only when the row came through a search query. Any exception
     * while reading it leaves the override empty, and an empty override never replaces the
     * description.
     */
    private void checkDescriptionOverride(FDBFields flds,String nameTypeCode) {
         String descOverride = "";
         try {   //invoked through search?
             descOverride = flds.getString("searchdesc");
         }
         catch (Exception e) {}
         // Only brand-name and generic name type codes take the search description. Other name
         // types keep the description read from the row.
         if (descOverride.length() > 0 &&
         (m_strNameTypeCode.equals(FDBDrugNameTypeFilter.fdbDNTFBrandName.toCode()) ||
          m_strNameTypeCode.equals(FDBDrugNameTypeFilter.fdbDNTFGeneric.toCode()))) {
                m_strDescription = descOverride;
         }
     }
	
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

	public RoutedDoseFormDrugs getConfusionGroupEntries(FilterDrugSubset subsetFilter) throws FDBNotAvailableException, FDBSQLException {
		return (RoutedDoseFormDrugs)super._getConfusionGroupEntries(subsetFilter);
	}

	/**
	 * Gets the SQLQuery object that will load all objects of this type
	 * @return SQLQuery for loading
	 * @throws FDBSQLException
	 */
	SQLQuery getAllDrugsQuery() throws FDBSQLException {
    	SQLQuery query = new SQLQuery();
        query.selectAppend("select fdb_routeddfdrug.*, fdb_route.abbrev as routeabbrev,");
        query.selectAppend(" fdb_doseform.abbrev as doseformabbrev,");
        query.selectAppend(" fdb_doseform.description as doseformdesc,");
        query.selectAppend(" fdb_drugname.descdisplay as drugname, fdb_drugname_1.descdisplay as genericdrugname");
        query.buildIStringSelectClause("fdb_route.description","routedesc",getConnection());
        query.fromAppend(" from fdb_routeddfdrug, fdb_route, fdb_drugname, fdb_doseform, fdb_drugname fdb_drugname_1");
        query.whereAppend(" fdb_routeddfdrug.rtid = fdb_route.rtid");
        query.whereAppend(" fdb_routeddfdrug.mnid = fdb_drugname.mnid");
        query.whereAppend(" fdb_routeddfdrug.dfid = fdb_doseform.dfid");
        query.whereAppend(" fdb_routeddfdrug.genericmnid = fdb_drugname_1.mnid");
        return query;
    }

    protected void loadFromFields(FDBFields flds) throws FDBSQLException {
        // The tall man fields must be loaded before the name-based branch below, because that
        // branch may replace m_strDescription with getTallManDescription().
        super.loadTallManFromFields(flds);	//need to load the tall man fields before setting the descriptions
        super.loadBaseFields(flds);
        super.loadDoseFlags(flds);

        m_singleDoseRoute = flds.getBoolean("singledoserouteind");
        m_bMedicalDevice = flds.getBoolean("medicaldeviceind");
        m_strRoute = flds.getString("routedesc1");
        m_bSingleIngredient = flds.getBoolean("singleingredientind");
        // These columns exist only in some of the queries that feed this method, for example
        // statuscode and searchdesc come from search lookups. When a column is missing, the field
        // keeps its cleared value instead of failing the load.
        try {m_statusCode = flds.getString("statuscode");} catch (Exception e) {}
        try {setSearchDescription(flds.getString("searchdesc"));} catch (Exception e) {}
        // A missing regioncode column means the row came straight from the table, so the region
        // code is forced to an empty string.
        try {
        	m_regionCode = flds.getString("regioncode");
        }
        catch (Exception e) {	//if loaded directly from table
        	m_regionCode = "";
        }
        m_istrIntlRoute = IString.getIStringFromFields(flds,"routedesc");
        // In name-based data every loaded concept counts as in the current region. The IStrings
        // are built from the single localized strings, because those rows carry no per-language
        // columns.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            inRegion = true;
            m_bClinicalLink = flds.getBoolean("clinicallinkind");
            m_strDescription = flds.getString("descdisplay");
            m_doseForm = flds.getString("doseformdesc");
            m_doseFormAbbrev = flds.getString("doseformabbrev");
            m_doseFormID = flds.getLong("dfid");
            m_drugNameID = flds.getLong("mnid");
            m_strName = flds.getString("drugname");
            m_strFederalLegendCode = flds.getString("reffederallegendcode");
            m_genericDrugID = flds.getLong("genericmnid");
            m_strGenericDrugName = flds.getString("genericdrugname");
            m_bHasEquivPackagedDrugs = flds.getBoolean("hasequivpackageddrugsind");
            m_bHasPackagedDrugs = flds.getBoolean("haspackageddrugsind");
            m_lID = flds.getLong("rdfmid");
            m_strNameTypeCode = flds.getString("nametypecode");
            m_strObsoleteDate = flds.getString("obsoletedate");
            m_bReplaced = flds.getBoolean("replacedindicator");
            m_routedDrugID = flds.getLong("rmid");
            m_lRouteID = flds.getLong("rtid");
            m_strRouteAbbrev = flds.getString("routeabbrev");
            m_lUniqueDispID = flds.getLong("medid_unique");
    
            m_istrIntlDescription = new IString(getConnection(),m_strDescription);
            m_istrIntlName = new IString(getConnection(),m_strName);
            m_istrIntlGenericDrugName = new IString(getConnection(),m_strGenericDrugName);
            m_istrIntlDoseForm = new IString(getConnection(),m_doseForm);
            
			// The tall man swap happens only after m_istrIntlDescription was built from the plain
			// description. The international description therefore keeps the database text, while
			// the localized one shows the tall man form when the connection enables it and the
			// drug has the indicator.
			if (GlobalObjectManager.useTallManForDescriptions(getConnection()))
				if (getTallManInd()) m_strDescription = getTallManDescription();    
        }
        else {
        	// Generic data defaults the name type code to the generic code and only takes
        	// nametypecode when the query selected it. That is why checkDescriptionOverride sees a
        	// code even for direct table loads.
        	inRegion = flds.getBoolean("regionalind");
        	m_strNameTypeCode = FDBDrugNameTypeFilter.fdbDNTFGeneric.toCode();
        	try {m_strNameTypeCode = flds.getString("nametypecode");} catch (Exception e) {}
            //language id is not present in every query
            try {setLanguageID(flds.getLong("languageid"));} catch (Exception e) {}
            m_strDescription = flds.getString("description1");
            // This must run after description1 is read, so that a search description can replace
            // it for brand or generic name types.
            checkDescriptionOverride(flds,m_strNameTypeCode);
            m_bClinicalLink = true;
            m_strRouteAbbrev = flds.getString("routeabbrev");
            m_doseFormID = flds.getLong("gendfid");
            m_doseForm = flds.getString("doseformdesc1");
            // In generic data the drug name ID, the generic drug ID, the name and the generic name
            // all come from the same hicl and genericdrugname1 columns, so the name getters return
            // the generic name.
            m_drugNameID = flds.getLong("hicl");
            m_strFederalLegendCode = flds.getString("rxotccode");
            m_lID = flds.getLong("rtdfgenid");
            m_strName = flds.getString("genericdrugname1");
            m_genericDrugID = flds.getLong("hicl");
            m_strGenericDrugName = flds.getString("genericdrugname1");
            m_routedDrugID = flds.getLong("rtgenid");
            m_lRouteID = flds.getLong("rtid");
            m_istrIntlDescription = IString.getIStringFromFields(flds,"description");
            m_istrIntlDoseForm = IString.getIStringFromFields(flds,"doseformdesc");
            m_istrIntlGenericDrugName = IString.getIStringFromFields(flds,"genericdrugname");
            m_istrIntlName = IString.getIStringFromFields(flds,"genericdrugname");
            m_bHasPackagedDrugs = flds.getBoolean("haspackageddrugsind");
            m_lUniqueDispID = flds.getLong("gcnseqno_unique");
            m_bClinicalLink = true;
            
        }
        // The upgrade flag is only ever set here, and only for a unique ID above 0. clear() is
        // what sets it back to false, and m_load calls clear() before each reload of a loaded
        // instance.
        if (m_lUniqueDispID > 0) {
            m_bCanUpgradeToDispensableDrug = true;
        }
        
    }

	public DTClasses getDuplicateTherapyClasses(boolean loadCustomCategories,String category) throws FDBSQLException,FDBNotAvailableException {
	    checkStatusCode();
		verifyLoaded("getDuplicateTherapyClasses");
		String strDrugID = "";
		// Duplicate therapy keys use "E-" for name-based and "D-" for generic data. getStringID is
		// safe to prefix here only because verifyLoaded already guarantees a non-zero ID.
		if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
			strDrugID = "E-" + getStringID();
		}
		else {
			strDrugID = "D-" + getStringID();
		}
    	DTClasses retObj = new DTClasses(getConnection());
        retObj.loadByDrugID(strDrugID, loadCustomCategories,category);
    	return retObj;
	}
	
	public DTClasses getDuplicateTherapyClasses() throws FDBSQLException, FDBNotAvailableException {
		return getDuplicateTherapyClasses(false,"");
	}

	public DDCMLookupResults getDiseaseContraindications(FDBDDCMSeverityFilter severityFilter) throws FDBSQLException,
			FDBNotAvailableException {
	    checkStatusCode();
	    verifyLoaded("getDiseaseContraindications");
		String strDrugID = "";
		// Disease contraindication keys use the same "E-"/"D-" prefixes as duplicate therapy, but
		// are built from the numeric ID.
		if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
			strDrugID = "E-" + getID();
		}
		else {
			strDrugID = "D-" + getID();
		}
    	DDCMLookupResults retObj = DDCMLookupResults.getInstanceForDrug(getConnection(),getID(),getFDBConceptDrugType(),getDescription(),getIntlDescription(),getTallManDescription());
        retObj.loadByDrugID(strDrugID,severityFilter);
    	return retObj;
	}

	public SIDELookupResults getSideEffects(FDBSIDESeverityFilter severityFilter, FDBSIDEFreqFilter frequencyFilter)
			throws FDBSQLException, FDBNotAvailableException {
	    checkStatusCode();
		verifyLoaded("getSideEffects");
		String strDrugID = "";
		if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
			strDrugID = "E-" + getID();
		}
		else {
			strDrugID = "D-" + getID();
		}
    	SIDELookupResults retObj = SIDELookupResults.getInstanceForDrug(getConnection(),getID(),getDescription(),getIntlDescription(),getFDBConceptDrugType(),getTallManDescription());
        retObj.loadByDrugID(strDrugID,severityFilter,frequencyFilter);
    	return retObj;
	}

    /**
     * Gets the drug interactions applicable to the item
     * @param aFilter Severity of interaction to be retrieved.
     * @param useCustomInteractions Uses custom interactions.
     * @param loadUserCategories Assume drug is also a custom drug.
     * @return DDIMLookupResults.
     */
	public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter,boolean useCustomInteractions,boolean loadUserCategories) throws FDBSQLException, FDBNotAvailableException{
		return getDDIMInteractions(aFilter,useCustomInteractions,loadUserCategories,false,"",false,"");
	}
	
    /**
     * Gets the drug interactions applicable to the item
     * @param aFilter Severity of interaction to be retrieved.
     * @param useCustomInteractions Uses custom interactions.
     * @param loadUserCategories Assume drug is also a custom drug.
     * @param loadCustomStrings Load custom strings.
     * @param customStringCategory Category of custom strings.
     * @param loadCategorizedSeverities Load categorized severities.
     * @param categorizedSeverityCategory Category of categorized severities.
     * @return DDIMLookupResults.
     */
    public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter,boolean useCustomInteractions,boolean loadUserCategories,boolean loadCustomStrings, String customStringCategory, boolean loadCategorizedSeverities, String categorizedSeverityCategory) throws FDBSQLException, FDBNotAvailableException {
    	// Loading is checked first, then the clinical link. A drug without clinical information
    	// fails with FDBNotAvailableException before any status check or query.
    	verifyLoaded("getDDIMInteractions");
        if (!m_bClinicalLink) throw new FDBNotAvailableException(ErrorMessages.noClinicalInfo);
        checkStatusCode();
        Set s = new HashSet();
        String strDrugID = "";
        // In name-based data the drug itself is screened as "D-" plus its ID, and each of its
        // generic routed dose forms joins the set as "F-" plus that generic's ID. For example, ID
        // 123 with generics 7 and 9 gives "D-123" and {"F-7","F-9"}.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            strDrugID = "D-" + getID();
            //the generic routed dose forms of this drug take part in the screening
            RoutedDoseFormGenerics objGenerics = getRoutedDoseFormGenerics(new FilterDrugSubset()); 
            for (int i=0; i<objGenerics.count(); i++) {
                s.add("F-" + objGenerics.item(i).getID());
            }
        }
        else {
            s.add("F-" + getID());
            strDrugID = "C-" + getID();
        }
        DDIMLookupResults retObj = new DDIMLookupResults(getConnection());
        retObj.loadByDrugID(s, strDrugID, aFilter, useCustomInteractions, loadUserCategories, loadCustomStrings,
                customStringCategory, loadCategorizedSeverities, categorizedSeverityCategory);
    	return retObj;
	}
    
    /**
     * Gets drug-food interactions for this drug
     * @param aFilter filter clinical significance to be retrieved
     * @param loadUserCategories Assume drug is also a custom drug
     * @return DFIMLookupResults
     */
    public DFIMLookupResults getDFIMInteractions(FDBDFIMSignificanceFilter aFilter, boolean loadUserCategories) throws FDBSQLException, FDBNotAvailableException  {
    	verifyLoaded("getDFIMInteractions");
        if (!m_bClinicalLink) throw new FDBNotAvailableException(ErrorMessages.noClinicalInfo);
        checkStatusCode();
        String strDrugID = "";
        // Drug-food lookups use the same prefixes as the drug-drug lookup: "D-" for name-based
        // data and "C-" for generic data.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            strDrugID = "D-" + getID();
        }
        else {
            strDrugID = "C-" + getID();
        }
        DFIMLookupResults retObj = new DFIMLookupResults(getConnection());
        retObj.loadByDrugID(aFilter,strDrugID,loadUserCategories);
    	return retObj;
    }

    /**
     * Gets the dispensable drug associated with this item. 
     * @return DispensableDrug if present.
     * @throws FDBNonUniqueIDException if no unique dispensable drug is associated with the item's scope. 
     *     This exception will always be thrown if the getCanUpgradeToDispensableDrug() member returns false.
     */
    public DispensableDrug upgradeToDispensableDrug(String siteID,String setID) throws FDBSQLException,FDBNonUniqueIDException,FDBUnknownIDException,
    																	FDBNotAvailableException{
    	verifyLoaded("upgradeToDispensableDrug");
        DispensableDrug retObj = new DispensableDrug(getConnection());
        // The unique-match flag is checked before any load. Without it the method always throws
        // FDBNonUniqueIDException, which matches getCanUpgradeToDispensableDrug().
        if (!m_bCanUpgradeToDispensableDrug) throw new FDBNonUniqueIDException(FDBConceptDrugType.fdbCDTRoutedDoseFormMedID,FDBConceptDrugType.fdbCDTMedID);
        // m_lUniqueDispID holds a MedID in name-based data and a GCN sequence number in generic
        // data, so the dispensable load type has to follow the same data mode.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            retObj.load(m_lUniqueDispID,FDBDispensableDrugLoadType.fdbDDLTMedID,"",siteID,setID);
        }
        else {
            retObj.load(m_lUniqueDispID,FDBDispensableDrugLoadType.fdbDDLTGCNSeqNo,"",siteID,setID);
        }
        return retObj;
    }

    /** 
     * Loads the routed dose form drug by ID.
     * @param ID The routed dose form drug ID.
     * @param loadType loadType (the generic load type is rejected on name-based data)
     * @throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException
     */
    public void load(long ID,FDBRoutedDoseFormDrugLoadType loadType,String Description,String siteID,String setID) throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException {
    	// The generic load type is rejected up front on name-based data, before any query is
    	// built. The long ID is turned into text for the shared m_load path.
    	if (GlobalObjectManager.isNameBasedConcept(getConnection()) && loadType == FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFGeneric)
    		throw new IllegalArgumentException(ErrorMessages.genericInNameBased);
    	// Loads by ID flag subset members for the given site and set, rather than excluding
    	// non-members.
    	m_load(Long.toString(ID),"",loadType,Description,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false);
    }
    
	/**
	 * Load object by custom category-specific ID.
     * @param ID The Custom ID
     * @param category Category of ID
     * @param Description localized description to use (overrides database)
     * @param siteID The site ID to use for subset filtering.
     * @param setID Set ID to use for subset filtering.
     * @throws FDBSQLException
	 * @throws FDBNotAvailableException
	 * @throws FDBUnknownIDException
	 */
	public void loadByCustomID(String ID,String category,String Description,String siteID,String setID) throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException {
		// Both the custom ID and its category must be non-empty. The load type passed on is null
		// because custom loads resolve through the mapping table instead.
		if (ID.length() == 0) throw new IllegalArgumentException(ErrorMessages.idRequired);
		if (category.length() == 0) throw new IllegalArgumentException(ErrorMessages.categoryRequired);
		m_load(ID,category, null, Description,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),true);
	}	

	/**
	 * Loads internal
	 * @param ID The drug ID or custom CID
	 * @param category custom category
	 * @param loadType loadType (null iff custom ID)
	 * @param description description (empty if not to be set)
	 * @param subsetFilter subset filter
	 * @param customID indicates whether the load is for custom ID lookup (if not it is normal lookup by FDB ID)
	 * @throws FDBSQLException
	 * @throws FDBUnknownIDException
	 * @throws FDBNotAvailableException
	 */
	protected void m_load(String ID,String category, FDBRoutedDoseFormDrugLoadType loadType,String description, FilterDrugSubset subsetFilter, boolean customID) throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException {
        // Reloading an instance that already holds a drug resets every field first, so values from
        // the earlier drug cannot survive into the new one. A fresh instance already has m_lID of
        // 0 from clear(), so it skips the second reset.
        if (m_lID != 0) clear();
        SQLQuery query = null;
        if (customID)
        	query = m_buildLoadSQL(ID,category,null, true);
        else
        	query = m_buildLoadSQL(ID,category,loadType, false);
        // A query that yields no row becomes FDBUnknownIDException carrying the ID as the caller
        // gave it, or as Long.toString produced it.
        if (!loadFromQuery(query,subsetFilter)) throw new FDBUnknownIDException(ID);
        // The supplied description is applied after loadFromQuery because loadFromFields sets
        // m_strDescription from the row and would overwrite it. An empty description keeps the
        // value from the database.
        if (description.length() > 0) {
            m_strDescription = description;
            // In generic data the language ID is set to 0 and the search description is emptied,
            // so nothing derived from the row can override or relabel the description the caller
            // supplied.
            if (!GlobalObjectManager.isNameBasedConcept(getConnection())) {//generic receptive
            	setLanguageID(0);	//description was supplied, so clear the language
                setSearchDescription("");	//and clear the search description so it does not override the supplied one
            }
        }
    }

    /**
     * An empty ID is rejected before any SQL is built. Both load paths pass through here, so
     * neither can query without an ID.
     */
    private SQLQuery m_buildLoadSQL(String ID,String category,FDBRoutedDoseFormDrugLoadType venuLoadType, boolean customID) throws FDBSQLException, FDBNotAvailableException {
        if (ID.length() ==0) throw new IllegalArgumentException(ErrorMessages.idRequired);
        SQLQuery query = new SQLQuery();
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            query.selectAppend("select distinct fdb_routeddfdrug.*, fdb_route.abbrev as routeabbrev,");
            query.selectAppend(" fdb_doseform.abbrev as doseformabbrev,");
            query.selectAppend(" fdb_doseform.description as doseformdesc,");
            query.selectAppend(" fdb_drugname.descdisplay as drugname, fdb_drugname_1.descdisplay as genericdrugname");
            query.buildIStringSelectClause("fdb_route.description","routedesc",getConnection());
            query.fromAppend(" from fdb_routeddfdrug, fdb_route, fdb_drugname, fdb_doseform, fdb_drugname fdb_drugname_1");
            // In name-based data a numeric load filters on rdfmid. The generic load type is
            // refused, and a custom ID is resolved through fdb_custom_drugmapping with the
            // routed-dose-form MedID concept type.
            if (venuLoadType == FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFMedID)
                query.whereAppend(" fdb_routeddfdrug.rdfmid = " + ID);
            else
                if (venuLoadType == FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFGeneric)
                    throw new IllegalArgumentException("Generic load type for international build only.");
                else if (customID){
                    query.fromAppend(", fdb_custom_drugmapping");
                    // Caller-supplied custom IDs and categories go through StringUtil.sqlFilter
                    // before entering the text. The numeric branches receive their ID from
                    // Long.toString in load().
                    query.whereAppend(" fdb_custom_drugmapping.customdrugid = " + StringUtil.sqlFilter(ID));
                    query.whereAppend(" fdb_custom_drugmapping.concepttype = " + FDBConceptDrugType.fdbCDTRoutedDoseFormMedID.toInt());
                    query.whereAppend(" fdb_custom_drugmapping.category = " + StringUtil.sqlFilter(category));
                    query.whereAppend(" fdb_routeddfdrug.rdfmid = fdb_custom_drugmapping.conceptidnumeric");
                }
            query.whereAppend(" fdb_routeddfdrug.rtid = fdb_route.rtid");
            query.whereAppend(" fdb_routeddfdrug.mnid = fdb_drugname.mnid");
            query.whereAppend(" fdb_routeddfdrug.dfid = fdb_doseform.dfid");
            query.whereAppend(" fdb_routeddfdrug.genericmnid = fdb_drugname_1.mnid");
        }
        else {//generic receptive
            query.selectAppend("select fdb_generic_routeddfdrug.*, fdb_route.abbrev as routeabbrev");
            query.buildIStringSelectClause("fdb_genericdoseform.description","doseformdesc",getConnection());
            query.buildIStringSelectClause("fdb_route.description","routedesc",getConnection());
            query.buildIStringSelectClause("fdb_generic_drugname.description","genericdrugname",getConnection());
            query.fromAppend(" from fdb_generic_routeddfdrug, fdb_route, fdb_genericdoseform, fdb_generic_drugname");
            // Generic data refuses the MedID load type with FDBNotAvailableException, whereas
            // name-based data refuses the generic type with IllegalArgumentException.
            if (venuLoadType == FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFMedID)
            	throw new FDBNotAvailableException(ErrorMessages.nonNameBased);
            else if (venuLoadType == FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFGeneric)
                query.whereAppend("  fdb_generic_routeddfdrug.rtdfgenid = " + ID);
            else if (customID){
                query.fromAppend(", fdb_custom_drugmapping");
                query.whereAppend(" fdb_custom_drugmapping.customdrugid = " + StringUtil.sqlFilter(ID));
                query.whereAppend(" fdb_custom_drugmapping.concepttype = " + FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric.toInt());
                query.whereAppend(" fdb_custom_drugmapping.category = " + StringUtil.sqlFilter(category));
                query.whereAppend(" fdb_generic_routeddfdrug.rtdfgenid = fdb_custom_drugmapping.conceptidnumeric");
            }
            query.whereAppend(" fdb_generic_routeddfdrug.rtid = fdb_route.rtid");
            query.whereAppend(" fdb_generic_routeddfdrug.gendfid = fdb_genericdoseform.gendfid");
            query.whereAppend(" fdb_generic_routeddfdrug.hicl = fdb_generic_drugname.hicl");
        }
        return query;
    }

    /**
     * Gets PEM monographs suitable for patient education lookup pertaining to this drug
     * @param version The PEM pack version to search under.
     * @param source The source of the monographs to use.
     * @param quickLoad Quick load flag passed on to the monograph load.
     * @return Monographs
     */
    public Monographs getPEMMonographs(String version, FDBMonographSource source,boolean quickLoad) throws FDBSQLException, FDBNotAvailableException {
    	// Without an explicit language, monographs are loaded for language ID 1.
    	return getPEMMonographs(version,source,1,quickLoad);
    }

    /**
     * Gets PEM monographs suitable for patient education lookup pertaining to this drug
     * @param version The PEM pack version to search under.
     * @param source The source of the monographs to use.
     * @param languageID The language to use.
     * @param quickLoad Quick load flag passed on to the monograph load.
     * @return Monographs
     */    
    public Monographs getPEMMonographs(String version, FDBMonographSource source, long languageID, boolean quickLoad) throws FDBSQLException, FDBNotAvailableException{
        verifyLoaded("getPEMMonographs");
        checkStatusCode();
        Monographs retObj = new Monographs(getConnection());
        // The ID is passed as plain text, so an ID of 0 would appear as "0" rather than the empty
        // string getStringID gives.
        retObj.loadByDrugID(getID() + "",version,source,getFDBConceptDrugType(),languageID,quickLoad);
    	return retObj;
    }

    public GERILookupResults getPrecautionsGeriatric(FDBGERISeverityFilter severityFilter) throws FDBSQLException, FDBNotAvailableException{
        verifyLoaded("RoutedDrug.getPrecautionsGeriatric");
        checkStatusCode();
        GERILookupResults retObj = new GERILookupResults(getConnection());
        // Precaution lookups take the routed dose form MedID in name-based data and the generic
        // routed dose form ID otherwise.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) 
            retObj.loadByRtDfMedID(getID(),severityFilter);
        else 
            retObj.loadByRtDfGenID(getID(),severityFilter);
    	return retObj;
    }

    public LACTLookupResults getPrecautionsLactation(FDBLACTSeverityFilter severityFilter) throws FDBSQLException, FDBNotAvailableException{
        verifyLoaded("RoutedDrug.getPrecautionsLactation");
        checkStatusCode();
        LACTLookupResults retObj = new LACTLookupResults(getConnection());
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) 
            retObj.loadByRtDfMedID(getID(),severityFilter);
        else 
            retObj.loadByRtDfGenID(getID(),severityFilter);
    	return retObj;
    }

    public PEDILookupResults getPrecautionsPediatric(FDBPEDISeverityFilter severityFilter) throws FDBSQLException, FDBNotAvailableException{
        verifyLoaded("RoutedDrug.getPrecautionsPediatric");
        checkStatusCode();
        PEDILookupResults retObj = new PEDILookupResults(getConnection());
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) 
            retObj.loadByRtDfMedID(getID(),severityFilter);
        else 
            retObj.loadByRtDfGenID(getID(),severityFilter);
    	return retObj;
    }

    public PREGLookupResults getPrecautionsPregnancy(FDBPREGSignificanceFilter significanceFilter) throws FDBSQLException, FDBNotAvailableException{
        verifyLoaded("RoutedDrug.getPrecautionsPregnancy");
        checkStatusCode();
        PREGLookupResults retObj = new PREGLookupResults(getConnection());
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) 
            retObj.loadByRtDfMedID(getID(),significanceFilter);
        else 
            retObj.loadByRtDfGenID(getID(),significanceFilter);
    	return retObj;
    }
}
