/*
 * Checks that each Navigation concept search reads the name tables when the NAMEBASEDENABLED
 * setting row is present and reads the generic tables when it is absent. Each test builds a
 * database from SQL insert strings with TestDatabase.open and wraps the returned
 * ConnectionSettings in a Navigation. It then runs a search and checks the IDs and the
 * descriptions joined in from related rows. The helpers hard-code key values: route 1, dose form
 * 3, generic dose form 4, labeler L1, HICL 100 and GCN 700. These shared keys let rows built by
 * different helpers join to each other. Packaged and NDC searches are expected to throw
 * FDBNotAvailableException when the setting row is absent.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Drug concept searches through Navigation, in the storage mode each one reads. */
class DrugSearchTest
{
    /**
     * Adding this row to a database switches the searches to the name tables; tests that omit it
     * expect results from the generic tables instead.
     */
    static final String NAME_BASED = "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('NAMEBASEDENABLED', '1')";

    /** The search columns hold the normalized text after a space, as the LIKE patterns expect. */
    static String search(String text)
    {
        // Returns two quoted SQL values, not one, so callers place it where both descsearch and
        // descaltsearch are expected. The first holds the normalized text and the second the
        // phonetic code, which the misspelling test depends on.
        return "' " + SearchFilter.normalizeSearch(text) + "', ' " + SearchFilter.phoneticEncode(text) + "'";
    }

    /**
     * mnid is the row's own ID and genericMnid points at the row whose name is reported as the
     * generic name. Example: row 11 with genericMnid 10 reports "Aspirin", taken from row 10.
     */
    static String drugName(int mnid, int genericMnid, String name, String nameType, String status)
    {
        return "INSERT INTO fdb_drugname (mnid, genericmnid, descdisplay, descsearch, descaltsearch, nametypecode,"
            + " statuscode, singleingredientind, medicaldeviceind, haspackageddrugsind, reffederallegendcode, medid_unique)"
            + " VALUES (" + mnid + ", " + genericMnid + ", '" + name + "', " + search(name) + ", '" + nameType + "', '"
            + status + "', 1, 0, 1, '1', 30)";
    }

    /**
     * Uses gcnseqno_unique 300, while drugName uses medid_unique 30; nothing in these tests reads
     * either column back.
     */
    static String genericName(int hicl, String name)
    {
        return "INSERT INTO fdb_generic_drugname (hicl, description1, rxotccode, regionalind, singleingredientind,"
            + " medicaldeviceind, haspackageddrugsind, gcnseqno_unique) VALUES (" + hicl + ", '" + name + "', '1', 1, 1, 0, 1, 300)";
    }

    /**
     * Several search rows may share one hicl, so a brand text such as "Bayer" can resolve to the
     * generic row 100.
     */
    static String genericNameSearch(int hicl, String text, String nameType)
    {
        return "INSERT INTO fdb_generic_drugnamesearch (hicl, descdisplay, descsearch, descaltsearch, nametypecode,"
            + " languageid, regioncode) VALUES (" + hicl + ", '" + text + "', " + search(text) + ", '" + nameType + "', 1, 'US')";
    }

    @Test
    void drugNameSearchReadsNameBasedDrugNames() throws Exception
    {
        // Four rows: an "Aspirin" row with name type 2, two with name type 1 that point to it, one
        // of which has status "3", and an unrelated "Ibuprofen" row.
        ConnectionSettings cs = TestDatabase.open(NAME_BASED,
            drugName(10, 10, "Aspirin", "2", "0"),
            drugName(11, 10, "Aspirin Buffered", "1", "0"),
            drugName(12, 10, "Aspirin Old", "1", "3"),
            drugName(13, 13, "Ibuprofen", "2", "0"));
        // The lower-case query matches through the normalized search columns. The count of 2 shows
        // that the status "3" row and "Ibuprofen" are both left out.
        DrugNames found = new Navigation(cs).drugNameSearch("aspirin", new SearchFilter(), new DrugSearchFilter());
        assertEquals(2, found.count());
        // The test expects the name-type-1 row to come second in the result order.
        DrugName brand = found.item(1);
        assertEquals(11, brand.getID());
        assertEquals("Aspirin Buffered", brand.getDescription());
        assertEquals("Aspirin", brand.getGenericDrugName());
        assertEquals("1", brand.getNameTypeCode());
        assertTrue(brand.getCanUpgradeToDispensableDrug());
        // A misspelling finds nothing in the basic pass, so the phonetic pass runs.
        assertEquals(2, new Navigation(cs).drugNameSearch("asprin", new SearchFilter(), new DrugSearchFilter()).count());
    }

