/*
 * Defines three fixed packaged-drug filter constants with codes 1 to 3 and converts a code or
 * exact name back to the matching constant. Unlike the SQL-backed filters, each carries only a
 * name and a code.
 */
package fensarix.dif;

/**
 * Strongly typed enumeration of Packaged Drug Filters.
 *
 */
public final class FDBPackagedDrugFilter implements FDBEnumeration {
  private final String name;
  private final int number;
  
  private FDBPackagedDrugFilter(String name, int number) {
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
   * getInstanceFromInt(3) returns fdbPDFHasEquivPackagedDrugs; codes outside 1 to 3 throw
   * FDBUnknownTypeException.
   */
  public static final FDBPackagedDrugFilter getInstanceFromInt(int index) throws FDBUnknownTypeException {
    if (index == 1) return fdbPDFAll;
    if (index == 2) return fdbPDFHasPackagedDrugs;
    if (index == 3) return fdbPDFHasEquivPackagedDrugs;
    throw new FDBUnknownTypeException();
  }

  /**
   * index.equals requires a non-null index; matching is case-sensitive, and unknown names throw
   * FDBUnknownTypeException.
   */
  public static final FDBPackagedDrugFilter getInstanceFromString(String index) throws FDBUnknownTypeException {
    if (index.equals("fdbPDFAll")) return fdbPDFAll;
    else if (index.equals("fdbPDFHasPackagedDrugs")) return fdbPDFHasPackagedDrugs;
    else if (index.equals("fdbPDFHasEquivPackagedDrugs")) return fdbPDFHasEquivPackagedDrugs;
    else throw new FDBUnknownTypeException();
  }

  public static final FDBPackagedDrugFilter fdbPDFAll = 
    new FDBPackagedDrugFilter("fdbPDFAll",1); 
  public static final FDBPackagedDrugFilter fdbPDFHasPackagedDrugs =  
    new FDBPackagedDrugFilter("fdbPDFHasPackagedDrugs",2); 
  public static final FDBPackagedDrugFilter fdbPDFHasEquivPackagedDrugs =  
    new FDBPackagedDrugFilter("fdbPDFHasEquivPackagedDrugs",3);   
  
    
}
