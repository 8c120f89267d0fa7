package fensarix.dif;

/**
 * Severity filter that also narrows an SQL query through addSQL.
 */
public final class FDBGERISeverityFilter implements FDBEnumeration, SQLFilter
{          
  private final String name, 
                        SQL;//The SQL clause to be appended to WHERE clause
  private final int number;    
  
  @Override
  public void addSQL( SQLQuery query )
  {
    // An empty clause adds no condition, so fdbGERISFAll leaves the query unfiltered.
    // fdbGERISFContraindicated appends "fdb_precgeri.severitylevelcode IN ('1')", so the query
    // must already include fdb_precgeri.
    if( SQL.length() > 0 ) 
      query.whereAppend( "fdb_precgeri.severitylevelcode IN "+SQL );
  }
            
  private FDBGERISeverityFilter (String name, int number, String SQLClause )
  {      
    this.name = name;
    this.number = number;
    this.SQL = SQLClause;
  }  
  
  @Override
  public String toString()
  {
    return name;
  }  
  
  @Override
  public int toInt()
  {
    return number;
  }
  
  /**
   * Returns an instance of <code>FDBGERISeverityFilter</code> whose int value is <code>index</code>
   *
   * @param index The int value such as that returned by <code>toInt()</code>
   * @return An instance of <code>FDBGERISeverityFilter</code> whose int value is <code>index</code> 
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBGERISeverityFilter getInstanceFromInt(int index) throws FDBUnknownTypeException
  {
    for(int i=0; i<m_list.length; i++)
      if(m_list[i].toInt()==index) return m_list[i];
    throw new FDBUnknownTypeException();
  }
  
  /**
   * Returns an instance of <code>FDBGERISeverityFilter</code> whose String value is <code>index</code>
   *
   * @param index The String value such as that returned by <code>toString()</code>
   * @return An instance of <code>FDBGERISeverityFilter</code> whose String value is <code>index</code> 
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBGERISeverityFilter getInstanceFromString(String index) throws FDBUnknownTypeException
  {
    // Null throws NullPointerException here. The match is exact and case-sensitive.
    index=index.intern();
    int i=0;
    for( ; i<m_list.length; i++)
      if( index.equals( m_list[i].toString() ) )
        return m_list[i];
    throw new FDBUnknownTypeException();
  }
  
  /**
   * Declared above the constants so their initialisers can store into it, and sized for exactly
   * two. toArray hands out this array itself, not a copy.
   */
  private static FDBGERISeverityFilter[] m_list=new FDBGERISeverityFilter[2];
  
  /**
   * Returns an array of all <code>FDBGERISeverityFilter</code> instances
   *
   * @return An array of all <code>FDBGERISeverityFilter</code> instances
   */
  static public FDBGERISeverityFilter[] toArray() { return m_list; }   
  
  /**
   * <p>Retrieve contraindicated records only (severity level 1).</p>
   */  
  static public final FDBGERISeverityFilter fdbGERISFContraindicated = m_list[0] = new FDBGERISeverityFilter("fdbGERISFContraindicated",  1,"('1')");
  /**
   * <p>Retrieve records of all severity levels.</p>
   */   
  static public final FDBGERISeverityFilter fdbGERISFAll              = m_list[1] = new FDBGERISeverityFilter("fdbGERISFAll",               2,""   );
}