    @Test
    void drugNameAndGenericSearchesReadGenericTables() throws Exception
    {
        // No NAME_BASED row here, so drugNameSearch reads fdb_generic_drugnamesearch joined to
        // fdb_generic_drugname by hicl.
        ConnectionSettings cs = TestDatabase.open(
            genericName(100, "Aspirin"), genericName(200, "Ibuprofen"),
            genericNameSearch(100, "Aspirin", "2"), genericNameSearch(100, "Bayer", "1"),
            genericNameSearch(200, "Ibuprofen", "2"));
        Navigation nav = new Navigation(cs);

        // The match is on the "Bayer" search row, yet the ID returned is the hicl 100 and the
        // generic name comes from its generic name row.
        DrugNames names = nav.drugNameSearch("bayer", new SearchFilter(), new DrugSearchFilter());
        assertEquals(1, names.count());
        assertEquals(100, names.item(0).getID());
        assertEquals("Bayer", names.item(0).getDescription());
        assertEquals("Aspirin", names.item(0).getGenericDrugName());

        // genericDrugSearch returns one item per hicl; only the "Aspirin" name-type-2 row matches
        // the query.
        GenericDrugs generics = nav.genericDrugSearch("aspirin", new SearchFilter(), new DrugSearchFilter());
        assertEquals(1, generics.count());
        assertEquals(100, generics.item(0).getID());
        assertEquals("Aspirin", generics.item(0).getDescription());
        assertTrue(generics.item(0).getCanUpgradeToDispensableGeneric());
        // The generic search keeps to generic name rows: the brand row does not match.
        assertEquals(0, nav.genericDrugSearch("bayer", new SearchFilter(), new DrugSearchFilter()).count());
    }

    /**
     * rtid 1 is the route every routed, dose-form, dispensable, packaged and international helper
     * points at, so getRoute resolves to "oral".
     */
    static final String ORAL = "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (1, 'PO', 'oral')";

    @Test
    void routedDrugSearchReadsEitherModeAndRoutedGenericSearchTheGenericTables() throws Exception
    {
        // The routed row carries mnid 10 and genericmnid 10, which is how getName resolves to
        // "Aspirin" from the drug name row.
        ConnectionSettings cs = TestDatabase.open(NAME_BASED, ORAL,
            drugName(10, 10, "Aspirin", "2", "0"),
            "INSERT INTO fdb_routeddrug (rmid, mnid, genericmnid, rtid, descdisplay, descsearch, descaltsearch, nametypecode,"
                + " statuscode, singleingredientind, medicaldeviceind, clinicallinkind, medid_unique)"
                + " VALUES (20, 10, 10, 1, 'Aspirin Oral', " + search("Aspirin Oral") + ", '2', '0', 1, 0, 1, 30)");
        RoutedDrugs routed = new Navigation(cs).routedDrugSearch("aspirin", new SearchFilter(), new DrugSearchFilter());
        assertEquals(1, routed.count());
        assertEquals(20, routed.item(0).getID());
        assertEquals("Aspirin Oral", routed.item(0).getDescription());
        assertEquals("oral", routed.item(0).getRoute());
        assertEquals("Aspirin", routed.item(0).getName());
        assertTrue(routed.item(0).getCanUpgradeToDispensableDrug());

        // A second database is opened without the NAME_BASED row, so the same routedDrugSearch
        // call must now return rtgenid 500 rather than rmid 20.
        cs = TestDatabase.open(ORAL, genericName(100, "Aspirin"),
            "INSERT INTO fdb_generic_routeddrug (rtgenid, hicl, rtid, description1, rxotccode, regionalind, singleingredientind,"
                + " medicaldeviceind, gcnseqno_unique) VALUES (500, 100, 1, 'Aspirin Oral', '1', 1, 1, 0, 300)",
            "INSERT INTO fdb_generic_routeddrugsearch (rtgenid, descdisplay, descsearch, descaltsearch, nametypecode, languageid)"
                + " VALUES (500, 'Aspirin Oral', " + search("Aspirin Oral") + ", '2', 1)");
        Navigation nav = new Navigation(cs);
        routed = nav.routedDrugSearch("aspirin", new SearchFilter(), new DrugSearchFilter());
        assertEquals(1, routed.count());
        assertEquals(500, routed.item(0).getID());
        assertEquals("Aspirin", routed.item(0).getName());
        assertEquals("oral", routed.item(0).getRoute());

        // Returns the route abbreviation "PO" as well as the description, both from the single
        // fdb_route row.
        RoutedGenerics generics = nav.routedGenericDrugSearch("aspirin", new SearchFilter(), new DrugSearchFilter());
        assertEquals(1, generics.count());
        assertEquals(500, generics.item(0).getID());
        assertEquals("Aspirin Oral", generics.item(0).getDescription());
        assertEquals("Aspirin", generics.item(0).getGenericDrugName());
        assertEquals("PO", generics.item(0).getRouteAbbrev());
        assertTrue(generics.item(0).getCanUpgradeToDispensableGeneric());
    }

