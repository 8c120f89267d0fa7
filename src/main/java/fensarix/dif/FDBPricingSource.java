package fensarix.dif;

/**
 *
 * The source for prices in the database.
 * 
 **/
public final class FDBPricingSource implements FDBEnumeration {
    private final String name;

    private final int number;

    /**
     * The constructor is private, so only the three pricing sources below exist.
     */
    private FDBPricingSource(
   		    final String name, final int number) {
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
	 * returns an <code>FDBPricingSource</code> instance of a given int value
	 * @return instance of this object
	 * @throws FDBUnknownTypeException
     */
    public final static FDBPricingSource getInstanceFromInt(int index) 
    throws FDBUnknownTypeException {
	// This lookup matches on toInt(), so 1 to 3 round-trip. Any other value, including 0, throws.
	if (index == fdbPSFDBOnly.toInt()) {
	    return fdbPSFDBOnly;
	} else if (index == fdbPSCustomOnly.toInt()) {
	    return fdbPSCustomOnly;
	} else if (index == fdbPSCustomWithFDBDefault.toInt()) {
	    return fdbPSCustomWithFDBDefault;
	} else {
	    throw new FDBUnknownTypeException();
	}
    }

    public final static FDBPricingSource getInstanceFromString(String index) 
    throws FDBUnknownTypeException {
	// The match is exact and case-sensitive. A null argument fails on the equals call instead of
	// throwing FDBUnknownTypeException.
	if (index.equals("fdbPSFDBOnly")) {
	    return fdbPSFDBOnly;
	} else if (index.equals("fdbPSCustomOnly")) {
	    return fdbPSCustomOnly;
	} else if (index.equals("fdbPSCustomWithFDBDefault")){
	    return fdbPSCustomWithFDBDefault;
	} else {
	    throw new FDBUnknownTypeException();
	}
    };


    /**
     * Use only 1st DataBank default prices.
     */
    public final static FDBPricingSource fdbPSFDBOnly
	= new FDBPricingSource("fdbPSFDBOnly",1);

    /**
     * Use the user defined prices in the 
     * FDBMedLine prices table or return
     * $0.00 for the price.
     */
    public final static FDBPricingSource fdbPSCustomOnly
	= new FDBPricingSource("fdbPSCustomOnly",2);

    /**
     * Use user defined prices in the
     * FDBMedLine prices table but used 1st DataBank's
     * price instead if a custom price isn't found.
     */
    public final static FDBPricingSource fdbPSCustomWithFDBDefault
	= new FDBPricingSource("fdbPSCustomWithFDBDefault",3);
}
