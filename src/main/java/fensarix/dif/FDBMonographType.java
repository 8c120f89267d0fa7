/*
 * Defines four fixed monograph-type constants. Besides its name and code, each carries a default
 * version string, a category string and a table name, which code in this package reads through the
 * protected getters. Lookups by code or exact name return the matching constant or throw
 * FDBUnknownTypeException.
 */
package fensarix.dif;

/**
 * Strongly typed enumeration of MonographTypes
 *
 */
public final class FDBMonographType implements FDBEnumeration {
  private final String name;
  private final int number;
  private final String defaultVersion;
  private final String category;
  private final String table;
  
  /**
   * Private, so only the four constants exist; the arguments are, in order, name, code, default
   * version, category and table.
   */
  private FDBMonographType(String name, int number, 
                         String defaultVersion, String category, String table) {
    this.name = name;
    this.number = number;
    this.defaultVersion = defaultVersion;
    this.category = category;
    this.table = table;
  }
  public String toString() {
    return this.name;
  }
  /**
   * Protected in a final class, so only code in fensarix.dif can read these three values.
   */
  protected String getTable() { return table; }
  protected String getCategory() { return category; }
  protected String getDefaultVersion() { return defaultVersion; }

  public int toInt() {
    return number;
  }

  /**
   * Example: getInstanceFromInt(4) returns fdbMTExternal, whose table is fdb_monograph_ext.
   */
  public static final FDBMonographType getInstanceFromInt(int index) throws FDBUnknownTypeException {
    if (index == 1) return fdbMTPEM;
    if (index == 2) return fdbMTDDIM;
    if (index == 3) return fdbMTDFIM;
    if (index == 4) return fdbMTExternal;
    throw new FDBUnknownTypeException();
  }

  /**
   * index must be non-null, since equals is called on it.
   */
  public static final FDBMonographType getInstanceFromString(String index) throws FDBUnknownTypeException {
    if (index.equals("fdbMTPEM"))          return fdbMTPEM;
    else if (index.equals("fdbMTDDIM"))    return fdbMTDDIM; 
    else if (index.equals("fdbMTDFIM"))    return fdbMTDFIM; 
    else if (index.equals("fdbMTExternal")) return fdbMTExternal; 
    else
      throw new FDBUnknownTypeException();
  }

  /**
   * fdbMTPEM is the only constant with default version FDB-C; the other three share FDB-P.
   */
  public static final FDBMonographType fdbMTPEM = new FDBMonographType("fdbMTPEM", 1, 
                                                                         "FDB-C",
                                                                         "PEM",
                                                                         "fdb_monograph_pem");
											 
  public static final FDBMonographType fdbMTDDIM = new FDBMonographType("fdbMTDDIM", 2,
                                                                          "FDB-P",
                                                                          "DDIM",
                                                                          "fdb_monograph_ddim");
  public static final FDBMonographType fdbMTDFIM = new FDBMonographType("fdbMTDFIM", 3,
                                                                        "FDB-P",
                                                                        "DFIM",
                                                                        "fdb_monograph_dfim"); 
                                                                        
  /**
   * Category and table differ for each constant, here EXT and fdb_monograph_ext.
   */
  public static final FDBMonographType  fdbMTExternal = new FDBMonographType("fdbMTExternal",4, 
                                                                        "FDB-P",
                                                                        "EXT",
                                                                        "fdb_monograph_ext"); 
                     


}
