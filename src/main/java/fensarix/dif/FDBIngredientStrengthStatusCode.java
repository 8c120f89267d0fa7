package fensarix.dif;

/**
 * Ingredient strength status codes.
 */
public final class FDBIngredientStrengthStatusCode implements FDBEnumeration {
	/**
	 * Constructor.
	 * 
	 * @param n name of status
	 * @param i integer status code
	 */
	private FDBIngredientStrengthStatusCode(String n, int i) {
		// The names carry an ISSC infix, such as "fdbISSCSpecified", so toString differs from the
		// field names.
		name = n;
		number = i;
	}

	/**
	 * Constructor which returns an instance when given the correct integer
	 * value.
	 * 
	 * @param i desired instance
	 * 
	 * @return instance corresponding to this code
	 * 
	 * @throws FDBUnknownTypeException The provided type is unknown
	 */
	public static final FDBIngredientStrengthStatusCode getInstanceFromInt(
			int i)
			throws FDBUnknownTypeException {
		// This never throws. Any code other than 2 or 3, including 0 or a negative value, maps to
		// fdbNotSpecified.
		if (i == 2) {
			return fdbSpecified;
		}
		if (i == 3) {
			return fdbTrace;
		}
		return fdbNotSpecified;
	}

	/**
	 * Constructor which returns an instance when given the correct string
	 * value.
	 * 
	 * @param s1 database string encoding
	 * 
	 * @return instance corresponding to this code
	 * 
	 * @throws FDBUnknownTypeException The provided type is unknown within the
	 *                                 enumeration
	 */
	protected static final FDBIngredientStrengthStatusCode getInstanceFromString(
			String s1)
			throws FDBUnknownTypeException {
		// This parses the database value as a decimal integer. Non-numeric text, surrounding
		// spaces, or null throw NumberFormatException, which is unchecked, rather than
		// FDBUnknownTypeException.
		return getInstanceFromInt(Integer.parseInt(s1));
	}

	// Print name
	public String toString() {
		return name;
	}

	// Return the enumeration as an int
	public int toInt() {
		return number;
	}

	private final String name;
	private final int number;

	/**
	 * Status is not specified.
	 */
	public static final FDBIngredientStrengthStatusCode fdbNotSpecified
			= new FDBIngredientStrengthStatusCode("fdbISSCNotSpecified", 1);

	/**
	 * Status is specified.
	 */
	public static final FDBIngredientStrengthStatusCode fdbSpecified
			= new FDBIngredientStrengthStatusCode("fdbISSCSpecified", 2);

	/**
	 * Trace.
	 */
	public static final FDBIngredientStrengthStatusCode fdbTrace
			= new FDBIngredientStrengthStatusCode("fdbISSCTrace", 3);
}
