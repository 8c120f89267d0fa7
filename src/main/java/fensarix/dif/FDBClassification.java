package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * A level of an FDB classification hierarchy.
 */
public final class FDBClassification extends LoadableSingleRow
{
	/**
	 * Resets the object to the unloaded state. The ID 0 set here is what verifyLoaded treats as
	 * "not loaded".
	 */
	protected void clear()
	{
		m_ID = 0;
		GC3 = "";
		m_strDescription = "";
		m_parentID = 0;
		m_bHasChildren = false;
		m_istrIntlDescription = new IString();
	}

	public FDBClassification(FDBDataManager objCon)
	{
	    super(objCon);
		clear();
	}

    public FDBClassification()
	{
		clear();
	}

	/**
	 * The database ID for this classification
	 * @return the database ID for this classification
	 */
	public long getID() { return m_ID; }
    /**
     * The GC3 for this classification
     * @return the GC3 for this classification
     */
    public String getGC3() { return GC3; }

	/**
	 * The classification ID, as a string
	 */
    private String getStringID() { return "" + m_ID; }
    /**
     * The classification description.
     * @return the classification description
     */
    public String getDescription() { return m_strDescription; }
    /**
     * An IString holding the descriptions in whatever languages are provided
     * by FDB.
     * @return an IString holding the descriptions in whatever languages are provided
     * by FDB.
     */
	public IString getIntlDescription() { return m_istrIntlDescription; }
    /**
     * The database ID of the parent classification, if known. Use
     * the getParent method instead if you just want to retrieve the
     * parent.
     * @return the database ID of the parent classification, or 0 if unknown
     */
	public long getParentID() { return m_parentID; }
    /**
     * False if the classification has no children.
     * @return false if the classification has no children
     */
	public boolean getHasChildren() { return m_bHasChildren; }

	protected void setID(long aID)
    {
        m_ID = aID;
    }
	protected void setDescription(String aDesc)
	{
		m_strDescription = aDesc;
	}
	protected void setParentID(long aID)
	{
		m_parentID = aID;
	}
	protected void setHasChildren(boolean aFlag)
	{
		m_bHasChildren = aFlag;
	}

