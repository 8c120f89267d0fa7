package fensarix.dif;

/**
 * The FDBSearchMethod class provides a type-safe enumeration of allowable 
 * values for drug search methods.
 */
public final class FDBSearchMethod implements FDBEnumeration{
    /**
     * The name is the key for getInstanceFromString and the number is the key for
     * getInstanceFromInt. Both lookups hard-code the values, so a new member needs an entry in
     * each.
     */
    private final String name;
    private final int number;
    
    
    /**
     * Constructor for internal use only.
     * 
     * @param name
     *        the member name
     * @param number
     *        the FDBSearchMethod member number
     */
    private FDBSearchMethod(String name, int number){
	this.name=name;
	this.number=number;
    }
    
    /**
     * Get a string representation of this <code>FDBSearchMethod</code>.
     * 
     * @return a string value representing this <code>FDBSearchMethod</code>
     */
    public String toString(){
	return name;
    }
    
    /**
     * Get the int value corresponding to this <code>FDBSearchMethod</code>.
     * 
     * @return the integer value representing this <code>FDBSearchMethod</code>
     */
    public int toInt(){
	return number;
    }
    
    /**
     * Retrieves an <code>FDBSearchMethod</code> based on the 
     * <code>int</code> that is passed in.
     * 
     * @param index
     *        An <code>int</code> in the allowed range of valid 
     *        <code>FDBSearchMethod</code> values.
     * @return The <code>FDBSearchMethod</code> corresponding to the specified
     *         int value.
     * @throws FDBUnknownTypeException 
     *         If the int that is passed in does not correspond to a 
     *         defined <code>FDBSearchMethod</code> value.
     */
    public final static FDBSearchMethod getInstanceFromInt(int index)throws FDBUnknownTypeException{
	// Only 1 through 4 are valid. Zero and any other value throw an FDBUnknownTypeException with
	// no message.
	if(index==1)
	    return FDBSearchMethod.fdbSMSimple;
	else if (index==2)
	    return FDBSearchMethod.fdbSMExhaustive;
	else if (index==3)
	    return FDBSearchMethod.fdbSMContainsSimple;
	else if (index==4)
	    return FDBSearchMethod.fdbSMContainsExhaustive;
	else
            throw new FDBUnknownTypeException();
    }
    
    /**
     * Compares against the member names exactly and case-sensitively. A null argument throws
     * NullPointerException. Each branch returns, so the missing else keywords do not change the
     * result.
     */
    public final static FDBSearchMethod getInstanceFromString(String index)throws FDBUnknownTypeException{
	if(index.equals("fdbSMSimple"))
	    return FDBSearchMethod.fdbSMSimple;
	if(index.equals("fdbSMExhaustive"))
	    return FDBSearchMethod.fdbSMExhaustive;
	if(index.equals("fdbSMContainsSimple"))
	    return FDBSearchMethod.fdbSMContainsSimple;
	if(index.equals("fdbSMContainsExhaustive"))
	    return FDBSearchMethod.fdbSMContainsExhaustive;
	else
	    throw new FDBUnknownTypeException();
    }

    /**
     * Defines a simple exact match search.
     */
    public final static FDBSearchMethod fdbSMSimple= new FDBSearchMethod ("fdbSMSimple",1);
    
    /**
     * Defines a search method which use all aspects of the search string 
     * in determining the match(es).
     */
    public final static FDBSearchMethod fdbSMExhaustive= new FDBSearchMethod ("fdbSMExhaustive",2);
    
    /**
     * Defines a simple "contains" search.
     */
    public final static FDBSearchMethod fdbSMContainsSimple= new FDBSearchMethod ("fdbSMContainsSimple",3);
    
    /**
     * Defines an exhaustive "contains" search.
     */
    public final static FDBSearchMethod fdbSMContainsExhaustive= new FDBSearchMethod ("fdbSMContainsExhaustive",4);
    
}
