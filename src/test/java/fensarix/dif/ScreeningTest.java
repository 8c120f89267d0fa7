/*
 * Runs the interaction, duplicate therapy, drug-allergy and drug-disease screens of Screening
 * against small in-memory databases. drugRow gives each dispensable drug n the IDs B-n, M-n, E-n,
 * T-n and C-n, and interaction adds a linked pair of interaction rows. drugs, allergy and
 * condition batch-load inputs and assert that none was rejected. Each test then checks which pairs
 * a screen reports, their descriptions and messages, and how severity filters, prospective flags
 * and custom or user tables change the outcome.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The interaction, duplicate-therapy, allergy and disease screens. */
class ScreeningTest
{
    /**
     * The fdb_drugvalidation row of dispensable drug n ("B-n"), fully screenable, with the module
     * IDs M-n (allergy), E-n (interaction), T-n (duplicate therapy) and C-n (disease).
     */
    static String drugRow(int n, String description)
    {
        // For drugRow(1, "Warfarin") the row is B-1 with M-1, E-1, T-1 and C-1, clinical link and
        // single-ingredient flags of 1, and the value 2 in all four module columns.
        return "INSERT INTO fdb_drugvalidation (drugid, description1, clinicallinkind, singleingredientind, damdrugid,"
            + " ddimdrugid, dtdrugid, ddcmdrugid, dam, ddim, dt, ddcm) VALUES ('B-" + n + "', '" + description
            + "', 1, 1, 'M-" + n + "', 'E-" + n + "', 'T-" + n + "', 'C-" + n + "', 2, 2, 2, 2)";
    }

    /** Interaction id of E-a with E-b, and its complement id + 1 of E-b with E-a. */
    static String[] interaction(int id, int a, int b, String severity, String description)
    {
        // For interaction(42, 1, 2, ...), E-1 links to 42 with complement 43, and E-2 links to 43
        // with complement 42. Interaction 43 gets the same severity and a 'complement of'
        // description.
        return new String[] {
            "INSERT INTO fdb_druginteractionlink (drugid, interactionid, complementid) VALUES ('E-" + a + "', " + id + ", " + (id + 1) + ")",
            "INSERT INTO fdb_druginteractionlink (drugid, interactionid, complementid) VALUES ('E-" + b + "', " + (id + 1) + ", " + id + ")",
            "INSERT INTO fdb_ddiminteraction (interactionid, description1, severitylevelcode, monographid) VALUES ("
                + id + ", '" + description + "', '" + severity + "', 1)",
            "INSERT INTO fdb_ddiminteraction (interactionid, description1, severitylevelcode, monographid) VALUES ("
                + (id + 1) + ", 'complement of " + description + "', '" + severity + "', 1)"};
    }

    /** Dispensable drugs 1..n batch-loaded, none prospective. */
    static ScreenDrugs drugs(ConnectionSettings cs, int... ids) throws Exception
    {
        // Items keep the order of ids, so item i is drug ids[i]. Every ID needs a drugRow row, or
        // the assertion below fails.
        ScreenDrugs drugs = new ScreenDrugs(cs);
        for (int i = 0; i < ids.length; i++)
            drugs.addBatchLoad("" + ids[i], FDBDrugType.fdbDTDispensableDrug, new ScreenDrug(cs));
        assertEquals(0, drugs.executeBatchLoad().count());
        return drugs;
    }

    /**
     * Fixes the last five DDIMScreen arguments, so only prospective-only, the severity filter and
     * custom use vary between callers.
     */
    private static DDIMScreenResults ddim(ConnectionSettings cs, ScreenDrugs drugs, boolean prospectiveOnly,
        FDBDDIMSeverityFilter filter, boolean useCustom) throws Exception
    {
        return new Screening(cs).DDIMScreen(drugs, prospectiveOnly, filter, useCustom, false, false, "", false, "");
    }

