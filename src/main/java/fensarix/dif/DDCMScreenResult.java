package fensarix.dif;

import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * final accessor class for DDCM screen result.
 * Contains information about the drug, the conditions and the
 * severity level of the contraindication, as well as a description
 * string suitable for user display.
 * The message is not used when this object is compared to others.
 */
public final class DDCMScreenResult extends ScreenDrugReference implements XMLOutputter {

  /**
   * package scope constructor
   * @param screenDrug an object encapsulating data from the drugId and proxyId of a drug-condition hit
   * @param flds fields object holding generic data from archive table
   * @param processingType indicates if the condition portion of this object has
   * been supplied (i.e., a screening condition), as opposed to being supplied by a
   * proxy (indication) of the drug portion of this object
   * @param screenCondition the screening condition, or null when none was supplied
   * @param conditionCodes if user provided a screening condition using the external vocabulary
   * methods, this object provides code descriptions for descriptions of the vocabulary type used
   * for the screening condition, NULL otherwise
   * @throws FDBSQLException on error
   */
  protected DDCMScreenResult(ScreenDrug screenDrug, FDBFields flds, DDCMProcessingType processingType, ScreenCondition screenCondition, CodeDescriptions conditionCodes) throws FDBSQLException {
    // "load" the fields.
    descriptionDisease = flds.getString("descdisease1");
    descriptionDrug = flds.getString("descdrug1");
    hitConditionDesc = flds.getString("hitconddesc1");

    // The IString forms are built from the column names without the trailing 1; the plain strings
    // above come from the "1" columns.
    intlDescriptionDisease = IString.getIStringFromFields(flds, "descdisease");
    intlDescriptionDrug = IString.getIStringFromFields(flds, "descdrug");
    intlHitConditionDesc = IString.getIStringFromFields(flds, "hitconddesc");

    // Kept as a filter instance. getSeverityLevelCode returns its int value as a string.
    severityLevelCode = FDBDDCMSeverityFilter.getInstanceFromInt(flds.getInt("sevlevelcode"));
    hitConditionID = flds.getInt("hitcondid");

    // Load the member variables from the screenDrug and screenCondition objects
    setDrugLink(screenDrug);
    // Without a screening condition, the condition fields get empty strings, index -1, internal ID
    // 0 and a null type, so getConditionType can return null.
    if (screenCondition != null) {
      m_conditionCustomID = screenCondition.getCustomID();
      m_conditionDesc = screenCondition.getDescription();
      m_conditionID = screenCondition.getID();
      m_conditionIndex = screenCondition.getIndex();
      m_conditionInternalID = (int)screenCondition.getInternalID();
      m_conditionType = FDBMedicalConditionType.getInstanceFromInt(screenCondition.getIDType().toInt());
    } else {
      m_conditionCustomID = "";
      m_conditionDesc = "";
      m_conditionID = "";
      m_conditionIndex = -1;
      m_conditionInternalID = 0;
      m_conditionType = null;
    }

    // Load the member variables from the proxy condition
    m_blnProxyBasedResult = (processingType == DDCMProcessingType.Proxies);

    // Proxy columns are read only for Proxies processing. Otherwise they hold "" and 0, so equals
    // and hashCode compare neutral values.
    m_strProxyConditionDescription = (m_blnProxyBasedResult) ? flds.getString("proxydxiddesc") : "";
    m_strProxyDrugDescription = (m_blnProxyBasedResult) ? flds.getString("proxydrugdesc") : "";
    m_intProxyConditionID = (m_blnProxyBasedResult) ? flds.getInt("conditionid") : 0;

    // navcode "01" selects the direct wording below. Any other code adds the "a condition related
    // to" phrase.
    FMLNavCode = flds.getString("navcode");

    // Mention the ingredient when the drug is not a single ingredient drug
    String strDrugDescription = screenDrug.getIsSingleIngredient() ? getDrugDescription() :
                                    getDrugDescription()+" (based on the ingredient "+getDescriptionDrug()+")";

    // The message is the drug text, then the severity text, then a condition clause that depends
    // on the processing type.
    StringBuffer message = new StringBuffer(256);
    message.append(strDrugDescription);

    // Severity part of the message
    message.append(severityLevelCode.getMessage());
    if (processingType == DDCMProcessingType.Internal) {
      // An empty condition description falls back to the ID. For example, ID "123" gives "... when
      // DXID 123 exists." for navcode "01".
      String condDisplayText = (StringUtil.isEmpty(getConditionDescription())) ? "DXID " + getConditionID() : getConditionDescription();
      if (FMLNavCode.equals("01")) {
        message.append(" when ").append(condDisplayText).append(" exists.");
      } else {
        message.append(" when ").append(getHitConditionDescription()).append(", a condition related to ").append(condDisplayText).append(", exists.");
      }
    } else if (processingType == DDCMProcessingType.External) {
      // Map the vocabTypeCode from the screen condition to an appropriate descriptive text string
      String vocabTypeDesc = conditionCodes.getDescConditionVocabTypeCode(screenCondition.getIDType().vocabTypeCode) + " for ";
      // External processing dereferences both screenCondition and conditionCodes, so neither may
      // be null. With an empty description the text becomes the vocabulary description followed by
      // " for A12", where A12 is the condition ID.
      String condDisplayText = (StringUtil.isEmpty(getConditionDescription())) ? vocabTypeDesc + getConditionID() :
                                                      vocabTypeDesc + getConditionDescription();
      if (FMLNavCode.equals("01")) {
        message.append(" when ").append(getHitConditionDescription())
                .append(" (which is linked to ").append(condDisplayText).append(") exists.");
      } else {
        message.append(" when ").append(getHitConditionDescription()).append(", a condition related to ").append(condDisplayText).append(", exists.");
      }
    } else if (getProxyBasedResult()) {
      if (FMLNavCode.equals("01")) {
        message.append(" when ").append(getHitConditionDescription());
      } else {
        message.append(" when ").append(getHitConditionDescription()).append(", a condition related to ").append(getProxyConditionDescription());
      }
      // This suffix is appended for both navigation codes.
      message.append(", an indication for ").append(getProxyDrugDescription()).append(", exists.");
    }

    // Built once in the constructor. Later getters cannot change it because every field is final.
    screenMessage = message.toString();
  }

