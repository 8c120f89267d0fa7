package fensarix.dif;

/**
This filter is used to specify the severity level of
Drug Drug Alerts added to the local patient database.
*/
public final class FDBDDIMSeverityAcceptanceLevelFilter
implements FDBEnumeration {
	private final String name;
	private final int number;
	/**
	 * Holds bare comma-separated codes without parentheses, unlike the IN lists of
	 * FDBDDIMSeverityFilter. fdbDDIMSALFNone holds a single space rather than an empty string.
	 */
	private final String sql;
	
	/**
	 * Private, so the seven constants below are the only instances and may be compared with ==.
	 */
	private FDBDDIMSeverityAcceptanceLevelFilter(
		String n,
		int l,
		String s){
		name=n;
		number=l;
		sql=s;
	}
	
	public String toString() {return name;}
	/**
	 * Contraindicated and UnknownContraindicated differ in their code lists only by the
	 * undetermined-level code 9.
	 */
	public int toInt() {return number;}
	protected String toSql() {return sql;}
	
	/**
	 * Accepts 0 to 6, with 0 for fdbDDIMSALFNone; any other value throws FDBUnknownTypeException.
	 */
	public final static FDBDDIMSeverityAcceptanceLevelFilter
	getInstanceFromInt(int i)
	throws FDBUnknownTypeException {
		if(i==0)
			return fdbDDIMSALFNone;
		else if(i==1)
			return fdbDDIMSALFContraindicated;
		else if(i==2)
			return fdbDDIMSALFSevere;
		else if(i==3)
			return fdbDDIMSALFModerate;
		else if(i==4)
			return fdbDDIMSALFUnknownContraindicated;
		else if(i==5)
			return fdbDDIMSALFUnknownSevere;
		else if(i==6)
			return fdbDDIMSALFUnknownModerate;
		else
			throw new FDBUnknownTypeException();
	}
	
	/**
	 * Matching is exact and case-sensitive on the constant names; a null s throws
	 * NullPointerException.
	 */
	public final static FDBDDIMSeverityAcceptanceLevelFilter
	getInstanceFromString(String s)
	throws FDBUnknownTypeException {
		if(s.equals("fdbDDIMSALFNone"))
			return fdbDDIMSALFNone;
		else if(s.equals("fdbDDIMSALFContraindicated"))
			return fdbDDIMSALFContraindicated;
		else if(s.equals("fdbDDIMSALFSevere"))
			return fdbDDIMSALFSevere;
		else if(s.equals("fdbDDIMSALFModerate"))
			return fdbDDIMSALFModerate;
		else if(s.equals("fdbDDIMSALFUnknownContraindicated"))
			return fdbDDIMSALFUnknownContraindicated;
		else if(s.equals("fdbDDIMSALFUnknownSevere"))
			return fdbDDIMSALFUnknownSevere;
		else if(s.equals("fdbDDIMSALFUnknownModerate"))
			return fdbDDIMSALFUnknownModerate;
		else
			throw new FDBUnknownTypeException();
	}
	
	/**
	Specifies that no severity level is accepted.
	*/
	public final static FDBDDIMSeverityAcceptanceLevelFilter
	fdbDDIMSALFNone =
		new FDBDDIMSeverityAcceptanceLevelFilter(
		"fdbDDIMSALFNone",
		0," ");
	
	/**
	Specifies that the severity filter must only return Drug Drug Alerts
	with a severity level of Contraindicated.
	*/
	public final static FDBDDIMSeverityAcceptanceLevelFilter
	fdbDDIMSALFContraindicated =
		new FDBDDIMSeverityAcceptanceLevelFilter(
		"fdbDDIMSALFContraindicated",
		1, "1,2,3");
	
	/**
	Specifies that the severity filter must only return Drug Drug Alerts
	with a severity level of Serious - Use Alternative.
	*/
	public final static FDBDDIMSeverityAcceptanceLevelFilter
	fdbDDIMSALFSevere =
		new FDBDDIMSeverityAcceptanceLevelFilter(
		"fdbDDIMSALFSevere",
		2, "2,3");
	
	/**
	Specifies that the severity filter must only return Drug Drug Alerts
	with a severity level of Significant - Use Cautiously.
	*/
	public final static FDBDDIMSeverityAcceptanceLevelFilter
	fdbDDIMSALFModerate =
		new FDBDDIMSeverityAcceptanceLevelFilter(
		"fdbDDIMSALFModerate",
		3, "3");
	
	/**
	Specifies that the severity filter must return Drug Drug Alerts with
	a severity level of Contraindicated and drug pairs whose Drug Drug
	Level has not been determined.
	*/
	public final static FDBDDIMSeverityAcceptanceLevelFilter
	fdbDDIMSALFUnknownContraindicated =
		new FDBDDIMSeverityAcceptanceLevelFilter(
		"fdbDDIMSALFUnknownContraindicated",
		4, "1,2,3,9");
	
	/**
	Specifies that the severity filter must return Drug Drug Alerts with
	a severity level of Serious - Use Alternative and drug pairs whose
	Drug Drug Level has not been determined.
	*/
	public final static FDBDDIMSeverityAcceptanceLevelFilter
	fdbDDIMSALFUnknownSevere =
		new FDBDDIMSeverityAcceptanceLevelFilter(
		"fdbDDIMSALFUnknownSevere",
		5, "2,3,9");
	
	/**
	Specifies that the severity filter must return Drug Drug Alerts with
	a severity level of Significant - Use Cautiously and drug pairs whose
	Drug Drug Level has not been determined.
	*/
	public final static FDBDDIMSeverityAcceptanceLevelFilter
	fdbDDIMSALFUnknownModerate =
		new FDBDDIMSeverityAcceptanceLevelFilter(
		"fdbDDIMSALFUnknownModerate",
		6, "3,9");
}
