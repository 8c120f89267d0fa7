package fensarix.dif;

/**
Identifies the type of module belonging to an FDB Dosing dataset.
*/
public final class FDBDosingModuleType implements FDBEnumeration {
	private final String name;
	private final int number;
	final String tableName;
	final boolean isCustom;
	/**
	 * The default and custom module of each kind share a code ("04" or "06"), so only isCustom and
	 * tableName tell them apart.
	 */
	private final String moduleCode;
	
	private FDBDosingModuleType(String n,
		int i,
		String table,
		boolean isUsingLocalCode,
		String code)
	{name=n;
	number=i;
	tableName=table;
	isCustom=isUsingLocalCode;
	moduleCode=code;
	}
	
	public String toString() {return name;}
	public String getModuleCode() {return moduleCode;}
	public int toInt() {return number;}
	
	public final static FDBDosingModuleType getInstanceFromInt(int i)
	throws FDBUnknownTypeException {
		// Accepts 1 to 4; anything else throws.
		for(int m=0;m<m_list.length;m++)
			if(i==m_list[m].toInt())
				return m_list[m];
		throw new FDBUnknownTypeException();
	}
	
	public final static FDBDosingModuleType getInstanceFromString(String i)
	throws FDBUnknownTypeException {
		// A null i throws NullPointerException.
		i = i.intern();
		for(int m=0;m<m_list.length;m++)
			if(i.equals(m_list[m].toString()))
				return m_list[m];
		throw new FDBUnknownTypeException();
	}
	
	/**
	 * Declared above the constants, which store themselves here as they initialise; the length 4
	 * must match their count.
	 */
	private static FDBDosingModuleType[] m_list = new FDBDosingModuleType[4];
	
	/**
	Returns an array of all the possible values.
	*/
	public static FDBDosingModuleType[] toArray() {return m_list;}
	
	/**
	DRC module on a default dataset.
	*/
	public final static FDBDosingModuleType
	fdbDMTDRC =
		m_list[0] = new FDBDosingModuleType("fdbDMTDRC",1,
		"fdb_dosing",false,"04");
	
	/**
	Neonate DRC module on a default dataset.
	*/
	public final static FDBDosingModuleType
	fdbDMTNeoDRC =
		m_list[1] = new FDBDosingModuleType("fdbDMTNeoDRC",2,
		"fdb_dosingneo",false,"06");
	
	/**
	DRC module on a custom dataset
	*/
	public final static FDBDosingModuleType
	fdbDMTCustomDRC =
		m_list[2] = new FDBDosingModuleType("fdbDMTCustomDRC",3,
		"fdb_custom_dosing",true,"04");
	
	/**
	Neonate DRC module on a custom dataset
	*/
	public final static FDBDosingModuleType
	fdbDMTCustomNeoDRC =
		m_list[3] = new FDBDosingModuleType("fdbDMTCustomNeoDRC",4,
		"fdb_custom_dosingneo",true,"06");
}
