package fensarix.dif;

/**
This enumeration indicates the result of a dose check.
*/
public final class FDBDOSEStatus implements FDBEnumeration {
	private final String name;
	/**
	 * number is the value round-tripped by toInt and getInstanceFromInt, so the constants' numbers
	 * must stay distinct and match the chain below.
	 */
	private final int number;

	/**
	 * Private, so the five constants are the only instances and can be compared with ==.
	 */
	private FDBDOSEStatus(String n, int i) {name = n;number=i;}

	public String toString() {return name;}
	public int toInt() {return number;}

	public final static FDBDOSEStatus getInstanceFromInt(int i)
	throws FDBUnknownTypeException {
		// Accepts 1 to 5; 0 and other values throw FDBUnknownTypeException.
		if(i==1)
			return fdbDSTPassed;
		else if(i==2)
			return fdbDSTExceedsMax;
		else if(i==3)
			return fdbDSTExceedsRecommended;
		else if(i==4)
			return fdbDSTBelowRecommended;
		else if(i==5)
			return fdbDSTUnableToCheck;
		else
			throw new FDBUnknownTypeException();
	}

	public final static FDBDOSEStatus getInstanceFromString(String i)
	throws FDBUnknownTypeException {
		// Matching is exact and case-sensitive; a null i throws NullPointerException.
		if(i.equals("fdbDSTPassed"))
			return fdbDSTPassed;
		else if(i.equals("fdbDSTExceedsMax"))
			return fdbDSTExceedsMax;
		else if(i.equals("fdbDSTExceedsRecommended"))
			return fdbDSTExceedsRecommended;
		else if(i.equals("fdbDSTBelowRecommended"))
			return fdbDSTBelowRecommended;
		else if(i.equals("fdbDSTUnableToCheck"))
			return fdbDSTUnableToCheck;
		else
			throw new FDBUnknownTypeException();
	}

	/**
	This is used when either the dose entered was within
	the range reccomended by the reference source (e.g.
	dosing rules), or if no dosing range was available for that
	reference source.
	*/
	public final static FDBDOSEStatus fdbDSTPassed =
	new FDBDOSEStatus("fdbDSTPassed",1);

	/**
	This is used when the dose entered by the
	customer was larger than the recommended maximum dose.
	*/
	public final static FDBDOSEStatus fdbDSTExceedsMax =
	new FDBDOSEStatus("fdbDSTExceedsMax",2);

	/**
	This is used when the dose entered by the
	customer was larger than the recommended dose.
	*/
	public final static FDBDOSEStatus fdbDSTExceedsRecommended =
	new FDBDOSEStatus("fdbDSTExceedsRecommended",3);

	/**
	This is used when the dose entered was smaller 
	than the recommended dose for the patient age specified.
	*/
	public final static FDBDOSEStatus fdbDSTBelowRecommended =
	new FDBDOSEStatus("fdbDSTBelowRecommended",4);

	/**
	This is used only for minmax rules.
	It indicates that the patient age was below the
	lowest age to which dosing information applies.
	*/
	public final static FDBDOSEStatus fdbDSTUnableToCheck =
	new FDBDOSEStatus("fdbDSTUnableToCheck",5);
}
