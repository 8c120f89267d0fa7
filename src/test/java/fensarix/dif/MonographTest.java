/*
 * Exercises Monograph loading. Monograph lines are grouped into sections, a title and formatted
 * text with a disclaimer in front, and the source rules choose between custom and standard rows.
 * Later tests start from drug objects, such as packaged and routed generic drugs or manufactured
 * and regional packaged drugs, which look up linked monograph IDs and load each one. The line
 * helper builds every monograph-line insert, so all fixtures share its column order and language
 * ID 1.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Monographs by ID and type, patient-education and external monographs of a drug. */
class MonographTest
{
    /**
     * Formatted text joins its lines with the platform separator, so the expected strings are
     * built with it.
     */
    private static final String NL = System.getProperty("line.separator");

    /** One monograph line: table, ID, version, section, format code, text, sequence. */
    static String line(String table, int id, String version, String section, String format, String text, int seq)
    {
        // Language ID is fixed at 1. Text and codes are spliced inside single quotes, so callers
        // pass values without quotes.
        return "INSERT INTO " + table + " (monographid, versioncode, languageid, sectioncode, formatcode, linetext, sequencenumber)"
            + " VALUES (" + id + ", '" + version + "', 1, '" + section + "', '" + format + "', '" + text + "', " + seq + ")";
    }

    @Test
    void loadsMonographWithDisclaimerSectionsAndText() throws Exception
    {
        // Two title lines use formats '1' and '3', and section W has two lines, the second
        // starting with a space. The disclaimer row has category 'DDIM'.
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_disclaimer (versioncode, languageid, categorycode, sectioncode, formatcode, linetext, sequencenumber) VALUES ('FDB-P', 1, 'DDIM', 'D', '1', 'Disclaimer.', 1)",
            line("fdb_monograph_ddim", 7, "FDB-P", "T", "1", "Warfarin", 1),
            line("fdb_monograph_ddim", 7, "FDB-P", "T", "3", "Aspirin", 2),
            line("fdb_monograph_ddim", 7, "FDB-P", "W", "2", "Bleeding risk.", 3),
            line("fdb_monograph_ddim", 7, "FDB-P", "W", "3", " Monitor.", 4));
        Monograph mono = new Monograph(cs);
        // The request names version "FDB-PE", while the rows carry "FDB-P"; the loaded monograph
        // reports "FDB-P".
        mono.load(FDBMonographType.fdbMTDDIM, "FDB-PE", 7, FDBMonographSource.fdbMSFDBOnly);

