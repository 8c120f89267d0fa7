/*
 * Checks IV compatibility lookups against one fixed set of rows: drug-solution and Y-site results
 * for groups of admixtures, and loading components, IV drugs and solutions by HICL, TPN or custom
 * ID. It also covers translating dose units and loading TPN formulas with their ingredients. Each
 * test opens a database from the IVM rows and, where needed, adds rows through
 * TestDatabase.execute on the database just opened. Components must be loaded before they are
 * added to an admixture, and a loaded component cannot be loaded again. A failed load leaves the
 * object free to load another ID.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** IV admixture and Y-site compatibility, IV drug and solution lookups, TPN formulas. */
class IVCompatibilityTest
{
    /**
     * Heparin (HICL 10, component 101) and D5W (TPN 102) tested compatible in solution (test 10-1);
     * heparin and dopamine (HICL 11, component 103) incompatible at a Y-site (test 20-1); test 30-1
     * needs component 999, which no admixture holds.
     */
    private static final String[] IVM = {
        "INSERT INTO fdb_generic_drugname (hicl, compid, description1) VALUES (10, 101, 'heparin')",
        "INSERT INTO fdb_generic_drugname (hicl, compid, description1) VALUES (11, 103, 'dopamine')",
        "INSERT INTO fdb_generic_drugname (hicl, description1) VALUES (12, 'no IV data')",
        "INSERT INTO fdb_ivm_compdesc (compid, description, tpnind) VALUES (101, 'Heparin', 0)",
        "INSERT INTO fdb_ivm_compdesc (compid, description, tpnind) VALUES (102, 'Dextrose 5%', 1)",
        "INSERT INTO fdb_ivm_compdesc (compid, description, tpnind) VALUES (103, 'Dopamine', 0)",
        "INSERT INTO fdb_ivm_mfgdesc (mfgid, description) VALUES ('AB', 'Maker AB')",
        "INSERT INTO fdb_ivm (grouptestid, compid, testtypecode, resultcode, admix, mfgid, strength, struom, volume, voluom) VALUES ('10-1', 101, 1, 'C', 'A', 'AB', 100, 'units', 0, NULL)",
        "INSERT INTO fdb_ivm (grouptestid, compid, testtypecode, resultcode, admix, mfgid, strength, struom, volume, voluom) VALUES ('10-1', 102, 1, 'C', 'A', 'AB', 5, '%', 1000, 'ml')",
        "INSERT INTO fdb_ivm (grouptestid, compid, testtypecode, resultcode, admix, mfgid, strength, struom, volume, voluom) VALUES ('20-1', 101, 4, 'I', '1', 'AB', 100, 'units', 0, NULL)",
        "INSERT INTO fdb_ivm (grouptestid, compid, testtypecode, resultcode, admix, mfgid, strength, struom, volume, voluom) VALUES ('20-1', 103, 4, 'I', '2', 'AB', 400, 'mg', 250, 'ml')",
        "INSERT INTO fdb_ivm (grouptestid, compid, testtypecode, resultcode, admix, mfgid, strength, struom, volume, voluom) VALUES ('30-1', 101, 1, 'I', 'A', 'AB', 100, 'units', 0, NULL)",
        "INSERT INTO fdb_ivm (grouptestid, compid, testtypecode, resultcode, admix, mfgid, strength, struom, volume, voluom) VALUES ('30-1', 999, 1, 'I', 'A', 'AB', 1, 'mg', 0, NULL)",
        "INSERT INTO fdb_ivm_testcompcount (grouptestid, compidcount) VALUES ('10-1', 2)",
        "INSERT INTO fdb_ivm_testcompcount (grouptestid, compidcount) VALUES ('20-1', 2)",
        "INSERT INTO fdb_ivm_testcompcount (grouptestid, compidcount) VALUES ('30-1', 2)",
        "INSERT INTO fdb_ivm_remarklink (grouptestid, remarkid, seqno) VALUES ('10-1', 1, 1)",
        "INSERT INTO fdb_ivm_remarklink (grouptestid, remarkid, seqno) VALUES ('10-1', 2, 2)",
        "INSERT INTO fdb_ivm_remarklink (grouptestid, remarkid, seqno) VALUES ('20-1', 3, 1)",
        "INSERT INTO fdb_ivm_remarklink (grouptestid, remarkid, seqno) VALUES ('30-1', 3, 1)",
        "INSERT INTO fdb_ivm_remarks (remarkid, remark) VALUES (1, 'Physically compatible')",
        "INSERT INTO fdb_ivm_remarks (remarkid, remark) VALUES (2, 'Stable 24 h')",
        "INSERT INTO fdb_ivm_remarks (remarkid, remark) VALUES (3, 'Precipitate')"};

