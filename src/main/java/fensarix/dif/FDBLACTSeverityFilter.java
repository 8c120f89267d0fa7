package fensarix.dif;

/**
 * Severity filter for lactation messages.
 */
public final class FDBLACTSeverityFilter implements FDBEnumeration,
		SQLFilter {
	/**
	 * Constructor.
	 * 
	 * @param n name of severity filter
	 * @param i integer code
	 * @param s SQL clause for this filter
	 */
	private FDBLACTSeverityFilter(String n, int i, String s) {
		// s is a parenthesized list of quoted severity codes, or empty for no restriction.
		name = n;
		number = i;
		SQL = s;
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
	 * Append this filter's severity level restriction to the where clause.
	 * 
	 * @param q query to modify
	 */
	public void addSQL(SQLQuery q) {
		// An empty clause, as used by fdbLACTSFAll, adds no condition at all. For example,
		// fdbLACTSFWarning appends "fdb_preclact.severitylevelcode IN ('1','2')".
		if (SQL.length() > 0) {
			q.whereAppend("fdb_preclact.severitylevelcode IN " + SQL);
		}
	}

	/**
	 * Constructor which returns an instance when given the correct integer
	 * value.
	 * 
	 * @param i desired instance
	 * 
	 * @return Instance corresponding to this code.
	 * @throws FDBUnknownTypeException Unknown type found.
	 */
	public static final FDBLACTSeverityFilter getInstanceFromInt(int i)
			throws FDBUnknownTypeException {
		// This is a linear search of m_list. Code 0 and any value above 3 throw.
		int s = 0;
		while (s < m_list.length) {
			if (i == m_list[s].toInt()) {
				return m_list[s];
			}
			s++;
		}
		throw new FDBUnknownTypeException();
	}

	/**
	 * Constructor which returns an instance when given the correct string
	 * value.
	 * 
	 * @param s1 desired instance
	 * 
	 * @return Instance corresponding to this code.
	 * @throws FDBUnknownTypeException Unknown type found.
	 */
	public static final FDBLACTSeverityFilter getInstanceFromString(String s1)
			throws FDBUnknownTypeException {
		// A null argument throws NullPointerException here. The match is exact and case-sensitive.
		s1 = s1.intern();
		for (int i = 0; i < m_list.length; i++) {
			if (s1.equals(m_list[i].toString())) {
				return m_list[i];
			}
		}
		throw new FDBUnknownTypeException();
	}

	/**
	 * This must be declared before the constants, which store themselves into it during static
	 * initialization.
	 */
	private static FDBLACTSeverityFilter[] m_list
			= new FDBLACTSeverityFilter[3];

	/**
	 * Get all severity filters. Use this function for user interface list
	 * population.
	 * 
	 * @return List of severity filters.
	 */
	public static FDBLACTSeverityFilter[] toArray() {
		// This returns the internal array itself, not a copy. Writing into it changes
		// getInstanceFromInt and getInstanceFromString.
		return m_list;
	}

	private final String name;
	private final int number;
	private final String SQL;

	/**
	 * Lact severity filter which displays only contraindication messages.
	 */
	public static final FDBLACTSeverityFilter fdbLACTSFContraindicated
			= (FDBLACTSeverityFilter.m_list[0]
			= new FDBLACTSeverityFilter("fdbLACTSFContraindicated", 1,
			"('1')"));

	/**
	 * Lact severity filter which displays warnings and contraindications.
	 */
	public static final FDBLACTSeverityFilter fdbLACTSFWarning
			= (FDBLACTSeverityFilter.m_list[1]
			= new FDBLACTSeverityFilter("fdbLACTSFWarning", 2, "('1','2')"));

	/**
	 * Lact severity filter which displays all messages/levels/degree.
	 */
	public static final FDBLACTSeverityFilter fdbLACTSFAll
			= (FDBLACTSeverityFilter.m_list[2]
			= new FDBLACTSeverityFilter("fdbLACTSFAll", 3, ""));
}
