package fensarix.dif;

/**
 * Type of admixture methods available for IV Sets.
 */
public final class FDBIVMMethodType implements FDBEnumeration {
	/**
	 * Constructor.
	 * 
	 * @param n name of Identifier
	 * @param i integer value
	 */
	private FDBIVMMethodType(String n, int i) {
		// The constructor is private, so the four constants below are the only instances. That is
		// why identity comparison in hasSingleAdmixture is valid.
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
	 * @param i number of desired instance
	 * 
	 * @return Instance corresponding to this code.
	 * 
	 * @throws FDBUnknownTypeException Unknown type
	 */
	public static final FDBIVMMethodType getInstanceFromInt(int i)
			throws FDBUnknownTypeException {
		// This is a linear search of m_list. A code with no matching instance, such as 0, throws.
		for (int x = 0; x < m_list.length; x++) {
			if (m_list[x].toInt() == i) {
				return m_list[x];
			}
		}
		throw new FDBUnknownTypeException();
	}

	/**
	 * Constructor which returns an instance when given the correct string
	 * value.
	 * 
	 * @param s1 name of desired instance
	 * 
	 * @return Instance corresponding to this code.
	 * 
	 * @throws FDBUnknownTypeException Unknown instance requested.
	 */
	public static final FDBIVMMethodType getInstanceFromString(String s1)
			throws FDBUnknownTypeException {
		// The comparison is invoked on the stored name, so a null argument simply finds no match
		// and throws FDBUnknownTypeException.
		for (int i = 0; i < m_list.length; i++) {
			if (m_list[i].toString().equals(s1)) {
				return m_list[i];
			}
		}
		throw new FDBUnknownTypeException();
	}

	// results of instancing here
	private static final FDBIVMMethodType[] m_list = new FDBIVMMethodType[4];

	/**
	 * Get an array of all the available MethodTypes, such as for list
	 * population.
	 * 
	 * @return List of Method Types.
	 */
	public FDBIVMMethodType[] getArray() {
		// This returns the live internal array rather than a copy. Callers must not modify it, or
		// lookups and list population will change.
		return m_list;
	}

	private final String name;
	private final int number;

	/*
	 * Make sure you add the MethodType to m_list above... Reason you must not
	 * forget is that fdbMTYSite is used in hasSingleAdmixture below to
	 * determine if there is only one available admix site - initializations
	 * below are in order of appearance of elements
	 */

	/**
	 * Drug is added to sol or settled dose has been withdrawn from a vial to be
	 * added to a bag or mini-bag for administration.
	 */
	public static final FDBIVMMethodType fdbMTDrugSolution
			= (FDBIVMMethodType.m_list[0]
			= new FDBIVMMethodType("fdbMTDrugSolution", 1));

	/**
	 * Refers to the Pharmacy substance of adding a drug to an IV bag.
	 */
	public static final FDBIVMMethodType fdbMTAdditive
			= (FDBIVMMethodType.m_list[1]
			= new FDBIVMMethodType("fdbMTAdditive", 2));

	/**
	 * Drug is drawn from an admix port of the bag and directly administered.
	 */
	public static final FDBIVMMethodType fdbMTSyringe
			= (FDBIVMMethodType.m_list[2]
			= new FDBIVMMethodType("fdbMTSyringe", 3));

	/**
	 * Drug is administered via a "Y" site on solution line.
	 */
	public static final FDBIVMMethodType fdbMTYSite
			= (FDBIVMMethodType.m_list[3]
			= new FDBIVMMethodType("fdbMTYSite", 4));

	/**
	 * Given methods are defined such that only the last method, fdbMTYSite, is
	 * not using the bag.
	 *
	 * @return <code>true</code> if the method has a single administration type
	 *         such as solution, syringe, or additive; <code>false</code>
	 *         otherwise.
	 */
	public boolean hasSingleAdmixture() {
		// This uses an identity comparison, which is valid because no other instances can be
		// created. Every method except fdbMTYSite returns true.
		return (this != fdbMTYSite);
	}
}
