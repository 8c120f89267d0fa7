package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * The Subsets object contains a list of all Subset
 * objects.
 */
public final class Subsets extends LoadableSingleRowCollection {

    /**
     * Constructor.
     */
    public Subsets()
    {
    }

    /**
     * Constructor.
     */
    public Subsets(FDBDataManager objCon)
    {
        super(objCon);
    }

    /**
     * This method returns the Subset object at the requested index.
     */
    public Subset item(int index) {
        // The cast assumes every element was added by loadFromFields as a Subset.
        return (Subset) super.get(index);
    }

    /**
     * Loads the values contained in the result set fields rin.
     */
    protected void loadFromFields(FDBFields rin) throws FDBSQLException {
        // Each row becomes one new Subset, appended in row order.
        Subset aItem = new Subset(getConnection());
        aItem.loadFromFields(rin);
        super.add(aItem);
    }

}
