package fensarix.dif;

/**
 * Indicates what code type has been imported.
 */
public final class FDBManufacturedDrugExtType implements FDBEnumeration {
	/**
	 * Constructor.
	 * 
	 * @param n name id type
	 *             
	 * @param i integer id
	 */
	private FDBManufacturedDrugExtType(String n, int i) {
		// Instances exist only as the four constants below.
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
	 * @param i desired instance
	 * 
	 * @return Instance corresponding to this code.
	 * @throws FDBUnknownTypeException Unknown type
	 */
	public static final FDBManufacturedDrugExtType getInstanceFromInt(int i)
			throws FDBUnknownTypeException {
		// fdbMDLTID and fdbMDLTCustomID are protected fields, yet this public lookup returns them
		// to any caller given codes 3 or 4.
		if (i == 1) {
			return fdbMDLTDIN;
		} else if (i == 2) {
			return fdbMDLTPIN;
		} else if (i == 3) {
			return fdbMDLTID;
		} else if (i == 4) {
			return fdbMDLTCustomID;
		}
		// Code 0 and any value above 4 throw. There is no default type.
		throw new FDBUnknownTypeException();
	}

	/**
	 * Constructor which returns an instance when given the correct string
	 * value.
	 * 
	 * @param s1 desired instance
	 * 
	 * @return Instance corresponding to this code.
	 * @throws FDBUnknownTypeException Unknkown type
	 */
	public static final FDBManufacturedDrugExtType getInstanceFromString(
			String s1)
			throws FDBUnknownTypeException {
		// The match is exact and case-sensitive against the names. A null argument throws
		// NullPointerException.
		if (s1.equals("fdbMDLTDIN")) {
			return fdbMDLTDIN;
		} else if (s1.equals("fdbMDLTPIN")) {
			return fdbMDLTPIN;
		} else if (s1.equals("fdbMDLTID")) {
			return fdbMDLTID;
		} else if (s1.equals("fdbMDLTCustomID")) {
			return fdbMDLTCustomID;
		}
		throw new FDBUnknownTypeException();
	}

	private final String name;
	private final int number;

	/**
	 * Manufactured drug extension type DIN (Drug Intentification Number).
	 */
	public static final FDBManufacturedDrugExtType fdbMDLTDIN
			= new FDBManufacturedDrugExtType("fdbMDLTDIN", 1);

	/**
	 * Manufactured drug extension type PIN.
	 */
	public static final FDBManufacturedDrugExtType fdbMDLTPIN
			= new FDBManufacturedDrugExtType("fdbMDLTPIN", 2);

	/**
	 * Manufactured drug extension type ID.
	 */
	protected static final FDBManufacturedDrugExtType fdbMDLTID
			= new FDBManufacturedDrugExtType("fdbMDLTID", 3);

	/**
	 * Manufactured drug extension type custom product identifier.
	 */
	protected static final FDBManufacturedDrugExtType fdbMDLTCustomID
			= new FDBManufacturedDrugExtType("fdbMDLTCustomID", 4);
}
