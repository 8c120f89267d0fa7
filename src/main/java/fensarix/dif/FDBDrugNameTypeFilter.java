package fensarix.dif;

/**
 * Filter on brand versus generic names. The three constants are the only instances; their ints run
 * from 0 to 2, and 0 means both.
 */
public final class FDBDrugNameTypeFilter implements FDBEnumeration
{          
  private final String name;
  private final int number;    
            
  private FDBDrugNameTypeFilter (String name, int number) 
  {      
    this.name = name;
    this.number = number;
  }  
  
  @Override
  public String toString()
  {
    return name;
  }
  
  /**
   * Decimal form of the int value, e.g. "1" for fdbDNTFBrandName. getInstanceFromCode parses it
   * back.
   */
  public String toCode()
  {
    return ""+number;
  }   
  
  @Override
  public int toInt()
  {
    return number;
  }
  
  /**
   * Returns an instance of <code>FDBDrugNameTypeFilter</code> whose int value is <code>index</code>
   * 
   * @param index The int value such as that returned by <code>toInt()</code>
   * @return An instance of <code>FDBDrugNameTypeFilter</code> whose int value is <code>index</code> 
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #getInstanceFromCode(String)
   * @see #toInt()
   * @see #toString()
   * @see #toCode()
   */
  static public FDBDrugNameTypeFilter getInstanceFromInt ( int index)  throws FDBUnknownTypeException
  {
    // Values outside 0-2 throw FDBUnknownTypeException.
    if      (index == 0) return fdbDNTFBoth;
    else if (index == 1) return fdbDNTFBrandName;
    else if (index == 2) return fdbDNTFGeneric;
    else throw new FDBUnknownTypeException();
  }
  
  /**
   * Returns an instance of <code>FDBDrugNameTypeFilter</code> whose int value <code>Integer.parseInt(code)</code>
   * 
   * @param code The String values such as that returned by <code>toCode()</code>
   * @return An instance of <code>FDBDrugNameTypeFilter</code> whose int value <code>Integer.parseInt(code)</code>
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   * @throws IllegalArgumentException If the value of parameter <code>code</code> could not be parsed to an int using
   * <code>Integer.parseInt(code)</code>.
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #getInstanceFromCode(String)
   * @see #toInt()
   * @see #toString()
   * @see #toCode()
   */
  static public final FDBDrugNameTypeFilter getInstanceFromCode(String code) throws FDBUnknownTypeException    
  {
    // Integer.parseInt throws NumberFormatException, which is an IllegalArgumentException, for
    // null, empty, padded or non-numeric input such as " 1". "01" parses to 1 and yields
    // fdbDNTFBrandName. A parsable but undefined number such as "7" throws
    // FDBUnknownTypeException.
    return getInstanceFromInt(Integer.parseInt(code));
  }
  
  /**
   * Returns an instance of <code>FDBDrugNameTypeFilter</code> whose String value is <code>index</code>
   * 
   * @param index The String value such as that returned by <code>toString()</code>
   * @return An instance of <code>FDBDrugNameTypeFilter</code> whose String value is <code>index</code> 
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #getInstanceFromCode(String)
   * @see #toInt()
   * @see #toString()
   * @see #toCode()
   */
  static public final FDBDrugNameTypeFilter getInstanceFromString(String index) throws FDBUnknownTypeException
  {
    // The match is exact and case-sensitive on the field name. Null throws NullPointerException.
    if (index.equals("fdbDNTFBoth"))      return fdbDNTFBoth;       //0x0000 = 0
    if (index.equals("fdbDNTFBrandName")) return fdbDNTFBrandName;  //0x0001 = 1
    if (index.equals("fdbDNTFGeneric"))   return fdbDNTFGeneric;    //0x0002 = 2
    throw new FDBUnknownTypeException();
  }    
  
  /** Represents an object that represents both brand and generic names. */
  static public final FDBDrugNameTypeFilter fdbDNTFBoth       = new FDBDrugNameTypeFilter("fdbDNTFBoth",       0 );      //0x0000 = 0
  /** Represents an object that represents only brand names. */
  static public final FDBDrugNameTypeFilter fdbDNTFBrandName  = new FDBDrugNameTypeFilter("fdbDNTFBrandName",  1 );      //0x0001 = 1
  /** Represents an object that represents only generics names. */
  static public final FDBDrugNameTypeFilter fdbDNTFGeneric    = new FDBDrugNameTypeFilter("fdbDNTFGeneric",    2 );      //0x0002 = 2
}
