/*
 * Represents one generic drug given by one route, loaded from a database row and used as the
 * starting point for clinical lookups. The load methods pass an ID, or a custom ID and category,
 * to m_Load, which builds an SQL query and hands it to the inherited loadFromQuery, while
 * loadFromFields copies one result row into the fields. Many public methods call verifyLoaded
 * first, then create a results object on the same connection and pass it this drug's ID as a
 * number, as getStringID text or as "A-" plus the ID, together with the concept type from
 * getFDBConceptDrugType. The upgrade methods rely on unique child IDs captured during loading, and
 * the collection methods build join queries keyed on the ID.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.HashSet;
import java.util.Set;

public final class RoutedGeneric
  extends LoadableSubset
{
  /**
   * Set to true in loadFromFields only when gcnseqno_unique is above zero, and set back to false
   * by clear(); upgradeToDispensableGeneric throws while it is false.
   */
  private boolean m_bCanUpgradeToDispensableGeneric;
  /**
   * Set to true in loadFromFields only when rtdfgenid_unique is above zero, and cleared by
   * clear(); it gates upgradeToRoutedDoseFormGeneric.
   */
  private boolean m_bCanUpgradeToRoutedDoseFormGeneric;
  private String m_strDescription;
  private long m_lGenericDrugID;
  private String m_strGenericDrugName;
  private long m_lID;
  private boolean m_bInRegion;
  private IString m_istrIntlDescription;
  private IString m_istrIntlGenericDrugName;
  private IString m_istrIntlRoute;
  private boolean m_bMedicalDevice;
  private String m_strRoute;
  private String m_strRouteAbbrev;
  private long m_lRouteID;
  /**
   * Taken from the optional tempid column when the row has one; otherwise it stays at its earlier
   * value, set from a negative m_lID in loadFromFields or reset to 0 by clear().
   */
  private long m_temporaryID;
  private String m_strRxOTCCode;
  private boolean m_hasPackagedDrugs;
  private boolean m_bSingleIngredient;
  /**
   * ID of the single dispensable generic below this drug, read from gcnseqno_unique; zero or less
   * means there is no single one to upgrade to.
   */
  private long m_lUniqueDispGenID;
  /**
   * ID of the single routed dose form generic below this drug, read from rtdfgenid_unique; it is
   * used only when the matching flag is true.
   */
  private long m_lUniqueRoutedDoseFormGenID;
  /**
   * Holds the nametypecode column when the query selected it, otherwise the generic name type code
   * written as text.
   */
  private String nameTypeCode;

  /**
   * Runs clear() so the strings and IStrings start as empty values rather than null.
   */
  public RoutedGeneric() {
    clear();
  }

  public RoutedGeneric(FDBDataManager objCon) {
    super(objCon);

    clear();
  }

  protected boolean getInactiveIngredientReviewInd() {
    throw new UnsupportedOperationException();
  }

  /**
   * Copies only the routed generic ID and the generic drug ID from the dose-form drug and does not
   * call clear(). The other fields keep Java defaults: null strings and IStrings, false flags and
   * zero numbers.
   */
  protected RoutedGeneric(RoutedDoseFormGeneric drug) {
    super(drug.getConnection());
    this.m_lID = drug.getRtGenID();
    this.m_lGenericDrugID = drug.getGenericDrugID();
  }

  public boolean getCanUpgradeToDispensableGeneric() {
    return this.m_bCanUpgradeToDispensableGeneric;
  }

  /**
   * The results object is created before verifyLoaded runs, so it is built even when the call then
   * fails. The (int) cast keeps only the low 32 bits of ageInDays, so values above
   * Integer.MAX_VALUE wrap around.
   */
  public DRCLookupResults getDRCDosing(String doseRoute, String doseType, String medCondID, long ageInDays, FDBMedicalConditionType condIDType, String indicationDescription, FDBDosingSource dosingSource, String category)
    throws FDBSQLException
  {
    DRCLookupResults retObj = new DRCLookupResults(getConnection(), condIDType, indicationDescription, medCondID);

    verifyLoaded("getDRCDosing");

    retObj.loadByID(getStringID(), getFDBConceptDrugType(), doseRoute, doseType, medCondID, condIDType, (int)ageInDays, dosingSource, category);

    return retObj;
  }

  /**
   * Delegates with the FDB-only dosing source and an empty category.
   */
  public NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays, long GABInWeeks, long weightInGrams, FDBMedicalConditionType condIDType, String indicationDescription)
    throws FDBSQLException
  {
    return getNeoDRCDosing(doseRoute, doseType, indicationID, ageInDays, GABInWeeks, weightInGrams, condIDType, indicationDescription, FDBDosingSource.fdbDSFDBOnly, "");
  }

  /**
   * Supplies a RoutedGenerics collection on this drug's connection wherever the base class needs
   * an empty collection of this concept.
   */
  protected LoadableSubsets getEmptyCollection()
  {
    return new RoutedGenerics(getConnection());
  }

  /**
   * Gestational age in weeks and weight in grams go to the results through setLoadParameters
   * before loadByID is called. Age in days is narrowed to int in the same way as in getDRCDosing.
   */
  public NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays, long GABInWeeks, long weightInGrams, FDBMedicalConditionType condIDType, String indicationDescription, FDBDosingSource dosingSource, String category)
    throws FDBSQLException
  {
    verifyLoaded("getNeoDRCDosing");

    NeoDRCLookupResults retObj = new NeoDRCLookupResults(getConnection(), condIDType, indicationID, indicationDescription);

    retObj.setLoadParameters(GABInWeeks, weightInGrams);

    retObj.loadByID(getStringID(), getFDBConceptDrugType(), doseRoute, doseType, indicationID, condIDType, (int)ageInDays, dosingSource, category);

    return retObj;
  }

  protected String getStatusCode()
  {
    throw new RuntimeException("Not Implemented");
  }

  public boolean getCanUpgradeToRoutedDoseFormGeneric() {
    return this.m_bCanUpgradeToRoutedDoseFormGeneric;
  }

  public String getDescription() {
    return this.m_strDescription;
  }
  public long getGenericDrugID() {
    return this.m_lGenericDrugID;
  }
  public String getGenericDrugName() {
    return this.m_strGenericDrugName;
  }

  public long getTemporaryID() {
    return this.m_temporaryID;
  }

  public long getID() {
    return this.m_lID;
  }
  public boolean getInRegion() {
    return this.m_bInRegion;
  }
  public IString getIntlDescription() {
    return this.m_istrIntlDescription;
  }
  public IString getIntlGenericDrugName() {
    return this.m_istrIntlGenericDrugName;
  }
  public IString getIntlRoute() {
    return this.m_istrIntlRoute;
  }
  public boolean getMedicalDevice() {
    return this.m_bMedicalDevice;
  }
  public String getRoute() {
    return this.m_strRoute;
  }
  public String getRouteAbbrev() {
    return this.m_strRouteAbbrev;
  }
  public long getRouteID() {
    return this.m_lRouteID;
  }
  public String getRxOTCCode() {
    return this.m_strRxOTCCode;
  }
  public String getSearchDescription() {
    return super.getSearchDescription();
  }
  public boolean getSingleIngredient() {
    return this.m_bSingleIngredient;
  }

  public String getNameTypeCode() {
    return this.nameTypeCode;
  }

  protected LoadableSubset deriveParentConcept() {
    return new GenericDrug(this);
  }
  protected boolean isGeneric() {
    return true;
  }
  protected boolean isStringID() {
    return false;
  }

  /**
   * An ID of 0 gives the empty string and any other ID gives its decimal text, for example 1234
   * gives "1234" and a temporary ID of -5 gives "-5".
   */
  protected String getStringID()
  {
    return this.m_lID == 0L ? "" : Long.toString(this.m_lID);
  }

  protected FDBConceptDrugType getFDBConceptDrugType() {
    return FDBConceptDrugType.fdbCDTRoutedGeneric;
  }

  /**
   * Keyed on the generic drug ID and the route ID stored by loadFromFields. There is no
   * verifyLoaded call, so on an unloaded object both values are 0.
   */
  public GenericDoseForms getGenericDoseForms()
    throws FDBSQLException
  {
    GenericDoseForms retObj = new GenericDoseForms(getConnection());
    retObj.loadFromRouteID(getGenericDrugID(), getRouteID());
    return retObj;
  }

  /**
   * This and the next three classification methods pass straight through to the LoadableSubset
   * implementations and add no loaded-state check of their own.
   */
  public AHFSClassifications getAHFSClassifications()
    throws FDBSQLException, FDBUnknownIDException
  {
    return super.m_getAHFSClassifications();
  }

  public FDBClassifications getFDBClassifications()
    throws FDBSQLException, FDBUnknownIDException
  {
    return super.m_getFDBClassifications();
  }

  public CustomClassifications getCustomClassifications(String category)
    throws FDBSQLException
  {
    return super.m_getCustomClassifications(category);
  }

  public Classifications getClassifications(FDBClassificationsType idType)
    throws FDBSQLException
  {
    return super.m_getClassifications(idType);
  }

  /**
   * Dose types and dose routes are looked up by the string ID and the routed-generic concept type,
   * filtered by dosing module and category.
   */
  public DoseTypes getDoseTypes(FDBDosingModuleType dosing, String category)
    throws FDBSQLException
  {
    verifyLoaded("getDoseTypes");

    DoseTypes retObj = new DoseTypes(getConnection());
    retObj.loadByID(getStringID(), getFDBConceptDrugType(), dosing, category);

    return retObj;
  }
  
  public DoseRoutes getDoseRoutes(FDBDosingModuleType dosing, String category)
    throws FDBSQLException
  {
    verifyLoaded("getDoseRoutes");

    DoseRoutes retObj = new DoseRoutes(getConnection());
    retObj.loadByID(getStringID(), getFDBConceptDrugType(), dosing, category);

    return retObj;
  }

  /**
   * Uses the results-only filter by default.
   */
  public MMLookupResults getMinMaxDosing(long ageInDays)
    throws FDBSQLException, FDBNotAvailableException
  {
    return getMinMaxDosing(ageInDays, FDBMinMaxTypeFilter.fdbMMTFResultsOnly);
  }

  public MMLookupResults getMinMaxDosing(long ageInDays, FDBMinMaxTypeFilter filter)
    throws FDBSQLException, FDBNotAvailableException
  {
    verifyLoaded("getMinMaxDosing");

    MMLookupResults retObj = new MMLookupResults(getConnection());
    retObj.loadByDrugID(getStringID(), getFDBConceptDrugType(), ageInDays, filter);

    return retObj;
  }

  /**
   * Loads the child through siteID and setID only when this drug maps to exactly one routed dose
   * form generic. Otherwise it throws FDBNonUniqueIDException, which names both the source and the
   * target concept types.
   */
  public RoutedDoseFormGeneric upgradeToRoutedDoseFormGeneric(String siteID, String setID)
    throws FDBSQLException, FDBNonUniqueIDException, FDBUnknownIDException
  {
    verifyLoaded("upgradeToRoutedDoseFormGeneric");

    RoutedDoseFormGeneric retObj = new RoutedDoseFormGeneric(getConnection());

    if (this.m_bCanUpgradeToRoutedDoseFormGeneric) {
      retObj.load(this.m_lUniqueRoutedDoseFormGenID, siteID, setID);
    }
    else {
      throw new FDBNonUniqueIDException(getFDBConceptDrugType(), FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric);
    }

    return retObj;
  }

  /**
   * Follows the same pattern as upgradeToRoutedDoseFormGeneric, but uses the unique dispensable
   * generic ID and its flag.
   */
  public DispensableGeneric upgradeToDispensableGeneric(String siteID, String setID) throws FDBSQLException, FDBNonUniqueIDException, FDBUnknownIDException {
    verifyLoaded("upgradeToDispensableGeneric");

    DispensableGeneric retObj = new DispensableGeneric(getConnection());

    if (this.m_bCanUpgradeToDispensableGeneric)
      retObj.load(this.m_lUniqueDispGenID, siteID, setID);
    else {
      throw new FDBNonUniqueIDException(getFDBConceptDrugType(), FDBConceptDrugType.fdbCDTDispensableGeneric);
    }

    return retObj;
  }

  /**
   * Returns the distinct dispensable generics for this routed generic, joined to route, dose form
   * and generic name so their descriptions come back in one row. A genericDoseFormID of 0 or less
   * adds no dose-form condition. Rows are sorted by gcnseqno.
   */
  public DispensableGenerics getDispensableGenerics(long genericDoseFormID, FilterDrugSubset subsetFilter)
    throws FDBSQLException
  {
    verifyLoaded("getDispensableGenerics");

    SQLQuery query = new SQLQuery();
    query.setDescription("RoutedGeneric.getDispensableGenerics");
    query.setDistinct(true);
    query.selectAppend("fdb_generic_dispensable.*");
    query.selectAppend("fdb_route.abbrev", "routeabbrev");
    query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", getConnection());
    query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
    query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
    query.fromAppend("fdb_generic_dispensable");
    query.fromAppend("fdb_route");
    query.fromAppend("fdb_genericdoseform");
    query.fromAppend("fdb_generic_drugname");
    query.whereBind("fdb_generic_dispensable.rtgenid", "=", getID());
    query.whereAppend("fdb_generic_dispensable.rtid = fdb_route.rtid");
    query.whereAppend("fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
    query.whereAppend("fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");

    if (genericDoseFormID > 0L) {
      query.whereBind("fdb_generic_dispensable.gendfid", "=", genericDoseFormID);
    }

    query.orderByAppend("fdb_generic_dispensable.gcnseqno");


    DispensableGenerics objResults = new DispensableGenerics(getConnection());
    objResults.loadFromQuery(query, subsetFilter, false);
    return objResults;
  }

  public GeneralAttribute getAttribute(String name, boolean useInheritance)
    throws FDBSQLException, FDBUnknownIDException
    {
      return super.getAttribute(name, useInheritance);
    }

    public GeneralAttributes getAttributes(boolean useInheritance)
      throws FDBSQLException
    {
      return super.getAttributes(useInheritance);
    }

    /**
     * The lookup is keyed on this drug's numeric ID, and its description and international
     * description are passed in as well.
     */
    public CustomINDMLookupResults getCustomIndications(String category)
      throws FDBSQLException
    {
      verifyLoaded("getCustomIndications");

      CustomINDMLookupResults retObj = CustomINDMLookupResults.getInstanceForDrug(getConnection(), getID(), getDescription(), getIntlDescription());

      retObj.loadByRtGenID(category, getID());

      return retObj;
    }

    /**
     * Delegates with custom strings and categorized severities turned off and their categories
     * left empty.
     */
    public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter, boolean useCustomInteractions, boolean loadUserCategories) throws FDBException
    {
      return getDDIMInteractions(aFilter, useCustomInteractions, loadUserCategories, false, "", false, "");
    }

    public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter, boolean useCustomInteractions, boolean loadUserCategories, boolean loadCustomStrings, String customStringCategory, boolean loadCategorizedSeverities, String categorizedSeverityCategory)
      throws FDBException
    {
      verifyLoaded("getDDIMInteractions");

      DDIMLookupResults retObj = new DDIMLookupResults(getConnection());

      // The drug set holds the ID with a "G-" prefix and the second argument uses an "A-" prefix,
      // so for ID 42 the call gets {"G-42"} and "A-42".
      Set s = new HashSet();
      s.add("G-" + getID());
      retObj.loadByDrugID(s, "A-" + getID(), aFilter, useCustomInteractions, loadUserCategories, loadCustomStrings, customStringCategory, loadCategorizedSeverities, categorizedSeverityCategory);

      return retObj;
    }

    public DFIMLookupResults getDFIMInteractions(FDBDFIMSignificanceFilter aFilter, boolean loadUserCategories)
      throws FDBSQLException
    {
      verifyLoaded("getDFIMInteractions");

      DFIMLookupResults retObj = new DFIMLookupResults(getConnection());
      retObj.loadByDrugID(aFilter, "A-" + getID(), loadUserCategories);

      return retObj;
    }

    /**
     * Uses language 1 by default.
     */
    public GeneralMessages getMessages(String category, boolean useInheritance) throws FDBSQLException
    {
      return getMessages(category, useInheritance, 1L);
    }
  
    public GeneralMessages getMessages(String category, boolean useInheritance, long languageID)
      throws FDBSQLException
    {
      verifyLoaded("getMessagea");

      GeneralMessages retObj = new GeneralMessages(getConnection());
      boolean found = retObj.load(category, getStringID(), getFDBConceptDrugType(), languageID);

      // Falls back to the parent GenericDrug's messages only when no message was found at this
      // level and inheritance was requested. The fallback replaces the empty results object.
      if ((!found) && (useInheritance)) {
        GenericDrug dnObj = new GenericDrug(this);
        retObj = dnObj.getMessages(category, languageID);
      }

      return retObj;
    }

    /**
     * Both short overloads use language 1; this one also passes a null subset filter.
     */
    public RoutedDrugs getRoutedDrugs() throws FDBSQLException
    {
      return getRoutedDrugs(null, 1L);
    }

    public RoutedDrugs getRoutedDrugs(FilterDrugSubset subsetFilter)
      throws FDBSQLException
    {
      return getRoutedDrugs(subsetFilter, 1L);
    }

    public RoutedDrugs getRoutedDrugs(FilterDrugSubset fdsub, long languageID)
      throws FDBSQLException
    {
      verifyLoaded("RoutedGeneric.getRoutedDrugs");

      SQLQuery query = new SQLQuery();
      query.setDescription("RoutedGeneric.getRoutedDrugs");

      // Two query shapes are used. Name-based databases reach fdb_routeddrug through the
      // fdb_rmid_rtgenid mapping table and join fdb_drugname twice, the second time under an
      // alias, for the drug name and the generic name. Other databases read the generic search
      // table and keep only brand-name rows.
      if (GlobalObjectManager.isNameBasedConcept(getConnection()))
      {
        query.setDistinct(true);
        query.selectAppend("fdb_routeddrug.*");
        query.selectAppend("fdb_route.abbrev", "routeabbrev");
        query.selectAppend("fdb_drugname.descdisplay", "drugname");
        query.selectAppend("fdb_drugname_1.descdisplay", "genericdrugname");

        query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());

        query.fromAppend("fdb_routeddrug");
        query.fromAppend("fdb_route");
        query.fromAppend("fdb_drugname");
        query.fromAppend("fdb_drugname", "fdb_drugname_1");
        query.fromAppend("fdb_rmid_rtgenid");
        query.whereBind("fdb_rmid_rtgenid.rtgenid", "=", getID());
        query.whereAppend("fdb_routeddrug.rmid = fdb_rmid_rtgenid.rmid");
        query.whereAppend("fdb_routeddrug.rtid = fdb_route.rtid");
        query.whereAppend("fdb_routeddrug.mnid = fdb_drugname.mnid");
        query.whereAppend("fdb_routeddrug.genericmnid = fdb_drugname_1.mnid");
        query.orderByAppend("fdb_routeddrug.rmid");

      }
      else {
        query.selectAppend("fdb_generic_routeddrug.*");
        query.selectAppend("fdb_route.abbrev", "routeabbrev");
        query.selectAppend("fdb_generic_routeddrugsearch.descdisplay", "searchdesc");
        
        query.selectAppend("fdb_generic_routeddrugsearch.languageid,");
        query.selectAppend("fdb_generic_routeddrugsearch.regioncode,");
        query.selectAppend("fdb_generic_routeddrugsearch.nametypecode");

        query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
        query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
        
        query.fromAppend("fdb_generic_routeddrug");
        query.fromAppend("fdb_generic_routeddrugsearch");
        query.fromAppend("fdb_route");
        query.fromAppend("fdb_generic_drugname");
  
        query.whereBind("fdb_generic_routeddrugsearch.rtgenid", "=", getID());
  
        // A languageID of 0 leaves out the language condition, so search rows in every language
        // are returned.
        if (languageID != 0L)
        {
          query.whereBind("fdb_generic_routeddrugsearch.languageid", "=", languageID);
        }
  
        query.whereAppend("fdb_generic_routeddrugsearch.rtgenid = fdb_generic_routeddrug.rtgenid");
        query.whereAppend("fdb_generic_routeddrug.rtid = fdb_route.rtid");
        query.whereAppend("fdb_generic_routeddrug.hicl = fdb_generic_drugname.hicl");
       
        // The name type is fixed to brand names here, whatever the caller passes.
        query.whereBind("fdb_generic_routeddrugsearch.nametypecode", "=", FDBDrugNameTypeFilter.fdbDNTFBrandName.toCode());
        
        query.orderByAppend("fdb_generic_routeddrug.rtgenid");
      }

      RoutedDrugs retObj = new RoutedDrugs(getConnection());
      retObj.loadFromQuery(query, fdsub, false);

      return retObj;
    }

    /**
     * Looked up by string ID and concept type, with no verifyLoaded call, so an unloaded object
     * passes the empty string.
     */
    public IILookupResults getInactiveIngredients() throws FDBSQLException
    {
      return IILookupResults.getInactiveIngredientsFrom(getConnection(), getStringID(), getFDBConceptDrugType(), true);
    }

    public Ingredients getIngredients() throws FDBSQLException, FDBNonUniqueIDException, FDBUnknownIDException
    {
      verifyLoaded("RoutedGeneric.getIngredients");

      Ingredients retObj = new Ingredients(getConnection());
      // Ingredients come from the generic drug ID (hicl), not from the routed generic ID, so every
      // route of the same generic gets the same list.
      retObj.loadByDrugID(this.m_lGenericDrugID);

      return retObj;
    }

    /**
     * Loads by routed generic ID through DispensableGenerics itself, with no dose-form filter.
     */
    public DispensableGenerics getDispensableGenerics(FilterDrugSubset subsetFilter)
      throws FDBSQLException
    {
      verifyLoaded("RoutedGeneric.getDispensableGenerics");

      DispensableGenerics retObj = new DispensableGenerics(getConnection());
      retObj.loadFromRtGenID(getID(), subsetFilter);

      return retObj;
    }

    public DDCMLookupResults getDiseaseContraindications(FDBDDCMSeverityFilter severityFilter)
      throws FDBSQLException
    {
      verifyLoaded("getDiseaseContraindications");

      // The results are created for this drug's ID, concept type, descriptions and tall-man
      // description, then loaded with the "A-" prefixed ID.
      DDCMLookupResults retObj = DDCMLookupResults.getInstanceForDrug(getConnection(), getID(), getFDBConceptDrugType(), getDescription(), getIntlDescription(), getTallManDescription());

      retObj.loadByDrugID("A-" + getID(), severityFilter);

      return retObj;
    }

    public SIDELookupResults getSideEffects(FDBSIDESeverityFilter severityFilter, FDBSIDEFreqFilter frequencyFilter)
      throws FDBSQLException
    {
      verifyLoaded("getSideEffects");
      // An empty string is passed as the last creation argument before the "A-" prefixed load.
      SIDELookupResults retObj = SIDELookupResults.getInstanceForDrug(getConnection(), getID(), getDescription(), getIntlDescription(), getFDBConceptDrugType(), "");

      retObj.loadByDrugID("A-" + getID(), severityFilter, frequencyFilter);

      return retObj;
    }

    /**
     * Uses language 1 by default.
     */
    public Monographs getPEMMonographs(String version, FDBMonographSource source, boolean quickLoad)
      throws FDBSQLException
    {
      return getPEMMonographs(version, source, 1L, quickLoad);
    }

    public Monographs getPEMMonographs(String version, FDBMonographSource source, long languageID, boolean quickLoad)
      throws FDBSQLException
    {
      verifyLoaded("getPEMMonographs");

      Monographs retObj = new Monographs(getConnection());
      // The ID is turned into text by adding "", so unlike getStringID an ID of 0 becomes "0"
      // rather than "".
      retObj.loadByDrugID(getID() + "", version, source, FDBConceptDrugType.fdbCDTRoutedGeneric, languageID, quickLoad);

      return retObj;
    }

    public GERILookupResults getPrecautionsGeriatric(FDBGERISeverityFilter severityFilter)
      throws FDBSQLException
    {
      verifyLoaded("RoutedGeneric.getPrecautionsGeriatric");

      GERILookupResults retObj = new GERILookupResults(getConnection());
      // All four precaution lookups in this group work the same way: they load by the numeric
      // routed generic ID with the given filter.
      retObj.loadByRtGenID(getID(), severityFilter);

      return retObj;
    }

    public LACTLookupResults getPrecautionsLactation(FDBLACTSeverityFilter severityFilter)
      throws FDBSQLException
    {
      verifyLoaded("RoutedGeneric.getPrecautionsLactation");

      LACTLookupResults retObj = new LACTLookupResults(getConnection());
      retObj.loadByRtGenID(getID(), severityFilter);

      return retObj;
    }

    public PEDILookupResults getPrecautionsPediatric(FDBPEDISeverityFilter severityFilter) throws FDBSQLException
    {
      verifyLoaded("RoutedGeneric.getPrecautionsPediatric");

      PEDILookupResults retObj = new PEDILookupResults(getConnection());
      retObj.loadByRtGenID(getID(), severityFilter);

      return retObj;
    }

    public PREGLookupResults getPrecautionsPregnancy(FDBPREGSignificanceFilter significanceFilter)
      throws FDBSQLException
    {
      verifyLoaded("RoutedGeneric.getPrecautionsPregnancy");

      PREGLookupResults retObj = new PREGLookupResults(getConnection());
      retObj.loadByRtGenID(getID(), significanceFilter);

      return retObj;
    }

    /**
     * Loads by numeric ID with no subset filter; the next overload builds a flag-members filter
     * from siteID and setID.
     */
    public void load(long ID) throws FDBSQLException, FDBUnknownIDException
    {
      m_Load(Long.toString(ID), "", false, null);
    }

    public void load(long ID, String siteID, String setID) throws FDBSQLException, FDBUnknownIDException {
      m_Load(Long.toString(ID), "", false, new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID));
    }

    /**
     * An empty ID or category throws IllegalArgumentException, and a null one throws
     * NullPointerException from length(). The ID is then matched through the custom drug mapping
     * table.
     */
    public void loadByCustomID(String ID, String category, String siteID, String setID)
      throws FDBSQLException, FDBUnknownIDException
    {
      if (ID.length() == 0) {
        throw new IllegalArgumentException(ErrorMessages.idRequired);
      }

      if (category.length() == 0) {
        throw new IllegalArgumentException(ErrorMessages.categoryRequired);
      }

      m_Load(ID, category, true, new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID));
    }

    /**
     * Clears earlier state only when an ID is already set, then builds the query in one of three
     * ways. A custom ID is matched through fdb_custom_drugmapping by category and concept type. A
     * positive ID is bound to rtgenid. Zero or a negative ID selects from the temp table by
     * tempid. Outside the custom path vID must parse as a long, or NumberFormatException is
     * thrown.
     */
    private void m_Load(String vID, String category, boolean vblnLoadFromCustomID, FilterDrugSubset vobjSubsetFilter)
      throws FDBSQLException, FDBUnknownIDException
    {
      if (this.m_lID != 0L) {
        clear();
      }

      SQLQuery query = new SQLQuery();
      query.setDescription("RoutedGeneric.m_Load");
      query.selectAppend("fdb_generic_routeddrug.*");
      query.selectAppend("fdb_route.abbrev", "routeabbrev");
      query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
      query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
      query.fromAppend("fdb_generic_routeddrug, fdb_route");
      query.fromAppend("fdb_generic_drugname");

      if (vblnLoadFromCustomID) {
        query.fromAppend("fdb_custom_drugmapping");
        query.whereBind("fdb_custom_drugmapping.customdrugid", "=", vID);
        query.whereBind("fdb_custom_drugmapping.category", "=", category);
        query.whereBind("fdb_custom_drugmapping.concepttype", "=", getFDBConceptDrugType().toInt());
        query.whereAppend("fdb_generic_routeddrug.rtgenid = fdb_custom_drugmapping.conceptidnumeric");
      }
      else if (Long.parseLong(vID) > 0L) {
        query.whereBind("fdb_generic_routeddrug.rtgenid", "=", Long.parseLong(vID));
      } else {
        // The value comes from Long.parseLong and is written into the join condition, so vID "-7"
        // gives "fdb_generic_routeddrug_temp.tempid = -7".
        query.linkInTable("fdb_generic_routeddrug_temp.tempid", "fdb_generic_routeddrug_temp", "fdb_generic_routeddrug_temp.rtgenid = fdb_generic_routeddrug.rtgenid", "fdb_generic_routeddrug_temp.tempid = " + Long.parseLong(vID));
      }
      query.whereAppend("fdb_generic_routeddrug.rtid = fdb_route.rtid");
      query.whereAppend("fdb_generic_routeddrug.hicl = fdb_generic_drugname.hicl");

      // When loadFromQuery reports no row, the call throws FDBUnknownIDException with the ID text
      // exactly as it was passed.
      if (!(loadFromQuery(query, vobjSubsetFilter)))
        throw new FDBUnknownIDException(vID);
    }

    public DTClasses getDuplicateTherapyClasses(boolean loadCustomCategories, String category)
      throws FDBSQLException
    {
      verifyLoaded("getDuplicateTherapyClasses");

      DTClasses retObj = new DTClasses(getConnection());
      // Uses the "A-" prefixed ID; the no-argument overload below turns custom categories off and
      // passes an empty category.
      retObj.loadByDrugID("A-" + getID(), loadCustomCategories, category);

      return retObj;
    }

    public boolean getHasPackagedDrugs()
    {
      return this.m_hasPackagedDrugs;
    }

    public DTClasses getDuplicateTherapyClasses() throws FDBSQLException {
      return getDuplicateTherapyClasses(false, "");
    }

    SQLQuery getAllDrugsQuery()
      throws FDBSQLException
    {
      throw new RuntimeException("Not implemented yet");
    }

    /**
     * Builds but does not run a query for the other search names of routed generic ID in one
     * language, leaving out rows whose display text equals the given drug's description. A null or
     * Both name type leaves out code 'S'; any other type matches nameType.toInt() written as text.
     */
    protected static SQLQuery getRoutedGenericsBySearchLookup(LoadableSubset drug, FDBDataManager objCon, FDBDrugNameTypeFilter nameType, long ID, long languageID)
      throws FDBSQLException
    {
      SQLQuery query = new SQLQuery();
      query.selectAppend("fdb_generic_routeddrug.*");
      query.selectAppend("fdb_route.abbrev", "routeabbrev");
      query.selectAppend("fdb_generic_routeddrugsearch.descdisplay", "searchdesc");
      query.selectAppend("fdb_generic_routeddrugsearch.languageid");
      query.selectAppend("fdb_generic_routeddrugsearch.regioncode");
      query.selectAppend("fdb_generic_routeddrugsearch.nametypecode");
      query.buildIStringSelectClause("fdb_route.description", "routedesc", objCon);
      query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", objCon);
      query.fromAppend("fdb_generic_routeddrug");
      query.fromAppend("fdb_generic_routeddrugsearch");
      query.fromAppend("fdb_route");
      query.fromAppend("fdb_generic_drugname");
      query.whereBind("fdb_generic_routeddrugsearch.rtgenid", "=", ID);
      query.whereBind("fdb_generic_routeddrugsearch.languageid", "=", languageID);
  
      query.whereAppend("fdb_generic_routeddrugsearch.rtgenid = fdb_generic_routeddrug.rtgenid");
      query.whereAppend("fdb_generic_routeddrug.rtid = fdb_route.rtid");
  
      query.whereAppend("fdb_generic_routeddrug.hicl = fdb_generic_drugname.hicl");
 
      query.whereBind("fdb_generic_routeddrugsearch.descdisplay", "<>", drug.getDescription());

      if ( (nameType == null) || (nameType == FDBDrugNameTypeFilter.fdbDNTFBoth) ) {
        query.whereAppend("fdb_generic_routeddrugsearch.nametypecode <> 'S'");
      }
      else {
        query.whereBind("fdb_generic_routeddrugsearch.nametypecode", "=", nameType.toInt() + "");
      }

      return query;
    }

    /**
     * Returns the routed dose form generics under this drug, joined for route, dose form and
     * generic name descriptions. A doseFormID of 0 or less means no dose-form condition. Rows are
     * sorted by rtdfgenid.
     */
    public RoutedDoseFormGenerics getRoutedDoseFormGenerics(long doseFormID, FilterDrugSubset subsetFilter)
      throws FDBSQLException
    {
      verifyLoaded("RoutedGeneric.getRoutedDoseFormGenerics");

      SQLQuery query = new SQLQuery();
      query.setDescription("RoutedGeneric.getRoutedDoseFormGenerics");
      query.selectAppend("fdb_generic_routeddfdrug.*");
      query.selectAppend("fdb_route.abbrev", "routeabbrev");
      query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", getConnection());
      query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
      query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
      query.fromAppend("fdb_generic_routeddfdrug");
      query.fromAppend("fdb_route");
      query.fromAppend("fdb_genericdoseform");
      query.fromAppend("fdb_generic_drugname");
      query.whereBind("fdb_generic_routeddfdrug.rtgenid", "=", getID());
      query.whereAppend("fdb_generic_routeddfdrug.rtid = fdb_route.rtid");
      query.whereAppend("fdb_generic_routeddfdrug.gendfid = fdb_genericdoseform.gendfid");
      query.whereAppend("fdb_generic_routeddfdrug.hicl = fdb_generic_drugname.hicl");

      if (doseFormID > 0L) {
        query.whereBind("fdb_generic_routeddfdrug.gendfid", "=", doseFormID);
      }

      query.orderByAppend("fdb_generic_routeddfdrug.rtdfgenid");


      RoutedDoseFormGenerics retObj = new RoutedDoseFormGenerics(getConnection());
      retObj.loadFromQuery(query, subsetFilter, false);

      return retObj;
    }

    /**
     * Dose flags and base fields are loaded first, then this class's columns. The tempid,
     * nametypecode and searchdesc columns are read inside try blocks that swallow any exception,
     * so a query that did not select them keeps the earlier value or the default. Plain strings
     * are read from the "1"-suffixed columns, while the IStrings are built from the base column
     * names.
     */
    protected void loadFromFields(FDBFields flds)
      throws FDBSQLException
    {
      super.loadDoseFlags(flds);
      this.m_singleDoseRoute = flds.getBoolean("singledoserouteind");

      super.loadBaseFields(flds);

      // a negative ID is kept as the temporary ID when no tempid column is present
      try
      {
        if (this.m_lID < 0L)
          this.m_temporaryID = this.m_lID;
        // When this read throws, the negative-ID value set just above is kept.
        this.m_temporaryID = flds.getLong("tempid");
      }
      catch (Exception e) {
      }
      this.m_strDescription = flds.getString("description1");
      this.m_lGenericDrugID = flds.getLong("hicl");
      this.m_strGenericDrugName = flds.getString("genericdrugname1");
      this.m_lID = flds.getLong("rtgenid");
      this.m_bInRegion = flds.getBoolean("regionalind");
      this.m_bMedicalDevice = flds.getBoolean("medicaldeviceind");
      this.m_strRoute = flds.getString("routedesc1");
      this.m_strRouteAbbrev = flds.getString("routeabbrev");
      this.m_lRouteID = flds.getLong("rtid");
      this.m_strRxOTCCode = flds.getString("rxotccode");
      this.m_bSingleIngredient = flds.getBoolean("singleingredientind");
      this.m_lUniqueDispGenID = flds.getLong("gcnseqno_unique");
      this.m_lUniqueRoutedDoseFormGenID = flds.getLong("rtdfgenid_unique");
      this.m_istrIntlDescription = IString.getIStringFromFields(flds, "description");
      this.m_istrIntlGenericDrugName = IString.getIStringFromFields(flds, "genericdrugname");
      this.m_istrIntlRoute = IString.getIStringFromFields(flds, "routedesc");

      this.m_hasPackagedDrugs = flds.getBoolean("haspackageddrugsind");

      // Sets the generic name type code first, so rows without a nametypecode column still end up
      // with a value.
      this.nameTypeCode = (FDBDrugNameTypeFilter.fdbDNTFGeneric.toInt() + "");
      try
      {
        this.nameTypeCode = flds.getString("nametypecode");
      }
      catch (Exception e) {
      }
      try {
        setSearchDescription(flds.getString("searchdesc"));
      }
      catch (Exception e) {
      }
      // The upgrade flags are only set to true here; clear() sets them back. A unique ID of zero or
      // less means no single dispensable or routed dose form generic exists, and the upgrade
      // methods then throw.
      if (this.m_lUniqueDispGenID > 0L) {
        this.m_bCanUpgradeToDispensableGeneric = true;
      }

      if (this.m_lUniqueRoutedDoseFormGenID > 0L)
        this.m_bCanUpgradeToRoutedDoseFormGeneric = true;
    }

    /**
     * This and the next three getters only call the LoadableSubset versions.
     */
    public boolean getCanBeDosedNeo()
    {
      return super.getCanBeDosedNeo();
    }

    public boolean getSingleDoseRoute()
    {
      return super.getSingleDoseRoute();
    }

    public boolean getSingleDoseRouteNeo()
    {
      return super.getSingleDoseRouteNeo();
    }

    public boolean getCanBeDosed()
    {
      return super.getCanBeDosed();
    }

    /**
     * Only the fields listed here are reset, before the base class clears its own state. The
     * names, codes and indicator fields are not reset here.
     */
    protected void clear()
    {
      this.m_hasPackagedDrugs = false;

      this.m_strDescription = "";
      this.m_lUniqueDispGenID = 0L;
      this.m_lID = 0L;
      this.m_strRoute = "";
      this.m_istrIntlRoute = new IString();
      this.m_lRouteID = 0L;
      this.m_lUniqueDispGenID = 0L;

      this.m_istrIntlDescription = new IString();
      this.m_istrIntlRoute = new IString();
      this.m_temporaryID = 0L;
      this.m_bCanUpgradeToDispensableGeneric = false;
      this.m_bCanUpgradeToRoutedDoseFormGeneric = false;

      // Called last, after this class's fields have been reset.
      super.clear();
    }
  }
