/*
 * Checks how a loaded dispensable generic gathers drug-drug and drug-food interactions from
 * standard, custom and user tables. Each test builds its own rows through
 * ClinicalLookupTest.generic, calls getDDIMInteractions or getDFIMInteractions with a filter and
 * flags, and then asserts on the order, count and fields of the results. In these fixtures,
 * interaction links are keyed by 'E-100'. Routed generic 10, reached through 'A-10', is the drug
 * side of every pair, category and food row.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Drug-drug and drug-food interactions of one loaded drug. */
class InteractionLookupTest
{
    @Test
    void drugDrugInteractionsWithCustomRowsCategoriesStringsAndSeverities() throws Exception
    {
        // Interaction 1 pairs generic 10 with 20, 21 and itself; interaction 2 has severity '3'.
        // Custom pair rows 900 and 901 carry severities '1' and '3'. Category rows split into a
        // drug ('D') and a food ('F') row, and there are two string categories and two severity
        // categories.
        DispensableGeneric drug = ClinicalLookupTest.generic(
            "INSERT INTO fdb_druginteractionlink (drugid, interactionid) VALUES ('E-100', 1), ('E-100', 2)",
            "INSERT INTO fdb_ddiminteraction (interactionid, description1, severitylevelcode, monographid, edipageref, docmfgind)"
                + " VALUES (1, 'Bleeding risk', '1', 55, 'p12', 1), (2, 'Mild effect', '3', 56, '', 0)",
            "INSERT INTO fdb_ddimdruglink (interactionid, rtgenid1, rtgenid2) VALUES (1, 10, 20), (1, 10, 21), (1, 10, 10), (2, 10, 30)",
            "INSERT INTO fdb_generic_routeddrug (rtgenid, description1)"
                + " VALUES (10, 'WARFARIN ORAL'), (20, 'ASPIRIN ORAL'), (21, 'IBUPROFEN ORAL'), (30, 'OTHER ORAL')",
            "INSERT INTO fdb_drug_rtgenid (drugid, rtgenid) VALUES ('A-10', 10)",
            "INSERT INTO fdb_custom_ddim (rtgenid1, rtgenid2, interactionid, seqno, uicategory1)"
                + " VALUES (10, 40, 900, 1, 'pair cat'), (10, 41, 901, 1, 'other')",
            "INSERT INTO fdb_custom_ddiminteraction (interactionid, seqno, description1, severitylevelcode, monographid, uicategory1)"
                + " VALUES (900, 1, 'House rule', '1', 0, 'house'), (901, 1, 'Minor house rule', '3', 0, '')",
            "INSERT INTO fdb_generic_routeddrug (rtgenid, description1) VALUES (40, 'HERB ORAL'), (41, 'TEA ORAL')",
            "INSERT INTO fdb_custom_ddimdruglinkcat (interactionid, rtgenid1, rtgenid2, uicategory1) VALUES (1, 10, 21, 'pair A')",
            "INSERT INTO fdb_custom_interactcategory (interactionid, interactiontypecode, uicategory1)"
                + " VALUES (1, 'D', 'bleeding'), (1, 'F', 'food only')",
            "INSERT INTO fdb_custom_ddimstrings (interactionid, category, customstring)"
                + " VALUES (1, 'CAT1', 'check INR'), (1, 'CAT2', 'other text')",
            "INSERT INTO fdb_ddim_catseverities (interactionid, category, severitycode) VALUES (1, 'SEV', 'S2'), (1, 'XX', 'S9')");

        // The strings "CAT1" and "SEV" select which custom strings and categorized severities are
        // attached, as the later counts of one show.
        DDIMLookupResults results = drug.getDDIMInteractions(FDBDDIMSeverityFilter.fdbDDIMSFContraindicated,
            true, true, true, "CAT1", true, "SEV");

        // Only the rows with severity code '1' survive the contraindicated filter: custom 900 and
        // standard 1. Interaction 2 and custom 901, both with severity '3', are dropped.
        assertEquals(2, results.count());
        // In this list the custom result comes ahead of the standard one.
        DDIMLookupResult custom = results.item(0);
        assertEquals(900, custom.getInteractionID());
        assertTrue(custom.getUserInteraction());
        assertEquals("House rule", custom.getInteractionDescription());
        assertEquals("house", custom.getUserCategory());
        // The drug list holds only the other side of the pair (10, 40). Its description comes from
        // fdb_generic_routeddrug and its category from the pair row.
        assertEquals(1, custom.getDrugs().count());
        assertEquals(40, custom.getDrugs().item(0).getDrugID());
        assertEquals("HERB ORAL", custom.getDrugs().item(0).getDescription());
        assertEquals("pair cat", custom.getDrugs().item(0).getUserCategory());

        DDIMLookupResult fdb = results.item(1);
        assertEquals(1, fdb.getInteractionID());
        assertFalse(fdb.getUserInteraction());
        // Item 1 of the international description holds the description1 column.
        assertEquals("Bleeding risk", fdb.getIntlInteractionDescription().getItem(1));
        assertEquals(55, fdb.getMonographID());
        // A docmfgind of 1 reads back as true.
        assertTrue(fdb.getDocManufacturer());
        // Only the 'D' category row applies here; the 'F' row of the same interaction is ignored.
        assertEquals("bleeding", fdb.getUserCategory());
        // The self pair (10, 10) is not listed, which leaves drugs 20 and 21 in that order.
        assertEquals(2, fdb.getDrugs().count());
        assertEquals("ASPIRIN ORAL", fdb.getDrugs().item(0).getDescription());
        assertEquals(FDBConceptDrugType.fdbCDTRoutedGeneric, fdb.getDrugs().item(0).getConceptType());
        // Aspirin has no pair-category row, so its category is the empty string rather than null.
        // Ibuprofen picks up 'pair A' from the row (1, 10, 21).
        assertEquals("", fdb.getDrugs().item(0).getUserCategory());
        assertEquals("pair A", fdb.getDrugs().item(1).getUserCategory());
        // Only the string and the severity whose category matches the requested code come back.
        assertEquals(1, fdb.getCustomStrings().count());
        assertEquals("check INR", fdb.getCustomStrings().item(0).getCustomString());
        assertEquals(1, fdb.getCategorizedSeverities().count());
        assertEquals("S2", fdb.getCategorizedSeverities().item(0).getSeverityCode());
    }

