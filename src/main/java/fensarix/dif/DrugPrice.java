package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * This class represents information specific to a particular
   price of a particular packaged drug.
 */
public final class DrugPrice extends LoadableSingleRow {

	private String m_strPriceType;
	private String m_strEffectiveDate;
	private double m_dPrice;
	private FDBSource source;
	private String category;
	protected void clear() {
		m_strPriceType = "";
		m_strEffectiveDate = "";
		m_dPrice = 0;
		// The source defaults to FDB until a load sets it.
		source = FDBSource.fdbSFDB;
		category = "";
	}

	/**
	 * Creates a new (empty) instance populated via the specified data manager.
	 */
	protected DrugPrice(FDBDataManager objCon) {
		super(objCon);
		clear();
	}

	/**
	 * Code indicating the price type of this pricing record.
	 */
	public String getPriceTypeCode() {
		return m_strPriceType;
	}

	/**
	 * Date on which this price became effective.
	 */
	public String getEffectiveDate() {
		return m_strEffectiveDate;
	}

	/**
	 * Returns the price as a <code>double</code>.
	 */
	public double getPrice() {
		return m_dPrice;
	}

	/**
	 * If source is fdbSCustom, and category is not empty, category identifies the category in the custom pricing table.
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * Indicates if this information was loaded from FDB or custom tables.
	 */
	public FDBSource getSource() {
		return source;
	}

	protected void setSource(FDBSource aSource) {
		source = aSource;
	}

	protected void loadFromFields(FDBFields flds) {
		m_strPriceType = flds.getString("pricetypecode");
		m_strEffectiveDate = flds.getString("effectivedate");
		m_dPrice = flds.getDouble("price");
		// When the category column is absent the exception is swallowed, and category keeps its
		// earlier value, which is empty after clear.
		try {
			category = flds.getString("category");
		} catch (Exception e) {
			// the category field is only present in custom pricing rows
		}
	}

	/**
	 * Loads data from the current price table for the specified price type.
	    Optionally checks for custom prices first.
	 *
	 * @param packDrugID ID identifying the packaged drug whose prices
	  are to be returned.
	 * @param priceTypeCode A code representing the price type desired.
	 * @param source the source of price data requested (custom only, or custom with FDB default, or FDB).
	 * @param category custom category.  Used only when loading custom prices.
	 */

	public void loadCurrent(String packDrugID, String priceTypeCode, FDBPricingSource source, String category)
		throws FDBSQLException, FDBNotAvailableException {

		boolean found = false;

		SQLQuery query = new SQLQuery();
		query.setDescription("DrugPrice.loadCurrent");

		if (source == FDBPricingSource.fdbPSCustomOnly || source == FDBPricingSource.fdbPSCustomWithFDBDefault) {
			query.selectAppend("*");
			query.fromAppend("fdb_custom_packageddrugpricing");
			// For both custom sources only current custom price rows are searched first. An empty
			// category leaves every category eligible.
			query.whereBind("pmid", "=", packDrugID);
			query.whereBind("pricetypecode", "=", priceTypeCode);
			query.whereBind("currentpriceind", "=", 1);
			if (!StringUtil.isEmpty(category)) {
				query.whereBind("category", "=", category);
			}
			// The source is set before each query, so after a failure it names the last table
			// tried.
			setSource(FDBSource.fdbSCustom);
			found = loadFromQuery(query);
		}
		// The FDB table is tried only when custom lookup found nothing and the caller allowed FDB
		// data.
		if (source != FDBPricingSource.fdbPSCustomOnly && !found) {

			// A fresh query is started so none of the custom table's conditions carry over.
			query = new SQLQuery();
			// The column is aliased to effectivedate so loadFromFields reads one name from either
			// table. No category is selected, so that read is caught and skipped.
			query.selectAppend("currenteffectivedate", "effectivedate");
			query.selectAppend("pmid");
			query.selectAppend("price");
			query.selectAppend("pricetypecode");

			query.fromAppend("fdb_packageddrugcurrentpricing");
			query.whereBind("pmid", "=", packDrugID);
			query.whereBind("pricetypecode", "=", priceTypeCode);
			setSource(FDBSource.fdbSFDB);
			found = loadFromQuery(query);
		}

		// The message follows the last table tried, so custom-only failures report a custom price.
		if (!found) {
			if (this.getSource() == FDBSource.fdbSCustom) {
				throw new FDBNotAvailableException("No custom current price available.");
			} else {
				throw new FDBNotAvailableException("No current price available.");
			}
		}
	}
}
