package fensarix.dif;

/**
 * An enumeration that specifies what type of extension data FDB
 * can acquire for an API session.
 **/
public final class FDBRegionalPackagedDrugExtType implements FDBEnumeration{
    private final String name;
    private final int number;

    private FDBRegionalPackagedDrugExtType( final String name,
    	    final int number) {
    	this.name = name;
    	this.number = number;
    };

    public String toString() {
    	return this.name;
    };

    public int toInt() {
    	return this.number;
    };

    
    /**
     * Returns a <code>FDBRegionalPackagedDrugExtType</code> instance of a given int value.
     */
    public final static FDBRegionalPackagedDrugExtType getInstance(int index) throws FDBUnknownTypeException {
    	// An unknown index produces an instance whose name is the empty string.
    	return getInstance(index, "");
    }
    
    
    /**
     * Returns a <code>FDBRegionalPackagedDrugExtType</code> instance of a given int value.
     * Values other than the predefined ones produce a new instance with the given name.
     */
    public final static FDBRegionalPackagedDrugExtType getInstance(int index, String name) 
      throws FDBUnknownTypeException 
    {
	    // Only -1 and -2 map to the shared constants. Any other index creates a new object on
	    // every call, so compare these by toInt() rather than ==. This method never throws.
	    if(index == fdbRPDLTID.toInt()) {
	        return fdbRPDLTID;
	    } else if(index == fdbRPDLTCustomID.toInt()) {
		    return fdbRPDLTCustomID;
		} else {
	        return new FDBRegionalPackagedDrugExtType(name, index);
        }
    }

    public final static FDBRegionalPackagedDrugExtType getInstanceFromString(String index)
    throws FDBUnknownTypeException {
	    // Only the two predefined names are found. A name given to getInstance(int, String) is not
	    // recognised here.
	    if(index.equals("fdbRPDLTID")) {
	        return fdbRPDLTID;
		} else if(index.equals("fdbRPDLTCustomID")) {
		    return fdbRPDLTCustomID;
		} else {
		    throw new FDBUnknownTypeException();
		}
	};

    /**
     * The 1st DataBank ID of the packged drug (PDCODE).
     */
    public final static FDBRegionalPackagedDrugExtType fdbRPDLTID
        = new FDBRegionalPackagedDrugExtType("fdbRPDLTID", -1);

    /**
     * The user defined ID of the packaged drug (FST_NDC)
     */
    public final static FDBRegionalPackagedDrugExtType fdbRPDLTCustomID
        = new FDBRegionalPackagedDrugExtType("fdbRPDLTCustomID", -2);
}
