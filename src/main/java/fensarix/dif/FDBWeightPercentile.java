package fensarix.dif;

/**
 * The FDBWeightPercentile class provides a type-safe enumeration of 
 * information for WeightPercentile.
 */
public final class FDBWeightPercentile implements FDBEnumeration{
    /**
     * The name and number are the keys of the two lookups below, which hard-code them.
     */
    private final String name;
    private final int number;
    
    
    /**
     * Constructor for internal use only.
     * 
     * @param name
     *        the member name
     * @param number
     *        the FDBWeightPercentile member number
     */
    private FDBWeightPercentile(String name, int number){
	this.name=name;
	this.number=number;
    }
    
    /**
     * Get a string representation of this <code>FDBWeightPercentile</code>.
     * 
     * @return a string value representing this <code>FDBWeightPercentile</code>
     */
    public String toString(){
	return name;
    }
    
    /**
     * Get the int value corresponding to this <code>FDBWeightPercentile</code>.
     * 
     * @return the integer value representing this <code>FDBWeightPercentile</code>
     */
    public int toInt(){
	return number;
    }
    
    /**
     * Retrieves an <code>FDBWeightPercentile</code> based on the 
     * <code>int</code> that is passed in.
     * 
     * @param index
     *        An <code>int</code> in the allowed range of valid 
     *        <code>FDBWeightPercentile</code> values.
     * @return The <code>FDBWeightPercentile</code> corresponding to the specified
     *         int value.
     * @throws FDBUnknownTypeException 
     *         If the int that is passed in does not correspond to a 
     *         defined <code>FDBWeightPercentile</code> value.
     */
    public final static FDBWeightPercentile getInstanceFromInt(int index)throws FDBUnknownTypeException{
	// The numbers are ordinal positions, not percentiles: 3 is fdbWP50th, and passing 50 throws.
	// Values outside 1 through 5 throw without a message.
	if(index==1)
	    return FDBWeightPercentile.fdbWP5th;
	else if (index==2)
	    return FDBWeightPercentile.fdbWP25th;
	else if (index==3)
	    return FDBWeightPercentile.fdbWP50th;
	else if (index==4)
	    return FDBWeightPercentile.fdbWP75th;
	else if (index==5)
	    return FDBWeightPercentile.fdbWP95th;
	else
            throw new FDBUnknownTypeException();
    }
    
    /**
     * An exact, case-sensitive match on the member names. "fdbWP50th" works but "50th" throws. A
     * null argument throws NullPointerException.
     */
    public final static FDBWeightPercentile getInstanceFromString(String index)throws FDBUnknownTypeException{
	if(index.equals("fdbWP5th"))
	    return FDBWeightPercentile.fdbWP5th;
	else if (index.equals("fdbWP25th"))
	    return FDBWeightPercentile.fdbWP25th;
	else if (index.equals("fdbWP50th"))
	    return FDBWeightPercentile.fdbWP50th;
	else if (index.equals("fdbWP75th"))
	    return FDBWeightPercentile.fdbWP75th;
	else if (index.equals("fdbWP95th"))
	    return FDBWeightPercentile.fdbWP95th;
	else
	    throw new FDBUnknownTypeException();
    }
    
  
    
    /**
     * Gets values associated with a 5% weight percentile.
     */
    public final static FDBWeightPercentile fdbWP5th= new FDBWeightPercentile ("fdbWP5th",1);
    /**
     * Gets values associated with a 25% weight percentile.
     */
    public final static FDBWeightPercentile fdbWP25th= new FDBWeightPercentile ("fdbWP25th",2);
    /**
     * Gets values associated with a 50% weight percentile.
     */
    public final static FDBWeightPercentile fdbWP50th= new FDBWeightPercentile ("fdbWP50th",3);
    /**
     * Gets values associated with a 75% weight percentile.
     */
    public final static FDBWeightPercentile fdbWP75th= new FDBWeightPercentile ("fdbWP75th",4);
    /**
     * Gets values associated with a 95% weight percentile.
     */
    public final static FDBWeightPercentile fdbWP95th= new FDBWeightPercentile ("fdbWP95th",5);
}
