/*
 * Tests how ScreenDrugs, ScreenAllergies and ScreenConditions fill themselves from an in-memory
 * database built by TestDatabase.open. Entries are queued with addBatchLoad or added ready-made
 * with addItem. executeBatchLoad then loads the queue and returns InvalidItems for the entries it
 * could not use. The tests check which entries stay in the list, with what status, and which ID
 * sets the collections hand out; single ScreenAllergy and ScreenCondition objects are also loaded
 * directly.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Screening inputs: drugs, allergies and conditions loaded in batch or one by one. */
class ScreenInputTest
{
    @Test
    void batchLoadsScreenDrugsAndReportsTheOnesItCannotUse() throws Exception
    {
        // Drugs 1 and 2 come from drugRow and are fully screenable. B-3 has clinicallinkind 0,
        // interaction ID E-3 with ddim 1, and no other module columns.
        ConnectionSettings cs = TestDatabase.open(ScreeningTest.drugRow(1, "Warfarin"), ScreeningTest.drugRow(2, "Aspirin"),
            "INSERT INTO fdb_drugvalidation (drugid, description1, clinicallinkind, ddimdrugid, ddim) VALUES ('B-3', 'Saline', 0, 'E-3', 1)");
        ScreenDrugs drugs = new ScreenDrugs(cs);
        drugs.addBatchLoad("1", FDBDrugType.fdbDTDispensableDrug, new ScreenDrug(cs));
        // This drug is added ready-made, so it keeps its own description and prospective flag
        // rather than the row's, and it takes list position 1 between the queued entries.
        drugs.addItem(new ScreenDrug(cs, "2", FDBDrugType.fdbDTDispensableDrug, true, "Aspirin 81 mg"));
        drugs.addBatchLoad("3", FDBDrugType.fdbDTDispensableDrug, new ScreenDrug(cs));
        drugs.addBatchLoad("99", FDBDrugType.fdbDTDispensableDrug, new ScreenDrug(cs));

        // Drug 3 is reported but stays in the list as item 2 and still counts for interactions,
        // while drug 99 has no row and gets the default message. Its index of 3 counts the
        // ready-made drug, so indexes follow the list order 1, 2, 3, 99.
        InvalidItems invalid = drugs.executeBatchLoad();
        assertEquals(2, invalid.count());
        assertEquals("3", invalid.item(0).getID());
        assertEquals("No clinical information available.", invalid.item(0).getMessage());
        assertEquals("99", invalid.item(1).getID());
        assertEquals(3, invalid.item(1).getIndex());
        assertEquals(InvalidItem.NOT_LOADED_MSG, invalid.item(1).getMessage());

        assertEquals("Warfarin", drugs.item(0).getDescription());
        assertTrue(drugs.item(0).identifiesMe(FDBScreeningType.DDIM, "E-1"));
        assertTrue(drugs.item(0).identifiesMe(FDBScreeningType.DT, "T-1"));
        assertEquals("Aspirin 81 mg", drugs.item(1).getDescription());
        assertTrue(drugs.item(1).getProspective());
        assertEquals(FDBScreenableValue.fdbSVPartially, drugs.item(2).getScreeningStatus("ddim"));
        assertEquals(FDBScreenableValue.fdbSVCanNotBe, drugs.item(2).getScreeningStatus("dt"));
        // With prospectiveOnly false, every loaded drug's interaction ID is collected, including
        // the partially screenable E-3. With true, only the prospective ready-made Aspirin's E-2
        // remains.
        assertEquals(java.util.Set.of("E-1", "E-2", "E-3"), drugs.getDrugIDSet(false, FDBScreeningType.DDIM));
        assertEquals(java.util.Set.of("E-2"), drugs.getDrugIDSet(true, FDBScreeningType.DDIM));

        // Drugs taken out by clear or removeProspective are neither loaded nor reported again.
        drugs.clear();
        drugs.addItem(new ScreenDrug(cs, "3", FDBDrugType.fdbDTDispensableDrug, true, "Saline"));
        drugs.addBatchLoad("3", FDBDrugType.fdbDTDispensableDrug, new ScreenDrug(cs));
        drugs.removeProspective();
        // Before clear, this list had reported two invalid entries, and the count of one shows
        // that those are not reported again.
        assertEquals(1, drugs.executeBatchLoad().count());
    }

