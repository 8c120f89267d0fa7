/*
 * Defines two fixed format constants, plain text with code 1 and HTML with code 2, with lookups
 * from a code or an exact name.
 */
package fensarix.dif;

/**
 * Strongly typed enumeration of MonographFormats
 *
 */
public final class FDBMonographFormat implements FDBEnumeration {
  private final String name;
  private final int number;
  
  private FDBMonographFormat(String name, int number) {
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
  public static final FDBMonographFormat getInstanceFromInt(int index) throws FDBUnknownTypeException {
    if (index == 1) return fdbMFPlainText;
    if (index == 2) return fdbMFHTML;
    throw new FDBUnknownTypeException();
  }

  /**
   * Name matching is exact and case-sensitive; a null index fails at index.equals with
   * NullPointerException.
   */
  public static final FDBMonographFormat getInstanceFromString(String index) throws FDBUnknownTypeException {
    if (index.equals("fdbMFPlainText"))      return fdbMFPlainText;
    else if (index.equals("fdbMFHTML"))      return fdbMFHTML;
    else
      throw new FDBUnknownTypeException();
  }

  public static final FDBMonographFormat fdbMFPlainText = new FDBMonographFormat("fdbMFPlainText", 1);
  public static final FDBMonographFormat fdbMFHTML = new FDBMonographFormat("fdbMFHTML", 2);
}
