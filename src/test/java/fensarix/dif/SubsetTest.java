/*
 * Covers customer sites and subsets: finding a site by text, listing a site's subsets, rejecting
 * unknown site and subset IDs, and listing a subset's generic drugs, drug names, compounds and
 * reference items with their custom values. It also tests membership flags for a single drug,
 * whether a subset has drug data, and how a classification's drug list keeps, drops or flags
 * subset members. openFormulary builds the shared rows used by five of the six tests, and some
 * tests add rows afterwards through TestDatabase.execute.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Customer sites, subsets and subset membership of drugs. */
class SubsetTest
{
    /**
     * Insert prefixes that callers complete with value tuples. In the VALUES rows here, concept
     * type 4 goes with generic drugs, 1 with drug names, 103 with compounds and 102 with reference
     * items.
     */
    private static final String GENERIC = "INSERT INTO fdb_generic_drugname (hicl, description1, medicaldeviceind) VALUES ";
    private static final String VALUES = "INSERT INTO fdb_subset_drugvalues (siteid, subsetid, concepttype, conceptidnumeric,"
        + " conceptidstring, sequencenumber, customvalue1) VALUES ";

    /**
     * Site S1 has subsets F1 and F2, and S2 has only F1. Drug 100 has two S1/F1 value rows, with
     * sequence 2 inserted before sequence 1, so tests expecting "first" then "second" show values
     * are ordered by sequence number, not by insert order. Drug 200 is in S1/F2 and S2/F1, and
     * drug 300 in S1/F1.
     */
    private static ConnectionSettings openFormulary() throws Exception
    {
        return TestDatabase.open(
            "INSERT INTO fdb_subset_site (siteid, descdisplay, sitecomment, descsearch, descaltsearch) VALUES ('S1', 'North Hospital', 'main site', ' NORTH HOSPITAL', ' X')",
            "INSERT INTO fdb_subset_site (siteid, descdisplay, sitecomment, descsearch, descaltsearch) VALUES ('S2', 'South Clinic', '', ' SOUTH CLINIC', ' X')",
            "INSERT INTO fdb_subset_set (siteid, subsetid, description) VALUES ('S1', 'F1', 'Formulary'), ('S1', 'F2', 'Restricted'), ('S2', 'F1', 'Clinic list')",
            GENERIC + "(100, 'amoxicillin', 0), (200, 'cefalexin', 0), (300, 'doxycycline', 0)",
            VALUES + "('S1', 'F1', 4, 100, '100', 2, 'second')",
            VALUES + "('S1', 'F1', 4, 100, '100', 1, 'first')",
            VALUES + "('S1', 'F1', 4, 300, '300', 1, 'only')",
            VALUES + "('S1', 'F2', 4, 200, '200', 1, 'restricted')",
            VALUES + "('S2', 'F1', 4, 200, '200', 1, 'clinic')");
    }

    @Test
    void findsSitesAndListsTheDrugsOfASubset() throws Exception
    {
        ConnectionSettings cs = openFormulary();
        // "north" matches S1's search column, and the site comment comes back through getComment.
        Sites sites = new Navigation(cs).SubsetSiteSearch("north", new SearchFilter());
        assertEquals(1, sites.count());
        assertEquals("main site", sites.item(0).getComment());

        Site site = new Site(cs);
        site.load("S1");
        Subsets subsets = site.getSubsets();
        assertEquals(2, subsets.count());
        // Each subset carries the description of the site it belongs to.
        assertEquals("North Hospital", subsets.item(0).getSiteDescription());

        // setID does not check the ID, so the unknown site is only rejected when its subsets or
        // data are read.
        Site unknown = new Site(cs);
        unknown.setID("S9");
        assertThrows(FDBUnknownIDException.class, () -> unknown.getSubsets());
        assertThrows(FDBUnknownIDException.class, () -> unknown.load("S9"));

        Subset formulary = new Subset(cs);
        // S2 has no F2 subset, so loading it throws.
        assertThrows(FDBUnknownIDException.class, () -> formulary.load("S2", "F2"));
        formulary.load("S1", "F1");
        assertEquals("Formulary", formulary.getSetDescription());
        // S1/F1 lists drugs 100 and 300, ordered by description, with each drug's values sorted by
        // sequence number.
        GenericDrugs drugs = formulary.getGenericDrugs(new DrugSearchFilter());
        assertEquals(2, drugs.count());
        assertEquals("doxycycline", drugs.item(1).getDescription());
        assertSame(FDBSubsetMember.fdbSSMTrue, drugs.item(0).getSubsetMember());
        SubsetItemValues values = drugs.item(0).getSubsetItem().getValues();
        assertEquals(2, values.count());
        assertEquals("first", values.item(0).getValue1());
        assertEquals("second", values.item(1).getValue1());
    }

