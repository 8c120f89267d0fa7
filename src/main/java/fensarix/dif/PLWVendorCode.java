package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

/**
 * A Patient Labeling Warning object in a PLWVendorCodes collection.
 */
public final class PLWVendorCode extends LoadableMultiRow
{
  private String m_strLabelWarningID;
  private long m_lPriority;
  private java.util.HashMap m_vendorCodes;

  /**
   * Constructor
   */
  protected PLWVendorCode(FDBDataManager objCon)
  {
    super(objCon);
    clear();
  }//end constructor()

  protected void clear()
  {
    m_strLabelWarningID="";
    m_lPriority=0;
    m_vendorCodes = new java.util.HashMap();
  }//end clear()

  /**
   * A row belongs to this object while its lwid matches, so all rows for one warning must arrive
   * next to each other.
   */
  protected boolean isForThisObject(FDBFields flds)
  {
    return getLabelWarningID().equals(flds.getString("lwid"));
  }//end isForThisObject()

  protected void loadFromFields(FDBFields flds)
  {
    // Priority and ID come from the first row only. Later rows only add vendor codes.
    if(m_strLabelWarningID.length() == 0){
			m_lPriority = flds.getLong("priority");
			m_strLabelWarningID = flds.getString("lwid");
		}

    // Codes are keyed by vendor version code, so a repeated version code replaces the earlier
    // vendor code.
    m_vendorCodes.put(flds.getString("vendversioncode"), flds.getString("vendorcode"));
  }//end loadFromFields()

  /**
   * Accessor to retrieve the Label Warning ID.
   */
  public String getLabelWarningID()
  {
    return m_strLabelWarningID;
  }//end getLabelWarningID()

  /**
   * Accessor to retrieve the Priority.<br />
   * There is a chance this collection will return with more than one object with the same Label Warning ID
   * but with different Vendor Codes. If that is the case, sort them by Priority and append them correctly
   * to avoid confusion.
   */
  public long getPriority()
  {
    return m_lPriority;
  }//end getPriority()

  /**
   * Retrieves the Vendor Code for a specified PLBW Vendor Version Code
   * @param aCode a PLBW Vendor Version Code
   */
  public String getVendorCode(String aCode)
  {
    // Returns null when no vendor code was loaded for aCode.
    return (String)m_vendorCodes.get(aCode);
  }

}//end class
