package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Represents a collection of {@link
 * DrugImage} objects.  This collection is used to store
 * the images associated with a drug.
 */
public final class DrugImages extends LoadableSingleRowCollection {

	/**
	 * Creates a new (empty) collection populated via the specified data manager.
	 */
	protected DrugImages(FDBDataManager objCon) {
		super(objCon);
	}

	/**
	 * Returns the indicated image in the collection.
	 */
	public DrugImage item(int index) {
		return (DrugImage) super.get(index);
	}

	/**
	 * Adds the specified object to the collection.
	 */
	protected void addItem(DrugImage aItem) {
		super.add(aItem);
	}

	protected void loadFromFields(FDBFields flds) {
		// Each row becomes its own DrugImage on this collection's connection.
		DrugImage aImage = new DrugImage(getConnection());
		aImage.loadFromFields(flds);
		addItem(aImage);
	}

	/**
	 * Loads all of the images associated with the drug.<p>
	 * Inserts information describing the specified drug's
	 * image(s) into the collection, newest start date first.
	 */
	protected void loadImages(String packagedDrugID) throws FDBSQLException {

		SQLQuery query = new SQLQuery();
		query.selectAppend("*");
		query.fromAppend("fdb_image");
		// The ID is bound as a string against pmid.
		query.whereBind("fdb_image.pmid", "=", packagedDrugID);
		// Newest start date first, so item(0) is the image that started most recently.
		query.orderByAppend("startdate desc");
		loadFromQuery(query);
	}
}
