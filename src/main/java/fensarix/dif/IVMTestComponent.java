/*
 * Builds one component of an IV compatibility test from a database field set, keeps its
 * identifiers, strength, volume and units, and writes itself as a single self-closing XML element.
 * Equality and hashing use the test ID, the component ID and the admixture ID returned by
 * getTrisselAdmixtureID. That admixture ID depends on the method type: for fdbMTYSite it is the
 * stored admix column, and otherwise it is the test group taken from the test ID. The only fields
 * that change after construction are the remark text, which grows through addRemarks, and the
 * cached hash.
 */
package fensarix.dif;

import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.io.PrintStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Objects;

public final class IVMTestComponent implements XMLOutputter {

  private final String m_strDescription;

  private final double m_dblStrength;

  private final String m_strStrengthUOM;

  private final double m_dblVolume;

  private final String m_strVolumeUOM;

  private final String m_strManufactureCode;

  private final String m_strManufactureCodeDescription;

  private final String m_strTestID;

  private final String m_strCompID;

  private final String m_strTrisselAdmixtureID;

  private String m_strRemarksText = null;

  private final FDBIVMMethodType m_enuMethodType;

  private final String m_strResultCode;

  private int m_intHashCode = 0;

  /**
   * The formatter is shared by every instance and prints up to five fraction digits without
   * grouping. For example, 10.0 prints as "10", 2.5 as "2.5" and 1234.567891 as "1234.56789".
   * toXML formats with a clone and never with this instance, because NumberFormat is not
   * synchronized.
   */
  private final static NumberFormat nf = NumberFormat.getNumberInstance();

  static
  {
    nf.setMinimumFractionDigits(0);

    nf.setMaximumFractionDigits(5);

    nf.setGroupingUsed(false);

  }

  /**
   * Every string column is interned, so equal codes read from many rows share one String instance.
   * When a translator is supplied, the strength and volume unit descriptions are passed through
   * swapUnitDescription. Otherwise the raw column values are stored.
   */
  IVMTestComponent(FDBFields flds, DoseUnitTranslator trans)
      throws FDBSQLException
  {

    super();

    m_strTestID = flds.getString("grouptestid").intern();

    m_strCompID = flds.getString("compid").intern();

    m_enuMethodType = FDBIVMMethodType.getInstanceFromInt(flds
        .getInt("testtypecode"));

    m_strResultCode = flds.getString("resultcode").intern();

    m_strTrisselAdmixtureID = flds.getString("admix").intern();

    m_strDescription = flds.getString("compdescription").intern();

    m_dblStrength = flds.getDouble("strength");

    m_dblVolume = flds.getDouble("volume");

    m_strManufactureCode = flds.getString("mfgid").intern();

    m_strManufactureCodeDescription = flds.getString("description").intern();

    if (trans != null)
    {

      m_strStrengthUOM = trans.swapUnitDescription(
          flds.getString("struom").intern());

      m_strVolumeUOM = trans.swapUnitDescription(
          flds.getString("voluom").intern());

    }
    else
    {

      m_strStrengthUOM = flds.getString("struom").intern();

      m_strVolumeUOM = flds.getString("voluom").intern();

    }

  }

  /**
   * The admixture IDs are compared with Objects.equals because getTrisselAdmixtureID can return
   * null when a non-Y-site test ID has no usable group prefix. Two components that differ only in
   * strength, volume or remarks count as equal.
   */
  public boolean equals(Object o)
  {
    if(o == this)
      return true;

    if(o == null || !(o instanceof IVMTestComponent))
      return false;

    IVMTestComponent obj = (IVMTestComponent)o;

    return  obj.getTestID().equals(getTestID()) &&
            Objects.equals(obj.getTrisselAdmixtureID(), getTrisselAdmixtureID()) &&
            obj.getCompID().equals(getCompID());

  }

