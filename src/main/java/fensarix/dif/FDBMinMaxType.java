/*
 * Defines two fixed constants, fdbMMTResult with code 1 and fdbMMTWarning with code 2, and maps a
 * code or exact name back to the matching one.
 */
package fensarix.dif;

/**
 * Strongly typed enumeration of MinMaxTypes
 *
 */
public class FDBMinMaxType implements FDBEnumeration {
  // instance information
  private final String name;
  private final int number;
  
  // constructor, only can construct a finite set
  private FDBMinMaxType(String name, int number) {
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
   * Compares the code directly, with no array to keep in step; any code other than 1 or 2 throws
   * FDBUnknownTypeException.
   */
  public static final FDBMinMaxType getInstanceFromInt(int index) throws FDBUnknownTypeException {
    if (index == 1) return fdbMMTResult;
    if (index == 2) return fdbMMTWarning;
    throw new FDBUnknownTypeException();
  }

  /**
   * The caller must pass a non-null name, since equals is called on index; unmatched names throw
   * FDBUnknownTypeException.
   */
  public static final FDBMinMaxType getInstanceFromString(String index) throws FDBUnknownTypeException {
       if (index.equals("fdbMMTResult")) return fdbMMTResult;
    else if (index.equals("fdbMMTWarning")) return fdbMMTWarning;
    else throw new FDBUnknownTypeException();
  }

  public static final FDBMinMaxType fdbMMTResult = new FDBMinMaxType("fdbMMTResult", 1);
  public static final FDBMinMaxType fdbMMTWarning = new FDBMinMaxType("fdbMMTWarning", 2);
}