    /**
     * dfid 3 is used by name-based dose-form, dispensable and packaged rows.
     */
    static final String TABLET = "INSERT INTO fdb_doseform (dfid, abbrev, description) VALUES (3, 'TAB', 'tablet')";
    /**
     * gendfid 4 is the generic counterpart, used by generic, manufactured and regional packaged
     * rows.
     */
    static final String GENERIC_TABLET = "INSERT INTO fdb_genericdoseform (gendfid, description1) VALUES (4, 'tablet')";

    @Test
    void routedDoseFormSearchesReadEitherModeAndTheGenericTables() throws Exception
    {
        // The routed dose-form row links back to routed drug 20, which is never inserted;
        // getRoutedDrugID only returns the stored rmid.
        ConnectionSettings cs = TestDatabase.open(NAME_BASED, ORAL, TABLET,
            drugName(10, 10, "Aspirin", "2", "0"),
            "INSERT INTO fdb_routeddfdrug (rdfmid, rmid, mnid, genericmnid, rtid, dfid, descdisplay, descsearch, descaltsearch,"
                + " nametypecode, statuscode, singleingredientind, medicaldeviceind, clinicallinkind, medid_unique)"
                + " VALUES (40, 20, 10, 10, 1, 3, 'Aspirin Oral Tablet', " + search("Aspirin Oral Tablet") + ", '2', '0', 1, 0, 1, 30)");
        RoutedDoseFormDrugs drugs = new Navigation(cs).routedDoseFormDrugSearch("aspirin", new SearchFilter(), new DrugSearchFilter());
        assertEquals(1, drugs.count());
        assertEquals(40, drugs.item(0).getID());
        assertEquals(20, drugs.item(0).getRoutedDrugID());
        assertEquals("tablet", drugs.item(0).getDoseForm());
        assertEquals("oral", drugs.item(0).getRoute());
        assertEquals("Aspirin", drugs.item(0).getGenericDrugName());

        // In generic mode the routed dose-form IDs come from rtdfgenid 600 and rtgenid 500, and
        // the dose form comes from gendfid 4.
        cs = TestDatabase.open(ORAL, GENERIC_TABLET, genericName(100, "Aspirin"),
            "INSERT INTO fdb_generic_routeddfdrug (rtdfgenid, rtgenid, hicl, rtid, gendfid, description1, rxotccode, regionalind,"
                + " singleingredientind, medicaldeviceind, gcnseqno_unique) VALUES (600, 500, 100, 1, 4, 'Aspirin Oral Tablet', '1', 1, 1, 0, 300)",
            "INSERT INTO fdb_generic_routeddfdrugsearch (rtdfgenid, descdisplay, descsearch, descaltsearch, nametypecode, languageid)"
                + " VALUES (600, 'Aspirin Oral Tablet', " + search("Aspirin Oral Tablet") + ", '2', 1)");
        Navigation nav = new Navigation(cs);
        drugs = nav.routedDoseFormDrugSearch("aspirin", new SearchFilter(), new DrugSearchFilter());
        assertEquals(1, drugs.count());
        assertEquals(600, drugs.item(0).getID());
        assertEquals(500, drugs.item(0).getRoutedDrugID());
        assertEquals("tablet", drugs.item(0).getDoseForm());
        assertEquals("Aspirin", drugs.item(0).getName());

        RoutedDoseFormGenerics generics = nav.routedDoseFormGenericSearch("aspirin", new SearchFilter(), new DrugSearchFilter());
        assertEquals(1, generics.count());
        assertEquals(600, generics.item(0).getID());
        assertEquals("Aspirin Oral Tablet", generics.item(0).getDescription());
        assertEquals("tablet", generics.item(0).getGenericDoseForm());
        assertEquals("oral", generics.item(0).getRoute());
        assertTrue(generics.item(0).getCanUpgradeToDispensableGeneric());
    }

