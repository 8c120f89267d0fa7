/*
 * Represents one dispensable generic drug, keyed by its GCN sequence number, and serves as the
 * entry point for the clinical lookups tied to that key. load and loadByCustomID both go through
 * m_Load, which builds a SQL query over the generic dispensable, route, dose form and drug name
 * tables and hands it to the inherited loadFromQuery. Each result row is read into the fields by
 * loadFromFields. Most lookup methods first call verifyLoaded, then build a fresh result
 * collection on the same connection and pass it the GCN sequence number, the routed generic ID or
 * the generic drug ID, sometimes as a prefixed string key. Numeric strength and volume values are
 * not stored here; they come from a GCNSeqNoDrug helper that clear replaces and loadFromFields
 * fills from the same row.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.HashSet;
import java.util.Set;

/**
 * Drug concept at the dispensable generic level, identified numerically by m_lID; its parent
 * concept is a RoutedDoseFormGeneric built from this object.
 */
public final class DispensableGeneric extends LoadableSubset {
  /**
   * Read from the inactiveingredientreviewind column in loadFromFields and exposed through
   * getInactiveIngredientReviewInd.
   */
  private boolean m_inactiveReviewInd;
  /**
   * Holds the row's tempid column when the query joined the temp table, and otherwise stays 0,
   * because loadFromFields sets it to 0 before trying to read that column.
   */
  private long m_lTemporaryID;
  private String m_strDescription;
  private String m_strGenderSpecificDrugCode;
  private String m_strGenericDoseForm;
  private long m_lGenericDoseFormID;
  private long m_lGenericDrugID;
  private String m_strGenericDrugName;
  /**
   * GCN sequence number, used as the primary key for almost every lookup; 0 means nothing is
   * loaded, and getStringID turns it into an empty string.
   */
  private long m_lID;
  private boolean m_bInRegion;
  private boolean m_hasPackagedDrugs;
  private IString m_istrIntlDescription;
  private IString m_istrIntlGenericDoseForm;
  private IString m_istrIntlGenericDrugName;
  private IString m_istrIntlRoute;
  private boolean m_bMedicalDevice;
  /**
   * Name type of the row that was loaded; it falls back to the generic name type code when the
   * query selected no nametypecode column.
   */
  private String nameTypeCode;
  private String m_strRoute;
  private String m_strRouteAbbrev;
  private long m_lRouteID;
  /**
   * Routed generic ID, which the interaction lookups and custom indications use as their key.
   */
  private long m_routedGenericID;
  private long m_routedDoseFormGenericID;
  private String m_strRxOTCCode;
  private boolean m_bSingleIngredient;
  /**
   * Display strength. loadFromFields overwrites it with the abbreviated form unless the connection
   * is set not to use unit abbreviations.
   */
  private String m_strStrength;
  private String m_strStrengthAbbreviated;
  private IString m_intlStrength;
  private IString m_intlStrengthAbbreviated;
  /**
   * Helper that parses and holds the numeric strength and volume values; clear replaces it so that
   * values from an earlier load do not remain.
   */
  private GCNSeqNoDrug m_GCNSeqNoDrug=new GCNSeqNoDrug(getConnection());

  // CONSTRUCTORS
  /**
   * Creates an empty instance of DispensableGeneric
   * @param objCon FDBDataManager to set up the connection for the new object
   */
  public DispensableGeneric(FDBDataManager objCon) {
    // clear runs after the base constructor so that every field starts from its empty default on
    // this connection.
    super(objCon);
    clear();
  }

  /**
   * Builds an instance with no connection passed in, then resets the fields through clear.
   */
  public DispensableGeneric() {
    clear();
  }

  /**
   * Copies only the identifiers from the manufactured drug, and runs no query. The delegated
   * constructor calls clear first, so these assignments survive, while descriptions and other
   * fields stay at their empty defaults until a load.
   */
  protected DispensableGeneric(final ManufacturedDrug drug) {
    this(drug.getConnection());

    m_lID = drug.getGCNSeqNo();

    m_routedDoseFormGenericID = drug.getRoutedDoseFormGenericID();
    m_routedGenericID = drug.getRoutedGenericID();
    m_lGenericDrugID = drug.getGenericDrugID();
  }

  /**
   * Same as the ManufacturedDrug constructor: it takes over the GCN sequence number and the routed
   * and generic IDs of the regional packaged drug without loading anything.
   */
  protected DispensableGeneric(final RegionalPackagedDrug drug) {
    this(drug.getConnection());

    m_lID = drug.getGCNSeqNo();

    m_routedDoseFormGenericID = drug.getRoutedDoseFormGenericID();
    m_routedGenericID = drug.getRoutedGenericID();
    m_lGenericDrugID = drug.getGenericDrugID();
  }

  public ManufacturedDrugs getManufacturedDrugs() throws FDBSQLException {
    return getManufacturedDrugs(null);
  }

  public ManufacturedDrugs getManufacturedDrugs(FilterDrugSubset subsetFilter) throws FDBSQLException {
    return getManufacturedDrugs(subsetFilter, null);
  }

  /**
   * Loads manufactured drugs that share this GCN sequence number, passing both filters through;
   * the null argument and the trailing 1 go to loadByGCNSeqNo unchanged.
   */
  public ManufacturedDrugs getManufacturedDrugs(FilterDrugSubset subsetFilter, FilterExternalProperty externalPropertyFilter) throws FDBSQLException {
    ManufacturedDrugs retObj = new ManufacturedDrugs(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(),null,subsetFilter,externalPropertyFilter,1);
    return retObj;
  }

  /**
   * Gives the base class an empty DispensableGenerics collection on the same connection, for
   * building lists of this concept type.
   */
  protected LoadableSubsets getEmptyCollection() {
    return new DispensableGenerics(getConnection());
  }

  /**
   * Taken from the GCNSeqNoDrug helper; before loadFromFields has run, the helper is the fresh
   * instance that clear created.
   */
  public double getStrengthNumeric() {
    return m_GCNSeqNoDrug.getStrengthNumeric();
  }

  public double getStrengthNumericAbbreviated() {
    return m_GCNSeqNoDrug.getStrengthNumericAbbreviated();
  }

