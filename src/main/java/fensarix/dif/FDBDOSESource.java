package fensarix.dif;

/**
This enumeration identifies the source of the dosing information.
*/
public final class FDBDOSESource implements FDBEnumeration {
	private final String name;
	private final int number;
	
	private final boolean custom;
	private final boolean drc;
	private final boolean minMax;
	/**
	 * Across the constants, ageGT0 is true exactly for the three non-custom sources, numbers 1 to
	 * 3.
	 */
	final boolean ageGT0;
	// There is no case where ageGT0==true and custom==true.
	
	private FDBDOSESource(
		String n,
		int i,
		boolean vCustom,
		boolean vDRC,
		boolean vMinMax,
		boolean isAgeGT0){
		name=n;
		number=i;
		custom=vCustom;
		drc=vDRC;
		minMax=vMinMax;
		ageGT0=isAgeGT0;
	}
	
	public boolean isCustom() {return custom;}
	public boolean isDRC() {return drc;}
	public boolean isMinMax() {return minMax;}
	public String toString() {return name;}
	public int toInt() {return number;}
	
	/**
	 * Accepts 1 to 6; other values throw.
	 */
	public final static FDBDOSESource getInstanceFromInt(int i)
	throws FDBUnknownTypeException {
		for(int m=0;m<m_list.length;m++)
			if(i==m_list[m].toInt())
				return m_list[m];
		throw new FDBUnknownTypeException();
	}
	
	public final static FDBDOSESource getInstanceFromString(String i)
	throws FDBUnknownTypeException {
		// A null i throws NullPointerException.
		i = i.intern();
		for(int m=0;m<m_list.length;m++)
			if(i.equals(m_list[m].toString()))
				return m_list[m];
		throw new FDBUnknownTypeException();
	}
	
	/**
	 * Declared above the constants, which fill it in order while initialising; its length 6 must
	 * match their count.
	 */
	private static FDBDOSESource[] m_list = new FDBDOSESource[6];
	
	/**
	Returns an array of all the possible values.
	*/
	public static FDBDOSESource[] toArray() {return m_list;}
	
	/**
	Indicates that the dosing information is derived from the default
	dataset.
	using both dosing rules and minmax rules.
	*/
	public final static FDBDOSESource fdbDSDRCAndMinMax =
		m_list[0] = new FDBDOSESource(
		"fdbDSDRCAndMinMax",
		1,
		false, true, true, true);
	
	/**
	Indicates that the dosing information is derived from the default
	dataset.
	The dosing information is based on dosing rules.
	*/
	public final static FDBDOSESource fdbDSDRC = 
		m_list[1] = new FDBDOSESource(
		"fdbDSDRC",
		2,
		false, true, false, true);
	
	/**
	Indicates that the dosing information is derived from the default
	dataset.
	The dosing information comes from the minmax dosing rules
	*/
	public final static FDBDOSESource fdbDSMinMax = 
		m_list[2] = new FDBDOSESource(
		"fdbDSMinMax",
		3,
		false, false, true, true);
	
	/**
	Indicates that the dosing information is derived from the custom
	dataset.
	The dosing information is the customer's own dosing information.
	*/
	public final static FDBDOSESource fdbDSCustom =
		m_list[3] = new FDBDOSESource(
		"fdbDSCustom",
		4,
		true, false, false, false);
	
	/**
	 * custom and drc are set and minMax is clear.
	 */
	public final static FDBDOSESource fdbDSCustomAndDRC =
		m_list[4] = new FDBDOSESource(
		"fdbDSCustomAndDRC",
		5,
		true, true, false, false);
	
	/**
	 * All of custom, drc and minMax are set; ageGT0 is false, as for every custom source.
	 */
	public final static FDBDOSESource fdbDSCustomDRCAndMinMax =
		m_list[5] = new FDBDOSESource(
		"fdbDSCustomDRCAndMinMax",
		6,
		true, true, true, false);
}
