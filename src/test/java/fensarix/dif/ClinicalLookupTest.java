/*
 * Checks the clinical lookups of a drug and of a medical condition against a test database that
 * each test seeds with INSERT statements through TestDatabase.open and TestDatabase.execute. A
 * typical test seeds rows and loads a dispensable generic through generic() or a name-based drug.
 * It then calls one lookup family from the drug's side and from the condition's side, and asserts
 * counts, order and fields. The condition() and dispensable() helpers build their objects without
 * connection settings, so they rely on the database that the same test opened before them. Each
 * assertion pins which seeded rows a filter keeps and which it drops.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Clinical lookups of one loaded drug and, the other way, of one medical condition: disease
 * contraindications, side effects, indications, duplicate therapy, precautions, inactive
 * ingredients, counselling messages and label warnings.
 */
class ClinicalLookupTest
{
    /**
     * Opens the test database with the given rows and one dispensable generic, GCNSeqNo 100
     * (routed generic 10, routed dose-form generic 11, HICL 7, route 1 "ORAL", dose form 2
     * "TABLET"), and loads it.
     */
    static DispensableGeneric generic(String... rows) throws Exception
    {
        // The caller's rows go in with the open, and the fixed drug rows follow. Test rows can
        // therefore already name GCNSeqNo 100, HICL 7, routed generic 10 or routed dose-form
        // generic 11, and they join to this drug.
        ConnectionSettings cs = TestDatabase.open(rows);
        // The description 'WARFARIN 5 MG TABLET', route 'ORAL' and dose form 'TABLET' set here are
        // the values that the drug-description, route and dose-form assertions in the tests expect
        // back.
        TestDatabase.execute(
            "INSERT INTO fdb_generic_dispensable (gcnseqno, description1, hicl, rtid, gendfid, rtgenid, rtdfgenid, strength1,"
                + " medicaldeviceind)"
                + " VALUES (100, 'WARFARIN 5 MG TABLET', 7, 1, 2, 10, 11, '5 MG', 0)",
            "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (1, 'PO', 'ORAL')",
            "INSERT INTO fdb_genericdoseform (gendfid, description1) VALUES (2, 'TABLET')",
            "INSERT INTO fdb_generic_drugname (hicl, description1) VALUES (7, 'WARFARIN')");
        // The generic gets the settings returned by the open, while condition() uses a no-argument
        // constructor on the default connection.
        DispensableGeneric drug = new DispensableGeneric(cs);
        // Loading must come before any lookup: the first contraindication test expects an unloaded
        // generic to throw IllegalStateException.
        drug.load(100, "SITE", "1");
        return drug;
    }

    /** Loads a medical condition by DXID on the default connection. */
    static MedicalCondition condition(String dxid) throws Exception
    {
        // No connection settings are passed, so this must run after the test has opened its
        // database.
        MedicalCondition cond = new MedicalCondition();
        // The ID is read as a DXID, so the results report the DXID string as the queried condition
        // ID.
        cond.load(dxid, FDBMedicalConditionType.fdbMCTDXID);
        return cond;
    }

    /**
     * Disease contraindications run both ways: the drug lists the conditions it is contraindicated
     * in, and a condition lists the drugs to avoid, widened by related DXIDs.
     */
    @Test
    void diseaseContraindicationsOfADrugAndDrugsToAvoidForACondition() throws Exception
    {
        // Two contraindications link drug 'B-100' at GCNSeqNo 100 to DXID 300 at severity '1' and
        // to DXID 301 at severity '3'. Condition 300 relates to itself and to 301 under clinical
        // code '03', and to 302 under '01'. External code 'I300' relates to 300 under '03' and to
        // 301 under '01'.
        DispensableGeneric drug = generic(
            "INSERT INTO fdb_medcond (dxid, fdbdx, description1, dxidstatuscode)"
                + " VALUES (300, 'F300', 'ASTHMA', 0), (301, 'F301', 'ASTHMA, SEVERE', 0)",
            "INSERT INTO fdb_ddcm (contraindid, dxid, sevlevelcode, descdisease1, descdrug1)"
                + " VALUES (1, 300, '1', 'asthma', 'warfarin'), (2, 301, '3', 'severe asthma', 'warfarin')",
            "INSERT INTO fdb_ddcmdruglink (contraindid, drugid, gcnseqno) VALUES (1, 'B-100', 100), (2, 'B-100', 100)",
            "INSERT INTO fdb_dxid_relateddxid (dxid, relateddxid, clinicalcode)"
                + " VALUES (300, 300, '03'), (300, 301, '03'), (300, 302, '01')",
            "INSERT INTO fdb_medcondextvocab (extvocabid, vocabtypecode, hexid, descprimary1)"
                + " VALUES ('I300', 'B', '49333030', 'Asthma (ICD)')",
            "INSERT INTO fdb_extvocab_relateddxid (vocabtypecode, hexid, clinicalcode, relateddxid)"
                + " VALUES ('B', '49333030', '03', 300), ('B', '49333030', '01', 301)");

        // A lookup on a generic that was never loaded throws IllegalStateException instead of
        // returning an empty list.
        assertThrows(IllegalStateException.class,
            () -> new DispensableGeneric().getDiseaseContraindications(FDBDDCMSeverityFilter.fdbDDCMSFContraindicated));
        // The contraindicated filter keeps severity '1' and drops the severity '3' row for DXID
        // 301. That leaves one hit, whose condition fields come from fdb_medcond and whose disease
        // text comes from the contraindication row.
        DDCMLookupResults forDrug = drug.getDiseaseContraindications(FDBDDCMSeverityFilter.fdbDDCMSFContraindicated);
        assertEquals(1, forDrug.count());
        DDCMLookupResult hit = forDrug.item(0);
        assertEquals("300", hit.getConditionID());
        assertEquals("ASTHMA", hit.getConditionDescription());
        assertEquals("WARFARIN 5 MG TABLET", hit.getDrugDescription());
        assertEquals("asthma", hit.getDescriptionDisease());
        assertEquals("1", hit.getSeverityLevelCode());

        // From condition 300 the warning filter returns both contraindications: 300 directly and
        // 301 through the related-DXID row, so this filter admits severity '3' as well as '1'.
        // Each item keeps the queried ID "300" as its condition ID, while the hit-condition
        // description names the matched condition, 'ASTHMA, SEVERE' for item 1.
        DDCMLookupResults toAvoid = condition("300").getDrugsToAvoid(FDBDDCMSeverityFilter.fdbDDCMSFWarning, new DrugSearchFilter());
        assertEquals(2, toAvoid.count());
        assertEquals(100, toAvoid.item(0).getDrugID());
        assertEquals("WARFARIN 5 MG TABLET", toAvoid.item(0).getDrugDescription());
        assertEquals("300", toAvoid.item(0).getConditionID());
        assertEquals("ASTHMA, SEVERE", toAvoid.item(1).getHitConditionDescription());
        // Without the name-based setting the drugs come back as dispensable generics keyed by
        // GCNSeqNo; the name-based tests below expect MedIDs instead.
        assertEquals(FDBConceptDrugType.fdbCDTDispensableGeneric, toAvoid.item(0).getConceptType());

        // An ICD-typed condition follows fdb_extvocab_relateddxid. Its '03' link reaches DXID 300
        // and yields one result, while its '01' link to 301 yields none. The result keeps 'I300'
        // as its condition ID and reports 'ASTHMA' as the hit.
        MedicalCondition icd = new MedicalCondition();
        icd.load("I300", FDBMedicalConditionType.fdbMCTICD9);
        DDCMLookupResults icdToAvoid = icd.getDrugsToAvoid(FDBDDCMSeverityFilter.fdbDDCMSFWarning, new DrugSearchFilter());
        assertEquals(1, icdToAvoid.count());
        assertEquals("I300", icdToAvoid.item(0).getConditionID());
        assertEquals("ASTHMA", icdToAvoid.item(0).getHitConditionDescription());
    }

