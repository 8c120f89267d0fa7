package fensarix.dif;

/**
 * The FDBScreenableValue class provides a type-safe enumeration of allowable 
 * values indicating whether an item can be screened.
 */
public final class FDBScreenableValue implements FDBEnumeration{
    private final String name;
    private final int number;
    
    
    /**
     * Constructor for internal use only.
     * 
     * @param name
     *        the member name
     * @param number
     *        the FDBScreenableValue member number
     */
    private FDBScreenableValue(String name, int number){
	this.name=name;
	this.number=number;
    }
    
    /**
     * Get a string representation of this <code>FDBScreenableValue</code>.
     * 
     * @return a string value representing this <code>FDBScreenableValue</code>
     */
    public String toString(){
	return name;
    }
    
    /**
     * Get the int value corresponding to this <code>FDBScreenableValue</code>.
     * 
     * @return the integer value representing this <code>FDBScreenableValue</code>
     */
    public int toInt(){
	return number;
    }
    
    /**
     * Retrieves an <code>FDBScreenableValue</code> based on the 
     * <code>int</code> that is passed in.
     * 
     * @param index
     *        An <code>int</code> in the allowed range of valid 
     *        <code>FDBScreenableValue</code> values.
     * @return The <code>FDBScreenableValue</code> corresponding to the specified
     *         int value.
     * @throws FDBUnknownTypeException 
     *         If the int that is passed in does not correspond to a 
     *         defined <code>FDBScreenableValue</code> value.
     */
    public final static FDBScreenableValue getInstanceFromInt(int index)throws FDBUnknownTypeException{
	// Numbers are not in declaration order: 2 is fdbSVCanBe, 0 is fdbSVCanNotBe and 1 is
	// fdbSVPartially. Any other value, negative ones included, throws an FDBUnknownTypeException
	// with no message.
	if(index==2)
	    return FDBScreenableValue.fdbSVCanBe;
	else if (index==0)
	    return FDBScreenableValue.fdbSVCanNotBe;
	else if (index==1)
	    return FDBScreenableValue.fdbSVPartially;
	else
            throw new FDBUnknownTypeException();
    }
    
    /**
     * Matches the member names exactly and case-sensitively. A null argument throws
     * NullPointerException from equals. An unknown name throws without a message.
     */
    public final static FDBScreenableValue getInstanceFromString(String index)throws FDBUnknownTypeException{
	if(index.equals("fdbSVCanBe"))
	    return FDBScreenableValue.fdbSVCanBe;
	if(index.equals("fdbSVCanNotBe"))
	    return FDBScreenableValue.fdbSVCanNotBe;
	if(index.equals("fdbSVPartially"))
	    return FDBScreenableValue.fdbSVPartially;
	else
            throw new FDBUnknownTypeException();
    }
    
    /**
     * The number here must stay in step with getInstanceFromInt so that toInt round-trips through
     * it.
     */
    public final static FDBScreenableValue fdbSVCanBe= new FDBScreenableValue ("fdbSVCanBe",2);

    public final static FDBScreenableValue fdbSVCanNotBe= new FDBScreenableValue ("fdbSVCanNotBe",0);
   
    public final static FDBScreenableValue fdbSVPartially= new FDBScreenableValue ("fdbSVPartially",1);
    
}
