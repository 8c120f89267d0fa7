package fensarix.dif;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * The in-memory H2 database of the test profile (src/test/resources/fensarix-profiles.xml), built
 * from the shipped schema. Each test starts from empty tables and inserts the rows it needs.
 */
final class TestDatabase
{
    private static final String URL = "jdbc:h2:mem:fdb;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:fdb-schema.sql'";
    private static Connection connection;

    private TestDatabase()
    {
    }

    /**
     * Empties every table, inserts language 1 (English, column 1), and opens a new connection
     * through the default profile, which no-connection constructors then use as well.
     */
    static ConnectionSettings open(String... rows) throws Exception
    {
        Statement st = jdbc().createStatement();
        List tables = new ArrayList();
        ResultSet rs = st.executeQuery("SELECT table_name FROM information_schema.tables WHERE table_schema = 'PUBLIC'");
        while (rs.next())
            tables.add(rs.getString(1));
        for (int i = 0; i < tables.size(); i++)
            st.execute("TRUNCATE TABLE " + tables.get(i));
        st.execute("INSERT INTO fdb_language (languageid, abbrev, baselangid, description, regionaldescription, columnindex)"
            + " VALUES (1, 'EN', 1, 'English', 'English', 1)");
        execute(rows);
        ConnectionSettings cs = ConnectionSettings.getDefaultConnectionSettings();
        Info.getInstance().setDefaultDataManager(cs);
        return cs;
    }

    /** Runs SQL statements (inserts) against the test database. */
    static void execute(String... statements) throws SQLException
    {
        Statement st = jdbc().createStatement();
        for (int i = 0; i < statements.length; i++)
            st.execute(statements[i]);
    }

    private static Connection jdbc() throws SQLException
    {
        if (connection == null)
            connection = DriverManager.getConnection(URL, "sa", "");
        return connection;
    }
}
