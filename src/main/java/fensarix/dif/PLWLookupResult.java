package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

/**
 * A Patient Labeling Warning object in a PLWLookupResults collection.
 */
public final class PLWLookupResult extends LoadableMultiRow
{
  private String m_strLabelWarningID;
  private long m_lPriority;
  private long m_lLanguageID;
  private String m_strWarningText;
  private String m_strGenderCode;
  private String m_strAgeCode;
  private boolean m_bPregnancy;
  private String m_strInformationalCode;

  protected void clear()
  {
    m_strLabelWarningID="";
    m_lPriority=0;
    m_strWarningText="";
    m_strGenderCode="";
    m_strAgeCode="";
    m_bPregnancy=false;
    m_strInformationalCode="";
    m_lLanguageID = 0;
  }


  /**
   * Constructor
   */
  protected PLWLookupResult(FDBDataManager objCon)
  {
    super(objCon);
    clear();
  }//end constructor


  /**
   * Returns the Language ID.
   */
  public long getLanguageID()
  {
    return m_lLanguageID;
  }

  /**
   * Returns the PLW ID Code.
   */
  public String getLabelWarningID()
  {
    return m_strLabelWarningID;
  }//end getLabelWarningID()

  /**
   * Returns the PLW Priority.<br>
   * If a PLWLookupResults collection comes back with more than one object that
   * has the same Label Warning ID, that means more than one text section comes back.
   * It is recommended to sort them by Priority and order them accordingly to avoid
   * confusion.
   */
  public long getPriority()
  {
    return m_lPriority;
  }//end getPriority()

  /**
   * Returns the Warning Text.
   */
  public String getWarningText()
  {
    return m_strWarningText;
  }//end getWarningText()

  /**
   * Returns the Gender Code.
   */
  public String getGenderCode()
  {
    return m_strGenderCode;
  }//end getGenderCode()

  /**
   * Returns the Age Code.
   */
  public String getAgeCode()
  {
    return m_strAgeCode;
  }//end getAgeCode()

  /**
   * Returns the Pregnancy warning flag.
   */
  public boolean getPregnancy()
  {
    return m_bPregnancy;
  }//end getPregnancy()

  /**
   * Returns the Informational Code.
   */
  public String getInformationalCode()
  {
    return m_strInformationalCode;
  }//end getInformationalCode()


  /**
   * A row with sequence number 2 or higher continues the current warning, and a row with sequence
   * 1 starts a new one. This relies on the queries ordering rows by lwid and then sequencenumber.
   */
  protected boolean isForThisObject(FDBFields flds)
  {
    return flds.getInteger("sequencenumber") > 1;
  }//end isForThisObject()

  protected void loadFromFields(FDBFields flds)
  {
		// Header fields come from the first row only, detected by the ID still being empty after
		// clear(). Later rows only add text.
		if (m_strLabelWarningID.length() == 0){
			m_lLanguageID = flds.getLong("languageid");
	    m_strLabelWarningID = flds.getString("lwid");
	    m_strGenderCode = flds.getString("gendercode");
	    m_strAgeCode = flds.getString("agecode");
	    m_bPregnancy = flds.getBoolean("pregnancyind");
	    m_strInformationalCode = flds.getString("informationalcode");
			// The priority column is read as a short and widened to long.
			m_lPriority = flds.getShort("priority");
		}

    // Text chunks are joined with no separator, so "Take with " and "food" give "Take with food".
    m_strWarningText += flds.getString("warningtext");
  }//end loadFromFields()

}//end class
