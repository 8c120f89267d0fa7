package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * This class represents a collection of dose 
 * {@link fensarix.dif.DoseRoute routes}.  This class is not used 
 * directly, but underlies both the {@link fensarix.dif.MedName med names}
 * and {@link fensarix.dif.DoseForm dose forms} (i.e. all dose routes are
 * obtained through the <code>doseRoutes</code> property of these classes).
 */
public final class DoseRoutes extends LoadableSingleRowCollection {

	/**
	 * Creates a new (empty) collection populated via the specified data manager.
	 */
	protected DoseRoutes(FDBDataManager objCon) {
		super(objCon);
	}

	/**
	 * Returns the indicated dose route in the collection.
	 */
	public DoseRoute item(int index) {
		return (DoseRoute) super.get(index);
	}
	/**
	 * The sequence number is passed as a dispensable generic concept ID, and loadByID parses it
	 * back with new Integer, so a value above Integer.MAX_VALUE throws NumberFormatException.
	 */
	protected void loadByGCNSeqNo(long GCNSeqNo, FDBDosingModuleType module, String category) throws FDBSQLException {
		loadByID(GCNSeqNo + "", FDBConceptDrugType.fdbCDTDispensableGeneric, module, category);
	}

	/**
	 * Loads all of the dose routes for an ID under the specified ID type, from
	 * the specified dosing module and category.
	 */
	protected void loadByID(String ID, FDBConceptDrugType idType, FDBDosingModuleType module, String category) throws FDBSQLException {

		// check parameters
		if (module.isCustom && (category.length() == 0)) {
			// A custom module needs a category. The length is read for every module, so a null
			// category throws NullPointerException even when the module is not custom.
			throw new IllegalArgumentException(ErrorMessages.categoryRequired);
		}

		// construct main select
		SQLQuery query = new SQLQuery();
		query.setDescription("DoseRoutes.loadByID");
		// Only route columns are selected, and each matching module row joins to one route, so
		// DISTINCT keeps one entry per route.
		query.setDistinct(true);
		query.selectAppend("fdb_doseroute.*");

		// construct from
		query.fromAppend(module.tableName);
		query.fromAppend("fdb_doseroute");

		// construct where
		query.whereBind(module.tableName + ".conceptid", "=", new Integer(ID));
		query.whereBind(module.tableName + ".concepttype", "=", idType.toInt());
		query.whereAppend("fdb_doseroute.doserouteid <>'999' ");
		// This joins module rows to their route rows. Without it the two tables would form a cross
		// product.
		query.whereAppend("fdb_doseroute.doserouteid = " + module.tableName + ".doserouteid");

		// order by
		query.orderByAppend("order by fdb_doseroute.doserouteid");

		// include category in query if provided
		if (category.length() > 0 && module.isCustom) {
			// The category filter applies only to custom modules. For other modules any category
			// passed is ignored.
			query.whereBind(module.tableName + ".category", "=", category);
		}

		// run query, add rows to our collection
		loadFromQuery(query);
	}

	/**
	 * Loads all of the dose routes for an routed med name ID, from the specified dosing module and category.
	 */
	protected void loadByRtMdID(String ID, FDBConceptDrugType idType, FDBDosingModuleType module, String category) throws FDBSQLException {

		// construct main select
		SQLQuery query = new SQLQuery();
		query.setDescription("DoseRoutes.loadByID");
		query.setDistinct(true);
		query.selectAppend("fdb_doseroute.*");

		// construct from
		query.fromAppend(module.tableName);
		query.fromAppend("fdb_doseroute");
		query.fromAppend("fdb_rmid_rtgenid");

		// construct where
		query.whereBind("fdb_rmid_rtgenid.rmid", "=", new Integer(ID));
		// The routed med name ID is mapped to routed generic IDs through fdb_rmid_rtgenid. The
		// concept type is fixed to match that mapping.
		query.whereAppend(module.tableName + ".conceptid=fdb_rmid_rtgenid.rtgenid");
		query.whereBind(module.tableName + ".concepttype", "=", FDBConceptDrugType.fdbCDTRoutedGeneric.toInt());
		query.whereAppend("fdb_doseroute.doserouteid <>'999' ");
		query.whereAppend("fdb_doseroute.doserouteid = " + module.tableName + ".doserouteid");

		// order by
		query.orderByAppend("order by fdb_doseroute.doserouteid");

		// include category in query if provided
		if (category.length() > 0 && module.isCustom) {
			query.whereBind(module.tableName + ".category", "=", category);
		}

		// run query, add rows to our collection
		loadFromQuery(query);
	}

	/**
	 * Loads all of the dose routes for an routed dose form ID, from the specified dosing module and category.
	 */
	protected void loadByRtDFMdID(String ID, FDBConceptDrugType idType, FDBDosingModuleType module, String category) throws FDBSQLException {

		// construct main select
		SQLQuery query = new SQLQuery();
		query.setDescription("DoseRoutes.loadByID");
		query.setDistinct(true);
		query.selectAppend("fdb_doseroute.*");

		// construct from
		query.fromAppend(module.tableName);
		query.fromAppend("fdb_doseroute");
		query.fromAppend("fdb_rdfmid_rtdfgenid");

		// construct where
		query.whereBind("fdb_rdfmid_rtdfgenid.rdfmid", "=", new Integer(ID));
		// The routed dose form ID is mapped to routed dose form generic IDs through
		// fdb_rdfmid_rtdfgenid. The concept type is fixed to match.
		query.whereAppend(module.tableName + ".conceptid=fdb_rdfmid_rtdfgenid.rtdfgenid");
		query.whereBind(module.tableName + ".concepttype", "=", FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric.toInt());
		query.whereAppend("fdb_doseroute.doserouteid <>'999' ");
		query.whereAppend("fdb_doseroute.doserouteid = " + module.tableName + ".doserouteid");

		// order by
		query.orderByAppend("order by fdb_doseroute.doserouteid");

		// include category in query if provided
		if (category.length() > 0 && module.isCustom) {
			query.whereBind(module.tableName + ".category", "=", category);
		}

		// run query, add rows to our collection
		loadFromQuery(query);
	}


	/**
	 * Adds a dose route to the collection.
	 */
	protected void addItem(DoseRoute aItem) {
		super.add(aItem);
	}

	/**
	 * Instantiates a new dose route, populates it from the field values in the
	 * passed object, and adds it to the collection.
	 */
	protected void loadFromFields(FDBFields flds) throws FDBSQLException {
		// Each row becomes its own DoseRoute on this collection's connection.
		DoseRoute aRoute = new DoseRoute(getConnection());
		aRoute.loadFromFields(flds);
		addItem(aRoute);
	}

}
