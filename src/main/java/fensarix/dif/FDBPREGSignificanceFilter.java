/*
 * Defines five significance filter constants, each holding a fixed SQL value list. Through the
 * SQLFilter interface, addSQL turns that list into an IN condition on
 * fdb_precpreg.significancelevelcode. Each list repeats the one before it and adds codes, so a
 * higher number selects more rows. fdbPREGSFAll holds an empty list and adds no condition. Lookups
 * scan m_list, which is filled as the constants are created.
 */
package fensarix.dif;

/**
 * Strongly typed enumeration of PREGSignificance level filters, wraps SQL
 *
 */
public final class FDBPREGSignificanceFilter implements FDBEnumeration , SQLFilter {
  private final String name;
  private final int number;
  private final String SQL;
  
  private FDBPREGSignificanceFilter(String name, int number, String SQLClause) {
    this.name = name;
    this.number = number;
    this.SQL = SQLClause;
  }
  public String toString() {
    return this.name;
  }
  public int toInt() {
    return number;
  }

  /**
   * implement SQLFilter interface
   */
  public void addSQL(SQLQuery query) {
    // an empty clause has nothing to append
    if (SQL.length()>0)
      query.whereAppend("fdb_precpreg.significancelevelcode IN "+SQL);
  }

  /**
   * Compares codes, not slots: getInstanceFromInt(3) returns fdbPREGSFWarning, and 6 throws
   * FDBUnknownTypeException.
   */
  public static final FDBPREGSignificanceFilter getInstanceFromInt(int index) 
                                                            throws FDBUnknownTypeException {
    for (int i=0;i < m_list.length;i++) {
      if (index == m_list[i].toInt())
        return m_list[i];
    }
    throw new FDBUnknownTypeException();
  }

  /**
   * A null index throws NullPointerException at intern; names are matched with equals.
   */
  public static final FDBPREGSignificanceFilter getInstanceFromString(String index) 
                                                                throws FDBUnknownTypeException {
    index = index.intern();
    for (int i=0;i < m_list.length;i++) {
      if (index.equals(m_list[i].toString()))
        return m_list[i];
    }
    throw new FDBUnknownTypeException();
  }

  /**
   * The array length must match the five constants below, since each writes its own slot.
   */
  private static FDBPREGSignificanceFilter[] m_list = new FDBPREGSignificanceFilter[5];
  public static FDBPREGSignificanceFilter[] toArray() {
    return m_list;
  }

  public static final FDBPREGSignificanceFilter fdbPREGSFContraindicated= m_list[0] =
    new FDBPREGSignificanceFilter("fdbPREGSFContraindicated",1,"('X','1')");
  public static final FDBPREGSignificanceFilter fdbPREGSFExtremeCaution= m_list[1] =
    new FDBPREGSignificanceFilter("fdbPREGSFExtremeCaution",2,"('X','1','D')");
  /**
   * With this filter, addSQL appends fdb_precpreg.significancelevelcode IN ('X','1','D','C','2');
   * fdbPREGSFConcern adds 'B' to that list.
   */
  public static final FDBPREGSignificanceFilter fdbPREGSFWarning = m_list[2] =
    new FDBPREGSignificanceFilter("fdbPREGSFWarning", 3,"('X','1','D','C','2')");
  public static final FDBPREGSignificanceFilter fdbPREGSFConcern = m_list[3] =
    new FDBPREGSignificanceFilter("fdbPREGSFConcern", 4,"('X','1','D','C','2','B')");
  public static final FDBPREGSignificanceFilter fdbPREGSFAll = m_list[4] =
    new FDBPREGSignificanceFilter("fdbPREGSFAll", 5,"");
}
