package fensarix.dif;

/**
 * The FDBUnitOfMeasureType class provides a type-safe enumeration of values 
 * for unit of measure types.
 */
public final class FDBUnitOfMeasureType implements FDBEnumeration{
    /**
     * toString returns the name passed in the constructor, "fdbUOMTIngredientStrength", which
     * differs from the field name fdbIngredientStrength.
     */
    private final String name;
    private final int number;
    
    
    /**
     * Constructor for internal use only.
     * 
     * @param name
     *        the member name
     * @param number
     *        the FDBUnitOfMeasureType member number
     */
    private FDBUnitOfMeasureType(String name, int number){
	this.name=name;
	this.number=number;
    }
    
    /**
     * Retrieves an <code>FDBUnitOfMeasureType</code> based on the 
     * <code>int</code> that is passed in.
     * 
     * @param index
     *        An <code>int</code> in the allowed range of valid 
     *        <code>FDBUnitOfMeasureType</code> values.
     * @return The <code>FDBUnitOfMeasureType</code> corresponding to the specified
     *         int value.
     * @throws FDBUnknownTypeException 
     *         If the int that is passed in does not correspond to a 
     *         defined <code>FDBUnitOfMeasureType</code> value.
     */
    public final static FDBUnitOfMeasureType getInstanceFromInt(int index)throws FDBUnknownTypeException{
	// Only 1 is valid. Every other value, including 0, throws an FDBUnknownTypeException with no
	// message.
	if(index==1)
	    return FDBUnitOfMeasureType.fdbIngredientStrength;
        else
            throw new FDBUnknownTypeException();
    }


    
    /**
     * Get a string representation of this <code>FDBUnitOfMeasureType</code>.
     * 
     * @return a string value representing this <code>FDBUnitOfMeasureType</code>
     */
    public String toString(){
	return name;
    }
    
    /**
     * Get the int value corresponding to this <code>FDBUnitOfMeasureType</code>.
     * 
     * @return the integer value representing this <code>FDBUnitOfMeasureType</code>
     */
    public int toInt(){
	return number;
    }
	
    
    /**
     * Ingredient amount/strength
     */
    public final static FDBUnitOfMeasureType fdbIngredientStrength= new FDBUnitOfMeasureType ("fdbUOMTIngredientStrength",1);
    


}