  public String getStrengthNumericUnits() {
    return m_GCNSeqNoDrug.getStrengthNumericUnits();
  }

  /**
   * Filled from the strength1 column in loadFromFields.
   */
  public final String getStrengthAbbreviated() {
    return m_strStrengthAbbreviated;
  }

  public final IString getIntlStrengthAbbreviated(){
    return m_intlStrengthAbbreviated;
  }
  /**
   * Taken from the helper that loadFromFields fills from the same row.
   */
  public final String getStrengthNumericUnitsAbbreviated(){
    return m_GCNSeqNoDrug.getStrengthNumericUnitsAbbreviated();
  }
  public final String getVolumeNumericUnitsAbbreviated(){
    return m_GCNSeqNoDrug.getVolumeNumericUnitsAbbreviated();
  }
  public double getVolumeNumeric() {
    return m_GCNSeqNoDrug.getVolumeNumeric();
  }

  public double getVolumeNumericAbbreviated() {
    return m_GCNSeqNoDrug.getVolumeNumericAbbreviated();
  }

  public String getVolumeNumericUnits() {
    return m_GCNSeqNoDrug.getVolumeNumericUnits();
  }

  /**
   * Forwards to the base implementation unchanged.
   */
  public boolean getSingleDoseRoute() {
    return super.getSingleDoseRoute();
  }

  public boolean getSingleDoseRouteNeo() {
    return super.getSingleDoseRouteNeo();
  }

  /**
   * Tells the base class that this concept is a generic.
   */
  protected boolean isGeneric() {
    return true;
  }

  protected long getGCNSeqNo(){
    return m_lID;
  }

  /**
   * false means this concept's identifier is numeric (m_lID) rather than a string.
   */
  protected boolean isStringID() {
    return false;
  }

  public boolean getHasPackagedDrugs() {
    return m_hasPackagedDrugs;
  }

  /**
   * Example: m_lID 4521 gives "4521", and 0 gives "" rather than "0". This string is the key for
   * inactive ingredients, messages and DRC dosing.
   */
  protected String getStringID() {
    return m_lID==0L ? "" : Long.toString(m_lID);
  }

  /**
   * Parent concept used by the base class; it is built directly from this object's fields without
   * a query.
   */
  protected LoadableSubset deriveParentConcept() {
    return new RoutedDoseFormGeneric(this);
  }

  protected String getStatusCode() {
    throw new java.lang.RuntimeException("Not Implemented");
  }

  /**
   * Concept type that this class passes to the lookups which need to know the drug level, such as
   * messages, dosing and inactive ingredients.
   */
  protected FDBConceptDrugType getFDBConceptDrugType(){
    return FDBConceptDrugType.fdbCDTDispensableGeneric;
  }

  public String getDescription() {
    return m_strDescription;
  }

  public String getGenderSpecificDrugCode() {
    return m_strGenderSpecificDrugCode;
  }

  public String getGenericDoseForm() {
    return m_strGenericDoseForm;
  }

  public long getGenericDoseFormID() {
    return m_lGenericDoseFormID;
  }
  public long getGenericDrugID() {
    return m_lGenericDrugID;
  }
  public String getGenericDrugName() {
    return m_strGenericDrugName;
  }

  public RegionalPackagedDrugs getRegionalPackagedDrugs() throws FDBSQLException {
    return getRegionalPackagedDrugs(null);
  }

  public RegionalPackagedDrugs getRegionalPackagedDrugs(FilterDrugSubset subsetFilter) throws FDBSQLException {
    return getRegionalPackagedDrugs(subsetFilter, null);
  }

  /**
   * Loads regional packaged drugs by GCN sequence number, with an empty string ID, a 0 second ID
   * and an empty FilterCodes, so the GCN sequence number is the only key given.
   */
  public RegionalPackagedDrugs getRegionalPackagedDrugs(FilterDrugSubset subsetFilter, FilterExternalProperty externalPropertyFilter) throws FDBSQLException {

    RegionalPackagedDrugs retObj = new RegionalPackagedDrugs(getConnection());
    retObj.loadFromID("", getGCNSeqNo(), 0L, new FilterCodes(), subsetFilter, externalPropertyFilter, 1);
    return retObj;


  }

  /**
   * Looks up ingredients by the generic drug ID (the hicl column), not by the GCN sequence number,
   * so every generic sharing that hicl value gets the same ingredient list.
   */
  public Ingredients getIngredients() throws FDBSQLException, FDBNonUniqueIDException, FDBUnknownIDException{
    verifyLoaded("RoutedDoseFormGeneric.getIngredients");
    Ingredients retObj = new Ingredients(getConnection());
    retObj.loadByDrugID(this.getGenericDrugID());
    return retObj;
  }

  /**
   * Loads ingredient strengths keyed by the GCN sequence number after checking that a record is
   * loaded.
   */
  public IngredientStrengths getIngredientStrengths() throws FDBSQLException,FDBNotAvailableException{
    verifyLoaded("getIngredientStrengths");
    IngredientStrengths rtn= new IngredientStrengths(getConnection());
    rtn.loadByGCNSeqNo(this.getGCNSeqNo());
    return rtn;
  }

  public long getID() {
    return m_lID;
  }

  /**
   * Makes no verifyLoaded call; on an unloaded object, getStringID passes an empty key to the
   * lookup.
   */
  public IILookupResults getInactiveIngredients() throws FDBSQLException {
        return IILookupResults.getInactiveIngredientsFrom(getConnection(), getStringID(), getFDBConceptDrugType(), true);
    }

    public boolean getInRegion() {
    return m_bInRegion;
  }

  SQLQuery getAllDrugsQuery() throws FDBSQLException {
    throw new java.lang.RuntimeException("Not implemented yet");
  }

  /**
   * Delegates to the base class's AHFS classification lookup for this concept.
   */
  public AHFSClassifications getAHFSClassifications() throws FDBSQLException, FDBUnknownIDException{
    return super.m_getAHFSClassifications();
  }

  public FDBClassifications getFDBClassifications() throws FDBSQLException, FDBUnknownIDException{
    return super.m_getFDBClassifications();
  }

  public CustomClassifications getCustomClassifications(String category) throws FDBSQLException{
    return super.m_getCustomClassifications(category);
  }

