package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.HashSet;
import java.util.Set;

/*
* The <b>ManufacturedDrug</b> class is used to access branded drugs.
*
* <p>
* Many methods in this class throw the following exceptions:
* <table border="1">
* <tr><th align="left">Exception</th><th align="left">Thrown if...</th></tr>
* <tr><td>{@link FDBUnknownIDException}</td><td>The ID is not recognized.</td></tr>
* <tr><td>{@link FDBSQLException}</td><td>If anything else goes wrong.</td></tr>
* </table>
*
* @see ManufacturedDrugs
*/
public final class ManufacturedDrug extends LoadableSubset {

  private String m_strNameTypeCode;  //NameTypeCode

  private String m_strAdditionalDescription;  //AdditionalDescription
  private String m_strDescription;  //Description
  private long m_lngDispensableGenericID;  //DispensableGenericID
  private String m_strGenericDoseForm;  //GenericDoseForm
  private long m_lngGenericDoseFormID;  //GenericDoseFormID
  private long m_lngGenericDrugNameID;  //GenericDrugNameID
  private String m_strGenericDrugName;  //GenericDrugName
  private String m_ID;  //ID
  private String m_strLabelerID;  //LabelerID
  private String m_strLabelerName;  //LabelerName
  private boolean m_blnMedicalDevice;  //MedicalDevice
  private String m_strObsoleteDate;  //ObsoleteDate
  private String m_strRoute;  //Route
  private String m_strRouteAbbrev;  //RouteAbbrev
  private boolean m_inactiveIngredientReviewInd; //inactiveIngredientReviewInd
  private long m_lngRouteID;  //RouteID
  private long m_routedGenericID; //routedGenericID
  private long m_routedDoseFormGenericID; //routedDoseFormGenericID
  private boolean m_blnSingleIngredient;  //SingleIngredient
  private long medID; // MedID

  private String m_strStrength;  //Strength
  private String m_strStrengthAbbreviated; //Abbreviated strength

  private IString m_intlStrength; //Non-Abbreviated strength

  private IString m_intlStrengthAbbreviated; //Abbreviated strength

  /**
   * This initializer runs after the superclass constructor, so in the connection constructor it
   * already sees objCon. clear() in both constructors then replaces it with another new instance.
   */
  private GCNSeqNoDrug m_GCNSeqNoDrug = new GCNSeqNoDrug(getConnection());

  private String m_addDate;
  private IString m_istrIntlAdditionalDescription;
  private IString m_istrIntlDescription;
  private IString m_istrIntlGenericDoseForm;
  private IString m_istrIntlGenericDrugName;
  private IString m_istrIntlRoute;
  private long m_statusCode;
  private String m_genericIMDID;

  static int lbtDIN = 1;
  static int lbtPIN = 2;
  static int lbtID = 3;
  static int lbtCustomID = 4;

 public ManufacturedDrug (FDBDataManager objCon)  {
    super (objCon);
    clear();
  }

  public ManufacturedDrug() {
    clear();
  }

  public double getStrengthNumeric() {
    return m_GCNSeqNoDrug.getStrengthNumeric();
  }

  public double getStrengthNumericAbbreviated() {
    return m_GCNSeqNoDrug.getStrengthNumericAbbreviated();
  }

  public String getStrengthNumericUnits() {
    return m_GCNSeqNoDrug.getStrengthNumericUnits();
  }

  public final String getStrengthNumericUnitsAbbreviated() {
    return m_GCNSeqNoDrug.getStrengthNumericUnitsAbbreviated();
  }
  
  public final String getVolumeNumericUnitsAbbreviated() {
    return m_GCNSeqNoDrug.getVolumeNumericUnitsAbbreviated();
  }
  
