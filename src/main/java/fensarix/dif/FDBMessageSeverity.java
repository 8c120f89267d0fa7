package fensarix.dif;

/**
 * Identifies the severety of a message.
 */
public final class FDBMessageSeverity implements FDBEnumeration {
	/**
	 * Constructor.
	 * 
	 * @param n name of severity
	 *             
	 * @param i integer for severity
	 */
	private FDBMessageSeverity(String n, int i) {
		// The only instances are the three constants below, with codes 1 to 3.
		name = n;
		number = i;
	}

	/**
	 * Text description of this element.
	 * 
	 * @return Text description of this element.
	 */
	public String toString() {
		return name;
	}

	/**
	 * Numeric code for this object. Use in <code>switch</code> statements.
	 * 
	 * @return Numeric code for this object.
	 */
	public int toInt() {
		return number;
	}

	/**
	 * Constructor which returns an instance when given the correct integer
	 * value.
	 * 
	 * @param i value for desired instance
	 * 
	 * @return Instance corresponding to this code.
	 * 
	 * @throws FDBUnknownTypeException Unknkown type
	 */
	public static final FDBMessageSeverity getInstanceFromInt(int i)
			throws FDBUnknownTypeException {
		// Code 0 and any value above 3 throw. There is no default severity.
		if (i == 1) {
			return fdbMSSNotScreened;
		} else if (i == 2) {
			return fdbMSSWarning;
		} else if (i == 3) {
			return fdbMSSInformation;
		}
		throw new FDBUnknownTypeException();
	}

	/**
	 * Constructor which returns an instance when given the correct string
	 * value.
	 * 
	 * @param s1 desired instance
	 * 
	 * @return Instance corresponding to this code.
	 * @throws FDBUnknownTypeException Unknown type
	 */
	public static final FDBMessageSeverity getInstanceFromString(String s1)
			throws FDBUnknownTypeException {
		// The match is exact and case-sensitive against the names. A null argument throws
		// NullPointerException rather than FDBUnknownTypeException.
		if (s1.equals("fdbMSSNotScreened")) {
			return fdbMSSNotScreened;
		} else if (s1.equals("fdbMSSWarning")) {
			return fdbMSSWarning;
		} else if (s1.equals("fdbMSSInformation")) {
			return fdbMSSInformation;
		}
		throw new FDBUnknownTypeException();
	}

	private final String name;
	private final int number;

	/**
	 * Not screened category.
	 */
	public static final FDBMessageSeverity fdbMSSNotScreened
			= new FDBMessageSeverity("fdbMSSNotScreened", 1);

	/**
	 * Warning severety.
	 */
	public static final FDBMessageSeverity fdbMSSWarning
			= new FDBMessageSeverity("fdbMSSWarning", 2);

	/**
	 * Information type.
	 */
	public static final FDBMessageSeverity fdbMSSInformation
			= new FDBMessageSeverity("fdbMSSInformation", 3);
}