  /**
   * Generic entry point that delegates to the base lookup for the given classification type.
   */
  public Classifications getClassifications(FDBClassificationsType idType)throws FDBSQLException{
    return super.m_getClassifications(idType);
  }

  /**
   * Multilingual description, built in loadFromFields from the description columns through
   * IString.getIStringFromFields.
   */
  public IString getIntlDescription() {
    return m_istrIntlDescription;
  }

  public IString getIntlGenericDoseForm() {
    return m_istrIntlGenericDoseForm;
  }

  public IString getIntlGenericDrugName() {
    return m_istrIntlGenericDrugName;
  }

  public IString getIntlRoute() {
    return m_istrIntlRoute;
  }

  public IString getIntlStrength() {
    return m_intlStrength;
  }

  public boolean getMedicalDevice() {
    return m_bMedicalDevice;
  }

  /**
   * Either the nametypecode value from the search table or the generic name type fallback that
   * loadFromFields set.
   */
  public String getNameTypeCode() {
    return nameTypeCode;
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

  /**
   * Set either by loadFromFields from rtdfgenid or by the constructors that copy from a related
   * drug.
   */
  public long getRoutedDoseFormGenericID() {
    return m_routedDoseFormGenericID;
  }

  public long getRoutedGenericID(){
    return m_routedGenericID;
  }

  public String getRxOTCCode() {
    return m_strRxOTCCode;
  }

  public String getSearchDescription() {
    return super.getSearchDescription();
  }

  public boolean getSingleIngredient() {
    return m_bSingleIngredient;
  }

  public String getStrength() {
    return m_strStrength;
  }

  public long getTemporaryID() {
    return m_lTemporaryID;
  }

  /**
   * Convenience overload that turns off custom strings and categorized severities and passes empty
   * category names.
   */
  public DDIMLookupResults getDDIMInteractions( FDBDDIMSeverityFilter aFilter, boolean useCustomInteractions,  boolean loadUserCategories)
                                      throws FDBException {
      return getDDIMInteractions( aFilter,  useCustomInteractions,   loadUserCategories, false, "", false, "");
  }


  /**
   * Builds two differently prefixed keys: the GCN sequence number goes into a set as "E-" plus the
   * ID, and the routed generic ID is passed as "A-" plus the ID. Example: m_lID 4521 with routed
   * generic ID 88 gives the set {"E-4521"} and the key "A-88". The remaining flags and categories
   * are passed to loadByDrugID unchanged.
   */
  public DDIMLookupResults getDDIMInteractions( FDBDDIMSeverityFilter aFilter, boolean useCustomInteractions,  boolean loadUserCategories, boolean loadCustomStrings,
                                      String customStringCategory, boolean loadCategorizedSeverities, String categorizedSeverityCategory)
                                      throws FDBException{
    verifyLoaded("getDDIMInteractions");
    DDIMLookupResults retObj = new DDIMLookupResults(getConnection());
    Set s = new HashSet();
    s.add("E-" + m_lID);
    retObj.loadByDrugID(s, "A-" + getRoutedGenericID(),  aFilter, useCustomInteractions, loadUserCategories, loadCustomStrings, customStringCategory, loadCategorizedSeverities, categorizedSeverityCategory);
    return retObj;

  }

  /**
   * Drug-food interactions are keyed only by the routed generic ID with the "A-" prefix, so every
   * dispensable generic under the same routed generic gets the same results.
   */
  public DFIMLookupResults getDFIMInteractions ( FDBDFIMSignificanceFilter aFilter, boolean loadUserCategories) throws
      FDBSQLException {
    verifyLoaded("getDFIMInteractions");
    DFIMLookupResults retObj = new DFIMLookupResults(getConnection());
    retObj.loadByDrugID(aFilter, "A-" + getRoutedGenericID(), loadUserCategories);
    return retObj;
  }

  /**
   * Loads label warning vendor codes keyed by the GCN sequence number after the load check.
   */
  public PLWVendorCodes getLabelWarningVendorCodes() throws FDBSQLException {
    verifyLoaded("getLabelWarningVendorCodes");
    PLWVendorCodes retObj = new PLWVendorCodes(getConnection());
    retObj.loadFromGCNSeqNo(this.getGCNSeqNo());
    return retObj;
  }

// NATIVE NAME BASED METHODS--------------------------------------------------------------------------------------------------------------------

  /**
   * Returns a PackagedDrugs for the generic.
   * @param subsetFilter Specifies the subsets to limit the results by.
   * @throws FDBSQLException
   * @throws FDBNotAvailableException
   * @return A PackagedDrugs for the generic.
   */
  public PackagedDrugs getPackagedDrugs(FilterDrugSubset subsetFilter) throws FDBSQLException,FDBNotAvailableException {
    return getPackagedDrugs(subsetFilter, null);
  }
  
  /**
   * Returns a PackagedDrugs for the generic.
   * @param subsetFilter Specifies the subsets to limit the results by.
   * @param externalPropertyFilter Specifies the external properties and values to limit the results by.
   * @throws FDBSQLException
   * @throws FDBNotAvailableException
   * @return A PackagedDrugs for the generic.
   */
  public PackagedDrugs getPackagedDrugs(FilterDrugSubset subsetFilter, FilterExternalProperty externalPropertyFilter) throws FDBSQLException,FDBNotAvailableException {

    // The name-based check comes before verifyLoaded, so a connection that is not name based fails
    // with FDBNotAvailableException even when no record is loaded.
    boolean blnLoadByNameConcept = GlobalObjectManager.isNameBasedConcept(getConnection());

    if (!blnLoadByNameConcept) {
        throw new FDBNotAvailableException(ErrorMessages.nonNameBased);
    }

    verifyLoaded("getEquivalentPackagedDrugs");

    PackagedDrugs retObj= new PackagedDrugs(getConnection());
    // Both filters, which may be null, are passed to the GCN sequence number lookup unchanged.
    retObj.loadFromGCNSeqNo(this.getGCNSeqNo(), subsetFilter, externalPropertyFilter);
    return retObj;


  }


  /**
   * Uses language ID 1 by default.
   */
  public Monograph getPEMMonograph(String version, FDBMonographSource source) throws FDBSQLException, FDBUnknownIDException {
    return getPEMMonograph(version, source, 1L);
  }
  public Monograph getPEMMonograph(String version, FDBMonographSource monographSource, long languageID) throws FDBSQLException, FDBUnknownIDException {
    verifyLoaded("getPEMMonograph");
    Monograph retObj = new  Monograph(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), version, monographSource, languageID);
    return retObj;
  }

