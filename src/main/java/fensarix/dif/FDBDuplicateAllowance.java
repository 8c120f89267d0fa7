package fensarix.dif;

/** <p>Represents the duplicate allowance of a virtual gpi entry that may belong to several real gpi entries.</p> */
public final class FDBDuplicateAllowance  implements FDBEnumeration
{    
  private final String name;    //The name of this object
  private final int number;     //The int value of this object
          
  private FDBDuplicateAllowance (String name, int number)
  {      
    this.name = name;
    this.number = number;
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
   * Returns an instance of <code>FDBDuplicateAllowance</code> whose int value is <code>index</code>
   *
   * @param index The int value such as that returned by <code>toInt()</code>
   * @return An instance of <code>FDBDuplicateAllowance</code> whose int value is <code>index</code> 
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBDuplicateAllowance getInstanceFromInt(int index) throws FDBUnknownTypeException
  {
    // Linear scan of the three constants. Their ints run from 1 to 3, so 0 and any other value
    // throw FDBUnknownTypeException.
    FDBDuplicateAllowance[] list=FDBDuplicateAllowance.getList();
    for(int i=0; i<list.length; i++)
      if(index==list[i].toInt()) return list[i];
    throw new FDBUnknownTypeException();
  }    
  
  /**
   * Returns an instance of <code>FDBDuplicateAllowance</code> whose String value is <code>index</code>
   *
   * @param index The String value such as that returned by <code>toString()</code>
   * @return An instance of <code>FDBDuplicateAllowance</code> whose String value is <code>index</code> 
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBDuplicateAllowance getInstanceFromString(String index) throws FDBUnknownTypeException
  {
    // Null is rejected with IllegalArgumentException, not FDBUnknownTypeException. Other input
    // must match a field name exactly and case-sensitively.
    if(index==null) 
      throw new IllegalArgumentException("FDBDuplicateAllowance.getInstanceFromString(null)");
    
    String s=index.intern();
    FDBDuplicateAllowance[] list=FDBDuplicateAllowance.getList();
    for(int i=0; i<list.length; i++)
      if(s.equals(list[i].toString())) return list[i];
    throw new FDBUnknownTypeException();
  }    
  
  /**
   * Declared above the constants so their initialisers can store into it. It is sized for exactly
   * three, and a null slot would break both lookups.
   */
  private static final FDBDuplicateAllowance[] m_list = new FDBDuplicateAllowance[3];      
    
  /**
   * Returns the array itself, not a copy. Writing into it changes what the lookups find.
   */
  static public final FDBDuplicateAllowance[] getList() { return m_list; }
  
  /**
   * <p>Represents a duplicate allowance under which the virtual gpi is not used.</p>
   */  
  static public final FDBDuplicateAllowance fdbDADoNotUse = m_list[0] = new FDBDuplicateAllowance("fdbDADoNotUse", 1);
  /** <p>Represents a duplicate allowance that uses FDB's settings only.</p> */
  static public final FDBDuplicateAllowance fdbDAFDBOnly = m_list[1] = new FDBDuplicateAllowance("fdbDAFDBOnly", 2);  
  /** <p>Represents a custom duplicate allowance with FDB's setting as the default.</p> */
  static public final FDBDuplicateAllowance fdbDACustomWithFDBDefault = m_list[2] = new FDBDuplicateAllowance("fdbDACustomWithFDBDefault", 3);    
}
