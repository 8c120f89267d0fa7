/*
 * Holds one site row (ID, display description and comment), filled either by load from an ID or by
 * a collection passing a row's fields to loadFromFields. clear resets all three values to empty
 * strings. getSubsets queries by the current ID, so load, setID or loadFromFields must set it
 * first.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 *	Object that represents a site
 *
 */

public final class Site extends LoadableSingleRow {
	
	private String m_sID;
	private String m_sDescription;
	private String m_sComment;

	public Site() {
		clear();
	}

	public Site(final FDBDataManager objCon) {
		super(objCon);
		clear();
	}

	protected void clear() {
		m_sID = "";
		m_sDescription = "";
		m_sComment = "";
	}

	public void setDescription(final String sval) {
		m_sDescription = sval;
	}

	public void setID(final String sval) {
		m_sID = sval;
	}

	public void setComment(final String sval) {
		m_sComment = sval;
	}

	public String getDescription() {
		return m_sDescription;
	}

	public String getID() {
		return m_sID;
	}

	public String getComment() {
		return m_sComment;
	}

	/**
	 * Maps the siteid, descdisplay and sitecomment columns; Sites calls this directly for each row
	 * of its result.
	 */
	protected void loadFromFields(final FDBFields flds) {
		m_sID = flds.getString("siteid");
		m_sDescription = flds.getString("descdisplay");
		m_sComment = flds.getString("sitecomment");
	}

	public void load(final String sval) throws FDBSQLException,
			FDBUnknownIDException {

		if (StringUtil.isEmpty(sval)) {
			throw new IllegalArgumentException(ErrorMessages.idRequired);
		}

		// Clearing before the query means an unknown ID leaves empty values rather than those of
		// an earlier load.
		clear();

		// setup query
		final SQLQuery query = new SQLQuery();

		query.selectAppend("SELECT * ");
		query.fromAppend("FROM fdb_subset_site ");
		query.whereAppend(" siteid = " + StringUtil.sqlFilter(sval));

		// load
		if (!loadFromQuery(query))
			throw new FDBUnknownIDException(sval);
	}

	/**
	 * Gets the list of disease states/subsets by site.
	 */
	public Subsets getSubsets() throws FDBSQLException, FDBUnknownIDException {
		final Subsets retObj = new Subsets(getConnection());

		final SQLQuery query = new SQLQuery();

		query.selectAppend("select fdb_subset_site.siteid as siteid,");
		query.selectAppend(" fdb_subset_site.descdisplay as sitedescription,");
		query.selectAppend(" fdb_subset_set.subsetid as subsetid,");
		query.selectAppend(" fdb_subset_set.description as setdescription");
		query.fromAppend(" from fdb_subset_site, fdb_subset_set");
		// Both tables are filtered to the same ID; a site without subset rows makes loadFromQuery
		// fail and raises FDBUnknownIDException instead of returning an empty Subsets.
		query.whereAppend(" fdb_subset_site.siteid = "
				+ StringUtil.sqlFilter(getID()));
		query.whereAppend(" fdb_subset_set.siteid = "
				+ StringUtil.sqlFilter(getID()));

		if (!retObj.loadFromQuery(query))
			throw new FDBUnknownIDException(getID());
		return retObj;
	}

}
