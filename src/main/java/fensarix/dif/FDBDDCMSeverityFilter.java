package fensarix.dif;

/**
This filter is used to specify the severity level of contraindication
alerts.
*/
public final class FDBDDCMSeverityFilter implements FDBEnumeration {
	
	private final String name;
	private final String sql;
	private final int number;
	private final String message;
	
	private FDBDDCMSeverityFilter(String n, String s, int num, String msg) {
		name = n;
		sql = s;
		number = num;
		message = msg;
	}
	
	public String toString() {return name;}
	
	protected String toSql() {return sql;}
	
	/**
	 * For fdbDDCMSFExtremeCaution and field "sev" this yields "sev IN ('1','2')". The empty sql of
	 * fdbDDCMSFWarning means no restriction and yields "".
	 */
	String toSQL(String field) {
		if("".equals(this.toSql()))
			return "";
		else
			return new StringBuffer().append(field).append(" IN ").append(this.toSql()).toString();
	}
	
	public int toInt() {return number;}
	
	String getMessage() {return message;}
	
	/**
	 * Any number outside 1 to 3 throws.
	 */
	public static final FDBDDCMSeverityFilter getInstanceFromInt(int i)
	throws FDBUnknownTypeException {
		for(int m=0;m<m_list.length;m++) {
			if(m_list[m].toInt()==i)
				return m_list[m];
		}
		throw new FDBUnknownTypeException();
	}
	
	public static final FDBDDCMSeverityFilter getInstanceFromString(String s)
	throws FDBUnknownTypeException {
		// A null s throws NullPointerException here.
		s = s.intern();
		for(int m=0;m<m_list.length;m++) {
			if(s.equals(m_list[m].toString()))
				return m_list[m];
		}
		throw new FDBUnknownTypeException();
	}
	
	/**
	 * This array must be declared above the constants, because each constant stores itself here as
	 * it is initialised. A shorter array fails class initialisation, and a longer one leaves null
	 * slots that the lookups dereference.
	 */
	private static FDBDDCMSeverityFilter[] m_list = new FDBDDCMSeverityFilter[3];
	
	/**
	Returns an array of the enumerated values that can be used to specify
	the severity level of contraindication alerts.
	*/
	public static FDBDDCMSeverityFilter[] getArray(){return m_list;}
	
	/**
	Specifies that the severity filter must only return Contraindicated alerts.
	*/
	public final static FDBDDCMSeverityFilter fdbDDCMSFContraindicated =
		m_list[0] = new FDBDDCMSeverityFilter(
		"fdbDDCMSFContraindicated",
		"('1')",
		1," is contraindicated");
	
	/**
	Specifies that the severity filter must return Contraindicated alerts 
	and Use With Extreme Caution alerts.
	*/
	public final static FDBDDCMSeverityFilter fdbDDCMSFExtremeCaution =
		m_list[1] = new FDBDDCMSeverityFilter(
		"fdbDDCMSFExtremeCaution",
		"('1','2')",
		2," should be used with extreme caution");
	
	/**
	Specifies that the severity filter must return Contraindicated alerts,
	Use With Extreme Caution alerts, and Use Cautiously alerts.
	*/
	public final static FDBDDCMSeverityFilter fdbDDCMSFWarning =
		m_list[2] = new FDBDDCMSeverityFilter(
		"fdbDDCMSFWarning",
		"",
		3," should be used cautiously");
}
