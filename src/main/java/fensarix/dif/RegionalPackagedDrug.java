package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.HashSet;
import java.util.Set;

/**
 * The RegionalPackagedDrug is used to load a regional packaged drug by its ID, an external ID or a custom ID.
 * A loaded RegionalPackagedDrug also provides access to its clinical information and dispensable drugs.
 */ 
public final class RegionalPackagedDrug extends LoadableSubset {

  public RegionalPackagedDrug(FDBDataManager objCon){
    super(objCon);
    clear();
  }

  public RegionalPackagedDrug(){
    clear();
  }

  /** for internal use only */
  protected boolean isGeneric(){return false;}

  public String getNameTypeCode(){ return m_nameTypeCode; }
  private String m_nameTypeCode;
  
  /** gets the additional description for the packaged drug. @return the additional description */
  public String getAdditionalDescription(){ return m_additionalDescription; }
  private String m_additionalDescription;

  /** for internal use only */
  protected LoadableSubsets getEmptyCollection()
    {return new RegionalPackagedDrugs(getConnection()); }

  /** for internal use only */
  protected String getStatusCode(){throw new RuntimeException("Not Implemented");}

  /** gets the additional description (International information)
   * @return an IString containing the additional description */
  public IString getIntlAdditionalDescription(){return m_intlAdditionalDescription;}
  private IString m_intlAdditionalDescription;

  /** gets the drug description without the additional description. @return the description of the drug */
  public String getDescription(){return m_description;}
  private String m_description;

  /** gets the description (International information)
   * @return an IString containing the description */
  public IString getIntlDescription(){return m_intlDescription;}
  private IString m_intlDescription;

  /** gets the generic dose form description. @return a string containing the generic dose form */
  public String getGenericDoseForm(){return m_genericDoseForm;}
  private String m_genericDoseForm;
  
  /** gets the generic dose form (International information)
   * @return an IString containing the generic dose form */
  public IString getIntlGenericDoseForm(){return m_intlGenericDoseForm;}
  private IString m_intlGenericDoseForm;
  
  /** gets the Dose Form Generic ID. @return A long containing the dose form generic ID */
  public long getGenericDoseFormID(){return m_genericDoseFormID;}
  private long m_genericDoseFormID;
  
  /** gets the GCNSeqNo for the RegionalPackagedDrug. @return a long containing the GCNSeqNo */
  public long getGCNSeqNo(){return m_GCNSeqNoDrug.getGCNSeqNo();}

  /** gets the Hierarchical Ingredient Code (HIC) of the RegionalPackagedDrug. @return a long containing the HIC */
  public long getGenericDrugID(){return m_genericDrugID;} 
  private long m_genericDrugID;
  
  
  /** gets the GenericDrug name of the RegionalPackagedDrug. @return A string containing the GenericDrug name */
  public String getGenericDrugName(){return m_genericDrugName;} 
  private String m_genericDrugName;

  /** gets the generic drug name (International information)
   * @return an IString containing the generic drug name */
  public IString getIntlGenericDrugName(){ return m_intlGenericDrugName;}
  private IString m_intlGenericDrugName;
  
  /** gets the ID of the RegionalPackagedDrug @return a string containing the ID of the RegionalPackagedDrug */
  public String getID(){return m_ID;}
  private String m_ID;

  /** gets the Add Date @return a string containing the date when the regional packaged drug was added */
  public String getAddDate(){return m_addDate;}
  private String m_addDate;

  /** gets the Labeler ID of the RegionalPackagedDrug @return a string containing the Labeler ID of the RegionalPackagedDrug */
  public String getLabelerID(){return m_labelerID;}
  private String m_labelerID;

  /** gets the Labeler Name of the RegionalPackagedDrug @return a string containing the Labeler Name of the RegionalPackagedDrug */
  public String getLabelerName(){return m_labelerName;}
  private String m_labelerName;
  
  /** gets the medical device status of the RegionalPackagedDrug. @return a boolean containing the medical device flag */
  public boolean getMedicalDevice(){return m_medicalDevice;}
  private boolean m_medicalDevice;

  /** gets the obsolete date of the RegionalPackagedDrug. @return a string containing the obsolete date */
  public String getObsoleteDate(){return m_obsoleteDate;}
  private String m_obsoleteDate;

  /** gets the Route of the RegionalPackagedDrug. @return a string containing the route */
  public String getRoute(){return m_route;}
  private String m_route;

  /** gets the route (International information)
   * @return an IString containing the route */
  public IString getIntlRoute(){return m_intlRoute;}
  private IString m_intlRoute;
  
  /** gets the Route Abbreviation of the RegionalPackagedDrug. @return a string containing the route abbreviation */
  public String getRouteAbbrev(){return m_routeAbbrev;}
  private String m_routeAbbrev;

  /** gets the RoutedDoseFormGenericID of the RegionalPackagedDrug. @return a long containing the RoutedDoseFormGenericID */
  public long getRoutedDoseFormGenericID(){return m_routedDoseFormGenericID;}
  private long m_routedDoseFormGenericID;

  /** gets the RoutedGenericID of the RegionalPackagedDrug. @return a long containing the RoutedGenericID */
  public long getRoutedGenericID(){return m_routedGenericID;}
  private long m_routedGenericID;

  /** gets the Route ID of the RegionalPackagedDrug. @return a long containing the Route ID */
  public long getRouteID(){return m_routeID;}
  private long m_routeID;

  /** gets the SingleDoseRoute flag of the RegionalPackagedDrug. */
  public boolean getSingleDoseRoute() {return super.getSingleDoseRoute();}
  
  public boolean getSingleDoseRouteNeo() {return super.getSingleDoseRouteNeo();}
  /** gets the SingleIngredient flag of the RegionalPackagedDrug. */
  public boolean getSingleIngredient(){return m_singleIngredient;}
  private boolean m_singleIngredient;

  /** gets the Status Code of the RegionalPackagedDrug. @return a long containing the Status Code */
  public long getStatus(){return m_status;}
  private long m_status;

  /** gets the strength of this RegionalPackagedDrug. @return a string containing the strength */
  public String getStrength(){return m_strStrength;}
  private String m_strStrength;

  /** gets the strength (International information)
   * @return an IString containing the strength */
  public IString getIntlStrength(){return m_intlStrength; }
  private IString m_intlStrength;

