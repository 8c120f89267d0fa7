package fensarix.database;

import java.sql.SQLException;

/**
 * A database failure: a profile that cannot be opened, or a query that the database refused.
 * The message names the query by its description.
 */
public class FDBSQLException extends FDBException
{
    public FDBSQLException(String message)
    {
        super(message);
    }

    public FDBSQLException(String message, SQLException cause)
    {
        super(message + ": " + cause.getMessage());
        initCause(cause);
    }
}
