package fensarix.database;

/**
 * Base of the checked exceptions raised by the data-access layer and the drug library.
 * Subclasses pass a code for the kind of failure (3 unknown ID, 5 non-unique ID, 10 not available).
 */
public class FDBException extends Exception
{
    protected FDBException(String message)
    {
        super(message);
    }

    protected FDBException(int code, String message)
    {
        super(message);
    }
}