    @Test
    void flagsTheSubsetMembershipOfOneDrug() throws Exception
    {
        ConnectionSettings cs = openFormulary();
        GenericDrug drug = new GenericDrug(cs);
        drug.load(200, "", "");
        // After a plain load, membership is not verified until loadSubsetItem checks a given
        // subset.
        assertSame(FDBSubsetMember.fdbSSMNotVerified, drug.getSubsetMember());
        drug.loadSubsetItem("S1", "F2");
        assertSame(FDBSubsetMember.fdbSSMTrue, drug.getSubsetMember());
        assertEquals("F2", drug.getSubsetItem().getSetID());
        assertEquals("restricted", drug.getSubsetItem().getValues().item(0).getValue1());
        // A second check replaces the first result: drug 200 is not in S1/F1.
        drug.loadSubsetItem("S1", "F1");
        assertSame(FDBSubsetMember.fdbSSMFalse, drug.getSubsetMember());
        assertThrows(IllegalArgumentException.class, () -> drug.loadSubsetItem("", "F1"));
    }

    @Test
    void tellsWhetherASubsetHasDrugData() throws Exception
    {
        ConnectionSettings cs = openFormulary();
        // S2/F1 has a value row. S2/F2 has none, and is not even defined as a subset.
        assertTrue(cs.subsetDrugDataExist(new FilterDrugSubset(FDBSubsetSearchType.fdbSSTMembersOnly, "S2", "F1")));
        assertFalse(cs.subsetDrugDataExist(new FilterDrugSubset(FDBSubsetSearchType.fdbSSTMembersOnly, "S2", "F2")));
        // With a blank subset ID, the S1 check still returns true because S1 holds value rows,
        // while S3 has none.
        assertTrue(cs.subsetDrugDataExist(new FilterDrugSubset(FDBSubsetSearchType.fdbSSTMembersOnly, "S1", "")));
        assertFalse(cs.subsetDrugDataExist(new FilterDrugSubset(FDBSubsetSearchType.fdbSSTMembersOnly, "S3", "")));
    }

