/*
 * Tests the dosing lookups of a dispensable generic: dose-range checking, neonatal dose ranges,
 * min/max dosing, and the dose routes and dose types that have dosing rows. The string constants
 * hold shared reference rows and the fixed column list of fdb_dosing; each test appends VALUES
 * tuples that must follow that column order. Drugs come from ClinicalLookupTest.generic or from
 * ProductTest's product rows. Results are read back through DRCLookupResults, NeoDRCLookupResults,
 * MMLookupResults, DoseRoutes and DoseTypes.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Dose-range checking, neonatal dosing, min/max dosing, dose routes and dose types of one drug. */
class DosingLookupTest
{
    /**
     * Route '999' and, below, dose type '99' are the unspecified entries; the lookups report them
     * as blank or leave them out of lists.
     */
    private static final String ROUTES =
        "INSERT INTO fdb_doseroute (doserouteid, description1) VALUES ('1', 'ORAL'), ('2', 'RECTAL'), ('999', 'UNSPECIFIED')";
    private static final String TYPES =
        "INSERT INTO fdb_dosetype (dosetypeid, description1) VALUES ('01', 'MAINTENANCE'), ('99', 'UNSPECIFIED')";
    private static final String CONDITIONS =
        "INSERT INTO fdb_medcond (dxid, fdbdx, description1) VALUES (700, 'F700', 'ATRIAL FIBRILLATION'), (701, 'F701', 'OTHER')";
    /**
     * This column order fixes the meaning of every tuple appended to it: concept, hit type, route,
     * dose type, condition codes, age range in days, low and high dose with units, the form unit
     * for the high dose, maximum daily dose with unit, and warning code.
     */
    private static final String DOSING_COLUMNS = "INSERT INTO fdb_dosing (conceptid, concepttype, hittype, doserouteid, dosetypeid,"
        + " fdbdx, dxid, agelowindays, agehighindays, doselow, doselowunits, dosehigh, dosehighunits, doseformhighunits,"
        + " maxdailydoserate, maxdailydoserateunits, warningcode) VALUES ";

    @Test
    void doseRangeDataForAnIndicationAndAgeWithTranslatedUnits() throws Exception
    {
        // Unit translation is switched on and maps 'TABLET' to 'tab(s)'. The three tuples are an
        // adult oral maintenance row for condition 700 (ages 6570 to 36500 days), a 0 to 30 day
        // row for the same condition, and an unspecified route and type row for condition 701.
        DispensableGeneric drug = ClinicalLookupTest.generic(
            "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('USEDOSEUNITTRANSLATIONS', '1')",
            "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES ("
                + CodeDescriptions.DOSE_UNITS_ALTERNATE + ", 'TABLET', 'tab(s)')",
            ROUTES, TYPES, CONDITIONS,
            DOSING_COLUMNS + "(100, 6, 1, '1', '01', 'F700', 700, 6570, 36500, 2, 'mg', 10, 'mg', 'Tablet', 5, 'mg/hr', 0),"
                + " (100, 6, 1, '1', '01', 'F700', 700, 0, 30, 1, 'mg', 1, 'mg', '', 0, '', 0),"
                + " (100, 6, 1, '999', '99', 'F701', 701, 6570, 36500, 3, 'mg', 3, 'mg', '', 0, '', 0)");

        // Arguments are route, dose type, condition and age. Age 10000 lies in 6570 to 36500 and
        // condition 700 excludes the 701 row, so only the adult row remains.
        DRCLookupResults results = drug.getDRCDosing("", "", "700", 10000);
        assertEquals(1, results.count());
        DRCLookupResult adult = results.item(0);
        assertEquals(FDBSource.fdbSFDB, adult.getSource());
        assertEquals(700, adult.getHitIndicationID());
        assertEquals("ATRIAL FIBRILLATION", adult.getIndicationDescription());
        assertEquals("ORAL", adult.getDoseRouteDescription());
        assertEquals("MAINTENANCE", adult.getDoseTypeDescription());
        assertEquals(10, adult.getDoseHigh());
        // The row stores 'Tablet' while the code value is 'TABLET', yet the unit is translated, so
        // the match here ignores case; the plain dose unit 'mg' stays untranslated.
        assertEquals("tab(s)", adult.getDoseFormHighUnit());
        assertEquals("mg", adult.getDoseHighUnit());
        assertEquals(5, adult.getMaxDailyDose());
        assertEquals("mg/hr", adult.getMaxDailyDoseUnit());

        // Route '999' and type '99' come back blank rather than as the UNSPECIFIED descriptions.
        DRCLookupResult unspecified = drug.getDRCDosing("", "", "701", 10000).item(0);
        assertEquals("", unspecified.getDoseRouteID());
        assertEquals("", unspecified.getDoseTypeDescription());
        // With route '1', type '01', no condition and age 0, both the adult and the 0 to 30 day
        // rows match, so age 0 applies no age limit; a negative age is rejected.
        assertEquals(2, drug.getDRCDosing("1", "01", "", 0).count());
        assertThrows(IllegalArgumentException.class, () -> drug.getDRCDosing("", "", "", -1));
    }