    @Test
    void nameBasedDrugDrugInteractionsReadThe30UserTables() throws Exception
    {
        // The settings switch on name-based descriptions, the user tables and tall-man
        // descriptions, so categories and user rules are read from the fdb_user_* tables, not the
        // custom ones.
        DispensableGeneric drug = ClinicalLookupTest.generic(
            "INSERT INTO fdb_settings (settingname, settingvalue)"
                + " VALUES ('NAMEBASEDENABLED', '1'), ('USE30USERTABLES', 'Y'), ('USETALLMANFORDESCRIPTIONS', '1')",
            "INSERT INTO fdb_druginteractionlink (drugid, interactionid) VALUES ('E-100', 1)",
            "INSERT INTO fdb_ddiminteraction (interactionid, description1, severitylevelcode) VALUES (1, 'Bleeding risk', '9')",
            "INSERT INTO fdb_ddimdruglink (interactionid, rtgenid1, rtgenid2) VALUES (1, 10, 20)",
            "INSERT INTO fdb_rtgenid_genericrmid (rtgenid, rmid) VALUES (20, 500), (40, 501)",
            "INSERT INTO fdb_routeddrug (rmid, descdisplay, tm_descdisplay)"
                + " VALUES (500, 'Aspirin Oral', 'aSPIRin Oral'), (501, 'Herb Oral', '')",
            "INSERT INTO fdb_drug_rtgenid (drugid, rtgenid) VALUES ('A-10', 10)",
            "INSERT INTO fdb_user_ddim (rtgenid1, rtgenid2, interactionid, uicategory1) VALUES (10, 40, 900, 'user pair')",
            "INSERT INTO fdb_user_ddiminteraction (interactionid, description1, severitylevelcode, uicategory1)"
                + " VALUES (900, 'User rule', '2', 'user')",
            "INSERT INTO fdb_user_ddimdruglink_category (interactionid, rtgenid1, rtgenid2, uicategory1) VALUES (1, 10, 20, 'user pair A')",
            "INSERT INTO fdb_user_interaction_category (interactionid, interactiontypecode, uicategory1) VALUES (1, 'D', 'user bleeding')");

        // The unknown-moderate filter lets through both the user rule of severity '2' and the
        // standard interaction of severity '9'.
        DDIMLookupResults results = drug.getDDIMInteractions(FDBDDIMSeverityFilter.fdbDDIMSFUnknownModerate, true, true);

        assertEquals(2, results.count());
        assertEquals("User rule", results.item(0).getInteractionDescription());
        // User drug 40 is reported by rmid 501 through fdb_rtgenid_genericrmid. Its tall-man text
        // is empty, so the plain 'Herb Oral' is shown.
        assertEquals("Herb Oral", results.item(0).getDrugs().item(0).getDescription());
        assertEquals(501, results.item(0).getDrugs().item(0).getDrugID());
        DDIMLookupResult fdb = results.item(1);
        assertEquals("user bleeding", fdb.getUserCategory());
        DDIMLookupDrug aspirin = fdb.getDrugs().item(0);
        assertEquals(500, aspirin.getDrugID());
        // With name-based lookup the drug becomes a routed MedID concept carrying rmid 500, not
        // rtgenid 20.
        assertEquals(FDBConceptDrugType.fdbCDTRoutedMedID, aspirin.getConceptType());
        // The tall-man text becomes the main description, while item 1 of the international
        // description keeps the plain descdisplay.
        assertEquals("aSPIRin Oral", aspirin.getDescription());
        assertEquals("Aspirin Oral", aspirin.getIntlDescription().getItem(1));
        assertEquals("user pair A", aspirin.getUserCategory());
    }

