package fensarix.dif;

/**
This enumeration is used to mark which duplicate
therapy alerts will be included in the returned
set.
*/
public final class FDBDTAcceptanceLevelFilter implements FDBEnumeration {
	private final String name;
	private final String sql;
	private final int number;
	
	private FDBDTAcceptanceLevelFilter(
		String n,
		String s,
		int num){
		name=n;
		sql=s;
		number=num;
	}
	
	public String toString() {return name;}
	
	/**
	 * Both constants carry an empty string here, so toSql cannot tell them apart; only toInt and
	 * toString do.
	 */
	protected String toSql() {return sql;}
	
	public int toInt() {return number;}
	
	public final static FDBDTAcceptanceLevelFilter
	getInstanceFromInt(int i)
	throws FDBUnknownTypeException {
		// 1 maps to fdbDTALFAll and 0 to fdbDTALFNone; anything else throws.
		if(i==1)
			return fdbDTALFAll;
		else if(i==0)
			return fdbDTALFNone;
		else
			throw new FDBUnknownTypeException();
	}
	
	public final static FDBDTAcceptanceLevelFilter
	getInstanceFromString(String s)
	throws FDBUnknownTypeException {
		// A null s throws NullPointerException.
		if(s.equals("fdbDTALFAll"))
			return fdbDTALFAll;
		else if(s.equals("fdbDTALFNone"))
			return fdbDTALFNone;
		else
			throw new FDBUnknownTypeException();
	}
	
	/**
	Specifies that the severity filter must return all theapuetic duplicate alerts.
	*/
	public final static FDBDTAcceptanceLevelFilter
	fdbDTALFAll =
		new FDBDTAcceptanceLevelFilter(
		"fdbDTALFAll",
		"",
		1);
	
	/**
	Specifies that the severity filter must only return the alerts
	that are specified as "Do not accept".
	*/
	public final static FDBDTAcceptanceLevelFilter
	fdbDTALFNone =
		new FDBDTAcceptanceLevelFilter(
		"fdbDTALFNone",
		"",
		0);
}
