package fensarix.dif;

/**
 * Fixed set of two load types. The private constructor means the static constants are the only
 * instances, so comparing them with == is reliable.
 */
public final class FDBDrugNameLoadType implements FDBEnumeration
{          
  private final String name;
  private final int    number;    
            
  private FDBDrugNameLoadType (String name, int number) 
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
   * Returns an instance of <code>FDBDrugNameLoadType</code> whose int value is <code>index</code>
   * 
   * @param index The int value such as that returned by <code>toInt()</code>
   * @return An instance of <code>FDBDrugNameLoadType</code> whose int value is <code>index</code> 
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBDrugNameLoadType getInstanceFromInt ( int index)  throws FDBUnknownTypeException
  {
    // Only 1 and 2 are defined. 0, negatives and any other value throw FDBUnknownTypeException.
    if      (index == 1) return fdbDNLTMNID; //0x0001 = 1
    else if (index == 2) return fdbDNLTHICL; //0x0002 = 2
    throw new FDBUnknownTypeException();
  }
  
  /**
   * Returns an instance of <code>FDBDrugNameLoadType</code> whose String value is <code>index</code>
   * 
   * @param index The String value such as that returned by <code>toString()</code>
   * @return An instance of <code>FDBDrugNameLoadType</code> whose String value is <code>index</code> 
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBDrugNameLoadType getInstanceFromString(String index) throws FDBUnknownTypeException
  {
    // The match is exact and case-sensitive on the constant's field name. A null index throws
    // NullPointerException, not FDBUnknownTypeException.
    if (index.equals("fdbDNLTMNID")) return fdbDNLTMNID; //0x0001 = 1
    if (index.equals("fdbDNLTHICL")) return fdbDNLTHICL; //0x0002 = 2
    throw new FDBUnknownTypeException();
  }        
  
  /** Represents the drug name load type that concentrates on MedIDs. */
  static public final FDBDrugNameLoadType fdbDNLTMNID = new FDBDrugNameLoadType("fdbDNLTMNID",  1 );    
  /** Represents the drug name load type that concentrates on Generic Code information. */
  static public final FDBDrugNameLoadType fdbDNLTHICL = new FDBDrugNameLoadType("fdbDNLTHICL",  2 );
}