    /**
     * extraColumns and extraValues are appended straight after the fixed lists, so each must be
     * empty or begin with ", " and name the same number of columns and values. Example: ",
     * refrepackagercode, refprivlabeledprodcode" paired with ", '0', '0'".
     */
    static String dispensable(int medid, String name, String extraColumns, String extraValues)
    {
        return "INSERT INTO fdb_dispensable (medid, mnid, genericmnid, rmid, rdfmid, rtid, dfid, gcnseqno, descdisplay, descsearch,"
            + " descaltsearch, nametypecode, statuscode, strength, numstrength, numstrengthuom, singleingredientind, medicaldeviceind"
            + extraColumns + ") VALUES (" + medid + ", 10, 10, 20, 40, 1, 3, 700, '" + name + "', " + search(name)
            + ", '2', '0', '325 mg', 325, 'mg', 1, 0" + extraValues + ")";
    }

    /**
     * Its keys match the other generic rows: hicl 100, rtgenid 500, rtdfgenid 600, rtid 1, gendfid
     * 4, and gcnseqno 700, which the dispsearch row also uses.
     */
    static final String GENERIC_DISPENSABLE = "INSERT INTO fdb_generic_dispensable (gcnseqno, hicl, rtgenid, rtdfgenid, rtid,"
        + " gendfid, description1, strength1, safestrength1, numstrength, numstrengthuom, rxotccode, regionalind,"
        + " singleingredientind, medicaldeviceind) VALUES (700, 100, 500, 600, 1, 4, 'Aspirin 325 mg Oral Tablet', '325 mg',"
        + " '325 milligram', 325, 'mg', '1', 1, 1, 0)";

    @Test
    void dispensableSearchesReadEitherModeAndTheGenericTables() throws Exception
    {
        // The dispensable row's gcnseqno 700 is read back by getGCNSeqNo, while the medid 30 is
        // the ID.
        ConnectionSettings cs = TestDatabase.open(NAME_BASED, ORAL, TABLET,
            drugName(10, 10, "Aspirin", "2", "0"),
            dispensable(30, "Aspirin 325 mg Tablet", ", refrepackagercode, refprivlabeledprodcode", ", '0', '0'"));
        // The two-word query "aspirin 325" matches "Aspirin 325 mg Tablet" through its normalized
        // search text; numstrength 325 comes back as 325.0.
        DispensableDrugs drugs = new Navigation(cs).dispensableDrugSearch("aspirin 325", new SearchFilter(), new DrugSearchFilter());
        assertEquals(1, drugs.count());
        DispensableDrug drug = drugs.item(0);
        assertEquals(30, drug.getID());
        assertEquals(700, drug.getGCNSeqNo());
        assertEquals("Aspirin 325 mg Tablet", drug.getDescription());
        assertEquals("tablet", drug.getDoseForm());
        assertEquals("oral", drug.getRoute());
        assertEquals(325.0, drug.getStrengthNumeric());

        // Without NAME_BASED the dispensable search reads fdb_generic_dispsearch, so the returned
        // ID is the gcnseqno 700 and the name comes from hicl 100.
        cs = TestDatabase.open(ORAL, GENERIC_TABLET, genericName(100, "Aspirin"), GENERIC_DISPENSABLE,
            "INSERT INTO fdb_generic_dispsearch (gcnseqno, descdisplay, descsearch, descaltsearch, nametypecode, languageid)"
                + " VALUES (700, 'Aspirin 325 mg Oral Tablet', " + search("Aspirin 325 mg Oral Tablet") + ", '2', 1)");
        Navigation nav = new Navigation(cs);
        drugs = nav.dispensableDrugSearch("aspirin", new SearchFilter(), new DrugSearchFilter());
        assertEquals(1, drugs.count());
        assertEquals(700, drugs.item(0).getID());
        assertEquals("Aspirin", drugs.item(0).getName());
        assertEquals("tablet", drugs.item(0).getDoseForm());

        DispensableGenerics generics = nav.dispensableGenericDrugSearch("aspirin", new SearchFilter(), new DrugSearchFilter());
        assertEquals(1, generics.count());
        DispensableGeneric generic = generics.item(0);
        assertEquals(700, generic.getID());
        assertEquals("Aspirin 325 mg Oral Tablet", generic.getDescription());
        assertEquals("tablet", generic.getGenericDoseForm());
        assertEquals("Aspirin", generic.getGenericDrugName());
        // The abbreviated strength is the strength1 column "325 mg" rather than safestrength1.
        assertEquals("325 mg", generic.getStrengthAbbreviated());
    }

