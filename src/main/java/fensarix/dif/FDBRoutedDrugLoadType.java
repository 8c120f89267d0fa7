package fensarix.dif;

/**
 *
 * An enumeration that specifies what type of extension data FDB can acquire for an API session.
 *
 *
 **/
public final class FDBRoutedDrugLoadType implements FDBEnumeration 
{
	private final String name;
	private final int number;
    
	/**
	 * The constructor is private, so only the two load types below exist.
	 */
	private FDBRoutedDrugLoadType(final String name, final int number) 
	{
		this.name = name;
		this.number = number;
	};
    
	public String toString() {return this.name;};
    
	public int toInt() {return this.number;};
    
	public final static FDBRoutedDrugLoadType getInstanceFromInt(int index) throws FDBUnknownTypeException
	{
	    // This lookup matches on toInt(), so 1 and 2 round-trip. This differs from
	    // FDBRoutedDoseFormDrugLoadType, whose int lookup is positional.
	    if (index == fdbRDLTRMID.toInt()) return fdbRDLTRMID;
	    else if (index == fdbRDLTRtGenID.toInt()) return fdbRDLTRtGenID;
	    else throw new FDBUnknownTypeException();
        
	}
	public final static FDBRoutedDrugLoadType getInstanceFromString(String index) throws FDBUnknownTypeException
	{
	 	// The match is exact and case-sensitive, and a null argument fails on the equals call.
	 	if(index.equals("fdbRDLTRMID")) return fdbRDLTRMID;
	 	else if(index.equals("fdbRDLTRtGenID")) return fdbRDLTRtGenID;
	 	else throw new FDBUnknownTypeException();
	};
    
	/**
	 * The drug id. The id of the Database (RTDNF_TABLE RBID = DID)
	 */
	public static final FDBRoutedDrugLoadType fdbRDLTRMID
        = new FDBRoutedDrugLoadType("fdbRDLTRMID",1);
    
	/**
	 * The id of the routed general drug. (RXDINTDATA RBID = R_TGENID)
	 **/
	public static final FDBRoutedDrugLoadType fdbRDLTRtGenID
        = new FDBRoutedDrugLoadType("fdbRDLTRtGenID",2);
}
