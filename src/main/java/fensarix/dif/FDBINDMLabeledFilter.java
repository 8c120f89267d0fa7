package fensarix.dif;

/**
 * The private constructor limits instances to the three constants, so == comparison between them
 * holds.
 */
public final class FDBINDMLabeledFilter implements FDBEnumeration
{          
  /**
   * code is the labeled marker: empty for all, "L" for labeled only, "U" for unlabeled only.
   */
  private final String name, code;
  private final int number;    
            
  private FDBINDMLabeledFilter (String name, String code, int number) 
  {      
    this.name = name;
    this.code = code;
    this.number = number;
  }  
  
  @Override
  public String toString(){return name;}
  /**
   * Returns the String code that corresponds to this object. It can be one of the values ('', 'L', 'U').
   *
   * @return the String code that corresponds to this object.
   */
  public String toCode(){return code;}
  @Override
  public int toInt(){return number;}
  
  /**
   * Returns an instance of <code>FDBINDMLabeledFilter</code> whose int value is <code>index</code>
   *
   * @param index The int value such as that returned by <code>toInt()</code>
   * @return An instance of <code>FDBINDMLabeledFilter</code> whose int value is <code>index</code> 
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBINDMLabeledFilter getInstanceFromInt( int index) throws FDBUnknownTypeException
  {
    // Values start at 1, not 0: 1 is all, 2 is labeled only and 3 is unlabeled only. Anything else
    // throws FDBUnknownTypeException.
    if( index == 1 ) return fdbINDMLFAll;
    else if( index == 2 ) return fdbINDMLFLabeledOnly;
    else if( index == 3 ) return fdbINDMLFUnlabeledOnly;
    else throw new FDBUnknownTypeException();
  }
  
  /**
   * Returns an instance of <code>FDBINDMLabeledFilter</code> whose String value is <code>index</code>
   *
   * @param index The String value such as that returned by <code>toString()</code>
   * @return An instance of <code>FDBINDMLabeledFilter</code> whose String value is <code>index</code> 
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBINDMLabeledFilter getInstanceFromString( String index ) throws FDBUnknownTypeException
  {
    // Matches field names exactly and case-sensitively. Codes such as "L" are not accepted here
    // and throw. Null throws NullPointerException.
    if( index.equals("fdbINDMLFAll"))           return fdbINDMLFAll;         //0x00000001 = 1
    if( index.equals("fdbINDMLFLabeledOnly"))   return fdbINDMLFLabeledOnly; //0x00000002 = 2
    if( index.equals("fdbINDMLFUnlabeledOnly")) return fdbINDMLFUnlabeledOnly;//0x00000003 = 3
    else throw new FDBUnknownTypeException();
  }    
  
  /** Represents a filter that keeps both labeled and unlabeled entries. */
  static public final FDBINDMLabeledFilter fdbINDMLFAll            = new FDBINDMLabeledFilter("fdbINDMLFAll",            "",  1); //0x00000001 = 1
  /** Represents a filter that keeps labeled entries only. */
  static public final FDBINDMLabeledFilter fdbINDMLFLabeledOnly    = new FDBINDMLabeledFilter("fdbINDMLFLabeledOnly",    "L", 2); //0x00000002 = 2
  /** Represents a filter that keeps unlabeled entries only. */
  static public final FDBINDMLabeledFilter fdbINDMLFUnlabeledOnly  = new FDBINDMLabeledFilter("fdbINDMLFUnlabeledOnly",  "U", 3); //0x00000003 = 3
}
