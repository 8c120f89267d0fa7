package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * A POEM Line Text object.
 */
public final class POEMInstruction
{
  private double m_dTextID;
  private String m_strTextLocation;
  private String m_strInstructionText;
  private long m_lngLanguageID;
  private FDBDataManager m_connection;
  /***
   * Internationalized instruction text.
   */
  private IString intlInstructionText;

  /**
   * Constructor
   */
  protected POEMInstruction(FDBDataManager objCon)
  {
    m_connection = objCon;
    m_dTextID = 0;
    m_strTextLocation = "";
    intlInstructionText = new IString();
    m_strInstructionText = "";
    // Language 1 is the default until a row is loaded.
    m_lngLanguageID = 1;
  }//end constructor


  /**
   * Returns the Text ID used.
   */
  public double getTextID()
  {
    return m_dTextID;
  }//end getTextID()

  /**
   * Returns the instruction text for the POEM object.
   */
  public IString getIntlInstructionText()
  {
  	return intlInstructionText;
  }//end getIntlInstructionText()

  /**
   * Returns the Text Location value.
   */
  public String getTextLocationCode()
  {
    return m_strTextLocation;
  }//end getTextLocationCode()

  /**
   * Returns the instruction text for the POEM object.
   */
  public String getInstructionText()
  {
  	return m_strInstructionText;
  }//end getInstructionText()
  
  /**
   * Loads the first line of an instruction. Later lines go through addFromFields.
   */
  protected void loadFromFields(FDBFields flds) throws FDBSQLException
  {
    m_dTextID = flds.getDouble("poemtextid");
    m_strTextLocation = flds.getString("textlocationcode");
	  m_lngLanguageID = flds.getLong("languageid");
	  // Only language 1 text fills the plain string. Other languages live only in the localized
	  // text.
	  if (m_lngLanguageID == 1)
	  	m_strInstructionText = flds.getString("linetext");
	  intlInstructionText.addLanguageItem(GlobalObjectManager.getCacheLanguages(m_connection).getItemByID(m_lngLanguageID), flds.getString("linetext"));
  }//end loadFromFields


  /**
   * Continuation lines are appended with no separator, under the language read from the first
   * line.
   */
  protected void addFromFields(FDBFields flds) throws FDBSQLException
  {
		if (m_lngLanguageID == 1)
    	m_strInstructionText += flds.getString("linetext");
    
    intlInstructionText.appendLanguageItem(m_lngLanguageID, flds.getString("linetext"));
  }//end addFromFields

}//end class
