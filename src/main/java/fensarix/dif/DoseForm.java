/*
 * Loads one dose form from fdb_doseform or fdb_genericdoseform, chosen by
 * GlobalObjectManager.isNameBasedConcept for the connection. Both load and loadFromFields run the
 * same test, so the ID column used in the query matches the columns read back.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class DoseForm extends LoadableSingleRow
{

	private long m_lID;
	private String m_strDescription;
	private String m_strAbbreviation;

	protected void clear()
	{
		m_lID = 0;
		m_strDescription = "";
		m_strAbbreviation = "";

	}

	public DoseForm()
	{
		clear();
	}

	public DoseForm(FDBDataManager objCon)
	{
		super(objCon);
		clear();
	}

	public long getID()
	{
		return m_lID;
	}

	public String getDescription()
	{
		return m_strDescription;
	}

	public String getAbbreviation()
	{
		return m_strAbbreviation;
	}

	protected void loadFromFields(FDBFields fields) throws FDBSQLException
	{
		if (GlobalObjectManager.isNameBasedConcept(this.getConnection()))
		{
			m_strAbbreviation = fields.getString("abbrev");
			m_strDescription = fields.getString("description");
			m_lID = fields.getLong("dfid");
		}
		else
		{
			m_strDescription = fields.getString("description1");
			m_lID = fields.getLong("gendfid");
		}
	}

	public void load(long aID) throws FDBSQLException, FDBUnknownIDException
	{
		SQLQuery query = new SQLQuery();
		query.selectAppend("SELECT *");
		if (GlobalObjectManager.isNameBasedConcept(this.getConnection()))
		{
			query.fromAppend(" FROM fdb_doseform ");
			query.whereAppend(" dfid = " + aID);
		}
		else
		{
			query.fromAppend(" FROM fdb_genericdoseform ");
			query.whereAppend(" gendfid = " + aID);
		}

		// A false result means no row matched; the unknown ID is passed to the exception as text.
		if (!this.loadFromQuery(query))
		{
			throw new FDBUnknownIDException(aID + "");
		}
	}

}
