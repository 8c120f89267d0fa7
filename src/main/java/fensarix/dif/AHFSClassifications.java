/*
 * Holds an ordered list of AHFSClassification items, filled by one of two queries: the classes
 * linked to a drug concept, or the direct children of a parent class. Both go through the
 * inherited loadFromQuery, and loadFromFields builds each item on this collection's connection and
 * appends it.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class AHFSClassifications extends LoadableSingleRowCollection
{

	protected AHFSClassifications(FDBDataManager objCon)
	{
		super(objCon);
	}

	public AHFSClassification item(int index)
	{
		return ((AHFSClassification)super.get(index));
	}
	
	protected void addItem(AHFSClassification aItem)
	{
		super.add(aItem);
	}
		
	protected void loadByDrug(String drugConceptID, FDBConceptDrugType conceptLevel) throws FDBSQLException, FDBUnknownIDException
	{
		SQLQuery query = new SQLQuery();
		// The join runs through the drug-concept link table, so distinct keeps identical class
		// rows from repeating; results follow the link's relativeorder, which each item stores.
		query.setDistinct(true);
		query.selectAppend("fdb_class_ahfs.*, fdb_ahfsclass_drugconcept.relativeorder");
		query.fromAppend("fdb_ahfsclass_drugconcept");
		query.fromAppend("fdb_class_ahfs");
		// The concept id string is turned into an Integer here, so a non-numeric id throws
		// NumberFormatException before any query runs.
		query.whereBind("fdb_ahfsclass_drugconcept.conceptid", "=", new Integer(drugConceptID));
		query.whereBind("fdb_ahfsclass_drugconcept.concepttype", "=", conceptLevel.toInt());
		query.whereAppend("fdb_ahfsclass_drugconcept.ahfsclassid = fdb_class_ahfs.ahfsclassid");
		query.orderByAppend("fdb_ahfsclass_drugconcept.relativeorder");
		query.setDescription("AHFSClassifications.loadByDrug");
		
		this.loadFromQuery(query);	
	}
	protected void loadByParentID (String pid) throws FDBSQLException
	{
		SQLQuery aQuery = new SQLQuery();
		aQuery.selectAppend("*");
		aQuery.fromAppend("fdb_class_ahfs");
		aQuery.whereBind("parentid", "=", pid);
		aQuery.orderByAppend("fdb_class_ahfs.ahfsclassid ");
		aQuery.setDescription("AHFSClassifications.loadByParentID");
		
		this.loadFromQuery(aQuery);
	}
	
	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		AHFSClassification aItem = new AHFSClassification(getConnection());
		aItem.loadFromFields(flds);
		super.add(aItem);
	}
}