    /**
     * Side effects run both ways, filtered by severity and by frequency.
     */
    @Test
    void sideEffectsOfADrugAndDrugsThatCauseACondition() throws Exception
    {
        // Side effects 1 and 3 both tie GCNSeqNo 100 to RASH (400) at severity '1', but at
        // frequency '0' and '2'. Side effect 2 is NAUSEA at severity '2'. Only 400 has a
        // related-DXID row.
        DispensableGeneric drug = generic(
            "INSERT INTO fdb_medcond (dxid, description1) VALUES (400, 'RASH'), (401, 'NAUSEA')",
            "INSERT INTO fdb_side (sideeffid, dxid, sevcode, freqcode, hypercode, desceffect1, descdrug1)"
                + " VALUES (1, 400, '1', '0', 'h', 'rash', 'warfarin'), (2, 401, '2', '0', '', 'nausea', 'warfarin'),"
                + " (3, 400, '1', '2', '', 'rare rash', 'warfarin')",
            "INSERT INTO fdb_sidedruglink (sideeffid, drugid, gcnseqno) VALUES (1, 'B-100', 100), (2, 'B-100', 100), (3, 'B-100', 100)",
            "INSERT INTO fdb_dxid_relateddxid (dxid, relateddxid, clinicalcode) VALUES (400, 400, '02')");

        // Severe plus more-frequent keeps side effect 1 only: side effect 2 fails on severity '2'
        // and side effect 3 fails on frequency '2'. Its hypercode 'h' reads as hypersensitivity
        // true, and its drug ID is GCNSeqNo 100.
        SIDELookupResults effects = drug.getSideEffects(FDBSIDESeverityFilter.fdbSIDESFSevere, FDBSIDEFreqFilter.fdbSIDEFFMoreFrequent);
        assertEquals(1, effects.count());
        SIDELookupResult rash = effects.item(0);
        assertEquals("400", rash.getConditionID());
        assertEquals("RASH", rash.getConditionDescription());
        assertEquals("rash", rash.getDescriptionCond());
        assertTrue(rash.getHypersensitivity());
        assertEquals(100, rash.getDrugID());

        // From condition 400, with all severities and the less-frequent filter, side effects 1 and
        // 3 both match the same drug. Yet one result comes back, and it carries frequency code '0'
        // from side effect 1.
        SIDELookupResults causing = condition("400").getDrugsThatCause(FDBSIDESeverityFilter.fdbSIDESFAll,
            FDBSIDEFreqFilter.fdbSIDEFFLessFrequent, new DrugSearchFilter());
        assertEquals(1, causing.count());
        assertEquals(100, causing.item(0).getDrugID());
        assertEquals("WARFARIN 5 MG TABLET", causing.item(0).getDrugDescription());
        assertEquals("RASH", causing.item(0).getHitConditionDescription());
        assertEquals("0", causing.item(0).getFrequencyCode());
    }