        assertEquals(7, mono.getID());
        assertEquals("FDB-P", mono.getVersion());
        // getTitle joins the two T lines with a space.
        assertEquals("Warfarin Aspirin", mono.getTitle());
        assertSame(FDBMonographSourceType.fdbMSTFDB, mono.getMonographSourceType());
        // There are three sections: the disclaimer, then T, then W.
        assertEquals(3, mono.getSections().count());
        assertEquals("Disclaimer.", mono.getSections().item(0).getLines().item(0).getLineText());
        assertEquals(2, mono.getSections().getItemBySectionID("W").getLines().count());
        // Each section starts on a new line, with a blank line between sections. The title lines
        // are joined with no space ("WarfarinAspirin"), and the W lines are joined as stored, so
        // the space before "Monitor." comes from the text itself.
        assertEquals(NL + "Disclaimer." + NL + NL + "WarfarinAspirin" + NL + NL + "Bleeding risk. Monitor.",
            mono.getFormattedText(FDBMonographFormat.fdbMFPlainText));
        // In HTML each section opens with a <p> tag in place of the plain line break.
        assertTrue(mono.getFormattedText(FDBMonographFormat.fdbMFHTML).startsWith(NL + "<p>Disclaimer." + NL + "<p>"));
    }

    @Test
    void customMonographComesFirstAndFallsBackToTheDefaultFDBVersion() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_custom_monograph (monographid, versioncode, languageid, categorycode, sectioncode, formatcode, linetext, sequencenumber) VALUES (5, 'CUST', 1, 'PEM', 'T', '1', 'Own leaflet', 1)",
            "INSERT INTO fdb_custom_monograph (monographid, versioncode, languageid, categorycode, sectioncode, formatcode, linetext, sequencenumber) VALUES (7, 'CUST', 1, 'PEM', 'T', '1', 'Wrong category', 1)",
            line("fdb_monograph_ddim", 7, "FDB-P", "T", "1", "Warfarin", 1));
        Monograph custom = new Monograph(cs);
        // The custom row of monograph 5 has category 'PEM' and the requested type is PEM, so the
        // custom source is used.
        custom.intlLoad(5, "CUST", 1, FDBMonographType.fdbMTPEM, FDBMonographSource.fdbMSCustomWithFDBDefault);
        assertSame(FDBMonographSourceType.fdbMSTCustom, custom.getMonographSourceType());
        assertEquals("Own leaflet", custom.getTitle());
        assertEquals(1, custom.getSections().count());

        Monograph fallback = new Monograph(cs);
        // The custom row of monograph 7 has category 'PEM' but the type is DDIM, so it is skipped.
        // The standard "FDB-P" row serves as the default.
        fallback.intlLoad(7, "CUST", 1, FDBMonographType.fdbMTDDIM, FDBMonographSource.fdbMSCustomWithFDBDefault);
        assertSame(FDBMonographSourceType.fdbMSTFDB, fallback.getMonographSourceType());
        assertEquals("FDB-P", fallback.getVersion());
        assertEquals("Warfarin", fallback.getTitle());

        // If no custom row matches and the source is custom-only, loading throws an unknown-ID
        // error rather than falling back.
        assertThrows(FDBUnknownIDException.class, () -> new Monograph(cs).intlLoad(7, "CUST", 1,
            FDBMonographType.fdbMTDDIM, FDBMonographSource.fdbMSCustomOnly));
        // An empty version is rejected when custom rows are requested.
        assertThrows(IllegalArgumentException.class, () -> new Monograph(cs).intlLoad(7, "", 1,
            FDBMonographType.fdbMTDDIM, FDBMonographSource.fdbMSCustomOnly));
    }

    @Test
    void generalPEMMonographStandsInOnlyForPEM() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(line("fdb_monograph_pem", 0, "FDB-C", "T", "1", "General leaflet", 1));
        Monograph general = new Monograph(cs);
        // ID 99 has no rows, so for a PEM the monograph with ID 0 is loaded in its place and getID
        // reports 0.
        general.intlLoad(99, "", 0, FDBMonographType.fdbMTPEM, FDBMonographSource.fdbMSFDBOnly);
        assertEquals(0, general.getID());
        assertEquals("FDB-C", general.getVersion());
        assertEquals("General leaflet", general.getTitle());

        // A drug-food monograph with no rows throws instead of falling back to monograph 0.
        assertThrows(FDBUnknownIDException.class, () -> new Monograph(cs).intlLoad(99, "", 1,
            FDBMonographType.fdbMTDFIM, FDBMonographSource.fdbMSFDBOnly));
        // The external monograph type is rejected by intlLoad.
        assertThrows(IllegalArgumentException.class, () -> new Monograph(cs).intlLoad(99, "", 1,
            FDBMonographType.fdbMTExternal, FDBMonographSource.fdbMSFDBOnly));
    }

    @Test
    void loadsPatientEducationMonographsOfADrug() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(ProductTest.PRODUCTS);
        TestDatabase.execute(
            "INSERT INTO fdb_generic_routeddrug (rtgenid, rtid, hicl, description1) VALUES (50, 1, 4, 'warfarin oral')",
            "INSERT INTO fdb_concept_pemdruglink (conceptid, concepttype, monographid) VALUES ('600', 6, 20)",
            "INSERT INTO fdb_concept_pemdruglink (conceptid, concepttype, monographid) VALUES ('50', 5, 0)",
            "INSERT INTO fdb_concept_pemdruglink (conceptid, concepttype, monographid) VALUES ('50', 5, 21)",
            "INSERT INTO fdb_concept_pemdruglink (conceptid, concepttype, monographid) VALUES ('50', 5, 22)",
            line("fdb_monograph_pem", 20, "FDB-C", "T", "1", "Warfarin leaflet", 1),
            line("fdb_monograph_pem", 0, "FDB-C", "T", "1", "General leaflet", 1),
            line("fdb_monograph_pem", 0, "FDB-C", "U", "1", "Uses", 2),
            line("fdb_monograph_pem", 21, "FDB-C", "T", "1", "Leaflet A", 1),
            line("fdb_monograph_pem", 21, "FDB-C", "U", "1", "Uses", 2),
            line("fdb_monograph_pem", 22, "FDB-C", "T", "1", "Leaflet B", 1));
        // The packaged drug picks monograph 20, linked through the concept type 6 row. Deleting
        // that row at the end makes the same call throw.
        Monograph pem = ProductTest.packagedDrug(cs).getPEMMonograph("", FDBMonographSource.fdbMSFDBOnly);
        assertEquals(20, pem.getID());
        assertEquals("Warfarin leaflet", pem.getTitle());

        RoutedGeneric rg = new RoutedGeneric(cs);
        rg.load(50);
        // The routed generic lists monographs 21 and 22 with their full sections, and the general
        // monograph 0 linked to it is left out.
        Monographs all = rg.getPEMMonographs("", FDBMonographSource.fdbMSFDBOnly, false);
        assertEquals(2, all.count());
        assertEquals("Leaflet A", all.item(0).getTitle());
        assertEquals(2, all.item(0).getSections().count());
        assertEquals("Leaflet B", all.item(1).getTitle());

        // With the last flag true, only titles are loaded and the sections stay empty.
        Monographs titles = rg.getPEMMonographs("", FDBMonographSource.fdbMSFDBOnly, true);
        assertEquals(2, titles.count());
        assertEquals("Leaflet A", titles.item(0).getTitle());
        assertEquals(0, titles.item(0).getSections().count());

        TestDatabase.execute("INSERT INTO fdb_custom_monograph (monographid, versioncode, languageid, categorycode, sectioncode, formatcode, linetext, sequencenumber) VALUES (21, 'CUST', 1, 'PEM', 'T', '1', 'Own leaflet', 1)");
        // With version "CUST", only the one custom leaflet comes back. With "OTHER", which has no
        // custom rows, the default brings back both standard leaflets, and custom-only brings back
        // none.
        Monographs custom = rg.getPEMMonographs("CUST", FDBMonographSource.fdbMSCustomWithFDBDefault, false);
        assertEquals(1, custom.count());
        assertEquals("Own leaflet", custom.item(0).getTitle());
        assertSame(FDBMonographSourceType.fdbMSTCustom, custom.item(0).getMonographSourceType());
        assertEquals(2, rg.getPEMMonographs("OTHER", FDBMonographSource.fdbMSCustomWithFDBDefault, false).count());
        assertEquals(0, rg.getPEMMonographs("OTHER", FDBMonographSource.fdbMSCustomOnly, false).count());
        TestDatabase.execute("DELETE FROM fdb_concept_pemdruglink WHERE concepttype = 6");
        assertThrows(FDBUnknownIDException.class, () -> ProductTest.packagedDrug(cs).getPEMMonograph("", FDBMonographSource.fdbMSFDBOnly));
    }

    @Test
    void loadsExternalMonographsOfAProduct() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(ProductTest.PRODUCTS);
        TestDatabase.execute(
            "INSERT INTO fdb_drug_monograph_ext (conceptid, concepttype, versioncode, monographid) VALUES ('M1', 101, 'EXT1', 30)",
            "INSERT INTO fdb_drug_monograph_ext (conceptid, concepttype, versioncode, monographid) VALUES ('M1', 101, 'EXT1', 31)",
            "INSERT INTO fdb_drug_monograph_ext (conceptid, concepttype, versioncode, monographid) VALUES ('R1', 105, 'EXT1', 30)",
            line("fdb_monograph_ext", 30, "EXT1", "T", "1", "Vendor sheet", 1));
        ManufacturedDrug md = new ManufacturedDrug(cs);
        md.load("M1");
        // Monographs 30 and 31 are both linked to M1, but only 30 has lines, so one result comes
        // back.
        Monographs ext = md.getExternalMonographs("EXT1", FDBMonographSource.fdbMSFDBOnly, 1);
        assertEquals(1, ext.count());
        assertEquals("Vendor sheet", ext.item(0).getTitle());
        assertSame(FDBMonographType.fdbMTExternal, ext.item(0).getMonographType());

        RegionalPackagedDrug rpd = new RegionalPackagedDrug(cs);
        rpd.load("R1");
        // The regional packaged drug reaches monograph 30 through its own link row.
        assertEquals(30, rpd.getExternalMonographs("EXT1", FDBMonographSource.fdbMSFDBOnly, 1).item(0).getID());
        // A version with no link rows yields an empty list rather than an error.
        assertEquals(0, md.getExternalMonographs("EXT2", FDBMonographSource.fdbMSFDBOnly, 1).count());
    }

    @Test
    void monographsOfADrugKeepTheLinesOfTheirOwnSections() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(ProductTest.PRODUCTS);
        // Monograph 9001 and the general monograph 0 use the same section code 'T' and the same
        // sequence numbers. The listed leaflet must therefore keep only its own lines.
        TestDatabase.execute(
            "INSERT INTO fdb_generic_routeddrug (rtgenid, rtid, hicl, description1) VALUES (50, 1, 4, 'warfarin oral')",
            "INSERT INTO fdb_concept_pemdruglink (conceptid, concepttype, monographid) VALUES ('50', 5, 0), ('50', 5, 9001)",
            line("fdb_monograph_pem", 0, "FDB-C", "T", "1", "General leaflet", 1),
            line("fdb_monograph_pem", 9001, "FDB-C", "T", "1", "Leaflet C", 1),
            line("fdb_monograph_pem", 9001, "FDB-C", "U", "1", "Uses", 2));
        RoutedGeneric rg = new RoutedGeneric(cs);
        rg.load(50);

        Monographs all = rg.getPEMMonographs("", FDBMonographSource.fdbMSFDBOnly, false);
        // Only 9001 is listed, and its title comes from its own line, not from "General leaflet".
        assertEquals(1, all.count());
        assertEquals(9001, all.item(0).getID());
        assertEquals("Leaflet C", all.item(0).getTitle());
    }
}