    /**
     * Defaults the federal legend code to "F".
     */
    static String packaged(String pmid, String name, int repackager)
    {
        return packaged(pmid, name, repackager, "F");
    }

    static String packaged(String pmid, String name, int repackager, String legend)
    {
        // pmid doubles as the NDC and must be at least nine characters long for the hyphenated
        // form. Example: "12345067801" splits at 5 and 9 into "12345-0678-01". The safe
        // description and its search columns reuse name with " safe" appended.
        return "INSERT INTO fdb_packageddrug (pmid, ndc, ndcformatted, formatcode, medid, mnid, genericmnid, rtid, dfid, labelerid,"
            + " descdisplay, safedescdisplay, descsearch, descaltsearch, safedescsearch, safedescaltsearch, nametypecode,"
            + " federallegendcode, repackagerind, privlabeledprodind, singleingredientind, medicaldeviceind, packagesize) VALUES ('"
            + pmid + "', '" + pmid + "', '" + pmid.substring(0, 5) + "-" + pmid.substring(5, 9) + "-" + pmid.substring(9) + "', '0',"
            + " 30, 10, 10, 1, 3, 'L1', '" + name + "', '" + name + " safe', " + search(name) + ", " + search(name + " safe")
            + ", '1', '" + legend + "', " + repackager + ", 0, 1, 0, 100)";
    }

    static final String LABELER = "INSERT INTO fdb_labeler (labelerid, mfgname) VALUES ('L1', 'Acme')";

    @Test
    void packagedDrugSearchesByTextAndNDCInNameBasedModeOnly() throws Exception
    {
        // Two rows share the labeler prefix "12345" and one does not, so text and NDC searches can
        // both be checked to return exactly two rows.
        ConnectionSettings cs = TestDatabase.open(NAME_BASED, ORAL, TABLET, LABELER,
            drugName(10, 10, "Aspirin", "2", "0"),
            packaged("12345067801", "Aspirin 325 mg Tablet", 0),
            packaged("12345067802", "Aspirin 325 mg Tablet Bottle", 0),
            packaged("99999000011", "Aspirin 81 mg Tablet", 0));
        Navigation nav = new Navigation(cs);
        // "Aspirin 81 mg Tablet" is excluded because it does not contain "325".
        PackagedDrugs found = nav.packagedDrugSearch("aspirin 325", new SearchFilter(), new DrugSearchFilter());
        assertEquals(2, found.count());
        PackagedDrug drug = found.item(0);
        assertEquals("12345067801", drug.getID());
        assertEquals("12345-0678-01", drug.getNDCFormatted());
        assertEquals("Aspirin 325 mg Tablet", drug.getDescription());
        assertEquals("Acme", drug.getLabelerName());
        assertEquals("Aspirin", drug.getGenericDrugName());
        assertEquals("oral", drug.getRoute());
        assertEquals(100.0, drug.getPackageSize());
        // Every packaged row is stored with formatcode '0', and getInstanceFromInt(0) is expected
        // to give fdbPDFCNDC542.
        assertSame(FDBPackagedDrugFormatCode.fdbPDFCNDC542,
            FDBPackagedDrugFormatCode.getInstanceFromInt(Integer.parseInt(drug.getFormatCode())));

        // A five-digit prefix matches both "12345067801" and "12345067802" but not "99999000011".
        PackagedDrugs byNDC = nav.NDCSearch("12345", new DrugSearchFilter());
        assertEquals(2, byNDC.count());
        assertEquals("12345067802", nav.NDCSearch("12345067802", new DrugSearchFilter()).item(0).getID());
        // A hyphenated NDC finds the same row as its eleven-digit form.
        assertEquals("12345067801", nav.NDCSearch("12345-0678-01", new DrugSearchFilter()).item(0).getID());

        // The packaged row exists in this database, but without NAME_BASED both calls are expected
        // to throw instead of returning rows.
        cs = TestDatabase.open(LABELER, packaged("12345067801", "Aspirin 325 mg Tablet", 0));
        Navigation generic = new Navigation(cs);
        assertThrows(FDBNotAvailableException.class, () -> generic.NDCSearch("12345", new DrugSearchFilter()));
        assertThrows(FDBNotAvailableException.class,
            () -> generic.packagedDrugSearch("aspirin", new SearchFilter(), new DrugSearchFilter()));
    }