    /**
     * Indications run both ways, filtered by labeled status. They can be reported by DXID or by
     * external code, and the condition side can also list routed and routed dose-form drugs.
     */
    @Test
    void indicationsOfADrugAndDrugsToTreatACondition() throws Exception
    {
        // Indications 1 and 3 tie the drug to THROMBOSIS (500) with labeled codes 'L' and 'P';
        // indication 2 ties it to ANGINA (501) with 'U'. Each drug link also carries routed
        // generic 10 and routed dose-form generic 11, and external code 'I500' links to DXID 500.
        DispensableGeneric drug = generic(
            "INSERT INTO fdb_medcond (dxid, fdbdx, description1) VALUES (500, 'F500', 'THROMBOSIS'), (501, 'F501', 'ANGINA')",
            "INSERT INTO fdb_ind (indid, dxid, fdbdx, labeledcode, predictorcode, descdrug1, descindication1)"
                + " VALUES (1, 500, 'F500', 'L', 'P', 'warfarin', 'clots'), (2, 501, 'F501', 'U', 'P', 'warfarin', 'angina'),"
                + " (3, 500, 'F500', 'P', 'P', 'warfarin', 'proxy')",
            "INSERT INTO fdb_inddruglink (indid, gcnseqno, rtgenid, rtdfgenid) VALUES (1, 100, 10, 11), (2, 100, 10, 11), (3, 100, 10, 11)",
            "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1)"
                + " VALUES (" + CodeDescriptions.INDM_PREDICTOR + ", 'P', 'Primary')",
            "INSERT INTO fdb_dxid_relateddxid (dxid, relateddxid, clinicalcode) VALUES (500, 500, '01')",
            "INSERT INTO fdb_generic_routeddrug (rtgenid, description1, hicl, rtid, medicaldeviceind)"
                + " VALUES (10, 'WARFARIN ORAL', 7, 1, 0)",
            "INSERT INTO fdb_generic_routeddfdrug (rtdfgenid, rtgenid, description1, hicl, rtid, gendfid, medicaldeviceind)"
                + " VALUES (11, 10, 'WARFARIN ORAL TABLET', 7, 1, 2, 0)",
            "INSERT INTO fdb_medcondextvocab (extvocabid, vocabtypecode, hexid, descprimary1, descsecondary1)"
                + " VALUES ('I500', 'B', '49353030', 'Thrombosis (ICD)', 'venous')",
            "INSERT INTO fdb_medcondextvocablink (extvocabid, vocabtypecode, hexid, dxid) VALUES ('I500', 'B', '49353030', 500)");

        // Labeled-only keeps indication 1 alone and drops codes 'U' and 'P'. By default the
        // condition ID is the FDBDX 'F500' and the hit-condition ID is DXID 500. Predictor 'P' is
        // described through the fdb_codedefinition row of type CodeDescriptions.INDM_PREDICTOR.
        INDMLookupResults indications = drug.getIndications(FDBINDMLabeledFilter.fdbINDMLFLabeledOnly);
        assertEquals(1, indications.count());
        INDMLookupResult clots = indications.item(0);
        assertEquals("F500", clots.getConditionID());
        assertEquals("THROMBOSIS", clots.getConditionDescription());
        assertEquals(500, clots.getHitConditionID());
        assertEquals("clots", clots.getDescriptionIndication());
        assertEquals("Primary", clots.getPredictorCodeDescription());
        assertEquals(100, clots.getDrugID());
        // With the ICD type, the same indication is reported under the external code linked to
        // DXID 500. That code's primary and secondary descriptions fill the condition fields,
        // while the hit description stays the fdb_medcond text.
        INDMLookupResult icd = drug.getIndications(FDBINDMLabeledFilter.fdbINDMLFLabeledOnly, FDBMedicalConditionType.fdbMCTICD9).item(0);
        assertEquals("I500", icd.getConditionID());
        assertEquals("Thrombosis (ICD)", icd.getConditionDescription());
        assertEquals("venous", icd.getConditionDescriptionSecondary());
        assertEquals("THROMBOSIS", icd.getHitConditionDescription());

        MedicalCondition thrombosis = condition("500");
        // With all labels, condition 500 matches indications 1 and 3 for one drug, and one result
        // comes back carrying labeled code 'L'. Indication 2 is not reached, because 500 relates
        // only to itself.
        INDMLookupResults toTreat = thrombosis.getDrugsToTreat(FDBINDMLabeledFilter.fdbINDMLFAll, new DrugSearchFilter());
        assertEquals(1, toTreat.count());
        assertEquals(100, toTreat.item(0).getDrugID());
        assertEquals("WARFARIN 5 MG TABLET", toTreat.item(0).getDrugDescription());
        assertEquals("L", toTreat.item(0).getLabeledCode());

        // Routed drugs are reached through the link's routed generic 10, whose route name comes
        // from fdb_route row 1.
        RoutedDrugs routed = thrombosis.getRoutedDrugsToTreat(FDBINDMLabeledFilter.fdbINDMLFAll, new DrugSearchFilter());
        assertEquals(1, routed.count());
        assertEquals("WARFARIN ORAL", routed.item(0).getDescription());
        assertEquals("ORAL", routed.item(0).getRoute());
        // The routed dose-form list goes through routed dose-form generic 11 and takes its dose
        // form from fdb_genericdoseform row 2.
        RoutedDoseFormDrugs routedDoseForm =
            thrombosis.getRoutedDoseFormDrugsToTreat(FDBINDMLabeledFilter.fdbINDMLFLabeledOnly, new DrugSearchFilter());
        assertEquals(1, routedDoseForm.count());
        assertEquals("WARFARIN ORAL TABLET", routedDoseForm.item(0).getDescription());
        assertEquals("TABLET", routedDoseForm.item(0).getDoseForm());
    }

