package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/** 
 * Maintains a collection of classifications, usually the children of a classification
 * or the classifications of an ingredient.  The items in this collection and the
 * categories they belong to are customizable, so these names and the
 * names of their category must never be hardcoded, always retrieved at run-time.
 */
public final class CustomClassifications extends LoadableSingleRowCollection
{


		/**
		  *Constructor for package access only
		  *@param objCon Database connection
		  */
		protected CustomClassifications (FDBDataManager objCon)
		{
			super(objCon);
		}
		/**
		  *Gets item at given ordinal
		  *@param index Ordinal of the item to retrieve
		  *@return CustomClassification object at <code>index</code>
		  */
		public CustomClassification item (int index)
		{
			// The cast holds because loadFromFields only ever adds CustomClassification objects.
			return (CustomClassification)super.get(index);
		}
		protected void loadFromFields (FDBFields flds) throws FDBSQLException 
		{
			// Each row becomes its own item on the same connection, so its getChildren and
			// getParent can run further queries.
			CustomClassification objItem = new CustomClassification(getConnection());
			objItem.loadFromFields(flds);
			super.add(objItem);
		}
		
		/**
		 * Method to load the custom classifications for a Drug concept ID.
		 * This method can be used to get the Custom classifications that an ingredient is associated with.
		 * Can optionally specify a category to narrow down the result set.
		 * @throws FDBSQLException If FDB database errors occur.
		 */
		protected void loadByDrugID(String drugID, FDBConceptDrugType drugType, String category) throws FDBSQLException
		{
			SQLQuery query = new SQLQuery();
			query.setDescription("CustomClassifications.loadByDrugID");
			// DISTINCT stops a classification reached through more than one link row from being
			// listed twice.
			query.setDistinct(true);
			query.selectAppend("fdb_custom_class.*");
			query.fromAppend("fdb_custom_class_drugconcept");
			query.fromAppend("fdb_custom_class");
			// drugID must be an integer string. new Integer throws NumberFormatException on null,
			// empty or non-numeric text.
			query.whereBind("fdb_custom_class_drugconcept.conceptid", "=", new Integer(drugID));
			query.whereBind("fdb_custom_class_drugconcept.concepttype", "=", drugType.toInt());
			// The join matches on both classid and category, since a class is identified by the
			// two together.
			query.whereAppend("fdb_custom_class_drugconcept.classid = fdb_custom_class.classid");
			query.whereAppend("fdb_custom_class_drugconcept.category = fdb_custom_class.category");
			// A null or empty category returns classifications from every category.
			if (!StringUtil.isEmpty(category))
				query.whereBind("fdb_custom_class.category", "=", category);
				
			query.orderByAppend("fdb_custom_class.classid, fdb_custom_class.category");
			
			loadFromQuery(query);
		}
}
