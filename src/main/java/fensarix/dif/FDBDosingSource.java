package fensarix.dif;

/**
This enumeration identifies the reference source of the dosing information.
*/
public final class FDBDosingSource implements FDBEnumeration {
	/**
	 * name is what getInstanceFromString matches, so it must equal the string tested in that
	 * chain.
	 */
	private final String name;
	private final int number;
	
	/**
	 * Private, so the three constants below are the only instances and may be compared with ==.
	 */
	private FDBDosingSource(String n, int i){name=n;number=i;}
	
	public String toString() {return name;}
	public int toInt() {return number;}
	
	public final static FDBDosingSource getInstanceFromInt(int i)
	throws FDBUnknownTypeException {
		// Accepts 1 to 3; anything else throws FDBUnknownTypeException.
		if(i==1)
			return fdbDSFDBOnly;
		else if(i==2)
			return fdbDSCustomOnly;
		else if(i==3)
			return fdbDSCustomWithFDBDefault;
		else
			throw new FDBUnknownTypeException();
	}
	
	public final static FDBDosingSource getInstanceFromString(String i)
	throws FDBUnknownTypeException {
		// Matching is exact and case-sensitive; a null i throws NullPointerException.
		if(i.equals("fdbDSFDBOnly"))
			return fdbDSFDBOnly;
		else if(i.equals("fdbDSCustomOnly"))
			return fdbDSCustomOnly;
		else if(i.equals("fdbDSCustomWithFDBDefault"))
			return fdbDSCustomWithFDBDefault;
		else
			throw new FDBUnknownTypeException();
	}
	
	/**
	This is used when the reference source is "FDB".
	*/
	public final static FDBDosingSource fdbDSFDBOnly =
		new FDBDosingSource("fdbDSFDBOnly",1);
	
	/**
	This is used when the reference source is "Custom" and
	there is a customer dosing rule for the drug.
	*/
	public final static FDBDosingSource fdbDSCustomOnly = 
		new FDBDosingSource("fdbDSCustomOnly",2);
	
	/**
	This is used when the reference source is "Custom" and
	there is no customer dosing rule for the drug, so an
	FDB dosing rule is returned instead.
	*/
	public final static FDBDosingSource fdbDSCustomWithFDBDefault =
		new FDBDosingSource("fdbDSCustomWithFDBDefault",3);
}
