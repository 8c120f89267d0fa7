package fensarix.dif;

/**
 * Types of synonyms.
 */
public final class FDBMedicalConditionSynonymType implements FDBEnumeration {
	/**
	 * Constructor.
	 * 
	 * @param n name of type
	 * @param i code for name
	 * @param c code for type
	 */
	private FDBMedicalConditionSynonymType(String n, int i, String c) {
		// The code is always the number zero-padded to two digits. For example, 3 gives "03". Keep
		// the two in step when adding a type.
		name = n;
		number = i;
		code = c;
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
	 * Database code for this object.
	 * 
	 * @return Database code for this object.
	 */
	public String toCode() {
		return code;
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
	 * @param i number for desired instance
	 * 
	 * @return Instance corresponding to this code.
	 * 
	 * @throws FDBUnknownTypeException Unknown type
	 */
	public static final FDBMedicalConditionSynonymType getInstanceFromInt(int i)
			throws FDBUnknownTypeException {
		// Codes 0 to 4 are accepted. Any other value throws, so 0 maps to fdbMCSTNone and is not
		// treated as unknown.
		if (i == 0) {
			return fdbMCSTNone;
		}
		if (i == 1) {
			return fdbMCSTProfessional;
		}
		if (i == 2) {
			return fdbMCSTPrimaryLayman;
		}
		if (i == 3) {
			return fdbMCSTLayman;
		}
		if (i == 4) {
			return fdbMCSTAbbreviation;
		}
		throw new FDBUnknownTypeException();
	}

	/**
	 * Constructor which returns an instance when given the correct database
	 * string value.
	 * 
	 * @param s code of desired instance
	 * 
	 * @return Instance corresponding to this code.
	 * 
	 * @throws FDBUnknownTypeException Unknown type
	 */
	public static final FDBMedicalConditionSynonymType getInstanceFromCode(
			String s)
			throws FDBUnknownTypeException {
		// The database code must match exactly with its leading zero. "1" or " 01" throw rather
		// than resolving to fdbMCSTProfessional.
		if (s.equals("00")) {
			return fdbMCSTNone;
		}
		if (s.equals("01")) {
			return fdbMCSTProfessional;
		}
		if (s.equals("02")) {
			return fdbMCSTPrimaryLayman;
		}
		if (s.equals("03")) {
			return fdbMCSTLayman;
		}
		if (s.equals("04")) {
			return fdbMCSTAbbreviation;
		}
		// A null argument fails at the first equals call with NullPointerException instead of
		// reaching this throw.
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
	 * @throws FDBUnknownTypeException Unknown type
	 */
	public static final FDBMedicalConditionSynonymType getInstanceFromString(
			String s1)
			throws FDBUnknownTypeException {
		// This matches the names, not the two-digit database codes. Those go through
		// getInstanceFromCode.
		if (s1.equals("fdbMCSTNone")) {
			return fdbMCSTNone;
		}
		if (s1.equals("fdbMCSTProfessional")) {
			return fdbMCSTProfessional;
		}
		if (s1.equals("fdbMCSTPrimaryLayman")) {
			return fdbMCSTPrimaryLayman;
		}
		if (s1.equals("fdbMCSTLayman")) {
			return fdbMCSTLayman;
		}
		if (s1.equals("fdbMCSTAbbreviation")) {
			return fdbMCSTAbbreviation;
		}
		throw new FDBUnknownTypeException();
	}

	private final String name;
	private final int number;
	private final String code;

	/**
	 * No synonym type supplied.
	 */
	public static final FDBMedicalConditionSynonymType fdbMCSTNone
			= new FDBMedicalConditionSynonymType("fdbMCSTNone", 0, "00");

	/**
	 * Professional description type.
	 */
	public static final FDBMedicalConditionSynonymType fdbMCSTProfessional
			= new FDBMedicalConditionSynonymType("fdbMCSTProfessional", 1, "01");

	/**
	 * Layman primary description.
	 */
	public static final FDBMedicalConditionSynonymType fdbMCSTPrimaryLayman
			= new FDBMedicalConditionSynonymType("fdbMCSTPrimaryLayman", 2,
			"02");

	/**
	 * Lay description type.
	 */
	public static final FDBMedicalConditionSynonymType fdbMCSTLayman
			= new FDBMedicalConditionSynonymType("fdbMCSTLayman", 3, "03");

	/**
	 * Abbreviation for description type.
	 */
	public static final FDBMedicalConditionSynonymType fdbMCSTAbbreviation
			= new FDBMedicalConditionSynonymType("fdbMCSTAbbreviation", 4, "04");
}
