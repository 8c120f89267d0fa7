/*
 * Represents one routed dose form generic drug concept, identified by a numeric rtdfgenid, and
 * serves as the entry point to the clinical lookups for that concept. m_Load builds a join of
 * fdb_generic_routeddfdrug with the route, generic dose form and generic drug name tables and
 * hands it to the inherited loadFromQuery; loadFromFields then copies one result row into the
 * private fields. Almost every lookup method calls verifyLoaded first, then creates a result
 * object on the same connection and loads it with this concept's ID. That ID is passed as a plain
 * number string or with a "D-", "C-" or "F-" prefix. clear resets the state, and m_Load calls it
 * before reloading an object that already holds an ID.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.HashSet;
import java.util.Set;

/*
Generic version of RoutedDoseFormDrug, without specific difference to generics vs brands
*/
public final class RoutedDoseFormGeneric extends LoadableSubset {
	
/////////////////////////////////////////////////////////////////////////
// Private data
//
	private boolean m_bCanUpgradeToDispensableGeneric;
	/**
	 * Set only by loadFromFields from column description1; clear does not touch it, so it keeps
	 * its last loaded value.
	 */
	private String m_strDescription;
	private String m_doseForm;
	private long m_doseFormID;
	/**
	 * Filled from column hicl, the same column that fills m_genericDrugID.
	 */
	private long m_drugNameID;
	private String m_strFederalLegendCode;
	private long m_genericDrugID;
	private String m_strGenericDrugName;
	private boolean m_bHasEquivPackagedDrugs;
	/**
	 * The rtdfgenid of the loaded row; zero marks an unloaded or cleared object, which getStringID
	 * turns into "" and m_Load uses to decide whether to clear first.
	 */
	private long m_ID;
	/**
	 * The IString fields hold localized text read through IString.getIStringFromFields; clear
	 * replaces three of them with new empty instances, and the others stay as loaded.
	 */
	private IString m_istrIntlDescription;
	private IString m_istrIntlDoseForm;
	private IString m_istrIntlGenericDrugName;
	private IString m_istrIntlName;
	private IString m_istrIntlRoute;
	private boolean m_bMedicalDevice;
	private String m_strName;
	/**
	 * Starts as the generic name type's toInt() text on each row load, and is replaced by the
	 * nametypecode column only when the query selected it.
	 */
	private String nameTypeCode;
	private boolean m_bReplaced;
	private String m_strRoute;
	private String m_strRouteAbbrev;
	/**
	 * The rtgenid of the row; getCustomIndications and getDispensableGenerics key their queries on
	 * this rather than on m_ID.
	 */
	private long m_routedGenericID;
	private long m_lRouteID;
	private boolean m_bSingleIngredient;
	private boolean inRegion;
	/**
	 * Column gcnseqno_unique; a value above zero is the ID that upgradeToDispensableGeneric loads.
	 */
	private long m_lUniqueDispGenID;
	private boolean m_hasPackagedDrugs;
	/**
	 * Gates getDDIMInteractions and getDFIMInteractions; it is false until loadFromFields sets it,
	 * and clear does not reset it.
	 */
	private boolean m_bClinicalLink;
	
	
/////////////////////////////////////////////////////////////////////////
// Protected methods
//
	protected LoadableSubset deriveParentConcept() {
		// The same RoutedGeneric construction serves as the fallback in getMessages when
		// useInheritance is set.
		return new RoutedGeneric(this);
	}
	
	/**
	 * Copies only the connection and three IDs from the dispensable drug, with no query and no
	 * call to clear, so the other fields keep their Java defaults (null strings and IStrings,
	 * zero, false).
	 */
	protected RoutedDoseFormGeneric(DispensableGeneric drug) {
		super(drug.getConnection());
		m_ID = drug.getRoutedDoseFormGenericID();
		m_routedGenericID = drug.getRoutedGenericID();
		m_genericDrugID = drug.getGenericDrugID();
	}

	protected boolean getInactiveIngredientReviewInd() { 
		throw new UnsupportedOperationException();
	}	
	
/////////////////////////////////////////////////////////////////////////
// Public methods
//
	public RoutedDoseFormGeneric() {
		// clear runs even without a connection, so the reset fields start as empty strings, zero
		// and new IStrings rather than null.
		clear();
	}
	
	public RoutedDoseFormGeneric(FDBDataManager objCon) {
		super(objCon);
		clear();
	}
	
/////////////////////////////////////////////////////////////////////////
// LoadableSubset methods
//
	protected boolean isGeneric() {
		return true;
	}
	
