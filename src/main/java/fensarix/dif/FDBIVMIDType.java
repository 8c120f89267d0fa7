package fensarix.dif;

/**
 * Type of code used to uniquely identify an IV set.
 */
public final class FDBIVMIDType implements FDBEnumeration {
	/**
	 * Constructor.
	 * 
	 * @param n name of Identifier
	 * @param i integer value
	 */
	private FDBIVMIDType(String n, int i) {
		// The constructor is private, so the four constants below are the only instances.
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
	 * 
	 * @throws FDBUnknownTypeException I had unknown type.
	 */
	public static final FDBIVMIDType getInstanceFromInt(int i)
			throws FDBUnknownTypeException {
		// This is a linear search of m_list. The codes are not consecutive (0, 4, 106, 3), so they
		// cannot be used as array indexes.
		for (int x = 0; x < m_list.length; x++) {
			if (m_list[x].toInt() == i) {
				return m_list[x];
			}
		}
		throw new FDBUnknownTypeException();
	}

	public static final FDBIVMIDType getInstanceFromString(String s1)
			throws FDBUnknownTypeException {
		// A null argument throws NullPointerException here, before the search starts. The match is
		// exact and case-sensitive.
		s1 = s1.intern();
		for (int i = 0; i < m_list.length; i++) {
			if (s1.equals(m_list[i].toString())) {
				return m_list[i];
			}
		}
		throw new FDBUnknownTypeException();
	}

	/**
	 * This must be declared before the constants. Static initializers run in textual order, and
	 * each constant stores itself into this array.
	 */
	private static final FDBIVMIDType[] m_list = new FDBIVMIDType[4];

	/**
	 * This returns the live array, not a copy, so writes by callers change what the lookups find.
	 */
	public static FDBIVMIDType[] getArray() {
		return m_list;
	}

	private final String name;
	private final int number;

	/**
	 * No Identifer has been loaded.
	 */
	public static final FDBIVMIDType fdbITNotLoaded
			= (FDBIVMIDType.m_list[0] = new FDBIVMIDType("fdbITNotLoaded", 0));

	/**
	 * IV Set is identified by HICLseqno.
	 */
	public static final FDBIVMIDType fdbITHICL
			= (FDBIVMIDType.m_list[1] = new FDBIVMIDType("fdbITHICL", 4));

	/**
	 * IV Set is identified by TPNNumber.
	 */
	public static final FDBIVMIDType fdbITTPN
			= (FDBIVMIDType.m_list[2] = new FDBIVMIDType("fdbITTPN", 106));

	/**
	 * IV Set is identified by a custom, vendor-supplied identifier other than
	 * HICL or TPN.
	 */
	public static final FDBIVMIDType fdbITCustom
			= (FDBIVMIDType.m_list[3] = new FDBIVMIDType("fdbITCustom", 3));
}
