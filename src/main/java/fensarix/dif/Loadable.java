/*
 * Base for objects filled from a database query. It holds one connection, runs a query and hands
 * the row set, already on its first row, to the subclass's loadFromRS.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

abstract class Loadable
{
 /** The connection to the database */
    private FDBDataManager m_connection ;

    Loadable()
    {
        // Uses the default data manager from Info.
        this(Info.getInstance().getDefaultDataManager());
    }

    public Loadable(FDBDataManager objCon)
    {
        m_connection = objCon;
    }

    final FDBDataManager getConnection()
    {
        return m_connection;
    }

    abstract void loadFromRS(FDBRowSet rs) throws FDBSQLException;

    // Runs the query and loads from its first row; false if there was none
    final boolean loadFromQuery(SQLQuery query)
    throws FDBSQLException
    {
        boolean found = false;

        FDBRowSet rs = null;
        try
         {
            rs = m_connection.executeQuery(query);

            if (rs.next())
            {
               // Subclasses may advance rs further themselves.
               loadFromRS(rs);
                found = true;
            }
        }
        finally
         {
            // rs is still null if executeQuery threw.
            if (rs != null)
                rs.close();
        }

        return found;
    }


}
