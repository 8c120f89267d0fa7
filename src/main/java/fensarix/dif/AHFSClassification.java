/*
 * Represents one AHFS classification row from fdb_class_ahfs and moves around the classification
 * tree and the drug lists filed under it. A row is read either by load, which queries by class id,
 * or by AHFSClassifications, which calls loadFromFields for each item it builds. getChildren and
 * getParent create new objects on the same connection. The drug-list methods pass this class's id,
 * with the AHFS classification type, to the matching collection's loader. Methods that need a row
 * first check that the id is non-empty.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class AHFSClassification extends LoadableSingleRow
{
	
	// Declarations
	private String m_strID;
	private String m_strDescription;
	private IString m_istrIntlDescription;
	private String m_strParentID;
	private boolean m_bHasChildren;
	/**
	 * Sort position taken from the drug-concept link table when rows come from
	 * AHFSClassifications.loadByDrug, which also orders its results by it.
	 */
	private int relativeOrder;

	
	// Constructors
	public AHFSClassification()
	{
		super();
		clear();
	}
	
	public AHFSClassification(FDBDataManager objCon)
	{
		super(objCon);
		clear();
	}
	
	/**
	 * Resets the identifying fields to empty values; an empty id is what verifyLoaded treats as
	 * not loaded.
	 */
	public void clear()
	{
		m_strID = "";
		m_strDescription = "";
		m_istrIntlDescription = new IString();
		m_strParentID = "";
		m_bHasChildren = false;
	}
	
	// Properties
	public String getID() {
		return m_strID;
	}
	
	public String getDescription() {
		return m_strDescription;
	}
	
	public IString getIntlDescription() {
		return m_istrIntlDescription;
	}
	
	public String getParentID() {
		return m_strParentID;
	}
	
	public boolean getHasChildren() {
		return m_bHasChildren;
	}
	
	public int getRelativeOrder()
	{
		return relativeOrder;
	}
	
	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		m_strID = flds.getString("ahfsclassid");
		m_strDescription = flds.getString("description1");
		m_strParentID = flds.getString("parentid");
		m_bHasChildren = flds.getBooleanFromLong("haschildrenind");
		m_istrIntlDescription = IString.getIStringFromFields(flds, "description");
		relativeOrder = flds.getInt("relativeorder", 0);
	}
	
	public void load(String id) throws FDBSQLException, FDBUnknownIDException
	{
		// Null or empty ids are rejected before any query runs, with IllegalArgumentException
		// rather than FDBUnknownIDException.
		if ((id == null) || ("".equals(id)))
		{
			throw new IllegalArgumentException(ErrorMessages.idRequired);
		}
		
		SQLQuery query = new SQLQuery();
		query.selectAppend("*");
		query.fromAppend("fdb_class_ahfs");
		query.whereBind("ahfsclassid", "=", id);
		query.setDescription("AHFSClassification.load");
		
		// A false result means no row matched the bound ahfsclassid, and it is reported as
		// FDBUnknownIDException carrying the requested id.
		if (!loadFromQuery(query))
		{
			throw new FDBUnknownIDException(id);
		}
	}
	
	public AHFSClassifications getChildren() throws FDBSQLException
	{
		AHFSClassifications retObj = new AHFSClassifications(getConnection());
		// When the has-children flag is false, no query runs and the caller gets an empty
		// collection tied to the same connection.
		if (m_bHasChildren)
		{
			retObj.loadByParentID(m_strID);
		}
		return retObj;
	}
	
	public AHFSClassification getParent() throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException 
	{
		// An empty parent id marks a top-level class and throws FDBNotAvailableException instead
		// of returning null. Otherwise the parent is loaded fresh, so an unknown parent id
		// surfaces as FDBUnknownIDException from load.
		if (m_strParentID.length() == 0)
		{
			throw new FDBNotAvailableException("No parent ID available.");
		}
		
		AHFSClassification retObj = new AHFSClassification(getConnection());
		retObj.load(m_strParentID);
		return retObj;
	}
		
	public RoutedDoseFormDrugs getRoutedDoseFormDrugs(DrugSearchFilter drugFilter) throws FDBSQLException
	{
		// Every drug-list method below follows this pattern: throw IllegalStateException if no row
		// is loaded, then let a new collection on this connection load drugs linked to this id
		// under the AHFS classification type, with the caller's filter and an empty string as the
		// last argument.
		verifyLoaded("getRoutedDoseFormDrugs");
		
		RoutedDoseFormDrugs retObj = new RoutedDoseFormDrugs(getConnection());
		retObj.loadByTypeFromOldClassification(this.getID(), FDBClassificationsType.fdbCTAHFS, drugFilter, "");
		return retObj;
	}
	
	public RoutedDoseFormGenerics getRoutedDoseFormGenerics(DrugSearchFilter drugFilter) throws FDBSQLException
	{
		verifyLoaded("getRoutedDoseFormGenerics");
		
		RoutedDoseFormGenerics retObj = new RoutedDoseFormGenerics(getConnection());
		retObj.loadByTypeFromOldClassification(this.getID(), FDBClassificationsType.fdbCTAHFS, drugFilter, "");
		return retObj;
	}
	
	 public DispensableDrugs getDispensableDrugs(DrugSearchFilter drugFilter) throws FDBSQLException
	 {
		verifyLoaded("getDispensableDrugs");
		 
		DispensableDrugs retObj = new DispensableDrugs(getConnection());
		retObj.loadByTypeFromOldClassification(this.getID(), FDBClassificationsType.fdbCTAHFS, drugFilter, "");
		return retObj;
	 }
		
	public GenericDrugs getGenericDrugs(DrugSearchFilter drugFilter) throws FDBSQLException
	{
		verifyLoaded("getGenericDrugs");
		
		GenericDrugs retObj = new GenericDrugs(getConnection());
		retObj.loadByTypeFromOldClassification(this.getID(), FDBClassificationsType.fdbCTAHFS, drugFilter, "");
		return retObj;
	}

	public RoutedGenerics getRoutedGenerics(DrugSearchFilter drugFilter) throws FDBSQLException
	{
		verifyLoaded("getRoutedGenerics");
		
		RoutedGenerics retObj = new RoutedGenerics(getConnection());
		retObj.loadByTypeFromOldClassification(this.getID(), FDBClassificationsType.fdbCTAHFS, drugFilter, "");
		return retObj;
	}
	
	public DispensableGenerics getDispensableGenerics(DrugSearchFilter drugFilter) throws FDBSQLException
	{
		verifyLoaded("getDispensableGenerics");
		
		DispensableGenerics retObj = new DispensableGenerics(getConnection());
		retObj.loadByTypeFromOldClassification(this.getID(), FDBClassificationsType.fdbCTAHFS, drugFilter, "");
		return retObj;
	}
	
	public DrugNames getDrugNames(DrugSearchFilter drugFilter) throws FDBSQLException
	{
		verifyLoaded("getDrugNames");
		
		 DrugNames retObj = new DrugNames(getConnection());
		retObj.loadByTypeFromOldClassification(this.getID(), FDBClassificationsType.fdbCTAHFS, drugFilter, "");
		return retObj;
	}
	
	public RoutedDrugs getRoutedDrugs(DrugSearchFilter drugFilter) throws FDBSQLException
	{
		verifyLoaded("getRoutedDrugs");
		
		 RoutedDrugs retObj = new RoutedDrugs(getConnection());
		retObj.loadByTypeFromOldClassification(this.getID(), FDBClassificationsType.fdbCTAHFS, drugFilter, "");
		return retObj;
	}
	
	protected void verifyLoaded(String methodName)
	{
		// Loaded state is judged only by a non-empty id, so an object filled through
		// loadFromFields counts as loaded just like one filled by load.
		if (this.getID().equals(""))
		{
			throw new IllegalStateException(ErrorMessages.nonLoadedObject);
		}
	}
	
}