  /** gets the HospitalInd of the RegionalPackagedDrug @return a boolean containing the HospitalInd of the RegionalPackagedDrug */
  public boolean getHospitalInd(){return m_hospitalInd;}
  private boolean m_hospitalInd;

  /** gets the image file name for a regional packaged drug. @return a string containing the ImageFileName. */
  public String getImageFileName(){return m_imageFileName;}
  private String m_imageFileName;

  /** gets the Needle Gauge of the RegionalPackagedDrug @return a double containing the Needle Gauge of the RegionalPackagedDrug */
  public double getNeedleGauge(){return m_needleGauge;}
  private double m_needleGauge;
  
  /** gets the Needle Length of the RegionalPackagedDrug @return a double containing the Needle Length of the RegionalPackagedDrug */
  public double getNeedleLength(){return m_needleLength;}
  private double m_needleLength;
  
  /** gets the package description of the RegionalPackagedDrug @return a string containing the package description*/
  public String getPackageDescription(){return m_packageDescription;}
  private String m_packageDescription;

  /** gets the package size of the RegionalPackagedDrug @return a double containing the PackageSize of the RegionalPackagedDrug */
  public double getPackageSize(){return m_packageSize;}
  private double m_packageSize;

  /** gets the PatientPkgInsert of the RegionalPackagedDrug @return a boolean containing the patientPkgInsert of the RegionalPackagedDrug */
  public boolean getPatientPkgInsert(){return m_patientPkgInsert;}
  private boolean m_patientPkgInsert;
  
  /** gets the PreviousIPDID of the RegionalPackagedDrug. @return a string containing the PreviousIPDID of the RegionalPackagedDrug */
  public String getPreviousIPDID(){return m_previousIPDID;}
  private String m_previousIPDID;
  
  /** gets the private labeled product flag of the RegionalPackagedDrug @return a boolean containing the PrivLabeledProd flag of the RegionalPackagedDrug */
  public boolean getPrivLabeledProd(){return m_privLabeledProd;}
  private boolean m_privLabeledProd;

  /** gets the repackager flag of the RegionalPackagedDrug @return a boolean containing the Repackager flag of the RegionalPackagedDrug */
  public boolean getRepackager(){return m_repackager;}
  private boolean m_repackager;
  
  /** gets the syringe capacity of the RegionalPackagedDrug @return a double containing the SyringeCapacity of the RegionalPackagedDrug */
  public double getSyringeCapacity(){return m_syringeCapacity;}
  private double m_syringeCapacity;
  
  /** gets the update date @return a string containing the date when the regional packaged drug was last updated */
  public String getUpdateDate(){return m_updateDate;}
  private String m_updateDate;

  /** gets the package size units code for this product. May be used with getPackageSizeUnitsDescription to identify
   * package size of the product. */
  public String getPackageSizeUnitsCode() { return m_packageSizeUnitsCode; }
  private String m_packageSizeUnitsCode;

  /** gets the description of the package size units code for this product. May be used with getPackageSizeUnitsCode to
   * identify the package size of the product. */
  public String getPackageSizeUnitsDescription() { return m_packageSizeUnitsDesc; }
  private String m_packageSizeUnitsDesc;

  /** throws FDBNotAvailableException when no clinical information (GCNSeqNo) is available for this drug. */
  protected void verifyClinicalLoaded() throws FDBNotAvailableException{
    if (getGCNSeqNo() == 0)
      throw new FDBNotAvailableException(ErrorMessages.noClinicalInfo);
  };

  /** gets the numeric strength of this drug.
   * @return A double containing the numeric strength */
  public double getStrengthNumeric(){return m_GCNSeqNoDrug.getStrengthNumeric(); }

  /** gets the abbreviated numeric strength of this drug.
   * @return A double containing the abbreviated numeric strength */
  public double getStrengthNumericAbbreviated(){return m_GCNSeqNoDrug.getStrengthNumericAbbreviated();}

  /** gets the numeric strength units of this drug.
   * @return A string containing the Strength units */
  public String getStrengthNumericUnits(){return m_GCNSeqNoDrug.getStrengthNumericUnits();}

  /** gets the abbreviated numeric strength units of this drug.
   * @return A string containing the Strength abbreviated units */
  public final String getStrengthNumericUnitsAbbreviated(){return m_GCNSeqNoDrug.getStrengthNumericUnitsAbbreviated();}

  /** gets the abbreviated numeric volume units of this drug.
   * @return A string containing the Volume abbreviated units */
  public final String getVolumeNumericUnitsAbbreviated(){return m_GCNSeqNoDrug.getVolumeNumericUnitsAbbreviated();}

  /** gets the abbreviated strength of this drug.
   * @return A string containing the abbreviated strength */
  public final String getStrengthAbbreviated(){return m_strStrengthAbbreviated;}
  private String m_strStrengthAbbreviated;
  public final IString getIntlStrengthAbbreviated(){return m_intlStrengthAbbreviated;}
  private IString m_intlStrengthAbbreviated;

  /** gets the numeric volume of this drug.
   * @return A double containing the numeric volume */
  public double getVolumeNumeric(){return m_GCNSeqNoDrug.getVolumeNumeric(); }

  /** gets the abbreviated numeric volume of this drug.
   * @return A double containing the abbreviated numeric volume */
  public double getVolumeNumericAbbreviated(){return m_GCNSeqNoDrug.getVolumeNumericAbbreviated();}

  /** gets the numeric volume units of this drug.
   * @return A string containing the Volume units */
  public String getVolumeNumericUnits(){return m_GCNSeqNoDrug.getVolumeNumericUnits();}

