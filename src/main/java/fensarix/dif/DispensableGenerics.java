package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.Iterator;

/**
 * A collection of DispensableGeneric objects.
 * 
 */
public final class DispensableGenerics extends LoadableSubsets
{

	/**
	 * Sets an ingredient filter to be used in EZ Data mode.
	 * 
	 * @param filter
	 *            object containing AHFS Therapeutic Classes and/or Broad
	 *            Categories to include or exclude.
	 * @return DispensableGenerics object
	 */
	public DispensableGenerics ingredientFilter(FilterIngredients filter) throws FDBSQLException
	{
		return (DispensableGenerics) super.filterByIngredients(filter);
	}

	protected LoadableSubsets newInstance()
	{
		return new DispensableGenerics(this.getConnection());
	}

	/**
	 * This is always dispensable generic, whatever the connection's concept mode, unlike
	 * DispensableDrugs.
	 */
	protected FDBConceptDrugType getFDBConceptDrugType()
	{
		return FDBConceptDrugType.fdbCDTDispensableGeneric;
	}

	protected FDBConceptDrugType getExpectedConceptDrugType() throws FDBSQLException
	{
		return FDBConceptDrugType.fdbCDTDispensableGeneric;
	}

	/**
	 * Constructor.
	 * 
	 * @param objCon
	 *            FDBDataManager object
	 */
	protected DispensableGenerics(FDBDataManager objCon)
	{
		super(objCon);
	}

	protected void addItem(DispensableGeneric drug)
	{
		super.add(drug);
	}

	/**
	 * Get the DispensableGeneric object at a specified position.
	 * 
	 * @param index
	 *            An ordinal position in the collection.
	 * @return DispensableGeneric object
	 */
	public DispensableGeneric item(int index)
	{
		return (DispensableGeneric) super.get(index);
	}

	/**
	 * Rows are ordered by gcnseqno. The generic drug name is joined through hicl, not through a
	 * name ID.
	 */
	protected void loadFromRtGenID(long ID, FilterDrugSubset subsetFilter) throws FDBSQLException
	{
		SQLQuery query = new SQLQuery();

		//select
		query.selectAppend("select fdb_generic_dispensable.*,");
		query.selectAppend(" fdb_route.abbrev as routeabbrev");

		query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", this.getConnection());
		query.buildIStringSelectClause("fdb_route.description", "routedesc", this.getConnection());
		query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", this.getConnection());

		//from
		query.fromAppend(" from fdb_generic_dispensable, fdb_route, fdb_genericdoseform, fdb_generic_drugname");

		//where
		query.whereAppend("  fdb_generic_dispensable.rtgenid = " + ID);
		query.whereAppend("  fdb_generic_dispensable.rtid = fdb_route.rtid");
		query.whereAppend("  fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
		query.whereAppend("  fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");

		//order by
		query.orderByAppend(" order by fdb_generic_dispensable.gcnseqno");

		this.loadFromQuery(query, subsetFilter, false);
	}

	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		DispensableGeneric item = new DispensableGeneric(this.getConnection());
		item.loadFromFields(flds);
		this.addItem(item);
	}

	/**
	 * An ID of 0 or an empty collection returns this same object. Otherwise a new collection is
	 * returned that shares the matching item objects.
	 */
	protected DispensableGenerics filterByRtDFGenID(int RtDFGenID)
	{
		if (RtDFGenID == 0 || this.count() == 0)
			return this;
		DispensableGenerics retval = new DispensableGenerics(this.getConnection());
		for (Iterator i = m_listItems.iterator(); i.hasNext();)
		{
			DispensableGeneric d = (DispensableGeneric) i.next();
			if (d.getRoutedDoseFormGenericID() == RtDFGenID)
				retval.addItem(d);
		}
		return retval;
	}

}
