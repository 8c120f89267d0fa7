package fensarix.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * A JDBC connection opened from a named profile (see XMLUtilities), through which every query of
 * the library runs.
 */
public class FDBDataManager
{
    private static final Map m_mapInstances = new HashMap();

    private final Connection m_connection;
    private final boolean m_blnDebugging;

    protected FDBDataManager(String profile) throws FDBSQLException
    {
        Properties settings = XMLUtilities.getProfile(profile);
        m_blnDebugging = Boolean.valueOf(settings.getProperty("debug")).booleanValue();
        try
        {
            if (settings.getProperty("driver").length() > 0)
                Class.forName(settings.getProperty("driver"));
            m_connection = DriverManager.getConnection(settings.getProperty("url"),
                settings.getProperty("user"), settings.getProperty("password"));
        }
        catch (ClassNotFoundException e)
        {
            throw new FDBSQLException("Profile \"" + profile + "\": JDBC driver "
                + settings.getProperty("driver") + " not found.");
        }
        catch (SQLException e)
        {
            throw new FDBSQLException("Profile \"" + profile + "\" cannot connect", e);
        }
    }

    /**
     * The one manager shared by every caller of this profile. A profile that cannot be opened
     * throws IllegalStateException, with the FDBSQLException as its cause.
     */
    public static synchronized FDBDataManager getInstanceUsingProfile(String profile)
    {
        FDBDataManager manager = (FDBDataManager) m_mapInstances.get(profile);
        if (manager == null)
        {
            try
            {
                manager = new FDBDataManager(profile);
            }
            catch (FDBSQLException e)
            {
                throw new IllegalStateException(e.getMessage(), e);
            }
            m_mapInstances.put(profile, manager);
        }
        return manager;
    }

    /** True when the profile's debug flag is set. */
    public boolean isDebugging()
    {
        return m_blnDebugging;
    }

    public synchronized FDBRowSet executeQuery(FDBSQLQuery query) throws FDBSQLException
    {
        String strSQL = query.getSQL();
        if (m_blnDebugging)
            System.out.println(query.getDescription() + ": " + query);
        FDBRowSet rowSet = new FDBRowSet(this);
        try (PreparedStatement statement = m_connection.prepareStatement(strSQL))
        {
            List binds = query.getBinds();
            for (int i = 0; i < binds.size(); i++)
                statement.setObject(i + 1, binds.get(i));
            try (ResultSet rs = statement.executeQuery())
            {
                ResultSetMetaData meta = rs.getMetaData();
                while (rs.next())
                {
                    Map values = new HashMap();
                    for (int col = 1; col <= meta.getColumnCount(); col++)
                    {
                        // With two columns of one name, the first one counts, as in JDBC.
                        String strName = meta.getColumnLabel(col).toLowerCase();
                        if (!values.containsKey(strName))
                            values.put(strName, rs.getObject(col));
                    }
                    rowSet.addRow(new FDBFields(rowSet, values));
                }
            }
        }
        catch (SQLException e)
        {
            throw new FDBSQLException("Query \"" + query.getDescription() + "\" failed (" + query + ")", e);
        }
        return rowSet;
    }

    /** The first row of the result, or null when there is none. */
    public FDBFields executeOneRowQuery(FDBSQLQuery query) throws FDBSQLException
    {
        FDBRowSet rowSet = executeQuery(query);
        return rowSet.next() ? rowSet.getFields() : null;
    }
}
