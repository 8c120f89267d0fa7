/*
 * Runs the food, side-effect, dose, neonatal dose, pregnancy, lactation, geriatric, pediatric and
 * duplicate-ingredient screens of Screening against small row sets in the test database. Each test
 * checks the results, their screen messages and the per-drug messages. Static row arrays hold each
 * screen's data. The helper drug builds the fdb_drugvalidation row, screenDrugs batch-loads
 * dispensable drugs and conditions batch-loads one condition, and each loader asserts that nothing
 * failed to load. Tests that need extra rows copy a shared array instead of changing it, since
 * several tests load the same array.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The drug-food, side-effect, dose, neonatal dose, precaution and duplicate-ingredient screens,
 * run from batch-loaded ScreenDrugs.
 */
class OtherScreensTest
{
    /** An fdb_drugvalidation row for dispensable drug medID, screenable by every module, with its module IDs. */
    static String drug(int medID, String description, String idColumns, String ids)
    {
        // The module ID columns follow the fixed di column, so idColumns and ids must match in
        // count and order. The description is placed between quotes as is, so it must hold no
        // single quote. medID 20 becomes drug 'B-20'.
        return "INSERT INTO fdb_drugvalidation (drugid, description1, singleingredientind, clinicallinkind, dam, ddim, dfim,"
            + " dt, drc, ddcm, precgeri, preclact, precpedi, precpreg, di, " + idColumns + ") VALUES ('B-" + medID + "', '"
            + description + "', 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, " + ids + ")";
    }

    /** Batch-loads the dispensable drugs, which must all load. */
    static ScreenDrugs screenDrugs(ConnectionSettings cs, int... medIDs) throws Exception
    {
        ScreenDrugs drugs = new ScreenDrugs(cs);
        // Each ID is passed as text and loaded as a dispensable drug into its own ScreenDrug.
        // Later tests index drugs.item(i) in this order, so item(1) of screenDrugs(cs, 1, 2) is
        // Saline.
        for (int i = 0; i < medIDs.length; i++)
            drugs.addBatchLoad("" + medIDs[i], FDBDrugType.fdbDTDispensableDrug, new ScreenDrug(cs));
        // A count other than zero fails the test here, before any screen runs.
        assertEquals(0, drugs.executeBatchLoad().count());
        return drugs;
    }

    /**
     * Columns of fdb_dfiminteraction, in the order the VALUES tuples below supply them.
     */
    static final String DFIM_COLUMNS = "interactionid, significancelevelcode, monographid, interactionresult1,"
        + " interactionmessage1, interactor";
    /**
     * Columns of fdb_side; the side-effect rows give their values in this order.
     */
    static final String SIDE_COLUMNS = "sideeffid, dxid, physcode, desceffect1, descdrug1, freqcode, labtestcode, sevcode,"
        + " viscode, hypercode";
    /**
     * Columns of fdb_precgeri; the last six are the body-system flags read back as
     * getSystem...Ind.
     */
    static final String GERI_COLUMNS = "gericode, description1, addcomment1, severitylevelcode, syscardioind, sysendoind,"
        + " syshepaticind, sysneurind, syspulmind, sysrenalind";

    /**
     * Warfarin reaches interactions 500 and 501 through drug A-10 and rtgen 10. Interaction 500
     * has significance '1' and the Diet category; 501 has significance '3' and no category. Saline
     * has dfim 0 and no link rows.
     */
    static final String[] FOOD_ROWS = {
        drug(1, "Warfarin 5 mg", "dfimdrugid", "'A-10'"),
        "INSERT INTO fdb_drugvalidation (drugid, description1, clinicallinkind, dfim) VALUES ('B-2', 'Saline', 1, 0)",
        "INSERT INTO fdb_drug_rtgenid (drugid, rtgenid) VALUES ('A-10', 10)",
        "INSERT INTO fdb_dfimdruglink (rtgenid, interactionid) VALUES (10, 500)",
        "INSERT INTO fdb_dfimdruglink (rtgenid, interactionid) VALUES (10, 501)",
        "INSERT INTO fdb_dfiminteraction (" + DFIM_COLUMNS + ")"
            + " VALUES (500, '1', 77, 'Less effect', 'Keep vitamin K intake steady', 'Vitamin K')",
        "INSERT INTO fdb_dfiminteraction (" + DFIM_COLUMNS + ") VALUES (501, '3', 78, 'Minor', 'None', 'Cranberry')",
        "INSERT INTO fdb_custom_interactcategory (interactionid, interactiontypecode, uicategory1)"
            + " VALUES (500, 'F', 'Diet')",
    };

    @Test
    void foodScreenReportsTheLookupsInteractionsPerDrug() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(FOOD_ROWS);
        ScreenDrugs drugs = screenDrugs(cs, 1, 2);
        // With fdbDFIMSFMore only interaction 500 is expected; 501, with significance '3', is
        // filtered out.
        DFIMScreenResults results = new Screening(cs).DFIMScreen(drugs, false, FDBDFIMSignificanceFilter.fdbDFIMSFMore, true);