    /**
     * Each call creates and loads a new component, so any load failure surfaces as an exception
     * from this helper.
     */
    private static IVMComponent component(ConnectionSettings cs, String id, FDBIVMIDType type) throws Exception
    {
        IVMComponent comp = new IVMComponent(cs);
        comp.load(id, type);
        return comp;
    }

    /**
     * Adds the components in argument order through getComponents, so the duplicate and
     * unloaded-component checks apply here too.
     */
    private static IVMAdmixture admixture(String description, IVMComponent... components) throws Exception
    {
        IVMAdmixture admix = new IVMAdmixture();
        admix.setDescription(description);
        for (int i = 0; i < components.length; i++)
            admix.getComponents().addItem(components[i]);
        return admix;
    }

    @Test
    void checksAdmixtureAndYSiteCompatibility() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(IVM);
        // The parental admixture holds the admixtures whose combined components are checked, both
        // within each admixture and across them at a Y-site.
        IVMParentalAdmixture bags = new IVMParentalAdmixture(cs);
        bags.addItem(admixture("bag", component(cs, "10", FDBIVMIDType.fdbITHICL), component(cs, "102", FDBIVMIDType.fdbITTPN)));
        bags.addItem(admixture("line", component(cs, "11", FDBIVMIDType.fdbITHICL)));
        // Removing an admixture after getIVMReferences shows the result was captured at call time:
        // the Y-site result still lists both admixtures.
        IVMReferenceResult ref = bags.getIVMReferences();
        bags.removeItem(0);

        IVMAdmixResults admixResults = ref.getAdmixResults();
        // Only "bag" gets a result: test 10-1 pairs heparin (component 101) with D5W (102). Test
        // 30-1 needs component 999, which no admixture holds.
        assertEquals(1, admixResults.count());
        assertEquals("bag", admixResults.item(0).getAdmixtureDescription());
        assertFalse(admixResults.getHasIncompatibility());
        IVMAdmixTestResults inSolution = admixResults.item(0).getDrugSolutionResults();
        assertEquals(1, inSolution.count());
        assertEquals(2, inSolution.item(0).getComponents().count());
        IVMResult compatible = inSolution.item(0).getResults().item(0);
        assertEquals("C", compatible.getCompatibilityResult());
        // The two remarks linked to test 10-1 are joined with "; " in seqno order.
        assertEquals("Physically compatible; Stable 24 h", compatible.getRemarksText());
        IVMTestComponent heparin = compatible.getRelatedTests().item(0).getIVMTestComponents().item(0);
        assertEquals("Heparin", heparin.getDescription());
        assertEquals("Maker AB", heparin.getManufacturerDescription());
        assertEquals("units", heparin.getStrengthUOM());
        assertEquals(0, admixResults.item(0).getAdditiveDrugResults().count());

