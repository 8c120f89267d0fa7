package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * A class of duplicate therapy.
 */
public final class DTClass extends LoadableSingleRow
{
	/**
	 * Replaced by clear() on every reload, so custom values attached through setCustomValues do
	 * not survive a later load.
	 */
	private DTClassCustomValues m_customValues;

	private String m_strDescription;
	private int m_intDuplicateAllowance;
	private long m_lngID;
	private IString m_istrIntlDescription;

	/**
	 * Constructor that requires a database management object
	 *
	 * @param objCon A <code>FDBDataManager</code> that this
	 * 	DTClass will use to interface with the underlying database.
	 */
	public DTClass(FDBDataManager objCon)
	{
		// clear() runs after super(objCon), so the fresh custom values collection it creates is
		// tied to this connection.
		super(objCon);
		clear();
	}

	/**
	 * Constructor for an empty DTClass object without a
	 * database connection.
	 */
	public DTClass()
	{
		clear();
	}

	/**
	 * Returns the English-language description of this DTClass.
	 * @return String containing the description
	 */
	public String getDescription()
	{
		return m_strDescription;
	}

	/**
	 * Returns the therapeutic duplication allowance of this DTClass.
	 * The duplication allowance is an integer value that represents
	 * the number of allowed instances of duplicate therapy that may
	 * occur within this DTClass.
	 * @return integer value representing maximum allowed number of
	 * 	duplications of therapy for this class
	 */
	public long getDuplicateAllowance()
	{
		// The stored int is widened to long; callers that need an int must cast back.
		return m_intDuplicateAllowance;
	}

	/**
	 * Returns the database unique identifier for this DTClass.  This
	 * ID may be used in conjunction with other load methods to support
	 * parameterized querying of the database.
	 * @return integer containing the ID number of this DTClass
	 */
	public long getID()
	{
		return m_lngID;
	}

	/**
	 * Returns this DTClass's custom values object, if any.
	 * If only a single category's custom values is required, set the
	 * category when calling load instead of retrieving all custom
	 * values through this method.
	 * @return DTClassCustomValues object describing
	 * 	the custom categories defining this class
	 * @see #load(long)
	 * @see #load(long, boolean, String)
	 */
	public DTClassCustomValues getCustomValues()
	{
		return m_customValues;
	}

	/**
	 * gets the internationalized description of this duplicate therapy class
	 * @return the internationalized description of this duplicate therapy class
	 */
	public IString getIntlDescription()
	{
		return m_istrIntlDescription;
	}

	/**
	 * Sets the custom values object for this DTClass.
	 * @param values DTClassCustomValues object to attach
	 * 	to this DTClass.
	 */
	public void setCustomValues(DTClassCustomValues values)
	{
		m_customValues = values;
	}

	/**
	 * Returns the routed generics that are members of this DTClass.
	 * @param subsetFilter subset filter applied while loading
	 * @return RoutedGenerics object containing all loaded members
	 * @throws FDBSQLException for underlying database errors
	 * @throws IllegalStateException if this DTClass has not
	 * 	yet been loaded
	 */
	public RoutedGenerics getRoutedGenerics(FilterDrugSubset subsetFilter)
		throws FDBSQLException
	{
		RoutedGenerics objResults;
		SQLQuery query;

		// The result collection shares this class's connection.
		objResults = new RoutedGenerics(getConnection());

		query = new SQLQuery();
		query.setDescription("DTClass.getRoutedGenerics");

		// An ID of 0 is what clear() leaves behind, so it marks an object that has not been
		// loaded.
		if (getID() == 0)
			throw new IllegalStateException(
					"Object must be loaded before this method can be called.");

		// Joins routed generics to the class through fdb_dtdruglink. Route and generic name
		// columns are added under the aliases routeabbrev, routedesc and genericdrugname.
		query.selectAppend("fdb_generic_routeddrug.*");
		query.selectAppend("fdb_route.abbrev", "routeabbrev");
		query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
        query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());

		query.fromAppend("fdb_generic_routeddrug");
		query.fromAppend("fdb_route");
        query.fromAppend("fdb_generic_drugname");
		query.fromAppend("fdb_duplicatetherapy");
		query.fromAppend("fdb_dtdruglink");