  public final String getStrengthAbbreviated() {
    return m_strStrengthAbbreviated;
  }
  public final IString getIntlStrengthAbbreviated() {
    return m_intlStrengthAbbreviated;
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
  
  public String getAddDate() {
    return m_addDate;
  }

  public String getGenericIMDID() {
    return m_genericIMDID;
  }

  /**
   * The parent concept is the dispensable generic built from this drug.
   */
  protected LoadableSubset deriveParentConcept()
  {
    return new DispensableGeneric(this);
  }

  SQLQuery getAllDrugsQuery() throws FDBSQLException
  {
    throw new RuntimeException("Not implemented yet");
  }

  protected LoadableSubsets getEmptyCollection()
  {
    return new fensarix.dif.ManufacturedDrugs(getConnection());
  }

protected String getStatusCode()
  {
    throw new RuntimeException("Not Implemented");
  }

  /**
   * This resets the load marker m_ID, the MedID, the dates, the status, the name type code, the
   * cached external properties and the GCNSeqNoDrug helper, then calls super.clear() last. Fields
   * not listed keep their values until loadFromFields overwrites them.
   */
  protected void clear()
  {
    m_genericIMDID = "";
    m_GCNSeqNoDrug = new GCNSeqNoDrug(getConnection());
    m_strNameTypeCode = "";
    m_statusCode = 0;
    m_addDate = "";
    m_ID = "";
    medID = 0;
    m_strObsoleteDate = "";
    m_properties = null;
    super.clear();
  }

  /**
   * Branded drugs are identified by the string imdid. Numeric ID paths do not apply.
   */
  protected boolean isStringID()
  {
    return true;
  }

  /**
   * The imdid serves as the drug ID for label warnings, counseling messages, vendor codes,
   * messages and external classifications.
   */
  protected String getStringID()
  {
  return getID();
  }

  protected boolean isGeneric()
  {
  return false;
  }

  public long getGenericDrugID()
  {
    return m_lngGenericDrugNameID;
  }

  public long getRoutedDoseFormGenericID()  {
    return m_routedDoseFormGenericID;
  }

  /**
  * Returns all branded drugs with the same route and strength as this drug.
  * @exception FDBSQLException
  */
  public ManufacturedDrugs getEquivalentItems(FilterCodes nameType)
      throws FDBSQLException {
    // The defaults are no subset filter, no external property filter and language 1.
    return getEquivalentItems(nameType, null, null, 1);
  }

  /**
  * Returns all branded drugs with the same route and strength as this drug, using filter criteria.
  *
  * @param nameType Filter indicating types of drugs to return using the same values as {@link FDBDrugNameTypeFilter}
  * @param subsetFilter Retrieve equivalent items from specific subset(s) . Null to return all drugs
  * @param languageID
  * @exception FDBSQLException
  */
  public ManufacturedDrugs getEquivalentItems(FilterCodes nameType,
      FilterDrugSubset subsetFilter, FilterExternalProperty externalProperty, long languageID)
      throws FDBSQLException {
    verifyLoaded("getEquivalentItems");
    ManufacturedDrugs drugs = new ManufacturedDrugs(getConnection());
    if(subsetFilter == null)
    {
      // A null subset filter becomes a default FilterDrugSubset. It then goes through
      // verifySubsetInformation just like a caller's filter.
      subsetFilter = new FilterDrugSubset();  
    }
    subsetFilter.verifySubsetInformation();
    SQLQuery query = new SQLQuery();
    query.selectAppend("select fdb_manufdrug.*");
    query.selectAppend(" fdb_route.abbrev as routeabbrev"); //routeAbbrev
    query.selectAppend(" fdb_labeler.mfgname as labelername"); //LabelerName
    query.selectAppend(" fdb_manufdrugsearch.descdisplay as searchdesc");// SearchDesc
    query.selectAppend(" fdb_manufdrugsearch.languageid"); //LanguageID
    query.selectAppend(" fdb_manufdrugsearch.nametypecode"); //NameTypeCode
    query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", getConnection());
    query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
    query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
    query.fromAppend(" from fdb_manufdrug, fdb_manufdrugsearch, fdb_route, fdb_genericdoseform, fdb_generic_drugname, fdb_labeler");

    query.whereAppend("fdb_manufdrug.gcnseqno = " + getGCNSeqNo());
    // The previous condition limits results to drugs with the same GCNSeqNo. This one leaves the
    // drug itself out by its imdid.
    query.whereAppend(" fdb_manufdrug.imdid <> '" + getStringID() + "'");
    //joins
    query.whereAppend(" fdb_manufdrug.rtid = fdb_route.rtid");
    query.whereAppend(" fdb_manufdrug.gendfid = fdb_genericdoseform.gendfid");
    query.whereAppend(" fdb_manufdrug.labelerid = fdb_labeler.labelerid");
    query.whereAppend(" fdb_manufdrug.hicl = fdb_generic_drugname.hicl");
    query.whereAppend(" fdb_manufdrugsearch.imdid = fdb_manufdrug.imdid");
    // Search rows are restricted to one language. The one-argument overload passes language 1.
    query.whereAppend(" fdb_manufdrugsearch.languageid = " + languageID);
    // A non-empty filter binds its set of name type codes. An empty filter returns every name type
    // except 'S'. nameType must not be null, since size() is called on it.
    if(nameType.size() > 0)
      query.whereBind(" fdb_manufdrugsearch.nametypecode", nameType.getTreeSet());
    else
      query.whereAppend(" fdb_manufdrugsearch.nametypecode <> 'S'");

    // Ordering by imdid gives callers a stable order across calls.
    query.orderByAppend(" order by fdb_manufdrug.imdid");
    drugs.loadFromQuery(query, subsetFilter, false, externalProperty);
    return drugs;

  }

  public String getNameTypeCode()
  {
    return m_strNameTypeCode;
  }

  /**
  * Returns a blank default order using the default POEM mnemonic data
  * for this branded drug.
  *
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  * @exception FDBUnknownIDException
  */
  public POEMOrderString getDefaultOrder()
      throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException {
    verifyLoaded("getDefaultOrder");
    verifyClinicalLoaded();
    POEMOrderString retObj = new POEMOrderString(getConnection());
    // The default order is looked up by GCNSeqNo, so it is the one held for the dispensable
    // generic.
    retObj.loadDefaultByGCNSeqNo(getGCNSeqNo());
    return retObj;
  }

  public RegionalPackagedDrugs getRegionalPackagedDrugs(FilterDrugSubset subsetFilter, FilterExternalProperty externalProperty) throws FDBSQLException
  {
    RegionalPackagedDrugs drugs = new RegionalPackagedDrugs(getConnection());
    // Regional packaged drugs are looked up by this drug's imdid, with zero for both numeric IDs
    // and no name type codes in the filter.
    drugs.loadFromID(getID(), 0, 0, new FilterCodes(), subsetFilter, externalProperty, 1);
    return drugs;
  }

  public RegionalPackagedDrugs getRegionalPackagedDrugs(FilterDrugSubset subsetFilter) throws FDBSQLException
  {
    return getRegionalPackagedDrugs(subsetFilter, null);
  }

  /**
  * Returns RegionalPackagedDrugs -- all NDC regional packaged drugs that match
  * this branded drug.
  *
  * @exception FDBSQLException
  */
  public RegionalPackagedDrugs getRegionalPackagedDrugs() throws FDBSQLException {
    return getRegionalPackagedDrugs(null, null);
  }

  public RegionalPackagedDrugs getEquivalentRegionalPackagedDrugs(FilterCodes dntFilter, FilterDrugSubset filter, FilterExternalProperty externalProperty, long langID)
    throws FDBSQLException
  {
    RegionalPackagedDrugs drugs = new RegionalPackagedDrugs(getConnection());
    // Equivalents are looked up with an empty imdid and this drug's GCNSeqNo. That covers every
    // packaged drug of the dispensable generic, not only this brand.
    drugs.loadFromID("", getGCNSeqNo(), 0L, dntFilter, filter, externalProperty, langID);
    return drugs;
  }

  public RegionalPackagedDrugs getEquivalentRegionalPackagedDrugs(FilterCodes dntFilter, FilterDrugSubset filter)
    throws FDBSQLException
  {
    return getEquivalentRegionalPackagedDrugs(dntFilter, filter, null, 1);
  }

  public RegionalPackagedDrugs getEquivalentRegionalPackagedDrugs(FilterCodes dntFilter) throws FDBSQLException
  {
    return getEquivalentRegionalPackagedDrugs(dntFilter, null);
  }

  public long getStatus() {
    return m_statusCode;
  }

  public GeneralAttribute getAttribute(String name, boolean useInheritance) throws FDBSQLException, FDBUnknownIDException {
    return super.getAttribute(name, useInheritance);
  }

  public GeneralAttributes getAttributes(boolean useInheritance) throws FDBSQLException {
    return super.getAttributes(useInheritance);
  }

  public AHFSClassifications getAHFSClassifications()
      throws FDBSQLException, FDBUnknownIDException {
    verifyLoaded("getAHFSClassifications");
    AHFSClassifications retObj = new AHFSClassifications(getConnection());
    // The classes come from the dispensable generic, passed as the GCNSeqNo in string form. Every
    // branded drug with this GCNSeqNo therefore gets the same result.
    retObj.loadByDrug(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric);
    return retObj;
  }

  public FDBClassifications getFDBClassifications() throws FDBSQLException, FDBUnknownIDException {
    verifyLoaded("getFDBSClassifications");
    FDBClassifications retObj = new FDBClassifications(getConnection());
    retObj.loadByDrug(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric);
    return retObj;
  }

  public CustomClassifications getCustomClassifications() throws FDBSQLException
  {
    return getCustomClassifications("");
  }

  public CustomClassifications getCustomClassifications(String category) throws FDBSQLException
  {
    verifyLoaded("getCustomClassifications");
    CustomClassifications retObj = new CustomClassifications(getConnection());
    // An empty category is what the no-argument overload passes.
    retObj.loadByDrugID(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric, category);
    return retObj;
  }

  /**
   * Dose flags and base fields go to the superclass, and the GCNSeqNoDrug helper reads its own
   * columns from the same row. The localized columns are read by base name, while the plain
   * strings use the column with suffix 1.
   */
  protected void loadFromFields(FDBFields flds) throws FDBSQLException
  {
    super.loadDoseFlags(flds);
    m_genericIMDID = flds.getString("genericimdid");
    super.loadBaseFields(flds);
    m_GCNSeqNoDrug.loadFromFields(flds);
    m_statusCode = flds.getLong("statuscode");
    m_addDate = flds.getString("adddate");
    m_strAdditionalDescription = flds.getString("addldescriptor1"); //AdditionalDescription
    m_strDescription = flds.getString("description1"); //Description
    m_strGenericDoseForm = flds.getString("doseformdesc1"); //GenericDoseForm
    m_lngGenericDoseFormID = flds.getLong("gendfid"); //GenericDoseFormID
    m_lngGenericDrugNameID = flds.getLong("hicl"); //GenericDrugNameID
    m_strGenericDrugName = flds.getString("genericdrugname1"); //GenericDrugName
    m_lngDispensableGenericID = flds.getLong("gcnseqno"); //DispensableGenericID
    // The imdid read here becomes the non-empty m_ID that later marks this object as loaded.
    m_ID = flds.getString("imdid"); //ID
    medID = flds.getLong("medid"); //Med ID
    m_strLabelerID = flds.getString("labelerid"); //LabelerID
    m_strLabelerName = flds.getString("labelername"); //LabelerName
    m_blnMedicalDevice = flds.getBoolean("medicaldeviceind"); //MedicalDevice
    m_strObsoleteDate = flds.getString("obsoletedate"); //ObsoleteDate
    m_strRoute = flds.getString("routedesc1"); //Route
    m_strRouteAbbrev = flds.getString("routeabbrev"); //RouteAbbrev
    m_lngRouteID = flds.getLong("rtid"); //RouteID
    m_routedGenericID = flds.getLong("rtgenid");
    m_routedDoseFormGenericID = flds.getLong("rtdfgenid");
    m_blnSingleIngredient = flds.getBoolean("singleingredientind"); //SingleIngredient
    m_strStrength = flds.getString("safestrength1"); //Strength
    m_strStrengthAbbreviated = flds.getString("strength1"); //Abbreviated strength
    m_intlStrength = IString.getIStringFromFields(flds, "safestrength");
    m_intlStrengthAbbreviated = IString.getIStringFromFields(flds, "strength");
    m_inactiveIngredientReviewInd = flds.getBoolean("inactiveingredientreviewind");

    // Brand name is the default name type code. The next line replaces it only when the row has a
    // nametypecode column: the getEquivalentItems query selects one and the m_Load query does not.
    // If the column is absent and getString throws, the empty catch leaves this default in place.
    m_strNameTypeCode = FDBDrugNameTypeFilter.fdbDNTFBrandName.toCode();   //code for Brand Name
    try
    {
      m_strNameTypeCode = flds.getString("nametypecode"); //NameTypeCode
    }
    catch(Exception ex)
    {
    } //Set just in case this field isn't present when loading kludge SQL versions found in load()

    try
    {
      // Only the getEquivalentItems query selects searchdesc. When the read throws, the search
      // description keeps whatever value it had before.
      super.setSearchDescription(flds.getString("searchdesc"));
    }
    catch(Exception e)
    {
    }


    //set up localized fields
    m_istrIntlAdditionalDescription = IString.getIStringFromFields(flds, "addldescriptor");
    m_istrIntlDescription = IString.getIStringFromFields(flds, "description");
    m_istrIntlGenericDoseForm = IString.getIStringFromFields(flds, "doseformdesc");
    m_istrIntlGenericDrugName = IString.getIStringFromFields(flds, "genericdrugname");
    m_istrIntlRoute = IString.getIStringFromFields(flds, "routedesc");

    //use strengthAbbreivated if preference for abbreviation
    if(!GlobalObjectManager.doNotUseUnitAbbreviations(getConnection()))
    {
      m_strStrength = m_strStrengthAbbreviated;
      m_intlStrength = m_intlStrengthAbbreviated;
    }

  }

  protected FDBConceptDrugType getFDBConceptDrugType()
  {
    return FDBConceptDrugType.fdbCDTManufacturedDrug;
  }

  public String getAdditionalDescription()
  {
    return m_strAdditionalDescription;
  }

  public String getDescription()
  {
    return m_strDescription;
  }

  public long getGCNSeqNo()
  {
    return m_lngDispensableGenericID;
  }

  public String getGenericDoseForm()
  {
    return m_strGenericDoseForm;
  }

  public long getGenericDoseFormID()
  {
    return m_lngGenericDoseFormID;
  }

  public String getGenericDrugName()
  {
    return m_strGenericDrugName;
  }

  public String getID()
  {
    return m_ID;
  }

  public String getLabelerID()
  {
    return m_strLabelerID;
  }

  public String getLabelerName()
  {
    return m_strLabelerName;
  }

  /**
  * Returns results of PLW (Patient label warnings) matching this drug
  *
  * @param version PC version identifier
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public PLWLookupResults getLabelWarnings(String version) throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getLabelWarnings");
    verifyClinicalLoaded();
    long languageID = 0;

    // The language ID comes from the PC version string. The lookup is then identical to
    // getIntlLabelWarnings.
    languageID = Language.getLanguageIDFromPCVersion(version);

    return getIntlLabelWarnings(languageID);
  }

  /**
  * Returns a PLWVendorCodes object for this drug.
  *
  * @exception FDBSQLException
  */
  public PLWVendorCodes getLabelWarningVendorCodes()
      throws FDBSQLException {
    verifyLoaded("getLabelWarningVendorCodes");
    PLWVendorCodes retObj = new PLWVendorCodes(getConnection());
    retObj.loadFromDrugID(this.getStringID(), this.getFDBConceptDrugType());
    return retObj;
  }

  /**
  * Returns results of PLW (Patient label warnings) matching this drug
  *
  * @param langID Language identifier
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public PLWLookupResults getIntlLabelWarnings(long langID) throws FDBSQLException,
      FDBNotAvailableException {
    verifyLoaded("getLabelWarnings");
    verifyClinicalLoaded();
    PLWLookupResults retObj = new PLWLookupResults(getConnection());
    retObj.loadByDrugID(this.getStringID(), getFDBConceptDrugType(), langID);
    return retObj;
  }

  /**
  * Returns <b>true</b> if this is a medical device.
  */
  public boolean getMedicalDevice()
  {
    return m_blnMedicalDevice;
  }

  /**
  * Returns the obsolete date.
  */
  public String getObsoleteDate()
  {
    return m_strObsoleteDate;
  }

  /**
  * Returns the route description.
  */
  public String getRoute()
  {
    return m_strRoute;
  }

  public String getRouteAbbrev()
  {
    return m_strRouteAbbrev;
  }

  public long getRouteID()
  {
    return m_lngRouteID;
  }

  public long getRoutedGenericID()  {
    return m_routedGenericID;
  }

  public boolean getSingleDoseRoute()
  {
    return super.getSingleDoseRoute();
  }

  public boolean getSingleDoseRouteNeo()
  {
    return super.getSingleDoseRouteNeo();
  }

  /**
  * Returns <b>true</b> if this branded drug has only one ingredient.
  */
  public boolean getSingleIngredient()
  {
    return m_blnSingleIngredient;
  }

  public String getStrength()
  {
    return m_strStrength;
  }

  public IString getIntlAdditionalDescription()
  {
    return m_istrIntlAdditionalDescription;
  }

  public IString getIntlDescription()
  {
    return m_istrIntlDescription;
  }

  public IString getIntlGenericDoseForm()
  {
    return m_istrIntlGenericDoseForm;
  }

  public IString getIntlGenericDrugName()
  {
    return m_istrIntlGenericDrugName;
  }

  public IString getIntlRoute()
  {
    return m_istrIntlRoute;
  }

  public IString getIntlStrength()
  {
    return m_intlStrength;
  }

  /**
  * Returns a CustomINDMLookupResults object -- the list of custom indications for the branded drug.
  *
  * @param category
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public CustomINDMLookupResults getCustomIndications(String category)
      throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getCustomIndications");
    verifyClinicalLoaded();
    CustomINDMLookupResults retObj = CustomINDMLookupResults.getInstanceForDrug(getConnection(), getGCNSeqNo(),
        getDescription(), getIntlDescription());
    // Custom indications are filtered by the routed generic ID. The instance is built from the
    // GCNSeqNo and descriptions.
    retObj.loadByRtGenID(category, m_routedGenericID);
    return retObj;
  }

  /**
  * Returns a Classifications collection - Branded Drug's Alternate Therapy Classes
  *
  * @exception FDBSQLException
  */
  public Classifications getClassifications(FDBClassificationsType idType)
      throws FDBSQLException
 {
    verifyLoaded("getClassifications");
    Classifications retObj = new Classifications(getConnection(), idType);
    // External classification types are looked up by this drug's own imdid and concept type. The
    // rest are looked up by GCNSeqNo as a dispensable generic, so branded drugs sharing a GCNSeqNo
    // get the same classes.
    if(idType.external)
      retObj.loadByDrug(getStringID(), getFDBConceptDrugType());
    else
      retObj.loadByDrug(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric);
    return retObj;
  }

  /**
  * Returns an POEMLookupResults containing common orders matching a particular important medical condition
  * for this branded drug.  An exception will be thrown if the user does not have access to POE lookup
  * @param doseRoute User-specific route code
  * @param doseType User-specific FDB dose type code.
  * @param medCondID User-specific medical condition ID.
  * @param ageInDays Age of patient in days
  * @exception FDBException
  */
  public POEMLookupResults getCommonOrders(String doseRoute, String doseType,
      String medCondID, long ageInDays)
      throws FDBException {

    // The condition ID is treated as a diagnosis ID, and no indication description is passed.
    return getCommonOrders(doseRoute, doseType, medCondID, FDBMedicalConditionType.fdbMCTDXID, "", ageInDays);
  }

  /**
  * Returns an POEMLookupResults containing common orders matching a particular important medical condition
  * for this branded drug.  An exception will be thrown if the user does not have access to POE lookup
  * @param doseRoute User-specific route code
  * @param doseType User-specific FDB dose type code.
  * @param medCondID User-specific medical condition ID.
  * @param condIDType User-specific medical condition type.
  * @param indicationDesc Used for localized installations. Description of medical condition ID <b>in the native language of the installation</b>
  * @param ageInDays Age of patient in days
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public POEMLookupResults getCommonOrders(String doseRoute, String doseType,
      String medCondID, FDBMedicalConditionType condIDType, String indicationDesc,
      long ageInDays)
      throws FDBSQLException, FDBNotAvailableException {

    verifyLoaded("getCommonOrders");
    verifyClinicalLoaded();

    POEMLookupResults retObj = new POEMLookupResults(getConnection(), condIDType);

    retObj.loadCommonByGCNSeqNo(getGCNSeqNo(), doseRoute, doseType, medCondID, condIDType,
        indicationDesc, ageInDays);
    return retObj;

  }

  public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter,
      boolean useCustomInteractions, boolean loadUserCategories)
      throws FDBException {

    // Custom strings and categorized severities are off, with blank categories for both.
    return getDDIMInteractions(aFilter, useCustomInteractions, loadUserCategories,
        false, "", false, "");
  }

  /**
  * Returns a DDIMLookupResults object containing a list of Drug-Drug Interactions for this branded drug.
  * Note that branded drugs return drug-drug interactions by way of ingredients - this is the list of
  * dispensable generics whose ingredients interact with this branded drug.
  * @param aFilter
  * @param useCustomInteractions
  * @param loadUserCategories  A true value loads any categories, while a false value loads non-category interactions.
  * @param loadCustomStrings
  * @param customStringCategory
  * @param loadCategorizedSeverities
  * @param categorizedSeverityCategory
  * @exception FDBException
  */
  public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter,
      boolean useCustomInteractions, boolean loadUserCategories,
      boolean loadCustomStrings, String customStringCategory,
      boolean loadCategorizedSeverities, String categorizedSeverityCategory)
      throws FDBException {

    verifyLoaded("getDDIMInteractions");
    verifyClinicalLoaded();
    DDIMLookupResults retObj = new DDIMLookupResults(getConnection());
      Set s = new HashSet();
      // Drug-drug interactions take two keys. The first is the GCNSeqNo held by the GCNSeqNoDrug
      // helper, prefixed "E-", passed in a set. The second is the routed generic ID, prefixed
      // "A-". Each prefix must stay paired with its kind of ID.
      s.add("E-" + m_GCNSeqNoDrug.getGCNSeqNo());
      retObj.loadByDrugID(s, "A-" + Long.toString(m_routedGenericID), aFilter,
          useCustomInteractions, loadUserCategories, loadCustomStrings, customStringCategory,
          loadCategorizedSeverities, categorizedSeverityCategory);

      return retObj;
  }

