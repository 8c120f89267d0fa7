package fensarix.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of one query, read in full when the query runs. The cursor starts before the first
 * row; each row's FDBFields stays valid after close.
 */
public class FDBRowSet
{
    private final FDBDataManager m_connection;
    private final List m_listRows = new ArrayList();
    private int m_intPosition = -1;

    FDBRowSet(FDBDataManager connection)
    {
        m_connection = connection;
    }

    void addRow(FDBFields fields)
    {
        m_listRows.add(fields);
    }

    /** The manager that ran the query. */
    public FDBDataManager getConnection()
    {
        return m_connection;
    }

    public boolean next()
    {
        if (m_intPosition < m_listRows.size())
            m_intPosition++;
        return m_intPosition < m_listRows.size();
    }

    /** The current row, or null when the cursor is not on a row. */
    public FDBFields getFields()
    {
        return m_intPosition >= 0 && m_intPosition < m_listRows.size()
            ? (FDBFields) m_listRows.get(m_intPosition) : null;
    }

    /** True once next() has moved past the last row. */
    public boolean isAfterLast()
    {
        return m_intPosition >= m_listRows.size();
    }

    public int size()
    {
        return m_listRows.size();
    }

    public Iterator iterator()
    {
        return m_listRows.iterator();
    }

    /** The rows were read when the query ran, so there is nothing left open. */
    public void close()
    {
    }
}
