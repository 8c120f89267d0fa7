/*
 * A fixed set of allergy concept types, each created once in a static field and also stored in
 * list, so lookups by number or by name return the same shared instance. Each instance carries a
 * number, a name equal to its field name, an ID prefix, a clinical prefix, a description, and
 * flags for name-based concepts, three kinds of validation and whether it is a drug concept.
 * getInstanceFromInt and getInstanceFromString scan list and throw FDBUnknownTypeException when
 * nothing matches, while toInt and toString give back the number and the name.
 */
package fensarix.dif;

/**
 * An enumeration that holds the type of allergy.
 */

public final class FDBAllergyType implements FDBEnumeration
{
	public String getIDPrefix() { return IDPrefix; }
	public boolean isDrugConcept() { return drugConcept; }
	public String getClinicalPrefix() { return clinicalPrefix; }
	/**
	 * The constructor is private, so the seventeen static fields below are the only instances and
	 * comparing types by reference is enough.
	 */
	private FDBAllergyType(String name, int number, String IDPrefix,
						   String clinicalPrefix, boolean isNameBased,
						   boolean validateClinicalInd,
						   boolean validateGCNSeqNo,
						   boolean validateStatusCode,
						   String description,
						   boolean drugConcept)
	{
		this.name = name;
		this.number = number;
		this.IDPrefix = IDPrefix;
		this.clinicalPrefix = clinicalPrefix;
		this.isNameBased = isNameBased;
		this.validateClinicalInd = validateClinicalInd;
		this.validateGCNSeqNo = validateGCNSeqNo;
		this.validateStatusCode = validateStatusCode;
		this.description = description;
		this.drugConcept = drugConcept;
	}

	/**
	 * Linear scan of the fixed instances by number. A number with no instance ends in
	 * FDBUnknownTypeException.
	 */
	public static final FDBAllergyType getInstanceFromInt(int i)
	throws FDBUnknownTypeException
	{
		for(int j = 0; j < list.length; j++)
		{
			if(list[j].toInt() == i)
				return list[j];
		}

		throw new FDBUnknownTypeException();
	}

	public static final FDBAllergyType getInstanceFromString(String name)
	throws FDBUnknownTypeException
	{
		// Null and the empty string are rejected up front with the same exception as an unknown
		// name, so callers see a single failure type.
		if (name == null || name.equals("")) {
            throw new FDBUnknownTypeException();
        }
		// Interning makes the == test below act as a string comparison: every instance name is a
		// string literal and so already interned, so a run-time "fdbATDrugName" becomes the same
		// object as list[1].name and returns fdbATDrugName.
		name = name.intern();
		for(int j = 0; j < list.length; j++)
		{
			if(list[j].name == name)
				return list[j];
		}

		throw new FDBUnknownTypeException();
	}

	public String toString()
	{
		return name;
	}

    public int toInt()
	{
		return number;
	}

	private final String name;
	private final int number;
	private final String IDPrefix;
	/**
	 * These four flags and description have no getters in this class, so only code in package
	 * fensarix.dif can read them.
	 */
	final boolean isNameBased;
	final boolean validateClinicalInd;
	final boolean validateGCNSeqNo;
	final boolean validateStatusCode;
	private final boolean drugConcept;
	final String description;
	private final String clinicalPrefix;

	/**
	 * Declared before the constants so the array exists when each initializer stores into it; its
	 * length of 17 must grow with every added type, or class initialization fails with
	 * ArrayIndexOutOfBoundsException.
	 */
	private static FDBAllergyType list[] = new FDBAllergyType[17];
	public static final FDBAllergyType fdbATAllergenGroup = list[0] =
		new FDBAllergyType("fdbATAllergenGroup", 1, "K-", "C-", false, false,
						   false, true, "Allergen Group ID", false);
	public static final FDBAllergyType fdbATDrugName = list[1] =
		new FDBAllergyType("fdbATDrugName", 2, "I-", "A-", true, true,
						   false, true, "Drug Name ID", true);
	public static final FDBAllergyType fdbATRoutedDrug = list[2] =
		new FDBAllergyType("fdbATRoutedDrug", 3, "D-", "B-", true, true, false,
						   true, "Routed Drug ID", true);
	public static final FDBAllergyType fdbATDispensableDrug = list[3] =
		new FDBAllergyType("fdbATDispensableDrug", 4, "B-", "L-", true, false,
						   true, true, "Dispensable Drug ID", true);
	public static final FDBAllergyType fdbATPackagedDrug = list[4] =
		new FDBAllergyType("fdbATPackagedDrug", 5, "A-", "N-", true, false,
						   false, false, "Packaged Drug ID", true);
	public static final FDBAllergyType fdbATIngredient = list[5] =
		new FDBAllergyType("fdbATIngredient", 6, "L-", "F-", false, false,
						   false, true, "Allergen ID", false);
	public static final FDBAllergyType fdbATHICLSeqNo = list[6] =
		new FDBAllergyType("fdbATHICLSeqNo", 7, "J-", "H-", false, false,
						   false, false, "Allergen ID", false);
	public static final FDBAllergyType fdbATGCNSeqNo = list[7] =
		new FDBAllergyType("fdbATGCNSeqNo", 8, "E-", "E-", false, false, false,
						   false, "GCNSeqNo", true);
	public static final FDBAllergyType fdbATDAC = list[8] =
		new FDBAllergyType("fdbATDAC", 9, "M-", "I-", false, false, false, false,
						   "Allergen ID", false);
	public static final FDBAllergyType fdbATRtGen = list[9] =
		new FDBAllergyType("fdbATRtGen", 10, "G-", "G-", false, false, false,
						   false, "Routed Generic ID", true);
	public static final FDBAllergyType fdbATPIF = list[10] =
		new FDBAllergyType("fdbATPIF", 11, "N-", "J-", false, false, false, false,
						   "Allergen ID", false);
	public static final FDBAllergyType fdbATRtDfDrug = list[11] =
		new FDBAllergyType("fdbATRtDfDrug", 12, "C-", "K-", false, true, false,
						   true, "Routed Dose Form Drug ID", true);
	public static final FDBAllergyType fdbATRtDfGeneric = list[12] =
		new FDBAllergyType("fdbATRtDfGeneric", 13, "F-", "D-", false, false,
						   false, false, "Routed Dose Form Generic ID", true);
	public static final FDBAllergyType fdbATManufacturedDrug = list[13] =
		new FDBAllergyType("fdbATManufacturedDrug", 14, "H-", "M-", false,
						   false, true, false, "Manufactured Drug ID", true);
	/**
	 * Prefixes are not unique across types: fdbATRegionalPackagedDrug and fdbATCompound both use
	 * ID prefix "O-", so a prefix alone cannot pick one type.
	 */
	public static final FDBAllergyType fdbATRegionalPackagedDrug = list[14] =
		new FDBAllergyType("fdbATRegionalPackagedDrug", 15, "O-", "O-", false,
						   false, true, false, "Regional Packaged Drug ID", true);
	public static final FDBAllergyType fdbATCompound = list[15] =
		new FDBAllergyType("fdbATCompound", 16, "O-", "H-", false,
						   false, false, false, "Compound Drug ID", true);
	public static final FDBAllergyType fdbATNotLoaded = list[16] =
		new FDBAllergyType("fdbATNotLoaded", 17, "", "", false, false, false,
						   false, "Not Loaded", false);

}
