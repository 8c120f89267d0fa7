package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Retrieves POEM Administration Rate information.
 */
public final class POEMAdminRate
{
  private long m_lAdminRateSeq;
  private double m_dAdminRate;
  private long m_lAdminRateUnitID;
  private String m_strAdminRateUnitDesc;
  private IString m_istrIntlAdminRateUnitDesc;
  private FDBDataManager m_connection;
  
  /**
   * These are the columns loadFromFields reads, so keep this list in step with it. The leading
   * space lets it be appended directly after other select text.
   */
  protected static String selectFields = " fdb_poem_adminrates.sequencenumber, fdb_poem_adminrates.adminrate, fdb_poem_adminrates.adminrateunitsid";

  /**
   * Initializes a new instance of the POEMAdminRate class. Protected, as this
   * must be constructed from a collection object.
   */
  protected POEMAdminRate(FDBDataManager objCon)
  {
    m_connection = objCon;
    m_lAdminRateSeq = 0;
    m_dAdminRate = 0;
    m_lAdminRateUnitID = 0;
    m_strAdminRateUnitDesc = "";
    m_istrIntlAdminRateUnitDesc = new IString();
  }//end constructor

  /**
   * Returns the sequence number of the administration rate.
   * (e.g. For the order string "Inject 2 units intravenously every 3 hours
   * for 3 days", there will be two seperate administation rates, with the
   * sequence number set to 1 and 2).
   */
  public long getAdminRateSeq()
  {
    return m_lAdminRateSeq;
  }//end getAdminRateSeq

  /**
   * Returns the numeric value of the administration rate.
   * (e.g. For the order string "Inject 2 units intravenously every 3 hours
   * for 3 days", there will be two seperate administation rates, with the
   * rate values 2 and 3).
   */
  public double getAdminRate()
  {
    return m_dAdminRate;
  }//end getAdminRate

  /**
   * Returns the administration rate unit ID.
   */
  public long getAdminRateUnitID()
  {
    return m_lAdminRateUnitID;
  }//end getAdminRateUnitID

  /**
   * Returns the administration rate units description in default language.
   * (e.g. For the order string "Inject 2 units intravenously every 3 hours
   * for 3 days", there will be two seperate administation rates, with the
   * rate units desriptions "unit(s)" and "hour(s)").
   */
  public String getAdminRateUnitDescription()
  {
    return m_strAdminRateUnitDesc;
  }//end getAdminRateUnitDescription

  /**
   * Returns the administration rate units description with language translations.
   * (e.g. For the order string "Inject 2 units intravenously every 3 hours
   * for 3 days", there will be two seperate administation rates, with the
   * rate units desriptions "unit(s)" and "hour(s)").
   */
  public IString getIntlAdminRateUnitDescription()
  {
    return m_istrIntlAdminRateUnitDesc;
  }//end getIntlAdminRateUnitDescription
  
  /**
   * Loads the POEMAdminRate class from fields. The result set is assumed to be positioned at the current
   * POEMAdminRate row.
   */
  protected void loadFromFields(FDBFields flds) throws FDBSQLException
  {
    m_dAdminRate = flds.getDouble("adminrate");
    // The sequence number is read as an integer and widened to long.
    m_lAdminRateSeq = flds.getInteger("sequencenumber");
    m_lAdminRateUnitID = flds.getLong("adminrateunitsid");

    // A unit ID of 0 means no unit. No lookup is made, and both descriptions keep their previous
    // values, which are empty on a new object.
    if(m_lAdminRateUnitID != 0){
      CodeDescriptions codesc = CodeDescriptions.getInstance(m_connection);
      m_istrIntlAdminRateUnitDesc = codesc.getPOEMUnitsDescription(Long.toString(m_lAdminRateUnitID));
      // The plain description is item 1 of the localized description, taken before any
      // translation.
      m_strAdminRateUnitDesc = m_istrIntlAdminRateUnitDesc.getItem(1);
      if (GlobalObjectManager.useDoseUnitTranslations(m_connection)){
        // Swap out the unit description for its translated form.
        DoseUnitTranslator trans = new DoseUnitTranslator(m_connection);
        // Translation works on the default text, so it must come after the plain description is
        // read.
        m_strAdminRateUnitDesc = trans.swapUnitDescription(m_strAdminRateUnitDesc);
        // The translated text also replaces language index 0 of the localized description.
        m_istrIntlAdminRateUnitDesc.setValueByLangIndex(0, m_strAdminRateUnitDesc);
      }
    }
  }//end loadFromFields

}//end class
