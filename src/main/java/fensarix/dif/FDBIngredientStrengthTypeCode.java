package fensarix.dif;

/**
 * Ingredient strength type codes.
 */
public class FDBIngredientStrengthTypeCode implements FDBEnumeration {
	/**
	 * Constructor.
	 * 
	 * @param n name of type
	 * @param i integer type code
	 */
	private FDBIngredientStrengthTypeCode(String n, int i) {
		// The names carry an ISTC infix, such as "fdbISTCBase", so toString differs from the field
		// names.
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
	public static final FDBIngredientStrengthTypeCode getInstanceFromInt(
			int i)
			throws FDBUnknownTypeException {
		// This never throws. Codes outside 1 to 4, including 0 and negatives, map to fdbUnknown.
		// For example, 7 gives fdbISTCUnknown.
		switch (i) {
			case 1:
				return fdbBase;
			case 2:
				return fdbElemental;
			case 3:
				return fdbBasePlusSalt;
			case 4:
				return fdbComponent;
			default:
				return fdbUnknown;
		}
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
	protected static final FDBIngredientStrengthTypeCode getInstanceFromString(
			String s1)
			throws FDBUnknownTypeException {
		// This parses the database value as a decimal integer. Non-numeric text or null throw
		// NumberFormatException rather than FDBUnknownTypeException.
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
	 * Unknown.
	 */
	public static final FDBIngredientStrengthTypeCode fdbUnknown
			= new FDBIngredientStrengthTypeCode("fdbISTCUnknown", 0);

	/**
	 * Base.
	 */
	public static final FDBIngredientStrengthTypeCode fdbBase
			= new FDBIngredientStrengthTypeCode("fdbISTCBase", 1);

	/**
	 * Elemental.
	 */
	public static final FDBIngredientStrengthTypeCode fdbElemental
			= new FDBIngredientStrengthTypeCode("fdbISTCElemental", 2);

	/**
	 * Base Plus Salt.
	 */
	public static final FDBIngredientStrengthTypeCode fdbBasePlusSalt
			= new FDBIngredientStrengthTypeCode("fdbISTCBasePlusSalt", 3);

	/**
	 * Component.
	 */
	public static final FDBIngredientStrengthTypeCode fdbComponent
			= new FDBIngredientStrengthTypeCode("fdbISTCComponent", 4);
}