    @Test
    void drugListsKeepOrDropSubsetMembers() throws Exception
    {
        ConnectionSettings cs = openFormulary();
        // Class 7 contains all three generic drugs, so the subset option alone decides the list.
        TestDatabase.execute(
            "INSERT INTO fdb_class_fdb (fdbclassid, hic3, parentid, haschildrenind, description1) VALUES (7, 'W1A', NULL, 0, 'Antibiotics')",
            "INSERT INTO fdb_fdbclass_drugconcept (fdbclassid, conceptid, concepttype) VALUES (7, '100', 4), (7, '200', 4), (7, '300', 4)");
        FDBClassification antibiotics = new FDBClassification(cs);
        antibiotics.load(7);
        DrugSearchFilter filter = new DrugSearchFilter();
        filter.setSubset(new FilterDrugSubset(FDBSubsetSearchType.fdbSSTMembersOnly, "S1", "F1"));
        // Members-only keeps 100 and 300 and attaches their values, and item(0) is drug 100 with
        // its sequence 1 value.
        GenericDrugs members = antibiotics.getGenericDrugs(filter);
        assertEquals(2, members.count());
        assertEquals("first", members.item(0).getSubsetItem().getValues().item(0).getValue1());

        filter.setSubset(new FilterDrugSubset(FDBSubsetSearchType.fdbSSTMembersExclude, "S1", "F1"));
        // Excluding members leaves drug 200, flagged as no member.
        GenericDrugs others = antibiotics.getGenericDrugs(filter);
        assertEquals(1, others.count());
        assertEquals(200, others.item(0).getID());
        assertSame(FDBSubsetMember.fdbSSMFalse, others.item(0).getSubsetMember());

        filter.setSubset(new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, "S1", "F1"));
        // Flagging keeps all three drugs.
        assertEquals(3, antibiotics.getGenericDrugs(filter).count());
    }

    @Test
    void listsTheDrugNamesOfASubsetInNameBasedMode() throws Exception
    {
        // Name-based mode lists mnid 10 (name type 1) and 11 (name type 2, its own generic), with
        // one subset row for each under concept types 1 and 4.
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('NAMEBASEDENABLED', '1')",
            "INSERT INTO fdb_subset_site (siteid, descdisplay, sitecomment, descsearch, descaltsearch) VALUES ('S1', 'North Hospital', '', ' NORTH HOSPITAL', ' X')",
            "INSERT INTO fdb_subset_set (siteid, subsetid, description) VALUES ('S1', 'F1', 'Formulary')",
            "INSERT INTO fdb_drugname (mnid, descdisplay, genericmnid, nametypecode, statuscode, medicaldeviceind) VALUES"
                + " (10, 'Amoxil', 11, '1', '0', 0), (11, 'amoxicillin', 11, '2', '0', 0)",
            VALUES + "('S1', 'F1', 1, 10, '10', 1, 'brand')",
            VALUES + "('S1', 'F1', 4, 11, '11', 1, 'generic concept')");
        Subset formulary = new Subset(cs);
        formulary.load("S1", "F1");
        DrugNames names = formulary.getDrugNames(new DrugSearchFilter());
        // Only the concept type 1 row for mnid 10 is listed as a drug name, and the type 4 row for
        // 11 is not.
        assertEquals(1, names.count());
        assertEquals("Amoxil", names.item(0).getDescription());
        assertEquals("brand", names.item(0).getSubsetItem().getValues().item(0).getValue1());
    }

    @Test
    void listsTheCompoundsAndReferenceItemsOfASubset() throws Exception
    {
        ConnectionSettings cs = openFormulary();
        // Compound 2 and reference item 6 have no subset rows, and reference item 5 has two search
        // rows.
        TestDatabase.execute(
            "INSERT INTO fdb_compound (compoundid, description1) VALUES (1, 'Magic mouthwash'), (2, 'Not stocked')",
            "INSERT INTO fdb_refitem (refitemid, description1, refitemcomment1) VALUES (5, 'Bandage', 'dressing'), (6, 'Gauze', '')",
            "INSERT INTO fdb_refitem_search (refitemid) VALUES (5), (5), (6)",
            VALUES + "('S1', 'F1', 103, 1, '1', 1, 'compound')",
            VALUES + "('S1', 'F1', 102, 5, '5', 1, 'reference')");
        Subset formulary = new Subset(cs);
        formulary.load("S1", "F1");
        CompoundDrugs compounds = formulary.getCompoundDrugs(new DrugSearchFilter());
        assertEquals(1, compounds.count());
        assertEquals("Magic mouthwash", compounds.item(0).getDescription());
        ReferenceOnlyItems items = formulary.getReferenceOnlyItems(new DrugSearchFilter());
        // Item 5 is listed once even though it has two search rows.
        assertEquals(1, items.count());
        assertEquals("dressing", items.item(0).getComment());
        assertEquals("reference", items.item(0).getSubsetItem().getValues().item(0).getValue1());
    }
}