  /**
   * Get the type for the condition linked to the description in this result.
   * @return FDBMedicalConditionType
   */
  public FDBMedicalConditionType getConditionType() {
    return m_conditionType;
  }
  private final FDBMedicalConditionType m_conditionType;


  /**
   * When user provides screen condition information based on a condition type, the string
   * represents the custom ID. Otherwise, the string is empty.
   * @return String
   */
  public String getConditionCustomID() {
    return m_conditionCustomID;
  }
  private final String m_conditionCustomID;

  /**
   * Returns the description of the screen condition involved in the interaction, or an
   * empty string when no screen condition was provided.
   * @return String
   */
  public String getConditionDescription() {
    return m_conditionDesc;
  }
  private final String m_conditionDesc;

  /**
   * If screen condition was provided, returns the ID of the condition involved in the interaction;
   * otherwise an empty string.
   * @return String
   */
  public String getConditionID() {
    return StringUtil.safe(m_conditionID);
  }
  private final String m_conditionID;

  /**
   * Returns the 0-based index of the screen condition in the request screen object of this result
   * @return int
   */
  public int getConditionIndex() {
    return m_conditionIndex;
  }
  private final int m_conditionIndex;

  /**
   * Returns the Internal identifier of the screen condition involved in the interaction,
   * or 0 when no screen condition was provided.
   * @return long
   */
  public long getConditionInternalID() {
    return m_conditionInternalID;
  }
  private final int m_conditionInternalID;

