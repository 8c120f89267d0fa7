/*
 * Defines a fixed set of four allergy match kinds as constant instances, each with a name and a
 * number from 1 to 4. The private constructor means only these constants exist, so they can be
 * compared by identity. The two lookup methods map a number or an exact name back to its constant.
 */
package fensarix.dif;

public final class FDBAllergyMatchType implements FDBEnumeration
{
  
	private FDBAllergyMatchType(String name, int number) {
	  this.name = name;
	  this.number = number;
	}

	/**
	 * Any number outside 1 to 4, including 0, throws FDBUnknownTypeException.
	 */
	public static final FDBAllergyMatchType getInstanceFromInt(int index) throws FDBUnknownTypeException {
	  if (index == 1) {
		  return fdbAMTIngredient;
	  } else if (index == 2) {
		  return fdbAMTBaseIngredient;
	  } else if (index == 3) {
		  return fdbAMTAllergenClass;
	  } else if (index == 4) {
		  return fdbAMTCrossSensitivity;
	  } else {
		  throw new FDBUnknownTypeException();
	  }
	}

	/**
	 * Matching is exact and case-sensitive. An unknown name throws FDBUnknownTypeException, and a
	 * null argument fails on the equals call.
	 */
	public static final FDBAllergyMatchType getInstanceFromString(String index) throws FDBUnknownTypeException {
	  if (index.equals("fdbAMTIngredient")) {
		  return fdbAMTIngredient;
	  } else if (index.equals("fdbAMTBaseIngredient")) {
		  return fdbAMTBaseIngredient;
	  } else if (index.equals("fdbAMTAllergenClass")) {
		  return fdbAMTAllergenClass;
	  } else if (index.equals("fdbAMTCrossSensitivity")) {
		  return fdbAMTCrossSensitivity;
	  } else {
		  throw new FDBUnknownTypeException();
	  }
	}

	public String toString() {
		return name;
	}

	public int toInt() {
		return number;
	}

	public static final FDBAllergyMatchType fdbAMTIngredient = new FDBAllergyMatchType("fdbAMTIngredient", 1);

	public static final FDBAllergyMatchType fdbAMTBaseIngredient = new FDBAllergyMatchType("fdbAMTBaseIngredient", 2);

	public static final FDBAllergyMatchType fdbAMTAllergenClass = new FDBAllergyMatchType("fdbAMTAllergenClass", 3);

	public static final FDBAllergyMatchType fdbAMTCrossSensitivity = new FDBAllergyMatchType("fdbAMTCrossSensitivity", 4);

	private final String name;
	private final int number;

}