        // Test 20-1 joins heparin in "bag" with dopamine in "line" and has result code 'I', so the
        // Y-site reports an incompatibility.
        assertTrue(ref.getYSiteHasIncompatibility());
        IVMYSiteResult ySite = ref.getYSiteResults().item(0);
        assertEquals(2, ySite.getAdmixtures().count());
        assertEquals("line", ySite.getAdmixtures().item(1).getDescription());
        assertEquals("Precipitate", ySite.getResults().item(0).getRemarksText());
        assertEquals(1, ref.getYSiteResults().count());
    }

    @Test
    void testsApplyOnlyWhenTheirDrugsAreInTheTestedAdmixtures() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(IVM);
        IVMParentalAdmixture bags = new IVMParentalAdmixture(cs);
        // The pairs from the first test are swapped: heparin and dopamine now share one admixture
        // and D5W sits alone. Neither the in-solution test 10-1 nor the Y-site test 20-1 is
        // expected to apply.
        bags.addItem(admixture("bag", component(cs, "10", FDBIVMIDType.fdbITHICL), component(cs, "11", FDBIVMIDType.fdbITHICL)));
        bags.addItem(admixture("line", component(cs, "102", FDBIVMIDType.fdbITTPN)));
        IVMReferenceResult ref = bags.getIVMReferences();
        assertEquals(0, ref.getAdmixResults().count());
        assertEquals(0, ref.getYSiteResults().count());
        assertFalse(ref.getYSiteHasIncompatibility());
    }

    @Test
    void translatesTestComponentUnitsWhenTheSettingIsOn() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(IVM);
        // The stored unit is lower-case "units" while the code value is "UNITS", so the lookup is
        // expected to match regardless of case.
        TestDatabase.execute("INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('USEDOSEUNITTRANSLATIONS', '1')",
            "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (14, 'UNITS', 'Int. units')");
        IVMParentalAdmixture bags = new IVMParentalAdmixture(cs);
        bags.addItem(admixture("bag", component(cs, "10", FDBIVMIDType.fdbITHICL), component(cs, "102", FDBIVMIDType.fdbITTPN)));
        IVMResult result = bags.getIVMReferences().getAdmixResults().item(0).getDrugSolutionResults().item(0).getResults().item(0);
        IVMTestComponents comps = result.getRelatedTests().item(0).getIVMTestComponents();
        assertEquals("Int. units", comps.item(0).getStrengthUOM());
        // "ml" has no code definition row, so it is expected to come back unchanged.
        assertEquals("ml", comps.item(1).getVolumeUOM());
    }

    @Test
    void loadsComponentsByHICLTPNOrCustomIDAndRejectsDuplicates() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(IVM);
        // Maps the custom ID "MY-D5W" in category "WARD" to component 102, the D5W TPN.
        TestDatabase.execute("INSERT INTO fdb_custom_drugmapping (customdrugid, category, concepttype, conceptidstring, conceptidnumeric) VALUES ('MY-D5W', 'WARD', 106, '102', 102)");
        IVMComponent custom = new IVMComponent(cs);
        custom.load("MY-D5W", FDBIVMIDType.fdbITCustom, "WARD");
        assertEquals("MY-D5W", custom.getID());
        assertSame(FDBIVMIDType.fdbITCustom, custom.getIDType());
        assertEquals("Dextrose 5%", custom.getDescription());
        // A component that is already loaded throws when loaded again.
        assertThrows(IllegalStateException.class, () -> custom.load("102", FDBIVMIDType.fdbITTPN));

        IVMAdmixture bag = admixture("bag", component(cs, "102", FDBIVMIDType.fdbITTPN));
        // The custom component resolves to the same component 102 as the TPN already in the bag,
        // so it counts as a duplicate even though its ID differs.
        assertThrows(IVMComponents.DuplicateComponentID.class, () -> bag.getComponents().addItem(custom));
        assertThrows(IllegalStateException.class, () -> bag.getComponents().addItem(new IVMComponent(cs)));

        // HICL 12 exists but has no compid, so it loads without IV information instead of failing.
        assertFalse(component(cs, "12", FDBIVMIDType.fdbITHICL).getIVMInformationAvailable());
        IVMComponent retried = new IVMComponent(cs);
        // HICL 13 does not exist; the following load on the same object succeeds, so the failure
        // left it unloaded.
        assertThrows(IllegalArgumentException.class, () -> retried.load("13", FDBIVMIDType.fdbITHICL));
        retried.load("102", FDBIVMIDType.fdbITTPN);
        assertEquals("Dextrose 5%", retried.getDescription());
        // Component 101 has tpnind 0, so loading it as a TPN is rejected.
        assertThrows(IllegalArgumentException.class, () -> component(cs, "101", FDBIVMIDType.fdbITTPN));
        assertThrows(IllegalArgumentException.class, () -> new IVMComponent(cs).load("MY-D5W", FDBIVMIDType.fdbITCustom, ""));
    }

    @Test
    void looksUpIVDrugsAndSolutions() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(IVM);
        // "HEP" maps to HICL 10, which resolves to the same component 101 as the directly loaded
        // heparin.
        TestDatabase.execute("INSERT INTO fdb_custom_drugmapping (customdrugid, category, concepttype, conceptidstring, conceptidnumeric) VALUES ('HEP', 'WARD', 4, '10', 10)",
            "INSERT INTO fdb_custom_drugmapping (customdrugid, category, concepttype, conceptidstring, conceptidnumeric) VALUES ('MY-D5W', 'WARD', 106, '102', 102)");
        IVMDrug heparin = new IVMDrug(cs);
        heparin.load("10", FDBIVMDrugIDType.fdbIDTHICL);
        assertTrue(heparin.getIVMInformationAvailable());
        IVMDrug sameComponent = new IVMDrug(cs);
        sameComponent.load("HEP", FDBIVMDrugIDType.fdbIDTCustom, "WARD");
        IVMDrugs drugs = new IVMDrugs();
        drugs.addItem(heparin);
        // Adding the same object twice is ignored and leaves one item. A different object with the
        // same component throws, as the next assertion shows.
        drugs.addItem(heparin);
        assertEquals(1, drugs.count());
        assertThrows(IVMDrugs.DuplicateComponentID.class, () -> drugs.addItem(sameComponent));
        IVMDrug retried = new IVMDrug(cs);
        assertThrows(IllegalArgumentException.class, () -> retried.load("13", FDBIVMDrugIDType.fdbIDTHICL));
        retried.load("10", FDBIVMDrugIDType.fdbIDTHICL);
        assertEquals("101", retried.getComponentID());

        IVMSolution d5w = new IVMSolution(cs);
        d5w.load("MY-D5W", FDBIVMIDType.fdbITCustom, "WARD");
        assertEquals("102", d5w.getID());
        // The component ID is zero-padded to six digits, while getID keeps the resolved TPN ID
        // "102" rather than the custom ID.
        assertEquals("000102", d5w.getComponentID());
        IVMSolution byHICL = new IVMSolution(cs);
        byHICL.load("10", FDBIVMIDType.fdbITHICL);
        assertEquals("000101", byHICL.getComponentID());
        // HICL 12 has no compid, so it cannot be loaded as a solution.
        assertThrows(IllegalArgumentException.class, () -> new IVMSolution(cs).load("12", FDBIVMIDType.fdbITHICL));
        // Component 104 is not among the IVM rows, so this failure is an unknown-ID exception
        // rather than an argument error.
        assertThrows(FDBUnknownIDException.class, () -> new IVMSolution(cs).load("104", FDBIVMIDType.fdbITTPN));

        GenericDrug withIV = new GenericDrug(cs);
        // getIVMInformationAvailable follows whether the HICL has a compid: true for 10, which has
        // 101, and false for 12.
        withIV.load(10, "", "");
        assertTrue(withIV.getIVMInformationAvailable());
        GenericDrug withoutIV = new GenericDrug(cs);
        withoutIV.load(12, "", "");
        assertFalse(withoutIV.getIVMInformationAvailable());
    }

    @Test
    void loadsTPNFormulasWithTheirIngredients() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(IVM);
        // The D5W ingredients are inserted with seqno 2 before seqno 1. Component 104 adds a
        // second TPN that contains dextrose but no water.
        TestDatabase.execute("INSERT INTO fdb_custom_drugmapping (customdrugid, category, concepttype, conceptidstring, conceptidnumeric) VALUES ('MY-D5W', 'WARD', 106, '102', 102)",
            "INSERT INTO fdb_ivm_tpn_ingred (compid, seqno, descdisplay, mfgid, strength, struom, volume, voluom, descsearch, descaltsearch) VALUES (102, 2, 'Water', 'AB', 0, NULL, 950, 'ml', ' WATER', NULL)",
            "INSERT INTO fdb_ivm_tpn_ingred (compid, seqno, descdisplay, mfgid, strength, struom, volume, voluom, descsearch, descaltsearch) VALUES (102, 1, 'Dextrose', 'AB', 50, 'g', 0, NULL, ' DEXTROSE', NULL)",
            "INSERT INTO fdb_ivm_compdesc (compid, description, tpnind) VALUES (104, 'Dextrose 10%', 1)",
            "INSERT INTO fdb_ivm_tpn_ingred (compid, seqno, descdisplay, mfgid, strength, struom, volume, voluom, descsearch, descaltsearch) VALUES (104, 1, 'Dextrose', 'AB', 100, 'g', 0, NULL, ' DEXTROSE', NULL)");
        TPN tpn = new TPN(cs);
        tpn.load("102");
        assertEquals("102", tpn.getID());
        assertEquals("Dextrose 5%", tpn.getDescription());
        TPNIngredients ingredients = tpn.getFDBTPNIngredients();
        assertEquals(2, ingredients.count());
        // Ingredients come back in seqno order: "Dextrose" (seqno 1) first, even though it was
        // inserted second.
        assertEquals("Dextrose", ingredients.item(0).getDescription());
        assertEquals(50, ingredients.item(0).getStrength());
        assertEquals("Maker AB", ingredients.item(0).getManufactureCodeDescription());
        assertEquals("ml", ingredients.item(1).getVolumeUOM());

        TPN custom = new TPN(cs);
        // Resolves "MY-D5W" to TPN 102 through the mapping, with the given text replacing the
        // stored description.
        custom.loadByCustomID("MY-D5W", "WARD", "House dextrose");
        assertEquals("House dextrose", custom.getDescription());
        assertEquals(2, custom.getFDBTPNIngredients().count());
        Navigation nav = new Navigation(cs);
        // TPNLoadAll results are keyed by the TPN ID string.
        assertEquals(2, nav.TPNLoadAll().item("102").getFDBTPNIngredients().count());
        // Only 102 has both a dextrose and a water ingredient, so each "|"-separated term has to
        // match for a TPN to be returned. Searching "dextrose" alone returns both 102 and 104.
        TPNs both = nav.TPNSearch("dextrose|water", null);
        assertEquals(1, both.count());
        assertEquals("Water", both.item("102").getFDBTPNIngredients().item(1).getDescription());
        assertEquals(2, nav.TPNSearch("dextrose", null).count());

        // Component 101 is not a TPN. "OTHER" has no mapping row for "MY-D5W". Both cases are
        // reported as unknown IDs.
        assertThrows(FDBUnknownIDException.class, () -> new TPN(cs).load("101"));
        assertThrows(FDBUnknownIDException.class, () -> new TPN(cs).loadByCustomID("MY-D5W", "OTHER", ""));
    }
}
