package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

public final class SubsetItems extends LoadableSingleRowCollection {

    /**
     * Constructor.
     */
    protected SubsetItems(FDBDataManager objCon)
    {
        super(objCon);
    }

    /**
     * Does nothing; the items are loaded by loadFromRS.
     */
    protected void loadFromFields(FDBFields flds) {
    }

    /**
     * Loads the values contained in the result set rset.
     * This method is called by the parent when the collection is initialized.
     */
    protected void loadFromRS(FDBRowSet rset) throws FDBSQLException {
        FDBFields flds = null;
        String keyField = "";

        // The loop stops only once rset is past its last row, so each SubsetItem.loadFromRS call
        // must leave the cursor further along.
        do {
            flds = rset.getFields();
            keyField = flds.getString("conceptidstring");
            SubsetItem obj = new SubsetItem(getConnection());
            obj.loadFromRS(rset);
            // Items are keyed by drug concept ID, not by subset ID.
            addNamed(keyField, obj);
        } while(!rset.isAfterLast());
    }


}
