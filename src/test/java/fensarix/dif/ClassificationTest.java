/*
 * Seeds a test database in each test through TestDatabase.open with INSERT statements. It then
 * reads classification trees, searches and drug lists back through Navigation, the classification
 * classes and the drug classes, and checks counts, order, fields and thrown exceptions. The
 * schemes covered are a unified table keyed by class ID, an external table whose rows are split by
 * a type code, the older AHFS and FDB trees, and custom classes split by category. A loaded object
 * is the starting point for parents, children and drug lists. In the cases checked, using one
 * before a successful load throws IllegalStateException.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Classification trees, searches, drugs in a class and classes of a drug. */
class ClassificationTest
{
    /**
     * Rows appended to this prefix give a NULL parent and ultimate parent for top-level classes.
     * An ultimatechildind of 1 marks a class that the browsing test finds without children.
     */
    private static final String FDB_CLASS = "INSERT INTO fdb_classification_fdb (classid, parentid, ultiparentid, hierarchylevel,"
        + " sortnumber, presentationseqno, ultimatechildind, description1) VALUES ";
    /**
     * A medicaldeviceind of 1 marks a device row, which generic drug lists leave out unless the
     * filter includes devices.
     */
    private static final String GENERIC = "INSERT INTO fdb_generic_drugname (hicl, description1, medicaldeviceind) VALUES ";

    @Test
    void browsesClassificationTrees() throws Exception
    {
        // Cardiovascular has sortnumber 1 and presentationseqno 2, and Anti-infectives the
        // reverse. The expected order puts Cardiovascular first, so top-level order follows
        // sortnumber.
        ConnectionSettings cs = TestDatabase.open(
            FDB_CLASS + "(1, NULL, NULL, 1, 2, 1, 0, 'Anti-infectives')",
            FDB_CLASS + "(2, NULL, NULL, 1, 1, 2, 1, 'Cardiovascular')",
            FDB_CLASS + "(11, 1, 1, 2, 1, 1, 1, 'Antibiotics')");
        Navigation nav = new Navigation(cs);
        Classifications top = nav.classificationsLoadTop(FDBClassificationsType.fdbCTFDB);
        assertEquals(2, top.count());
        assertEquals("Cardiovascular", top.item(0).getDescription());
        Classification infectives = top.item(1);
        // An ultimatechildind of 0 reads as having children. Cardiovascular, with 1, returns an
        // empty child list rather than failing.
        assertTrue(infectives.getHasChildren());
        assertEquals(0, top.item(0).getChildren().count());

        Classification antibiotics = infectives.getChildren().item(0);
        // Index 1 of the international description holds the description1 column.
        assertEquals("Antibiotics", antibiotics.getIntlDescription().getItem(1));
        assertEquals("1", antibiotics.getParent().getID());
        assertEquals("Anti-infectives", antibiotics.getUltimateParent().getDescription());
        // A top-level class has no parent, and asking for one throws FDBNotAvailableException
        // rather than returning null.
        assertThrows(FDBNotAvailableException.class, () -> infectives.getParent());
        // Both depth calls give the highest hierarchylevel seeded, which is 2 from the Antibiotics
        // row.
        assertEquals(2, nav.classificationsGetMaximumDepth(FDBClassificationsType.fdbCTFDB));
        assertEquals(2, nav.getClassificationDepth(FDBClassificationsType.fdbCTFDB));
        // Level 2 holds only Antibiotics, so the list has one class.
        assertEquals(1, nav.classificationsGetLevel(2, FDBClassificationsType.fdbCTFDB).count());

        Classification loaded = new Classification(cs);
        // A Classification made from settings alone is unloaded and refuses navigation.
        assertThrows(IllegalStateException.class, () -> loaded.getChildren());
        loaded.load("11", FDBClassificationsType.fdbCTFDB);
        assertEquals(2, loaded.getClassLevel());
        // ID "0" is expected to raise IllegalArgumentException, unlike the FDBUnknownIDException
        // raised for an ID that has no row.
        assertThrows(IllegalArgumentException.class, () -> loaded.load("0", FDBClassificationsType.fdbCTFDB));
    }

