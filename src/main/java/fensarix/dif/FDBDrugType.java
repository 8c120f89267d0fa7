package fensarix.dif;

/** Provides a hierarchy of drug types that can be found in FDB. */
public final class FDBDrugType implements FDBEnumeration
{      
  /**
   * The wrapped concept drug type. This type's name, int value, equality and hash all come from
   * it.
   */
  private final FDBConceptDrugType m_backPtr;
     
  private FDBDrugType(FDBConceptDrugType equiv)
  {
    m_backPtr = equiv;
  }      
  
  /**
   * Sized for exactly the 13 constants below. Both lookups scan every slot, so a slot left null
   * would throw NullPointerException, and adding a constant means enlarging this array. It must be
   * declared above the constants so it exists when their initialisers store into it.
   */
  private static FDBDrugType[] m_list = new FDBDrugType[13];
  
  /**
   * Returns the array of concept drug types, as given by <code>FDBConceptDrugType.getArray()</code>.
   *
   * @return The array of <code>FDBConceptDrugType</code> objects.
   */
  public static FDBConceptDrugType[] getArray() {
    // Returns concept drug types, not FDBDrugType instances.
    return FDBConceptDrugType.getArray();
  }          
  
  /**
   * Returns an instance of <code>FDBDrugType</code> whose String value = <code>index</code>
   *
   * @param index The String value such as that returned by <code>toString()</code>
   * @return An instance of <code>FDBDrugType</code> whose String value = <code>index</code> 
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBDrugType getInstanceFromString(String index) throws FDBUnknownTypeException
  {          
    // Null is treated as the empty string. The comparison below is by reference, so a match needs
    // getDrugTypeName() to return the interned instance of the same text.
    index = ( null == index ? "" : index).intern();
    for (int i=0; i<m_list.length; i++)    
      if (m_list[i].m_backPtr.getDrugTypeName() == index) 
        return m_list[i];     
    throw new FDBUnknownTypeException();
  }  
  
  /**
   * Returns an instance of <code>FDBDrugType</code> whose integer representation is equal to <code>index</code>.
   * 
   * @param index The int value such as that returned by <code>toInt()</code>
   * @return An instance of <code>FDBDrugType</code> whose int value = <code>index</code> 
   * @throws FDBUnknownTypeException if the algorithm could not determine which instance to return
   * @see #getInstanceFromString(String)
   * @see #getInstanceFromInt(int)
   * @see #toInt()
   * @see #toString()
   */
  static public final FDBDrugType getInstanceFromInt( int index) throws FDBUnknownTypeException
  {
    // The first constant whose concept type yields this int wins. No match gives an
    // FDBUnknownTypeException naming the type and the value.
    for(int i=0; i<m_list.length; i++)  
      if(m_list[i].toInt()==index) return m_list[i];
    throw new FDBUnknownTypeException("FDBDrugType", ""+index);
  }  
  
  /**
   * Returns the String representation of this drug type
   *
   * @return The String representation of this drug type
   */
  public String toString()
  { return m_backPtr.getDrugTypeName(); }    
  /**
   * Returns the Integer representation of this drug type
   *
   * @return The Integer representation of this drug type
   */
  public int toInt()
  { return m_backPtr.getDrugTypeValue(); }
  /**
   * Returns whether the parameter object stands for the same concept drug type as this drug type.
   *
   * @param o The object to be compared for equality
   * @return whether the parameter object stands for the same concept drug type.
   */
  public boolean equals(Object o)
  {    
    // Equal to an FDBDrugType or an FDBConceptDrugType that refers to the same concept object.
    // Anything else, including null, is unequal.
    FDBConceptDrugType obj=null;
    if(o instanceof FDBConceptDrugType) obj=(FDBConceptDrugType)o;
    else if(o instanceof FDBDrugType)   obj=((FDBDrugType)o).toConceptDrugType();
    else                                return false;      
          
    return obj == m_backPtr;
  }    
  public int hashCode()
  {
    // Built only from the concept type's fields, with null parts taken as empty strings. Two drug
    // types over the same concept therefore hash alike, consistent with equals between them.
    String s=(m_backPtr.name()== null? "":m_backPtr.name()) +
             (m_backPtr.drugTypeName == null ? "" : m_backPtr.drugTypeName);
    return s.hashCode();
  }
    
  public final FDBConceptDrugType toConceptDrugType()
  {    
    return m_backPtr;
  }
    
  /**
   * <p>Represents the initial value assigned to a drug type.</p>   
   */
  public static final FDBDrugType fdbDTNotLoaded              = m_list[0] = new FDBDrugType(FDBConceptDrugType.fdbDTNotLoaded);
  /**
   * <p>Represents the drug type of a routed drug.</p>
   */   
  public static final FDBDrugType fdbDTRoutedDrug             = m_list[1] = new FDBDrugType(FDBConceptDrugType.fdbCDTRoutedMedID);
  /**
   * <p>Represents the drug type of a dispensable drug.</p>
   */    
  public static final FDBDrugType fdbDTDispensableDrug        = m_list[2] = new FDBDrugType(FDBConceptDrugType.fdbCDTMedID);
  /**
   * <p>Represents the drug type of a packaged drug.</p>
   */    
  public static final FDBDrugType fdbDTPackagedDrug           = m_list[3] = new FDBDrugType(FDBConceptDrugType.fdbCDTPackagedDrug);
  /**
   * <p>Represents the drug type of a dispensable generic.</p>
   */     
  public static final FDBDrugType fdbDTGCNSeqNo               = m_list[4] = new FDBDrugType(FDBConceptDrugType.fdbCDTDispensableGeneric);
  /**
   * <p>Represents the drug type of a routed generic.</p>
   */      
  public static final FDBDrugType fdbDTRtGen                  = m_list[5] = new FDBDrugType(FDBConceptDrugType.fdbCDTRoutedGeneric);
  /**
   * <p>Represents the drug type of a compound drug.</p>
   */  
  public static final FDBDrugType fdbDTCompound               = m_list[6] = new FDBDrugType(FDBConceptDrugType.fdbCDTCompoundDrug);
  /**
   * <p>Represents the drug type of a custom drug.</p>
   */   
  public static final FDBDrugType fdbDTCustom                 = m_list[7] = new FDBDrugType(FDBConceptDrugType.fdbDTCustom);
  /**
   * <p>Represents the drug type of a manufactured drug.</p>
   */    
  public static final FDBDrugType fdbDTManufacturedDrug       = m_list[8] = new FDBDrugType(FDBConceptDrugType.fdbCDTManufacturedDrug);
  /**
   * <p>Represents the drug type of a reference-only drug.</p>
   */    
  public static final FDBDrugType fdbDTReferenceOnly          = m_list[9] = new FDBDrugType(FDBConceptDrugType.fdbCDTReferenceOnlyDrug);
  /**
   * <p>Represents a drug type for drugs with routed dosage forms.</p>
   */    
  public static final FDBDrugType fdbDTRoutedDoseFormMedID    = m_list[10] = new FDBDrugType(FDBConceptDrugType.fdbCDTRoutedDoseFormMedID);
  /**
   * <p>Represents a drug type for GCNs with routed dosage forms.</p>
   */
  public static final FDBDrugType fdbDTRoutedDoseFormGeneric  = m_list[11] = new FDBDrugType(FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric);
  /**
   * <p>Represents a drug type for regional packaged drugs.</p>
   */    
  public static final FDBDrugType fdbDTRegionalPackagedDrug   = m_list[12] = new FDBDrugType(FDBConceptDrugType.fdbCDTRegionalPackagedDrug);
}