	/**
	 * Fills every field from one row of fdb_class_fdb, both for load() and for each row that
	 * FDBClassifications reads. The international description is gathered from the columns
	 * prefixed "description".
	 */
	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		m_ID = flds.getLong("fdbclassid");
        GC3 = flds.getString("hic3");
		m_strDescription = flds.getString("description1");
		m_istrIntlDescription = IString.getIStringFromFields(flds, "description");
		m_parentID = flds.getLong("parentid");
		// haschildrenind is stored as a number and decides whether getChildren queries at all.
		m_bHasChildren = flds.getBooleanFromLong("haschildrenind");
	}

    /**
     * Load this classification.
     * @param id The database ID of the classification you want
     * @throws FDBSQLException
     * @throws FDBUnknownIDException The id may be wrong.
     */
    public void load(long id)
            throws FDBSQLException, FDBUnknownIDException
    {
        SQLQuery query = new SQLQuery();
        query.selectAppend("SELECT *");
        query.fromAppend(" FROM fdb_class_fdb ");
        // id is a long, so only its decimal digits reach the SQL text.
        query.whereAppend(" fdbclassid = " + id);
        // No matching row becomes FDBUnknownIDException carrying the id.
        if (!loadFromQuery(query))
            throw new FDBUnknownIDException("" + id);
    }

    /**
     * Retrieves the children of this classification.
     * @return the children of this classification
     * @throws FDBSQLException
     */
    public FDBClassifications getChildren() throws FDBSQLException
	{
        FDBClassifications retObj = new FDBClassifications(getConnection());
		// With no children flagged, no query runs and an empty collection comes back, never null.
		if(m_bHasChildren)
			retObj.loadByParentID(m_ID);
		return retObj;
	}

    /**
     * Return the parent classification. You must have a parent ID available
     * for this to work.
     * @return the parent classification
     * @throws FDBSQLException
     * @throws FDBUnknownIDException Wrong parent?
     * @throws FDBNotAvailableException There must be a parent ID available
     * for this to work.
     */
    public FDBClassification getParent()
			throws FDBSQLException, FDBUnknownIDException,
			FDBNotAvailableException
	{
		// A parent ID of 0 means none is known, as for a root or an unloaded object. It is refused
		// before any query.
		if(m_parentID == 0)
			throw new FDBNotAvailableException(
				"No parent ID available.");

		// Each call builds and loads a new object on the same connection.
		FDBClassification retObj = new FDBClassification(getConnection());
		retObj.load(m_parentID);
		return retObj;
	}

    /**
     * Gets the drug names corresponding to this classification.
     * @param drugFilter Used for filtering out undesired drugs.
     * @return the drug names corresponding to this classification
     * @throws FDBSQLException
     */
    public DrugNames getDrugNames(DrugSearchFilter drugFilter)
        throws FDBSQLException
    {
        // Every drug getter below follows the same pattern. It checks that the object is loaded,
        // then passes the ID as text, the fdbCTFDB type, the caller's filter and an empty final
        // argument.
        verifyLoaded("getDrugNames");

        DrugNames retObj = new DrugNames(getConnection());
        retObj.loadByTypeFromOldClassification(getStringID(),
                FDBClassificationsType.fdbCTFDB,drugFilter, "");
        return retObj;
    }

    /**
     * Gets the Dispensables corresponding to this classification.
     * @param drugFilter Used for filtering out undesired drugs.
     * @return the Dispensables corresponding to this classification
     * @throws FDBSQLException
     */
    public DispensableDrugs getDispensableDrugs(DrugSearchFilter drugFilter)
        throws FDBSQLException
    {
        verifyLoaded("getDispensableDrugs");

        DispensableDrugs retObj = new DispensableDrugs(getConnection());
        retObj.loadByTypeFromOldClassification(getStringID(),
            FDBClassificationsType.fdbCTFDB,drugFilter,
			"");
        return retObj;
    }

    /**
     * Get the Routed Drugs corresponding to this classification
     * @param drugFilter Used for filtering out undesired drugs.
     * @return the Routed Drugs corresponding to this classification
     * @throws FDBSQLException
     */
    public RoutedDrugs getRoutedDrugs(DrugSearchFilter drugFilter)
        throws FDBSQLException
    {
        verifyLoaded("getRoutedDrugs");

        RoutedDrugs retObj = new RoutedDrugs(getConnection());
        retObj.loadByTypeFromOldClassification(getStringID(),
            FDBClassificationsType.fdbCTFDB,drugFilter,
			"");
        return retObj;
    }

    /**
     * Get the Routed Dose Form Drugs corresponding to this classification
     * @param drugFilter Used for filtering out undesired drugs.
     * @return the Routed Dose Form Drugs corresponding to this classification
     * @throws FDBSQLException
     */
    public RoutedDoseFormDrugs getRoutedDoseFormDrugs(DrugSearchFilter drugFilter)
        throws FDBSQLException
    {
        verifyLoaded("getRoutedDoseFormDrugs");

        RoutedDoseFormDrugs retObj = new RoutedDoseFormDrugs(getConnection());
        retObj.loadByTypeFromOldClassification(getStringID(),
            FDBClassificationsType.fdbCTFDB,drugFilter,
			"");
        return retObj;
    }

    /**
     * Get the Routed Dose Form Generics corresponding to this classification.
     * @param drugFilter Used for filtering out undesired drugs.
     * @return the Routed Dose Form Generics corresponding to this classification
     * @throws FDBSQLException
     */
    public RoutedDoseFormGenerics getRoutedDoseFormGenerics(DrugSearchFilter drugFilter)
        throws FDBSQLException
    {
        verifyLoaded("getRoutedDoseFormGenerics");

        RoutedDoseFormGenerics retObj = new RoutedDoseFormGenerics(getConnection());
        retObj.loadByTypeFromOldClassification(getStringID(),
            FDBClassificationsType.fdbCTFDB, drugFilter,
			"");
        return retObj;
    }

    /**
     * Get the Generic Drugs corresponding to this classification.
     * @param drugFilter Used for filtering out undesired drugs.
     * @return the Generic Drugs corresponding to this classification
     * @throws FDBSQLException
     */
    public GenericDrugs getGenericDrugs(DrugSearchFilter drugFilter)
        throws FDBSQLException
    {
        verifyLoaded("getGenericDrugs");

        GenericDrugs retObj = new GenericDrugs(getConnection());
        retObj.loadByTypeFromOldClassification(getStringID(),
            FDBClassificationsType.fdbCTFDB,drugFilter,
			"");
        return retObj;
    }

    /**
     * Get the Routed Generics corresponding to this classification.
     * @param drugFilter Used for filtering out undesired drugs.
     * @return the Routed Generics corresponding to this classification
     * @throws FDBSQLException
     */
    public RoutedGenerics getRoutedGenerics(DrugSearchFilter drugFilter)
        throws FDBSQLException
    {
        verifyLoaded("getRoutedGenerics");

        RoutedGenerics retObj = new RoutedGenerics(getConnection());
        retObj.loadByTypeFromOldClassification(getStringID(),
            FDBClassificationsType.fdbCTFDB,drugFilter,
			"");
        return retObj;
    }

    /**
     * Get the Dispensable Generics corresponding to this classification.
     * @param drugFilter Used for filtering out undesired drugs.
     * @return the Dispensable Generics corresponding to this classification
     * @throws FDBSQLException
     */
    public DispensableGenerics getDispensableGenerics(DrugSearchFilter drugFilter)
        throws FDBSQLException
    {
        verifyLoaded("getDispensableGenerics");

        DispensableGenerics retObj = new DispensableGenerics(getConnection());
        retObj.loadByTypeFromOldClassification(getStringID(),
            FDBClassificationsType.fdbCTFDB,drugFilter,
			"");
        return retObj;
    }

    /**
     * This compares the string form of the ID, so only the value 0 that clear() sets counts as not
     * loaded. It throws an unchecked exception, not FDBSQLException.
     */
    protected void verifyLoaded(String methodName)
    {
        if (getStringID().equals("0"))
            throw new IllegalStateException(
                    "Classification must be loaded before " +
                    "this method can be called.");
    }

    private long m_ID;
	private IString m_istrIntlDescription;
	private String m_strDescription;
	private long m_parentID;
	private boolean m_bHasChildren;
    private String GC3;
}
