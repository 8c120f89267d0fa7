package fensarix.dif;

/**
 * The FDBSubsetMember class provides a type-safe enumeration of values 
 * indicating set membership.
 */
public final class FDBSubsetMember implements FDBEnumeration{
    /**
     * The name and number are the keys used by the two lookups below, which hard-code them.
     */
    private final String name;
    private final int number;
    
    
    /**
     * Constructor for internal use only.
     * 
     * @param name
     *        the member name
     * @param number
     *        the FDBSubsetMember member number
     */
    private FDBSubsetMember(String name, int number){
	this.name=name;
	this.number=number;
    }
    
    /**
     * Get a string representation of this <code>FDBSubsetMember</code>.
     * 
     * @return a string value representing this <code>FDBSubsetMember</code>
     */
    public String toString(){
	return name;
    }
    
    /**
     * Get the int value corresponding to this <code>FDBSubsetMember</code>.
     * 
     * @return the integer value representing this <code>FDBSubsetMember</code>
     */
    public int toInt(){
	return number;
    }
    
    /**
     * Retrieves an <code>FDBSubsetMember</code> based on the 
     * <code>int</code> that is passed in.
     * 
     * @param index
     *        An <code>int</code> in the allowed range of valid 
     *        <code>FDBSubsetMember</code> values.
     * @return The <code>FDBSubsetMember</code> corresponding to the specified
     *         int value.
     * @throws FDBUnknownTypeException 
     *         If the int that is passed in does not correspond to a 
     *         defined <code>FDBSubsetMember</code> value.
     */
    public final static FDBSubsetMember getInstanceFromInt(int index)throws FDBUnknownTypeException{
	// Accepts 1 through 3. Unlike most enumerations here, the failure names the class and value:
	// index 7 gives "Could not find FDBSubsetMember for 7".
	if(index==1)
	    return FDBSubsetMember.fdbSSMFalse;
	else if(index==2)
	    return FDBSubsetMember.fdbSSMTrue;
	else if(index==3)
	    return FDBSubsetMember.fdbSSMNotVerified;
	else
            throw new FDBUnknownTypeException("FDBSubsetMember",index+"");
    }
    
    /**
     * An exact, case-sensitive match with the same descriptive message on failure. A null argument
     * throws NullPointerException at equals instead.
     */
    public final static FDBSubsetMember getInstanceFromString(String index)throws FDBUnknownTypeException{
	if(index.equals("fdbSSMFalse"))
	    return FDBSubsetMember.fdbSSMFalse;
	else if(index.equals("fdbSSMTrue"))
	    return FDBSubsetMember.fdbSSMTrue;
	else if(index.equals("fdbSSMNotVerified"))
	    return FDBSubsetMember.fdbSSMNotVerified;
	else
	    throw new FDBUnknownTypeException("FDBSubsetMember",index+"");
    }

    /**
     * This drug is not in the specified subset.
     */
    public final static FDBSubsetMember fdbSSMFalse= new FDBSubsetMember ("fdbSSMFalse",1);
    /**
     * This drug is in the specified subset module.
     */
    public final static FDBSubsetMember fdbSSMTrue= new FDBSubsetMember ("fdbSSMTrue",2);
    /**
     * This drug is not verified as to whether or not it is in the specified subset.
     */
    public final static FDBSubsetMember fdbSSMNotVerified= new FDBSubsetMember("fdbSSMNotVerified",3);

    
}
