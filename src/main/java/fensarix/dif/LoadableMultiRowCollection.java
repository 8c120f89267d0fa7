package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

/**
 * Intermediate class designed to represent loadable objects
 * that load as a series of rows
 * Each row is translated into its own object and joined all together in an object
 */
abstract class LoadableMultiRowCollection extends LoadableCollection
{
    protected LoadableMultiRowCollection(FDBDataManager data)
    {
        super(data);
    }

    protected LoadableMultiRowCollection()
    {}

    abstract Loadable getNewLoadableObject();

    /**
     * Each object consumes its own rows and leaves the cursor on the next object's first row. The
     * loop ends once the cursor is past the last row. Requires the cursor to start on a valid row.
     */
    protected void loadFromRS(FDBRowSet rs)
    throws FDBSQLException
    {
        do
        {
            Loadable result = getNewLoadableObject();
            result.loadFromRS(rs);
            add(result);
        }
        while(!rs.isAfterLast());
    }

}
