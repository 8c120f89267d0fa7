/*
 * Represents one allergen group row from fdb_allergengroup_ii, identified by a positive numeric
 * agid; an id of 0 means nothing is loaded. load reads the row by id, and
 * getReplacementAllergenGroups follows the replacement link table to the groups that replace this
 * one. getIngredients lists the group's ingredients through Ingredients on the same connection.
 * Rows can also arrive through AllergenGroups, which calls loadFromFields directly.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class AllergenGroup extends LoadableSingleRow
{

	private long m_lID;
	private String m_strDescription;
	private IString m_istrIntlDescription;
	private boolean m_potentiallyInactiveInd;
	private String m_statusCode;
	
	public String getStatusCode()
	{
		return m_statusCode;
	}
	
	public AllergenGroup()
	{
		super();
		clear();
	}
	
	public AllergenGroup(FDBDataManager objCon)
	{
		super(objCon);
		clear();
	}
	
	protected void clear()
	{
		// Before any row is read, the group reports that it may contain an inactive ingredient.
		m_potentiallyInactiveInd = true;
		m_statusCode = "";
		m_lID = 0;
		m_strDescription = "";
		m_istrIntlDescription = new IString();
	}
	
	public long getID()
	{
		return m_lID;
	}
	
	public String getDescription()
	{
		return m_strDescription;
	}
	
	public boolean getContainsPotentiallyInactiveIngredient()
	{
		return m_potentiallyInactiveInd;
	}
	public IString getIntlDescription()
	{
		return m_istrIntlDescription;
	}
	
	protected void setID(long aID)
	{
		m_lID = aID;
	}
	
	protected void setDescription(String aDesc)
	{
		m_strDescription = aDesc;
	}
	
	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		m_potentiallyInactiveInd = flds.getBoolean("potentiallyinactiveind");
		m_statusCode = flds.getString("statuscode");
		m_lID = flds.getLong("agid");
		m_strDescription = flds.getString("description1");
		m_istrIntlDescription = IString.getIStringFromFields(flds, "description");
	}
	
	public void load(long aID) throws FDBUnknownIDException, FDBSQLException
	{
		// Ids of 0 or below are rejected with IllegalArgumentException; a valid id first clears
		// the previous state, so a failed lookup leaves the cleared values rather than the
		// previous row's.
		if (aID > 0)
		{
			clear();
		}
		else
		{
			throw new IllegalArgumentException(ErrorMessages.idZero);
		}
		
		SQLQuery aQuery = new SQLQuery();
		aQuery.selectAppend("SELECT *  ");
		aQuery.fromAppend(" FROM fdb_allergengroup_ii ");
		aQuery.whereAppend("  agid = " + aID);
		
		// A false result means no row had this agid, and it is reported as FDBUnknownIDException
		// with the id as text.
		if (loadFromQuery(aQuery) == false)
		{
			throw new FDBUnknownIDException(aID + "");
		}
	}
	
	public AllergenGroups getReplacementAllergenGroups() throws FDBSQLException
	{

		AllergenGroups groups = new AllergenGroups(getConnection());
		
		// An unloaded group throws IllegalArgumentException here, unlike verifyLoaded, which
		// throws IllegalStateException.
		if (m_lID == 0)
		{
			throw new IllegalArgumentException(ErrorMessages.nonLoadedObject);
		}
		
		SQLQuery query = new SQLQuery();
		query.setDescription("AllergenGroup.getReplacementAllergenGroups");
		query.selectAppend("fdb_allergengroup_ii.*");
		query.fromAppend("fdb_allergengroup_ii, fdb_replacementallergengroups");
		// Selects the link rows where this group is the replaced one and returns the groups named
		// as replacements, ordered by agid; if there are no links, the collection stays empty.
		query.whereAppend("fdb_replacementallergengroups.replacedid = " + m_lID);
		query.whereAppend("fdb_replacementallergengroups.replacementid = fdb_allergengroup_ii.agid");
		query.orderByAppend("fdb_allergengroup_ii.agid");

		groups.loadFromQuery(query);
		return groups;
	}
	
	protected void verifyLoaded(String methodName)
	{
		if (this.getID() == 0)
		{
			throw new IllegalStateException(
				"Allergen group must be loaded before this method can be called.");
		}
	}
	
	public Ingredients getIngredients() throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException
	{
		verifyLoaded("AllergenGroup.getIngredients");
		
		// Ingredients are listed only for status code "0"; any other code, including the empty
		// default, throws FDBNotAvailableException.
		if (!this.getStatusCode().equals("0"))
		{
			throw new FDBNotAvailableException("Invalid status code.");
		}
		Ingredients retObj = new Ingredients(getConnection());
		retObj.loadByAllergenGroup(this.getID());
		return retObj;
	}
	
}
