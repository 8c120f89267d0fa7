/*
 * Loads one dose route from fdb_doseroute by its string ID, keeping both a plain description and
 * an IString built from the description columns. The ID and description getters pass their values
 * through StringUtil.safe.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class DoseRoute extends LoadableSingleRow
{

	private String m_strID;
	private String m_strDescription;
	private IString intlDescription;

	protected void clear()
	{
		m_strID = "";
		m_strDescription = "";
		intlDescription = new IString();
	}

	public DoseRoute()
	{
		clear();
	}

	public DoseRoute(FDBDataManager objCon)
	{
		super(objCon);
		clear();
	}

	public String getID()
	{
		return StringUtil.safe(m_strID);
	}

	public String getDescription()
	{
		return StringUtil.safe(m_strDescription);
	}

	public IString getIntlDescription()
	{
		return intlDescription;
	}

	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		m_strID = flds.getString("doserouteid");
		m_strDescription = flds.getString("description1");
		intlDescription = IString.getIStringFromFields(flds, "description");
	}

	public void load(String aID) throws FDBSQLException, FDBUnknownIDException
	{
		// The ID is checked before any query is built, so an empty value fails with
		// IllegalArgumentException.
		if (StringUtil.isEmpty(aID))
			throw new IllegalArgumentException("aID==null");

		SQLQuery query = new SQLQuery();
		query.setDescription("DoseRoute.load");
		query.selectAppend("*");
		query.fromAppend("fdb_doseroute");
		// The ID goes through whereBind rather than being appended to the SQL text as the numeric
		// IDs elsewhere are.
		query.whereBind("doserouteid", "=", aID);

		// If no row matches, the requested ID is reported in FDBUnknownIDException.
		if (!this.loadFromQuery(query))
		{
			throw new FDBUnknownIDException(aID);
		}
	}

}
