package fensarix.dif;

/**
 * Implemented by classes within the DIF whose objects have both an integer representation and a String
 * representation.
 */
public interface FDBEnumeration
{         
  public String toString();
  /**
   * Int form of a constant. Each implementing class maps it back with getInstanceFromInt.
   */
  public int    toInt();  
}