  /**
   * The key is the three IDs joined with no separator, and a null admixture ID is appended as
   * "null". Because of this the hash stays consistent with equals.
   */
  public int hashCode()
  {
    // The fields the hashcode is built from never change, so we lazy
    // initialize and cache the hashcode.

    if (m_intHashCode==0) {

      StringBuffer sb = new StringBuffer();

      sb.append(getTestID());

      sb.append(getTrisselAdmixtureID());

      sb.append(getCompID());

      m_intHashCode = sb.toString().hashCode();

    }

    return m_intHashCode;

  }

  /**
   * The first remark is stored as given, and each later remark is appended after "; ". For
   * example, "A" and then "B" gives "A; B". IVMTestComponents calls this once per joined remark
   * row in seqno order.
   */
  void addRemarks(String remarks)
  {

    if (m_strRemarksText == null)
    {

      m_strRemarksText = remarks;

    }

    else
    {

      m_strRemarksText = m_strRemarksText + "; " + remarks;

    }

    m_strRemarksText = m_strRemarksText.intern();

  }

  public String getManufacturerDescription()
  {

    return StringUtil.safe(m_strManufactureCodeDescription);

  }

  public double getStrength()
  {

    return m_dblStrength;

  }

  public String getDescription()
  {

    return StringUtil.safe(m_strDescription);

  }

  public String getStrengthUOM()
  {

    return StringUtil.safe(m_strStrengthUOM);

  }

  public double getVolume()
  {

    return m_dblVolume;

  }

  public String getVolumeUOM()
  {

    return StringUtil.safe(m_strVolumeUOM);

  }

  public String getManufacturerCode()
  {

    return StringUtil.safe(m_strManufactureCode);

  }

  /**
   * Returns the raw admix column whatever the method type, so it can differ from
   * getTrisselAdmixtureID, which equals and hashCode use.
   */
  public String getAdmixtureReference()
  {

    return m_strTrisselAdmixtureID;

  }

  public final void toXML(PrintStream ps, String indent)
  {

    String tagName = "IVMTestComponent";
    // The cloned formatter keeps the shared static formatter untouched while it is used here.
    NumberFormat nf = (NumberFormat) IVMTestComponent.nf.clone();

    ArrayList attrs = new ArrayList();

    attrs.add(new XMLUtils.Attribute("Description", getDescription()));
    attrs.add(
        new XMLUtils.Attribute("AdmixtureReference", getAdmixtureReference()));
    attrs.add(
        new XMLUtils.Attribute("ManufacturerDescription",
                               getManufacturerDescription()));
    attrs.add(
        new XMLUtils.Attribute("ManufacturerCode", getManufacturerCode()));
    attrs.add(new XMLUtils.Attribute("StrengthUOM", getStrengthUOM()));
    attrs.add(new XMLUtils.Attribute("Strength", nf.format(getStrength())));
    attrs.add(new XMLUtils.Attribute("VolumeUOM", getVolumeUOM()));
    attrs.add(new XMLUtils.Attribute("Volume", nf.format(getVolume())));

    ps.println(XMLUtils.getOpenCloseTag(tagName, attrs, indent));

  }

  String getTestID()
  {

    return m_strTestID;

  }

  /**
   * Returns the part of the test ID before the first hyphen. For example, "123-4" gives "123". It
   * returns null when there is no hyphen, as with "1234" (index -1), or when the ID starts with
   * one, as with "-4" (index 0).
   */
  String getTestGroup()
  {

    int idx = getTestID().indexOf('-');

    if (idx < 1)
    {

      return null;

    }

    return getTestID().substring(0, idx);
  }

  /**
   * Only Y-site tests use the admix column. Every other method type groups by the test-ID prefix
   * from getTestGroup.
   */
  String getTrisselAdmixtureID()
  {

    if (getMethodType() == FDBIVMMethodType.fdbMTYSite)
    {

      return m_strTrisselAdmixtureID;

    }

    return getTestGroup();

  }

  String getCompID()
  {

    return m_strCompID;

  }

  String getRemarksText()
  {

    return m_strRemarksText;

  }

  FDBIVMMethodType getMethodType()
  {

    return m_enuMethodType;

  }

  String getResultCode()
  {

    return m_strResultCode;

  }

}
