package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * This class represents a collection of prices for a particular
 * packaged drug.
 */
public final class DrugPrices extends LoadableSingleRowCollection {

	/**
	 * The source is set before each query, so every price created from its rows records the table
	 * it came from.
	 */
	private FDBSource source;

	/**
	 * Creates a new (empty) collection populated via the specified data manager.
	 */
	protected DrugPrices(FDBDataManager objCon) {
		super(objCon);
	}

	protected void setSource(FDBSource xSource) {
		source = xSource;
	}

	/**
	 * Returns the indicated price in the collection.
	 */
	public DrugPrice item(int index) {
		return (DrugPrice) super.get(index);
	}

	protected void loadFromFields(FDBFields flds) {
		DrugPrice aDrug = new DrugPrice(getConnection());
		// The source must be set before loading, since DrugPrice keeps it per row.
		aDrug.setSource(source);
		aDrug.loadFromFields(flds);
		super.add(aDrug);
	}

	/**
	 * Loads all prices for a particular packaged drug and price type,
	 * newest effective date first.  All prices for this price type are
	 * loaded, regardless of whether they are currently in effect or not.
	 */
	protected void loadPriceHistory(String packagedDrugID, String priceTypeCode, FDBPricingSource source, String category) throws FDBSQLException {

		boolean found = false;
		SQLQuery query = new SQLQuery();
		query.setDescription("DrugPrices.loadPriceHistory");

		// Custom history is tried first for both custom sources. An empty category includes every
		// category.
		if (source == FDBPricingSource.fdbPSCustomOnly || source == FDBPricingSource.fdbPSCustomWithFDBDefault) {
			query.selectAppend("*");
			query.fromAppend("fdb_custom_packageddrugpricing");
			query.whereBind("pmid", "=", packagedDrugID);
			query.whereBind("pricetypecode", "=", priceTypeCode);
			if (!StringUtil.isEmpty(category)) {
				query.whereBind("category", "=", category);
			}
			// Newest first, with ties broken by pmid and then category.
			query.orderByAppend("effectivedate desc, pmid, category");
			setSource(FDBSource.fdbSCustom);
			found = loadFromQuery(query);
		}

		// FDB history is used only when no custom rows were found, so the two sources are never
		// mixed.
		if (!found && source != FDBPricingSource.fdbPSCustomOnly) {

			query = new SQLQuery();
			query.setDescription("DrugPrices.loadPriceHistory");
			query.selectAppend("*");
			query.fromAppend("fdb_packageddrugpricinghistory");
			query.whereBind("pmid", "=", packagedDrugID);
			query.whereBind("pricetypecode", "=", priceTypeCode);
			query.orderByAppend("effectivedate desc");
			setSource(FDBSource.fdbSFDB);
			// There is no further fallback, so finding nothing simply leaves the collection empty
			// without an error.
			loadFromQuery(query);
		}
	}
}