    @Test
    void ddimScreenReportsEachInteractingPairOnce() throws Exception
    {
        // Besides the interaction pair added below, interaction 42 gets a direct link row with its
        // own category, plus a custom string and a categorized severity for category HOSP.
        ConnectionSettings cs = TestDatabase.open(drugRow(1, "Warfarin"), drugRow(2, "Aspirin"), drugRow(3, "Lisinopril"),
            "INSERT INTO fdb_ddimdruglink (rtgenid1, rtgenid2, interactionid) VALUES ('E-1', 'E-2', 42)",
            "INSERT INTO fdb_custom_ddimdruglinkcat (rtgenid1, rtgenid2, interactionid, uicategory1) VALUES ('E-1', 'E-2', 42, 'Monitor INR')",
            "INSERT INTO fdb_custom_ddimstrings (interactionid, category, customstring) VALUES (42, 'HOSP', 'Call the pharmacy')",
            "INSERT INTO fdb_ddim_catseverities (interactionid, category, severitycode) VALUES (42, 'HOSP', '2')");
        TestDatabase.execute(interaction(42, 1, 2, "1", "Anticoagulants/Salicylates"));

        // Unlike the ddim helper, this call passes true and HOSP in the trailing arguments, and
        // the result then carries the category, custom string and severity read below.
        DDIMScreenResults results = new Screening(cs).DDIMScreen(drugs(cs, 1, 2, 3), false,
            FDBDDIMSeverityFilter.fdbDDIMSFUnknownModerate, false, true, true, "HOSP", true, "HOSP");
        // E-1 and E-2 each link to an interaction with the other, yet the pair yields one result,
        // reported under 42 with Warfarin first. Lisinopril has no link rows and adds nothing.
        assertEquals(1, results.count());
        DDIMScreenResult r = results.item(0);
        assertEquals("Warfarin", r.getDrug1Description());
        assertEquals("Aspirin", r.getDrug2Description());
        assertEquals(42, r.getInteractionID());
        // The message names both drugs and splits the description's two classes at the slash.
        assertEquals("Warfarin and Aspirin may interact based on the potential interaction between Anticoagulants and Salicylates.",
            r.getScreenMessage());
        assertEquals("Monitor INR", r.getUserCategory());
        assertEquals("Call the pharmacy", r.getCustomStrings().itemByCategory("HOSP").getCustomString());
        assertEquals("2", r.getCategorizedSeverities().item(0).getSeverityCode());
        // There are no messages, as every drug here comes from drugRow.
        assertEquals(0, results.getMessages().count());
    }

    @Test
    void ddimScreenKeepsProspectivePairsOfTheFilteredSeverities() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(drugRow(1, "Warfarin"), drugRow(2, "Aspirin"), drugRow(3, "Ibuprofen"));
        // Interaction 42 between drugs 1 and 2 has severity '1', and interaction 44 between drugs
        // 2 and 3 has severity '3'.
        TestDatabase.execute(interaction(42, 1, 2, "1", "A/B"));
        TestDatabase.execute(interaction(44, 2, 3, "3", "B/C"));
        ScreenDrugs drugs = drugs(cs, 1, 2, 3);
        // The UnknownModerate filter keeps both pairs, and Severe keeps the severity '1' pair
        // alone. Prospective-only finds nothing while no drug is prospective.
        assertEquals(2, ddim(cs, drugs, false, FDBDDIMSeverityFilter.fdbDDIMSFUnknownModerate, false).count());
        assertEquals(42, ddim(cs, drugs, false, FDBDDIMSeverityFilter.fdbDDIMSFSevere, false).item(0).getInteractionID());
        assertEquals(0, ddim(cs, drugs, true, FDBDDIMSeverityFilter.fdbDDIMSFUnknownModerate, false).count());