    @Test
    void customDoseRangeDataComesFirstAndFallsBackToTheFDBRows() throws Exception
    {
        // A custom row in category 'CAT' gives the same concept a high dose of 8, against the
        // standard row's 10.
        DispensableGeneric drug = ClinicalLookupTest.generic(ROUTES, TYPES, CONDITIONS,
            DOSING_COLUMNS + "(100, 6, 1, '1', '01', 'F700', 700, 6570, 36500, 2, 'mg', 10, 'mg', '', 0, '', 0)",
            "INSERT INTO fdb_custom_dosing (conceptid, concepttype, doserouteid, dosetypeid, fdbdx, dxid, agelowindays,"
                + " agehighindays, dosehigh, dosehighunits, category)"
                + " VALUES (100, 6, '1', '01', 'F700', 700, 6570, 36500, 8, 'mg', 'CAT')");

        // CustomWithFDBDefault returns the custom row when its category matches. With category
        // 'NONE' nothing custom matches and the standard row is used instead, while CustomOnly
        // then returns nothing.
        DRCLookupResult custom = drug.getDRCDosing("", "", "700", 10000, FDBDosingSource.fdbDSCustomWithFDBDefault, "CAT").item(0);
        assertEquals(FDBSource.fdbSCustom, custom.getSource());
        assertEquals(8, custom.getDoseHigh());
        assertEquals("CAT", custom.getCategory());

        DRCLookupResults fallback = drug.getDRCDosing("", "", "700", 10000, FDBDosingSource.fdbDSCustomWithFDBDefault, "NONE");
        assertEquals(1, fallback.count());
        assertEquals(FDBSource.fdbSFDB, fallback.item(0).getSource());
        assertEquals(10, fallback.item(0).getDoseHigh());
        assertEquals(0, drug.getDRCDosing("", "", "700", 10000, FDBDosingSource.fdbDSCustomOnly, "NONE").count());
    }