	/**
	 * IDs are numeric; getStringID turns m_ID into text for the lookups that take string keys.
	 */
	protected boolean isStringID() {
		return false;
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
	
	public boolean getCanBeDosed() { 
	  return super.getCanBeDosed(); 
	}
	
	protected LoadableSubsets getEmptyCollection() {
		// Collections created through this share this object's connection.
		return new RoutedDoseFormGenerics(getConnection());
	}

	SQLQuery getAllDrugsQuery() throws FDBSQLException {
		throw new RuntimeException("Not implemented yet");
	}
	
	/**
	 * Resets only the fields below and then the superclass state. Description, dose form,
	 * route-generic and generic drug IDs, the single-ingredient, medical-device and clinical-link
	 * flags are left as they were.
	 */
	protected void clear() {
			 m_hasPackagedDrugs = false;
			 m_ID = 0;
			 m_strName = "";
			 m_strRoute = "";
			 m_lRouteID = 0;
			 m_strRouteAbbrev = "";
			 inRegion = false;
			 nameTypeCode = "";
			 m_strFederalLegendCode = "";
			 m_bCanUpgradeToDispensableGeneric = false;
			 m_drugNameID = 0;
			 m_bHasEquivPackagedDrugs = false;	
			 m_strGenericDrugName = "";
			 m_istrIntlGenericDrugName = new IString();
			 m_istrIntlName = new IString();
			 m_istrIntlRoute = new IString(); 	 
		super.clear();
	}
	
	/**
	 * True only after a row whose gcnseqno_unique was above zero; clear sets it back to false.
	 */
	public boolean getCanUpgradeToDispensableGeneric() {
		return m_bCanUpgradeToDispensableGeneric;
	}
	
/////////////////////////////////////////////////////////////////////////
// Object methods
//
	protected FDBRoutedDoseFormDrugLoadType getConceptDrugType() {
		return FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFGeneric;
	}
	
	protected String getStatusCode() {
		throw new RuntimeException("Not Implemented");
	}
	
	protected FDBConceptDrugType getFDBConceptDrugType() {
		// This concept type is what the dose, message, dosing, contraindication and side effect
		// lookups pass along with the ID.
		return FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric;
	}

	public String getDescription() {
		return m_strDescription;
	}

	/**
	 * Text from column doseformdesc1; getIntlGenericDoseForm holds the localized form of the same
	 * alias.
	 */
	public String getGenericDoseForm() {
		return m_doseForm;
	}	
	
	public long getGenericDoseFormID() { 
		return m_doseFormID; 
	}
	
	public IString getIntlGenericDoseForm() {
		return m_istrIntlDoseForm;
	}
	
	/**
	 * Filled from column rtgenid by loadFromFields, or copied from the DispensableGeneric in the
	 * protected constructor.
	 */
	public long getRtGenID() { 
		return m_routedGenericID; 
	} 

	protected long getDrugNameID() {
	  return m_drugNameID;
	}

	/**
	 * Returns the value read from column rxotccode.
	 */
	public String getRxOTCCode() {
	  return m_strFederalLegendCode;
	}	


	/**
	 * Column hicl; getIngredients loads by this value rather than by m_ID.
	 */
	public long getGenericDrugID() {
		return m_genericDrugID;
	}

	public String getGenericDrugName() {
	  return m_strGenericDrugName;
	}	


	
	protected boolean getHasEquivPackagedDrugs() {
		return m_bHasEquivPackagedDrugs;
	}	

	public boolean getHasPackagedDrugs() { 
		return m_hasPackagedDrugs; 
	}

	public long getID() {
		return m_ID;
	}
	
	public boolean getInRegion() { 
		return inRegion;
	}

	public IString getIntlDescription() {
		return m_istrIntlDescription;
	}
	
	public IString getIntlGenericDrugName() {
	  return m_istrIntlGenericDrugName;
	}

	protected IString getIntlName() {
		return m_istrIntlName;
	}

	public IString getIntlRoute() {
	  return m_istrIntlRoute;
	}

	public boolean getMedicalDevice() {
	  return m_bMedicalDevice;
	}

	protected String getName() {
		return m_strName;
	}
	
	public String getNameTypeCode() {
		return nameTypeCode;
	}

	protected boolean getReplaced() {
	  return m_bReplaced;
	}

	public String getRoute() {
	  return m_strRoute;
	}

	public String getRouteAbbrev() {
	  return m_strRouteAbbrev;
	}

	public long getRouteID() {
	  return m_lRouteID;
	}
	
	public boolean getSingleIngredient() {
		return m_bSingleIngredient;
	}
	
	protected String getStringID() {
		// For example, m_ID 0 yields "" and m_ID 12345 yields "12345".
		return (m_ID == 0) ? "" : String.valueOf(m_ID);
	}
	
	public AHFSClassifications getAHFSClassifications() throws FDBSQLException, FDBUnknownIDException {
		return super.m_getAHFSClassifications();
	}

	public FDBClassifications getFDBClassifications() throws FDBSQLException, FDBUnknownIDException {
		return super.m_getFDBClassifications();
	}	

	public CustomClassifications getCustomClassifications(String category) throws FDBSQLException {
		return super.m_getCustomClassifications(category);
	}
	
	public Classifications getClassifications(FDBClassificationsType idType) throws FDBSQLException {
		return super.m_getClassifications(idType);
	}

	public DoseTypes getDoseTypes(FDBDosingModuleType dosing, String category) throws FDBSQLException {
		// Fails through verifyLoaded before any query when nothing is loaded; the result object
		// then loads by string ID and concept type.
		verifyLoaded("getDoseTypes");
		DoseTypes retObj = new DoseTypes(getConnection());
		retObj.loadByID(getStringID(), getFDBConceptDrugType(), dosing, category);
		return retObj;
	}	

	public DoseRoutes getDoseRoutes(FDBDosingModuleType dosing, String category) throws FDBSQLException {
		verifyLoaded("getDoseRoutes");
		// Same pattern as getDoseTypes, only with a DoseRoutes result.
		DoseRoutes retObj = new DoseRoutes(getConnection());
		retObj.loadByID(getStringID(), getFDBConceptDrugType(), dosing, category);
		return retObj;
	}	
	
	public DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays,
		FDBMedicalConditionType condIDType, String indicationDescription, FDBDosingSource dosingSource, String category) throws FDBSQLException {
		verifyLoaded("getDRCDosing");
		// The condition type, description and indication ID go to the constructor, and the
		// indication ID and condition type are passed again to loadByID.
		DRCLookupResults retObj = new DRCLookupResults(getConnection(), condIDType, indicationDescription, indicationID);
		// The long age is narrowed to int by the cast, so an age of 3650 days passes as 3650.
		retObj.loadByID(getStringID(), getFDBConceptDrugType(), doseRoute, doseType, indicationID, condIDType, (int) ageInDays, dosingSource, category);
		return retObj;
	} 	
	