  /**
  * Returns a DFIMLookupResults object containing a list of Drug-Food Interactions for this branded drug.
  * Note that branded drugs return drug-food interactions by way of ingredients - this is the list of
  * dispensable generics whose ingredients interact with this branded drug.
  * @param aFilter
  * @param loadUserCategories A true value loads any categories, while a false value loads non-category interactions.
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public DFIMLookupResults getDFIMInteractions(FDBDFIMSignificanceFilter aFilter,
      boolean loadUserCategories)
      throws FDBSQLException, FDBNotAvailableException {

    verifyLoaded("getDFIMInteractions");
    verifyClinicalLoaded();
    DFIMLookupResults retObj = new DFIMLookupResults(getConnection());
    // Drug-food interactions are keyed only by the routed generic ID with the "A-" prefix. The
    // GCNSeqNo set used for drug-drug interactions is not passed.
    retObj.loadByDrugID(aFilter, "A-" + Long.toString(m_routedGenericID), loadUserCategories);
    return retObj;
  }

  /**
  * Returns a DDCMLookupResults object containing a list of Disease Contraindications for this branded drug.
  * Note that branded drugs return disease contraindications by way of ingredients - this is the list of
  * dispensable generics whose ingredients cause contraindications with this branded drug.
  *
  * @param severityFilter
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public DDCMLookupResults getDiseaseContraindications(FDBDDCMSeverityFilter severityFilter)
      throws FDBSQLException, FDBNotAvailableException {

    verifyLoaded("getDiseaseContraindications");
    verifyClinicalLoaded();

    DDCMLookupResults retObj = DDCMLookupResults.getInstanceForDrug(getConnection(), getGCNSeqNo(), FDBConceptDrugType.fdbCDTDispensableGeneric,
        getDescription(), getIntlDescription(), getTallManDescription());

    // Disease contraindications are keyed by GCNSeqNo with the "B-" prefix. Side effects and
    // duplicate therapy classes use the same form.
    retObj.loadByDrugID("B-" + Long.toString(getGCNSeqNo()), severityFilter);

    return retObj;
  }

  public long getDispensableDrugID()
  {
    // The dispensable drug ID is the MedID read at load time. clear() resets it to 0.
    return medID;
  }

  /**
  * Searches for DispensableDrug objects associated with this branded drug.
  *
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public DispensableDrugs getDispensableDrugs()
      throws FDBSQLException, FDBNotAvailableException {
    return getDispensableDrugs(null);
  }

  /**
  * Searches for DispensableDrug objects associated with this branded drug, using filter parameters.
  *
  * @param subsetFilter Filter search using FDB subsets
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public DispensableDrugs getDispensableDrugs(FilterDrugSubset subsetFilter)
      throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getDispensableDrugs");
    verifyClinicalLoaded();
    DispensableDrugs retObj = new DispensableDrugs(getConnection());
    // Installations with name-based concepts link dispensable drugs by MedID. All others link them
    // by GCNSeqNo.
    if (GlobalObjectManager.isNameBasedConcept(getConnection()))
    {
      retObj.loadByMedID(getDispensableDrugID(), subsetFilter);
    }
    else
    {
      retObj.loadByGCNSeqNo(getGCNSeqNo(), subsetFilter);
    }
    return retObj;
  }

  /**
  * Returns results of PCMs (Patient Counseling Messages) matching this branded drug. An exception will be thrown if
  * the user does not have PCM access
  * @param version PC version identifier
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public PCMLookupResults getCounselingMessages(String version)
      throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getCounselingMessages");
    long languageID = 0;

    // The language ID comes from the PC version string. The lookup is then identical to
    // getIntlCounselingMessages.
    languageID = Language.getLanguageIDFromPCVersion(version);

    return getIntlCounselingMessages(languageID);
  }

  /**
  * Returns results of PCMs (Patient Counseling Messages) matching this branded drug.
  * An exception will be thrown if the user does not have PCM access
  *
  * @param languageID Language identifier
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public PCMLookupResults getIntlCounselingMessages(long languageID)
  throws FDBSQLException,FDBNotAvailableException
  {
    verifyLoaded("getCounselingMessages");
    verifyClinicalLoaded();
    PCMLookupResults retObj = new PCMLookupResults(getConnection());
    retObj.loadByDrugID(this.getStringID(), this.getFDBConceptDrugType(), languageID);
    return retObj;
  }

  /**
  * Returns the dose types for this branded drug.
  *
  * @param dosing Module type, Minimum and Maximum or Dose Range Checking
  * @param category Custom category for base label values
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public DoseTypes getDoseTypes(FDBDosingModuleType dosing, String category)
      throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getDoseTypes");
    verifyClinicalLoaded();
    DoseTypes retObj = new DoseTypes(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), dosing, category);
    return retObj;
  }

  /**
  * Returns the dose routes for this branded drug.
  *
  * @param dosing Module type, Minimum and Maximum or Dose Range Checking
  * @param category Custom category for base label values
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public DoseRoutes getDoseRoutes(FDBDosingModuleType dosing, String category)
      throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getDoseRoutes");
    verifyClinicalLoaded();
    DoseRoutes retObj = new DoseRoutes(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), dosing, category);
    return retObj;
  }

  public DoseTypes getDoseTypes()
      throws FDBSQLException, FDBNotAvailableException {
    // The defaults are the DRC dosing module and a blank category, which gives base label values.
    return getDoseTypes(FDBDosingModuleType.fdbDMTDRC, "");
  }
  public DoseRoutes getDoseRoutes()
      throws FDBSQLException, FDBNotAvailableException {
    return getDoseRoutes(FDBDosingModuleType.fdbDMTDRC, "");
  }

  public DRCLookupResults getDRCDosing(String doseRoute, String doseType,
      String indicationID, long ageInDays, FDBDosingSource source)  throws FDBSQLException,
  FDBNotAvailableException
{
    // This overload passes the caller's dosing source and a blank category.
    return getDRCDosing(doseRoute, doseType, indicationID, ageInDays,
        FDBMedicalConditionType.fdbMCTDXID, "", source, "");
  }

  public DRCLookupResults getDRCDosing(String doseRoute, String doseType,
	      String indicationID, long ageInDays) throws FDBSQLException, FDBNotAvailableException
{
    return getDRCDosing(doseRoute, doseType, indicationID, ageInDays,
        FDBMedicalConditionType.fdbMCTDXID, "", FDBDosingSource.fdbDSFDBOnly, "");
  }

  public DRCLookupResults getDRCDosing(String doseRoute, String doseType,
      String indicationID, long ageInDays, FDBDosingSource source, String category)  throws FDBSQLException,
  FDBNotAvailableException {
    return getDRCDosing(doseRoute, doseType, indicationID, ageInDays,
        FDBMedicalConditionType.fdbMCTDXID, "", source, category);
  }


  public DRCLookupResults getDRCDosing(String doseRoute, String doseType,
      String indicationID, long ageInDays, FDBMedicalConditionType indType, String indicationDescription)  throws FDBSQLException,
  FDBNotAvailableException {
    return getDRCDosing(doseRoute, doseType, indicationID, ageInDays, indType, indicationDescription, FDBDosingSource.fdbDSFDBOnly, "");
  }

  /**
  * Returns results of DRC (Dose range Checking) matching doses for an branded drug.
  * An exception will be thrown if the user does not have DRC access
  *
  * @param doseRoute User-specific route code. If blank, returns all supported dose types
  * @param doseType User-specific FDB dose type code. If blank, returns results for all dose types
  * matching the route parameter.
  * @param indicationID User-specific medical condition ID. Use getIndications to obtain a valid ID.
  * @param ageInDays Age of patient in days
  * @param condIDType Type of the medical condition ID
  * @param indicationDescription User-specific medical condition description. Use getIndications to obtain a valid ID.
  * @param dosingSource Source type of dosing
  * @param category Custom DRC category to search. Leave blank for base label items.
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public DRCLookupResults getDRCDosing(String doseRoute, String doseType,
      String indicationID, long ageInDays, FDBMedicalConditionType condIDType, String indicationDescription,
      FDBDosingSource dosingSource, String category)  throws FDBSQLException,
  FDBNotAvailableException {

    // The condition type, description and ID given here are kept with the results. loadByID
    // receives the ID and type again for the lookup itself.
    DRCLookupResults retObj = new DRCLookupResults(getConnection(), condIDType, indicationDescription, indicationID);
    verifyLoaded("getDRCDosing");
    verifyClinicalLoaded();
    // ageInDays is narrowed to int. Values above 2147483647 wrap to negative numbers.
    retObj.loadByID(getGCNSeqNo() + "",  FDBConceptDrugType.fdbCDTDispensableGeneric, doseRoute, doseType, indicationID, condIDType,
       (int) ageInDays, dosingSource, category);
    return retObj;
  }


public NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType,
      String indicationID, long ageInDays, long GABInWeeks,
      long weightInGrams,  FDBMedicalConditionType condIDType,
      String indicationDescription)
      throws FDBSQLException, FDBNotAvailableException {

 return getNeoDRCDosing(doseRoute, doseType, indicationID, ageInDays, GABInWeeks, weightInGrams, condIDType, indicationDescription,
                        FDBDosingSource.fdbDSFDBOnly, "");
}

  public NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType,
      String indicationID, long ageInDays, long GABInWeeks,
      long weightInGrams,  FDBMedicalConditionType condIDType,
      String indicationDescription, FDBDosingSource dosingSource, String category)
      throws FDBSQLException, FDBNotAvailableException {

    verifyLoaded("getNeoDRCDosing");
    verifyClinicalLoaded();

    NeoDRCLookupResults retObj = new NeoDRCLookupResults(getConnection(), condIDType, indicationID, indicationDescription);

    // Gestational age and weight are set before loadByID, so the load sees them. ageInDays is
    // narrowed to int below, just as in getDRCDosing.
    retObj.setLoadParameters(GABInWeeks, weightInGrams);

    retObj.loadByID(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric, doseRoute, doseType, indicationID, condIDType,
         (int) ageInDays, dosingSource, category);

    return retObj;
  }

  /**
  * Returns DTClasses results matching the Therapy Class IDs for this branded drug.
  *
  * @param loadCustomCategories Load custom categories when available for the ID Type.
  * @param category Custom category to use if that is the ID TYPE.
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public DTClasses getDuplicateTherapyClasses(boolean loadCustomCategories, String category)
      throws FDBSQLException, FDBNotAvailableException {
    String strDrugID = "";

    verifyLoaded("getDuplicateTherapyClasses");
    verifyClinicalLoaded();

    strDrugID = "B-" + Long.toString(getGCNSeqNo());

    DTClasses retObj = new DTClasses(getConnection());

    retObj.loadByDrugID(strDrugID, loadCustomCategories, category);

    return retObj;
  }

  /**
  * Returns DTClasses results matching the Therapy Class IDs for this branded drug.
  *
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public DTClasses getDuplicateTherapyClasses()
      throws FDBSQLException, FDBNotAvailableException {
    return getDuplicateTherapyClasses(false, "");
  }

  public final boolean getInactiveIngredientReviewInd()
  {
    return m_inactiveIngredientReviewInd;
  }

  /**
   * Returns the inactive ingredients associated with this drug.
   * @exception IllegalArgumentException Drug does not have Inactive Ingredients to review
   */
  public final IILookupResults getInactiveIngredients() throws FDBSQLException
  {
   // This fails with IllegalArgumentException, before any query, when the drug has no inactive
   // ingredients flagged for review.
   if (!getInactiveIngredientReviewInd())
   {
     throw new IllegalArgumentException(ErrorMessages.inactiveIngredientsReview);
   }
   // Inactive ingredients are looked up by imdid and concept type.
   return IILookupResults.getInactiveIngredientsFrom(getConnection(), getID(), getFDBConceptDrugType(), false);
  }

