package fensarix.dif;

/**
 * 
 * This parameter allows the user to specify which type of ingredients, i.e., prescription only
 * or non-prescription (over the counter) or both should be returned in searches.
 *
 *
 */
public final class FDBRxOTCFilter implements FDBEnumeration 
{
	private final String name;
	private final int number;
	/**
	 * The constructor is private, so only the three filters below exist.
	 */
	private FDBRxOTCFilter(final String name, final int number) 
	{
		this.name = name;
		this.number = number;
	};

	public String toString() {return this.name;};

	public int toInt() {return this.number;};

    
	public final static FDBRxOTCFilter getInstanceFromInt(int index) throws FDBUnknownTypeException 
	{
	    // This lookup matches on toInt(), so 1 to 3 round-trip and any other value throws.
	    if (index == fdbROFAll.toInt()) return fdbROFAll;
	    else if (index == fdbROFRxOnly.toInt()) return fdbROFRxOnly;
	    else if (index == fdbROFOTCOnly.toInt()) return fdbROFOTCOnly;
	    else throw new FDBUnknownTypeException();
        
	};

    /**
	 * returns an <code>FDBRxOTCFilter</code> instance of a given name
	 * @return an <code>FDBRxOTCFilter</code> object value
	 * @throws FDBUnknownTypeException
	 */

	public final static FDBRxOTCFilter getInstanceFromString(String index) throws FDBUnknownTypeException 
	{
	 	// The match is exact and case-sensitive. A null argument fails on the equals call instead
	 	// of throwing FDBUnknownTypeException.
	 	if(index.equals("fdbROFAll")) return fdbROFAll;
	 	else if(index.equals("fdbROFRxOnly")) return fdbROFRxOnly;
	 	else if(index.equals("fdbROFOTCOnly")) return fdbROFOTCOnly;
	 	else throw new FDBUnknownTypeException();
	};

	/**
	 * <p>
	 * No override to the default behavior. In the GUI section, the user is prompted and can decide on the behavior.
	 * In the API section, only prescription ingredients are returned.
	 * </p>
	 */
	public final static FDBRxOTCFilter fdbROFAll = new FDBRxOTCFilter("fdbROFAll",1);

	/**
	 * <p>
	 * Specifies that only prescription ingredients are to be returned.
	 * </p>
	 */
	public final static FDBRxOTCFilter fdbROFRxOnly = new FDBRxOTCFilter("fdbROFRxOnly",2);

	/**
	 * <p>
	 * Specifies that only non-prescription (Over the Counter) ingredients are to be
	 * returned.
	 * </p>
	 */
	public final static FDBRxOTCFilter fdbROFOTCOnly = new FDBRxOTCFilter("fdbROFOTCOnly",3);
    
    

}
