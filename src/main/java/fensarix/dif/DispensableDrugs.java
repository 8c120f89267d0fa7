package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * A collection of dispensable drugs.
 * 
 */
public final class DispensableDrugs extends LoadableSubsets
{

	/**
	 * Sets an ingredient filter to be used in EZ Data mode.
	 * 
	 * @param filter
	 *            object containing AHFS Therapeutic Classes and/or Broad
	 *            Categories to include or exclude.
	 * @return DispensableDrugs object
	 */
	public DispensableDrugs ingredientFilter(FilterIngredients filter) throws FDBSQLException
	{
		return (DispensableDrugs) super.filterByIngredients(filter);
	}

	/**
	 * Constructor.
	 * 
	 * @param objCon
	 *            FDBDataManager Connection object
	 */
	protected DispensableDrugs(FDBDataManager objCon)
	{
		super(objCon);
	}

	/**
	 * The concept type depends on the connection: MedID when it is in name-based concept mode,
	 * dispensable generic otherwise.
	 */
	protected FDBConceptDrugType getFDBConceptDrugType() throws FDBSQLException
	{
		if (GlobalObjectManager.isNameBasedConcept(this.getConnection()))
		{
			return FDBConceptDrugType.fdbCDTMedID;
		}
		else
		{
			return FDBConceptDrugType.fdbCDTDispensableGeneric;
		}
	}

	/**
	 * This is always MedID, whatever the connection's concept mode, so it can differ from
	 * getFDBConceptDrugType().
	 */
	protected FDBConceptDrugType getExpectedConceptDrugType() throws FDBSQLException
	{
		return FDBConceptDrugType.fdbCDTMedID;
	}

	/**
	 * Returns an empty collection on the same connection.
	 */
	protected LoadableSubsets newInstance()
	{
		return new DispensableDrugs(this.getConnection());
	}

	/**
	 * Get the DispensableDrug object in the specified ordinal position.
	 * 
	 * @param index
	 *            The ordinal position in the collection.
	 * @return DispensableDrug object
	 */
	public DispensableDrug item(int index)
	{
		return (DispensableDrug) super.get(index);
	}

