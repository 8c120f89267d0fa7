package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Class for holding the information for an interaction between
 * drugs
 */
public final class DDIMLookupResult
{
  private long m_lInteractionID;
  private String m_strInteractionDescription;
  private String m_strSeverityLevelCode;
  private long m_lMonographID;
  private String m_strUserCategory;
  private String m_strClinicalEffectCode1;
  private String m_strClinicalEffectCode2;
  private boolean m_bUserInteraction;
  private boolean m_bDocManufacturer;
  private boolean m_bDocHumanTrial;
  private boolean m_bDocCaseReport;
  private boolean m_bDocMeetingAbstract;
  private boolean m_bDocAnimalStudy;
  private boolean m_bDocReviewArticle;
  private String m_strEDIReference;
  private IString intlUserCategory;
  private IString intlInteractionDescription;
  private DDIMLookupDrugs m_DDIMLookupDrugs;
  private FDBDataManager m_connection;

  /**
   * These are package-visible and start empty, so loaders fill them in place. The getters return
   * these live objects, not copies.
   */
  DDIMCategorizedSeverities m_CategorizedSeverities = new DDIMCategorizedSeverities();
  public DDIMCategorizedSeverities getCategorizedSeverities()
  {
      return m_CategorizedSeverities;
  }
  
  DDIMCustomStrings m_CustomStrings = new DDIMCustomStrings();
  public DDIMCustomStrings getCustomStrings()
  {
      return m_CustomStrings;
  }
  

  
  
/**
 * Constructor
 */
protected DDIMLookupResult(FDBDataManager objCon)
{
    // Every field starts at 0, "", false or an empty IString, so getters return these defaults for
    // anything a loader does not set.
    m_connection=objCon;
  m_lInteractionID = 0;
  m_strInteractionDescription = "";
  m_strSeverityLevelCode = "";
    intlUserCategory = new IString();
    intlInteractionDescription = new IString();
  m_lMonographID = 0;
  m_bDocManufacturer = false;
  m_bDocHumanTrial = false;
  m_bDocCaseReport = false;
  m_bDocMeetingAbstract = false;
  m_bDocAnimalStudy = false;
  m_bDocReviewArticle = false;
  m_strEDIReference = "";
  m_strClinicalEffectCode1 = "";
  m_strClinicalEffectCode2 = "";
  m_strUserCategory = "";
  m_bUserInteraction = false;
  m_DDIMLookupDrugs = new DDIMLookupDrugs();
}

/**
 * Stays an empty IString unless loadFromInteractionFields or setIntlUserCategory replaces it.
 */
public IString getIntlUserCategory()
{
  return intlUserCategory;
}
    
protected void setIntlUserCategory(IString val)
{
  intlUserCategory = val;
}

/**
 * Get the international interaction description for this interaction result
 */
public IString getIntlInteractionDescription()
{
  return intlInteractionDescription;
}

/**
 * Get the InteractionID for this interaction result
 */
public long getInteractionID()
{
  return m_lInteractionID;
}

/**
 * Get the description of this interaction result
 */
public String getInteractionDescription()
{
  return m_strInteractionDescription;
}

/**
 * Get the code for the severity level of this interaction result
 */
public String getSeverityLevelCode()
{
  return m_strSeverityLevelCode;
}

/**
 * Get the monographID for this interaction result
 */
public long getMonographID()
{
  return m_lMonographID;
}

/**
 * Get the manufacturer documentation flag for this interaction result
 */
public boolean getDocManufacturer()
{
  return m_bDocManufacturer;
}

/**
 * Get the human trial documentation flag for this interaction result
 */
public boolean getDocHumanTrial()
{
  return m_bDocHumanTrial;
}

/**
 * Get the case report documentation flag for this interaction result
 */
public boolean getDocCaseReport()
{
  return m_bDocCaseReport;
}

/**
 * Get the meeting abstract flag for this interaction result
 */
public boolean getDocMeetingAbstract()
{
  return m_bDocMeetingAbstract;
}

/**
 * Get the animal study flag for this interaction result
 */
public boolean getDocAnimalStudy()
{
  return m_bDocAnimalStudy;
}

/**
 * Get the review article flag for this interaction result
 */
public boolean getDocReviewArticle()
{
  return m_bDocReviewArticle;
}

/**
 * Get the EDI page reference for this interaction result
 */
public String getEDIPageReference()
{
  return m_strEDIReference;
}

/**
 * Get the first clinical effect code for this interaction result
 */
public String getClinicalEffectCode1()
{
  return m_strClinicalEffectCode1;
}

/**
 * Get the second clinical effect code for this interaction result
 */
public String getClinicalEffectCode2()
{
  return m_strClinicalEffectCode2;
}

/**
 * Get the description of the user category for this interaction result
 */
public String getUserCategory()
{
  return m_strUserCategory;
}

/**
 * Get the flag to indicate this is a user interaction
 */
public boolean getUserInteraction()
{
  return m_bUserInteraction;
}

/**
 * Get the list of Drugs that were used in the interaction search.
 */
public DDIMLookupDrugs getDrugs() 
{
  return m_DDIMLookupDrugs;
}

/**
 * Set the InteractionID of this interaction result. 
 * Note: for internal use.
 */
protected void setInteractionID(long aID)
{
  m_lInteractionID = aID;
}

/**
 * Set the severity level for this interaction result. 
 * Note: for internal use.
 */
protected void setSeverityLevelCode(String aCode)
{
  m_strSeverityLevelCode = aCode;
}

/**
 * Set the MonographID of this interaction result. 
 * Note: for internal use.
 */
protected void setMonographID(long aID)
{
  m_lMonographID = aID;
}

/**
 * Set the manufacturer documentation flag for this interaction result. 
 * Note: for internal use.
 */
protected void setDocManufacturer(boolean aFlag)
{
  m_bDocManufacturer = aFlag;
}

/**
 * Set the human trial documentation flag for this interaction result. 
 * Note: for internal use.
 */
protected void setDocHumanTrial(boolean aFlag)
{
  m_bDocHumanTrial = aFlag;
}

/**
 * Set the case report documentation flag for this interaction result. 
 * Note: for internal use.
 */
protected void setDocCaseReport(boolean aFlag)
{
  m_bDocCaseReport = aFlag;
}

/**
 * Set the meeting abstract documentation flag for this interaction result. 
 * Note: for internal use.
 */
protected void setDocMeetingAbstract(boolean aFlag)
{
  m_bDocMeetingAbstract = aFlag;
}

/**
 * Set the animal study documentation flag for this interaction result. 
 * Note: for internal use.
 */
protected void setDocAnimalStudy(boolean aFlag)
{
  m_bDocAnimalStudy = aFlag;
}

/**
 * Set the review article documentation flag for this interaction result. 
 * Note: for internal use.
 */
protected void setDocReviewArticle(boolean aFlag)
{
  m_bDocReviewArticle = aFlag;
}

/**
 * Set the EDI Reference for this interaction result. 
 * Note: for internal use.
 */
protected void setEDIReference(String aRef)
{
  m_strEDIReference = aRef;
}

/**
 * Set the first clinical effect code for this interaction result. 
 * Note: for internal use.
 */
protected void setClinicalEffectCode1(String aCode)
{
  m_strClinicalEffectCode1 = aCode;
}

/**
 * Set the second clinical effect code for this interaction result. 
 * Note: for internal use.
 */
protected void setClinicalEffectCode2(String aCode)
{
  m_strClinicalEffectCode2 = aCode;
}

/**
 * Set the user category for this interaction result. 
 * Note: for internal use.
 */
protected void setUserCategory(String aCategory)
{
  m_strUserCategory = aCategory;
}

/**
 * Set the user interaction flag for this interaction result. 
 * Note: for internal use.
 */
protected void setUserInteraction(boolean aFlag)
{
  m_bUserInteraction = aFlag;
}

/**
 * Add a DDIMLookupDrug record to the list of Drugs for this interaction result. 
 * Note: for internal use.
 */
public void addDrug(DDIMLookupDrug aDrug) {
  // There is no check for null or duplicates. The drug is appended to the same list that getDrugs
  // returns.
  m_DDIMLookupDrugs.addItem(aDrug);
}



/**
 * Load interaction information from the current record in a fdbInteractionFields object
 */
protected void loadFromFDBInteractionFields(FDBFields fdbIntFlds) throws FDBSQLException
{
  // Loads a standard interaction. It sets the documentation flags and EDI reference but leaves the
  // user category, the user-interaction flag and the drug list unchanged.
  setInteractionID(fdbIntFlds.getLong("interactionid"));
  // The plain description comes from column description1, while the international one is built
  // from the columns with prefix "description".
  this.m_strInteractionDescription = fdbIntFlds.getString("description1");
  this.intlInteractionDescription = 
        IString.getIStringFromFields(fdbIntFlds, "description");
    
  setSeverityLevelCode(fdbIntFlds.getString("severitylevelcode"));
  setMonographID(fdbIntFlds.getLong("monographid"));
  setClinicalEffectCode1(fdbIntFlds.getString("clinicaleffectcode1"));
  setClinicalEffectCode2(fdbIntFlds.getString("clinicaleffectcode2"));
  setEDIReference(fdbIntFlds.getString("edipageref"));
  setDocManufacturer(fdbIntFlds.getBoolean("docmfgind"));
  setDocHumanTrial(fdbIntFlds.getBoolean("dochumantrialind"));
  setDocCaseReport(fdbIntFlds.getBoolean("doccaserptind"));
  setDocMeetingAbstract(fdbIntFlds.getBoolean("docmtgabstractind"));
  setDocAnimalStudy(fdbIntFlds.getBoolean("docanimalstudyind"));
  setDocReviewArticle(fdbIntFlds.getBoolean("docrvwarticleind"));
}

/**
 * Load interaction information from the current record in a FDBFields object
 */
protected void loadFromInteractionFields(FDBFields intFlds) throws FDBSQLException
{
  // Loads a user interaction. Documentation flags and EDI reference keep their earlier values, and
  // the user-interaction flag is always set true.
  setInteractionID(intFlds.getLong("interactionid"));
  this.m_strInteractionDescription = intFlds.getString("description1");
  this.intlInteractionDescription = 
        IString.getIStringFromFields(intFlds, "description");
  setSeverityLevelCode(intFlds.getString("severitylevelcode"));
  setMonographID(intFlds.getLong("monographid"));
  // This must come before setUserCategory, which reads index 0 of this IString.
  setIntlUserCategory(IString.getIStringFromFields(intFlds, "uicategory"));
  setUserCategory(getIntlUserCategory().getItemByIndex(0));
  setClinicalEffectCode1(intFlds.getString("clinicaleffectcode1"));
  setClinicalEffectCode2(intFlds.getString("clinicaleffectcode2"));
  setUserInteraction(true);
  
  // The drug is built from the same row and needs the connection to choose its concept type. Each
  // call adds one more drug, so loading twice leaves two drugs.
  DDIMLookupDrug aDrug = new DDIMLookupDrug(m_connection);
  aDrug.loadFromInteractionFields(intFlds);
  addDrug(aDrug);
}

}
