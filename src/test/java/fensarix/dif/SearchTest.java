/*
 * Runs the searches that are not about drug products through Navigation: compounds and
 * reference-only items, ingredients, allergen groups, standard and custom allergen picklists,
 * medical conditions and TPN compositions. Each test inserts a handful of rows into a
 * TestDatabase, then asserts counts, IDs, descriptions and the type enums read back. Medical
 * condition tests cover internal IDs, FDBDX codes, ICD9 text and code lookups, and cross
 * references in both directions, all over the shared CONDITIONS rows. TPN tests load every
 * composition, search by pipe-separated ingredients with and without the phonetic pass, and read
 * translated dose units.
 */
package fensarix.dif;

import static fensarix.dif.DrugSearchTest.search;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Non-drug searches through Navigation: compounds, reference items, allergens, conditions, TPN. */
class SearchTest
{
    /**
     * Fills the hexid columns from StringUtil.getHexadecimal, so each condition row's hexid
     * matches its text ID.
     */
    static String hex(String id)
    {
        return StringUtil.getHexadecimal(id);
    }

    @Test
    void compoundAndReferenceOnlySearches() throws Exception
    {
        Navigation nav = new Navigation(TestDatabase.open(
            "INSERT INTO fdb_compound (compoundid, description1) VALUES (7, 'Magic Mouthwash')",
            "INSERT INTO fdb_compoundsearch (compoundid, descsearch, descaltsearch) VALUES (7, " + search("Magic Mouthwash") + ")",
            "INSERT INTO fdb_refitem (refitemid, description1, refitemcomment1) VALUES (8, 'Magnesium Supplement', 'food')",
            "INSERT INTO fdb_refitem_search (refitemid, descsearch, descaltsearch) VALUES (8, " + search("Magnesium Supplement") + ")"));
        CompoundDrugs compounds = nav.compoundDrugSearch("magic", new SearchFilter(), new FilterDrugSubset());
        assertEquals(1, compounds.count());
        assertEquals(7, compounds.item(0).getID());
        assertEquals("Magic Mouthwash", compounds.item(0).getDescription());

        // Reference items return refitemcomment1 through getComment, in addition to the ID and
        // description.
        ReferenceOnlyItems items = nav.referenceOnlyItemSearch("magnesium", new SearchFilter(), new FilterDrugSubset());
        assertEquals(1, items.count());
        assertEquals(8, items.item(0).getID());
        assertEquals("Magnesium Supplement", items.item(0).getDescription());
        assertEquals("food", items.item(0).getComment());
    }

