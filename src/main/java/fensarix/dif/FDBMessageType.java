/*
 * Defines eleven fixed message-type constants, each a name paired with an integer code from 1 to
 * 11 and stored in slot code minus one of the static array m_list. toArray exposes that array, and
 * the two lookup methods scan it in order, throwing FDBUnknownTypeException when no constant
 * matches.
 */
package fensarix.dif;

/**
 * Strongly typed enumeration of MessageTypes
 *
 *
 */
public final class FDBMessageType implements FDBEnumeration {
  private final String name;
  private final int number;
  private FDBMessageType(String name, int number) {
    this.name = name;
    this.number = number;
  }
  public String toString() {
    return this.name;
  }
  public int toInt() {
    return number;
  }
  /**
   * Compares toInt() with index rather than using the slot, so getInstanceFromInt(5) returns
   * fdbMSTDoseNotEstablished from slot 4.
   */
  public static final FDBMessageType getInstanceFromInt(int index) throws FDBUnknownTypeException {
    // search all instances for comparison of objects.
    for(int i=0;i<m_list.length;i++) {
      if ((m_list[i].toInt())==index) {
        return m_list[i];
      }
    }
    throw new FDBUnknownTypeException();
  }
  /**
   * Matches the constructor name with equals, case-sensitively; a null index matches nothing and
   * ends in FDBUnknownTypeException.
   */
  public static final FDBMessageType getInstanceFromString(String index) throws FDBUnknownTypeException {
    // search all instances for comparison of objects.
    for(int i=0;i<m_list.length;i++) {
      if ((m_list[i].toString()).equals(index)) {
        return m_list[i];
      }
    }
    throw new FDBUnknownTypeException();
  }
  // create list of instance of items
  private static final FDBMessageType m_list[] = new FDBMessageType[11];
  
  /**
   * Returns the shared array itself, so writes into it change what both lookup methods see.
   */
  public static FDBMessageType[] toArray() {
    return m_list;
  }

  // create instances of the objects information.
  public static final FDBMessageType fdbMSTInvalidDrugType = m_list[0] = 
    new FDBMessageType("fdbMSTInvalidDrugType", 1);
  public static final FDBMessageType fdbMSTMissingInput = m_list[1] =  
    new FDBMessageType("fdbMSTMissingInput",2);
  public static final FDBMessageType fdbMSTDataNotAvailable = m_list[2] = 
    new FDBMessageType("fdbMSTDataNotAvailable",3);
  public static final FDBMessageType fdbMSTNotRecommendedForAge = m_list[3] = 
    new FDBMessageType("fdbMSTNotRecommendedForAge",4);
  public static final FDBMessageType fdbMSTDoseNotEstablished = m_list[4] = 
    new FDBMessageType("fdbMSTDOSENotEstablished",5);
  public static final FDBMessageType fdbMSTRenalImpairment = m_list[5] = 
    new FDBMessageType("fdbMSTRenalImpairment",6);
  public static final FDBMessageType fdbMSTHepaticImpairment = m_list[6] = 
    new FDBMessageType("fdbMSTHepaticImpairment",7);
  public static final FDBMessageType fdbMSTNonIndicationDosing = m_list[7] = 
    new FDBMessageType("fdbMSTNonIndicationDosing",8);
  public static final FDBMessageType fdbMSTDataPartiallyAvailable = m_list[8] = 
    new FDBMessageType("fdbMSTDataPartiallyAvailable",9);
  public static final FDBMessageType fdbMSTDataNotUnique = m_list[9] = 
    new FDBMessageType("fdbMSTDataNotUnique",10);
  public static final FDBMessageType fdbMSTUsedReplacedDrug = m_list[10] = 
        new FDBMessageType("fdbMSTUsedReplacedDrug",11);

}
