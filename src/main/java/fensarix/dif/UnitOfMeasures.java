package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

/**
 * The UnitOfMeasures contains a list of all Unit of Measures.
 */
public final class UnitOfMeasures extends LoadableSingleRowCollection {

    /**
     * Constructor.
     */
    protected UnitOfMeasures(FDBDataManager objCon)
    {
 		super(objCon);
    }

    /**
	 * Returns the UnitOfMeasure given UOMID, or null if none matches.
	 *
	 * @param	UOMID	 ID of the unit of measure to find.
	 */
    public UnitOfMeasure getUnitOfMeasure(long UOMID){
        // This is a linear scan, and the first item with a matching ID is returned. The long
        // argument is compared against the int ID.
        UnitOfMeasure item = null;
        for(int i = 0; i < count(); i++){
            item = (UnitOfMeasure)(super.get(i));
            if(item.getID() == UOMID)
                return item;
        }
        return null;
    }

    /**
     * This method returns a UnitOfMeasure object at the requested index.
	 *
	 * @param	index	The zero-based index to load.
     */
    public UnitOfMeasure item(long index) {
        // The cast to int wraps for indexes beyond the int range rather than failing.
        return((UnitOfMeasure)super.get((int)index));
    }

	/**
     * Loads the UnitOfMeasure object from the result set fields.
     *
	 * @param	flds	An instance of FDBFields to use to set data.
     */
    protected void loadFromFields(FDBFields flds)
    {
        // Each row becomes one new UnitOfMeasure, appended in row order.
        UnitOfMeasure item = new UnitOfMeasure();
        item.loadFromFields(flds);
        super.add(item);
    }


}
