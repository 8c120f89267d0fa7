package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Collection of DispensableLabeler objects (drug labels).
 * 
 * @see DispensableDrug#getLabelers()
 */
public final class DispensableLabelers extends LoadableSingleRowCollection
{

	protected DispensableLabelers(FDBDataManager objCon)
	{
		super(objCon);
	}

	/**
	 * Get the DispensableLabeler object at a specified ordinal position in the
	 * collection.
	 * 
	 * @param index
	 *            The ordinal position of the object to return.
	 * @return DispensableLabeler object
	 */
	public DispensableLabeler item(int index)
	{
		DispensableLabeler retObj = (DispensableLabeler) super.get(index);
		return retObj;
	}

	/**
	 * The join to fdb_labeler leaves out labelers with no matching row there. Images are queried
	 * once for the whole drug and then split by labeler ID. When hasImages is false, an empty
	 * collection is still passed, so every labeler ends up with an empty images collection.
	 */
	protected void loadByDrugID(long drugID, boolean hasImages) throws FDBSQLException
	{
		SQLQuery query = new SQLQuery();
		//select
		query.selectAppend("SELECT " + DispensableLabeler.selectFields);
		//from
		query.fromAppend(" FROM fdb_dispensable_labeler, fdb_labeler ");
		//where
		query.whereAppend("  fdb_dispensable_labeler.medid = " + drugID + " ");
		query.whereAppend("  fdb_dispensable_labeler.labelerid = fdb_labeler.labelerid ");
		query.orderByAppend(" ORDER by fdb_dispensable_labeler.labelerid ");

		this.loadFromQuery(query);

		DispensableImages images = new DispensableImages(this.getConnection());
		if (hasImages)
		{
			images.loadFromDrugID(drugID);
		}

		this.loadImages(images);
	}

	/**
	 * Each labeler picks out only the images whose labeler ID equals its own.
	 */
	protected void loadImages(DispensableImages images)
	{
		for (int i = 0; i < this.count(); i++)
		{
			DispensableLabeler labeler = this.item(i);
			labeler.loadImagesFromImages(images);
		}
	}

	protected void loadFromFields(FDBFields flds)
	{
		DispensableLabeler aLabeler = new DispensableLabeler(this.getConnection());
		aLabeler.loadFromFields(flds);
		super.add(aLabeler);
	}

}