  SQLQuery getAllDrugsQuery() throws FDBSQLException{throw new RuntimeException("Not implemented yet");};
  protected boolean isStringID(){return true;}
  protected String getStringID(){return m_ID;} 
  private GCNSeqNoDrug m_GCNSeqNoDrug = new GCNSeqNoDrug(getConnection());
  protected void clear(){
    super.clear();
    m_ID = "";
    medID = 0;
    m_addDate = "";
    m_GCNSeqNoDrug = new GCNSeqNoDrug(getConnection());
    m_hospitalInd = false;
    m_imageFileName = "";
    m_needleGauge = 0;
    m_needleLength = 0;
    m_packageDescription = "";
    m_packageSize = 0;
    m_patientPkgInsert = false;
    m_previousIPDID = "";
    m_privLabeledProd = false;
    m_repackager = false;
    m_syringeCapacity = 0;
    m_updateDate = "";
    m_packageSizeUnitsCode = "";
    m_packageSizeUnitsDesc = "";
    m_properties = null;
  }
  public POEMLookupResults getCommonOrders(String doseRoute, String doseType, String medCondID, FDBMedicalConditionType condIDType,String indicationDesc, long ageInDays)
      throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getCommonOrders");
    verifyClinicalLoaded();
    POEMLookupResults retObj = new POEMLookupResults(getConnection(), condIDType);
    retObj.loadCommonByGCNSeqNo(getGCNSeqNo(), doseRoute, doseType, medCondID,condIDType, indicationDesc,ageInDays);
    return retObj;
  }
  
  public PCMLookupResults getCounselingMessages(String version) throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getCounselingMessages");
    return getIntlCounselingMessages(Language.getLanguageIDFromPCVersion(version));
  }

  /** loads the collection of Drug-Drug Interactions for current concept.
   * @param aFilter the filter to use for the DDIM loading process.
   * @param useCustomInteractions whether custom interactions should be loaded.
   * @param loadUserCategories whether user category strings should be loaded.
   * @see FDBDDIMSeverityFilter
   * @exception FDBException on model and database connectivity or SQL errors. */
  public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter, boolean useCustomInteractions, boolean loadUserCategories) throws FDBException{
    return getDDIMInteractions(aFilter, useCustomInteractions, loadUserCategories, false, "", false, "");
  }
  
  /** loads the default POEM order for the current GCNSeqNo. */
  public POEMOrderString getDefaultOrder() throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException {
    verifyLoaded("getDefaultOrder");
    verifyClinicalLoaded();
    POEMOrderString retObj = new POEMOrderString(getConnection());
    retObj.loadDefaultByGCNSeqNo(getGCNSeqNo());
    return retObj;
  }

  public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter, boolean useCustomInteractions, boolean loadUserCategories, boolean loadCustomStrings, String customStringCategory, boolean loadCategorizedSeverities, String categorizedSeverityCategory) throws FDBException{
    verifyLoaded("getDDIMInteractions");
    verifyClinicalLoaded();
    DDIMLookupResults retObj = new DDIMLookupResults(getConnection());
    // drug IDs are prefixed by type: "E-" for the GCNSeqNo, "A-" for the routed generic ID
    Set s = new HashSet();
    s.add("E-" + m_GCNSeqNoDrug.getGCNSeqNo());
    retObj.loadByDrugID(s, "A-" + m_routedGenericID, aFilter, useCustomInteractions, loadUserCategories, loadCustomStrings, customStringCategory, loadCategorizedSeverities, categorizedSeverityCategory);
    return retObj;
  }

  /** returns a list of DDCM interactions otherwise known as Disease Contraindications.
   * @param severityFilter the severities of interactions that you wish to retrieve. */
  public DDCMLookupResults getDiseaseContraindications(FDBDDCMSeverityFilter severityFilter) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getDiseaseContraindications");
    verifyClinicalLoaded();
     DDCMLookupResults retObj = DDCMLookupResults.getInstanceForDrug(getConnection(),getGCNSeqNo(),FDBConceptDrugType.fdbCDTDispensableGeneric, getDescription(),getIntlDescription(), getTallManDescription());
    retObj.loadByDrugID("B-"+getGCNSeqNo(), severityFilter);
    return retObj;
  }

  public NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays, long GABInWeeks, long weightInGrams, FDBMedicalConditionType condIDType, String indicationDescription)
      throws FDBSQLException, FDBNotAvailableException{
      return getNeoDRCDosing(doseRoute, doseType, indicationID, ageInDays, GABInWeeks, weightInGrams, condIDType, indicationDescription, FDBDosingSource.fdbDSFDBOnly, "");
  }

  public NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays, long GABInWeeks, long weightInGrams, FDBMedicalConditionType condIDType, String indicationDescription, FDBDosingSource dosingSource, String category)
      throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getNeoDRCDosing");
    verifyClinicalLoaded();
    NeoDRCLookupResults retObj = new NeoDRCLookupResults(getConnection(), condIDType, indicationID, indicationDescription );
    retObj.setLoadParameters(GABInWeeks,weightInGrams);
    retObj.loadByID(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric, doseRoute, doseType,indicationID,condIDType,(int)ageInDays, dosingSource, category);
    return retObj;
  }

  public DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays) throws FDBSQLException, FDBNotAvailableException{
    return getDRCDosing(doseRoute, doseType, indicationID, ageInDays, FDBMedicalConditionType.fdbMCTDXID, "", FDBDosingSource.fdbDSFDBOnly, "");
  }

  public DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays, FDBDosingSource source, String category) throws FDBSQLException, FDBNotAvailableException{
	    return getDRCDosing(doseRoute, doseType, indicationID, ageInDays, FDBMedicalConditionType.fdbMCTDXID, "", source, category);
  }

  public DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays,FDBMedicalConditionType indType, String indicationDescription) throws FDBSQLException, FDBNotAvailableException{
    return getDRCDosing(doseRoute, doseType, indicationID, ageInDays, indType, indicationDescription, FDBDosingSource.fdbDSFDBOnly, "");
  }

  public DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays, FDBMedicalConditionType condIDType, String indicationDescription, FDBDosingSource dosingSource, String category)
      throws FDBSQLException, FDBNotAvailableException{
    DRCLookupResults retObj = new DRCLookupResults(getConnection(),condIDType, indicationDescription, indicationID);
    verifyLoaded("getDRCDosing");
    verifyClinicalLoaded();
    retObj.loadByID(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric, doseRoute, doseType,indicationID,condIDType,(int)ageInDays, dosingSource, category);
    return retObj;
  }

  public Classifications getClassifications(FDBClassificationsType idType) throws FDBSQLException {
	verifyLoaded("getClassifications");    
	Classifications retObj = new Classifications(getConnection(), idType);
    if (idType.external) retObj.loadByDrug(getStringID(), getFDBConceptDrugType());
    else retObj.loadByDrug(getGCNSeqNo()+"", FDBConceptDrugType.fdbCDTDispensableGeneric);
    return retObj;
  }
  
  public DoseTypes getDoseTypes(FDBDosingModuleType dosing, String category) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getDoseTypes");
    verifyClinicalLoaded();
    DoseTypes retObj = new DoseTypes(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), dosing, category);
    return retObj;
  }
  
  public DoseRoutes getDoseRoutes() throws FDBSQLException, FDBNotAvailableException { 
    return getDoseRoutes(FDBDosingModuleType.fdbDMTDRC, "");
  }

  public DoseTypes getDoseTypes() throws FDBSQLException, FDBNotAvailableException{
	  return getDoseTypes(FDBDosingModuleType.fdbDMTDRC, "");
  }

  public DoseRoutes getDoseRoutes(FDBDosingModuleType dosing, String category) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getDoseRoutes");
    verifyClinicalLoaded();
    DoseRoutes retObj = new DoseRoutes(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), dosing, category);
    return retObj;
  }

  /** gets the med ID that references the dispensable drug of this Regional Packaged Drug.
   * @return the med ID */
  public long getDispensableDrugID() { return medID; }
  private long medID;

  /** gets dispensable Drugs for the current concept. @return a collection of DispensableDrug objects
   * @exception FDBSQLException on database error. @see DispensableDrug.*/
  public DispensableDrugs getDispensableDrugs() throws FDBSQLException, FDBNotAvailableException{
    return getDispensableDrugs(null);
  }

  public DispensableDrugs getDispensableDrugs(FilterDrugSubset subsetFilter) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getDispensableDrugs");
    verifyClinicalLoaded();
    DispensableDrugs retObj = new DispensableDrugs(getConnection());
    if(GlobalObjectManager.isNameBasedConcept(getConnection()))
      retObj.loadByMedID(getDispensableDrugID(), subsetFilter);
    else
      retObj.loadByGCNSeqNo(getGCNSeqNo(), subsetFilter);
    return retObj;
  }

  /** gets PCMLookupResults for the current concept.
   * @param languageID indicates the language to use.
   * @return a loaded PCMLookupResults.
   * @see #getCounselingMessages
   * @see PCMLookupResults.
   * @exception FDBSQLException on database error. */
  public PCMLookupResults getIntlCounselingMessages(long languageID) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getCounselingMessages");
    verifyClinicalLoaded();
    PCMLookupResults retObj = new PCMLookupResults(getConnection());
    retObj.loadByDrugID(getStringID(), getFDBConceptDrugType(), languageID);
    return retObj;
  }

  /** gets the CustomClassifications for this drug. @return a loaded collection of CustomClassification objects.
   * @exception FDBSQLException passes on from an sql exception during database access.
   * @see CustomClassifications. */
  public CustomClassifications getCustomClassifications() throws FDBSQLException {
    return getCustomClassifications("");
  }

  /** gets the CustomClassifications for this drug. @return a loaded collection of CustomClassification objects.
   * @param category the category of the custom classifications that you wish to load. "" for all.
   * @exception FDBSQLException forwarded from an sql exception during database access.
   * @see CustomClassifications. */
  public CustomClassifications getCustomClassifications(String category) throws FDBSQLException{
    verifyLoaded("getCustomClassifications");    
    CustomClassifications retObj = new CustomClassifications(getConnection());
    retObj.loadByDrugID(getGCNSeqNo()+"", FDBConceptDrugType.fdbCDTDispensableGeneric, category);
    return retObj;
  }

  /** obtains the current Imprint for this drug. @return an Imprint object. 
   * @exception FDBSQLException sql error.  */
  public Imprint getCurrentImprint() throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getCurrentImprint");
    return Imprint.getCurrent(getStringID(), getConnection());
  }

  /** loads the most current DrugPrice object for the specified lookup parameters.
   * @param priceTypeCode the price type to look for.
   * @param source the pricing source.
   * @param category the category; required if source is not FDBPricingSource.fdbPSFDBOnly.
   * @return a reference to a DrugPrice object
   * that holds the current price (or lack thereof) for the provided lookup parameters. 
   * @exception FDBSQLException passed on from an sql exception during database access.
   * @see DrugPrices.
   * @see DrugPrice. */
  public DrugPrice getCurrentPrice(String priceTypeCode, FDBPricingSource source, String category) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getCurrentPrice");
    if(source == FDBPricingSource.fdbPSFDBOnly || !StringUtil.isEmpty(category)){
      DrugPrice retObj = new DrugPrice(getConnection());
      retObj.loadCurrent(getStringID(), priceTypeCode, source, category);
      return retObj;
    }
    else throw new IllegalArgumentException(ErrorMessages.categoryRequired);
  }

  /** gets the AHFS classifications for this concept */
  public AHFSClassifications getAHFSClassifications() throws FDBSQLException, FDBUnknownIDException{
	  verifyLoaded("getAHFSClassifications");
	  AHFSClassifications retObj = new AHFSClassifications(getConnection());
	  retObj.loadByDrug(getGCNSeqNo() + "",FDBConceptDrugType.fdbCDTDispensableGeneric);
	  return retObj;
  }
  /** gets all of the inactive ingredients in a product. @return a loaded IILookupResults list
   * @exception FDBSQLException database error.
   * @see IILookupResults. 
   * @exception IllegalArgumentException if <code>getInactiveIngredientReviewInd</code> is false. */
  public final IILookupResults getInactiveIngredients() throws FDBSQLException{
    if(!getInactiveIngredientReviewInd()) throw new IllegalArgumentException(ErrorMessages.inactiveIngredientsReview);
    return IILookupResults.getInactiveIngredientsFrom(getConnection(), getID(), getFDBConceptDrugType(), false);
  }

  /** gets the Inactive Ingredient ReviewInd of the RegionalPackagedDrug. @return a boolean containing the ReviewInd */
  public final boolean getInactiveIngredientReviewInd(){return m_inactiveIngredientReviewInd;}
  private boolean m_inactiveIngredientReviewInd;

  /** gets the Indications for this RegionalPackagedDrug as FDBMedicalConditionType.fdbMCTFDBDX. @return an INDMLookupResults collection object
   * containing all indications for this drug that match the filter criteria.
   * @param labeledFilter refers to the type of indications (on/off labeled usage) that
   * should be returned with this collection. @see INDMLookupResults.
   * @exception FDBSQLException on database error. */
  public INDMLookupResults getIndications(FDBINDMLabeledFilter labeledFilter) throws FDBSQLException, FDBNotAvailableException{
    return getIndications(labeledFilter,FDBMedicalConditionType.fdbMCTFDBDX);
  }
  
  /** gets all ingredients comprising this drug. @return a collection of Ingredient objects.
   * @exception FDBSQLException on database error.
   * @see fensarix.dif.Ingredients. */
  public Ingredients getIngredients() throws FDBSQLException, FDBNonUniqueIDException, FDBUnknownIDException{
    verifyLoaded("ManufacturedDrug.getIngredients");
    Ingredients retObj = new Ingredients(getConnection());
    retObj.loadByDrugID(getGenericDrugID());
    return retObj;
  }
  
  public IngredientStrengths getIngredientStrengths() throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded ("getIngredientStrengths");
    IngredientStrengths rtn = new IngredientStrengths(getConnection());
    rtn.loadByGCNSeqNo(getGCNSeqNo());
    return rtn;
  }

  /** gets PLWLookupResults for the current concept.
   * @param version refers to the type/version of the labeling that you are interested in.
   * @return a PLWLookupResults.
   * @see #getIntlLabelWarnings
   * @see PLWLookupResults.
   * @exception FDBSQLException on database error. */
  public PLWLookupResults getLabelWarnings(String version) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getLabelWarnings");
    verifyClinicalLoaded();
    return getIntlLabelWarnings(Language.getLanguageIDFromPCVersion(version));
  }

  /** gets PLWLookupResults for the current concept.
   * @param langID specifies the language to use.
   * @return a PLWLookupResults.
   * @see #getLabelWarnings
   * @see PLWLookupResults.
   * @exception FDBSQLException on database error. */
  public PLWLookupResults getIntlLabelWarnings(long langID) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getLabelWarnings");
    verifyClinicalLoaded();
    PLWLookupResults retObj = new PLWLookupResults(getConnection());
    retObj.loadByDrugID(getStringID(), getFDBConceptDrugType(), langID);
    return retObj;
  }

  /** gets the Indications for this RegionalPackagedDrug. @return an INDMLookupResults collection object
    * containing all indications for this drug that match the filter criteria.
    * @param labeledFilter refers to the type of indications (on/off labeled usage) that
    * should be returned with this collection. @see INDMLookupResults.
    * @param returnType indicates the type of the returned medical condition IDs.
    * @exception FDBSQLException on database error. */
  public INDMLookupResults getIndications(FDBINDMLabeledFilter labeledFilter, FDBMedicalConditionType returnType) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getIndications");
    verifyClinicalLoaded();
    INDMLookupResults retObj = INDMLookupResults.getInstanceForDrug(getConnection(), getGCNSeqNo(), getDescription(), FDBConceptDrugType.fdbCDTDispensableGeneric, returnType, getIntlDescription(), m_tallManDescription);
    retObj.loadByGCNSeqNo(getGCNSeqNo(), labeledFilter);
    return retObj;
  }

  /** gets the imprints for this product. @return a collection of Imprint objects.
   * @exception FDBSQLException sql error.
   * @see Imprint. */
  public Imprints getImprints() throws FDBSQLException{
    verifyLoaded("getImprints");
    Imprints retObj = new Imprints(getConnection());
    retObj.loadImprints(getStringID());
    return retObj;
  }

  /** gets all images for the current concept. @return a loaded DrugImages collection
   * @exception FDBSQLException sql error.
   * @see DrugImages. */
  public DrugImages getImages() throws FDBSQLException{
    verifyLoaded("getImages");
    DrugImages retObj = new DrugImages(getConnection());
    retObj.loadImages(getStringID());
    return retObj;
  }

  /** gets the vendor labeling codes available for the concept.
   * @exception FDBSQLException sql error. */
  public PLWVendorCodes getLabelWarningVendorCodes() throws FDBSQLException{
    verifyLoaded("getLabelWarningVendorCodes");
    PLWVendorCodes retObj = new PLWVendorCodes(getConnection());
    retObj.loadFromDrugID(getStringID(), getFDBConceptDrugType());
    return retObj;
  }
  
  /** loads this RegionalPackagedDrug by First DataBank ID. @param ID the ID to match. @exception FDBSQLException on sql error or FDBUnknownIDException
   * if no match could be found for the specified ID. */
  public void load(String ID) throws FDBSQLException, FDBUnknownIDException{load(ID,"","");}

  /** loads this RegionalPackagedDrug by First DataBank ID. @param ID the ID to match. @exception FDBSQLException on sql error or FDBUnknownIDException
   * if no match could be found for the specified ID and sitecode*/
  public void load(String ID, String siteID) throws FDBSQLException, FDBUnknownIDException{load(ID,siteID,""); }

  /** loads this RegionalPackagedDrug by First DataBank ID. @param ID the ID to match. @exception FDBSQLException on sql error or FDBUnknownIDException
   * if no match could be found for the specified ID and sitecode*/
  public void load(String ID, String siteID, String setID) throws FDBSQLException, FDBUnknownIDException{
    if (ID.length()==0) throw new IllegalArgumentException(ErrorMessages.idRequired);
    m_Load("RegionalPackagedDrug.Load", ID, "", FDBRegionalPackagedDrugExtType.fdbRPDLTID, new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID));
  }

  /** loads this RegionalPackagedDrug by External ID. @param ID the external ID to match. @param extType the type of external ID to match.
   * @exception FDBSQLException on sql error or FDBUnknownIDException if no match could be found for the specified ID. */
  public void loadBy(String ID, FDBRegionalPackagedDrugExtType extType, String siteID, String setID) throws FDBSQLException, FDBUnknownIDException{
    if (ID.length()==0) throw new IllegalArgumentException(ErrorMessages.idRequired);
    m_Load("RegionalPackagedDrug.LoadBy", ID, "", extType, new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID));
  }

  /** loads this RegionalPackagedDrug by a Custom ID. @param ID the custom ID to look for. @param category the category that the ID belongs to. @exception FDBSQLException on sql error
   * or FDBUnknownIDException if no match could be found for the specified ID. */
  public void loadByCustomID(String ID, String category, String siteID, String setID) throws FDBSQLException, FDBUnknownIDException{
    if (ID.length()==0) throw new IllegalArgumentException(ErrorMessages.idRequired);
    if (category.length()==0) throw new IllegalArgumentException(ErrorMessages.categoryRequired);
    m_Load("RegionalPackagedDrug.LoadByCustomID", ID, category, FDBRegionalPackagedDrugExtType.fdbRPDLTCustomID, new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID));
  }

  private void m_Load(String vSource, String vID, String category, FDBRegionalPackagedDrugExtType loadType, FilterDrugSubset subsetFilter) throws FDBSQLException, FDBUnknownIDException{
    if (m_ID.length()!=0) clear();
    SQLQuery query = new SQLQuery();
    query.selectAppend("select fdb_regpackaged.*,");
    query.selectAppend(" fdb_route.abbrev as routeabbrev,");
    query.selectAppend(" fdb_labeler.mfgname as labelername");
    query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", getConnection());
    query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
    query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());

    query.fromAppend(" from fdb_regpackaged, fdb_route, fdb_genericdoseform, fdb_labeler, fdb_generic_drugname");
    if (loadType == FDBRegionalPackagedDrugExtType.fdbRPDLTCustomID){
      query.fromAppend(", fdb_custom_drugmapping");
      query.whereAppend(" fdb_custom_drugmapping.customdrugid = " + StringUtil.sqlFilter(vID));
      query.whereAppend(" fdb_custom_drugmapping.category = " + StringUtil.sqlFilter(category));
      query.whereAppend(" fdb_custom_drugmapping.concepttype = " +getFDBConceptDrugType().toInt());
      query.whereAppend(" fdb_regpackaged.ipdid = fdb_custom_drugmapping.conceptidstring");
    }
    else if(loadType == FDBRegionalPackagedDrugExtType.fdbRPDLTID){
      query.whereAppend("  fdb_regpackaged.ipdid = " + StringUtil.sqlFilter(vID));
    }
    else{
      String IDHex = StringUtil.getHexadecimal(vID);
      query.fromAppend(", fdb_regpackagedextid");
      query.whereAppend("fdb_regpackagedextid.hexid = '" + IDHex + "'");
      query.whereAppend("  fdb_regpackagedextid.extidtype = " + loadType.toInt());
      query.whereAppend("  fdb_regpackaged.ipdid = fdb_regpackagedextid.ipdid");
    }
    query.whereAppend(" fdb_regpackaged.rtid = fdb_route.rtid");
    query.whereAppend(" fdb_regpackaged.gendfid = fdb_genericdoseform.gendfid");
    query.whereAppend(" fdb_regpackaged.labelerid = fdb_labeler.labelerid");
    query.whereAppend(" fdb_regpackaged.hicl = fdb_generic_drugname.hicl");
    if (!loadFromQuery(query, subsetFilter)) throw new FDBUnknownIDException(vID);
  }

  /** obtains a collection of prices already mapped to this concept. @return a loaded DrugPrices collection.
   * @param priceTypeCode the price type to look for.
   * @param source the pricing source.
   * @param category the category for the method if source is not FDBPricingSource.fdbPSFDBOnly.
   * @exception FDBSQLException passed from an sql error during database access.
   * @see DrugPrices.
   * @see DrugPrice. */
  public DrugPrices getPriceHistory(String priceTypeCode,FDBPricingSource source, String category) throws FDBSQLException{
    verifyLoaded("getPriceHistory");
    DrugPrices retObj = new DrugPrices(getConnection());
    retObj.loadPriceHistory(getStringID(), priceTypeCode, source, category);
    return retObj;
  }

  /** obtains all external monographs that the requested drug is referenced in.
   * 
   * @param version the version of the monographs that you want to load.
   * @param source the source of the monograph you want to retrieve.
   * @param languageID the Language ID of the monograph, see fensarix.Language
   * @return a collection of external monograph objects.
   * @throws FDBSQLException
   * @throws FDBUnknownIDException
   * @throws FDBNotAvailableException */
  public Monographs getExternalMonographs(String version, FDBMonographSource source, long languageID) throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException{
	  verifyLoaded("getExternalMonograph");
	  verifyClinicalLoaded();
	  Monographs monographs= new Monographs(getConnection());
	  monographs.loadExternalByDrugID(getID(), getFDBConceptDrugType(), version, source, languageID, FDBMonographType.fdbMTExternal);
	  return monographs;
  }

  public Monograph getPEMMonograph(String version, FDBMonographSource source) throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException {
    return getPEMMonograph (version, source, 1L);
  }
  
  /** gets the PEMMonograph for the current drug.
   * @param version refers to the type/version of the labeling that you are interested in.
   * @param monographSource indicates where to obtain this monograph.
   * @param languageID the language of the monograph.
   * @return a Monograph object
   * @exception FDBSQLException on database error.
   * @exception FDBNotAvailableException
   * @exception FDBUnknownIDException
   * @see Monograph. */
  public Monograph getPEMMonograph(String version, FDBMonographSource monographSource, long languageID) throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException{
    verifyLoaded("getPEMMonograph");
    verifyClinicalLoaded();
    Monograph retObj = new Monograph(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), version, monographSource, languageID);
    return retObj;
  }

  /** retrieves dosage ranges for this drug, results only.
   * @param ageInDays The age of the subject in which to compare the range.
   * @return The loaded min-max dosing collection.
   * @exception FDBSQLException
   * @exception FDBNotAvailableException
   * @see fensarix.dif.MMLookupResults */
  public MMLookupResults getMinMaxDosing(long ageInDays)
  throws FDBSQLException, FDBNotAvailableException{
    return getMinMaxDosing(ageInDays, FDBMinMaxTypeFilter.fdbMMTFResultsOnly);
  }

  /** retrieves dosage ranges for this drug. filters results as indicated.
   * @param ageInDays The age of the subject in which to compare the range.
   * @param filter restricts the types of results you will receive.
   * @return The loaded min-max dosing collection.
   * @exception FDBSQLException
   * @exception FDBNotAvailableException
   * @see fensarix.dif.MMLookupResults */
  public MMLookupResults getMinMaxDosing(long ageInDays, FDBMinMaxTypeFilter filter)
  throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getMinMaxDosing");
    verifyClinicalLoaded();
    MMLookupResults retObj = new MMLookupResults(getConnection());
    retObj.loadByDrugID(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric, ageInDays, filter);
    return retObj;
  }

  public FDBClassifications getFDBClassifications()
      throws FDBSQLException, FDBUnknownIDException{
    verifyLoaded("getFDBSClassifications");
    FDBClassifications retObj = new FDBClassifications(getConnection());
    retObj.loadByDrug(getGCNSeqNo()+"",FDBConceptDrugType.fdbCDTDispensableGeneric);
    return retObj;
  }
  
  ExternalProperties m_properties = null;
  private void propertiesLoad() throws FDBSQLException{
	  m_properties = new ExternalProperties (getConnection());
	  SQLQuery query = new SQLQuery();
	  query.selectAppend("select fdb_regpackagedpropvalue.*, fdb_regpackagedpropname.description, fdb_regpackagedpropname.regionaldescription");
	  query.fromAppend("fdb_regpackagedpropvalue, fdb_regpackagedpropname");
	  query.whereBind("fdb_regpackagedpropvalue.ipdid", "=", getID() );
	  query.whereAppend("fdb_regpackagedpropvalue.propertyname = fdb_regpackagedpropname.propertyname");
	  query.orderByAppend("fdb_regpackagedpropvalue.propertyname, fdb_regpackagedpropvalue.sequencenumber, fdb_regpackagedpropvalue.propertyvalue");
	  m_properties.loadFromQuery(query);
  }

  public ExternalPropertyNames getExternalPropertyNames() throws FDBSQLException{
	  if (m_properties == null) propertiesLoad();
	  return m_properties.getNames();
  }

  /** gets all external properties of this concept; they are loaded on first access.
   * @return a loaded collection of ExternalProperty objects.
   * @exception FDBSQLException on database error. */
  public ExternalProperties getExternalProperties() throws FDBSQLException{
    return getExternalProperties(null); 
  }

  public ExternalProperties getExternalProperties(FilterCodes names) throws FDBSQLException{
	  if (m_properties == null) propertiesLoad();
	  if (names == null) return m_properties; 
	  return m_properties.getProperties(getConnection(), names);
  }

  public int getPropertyCount(String name) throws FDBSQLException{
	  if (name == null) return 0; 
	  FilterCodes objFC = new FilterCodes();
	  objFC.addItem(name);
	  ExternalProperties objProps = getExternalProperties(objFC);
	  if (objProps == null) return 0; 
	  return objProps.count();
  }

  public String getPropertyItem(String name, int index) throws FDBSQLException{
	  if (name == null) return ""; 
	  FilterCodes objFC = new FilterCodes();
	  objFC.addItem(name);
	  ExternalProperties objProps = getExternalProperties(objFC);
	  if (objProps == null) return ""; 
	  if (index > (objProps.count()-1) ) return "";
	  return objProps.item(index).getPropertyValue();
  }

  /** gets a single extended attribute matching index. @param useInheritance Set this to TRUE if you wish to also look
   * for inherited attributes of this concept.
   * @return the matching attribute.
   * @exception FDBSQLException on database error.
   * @exception FDBUnknownIDException if no matching attribute could be found. */
  public GeneralAttribute getAttribute(String index, boolean useInheritance) throws FDBSQLException, FDBUnknownIDException{
    return super.getAttribute(index, useInheritance);
  }

  /** gets the extended attributes of this concept.
   * @param useInheritance Set this to TRUE if you wish to also include inherited attributes of this concept.
   * @return the attribute collection. 
   * @exception FDBSQLException on database error.
   * @see GeneralAttribute. */
  public GeneralAttributes getAttributes(boolean useInheritance) throws FDBSQLException{
    return super.getAttributes(useInheritance);
  }

  /** gets the GeneralMessages for this concept */
  public GeneralMessages getMessages(String category, boolean useInheritance) throws FDBSQLException{
	  return getMessages(category, useInheritance, 1L);
  }
  
  public GeneralMessages getMessages(String category, boolean useInheritance, long languageID) throws FDBSQLException{
    boolean found = false;
    verifyLoaded("getMessages");    
    GeneralMessages retObj = new GeneralMessages(getConnection());
    found = retObj.load(category, getStringID(), getFDBConceptDrugType(), languageID);
    if (!found && useInheritance){
      DispensableGeneric dnObj = new DispensableGeneric(this);
      retObj = dnObj.getMessages(category, true, languageID);
    }
    return retObj;
  }

  /** loads the collection of Custom Indications for current concept.
   * @param category the category of the indications to load. "" for all.
   * @exception FDBSQLException on database error. */
  public CustomINDMLookupResults getCustomIndications(String category) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getCustomIndications");
    verifyClinicalLoaded();
    CustomINDMLookupResults retObj = CustomINDMLookupResults.getInstanceForDrug(getConnection(), getGCNSeqNo(), getDescription(), getIntlDescription());
    retObj.loadByRtGenID(category, m_routedGenericID);
    return retObj;
  }
  public String getSearchDescription() {
      return super.getSearchDescription();
    }

  public SIDELookupResults getSideEffects(FDBSIDESeverityFilter severityFilter, FDBSIDEFreqFilter frequencyFilter)
  throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getSideEffects");
    verifyClinicalLoaded();
    SIDELookupResults retObj = SIDELookupResults.getInstanceForDrug(getConnection(), getGCNSeqNo(), getDescription(), getIntlDescription(), FDBConceptDrugType.fdbCDTDispensableGeneric, "");
    retObj.loadByDrugID("B-" + getGCNSeqNo(), severityFilter, frequencyFilter);
    return retObj;
  }
  /** loads the collection of Drug-Food Interactions for current concept.
    @param aFilter the filter to use for the DFIM loading process. @return a loaded DFIMLookupResults
    * @see FDBDFIMSignificanceFilter
    * @exception FDBSQLException on database error. */
  public DFIMLookupResults getDFIMInteractions(FDBDFIMSignificanceFilter aFilter, boolean loadUserCategories) throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded("getDFIMInteractions");
    verifyClinicalLoaded();
    DFIMLookupResults retObj = new DFIMLookupResults(getConnection());
     retObj.loadByDrugID(aFilter, "A-" + m_routedGenericID, loadUserCategories);
 
    return retObj;
  }
  
  /** Gets Duplicate Therapy Classes for current concept.
   * @param loadCustomCategories whether or not to load custom categories for each loaded class
   * @param category the custom category/categories to load.
   * @return a loaded DTClasses collection
   * @exception FDBSQLException on database error. */
  public DTClasses getDuplicateTherapyClasses(boolean loadCustomCategories, String category)
  throws FDBSQLException, FDBNotAvailableException{
    String strDrugID = "";
    verifyLoaded("getDuplicateTherapyClasses");
    verifyClinicalLoaded();
    strDrugID = "B-" + getGCNSeqNo();
     DTClasses retObj = new DTClasses(getConnection());
     retObj.loadByDrugID(strDrugID, loadCustomCategories, category);
    return retObj;
  }

  /** Gets Duplicate Therapy Classes for current concept without custom categories. @return a loaded
   * DTClasses collection @exception FDBSQLException on database error or FDBNotAvailableException if this info is not
   * available for this DB. */
  public DTClasses getDuplicateTherapyClasses() throws FDBSQLException, FDBNotAvailableException{
    return getDuplicateTherapyClasses(false, "");
  }

  /** for internal use only */
  protected FDBConceptDrugType getFDBConceptDrugType(){return FDBConceptDrugType.fdbCDTRegionalPackagedDrug;}
  protected LoadableSubset deriveParentConcept(){return new DispensableGeneric(this);}

  protected void loadFromFields(FDBFields flds) throws FDBSQLException {
    m_GCNSeqNoDrug.loadFromFields(flds);
    super.loadDoseFlags(flds);
    super.loadBaseFields(flds);
    medID = flds.getLong("medid");
    m_addDate = flds.getString("adddate");
    m_hospitalInd = flds.getBoolean("hospitalind");
    m_imageFileName = flds.getString("currentimagefilename");
    m_needleGauge = flds.getDouble("needlegauge");
    m_needleLength = flds.getDouble("needlelength");
    m_packageDescription = flds.getString("packagedescription");
    m_packageSize = flds.getDouble("packagesize");
    m_patientPkgInsert = flds.getBoolean("patientpkginsertind");
    m_previousIPDID = flds.getString("previousipdid");
    m_privLabeledProd = flds.getBoolean("privlabeledprodind");
    m_repackager = flds.getBoolean("repackagerind");
    m_syringeCapacity = flds.getDouble("syringecapacity");
    m_updateDate = flds.getString("updatedate");

    m_inactiveIngredientReviewInd = flds.getBoolean("inactiveingredientreviewind");
    m_additionalDescription = flds.getString("addldescriptor1");
    m_description = flds.getString("description1");
    m_genericDoseForm = flds.getString("doseformdesc1");
    m_genericDoseFormID = flds.getLong("gendfid");
    m_genericDrugID = flds.getLong("hicl");
    m_genericDrugName = flds.getString("genericdrugname1");
    m_ID = flds.getString("ipdid");
    m_labelerID = flds.getString("labelerid");
    m_labelerName = flds.getString("labelername");
    m_medicalDevice = flds.getBoolean("medicaldeviceind");
    m_obsoleteDate = flds.getString("obsoletedate");
    m_route = flds.getString("routedesc1");
    m_routeAbbrev = flds.getString("routeabbrev");
    m_routedDoseFormGenericID = flds.getLong("rtdfgenid");
    m_routedGenericID = flds.getLong("rtgenid");
    m_routeID = flds.getLong("rtid");
    m_singleIngredient = flds.getBoolean("singleingredientind");
    m_status = flds.getLong("statuscode");
    m_strStrength = flds.getString("safestrength1");
    m_strStrengthAbbreviated = flds.getString("strength1");
    m_intlStrength = IString.getIStringFromFields(flds, "safestrength");
    m_intlStrengthAbbreviated = IString.getIStringFromFields(flds, "strength");
    try{m_nameTypeCode = flds.getString("nametypecode");} catch(Exception ex) {m_nameTypeCode = FDBDrugNameTypeFilter.fdbDNTFBrandName.toCode();}
    try{setSearchDescription(flds.getString("searchdesc"));} catch(Exception e){}
    m_packageSizeUnitsCode = flds.getString("packagesizeunitscode");
    if( m_packageSizeUnitsCode.length() > 0 ){
        IString objIstrDesc = CodeDescriptions.getInstance(getConnection()).getPackageSizeUnitsDescription(m_packageSizeUnitsCode);
        if( null != objIstrDesc ){
            m_packageSizeUnitsDesc = objIstrDesc.getItemByIndex(0);
        }
      }

    m_intlAdditionalDescription = IString.getIStringFromFields(flds, "addldescriptor");
    m_intlDescription = IString.getIStringFromFields(flds, "description");    

    m_intlGenericDoseForm = IString.getIStringFromFields(flds, "doseformdesc");
    m_intlGenericDrugName = IString.getIStringFromFields(flds, "genericdrugname");
    m_intlRoute = IString.getIStringFromFields(flds, "routedesc");

    if (!GlobalObjectManager.doNotUseUnitAbbreviations(getConnection())){
      m_strStrength = m_strStrengthAbbreviated;
      m_intlStrength = m_intlStrengthAbbreviated;
    }
  }

  /** gets GERILookupResults for the current concept.
   * @param severityFilter indicates the kind of results desired.
   * @return a GERILookupResults object
   * @exception FDBSQLException sql error.
   * @see GERILookupResults */
  public GERILookupResults getPrecautionsGeriatric(FDBGERISeverityFilter severityFilter) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getPrecautionsGeriatric");
    verifyClinicalLoaded();
    GERILookupResults retObj = new GERILookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), severityFilter);
    return retObj;
  }

  /** gets LACTLookupResults for the current concept.
   * @param SeverityFilter indicates the kind of results desired.
   * @return a LACTLookupResults object
   * @exception FDBSQLException sql error.
   * @see LACTLookupResults */
  public LACTLookupResults getPrecautionsLactation(FDBLACTSeverityFilter SeverityFilter) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getPrecautionsLactation");
    verifyClinicalLoaded();
    LACTLookupResults retObj = new LACTLookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), SeverityFilter);
    return retObj;
  }

  /** gets PEDILookupResults for the current concept.
   * @param SeverityFilter indicates the kind of results desired.
   * @return a PEDILookupResults object
   * @exception FDBSQLException sql error.
   * @see PEDILookupResults */
  public PEDILookupResults getPrecautionsPediatric(FDBPEDISeverityFilter SeverityFilter) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getPrecautionsPediatric");
    verifyClinicalLoaded();
    PEDILookupResults retObj = new PEDILookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), SeverityFilter);
    return retObj;
  }

  /** gets PREGLookupResults for the current concept.
   * @param SignificanceFilter indicates the kind of results desired.
   * @return a PREGLookupResults object
   * @exception FDBSQLException sql error.
   * @see PREGLookupResults */
  public PREGLookupResults getPrecautionsPregnancy(FDBPREGSignificanceFilter SignificanceFilter) throws FDBSQLException, FDBNotAvailableException{
    verifyLoaded("getPrecautionsPregnancy");
    verifyClinicalLoaded();
    PREGLookupResults retObj = new PREGLookupResults(getConnection());
    retObj.loadByGCNSeqNo(getGCNSeqNo(), SignificanceFilter);
    return retObj;
  }
}