    @Test
    void ingredientAllergenGroupAndPicklistSearches() throws Exception
    {
        // Ingredient 50 is linked to itself as base ingredient (hicseqno 50, baseingredientid 50),
        // and allergen group 60 has potentiallyinactiveind 1. The custom picklist has the same
        // concept in two categories, WARD and ICU.
        Navigation nav = new Navigation(TestDatabase.open(
            "INSERT INTO fdb_ingredient (hicseqno, description1, statuscode, potentiallyinactiveind) VALUES (50, 'Penicillin G', '0', 0)",
            "INSERT INTO fdb_hicseqno_baseingredient (hicseqno, baseingredientid) VALUES (50, 50)",
            "INSERT INTO fdb_ingredientsearch (hicseqno, descsearch, descaltsearch) VALUES (50, " + search("Penicillin G") + ")",
            "INSERT INTO fdb_allergengroup_ii (agid, description1, statuscode, potentiallyinactiveind) VALUES (60, 'Penicillins', '0', 1)",
            "INSERT INTO fdb_allergengroupsearch_ii (agid, descsearch, descaltsearch) VALUES (60, " + search("Penicillins") + ")",
            "INSERT INTO fdb_allergenpicklist (conceptid, concepttype, description1) VALUES ('60', 1, 'Penicillins')",
            "INSERT INTO fdb_allergenpicklistsearch (conceptid, concepttype, descsearch, descaltsearch) VALUES ('60', 1, "
                + search("Penicillins") + ")",
            "INSERT INTO fdb_custom_allergenpicklist (category, conceptid, concepttype, description1) VALUES ('WARD', '60', 1, 'Pen family')",
            "INSERT INTO fdb_custom_allergenpicklist (category, conceptid, concepttype, description1) VALUES ('ICU', '60', 1, 'Pens')",
            "INSERT INTO fdb_custom_allergenpicklstsrch (category, conceptid, concepttype, descsearch, descaltsearch)"
                + " VALUES ('WARD', '60', 1, " + search("Pen family") + ")",
            "INSERT INTO fdb_custom_allergenpicklstsrch (category, conceptid, concepttype, descsearch, descaltsearch)"
                + " VALUES ('ICU', '60', 1, " + search("Pens") + ")"));
        Ingredients ingredients = nav.ingredientSearch("penicillin", new SearchFilter());
        assertEquals(1, ingredients.count());
        assertEquals(50, ingredients.item(0).getID());
        assertEquals("Penicillin G", ingredients.item(0).getDescription());
        // True because the base-ingredient row points the ingredient at its own ID.
        assertTrue(ingredients.item(0).getBaseIngredient());

        AllergenGroups groups = nav.allergenGroupSearch("penicillin", new SearchFilter());
        assertEquals(1, groups.count());
        assertEquals(60, groups.item(0).getID());
        assertTrue(groups.item(0).getContainsPotentiallyInactiveIngredient());

        // With false, only the standard picklist is searched, and "penicillin" matches
        // "Penicillins".
        AllergenPicklistItems picklist = nav.allergenPicklistSearch("penicillin", new SearchFilter(), false);
        assertEquals(1, picklist.count());
        assertEquals("60", picklist.item(0).getID());
        // The ID type is the FDBAllergyType for the row's concepttype value 1.
        assertSame(FDBAllergyType.getInstanceFromInt(1), picklist.item(0).getIDType());
        assertEquals("Penicillins", picklist.item(0).getDescription());

        // With true, the custom picklist is searched, and "pen" starts both "Pen family" (WARD)
        // and "Pens" (ICU).
        AllergenPicklistItems custom = nav.allergenPicklistSearch("pen", new SearchFilter(), true);
        assertEquals(2, custom.count());
        // Naming a category keeps only that category's custom row.
        custom = nav.allergenPicklistSearch("pen", new SearchFilter(), true, "WARD");
        assertEquals(1, custom.count());
        assertEquals("WARD", custom.item(0).getCategory());
        assertEquals("Pen family", custom.item(0).getDescription());
    }

    /**
     * DXIDs 1001 and 1002 each have a search row with synonym type code 01 or 03. ICD9 codes 346
     * (parentind 1) and 346.9 have their own search rows, and one cross-reference row links vocab
     * B 346.9 to vocab C 1002.
     */
    static final String[] CONDITIONS = {
        "INSERT INTO fdb_medcond (dxid, fdbdx, description1, drugstotreatind, dxidstatuscode, lowestlevelind)"
            + " VALUES (1001, 'H1', 'Headache', 1, 0, 1)",
        "INSERT INTO fdb_medcond (dxid, fdbdx, description1, drugstotreatind, dxidstatuscode, lowestlevelind)"
            + " VALUES (1002, 'M1', 'Migraine', 0, 0, 1)",
        "INSERT INTO fdb_medcondsearchfml (dxid, descdisplay, descsearch, descaltsearch, syntypecode)"
            + " VALUES (1001, 'Headache', " + search("Headache") + ", '01')",
        "INSERT INTO fdb_medcondsearchfml (dxid, descdisplay, descsearch, descaltsearch, syntypecode)"
            + " VALUES (1002, 'Headache, migraine', " + search("Headache migraine") + ", '03')",
        "INSERT INTO fdb_medcondextvocab (extvocabid, vocabtypecode, hexid, extvocabnametypecode, descprimary1, parentind,"
            + " clinicallinkind, druglinkind) VALUES ('346.9', 'B', '" + hex("346.9") + "', '01', 'Migraine, unspecified', 0, 1, 1)",
        "INSERT INTO fdb_medcondextvocab (extvocabid, vocabtypecode, hexid, extvocabnametypecode, descprimary1, parentind,"
            + " clinicallinkind, druglinkind) VALUES ('346', 'B', '" + hex("346") + "', '01', 'Migraine', 1, 1, 1)",
        "INSERT INTO fdb_medcondextvocabsearch (extvocabid, vocabtypecode, hexid, baselangid, languageid, descsearch, descaltsearch)"
            + " VALUES ('346.9', 'B', '" + hex("346.9") + "', 1, 1, " + search("Migraine unspecified") + ")",
        "INSERT INTO fdb_medcondextvocabsearch (extvocabid, vocabtypecode, hexid, baselangid, languageid, descsearch, descaltsearch)"
            + " VALUES ('346', 'B', '" + hex("346") + "', 1, 1, " + search("Migraine") + ")",
        "INSERT INTO fdb_medcondxref (vocabtypecode, vocabid, hexid, vocabtypecode2, vocabid2, hexid2)"
            + " VALUES ('B', '346.9', '" + hex("346.9") + "', 'C', '1002', '" + hex("1002") + "')"};

