package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * A DIF code. These are used throughout the DIF objects to decode
 * specific "codetype" values.
 */
public final class FDBCode extends LoadableSingleRow
{
    /**
     * Resets to an empty code: type 0, empty value and description, and an empty IString.
     */
    protected void clear()
	{
		m_iType = 0;
		m_strValue = "";
		m_strDescription = "";
		m_istrIntlDescription = new IString();
	}

    /**
     * This is used to load an FDBCode using the load method.
     * @param objCon the data manager used for loading
     */
	public FDBCode(FDBDataManager objCon)
	{
		super(objCon);
		clear();
	}

	/**
     * This constructor provides an empty code.
	 */
    public FDBCode()
	{
		clear();
	}

	/**
     * Get the type of the code.
     * @return int representing the type of the code.
     */
    public int getCodeType() { return m_iType; }
    /**
     * Get the value for the code.
     * @return String which is the value of the code.
     */
    public String getCodeValue() { return m_strValue; }
    /**
     * Get the description for the code.
     * @return String which is the description for the code.
     */
    public String getDescription() { return m_strDescription; }
    /**
     * Get the International Description.
     * @return IString
     */
    public IString getIntlDescription() { return m_istrIntlDescription; }

	protected void setType(int aType)
	{
		m_iType = aType;
	}
	protected void setValue(String aValue)
	{
		m_strValue = aValue;
	}
	protected void setDescription(String aDesc)
	{
		m_strDescription = aDesc;
	}

	/**
	 * Maps one fdb_codedefinition row. The international description is gathered from the columns
	 * prefixed "codedescription".
	 */
	protected void loadFromFields(FDBFields fields)
	throws FDBSQLException
	{
		setType(fields.getInt("codetype"));
		setValue(fields.getString("codevalue"));
		setDescription(fields.getString("codedescription1"));
		m_istrIntlDescription = IString.getIStringFromFields(fields, "codedescription");
	}

    /**
     * This method should be used to load any FDBCode object.
     * @param codeType int which is the type of the code to load.
     * @param codeValue String which is the value of code to load.
     * @throws FDBSQLException
     */
	public void load(int codeType, String codeValue)
		throws FDBSQLException
	{
        SQLQuery query = new SQLQuery();
		query.setDescription("FDBCode.load");
        query.selectAppend("fdb_codedefinition.*");
        query.fromAppend("fdb_codedefinition");
        // Both keys are bound as parameters, so codeValue text is never spliced into the SQL.
        query.whereBind("fdb_codedefinition.codetype",
            "=", codeType);
        query.whereBind("fdb_codedefinition.codevalue",
            "=", codeValue);
		// The result is ignored. Unlike FDBClassification.load, this method raises nothing of its
		// own when no row matches, and the object is left empty.
		clear();
		loadFromQuery(query);
	}

	private int m_iType;
	private String m_strValue;
	private String m_strDescription;
	private IString m_istrIntlDescription;
}