	// getNeoDRCDosing using FDB-only dosing source and no category
	public NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays,
		long GABInWeeks, long weightInGrams, FDBMedicalConditionType condIDType, String indicationDescription)
			throws FDBSQLException {
		// Fills in the FDB-only dosing source and an empty category for the full overload.
		return getNeoDRCDosing(doseRoute, doseType, indicationID, ageInDays, GABInWeeks, weightInGrams, condIDType,
			indicationDescription, FDBDosingSource.fdbDSFDBOnly, "");
	}
	
	public MMLookupResults getMinMaxDosing(long ageInDays) throws FDBSQLException, FDBNotAvailableException {
		// Uses the results-only min/max filter.
		return getMinMaxDosing(ageInDays, FDBMinMaxTypeFilter.fdbMMTFResultsOnly);
	} 
	
	public MMLookupResults getMinMaxDosing(long ageInDays, FDBMinMaxTypeFilter filter) throws FDBSQLException, FDBNotAvailableException {
		verifyLoaded("getMinMaxDosing");
		MMLookupResults retObj = new MMLookupResults(getConnection());
		// Builds the key with getID() + "", so a zero ID would give "0" here where getStringID
		// gives "".
		retObj.loadByDrugID(getID() + "", getFDBConceptDrugType(), ageInDays, filter);
		return retObj;
	}
	
	public NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays,
		long GABInWeeks, long weightInGrams, FDBMedicalConditionType condIDType, String indicationDescription,
		FDBDosingSource dosingSource, String category) throws FDBSQLException {
		verifyLoaded("getNeoDRCDosing");
		NeoDRCLookupResults retObj = new NeoDRCLookupResults(getConnection(), condIDType, indicationID, indicationDescription);
		// The two extra neonatal inputs go onto the result object before loadByID, which then runs
		// with the same arguments getDRCDosing uses.
		retObj.setLoadParameters(GABInWeeks, weightInGrams);
		retObj.loadByID(getStringID(), getFDBConceptDrugType(), doseRoute, doseType, indicationID, condIDType, (int) ageInDays, dosingSource, category);
		return retObj;
	}
	
	// custom indication helper
	public CustomINDMLookupResults getCustomIndications(String category) throws FDBSQLException {
		verifyLoaded("getCustomIndications");
		// The result object is seeded with this concept's numeric ID and both descriptions, but
		// the load itself is keyed by the route-generic ID.
		CustomINDMLookupResults retObj = CustomINDMLookupResults.getInstanceForDrug(
										getConnection(), getID(), getDescription(), getIntlDescription());
		retObj.loadByRtGenID(category, getRtGenID());
		return retObj;
	}
	
	public GeneralAttribute getAttribute(String name, boolean useInheritance) throws FDBSQLException, FDBUnknownIDException {
		return super.getAttribute(name, useInheritance);
	}
	
	public GeneralAttributes getAttributes(boolean useInheritance) throws FDBSQLException {
		return super.getAttributes(useInheritance);
	}
	
	public GeneralMessages getMessages(String category, boolean useInheritance) throws FDBSQLException {
		// Language 1 is the default used by every short overload in this class that takes a
		// language.
		return getMessages(category, useInheritance, 1L);
	}
	
	public GeneralMessages getMessages(String category, boolean useInheritance, long languageID) throws FDBSQLException {
		verifyLoaded("getMessagea");
		GeneralMessages retObj = new GeneralMessages(getConnection());
		// load reports whether any message was found for this concept in the given category and
		// language.
		boolean found = retObj.load(category, getStringID(), getFDBConceptDrugType(), languageID);
		// Only when nothing was found and inheritance is wanted does the lookup move to the
		// parent; otherwise the possibly empty local result is returned.
		if ((!found) && useInheritance) {
			// If not found, try the routed generic...
			RoutedGeneric dnObj = new RoutedGeneric(this);
			// Passes true for inheritance so the parent can keep climbing, and its result replaces
			// the empty local one.
			retObj = dnObj.getMessages(category, true, languageID);
		}
		return retObj;
	}
	
	// This method returns different routed drug objects depending on whether the connection 
	// is for name based or allocated concepts. 
	public RoutedDoseFormDrugs getRoutedDoseFormDrugs() throws FDBSQLException {
		// A null filter and language 1 are passed on to the full overload.
		return getRoutedDoseFormDrugs(null, 1L);
	}
	
	public RoutedDoseFormDrugs getRoutedDoseFormDrugs(FilterDrugSubset subsetFilter) throws FDBSQLException {
		return getRoutedDoseFormDrugs(subsetFilter, 1L);
	}

	public RoutedDoseFormDrugs getRoutedDoseFormDrugs(FilterDrugSubset subsetFilter, long languageID) throws FDBSQLException {
		// Two query shapes follow: the name-based one reaches routed dose form drugs through the
		// fdb_rdfmid_rtdfgenid mapping, and the other reads the generic routed dose form tables
		// and their search names. In the name-based branch the language ID is not used.
		verifyLoaded("RoutedDoseFormGeneric.getRoutedDoseFormDrugs");
		SQLQuery query = new SQLQuery();
		if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
			query.selectAppend("select distinct fdb_routeddfdrug.*, fdb_route.abbrev as routeabbrev,");			    
			query.selectAppend(" fdb_doseform.abbrev as doseformabbrev,");			    
			query.selectAppend(" fdb_doseform.description as doseformdesc,");			    
			// fdb_drugname is joined twice, under its own name and as fdb_drugname_1, so that one
			// row carries both the drug name and the generic drug name.
			query.selectAppend(" fdb_drugname.descdisplay as drugname, fdb_drugname_1.descdisplay as genericdrugname");			    
			query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
			query.fromAppend(" from fdb_routeddfdrug, fdb_route, fdb_doseform, fdb_drugname, fdb_drugname fdb_drugname_1," +
							 " fdb_rdfmid_rtdfgenid");
			// The numeric ID is appended as a bare number, which holds because it is a long.
			query.whereAppend("  fdb_rdfmid_rtdfgenid.rtdfgenid = " + getID());
			query.whereAppend("  fdb_routeddfdrug.rdfmid = fdb_rdfmid_rtdfgenid.rdfmid");
			query.whereAppend("  fdb_routeddfdrug.rtid = fdb_route.rtid");
			query.whereAppend("  fdb_routeddfdrug.dfid = fdb_doseform.dfid");
			query.whereAppend("  fdb_routeddfdrug.mnid = fdb_drugname.mnid");
			query.whereAppend("  fdb_routeddfdrug.genericmnid = fdb_drugname_1.mnid");
			// distinct together with this ordering gives each rdfmid once, in rdfmid order.
			query.orderByAppend(" order by fdb_routeddfdrug.rdfmid");
		} else {
			query.selectAppend("select fdb_generic_routeddfdrug.*, fdb_route.abbrev as routeabbrev," );
			query.selectAppend(" fdb_generic_routeddfdrugsearch.descdisplay as searchdesc," );
			query.selectAppend(" fdb_generic_routeddfdrugsearch.languageid," );
			query.selectAppend(" fdb_generic_routeddfdrugsearch.regioncode," );
			query.selectAppend(" fdb_generic_routeddfdrugsearch.nametypecode" );

			// Each buildIStringSelectClause call adds the localized columns under the given alias
			// for loadFromFields to read back.
			query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", getConnection());
			query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
			query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
			
			query.fromAppend(" from fdb_generic_routeddfdrug, fdb_generic_routeddfdrugsearch, fdb_route, fdb_genericdoseform, fdb_generic_drugname");
			query.whereAppend("  fdb_generic_routeddfdrugsearch.rtdfgenid = " + getID());
			// Filter on language only when a language ID is given.
			if (languageID != 0) {
				query.whereAppend("  fdb_generic_routeddfdrugsearch.languageid = " + languageID);
			}
			query.whereAppend("  fdb_generic_routeddfdrugsearch.rtdfgenid = fdb_generic_routeddfdrug.rtdfgenid");
			query.whereAppend("  fdb_generic_routeddfdrug.rtid = fdb_route.rtid");
			query.whereAppend("  fdb_generic_routeddfdrug.gendfid = fdb_genericdoseform.gendfid");
			query.whereAppend("  fdb_generic_routeddfdrug.hicl = fdb_generic_drugname.hicl");
			// Only search rows carrying the brand name type code are joined, so each rtdfgenid
			// comes back once per matching brand name in the chosen language.
			query.whereAppend("  fdb_generic_routeddfdrugsearch.nametypecode = '" +	          
			                  FDBDrugNameTypeFilter.fdbDNTFBrandName.toCode() + "'");
			query.orderByAppend(" order by fdb_generic_routeddfdrug.rtdfgenid");
		}	
		// The description labels the query and names the method it came from.
		query.setDescription("RoutedDoseFormGeneric.GetRoutedDoseFormDrugs");		
		RoutedDoseFormDrugs retObj = new RoutedDoseFormDrugs(getConnection());
		// The collection applies the optional subset filter while loading; a null filter comes
		// from the shorter overloads.
		retObj.loadFromQuery(query, subsetFilter, false);
		return retObj;
	}

	
	// Builds the search lookup query for routed dose form generics
	protected static SQLQuery getRoutedDoseFormGenericsBySearchLookup(LoadableSubset drug, FDBDataManager objCon, FDBDrugNameTypeFilter
		nameType, long ID, long languageID) throws FDBSQLException {
		// Builds the query but does not run it. The ID argument, not drug's own ID, selects the
		// rows, and unlike getRoutedDoseFormDrugs the language filter is always applied, so a
		// language of 0 matches only rows whose languageid is 0.
		SQLQuery query = new SQLQuery();	
		query.selectAppend("select fdb_generic_routeddfdrug.*, fdb_route.abbrev as routeabbrev," ); 
		query.selectAppend(" fdb_generic_routeddfdrugsearch.descdisplay as searchdesc, ");
		query.selectAppend(" fdb_generic_routeddfdrugsearch.languageid, ");
		query.selectAppend(" fdb_generic_routeddfdrugsearch.regioncode, ");
		query.selectAppend(" fdb_generic_routeddfdrugsearch.nametypecode ");
		query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", objCon);
		query.buildIStringSelectClause("fdb_route.description", "routedesc", objCon);
		query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", objCon);
		
		query.fromAppend(" from fdb_generic_routeddfdrug, fdb_generic_routeddfdrugsearch, fdb_route, fdb_genericdoseform, fdb_generic_drugname");
		query.whereAppend("  fdb_generic_routeddfdrugsearch.rtdfgenid = " + ID);
		query.whereAppend("  fdb_generic_routeddfdrugsearch.languageid = " + languageID);
		query.whereAppend("  fdb_generic_routeddfdrugsearch.rtdfgenid = fdb_generic_routeddfdrug.rtdfgenid");
		query.whereAppend("  fdb_generic_routeddfdrug.rtid = fdb_route.rtid");
		query.whereAppend("  fdb_generic_routeddfdrug.gendfid = fdb_genericdoseform.gendfid");
		query.whereAppend("  fdb_generic_routeddfdrug.hicl = fdb_generic_drugname.hicl");
		// Drops the search row whose display text equals this drug's own description, so only the
		// other names for the same rtdfgenid come back. The description is bound, while the
		// numeric ID and language are appended as bare numbers.
		query.whereBind("fdb_generic_routeddfdrugsearch.descdisplay", "<>", drug.getDescription());

		// A null filter counts the same as both types. A filter whose toInt() returns n yields the
		// quoted condition nametypecode = 'n'.
		if ((nameType == null) || (nameType == FDBDrugNameTypeFilter.fdbDNTFBoth)) 
		// No single name type requested: exclude name type 'S'.
			query.whereAppend(" fdb_generic_routeddfdrugsearch.nametypecode <> 'S'");
		else // only one type
			query.whereAppend(" fdb_generic_routeddfdrugsearch.nametypecode = '" + nameType.toInt() + "'");
		return query;
	}
	
	
