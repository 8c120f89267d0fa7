package fensarix.dif;

/**
 * Represents a filter that specifies the search scope for an external code value by its vocab name type.
 */
public final class FDBExtVocabNameTypeFilter implements FDBEnumeration
{    
  /**
   * The private constructor allows no instances beyond the seven constants, so == comparison
   * between them holds.
   */
  private final String name;    //The name of this object
  private final int number;    //The int value of this object
          
  private FDBExtVocabNameTypeFilter (String name, int number)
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
   * Zero-padded code, e.g. "02" for fdbEVNTFProcedures. Values 0-6 always give two digits.
   */
  public String toCode()
  {
    return "0"+number;
  }
  
  @Override
  public int toInt()
  {
    return number;
  }
  
  /**
   * Represents a search over all external code ranges
   */
  static public final FDBExtVocabNameTypeFilter fdbEVNTFAll               = new FDBExtVocabNameTypeFilter("fdbEVNTFAll",            0 );
  /**
   * Represents a specific external code search range
   */
  static public final FDBExtVocabNameTypeFilter fdbEVNTFDiseasesInjuries  = new FDBExtVocabNameTypeFilter("fdbEVNTFDiseasesInjuries",  1 );
  /**
   * Represents a specific external code search range
   */
  static public final FDBExtVocabNameTypeFilter fdbEVNTFProcedures        = new FDBExtVocabNameTypeFilter("fdbEVNTFProcedures",        2 );
  /**
   * Represents a specific external code search range
   */
  static public final FDBExtVocabNameTypeFilter fdbEVNTFVCode             = new FDBExtVocabNameTypeFilter("fdbEVNTFVCode",            3 );
  /**
   * Represents a specific external code search range
   */
  static public final FDBExtVocabNameTypeFilter fdbEVNTFECode             = new FDBExtVocabNameTypeFilter("fdbEVNTFECode",            4 );
  /**
   * Represents a specific external code search range
   */
  static public final FDBExtVocabNameTypeFilter fdbEVNTFICD10CM           = new FDBExtVocabNameTypeFilter("fdbEVNTFICD10CM",            5 );
  /**
   * Represents a specific external code search range
   */
  static public final FDBExtVocabNameTypeFilter fdbEVNTFICD10PCS          = new FDBExtVocabNameTypeFilter("fdbEVNTFICD10PCS",           6 );    
  
  /**
   * Returns an instance of <code>FDBExtVocabNameTypeFilter</code> whose int value is <code>index</code>
   * 
   * @param index The int value such as that returned by <code>toInt()</code>
   * @return An instance of <code>FDBExtVocabNameTypeFilter</code> whose int value is <code>index</code> 
   * @throws FDBUnknownTypeException  if the algorithm could not determine which instance to return
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   * @see #toCode()
   */
  static public final FDBExtVocabNameTypeFilter getInstanceFromInt(int index) throws FDBUnknownTypeException
  {
    // Values 1-6 equal the ints of the same-named FDBExtVocabNameTypeCode constants. 0 here means
    // search all, whereas 0 there means none. Anything outside 0-6 throws FDBUnknownTypeException.
    if      (index == 0) return fdbEVNTFAll;               //0
    else if (index == 1) return fdbEVNTFDiseasesInjuries;  //1
    else if (index == 2) return fdbEVNTFProcedures;        //2
    else if (index == 3) return fdbEVNTFVCode;             //3
    else if (index == 4) return fdbEVNTFECode;             //4
    else if (index == 5) return fdbEVNTFICD10CM;           //5
    else if (index == 6) return fdbEVNTFICD10PCS;          //6
    else throw new FDBUnknownTypeException();
  }  
  
   /**
   * Returns an instance of <code>FDBExtVocabNameTypeFilter</code> whose object value <code>number</code>
   *
   * @param index The String value such as that returned by <code>toString()</code>
   * @return An instance of <code>FDBExtVocabNameTypeFilter</code> whose object value <code>number</code> 
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBExtVocabNameTypeFilter getInstanceFromString(String index) throws FDBUnknownTypeException
  {
    // The match is exact and case-sensitive on the field name, so "fdbEVNTFAll" works but
    // "fdbevntfall" throws. Null throws NullPointerException.
    if(index.equals("fdbEVNTFAll")) return fdbEVNTFAll;             //0x0000 = 0
    if(index.equals("fdbEVNTFDiseasesInjuries")) return fdbEVNTFDiseasesInjuries; //0x0001 = 1
    if(index.equals("fdbEVNTFProcedures")) return fdbEVNTFProcedures;       //0x0002 = 2
    if(index.equals("fdbEVNTFVCode")) return fdbEVNTFVCode;            //0x0003 = 3
    if(index.equals("fdbEVNTFECode")) return fdbEVNTFECode;            //0x0004 = 4
    if(index.equals("fdbEVNTFICD10CM")) return fdbEVNTFICD10CM;          //0x0005 = 5
    if(index.equals("fdbEVNTFICD10PCS")) return fdbEVNTFICD10PCS;         //0x0006 = 6
    throw new FDBUnknownTypeException();
  }        
}