		query.whereBind("fdb_duplicatetherapy.dtcid", "=", getID());
		query.whereAppend("fdb_duplicatetherapy.dtcid = fdb_dtdruglink.dtcid");
		query.whereAppend("fdb_dtdruglink.rtgenid = fdb_generic_routeddrug.rtgenid");
		query.whereAppend("fdb_generic_routeddrug.rtid = fdb_route.rtid");
        query.whereAppend("fdb_generic_routeddrug.hicl = fdb_generic_drugname.hicl");

		// Members come back in ascending rtgenid order.
		query.orderByAppend("fdb_generic_routeddrug.rtgenid");

		objResults.loadFromQuery(query, subsetFilter, false);

		return objResults;
	}

	/**
	 * Loads DTClass data from the database.  Loading is performed
	 * for the DTClass specified by the parameter ID.
	 * @param ID database ID for this DTClass
	 * @throws FDBSQLException if an underlying error occurs
	 * 	with the database
	 * @throws FDBUnknownIDException if no DTClass can
	 * 	be found with the given ID number
	 */
	public void load(long ID)
		throws FDBSQLException, FDBUnknownIDException
	{
		// Loads only the class row, with no custom values.
		load(ID, false, "");
	}

	/**
	 * Loads custom values for this DTClass, restricted to the given
	 * category if it is not empty.
	 * @param category category code for which to load custom values
	 * @throws FDBSQLException if an underlying error occurs
	 * 	with the database
	 */
	protected void loadCustomValues(String category)
		throws FDBSQLException
	{
		SQLQuery query;

		query = new SQLQuery();
		query.selectAppend("*");
		query.fromAppend("fdb_custom_dtcat");
		// Binds getID(), so this must run after the class row has been loaded, not before.
		query.whereBind("dtcid", "=", getID());

		// An empty or missing category leaves out the category filter, so every category for the
		// class is loaded.
		if (!StringUtil.isEmpty(category))
			query.whereBind("category", "=", category);

		query.orderByAppend("fdb_custom_dtcat.category");

		// Fills the collection created by clear(), the one getCustomValues returns.
		m_customValues.loadFromQuery(query);
	}

	/**
	 * Loads DTClass data from the database.  Loading is performed
	 * for the DTClass specified by the parameter ID.
	 * @param ID database ID of this DTClass
	 * @param loadcustomvalues true if this DTClass should load
	 * 	the custom values object, false otherwise
	 * @param category category code for which to load the
	 * 	custom values.  If this is an empty string, all
	 * 	custom values associated with this DTClass will
	 * 	be loaded.
	 * @throws FDBSQLException if an underlying error occurs
	 * 	with the database
	 * @throws FDBUnknownIDException if no DTClass can
	 * 	be found with the given ID number
	 */
	public void load(long ID, boolean loadcustomvalues, String category)
		throws FDBSQLException, FDBUnknownIDException
	{
		SQLQuery query;

		// Zero and negative IDs are rejected before any query runs.
		if (ID <= 0)
			throw new IllegalArgumentException(
					ErrorMessages.idZero);

		// Only a previously loaded object is reset; a fresh one was already cleared by its
		// constructor.
		if (getID() > 0)
			clear();

		query = new SQLQuery();
		query.selectAppend("* ");
		query.fromAppend("fdb_duplicatetherapy");

		query.whereBind("dtcid", "=", ID);

		// No matching row means an unknown ID; the exception carries the ID as text, for example
		// "245".
		if (!loadFromQuery(query))
			throw new FDBUnknownIDException(ID+"");

		// Must come after loadFromQuery, because loadCustomValues filters on the ID that loading
		// just set.
		if (loadcustomvalues)
			loadCustomValues(category);

	}

	/** @see LoadableSingleRow#loadFromFields */
	protected void loadFromFields(FDBFields flds)
		throws FDBSQLException
	{
		// The plain description comes from description1; the international one is built by IString
		// from the "description" field name.
		m_strDescription = flds.getString("description1");
		m_intDuplicateAllowance = flds.getInteger("duplicationallowance");
		m_lngID = flds.getLong("dtcid");
        m_istrIntlDescription = IString.getIStringFromFields(flds, "description");
	}

	/** @see LoadableSingleRow#clear */
	protected void clear()
	{
		// The old custom values collection is replaced, not emptied, so references handed out
		// earlier keep their old contents.
		m_customValues = new DTClassCustomValues(getConnection());

		m_strDescription = "";
		m_intDuplicateAllowance = 0;
		// Resets the ID to 0, which getRoutedGenerics reads as "not loaded".
		m_lngID = 0;
        m_istrIntlDescription = new IString();
	}
}
