/*
 * Holds one drug-indication match: either the drug side of a row found for a known medical
 * condition, or the condition side of a row found for a known drug. A factory method fixes the
 * known side and sets m_blnLoadFromCondition. loadFromFields then fills the other side and the
 * shared indication columns from one result row, so a factory must run before loadFromFields.
 * clear resets every field except the mode flag to an empty string, zero, null type or new
 * IString, so unset fields read as empty. Among the LoadableSubset overrides, those that return
 * values report the drug ID, drug description and concept type.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class INDMLookupResult extends LoadableSubset {
  private String m_strPredictorCode;
  private String m_strPredictorCodeDesc;
  private FDBConceptDrugType conceptType;
  private FDBMedicalConditionType m_conditionType;
  private String m_strDescriptionDrug;
  private String m_strDescriptionIndication;
  private String m_strHitConditionDesc;
  /**
   * Filled from the dxid column, which loadFromFields reads as an int and widens to long.
   */
  private long m_strHitConditionID;
  /**
   * An empty string means there is no tall-man form; getDrugTallManInd and the last step of
   * loadFromFields both test its length.
   */
  private String m_drugTallManDescription;

  private IString m_intlConditionDesc;
  private IString m_intlConditionDescSecondary;
  private IString m_intlConditionDescTertiary;
  private IString m_intlDescriptionDrug;
  private IString m_intlDescriptionIndication;
  private IString m_intlDrugDesc;
  private IString m_intlHitConditionDesc;
  private String m_strConditionDesc;
  private String m_strCondDescSecondary;
  private String m_strCondDescTertiary;
  private String m_strConditionID;
  private String m_strDrugDesc;

  private long m_drugID;
  private String m_strLabeledCode;
  /**
   * True for condition mode, where the row supplies the drug columns, and false for drug mode,
   * where the row supplies the condition columns. clear leaves it unchanged, so only the factories
   * set it.
   */
  private boolean m_blnLoadFromCondition;

  private INDMLookupResult(FDBDataManager objCon) {
    super(objCon);
    clear();
  }

  @Override
  protected String getNameTypeCode() {
    throw new RuntimeException("Not Implemented");
  }

  @Override
  protected boolean isGeneric() {
    throw new RuntimeException("Not Implemented");
  }

  @Override
  protected String getDescription() {
    return m_strDrugDesc;
  }

  @Override
  protected boolean isStringID() {
    return false;
  }

  @Override
  protected String getStringID() {
    // Builds the ID by string concatenation, e.g. drug ID 4021 gives "4021"; isStringID returns
    // false, which marks the ID as numeric.
    return m_drugID + "";
  }

  @Override
  protected FDBConceptDrugType getFDBConceptDrugType() {
    return conceptType;
  }

  @Override
  protected LoadableSubsets getEmptyCollection() {
    throw new RuntimeException("Not Implemented");
  }

  @Override
  protected LoadableSubset deriveParentConcept() {
    throw new RuntimeException("Not Implemented");
  }

  @Override
  protected String getStatusCode() {
    throw new RuntimeException("Not Implemented");
  }

  @Override
  protected boolean getInactiveIngredientReviewInd() {
    throw new UnsupportedOperationException();
  }

  @Override
  protected SQLQuery getAllDrugsQuery() throws FDBSQLException {
    throw new RuntimeException("Not Implemented");
  }

  /**
   * Condition mode: copies the condition's ID, primary descriptions and type. Secondary and
   * tertiary descriptions are copied only when the type is external. The drug fields stay empty
   * until loadFromFields reads them from a row.
   */
  protected static INDMLookupResult getInstanceForCondition(FDBDataManager objCon,
                                                            MedicalCondition condition, FDBConceptDrugType conceptType,
                                                            IString vobjIstrDrugDescription) {
    INDMLookupResult retObj = new INDMLookupResult(objCon);
    retObj.clear();
    retObj.setConditionID(condition.getID());
    retObj.m_strConditionDesc = condition.getPrimaryDescription();
    retObj.m_intlConditionDesc = condition.getIntlPrimaryDescription();

    if (condition.getIDType().isExternal()) {
      retObj.m_strCondDescSecondary = condition.getSecondaryDescription();
      retObj.m_strCondDescTertiary = condition.getTertiaryDescription();
      retObj.m_intlConditionDescSecondary = condition.getIntlSecondaryDescription();
      retObj.m_intlConditionDescTertiary = condition.getIntlTertiaryDescription();
    }
    retObj.m_conditionType = condition.getIDType();
    retObj.setConceptType(conceptType);
    retObj.setIntlDrugDescription(vobjIstrDrugDescription);
    retObj.m_blnLoadFromCondition = true;
    return retObj;
  }

  /**
   * Drug mode: the drug ID, descriptions and tall-man text come from the caller. condType decides
   * in loadFromFields whether secondary and tertiary condition descriptions are read, so it must
   * not be null.
   */
  protected static INDMLookupResult getInstanceForDrug(FDBDataManager objCon, long drugID,
                                                       String drugDesc, FDBConceptDrugType conceptType,
                                                       FDBMedicalConditionType condType,
                                                       IString vobjIstrDrugDescription, String drugTallManDescription) {
    INDMLookupResult retObj = new INDMLookupResult(objCon);
    retObj.clear();
    retObj.m_drugID = drugID;
    retObj.m_conditionType = condType;
    retObj.setDrugDescription(drugDesc);
    retObj.setConceptType(conceptType);
    retObj.setIntlDrugDescription(vobjIstrDrugDescription);
    retObj.m_blnLoadFromCondition = false;
    retObj.m_drugTallManDescription = drugTallManDescription;
    return retObj;
  }

  @Override
  protected void clear() {
    m_strConditionDesc = "";
    m_strConditionID = "";
    m_strDrugDesc = "";
    m_drugID = 0;
    m_strLabeledCode = "";
    m_drugTallManDescription = "";

    conceptType = null;
    m_conditionType = null;

    m_strDescriptionDrug = "";
    m_strDescriptionIndication = "";
    m_strHitConditionDesc = "";
    m_strHitConditionID = 0;
    m_intlConditionDesc = new IString();
    m_intlDescriptionDrug = new IString();
    m_intlDescriptionIndication = new IString();
    m_intlDrugDesc = new IString();
    m_intlHitConditionDesc = new IString();
    m_strCondDescSecondary = "";
    m_strCondDescTertiary = "";
    m_intlConditionDescSecondary = new IString();
    m_intlConditionDescTertiary = new IString();
    m_strPredictorCode = "";
    m_strPredictorCodeDesc = "";
    // Resets the base-class state after this class's own fields.
    super.clear();
  }

  public FDBConceptDrugType getConceptType() {
    return conceptType;
  }

  public FDBMedicalConditionType getConditionType() {
    return m_conditionType;
  }

  public String getDescriptionDrug() {
    return m_strDescriptionDrug;
  }

  public String getDescriptionIndication() {
    return m_strDescriptionIndication;
  }

  public String getDrugTallManDescription() {
    return m_drugTallManDescription;
  }

  /**
   * Expects a non-null value; clear sets an empty string, but getInstanceForDrug stores whatever
   * text it is given.
   */
  public boolean getDrugTallManInd() {
    return m_drugTallManDescription.length() > 0;
  }

  public String getHitConditionDescription() {
    return m_strHitConditionDesc;
  }

  public long getHitConditionID() {
    return m_strHitConditionID;
  }

  public IString getIntlConditionDescription() {
    return m_intlConditionDesc;
  }

  public IString getIntlConditionDescriptionSecondary() {
    return m_intlConditionDescSecondary;
  }

  public IString getIntlConditionDescriptionTertiary() {
    return m_intlConditionDescTertiary;
  }

  public IString getIntlDescriptionDrug() {
    return m_intlDescriptionDrug;
  }

  public IString getIntlDescriptionIndication() {
    return m_intlDescriptionIndication;
  }

  public IString getIntlDrugDescription() {
    return m_intlDrugDesc;
  }

  public IString getIntlHitConditionDescription() {
    return m_intlHitConditionDesc;
  }

  public String getConditionDescription() {
    return m_strConditionDesc;
  }

  public String getConditionDescriptionSecondary() {
    return m_strCondDescSecondary;
  }

  public String getConditionDescriptionTertiary() {
    return m_strCondDescTertiary;
  }

  public String getConditionID() {
    return m_strConditionID;
  }

  public String getDrugDescription() {
    return m_strDrugDesc;
  }

  public long getDrugID() {
    return m_drugID;
  }

  public String getLabeledCode() {
    return m_strLabeledCode;
  }

  public String getPredictorCode() {
    return m_strPredictorCode;
  }

  public String getPredictorCodeDescription() {
    return m_strPredictorCodeDesc;
  }

  protected void setConceptType(FDBConceptDrugType conceptType) {
    this.conceptType = conceptType;
  }

  protected void setIntlDrugDescription(IString desc) {
    m_intlDrugDesc = desc;
  }

  protected void setConditionID(String strConditionID) {
    m_strConditionID = strConditionID;
  }

  protected void setDrugDescription(String strDrugDesc) {
    m_strDrugDesc = strDrugDesc;
  }

  /**
   * Reads one row. The flag set by the factory decides which side is read, and the indication,
   * labeled and predictor columns are read in both modes.
   */
  @Override
  protected void loadFromFields(FDBFields flds) throws FDBSQLException {
    if (m_blnLoadFromCondition) {
      m_drugID = flds.getLong("drugid");
      m_strDrugDesc = flds.getString("drugdescription1");
      m_strHitConditionDesc = flds.getString("hitdesc1");
      m_strHitConditionID = flds.getInt("dxid");
      m_intlHitConditionDesc = IString.getIStringFromFields(flds,
          "hitdesc");
      // Name-based concept connections also read the tall-man column and build the international
      // drug description with the extra arguments 1 and null.
      if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
        // Any exception while reading tm_descdisplay is swallowed, which leaves the tall-man text
        // as it was: empty after clear.
        try {
          m_drugTallManDescription = flds.getString("tm_descdisplay");
        }
        catch (Exception ex) {
        }
        m_intlDrugDesc = IString.getIStringFromFields(flds,
            "drugdescription", 1, null);
      }
      else {
        m_intlDrugDesc = IString.getIStringFromFields(flds,
            "drugdescription");
      }
    }
    else {
      m_strConditionDesc = flds.getString("conddescription1");
      m_strConditionID = flds.getString("condid");
      m_strHitConditionDesc = flds.getString("hitdesc1");
      m_strHitConditionID = flds.getInt("dxid");
      m_intlConditionDesc = IString.getIStringFromFields(flds,
          "conddescription");
      m_intlHitConditionDesc = IString.getIStringFromFields(flds,
          "hitdesc");

      // Secondary and tertiary condition columns are read only for external condition types.
      // INDMLookupResults.loadByGCNSeqNo selects those columns only in the branch that joins
      // fdb_medcondextvocab.
      if (m_conditionType.isExternal()) {
        m_strCondDescSecondary = flds.getString("conddescsecondary1");
        m_strCondDescTertiary = flds.getString("conddesctertiary1");
        m_intlConditionDescSecondary = IString.getIStringFromFields(flds,
            "conddescsecondary");
        m_intlConditionDescTertiary = IString.getIStringFromFields(flds,
            "conddesctertiary");
      }
    }

    m_strDescriptionDrug = flds.getString("descdrug1");
    m_strDescriptionIndication = flds.getString("descindication1");
    m_strLabeledCode = flds.getString("labeledcode");
    m_strPredictorCode = flds.getString("predictorcode");
    // The predictor description is looked up from the code read on the line before, so these two
    // steps must stay in this order.
    m_strPredictorCodeDesc = CodeDescriptions.getInstance(
        getConnection()).getINDMPredictorCodeDesc(m_strPredictorCode);

    m_intlDescriptionDrug = IString.getIStringFromFields(flds,
        "descdrug");
    m_intlDescriptionIndication = IString.getIStringFromFields(flds,
        "descindication");

    // Runs last so the tall-man text can replace the drug description. That text comes from the
    // factory in drug mode or from the row in condition mode. It replaces the description only
    // when the connection enables tall-man descriptions and the text is non-empty; with empty
    // tall-man text the stored description is kept.
    if (GlobalObjectManager.useTallManForDescriptions(getConnection())) {
      if (m_drugTallManDescription.length() > 0) {
        m_strDrugDesc = m_drugTallManDescription;
      }
    }
  }
}