    @Test
    void externalTypesShareOneTableByTypeCode() throws Exception
    {
        String ext = "INSERT INTO fdb_classification_ext (classid, classtypecode, parentid, hierarchylevel, sortnumber,"
            + " ultimatechildind, description1) VALUES ";
        // 'A01' appears under type codes '5' and '4'. The ATC calls see only the '5' rows and the
        // action-group load sees only the '4' row, so one table serves both schemes by filtering
        // on the code.
        ConnectionSettings cs = TestDatabase.open(
            ext + "('A', '5', NULL, 1, 1, 0, 'Alimentary')",
            ext + "('A01', '5', 'A', 2, 1, 1, 'Stomatologicals')",
            ext + "('A01', '4', 'A', 3, 1, 1, 'Action group row')");
        Navigation nav = new Navigation(cs);
        Classification top = nav.classificationsLoadTop(FDBClassificationsType.fdbCTATC).item(0);
        Classifications children = top.getChildren();
        assertEquals(1, children.count());
        assertEquals("Stomatologicals", children.item(0).getDescription());
        // The '4' row at level 3 does not count toward the ATC maximum, which stays 2.
        assertEquals(2, nav.classificationsGetMaximumDepth(FDBClassificationsType.fdbCTATC));

        Classification loaded = new Classification(cs);
        loaded.load("A01", FDBClassificationsType.fdbCTActionGroup);
        assertEquals("Action group row", loaded.getDescription());
        // An ID with no row for the requested type raises FDBUnknownIDException. The object that
        // held A01 reports itself unloaded afterwards, so a failed load also clears the earlier
        // state.
        FDBUnknownIDException unknown = assertThrows(FDBUnknownIDException.class,
            () -> loaded.load("B", FDBClassificationsType.fdbCTATC));
        assertTrue(unknown.getMessage().contains("External ID not found"));
        assertFalse(loaded.isLoaded());
    }

    @Test
    void browsesTheOlderAhfsAndFdbTrees() throws Exception
    {
        // The older trees use their own tables with haschildrenind flags. AHFS IDs are strings,
        // and FDB IDs are ints whose hic3 value is exposed through getGC3.
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_class_ahfs (ahfsclassid, parentid, haschildrenind, description1) VALUES ('080000', NULL, 1, 'Anti-infective agents')",
            "INSERT INTO fdb_class_ahfs (ahfsclassid, parentid, haschildrenind, description1) VALUES ('081200', '080000', 0, 'Antibacterials')",
            "INSERT INTO fdb_class_fdb (fdbclassid, hic3, parentid, haschildrenind, description1) VALUES (7, 'W1A', NULL, 1, 'Antibiotics')",
            "INSERT INTO fdb_class_fdb (fdbclassid, hic3, parentid, haschildrenind, description1) VALUES (8, 'W1B', 7, 0, 'Penicillins')");
        Navigation nav = new Navigation(cs);
        AHFSClassifications ahfsTop = nav.AHFSClassificationsLoadTop();
        assertEquals(1, ahfsTop.count());
        AHFSClassification antibacterials = ahfsTop.item(0).getChildren().item(0);
        assertEquals("081200", antibacterials.getID());
        assertEquals("Anti-infective agents", antibacterials.getParent().getDescription());
        assertEquals(0, antibacterials.getChildren().count());
        // As in the unified scheme, asking a top-level AHFS class for its parent throws
        // FDBNotAvailableException.
        assertThrows(FDBNotAvailableException.class, () -> ahfsTop.item(0).getParent());