    /**
     * Custom indications are keyed by category and vocabulary type. A drug reads them through its
     * routed generic, and a condition reads them by its own code.
     */
    @Test
    void customIndicationsOfADrugAndOfACondition() throws Exception
    {
        // Routed generic 10 has three 'CAT' indications, one per vocabulary type: 'C' by DXID
        // '600', 'A' by FDBDX 'F600' and 'B' by external code 'I600'. It also has one 'OTHER' row.
        // 'I601' carries no indication but links to 'F600'.
        DispensableGeneric drug = generic(
            "INSERT INTO fdb_medcond (dxid, fdbdx, description1) VALUES (600, 'F600', 'CLOT')",
            "INSERT INTO fdb_medcondextvocab (extvocabid, vocabtypecode, hexid, descprimary1, descsecondary1)"
                + " VALUES ('I600', 'B', '49363030', 'Clot (ICD)', 'venous'), ('I601', 'B', '49363031', 'Clot, other', '')",
            "INSERT INTO fdb_medcondextvocablink (extvocabid, vocabtypecode, hexid, fdbdx) VALUES ('I601', 'B', '49363031', 'F600')",
            "INSERT INTO fdb_custom_indication (category, vocabtypecode, medcondid, rtgenid, comment1)"
                + " VALUES ('CAT', 'C', '600', 10, 'by DXID'), ('CAT', 'A', 'F600', 10, 'by FDBDX'),"
                + " ('CAT', 'B', 'I600', 10, 'by ICD'), ('OTHER', 'A', 'F600', 10, 'other category')",
            "INSERT INTO fdb_generic_routeddrug (rtgenid, description1) VALUES (10, 'WARFARIN ORAL')");

        // Category "CAT" drops the 'OTHER' row, leaving three in the order FDBDX, DXID, external
        // code. Each condition type takes its description from its own table. The drug ID is
        // GCNSeqNo 100, although the rows key on routed generic 10.
        CustomINDMLookupResults forDrug = drug.getCustomIndications("CAT");
        assertEquals(3, forDrug.count());
        assertEquals("F600", forDrug.item(0).getConditionID());
        assertEquals(FDBMedicalConditionType.fdbMCTFDBDX, forDrug.item(0).getConditionType());
        assertEquals("CLOT", forDrug.item(0).getConditionDescription());
        assertEquals("by FDBDX", forDrug.item(0).getComment());
        assertEquals(FDBMedicalConditionType.fdbMCTDXID, forDrug.item(1).getConditionType());
        assertEquals("600", forDrug.item(1).getConditionID());
        CustomINDMLookupResult icd = forDrug.item(2);
        assertEquals(FDBMedicalConditionType.fdbMCTICD9, icd.getConditionType());
        assertEquals("Clot (ICD)", icd.getConditionDescription());
        assertEquals("venous", icd.getConditionDescriptionSecondary());
        assertEquals(100, icd.getDrugID());

        // From DXID 600 only the 'C' row matches, even with an empty category and no search
        // filter, because the 'A' rows name 'F600' rather than the DXID. From the condition side
        // the drug ID is routed generic 10, and the description comes from fdb_generic_routeddrug.
        CustomINDMLookupResults forCondition = condition("600").getDrugsToTreatCustom("", null);
        assertEquals(1, forCondition.count());
        assertEquals(10, forCondition.item(0).getDrugID());
        assertEquals("WARFARIN ORAL", forCondition.item(0).getDrugDescription());
        assertEquals("by DXID", forCondition.item(0).getComment());

        // An external condition with no indication of its own falls back to its linked FDBDX.
        MedicalCondition external = new MedicalCondition();
        external.load("I601", FDBMedicalConditionType.fdbMCTICD9);
        // Category "CAT" picks 'by FDBDX' and not the 'OTHER' row on the same FDBDX. The result
        // keeps 'I601' as its condition ID and reports the FDBDX as the hit.
        CustomINDMLookupResults linked = external.getDrugsToTreatCustom("CAT", null);
        assertEquals(1, linked.count());
        assertEquals("by FDBDX", linked.item(0).getComment());
        assertEquals("I601", linked.item(0).getConditionID());
        assertEquals("F600", linked.item(0).getHitConditionID());
        assertEquals("CLOT", linked.item(0).getHitConditionDescription());
    }

    /**
     * Duplicate-therapy classes come from the drug's links, each carrying the custom values of one
     * category.
     */
    @Test
    void duplicateTherapyClassesWithCustomValuesOfOneCategory() throws Exception
    {
        // Classes 20 and 21 link to 'B-100', and class 22 links to 'B-999'. Class 21 has custom
        // values in categories 'SITE' and 'OTHER', and class 22 in 'SITE' only.
        DispensableGeneric drug = generic(
            "INSERT INTO fdb_duplicatetherapy (dtcid, description1, duplicationallowance)"
                + " VALUES (20, 'ANTICOAGULANTS', 0), (21, 'VITAMIN K ANTAGONISTS', 1), (22, 'OTHER', 0)",
            "INSERT INTO fdb_dtdruglink (dtcid, drugid) VALUES (20, 'B-100'), (21, 'B-100'), (22, 'B-999')",
            "INSERT INTO fdb_custom_dtcat (dtcid, category, customstring, customdupallowance)"
                + " VALUES (21, 'SITE', 'allow two', '2'), (21, 'OTHER', 'x', '9'), (22, 'SITE', 'y', '1')");

        // Class 20 comes back before class 21. Class 22 is left out despite its 'SITE' custom row,
        // because its link names another drug. Class 20 has no custom values. Class 21 keeps its
        // 'SITE' entry and drops 'OTHER', and it still reports the base allowance 1 next to the
        // custom string '2'.
        DTClasses classes = drug.getDuplicateTherapyClasses(true, "SITE");
        assertEquals(2, classes.count());
        assertEquals(20, classes.item(0).getID());
        assertEquals("ANTICOAGULANTS", classes.item(0).getDescription());
        assertEquals(0, classes.item(0).getCustomValues().count());
        DTClass vka = classes.item(1);
        assertEquals(1, vka.getDuplicateAllowance());
        assertEquals(1, vka.getCustomValues().count());
        assertEquals("allow two", vka.getCustomValues().item(0).getCustomString());
        assertEquals("2", vka.getCustomValues().item(0).getCustomAllowance());
    }

