package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

public final class TPNIngredients extends LoadableSingleRowCollection {

    /**
     * Constructor.
     */
    protected TPNIngredients(FDBDataManager objCon)
    {
        super(objCon);
    }

    /**
     * This method returns a component at the requested index.
     */
    public TPNIngredient item(int index) {
        return((TPNIngredient)super.get(index));
    }
 
    /**
     * Loads the values contained in the result set fields in flds.
     * This method is called by the parent when the collection is initialized.
     */
    protected void loadFromFields(FDBFields flds) {
        TPNIngredient objItem = new TPNIngredient(getConnection());
        objItem.loadFromFields(flds);
        // Each row adds one ingredient in row order, so index order follows the query's seqno
        // order.
        addItem(objItem);
    }

    /**
     * Add a new ingredient to the collection.
     */
    protected void addItem(TPNIngredient aTPNIngredient) {
        super.add(aTPNIngredient);
    }

}
