/*
 * Checks how Navigation searches filter and order their results, using small databases built from
 * SQL insert rows. It covers the search methods, the language restriction, when the phonetic pass
 * runs, the status, Rx/OTC, obsolete and repackager options of DrugSearchFilter, packaged drug
 * descriptions and external properties, subset flags, and rejected or letterless text. Static
 * helpers build the insert rows, and TestDatabase.open turns them into the ConnectionSettings each
 * test wraps in a Navigation. The ids and find helpers copy result IDs in collection order, so
 * each assertArrayEquals checks order as well as membership.
 */
package fensarix.dif;

import static fensarix.dif.DrugSearchTest.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The rules the searches rest on: SearchFilter methods and passes, DrugSearchFilter options, subsets, empty text. */
class SearchFilterTest
{
    /**
     * The name goes into the statement as a single-quoted SQL literal, with description1 holding
     * the display text that the searches return.
     */
    static String ingredient(int id, String name)
    {
        return "INSERT INTO fdb_ingredient (hicseqno, description1) VALUES (" + id + ", '" + name + "')";
    }

    /**
     * The search column holds SearchFilter.normalizeSearch(text) and the alternate column holds
     * the phonetic text exactly as passed, each after a leading space inside the quotes, which is
     * the same layout the site rows in SubsetTest use. Base and row language are both 1, so a
     * filter asking for language 2 matches none of these rows.
     */
    static String ingredientSearch(int id, String text, String phonetic)
    {
        return "INSERT INTO fdb_ingredientsearch (hicseqno, descsearch, descaltsearch, baselangid, languageid) VALUES ("
            + id + ", ' " + SearchFilter.normalizeSearch(text) + "', ' " + phonetic + "', 1, 1)";
    }

    /**
     * Each name gets three rows: the ingredient, a base-ingredient link with baseingredientid 0,
     * and a search row whose phonetic value comes from SearchFilter.phoneticEncode. IDs follow
     * array order, so Sodium Chloride is 1, Potassium Chloride 2 and Chloroquine 3. Row i fills
     * slots 3i to 3i+2, so for i = 2 that is slots 6, 7 and 8 of the nine-slot array.
     */
    static Navigation ingredients() throws Exception
    {
        String[] names = {"Sodium Chloride", "Potassium Chloride", "Chloroquine"};
        String[] rows = new String[names.length * 3];
        for (int i = 0; i < names.length; i++)
        {
            rows[3 * i] = ingredient(i + 1, names[i]);
            rows[3 * i + 1] = "INSERT INTO fdb_hicseqno_baseingredient (hicseqno, baseingredientid) VALUES (" + (i + 1) + ", 0)";
            rows[3 * i + 2] = ingredientSearch(i + 1, names[i], SearchFilter.phoneticEncode(names[i]));
        }
        return new Navigation(TestDatabase.open(rows));
    }

