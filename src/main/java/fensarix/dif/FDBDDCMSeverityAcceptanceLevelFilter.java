/*
 * Four DDCM severity levels, each with a name, an int ID and a comma-separated list from toSql.
 * getDDCMSeverityFilterString joins FDBDDCMSeverityFilter IDs with "|" according to the level's
 * ID. Lookups by ID or by exact name return the shared constants.
 */
package fensarix.dif;

/**
 * An encapsulation of the four different severity levels.  Each DDCM
 * alert has severity exactly matching one of the three levels. Extreme
 * Caution is between contraindicated and warning.  In order to configure 
 * what DDCM alerts are provided, this class can be used.
 * 
 */
public final class FDBDDCMSeverityAcceptanceLevelFilter implements FDBEnumeration
{
	private FDBDDCMSeverityAcceptanceLevelFilter(String name,String sql,int number) {this.name=name;this.sql=sql;this.number=number;}

	public String toString() {return(name);}
	protected String toSql() {return(sql);}
	public int toInt() {return(number);}

	/**
	 * IDs 0 to 3 map to the constants; any other value throws FDBUnknownTypeException.
	 */
	public static final FDBDDCMSeverityAcceptanceLevelFilter getInstanceFromInt(int index) throws FDBUnknownTypeException {
		if(index==1) return(fdbDDCMSALFContraindicated);
		else if(index==2) return(fdbDDCMSALFExtremeCaution);
		else if(index==3) return(fdbDDCMSALFWarning);
		else if(index==0) return(fdbDDCMSALFNone);
		throw new FDBUnknownTypeException();
	}

	/**
	 * Name matching is exact and case-sensitive; a null argument throws NullPointerException.
	 */
	public static final FDBDDCMSeverityAcceptanceLevelFilter getInstanceFromString(String index) throws FDBUnknownTypeException {
		if(index.equals("fdbDDCMSALFContraindicated")) return(fdbDDCMSALFContraindicated);
		else if(index.equals("fdbDDCMSALFExtremeCaution")) return(fdbDDCMSALFExtremeCaution);
		else if(index.equals("fdbDDCMSALFWarning")) return(fdbDDCMSALFWarning);
		else if(index.equals("fdbDDCMSALFNone")) return(fdbDDCMSALFNone);
		throw new FDBUnknownTypeException();
	}

	/**
	 * Each sql list drops the lowest entry of the one before: "1,2,3", then "2,3", then "3";
	 * fdbDDCMSALFNone holds a single space.
	 */
	public static final FDBDDCMSeverityAcceptanceLevelFilter fdbDDCMSALFContraindicated=new FDBDDCMSeverityAcceptanceLevelFilter("fdbDDCMSALFContraindicated","1,2,3",1);
	public static final FDBDDCMSeverityAcceptanceLevelFilter fdbDDCMSALFExtremeCaution=new FDBDDCMSeverityAcceptanceLevelFilter("fdbDDCMSALFExtremeCaution","2,3",2);
	public static final FDBDDCMSeverityAcceptanceLevelFilter fdbDDCMSALFWarning=new FDBDDCMSeverityAcceptanceLevelFilter("fdbDDCMSALFWarning","3",3);
	public static final FDBDDCMSeverityAcceptanceLevelFilter fdbDDCMSALFNone=new FDBDDCMSeverityAcceptanceLevelFilter("fdbDDCMSALFNone"," ",0);

	protected String getDDCMSeverityFilterString()
	{
		// None (0) lists contraindicated, extreme caution and warning, and Contraindicated (1)
		// gives an empty string. ExtremeCaution (2) gives contraindicated alone, and Warning (3)
		// gives contraindicated then extreme caution. The list grows by one severity per step from
		// ID 1 to 3.
		if(number==0) return(new StringBuffer().append(FDBDDCMSeverityFilter.fdbDDCMSFContraindicated.toInt()).append("|").append(FDBDDCMSeverityFilter.fdbDDCMSFExtremeCaution.toInt()).append("|").append(FDBDDCMSeverityFilter.fdbDDCMSFWarning.toInt()).toString());
		else if(number==1) return("");
		else if(number==2) return(new StringBuffer().append("").append(FDBDDCMSeverityFilter.fdbDDCMSFContraindicated.toInt()).toString());
		else if(number==3) return(new StringBuffer().append(FDBDDCMSeverityFilter.fdbDDCMSFContraindicated.toInt()).append("|").append(FDBDDCMSeverityFilter.fdbDDCMSFExtremeCaution.toInt()).toString());
		else return("");
	}

	private final String name;
	private final String sql;
	private final int number;
}