    /**
     * The four precaution lists each filter on their own severity or significance codes; the drug
     * is keyed as 'A-100' in all four link tables.
     */
    @Test
    void pregnancyLactationGeriatricAndPediatricPrecautions() throws Exception
    {
        DispensableGeneric drug = generic(
            "INSERT INTO fdb_precpreg (pregcode, description1, significancelevelcode, addcomment1)"
                + " VALUES (1, 'Avoid in pregnancy', 'X', 'first trimester'), (2, 'Minor', 'B', '')",
            "INSERT INTO fdb_precpreg_druglink (pregcode, drugid) VALUES (1, 'A-100'), (2, 'A-100')",
            "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (" + CodeDescriptions.PREG_SIG_DIF
                + ", 'X', 'Contraindicated'), (" + CodeDescriptions.PREG_SIG_NDDF + ", 'X', 'Contraindicated in pregnancy')",
            "INSERT INTO fdb_preclact (lactcode, description1, severitylevelcode, addcomment1, excreffectcode, lacteffectcode)"
                + " VALUES (3, 'Excreted', '1', '', 'E', 'L'), (4, 'Caution', '3', '', '', '')",
            "INSERT INTO fdb_preclact_druglink (lactcode, drugid) VALUES (3, 'A-100'), (4, 'A-100')",
            "INSERT INTO fdb_precgeri (gericode, description1, severitylevelcode, addcomment1, syscardioind, sysendoind,"
                + " syshepaticind, sysneurind, syspulmind, sysrenalind)"
                + " VALUES (5, 'Bleeding in elderly', '1', '', 1, 0, 0, 0, 0, 1), (6, 'Falls', '2', '', 0, 0, 0, 0, 0, 0)",
            "INSERT INTO fdb_precgeri_druglink (gericode, drugid) VALUES (5, 'A-100'), (6, 'A-100')",
            "INSERT INTO fdb_precpedi (pedicode, description1, severitylevelcode, addcomment1, ageindayslow, ageindayshigh)"
                + " VALUES (7, 'Neonates', '2', '', 0, 28), (8, 'Children', '3', '', 29, 3650)",
            "INSERT INTO fdb_precpedi_druglink (pedicode, drugid) VALUES (7, 'A-100'), (8, 'A-100')");

        // Contraindicated keeps pregnancy code 1 at level 'X' and drops code 2 at 'B'. Its short
        // and full level descriptions come from two fdb_codedefinition code types, PREG_SIG_DIF
        // and PREG_SIG_NDDF, for the same value 'X'.
        PREGLookupResults pregnancy = drug.getPrecautionsPregnancy(FDBPREGSignificanceFilter.fdbPREGSFContraindicated);
        assertEquals(1, pregnancy.count());
        assertEquals(1, pregnancy.item(0).getID());
        assertEquals("first trimester", pregnancy.item(0).getAddComment());
        assertEquals("Contraindicated", pregnancy.item(0).getSignificanceLevelCodeDescription());
        assertEquals("Contraindicated in pregnancy", pregnancy.item(0).getSignificanceLevelCodeFullDescription());

        // The lactation warning filter keeps code 3 at severity '1' and drops code 4 at '3'.
        LACTLookupResults lactation = drug.getPrecautionsLactation(FDBLACTSeverityFilter.fdbLACTSFWarning);
        assertEquals(1, lactation.count());
        assertEquals("Excreted", lactation.item(0).getDescription());
        assertEquals("E", lactation.item(0).getExcretionEffectCode());

        // Contraindicated keeps geriatric code 5 at severity '1' and drops code 6 at '2'. The 1
        // and 0 system indicator columns read as true and false.
        GERILookupResults geriatric = drug.getPrecautionsGeriatric(FDBGERISeverityFilter.fdbGERISFContraindicated);
        assertEquals(1, geriatric.count());
        assertEquals(5, geriatric.item(0).getID());
        assertTrue(geriatric.item(0).getSystemCardioInd());
        assertTrue(geriatric.item(0).getSystemRenalInd());
        assertFalse(geriatric.item(0).getSystemHepaticInd());

        // Extreme caution keeps pediatric code 7 at severity '2', whose age window is 0 to 28
        // days, and drops code 8 at '3'.
        PEDILookupResults pediatric = drug.getPrecautionsPediatric(FDBPEDISeverityFilter.fdbPEDISFExtremeCaution);
        assertEquals(1, pediatric.count());
        assertEquals("Neonates", pediatric.item(0).getDescription());
        assertEquals(28, pediatric.item(0).getAgeInDaysHigh());
    }

    /**
     * Inactive ingredients combine the survey percentage with the ingredients recorded for the
     * concept.
     */
    @Test
    void inactiveIngredientsOfADrug() throws Exception
    {
        // Concept 100 of type 6 has a survey of 80.5 percent and two ingredients: 50, always
        // present, and 51, not always present. Ingredient 52 is recorded under type 5. Ingredient
        // 50 is its own base ingredient, and 51 has base 49.
        DispensableGeneric drug = generic(
            "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('INACTIVEINGREDIENTSENABLED', '1')",
            "INSERT INTO fdb_concept_iisurvey (conceptid, concepttype, percentsurveyed) VALUES (100, 6, 80.5)",
            "INSERT INTO fdb_concept_withinactives (conceptid, concepttype, hicseqno, alwayspresentind)"
                + " VALUES ('100', 6, 50, 1), ('100', 6, 51, 0), ('100', 5, 52, 1)",
            "INSERT INTO fdb_ingredient (hicseqno, description1, statuscode, potentiallyinactiveind)"
                + " VALUES (50, 'LACTOSE', '0', 1), (51, 'DYE', '0', 1), (52, 'OTHER', '0', 1)",
            "INSERT INTO fdb_hicseqno_baseingredient (hicseqno, baseingredientid) VALUES (50, 50), (51, 49), (52, 52)");

        // Only the two type-6 rows come back, so the concept type must match as well as the ID.
        // This collection is counted with size() rather than count().
        IILookupResults inactive = drug.getInactiveIngredients();
        assertEquals(2, inactive.size());
        assertEquals("LACTOSE", inactive.item(0).getIngredient().getDescription());
        assertTrue(inactive.item(0).getIngredient().getBaseIngredient());
        // Always-present 1 gives fdbPTAlwaysPresent and 0 gives fdbPTSometimesPresent; the
        // percentage is the concept's survey value, not a per-ingredient one.
        assertEquals(FDBPresenceType.fdbPTAlwaysPresent, inactive.item(0).getPresence());
        assertEquals(80.5, inactive.item(0).getPercentSurveyed());
        assertEquals(49, inactive.item(1).getIngredient().getBaseIngredientID());
        assertEquals(FDBPresenceType.fdbPTSometimesPresent, inactive.item(1).getPresence());
    }

    /**
     * Two guards come before any inactive-ingredient read: the setting and a non-zero survey.
     */
    @Test
    void inactiveIngredientsNeedTheSettingAndASurvey() throws Exception
    {
        DispensableGeneric drug = generic();
        // With no INACTIVEINGREDIENTSENABLED setting, the lookup throws IllegalArgumentException
        // carrying ErrorMessages.inactiveIngredientsNotEnabled.
        IllegalArgumentException off = assertThrows(IllegalArgumentException.class, () -> drug.getInactiveIngredients());
        assertEquals(ErrorMessages.inactiveIngredientsNotEnabled, off.getMessage());

        // A second database has the setting on but a survey percentage of 0. The lookup then
        // throws IllegalArgumentException with the other message.
        DispensableGeneric unsurveyed = generic(
            "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('INACTIVEINGREDIENTSENABLED', '1')",
            "INSERT INTO fdb_concept_iisurvey (conceptid, concepttype, percentsurveyed) VALUES (100, 6, 0)");
        IllegalArgumentException review = assertThrows(IllegalArgumentException.class, () -> unsurveyed.getInactiveIngredients());
        assertEquals(ErrorMessages.inactiveIngredientsReview, review.getMessage());
    }

