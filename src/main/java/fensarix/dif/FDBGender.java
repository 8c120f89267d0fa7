package fensarix.dif;

/** Provides the int values associated with the gender of a patient. */
public final class FDBGender implements FDBEnumeration
{          
  private final String name;
  private final int number;    
            
  /**
   * Private, so fdbGFemale and fdbGMale are the only instances and can be compared with ==.
   */
  private FDBGender (String name, int number) 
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
  * Returns an instance of <code>FDBGender</code> whose int value is <code>index</code>
  *
  * @param index The int value such as that returned by <code>toInt()</code>
  * @return An instance of <code>FDBGender</code> whose int value is <code>index</code> 
  * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
  */
  static public final FDBGender getInstanceFromInt ( int index)  throws FDBUnknownTypeException
  {
    // Female is 1 and male is 2. There is no value for unknown, so 0 or any other int throws
    // FDBUnknownTypeException.
    if      (index == 1) return fdbGFemale; //0x00000001
    else if (index == 2) return fdbGMale;   //0x00000002
    else throw new FDBUnknownTypeException();
  }
  
  /**
   * Returns an instance of <code>FDBGender</code> whose String value is <code>index</code>
   *
   * @param index The String value such as that returned by <code>toString()</code>
   * @return An instance of <code>FDBGender</code> whose String value is <code>index</code> 
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   */
  static public final FDBGender getInstanceFromString(String index) throws FDBUnknownTypeException
  {
    // The match is exact and case-sensitive. Null throws NullPointerException.
    if(index.equals("fdbGFemale")) return fdbGFemale; //0x00000001
    if(index.equals("fdbGMale")) return fdbGMale;   //0x00000002
    else throw new FDBUnknownTypeException();
  }
  
  /** Represents the gender of a female patient. */
  static public final FDBGender fdbGFemale = new FDBGender("fdbGFemale", 1 ); //0x00000001
  /** Represents the gender of a male patient. */
  static public final FDBGender fdbGMale   = new FDBGender("fdbGMale",   2 ); //0x00000002   

}
