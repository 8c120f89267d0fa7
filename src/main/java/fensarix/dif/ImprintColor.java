/*
 * Holds one imprint color as an ID and its description, which default to 0 and "". The values are
 * filled by setColor, which ImprintColors calls for each row.
 */
package fensarix.dif;

public final class ImprintColor {

  private long m_lColorID= 0L;

  private String m_strColorDescription= "";

  protected ImprintColor()
  {

    super();

  }

  public long getColorID()
  {

    return m_lColorID;

  }

  public String getColorDescription()
  {

    return m_strColorDescription;

  }

  // module private method follows

  protected void setColor(long ID, String Desc)
  {

    m_lColorID= ID;

    m_strColorDescription= Desc;

  }

}