/////////////////////////////////////////////////////////////////////////
// Helper methods
//

	protected void loadFromFields(FDBFields flds) throws FDBSQLException {
		// The superclass dose flags and base fields load first, then this class's columns. Plain
		// strings read aliases ending in 1, while IString.getIStringFromFields takes the base
		// alias that the queries passed to buildIStringSelectClause.
		super.loadDoseFlags(flds);
		super.loadBaseFields(flds);
		// m_singleDoseRoute is inherited; getSingleDoseRoute returns it through the superclass.
		m_singleDoseRoute = flds.getBoolean("singledoserouteind");
		m_bMedicalDevice = flds.getBoolean("medicaldeviceind");
		m_strRoute = flds.getString("routedesc1");

		m_bSingleIngredient = flds.getBoolean("singleingredientind");
		m_hasPackagedDrugs = flds.getBoolean("haspackageddrugsind");
		m_istrIntlRoute = IString.getIStringFromFields(flds, "routedesc");
		inRegion = flds.getBoolean("regionalind");
		// Every row loaded through this method enables the interaction lookups.
		m_bClinicalLink = true;
		m_strDescription = flds.getString("description1");
		m_doseFormID = flds.getLong("gendfid");
		m_doseForm = flds.getString("doseformdesc1");
		m_drugNameID = flds.getLong("hicl");    
		m_strFederalLegendCode = flds.getString("rxotccode");
		// The loaded ID drives every later lookup and the clear check in m_Load.
		m_ID = flds.getLong("rtdfgenid");
		// Name and generic drug name come from the same alias, as do the two IStrings below.
		m_strName = flds.getString("genericdrugname1");
		m_genericDrugID = flds.getLong("hicl");

		m_strGenericDrugName = flds.getString("genericdrugname1");
		m_lRouteID = flds.getLong("rtid");
		m_strRouteAbbrev = flds.getString("routeabbrev");
		m_routedGenericID = flds.getLong("rtgenid");
		m_istrIntlDescription = IString.getIStringFromFields(flds, "description");
		m_istrIntlDoseForm = IString.getIStringFromFields(flds, "doseformdesc");
		m_istrIntlGenericDrugName = IString.getIStringFromFields(flds, "genericdrugname");
		m_istrIntlName = IString.getIStringFromFields(flds, "genericdrugname");
		// Default applied before the optional column read, so rows from queries without
		// nametypecode still get a code.
		nameTypeCode = FDBDrugNameTypeFilter.fdbDNTFGeneric.toInt() + "";
		
	    // May not be filled by every query
		try {
			// Any exception from the read keeps the default; the search queries in this class
			// select nametypecode, while m_Load does not name it.
			nameTypeCode = flds.getString("nametypecode");
		} catch (Exception e) {
			// column not present; keep default
		}
		try {
			// searchdesc is an alias only the search queries define; other loads leave the search
			// description unchanged.
			setSearchDescription(flds.getString("searchdesc"));
		} catch (Exception e) {
			// column not present
		}
		// Read on every row load. The flag below is only ever set to true here, and clear is what
		// sets it back to false.
		m_lUniqueDispGenID = flds.getLong("gcnseqno_unique");
		if (m_lUniqueDispGenID > 0) {
			m_bCanUpgradeToDispensableGeneric = true;
		}
	}
	

	public IILookupResults getInactiveIngredients() throws FDBSQLException {
		// Passes the string ID and concept type, with true as the last flag.
		return IILookupResults.getInactiveIngredientsFrom(getConnection(), getStringID(), getFDBConceptDrugType(), true);
	}
	
	public Ingredients getIngredients() throws FDBSQLException, FDBNonUniqueIDException, FDBUnknownIDException {
		// The result object is built before verifyLoaded runs, and the ingredients are keyed by
		// the hicl value.
		Ingredients retObj = new Ingredients(getConnection());
		verifyLoaded("RoutedDoseFormGeneric.getIngredients");	  
		retObj.loadByDrugID(this.getGenericDrugID());	    
		return retObj; 
	}
	
	public DTClasses getDuplicateTherapyClasses(boolean loadCustomCategories, String category) throws FDBSQLException { 
		verifyLoaded("getDuplicateTherapyClasses");
		DTClasses retObj = new DTClasses(getConnection()); 
		// With m_ID 42 the key is "D-42", combined with the custom category options.
		retObj.loadByDrugID("D-" + getStringID(), loadCustomCategories, category); 
		return retObj; 
	}
	
	public DTClasses getDuplicateTherapyClasses() throws FDBSQLException {
		// No custom categories and an empty category.
		return getDuplicateTherapyClasses(false, "");
	}
	
	public DDCMLookupResults getDiseaseContraindications(FDBDDCMSeverityFilter severityFilter) throws FDBSQLException {
		verifyLoaded("getDiseaseContraindications");
		DDCMLookupResults retObj = DDCMLookupResults.getInstanceForDrug(
										getConnection(), getID(), getFDBConceptDrugType(), 
										getDescription(), getIntlDescription(), this.getTallManDescription());
										
		// Same "D-" key form as getDuplicateTherapyClasses, built from getID().
		retObj.loadByDrugID("D-" + getID(), severityFilter);
		return retObj;
	}
	
	public String getSearchDescription() { 
		return super.getSearchDescription();
	}
	
	public SIDELookupResults getSideEffects(FDBSIDESeverityFilter severityFilter, 
		FDBSIDEFreqFilter frequencyFilter) throws FDBSQLException { 
	
		verifyLoaded("getSideEffects");
		// The last argument is an empty string; the load that follows uses the "D-" key like the
		// contraindication lookup.
		SIDELookupResults retObj = SIDELookupResults.getInstanceForDrug(getConnection(), getID(), getDescription(),
				getIntlDescription(), getFDBConceptDrugType(), "");
		retObj.loadByDrugID("D-" + getID(), severityFilter, frequencyFilter);
		return retObj;
	}
	
	/**
	 * Lists dispensable generics that share both this concept's route-generic ID and its generic
	 * dose form ID, each once through distinct, ordered by gcnseqno.
	 */
	public DispensableGenerics getDispensableGenerics(FilterDrugSubset subsetFilter) throws FDBSQLException {
			verifyLoaded("getDispensableDrugs");
			SQLQuery query = new SQLQuery();
			query.selectAppend("select distinct fdb_generic_dispensable.*,");
			query.selectAppend(" fdb_route.abbrev as routeabbrev");
			query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", getConnection());
			query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
			query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
			query.fromAppend(" from fdb_generic_dispensable, fdb_route, fdb_genericdoseform, fdb_generic_drugname");
			query.whereAppend(" fdb_generic_dispensable.rtgenid = " + this.getRtGenID());
			query.whereAppend(" fdb_generic_dispensable.rtid = fdb_route.rtid");
			query.whereAppend(" fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
			query.whereAppend(" fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");
			query.whereAppend(" fdb_generic_dispensable.gendfid = " + this.getGenericDoseFormID());
			query.orderByAppend(" order by fdb_generic_dispensable.gcnseqno");
			DispensableGenerics retObj = new DispensableGenerics(getConnection());
			// The optional subset filter is applied while loading the collection.
			retObj.loadFromQuery(query, subsetFilter, false);
			return retObj;
	}
	
	/**
	Applies the interactions matching the specified severity filter, without loading custom strings
	or categorized severities.
	**/
	public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter, boolean useCustomInteractions,
		boolean loadUserCategories) throws FDBException {
		// Turns off custom strings and categorized severities and passes empty categories.
		return getDDIMInteractions(aFilter, useCustomInteractions, loadUserCategories, false, "", false, "");
	}
	/**
	Applies the interactions matching the specified severity filter.  If useCustomInteractions is
	true, then custom interactions will be applied to this query.  If loadUserCategories is true,
	the user categories for the custom interactions are also loaded.
	**/
	public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter,
												 boolean useCustomInteractions, boolean loadUserCategories,
	                                             boolean loadCustomStrings, String customStringCategory,
	                                             boolean loadCategorizedSeverities, String categorizedSeverityCategory)
								throws FDBSQLException, FDBNotAvailableException {
		verifyLoaded("RoutedDrug.getDDIMInteractions");
		// Refuses before any query when loadFromFields has not set the clinical link.
		if (!m_bClinicalLink) throw new FDBNotAvailableException(ErrorMessages.noClinicalInfo); // no clinical link, so don't attempt
		DDIMLookupResults retObj = new DDIMLookupResults(getConnection());
		Set s = new HashSet();
		// For m_ID 42 the set holds "F-42" and the drug key passed beside it is "C-42".
		s.add("F-" + m_ID);
		retObj.loadByDrugID(s, "C-" + m_ID, aFilter, useCustomInteractions, loadUserCategories,
					loadCustomStrings, customStringCategory, loadCategorizedSeverities, categorizedSeverityCategory);
		return retObj;
	}
	
	public DFIMLookupResults getDFIMInteractions(FDBDFIMSignificanceFilter aFilter, boolean loadUserCategories)
	                                       throws FDBSQLException, FDBNotAvailableException {
		verifyLoaded("RoutedDrug.getDFIMInteractions");
		if (!m_bClinicalLink) throw new FDBNotAvailableException(ErrorMessages.noClinicalInfo); // no clinical link...so don't attempt
		DFIMLookupResults retObj = new DFIMLookupResults(getConnection());
		// Only the "C-" key is used here, for example "C-42".
		retObj.loadByDrugID(aFilter, "C-" + m_ID, loadUserCategories);
		return retObj;
	}
	
	public DispensableGeneric upgradeToDispensableGeneric(String siteID, String setID) throws FDBSQLException,
																		FDBNonUniqueIDException, FDBUnknownIDException {
		verifyLoaded("upgradeToDispensableGeneric");
		// The result object is created before the check, but it is returned only when upgrading is
		// allowed.
		DispensableGeneric retObj = new DispensableGeneric(getConnection());
		if (m_bCanUpgradeToDispensableGeneric) {
			retObj.load(m_lUniqueDispGenID, siteID, setID);
			return retObj;
		} else {
			// Raised when gcnseqno_unique was not above zero; the exception names both concept
			// types.
			throw new FDBNonUniqueIDException(getFDBConceptDrugType(), FDBConceptDrugType.fdbCDTDispensableGeneric);
		}
	}
	
	public void load(long ID) throws FDBSQLException, FDBUnknownIDException {
		// Empty site and set IDs are passed on to the subset filter.
		load(ID, "","");
	}
	
	public void load(long ID, String siteID, String setID) throws FDBSQLException, FDBUnknownIDException {
		// Zero is the unloaded marker, so it is rejected before any query.
		if (ID == 0) throw new IllegalArgumentException(ErrorMessages.idZero);
		m_Load(Long.toString(ID), false, "", siteID, setID);
	}

	public void loadByCustomID(String ID, String category) throws FDBSQLException, FDBUnknownIDException {
		loadByCustomID(ID, category, "", "");
	}
	
	public void loadByCustomID(String ID, String category, String siteID, String setID) throws FDBSQLException, FDBUnknownIDException {
		// A null ID or category would throw NullPointerException from length() before the explicit
		// checks apply.
		if (ID.length()==0) throw new IllegalArgumentException(ErrorMessages.idRequired);
		if (category.length()==0) throw new IllegalArgumentException(ErrorMessages.categoryRequired);
		m_Load(ID, true, category, siteID, setID);
	}
	
    private void m_Load(String ID, boolean vLoadFromCustomID, String vCategory, String siteID, String setID) throws FDBSQLException, FDBUnknownIDException {
		// Clears only when an ID is already held; a fresh object has already been cleared by its
		// constructor.
		if (getID()!=0) { clear(); }
		
		SQLQuery query = new SQLQuery();
		query.selectAppend("select fdb_generic_routeddfdrug.*, fdb_route.abbrev as routeabbrev"); 
		query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", getConnection());
		query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
		query.buildIStringSelectClause("fdb_generic_drugname.description", "drugname", getConnection());
		query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());

		query.fromAppend(" from fdb_generic_routeddfdrug, fdb_route, fdb_genericdoseform, fdb_generic_drugname");
		// A custom ID is resolved through fdb_custom_drugmapping by custom ID, this concept type
		// and category, joining the mapped conceptidnumeric back to rtdfgenid.
		if (vLoadFromCustomID) {
			query.fromAppend(", fdb_custom_drugmapping");
			query.whereAppend("  fdb_custom_drugmapping.customdrugid = " + StringUtil.sqlFilter(ID));
			query.whereAppend("  fdb_custom_drugmapping.concepttype = " + FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric.toInt());
			query.whereAppend("  fdb_custom_drugmapping.category = " + StringUtil.sqlFilter(vCategory));
			query.whereAppend("  fdb_generic_routeddfdrug.rtdfgenid = fdb_custom_drugmapping.conceptidnumeric");
		} else { 
			// On this path the ID is the Long.toString text from load, so it is a bare number.
			query.whereAppend(" fdb_generic_routeddfdrug.rtdfgenid = " + ID);
		}
		query.whereAppend("  fdb_generic_routeddfdrug.rtid = fdb_route.rtid");
		query.whereAppend("  fdb_generic_routeddfdrug.gendfid = fdb_genericdoseform.gendfid");
		query.whereAppend("  fdb_generic_routeddfdrug.hicl = fdb_generic_drugname.hicl");
		
		// loadFromQuery returning false means no row matched; the exception carries the ID as
		// given, custom or numeric.
		if (!loadFromQuery(query, new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID))) { throw new FDBUnknownIDException(ID); }
	}	 
	
	public Monographs getPEMMonographs(String version, FDBMonographSource source, boolean quickLoad) throws FDBSQLException {
		// Language 1 by default.
		return getPEMMonographs(version, source, 1L, quickLoad);
	}
	
	public Monographs getPEMMonographs(String version, FDBMonographSource source, long languageID, boolean quickLoad) throws FDBSQLException {
		verifyLoaded("getPEMMonographs");
		Monographs retObj = new Monographs(getConnection());
		// Passes the concept type explicitly; it is the same value getFDBConceptDrugType returns.
		retObj.loadByDrugID(this.getID() + "", version, source, FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric, languageID, quickLoad);
		return retObj;
	}
	
