/*
 * Collects ImprintShape objects, one per row passed to loadFromFields, each sharing this
 * collection's connection.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class ImprintShapes extends LoadableSingleRowCollection
{
    protected ImprintShapes(FDBDataManager objCon)
    {
        super(objCon);
    }

    public ImprintShape item(int index)
    {
        return (ImprintShape)super.get(index);
    }

    /**
     * Called once per row; the new shape is appended after any already held.
     */
    protected void loadFromFields(FDBFields flds) throws FDBSQLException
    {
        ImprintShape aItem = new ImprintShape(this.getConnection());
        aItem.loadFromFields(flds);
        super.add(aItem);
    }

}