    @Test
    void neonatalDoseRangeDataMatchesGestationalAgeAndWeight() throws Exception
    {
        // Neonatal rows add gestational age in weeks and weight in grams; the third row stands
        // apart with a gestational high of 0 and a 1600 to 2000 gram range.
        String columns = "INSERT INTO fdb_dosingneo (conceptid, concepttype, doserouteid, dosetypeid, fdbdx, dxid, agelowindays,"
            + " agehighindays, gablowinweeks, gabhighinweeks, weightlowingrams, weighthighingrams, dosehigh, dosehighunits) VALUES ";
        DispensableGeneric drug = ClinicalLookupTest.generic(ROUTES, TYPES, CONDITIONS,
            columns + "(100, 6, '1', '01', 'F700', 700, 0, 28, 24, 30, 500, 1500, 1, 'mg'),"
                + " (100, 6, '1', '01', 'F700', 700, 0, 28, 31, 40, 500, 1500, 2, 'mg'),"
                + " (100, 6, '1', '01', 'F700', 700, 0, 28, 20, 0, 1600, 2000, 3, 'mg')");

        // With 10 days, 28 weeks and 1000 grams only the first row fits: the second needs 31 to 40
        // weeks and the third 1600 to 2000 grams.
        NeoDRCLookupResults results = drug.getNeoDRCDosing("", "", "", 10, 28, 1000, FDBMedicalConditionType.fdbMCTDXID, "");
        assertEquals(1, results.count());
        NeoDRCLookupResult neo = results.item(0);
        assertEquals(1, neo.getDoseHigh());
        assertEquals(24, neo.getGABLowInWeeks());
        assertEquals(1500, neo.getWeightHighInGrams());
        assertEquals("ORAL", neo.getDoseRouteDescription());
        assertEquals(FDBSource.fdbSFDB, neo.getSource());
        // With 35 weeks and weight 0, two rows match: the 31 to 40 week row and the row whose
        // gestational high is 0. A weight of 0 and a high bound of 0 therefore exclude neither.
        assertEquals(2, drug.getNeoDRCDosing("", "", "", 10, 35, 0, FDBMedicalConditionType.fdbMCTDXID, "").count());
    }

    @Test
    void minMaxDosingResultsAndWarnings() throws Exception
    {
        // The tuples differ in hit type (3, 2, 3, 1), age range and warning code; only the second
        // carries warning code 1.
        DispensableGeneric drug = ClinicalLookupTest.generic(
            DOSING_COLUMNS + "(100, 6, 3, '1', '01', 'F700', 700, 6570, 36500, 1, 'mg', 10, 'mg', 'tablet', 0, '', 0),"
                + " (100, 6, 2, '1', '01', 'F700', 700, 6570, 36500, 0, '', 0, '', '', 0, '', 1),"
                + " (100, 6, 3, '1', '01', 'F700', 700, 0, 30, 0.1, 'mg', 1, 'mg', '', 0, '', 0),"
                + " (100, 6, 1, '1', '01', 'F700', 700, 6570, 36500, 2, 'mg', 20, 'mg', '', 0, '', 0)");

        // The default call returns one result, the adult hit type 3 row with high dose 10 and form
        // unit 'tablet'. The 0 to 30 day row is outside age 10000, and neither the warning row nor
        // the hit type 1 row appears.
        MMLookupResults results = drug.getMinMaxDosing(10000);
        assertEquals(1, results.count());
        assertEquals(FDBMinMaxType.fdbMMTResult, results.item(0).getResultType());
        assertEquals(10, results.item(0).getDoseHigh());
        assertEquals("tablet", results.item(0).getDoseFormHighUnit());

        // fdbMMTFAll adds the warning row, giving two entries whose order the test does not rely
        // on.
        MMLookupResults all = drug.getMinMaxDosing(10000, FDBMinMaxTypeFilter.fdbMMTFAll);
        assertEquals(2, all.count());
        MMLookupResult warning = all.item(0).getResultType() == FDBMinMaxType.fdbMMTWarning ? all.item(0) : all.item(1);
        assertEquals(1, warning.getWarningCode());
        // Warning code 1 is turned into a message text, and WarningsOnly returns just that row.
        assertEquals("MinMax dosing is not established for a patient of this age.", warning.getWarningMessage());
        assertEquals(1, drug.getMinMaxDosing(10000, FDBMinMaxTypeFilter.fdbMMTFWarningsOnly).count());
    }

