package fensarix.dif;

/**
 * The FDBSubsetSearchType class provides a type-safe enumeration of values 
 * for subset searching.
 */
public final class FDBSubsetSearchType implements FDBEnumeration{
    /**
     * The numbers run 1 through 4, with fdbSSTNone as 4. FilterDrugSubset compares against
     * fdbSSTNone by identity. That works because the private constructor limits instances to the
     * four below.
     */
    private final String name;
    private final int number;
    
    
    /**
     * Constructor for internal use only.
     * 
     * @param name
     *        the member name
     * @param number
     *        the FDBSubsetSearchType member number
     */
    private FDBSubsetSearchType(String name, int number){
	this.name=name;
	this.number=number;
    }
    
    /**
     * Retrieves an <code>FDBSubsetSearchType</code> based on the 
     * <code>int</code> that is passed in.
     * 
     * @param index
     *        An <code>int</code> in the allowed range of valid 
     *        <code>FDBSubsetSearchType</code> values.
     * @return The <code>FDBSubsetSearchType</code> corresponding to the specified
     *         int value.
     * @throws FDBUnknownTypeException 
     *         If the int that is passed in does not correspond to a 
     *         defined <code>FDBSubsetSearchType</code> value.
     */
    public final static FDBSubsetSearchType getInstanceFromInt(int index)throws FDBUnknownTypeException{
	// By number the order is MembersExclude 1, FlagMembers 2, MembersOnly 3 and None 4. The string
	// lookup tests in a different order, which is harmless because the names are distinct.
	if(index==1)
	    return FDBSubsetSearchType.fdbSSTMembersExclude;
	else if (index==2)
	    return FDBSubsetSearchType.fdbSSTFlagMembers;
	else if(index==3)
	    return FDBSubsetSearchType.fdbSSTMembersOnly;
	else if(index==4)
	    return FDBSubsetSearchType.fdbSSTNone;
	else
            throw new FDBUnknownTypeException();
    }
    
    /**
     * An exact, case-sensitive match on the member names. A null argument throws
     * NullPointerException, and an unknown name throws without a message.
     */
    public final static FDBSubsetSearchType getInstanceFromString(String index)throws FDBUnknownTypeException{
	if(index.equals("fdbSSTMembersExclude"))
	    return FDBSubsetSearchType.fdbSSTMembersExclude;
	else if (index.equals("fdbSSTMembersOnly"))
	    return FDBSubsetSearchType.fdbSSTMembersOnly;
	else if (index.equals("fdbSSTFlagMembers"))
	    return FDBSubsetSearchType.fdbSSTFlagMembers;
	else if (index.equals("fdbSSTNone"))
	    return FDBSubsetSearchType.fdbSSTNone;
	else
	    throw new FDBUnknownTypeException();
    }
    
    /**
     * Get a string representation of this <code>FDBSubsetSearchType</code>.
     * 
     * @return a string value representing this <code>FDBSubsetSearchType</code>
     */
    public String toString(){
	return name;
    }
    
    /**
     * Get the int value corresponding to this <code>FDBSubsetSearchType</code>.
     * 
     * @return the integer value representing this <code>FDBSubsetSearchType</code>
     */
    public int toInt(){
	return number;
    }
	
    
    /**
     * Indicates normal drug searches on management generic drug name (gcn_seqno), and returns all branded products, 
     * whether or not they are included in the specified subset list.
     */
    public final static FDBSubsetSearchType fdbSSTMembersExclude= new FDBSubsetSearchType ("fdbSSTMembersExclude",1);
    
    /**
     * Indicates normal drug searches on management generic drug name (gcn_seqno), and returns all branded products, 
     * and flags which products are included in the specified subset list.
     */
    public final static FDBSubsetSearchType fdbSSTFlagMembers= new FDBSubsetSearchType ("fdbSSTFlagMembers",2);  
    
    /**
     * Indicates a search of drugs on management generic drug name (gcn_seqno) which returns only those members that are included in the specified subset list.
     */
    public final static FDBSubsetSearchType fdbSSTMembersOnly= new FDBSubsetSearchType ("fdbSSTMembersOnly",3);
    
    /**
     * Indicates normal drug searches on management generic drug name (gcn_seqno), and returns all branded products without regard to subset inclusion.
     */
    public final static FDBSubsetSearchType fdbSSTNone= new FDBSubsetSearchType ("fdbSSTNone",4);

}