  /**
   * Was the screening medical condition the indication for this proxy drug
   * @return boolean true when the screen result is based on a proxy drug indication rather than a medical condition
   */
  public boolean getProxyBasedResult() {
    return m_blnProxyBasedResult;
  }
  private final boolean m_blnProxyBasedResult;

  /**
   * descdisease1 column from screen archive table
   * @return String
   */
  public String getDescriptionDisease() {
    return descriptionDisease;
  }
  private final String descriptionDisease;

  /**
   * descdrug1 column from screen archive table
   * @return String
   */
  public String getDescriptionDrug() {
    return descriptionDrug;
  }
  private final String descriptionDrug;

  /**
   * hitconddesc1 column from screen archive table
   * @return String
   */
  public String getHitConditionDescription() {
    return hitConditionDesc;
  }
  private final String hitConditionDesc;

  /**
   * Get the condition ID of the hit condition (the one contraindicated).
   * @return long
   */
  public long getHitConditionID() {
    return hitConditionID;
  }
  private final long hitConditionID;

  /**
   * From the navcode column in the archive table, returns the code that represents how the
   * hit condition relates to the screening condition; "01" means a direct hit.
   * @return String the navigation code of the hit condition.
   */
  public String getHitConditionNavigationCode() {
    return FMLNavCode;
  }
  private final String FMLNavCode;

  /**
   * IString representation of diagnostic condition One
   * @return IString
   * @see IString
   */
  public IString getIntlDescriptionDisease() {
    return intlDescriptionDisease;
  }
  private final IString intlDescriptionDisease;

  /**
   * IString representation of drug One
   * @return IString
   * @see IString
   */
  public IString getIntlDescriptionDrug() {
    return intlDescriptionDrug;
  }
  private final IString intlDescriptionDrug;

  /**
   * IString representation of the hit condition name.
   * @return IString
   * @see IString
   */
  public IString getIntlHitConditionDescription() {
    return intlHitConditionDesc;
  }
  private final IString intlHitConditionDesc;

  /**
   * returns the full message for display
   * @return String the message
   */
  public String getScreenMessage() {
    return screenMessage;
  }
  private final String screenMessage;

  /**
   * From the sevlevelcode column in the archive table, returns the severity level.
   * @return String
   */
  public String getSeverityLevelCode() {
    return ""+severityLevelCode.toInt();
  }
  private final FDBDDCMSeverityFilter severityLevelCode;

  /**
   * Returns proxy drug description.
   * @return String
   */
  public String getProxyDrugDescription() {
    return m_strProxyDrugDescription;
  }
  private final String m_strProxyDrugDescription;

  /**
   * returns proxy condition ID
   * @return int
   */
  public int getProxyConditionID() {
    return m_intProxyConditionID;
  }
  private final int m_intProxyConditionID;

  /**
   * returns condition description for the proxy.
   * @return String
   */
  public String getProxyConditionDescription() {
    return m_strProxyConditionDescription;
  }
  private final String m_strProxyConditionDescription;

  /**
   * Compares the key determinant values of the results to determine
   * if they are from the same lookup result. Note that the message is not
   * used in the determination.
   * @param o Object this object to compare for equality
   * @return boolean
   */
  public boolean equals(Object o) {
    if(! (o instanceof DDCMScreenResult)){
      return false;
    }
    // Only eight fields take part: condition index, drug index, severity, drug and disease
    // descriptions, hit and proxy condition IDs, and proxy drug description. The message,
    // international descriptions and the other condition fields are ignored.
    DDCMScreenResult obj = (DDCMScreenResult) o;

    // First integers.
    if (obj.m_conditionIndex != this.m_conditionIndex) {
      return false;
    }
    if (obj.getDrugIndex() != this.getDrugIndex()) {
      return false;
    }
    if (!obj.severityLevelCode.equals(this.severityLevelCode)) {
      return false;
    }

    // Good on ints, now check strings
    if (!obj.getDescriptionDrug().equals(this.getDescriptionDrug())) {
      return false;
    }
    if (obj.getHitConditionID() != this.getHitConditionID()) {
      return false;
    }
    if (obj.getProxyConditionID() != this.getProxyConditionID()) {
      return false;
    }
    if (!obj.getDescriptionDisease().equals(this.getDescriptionDisease())) {
      return false;
    }
    if (!obj.getProxyDrugDescription().equals(this.getProxyDrugDescription())) {
      return false;
    }

    return true;  // OK must be equal
  }