        // With Ibuprofen prospective, only its pair with Aspirin remains, and the prospective drug
        // is reported first, although the link rows list Aspirin's E-2 first.
        drugs.item(2).setProspective(true);
        DDIMScreenResults prospective = ddim(cs, drugs, true, FDBDDIMSeverityFilter.fdbDDIMSFUnknownModerate, false);
        assertEquals(1, prospective.count());
        assertEquals("Ibuprofen", prospective.item(0).getDrug1Description());
        assertEquals("Aspirin", prospective.item(0).getDrug2Description());
    }

    @Test
    void ddimScreenAddsCustomInteractionsFromTheTablesTheSettingChooses() throws Exception
    {
        // Custom pair 900 and user pair 901 both link E-1 and E-2, each with severity '2', and
        // there are no standard interaction rows.
        String[] rows = {drugRow(1, "Warfarin"), drugRow(2, "Aspirin"),
            "INSERT INTO fdb_custom_ddim (rtgenid1, rtgenid2, interactionid, seqno, uicategory1) VALUES ('E-1', 'E-2', 900, 1, 'Custom pair')",
            "INSERT INTO fdb_custom_ddiminteraction (interactionid, seqno, description1, severitylevelcode, monographid, clinicaleffectcode1, clinicaleffectcode2, uicategory1) VALUES (900, 1, 'Custom', '2', 0, '', '', 'Custom category')",
            "INSERT INTO fdb_user_ddim (rtgenid1, rtgenid2, interactionid, uicategory1) VALUES ('E-1', 'E-2', 901, '')",
            "INSERT INTO fdb_user_ddiminteraction (interactionid, description1, severitylevelcode, monographid, clinicaleffectcode1, clinicaleffectcode2, uicategory1) VALUES (901, 'User', '2', 0, '', '', 'User category')"};
        ConnectionSettings cs = TestDatabase.open(rows);
        // Without the setting, useCustom draws on the fdb_custom tables. The result is interaction
        // 900, with the category from its link row rather than the interaction row, flagged as a
        // user interaction.
        DDIMScreenResult custom = ddim(cs, drugs(cs, 1, 2), false, FDBDDIMSeverityFilter.fdbDDIMSFUnknownModerate, true).item(0);
        assertEquals(900, custom.getInteractionID());
        assertEquals("Custom pair", custom.getUserCategory());
        assertTrue(custom.getUserInteraction());
        // Severity '2' falls outside the Contraindicated filter, and with useCustom false nothing
        // matches, since there is no standard interaction.
        assertEquals(0, ddim(cs, drugs(cs, 1, 2), false, FDBDDIMSeverityFilter.fdbDDIMSFContraindicated, true).count());
        assertEquals(0, ddim(cs, drugs(cs, 1, 2), false, FDBDDIMSeverityFilter.fdbDDIMSFUnknownModerate, false).count());

        // This is a fresh database, so the setting row is the one difference from the run above.
        cs = TestDatabase.open(rows);
        TestDatabase.execute("INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('USE30USERTABLES', 'Y')");
        // With USE30USERTABLES set to 'Y', the fdb_user tables are used. Their link row's category
        // is empty, and the result carries the interaction row's 'User category'.
        DDIMScreenResult user = ddim(cs, drugs(cs, 1, 2), false, FDBDDIMSeverityFilter.fdbDDIMSFUnknownModerate, true).item(0);
        assertEquals(901, user.getInteractionID());
        assertEquals("User category", user.getUserCategory());
    }

    @Test
    void dtScreenReportsAClassHoldingMoreDrugsThanItsAllowance() throws Exception
    {
        // Class 5 holds Ibuprofen and Naproxen, and class 6 holds Lisinopril alone; both have
        // allowance 0.
        ConnectionSettings cs = TestDatabase.open(drugRow(1, "Ibuprofen"), drugRow(2, "Naproxen"), drugRow(3, "Lisinopril"),
            "INSERT INTO fdb_duplicatetherapy (dtcid, duplicationallowance, description1) VALUES (5, 0, 'NSAIDs')",
            "INSERT INTO fdb_duplicatetherapy (dtcid, duplicationallowance, description1) VALUES (6, 0, 'ACE Inhibitors')",
            "INSERT INTO fdb_dtdruglink (drugid, dtcid) VALUES ('T-1', 5)",
            "INSERT INTO fdb_dtdruglink (drugid, dtcid) VALUES ('T-2', 5)",
            "INSERT INTO fdb_dtdruglink (drugid, dtcid) VALUES ('T-3', 6)");
        ScreenDrugs drugs = drugs(cs, 1, 2, 3);
        // Drug 99 is queued after the first load, so executeBatchLoad reports only 99, which stays
        // in the list as item 3.
        drugs.addBatchLoad("99", FDBDrugType.fdbDTDispensableDrug, new ScreenDrug(cs));
        assertEquals("99", drugs.executeBatchLoad().item(0).getID());
        DTScreenResults results = new Screening(cs).DTScreen(drugs, false, FDBDuplicateAllowance.fdbDAFDBOnly, false, "");
        // The unloaded drug is reported once, as a data-not-available message with its list index
        // 3, and it does not stop the screen.
        assertEquals(1, results.getMessages().count());
        assertEquals(3, results.getMessages().item(0).getDrugIndex());
        assertEquals(FDBMessageType.fdbMSTDataNotAvailable, results.getMessages().item(0).getMessageType());
        // Class 5, with two drugs over allowance 0, is reported, and class 6, with one drug, is
        // not. Together with the allowance-1 case below, this fits a report once the drug count
        // exceeds the allowance plus one.
        assertEquals(1, results.count());
        assertEquals(5, results.item(0).getClassID());
        String message = "Use of Ibuprofen and Naproxen may represent a duplication in therapy based on their association"
            + " to the therapeutic drug class NSAIDs.";
        assertEquals(message, results.item(0).getScreenMessage());
        // The consolidated collection carries the same message for the class.
        assertEquals(message, results.getConsolidatedResults().item(0).getScreenMessage());
    }

    @Test
    void dtScreenAppliesTheDuplicateAllowanceAndProspectiveOnly() throws Exception
    {
        // FDB gives class 5 an allowance of 1, while the custom HOSP row sets 0 with its indicator
        // on and its own string.
        ConnectionSettings cs = TestDatabase.open(drugRow(1, "Ibuprofen"), drugRow(2, "Naproxen"),
            "INSERT INTO fdb_duplicatetherapy (dtcid, duplicationallowance, description1) VALUES (5, 1, 'NSAIDs')",
            "INSERT INTO fdb_dtdruglink (drugid, dtcid) VALUES ('T-1', 5)",
            "INSERT INTO fdb_dtdruglink (drugid, dtcid) VALUES ('T-2', 5)",
            "INSERT INTO fdb_custom_dtcat (dtcid, category, customstring, customdupallowance, customdupallowind) VALUES (5, 'HOSP', 'Our NSAIDs', 0, 1)");
        ScreenDrugs drugs = drugs(cs, 1, 2);
        Screening screening = new Screening(cs);
        // Two drugs are within the FDB allowance of 1, so nothing is reported.
        assertEquals(0, screening.DTScreen(drugs, false, FDBDuplicateAllowance.fdbDAFDBOnly, false, "").count());
        // DoNotUse ignores the allowance, so the pair is reported with source NotUsed.
        DTScreenResults notUsed = screening.DTScreen(drugs, false, FDBDuplicateAllowance.fdbDADoNotUse, false, "");
        assertEquals(FDBAllowanceSource.fdbASNotUsed, notUsed.item(0).getAllowanceSource());
        // With CustomWithFDBDefault, true and HOSP, the custom allowance 0 applies, so the pair is
        // reported with source Custom and the custom string.
        DTScreenResults custom = screening.DTScreen(drugs, false, FDBDuplicateAllowance.fdbDACustomWithFDBDefault, true, "HOSP");
        assertEquals(FDBAllowanceSource.fdbASCustom, custom.item(0).getAllowanceSource());
        assertEquals("Our NSAIDs", custom.item(0).getCustomString());
        // Prospective-only drops the pair until one of its drugs is prospective.
        assertEquals(0, screening.DTScreen(drugs, true, FDBDuplicateAllowance.fdbDADoNotUse, false, "").count());
        drugs.item(1).setProspective(true);
        assertEquals(1, screening.DTScreen(drugs, true, FDBDuplicateAllowance.fdbDADoNotUse, false, "").count());
    }

    /**
     * Loads one allergy by HICL sequence number and asserts that it was accepted.
     */
    private static ScreenAllergies allergy(ConnectionSettings cs, String hicl) throws Exception
    {
        ScreenAllergies allergies = new ScreenAllergies(cs);
        allergies.addBatchLoad(hicl, FDBAllergyType.fdbATHICLSeqNo, new ScreenAllergy(cs));
        assertEquals(0, allergies.executeBatchLoad().count());
        return allergies;
    }

    @Test
    void damScreenMatchesDrugsWithTheAllergies() throws Exception
    {
        // The match row ties Amoxicillin's M-1 to allergen H-42 with hittype 3 and hitid '7'.
        // Lisinopril's M-2 has no match.
        ConnectionSettings cs = TestDatabase.open(drugRow(1, "Amoxicillin"), drugRow(2, "Lisinopril"),
            "INSERT INTO fdb_allergens_ii (allergenid, description1) VALUES ('J-42', 'Penicillins')",
            "INSERT INTO fdb_drugallergymatch (drugallergyid1, drugallergyid2, hitid, hittype, hitval, hitdescription1, inactivehicls, drugallergy1inactiveind, drugallergy2inactiveind) VALUES ('M-1', 'H-42', '7', 3, '', 'Penicillin class', '', 0, 0)");
        DAMScreenResults results = new Screening(cs).DAMScreen(drugs(cs, 1, 2), allergy(cs, "42"), false, false);
        assertEquals(1, results.count());
        DAMScreenResult r = results.item(0);
        assertEquals("Amoxicillin", r.getDrugDescription());
        assertEquals("Penicillins", r.getAllergenDescription());
        // Hittype 3 comes back as the allergen-class match type, hitid becomes the match ID, and
        // hitdescription1 ends the message.
        assertEquals(FDBAllergyMatchType.fdbAMTAllergenClass, r.getMatchType());
        assertEquals("7", r.getMatchID());
        assertEquals("Amoxicillin may cause a reaction in a patient allergic to Penicillins, based on Penicillin class.",
            r.getScreenMessage());
    }

    @Test
    void damScreenSkipsInactiveIngredientHitsAndPairsWithNothingProspective() throws Exception
    {
        // Both drugs match H-42 with hittype 1, but Capsule X's row has drugallergy1inactiveind 1.
        ConnectionSettings cs = TestDatabase.open(drugRow(1, "Amoxicillin"), drugRow(2, "Capsule X"),
            "INSERT INTO fdb_allergens_ii (allergenid, description1) VALUES ('J-42', 'Penicillins')",
            "INSERT INTO fdb_drugallergymatch (drugallergyid1, drugallergyid2, hitid, hittype, hitval, hitdescription1, inactivehicls, drugallergy1inactiveind, drugallergy2inactiveind) VALUES ('M-1', 'H-42', '7', 1, '', 'Amoxicillin', '', 0, 0)",
            "INSERT INTO fdb_drugallergymatch (drugallergyid1, drugallergyid2, hitid, hittype, hitval, hitdescription1, inactivehicls, drugallergy1inactiveind, drugallergy2inactiveind) VALUES ('M-2', 'H-42', '8', 1, '', 'Penicillin dye', '', 1, 0)");
        ScreenDrugs drugs = drugs(cs, 1, 2);
        ScreenAllergies allergies = allergy(cs, "42");
        Screening screening = new Screening(cs);
        // The inactive-ingredient hit is left out unless the last argument is true. It then comes
        // second and is flagged.
        assertEquals(1, screening.DAMScreen(drugs, allergies, false, false).count());
        DAMScreenResults withInactive = screening.DAMScreen(drugs, allergies, false, true);
        assertEquals(2, withInactive.count());
        assertTrue(withInactive.item(1).getHitBasedOnInactiveIngredientInformation());

        // Prospective-only returns nothing until the allergy itself is made prospective, after
        // which both hits come back, although no drug is prospective.
        assertEquals(0, screening.DAMScreen(drugs, allergies, true, true).count());
        allergies.item(0).setProspective(true);
        assertEquals(2, screening.DAMScreen(drugs, allergies, true, true).count());
    }

    @Test
    void damScreenKeepsTheClosestMatchType() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(drugRow(1, "Amoxicillin"),
            "INSERT INTO fdb_allergens_ii (allergenid, description1) VALUES ('J-42', 'Penicillins')",
            "INSERT INTO fdb_drugallergymatch (drugallergyid1, drugallergyid2, hitid, hittype, hitval, hitdescription1, inactivehicls,"
                + " drugallergy1inactiveind, drugallergy2inactiveind) VALUES ('M-1', 'H-42', '7', 3, '', 'Penicillin class', '', 0, 0)",
            "INSERT INTO fdb_drugallergymatch (drugallergyid1, drugallergyid2, hitid, hittype, hitval, hitdescription1, inactivehicls,"
                + " drugallergy1inactiveind, drugallergy2inactiveind) VALUES ('M-1', 'H-42', '8', 1, '', 'Amoxicillin', '', 0, 0)");
        // Two rows match the same pair: hittype 3 with hitid '7' and hittype 1 with hitid '8'. One
        // result comes back, of ingredient type with hitid '8'.
        DAMScreenResult r = new Screening(cs).DAMScreen(drugs(cs, 1), allergy(cs, "42"), false, false).item(0);
        assertEquals(FDBAllergyMatchType.fdbAMTIngredient, r.getMatchType());
        assertEquals("8", r.getMatchID());
    }

    /**
     * Propranolol's C-1 is contraindicated in 101 at severity '1', and Lisinopril's C-2 in 101 at
     * severity '3'. Dxid 100 is related to 101, and neither drug has a row for 100 itself.
     */
    private static final String[] DISEASE_ROWS = {drugRow(1, "Propranolol"), drugRow(2, "Lisinopril"),
        "INSERT INTO fdb_medcond (dxid, description1) VALUES (100, 'Asthma')",
        "INSERT INTO fdb_medcond (dxid, description1) VALUES (101, 'Bronchospasm')",
        "INSERT INTO fdb_ddcmdruglink (drugid, contraindid) VALUES ('C-1', 7)",
        "INSERT INTO fdb_ddcm (contraindid, dxid, sevlevelcode, descdisease1, descdrug1) VALUES (7, 101, '1', 'Bronchospasm', 'Propranolol')",
        "INSERT INTO fdb_ddcmdruglink (drugid, contraindid) VALUES ('C-2', 8)",
        "INSERT INTO fdb_ddcm (contraindid, dxid, sevlevelcode, descdisease1, descdrug1) VALUES (8, 101, '3', 'Bronchospasm', 'Lisinopril')",
        "INSERT INTO fdb_dxid_relateddxid (dxid, relateddxid, clinicalcode, navcode) VALUES (100, 101, '03', '02')"};

    /**
     * Loads one condition of the given type and asserts that it was accepted.
     */
    private static ScreenConditions condition(ConnectionSettings cs, String id, FDBScreenConditionType type) throws Exception
    {
        ScreenConditions conditions = new ScreenConditions(cs);
        conditions.addBatchLoad(id, type, new ScreenCondition(cs));
        assertEquals(0, conditions.executeBatchLoad().count());
        return conditions;
    }

    @Test
    void ddcmScreenReportsDrugsContraindicatedInAConditionOrAConditionRelatedToIt() throws Exception
    {
        // External-vocabulary rows are keyed by this hexadecimal form of the ICD-9 code.
        String icd9 = StringUtil.getHexadecimal("493.90");
        ConnectionSettings cs = TestDatabase.open(DISEASE_ROWS);
        // Code 493.90 is related to 101, and code type 15 gives vocabulary B the name that the
        // message shows.
        TestDatabase.execute(
            "INSERT INTO fdb_medcondextvocab (hexid, vocabtypecode, extvocabid, descprimary1) VALUES ('" + icd9 + "', 'B', '493.90', 'Asthma, unspecified')",
            "INSERT INTO fdb_extvocab_relateddxid (vocabtypecode, hexid, relateddxid, clinicalcode, navcode) VALUES ('B', '" + icd9 + "', 101, '03', '01')",
            "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (15, 'B', 'ICD-9-CM')");
        Screening screening = new Screening(cs);
        DDCMScreenResults results = screening.DDCMScreen(drugs(cs, 1, 2),
            condition(cs, "100", FDBScreenConditionType.fdbSCTDXID), false, FDBDDCMSeverityFilter.fdbDDCMSFExtremeCaution);
        // ExtremeCaution leaves out Lisinopril's severity '3' row, so Propranolol alone is
        // reported, reached through the relation from 100 to 101.
        assertEquals(1, results.count());
        assertEquals("Propranolol is contraindicated when Bronchospasm, a condition related to Asthma, exists.",
            results.item(0).getScreenMessage());
        // The hit condition is the related 101, not the loaded 100.
        assertEquals(101, results.item(0).getHitConditionID());

        // An ICD-9 condition reaches 101 through fdb_extvocab_relateddxid, and the message names
        // the vocabulary and the code's description.
        DDCMScreenResults external = screening.DDCMScreen(drugs(cs, 1),
            condition(cs, "493.90", FDBScreenConditionType.fdbSCTICD9), false, FDBDDCMSeverityFilter.fdbDDCMSFWarning);
        assertEquals("Propranolol is contraindicated when Bronchospasm (which is linked to ICD-9-CM for Asthma, unspecified) exists.",
            external.item(0).getScreenMessage());
    }

    @Test
    void ddcmScreenTakesTheIndicationsOfOtherDrugsAsConditions() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(DISEASE_ROWS);
        // Albuterol's indication 55 points to dxid 100, which is related to 101.
        TestDatabase.execute(drugRow(3, "Albuterol"),
            "INSERT INTO fdb_inddruglink (drugid, indid) VALUES ('C-3', 55)",
            "INSERT INTO fdb_ind (indid, dxid, predictorcode) VALUES (55, 100, '1')");
        ScreenDrugs drugs = drugs(cs, 1, 3);
        Screening screening = new Screening(cs);
        // No conditions are given, yet Propranolol is reported: Albuterol's indication stands in
        // as a condition, and the result is marked proxy-based.
        DDCMScreenResults results = screening.DDCMScreen(drugs, new ScreenConditions(cs), false, FDBDDCMSeverityFilter.fdbDDCMSFWarning);
        assertEquals(1, results.count());
        assertTrue(results.item(0).getProxyBasedResult());
        assertEquals("Propranolol is contraindicated when Bronchospasm, a condition related to Asthma, an indication for Albuterol, exists.",
            results.item(0).getScreenMessage());

        // Prospective-only reports nothing until Albuterol, the drug supplying the indication, is
        // prospective.
        assertEquals(0, screening.DDCMScreen(drugs, new ScreenConditions(cs), true, FDBDDCMSeverityFilter.fdbDDCMSFWarning).count());
        drugs.item(1).setProspective(true);
        assertEquals(1, screening.DDCMScreen(drugs, new ScreenConditions(cs), true, FDBDDCMSeverityFilter.fdbDDCMSFWarning).count());
        // Once Albuterol's treated condition is set to 200 rather than its indication 100, no
        // proxy result comes back.
        drugs.item(1).setTreatedConditionID("200");
        assertEquals(0, screening.DDCMScreen(drugs, new ScreenConditions(cs), false, FDBDDCMSeverityFilter.fdbDDCMSFWarning).count());
    }
}