    /**
     * IDs stay in the order the collection returns them, so the expected arrays in the tests also
     * fix the result order.
     */
    static long[] ids(Ingredients found)
    {
        long[] ids = new long[found.count()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = found.item(i).getID();
        return ids;
    }

    /**
     * The second argument is the language ID, and 0 here leaves rows of every language in play, as
     * the language test below shows.
     */
    static SearchFilter filter(FDBPhoneticSearch phonetic, FDBSearchMethod method)
    {
        return new SearchFilter(0, 0, phonetic, method);
    }

    @Test
    void searchMethodsMatchWordStartsAllWordsOrAnywhere() throws Exception
    {
        // For "chlor", only Chloroquine's value starts with the text, while both chlorides start
        // with another word, so Simple returns {3}.
        Navigation nav = ingredients();
        FDBPhoneticSearch none = FDBPhoneticSearch.fdbPSNoPhonetic;
        // Simple: the text starts the search value.
        assertArrayEquals(new long[] {3}, ids(nav.ingredientSearch("chlor", filter(none, FDBSearchMethod.fdbSMSimple))));
        // Exhaustive: every word starts some word of the value, in any order.
        assertArrayEquals(new long[] {1}, ids(nav.ingredientSearch("chloride, sod", filter(none, FDBSearchMethod.fdbSMExhaustive))));
        // Contains: the text, or each word, anywhere.
        assertArrayEquals(new long[] {1}, ids(nav.ingredientSearch("odium chl", filter(none, FDBSearchMethod.fdbSMContainsSimple))));
        // For "ride ssium", both fragments occur inside "Potassium Chloride", but "ssium" does not
        // occur in "Sodium Chloride", so the exhaustive contains search returns {2}.
        assertArrayEquals(new long[] {2}, ids(nav.ingredientSearch("ride ssium", filter(none, FDBSearchMethod.fdbSMContainsExhaustive))));
        // Language IDs above 0 restrict the search table's rows.
        SearchFilter spanish = new SearchFilter(0, 2, none, FDBSearchMethod.fdbSMSimple);
        // All rows were stored with languageid 1, so asking for language 2 leaves nothing to
        // match.
        assertEquals(0, nav.ingredientSearch("chlor", spanish).count());
    }

    @Test
    void phoneticPassRunsOnlyAfterAnEmptyBasicPassUnlessTheFilterSaysOtherwise() throws Exception
    {
        // Only ingredient 1 carries a phonetic value that a misspelling can match, because
        // ingredient 2's alternate value is a fixed text unrelated to its name.
        Navigation nav = new Navigation(TestDatabase.open(
            ingredient(1, "Sodium Chloride"), ingredientSearch(1, "Sodium Chloride", "STM XLRT"),
            "INSERT INTO fdb_hicseqno_baseingredient (hicseqno, baseingredientid) VALUES (1, 1)",
            ingredient(2, "Sodium Bicarbonate"), ingredientSearch(2, "Sodium Bicarbonate", "ZZZ"),
            "INSERT INTO fdb_hicseqno_baseingredient (hicseqno, baseingredientid) VALUES (2, 2)"));
        FDBSearchMethod simple = FDBSearchMethod.fdbSMSimple;
        // "sodium" matches both rows in the basic pass, so the after-empty phonetic pass never
        // runs and both are kept.
        assertArrayEquals(new long[] {1, 2}, ids(nav.ingredientSearch("sodium", filter(FDBPhoneticSearch.fdbPSAfterEmpty, simple))));
        // "sodeum" finds nothing in the basic pass, so the phonetic pass runs and matches only
        // ingredient 1.
        assertArrayEquals(new long[] {1}, ids(nav.ingredientSearch("sodeum", filter(FDBPhoneticSearch.fdbPSAfterEmpty, simple))));
        // Without a phonetic pass, the misspelling returns an empty collection rather than
        // throwing.
        assertEquals(0, nav.ingredientSearch("sodeum", filter(FDBPhoneticSearch.fdbPSNoPhonetic, simple)).count());
        // With phonetic-only, the basic match on both rows is skipped, and only ingredient 1's
        // phonetic value matches.
        assertArrayEquals(new long[] {1}, ids(nav.ingredientSearch("sodium", filter(FDBPhoneticSearch.fdbPSOnly, simple))));
    }

    /**
     * Legend and repackager are quoted into reffederallegendcode and refrepackagercode, obsolete
     * goes in as raw SQL (NULL or a quoted date), and refprivlabeledprodcode is fixed at '0'. The
     * replace then swaps the middle value of the "'2', '0', '325 mg'" fragment for status. If that
     * fragment were absent, String.replace would leave the row unchanged.
     */
    static String dispensable(int medid, String status, String legend, String obsolete, String repackager)
    {
        return DrugSearchTest.dispensable(medid, "Aspirin " + medid, ", reffederallegendcode, obsoletedate, refrepackagercode, refprivlabeledprodcode",
            ", '" + legend + "', " + obsolete + ", '" + repackager + "', '0'").replace("'2', '0', '325 mg'", "'2', '" + status + "', '325 mg'");
    }

    /**
     * Medid 30 is the baseline, and each later row differs from it in one field: 31 has status 3,
     * 32 status 1, 33 legend 2, 34 an obsolete date and 35 repackager 1.
     */
    static final String[] DISPENSABLES = {NAME_BASED, ORAL, TABLET, drugName(10, 10, "Aspirin", "2", "0"),
        dispensable(30, "0", "1", "NULL", "0"),
        dispensable(31, "3", "1", "NULL", "0"),
        dispensable(32, "1", "1", "NULL", "0"),
        dispensable(33, "0", "2", "NULL", "0"),
        dispensable(34, "0", "1", "'2020-01-01'", "0"),
        dispensable(35, "0", "1", "NULL", "1")};

    /**
     * This row is appended only where Rx/OTC filtering must take effect. Without it, the rxOtc
     * test shows the option changes nothing.
     */
    static final String RX_OTC_ENABLED = "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('RXOTCFILTERENABLED', '1')";

    /**
     * Arrays.copyOf builds a new, longer array, so the shared DISPENSABLES and TPN_ROWS arrays
     * stay unchanged when rows are appended.
     */
    static String[] with(String[] rows, String... more)
    {
        String[] all = java.util.Arrays.copyOf(rows, rows.length + more.length);
        System.arraycopy(more, 0, all, rows.length, more.length);
        return all;
    }

    /**
     * Every call searches "aspirin" with a default SearchFilter, so only the DrugSearchFilter
     * differs between calls.
     */
    static long[] find(ConnectionSettings cs, DrugSearchFilter drugFilter) throws Exception
    {
        DispensableDrugs found = new Navigation(cs).dispensableDrugSearch("aspirin", new SearchFilter(), drugFilter);
        long[] ids = new long[found.count()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = found.item(i).getID();
        return ids;
    }

    @Test
    void statusCodesRestrictMedTypesAndSkipCodesOneTwoAndNine() throws Exception
    {
        // With the defaults, 31 and 32 drop out by status, 34 because it is obsolete and 35 as a
        // repackager, leaving {30, 33}.
        ConnectionSettings cs = TestDatabase.open(DISPENSABLES);
        // The defaults keep status 0 only, and drop obsolete drugs and repackagers.
        assertArrayEquals(new long[] {30, 33}, find(cs, new DrugSearchFilter()));
        DrugSearchFilter filter = new DrugSearchFilter();
        filter.getIncludeStatusCodes().addItem("3");
        filter.getIncludeStatusCodes().addItem("1");
        // Once codes are listed, status 0 rows are no longer kept, and code 1 is ignored for
        // dispensable drugs, so of 30, 31 and 32 only 31 (status 3) remains.
        assertArrayEquals(new long[] {31}, find(cs, filter));
        filter.getIncludeStatusCodes().removeItem("3");
        // With only code 1 left in the list, the search keeps no status at all and returns an
        // empty array.
        assertArrayEquals(new long[0], find(cs, filter));

        // Manufactured drugs take no status condition by default and bind the codes as given.
        Navigation nav = new Navigation(TestDatabase.open(with(INTERNATIONAL, manufactured("M2", 1), manufacturedSearch("M2"))));
        // Manufactured drugs ignore the default status list, so both aspro rows are found.
        assertEquals(2, nav.manufacturedDrugSearch("aspro", new SearchFilter(), new DrugSearchFilter()).count());
        // The same filter, still holding only code 1, keeps M2 for manufactured drugs, where code
        // 1 is applied rather than skipped.
        ManufacturedDrugs statusOne = nav.manufacturedDrugSearch("aspro", new SearchFilter(), filter);
        assertEquals(1, statusOne.count());
        assertEquals("M2", statusOne.item(0).getID());
    }

    @Test
    void rxOtcObsoleteAndRepackagerOptions() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(DISPENSABLES);
        DrugSearchFilter filter = new DrugSearchFilter();
        filter.setRxOTC(FDBRxOTCFilter.fdbROFRxOnly);
        // Rx/OTC filtering needs the database setting as well.
        assertArrayEquals(new long[] {30, 33}, find(cs, filter));
        filter.setIncludeObsoleteDrugs(true);
        filter.setIncludeRepackagers(true);
        assertArrayEquals(new long[] {30, 33, 34, 35}, find(cs, filter));

        cs = TestDatabase.open(with(DISPENSABLES, RX_OTC_ENABLED));
        // With the setting on, Rx-only drops 33, whose legend code is 2, while the included
        // obsolete and repackager rows 34 and 35 stay.
        assertArrayEquals(new long[] {30, 34, 35}, find(cs, filter));
        filter.setRxOTC(FDBRxOTCFilter.fdbROFOTCOnly);
        // OTC-only keeps just the legend code 2 row.
        assertArrayEquals(new long[] {33}, find(cs, filter));
    }

    @Test
    void packagedDrugsUseLetterRxOtcCodesSafeDescriptionsAndExternalProperties() throws Exception
    {
        // The three packaged rows share one description. The F row is the one the Rx-only NDC
        // search returns, the O row the one OTC-only returns, and only ...802 carries the
        // FORMULARY=Y property.
        String[] rows = {NAME_BASED, ORAL, TABLET, LABELER, drugName(10, 10, "Aspirin", "2", "0"),
            packaged("12345067801", "Aspirin 325 mg Tablet", 0, "F"), packaged("12345067802", "Aspirin 325 mg Tablet", 0, "O"),
            packaged("12345067803", "Aspirin 325 mg Tablet", 1),
            RX_OTC_ENABLED, "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('DONOTUSEUNITABBREVIATIONS', '1')",
            "INSERT INTO fdb_packageddrugpropvalue (pmid, propertyname, propertyvalue) VALUES ('12345067802', 'FORMULARY', 'Y')"};
        Navigation nav = new Navigation(TestDatabase.open(rows));
        DrugSearchFilter filter = new DrugSearchFilter();
        // Without unit abbreviations the safe search columns are searched and shown.
        PackagedDrugs found = nav.packagedDrugSearch("aspirin 325 mg tablet safe", new SearchFilter(), filter);
        assertEquals(2, found.count());
        assertEquals("Aspirin 325 mg Tablet safe", found.item(0).getDescription());
        filter.setRxOTC(FDBRxOTCFilter.fdbROFRxOnly);
        // All three IDs start with 12345, so only the Rx/OTC option decides which row comes first.
        assertEquals("12345067801", nav.NDCSearch("12345", filter).item(0).getID());
        filter.setRxOTC(FDBRxOTCFilter.fdbROFOTCOnly);
        assertEquals("12345067802", nav.NDCSearch("12345", filter).item(0).getID());

        // A fresh filter clears the Rx/OTC choice and includes repackagers, so only the external
        // property narrows the three NDC matches to one.
        DrugSearchFilter formulary = new DrugSearchFilter();
        formulary.setIncludeRepackagers(true);
        formulary.getExternalProperty().setName("FORMULARY");
        formulary.getExternalProperty().getValues().addItem("Y");
        PackagedDrugs listed = nav.NDCSearch("12345", formulary);
        assertEquals(1, listed.count());
        assertEquals("12345067802", listed.item(0).getID());
    }

    /**
     * Both compounds match "magic", but only 7 has a subset row (site S1, subset A, concept type
     * 103), with custom value "stocked".
     */
    static final String[] COMPOUNDS = {
        "INSERT INTO fdb_compound (compoundid, description1) VALUES (7, 'Magic Mouthwash')",
        "INSERT INTO fdb_compoundsearch (compoundid, descsearch, descaltsearch) VALUES (7, " + search("Magic Mouthwash") + ")",
        "INSERT INTO fdb_compound (compoundid, description1) VALUES (9, 'Magic Cream')",
        "INSERT INTO fdb_compoundsearch (compoundid, descsearch, descaltsearch) VALUES (9, " + search("Magic Cream") + ")",
        "INSERT INTO fdb_subset_drugvalues (siteid, subsetid, concepttype, conceptidnumeric, conceptidstring, sequencenumber,"
            + " customvalue1) VALUES ('S1', 'A', 103, 7, '7', 1, 'stocked')"};

    @Test
    void subsetFilterFlagsKeepsOrDropsMembers() throws Exception
    {
        Navigation nav = new Navigation(TestDatabase.open(COMPOUNDS));
        CompoundDrugs flagged = nav.compoundDrugSearch("magic", new SearchFilter(),
            new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, "S1", "A"));
        // Flagging keeps both compounds and marks membership on each one instead of removing
        // non-members.
        assertEquals(2, flagged.count());
        // Ordered by description: the cream (9) comes first and is no member.
        assertSame(FDBSubsetMember.fdbSSMFalse, flagged.item(0).getSubsetMember());
        assertSame(FDBSubsetMember.fdbSSMTrue, flagged.item(1).getSubsetMember());
        // The subset item's first value holds the customvalue1 text of compound 7's subset row.
        assertEquals("stocked", flagged.item(1).getSubsetItem().getValues().item(0).getValue1());

        // Members-only and members-exclude split the two matches: 7 is in S1/A and 9 is not.
        CompoundDrugs members = nav.compoundDrugSearch("magic", new SearchFilter(),
            new FilterDrugSubset(FDBSubsetSearchType.fdbSSTMembersOnly, "S1", "A"));
        assertEquals(1, members.count());
        assertEquals(7, members.item(0).getID());
        CompoundDrugs others = nav.compoundDrugSearch("magic", new SearchFilter(),
            new FilterDrugSubset(FDBSubsetSearchType.fdbSSTMembersExclude, "S1", "A"));
        assertEquals(1, others.count());
        assertEquals(9, others.item(0).getID());

        FilterDrugSubset noSite = new FilterDrugSubset(FDBSubsetSearchType.fdbSSTMembersOnly, "S1", "A");
        noSite.setSiteID("");
        // A blank site ID passes construction but is rejected with IllegalArgumentException when
        // the search runs.
        assertThrows(IllegalArgumentException.class, () -> nav.compoundDrugSearch("magic", new SearchFilter(), noSite));
    }

    @Test
    void emptyTextIsRejectedAndTextWithoutLettersFindsNothing() throws Exception
    {
        Navigation nav = new Navigation(TestDatabase.open(COMPOUNDS));
        // An empty string is refused before any query runs, and the exception carries
        // ErrorMessages.searchText as its message.
        IllegalArgumentException empty = assertThrows(IllegalArgumentException.class,
            () -> nav.compoundDrugSearch("", new SearchFilter(), new FilterDrugSubset()));
        assertEquals(ErrorMessages.searchText, empty.getMessage());
        assertThrows(IllegalArgumentException.class, () -> nav.drugNameSearch("", new SearchFilter(), new DrugSearchFilter()));
        // TPNSearch accepts a null SearchFilter (see SearchTest), so the exception here comes from
        // the empty text alone.
        assertThrows(IllegalArgumentException.class, () -> nav.TPNSearch("", null));
        // Punctuation normalizes to nothing: no query runs and the collection stays empty.
        assertEquals(0, nav.compoundDrugSearch("%*", new SearchFilter(), new FilterDrugSubset()).count());
        // The pipe splits TPN text into ingredient terms, and none of the pieces of "|.|" contain
        // letters.
        assertEquals(0, nav.TPNSearch("|.|", null).count());
    }
}
