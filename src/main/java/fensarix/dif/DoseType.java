package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * This class represents common attributes of a particular dose type under a
 * {@link fensarix.dif.DoseSchedule dose schedule}.
 */
public final class DoseType extends LoadableSingleRow {

	private String m_strID;
	private String m_strDescription;
	private IString intlDescription;
	protected static String selectFields = " fdb_dosetype.dosetypeid, "
		 + " fdb_dosetype.description ";
	/**
	 * Both constructors call this, so an unloaded instance returns empty strings and an empty
	 * IString rather than null.
	 */
	void clear() {
		m_strID = "";
		m_strDescription = "";
		intlDescription = new IString();
	}

	/**
	 * Creates a new (empty) instance populated via the specified data manager.
	 */
	public DoseType(FDBDataManager objCon) {
		super(objCon);
		clear();
	}

	/**
	 * Creates a new instance.
	 */
	public DoseType() {
		clear();
	}

	/**
	 * Returns an ID which uniquely identifies this dose type in the Dose Schedule Module.
	 */
	public String getID() {
		return StringUtil.safe(m_strID);
	}

	/**
	 * Description of this dose type.
	 */
	public String getDescription() {
		return StringUtil.safe(m_strDescription);
	}

	/**
	 * Description of this dose type.
	 */
	public IString getIntlDescription() {
		return intlDescription;
	}

	protected void loadFromFields(FDBFields flds) throws FDBSQLException {
		m_strID = flds.getString("dosetypeid");
		// The plain description is read from the description1 column, while the international text
		// is built by IString from the row under the name description.
		m_strDescription = flds.getString("description1");
		intlDescription = IString.getIStringFromFields(flds, "description");
	}

	/**
	 * Loads attributes of the dose type with the specified dose type ID.
	 */
	public void load(String aID) throws FDBUnknownIDException, FDBSQLException {


		// Null and empty IDs are both rejected before querying.
		if (StringUtil.isEmpty(aID)) {
			throw new IllegalArgumentException("aID==null");
		}

		// construct select
		SQLQuery query = new SQLQuery();
		query.setDescription("DoseType.load");
		query.selectAppend("*");
		query.fromAppend("fdb_dosetype");
		query.whereBind("dosetypeid", "=", aID);
		// A missing row is reported as FDBUnknownIDException carrying the requested ID.
		if (!loadFromQuery(query)) {
			throw new FDBUnknownIDException(aID);
		}
	}
}
