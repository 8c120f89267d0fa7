/*
 * Collection of AllergenPicklistItem objects; loadFromFields builds one item from the fields on
 * this collection's connection and appends it, and item casts an entry back by index.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class AllergenPicklistItems extends LoadableSingleRowCollection
{
	protected AllergenPicklistItems(FDBDataManager data)
	{
		super(data);
	}

	public AllergenPicklistItem item(int index)
	{
		return (AllergenPicklistItem)get(index);
	}

	void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		AllergenPicklistItem item = new AllergenPicklistItem(getConnection());
		item.loadFromFields(flds);
		add(item);
	}
}
