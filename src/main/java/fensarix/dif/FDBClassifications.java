/*
 * Holds FDBClassification rows selected from fdb_class_fdb, either those linked to one drug
 * concept or those under one parent ID, ordered by fdbclassid. Each loader builds an SQLQuery and
 * passes it to loadFromQuery. loadFromFields turns one row of fields into an FDBClassification
 * that shares this collection's connection, then adds it.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * A collection of FDBClassification objects
 */
public final class FDBClassifications extends LoadableSingleRowCollection
{

	protected FDBClassifications(FDBDataManager objCon )
    {
        super(objCon);
    }

	public FDBClassification item(int index)
	{
		return (FDBClassification)super.get(index);
	}

	protected void addItem(FDBClassification aItem)
	{
		super.add(aItem);
	}

    protected void loadByDrug(String strDrugID,
		FDBConceptDrugType fdbConceptDrugType)
            throws FDBSQLException, FDBUnknownIDException
    {
        SQLQuery query = new SQLQuery();
		// DISTINCT keeps a class listed once even if the link table holds several rows joining it
		// to the same concept.
		query.selectAppend("select distinct fdb_class_fdb.*");
		query.fromAppend(" from fdb_fdbclass_drugconcept, "+
						 "fdb_class_fdb");
		// The concept ID is bound as a parameter, while the concept type's integer is written
		// straight into the SQL text.
		query.whereBind("fdb_fdbclass_drugconcept.conceptid", "=", strDrugID);
		query.whereAppend(" fdb_fdbclass_drugconcept.concepttype = "+
						  fdbConceptDrugType.toInt());
		query.whereAppend(" fdb_fdbclass_drugconcept.fdbclassid = "+
						  "fdb_class_fdb.fdbclassid");
		query.orderByAppend(" order by fdb_class_fdb.fdbclassid");
		loadFromQuery(query);
	}

	protected void loadByParentID(long pid) throws FDBSQLException
	{
		SQLQuery query = new SQLQuery();
		query.selectAppend("SELECT *");
		query.fromAppend(" FROM fdb_class_fdb ");
		query.whereAppend(" parentid = " + pid);
		query.orderByAppend(" ORDER BY fdb_class_fdb.fdbclassid");
		loadFromQuery(query);
	}

	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		FDBClassification aItem = new FDBClassification(getConnection());
		aItem.loadFromFields(flds);
		addItem(aItem);
	}
}
