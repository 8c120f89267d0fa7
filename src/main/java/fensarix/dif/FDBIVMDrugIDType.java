package fensarix.dif;

/**
 * Type of code used to uniquely identify an IV set.
 */
public class FDBIVMDrugIDType implements FDBEnumeration {
	/**
	 * Constructor.
	 * 
	 * @param n name of identifier
	 * @param i integer value
	 */
	private FDBIVMDrugIDType(String n, int i) {
		// Instances exist only as the constants below, because the constructor is private.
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
	 * Return instance corresponding to this code.
	 * 
	 * @param i
	 *            desired instance
	 * 
	 * @return Instance corresponding to this code.
	 * 
	 * @throws FDBUnknownTypeException Unknown instance requested.
	 */
	public static final FDBIVMDrugIDType getInstanceFromInt(int i)
			throws FDBUnknownTypeException {
		// Only codes 0, 4 and 2 are recognized here. Any other code throws instead of falling back
		// to fdbIDTNotLoaded.
		if (i == 0) {
			return fdbIDTNotLoaded;
		} else if (i == 4) {
			return fdbIDTHICL;
		} else if (i == 2) {
			return fdbIDTCustom;
		}

		throw new FDBUnknownTypeException();
	}

	/**
	 * Return instance corresponding to this code.
	 * 
	 * @param s
	 *            desired instance
	 * 
	 * @return Instance corresponding to this code.
	 * 
	 * @throws FDBUnknownTypeException Unknown instance requested.
	 */
	public static final FDBIVMDrugIDType getInstanceFromString(String s)
			throws FDBUnknownTypeException {
		// The match is exact and case-sensitive against the names below. A null argument throws
		// NullPointerException, not FDBUnknownTypeException.
		if (s.equals("fdbIDTNotLoaded")) {
			return fdbIDTNotLoaded;
		} else if (s.equals("fdbIDTHICL")) {
			return fdbIDTHICL;
		} else if (s.equals("fdbIDTCustom")) {
			return fdbIDTCustom;
		}

		throw new FDBUnknownTypeException();
	}

	private final String name;
	private final int number;

	/**
	 * No identifier has been loaded.
	 */
	public static final FDBIVMDrugIDType fdbIDTNotLoaded
			= new FDBIVMDrugIDType("fdbIDTNotLoaded", 0);

	/**
	 * Base number for the assigned HI Compute Code.
	 */
	public static final FDBIVMDrugIDType fdbIDTHICL
			= new FDBIVMDrugIDType("fdbIDTHICL", 1);

	/**
	 * Base number for vendor assigned identifier.
	 */
	public static final FDBIVMDrugIDType fdbIDTCustom
			= new FDBIVMDrugIDType("fdbIDTCustom", 2);
}
