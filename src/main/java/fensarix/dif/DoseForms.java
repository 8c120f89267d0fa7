/*
 * Lists the distinct dose forms a drug comes in, optionally limited to one route. Which tables and
 * columns are queried follows GlobalObjectManager.isNameBasedConcept, and each result row becomes
 * a DoseForm through loadFromFields.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class DoseForms extends LoadableSingleRowCollection
{

	protected DoseForms(FDBDataManager objCon)
	{
		super(objCon);
	}

	public DoseForm item(int index)
	{
		DoseForm retObj = (DoseForm) m_listItems.get(index);
		return retObj;
	}

	/**
	 * In name-based mode id is matched against mnid, and genericDrugID is added only with
	 * includeUniqueGenerics and a brand-name filter, e.g. id 5 and genericDrugID 9 give "mnid in
	 * (5,9)". Otherwise genericDrugID is matched against hicl, and id, nameTypeCode and
	 * includeUniqueGenerics are not used.
	 */
	protected void loadFromGenericDrugID(long genericDrugID, long RouteID, long id,
			FDBDrugNameTypeFilter nameTypeCode,
			boolean includeUniqueGenerics) throws FDBSQLException
	{
		SQLQuery query = new SQLQuery();
		//select
		if (GlobalObjectManager.isNameBasedConcept(this.getConnection()))
		{
			query.selectAppend("select distinct fdb_doseform.*");
			//from
			query.fromAppend(" from fdb_dispensable, fdb_doseform");
			//where
			if (includeUniqueGenerics && nameTypeCode == FDBDrugNameTypeFilter.fdbDNTFBrandName)
			{
				//use IN statement to include generic and unique generic mnid's
				query.whereAppend(" fdb_dispensable.mnid in (" + id + "," + genericDrugID + ")");
			}
			else
			{
				//use EQ statement to match one value only
				query.whereAppend("  fdb_dispensable.mnid = " + id);
			}
			query.whereAppend(" fdb_dispensable.dfid = fdb_doseform.dfid");
			// A RouteID of zero or less adds no route condition, so forms for every route are
			// returned.
			if (RouteID > 0)
			{
				query.whereAppend(" fdb_dispensable.rtid = " + RouteID);
			}
			//order by
			query.orderByAppend(" order by fdb_doseform.dfid");
		}
		else
		{
			query.selectAppend("select distinct fdb_genericdoseform.*");
			//from
			query.fromAppend(" from fdb_generic_dispensable, fdb_genericdoseform");
			//where
			query.whereAppend(" fdb_generic_dispensable.hicl = " + genericDrugID);
			query.whereAppend(" fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
			if (RouteID > 0)
			{
				query.whereAppend(" fdb_generic_dispensable.rtid =" + RouteID);
			}
			//order by
			query.orderByAppend(" order by fdb_genericdoseform.gendfid");
		}

		// Each DoseForm built per row runs the same mode test, so it reads the columns of
		// whichever dose form table was queried here.
		this.loadFromQuery(query);
	}

	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		DoseForm aDose = new DoseForm(this.getConnection());
		aDose.loadFromFields(flds);
		super.add(aDose);
	}

}
