/*
 * Defines three fixed source constants with codes 1 to 3 and converts a code or exact name back to
 * the matching constant, throwing FDBUnknownTypeException on anything unknown.
 */
package fensarix.dif;

/**
 * Strongly typed enumeration of MonographSources
 *
 */
public final class FDBMonographSource implements FDBEnumeration {
  private final String  name;
  private final int number;
  
  private FDBMonographSource(String name, int number) {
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
   * getInstanceFromInt(3) returns fdbMSCustomWithFDBDefault; the checks are plain comparisons, so
   * a new constant needs its own line here.
   */
  public static final FDBMonographSource getInstanceFromInt(int index) throws FDBUnknownTypeException {
    if (index == 1) return fdbMSFDBOnly;
    if (index == 2) return fdbMSCustomOnly;
    if (index == 3) return fdbMSCustomWithFDBDefault;
    throw new FDBUnknownTypeException();
  }

  /**
   * Needs a non-null index, since index.equals would otherwise throw NullPointerException.
   */
  public static final FDBMonographSource getInstanceFromString(String index) throws FDBUnknownTypeException {
    if (index.equals("fdbMSFDBOnly")) return fdbMSFDBOnly;
    else if (index.equals("fdbMSCustomOnly")) return fdbMSCustomOnly;
    else if (index.equals("fdbMSCustomWithFDBDefault")) return fdbMSCustomWithFDBDefault;
    else throw new FDBUnknownTypeException();
  }

  public static final FDBMonographSource fdbMSFDBOnly = 
    new FDBMonographSource("fdbMSFDBOnly",1); 
  public static final FDBMonographSource fdbMSCustomOnly = 
    new FDBMonographSource("fdbMSCustomOnly",2); 
  public static final FDBMonographSource fdbMSCustomWithFDBDefault =  
    new FDBMonographSource("fdbMSCustomWithFDBDefault",3); 
}
