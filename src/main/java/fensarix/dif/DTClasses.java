package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.HashMap;

/**
 * Represents a collection of DTClass objects.
 * Most functionality of this collection class
 * is inherited from its parent collection class.
 */
public final class DTClasses extends LoadableSingleRowCollection
{
	/**
	 * Standard class constructor, ties the object to the
	 * database connection passed in as a parameter.
	 */
	protected DTClasses(FDBDataManager objCon)
	{
		super(objCon);
	}

	/**
	 * retrieves an individual DTClass object.  Use the
	 * <code>DTClass.getID()</code> method to
	 * retrieve its unique identifier
	 */
	public DTClass item(int index)
	{
		return (DTClass)super.get(index);
	}

	/**
	 * Adds a DTClass to the collection.
	 * @param aItem DTClass to add
	 */
	protected void addItem(DTClass aItem)
	{
		super.add(aItem);
	}

	/**
	 * Loads a collection of DTClass objects containing
	 * the Drug ID passed in as one member of that DTClass.
	 * This method does not perform screening for duplicate
	 * therapy, but only returns a list of DTClass objects
	 * containing the Drug ID passed in as a parameter.
	 * @param loadCustomCategories boolean value indicating whether the DTClass objects
	 * 	retrieved should retrieve their child custom category values from the
	 * 	database at load time. If this is set to true, custom category
	 * 	values of the given category will be loaded as children of each
	 * 	DTClass in this collection.
	 */
	protected void loadByDrugID(String drugID, boolean loadCustomCategories, String category)
		throws FDBSQLException
	{
		SQLQuery query;

		query = new SQLQuery();
        query.setDescription("DTClasses.loadByDrugID");

		// Every class that has a link row for the drug is loaded, ordered by dtcid.
		query.selectAppend("fdb_duplicatetherapy.*");
		query.fromAppend("fdb_duplicatetherapy");
		query.fromAppend("fdb_dtdruglink");

		query.whereAppend("fdb_duplicatetherapy.dtcid = fdb_dtdruglink.dtcid");
		query.whereBind("fdb_dtdruglink.drugid", "=", drugID);

		query.orderByAppend("fdb_duplicatetherapy.dtcid");

		loadFromQuery(query);

		// Runs after the classes are in the list, because the custom values are attached to items
		// already loaded.
		if (loadCustomCategories)
			loadCustomCategories(drugID, category);
	}

	/**
	 * Loads custom category values for each class
	 * found in the collection.
	 */
	private void loadCustomCategories(String id, String category)
		throws FDBSQLException
	{
		// One query fetches custom values for all of the drug's classes instead of one query per
		// class.
		SQLQuery query;
		String DTClassID, lastDTClassID;
		FDBRowSet rs;
		DTClassCustomValues currentValues;
		DTClassCustomValue aValue;
		HashMap allClasses;
		DTClass item;
		int i;

		query = new SQLQuery();
        query.setDescription("DTClasses.loadCustomCategories");

		query.selectAppend("fdb_custom_dtcat.*");

		query.fromAppend("fdb_dtdruglink");
		query.fromAppend("fdb_custom_dtcat");

		query.whereBind("fdb_dtdruglink.drugid", "=", id);
		query.whereAppend("fdb_dtdruglink.dtcid = fdb_custom_dtcat.dtcid");

		if (!StringUtil.isEmpty(category))
			query.whereBind("fdb_custom_dtcat.category", "=", category);

		// Ordering by dtcid keeps each class's rows together. The grouping below depends on this:
		// a class ID that came back later would start a new collection in the map and drop the
		// rows already collected for it.
		query.orderByAppend("fdb_custom_dtcat.dtcid, fdb_custom_dtcat.category");

		DTClassID = "";
		lastDTClassID = "";
		rs = null;
		currentValues = null;
		allClasses = new HashMap();

		try
		{
			// The row set is closed in finally even if reading a row throws.
			rs = getConnection().executeQuery(query);

			while (rs.next())
			{
				DTClassID = rs.getFields().getString("dtcid");

				if (!(DTClassID.equals(lastDTClassID)))
				{
					// Rows are ordered by class, so a new class ID starts
					// a new CustomValues collection keyed by that ID.
					currentValues = new DTClassCustomValues(getConnection());
					lastDTClassID = DTClassID;
					allClasses.put(DTClassID, currentValues);
				}

				// Add a new custom allowance to the current DTClass's
				// collection of CustomValues.
				aValue = new DTClassCustomValue(getConnection());
				aValue.loadFromFields(rs.getFields());
				currentValues.add(aValue);
			}
		} finally
		{
			if (rs != null)
				rs.close();
		}

		// Finally, add all custom results to their appropriate classes
		for (i = 0; i < m_listItems.size(); i++)
		{
			item = (DTClass)m_listItems.get(i);
			// IDs are matched as text, so the long ID must format the same as the dtcid column
			// string, for example 123 and "123". Classes with no custom rows keep the empty
			// collection from clear().
			if (allClasses.containsKey(item.getID() + ""))
				item.setCustomValues((DTClassCustomValues)(allClasses.get(item.getID() + "")));
		}
	}

	/**
	 * @see LoadableSingleRowCollection#loadFromFields
	 */
	protected void loadFromFields(FDBFields flds)
		throws FDBSQLException
	{
		DTClass aDrug;

		aDrug = new DTClass(getConnection());
		aDrug.loadFromFields(flds);

		addItem(aDrug);
	}
}