  /**
   * override of hashCode
   * @return int
   */
  public int hashCode() {
    // This mixes exactly the fields equals compares. A field added to one must be added to the
    // other, or equal results could hash differently.
    int tmp = 23;

    tmp = HashCodeUtil.hash(tmp, m_conditionIndex);
    tmp = HashCodeUtil.hash(tmp, getDrugIndex());
    tmp = HashCodeUtil.hash(tmp, severityLevelCode);
    tmp = HashCodeUtil.hash(tmp, getDescriptionDrug());
    tmp = HashCodeUtil.hash(tmp, getHitConditionID());
    tmp = HashCodeUtil.hash(tmp, getProxyConditionID());
    tmp = HashCodeUtil.hash(tmp, getDescriptionDisease());
    tmp = HashCodeUtil.hash(tmp, getProxyDrugDescription());

    return tmp;
  }

  public final void toXML(PrintStream ps, String indent) {
    ArrayList attrs = new ArrayList();
    XMLAttributes(attrs);
    attrs.add(new XMLUtils.Attribute("ConditionCustomID", getConditionCustomID()));
    attrs.add(new XMLUtils.Attribute("ConditionDescription", getConditionDescription()));
    attrs.add(new XMLUtils.Attribute("ConditionID", getConditionID()));
    // One-based, as DrugIndex; a proxy result without a condition writes 0.
    attrs.add(new XMLUtils.Attribute("ConditionIndex", "" + (getConditionIndex() + 1)));
    attrs.add(new XMLUtils.Attribute("ConditionInternalID", "" + getConditionInternalID()));
    attrs.add(new XMLUtils.Attribute("ConditionType", getConditionType() == null ? "" : getConditionType().toString()));
    attrs.add(new XMLUtils.Attribute("DescriptionDisease", getDescriptionDisease()));
    attrs.add(new XMLUtils.Attribute("DescriptionDrug", getDescriptionDrug()));
    attrs.add(new XMLUtils.Attribute("HitConditionDescription", getHitConditionDescription()));
    attrs.add(new XMLUtils.Attribute("HitConditionID", "" + getHitConditionID()));
    attrs.add(new XMLUtils.Attribute("HitConditionNavigationCode", getHitConditionNavigationCode()));
    attrs.add(new XMLUtils.Attribute("IntlDescriptionDisease", getIntlDescriptionDisease().getItem(1L)));
    attrs.add(new XMLUtils.Attribute("IntlDescriptionDrug", getIntlDescriptionDrug().getItem(1L)));
    attrs.add(new XMLUtils.Attribute("IntlHitConditionDescription", getIntlHitConditionDescription().getItem(1L)));
    attrs.add(new XMLUtils.Attribute("ProxyBasedResult", "" + getProxyBasedResult()));
    attrs.add(new XMLUtils.Attribute("ProxyConditionDescription", getProxyConditionDescription()));
    attrs.add(new XMLUtils.Attribute("ProxyConditionID", "" + getProxyConditionID()));
    attrs.add(new XMLUtils.Attribute("ProxyDrugDescription", getProxyDrugDescription()));
    attrs.add(new XMLUtils.Attribute("ScreenMessage", getScreenMessage()));
    attrs.add(new XMLUtils.Attribute("SeverityLevelCode", getSeverityLevelCode()));
    ps.println(XMLUtils.getOpenCloseTag("DDCMScreenResult", attrs, indent));
  }
}
