package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * The GenericDoseForm class represents a single generic
 * dose forms record from the FDB.
 */

public final class GenericDoseForm
	extends LoadableSingleRow
{
	//-----------------------
	// PRIVATE INSTANCE DATA
	// MEMBERS
	//-----------------------
	

	private String	m_strDescription;
	private String	m_strCode;
	private long 	m_lngID;
	
	private IString	m_istrIntlDescription;


	//-----------------------------
	// CONSTRUCTOR AND CLEAR METHOD
	//-----------------------------


	/**
	 * Creates a new GenericDoseForm instance.
	 */
	
	public GenericDoseForm(FDBDataManager objCon)
	{
		super(objCon);
		clear();
	}
	public GenericDoseForm() { super(); clear(); }

	
	/**
	 * Clears all data in this object 
	 */

	protected void clear()
	{
		m_strDescription     = "";
		
		m_strCode			 = "";
		// 0 is the "not loaded" marker that load checks.
		m_lngID  			 = 0;
		
		// A fresh IString is set so getIntlDescription never returns null after clearing.
		m_istrIntlDescription= new IString();
	}


	//---------------------------
	// PROPERTY ACCESSOR METHODS
	//---------------------------

	
	/**
	 * The description of this dose form.
	 */
	
	public String
		getDescription()
	{ return m_strDescription; }
	
	
	/**
	 * The ID code of the dose form.
	 */
	
	public String
		getCode()
	{ return m_strCode; }
	
	
	/**
	 * The ID of the dose form.
	 */
	
	public long
		getID()
	{ return m_lngID; }
	
	
	/**
	 * The international description of this dose form.
	 */
	
	public IString getIntlDescription()
	{ return m_istrIntlDescription; }
	
	
	//------------------------------
	// LOADING AND INITIALIZATION
	// METHODS
	//------------------------------
	
	
	
	/**
	 * Loads all information for this generic dose form.
	 *
	 * @param ID the dose form's ID.
	 *
	 * @throws FDBSQLException Thrown on a database error.
	 *
	 * @throws FDBUnknownIDException Thrown if no record is
	 * found with the specified ID.
	 */
	
	public void load(long ID)
		throws FDBSQLException, FDBUnknownIDException
	{		
		SQLQuery	query		= new SQLQuery();
		
		// An ID of 0 means nothing is loaded. Clearing first ensures an unknown ID leaves the
		// object empty rather than holding the previous record.
		if (m_lngID != 0)
			clear();
		
		query.selectAppend("select *");
		query.fromAppend(" from fdb_genericdoseform");
		// The ID is numeric, so it is concatenated without quotes.
		query.whereAppend("  gendfid = " + ID);
		
		// The exception message is the requested ID as text.
		if (!loadFromQuery(query))
			throw new FDBUnknownIDException(ID + "");
	}
	

	//----------------------
	// OVERRIDDEN LOADABLE
	// METHODS
	//----------------------
	
	
	/**
	 * Loads generic dose form data from the specified
	 * FDBFields record.
	 *
	 * @param flds The FDBFields object to load from.
	 * 
	 * @throws FDBSQLException Thrown on a database error.
	 */
	
	protected void loadFromFields(FDBFields flds)
		throws FDBSQLException
	{
		// The plain description is read from column description1, separately from the
		// international description built below.
		m_strDescription     	= flds.getString("description1");

		m_strCode 				= flds.getString("gendfcode");
		m_lngID		 		    = flds.getLong("gendfid");
		
		m_istrIntlDescription 	= IString.getIStringFromFields
									(flds, "description");	
	}
}
