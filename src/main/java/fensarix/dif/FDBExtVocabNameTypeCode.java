package fensarix.dif;

/**
 * <p>Represents the type of external vocab</p>
 */
public final class FDBExtVocabNameTypeCode  implements FDBEnumeration
{    
  private final String  name;    //The name of this object
  private final int    number;    //The int value of this object
          
  private FDBExtVocabNameTypeCode (String name, int number)
  {      
    this.name         =     name;
    this.number       =   number;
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
   * Zero-padded code, e.g. "03" for fdbEVNTCVCode. The constants' values 0-6 all give two digits.
   */
  public String toCode()
  {
    return "0"+number;
  }
  
  /**
   * Returns an instance of <code>FDBExtVocabNameTypeCode</code> whose object value <code>number</code>
   *
   * @param code The String value such as that returned by <code>toCode()</code>
   * @return An instance of <code>FDBExtVocabNameTypeCode</code> whose object value <code>number</code> 
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBExtVocabNameTypeCode getInstanceFromCode(String code)
  {
    // The empty string means none, just like "00". Null throws NullPointerException.
    if(code.length()==0) return fdbEVNTCNone;
    // Only these exact two-digit strings return a constant.
    if     (code.equals("00")) return fdbEVNTCNone; //"00"    
    else if(code.equals("01")) return fdbEVNTCDiseasesInjuries;
    else if(code.equals("02")) return fdbEVNTCProcedures;
    else if(code.equals("03")) return fdbEVNTCVCode;
    else if(code.equals("04")) return fdbEVNTCECode;
    else if(code.equals("05")) return fdbEVNTCICD10CM;
    else if(code.equals("06")) return fdbEVNTCICD10PCS;    
    
    // Any other code gets a new instance on every call, named by the code itself and holding the
    // parsed int. "07" gives name "07" and value 7, and "1" gives a value-1 instance distinct from
    // fdbEVNTCDiseasesInjuries. Non-numeric codes throw NumberFormatException. These instances are
    // never identical to each other or to the constants.
    return new FDBExtVocabNameTypeCode(code, Integer.parseInt(code));
  }
  
  /**
   * Returns an instance of <code>FDBExtVocabNameTypeCode</code> whose object value <code>number</code>
   *
   * @param index The int value such as that returned by <code>toInt()</code>
   * @return An instance of <code>FDBExtVocabNameTypeCode</code> whose object value <code>number</code> 
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBExtVocabNameTypeCode getInstanceFromInt ( int index)  throws FDBUnknownTypeException
  {
    // Unlike getInstanceFromCode, values outside 0-6 throw FDBUnknownTypeException instead of
    // producing a new instance.
    if      (index == 0) return fdbEVNTCNone;             //0x0000 = 0   
    else if (index == 1) return fdbEVNTCDiseasesInjuries; //0x0001 = 1
    else if (index == 2) return fdbEVNTCProcedures;       //0x0002 = 2
    else if (index == 3) return fdbEVNTCVCode;            //0x0003 = 3
    else if (index == 4) return fdbEVNTCECode;            //0x0004 = 4
    else if (index == 5) return fdbEVNTCICD10CM;          //0x0005 = 5
    else if (index == 6) return fdbEVNTCICD10PCS;         //0x0006 = 6

    else throw new FDBUnknownTypeException();
  }    
  
  /**
   * Returns an instance of <code>FDBExtVocabNameTypeCode</code> whose object value <code>number</code>
   *
   * @param index The String value such as that returned by <code>toString()</code>
   * @return An instance of <code>FDBExtVocabNameTypeCode</code> whose object value <code>number</code> 
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBExtVocabNameTypeCode getInstanceFromString(String index) throws FDBUnknownTypeException
  {
    // The match is exact and case-sensitive on the field name. Null throws NullPointerException.
    if(index.equals("fdbEVNTCNone")) return fdbEVNTCNone;             //0x0000 = 0
    if(index.equals("fdbEVNTCDiseasesInjuries")) return fdbEVNTCDiseasesInjuries; //0x0001 = 1
    if(index.equals("fdbEVNTCProcedures")) return fdbEVNTCProcedures;       //0x0002 = 2
    if(index.equals("fdbEVNTCVCode")) return fdbEVNTCVCode;            //0x0003 = 3
    if(index.equals("fdbEVNTCECode")) return fdbEVNTCECode;            //0x0004 = 4
    if(index.equals("fdbEVNTCICD10CM")) return fdbEVNTCICD10CM;          //0x0005 = 5
    if(index.equals("fdbEVNTCICD10PCS")) return fdbEVNTCICD10PCS;         //0x0006 = 6
    throw new FDBUnknownTypeException();
  }  
  
  /** Represents an object that denotes that no external vocab name type code should be used. */
  static public final FDBExtVocabNameTypeCode fdbEVNTCNone                = new FDBExtVocabNameTypeCode("fdbEVNTCNone",             0 );//0x0000 = 0   
  /** Represents the external vocab name type code of diseases/injuries. */
  static public final FDBExtVocabNameTypeCode fdbEVNTCDiseasesInjuries    = new FDBExtVocabNameTypeCode("fdbEVNTCDiseasesInjuries", 1 );//0x0001 = 1
  /** Represents the external vocab name type code of procedures. */
  static public final FDBExtVocabNameTypeCode fdbEVNTCProcedures          = new FDBExtVocabNameTypeCode("fdbEVNTCProcedures",       2 );//0x0002 = 2
  /** Represents the external vocab name type code of V Code. */
  static public final FDBExtVocabNameTypeCode fdbEVNTCVCode               = new FDBExtVocabNameTypeCode("fdbEVNTCVCode",            3 );//0x0003 = 3
  /** Represents the external vocab name type code of E Code. */
  static public final FDBExtVocabNameTypeCode fdbEVNTCECode               = new FDBExtVocabNameTypeCode("fdbEVNTCECode",            4 );//0x0004 = 4
  /** Represents the external vocab name type code of ICD-10 CM. */
  static public final FDBExtVocabNameTypeCode fdbEVNTCICD10CM             = new FDBExtVocabNameTypeCode("fdbEVNTCICD10CM",          5 );//0x0005 = 5
  /** Represents the external vocab name type code of ICD-10 PCS. */
  static public final FDBExtVocabNameTypeCode fdbEVNTCICD10PCS            = new FDBExtVocabNameTypeCode("fdbEVNTCICD10PCS",         6 );//0x0006 = 6  
}
