package fensarix.dif;

/**
 * States if the ingredient specified should be used to filter out all items
 * with the ingredient, or to filter to only include items which contain the
 * ingredient.
 */
public final class FDBIngredientFilterInclude implements FDBEnumeration {
	/**
	 * Constructor.
	 * 
	 * @param n name of ingredient
	 * @param i integer value
	 */
	private FDBIngredientFilterInclude(String n, int i) {
		// The only instances are the two constants below, with codes 1 and 2.
		name = n;
		number = i;
	}

	/**
	 * Constructor which returns an instance when given the correct integer
	 * value.
	 * 
	 * @param i desired instance
	 * 
	 * @return Instance corresponding to this code.
	 * 
	 * @throws FDBUnknownTypeException Unknown type found.
	 */
	public static final FDBIngredientFilterInclude getInstanceFromInt(int i)
			throws FDBUnknownTypeException {
		// Code 0 and any value other than 1 or 2 throw. There is no default filter direction.
		if (i == 1) {
			return excludeItemsWhichContainIngredient;
		}
		if (i == 2) {
			return includeItemsWhichContainIngredient;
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
	 * 
	 * @throws FDBUnknownTypeException Unknown type found.
	 */
	public static final FDBIngredientFilterInclude getInstanceFromString(
			String s1)
			throws FDBUnknownTypeException {
		// The match is exact and case-sensitive. A null argument throws NullPointerException.
		if (s1.equals("excludeItemsWhichContainIngredient")) {
			return excludeItemsWhichContainIngredient;
		}
		if (s1.equals("includeItemsWhichContainIngredient")) {
			return includeItemsWhichContainIngredient;
		}
		throw new FDBUnknownTypeException();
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
	 * Exclude all items which contain the ingredient.
	 */
	public static final FDBIngredientFilterInclude
			excludeItemsWhichContainIngredient
			= new FDBIngredientFilterInclude(
			"excludeItemsWhichContainIngredient", 1);

	/**
	 * Filter the list to just include items which contain the ingredient.
	 */
	public static final FDBIngredientFilterInclude
			includeItemsWhichContainIngredient
			= new FDBIngredientFilterInclude(
			"includeItemsWhichContainIngredient", 2);
}