    @Test
    void loadsScreenAllergiesAndReportsTheOnesNotValidForScreening() throws Exception
    {
        // J-42 and J-43 are plain allergen rows, and L-7 has statuscode '2'. Compound 9 reaches
        // hicl 77 through routed drug 300, and routed drug -5 carries hicl 78 and its own
        // description.
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_allergens_ii (allergenid, description1) VALUES ('J-42', 'Penicillins')",
            "INSERT INTO fdb_allergens_ii (allergenid, description1) VALUES ('J-43', 'Sulfonamides')",
            "INSERT INTO fdb_allergens_ii (allergenid, description1, statuscode) VALUES ('L-7', 'Old ingredient', '2')",
            "INSERT INTO fdb_compound (compoundid, description1) VALUES (9, 'Mouthwash compound')",
            "INSERT INTO fdb_compound_rtgen (compoundid, rtgenid) VALUES (9, 300)",
            "INSERT INTO fdb_generic_routeddrug (rtgenid, hicl) VALUES (300, 77)",
            "INSERT INTO fdb_generic_routeddrug (rtgenid, hicl, description1, rtgenidstring) VALUES (-5, 78, 'Custom gel', '-5')");
        ScreenAllergy one = new ScreenAllergy(cs);
        one.load("42", FDBAllergyType.fdbATHICLSeqNo);
        assertEquals("Penicillins", one.getDescription());
        assertTrue(one.getClinicalAllergenID().contains("H-42"));
        // Loading the same object again replaces its data: the allergen set holds H-43 alone, not
        // H-42 as well.
        one.load("43", FDBAllergyType.fdbATHICLSeqNo);
        assertEquals("Sulfonamides", one.getDescription());
        assertEquals(java.util.Set.of("H-43"), one.getClinicalAllergenID());
        // There is no J-44 row, so a direct load throws instead of returning an allergy.
        assertThrows(FDBUnknownIDException.class, () -> new ScreenAllergy(cs).load("44", FDBAllergyType.fdbATHICLSeqNo));

        ScreenAllergies allergies = new ScreenAllergies(cs);
        allergies.addBatchLoad("43", FDBAllergyType.fdbATHICLSeqNo, new ScreenAllergy(cs));
        allergies.addBatchLoad("7", FDBAllergyType.fdbATIngredient, new ScreenAllergy(cs));
        allergies.addBatchLoad("44", FDBAllergyType.fdbATHICLSeqNo, new ScreenAllergy(cs));
        allergies.addBatchLoad("9", FDBAllergyType.fdbATCompound, new ScreenAllergy(cs));
        allergies.addBatchLoad("-5", FDBAllergyType.fdbATRtGen, new ScreenAllergy(cs));
        // Entries keep their queue order as items 0 to 4, and invalid ones are reported in that
        // order. The ingredient 7, whose L-7 row has statuscode '2', comes first, and the unknown
        // HICL 44 comes last.
        InvalidItems invalid = allergies.executeBatchLoad();
        assertEquals("Custom gel", allergies.item(4).getDescription());
        assertEquals("Sulfonamides", allergies.item(0).getDescription());
        // The set joins H-43 from the HICL entry, H-77 from the compound's routed drug, and G--5
        // for the routed drug entry, which does not appear as an H ID from its hicl 78.
        assertEquals(java.util.Set.of("H-43", "H-77", "G--5"), allergies.getAllergenIDList());
        assertEquals("Mouthwash compound", allergies.item(3).getDescription());
        assertEquals(LoadStatus.LSNotLoaded, allergies.item(1).getLoadStatus());
        assertEquals("7", invalid.item(0).getID());
        assertEquals("44", invalid.item(invalid.count() - 1).getID());
    }

    @Test
    void loadsScreenConditionsByDxidFdbdxAndExternalCode() throws Exception
    {
        // The external-vocabulary row is keyed by the StringUtil.getHexadecimal form of the code,
        // under vocabulary type 'B'.
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_medcond (dxid, fdbdx, description1) VALUES (100, 'ASTH', 'Asthma')",
            "INSERT INTO fdb_medcond (dxid, fdbdx, description1) VALUES (200, 'HTN', 'Hypertension')",
            "INSERT INTO fdb_medcondextvocab (hexid, vocabtypecode, extvocabid, descprimary1) VALUES ('" + StringUtil.getHexadecimal("493.90") + "', 'B', '493.90', 'Asthma, unspecified')");
        ScreenCondition one = new ScreenCondition(cs);
        one.load("100", FDBScreenConditionType.fdbSCTDXID);
        assertEquals("Asthma", one.getDescription());
        assertEquals("100", one.getClinicalConditionID());

        ScreenConditions conditions = new ScreenConditions(cs);
        // The lower-case 'htn' still finds the fdbdx 'HTN' row.
        conditions.addBatchLoad("htn", FDBScreenConditionType.fdbSCTFDBDX, new ScreenCondition(cs));
        conditions.addBatchLoad("493.90", FDBScreenConditionType.fdbSCTICD9, new ScreenCondition(cs));
        conditions.addBatchLoad("999", FDBScreenConditionType.fdbSCTDXID, new ScreenCondition(cs));
        InvalidItems invalid = conditions.executeBatchLoad();
        assertEquals(1, invalid.count());
        assertEquals("999", invalid.item(0).getID());
        assertEquals("Hypertension", conditions.item(0).getDescription());
        assertEquals("Asthma, unspecified", conditions.item(1).getDescription());
        // The external-code set holds the hexadecimal form of the vocabulary type, a hyphen and
        // the code, not the plain code.
        assertEquals(java.util.Set.of(StringUtil.getHexadecimal("B-493.90")), conditions.getExtVocabConditionList());
    }
}
