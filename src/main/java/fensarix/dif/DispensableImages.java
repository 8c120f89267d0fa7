/*
 * Loads the label images of one dispensable drug from fdb_dispensable_image, matched by medid.
 * loadFromDrugID builds the query and passes it to loadFromQuery, and loadFromFields turns one
 * result row into a DispensableImage and appends it to the collection.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class DispensableImages extends LoadableSingleRowCollection
{

	protected DispensableImages(FDBDataManager objCon)
	{
		super(objCon);
	}

	public DispensableImage item(int index)
	{
		return (DispensableImage) super.get(index);
	}

	protected void loadFromFields(FDBFields flds)
	{
		DispensableImage image = new DispensableImage(this.getConnection());
		image.loadFromFields(flds);
		super.add(image);
	}

	protected void loadFromDrugID(long id) throws FDBSQLException
	{
		SQLQuery query = new SQLQuery();
		query.selectAppend("select * ");
		query.fromAppend(" from fdb_dispensable_image ");
		query.whereAppend(" medid = " + id);
		// Sorting by labelerid keeps each labeler's images next to each other, with file name
		// order inside each labeler.
		query.orderByAppend(" order by labelerid, imagefilename");
		this.loadFromQuery(query);
	}

	protected void addItem(DispensableImage aItem)
	{
		super.add(aItem);
	}

}