  /**
   * Defaults the return type to fdbMCTFDBDX.
   */
  public INDMLookupResults getIndications(FDBINDMLabeledFilter labeledFilter) throws FDBSQLException {
    return getIndications(labeledFilter, FDBMedicalConditionType.fdbMCTFDBDX);
  }

  /**
   * An empty version is replaced by a fixed default before it is turned into a language ID; a null
   * version throws NullPointerException at length().
   */
  public PLWLookupResults getLabelWarnings(String version) throws FDBSQLException {
    if (version.length() == 0) {
      version = "FDB-CE";
    }

    // The language lookup is delegated to getIntlLabelWarnings, which is where the load check
    // happens.
    return getIntlLabelWarnings(Language.getLanguageIDFromPCVersion(version));
  }

  
  public PLWLookupResults getIntlLabelWarnings(long langID) throws FDBSQLException {
    verifyLoaded("getLabelWarnings");
    PLWLookupResults retObj = new PLWLookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), langID);
    return retObj;
  }

  /**
   * Defaults to results-only output; the age is passed on unchanged.
   */
  public MMLookupResults getMinMaxDosing(long ageInDays) throws FDBSQLException, FDBNotAvailableException {
    return getMinMaxDosing(ageInDays, FDBMinMaxTypeFilter.fdbMMTFResultsOnly);
  }

  public MMLookupResults getMinMaxDosing(long ageInDays, FDBMinMaxTypeFilter filter) throws FDBSQLException {

    verifyLoaded("getMinMaxDosing");
    MMLookupResults retObj = new  MMLookupResults(getConnection());

    // The GCN sequence number goes in as text, for example 4521 becomes "4521", together with the
    // dispensable generic concept type.
    retObj.loadByDrugID(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric, ageInDays, filter);

    return retObj;

  }

  /**
   * Defaults the condition ID type to fdbMCTDXID with an empty indication description.
   */
  public POEMLookupResults getCommonOrders(String doseRoute, String doseType, String medCondID, long ageInDays) throws FDBException {

    return getCommonOrders(doseRoute, doseType, medCondID, FDBMedicalConditionType.fdbMCTDXID, "", ageInDays);

  }

  
	/**
	 * The condition ID type goes both to the result constructor and to the load call, so the two
	 * always agree.
	 */
	public POEMLookupResults getCommonOrders(String doseRoute, String doseType, String medCondID, FDBMedicalConditionType condIDType, String indicationDesc, long ageInDays) throws FDBSQLException {
		verifyLoaded("getCommonOrders");

		POEMLookupResults retObj = new POEMLookupResults(getConnection(), condIDType);
		retObj.loadCommonByGCNSeqNo(getGCNSeqNo(), doseRoute, doseType, medCondID,
				condIDType, indicationDesc, ageInDays);

		return retObj;

	}

  /**
   * Each precaution method (geriatric, lactation, pediatric, pregnancy) follows the same steps:
   * check the load, create an empty result on this connection, and load it by GCN sequence number
   * with the given filter.
   */
  public GERILookupResults getPrecautionsGeriatric(FDBGERISeverityFilter severityFilter) throws FDBSQLException,
      FDBNotAvailableException {
    verifyLoaded("getPrecautionsGeriatric");
    GERILookupResults retObj = new GERILookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), severityFilter);
    return retObj;
  }

  public LACTLookupResults getPrecautionsLactation(FDBLACTSeverityFilter SeverityFilter) throws FDBSQLException,
      FDBNotAvailableException {
    verifyLoaded("getPrecautionsLactation");
    LACTLookupResults retObj = new LACTLookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), SeverityFilter);
    return retObj;
  }

  public PEDILookupResults getPrecautionsPediatric(FDBPEDISeverityFilter SeverityFilter) throws FDBSQLException,
      FDBNotAvailableException {
    verifyLoaded("getPrecautionsPediatric");
    PEDILookupResults retObj = new PEDILookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), SeverityFilter);
    return retObj;
  }

  public PREGLookupResults getPrecautionsPregnancy(FDBPREGSignificanceFilter SignificanceFilter) throws FDBSQLException,
      FDBNotAvailableException {
    verifyLoaded("getPrecautionsPregnancy");
    PREGLookupResults retObj = new PREGLookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), SignificanceFilter);
    return retObj;
  }

  /**
   * The result is first tied to this drug's ID, descriptions and concept type, then loaded with
   * the "B-" key; for example, GCN sequence number 4521 is looked up as "B-4521".
   */
  public SIDELookupResults getSideEffects(FDBSIDESeverityFilter severityFilter, FDBSIDEFreqFilter frequencyFilter) throws FDBSQLException {

    verifyLoaded("getSideEffects");
    SIDELookupResults retObj = SIDELookupResults.getInstanceForDrug(getConnection(), getID(), getDescription(), getIntlDescription(), getFDBConceptDrugType(), "");
    retObj.loadByDrugID("B-" + getGCNSeqNo(), severityFilter, frequencyFilter);
    return retObj;

  }

  /**
   * Passes the inherited tall-man description along with the plain and multilingual descriptions,
   * then loads by GCN sequence number with the labeled filter.
   */
  public INDMLookupResults getIndications(FDBINDMLabeledFilter labeledFilter, FDBMedicalConditionType returnType) throws FDBSQLException {

    verifyLoaded("getIndications");
    INDMLookupResults retObj = INDMLookupResults.getInstanceForDrug(getConnection(), getGCNSeqNo(), getDescription(), getFDBConceptDrugType(), returnType, getIntlDescription(),
            this.m_tallManDescription);
    retObj.loadByGCNSeqNo(getGCNSeqNo(), labeledFilter);
    return retObj;

  }

  /**
   * The load check runs before the version is turned into a language ID; getIntlCounselingMessages
   * checks again.
   */
  public PCMLookupResults getCounselingMessages(String version) throws FDBSQLException {
    verifyLoaded("getCounselingMessages");
    return getIntlCounselingMessages(Language.getLanguageIDFromPCVersion(version));
  }

  public PCMLookupResults getIntlCounselingMessages(long languageID) throws FDBSQLException {
    verifyLoaded("getCounselingMessages");

    PCMLookupResults retObj = new PCMLookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), languageID);
    return retObj;

  }

  /**
   * Tied to this drug's descriptions, including the tall-man form, and loaded with the "B-"
   * prefixed GCN sequence number key.
   */
  public DDCMLookupResults getDiseaseContraindications(FDBDDCMSeverityFilter severityFilter) throws FDBSQLException {

    verifyLoaded("getDiseaseContraindications");
    DDCMLookupResults retObj = DDCMLookupResults.getInstanceForDrug(getConnection(), getGCNSeqNo(), FDBConceptDrugType.fdbCDTDispensableGeneric, getDescription(), getIntlDescription(),
                                                                    getTallManDescription());
    retObj.loadByDrugID("B-" + getGCNSeqNo(), severityFilter);
    return retObj;
  }

  /**
   * Defaults to no subset filter and language ID 1.
   */
  public DispensableDrugs getDispensableDrugs()throws FDBSQLException {
  	return getDispensableDrugs(null, 1L);
  }

  
  public DispensableDrugs getDispensableDrugs(FilterDrugSubset subsetFilter)throws FDBSQLException {
  	return getDispensableDrugs(subsetFilter, 1L);
  }
  
  
  /**
   * Builds one of two queries depending on whether the connection is name based, and then loads
   * the matching dispensable drugs. DISTINCT removes duplicate rows that the joins can produce.
   * Building the query runs nothing, so calling verifyLoaded after setDistinct still stops the
   * method before any database access.
   */
  public DispensableDrugs getDispensableDrugs(FilterDrugSubset subsetFilter, long languageID) throws FDBSQLException {

    SQLQuery query = new SQLQuery();
    query.setDescription("DispensableGeneric.getDispensableDrugs");
    query.setDistinct(true);

    verifyLoaded("getDispensableDrugs");
    if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
      // Name-based path: fdb_dispensable rows with their route, dose form, drug name and generic
      // drug name.
      query.selectAppend("fdb_dispensable.*");
      query.selectAppend("fdb_route.abbrev", "routeabbrev");
      query.selectAppend("fdb_doseform.abbrev", "doseformabbrev");
      query.selectAppend("fdb_doseform.description", "doseformdesc");
      query.selectAppend("fdb_drugname.descdisplay", "drugname");
      query.selectAppend("fdb_drugname_1.descdisplay","genericdrugname");

      query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection()) ;

      query.fromAppend("fdb_dispensable");
      query.fromAppend("fdb_route");
      query.fromAppend("fdb_drugname");
      query.fromAppend("fdb_doseform");
      // fdb_drugname is joined a second time under the alias fdb_drugname_1, so that the drug's
      // own name (mnid) and its generic name (genericmnid) come from separate rows.
      query.fromAppend("fdb_drugname", "fdb_drugname_1");

      query.whereBind("fdb_dispensable.gcnseqno", "=", getID());
      query.whereAppend("fdb_dispensable.rtid = fdb_route.rtid");
      query.whereAppend("fdb_dispensable.mnid = fdb_drugname.mnid");
      query.whereAppend("fdb_dispensable.dfid = fdb_doseform.dfid");
      query.whereAppend("fdb_dispensable.genericmnid = fdb_drugname_1.mnid");
      
      query.orderByAppend("fdb_dispensable.medid");

    }
    else {
      // Path for connections that are not name based: generic dispensable rows joined to their
      // search names, with multilingual dose form, drug name and route descriptions.
      query.selectAppend("fdb_generic_dispensable.*");
      query.selectAppend("fdb_route.abbrev as routeabbrev");
      query.selectAppend("fdb_generic_dispsearch.descdisplay as searchdesc");
      query.selectAppend("fdb_generic_dispsearch.languageid");
      query.selectAppend("fdb_generic_dispsearch.nametypecode");
      query.selectAppend("fdb_generic_dispsearch.regioncode");
      query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", getConnection());
      query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
      query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());

      query.fromAppend("fdb_generic_dispensable");
      query.fromAppend("fdb_generic_dispsearch");
      query.fromAppend("fdb_route");
      query.fromAppend("fdb_genericdoseform");
      query.fromAppend("fdb_generic_drugname");

      query.whereBind("fdb_generic_dispsearch.gcnseqno", "=", getID());

      // A language ID of 0 means no language filter, so rows in every language are returned.
      if(languageID!=0){
      	query.whereBind("fdb_generic_dispsearch.languageid", "=", languageID);
      }
      
      query.whereAppend("fdb_generic_dispsearch.gcnseqno = fdb_generic_dispensable.gcnseqno");
      query.whereAppend("fdb_generic_dispensable.rtid = fdb_route.rtid");
      query.whereAppend("fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
      query.whereAppend("fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");
      // Only search rows of the brand name type are kept.
      query.whereBind("fdb_generic_dispsearch.nametypecode", "=",FDBDrugNameTypeFilter.fdbDNTFBrandName.toCode());

      query.orderByAppend("fdb_generic_dispensable.gcnseqno");

    }

    DispensableDrugs objResults = new DispensableDrugs(getConnection());
    // The subset filter, which may be null, and the false flag go to loadFromQuery unchanged.
    objResults.loadFromQuery(query, subsetFilter, false);
    return objResults;

  }

  // RESOURCE BASED NON-UNIFIED METHODS------------------------------------------

  public CustomINDMLookupResults getCustomIndications(String category) throws FDBSQLException {
    // Custom indications are keyed by the routed generic ID within the given category, not by the
    // GCN sequence number.
    verifyLoaded("getCustomIndications");
    CustomINDMLookupResults retObj = CustomINDMLookupResults.getInstanceForDrug(getConnection(), getID(), getDescription(), getIntlDescription());
    retObj.loadByRtGenID(category, getRoutedGenericID());
    return retObj;
  }

  /**
   * Forwards to the base attribute lookup, which honours useInheritance.
   */
  public GeneralAttribute getAttribute(String name, boolean useInheritance) throws FDBSQLException, FDBUnknownIDException {
      return super.getAttribute(name,useInheritance);
  }

  public GeneralAttributes getAttributes(boolean useInheritance) throws FDBSQLException {
      return super.getAttributes(useInheritance);
  }

  public GeneralMessages getMessages(String category, boolean useInheritance) throws FDBSQLException {
      // Uses language ID 1 by default.
      return getMessages(category,useInheritance,1);
  }

  /**
   * Looks for messages stored against this concept's string ID. If none are found and
   * useInheritance is true, it asks a RoutedDoseFormGeneric built from this object, again with
   * inheritance on, and returns that result instead. If none are found and inheritance is off, the
   * empty collection from the first attempt is returned.
   */
  public GeneralMessages getMessages(String category, boolean useInheritance, long languageID) throws FDBSQLException {
    boolean found;
    GeneralMessages retObj;
    verifyLoaded("getMessagea");
    retObj = new GeneralMessages(getConnection());

    found = retObj.load(category, getStringID(), getFDBConceptDrugType(), languageID);
    if (!found) {
      if (useInheritance) {
        RoutedDoseFormGeneric dnObj = new RoutedDoseFormGeneric(this );
        retObj = dnObj.getMessages(category , true, languageID);
      }
    }
    return retObj;
  }

  public DTClasses getDuplicateTherapyClasses(boolean loadCustomCategories, String category) throws FDBSQLException {

    verifyLoaded("getDuplicateTherapyClasses");
    DTClasses retObj = new  DTClasses(getConnection());
    // Uses the "B-" key form; for example, ID 4521 becomes "B-4521".
    retObj.loadByDrugID("B-" + getID(), loadCustomCategories, category);
    return retObj;

  }

  /**
   * Loads no custom categories and passes an empty category.
   */
  public DTClasses getDuplicateTherapyClasses() throws FDBSQLException {

    return getDuplicateTherapyClasses(false, "");
  }

  /**
   * Builds, but does not run, a query for the other search names of the generic identified by ID
   * in one language. The description the drug shows now is excluded. A null name type or
   * fdbDNTFBoth keeps every name type except "S". Any other filter keeps only rows whose code
   * equals toInt() as text; for example, a filter whose toInt() is 2 matches "2".
   */
  protected static SQLQuery getDispensableGenericsBySearchLookup(LoadableSubset drug,FDBDataManager objCon, FDBDrugNameTypeFilter nameType, long ID, long languageID)
      throws FDBSQLException {

    SQLQuery query=new SQLQuery();
    query.setDescription("DispensableGeneric.getDispensableGenericsBySearchLookup");

    query.selectAppend("fdb_generic_dispensable.*");
    query.selectAppend("fdb_route.abbrev", "routeabbrev");
    query.selectAppend("fdb_generic_dispsearch.descdisplay", "searchdesc");
    query.selectAppend("fdb_generic_dispsearch.languageid");
    query.selectAppend("fdb_generic_dispsearch.nametypecode");
    query.selectAppend("fdb_generic_dispsearch.regioncode");

    query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", objCon);
    query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", objCon);
    query.buildIStringSelectClause("fdb_route.description", "routedesc", objCon);

    query.fromAppend("fdb_generic_dispensable");
    query.fromAppend("fdb_generic_dispsearch");
    query.fromAppend("fdb_route");
    query.fromAppend("fdb_genericdoseform");
    query.fromAppend("fdb_generic_drugname");

    query.whereBind("fdb_generic_dispsearch.gcnseqno", "=", ID);
    // Unlike getDispensableDrugs, this always binds the language, so a languageID of 0 only
    // matches rows stored with language 0.
    query.whereBind("fdb_generic_dispsearch.languageid", "=", languageID);
    query.whereAppend("fdb_generic_dispsearch.gcnseqno = fdb_generic_dispensable.gcnseqno");
    query.whereAppend("fdb_generic_dispensable.rtid = fdb_route.rtid");
    query.whereAppend("fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
    query.whereAppend("fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");
    query.whereBind("fdb_generic_dispsearch.descdisplay", "<>", drug.getDescription());

    if (nameType == null || nameType == FDBDrugNameTypeFilter.fdbDNTFBoth) {
        query.whereBind("fdb_generic_dispsearch.nametypecode", "<>", "S");
    }
    else {
    	query.whereBind("fdb_generic_dispsearch.nametypecode", "=", nameType.toInt() + "");
    }

    return query;
  }

  /**
   * Resets every field this class keeps to an empty default and then calls the base clear last.
   * The empty strings and empty IStrings mean that getters on an unloaded object return empty
   * values, not null.
   */
  protected void clear() {
		// A new helper on the current connection, so numeric strength and volume from an earlier
		// row are dropped.
		m_GCNSeqNoDrug = new GCNSeqNoDrug(getConnection());
		m_strDescription = "";
    m_strGenderSpecificDrugCode = "";
    m_strGenericDoseForm = "";
    m_lGenericDoseFormID = 0L;
    m_lGenericDrugID= 0L;
    m_strGenericDrugName="";
		m_hasPackagedDrugs = false;
    m_lID = 0L;
    m_bInRegion = false;
    m_istrIntlDescription = new IString();
    m_istrIntlGenericDoseForm = new IString();
    m_istrIntlGenericDrugName = new IString();
    m_istrIntlRoute = new IString();
    m_bMedicalDevice = false;
    nameTypeCode = "";
    m_strRoute = "";
    m_strRouteAbbrev = "";
    m_lRouteID = 0L;
    m_routedGenericID = 0L;
    m_strRxOTCCode = "";
    m_bSingleIngredient = false;
    m_strStrength ="";
    super.clear();
  }


  /**
   * Loads by numeric GCN sequence number, with a subset filter that flags membership for the given
   * site and set; an ID of 0 is rejected by m_Load.
   */
  public void load(long ID,String siteID, String setID) throws FDBSQLException, FDBUnknownIDException {
    m_Load(Long.toString(ID), "", false,   new FilterDrugSubset( FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID ));

  }

  /**
   * Rejects an empty ID or category before any query is built; a null argument throws
   * NullPointerException at length().
   */
  public void loadByCustomID(String ID, String category, String siteID, String setID) throws FDBSQLException, FDBUnknownIDException {

    if (ID.length() == 0) {
      throw new IllegalArgumentException(ErrorMessages.idRequired);
    }
    if (category.length() == 0) {
      throw new IllegalArgumentException(ErrorMessages.categoryRequired);
    }
    m_Load(ID, category, true, new FilterDrugSubset( FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID ));
  }

  
  /**
   * Shared load path. It rejects "" and "0", clears the object only when a record is already
   * loaded, builds the joins common to both paths, and then adds either a custom mapping lookup or
   * a direct ID lookup. It throws FDBUnknownIDException carrying the given ID when loadFromQuery
   * finds nothing.
   */
  private void m_Load(String vID, String category, boolean vblnLoadFromCustomID,FilterDrugSubset vobjSubsetFilter) throws FDBSQLException,
      FDBUnknownIDException {

    if (vID.length() == 0 || vID.equals("0")) {
      throw new IllegalArgumentException(ErrorMessages.idRequired);
    }

    SQLQuery query = new SQLQuery();
	query.setDescription("DispensableGeneric.m_Load");

    // Skipping clear on a fresh object avoids resetting it twice; the constructors have already
    // cleared it.
    if (this.m_lID != 0L) {
      clear();
    }

    query.selectAppend("fdb_generic_dispensable.*");
    

    query.selectAppend("fdb_route.abbrev", "routeabbrev");


    query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc",getConnection());
    query.buildIStringSelectClause("fdb_route.description", "routedesc",getConnection());
    query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname",getConnection());
 

    query.fromAppend("fdb_generic_dispensable");
    query.fromAppend("fdb_route");
    query.fromAppend("fdb_genericdoseform");
    query.fromAppend("fdb_generic_drugname");

    // Custom path: the custom drug ID and category are matched in fdb_custom_drugmapping for this
    // concept type, and the mapped numeric concept ID is joined to gcnseqno.
    if (vblnLoadFromCustomID) {
      query.fromAppend("fdb_custom_drugmapping");

      query.whereBind("fdb_custom_drugmapping.customdrugid", "=", vID);
      query.whereBind("fdb_custom_drugmapping.category", "=", category);
      query.whereBind("fdb_custom_drugmapping.concepttype", "=", getFDBConceptDrugType().toInt());
      query.whereAppend("fdb_generic_dispensable.gcnseqno = fdb_custom_drugmapping.conceptidnumeric");



    }
    else {
      // A non-numeric vID throws NumberFormatException here. A positive value is bound as the GCN
      // sequence number; any other value is treated as a temporary ID.
      if (Long.parseLong(vID) > 0) {
        query.whereBind("fdb_generic_dispensable.gcnseqno", "=", new Long(vID));

      }
      else{
    	  // Example: load(-5, ...) reaches this branch with vID "-5", and the temp table is joined
    	  // on gcnseqno with the condition tempid = -5. vID got here only after Long.parseLong
    	  // accepted it, so it is numeric text.
    	  query.linkInTable("fdb_generic_dispensable_temp.tempid", "fdb_generic_dispensable_temp",
                  "fdb_generic_dispensable_temp.gcnseqno = fdb_generic_dispensable.gcnseqno",
                  "fdb_generic_dispensable_temp.tempid = " + vID);
      }
    }

    // These joins apply to both paths and tie each dispensable row to its route, generic dose form
    // and generic drug name.
    query.whereAppend("fdb_generic_dispensable.rtid = fdb_route.rtid");
    query.whereAppend("fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
    query.whereAppend("fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");

    // loadFromQuery applies the subset filter; a false result means no row matched, which is
    // reported as an unknown ID.
    if (!loadFromQuery(query,  vobjSubsetFilter)) {
      throw new FDBUnknownIDException(vID);
    }

  }




  public final boolean getInactiveIngredientReviewInd() {
    return m_inactiveReviewInd;
  }

  /**
   * Fills the fields from one result row: first the numeric helper, then the base fields and dose
   * flags, then this class's columns. Columns with a "1" suffix, such as description1, give the
   * plain string, while IString.getIStringFromFields with the base name builds the multilingual
   * value. Optional columns are read inside try blocks, so rows from queries without them still
   * load.
   */
  protected void loadFromFields(FDBFields flds) throws FDBSQLException {
	  m_GCNSeqNoDrug.loadFromFields(flds);
	  
	  super.loadBaseFields(flds);
	  super.loadDoseFlags(flds);

    m_inactiveReviewInd=flds.getBoolean("inactiveingredientreviewind");
    m_strDescription = flds.getString("description1");
    m_strGenericDoseForm = flds.getString("doseformdesc1");
    m_strGenderSpecificDrugCode = flds.getString("genderspecificdrugcode");
    m_lGenericDoseFormID = flds.getLong("gendfid");
    m_lGenericDrugID = flds.getLong("hicl");
    m_hasPackagedDrugs = flds.getBoolean("haspackageddrugsind");
    m_strGenericDrugName = flds.getString("genericdrugname1");
    m_lID = flds.getLong("gcnseqno");
    m_bInRegion = flds.getBoolean("regionalind");
    m_bMedicalDevice = flds.getBoolean("medicaldeviceind");
    m_strRoute = flds.getString("routedesc1");
    m_strRouteAbbrev = flds.getString("routeabbrev");
    m_lRouteID = flds.getLong("rtid");
    m_routedDoseFormGenericID = flds.getLong("rtdfgenid");
    m_routedGenericID = flds.getLong("rtgenid");
    m_strRxOTCCode = flds.getString("rxotccode");
    m_bSingleIngredient = flds.getBoolean("singleingredientind");
    m_strStrength = flds.getString("safestrength1");
    m_strStrengthAbbreviated = flds.getString("strength1");
    m_intlStrength=IString.getIStringFromFields(flds, "safestrength");
    m_intlStrengthAbbreviated=IString.getIStringFromFields(flds, "strength");

    // tempid is only present when the query joined the temp table. If it is missing, the exception
    // is swallowed and m_lTemporaryID stays 0.
    m_lTemporaryID = 0L;
    try {
      m_lTemporaryID = flds.getLong("tempid");
    }catch(Exception e){}

    // nameTypeCode is set to the generic name type first, so a failed read of nametypecode leaves
    // that default in place.
    nameTypeCode=FDBDrugNameTypeFilter.fdbDNTFGeneric.toInt()+"";
    try {
    	nameTypeCode = flds.getString("nametypecode");
    }catch(Exception e){}
    // searchdesc exists only in queries that join the search table; without it, the search
    // description keeps whatever value it had before.
    try {
    	setSearchDescription(flds.getString("searchdesc"));
     }catch(Exception e){}

    m_istrIntlDescription = IString.getIStringFromFields(flds,"description");
    m_istrIntlGenericDoseForm = IString.getIStringFromFields(flds,"doseformdesc");
    m_istrIntlGenericDrugName = IString.getIStringFromFields(flds,"genericdrugname");
    m_istrIntlRoute =IString.getIStringFromFields(flds,"routedesc");

    // By default the abbreviated strength replaces the full one in both the plain and the
    // multilingual form. For example, with abbreviations allowed, getStrength returns the
    // strength1 value instead of safestrength1.
    if(!GlobalObjectManager.doNotUseUnitAbbreviations(getConnection())) {
    	m_strStrength = m_strStrengthAbbreviated;
    	m_intlStrength=m_intlStrengthAbbreviated;
    }

  }


 
  /**
   * Uses the fdbMCTDXID condition type and an empty indication description, with the dosing source
   * given and an empty category.
   */
  public DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays,
                                       FDBDosingSource source)
                                       throws FDBSQLException  {
    return getDRCDosing(doseRoute, doseType, indicationID, ageInDays,
                        FDBMedicalConditionType.fdbMCTDXID, "", source, "");
  }
  
	  /**
	   * Uses only the source named fdbDSFDBOnly, with the fdbMCTDXID condition type and empty
	   * description and category.
	   */
	  public DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays)
									     throws FDBSQLException  {
	    return getDRCDosing(doseRoute, doseType, indicationID, ageInDays,
	                        FDBMedicalConditionType.fdbMCTDXID, "", FDBDosingSource.fdbDSFDBOnly, "");
	  }

  public DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays,
                                       FDBMedicalConditionType indType, String indicationDescription)
                                       throws FDBSQLException  {
    return getDRCDosing(doseRoute, doseType, indicationID, ageInDays,indType, indicationDescription, FDBDosingSource.fdbDSFDBOnly, "");
  }

  public DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays, FDBDosingSource source, String category)
                                       throws FDBSQLException  {

    return getDRCDosing(doseRoute, doseType, indicationID, ageInDays,
                        FDBMedicalConditionType.fdbMCTDXID, "", source, category);
  }

  /**
   * Defaults to the DRC dosing module with an empty category.
   */
  public DoseRoutes getDoseRoutes() throws FDBSQLException {
    return getDoseRoutes(FDBDosingModuleType.fdbDMTDRC, "");
  }

  public DoseTypes getDoseTypes() throws FDBSQLException {
    return getDoseTypes(FDBDosingModuleType.fdbDMTDRC, "");
  }

  public DoseTypes getDoseTypes(FDBDosingModuleType dosing, String category) throws FDBSQLException {
    verifyLoaded("getDoseTypes");
    DoseTypes retObj = new DoseTypes(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), dosing, category);
    return retObj;
  }

  public DoseRoutes getDoseRoutes(FDBDosingModuleType dosing, String category) throws FDBSQLException {
    verifyLoaded("getDoseRoutes");

    DoseRoutes retObj = new DoseRoutes(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), dosing, category);
    return retObj;
  }

  /**
   * Loads the default order string keyed by the GCN sequence number after the load check.
   */
  public POEMOrderString getDefaultOrder() throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getDefaultOrder");

    POEMOrderString retObj = new  POEMOrderString(getConnection());

    retObj.loadDefaultByGCNSeqNo(getGCNSeqNo());

    return retObj;
  }

  /**
   * The result object is built before verifyLoaded, but no query runs until loadByID. The key is
   * getStringID, so an unloaded object would pass "". ageInDays is narrowed to int, so it passes
   * unchanged only while it fits in int range.
   */
  public DRCLookupResults getDRCDosing(String doseRoute, String doseType, String medCondID, long ageInDays,
                                       FDBMedicalConditionType condIDType, String indicationDescription,
                                       FDBDosingSource dosingSource, String category) throws FDBSQLException {
    DRCLookupResults retObj = new  DRCLookupResults(getConnection(), condIDType, indicationDescription, medCondID);
    verifyLoaded("getDRCDosing");
    retObj.loadByID(this.getStringID(), this.getFDBConceptDrugType(), doseRoute, doseType, medCondID, condIDType, (int)
                    ageInDays, dosingSource, category);

    return retObj;

  }

  /**
   * Defaults to the fdbDSFDBOnly dosing source with an empty category.
   */
  public NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays,
                                          long GABInWeeks, long weightInGrams, FDBMedicalConditionType condIDType,
                                          String indicationDescription)
                                          throws FDBSQLException {
      return getNeoDRCDosing(doseRoute, doseType, indicationID, ageInDays, GABInWeeks, weightInGrams,
                       condIDType, indicationDescription, FDBDosingSource.fdbDSFDBOnly, "");
  }

  /**
   * Gestational age and weight are set before loadByID so that the load can use them. The ID is
   * built as getGCNSeqNo() plus "", so 0 becomes "0" rather than the "" that getStringID would
   * give.
   */
  public NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType, String indicationID,long ageInDays, long GABInWeeks, long weightInGrams, FDBMedicalConditionType condIDType,String indicationDescription,  FDBDosingSource dosingSource, String category)
                                        throws FDBSQLException {
    verifyLoaded("getNeoDRCDosing");
    NeoDRCLookupResults retObj = new NeoDRCLookupResults(getConnection(), condIDType, indicationID, indicationDescription);
    retObj.setLoadParameters(GABInWeeks, weightInGrams);
    retObj.loadByID(this.getGCNSeqNo() + "", this.getFDBConceptDrugType(), doseRoute, doseType, indicationID, condIDType, (int) ageInDays, dosingSource, category);
    return retObj;
  }
}
