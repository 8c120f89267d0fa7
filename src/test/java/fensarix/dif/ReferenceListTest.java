/*
 * Tests the reference lists and code tables read through Navigation load methods and the
 * single-item classes (Route, DoseForm, FDBCode, DTClass and others), each on a database opened
 * from SQL insert strings. The tests cover ordering, filtering by type or category, rows left out
 * of full lists, and the concept-mode setting that switches dose forms between two tables. They
 * also check how a failed load behaves: some loaders throw FDBUnknownIDException or
 * IllegalArgumentException, while FDBCode resets itself to empty.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Reference lists and code tables: routes, dose forms, dosing vocabulary, codes, units, DT classes, disclaimer. */
class ReferenceListTest
{
    /**
     * Setting row that puts the database into name-based mode; doseFormsFollowTheConceptMode shows
     * that it switches dose forms from fdb_genericdoseform to fdb_doseform.
     */
    private static final String NAME_BASED = "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('NAMEBASEDENABLED', '1')";

    /**
     * Routes are inserted IV first, yet PO is item 0.
     */
    @Test
    void loadsRoutesAndGenericDoseForms() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (2, 'IV', 'intravenous')",
            "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (1, 'PO', 'oral')",
            "INSERT INTO fdb_genericdoseform (gendfid, gendfcode, description1) VALUES (7, 'TAB', 'tablet')");
        Navigation nav = new Navigation(cs);

        Routes routes = nav.routesLoadAll();
        assertEquals(2, routes.count());
        assertEquals("PO", routes.item(0).getAbbreviation());
        // Item index 1 of the international description holds the description1 column.
        assertEquals("intravenous", routes.item(1).getIntlDescription().getItem(1));

        Route route = new Route(cs);
        route.load(2);
        assertEquals("intravenous", route.getDescription());
        FDBUnknownIDException unknown = assertThrows(FDBUnknownIDException.class, () -> new Route(cs).load(3));
        // The unknown numeric ID is reported as the string "3".
        assertEquals("3", unknown.getUnknownID());

        GenericDoseForms forms = nav.genericDoseFormsLoadAll();
        assertEquals("TAB", forms.item(0).getCode());
        GenericDoseForm form = new GenericDoseForm(cs);
        form.load(7);
        assertEquals("tablet", form.getIntlDescription().getItem(1));
        // A failed load after a successful one clears the form, leaving ID 0 instead of the
        // previous 7.
        assertThrows(FDBUnknownIDException.class, () -> form.load(8));
        assertEquals(0, form.getID());
    }

    @Test
    void doseFormsFollowTheConceptMode() throws Exception
    {
        String[] rows = {
            "INSERT INTO fdb_doseform (dfid, description, abbrev) VALUES (3, 'capsule', 'CAP')",
            "INSERT INTO fdb_genericdoseform (gendfid, gendfcode, description1) VALUES (7, 'TAB', 'tablet')"};
        // Without the setting row, dose forms are read from fdb_genericdoseform, so only tablet,
        // ID 7, is listed.
        ConnectionSettings generic = TestDatabase.open(rows);
        DoseForms genericForms = new Navigation(generic).doseFormsLoadAll();
        assertEquals(1, genericForms.count());
        assertEquals(7, genericForms.item(0).getID());
        assertEquals("tablet", genericForms.item(0).getDescription());

        // A second, separate database with the same rows; the next line adds the name-based
        // setting to it.
        ConnectionSettings named = TestDatabase.open(rows);
        TestDatabase.execute(NAME_BASED);
        DoseForm form = new DoseForm(named);
        form.load(3);
        assertEquals("CAP", form.getAbbreviation());
        assertEquals("capsule", new Navigation(named).doseFormsLoadAll().item(0).getDescription());
        // In name-based mode, ID 7 exists only as a generic dose form and is unknown to DoseForm.
        assertThrows(FDBUnknownIDException.class, () -> new DoseForm(named).load(7));
    }

    /**
     * The rows with IDs '999' and '99' are left out of the full lists but can still be loaded one
     * at a time.
     */
    @Test
    void dosingVocabularyLeavesOutItsPlaceholderRows() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_doseroute (doserouteid, description1) VALUES ('999', 'unknown')",
            "INSERT INTO fdb_doseroute (doserouteid, description1) VALUES ('002', 'oral')",
            "INSERT INTO fdb_dosetype (dosetypeid, description1) VALUES ('99', 'unknown')",
            "INSERT INTO fdb_dosetype (dosetypeid, description1) VALUES ('01', 'maintenance')");
        Navigation nav = new Navigation(cs);

        DoseRoutes routes = nav.doseRoutesLoadAll();
        assertEquals(1, routes.count());
        assertEquals("oral", routes.item(0).getIntlDescription().getItem(1));
        DoseTypes types = nav.doseTypesLoadAll();
        assertEquals(1, types.count());
        assertEquals("01", types.item(0).getID());

        DoseRoute route = new DoseRoute(cs);
        // Loading '999' directly works and returns its "unknown" description, even though the list
        // above skips it.
        route.load("999");
        assertEquals("unknown", route.getDescription());
        DoseType type = new DoseType(cs);
        type.load("01");
        assertEquals("maintenance", type.getDescription());
        assertThrows(FDBUnknownIDException.class, () -> new DoseType(cs).load("02"));
        assertThrows(FDBUnknownIDException.class, () -> new DoseRoute(cs).load("003"));
        // An empty ID is rejected as an argument before any lookup, unlike an unknown ID.
        assertThrows(IllegalArgumentException.class, () -> new DoseRoute(cs).load(""));
    }

    @Test
    void loadsCodesOfOneType() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (5, 'B', 'second')",
            "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (5, 'A', 'first')",
            "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (6, 'A', 'other type')");
        // Only code type 5 is read; the type 6 row with the same value 'A' is excluded.
        FDBCodes codes = new Navigation(cs).FDBCodesLoad(5);
        assertEquals(2, codes.count());
        // 'A' is item 0 even though it was inserted after 'B'.
        assertEquals("A", codes.item(0).getCodeValue());
        assertEquals("second", codes.itemByCodeValue("B").getIntlDescription().getItem(1));
        // A code value absent from the list gives null rather than an exception.
        assertNull(codes.itemByCodeValue("C"));

        FDBCode code = new FDBCode(cs);
        code.load(6, "A");
        assertEquals("other type", code.getDescription());
        assertEquals(6, code.getCodeType());
        FDBCode missing = new FDBCode(cs);
        // Unlike Route, a missing code does not throw; it leaves the object empty.
        missing.load(6, "B");
        assertEquals("", missing.getCodeValue());
    }

    /**
     * A load that finds no row resets every field instead of keeping the values from the earlier
     * 'R' load.
     */
    @Test
    void reloadingACodeWithNoRowLeavesItEmpty() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (22, 'R', 'red')");
        FDBCode code = new FDBCode(cs);
        code.load(22, "R");
        code.load(21, "Q");
        assertEquals(0, code.getCodeType());
        assertEquals("", code.getCodeValue());
        assertEquals("", code.getDescription());
    }

    @Test
    void loadsUnitsOfMeasureOfOneType() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_unitofmeasure (uomid, uomtype, uomdesc, uomabbr, uompreferreddesc) VALUES (10, 1, 'milligram', 'mg', 'milligram(s)')",
            "INSERT INTO fdb_unitofmeasure (uomid, uomtype, uomdesc, uomabbr, uompreferreddesc) VALUES (11, 2, 'each', 'ea', 'each')");
        // fdbIngredientStrength selects the uomtype 1 row (mg); "each" has uomtype 2 and is
        // excluded.
        UnitOfMeasures units = new Navigation(cs).unitOfMeasuresLoad(FDBUnitOfMeasureType.fdbIngredientStrength);
        assertEquals(1, units.count());
        UnitOfMeasure mg = units.getUnitOfMeasure(10);
        assertEquals("mg", mg.getAbbreviation());
        assertSame(FDBUnitOfMeasureType.fdbIngredientStrength, mg.getUOMType());
        // Lookup works only within the loaded type, so ID 11 gives null.
        assertNull(units.getUnitOfMeasure(11));
        assertThrows(IllegalArgumentException.class, () -> new Navigation(cs).unitOfMeasuresLoad(null));
    }

    /**
     * Class 10 has two categorised custom rows and two routed generics; 501 also belongs to class
     * 20; subset S1/FORM holds only 502, under concept type 5.
     */
    private static ConnectionSettings openDuplicateTherapy() throws Exception
    {
        return TestDatabase.open(
            "INSERT INTO fdb_duplicatetherapy (dtcid, description1, duplicationallowance) VALUES (20, 'opioids', 2)",
            "INSERT INTO fdb_duplicatetherapy (dtcid, description1, duplicationallowance) VALUES (10, 'statins', 1)",
            "INSERT INTO fdb_custom_dtcat (dtcid, category, customstring, customdupallowance) VALUES (10, 'ER', 'statins (ER)', '3')",
            "INSERT INTO fdb_custom_dtcat (dtcid, category, customstring, customdupallowance) VALUES (10, 'ICU', 'statins (ICU)', '0')",
            "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (1, 'PO', 'oral')",
            "INSERT INTO fdb_generic_drugname (hicl, description1) VALUES (100, 'atorvastatin')",
            "INSERT INTO fdb_generic_drugname (hicl, description1) VALUES (101, 'simvastatin')",
            "INSERT INTO fdb_generic_routeddrug (rtgenid, hicl, rtid, description1, rxotccode) VALUES (501, 100, 1, 'atorvastatin oral', '1')",
            "INSERT INTO fdb_generic_routeddrug (rtgenid, hicl, rtid, description1, rxotccode) VALUES (502, 101, 1, 'simvastatin oral', '1')",
            "INSERT INTO fdb_dtdruglink (dtcid, rtgenid) VALUES (10, 502)",
            "INSERT INTO fdb_dtdruglink (dtcid, rtgenid) VALUES (10, 501)",
            "INSERT INTO fdb_dtdruglink (dtcid, rtgenid) VALUES (20, 501)",
            "INSERT INTO fdb_subset_drugvalues (siteid, subsetid, concepttype, conceptidstring, conceptidnumeric, sequencenumber, customvalue1)"
                + " VALUES ('S1', 'FORM', 5, '502', 502, 1, 'preferred')");
    }

    @Test
    void loadsDuplicateTherapyClassesAndTheirMembers() throws Exception
    {
        ConnectionSettings cs = openDuplicateTherapy();
        DTClasses all = new Navigation(cs).duplicateTherapyClassesLoadAll();
        assertEquals(2, all.count());
        // Statins (ID 10) is item 0 although class 20 was inserted first.
        assertEquals("statins", all.item(0).getIntlDescription().getItem(1));
        assertEquals(1, all.item(0).getDuplicateAllowance());

        DTClass statins = new DTClass(cs);
        // The ICU category keeps only the ICU custom row and drops the ER row.
        statins.load(10, true, "ICU");
        assertEquals(1, statins.getCustomValues().count());
        assertEquals("statins (ICU)", statins.getCustomValues().item(0).getCustomString());

        RoutedGenerics members = statins.getRoutedGenerics(new FilterDrugSubset());
        assertEquals(2, members.count());
        RoutedGeneric first = members.item(0);
        // 501 is item 0 though its link row was inserted after 502's; the name and route fields
        // are taken from the generic-name and route tables.
        assertEquals(501, first.getID());
        assertEquals("atorvastatin", first.getGenericDrugName());
        assertEquals("PO", first.getRouteAbbrev());
        assertEquals("oral", first.getRoute());
    }

    @Test
    void duplicateTherapyClassRulesAndSubsetFilter() throws Exception
    {
        ConnectionSettings cs = openDuplicateTherapy();
        DTClass statins = new DTClass(cs);
        // Routed generics can't be read before the class is loaded.
        assertThrows(IllegalStateException.class, () -> statins.getRoutedGenerics(null));
        assertThrows(IllegalArgumentException.class, () -> statins.load(0));
        assertThrows(FDBUnknownIDException.class, () -> statins.load(30));

        statins.load(10, true, "");
        // An empty category returns both the ER and ICU custom rows.
        assertEquals(2, statins.getCustomValues().count());
        statins.load(10);
        // The one-argument load reads no custom values and replaces the two kept from the previous
        // load.
        assertEquals(0, statins.getCustomValues().count());

        RoutedGenerics onlyMembers = statins.getRoutedGenerics(
            new FilterDrugSubset(FDBSubsetSearchType.fdbSSTMembersOnly, "S1", "FORM"));
        assertEquals(1, onlyMembers.count());
        assertEquals(502, onlyMembers.item(0).getID());
        // A member of the subset carries its subset row, whose customvalue1 is "preferred".
        assertEquals("preferred", onlyMembers.item(0).getSubsetItem().getValues().item(0).getValue1());
        RoutedGenerics others = statins.getRoutedGenerics(
            new FilterDrugSubset(FDBSubsetSearchType.fdbSSTMembersExclude, "S1", "FORM"));
        // Excluding the subset's members leaves only 501.
        assertEquals(501, others.item(0).getID());
        assertEquals(1, others.count());
    }

    /**
     * Only version 'FDB-P', category 'General' rows of the requested language are joined.
     */
    @Test
    void joinsTheGeneralDisclaimerLinesOfALanguage() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_disclaimer (versioncode, categorycode, languageid, sequencenumber, linetext) VALUES ('FDB-P', 'General', 1, 2, 'second.')",
            "INSERT INTO fdb_disclaimer (versioncode, categorycode, languageid, sequencenumber, linetext) VALUES ('FDB-P', 'General', 1, 1, 'First, ')",
            "INSERT INTO fdb_disclaimer (versioncode, categorycode, languageid, sequencenumber, linetext) VALUES ('FDB-P', 'Other', 1, 3, 'other category')",
            "INSERT INTO fdb_disclaimer (versioncode, categorycode, languageid, sequencenumber, linetext) VALUES ('FDB-X', 'General', 1, 4, 'other version')",
            "INSERT INTO fdb_disclaimer (versioncode, categorycode, languageid, sequencenumber, linetext) VALUES ('FDB-P', 'General', 2, 1, 'Primero.')");
        Navigation nav = new Navigation(cs);
        assertEquals("First, second.", nav.disclaimerLoad());
        assertEquals("Primero.", nav.disclaimerLoad(2));
        // A language with no rows gives an empty string rather than an exception, while language 0
        // is rejected as an argument.
        assertEquals("", nav.disclaimerLoad(3));
        assertThrows(IllegalArgumentException.class, () -> nav.disclaimerLoad(0));
    }
}