// PEM Lookups
	public GERILookupResults getPrecautionsGeriatric(FDBGERISeverityFilter severityFilter) throws FDBSQLException, FDBNotAvailableException {
		verifyLoaded("RoutedDrug.getPrecautionsGeriatric");
		GERILookupResults retObj = new GERILookupResults(getConnection());
		// Keyed by the numeric rtdfgenid, the same value getID() returns in the pediatric and
		// pregnancy lookups.
		retObj.loadByRtDfGenID(m_ID, severityFilter);
		return retObj;
	}

	public LACTLookupResults getPrecautionsLactation(FDBLACTSeverityFilter severityFilter) throws FDBSQLException, FDBNotAvailableException {
		verifyLoaded("RoutedDrug.getPrecautionsLactation");
		LACTLookupResults retObj = new LACTLookupResults(getConnection());
		// Same rtdfgenid key and pattern as the geriatric lookup.
		retObj.loadByRtDfGenID(m_ID, severityFilter);
		return retObj;
	}

	public PEDILookupResults getPrecautionsPediatric(FDBPEDISeverityFilter severityFilter) throws FDBSQLException, FDBNotAvailableException {
		verifyLoaded("RoutedDrug.getPrecautionsPediatric");
		PEDILookupResults retObj = new PEDILookupResults(getConnection());
        // Uses getID(), which returns the same field as m_ID above.
        retObj.loadByRtDfGenID(getID(), severityFilter);
		return retObj;
	}

	public PREGLookupResults getPrecautionsPregnancy(FDBPREGSignificanceFilter significanceFilter) throws FDBSQLException, FDBNotAvailableException {
		verifyLoaded("RoutedDrug.getPrecautionsPregnancy");
		PREGLookupResults retObj = new PREGLookupResults(getConnection());
		// Uses a significance filter rather than a severity filter, with the same rtdfgenid key.
		retObj.loadByRtDfGenID(getID(), significanceFilter);
		return retObj;
	}

}