        FDBClassifications fdbTop = nav.FDBClassificationsLoadTop();
        assertEquals(1, fdbTop.count());
        FDBClassification penicillins = fdbTop.item(0).getChildren().item(0);
        assertEquals("W1B", penicillins.getGC3());
        assertEquals(7, penicillins.getParent().getID());
        // Loading an FDB class ID that has no row throws FDBUnknownIDException.
        assertThrows(FDBUnknownIDException.class, () -> new FDBClassification(cs).load(99));
    }

    @Test
    void searchesClassificationsByTextThenByPhoneticText() throws Exception
    {
        // The phonetic column gets the encoder's own output for CARDIAC, so the phonetic search
        // below has a value it can meet.
        String phonetic = SearchFilter.phoneticEncode("CARDIAC");
        // The search columns hold uppercased text with a leading space, and prefix searches such
        // as "card" still match it. The Antibiotics row's phonetic column holds only ' X'.
        ConnectionSettings cs = TestDatabase.open(
            FDB_CLASS + "(1, NULL, NULL, 1, 1, 1, 1, 'Cardiac drugs')",
            FDB_CLASS + "(2, NULL, NULL, 1, 2, 2, 1, 'Antibiotics')",
            "INSERT INTO fdb_classification_fdbsearch (classid, descsearch, descaltsearch, languageid, baselangid) VALUES (1, ' CARDIAC DRUGS', ' " + phonetic + "', 1, 1)",
            "INSERT INTO fdb_classification_fdbsearch (classid, descsearch, descaltsearch, languageid, baselangid) VALUES (2, ' ANTIBIOTICS', ' X', 1, 1)",
            "INSERT INTO fdb_classification_extsearch (classid, classtypecode, descsearch, descaltsearch, languageid, baselangid) VALUES ('A', '4', ' CARDIAC', ' X', 1, 1)",
            "INSERT INTO fdb_classification_extsearch (classid, classtypecode, descsearch, descaltsearch, languageid, baselangid) VALUES ('A', '5', ' CARDIAC', ' X', 1, 1)",
            "INSERT INTO fdb_classification_ext (classid, classtypecode, description1) VALUES ('A', '4', 'Action group A')",
            "INSERT INTO fdb_classification_ext (classid, classtypecode, description1) VALUES ('A', '5', 'ATC A')");
        Navigation nav = new Navigation(cs);
        Classifications found = nav.classificationSearch("cardiac", FDBClassificationsType.fdbCTFDB, new SearchFilter());
        assertEquals(1, found.count());
        assertEquals("Cardiac drugs", found.item(0).getDescription());
        assertSame(FDBClassificationsType.fdbCTFDB, found.item(0).getIDType());

        // "kardiac" does not match the text column, so this hit comes from the phonetic column.
        // The fdbPSNoPhonetic filter turns that lookup off and finds nothing.
        Classifications byPhonetic = nav.classificationSearch("kardiac", FDBClassificationsType.fdbCTFDB, new SearchFilter());
        assertEquals("1", byPhonetic.item(0).getID());
        SearchFilter noPhonetic = new SearchFilter(0, 0, FDBPhoneticSearch.fdbPSNoPhonetic, FDBSearchMethod.fdbSMSimple);
        assertEquals(0, nav.classificationSearch("kardiac", FDBClassificationsType.fdbCTFDB, noPhonetic).count());

        // Both extsearch rows match "card", but only the type '5' row is returned, and its name
        // comes from fdb_classification_ext.
        Classifications atc = nav.classificationSearch("card", FDBClassificationsType.fdbCTATC, new SearchFilter());
        assertEquals(1, atc.count());
        assertEquals("ATC A", atc.item(0).getDescription());
    }

    @Test
    void searchesTheOlderAndCustomClassifications() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_class_ahfs (ahfsclassid, parentid, haschildrenind, description1) VALUES ('080000', NULL, 1, 'Anti-infective agents')",
            "INSERT INTO fdb_class_ahfssearch (ahfsclassid, descsearch, descaltsearch, languageid, baselangid) VALUES ('080000', ' ANTI INFECTIVE AGENTS', ' X', 1, 1)",
            "INSERT INTO fdb_class_fdb (fdbclassid, hic3, parentid, haschildrenind, description1) VALUES (7, 'W1A', NULL, 1, 'Antibiotics')",
            "INSERT INTO fdb_class_fdbsearch (fdbclassid, descsearch, descaltsearch, languageid, baselangid) VALUES (7, ' ANTIBIOTICS', ' X', 1, 1)",
            "INSERT INTO fdb_custom_class (classid, category, parentid, haschildrenind, description1) VALUES ('C1', 'WARD', NULL, 0, 'Antibiotics on ward')",
            "INSERT INTO fdb_custom_class (classid, category, parentid, haschildrenind, description1) VALUES ('C1', 'CLINIC', NULL, 0, 'Antibiotics in clinic')",
            "INSERT INTO fdb_custom_class_search (classid, category, descsearch, descaltsearch, languageid, baselangid) VALUES ('C1', 'WARD', ' ANTIBIOTICS ON WARD', ' X', 1, 1)",
            "INSERT INTO fdb_custom_class_search (classid, category, descsearch, descaltsearch, languageid, baselangid) VALUES ('C1', 'CLINIC', ' ANTIBIOTICS IN CLINIC', ' X', 1, 1)");
        Navigation nav = new Navigation(cs);
        // The hyphenated "anti-infective" is expected to match the stored ' ANTI INFECTIVE
        // AGENTS', where the hyphen appears as a space.
        assertEquals("080000", nav.AHFSClassificationSearch("anti-infective", new SearchFilter()).item(0).getID());
        assertEquals(7, nav.FDBClassificationSearch("antibiotic", new SearchFilter()).item(0).getID());

        // An empty category searches every category, so C1 counts once under WARD and once under
        // CLINIC. A named category keeps only its own rows.
        assertEquals(2, nav.customClassificationSearch("antibiotics", new SearchFilter(), "").count());
        CustomClassifications ward = nav.customClassificationSearch("antibiotics", new SearchFilter(), "WARD");
        assertEquals(1, ward.count());
        assertEquals("Antibiotics on ward", ward.item(0).getDescription());
        // Empty search text is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> nav.customClassificationSearch("", new SearchFilter(), ""));
    }

    @Test
    void listsTheGenericDrugsOfAClassAndItsSubclasses() throws Exception
    {
        // The link table maps class 1 to itself and to 11, so class 1's drug list also takes in
        // 11's rows: 100 through 11, and 200 and 300 directly. HICL 200 also appears under 11 with
        // concept type 5, yet the list holds it only once.
        ConnectionSettings cs = TestDatabase.open(
            GENERIC + "(100, 'amoxicillin', 0)",
            GENERIC + "(200, 'cefalexin', 0)",
            GENERIC + "(300, 'syringe', 1)",
            FDB_CLASS + "(1, NULL, NULL, 1, 1, 1, 0, 'Anti-infectives')",
            FDB_CLASS + "(11, 1, 1, 2, 1, 1, 1, 'Penicillins')",
            "INSERT INTO fdb_fdbclassification_link (classid, linkedchild) VALUES (1, 1), (1, 11), (11, 11)",
            "INSERT INTO fdb_fdbclassification_drugs (classid, conceptid, concepttype, commonuseind, defaultuseind) VALUES (11, '100', 4, 1, 0), (1, '200', 4, 0, 0),"
                + " (1, '300', 4, 0, 0), (11, '200', 5, 0, 0)",
            "INSERT INTO fdb_class_ahfs (ahfsclassid, parentid, haschildrenind, description1) VALUES ('081200', NULL, 0, 'Antibacterials')",
            "INSERT INTO fdb_ahfsclass_drugconcept (ahfsclassid, conceptid, concepttype, relativeorder) VALUES ('081200', '200', 4, 1)",
            "INSERT INTO fdb_class_fdb (fdbclassid, hic3, parentid, haschildrenind, description1) VALUES (7, 'W1A', NULL, 0, 'Antibiotics')",
            "INSERT INTO fdb_fdbclass_drugconcept (fdbclassid, conceptid, concepttype) VALUES (7, '100', 4)",
            "INSERT INTO fdb_custom_class (classid, category, parentid, haschildrenind, description1) VALUES ('C1', 'WARD', NULL, 0, 'Ward antibiotics')",
            "INSERT INTO fdb_custom_class_drugconcept (classid, category, conceptid, concepttype) VALUES ('C1', 'WARD', '100', 4), ('C1', 'CLINIC', '200', 4)");
        DrugSearchFilter filter = new DrugSearchFilter();
        Classification infectives = new Classification(cs);
        infectives.load("1", FDBClassificationsType.fdbCTFDB);
        // The default filter leaves out syringe 300 as a device. That gives two drugs, with
        // amoxicillin first and HICL 200 second.
        GenericDrugs drugs = infectives.getGenericDrugs(filter);
        assertEquals(2, drugs.count());
        assertEquals("amoxicillin", drugs.item(0).getDescription());
        assertEquals(200, drugs.item(1).getID());
        // The same filter object is reused, with devices included, for the rest of this test.
        filter.setIncludeDevices(true);
        assertEquals(3, infectives.getGenericDrugs(filter).count());

        AHFSClassification ahfs = new AHFSClassification(cs);
        ahfs.load("081200");
        assertEquals("cefalexin", ahfs.getGenericDrugs(filter).item(0).getDescription());
        FDBClassification fdb = new FDBClassification(cs);
        fdb.load(7);
        assertEquals("amoxicillin", fdb.getGenericDrugs(filter).item(0).getDescription());
        CustomClassification custom = new CustomClassification(cs);
        // C1 has drug rows under both WARD and CLINIC, and loading it for WARD keeps only HICL
        // 100.
        custom.load("C1", "WARD");
        GenericDrugs ward = custom.getGenericDrugs(filter);
        assertEquals(1, ward.count());
        assertEquals(100, ward.item(0).getID());
    }

    @Test
    void drugNamesOfAClassFollowTheStorageMode() throws Exception
    {
        String etcLink = "INSERT INTO fdb_etclassification_link (classid, linkedchild) VALUES (5, 5)";
        String etcClass = "INSERT INTO fdb_classification_etc (classid, hierarchylevel, description1) VALUES (5, 1, 'Penicillins')";
        String drugname = "INSERT INTO fdb_drugname (mnid, descdisplay, genericmnid, nametypecode, statuscode, medicaldeviceind) VALUES ";
        // With NAMEBASEDENABLED set to '1', class drug names are expected to come from
        // fdb_drugname, linked as concept type 1 by mnid.
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('NAMEBASEDENABLED', '1')", etcLink, etcClass,
            drugname + "(10, 'Amoxil', 11, '1', '0', 0)",
            drugname + "(11, 'amoxicillin', 11, '2', '0', 0)",
            drugname + "(12, 'Trimox', 11, '1', '1', 0)",
            "INSERT INTO fdb_etclassification_drugs (classid, conceptid, concepttype, commonuseind, defaultuseind) VALUES (5, '10', 1, 0, 0), (5, '12', 1, 0, 0)");
        Classification penicillins = new Classification(cs);
        penicillins.load("5", FDBClassificationsType.fdbCTETC);
        DrugNames names = penicillins.getDrugNames(new DrugSearchFilter());
        // Of the linked names 10 and 12, only 10 is returned. Row 12 differs from it in having
        // statuscode '1'.
        assertEquals(1, names.count());
        assertEquals("Amoxil", names.item(0).getDescription());
        // The generic name comes from the row whose mnid equals Amoxil's genericmnid, 11.
        assertEquals("amoxicillin", names.item(0).getGenericDrugName());
        // 11, the genericmnid of Amoxil, returns that name, while 12 returns none.
        assertEquals(1, penicillins.getDrugNames(11, new DrugSearchFilter()).count());
        assertEquals(0, penicillins.getDrugNames(12, new DrugSearchFilter()).count());

        // Without the setting, names come from fdb_generic_drugnamesearch for the linked HICL 100,
        // and each name carries the HICL as its ID. The 'S' name-type row is not returned, which
        // leaves one name.
        cs = TestDatabase.open(etcLink, etcClass,
            GENERIC + "(100, 'amoxicillin', 0)",
            "INSERT INTO fdb_generic_drugnamesearch (hicl, descdisplay, languageid, nametypecode, regioncode) VALUES (100, 'Amoxil', 1, '1', 'US'), (100, 'Amox syn', 1, 'S', 'US')",
            "INSERT INTO fdb_etclassification_drugs (classid, conceptid, concepttype, commonuseind, defaultuseind) VALUES (5, '100', 4, 0, 0)");
        penicillins = new Classification(cs);
        penicillins.load("5", FDBClassificationsType.fdbCTETC);
        names = penicillins.getDrugNames(new DrugSearchFilter());
        assertEquals(1, names.count());
        assertEquals("Amoxil", names.item(0).getDescription());
        assertEquals(100, names.item(0).getID());
        // In this mode the argument 12, which gave nothing above, still returns the one name.
        assertEquals(1, penicillins.getDrugNames(12, new DrugSearchFilter()).count());
    }

    @Test
    void nameBasedDrugsOfAClassCarryNamesAndDoseForms() throws Exception
    {
        // Class 1 reaches routed dose-form drug 70 as concept type 7 and GCN 500 as concept type
        // 6. The older class 7 reaches drug 70 as concept type 7 as well.
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('NAMEBASEDENABLED', '1')",
            "INSERT INTO fdb_drugname (mnid, descdisplay, genericmnid) VALUES (10, 'Amoxil', 11), (11, 'amoxicillin', 11)",
            "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (1, 'PO', 'oral')",
            "INSERT INTO fdb_doseform (dfid, abbrev, description) VALUES (3, 'CAP', 'capsule')",
            "INSERT INTO fdb_routeddfdrug (rdfmid, mnid, genericmnid, rtid, dfid, descdisplay, nametypecode, statuscode,"
                + " medicaldeviceind) VALUES (70, 10, 11, 1, 3, 'Amoxil oral capsule', '1', '0', 0)",
            "INSERT INTO fdb_class_fdb (fdbclassid, hic3, parentid, haschildrenind, description1) VALUES (7, 'W1A', NULL, 0, 'Antibiotics')",
            "INSERT INTO fdb_fdbclass_drugconcept (fdbclassid, conceptid, concepttype) VALUES (7, '70', 7)",
            FDB_CLASS + "(1, NULL, NULL, 1, 1, 1, 1, 'Anti-infectives')",
            "INSERT INTO fdb_fdbclassification_link (classid, linkedchild) VALUES (1, 1)",
            "INSERT INTO fdb_fdbclassification_drugs (classid, conceptid, concepttype, commonuseind, defaultuseind) VALUES (1, '70', 7, 0, 0), (1, '500', 6, 0, 0)",
            "INSERT INTO fdb_labeler (labelerid, mfgname) VALUES ('L1', 'Maker')",
            "INSERT INTO fdb_packageddrug (pmid, medid, genericmnid, rtid, dfid, gcnseqno, labelerid, descdisplay, nametypecode,"
                + " medicaldeviceind, repackagerind, privlabeledprodind) VALUES ('00001', 40, 11, 1, 3, 500, 'L1', 'Amoxil 100s', '1', 0, 0, 0)");
        Classification infectives = new Classification(cs);
        infectives.load("1", FDBClassificationsType.fdbCTFDB);
        RoutedDoseFormDrugs drugs = infectives.getRoutedDoseFormDrugs(new DrugSearchFilter());
        assertEquals(1, drugs.count());
        // The dose-form text comes from fdb_doseform by dfid 3, and the name comes from drug name
        // 10 by mnid.
        assertEquals("capsule", drugs.item(0).getDoseForm());
        assertEquals("Amoxil", drugs.item(0).getName());
        PackagedDrugs packages = infectives.getPackagedDrugs(new DrugSearchFilter());
        // The package's generic name resolves through genericmnid 11, and its dose form through
        // dfid 3.
        assertEquals("amoxicillin", packages.item(0).getGenericDrugName());
        assertEquals("capsule", packages.item(0).getDoseForm());
        // 40 equals the package's medid and returns it, while 41 returns nothing.
        assertEquals(1, infectives.getPackagedDrugs(40, new DrugSearchFilter()).count());
        assertEquals(0, infectives.getPackagedDrugs(41, new DrugSearchFilter()).count());

        FDBClassification antibiotics = new FDBClassification(cs);
        antibiotics.load(7);
        // The older FDB class exposes the abbreviation column, CAP, for the same dose form.
        assertEquals("CAP", antibiotics.getRoutedDoseFormDrugs(new DrugSearchFilter()).item(0).getDoseFormAbbrev());
    }

    @Test
    void manufacturedDrugsLinkToAtcByDispensableGeneric() throws Exception
    {
        String manuf = "INSERT INTO fdb_manufdrug (imdid, hicl, gcnseqno, rtid, gendfid, labelerid, description1, medicaldeviceind)"
            + " VALUES ";
        String ext = "INSERT INTO fdb_classification_ext (classid, classtypecode, hierarchylevel, description1) VALUES ";
        // ATC J01 links to GCN 600 as concept type 6, so only 7002, whose gcnseqno is 600, is
        // found. Action group AG1 links to 7001 directly, as concept type 101.
        ConnectionSettings cs = TestDatabase.open(
            GENERIC + "(100, 'amoxicillin', 0)",
            "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (1, 'PO', 'oral')",
            "INSERT INTO fdb_genericdoseform (gendfid, description1) VALUES (2, 'capsule')",
            "INSERT INTO fdb_labeler (labelerid, mfgname) VALUES ('L1', 'Maker')",
            manuf + "('7001', 100, 500, 1, 2, 'L1', 'Amoxil 250 mg capsule', 0)",
            manuf + "('7002', 100, 600, 1, 2, 'L1', 'Amoxil 500 mg capsule', 0)",
            "INSERT INTO fdb_manufdrugsearch (imdid, descdisplay, nametypecode) VALUES ('7001', 'Amoxil 250', '1'), ('7002', 'Amoxil 500', '1')",
            ext + "('J01', '5', 1, 'Antibacterials')",
            ext + "('AG1', '4', 1, 'Action group')",
            "INSERT INTO fdb_extclassification_link (classid, classtypecode, linkedchild) VALUES ('J01', '5', 'J01'), ('AG1', '4', 'AG1')",
            "INSERT INTO fdb_extclassification_idrugs (classid, classtypecode, conceptid, concepttype, commonuseind, defaultuseind) VALUES ('J01', '5', '600', 6, 0, 0), ('AG1', '4', '7001', 101, 0, 0)");
        Classification atc = new Classification(cs);
        atc.load("J01", FDBClassificationsType.fdbCTATC);
        ManufacturedDrugs viaGcn = atc.getManufacturedDrugs(new DrugSearchFilter());
        assertEquals(1, viaGcn.count());
        assertEquals("7002", viaGcn.item(0).getID());
        // The labeler and route names are filled in from fdb_labeler and fdb_route by the drug's
        // labelerid and rtid.
        assertEquals("Maker", viaGcn.item(0).getLabelerName());
        assertEquals("oral", viaGcn.item(0).getRoute());

        Classification group = new Classification(cs);
        group.load("AG1", FDBClassificationsType.fdbCTActionGroup);
        ManufacturedDrugs viaID = group.getManufacturedDrugs(new DrugSearchFilter());
        assertEquals(1, viaID.count());
        assertEquals("7001", viaID.item(0).getID());
        // With the argument 600 the action group's list is empty, since its only drug, 7001, has
        // gcnseqno 500.
        assertEquals(0, group.getManufacturedDrugs(600, new DrugSearchFilter()).count());
    }

    @Test
    void listsTheClassificationsOfADrug() throws Exception
    {
        // Generic 100 links to AHFS 081216 with relativeorder 1 and to 081200 with relativeorder
        // 2, plus a concept type 5 row that is not counted. The unified AHFS table gives the two
        // classes sortnumbers in the opposite order.
        ConnectionSettings cs = TestDatabase.open(
            GENERIC + "(100, 'amoxicillin', 0)",
            "INSERT INTO fdb_class_ahfs (ahfsclassid, parentid, haschildrenind, description1) VALUES ('081200', NULL, 0, 'Antibacterials'), ('081216', NULL, 0, 'Penicillins')",
            "INSERT INTO fdb_ahfsclass_drugconcept (ahfsclassid, conceptid, concepttype, relativeorder) VALUES ('081216', '100', 4, 1), ('081200', '100', 4, 2), ('081200', '100', 5, 1)",
            "INSERT INTO fdb_class_fdb (fdbclassid, hic3, parentid, haschildrenind, description1) VALUES (7, 'W1A', NULL, 0, 'Antibiotics')",
            "INSERT INTO fdb_fdbclass_drugconcept (fdbclassid, conceptid, concepttype) VALUES (7, '100', 4)",
            "INSERT INTO fdb_classification_ahfs (classid, hierarchylevel, sortnumber, description1) VALUES"
                + " ('081200', 2, 1, 'Antibacterials'), ('081216', 3, 2, 'Penicillins')",
            "INSERT INTO fdb_ahfsclassification_drugs (classid, conceptid, concepttype, commonuseind, defaultuseind, relativeorder) VALUES ('081200', '100', 4, 1, 0, 2), ('081216', '100', 4, 0, 1, 1)",
            "INSERT INTO fdb_classification_ext (classid, classtypecode, sortnumber, description1) VALUES"
                + " ('J01', '5', 1, 'ATC antibacterials'), ('J01', '4', 1, 'Action group')",
            "INSERT INTO fdb_extclassification_drugs (classid, classtypecode, conceptid, concepttype, commonuseind, defaultuseind) VALUES ('J01', '5', '100', 4, 0, 0), ('J01', '4', '100', 4, 0, 0)",
            "INSERT INTO fdb_custom_class (classid, category, parentid, haschildrenind, description1) VALUES ('C1', 'WARD', NULL, 0, 'Ward list'), ('C2', 'CLINIC', NULL, 0, 'Clinic list')",
            "INSERT INTO fdb_custom_class_drugconcept (classid, category, conceptid, concepttype) VALUES ('C1', 'WARD', '100', 4), ('C2', 'CLINIC', '100', 4)");
        GenericDrug drug = new GenericDrug(cs);
        drug.load(100, "", "");

        AHFSClassifications ahfs = drug.getAHFSClassifications();
        assertEquals(2, ahfs.count());
        // Penicillins comes first, so the older AHFS list is ordered by relativeorder.
        assertEquals("Penicillins", ahfs.item(0).getDescription());
        assertEquals(2, ahfs.item(1).getRelativeOrder());
        assertEquals("W1A", drug.getFDBClassifications().item(0).getGC3());

        // 081216 comes first despite its sortnumber of 2, matching its relativeorder of 1. The
        // flags come from each class's drug row: defaultuseind on 081216 and commonuseind on
        // 081200.
        Classifications byOrder = drug.getClassifications(FDBClassificationsType.fdbCTAHFS);
        assertEquals("081216", byOrder.item(0).getID());
        assertTrue(byOrder.item(0).getDefaultUseInd());
        assertTrue(byOrder.item(1).getCommonUseInd());
        // J01 exists under both type codes, and the ATC list keeps only the '5' row.
        Classifications atc = drug.getClassifications(FDBClassificationsType.fdbCTATC);
        assertEquals(1, atc.count());
        assertEquals("ATC antibacterials", atc.item(0).getDescription());

        // An empty category returns the drug's classes from every category.
        assertEquals(2, drug.getCustomClassifications("").count());
        assertEquals("Clinic list", drug.getCustomClassifications("CLINIC").item(0).getDescription());
        // A GenericDrug that was never loaded refuses the lookup.
        assertThrows(IllegalStateException.class, () -> new GenericDrug(cs).getClassifications(FDBClassificationsType.fdbCTFDB));
    }

    @Test
    void manufacturedDrugClassesComeFromItsOwnIdOrItsGcn() throws Exception
    {
        // 7001 reaches ATC J01 twice: by its own ID in the idrugs table with commonuseind 1, and
        // by GCN 500 in the drugs table with 0. Unified class 1 is linked through GCN 500 with
        // defaultuseind 1 and through 7001 with 0.
        ConnectionSettings cs = TestDatabase.open(
            GENERIC + "(100, 'amoxicillin', 0)",
            "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (1, 'PO', 'oral')",
            "INSERT INTO fdb_genericdoseform (gendfid, description1) VALUES (2, 'capsule')",
            "INSERT INTO fdb_labeler (labelerid, mfgname) VALUES ('L1', 'Maker')",
            "INSERT INTO fdb_manufdrug (imdid, hicl, gcnseqno, rtid, gendfid, labelerid, description1)"
                + " VALUES ('7001', 100, 500, 1, 2, 'L1', 'Amoxil 250 mg capsule')",
            "INSERT INTO fdb_classification_ext (classid, classtypecode, sortnumber, description1) VALUES ('J01', '5', 1, 'ATC J01')",
            "INSERT INTO fdb_extclassification_idrugs (classid, classtypecode, conceptid, concepttype, commonuseind, defaultuseind) VALUES ('J01', '5', '7001', 101, 1, 0)",
            "INSERT INTO fdb_extclassification_drugs (classid, classtypecode, conceptid, concepttype, commonuseind, defaultuseind) VALUES ('J01', '5', '500', 6, 0, 0)",
            FDB_CLASS + "(1, NULL, NULL, 1, 1, 1, 1, 'Anti-infectives')",
            "INSERT INTO fdb_fdbclassification_drugs (classid, conceptid, concepttype, commonuseind, defaultuseind) VALUES (1, '500', 6, 0, 1), (1, '7001', 101, 0, 0)");
        ManufacturedDrug drug = new ManufacturedDrug(cs);
        drug.load("7001");
        Classifications atc = drug.getClassifications(FDBClassificationsType.fdbCTATC);
        // J01 comes back once, with commonuseind set, which is the value on the row keyed by 7001.
        assertEquals(1, atc.count());
        assertTrue(atc.item(0).getCommonUseInd());
        Classifications fdb = drug.getClassifications(FDBClassificationsType.fdbCTFDB);
        // Class 1 comes back once, with defaultuseind set, which is the value on the GCN 500 row.
        assertEquals(1, fdb.count());
        assertTrue(fdb.item(0).getDefaultUseInd());
    }

    @Test
    void browsesCustomClassificationsWithinTheirCategory() throws Exception
    {
        // C1 exists in both categories, and each category has its own child whose parentid is C1.
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_custom_class (classid, category, parentid, haschildrenind, description1) VALUES ('C1', 'WARD', NULL, 1, 'Ward list')",
            "INSERT INTO fdb_custom_class (classid, category, parentid, haschildrenind, description1) VALUES ('C1', 'CLINIC', NULL, 1, 'Clinic list')",
            "INSERT INTO fdb_custom_class (classid, category, parentid, haschildrenind, description1) VALUES ('C11', 'WARD', 'C1', 0, 'Ward antibiotics')",
            "INSERT INTO fdb_custom_class (classid, category, parentid, haschildrenind, description1) VALUES ('C12', 'CLINIC', 'C1', 0, 'Clinic antibiotics')");
        Navigation nav = new Navigation(cs);
        // An empty category lists the top classes of every category, while WARD lists only its
        // own.
        assertEquals(2, nav.customClassificationsLoadTop("").count());
        CustomClassifications wardTop = nav.customClassificationsLoadTop("WARD");
        assertEquals(1, wardTop.count());
        // Children stay inside the parent's category, so WARD's C1 yields C11 and not C12.
        CustomClassifications children = wardTop.item(0).getChildren();
        assertEquals(1, children.count());
        assertEquals("Ward antibiotics", children.item(0).getDescription());
        assertEquals("Ward list", children.item(0).getParent().getDescription());
        assertEquals(0, children.item(0).getChildren().count());
        // Unlike the other schemes, a top-level custom class throws IllegalArgumentException when
        // asked for its parent.
        assertThrows(IllegalArgumentException.class, () -> wardTop.item(0).getParent());

        CustomClassification loaded = new CustomClassification(cs);
        loaded.load("C12", "CLINIC");
        // The parent is resolved within CLINIC, which gives Clinic list rather than Ward list.
        assertEquals("Clinic list", loaded.getParent().getDescription());
        // C12 has no WARD row, so this load fails. The object is then treated as unloaded, and
        // getChildren throws IllegalStateException.
        assertThrows(FDBUnknownIDException.class, () -> loaded.load("C12", "WARD"));
        assertThrows(IllegalStateException.class, () -> loaded.getChildren());
    }

    @Test
    void externalClassDepthAndDrugsKeepToTheirOwnType() throws Exception
    {
        // C07 sits at level 3 as type '5' and at level 4 as type '4'. GCN 405 is linked under '5'
        // and GCN 404 under '4'.
        ConnectionSettings cs = TestDatabase.open(
            GENERIC + "(7, 'beta blockers', 0)",
            "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (1, 'PO', 'oral')",
            "INSERT INTO fdb_genericdoseform (gendfid, description1) VALUES (2, 'tablet')",
            "INSERT INTO fdb_generic_dispensable (gcnseqno, hicl, rtid, gendfid, description1, medicaldeviceind)"
                + " VALUES (404, 7, 1, 2, 'other 10 mg tablet', 0), (405, 7, 1, 2, 'atenolol 50 mg tablet', 0)",
            "INSERT INTO fdb_generic_dispsearch (gcnseqno, descdisplay, languageid, nametypecode)"
                + " VALUES (404, 'other 10 mg tablet', 1, '1'), (405, 'atenolol 50 mg tablet', 1, '1')",
            "INSERT INTO fdb_classification_ext (classid, classtypecode, hierarchylevel, description1)"
                + " VALUES ('C07', '5', 3, 'Beta blocking agents'), ('C07', '4', 4, 'Other taxonomy')",
            "INSERT INTO fdb_extclassification_link (classid, classtypecode, linkedchild) VALUES ('C07', '5', 'C07')",
            "INSERT INTO fdb_extclassification_drugs (classid, classtypecode, conceptid, concepttype, commonuseind, defaultuseind)"
                + " VALUES ('C07', '5', '405', 6, 0, 0), ('C07', '4', '404', 6, 0, 0)");
        // The ATC depth is 3, so the level-4 row of the other type is ignored.
        assertEquals(3, new Navigation(cs).getClassificationDepth(FDBClassificationsType.fdbCTATC));

        Classification atc = new Classification(cs);
        atc.load("C07", FDBClassificationsType.fdbCTATC);
        DispensableDrugs drugs = atc.getDispensableDrugs(new DrugSearchFilter());
        // Only dispensable 405, which is linked under the ATC type, is returned.
        assertEquals(1, drugs.count());
        assertEquals(405, drugs.item(0).getID());
    }
}
