package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

import java.util.ArrayList;

public final class SubsetItemValues extends LoadableMultiRow {

    private String id;
    private ArrayList values;

    /**
     * Constructor.
     */
    protected SubsetItemValues(FDBDataManager objCon, String id)
    {
        super(objCon);
        this.id = id;
        values = new ArrayList();
    }

    /**
     * A row belongs here only while its conceptidstring equals the id given to the constructor. A
     * null conceptidstring throws NullPointerException.
     */
    protected boolean isForThisObject(FDBFields flds) {
        return(flds.getString("conceptidstring").equals(id));
    }

    /**
     * Returns the value at the requested index.
     */
    public SubsetItemValue item(int index) {
        return((SubsetItemValue)values.get(index));
    }

    /**
     * Returns the number of custom attributes in this object.
     */
    public int count() {
        // count and size always return the same number.
        return(size());
    }

    /**
     * Returns the number of custom attributes in this object.
     */
    public int size() {
        return(values.size());
    }

    /**
     * Loads the values contained in the result set fields in flds.
     * This method is called by the parent when the collection is initialized.
     */
    protected void loadFromFields(FDBFields flds) {
        SubsetItemValue value = new SubsetItemValue(getConnection());
        value.loadFromFields(flds);
        // Values are appended in the order the rows arrive, so item(0) is the first row read.
        values.add(value);
    }

}
