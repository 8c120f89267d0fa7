/*
 * Three fixed allowance sources kept in m_list and found by name through getInstanceFromString,
 * which throws IllegalArgumentException for null and FDBUnknownTypeException for an unknown name.
 */
package fensarix.dif;

public final class FDBAllowanceSource
{
	public String toString() { return name; }

	public static final FDBAllowanceSource getInstanceFromString(String asString)
		throws FDBUnknownTypeException
	{
		if(asString == null)
			throw new IllegalArgumentException(
				"FDBAllowanceSource.getInstanceFromString(null)");
		asString = asString.intern();
		FDBAllowanceSource lst[] = getList();
		for(int i = 0; i < lst.length; i++)
			if(asString.equals(lst[i].toString()))
				return lst[i];

		throw new FDBUnknownTypeException();
	}

	private FDBAllowanceSource(String name)
	{
		this.name = name;
	}

	private final String name;
	private static final FDBAllowanceSource m_list[] = new FDBAllowanceSource[3];
	/**
	 * Returns m_list itself rather than a copy, so a write into the returned array changes what
	 * getInstanceFromString finds.
	 */
	public static final FDBAllowanceSource []getList() { return m_list; }
	public static final FDBAllowanceSource fdbASNotUsed = m_list[0] = new FDBAllowanceSource("fdbASNotUsed");
	/**
	 * The name string differs from the field name: looking up "fdbASFDBAllowance" returns
	 * fdbASFDB, while "fdbASFDB" throws FDBUnknownTypeException.
	 */
	public static final FDBAllowanceSource fdbASFDB = m_list[1] = new FDBAllowanceSource("fdbASFDBAllowance");
	public static final FDBAllowanceSource fdbASCustom = m_list[2] = new FDBAllowanceSource("fdbASCustomAllowance");
}