	/**
	 * Add a new item to the collection.
	 * 
	 * @param aItem
	 *            DispensableDrug object
	 */
	protected void addItem(DispensableDrug aItem)
	{
		super.add(aItem);
	}

	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		DispensableDrug aDrug = new DispensableDrug(this.getConnection());
		aDrug.loadFromFields(flds);
		this.addItem(aDrug);
	}

	/**
	 * The drug name table is joined twice. It is joined once by mnid for the drug's own name, and
	 * once under the fdb_drugname_1 alias by genericmnid for the generic name.
	 */
	protected void loadByMedID(long MedID, FilterDrugSubset subsetFilter) throws FDBSQLException
	{
		SQLQuery query = new SQLQuery();

		//select
		query.selectAppend("select fdb_dispensable.*,");
		query.selectAppend(" fdb_route.abbrev as routeabbrev,");
		query.selectAppend(" fdb_doseform.abbrev as doseformabbrev,");
		query.selectAppend(" fdb_doseform.description as doseformdesc,");
		query.selectAppend(" fdb_drugname.descdisplay as drugname, fdb_drugname_1.descdisplay as genericdrugname");

		query.buildIStringSelectClause("fdb_route.description", "routedesc", this.getConnection());

		//from
		query.fromAppend(" from fdb_dispensable, fdb_route, fdb_drugname, fdb_doseform, fdb_drugname fdb_drugname_1");

		//where
		query.whereAppend(" fdb_dispensable.medid = " + MedID);
		query.whereAppend(" fdb_dispensable.rtid = fdb_route.rtid");
		query.whereAppend(" fdb_dispensable.mnid = fdb_drugname.mnid");
		query.whereAppend(" fdb_dispensable.dfid = fdb_doseform.dfid");
		query.whereAppend(" fdb_dispensable.genericmnid = fdb_drugname_1.mnid");

		//order by
		query.orderByAppend(" order by fdb_dispensable.medid");

		this.loadFromQuery(query, subsetFilter, false);
	}

	/**
	 * Rows are joined to fdb_generic_dispsearch by gcnseqno, so each matching search-name row
	 * becomes its own item. The same GCNSeqNo can therefore appear several times, differing by
	 * name type, language or region. There is no order by clause, so row order is left to the
	 * database.
	 */
	protected void loadByGCNSeqNo(long GCNSeqNo, FilterDrugSubset subsetFilter) throws FDBSQLException
	{
		SQLQuery query = new SQLQuery();

		//select
		query.selectAppend("select fdb_generic_dispensable.*,");
		query.selectAppend(" fdb_generic_dispsearch.descdisplay as searchdesc,");
		query.selectAppend(" fdb_generic_dispsearch.languageid,");
		query.selectAppend(" fdb_generic_dispsearch.nametypecode,");
		query.selectAppend(" fdb_generic_dispsearch.regioncode,");
		query.selectAppend(" fdb_route.abbrev as routeabbrev");

		query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", this.getConnection());
		query.buildIStringSelectClause("fdb_route.description", "routedesc", this.getConnection());
		query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", this.getConnection());

		//from
		query.fromAppend(" from fdb_generic_dispensable, fdb_generic_dispsearch,fdb_route, fdb_genericdoseform, fdb_generic_drugname");

		//where
		query.whereAppend(" fdb_generic_dispensable.gcnseqno = " + GCNSeqNo);
		query.whereAppend(" fdb_generic_dispensable.gcnseqno = fdb_generic_dispsearch.gcnseqno");
		query.whereAppend(" fdb_generic_dispensable.rtid = fdb_route.rtid");
		query.whereAppend(" fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
		query.whereAppend(" fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");

		this.loadFromQuery(query, subsetFilter, false);
	}

	/**
	 * Removes generic drugs whose route, dose form, strength and strength unit
	 * match a drug already seen earlier in the collection.
	 */
	protected void removeDuplicateGenerics() throws FDBSQLException
	{
		// The key joins route, dose form, strength and unit, e.g. "12|3|10|mg". The first drug
		// with a key is always kept, even when it is a generic. A later drug with the same key is
		// removed only if its name type is generic, so later non-generic duplicates stay.
		Hashtable keepDrugs = new Hashtable();
		ArrayList removeDrugs = new ArrayList();

		DispensableDrug objDrug = null;
		String strKey = "";
		for (int i = 0; i < this.count(); i++)
		{
			objDrug = this.item(i);
			strKey = objDrug.getRouteID() + "|" + objDrug.getDoseFormID() + "|" + objDrug.getStrength() + "|"
					+ objDrug.getStrengthUnit();

			if (keepDrugs.containsKey(strKey))
			{
				if (FDBDrugNameTypeFilter.getInstanceFromCode(objDrug.getNameTypeCode()) == FDBDrugNameTypeFilter.fdbDNTFGeneric)
				{
					// if this key is already in the table and it is a generic, then remove this entry for the list
					removeDrugs.add(objDrug);
				}
			}
			else
			{
				// if this key is not in the table then add it for future checks
				keepDrugs.put(strKey, new Object());
			}
		}

		// Removal waits until the scan is finished so that the indexes used by item(i) do not
		// shift while looping.
		for (int i = 0; i < removeDrugs.size(); i++)
		{
			// remove each duplicate generic from the collection
			this.removeItem(removeDrugs.get(i));
		}
	}

	/**
	 * An ID of 0 or an empty collection returns this same object, not a copy. Otherwise a new
	 * collection is returned that holds the same item objects, not copies.
	 */
	protected DispensableDrugs filterByRoutedDoseFormID(int routedDoseFormID)
	{
		if (routedDoseFormID == 0 || this.count() == 0)
			return this;
		DispensableDrugs retval = new DispensableDrugs(this.getConnection());
		for (Iterator i = m_listItems.iterator(); i.hasNext();)
		{
			DispensableDrug d = (DispensableDrug) i.next();
			if (d.getRoutedDoseFormDrugID() == routedDoseFormID)
				retval.addItem(d);
		}
		return retval;
	}

}
