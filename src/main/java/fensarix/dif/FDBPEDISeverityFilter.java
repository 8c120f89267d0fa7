/*
 * Defines three severity filter constants, each holding a fixed SQL value list, and as an
 * SQLFilter adds an IN condition on fdb_precpedi.severitylevelcode to a query. The lists widen
 * from one code to two, and fdbPEDISFAll holds an empty list, so it adds no condition at all.
 * Lookups scan the static array m_list, which is filled as the constants are created.
 */
package fensarix.dif;

/**
 * Strongly typed enumeration of PEDISeverity level filters, wraps SQL
 *
 */
public final class FDBPEDISeverityFilter implements FDBEnumeration , SQLFilter {
  private final String name;
  private final int number;
  private final String SQL;
  
  private FDBPEDISeverityFilter(String name, int number, String SQLClause) {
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
      query.whereAppend("fdb_precpedi.severitylevelcode IN "+SQL);
  }

  public static final FDBPEDISeverityFilter getInstanceFromInt(int index) throws FDBUnknownTypeException {
    for (int i=0;i < m_list.length;i++) {
      if (index == m_list[i].toInt())
        return m_list[i];
    }
    throw new FDBUnknownTypeException();
  }

  /**
   * index must be non-null, since intern is called on it; names are matched with equals, and an
   * unknown name throws FDBUnknownTypeException.
   */
  public static final FDBPEDISeverityFilter getInstanceFromString(String index) throws FDBUnknownTypeException {
    index = index.intern();
    for (int i=0;i < m_list.length;i++) {
      if (index.equals(m_list[i].toString()))
        return m_list[i];
    }
    throw new FDBUnknownTypeException();
  }

  /**
   * Declared before the constants so the array exists when their initializers write into it.
   */
  private static FDBPEDISeverityFilter[] m_list = new FDBPEDISeverityFilter[3];
  public static FDBPEDISeverityFilter[] toArray() {
    return m_list;
  }

  public static final FDBPEDISeverityFilter fdbPEDISFContraindicated= m_list[0] =
    new FDBPEDISeverityFilter("fdbPEDISFContraindicated",1,"('1')");
  /**
   * With this filter, addSQL appends fdb_precpedi.severitylevelcode IN ('1','2').
   */
  public static final FDBPEDISeverityFilter fdbPEDISFExtremeCaution= m_list[1] =
    new FDBPEDISeverityFilter("fdbPEDISFExtremeCaution",2,"('1','2')");
  public static final FDBPEDISeverityFilter fdbPEDISFAll = m_list[2] =
    new FDBPEDISeverityFilter("fdbPEDISFAll", 3,"");
}
