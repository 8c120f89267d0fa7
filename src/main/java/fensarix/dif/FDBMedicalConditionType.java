package fensarix.dif;

import java.util.ArrayList;
import java.util.List;

/**
 * The type of medical condition code which is being used.
 */
public final class FDBMedicalConditionType implements FDBEnumeration {
	/**
	 * Constructor.
	 * 
	 * @param n    name of type
	 *             
	 * @param i    number for type
	 *             
	 * @param dbc  character code
	 *             
	 * @param ext  external type
	 *             
	 * @param codf code for default
	 *             
	 * @param wf   filter
	 */
	private FDBMedicalConditionType(String n, int i, char dbc, boolean ext,
									String codf, String wf) {
		// dbc is the database letter. For the predefined types it equals 'A' plus number minus 1,
		// the same rule prvGetInstance uses for new types.
		name = n;
		number = i;
		databaseCode = dbc;
		external = ext;
		defaultID = codf;
		whereField = wf;
	}

	/**
	 * Return true if the medical condition code type is externally provided,
	 * and false otherwise.
	 * 
	 * @return True if the medical condition code type is externally
	 *         provided, and false otherwise.
	 */
	public boolean isExternal() {
		return external;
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
	 * Get the character that represents this code type in the database.
	 * 
	 * @return Character that represents this code type in the database.
	 */
	public char toDatabaseCode() {
		return databaseCode;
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
	 * @param i number for desired instance
	 * @param n name for desired instance
	 * 
	 * @return Instance corresponding to this code.
	 */
	public static final FDBMedicalConditionType getInstance(int i, String n) {
		// This never throws. An unknown number creates and registers a new type.
		return prvGetInstance(i, n);
	}

	/**
	 * Constructor which returns an instance when given the correct integer
	 * value.
	 * 
	 * @param code number for desired instance
	 * 
	 * @return Instance corresponding to this code.
	 */
	public static final FDBMedicalConditionType getInstance(int code) {
		return prvGetInstance(code, null);
	}

	// Results of instancing here.
	private static final List m_list
			= new ArrayList();

	/**
	 * Get all known MedicalConditionTypes. Use this function for user
	 * interface list population.
	 * 
	 * @return List of Medical Condition Type.
	 */
	public static final FDBMedicalConditionType[] list() {
		// Each call returns a new array holding a snapshot of all the types currently registered.
		return (FDBMedicalConditionType[]) m_list.toArray(new FDBMedicalConditionType[0]);
	}

	/**
	 * This is not final, because prvGetInstance may fill in a missing name.
	 */
	private String name;
	private final int number;
	private final char databaseCode;
	private final boolean external;
	final String defaultID;
	final String whereField;

	/**
	 * Medical condition defined by FDBDX.
	 */
	public static final FDBMedicalConditionType fdbMCTFDBDX
			= new FDBMedicalConditionType("fdbMCTFDBDX", 1, 'A', false, "999",
			"fdbdx");

	/**
	 * Medical condition defined by ICD 9.
	 */
	public static final FDBMedicalConditionType fdbMCTICD9
			= new FDBMedicalConditionType("fdbMCTICD9", 2, 'B', true, "999",
			"fdbdx");

	/**
	 * Medical condition defined by DXID.
	 */
	public static final FDBMedicalConditionType fdbMCTDXID
			= new FDBMedicalConditionType("fdbMCTDXID", 3, 'C', false, "4892",
			"dxid");

	// add the precreated medical condition types to the list
	static {
		m_list.add(fdbMCTFDBDX);
		m_list.add(fdbMCTICD9);
		m_list.add(fdbMCTDXID);
	}

	/**
	 * Method contains all the code for getting an instance of this class.
	 * 
	 * @param i Number of desired medical condition type
	 *          
	 * @param n Name for desired medical condition type
	 * 
	 * @return A medical condition type with the properties setup in this method
	 */
	private static final FDBMedicalConditionType prvGetInstance(int i, String n) {
		FDBMedicalConditionType t = null;

		// Lookup is by number only. A supplied name is used only when the existing type has none;
		// it never renames a type.
		for (int x = 0; x < m_list.size(); x++) {
			t = (FDBMedicalConditionType) m_list.get(x);
			if (t.number == i) {
				if (n != null) {
					if (t.name == null) {
						t.name = n;
					}
				}
				return t;
			}
		}

		// else, make a new one
		t = new FDBMedicalConditionType(n == null ? ("fdbMCT" + i) : n, i,
				(char) (i + (int) 'A' - 1), true, "999",
				"fdbdx");
		m_list.add(t);

		return t;
	}

	/**
	 * Constructor which returns an instance when given the correct integer
	 * value.
	 * 
	 * @param i desired type
	 * 
	 * @return Instance corresponding to this code.
	 */
	public static final FDBMedicalConditionType getInstanceFromInt(int i) {
		return prvGetInstance(i, null);
	}

	/**
	 * Constructor which returns an instance when given the correct string
	 * value.
	 * 
	 * @param s1 desired instance name
	 * 
	 * @return Instance corresponding to this code.
	 * 
	 * @throws FDBUnknownTypeException Unknown type
	 */
	public static final FDBMedicalConditionType getInstanceFromString(String s1)
			throws FDBUnknownTypeException {
		FDBMedicalConditionType t = null;

		for (int x = 0; x < m_list.size(); x++) {
			t = (FDBMedicalConditionType) m_list.get(x);
			// Names are never null, so a null s1 finds no match and then fails with
			// NullPointerException at the length check.
			if (t.name.equals(s1)) {
				return t;
			}
		}

		// A single character is read as a database letter. "C" gives 3 and so fdbMCTDXID. "E"
		// gives 5 and creates a new type. Lowercase letters map to large numbers, for example "a"
		// gives 33.
		if (s1.length() == 1) {
			return getInstance(((int) s1.charAt(0)) - (int) 'A' + 1);
		}

		throw new FDBUnknownTypeException();
	}
}
