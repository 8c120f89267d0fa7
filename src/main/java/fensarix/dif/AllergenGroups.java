/*
 * Collection of AllergenGroup items. loadByHICSeqNo joins fdb_hicseqno_agid to
 * fdb_allergengroup_ii to collect the groups linked to one HIC sequence number, ordered by agid,
 * and loadFromFields turns each set of fields into a group on the shared connection.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class AllergenGroups extends LoadableSingleRowCollection
{
	protected AllergenGroups(FDBDataManager objCon)
	{
		super(objCon);
	}
	/**
	 * The public constructor passes no connection to the base class, unlike the protected one.
	 */
	public AllergenGroups()
	{
		super();
	}

	public AllergenGroup item(int index)
	{
		return ((AllergenGroup)super.get(index));
	}

	protected void addItem(AllergenGroup aItem)
	{
		super.add(aItem);
	}
	
	protected void loadByHICSeqNo(long lHICSeqNo) throws FDBUnknownIDException, FDBSQLException
	{
		SQLQuery query = new SQLQuery();
		query.selectAppend("SELECT fdb_allergengroup_ii.*");
		query.fromAppend(" FROM fdb_allergengroup_ii, fdb_hicseqno_agid");
		query.whereAppend(" fdb_hicseqno_agid.hicseqno = " + lHICSeqNo);
		query.whereAppend(" fdb_allergengroup_ii.agid = fdb_hicseqno_agid.agid");
		query.orderByAppend(" ORDER BY fdb_allergengroup_ii.agid");
		loadFromQuery(query);
	}
	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		AllergenGroup aDrug = new AllergenGroup(getConnection());
		aDrug.loadFromFields(flds);
		addItem(aDrug);
	}

}