    /**
     * Counselling messages are chosen by a language code and ordered by priority.
     */
    @Test
    void counsellingMessagesInTheLanguageOfTheVersion() throws Exception
    {
        // Message 8 is linked in languages 1 and 2 at priority 2, and message 9 in language 1 at
        // priority 1.
        DispensableGeneric drug = generic(
            "INSERT INTO fdb_gcnseqno_pcm (gcnseqno, pcmid, languageid, priority) VALUES (100, 8, 1, 2), (100, 9, 1, 1), (100, 8, 2, 2)",
            "INSERT INTO fdb_patientcounseling (pcmid, languageid, profmessage1, profmessage2, patmessage1, patmessage2)"
                + " VALUES (8, 1, 'Monitor INR', '', 'Report bleeding', 'promptly'), (9, 1, 'First', '', 'First', ''),"
                + " (8, 2, 'Controlar INR', '', 'Informe sangrado', '')");

        // "FDB-CE" selects the language-1 links, two messages, with message 9 (priority 1) ahead
        // of message 8 (priority 2). The numbered text getters map to the numbered message
        // columns.
        PCMLookupResults english = drug.getCounselingMessages("FDB-CE");
        assertEquals(2, english.count());
        assertEquals(9, english.item(0).getPCMID());
        PCMLookupResult inr = english.item(1);
        assertEquals("Monitor INR", inr.getProfessionalText1());
        assertEquals("promptly", inr.getPatientText2());
        assertEquals(2, inr.getPriority());

        // "FDB-PS" selects the language-2 link only, so message 8 comes back once, with its
        // language-2 text.
        PCMLookupResults spanish = drug.getCounselingMessages("FDB-PS");
        assertEquals(1, spanish.count());
        assertEquals("Informe sangrado", spanish.item(0).getPatientText1());
        // For argument 0 the international lookup returns two messages, the same count as the
        // language-1 list.
        assertEquals(2, drug.getIntlCounselingMessages(0).count());
    }

    /**
     * Label warnings are ordered by priority and build their text from numbered rows.
     */
    @Test
    void labelWarningsJoinTheirTextRowsAndCarryVendorCodes() throws Exception
    {
        // W1 has priority 1 and W2 priority 2. W1's language-1 text is split over sequence numbers
        // 1 and 2, and only W1 has a language-2 row. The vendor codes give W1 two version codes
        // and W2 one.
        DispensableGeneric drug = generic(
            "INSERT INTO fdb_gcnseqno_plblw (gcnseqno, lwid, priority) VALUES (100, 'W2', 2), (100, 'W1', 1)",
            "INSERT INTO fdb_plblwarnings (lwid, languageid, sequencenumber, warningtext, gendercode, agecode, pregnancyind,"
                + " informationalcode)"
                + " VALUES ('W1', 1, 1, 'Take with ', 'B', 'A', 0, 'I'), ('W1', 1, 2, 'food.', 'B', 'A', 0, 'I'),"
                + " ('W2', 1, 1, 'Avoid alcohol.', 'F', '', 1, ''), ('W1', 2, 1, 'Tomar con comida.', 'B', 'A', 0, 'I')",
            "INSERT INTO fdb_plblwarn_vendcode (lwid, vendversioncode, vendorcode)"
                + " VALUES ('W1', 'V1', 'A1'), ('W1', 'V2', 'B1'), ('W2', 'V1', 'C1')");

        // An empty language code yields the language-1 text. W1 comes first by priority, and its
        // two rows join in sequence order: 'Take with ' plus 'food.' gives "Take with food.". W2's
        // pregnancyind 1 reads as true.
        PLWLookupResults warnings = drug.getLabelWarnings("");
        assertEquals(2, warnings.count());
        PLWLookupResult food = warnings.item(0);
        assertEquals("W1", food.getLabelWarningID());
        assertEquals("Take with food.", food.getWarningText());
        assertEquals(1, food.getLanguageID());
        assertEquals("I", food.getInformationalCode());
        assertTrue(warnings.item(1).getPregnancy());
        assertEquals("Avoid alcohol.", warnings.item(1).getWarningText());
        // "FDB-CS" puts W1 first, with the text of its language-2 row.
        assertEquals("Tomar con comida.", drug.getLabelWarnings("FDB-CS").item(0).getWarningText());

        // Vendor codes come back one entry per warning, W1 then W2, and each is looked up by
        // version code. W2 has no 'V2' entry, so that lookup gives null.
        PLWVendorCodes vendorCodes = drug.getLabelWarningVendorCodes();
        assertEquals(2, vendorCodes.count());
        assertEquals("B1", vendorCodes.item(0).getVendorCode("V2"));
        assertEquals("C1", vendorCodes.item(1).getVendorCode("V1"));
        assertNull(vendorCodes.item(1).getVendorCode("V2"));
    }

