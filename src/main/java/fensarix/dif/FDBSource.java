package fensarix.dif;

/**
 * The FDBSource class provides a type-safe enumeration of 
 * information for filtering on data source type.
 */
public final class FDBSource implements FDBEnumeration{
    /**
     * The name and number are the keys used by getInstanceFromString and getInstanceFromInt. A new
     * member needs an entry in both.
     */
    private final String name;
    private final int number;    
    /**
     * Constructor for internal use only.
     * 
     * @param name
     *        the member name
     * @param number
     *        the FDBSource member number
     */
    private FDBSource(String name, int number){
	this.name=name;
	this.number=number;
    }
    
    /**
     * Get a string representation of this <code>FDBSource</code>.
     * 
     * @return a string value representing this <code>FDBSource</code>
     */
    public String toString(){
	return name;
    }
    
    /**
     * Get the int value corresponding to this <code>FDBSource</code>.
     * 
     * @return the integer value representing this <code>FDBSource</code>
     */
    public int toInt(){
	return number;
    }
    
    /**
     * Retrieves an <code>FDBSource</code> based on the 
     * <code>int</code> that is passed in.
     * 
     * @param index
     *        An <code>int</code> in the allowed range of valid 
     *        <code>FDBSource</code> values.
     * @return The <code>FDBSource</code> corresponding to the specified
     *         int value.
     * @throws FDBUnknownTypeException 
     *         If the int that is passed in does not correspond to a 
     *         defined <code>FDBSource</code> value.
     */
    public final static FDBSource getInstanceFromInt(int index)throws FDBUnknownTypeException{
	// Only 1 (fdbSFDB) and 2 (fdbSCustom) are accepted. Every other value throws without a
	// message.
	if(index==1)
	    return FDBSource.fdbSFDB;
	else if (index==2)
	    return FDBSource.fdbSCustom;
	else
            throw new FDBUnknownTypeException();
    }
    
    /**
     * An exact, case-sensitive match. A null argument throws NullPointerException before any
     * comparison succeeds.
     */
    public final static FDBSource getInstanceFromString(String index)throws FDBUnknownTypeException{
	if(index.equals("fdbSFDB"))
	    return FDBSource.fdbSFDB;
	else if (index.equals("fdbSCustom"))
	    return FDBSource.fdbSCustom;
	else
	    throw new FDBUnknownTypeException();
    }
    
    /**
     * Only include information from FDB supplied data
     */
    public final static FDBSource fdbSFDB= new FDBSource ("fdbSFDB",1);
   
    /**
     * Include information from custom data.
     */
    public final static FDBSource fdbSCustom= new FDBSource ("fdbSCustom",2);
}
