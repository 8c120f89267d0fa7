/*
 * Defines a fixed set of thirteen message-source constants, each pairing a lookup name, display
 * text and integer code with a screening type and a screening-status string. Each constant is
 * written into the shared static array m_list as it is created, so the array must exist before the
 * constants are initialized. getArray and both lookup methods read that array, scanning it in
 * order and throwing FDBUnknownTypeException when nothing matches.
 */
package fensarix.dif;

public final class FDBMessageSource implements FDBEnumeration {
  private final String  name;
  private final String messageText;
  private final int enumValue;
  
  private FDBMessageSource(String name, String text, int enumValue, FDBScreeningType screeningType, String screeningStatus) {
    this.name = name;
    this.enumValue = enumValue;
    this.messageText = text;
    this.screeningType = screeningType;
    this.screeningStatus = screeningStatus;    
  }
  
  /**
  * return the integer representation of this object.
  */
  public int toInt() {
    return this.enumValue;
  }
  /**
  * return the name of this object
  */
  public String toString() {
    return this.name;
  }
  /**
  * return the message text for the source
  */
  public String getMessageText() {
    return messageText;
  }

  /**
   * Sets the length of m_list, so it must equal the number of constants; a constant written to
   * slot 13 or higher would throw ArrayIndexOutOfBoundsException during class initialization.
   */
  public static final int count() {
    return 13;
  }
  
  /**
   * Declared ahead of the constants because static initializers run in source order; placed after
   * them, the writes into m_list would hit a null array.
   */
  private static FDBMessageSource[] m_list = new FDBMessageSource[count()];
  
  /**
   * Returns the shared array itself, ordered by slot rather than by declaration, so
   * fdbMSRDDIMInactive in slot 12 comes last.
   */
  public static FDBMessageSource[] getArray() {
    return m_list;
  }
  
  public static final FDBMessageSource fdbMSRDAM =
    m_list[ 0] = new FDBMessageSource("fdbMSRDAM", "FDB drug allergy interaction", 1, FDBScreeningType.DAM, "dam");
  public static final FDBMessageSource fdbMSRDDIM =
    m_list[ 1] = new FDBMessageSource("fdbMSRDDIM", "FDB drug drug interaction", 2, FDBScreeningType.DDIM, "ddim");
  public static final FDBMessageSource fdbMSRDDIMInactive =
    m_list[12] = new FDBMessageSource("fdbMSRDDIMInactive", "FDB drug drug interaction", 13, FDBScreeningType.DDIM, "ddim");
  public static final FDBMessageSource fdbMSRDFIM =
    m_list[ 2] = new FDBMessageSource("fdbMSRDFIM", "FDB food interaction", 3, FDBScreeningType.DFIM, "dfim");
  public static final FDBMessageSource fdbMSRDT =
    m_list[ 3] = new FDBMessageSource("fdbMSRDT", "FDB duplicate therapy", 4, FDBScreeningType.DT, "dt");
  public static final FDBMessageSource fdbMSRDOSE =
    m_list[ 4] = new FDBMessageSource("fdbMSRDOSE", "FDB dosing", 5, FDBScreeningType.DOSE, "drc");
  public static final FDBMessageSource fdbMSRDDCM =
    m_list[ 5] = new FDBMessageSource("fdbMSRDDCM", "FDB drug contraindication interaction", 6, FDBScreeningType.SIDEDDCM, "ddcm");
  public static final FDBMessageSource fdbMSRSIDE =
    m_list[ 6] = new FDBMessageSource("fdbMSRSIDE", "FDB side effects", 7, FDBScreeningType.SIDEDDCM, "ddcm");
  public static final FDBMessageSource fdbMSRGERI =
    m_list[ 7] = new FDBMessageSource("fdbMSRGERI", "FDB geriatric precaution", 8, FDBScreeningType.PREC, "precgeri");
  public static final FDBMessageSource fdbMSRLACT =
    m_list[ 8] = new FDBMessageSource("fdbMSRLACT", "FDB lactation precaution", 9, FDBScreeningType.PREC, "preclact");
  public static final FDBMessageSource fdbMSRPEDI =
    m_list[ 9] = new FDBMessageSource("fdbMSRPEDI", "FDB pediatric precaution", 10, FDBScreeningType.PREC, "precpedi");
  public static final FDBMessageSource fdbMSRPREG =
    m_list[10] = new FDBMessageSource("fdbMSRPREG", "FDB pregnancy precaution", 11, FDBScreeningType.PREC, "precpreg");
  public static final FDBMessageSource fdbMSRDI = 
    m_list[11] = new FDBMessageSource("fdbMSRDI", "FDB duplicate ingredient", 12, FDBScreeningType.DI, "di");
  
  final FDBScreeningType screeningType;
  final String screeningStatus;

  /**
   * Matches on the integer code, not the slot: getInstanceFromInt(13) walks the entries and
   * returns fdbMSRDDIMInactive from slot 12.
   */
  public static final FDBMessageSource getInstanceFromInt(int index) throws FDBUnknownTypeException{
    for(int i=0;i<m_list.length;i++) {
      if (m_list[i].enumValue == index) return m_list[i];
    }
    throw new FDBUnknownTypeException();
  }
  public static final FDBMessageSource getInstanceFromString(String index) throws FDBUnknownTypeException {
    if (index==null) throw new FDBUnknownTypeException();
    // Interning lets the loop compare by reference, because every name is a string literal and
    // literals are interned; a null index has already thrown FDBUnknownTypeException above.
    index = index.intern();
    for(int i=0;i<m_list.length;i++) {
      if (m_list[i].name == index) return m_list[i];
    }      
    throw new FDBUnknownTypeException();
  }
     
}