    /**
     * Name-based database: dispensable drugs 9000 (GCNSeqNo 100, status 0, tall-man name), 9001
     * (no clinical data) and 9002 (GCNSeqNo 100, status 2), with their route, dose form and names.
     */
    private static final String[] NAME_BASED = {
        "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('NAMEBASEDENABLED', '1'), ('USETALLMANFORDESCRIPTIONS', '1')",
        "INSERT INTO fdb_dispensable (medid, descdisplay, tm_descdisplay, gcnseqno, mnid, genericmnid, rmid, rdfmid, rtid, dfid, rtgenid,"
            + " statuscode, nametypecode, medicaldeviceind, refrepackagercode, refprivlabeledprodcode)"
            + " VALUES (9000, 'Coumadin 5 mg tablet', 'COUmadin 5 mg tablet', 100, 1, 2, 800, 850, 1, 3, 10, '0', '1', 0, '0', '0'),"
            + " (9001, 'Sample', '', 0, 1, 2, 800, 850, 1, 3, 10, '0', '1', 0, '0', '0'),"
            + " (9002, 'Old Coumadin', '', 100, 1, 2, 801, 851, 1, 3, 10, '2', '1', 0, '0', '0')",
        "INSERT INTO fdb_routeddrug (rmid, descdisplay, tm_descdisplay, mnid, genericmnid, rtid, statuscode, nametypecode,"
            + " medicaldeviceind)"
            + " VALUES (800, 'Coumadin oral', '', 1, 2, 1, '0', '1', 0), (801, 'Old Coumadin oral', '', 1, 2, 1, '2', '1', 0)",
        "INSERT INTO fdb_routeddfdrug (rdfmid, rmid, descdisplay, tm_descdisplay, mnid, genericmnid, rtid, dfid, statuscode,"
            + " nametypecode, medicaldeviceind)"
            + " VALUES (850, 800, 'Coumadin oral tablet', '', 1, 2, 1, 3, '0', '1', 0), (851, 801, 'Old', '', 1, 2, 1, 3, '2', '1', 0)",
        "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (1, 'PO', 'ORAL')",
        "INSERT INTO fdb_doseform (dfid, abbrev, description) VALUES (3, 'TAB', 'tablet')",
        "INSERT INTO fdb_drugname (mnid, descdisplay) VALUES (1, 'Coumadin'), (2, 'warfarin')",
        "INSERT INTO fdb_medcond (dxid, fdbdx, description1)"
            + " VALUES (300, 'F300', 'ASTHMA'), (400, 'F400', 'RASH'), (500, 'F500', 'THROMBOSIS')",
        "INSERT INTO fdb_ddcm (contraindid, dxid, sevlevelcode, descdisease1) VALUES (1, 300, '1', 'asthma')",
        "INSERT INTO fdb_ddcmdruglink (contraindid, drugid, gcnseqno) VALUES (1, 'B-100', 100)"};

    /**
     * Loads a name-based dispensable drug by MedID on the default connection, so a test must open
     * NAME_BASED first.
     */
    private static DispensableDrug dispensable(long medID) throws Exception
    {
        DispensableDrug drug = new DispensableDrug();
        drug.load(medID, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "SITE", "1");
        return drug;
    }

    /**
     * Name-based drug lookups go through the drug's GCNSeqNo and depend on its status code.
     */
    @Test
    void nameBasedDispensableDrugLookupsNeedClinicalDataAndAnActiveStatus() throws Exception
    {
        TestDatabase.open(NAME_BASED);

        // Drug 9000 reaches contraindication 1 through GCNSeqNo 100 and drug link 'B-100'. The
        // results report the MedID as the drug ID and, with USETALLMANFORDESCRIPTIONS on, the
        // tm_descdisplay text as the description.
        DDCMLookupResults contraindications = dispensable(9000).getDiseaseContraindications(FDBDDCMSeverityFilter.fdbDDCMSFWarning);
        assertEquals(1, contraindications.count());
        assertEquals(9000, contraindications.item(0).getDrugID());
        assertEquals("COUmadin 5 mg tablet", contraindications.item(0).getDrugDescription());
        assertEquals("ASTHMA", contraindications.item(0).getConditionDescription());

        // Drug 9001 has GCNSeqNo 0, so the lookup throws FDBNotAvailableException with
        // noClinicalInfo.
        FDBNotAvailableException noClinical = assertThrows(FDBNotAvailableException.class,
            () -> dispensable(9001).getDiseaseContraindications(FDBDDCMSeverityFilter.fdbDDCMSFWarning));
        assertEquals(ErrorMessages.noClinicalInfo, noClinical.getMessage());
        // Drug 9002 shares GCNSeqNo 100 but has status '2', and it throws with invalidStatusCode
        // instead of returning its data.
        FDBNotAvailableException inactive = assertThrows(FDBNotAvailableException.class,
            () -> dispensable(9002).getDiseaseContraindications(FDBDDCMSeverityFilter.fdbDDCMSFWarning));
        assertEquals(ErrorMessages.invalidStatusCode, inactive.getMessage());
    }

