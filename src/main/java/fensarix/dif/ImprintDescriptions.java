/*
 * Wraps a list of ImprintDescription objects built from a database row set. loadFromRS appends one
 * description per pass until the row set is past its last row, and the loop itself never advances
 * the cursor.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

public final class ImprintDescriptions extends LoadableSingleRowCollection
{
    protected ImprintDescriptions(FDBDataManager objCon)
    {
        super(objCon);
    }

    public ImprintDescription item(int index)
    {
        return (ImprintDescription)super.get(index);
    }

    protected void loadFromFields(FDBFields flds)
    {
    }

    protected void loadFromRS(FDBRowSet rs) throws FDBSQLException
    {
        while (!rs.isAfterLast())
        {
            ImprintDescription idesc = new ImprintDescription(this.getConnection());
            idesc.loadFromRS(rs);
            super.add(idesc);
        }
    }
}