    @Test
    void medicalConditionSearchesCodeLookupsAndCrossReferences() throws Exception
    {
        Navigation nav = new Navigation(TestDatabase.open(CONDITIONS));
        // Both DXIDs match "headache": 1001 by its name and 1002 by the synonym "Headache,
        // migraine", which comes second.
        MedicalConditions internal = nav.medicalConditionSearch("headache", FDBMedicalConditionType.fdbMCTDXID,
            new SearchFilter(), false);
        assertEquals(2, internal.count());
        assertEquals("1002", internal.item(1).getID());
        assertEquals("Headache, migraine", internal.item(1).getSearchDescription());
        // The synonym row's code 03 is reported as the layman type.
        assertSame(FDBMedicalConditionSynonymType.fdbMCSTLayman, internal.item(1).getSearchDescriptionType());
        // Setting the last flag narrows the two headache matches to one.
        assertEquals(1, nav.medicalConditionSearch("headache", FDBMedicalConditionType.fdbMCTDXID,
            new SearchFilter(), true).count());
        // A FilterCodes list holding only "01" keeps synonym rows of that type, so 1002's 03 row
        // is dropped. The FDBDX type then returns fdbdx "H1" as the ID instead of the DXID.
        FilterCodes professional = new FilterCodes();
        professional.addItem("01");
        MedicalConditions byFdbdx = nav.medicalConditionSearch("headache", new SearchFilter(),
            FDBMedicalConditionType.fdbMCTFDBDX, false, false, false, FDBExtVocabNameTypeFilter.fdbEVNTFAll, professional);
        assertEquals(1, byFdbdx.count());
        assertEquals("H1", byFdbdx.item(0).getID());

        // The ICD9 search uses the B rows and finds parent 346 first and child 346.9 second, with
        // the primary description read from descprimary1.
        MedicalConditions external = nav.medicalConditionSearch("migraine", FDBMedicalConditionType.fdbMCTICD9,
            FDBSearchMethod.fdbSMSimple, FDBPhoneticSearch.fdbPSAfterEmpty, false, false, true,
            FDBExtVocabNameTypeFilter.fdbEVNTFDiseasesInjuries);
        assertEquals(2, external.count());
        assertEquals("346", external.item(0).getID());
        assertEquals("Migraine, unspecified", external.item(1).getPrimaryDescription());
        // Setting only the middle flag instead leaves one of the two codes.
        assertEquals(1, nav.medicalConditionSearch("migraine", FDBMedicalConditionType.fdbMCTICD9, new SearchFilter(),
            false, true, false, FDBExtVocabNameTypeFilter.fdbEVNTFAll).count());

        // Code "346" returns both 346 and 346.9, each typed as ICD9.
        MedicalConditions byCode = nav.medicalConditionsExtCodeSearch("346", FDBExtConditionType.fdbECTICD9);
        assertEquals(2, byCode.count());
        assertSame(FDBMedicalConditionType.fdbMCTICD9, byCode.item(0).getIDType());

        // The single cross-reference row maps 346.9 to DXID 1002, whose primary description comes
        // from fdb_medcond.
        MedicalConditions toDxid = nav.medicalConditionsXRef("346.9", FDBMedicalConditionType.fdbMCTICD9,
            FDBMedicalConditionType.fdbMCTDXID);
        assertEquals(1, toDxid.count());
        assertEquals("1002", toDxid.item(0).getID());
        assertEquals("Migraine", toDxid.item(0).getPrimaryDescription());
        // The reverse lookup reads the same row from its other end.
        MedicalConditions toIcd9 = nav.medicalConditionsXRef("1002", FDBMedicalConditionType.fdbMCTDXID,
            FDBMedicalConditionType.fdbMCTICD9);
        assertEquals(1, toIcd9.count());
        assertEquals("346.9", toIcd9.item(0).getID());
    }