        assertEquals(1, results.count());
        DFIMScreenResult result = results.item(0);
        assertEquals("Warfarin 5 mg", result.getDrugDescription());
        assertEquals(500, result.getInteractionID());
        assertEquals(77, result.getMonographID());
        assertEquals("Less effect", result.getClinicalResult());
        // The advice list's only entry is read at index 1L.
        assertEquals("Keep vitamin K intake steady", result.getIntlAdviceMessage().getItem(1L));
        assertEquals("Vitamin K", result.getInteractor());
        // The user category comes from fdb_custom_interactcategory, keyed by interaction 500 and
        // type 'F'.
        assertEquals("Diet", result.getUserCategory());
        // The drug without food data is reported, not screened.
        assertEquals(1, results.getMessages().count());
        assertEquals("Saline", results.getMessages().item(0).getDrugDescription());
        assertEquals(FDBMessageSeverity.fdbMSSNotScreened, results.getMessages().item(0).getSeverity());

        // item(1) is Saline. With the second argument true and only Saline prospective, no result
        // is expected, even though Warfarin still has interactions.
        drugs.item(1).setProspective(true);
        assertEquals(0, new Screening(cs).DFIMScreen(drugs, true, FDBDFIMSignificanceFilter.fdbDFIMSFMinor, false).count());
    }

    @Test
    void foodScreenGivesEachResultItsAlertText() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(FOOD_ROWS);
        DFIMScreenResults results = new Screening(cs).DFIMScreen(screenDrugs(cs, 1), false, FDBDFIMSignificanceFilter.fdbDFIMSFMore, false);
        // The message is the description, ' may interact with ', the interactor, ': ', the
        // clinical result and a period.
        assertEquals("Warfarin 5 mg may interact with Vitamin K: Less effect.", results.item(0).getScreenMessage());
    }

    /**
     * Metformin links to side effects 1, 2 and 3 on conditions 300, 301 and 399. Condition 300
     * relates to itself and to 301 with clinicalcode '02', and to 399 with '01'. Only side effect
     * 2 has frequency '1', severity '2', a lab test and hypersensitivity code 'H'.
     */
    static final String[] SIDE_ROWS = {
        drug(20, "Metformin 500 mg", "ddcmdrugid", "'B-20'"),
        "INSERT INTO fdb_medcond (dxid, description1, fdbdx) VALUES (300, 'Nausea', 'N1')",
        "INSERT INTO fdb_medcond (dxid, description1, fdbdx) VALUES (301, 'Vomiting', 'V1')",
        "INSERT INTO fdb_medcond (dxid, description1, fdbdx) VALUES (399, 'Rash', 'R1')",
        "INSERT INTO fdb_dxid_relateddxid (dxid, relateddxid, clinicalcode, navcode) VALUES (300, 300, '02', '01')",
        "INSERT INTO fdb_dxid_relateddxid (dxid, relateddxid, clinicalcode, navcode) VALUES (300, 301, '02', '02')",
        "INSERT INTO fdb_dxid_relateddxid (dxid, relateddxid, clinicalcode, navcode) VALUES (300, 399, '01', '02')",
        "INSERT INTO fdb_side (" + SIDE_COLUMNS + ")"
            + " VALUES (1, 300, '1', 'nausea', 'metformin', '0', '', '1', '0', '')",
        "INSERT INTO fdb_side (" + SIDE_COLUMNS + ")"
            + " VALUES (2, 301, '0', 'vomiting', 'metformin', '1', 'LAB', '2', '0', 'H')",
        "INSERT INTO fdb_side (" + SIDE_COLUMNS + ") VALUES (3, 399, '0', 'rash', 'metformin', '0', '', '1', '0', '')",
        "INSERT INTO fdb_sidedruglink (drugid, sideeffid) VALUES ('B-20', 1)",
        "INSERT INTO fdb_sidedruglink (drugid, sideeffid) VALUES ('B-20', 2)",
        "INSERT INTO fdb_sidedruglink (drugid, sideeffid) VALUES ('B-20', 3)",
    };

    /**
     * Batch-loads a single condition by DXID into its own ScreenCondition and fails the test if
     * the load reports anything.
     */
    static ScreenConditions conditions(ConnectionSettings cs, String dxid) throws Exception
    {
        ScreenConditions conditions = new ScreenConditions(cs);
        conditions.addBatchLoad(dxid, FDBScreenConditionType.fdbSCTDXID, new ScreenCondition(cs));
        assertEquals(0, conditions.executeBatchLoad().count());
        return conditions;
    }

    @Test
    void sideEffectScreenMatchesTheConditionAndTheConditionsItRelatesTo() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(SIDE_ROWS);
        ScreenDrugs drugs = screenDrugs(cs, 20);
        SIDEScreenResults results = new Screening(cs).SIDEScreen(drugs, conditions(cs, "300"), false,
            FDBSIDESeverityFilter.fdbSIDESFAll, FDBSIDEFreqFilter.fdbSIDEFFAll);

        // Side effect 1 (a direct hit) and side effect 2 (through an '02' relation) are reported.
        // Side effect 3 on 399 matches side effect 1 in severity and frequency, and is left out
        // because its relation has clinicalcode '01'.
        assertEquals(2, results.count());
        assertEquals("Metformin 500 mg may cause Nausea.", results.item(0).getScreenMessage());
        SIDEScreenResult related = results.item(1);
        // A related hit appends ' a condition associated to ' and the screened condition's
        // description.
        assertEquals("Metformin 500 mg may cause Vomiting a condition associated to Nausea.", related.getScreenMessage());
        assertEquals(301, related.getHitConditionID());
        // getConditionID gives the screened DXID as text, while getHitConditionID gives the
        // related DXID as a number.
        assertEquals("300", related.getConditionID());
        // hypercode 'H' sets getHypersensitivity.
        assertTrue(related.getHypersensitivity());
        assertEquals("LAB", related.getLabTestCode());
        assertEquals(0, results.getMessages().count());

        // Both filters keep only side effect 1 (severity '1', frequency '0') and drop side effect
        // 2 (severity '2', frequency '1').
        results = new Screening(cs).SIDEScreen(drugs, conditions(cs, "300"), false,
            FDBSIDESeverityFilter.fdbSIDESFSevere, FDBSIDEFreqFilter.fdbSIDEFFAll);
        assertEquals(1, results.count());
        assertEquals(300, results.item(0).getHitConditionID());
        results = new Screening(cs).SIDEScreen(drugs, conditions(cs, "300"), false,
            FDBSIDESeverityFilter.fdbSIDESFAll, FDBSIDEFreqFilter.fdbSIDEFFMoreFrequent);
        assertEquals(1, results.count());
        assertEquals(300, results.item(0).getHitConditionID());
    }

    /**
     * Shared by fdb_dosing, fdb_custom_dosing and, through NEO_COLUMNS, fdb_dosingneo; each insert
     * lists its own leading columns first.
     */
    static final String DOSING_COLUMNS = "conceptid, concepttype, doserouteid, dosetypeid, fdbdx, dxid, agelowindays,"
        + " agehighindays, maxsingledose, maxsingledoseunits, maxdailydose, maxdailydoseunits, doselow, doselowunits,"
        + " dosehigh, dosehighunits, frequencylow, frequencyhigh, maxduration";

    /**
     * All three drugs share dose drug 7000 and its one fdb_dosing row. That row sets route '1',
     * type '1', indication 400 and ages 0 to 36500 days. It allows at most 500 MG a dose and 2000
     * MG a day, a range of 10 to 30 MG/KG/DAY, 1 to 4 doses a day and at most 10 days.
     */
    static final String[] DOSE_ROWS = {
        drug(31, "Ibuprofen 250 mg", "dosedrugid", "'7000'"),
        drug(32, "Ibuprofen 600 mg", "dosedrugid", "'7000'"),
        drug(33, "Ibuprofen syrup", "dosedrugid", "'7000'"),
        "INSERT INTO fdb_medcond (dxid, description1, fdbdx) VALUES (400, 'Pain', 'P1')",
        "INSERT INTO fdb_doseroute (doserouteid, description1) VALUES ('1', 'Oral')",
        "INSERT INTO fdb_dosetype (dosetypeid, description1) VALUES ('1', 'Maintenance')",
        "INSERT INTO fdb_dosing (hittype, " + DOSING_COLUMNS + ") VALUES (1, 7000, 6, '1', '1', 'P1', 400, 0, 36500,"
            + " 500, 'MG', 2000, 'MG', 10, 'MG/KG/DAY', 30, 'MG/KG/DAY', 1, 4, 10)",
    };

    @Test
    void doseScreenPassesADoseInRangeFlagsOneAboveTheMaximumAndCannotCheckAnUnknownUnit() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(DOSE_ROWS);
        ScreenDrugs drugs = screenDrugs(cs, 31, 32, 33);
        // setDose takes amount, unit, doses a day, days, route and type. Blank route and type
        // still reach the one record, and lowercase 'mg' is checked against the MG limits and
        // passes.
        drugs.item(0).setDose(250, "mg", 4, 5, "", "");
        drugs.item(1).setDose(600, "MG", 4, 14, "1", "1");
        drugs.item(2).setDose(5, "ML", 4, 5, "", "");
        // The third and fourth arguments are age in days and weight in kg: 10000 lies within 0 to
        // 36500, and 50 kg scales the per-kg limits.
        DOSEScreenResults results = new Screening(cs).DOSEScreen(drugs, false, 10000, 50, 0, FDBDosingSource.fdbDSFDBOnly, "");

        assertEquals(3, results.count());
        DOSEScreenResult inRange = results.item(0);
        assertEquals("Ibuprofen 250 mg", inRange.getDrugDescription());
        assertEquals(FDBDOSEStatus.fdbDSTPassed, inRange.getSingleDoseStatus());
        assertEquals(FDBDOSEStatus.fdbDSTPassed, inRange.getMaxDailyDoseStatus());
        assertEquals(FDBDOSEStatus.fdbDSTPassed, inRange.getRangeDoseStatus());
        // The range is 10 and 30 MG/KG/DAY times 50 kg, so 500 to 1500; 250 MG four times a day is
        // 1000, inside it.
        assertEquals(500, inRange.getRangeDoseCalculatedLow().getDatabaseValue());
        assertEquals(1500, inRange.getRangeDoseCalculatedHigh().getDatabaseValue());
        assertEquals(FDBDOSESource.fdbDSDRC, inRange.getDoseSource());
        assertEquals("Oral", inRange.getDoseRecord().getDoseRouteDescription());

        DOSEScreenResult above = results.item(1);
        assertEquals(FDBDOSEStatus.fdbDSTExceedsMax, above.getSingleDoseStatus());
        assertEquals("Single dose of 600 MG exceeds the maximum of 500 MG.", above.getSingleDoseMessage());
        // 600 MG is 100 over the 500 MG maximum, which is 20 percent of it.
        assertEquals(20, above.getSingleDoseCalculatedValue().getPercentError());
        // Four doses of 600 MG make 2400 MG a day, above both the 2000 MG maximum and the 1500 MG
        // top of the range. 14 days exceed the 10-day maximum, while 4 doses a day stay within 1
        // to 4.
        assertEquals(FDBDOSEStatus.fdbDSTExceedsMax, above.getMaxDailyDoseStatus());
        assertEquals(FDBDOSEStatus.fdbDSTExceedsRecommended, above.getRangeDoseStatus());
        assertEquals(FDBDOSEStatus.fdbDSTExceedsRecommended, above.getDurationStatus());
        assertEquals(FDBDOSEStatus.fdbDSTPassed, above.getFrequencyStatus());

        DOSEScreenResult unknownUnit = results.item(2);
        assertEquals(FDBDOSEStatus.fdbDSTUnableToCheck, unknownUnit.getSingleDoseStatus());
        // No MG to ML conversion exists, so the single-dose and range checks cannot be done and
        // report this message.
        assertEquals("Unable to convert units : \"MG\" to \"ML\".", unknownUnit.getSingleDoseMessage());
        assertEquals(FDBDOSEStatus.fdbDSTUnableToCheck, unknownUnit.getRangeDoseStatus());
    }

    /**
     * The neonatal table adds gestational age and weight bands to the shared dosing columns.
     */
    static final String NEO_COLUMNS = DOSING_COLUMNS
        + ", gabrequiredind, gablowinweeks, gabhighinweeks, weightlowingrams, weighthighingrams";

    /**
     * The two gentamicin records differ only in dose and weight band: 10 MG/KG/DAY for 2000 to
     * 4000 grams, 5 for 500 to 1999. Each has equal low and high doses, gabrequiredind 1 for 30 to
     * 40 weeks, ages 0 to 28 days, and zero single and daily maxima.
     */
    static final String[] NEO_ROWS = {
        drug(40, "Gentamicin", "dosedrugid", "'7100'"),
        "INSERT INTO fdb_medcond (dxid, description1, fdbdx) VALUES (401, 'Infection', 'I1')",
        "INSERT INTO fdb_doseroute (doserouteid, description1) VALUES ('2', 'Intravenous')",
        "INSERT INTO fdb_dosetype (dosetypeid, description1) VALUES ('3', 'Neonatal')",
        "INSERT INTO fdb_dosingneo (" + NEO_COLUMNS + ") VALUES (7100, 6, '2', '3', 'I1', 401, 0, 28, 0, '', 0, '',"
            + " 10, 'MG/KG/DAY', 10, 'MG/KG/DAY', 1, 2, 0, 1, 30, 40, 2000, 4000)",
        "INSERT INTO fdb_dosingneo (" + NEO_COLUMNS + ") VALUES (7100, 6, '2', '3', 'I1', 401, 0, 28, 0, '', 0, '',"
            + " 5, 'MG/KG/DAY', 5, 'MG/KG/DAY', 1, 2, 0, 1, 30, 40, 500, 1999)",
    };

    @Test
    void neonatalDoseScreenUsesTheRecordForTheBabysWeightAndReportsAZeroRange() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(NEO_ROWS);
        ScreenDrugs drugs = screenDrugs(cs, 40);
        drugs.item(0).setDose(18, "MG", 2, 0, "", "");
        // Age 20 days and gestational age 36 weeks fall inside both records' bands, and 3000 grams
        // picks the 2000 to 4000 gram record.
        NeoDoseScreenResults results = new Screening(cs).NeoDoseScreen(drugs, false, 20, 36, 3000, FDBDosingSource.fdbDSFDBOnly, "");

        assertEquals(1, results.count());
        NeoDoseScreenResult result = results.item(0);
        assertEquals(2000, result.getDoseRecord().getWeightLowInGrams());
        assertTrue(result.getHasGestAgeDosing());
        assertEquals(FDBSource.fdbSFDB, result.getSource());
        // With low equal to high, the range is one value: 10 MG/KG/DAY times 3 kg, which is 30
        // MG/DAY. 18 MG twice a day is 36, which is 6 above it, or 20 percent.
        assertTrue(result.getZeroRange());
        assertEquals(30, result.getZeroRangeValue(), 1e-9);
        assertEquals(6, result.getZeroRangeDiffAmt(), 1e-9);
        assertEquals(20, result.getZeroRangeDiffPerc(), 1e-9);
        assertEquals(FDBDOSEStatus.fdbDSTExceedsRecommended, result.getRangeDoseStatus());
        assertEquals("Daily dose of 36 MG/DAY exceeds the recommended range of 30 to 30 MG/DAY.", result.getRangeDoseMessage());
        // The record's zero daily maximum does not fail the max daily check.
        assertEquals(FDBDOSEStatus.fdbDSTPassed, result.getMaxDailyDoseStatus());
    }

    @Test
    void doseScreensCheckTheOrdersTotalOverItsDaysAgainstTheMaxLifetimeDose() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(DOSE_ROWS);
        // The neonatal rows go into the same database, so one connection serves both screens.
        TestDatabase.execute(NEO_ROWS);
        // Lifetime maxima are 500 MG/KG in fdb_dosing and 100 MG/KG in fdb_dosingneo.
        TestDatabase.execute("UPDATE fdb_dosing SET maxlifetimedose = 500, maxlifetimedoseunits = 'MG/KG'",
            "UPDATE fdb_dosingneo SET maxlifetimedose = 100, maxlifetimedoseunits = 'MG/KG'");
        ScreenDrugs drugs = screenDrugs(cs, 31, 32);
        drugs.item(0).setDose(600, "MG", 4, 0, "", "");
        drugs.item(1).setDose(600, "MG", 4, 14, "", "");
        DOSEScreenResults results = new Screening(cs).DOSEScreen(drugs, false, 10000, 50, 0, FDBDosingSource.fdbDSFDBOnly, "");
        // An order of 0 days passes the lifetime check.
        assertEquals(FDBDOSEStatus.fdbDSTPassed, results.item(0).getMaxLifetimeOrderStatus());
        // 500 MG/KG for 50 KG is 25000 MG; 600 MG 4 times a day for 14 days is 33600 MG.
        assertEquals(FDBDOSEStatus.fdbDSTExceedsMax, results.item(1).getMaxLifetimeOrderStatus());
        assertEquals("Lifetime order dose of 33600 MG exceeds the maximum of 25000 MG.", results.item(1).getMaxLifetimeOrderMessage());
        assertEquals(25000, results.item(1).getMaxLifetimeOrderCalculatedValue().getDatabaseValue(), 1e-9);

        ScreenDrugs neo = screenDrugs(cs, 40);
        neo.item(0).setDose(18, "MG", 2, 10, "", "");
        NeoDoseScreenResult result = new Screening(cs).NeoDoseScreen(neo, false, 20, 36, 3000, FDBDosingSource.fdbDSFDBOnly, "").item(0);
        // 100 MG/KG at 3 kg is 300 MG; 18 MG twice a day for 10 days is 360 MG.
        assertEquals("Lifetime order dose of 360 MG exceeds the maximum of 300 MG.", result.getMaxLifetimeOrderMessage());
    }

    /**
     * Lisinopril reaches two rows of each precaution table through drug A-60. These are pregnancy
     * 1 ('C') and 2 ('X', comment 'Avoid'), lactation 3 (severity '1') and 4 ('3'), geriatric 5
     * (severity '1', renal) and 6 ('2', neuro), and pediatric 7 (severity '2', to 365 days) and 8
     * ('3', to 6570 days). Code type 5 describes 'X' as Contraindicated.
     */
    static final String[] PRECAUTION_ROWS = {
        drug(50, "Lisinopril 10 mg", "precdrugid", "'A-60'"),
        "INSERT INTO fdb_precpreg (pregcode, description1, addcomment1, significancelevelcode)"
            + " VALUES (1, 'Limited data', '', 'C')",
        "INSERT INTO fdb_precpreg (pregcode, description1, addcomment1, significancelevelcode)"
            + " VALUES (2, 'Fetal toxicity', 'Avoid', 'X')",
        "INSERT INTO fdb_precpreg_druglink (drugid, pregcode) VALUES ('A-60', 1)",
        "INSERT INTO fdb_precpreg_druglink (drugid, pregcode) VALUES ('A-60', 2)",
        "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (5, 'X', 'Contraindicated')",
        "INSERT INTO fdb_preclact (lactcode, description1, addcomment1, severitylevelcode, excreffectcode, lacteffectcode)"
            + " VALUES (3, 'Excreted in milk', '', '1', 'E', 'L')",
        "INSERT INTO fdb_preclact (lactcode, description1, addcomment1, severitylevelcode, excreffectcode, lacteffectcode)"
            + " VALUES (4, 'Unknown', '', '3', '', '')",
        "INSERT INTO fdb_preclact_druglink (drugid, lactcode) VALUES ('A-60', 3)",
        "INSERT INTO fdb_preclact_druglink (drugid, lactcode) VALUES ('A-60', 4)",
        "INSERT INTO fdb_precgeri (" + GERI_COLUMNS + ") VALUES (5, 'Renal decline', '', '1', 0, 0, 0, 0, 0, 1)",
        "INSERT INTO fdb_precgeri (" + GERI_COLUMNS + ") VALUES (6, 'Dizziness', '', '2', 0, 0, 0, 1, 0, 0)",
        "INSERT INTO fdb_precgeri_druglink (drugid, gericode) VALUES ('A-60', 5)",
        "INSERT INTO fdb_precgeri_druglink (drugid, gericode) VALUES ('A-60', 6)",
        "INSERT INTO fdb_precpedi (pedicode, description1, addcomment1, severitylevelcode, ageindayslow, ageindayshigh)"
            + " VALUES (7, 'Not studied', '', '2', 0, 365)",
        "INSERT INTO fdb_precpedi (pedicode, description1, addcomment1, severitylevelcode, ageindayslow, ageindayshigh)"
            + " VALUES (8, 'Minor', '', '3', 0, 6570)",
        "INSERT INTO fdb_precpedi_druglink (drugid, pedicode) VALUES ('A-60', 7)",
        "INSERT INTO fdb_precpedi_druglink (drugid, pedicode) VALUES ('A-60', 8)",
    };

    @Test
    void precautionScreensReportTheDrugsPrecautionsWithinTheirFilters() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(PRECAUTION_ROWS);
        ScreenDrugs drugs = screenDrugs(cs, 50);
        Screening screening = new Screening(cs);

        // The contraindicated filter keeps only code 2, with significance 'X'.
        PREGScreenResults preg = screening.PREGScreen(drugs, false, FDBPREGSignificanceFilter.fdbPREGSFContraindicated);
        assertEquals(1, preg.count());
        assertEquals(2, preg.item(0).getID());
        assertEquals("Avoid", preg.item(0).getIntlAddComment().getItem(1L));
        assertEquals("Contraindicated", preg.item(0).getSignificanceLevelCodeDescription());
        assertEquals("Lisinopril 10 mg has a pregnancy precaution: Fetal toxicity.", preg.item(0).getScreenMessage());
        // Unfiltered, code 1 comes first; orderBySigLevel then moves the 'X' row to the front.
        preg = screening.PREGScreen(drugs, false, FDBPREGSignificanceFilter.fdbPREGSFAll);
        assertEquals(1, preg.item(0).getID());
        preg.orderBySigLevel();
        assertEquals("X", preg.item(0).getSignificanceLevelCode());

        // The warning filter keeps lactation code 3 (severity '1') and drops code 4.
        LACTScreenResults lact = screening.LACTScreen(drugs, false, FDBLACTSeverityFilter.fdbLACTSFWarning);
        assertEquals(1, lact.count());
        assertEquals("E", lact.item(0).getExcretionEffectCode());
        assertEquals("L", lact.item(0).getLactationEffectCode());

        // The contraindicated filter keeps geriatric code 5 (severity '1'); the unfiltered call
        // returns both rows.
        GERIScreenResults geri = screening.GERIScreen(drugs, false, FDBGERISeverityFilter.fdbGERISFContraindicated);
        assertEquals(1, geri.count());
        assertTrue(geri.item(0).getSystemRenalInd());
        assertFalse(geri.item(0).getSystemNeuroInd());
        assertEquals(2, screening.GERIScreen(drugs, false, FDBGERISeverityFilter.fdbGERISFAll).count());

        // Extreme caution keeps pediatric code 7 (severity '2') and drops code 8 (severity '3').
        PEDIScreenResults pedi = screening.PEDIScreen(drugs, false, FDBPEDISeverityFilter.fdbPEDISFExtremeCaution);
        assertEquals(1, pedi.count());
        assertEquals(365, pedi.item(0).getAgeInDaysHigh());
        assertEquals("Lisinopril 10 mg has a pediatric precaution: Not studied.", pedi.item(0).getScreenMessage());
    }

    /**
     * HICLs 900, 901 and 902 hold one ingredient each. Ingredients 11 and 12 both have base
     * ingredient 12, while 13 is its own base.
     */
    static final String[] DUPLICATE_ROWS = {
        drug(70, "Ibuprofen lysine inj", "didrugid", "'900'"),
        drug(71, "Ibuprofen 200 mg", "didrugid", "'901'"),
        drug(72, "Paracetamol 500 mg", "didrugid", "'902'"),
        "INSERT INTO fdb_ingredient (hicseqno, description1) VALUES (11, 'Ibuprofen lysine')",
        "INSERT INTO fdb_ingredient (hicseqno, description1) VALUES (12, 'Ibuprofen')",
        "INSERT INTO fdb_ingredient (hicseqno, description1) VALUES (13, 'Paracetamol')",
        "INSERT INTO fdb_hicl_hicseqno (hicl, hicseqno) VALUES (900, 11)",
        "INSERT INTO fdb_hicl_hicseqno (hicl, hicseqno) VALUES (901, 12)",
        "INSERT INTO fdb_hicl_hicseqno (hicl, hicseqno) VALUES (902, 13)",
        "INSERT INTO fdb_hicseqno_baseingredient (hicseqno, baseingredientid) VALUES (11, 12)",
        "INSERT INTO fdb_hicseqno_baseingredient (hicseqno, baseingredientid) VALUES (12, 12)",
        "INSERT INTO fdb_hicseqno_baseingredient (hicseqno, baseingredientid) VALUES (13, 13)",
    };

    @Test
    void duplicateIngredientScreenGroupsDrugsByBaseIngredient() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(DUPLICATE_ROWS);
        ScreenDrugs drugs = screenDrugs(cs, 70, 71, 72);
        DIScreenResults results = new Screening(cs).DIScreen(drugs, false);

        // Only base ingredient 12 is shared, so one result covers the two ibuprofen drugs and
        // paracetamol stays out.
        assertEquals(1, results.count());
        DIScreenResult result = results.item(0);
        assertEquals(12, result.getBaseIngredientID());
        assertEquals("Use of Ibuprofen lysine inj and Ibuprofen 200 mg represents duplication in ingredient based on their"
            + " common ingredient Ibuprofen.", result.getScreenMessage());
        assertEquals(2, result.getDrugItems().count());
        // The result lists each drug's own ingredient, so ibuprofen lysine appears, not only the
        // base.
        assertEquals(2, result.getIngredients().count());
        assertEquals("Ibuprofen lysine", result.getIngredients().item(0).getDescription());
        // contains tells whether a drug takes part in any result.
        assertTrue(results.contains(drugs.item(1)));
        assertFalse(results.contains(drugs.item(2)));

        // With the second argument true and no drug prospective there is no result; once the 200
        // mg drug is prospective, the duplication is reported again.
        assertEquals(0, new Screening(cs).DIScreen(drugs, true).count());
        drugs.item(1).setProspective(true);
        assertEquals(1, new Screening(cs).DIScreen(drugs, true).count());
    }

    @Test
    void doseChecksConvertTheRecordToTheOrdersUnitPerDayAndScaleItByWeight() throws Exception
    {
        // The record limits one dose to 10 MG/KG and a day to 1 MG/KG/HR, with 2 to 4 doses a day.
        // The conversion rows give 1 MG as 0.001 G and 1 DAY as 24 HR.
        ConnectionSettings cs = TestDatabase.open(drug(34, "Ibuprofen 600 mg", "dosedrugid", "'7200'"),
            "INSERT INTO fdb_medcond (dxid, description1, fdbdx) VALUES (400, 'Pain', 'P1')",
            "INSERT INTO fdb_doseroute (doserouteid, description1) VALUES ('1', 'Oral')",
            "INSERT INTO fdb_dosetype (dosetypeid, description1) VALUES ('1', 'Maintenance')",
            "INSERT INTO fdb_doseunitsconversion (units1, units2, conversionfactor) VALUES ('MG', 'G', 0.001)",
            "INSERT INTO fdb_doseunitsconversion (units1, units2, conversionfactor) VALUES ('DAY', 'HR', 24)",
            "INSERT INTO fdb_dosing (hittype, " + DOSING_COLUMNS + ")"
                + " VALUES (1, 7200, 6, '1', '1', 'P1', 400, 0, 36500,"
                + " 10, 'MG/KG', 1, 'MG/KG/HR', 0, '', 0, '', 2, 4, 0)");
        ScreenDrugs drugs = screenDrugs(cs, 34);
        drugs.item(0).setDose(0.6, "G", 1, 0, "", "");
        DOSEScreenResult result = new Screening(cs).DOSEScreen(drugs, false, 10000, 50, 0, FDBDosingSource.fdbDSFDBOnly, "").item(0);

        // 10 MG/KG for 50 KG is 0.5 G; 1 MG/KG/HR is 1.2 G a day.
        assertEquals(FDBDOSEStatus.fdbDSTExceedsMax, result.getSingleDoseStatus());
        assertEquals(0.5, result.getSingleDoseCalculatedValue().getDatabaseValue(), 1e-9);
        assertEquals(FDBDOSEStatus.fdbDSTPassed, result.getMaxDailyDoseStatus());
        // 1 MG/KG/HR times 50 kg times 24 times 0.001 gives 1.2 G/DAY, above the ordered 0.6 G a
        // day.
        assertEquals(1.2, result.getMaxDailyDoseCalculatedValue().getDatabaseValue(), 1e-9);
        assertEquals("G/DAY", result.getMaxDailyDoseCalculatedValue().getUnitOfMeasure());
        assertEquals(FDBDOSEStatus.fdbDSTPassed, result.getRangeDoseStatus());
        // One dose a day is below the minimum of 2.
        assertEquals(FDBDOSEStatus.fdbDSTBelowRecommended, result.getFrequencyStatus());

        drugs.item(0).setDose(0.6, "G", 5, 0, "", "");
        // Weight 0 leaves the per-kg single dose unable to be checked, while five doses a day
        // exceed the maximum of 4.
        result = new Screening(cs).DOSEScreen(drugs, false, 10000, 0, 0, FDBDosingSource.fdbDSFDBOnly, "").item(0);
        assertEquals(FDBDOSEStatus.fdbDSTUnableToCheck, result.getSingleDoseStatus());
        assertEquals("Weight required.", result.getSingleDoseMessage());
        assertEquals(FDBDOSEStatus.fdbDSTExceedsRecommended, result.getFrequencyStatus());
    }

    @Test
    void doseScreenTakesCustomDosingOfTheCategoryBeforeFdbDosing() throws Exception
    {
        // DOSE_ROWS is copied into a longer array, so the custom row does not change the shared
        // array that other tests load.
        String[] rows = new String[DOSE_ROWS.length + 1];
        System.arraycopy(DOSE_ROWS, 0, rows, 0, DOSE_ROWS.length);
        // The Clinic category allows at most 300 MG a dose, against 500 MG in fdb_dosing.
        rows[DOSE_ROWS.length] = "INSERT INTO fdb_custom_dosing (category, " + DOSING_COLUMNS + ")"
            + " VALUES ('Clinic', 7000, 6,"
            + " '1', '1', 'P1', 400, 0, 36500, 300, 'MG', 0, '', 0, '', 0, '', 0, 0, 0)";
        ConnectionSettings cs = TestDatabase.open(rows);
        ScreenDrugs drugs = screenDrugs(cs, 31);
        drugs.item(0).setDose(400, "MG", 1, 0, "", "");
        Screening screening = new Screening(cs);

        DOSEScreenResult custom = screening.DOSEScreen(drugs, false, 10000, 50, 0,
            FDBDosingSource.fdbDSCustomWithFDBDefault, "Clinic").item(0);
        // A matching category takes the custom record, and 400 MG exceeds its 300 MG.
        assertEquals(FDBDOSESource.fdbDSCustom, custom.getDoseSource());
        assertEquals("Clinic", custom.getCategory());
        assertEquals(FDBDOSEStatus.fdbDSTExceedsMax, custom.getSingleDoseStatus());

        DOSEScreenResult fdb = screening.DOSEScreen(drugs, false, 10000, 50, 0,
            FDBDosingSource.fdbDSCustomWithFDBDefault, "Other").item(0);
        // An unmatched category falls back to the fdb_dosing record, where 400 MG is under 500 MG.
        assertEquals(FDBDOSESource.fdbDSDRC, fdb.getDoseSource());
        assertEquals(FDBDOSEStatus.fdbDSTPassed, fdb.getSingleDoseStatus());
        // Custom-only with an unmatched category yields no result at all.
        assertEquals(0, screening.DOSEScreen(drugs, false, 10000, 50, 0, FDBDosingSource.fdbDSCustomOnly, "Other").count());
        // Age 40000 days is past the record's 36500, so no record applies and no result is
        // returned.
        assertEquals(0, screening.DOSEScreen(drugs, false, 40000, 50, 0, FDBDosingSource.fdbDSFDBOnly, "").count());
        // A negative age throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
            () -> screening.DOSEScreen(drugs, false, -1, 50, 0, FDBDosingSource.fdbDSFDBOnly, ""));
    }

    @Test
    void sideEffectScreenRelatesAnExternalConditionThroughItsVocabulary() throws Exception
    {
        String[] rows = new String[SIDE_ROWS.length + 3];
        System.arraycopy(SIDE_ROWS, 0, rows, 0, SIDE_ROWS.length);
        // The same hex ID keys all three external-vocabulary rows.
        String hexID = StringUtil.getHexadecimal("787.02");
        rows[SIDE_ROWS.length] = "INSERT INTO fdb_medcondextvocablink (extvocabid, hexid, vocabtypecode)"
            + " VALUES ('787.02', '" + hexID + "', 'B')";
        rows[SIDE_ROWS.length + 1] = "INSERT INTO fdb_medcondextvocab (extvocabid, hexid, vocabtypecode, descprimary1)"
            + " VALUES ('787.02', '" + hexID + "', 'B', 'Nausea alone')";
        // The external code relates only to condition 301 with clinicalcode '02', so it hits side
        // effect 2 and not side effect 1 on 300.
        rows[SIDE_ROWS.length + 2] = "INSERT INTO fdb_extvocab_relateddxid (vocabtypecode, hexid, relateddxid, clinicalcode, navcode)"
            + " VALUES ('B', '" + hexID + "', 301, '02', '02')";
        ConnectionSettings cs = TestDatabase.open(rows);
        ScreenConditions conditions = new ScreenConditions(cs);
        // The condition is loaded by its external code with type fdbSCTICD9, not by DXID.
        conditions.addBatchLoad("787.02", FDBScreenConditionType.fdbSCTICD9, new ScreenCondition(cs));
        assertEquals(0, conditions.executeBatchLoad().count());

        SIDEScreenResults results = new Screening(cs).SIDEScreen(screenDrugs(cs, 20), conditions, false,
            FDBSIDESeverityFilter.fdbSIDESFAll, FDBSIDEFreqFilter.fdbSIDEFFAll);
        assertEquals(1, results.count());
        assertEquals(301, results.item(0).getHitConditionID());
        // The result keeps the type the condition was loaded with, and the message uses the
        // vocabulary's own description.
        assertEquals(FDBMedicalConditionType.fdbMCTICD9, results.item(0).getConditionType());
        assertEquals("Metformin 500 mg may cause Vomiting a condition associated to Nausea alone.", results.item(0).getScreenMessage());
    }

    @Test
    void eachScreenReportsTheDrugsItsModuleCanScreenOnlyPartly() throws Exception
    {
        // Cream sets dfim 1, precpreg 0, and preclact and drc 2; precgeri and the other module
        // columns are left unset.
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_drugvalidation (drugid, description1, clinicallinkind, dfim, precpreg, preclact, drc)"
                + " VALUES ('B-3', 'Cream', 1, 1, 0, 2, 2)");
        ScreenDrugs drugs = screenDrugs(cs, 3);
        Screening screening = new Screening(cs);

        // dfim 1 gives one partial-data warning.
        Messages food = screening.DFIMScreen(drugs, false, FDBDFIMSignificanceFilter.fdbDFIMSFMinor, false).getMessages();
        assertEquals(1, food.count());
        assertEquals("Only partial FDB food interaction information is available for this drug.", food.item(0).getMessageText());
        assertEquals(FDBMessageSeverity.fdbMSSWarning, food.item(0).getSeverity());
        // precpreg 0 gives a not-screened message from the pregnancy screen.
        Messages pregnancy = screening.PREGScreen(drugs, false, FDBPREGSignificanceFilter.fdbPREGSFAll).getMessages();
        assertEquals(FDBMessageSource.fdbMSRPREG, pregnancy.item(0).getSource());
        assertEquals(FDBMessageSeverity.fdbMSSNotScreened, pregnancy.item(0).getSeverity());
        // Value 2 gives no message, for lactation and for dose alike, even with age and weight 0.
        assertEquals(0, screening.LACTScreen(drugs, false, FDBLACTSeverityFilter.fdbLACTSFAll).getMessages().count());
        assertEquals(0, screening.DOSEScreen(drugs, false, 0, 0, 0, FDBDosingSource.fdbDSFDBOnly, "").getMessages().count());
        // precgeri left unset still gives one message.
        assertEquals(1, screening.GERIScreen(drugs, false, FDBGERISeverityFilter.fdbGERISFAll).getMessages().count());
    }
}