    @Test
    void drugFoodInteractionsWithUserCategories() throws Exception
    {
        // Food interactions 3 and 4 differ in significance, '2' against '3'. Interaction 3 has one
        // food ('F') and one drug ('D') category row.
        DispensableGeneric drug = ClinicalLookupTest.generic(
            "INSERT INTO fdb_drug_rtgenid (drugid, rtgenid) VALUES ('A-10', 10)",
            "INSERT INTO fdb_dfimdruglink (rtgenid, interactionid) VALUES (10, 3), (10, 4)",
            "INSERT INTO fdb_dfiminteraction (interactionid, significancelevelcode, monographid, interactionresult1, interactionmessage1, interactor)"
                + " VALUES (3, '2', 77, 'Less effect', 'Avoid spinach', 'VITAMIN K'), (4, '3', 78, 'x', 'y', 'z')",
            "INSERT INTO fdb_custom_interactcategory (interactionid, interactiontypecode, uicategory1)"
                + " VALUES (3, 'F', 'diet'), (3, 'D', 'not food')");

        // The "more" significance filter keeps interaction 3 and drops interaction 4.
        DFIMLookupResults results = drug.getDFIMInteractions(FDBDFIMSignificanceFilter.fdbDFIMSFMore, true);

        assertEquals(1, results.count());
        DFIMLookupResult food = results.item(0);
        assertEquals(3, food.getInteractionID());
        assertEquals(77, food.getMonographID());
        assertEquals("Less effect", food.getClinicalResult());
        assertEquals("Avoid spinach", food.getIntlAdviceMessage().getItem(1));
        assertEquals("VITAMIN K", food.getInteractor());
        // The category comes from the 'F' row; the 'D' row of the same interaction is not used for
        // food.
        assertEquals("diet", food.getUserCategory());
    }

    @Test
    void drugPairCategoryKeysKeepInteractionAndDrugApart() throws Exception
    {
        // The IDs add up to the same total in both pairs, 801 + 5511 = 6312 and 802 + 5510 = 6312.
        // Only pair (801, 10, 5511) has a category, so the lookup must not let it leak onto
        // interaction 802.
        DispensableGeneric drug = ClinicalLookupTest.generic(
            "INSERT INTO fdb_druginteractionlink (drugid, interactionid) VALUES ('E-100', 801), ('E-100', 802)",
            "INSERT INTO fdb_ddiminteraction (interactionid, description1, severitylevelcode) VALUES (801, 'First', '1'), (802, 'Second', '1')",
            "INSERT INTO fdb_ddimdruglink (interactionid, rtgenid1, rtgenid2) VALUES (801, 10, 5511), (802, 10, 5510)",
            "INSERT INTO fdb_generic_routeddrug (rtgenid, description1) VALUES (5510, 'A ORAL'), (5511, 'B ORAL')",
            "INSERT INTO fdb_drug_rtgenid (drugid, rtgenid) VALUES ('A-10', 10)",
            "INSERT INTO fdb_custom_ddimdruglinkcat (interactionid, rtgenid1, rtgenid2, uicategory1) VALUES (801, 10, 5511, 'pair 801')");

        DDIMLookupResults results = drug.getDDIMInteractions(FDBDDIMSeverityFilter.fdbDDIMSFContraindicated, false, true);

        assertEquals(2, results.count());
        // Interaction 801 gets its pair category, and 802 gets the empty string.
        assertEquals("pair 801", results.item(0).getDrugs().item(0).getUserCategory());
        assertEquals("", results.item(1).getDrugs().item(0).getUserCategory());
    }
}