    @Test
    void doseRoutesAndDoseTypesFromTheChosenDosingModule() throws Exception
    {
        // Standard rows use route '1' and the unspecified '999' with types '01' and '99'; the
        // custom rows put route '2' in category 'CAT' and route '1' in 'OTHER'.
        DispensableGeneric drug = ClinicalLookupTest.generic(ROUTES, TYPES,
            DOSING_COLUMNS + "(100, 6, 1, '1', '01', 'F700', 700, 0, 36500, 0, '', 0, '', '', 0, '', 0),"
                + " (100, 6, 1, '999', '99', 'F700', 700, 0, 36500, 0, '', 0, '', '', 0, '', 0)",
            "INSERT INTO fdb_custom_dosing (conceptid, concepttype, doserouteid, dosetypeid, category)"
                + " VALUES (100, 6, '2', '01', 'CAT'), (100, 6, '1', '01', 'OTHER')");

        // The default lists come from the standard rows and leave out the unspecified route and
        // type, so one entry each remains.
        DoseRoutes routes = drug.getDoseRoutes();
        assertEquals(1, routes.count());
        assertEquals("1", routes.item(0).getID());
        assertEquals("ORAL", routes.item(0).getDescription());
        DoseTypes types = drug.getDoseTypes();
        assertEquals(1, types.count());
        assertEquals("MAINTENANCE", types.item(0).getDescription());

        // The custom module lists only rows of the given category, so 'CAT' yields RECTAL; an
        // empty category is rejected for both custom modules tried.
        DoseRoutes custom = drug.getDoseRoutes(FDBDosingModuleType.fdbDMTCustomDRC, "CAT");
        assertEquals(1, custom.count());
        assertEquals("RECTAL", custom.item(0).getDescription());
        assertEquals(1, drug.getDoseTypes(FDBDosingModuleType.fdbDMTCustomDRC, "CAT").count());
        assertThrows(IllegalArgumentException.class, () -> drug.getDoseRoutes(FDBDosingModuleType.fdbDMTCustomDRC, ""));
        assertThrows(IllegalArgumentException.class, () -> drug.getDoseTypes(FDBDosingModuleType.fdbDMTCustomNeoDRC, ""));
    }

    @Test
    void doseRangeDataOfDrugsAndProductsComesFromTheChosenSource() throws Exception
    {
        // Standard and custom rows are all keyed to concept 600, and custom categories 'A' and 'B'
        // each add a row.
        ConnectionSettings cs = TestDatabase.open(ProductTest.PRODUCTS);
        TestDatabase.execute(ROUTES, TYPES, CONDITIONS,
            DOSING_COLUMNS + "(600, 6, 1, '1', '01', 'F700', 700, 0, 36500, 2, 'mg', 10, 'mg', '', 0, '', 0)",
            "INSERT INTO fdb_custom_dosing (conceptid, concepttype, doserouteid, dosetypeid, fdbdx, dxid, agelowindays,"
                + " agehighindays, dosehigh, dosehighunits, category)"
                + " VALUES (600, 6, '1', '01', 'F700', 700, 0, 36500, 8, 'mg', 'A'), (600, 6, '1', '01', 'F700', 700, 0, 36500, 9, 'mg', 'B')");
        DispensableDrug dispensable = new DispensableDrug(cs);
        dispensable.load(30, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", "");
        ManufacturedDrug manufactured = new ManufacturedDrug(cs);
        manufactured.load("M1");

        // A dispensable drug loaded by medid 30, the packaged drug from ProductTest and
        // manufactured drug 'M1' each reach both custom rows when no category is passed, with the
        // custom source first.
        DRCLookupResults[] all = {
            dispensable.getDRCDosing("", "", "", 0, FDBDosingSource.fdbDSCustomOnly),
            ProductTest.packagedDrug(cs).getDRCDosing("", "", "", 0, FDBDosingSource.fdbDSCustomOnly),
            manufactured.getDRCDosing("", "", "", 0, FDBDosingSource.fdbDSCustomOnly)};
        for (int i = 0; i < all.length; i++) {
            assertEquals(2, all[i].count());
            assertEquals(FDBSource.fdbSCustom, all[i].item(0).getSource());
        }
    }
}