  /**
  * Returns an INDMLookupResults object -- the list of indications for the branded drug.
  *
  * @param labeledFilter
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public INDMLookupResults getIndications(FDBINDMLabeledFilter labeledFilter)
      throws FDBSQLException, FDBNotAvailableException {

    // Indications default to the FDB diagnosis condition type.
    return getIndications(labeledFilter, FDBMedicalConditionType.fdbMCTFDBDX);

  }

  public INDMLookupResults getIndications(FDBINDMLabeledFilter labeledFilter,
      FDBMedicalConditionType returnType)
      throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getIndications");
    verifyClinicalLoaded();


    INDMLookupResults retObj = INDMLookupResults.getInstanceForDrug(getConnection(), getGCNSeqNo(),
        getDescription(), FDBConceptDrugType.fdbCDTDispensableGeneric, returnType, getIntlDescription(), m_tallManDescription);
    // The instance is built from GCNSeqNo, descriptions and tall-man text, so the results can be
    // labelled with this drug. The rows themselves are loaded by GCNSeqNo.
    retObj.loadByGCNSeqNo(getGCNSeqNo(), labeledFilter);
    return retObj;

  }

  public Ingredients getIngredients() throws FDBSQLException, FDBNonUniqueIDException, FDBUnknownIDException
  {
    Ingredients retObj = new Ingredients(getConnection());
    verifyLoaded("ManufacturedDrug.getIngredients");
    // Ingredients are looked up by the generic drug name ID, read from hicl, not by GCNSeqNo.
    retObj.loadByDrugID(getGenericDrugID());
    return retObj;
  }

  /**
   * Returns strength and units
   * @exception FDBSQLException
   */
  public IngredientStrengths getIngredientStrengths()
      throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getIngredientStrengths");
    IngredientStrengths rtn = new IngredientStrengths(getConnection());
    rtn.loadByGCNSeqNo(getGCNSeqNo());
    return rtn;
  }

  /**
  * Look up the MessageHeader and MessageText associated with the branded drug
  * for this FDB concept and category.
  *
  * @param category
  * @exception FDBSQLException
  */
  public GeneralMessages getMessages(String category, boolean useInheritance)
      throws FDBSQLException {
    // Language 1 is the default for this overload.
    return getMessages(category, useInheritance, 1);
  }

  /**
  * Look up the MessageHeader and MessageText associated with the branded drug
  * for this FDB concept and category.  If none are found and useInheritance is set,
  * the messages of the dispensable generic are returned.
  *
  * @param category
  * @param languageID
  * @exception FDBSQLException
  */
  public GeneralMessages getMessages(String category, boolean useInheritance, long languageID)
      throws FDBSQLException {
    boolean found = false;
    verifyLoaded("getMessages");
    GeneralMessages retObj = new GeneralMessages(getConnection());
    // load returns whether any message exists for this drug's own imdid in the given category and
    // language.
    found = retObj.load(category, getStringID(), getFDBConceptDrugType(), languageID);
    if(!found && useInheritance)
    {
      // The fallback builds the dispensable generic from this drug and asks it with inheritance
      // on. Its result, even if empty, replaces the empty one found here.
      DispensableGeneric dnObj = new DispensableGeneric(this);
      retObj = dnObj.getMessages(category, true, languageID);
    }
    return retObj;
  }

  public MMLookupResults getMinMaxDosing(long ageInDays)  throws FDBSQLException,
  FDBNotAvailableException {
    // Min/max dosing defaults to returning results only.
    return getMinMaxDosing(ageInDays, FDBMinMaxTypeFilter.fdbMMTFResultsOnly);
  }

  /**
  * Returns minimum and maximum dosing results for this branded drug.
  *
  * @param ageInDays Age of patient in days
  * @param filter Type of doses to return.
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public MMLookupResults getMinMaxDosing(long ageInDays, FDBMinMaxTypeFilter filter)
      throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getMinMaxDosing");
    verifyClinicalLoaded();
    MMLookupResults retObj = new MMLookupResults(getConnection());
    retObj.loadByDrugID(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric, ageInDays, filter);
    return retObj;
  }

  ExternalProperties m_properties = null;

  /**
   * Property values are joined to their names and read for this imdid only. The sort puts values
   * of one name in sequence number order, and getPropertyItem's index follows that order.
   */
  private void propertiesLoad() throws FDBSQLException
  {
    m_properties = new ExternalProperties(getConnection());
    SQLQuery query = new SQLQuery();
    query.selectAppend("select fdb_manufdrugpropvalue.*, fdb_manufdrugpropname.description, fdb_manufdrugpropname.regionaldescription");
    query.fromAppend("fdb_manufdrugpropvalue, fdb_manufdrugpropname");
    query.whereBind("fdb_manufdrugpropvalue.imdid", "=", this.getID());
    query.whereAppend("fdb_manufdrugpropvalue.propertyname = fdb_manufdrugpropname.propertyname");
    query.orderByAppend("fdb_manufdrugpropvalue.propertyname, fdb_manufdrugpropvalue.sequencenumber, fdb_manufdrugpropvalue.propertyvalue");
    // The query filled in above is handed to the new collection, which loads the rows.
    m_properties.loadFromQuery(query);
  }

  public ExternalPropertyNames getExternalPropertyNames() throws FDBSQLException
  {
    // Properties are read on the first call to either accessor and reused on every later call.
    if (m_properties == null)
    {
      propertiesLoad();
    }
    return m_properties.getNames();
  }

  public ExternalProperties getExternalProperties() throws FDBSQLException
  {
    return getExternalProperties(null);
  }

  public ExternalProperties getExternalProperties(FilterCodes names) throws FDBSQLException
  {
    if (m_properties == null)
    {
      propertiesLoad();
    }
    // A null filter returns the whole cached collection. Otherwise a collection holding only the
    // named properties is built from the cache.
    if (names == null)
    {
      return m_properties;
    }
    return m_properties.getProperties(getConnection(),names);
  }

  /**
  * Return the number of values for a particular Manufacturedrug property.
  *
  * @param name Name of the property to find - returned by the ExternalPropertyName's PropertyName property.
  * @exception FDBSQLException
  */
  public int getPropertyCount(String name) throws FDBSQLException
  {
    // A null name gives 0 without touching the database.
    if(name == null)
    {
      return 0;
    }
    else
    {
      FilterCodes objFC = new FilterCodes();
      objFC.addItem(name);
      ExternalProperties objProps = getExternalProperties(objFC);
      if(objProps == null)
      {
        return 0;
      }
      else
      {
        return objProps.count();
      }
    }
  }

  /**
  * Return the value for a particular Manufacturedrug property.
  *
  * @param name Name of the property to find - returned by the ExternalPropertyName's PropertyName property.
  * @param index 0 based index.  Use getPropertyCount to determine the maximal index for each name
  * @exception FDBSQLException
  */
  public String getPropertyItem(String name, int index) throws FDBSQLException
  {
    // A null name gives an empty string without touching the database.
    if(name == null)
    {
      return "";
    }

    FilterCodes objFC = new FilterCodes();
    objFC.addItem(name);
    ExternalProperties objProps = getExternalProperties(objFC);
    if(objProps == null)
    {
      return "";
    }
    else if(index > (objProps.count() - 1))
    {
      return "";
    }
    else
    {
      return objProps.item(index).getPropertyValue();
    }
 }

 /**
 * Returns a Monograph object for this branded drug.
 *
 * @exception FDBSQLException
 * @exception FDBNotAvailableException
 * @exception FDBUnknownIDException
 */
 public Monograph getPEMMonograph(String version, FDBMonographSource source) throws FDBSQLException,
     FDBNotAvailableException, FDBUnknownIDException  {
   // Language 1 is the default for this overload.
   return getPEMMonograph(version, source, 1);
 }

  public Monographs getExternalMonographs(String version, FDBMonographSource source,
      long languageID) throws FDBSQLException, FDBUnknownIDException,
      FDBNotAvailableException {
    verifyLoaded("getExternalMonograph");
    verifyClinicalLoaded();
    Monographs monographs = new Monographs(getConnection());
    // Unlike getPEMMonograph, which is keyed by GCNSeqNo, external monographs are keyed by this
    // drug's imdid and concept type.
    monographs.loadExternalByDrugID(getID(), getFDBConceptDrugType(),version,  source, languageID, FDBMonographType.fdbMTExternal);
    return monographs;
  }

  /**
  * Returns a Monograph object for this branded drug.
  *
  * @param version PC Version
  * @param monographSource Specific monograph list source code
  * @param languageID Language identifier
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  * @exception FDBUnknownIDException
  */
  public Monograph getPEMMonograph(String version, FDBMonographSource monographSource, long languageID) throws
      FDBSQLException, FDBNotAvailableException, FDBUnknownIDException {
    verifyLoaded("getPEMMonograph");
    verifyClinicalLoaded();
    Monograph retObj = new Monograph(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), version, monographSource, languageID);
    return retObj;
  }

  /**
  * Returns results of Search for Geriatric Precautions matching this branded drug.
  * An exception will be thrown if the user does not have GERI access, or if the GCN isn't available.
  *
  * @param severityFilter Severity Filter
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public GERILookupResults getPrecautionsGeriatric(FDBGERISeverityFilter severityFilter)
      throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getPrecautionsGeriatric");
    verifyClinicalLoaded();
    GERILookupResults retObj = new GERILookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), severityFilter);
    return retObj;
  }

  /**
  * Returns results of Search for Lactation Precautions matching this branded drug.
  * An exception will be thrown if the user does not have LACT access, or if the GCN isn't available.
  *
  * @param SeverityFilter Search filter by severity code
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public LACTLookupResults getPrecautionsLactation(FDBLACTSeverityFilter SeverityFilter)
      throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getPrecautionsLactation");
    verifyClinicalLoaded();
    LACTLookupResults retObj = new LACTLookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), SeverityFilter);
    return retObj;
  }

  /**
  * Returns results of Search for Pediatric Precautions matching this branded drug.
  * An exception will be thrown if the user does not have PEDI access, or if the GCN isn't available.
  *
  * @param SeverityFilter Search filter by severity code
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public PEDILookupResults getPrecautionsPediatric(FDBPEDISeverityFilter SeverityFilter)
      throws FDBSQLException, FDBNotAvailableException {

    verifyLoaded("getPrecautionsPediatric");
    verifyClinicalLoaded();
    PEDILookupResults retObj = new PEDILookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), SeverityFilter);
    return retObj;
  }

  /**
  * Returns results of Search for Pregnancy Precautions matching this branded drug.
  * An exception will be thrown if the user does not have PREG access, or if the GCN isn't available.
  *
  * @param SignificanceFilter filter by PREG significance values
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public PREGLookupResults getPrecautionsPregnancy(FDBPREGSignificanceFilter SignificanceFilter)
      throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getPrecautionsPregnancy");
    verifyClinicalLoaded();
    PREGLookupResults retObj = new PREGLookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), SignificanceFilter);
    return retObj;
  }

  public String getSearchDescription() {
    return super.getSearchDescription();
  }

  /**
  * Looks up the side effects for this branded drug.  Uses the ID of the
  * dispensable generic represented by the branded drug to do the search.
  *
  * @param severityFilter
  * @param frequencyFilter
  * @exception FDBSQLException
  * @exception FDBNotAvailableException
  */
  public SIDELookupResults getSideEffects(FDBSIDESeverityFilter severityFilter, FDBSIDEFreqFilter frequencyFilter)
      throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getSideEffects");
    verifyClinicalLoaded();
    SIDELookupResults retObj = SIDELookupResults.getInstanceForDrug(getConnection(), getGCNSeqNo(), getDescription(), getIntlDescription(), FDBConceptDrugType.fdbCDTDispensableGeneric, getTallManDescription());
    retObj.loadByDrugID("B-" + Long.toString(getGCNSeqNo()), severityFilter, frequencyFilter);
    return retObj;
  }

  /**
  * Find the FDB concept of the ID parameter
  * <p>
  * @param ID The ID of the concept to find
  * @exception FDBSQLException
  * @exception FDBUnknownIDException
  */
  public void load(String ID,String siteID,String setID) throws FDBSQLException, FDBUnknownIDException {
    // An empty ID is rejected before any query runs. A null ID throws NullPointerException from
    // length().
    if(ID.length() == 0)
      throw new IllegalArgumentException(ErrorMessages.idRequired);
    m_Load("ManufacturedDrug.Load", ID, "", FDBManufacturedDrugExtType.fdbMDLTID, new
           FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID));
  }

  
  /**
  * Find the FDB concept of the ID parameter
  * <p>
  * @param ID The ID of the concept to find
  * @exception FDBSQLException
  * @exception FDBUnknownIDException
  */
  public void load(String ID) throws FDBSQLException, FDBUnknownIDException {
    if(ID.length() == 0)
      throw new IllegalArgumentException(ErrorMessages.idRequired);
    // This overload passes no subset filter. The site/set overloads restrict the load to flag
    // members of that site and set.
    m_Load("ManufacturedDrug.Load", ID, "", FDBManufacturedDrugExtType.fdbMDLTID, null);
  }

  
  /**
  * @param ID The ID to find a corresponding concept ID for
  * @param extType An alternate ID type code
  * @exception FDBException
  */
  public void loadBy(String ID, long extType,String siteID,String setID) throws FDBException {
    // The long is narrowed to int before the type lookup. Values outside int range wrap; for
    // example, 4294967297 becomes 1.
    loadBy(ID, FDBManufacturedDrugExtType.getInstanceFromInt((int) extType), siteID, setID);
  }

  /**
  * Finds the FDB concept by looking at the ID parameter and a corresponding <i>external
  * ID Type</i> parameter or by concept ID
  * <p>
  *
  * @param ID The alternate ID to find a corresponding concept ID for
  * @param extType A value from {@link FDBManufacturedDrugExtType} describing the external ID type passed in
  * @exception FDBSQLException
  * @exception FDBUnknownIDException
  */
  public void loadBy(String ID, FDBManufacturedDrugExtType extType,String siteID,String setID)
      throws FDBSQLException, FDBUnknownIDException {
    // extType decides which branch of m_Load builds the lookup. The concept ID and custom ID types
    // have their own branches, and every other type goes through the external ID table.
    if(ID.length() == 0)
      throw new IllegalArgumentException(ErrorMessages.idRequired);
    m_Load("ManufacturedDrug.LoadBy", ID, "", extType, new
           FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID));
  }

  /**
   * Lookup the drug by a custom ID which you provided in all steps
   * of a prior migration or synchronization procedure. Use this
   * procedure to determine an FDB concept object from a your own ID
   * value.  The
   * database must contain your ID to identify the drug in order for
   * the method call to succeed.  The Category parameter is
   * also required.
   *
   * @param ID Custom ID to search for.
   * @param category Category of the custom ID to search on
   * @param siteID Site Code
   * @param setID Set Code
   *
   * @exception FDBUnknownIDException
   * @exception FDBSQLException
   */
  public void loadByCustomID(String ID, String category, String siteID,
      String setID) throws FDBSQLException, FDBUnknownIDException {
    if(ID.length() == 0)
      throw new IllegalArgumentException(ErrorMessages.idRequired);
    // The mapping is looked up by ID and category together, so both must be non-empty.
    if(category.length() == 0)
      throw new IllegalArgumentException(ErrorMessages.categoryRequired);
    m_Load("ManufacturedDrug.LoadByCustomID", ID, category, FDBManufacturedDrugExtType.fdbMDLTCustomID, new
           FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID));
  }

  private void m_Load(String vSource, String vID, String category,
                      FDBManufacturedDrugExtType loadType, FilterDrugSubset subsetFilter) throws
      FDBSQLException, FDBUnknownIDException {

    SQLQuery query = new SQLQuery();

    //Make sure that we're not loading into an
    //object that is already loaded.
    if(m_ID.length() != 0)
    {
      clear();
    }

    query.selectAppend("select fdb_manufdrug.*,");
    query.selectAppend(" fdb_route.abbrev as routeabbrev,"); //routeAbbrev
    query.selectAppend(" fdb_labeler.mfgname as labelername"); //LabelerName
    query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", getConnection());
    query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
    query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());

    query.fromAppend(" from fdb_manufdrug, fdb_route, fdb_genericdoseform, fdb_labeler, fdb_generic_drugname");

    // The imdid is found one of three ways: through the custom mapping, by direct imdid, or
    // through the external ID table. The route, dose form, labeler and generic name joins below
    // apply to all three.
    if(loadType == FDBManufacturedDrugExtType.fdbMDLTCustomID)
    {
      query.fromAppend(", fdb_custom_drugmapping");
      query.whereAppend(" fdb_custom_drugmapping.customdrugid = " + StringUtil.sqlFilter(vID));
      query.whereAppend(" fdb_custom_drugmapping.category = " + StringUtil.sqlFilter(category));
      // The mapping table carries a concept type column. Matching it to this class's type keeps
      // custom IDs that belong to other concept types out of the join.
      query.whereAppend(" fdb_custom_drugmapping.concepttype = " +
                        Integer.toString(getFDBConceptDrugType().toInt()));
      query.whereAppend(" fdb_manufdrug.imdid = fdb_custom_drugmapping.conceptidstring"); //join
    }
    else if(loadType == FDBManufacturedDrugExtType.fdbMDLTID)
    {
      query.whereAppend("  fdb_manufdrug.imdid = " + StringUtil.sqlFilter(vID));
    }
    else
    {
      // Every other external ID type is matched on the hexadecimal form of the ID in hexid,
      // together with the numeric type code of loadType.
      String IDHex = StringUtil.getHexadecimal(vID);
      query.fromAppend(", fdb_manufdrugextid");
      query.whereAppend("fdb_manufdrugextid.hexid = '" + IDHex + "'");
      query.whereAppend("  fdb_manufdrugextid.extidtype = " + Integer.toString(loadType.toInt()));
      query.whereAppend("  fdb_manufdrug.imdid = fdb_manufdrugextid.imdid"); //join
    }

    //joins
    query.whereAppend(" fdb_manufdrug.rtid = fdb_route.rtid");
    query.whereAppend(" fdb_manufdrug.gendfid = fdb_genericdoseform.gendfid");
    query.whereAppend(" fdb_manufdrug.labelerid = fdb_labeler.labelerid");
    query.whereAppend(" fdb_manufdrug.hicl = fdb_generic_drugname.hicl");

    // If loadFromQuery reports no row, after the query and the optional subset filter, the caller
    // gets FDBUnknownIDException carrying the requested ID.
    if (!loadFromQuery(query, subsetFilter))
      throw new FDBUnknownIDException(vID);
  }

  protected void verifyClinicalLoaded()
      throws FDBNotAvailableException {
    // A zero GCNSeqNo counts as no clinical data. Clinical lookups call this after verifyLoaded,
    // so they throw FDBNotAvailableException before any query runs.
    if(getGCNSeqNo() == 0)
    {
      throw new FDBNotAvailableException(ErrorMessages.noClinicalInfo);
    }
  }

}