    /**
     * Both compositions use manufacturer B. 401 holds Dextrose and Water, and 402 holds Dextrose
     * and Sodium Chloride, with seqno giving ingredient order.
     */
    static final String[] TPN_ROWS = {
        "INSERT INTO fdb_ivm_mfgdesc (mfgid, description) VALUES ('B', 'Baxter')",
        "INSERT INTO fdb_ivm_compdesc (compid, description) VALUES ('401', 'Dextrose 10% in water')",
        "INSERT INTO fdb_ivm_compdesc (compid, description) VALUES ('402', 'Dextrose 5% with sodium chloride')",
        tpnIngredient("401", 1, "Dextrose", 10),
        tpnIngredient("401", 2, "Water", 0),
        tpnIngredient("402", 1, "Dextrose", 5),
        tpnIngredient("402", 2, "Sodium Chloride", 0.9)};

    /**
     * Strength is concatenated as a Java double, so 10 becomes "10.0" and 0.9 becomes "0.9". Every
     * unit is stored as lower-case 'g'.
     */
    static String tpnIngredient(String compid, int seqno, String name, double strength)
    {
        return "INSERT INTO fdb_ivm_tpn_ingred (compid, seqno, mfgid, descdisplay, descsearch, descaltsearch, strength, struom)"
            + " VALUES ('" + compid + "', " + seqno + ", 'B', '" + name + "', " + search(name) + ", " + strength + ", 'g')";
    }

    @Test
    void tpnLoadAllAndSearchByAllIngredients() throws Exception
    {
        Navigation nav = new Navigation(TestDatabase.open(TPN_ROWS));
        TPNs all = nav.TPNLoadAll();
        assertEquals(2, all.count());
        // Compositions are looked up by their compid string, and item(1) of the ingredients is
        // seqno 2.
        TPN first = all.item("401");
        assertEquals("Dextrose 10% in water", first.getDescription());
        assertEquals(2, first.getFDBTPNIngredients().count());
        TPNIngredient water = first.getFDBTPNIngredients().item(1);
        assertEquals("Water", water.getDescription());
        // The manufacturer description comes from mfgid B in fdb_ivm_mfgdesc.
        assertEquals("Baxter", water.getManufactureCodeDescription());

        // Each pipe-separated term must match an ingredient of the same composition. 401 has no
        // sodium, so only 402 is returned, with all of its ingredients loaded.
        TPNs found = nav.TPNSearch("dextrose|sodium", new SearchFilter());
        assertEquals(1, found.count());
        assertEquals("402", found.item(0).getID());
        assertEquals("Dextrose 5% with sodium chloride", found.item(0).getDescription());
        assertEquals(2, found.item(0).getFDBTPNIngredients().count());
        assertEquals(0.9, found.item(0).getFDBTPNIngredients().item(1).getStrength());
        // A null filter still runs the search, and both compositions contain dextrose.
        assertEquals(2, nav.TPNSearch("dextrose", null).count());
        // Misspelt ingredients find nothing in the basic pass; the phonetic pass needs them all too.
        TPNs phonetic = nav.TPNSearch("dextrse|sodum chlorde", new SearchFilter());
        // Both misspelt terms match 402's ingredients in the phonetic pass, and 401, lacking
        // sodium chloride, stays out.
        assertEquals(1, phonetic.count());
        assertEquals("402", phonetic.item(0).getID());

        // With dose unit translations on, the ingredient units read the alternate unit texts.
        String[] rows = SearchFilterTest.with(TPN_ROWS, "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('USEDOSEUNITTRANSLATIONS', '1')",
            "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES ("
                + CodeDescriptions.DOSE_UNITS_ALTERNATE + ", 'G', 'gram')");
        TPN translated = new Navigation(TestDatabase.open(rows)).TPNLoadAll().item("401");
        assertEquals("gram", translated.getFDBTPNIngredients().item(0).getStrengthUOM());
    }
}
