package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

/**
 * Contains a collection of custom values associated with
 * a single DTClass.
 */
public final class DTClassCustomValues extends LoadableSingleRowCollection
{
	/**
	 * Constructor for this object, tied to the database
	 * connection passed in.
	 */
	protected DTClassCustomValues(FDBDataManager con)
	{
		super(con);
	}

	/**
	 * Retrieves an individual DTClassCustomValue object. Use the
	 * <code>DTClassCustomValue.getCategory()</code> method to
	 * retrieve its category code.
	 */
	public DTClassCustomValue item(int index)
	{
		// The cast holds because loadFromFields adds only DTClassCustomValue objects.
		return (DTClassCustomValue)super.get(index);
	}

	/**
	 * @see LoadableSingleRow#loadFromFields
	 */
	protected void loadFromFields(FDBFields flds)
	{
		// Called once per result row; each row becomes a new child value that shares this
		// collection's connection.
		DTClassCustomValue custom;

		custom = new DTClassCustomValue(getConnection());

		custom.loadFromFields(flds);

		add(custom);
	}

	/**
	 * Returns the total number of DTClassCustomValue objects
	 * contained in this collection.
	 */
	public int size()
	{
		// Same value as count().
		return super.count();
	}
}
