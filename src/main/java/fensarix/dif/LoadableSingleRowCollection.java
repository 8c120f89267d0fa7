package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

/**
 * Intermediate class designed to represent loadable objects
 * that load as a series of fields
 */
abstract class LoadableSingleRowCollection extends LoadableCollection
{
    protected LoadableSingleRowCollection()
    {}

    protected LoadableSingleRowCollection(FDBDataManager objCon)
    {
        super(objCon);
    }

    abstract void loadFromFields(FDBFields flds)
    throws FDBSQLException;

    // Creates and loads a bunch of new Loadable objects
    // into an ArrayList
    protected void loadFromRS(FDBRowSet rs)
    throws FDBSQLException
    {
        do
        {
            loadFromFields(rs.getFields());
        }
        while(rs.next());
    }
}
