/*
 * Defines three fixed filter constants, results only with code 1, warnings only with code 2 and
 * all with code 3, and maps a code or exact name back to the matching constant. Unknown input
 * throws FDBUnknownTypeException.
 */
package fensarix.dif;

/**
 * Strongly typed enumeration of MinMaxTypeFilters
 */
public class FDBMinMaxTypeFilter implements FDBEnumeration {
  // instance information
  private final String name;
  private final int number;

  // constructor, only can construct a finite set
  private FDBMinMaxTypeFilter(String name, int number) {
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
   * getInstanceFromInt(2) returns fdbMMTFWarningsOnly; codes such as 0, 4 or any negative value
   * throw.
   */
  public static final FDBMinMaxTypeFilter getInstanceFromInt(int index) throws FDBUnknownTypeException {
    if (index == 1) return fdbMMTFResultsOnly;
    if (index == 2) return fdbMMTFWarningsOnly;
    if (index == 3) return fdbMMTFAll;
    throw new FDBUnknownTypeException();
  }

  /**
   * Requires a non-null index because equals is called on it; matching is case-sensitive.
   */
  public static final FDBMinMaxTypeFilter getInstanceFromString(String index) throws FDBUnknownTypeException {
    if (index.equals("fdbMMTFResultsOnly"))   return fdbMMTFResultsOnly;
    else if(index.equals("fdbMMTFWarningsOnly"))  return fdbMMTFWarningsOnly;
    else if(index.equals("fdbMMTFAll"))  return fdbMMTFAll;
    else
      throw new FDBUnknownTypeException();
  }

  public static final FDBMinMaxTypeFilter fdbMMTFResultsOnly  = new FDBMinMaxTypeFilter("fdbMMTFResultsOnly", 1);
  public static final FDBMinMaxTypeFilter fdbMMTFWarningsOnly = new FDBMinMaxTypeFilter("fdbMMTFWarningsOnly", 2);
  public static final FDBMinMaxTypeFilter fdbMMTFAll          = new FDBMinMaxTypeFilter("fdbMMTFAll", 3);
}
