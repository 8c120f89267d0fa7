/*
 * Defines two fixed source-type constants, fdbMSTFDB with code 1 and fdbMSTCustom with code 2,
 * with lookups from a code or exact name.
 */
package fensarix.dif;

/**
 * Strongly typed enumeration of MonographSourceTypes
 *
 */
public final class FDBMonographSourceType implements FDBEnumeration {
  private final String name;
  private final int number;
  
  private FDBMonographSourceType(String name, int number) {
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
   * Any code other than 1 or 2 throws FDBUnknownTypeException.
   */
  public static final FDBMonographSourceType getInstanceFromInt(int index) throws FDBUnknownTypeException {
    if (index == 1) return fdbMSTFDB;
    if (index == 2) return fdbMSTCustom;
    throw new FDBUnknownTypeException();
  }

  /**
   * index must be non-null because equals is called on it; matching is case-sensitive.
   */
  public static final FDBMonographSourceType getInstanceFromString(String index) throws FDBUnknownTypeException {
    if (index.equals("fdbMSTFDB"))         return fdbMSTFDB;
    else if (index.equals("fdbMSTCustom")) return fdbMSTCustom;
    else
      throw new FDBUnknownTypeException();
  }

  public static final FDBMonographSourceType fdbMSTFDB    = new FDBMonographSourceType("fdbMSTFDB", 1);
  public static final FDBMonographSourceType fdbMSTCustom = new FDBMonographSourceType("fdbMSTCustom",2);
}
