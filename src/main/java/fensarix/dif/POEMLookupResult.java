package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * The main POEM object.
 */
public final class POEMLookupResult
{
	private String m_strIndicationID; // indication based on m_indicationIDType
	private String m_strIndicationDescription; // indication description based on m_indicationIDType
	private FDBMedicalConditionType m_indicationIDType;
	private long m_lAgeLowInDays;
	private long m_lAgeHighInDays;
	private POEMOrderStrings m_POEMOrderStrings;
	private FDBDataManager m_connection;
	private long m_hitConditionID;
	private String m_hitConditionDescription;
	private IString m_intlHitConditionDescription; /* localized ConditionDescription */

  /**
   * Returns the Medical Condition Type that was passed into fdbDIFStatements.getPOEMLookup
   */
  public FDBMedicalConditionType getIndicationIDType(){
    return m_indicationIDType;
  }

  /**
   * If a diagnosis is passed as an IString for the POEM methods, this function
   * will retrieve the id of the indication that the application matched to.
   */
  public long getHitIndicationID(){
    return m_hitConditionID;
  }

  /**
   * If a diagnosis is passed as an IString for the POEM methods, this function will
   * retrieve the description of the indication that the application matched to.
   * Does not include the ICD code, only the ICD Description.
   */
  public String getHitIndicationDescription(){
    return m_hitConditionDescription;
  }

  /**
   * If a diagnosis is passed as an IString for the POEM methods, this function
   * will retrieve the description of the indication that the application matched to.
   * Does not include the ICD code, only the ICD Description.
   */
  public IString getIntlHitIndicationDescription(){
    return this.m_intlHitConditionDescription;
  }

  protected POEMLookupResult(FDBDataManager objCon, FDBMedicalConditionType condIDType, String indicationID, String indicationDesc)
  {
    // clear() runs first so that the arguments assigned below replace its defaults.
    clear(); // initialize
    m_connection = objCon;
    m_indicationIDType = condIDType;
    m_strIndicationDescription = indicationDesc;
    m_strIndicationID = indicationID;
  }//end constructor

  protected void clear()
  {
    m_POEMOrderStrings = new POEMOrderStrings(m_connection); // empty collection
    m_strIndicationID="";
    m_strIndicationDescription="";
    m_lAgeLowInDays=0;
    m_lAgeHighInDays=0;
    m_hitConditionID = 0;
    m_hitConditionDescription = "";
    m_intlHitConditionDescription = new IString();
  }

  /**
   * Returns the Indication ID used.
   */
  public String getIndicationID()
  {
    return m_strIndicationID;
  }

  /**
   * Returns the Indication description associated with the Indication ID.
   */
  public String getIndicationDescription()
  {
    return m_strIndicationDescription;
  }

  /**
   * Returns the Age in day that the patient must be at minimum for the data to apply.
   */
  public long getAgeInDaysLow()
  {
    return m_lAgeLowInDays;
  }//end getAgeInDaysLow()

  /**
   * Returns the Age in day that the patient could be at maximum for the data to apply.
   */
  public long getAgeInDaysHigh()
  {
    return m_lAgeHighInDays;
  }//end getAgeInDaysHigh()

  /**
   * Returns the POEMOrderStrings collection that is associated with
   * the POEM Lookup ID.
   */
  public POEMOrderStrings getOrderStrings()
  {
    return m_POEMOrderStrings;
  }//end getOrderStrings()

  protected void loadFromFields(FDBFields fields) throws FDBSQLException
  {
		// The matched-condition and age fields are overwritten on every load, while the indication
		// fields are filled only when still blank.
		m_hitConditionID = fields.getLong("dxid");
		m_hitConditionDescription = fields.getString("medconddesc1");
		// The localized description is built from the medconddesc fields, while the plain string
		// above uses medconddesc1 only.
		m_intlHitConditionDescription = IString.getIStringFromFields(fields, "medconddesc");
		m_lAgeHighInDays = fields.getLong("agehighindays");
    m_lAgeLowInDays = fields.getLong("agelowindays");
    
    // When no indication ID was supplied, the row provides it. For FDBDX this is the fdbdx code.
    // Otherwise the type becomes DXID and dxid is used as text, so 1234 becomes "1234".
    if (m_strIndicationID.length() == 0) {
    	if (m_indicationIDType == FDBMedicalConditionType.fdbMCTFDBDX)
				m_strIndicationID = fields.getString("fdbdx");
			else {
				m_indicationIDType = FDBMedicalConditionType.fdbMCTDXID;
				m_strIndicationID = fields.getLong("dxid") + "";
			}
		}
    
    // The description is filled only when blank and the type is FDBDX or DXID. A type switched to
    // DXID above always qualifies, while other types keep the description passed in.
    if (m_strIndicationDescription.length() == 0  &&
    		(m_indicationIDType == FDBMedicalConditionType.fdbMCTFDBDX || m_indicationIDType == FDBMedicalConditionType.fdbMCTDXID))
			m_strIndicationDescription = fields.getString("medconddesc1");
  }//end loadFromFields
  

}//end class