    /**
     * Condition lookups list each active dispensable drug that shares the linked GCNSeqNo.
     */
    @Test
    void nameBasedConditionLookupsListActiveDispensableDrugs() throws Exception
    {
        TestDatabase.open(NAME_BASED);
        TestDatabase.execute(
            "INSERT INTO fdb_dxid_relateddxid (dxid, relateddxid, clinicalcode)"
                + " VALUES (300, 300, '03'), (400, 400, '02'), (500, 500, '01')",
            "INSERT INTO fdb_side (sideeffid, dxid, sevcode, freqcode, desceffect1) VALUES (1, 400, '1', '0', 'rash')",
            "INSERT INTO fdb_sidedruglink (sideeffid, drugid, gcnseqno) VALUES (1, 'B-100', 100)",
            "INSERT INTO fdb_ind (indid, dxid, labeledcode, descindication1) VALUES (1, 500, 'L', 'clots')",
            "INSERT INTO fdb_inddruglink (indid, gcnseqno) VALUES (1, 100)");

        // Drug 9002 shares GCNSeqNo 100, but with status '2' it is left out, leaving 9000 as a
        // MedID concept. Its drug description is the tall-man text, while item 1 of its
        // international description holds the plain descdisplay.
        DDCMLookupResults toAvoid = condition("300").getDrugsToAvoid(FDBDDCMSeverityFilter.fdbDDCMSFWarning, new DrugSearchFilter());
        assertEquals(1, toAvoid.count());
        DDCMLookupResult coumadin = toAvoid.item(0);
        assertEquals(9000, coumadin.getDrugID());
        assertEquals(FDBConceptDrugType.fdbCDTMedID, coumadin.getConceptType());
        assertEquals("COUmadin 5 mg tablet", coumadin.getDrugDescription());
        assertEquals("Coumadin 5 mg tablet", coumadin.getIntlDrugDescription().getItem(1));

        // The side effect reaches the same single active drug through GCNSeqNo 100, again
        // described by its tall-man text.
        SIDELookupResults causing = condition("400").getDrugsThatCause(FDBSIDESeverityFilter.fdbSIDESFAll,
            FDBSIDEFreqFilter.fdbSIDEFFAll, new DrugSearchFilter());
        assertEquals(1, causing.count());
        assertEquals(9000, causing.item(0).getDrugID());
        assertEquals("COUmadin 5 mg tablet", causing.item(0).getDrugDescription());

        MedicalCondition thrombosis = condition("500");
        // The indication link names only GCNSeqNo 100, which is enough to reach MedID 9000.
        INDMLookupResults toTreat = thrombosis.getDrugsToTreat(FDBINDMLabeledFilter.fdbINDMLFAll, new DrugSearchFilter());
        assertEquals(1, toTreat.count());
        assertEquals(9000, toTreat.item(0).getDrugID());
        assertEquals(FDBConceptDrugType.fdbCDTMedID, toTreat.item(0).getConceptType());
        // Routed drugs list routed drug 800 only, because 801 has status '2'. The generic name
        // 'warfarin' comes from fdb_drugname through genericmnid 2.
        RoutedDrugs routed = thrombosis.getRoutedDrugsToTreat(FDBINDMLabeledFilter.fdbINDMLFAll, new DrugSearchFilter());
        assertEquals(1, routed.count());
        assertEquals("Coumadin oral", routed.item(0).getDescription());
        assertEquals("warfarin", routed.item(0).getGenericDrugName());
        // The routed dose-form drug is 850. Its dose form comes from fdb_doseform row 3 rather
        // than from the generic dose-form table.
        RoutedDoseFormDrugs routedDoseForm =
            thrombosis.getRoutedDoseFormDrugsToTreat(FDBINDMLabeledFilter.fdbINDMLFAll, new DrugSearchFilter());
        assertEquals(1, routedDoseForm.count());
        assertEquals("Coumadin oral tablet", routedDoseForm.item(0).getDescription());
        assertEquals("tablet", routedDoseForm.item(0).getDoseForm());
    }

    /**
     * A routed drug reaches dosing and custom indications through its routed generic, but reaches
     * its pregnancy precaution through its own RMID.
     */
    @Test
    void nameBasedRoutedDrugLookupsGoThroughItsRoutedGeneric() throws Exception
    {
        TestDatabase.open(NAME_BASED);
        // fdb_rmid_rtgenid links routed drug 800 to routed generic 10. That generic keys the
        // custom dosing row (concept type 5) and the 'CAT' custom indication on DXID '300'. The
        // pregnancy link uses 'D-800'.
        TestDatabase.execute(
            "INSERT INTO fdb_rmid_rtgenid (rmid, rtgenid) VALUES (800, 10)",
            "INSERT INTO fdb_doseroute (doserouteid, description1) VALUES ('1', 'ORAL')",
            "INSERT INTO fdb_dosetype (dosetypeid, description1) VALUES ('01', 'MAINTENANCE')",
            "INSERT INTO fdb_dosetype (dosetypeid, description1) VALUES ('99', 'NOT SPECIFIED')",
            "INSERT INTO fdb_custom_dosing (conceptid, concepttype, doserouteid, dosetypeid, fdbdx, dxid, agelowindays, agehighindays,"
                + " dosehigh, dosehighunits, category) VALUES (10, 5, '1', '01', 'F300', 300, 0, 36500, 8, 'mg', 'CAT')",
            "INSERT INTO fdb_custom_indication (category, vocabtypecode, medcondid, rtgenid, comment1)"
                + " VALUES ('CAT', 'C', '300', 10, 'house')",
            "INSERT INTO fdb_precpreg (pregcode, description1, significancelevelcode) VALUES (1, 'Avoid', 'X')",
            "INSERT INTO fdb_precpreg_druglink (pregcode, drugid) VALUES (1, 'D-800')");
        RoutedDrug drug = new RoutedDrug();
        drug.load(800, FDBRoutedDrugLoadType.fdbRDLTRMID, "", "SITE", "1");

        // Custom dose routes of category "CAT" come from the dosing rows for routed generic 10;
        // route '1' is named 'ORAL' through fdb_doseroute.
        DoseRoutes routes = drug.getDoseRoutes(FDBDosingModuleType.fdbDMTCustomDRC, "CAT");
        assertEquals(1, routes.count());
        assertEquals("ORAL", routes.item(0).getDescription());
        // The custom-with-default source and category "CAT" return the custom row: its source is
        // custom and its dose high is 8.
        DRCLookupResults dosing = drug.getDRCDosing("", "", "", 10000, FDBMedicalConditionType.fdbMCTDXID, "",
            FDBDosingSource.fdbDSCustomWithFDBDefault, "CAT");
        assertEquals(1, dosing.count());
        assertEquals(FDBSource.fdbSCustom, dosing.item(0).getSource());
        assertEquals(8, dosing.item(0).getDoseHigh());
        // The custom indication on routed generic 10 is reported with drug ID 800, the RMID, and
        // with the description of DXID 300.
        CustomINDMLookupResults indications = drug.getCustomIndications("CAT");
        assertEquals(1, indications.count());
        assertEquals("ASTHMA", indications.item(0).getConditionDescription());
        assertEquals(800, indications.item(0).getDrugID());
        assertEquals("Avoid", drug.getPrecautionsPregnancy(FDBPREGSignificanceFilter.fdbPREGSFAll).item(0).getDescription());

        // The placeholder dose type 99 is left out, as in the other dose-type lists.
        TestDatabase.execute("INSERT INTO fdb_custom_dosing (conceptid, concepttype, doserouteid, dosetypeid, category)"
            + " VALUES (10, 5, '1', '99', 'CAT')");
        // After a second CAT dosing row with dose type '99', the list still holds one type:
        // MAINTENANCE, from '01'.
        DoseTypes types = drug.getDoseTypes(FDBDosingModuleType.fdbDMTCustomDRC, "CAT");
        assertEquals(1, types.count());
        assertEquals("MAINTENANCE", types.item(0).getDescription());
    }
}
