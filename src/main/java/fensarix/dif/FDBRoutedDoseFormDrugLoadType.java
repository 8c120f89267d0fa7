package fensarix.dif;

/**
 * Two load types with values 7 and 8. The constructor is private, so these are the only instances.
 */
public final class FDBRoutedDoseFormDrugLoadType implements FDBEnumeration 
{
	private final String name;
	private final int number;
	
	private FDBRoutedDoseFormDrugLoadType(final String name, final int number) 
	{
		this.name = name;
		this.number = number;
	};

	public String toString() {return this.name;};

	public int toInt() {return this.number;};

	
	// The index is the 1-based position of the constant, not its toInt() value.
	public final static FDBRoutedDoseFormDrugLoadType getInstanceFromInt(int index) throws FDBUnknownTypeException 
	{
	    // Passing a constant's own toInt() value, 7 or 8, throws FDBUnknownTypeException.
	    if (index == 1) return fdbRDFDLTRTDFMedID;
	    else if (index == 2) return fdbRDFDLTRTDFGeneric;
	    else throw new FDBUnknownTypeException();
	}
	public final static FDBRoutedDoseFormDrugLoadType getInstanceFromString(String index) throws FDBUnknownTypeException 
	{
	 	// The match is exact and case-sensitive, and a null argument fails on the equals call.
	 	if(index.equals("fdbRDFDLTRTDFMedID")) return fdbRDFDLTRTDFMedID;
	 	else if(index.equals("fdbRDFDLTRTDFGeneric")) return fdbRDFDLTRTDFGeneric;
	 	else throw new FDBUnknownTypeException();
	};
	
	/** 
	 * The ID of the Routed Drug Data (RTDNF_TABLE DID).
	 */
	public static final FDBRoutedDoseFormDrugLoadType fdbRDFDLTRTDFMedID = new FDBRoutedDoseFormDrugLoadType("fdbRDFDLTRTDFMedID",7);
	
	/** 
	 * The basic (generic) fields of the Routed Dose Form.
	 */
	public static final FDBRoutedDoseFormDrugLoadType fdbRDFDLTRTDFGeneric = new FDBRoutedDoseFormDrugLoadType("fdbRDFDLTRTDFGeneric",8);
}
