/*
 * Holds the dose types that a dosing module lists for one drug concept. Each load method builds a
 * DISTINCT SQLQuery that joins the module's table to fdb_dosetype, leaves out dosetypeid '99',
 * orders by dosetypeid, and then calls loadFromQuery. loadFromFields turns one row into a DoseType
 * and appends it. The routed variants first map their ID through a lookup table to the generic ID
 * stored in the module table.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * This class represents a collection of all
 * {@link fensarix.dif.DoseType dose types} for a particular
 * {@link fensarix.dif.DoseSchedule dose schedule}.
 */
public final class DoseTypes extends LoadableSingleRowCollection {

	DoseTypes(FDBDataManager objCon) {
		super(objCon);
	}

	public DoseType item(int index) {
		return (DoseType) super.get(index);
	}

	protected void addItem(DoseType aItem) {
		super.add(aItem);
	}

	protected void loadFromFields(FDBFields flds) throws FDBSQLException {
		DoseType aType = new DoseType(getConnection());
		aType.loadFromFields(flds);
		addItem(aType);
	}

	/**
	 * A custom module requires a non-empty category, which then becomes an extra filter; a
	 * non-custom module ignores any category. A null category throws NullPointerException at the
	 * length check.
	 */
	protected void loadByID(String ID, FDBConceptDrugType idType, FDBDosingModuleType module, String category) throws FDBSQLException {

		// check parameters
		if (module.isCustom && category.length() == 0) {
			throw new IllegalArgumentException(ErrorMessages.categoryRequired);
		}

		SQLQuery query = new SQLQuery();
		query.setDescription("DoseTypes.loadByID");
		query.setDistinct(true);
		query.selectAppend("fdb_dosetype.*");
		query.fromAppend(module.tableName);
		query.fromAppend("fdb_dosetype");
		// ID must parse as an int: "12345" binds 12345, while a non-numeric ID throws
		// NumberFormatException.
		query.whereBind(module.tableName + ".conceptid", "=", new Integer(ID));
		query.whereBind(module.tableName + ".concepttype", "=", idType.toInt());
		query.whereAppend("fdb_dosetype.dosetypeid <>'99' ");
		if (category.length() > 0 && module.isCustom) {
			query.whereBind(module.tableName + ".category", "=", category);
		}
		query.whereAppend("fdb_dosetype.dosetypeid = " + module.tableName + ".dosetypeid");
		query.orderByAppend("order by fdb_dosetype.dosetypeid");
		loadFromQuery(query);
	}
	/**
	 * idType is not used here, because the concept type is fixed to routed generic. An empty
	 * category with a custom module is not rejected; the category filter is simply left out.
	 */
	protected void loadByRtMdID(String ID, FDBConceptDrugType idType, FDBDosingModuleType module, String category) throws FDBSQLException {

		SQLQuery query = new SQLQuery();
		query.setDescription("DoseTypes.loadByID");
		query.setDistinct(true);
		query.selectAppend("fdb_dosetype.*");
		query.fromAppend(module.tableName);
		query.fromAppend("fdb_dosetype");
		query.fromAppend("fdb_rmid_rtgenid");
		// fdb_rmid_rtgenid maps the routed med name ID to the routed generic ID held in the
		// module's conceptid.
		query.whereBind("fdb_rmid_rtgenid.rmid", "=", new Integer(ID));
		query.whereAppend(module.tableName + ".conceptid=fdb_rmid_rtgenid.rtgenid");
		query.whereBind(module.tableName + ".concepttype", "=", FDBConceptDrugType.fdbCDTRoutedGeneric.toInt());

		query.whereAppend("fdb_dosetype.dosetypeid <>'99' ");
		query.whereAppend("fdb_dosetype.dosetypeid = " + module.tableName + ".dosetypeid");
		query.orderByAppend("order by fdb_dosetype.dosetypeid");
		if (category.length() > 0 && module.isCustom) {
			query.whereBind(module.tableName + ".category", "=", category);
		}
		loadFromQuery(query);
	}
	/**
	 * Same as loadByRtMdID, but maps a routed dose form ID through fdb_rdfmid_rtdfgenid to the
	 * routed dose form generic concept.
	 */
	protected void loadByRtDFMdID(String ID, FDBConceptDrugType idType, FDBDosingModuleType module, String category) throws FDBSQLException {

		SQLQuery query = new SQLQuery();
		query.setDescription("DoseTypes.loadByID");
		query.setDistinct(true);
		query.selectAppend("fdb_dosetype.*");
		query.fromAppend(module.tableName);
		query.fromAppend("fdb_dosetype");
		query.fromAppend("fdb_rdfmid_rtdfgenid");
		query.whereBind("fdb_rdfmid_rtdfgenid.rdfmid", "=", new Integer(ID));
		query.whereAppend(module.tableName + ".conceptid=fdb_rdfmid_rtdfgenid.rtdfgenid");
		query.whereBind(module.tableName + ".concepttype", "=", FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric.toInt());

		query.whereAppend("fdb_dosetype.dosetypeid <>'99' ");
		query.whereAppend("fdb_dosetype.dosetypeid = " + module.tableName + ".dosetypeid");
		query.orderByAppend("order by fdb_dosetype.dosetypeid");
		if (category.length() > 0 && module.isCustom) {
			query.whereBind(module.tableName + ".category", "=", category);
		}
		loadFromQuery(query);
	}

	/**
	 * The long is turned into text and parsed back as an int by loadByID, so a value above
	 * Integer.MAX_VALUE throws NumberFormatException.
	 */
	protected void loadByGCNSeqNo(long vlngGCNSeqNo, FDBDosingModuleType module, String category) throws FDBSQLException {
		loadByID(vlngGCNSeqNo + "", FDBConceptDrugType.fdbCDTDispensableGeneric, module, category);
	}
}
