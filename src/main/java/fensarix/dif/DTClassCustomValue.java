package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

/**
 * Contains custom parameters associated with a
 * specific DTClass, governing the duplication
 * allowance for a DTClass parent.
 */
public final class DTClassCustomValue extends LoadableSingleRow
{
	private String m_category;
	/**
	 * Kept as raw text; it may not parse as an integer.
	 */
	private String m_customAllowance;
	private String m_customString;

	/**
	 * Returns the category code for this custom value object.
	 * The category code identifies a class of custom values.
	 * @return String containing the category code specific to this custom values
	 */
	public String getCategory()
	{
		return m_category;
	}

	/**
	 * Returns the text of the custom therapeutic duplication allowance
	 * for this DTClass.  Exceptions can occur if the string returned
	 * cannot be parsed to an integer  - use
	 * Integer.parseInt(getCustomAllowance().trim()) to
	 * return a numeric representation of this value.
	 * @return String containing the text of the custom allowance
	 */
	public String getCustomAllowance()
	{
		return m_customAllowance;
	}

	/**
	 * Returns the custom description of the DTClass.
	 * @return String containing the text of the customized class
	 */
	public String getCustomString()
	{
		return m_customString;
	}

	/**
	 * Constructor for this class.  Requires a reference to the
	 * database connection that this CustomValue is to use.
	 * @param con <code>FDBDataManager</code> to use with this object.
	 */
	protected DTClassCustomValue(FDBDataManager con)
	{
		super(con);
	}

	/**
	 * Default classes constructor
	 */
	protected DTClassCustomValue()
	{
		// Empty strings rather than null, so the getters never return null on a cleared object.
		clear();
	}

	/**
	 * Clears the contents of this custom allowance
	 */
	protected void clear()
	{
		m_category = "";
		m_customAllowance = "";
		m_customString = "";
	}

	/**
	 * Loads this object with data from the database.
	 */
	protected void loadFromFields(FDBFields flds)
	{
		// All three columns are copied as strings with no parsing, so bad allowance text does not
		// stop a row from loading.
		m_category = flds.getString("category");
		m_customString = flds.getString("customstring");
		m_customAllowance = flds.getString("customdupallowance");
	}
}