    static String manufactured(String imdid, int status)
    {
        // status is inserted as a bare number, unlike the quoted statuscode strings used by the
        // name-based helpers.
        return "INSERT INTO fdb_manufdrug (imdid, hicl, gcnseqno, rtid, gendfid, labelerid, description1, strength1, safestrength1,"
            + " statuscode, singleingredientind, medicaldeviceind) VALUES ('" + imdid + "', 100, 700, 1, 4, 'L1', 'Aspro 500',"
            + " '500 mg', '500 milligram', " + status + ", 1, 0)";
    }

    static String manufacturedSearch(String imdid)
    {
        return "INSERT INTO fdb_manufdrugsearch (imdid, descdisplay, descsearch, descaltsearch, nametypecode, languageid)"
            + " VALUES ('" + imdid + "', 'Aspro 500', " + search("Aspro 500") + ", '1', 1)";
    }

    /**
     * Builds a database without NAME_BASED whose manufactured row M1 and regional packaged row R1
     * both point to hicl 100, gcnseqno 700, route 1, generic dose form 4 and labeler L1.
     */
    static final String[] INTERNATIONAL = {ORAL, GENERIC_TABLET, LABELER, genericName(100, "Aspirin"),
        manufactured("M1", 0), manufacturedSearch("M1"),
        "INSERT INTO fdb_regpackaged (ipdid, hicl, gcnseqno, rtid, gendfid, labelerid, description1, strength1, safestrength1,"
            + " statuscode, packagedescription, packagesize, singleingredientind, medicaldeviceind) VALUES ('R1', 100, 700, 1, 4,"
            + " 'L1', 'Aspro 500 box', '500 mg', '500 milligram', 0, 'box of 20', 20, 1, 0)",
        "INSERT INTO fdb_regpackagedsearch (ipdid, descdisplay, descsearch, descaltsearch, nametypecode, languageid)"
            + " VALUES ('R1', 'Aspro 500 box', " + search("Aspro 500 box") + ", '1', 1)"};

    @Test
    void manufacturedAndRegionalPackagedSearchesReadTheInternationalTables() throws Exception
    {
        // The array is passed directly as the varargs of TestDatabase.open.
        Navigation nav = new Navigation(TestDatabase.open(INTERNATIONAL));
        // "aspro" matches the name-type-1 description "Aspro 500", and the generic name "Aspirin"
        // comes from hicl 100.
        ManufacturedDrugs manufactured = nav.manufacturedDrugSearch("aspro", new SearchFilter(), new DrugSearchFilter());
        assertEquals(1, manufactured.count());
        ManufacturedDrug drug = manufactured.item(0);
        assertEquals("M1", drug.getID());
        assertEquals("Aspro 500", drug.getDescription());
        assertEquals("Acme", drug.getLabelerName());
        assertEquals("Aspirin", drug.getGenericDrugName());
        assertEquals("tablet", drug.getGenericDoseForm());
        assertEquals("oral", drug.getRoute());
        assertEquals("500 mg", drug.getStrength());

        // The regional row adds a package description "box of 20" and a package size of 20,
        // alongside the same labeler and route joins.
        RegionalPackagedDrugs regional = nav.regionalPackagedDrugSearch("aspro", new SearchFilter(), new DrugSearchFilter());
        assertEquals(1, regional.count());
        RegionalPackagedDrug pack = regional.item(0);
        assertEquals("R1", pack.getID());
        assertEquals("Aspro 500 box", pack.getDescription());
        assertEquals("box of 20", pack.getPackageDescription());
        assertEquals("Acme", pack.getLabelerName());
        assertEquals("oral", pack.getRoute());
    }
}
