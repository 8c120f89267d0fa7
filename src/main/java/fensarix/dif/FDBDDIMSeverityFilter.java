package fensarix.dif;

/**
This filter is used to specify the severity level of the Drug Drug Alerts.
*/
public final class FDBDDIMSeverityFilter implements FDBEnumeration {
	
	private final String name;
	private final String sql;
	/**
	 * Levels 1 to 3 widen cumulatively over codes '1' to '3', and levels 4 to 6 add code '9' to
	 * each. Level 6 would then cover every code, so its sql is empty.
	 */
	private final int number;
	
	/**
	 * Private, so the six constants are the only instances and == comparison holds.
	 */
	private FDBDDIMSeverityFilter(
		String n,
		int num,
		String s){
		name=n;
		number=num;
		sql=s;
	}
	
	public String toString() {return name;}
	public int toInt() {return number;}
	protected String toSQL() {return sql;}
	
	/**
	 * what is inserted verbatim. fdbDDIMSFUnknownSevere with "sev" yields "sev IN ('1','2','9')".
	 * The empty list of fdbDDIMSFUnknownModerate yields "", meaning no condition.
	 */
	protected String toSQL(String what) {
		if(this.toSQL().equals(""))
			return "";
		else
			return new StringBuffer().append(what).append(" IN ").append(this.toSQL()).toString();
	}
	
	public final static FDBDDIMSeverityFilter
	getInstanceFromInt(int i)
	throws FDBUnknownTypeException {
		// There is no 0 value here, unlike the acceptance level filter, so 0 throws along with
		// anything outside 1 to 6.
		if(i==1)
			return fdbDDIMSFContraindicated;
		else if(i==2)
			return fdbDDIMSFSevere;
		else if(i==3)
			return fdbDDIMSFModerate;
		else if(i==4)
			return fdbDDIMSFUnknownContraindicated;
		else if(i==5)
			return fdbDDIMSFUnknownSevere;
		else if(i==6)
			return fdbDDIMSFUnknownModerate;
		else
			throw new FDBUnknownTypeException();
	}
	
	public final static FDBDDIMSeverityFilter
	getInstanceFromString(String s)
	throws FDBUnknownTypeException {
		// A null s throws NullPointerException; matching is exact and case-sensitive.
		if(s.equals("fdbDDIMSFContraindicated"))
			return fdbDDIMSFContraindicated;
		else if(s.equals("fdbDDIMSFSevere"))
			return fdbDDIMSFSevere;
		else if(s.equals("fdbDDIMSFModerate"))
			return fdbDDIMSFModerate;
		else if(s.equals("fdbDDIMSFUnknownContraindicated"))
			return fdbDDIMSFUnknownContraindicated;
		else if(s.equals("fdbDDIMSFUnknownSevere"))
			return fdbDDIMSFUnknownSevere;
		else if(s.equals("fdbDDIMSFUnknownModerate"))
			return fdbDDIMSFUnknownModerate;
		else
			throw new FDBUnknownTypeException();
	}
	
	/**
	Specifies that the severity filter must return Contraindicated Drug Drug Alerts.
	*/
	public final static FDBDDIMSeverityFilter fdbDDIMSFContraindicated =
		new FDBDDIMSeverityFilter(
		"fdbDDIMSFContraindicated",
		1,
		"('1')");
	
	/**
	Specifies that the severity filter must return Contraindicated Drug Drug Alerts 
	and
	Serious - Use Alternative Drug Drug alerts.
	*/
	public final static FDBDDIMSeverityFilter fdbDDIMSFSevere =
		new FDBDDIMSeverityFilter(
		"fdbDDIMSFSevere",
		2,
		"('1','2')");
	
	/**
	Specifies that the severity filter must return Contraindicated Drug Drug Alerts,
	Serious - Use Alternative Drug Drug alerts, and
	Significant - Use Cautiously Drug Drug alerts.
	*/
	public final static FDBDDIMSeverityFilter fdbDDIMSFModerate =
		new FDBDDIMSeverityFilter(
		"fdbDDIMSFModerate",
		3,
		"('1','2','3')");
	
	/**
	Specifies that the severity filter must return Contraindicated Drug Drug Alerts
	and Drug Pairs for which the Drug Drug Level has not been determined.
	*/
	public final static FDBDDIMSeverityFilter fdbDDIMSFUnknownContraindicated =
		new FDBDDIMSeverityFilter(
		"fdbDDIMSFUnknownContraindicated",
		4,
		"('1','9')");
	
	/**
	Specifies that the severity filter must return Contraindicated Drug Drug Alerts,
	Serious - Use Alternative Drug Drug alerts, and Drug Pairs for which the
	Drug Drug Level has not been determined.
	*/
	public final static FDBDDIMSeverityFilter fdbDDIMSFUnknownSevere =
		new FDBDDIMSeverityFilter(
		"fdbDDIMSFUnknownSevere",
		5,
		"('1','2','9')");
	
	/**
	Specifies that the severity filter must return Contraindicated Drug Drug Alerts,
	Serious - Use Alternative Drug Drug Alerts, Significant - Use Cautiously Drug Drug
	Alerts, and Drug Pairs for which the Drug Drug Level has not been determined.
	*/
	public final static FDBDDIMSeverityFilter fdbDDIMSFUnknownModerate =
		new FDBDDIMSeverityFilter(
		"fdbDDIMSFUnknownModerate",
		6,
		"");
}
