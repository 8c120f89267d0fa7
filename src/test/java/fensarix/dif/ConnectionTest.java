/*
 * Checks how a ConnectionSettings is opened and what it reads from the database. This covers
 * opening by profile name and the errors for a bad profile, the shared default data manager used
 * by objects built without settings, flags from fdb_settings, status from fdb_version, ad hoc
 * one-row queries, and languages. Each test opens its own connection through TestDatabase.open
 * with the rows it needs.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/** Connecting by profile, database settings, status, one-row queries and languages. */
class ConnectionTest
{
    @Test
    void connectsByProfileAndListsProfiles() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open();
        // getConnection hands back the settings object itself.
        assertSame(cs, cs.getConnection());
        ArrayList names = ConnectionSettings.getAvailableProfileNames();
        assertTrue(names.contains(Info.DEFAULT_PROFILE));

        // A profile name that does not exist and a profile whose driver class cannot be loaded
        // both raise FDBSQLException, with the offending name or class in the message.
        FDBSQLException unknown = assertThrows(FDBSQLException.class, () -> new ConnectionSettings("noSuchProfile"));
        assertTrue(unknown.getMessage().contains("noSuchProfile"));
        FDBSQLException noDriver = assertThrows(FDBSQLException.class, () -> new ConnectionSettings("missingDriver"));
        assertTrue(noDriver.getMessage().contains("org.example.NoSuchDriver"));
    }

    @Test
    void objectsWithoutConnectionUseTheSharedDefaultManager() throws Exception
    {
        TestDatabase.open();
        // Clearing the default manager makes the next get supply one, and the assertSame shows
        // later calls return that same instance; a Navigation built without settings then reads
        // languages through it.
        Info.getInstance().setDefaultDataManager(null);
        FDBDataManager first = Info.getInstance().getDefaultDataManager();
        assertSame(first, Info.getInstance().getDefaultDataManager());
        assertEquals("English", new Navigation().languagesLoad(false).item(0).getDescription());
    }

    @Test
    void readsDatabaseSettings() throws Exception
    {
        // Setting names match regardless of case: 'NameBasedEnabled' here is honoured just as
        // 'NAMEBASEDENABLED' is in DrugConceptTest. 'Y' counts as on, and a setting with no row,
        // such as the tall-man one, reads as off.
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('NameBasedEnabled', '1')",
            "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('RXOTCFILTERENABLED', '0')",
            "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('USE30USERTABLES', 'Y')");
        assertTrue(cs.isNameBasedConcept());
        assertFalse(cs.isRxOTCFilterEnabled());
        assertTrue(GlobalObjectManager.use30CustomDDIMInteraction(cs));
        assertFalse(GlobalObjectManager.useTallManForDescriptions(cs));
    }

    @Test
    void readsDatabaseStatus() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_version (buildversion, versioncomment, dbversion, frequency, issuedate, dbtype) VALUES ('4.1', 'weekly build', '20261201', 'W', '2026-12-01', 'FULL')");
        FWStatus status = new Navigation(cs).getStatus();
        assertEquals("2026-12-01", status.getDatabaseIssueDate());
        assertEquals("4.1", status.getDatabaseBuildVersion());
        assertEquals("20261201", status.getDatabaseDataVersion());
    }

    @Test
    void runsAnAdHocOneRowQuery() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open("INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('A', NULL)");
        // Column names are looked up without regard to case, a SQL NULL reads as an empty string
        // unless a default is passed, and an unknown column raises IllegalArgumentException.
        FDBFields flds = cs.executeOneRowQuery("select settingname, settingvalue from fdb_settings", "settings");
        assertEquals("A", flds.getString("SETTINGNAME"));
        assertEquals("", flds.getString("settingvalue"));
        assertEquals("x", flds.getString("settingvalue", "x"));
        assertThrows(IllegalArgumentException.class, () -> flds.getString("nosuchcolumn"));
        // A query matching no row yields null rather than an exception, while a failing statement
        // is wrapped in FDBSQLException whose message carries the label passed as the second
        // argument.
        assertNull(cs.executeOneRowQuery("select * from fdb_settings where settingname = 'B'", "none"));

        FDBSQLException bad = assertThrows(FDBSQLException.class, () -> cs.executeOneRowQuery("select * from fdb_nosuchtable", "bad table"));
        assertTrue(bad.getMessage().contains("bad table"));
    }

    @Test
    void loadsLanguages() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_language (languageid, abbrev, baselangid, description, regionaldescription, columnindex) VALUES (2, 'ES', 2, 'Spanish', 'Espanol', 0)");
        // getLanguages lists only English, whose included-in-build flag is set; the Spanish row
        // inserted here appears only through languagesLoad(false), which also returns its regional
        // description.
        Languages all = cs.getLanguages();
        assertEquals(1, all.count());
        assertEquals("EN", all.getItemByID(1).getAbbrev());
        assertTrue(all.getItemByID(1).getIncludedInBuild());

        Languages withUnbuilt = new Navigation(cs).languagesLoad(false);
        assertEquals(2, withUnbuilt.count());
        assertEquals("Espanol", withUnbuilt.getItemByID(2).getRegionalDescription());
    }
}
