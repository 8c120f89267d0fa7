/*
 * Tests the drug concept classes in both storage modes, chosen by the NAMEBASEDENABLED setting
 * that open writes. Covered are loading by ID, temporary ID, custom ID and external ID, navigation
 * down and across concept levels, upgrading to a unique finer concept, equivalents and
 * replacements, tall-man text and confusion groups, ingredients and allergen groups, and subset
 * membership. open seeds one drug at every level and then runs the test's own rows, so a test can
 * add or change data before loading. Some load types are rejected with IllegalArgumentException in
 * name-based mode, while name-based load types fail with FDBNotAvailableException outside it.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Drug concepts: loading by ID and moving between levels. */
class DrugConceptTest
{
    /**
     * One drug at every level, in both storage modes: brand Zorbex (mnid 100) and its generic name
     * zorbexine (mnid 200, hicl 300), oral route 1, tablet dose form 10 / generic dose form 20,
     * GCNSeqNo 7000 with medids 1000 (brand) and 1001 (generic), rtgenid 600, rtdfgenid 700,
     * package 00001000101, manufactured drug M1 and regional package R1.
     */
    static ConnectionSettings open(boolean nameBased, String... rows) throws Exception
    {
        // Brand mnid 100 and its routed and dose-form rows carry unique finer IDs (medid_unique
        // 1000, rmid_unique 400, rdfmid_unique 500), which the upgrade methods follow; the
        // generic-name rows carry 0 there. The generic tables carry their own unique columns
        // (gcnseqno_unique 7000, rtgenid_unique 600, rtdfgenid_unique 700), and the search tables
        // hold brand and generic display names by name type.
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('NAMEBASEDENABLED', '" + (nameBased ? "1" : "0") + "')",
            "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (1, 'PO', 'oral')",
            "INSERT INTO fdb_doseform (dfid, abbrev, description) VALUES (10, 'TAB', 'tablet')",
            "INSERT INTO fdb_genericdoseform (gendfid, gendfcode, description1) VALUES (20, 'TAB', 'tablet')",
            "INSERT INTO fdb_labeler (labelerid, mfgname) VALUES ('L1', 'Acme Labs')",
            "INSERT INTO fdb_drugname (mnid, descdisplay, genericmnid, hicl, nametypecode, statuscode, medid_unique, rmid_unique, rdfmid_unique)"
                + " VALUES (100, 'Zorbex', 200, 300, '1', '0', 1000, 400, 500),"
                + " (200, 'zorbexine', 200, 300, '2', '0', 0, 0, 0)",
            "INSERT INTO fdb_mnid_hicl (mnid, hicl) VALUES (100, 300), (200, 300)",
            "INSERT INTO fdb_routeddrug (rmid, mnid, rtid, genericmnid, hicl, descdisplay, nametypecode, statuscode, medid_unique, rdfmid_unique)"
                + " VALUES (400, 100, 1, 200, 300, 'Zorbex oral', '1', '0', 1000, 500),"
                + " (401, 200, 1, 200, 300, 'zorbexine oral', '2', '0', 0, 0)",
            "INSERT INTO fdb_rmid_rtgenid (rmid, rtgenid) VALUES (400, 600), (401, 600)",
            "INSERT INTO fdb_routeddfdrug (rdfmid, rmid, mnid, rtid, dfid, genericmnid, hicl, descdisplay, nametypecode, statuscode, medid_unique)"
                + " VALUES (500, 400, 100, 1, 10, 200, 300, 'Zorbex oral tablet', '1', '0', 1000),"
                + " (501, 401, 200, 1, 10, 200, 300, 'zorbexine oral tablet', '2', '0', 0)",
            "INSERT INTO fdb_rdfmid_rtdfgenid (rdfmid, rtdfgenid) VALUES (500, 700), (501, 700)",
            "INSERT INTO fdb_dispensable (medid, mnid, rmid, rdfmid, rtid, dfid, gcnseqno, genericmnid, genericmedid, rtgenid, hicl,"
                + " descdisplay, nametypecode, statuscode, strength, numstrength, numstrengthuom, haspackageddrugsind)"
                + " VALUES (1000, 100, 400, 500, 1, 10, 7000, 200, 1001, 600, 300, 'Zorbex 10 mg tablet', '1', '0', '10 mg', 10, 'mg', 1),"
                + " (1001, 200, 401, 501, 1, 10, 7000, 200, 1001, 600, 300, 'zorbexine 10 mg tablet', '2', '0', '10 mg', 10, 'mg', 0)",
            "INSERT INTO fdb_packageddrug (pmid, ndc, medid, mnid, rmid, rdfmid, rtid, dfid, gcnseqno, genericmnid, rtgenid, hicl, labelerid,"
                + " descdisplay, safedescdisplay, nametypecode, packagesize)"
                + " VALUES ('00001000101', '00001000101', 1000, 100, 400, 500, 1, 10, 7000, 200, 600, 300, 'L1',"
                + " 'Zorbex 10 mg tab', 'Zorbex 10 milligram tablet', '1', 30)",
            "INSERT INTO fdb_generic_drugname (hicl, description1, gcnseqno_unique, rtgenid_unique, rtdfgenid_unique)"
                + " VALUES (300, 'zorbexine', 7000, 600, 700)",
            "INSERT INTO fdb_generic_routeddrug (rtgenid, hicl, rtid, description1, gcnseqno_unique, rtdfgenid_unique)"
                + " VALUES (600, 300, 1, 'zorbexine oral', 7000, 700)",
            "INSERT INTO fdb_generic_routeddfdrug (rtdfgenid, rtgenid, hicl, rtid, gendfid, description1, gcnseqno_unique)"
                + " VALUES (700, 600, 300, 1, 20, 'zorbexine oral tablet', 7000)",
            "INSERT INTO fdb_generic_dispensable (gcnseqno, hicl, rtid, gendfid, rtgenid, rtdfgenid, genericmedid, description1, strength1, safestrength1)"
                + " VALUES (7000, 300, 1, 20, 600, 700, 1001, 'zorbexine 10 mg tablet', '10 mg', '10 milligram')",
            "INSERT INTO fdb_generic_drugnamesearch (hicl, descdisplay, languageid, nametypecode) VALUES (300, 'Zorbex', 1, '1'), (300, 'zorbexine', 1, '2')",
            "INSERT INTO fdb_generic_routeddrugsearch (rtgenid, descdisplay, languageid, nametypecode) VALUES (600, 'Zorbex oral', 1, '1')",
            "INSERT INTO fdb_generic_routeddfdrugsearch (rtdfgenid, descdisplay, languageid, nametypecode) VALUES (700, 'Zorbex oral tablet', 1, '1')",
            "INSERT INTO fdb_generic_dispsearch (gcnseqno, descdisplay, languageid, nametypecode) VALUES (7000, 'Zorbex 10 mg tablet', 1, '1')",
            "INSERT INTO fdb_manufdrug (imdid, medid, gcnseqno, hicl, rtid, gendfid, rtgenid, rtdfgenid, labelerid, statuscode, description1, strength1)"
                + " VALUES ('M1', 1000, 7000, 300, 1, 20, 600, 700, 'L1', 0, 'Zorbex tabs', '10 mg')",
            "INSERT INTO fdb_manufdrugsearch (imdid, descdisplay, languageid, nametypecode) VALUES ('M1', 'Zorbex tabs', 1, '1')",
            "INSERT INTO fdb_regpackaged (ipdid, imdid, medid, gcnseqno, hicl, rtid, gendfid, rtgenid, rtdfgenid, labelerid, statuscode, description1, packagesize)"
                + " VALUES ('R1', 'M1', 1000, 7000, 300, 1, 20, 600, 700, 'L1', 0, 'Zorbex tabs 30', 30)",
            "INSERT INTO fdb_regpackagedsearch (ipdid, descdisplay, languageid, nametypecode) VALUES ('R1', 'Zorbex tabs 30', 1, '1')");
        // Extra rows run after the base rows, so they can update the seeded data as well as add to
        // it.
        TestDatabase.execute(rows);
        return cs;
    }

    @Test
    void loadsNameBasedConceptsByID() throws Exception
    {
        // open(true) makes every load below name-based.
        ConnectionSettings cs = open(true);
        DrugName name = new DrugName(cs);
        // Name-based loads take a load type naming which ID is passed; the last two strings carry
        // a site and subset ID when membership is wanted and are left empty here.
        name.load(100, FDBDrugNameLoadType.fdbDNLTMNID, "", "", "");
        assertEquals("Zorbex", name.getDescription());
        assertEquals("zorbexine", name.getGenericDrugName());

        RoutedDrug routed = new RoutedDrug(cs);
        routed.load(400, FDBRoutedDrugLoadType.fdbRDLTRMID, "", "", "");
        assertEquals("Zorbex oral", routed.getDescription());
        // getRoute returns the route's description, 'oral', not its abbreviation 'PO'.
        assertEquals("oral", routed.getRoute());

        RoutedDoseFormDrug rdf = new RoutedDoseFormDrug(cs);
        rdf.load(500, FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFMedID, "", "", "");
        assertEquals("tablet", rdf.getDoseForm());

        DispensableDrug disp = new DispensableDrug(cs);
        disp.load(1000, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", "");
        assertEquals("Zorbex 10 mg tablet", disp.getDescription());
        assertEquals(7000, disp.getGCNSeqNo());
        // The numeric strength comes from numstrength, 10, as a double.
        assertEquals(10.0, disp.getStrengthNumeric());

        PackagedDrug pkg = new PackagedDrug(cs);
        // The NDC is accepted in hyphenated form and loads the package whose ID is the 11-digit
        // form: '00001' + '0001' + '01' gives '00001000101'.
        pkg.load("00001-0001-01");
        assertEquals("00001000101", pkg.getID());
        // The labeler name comes from fdb_labeler through labelerid 'L1'.
        assertEquals("Acme Labs", pkg.getLabelerName());
        assertEquals(1000, pkg.getDispensableDrugID());

        // A medid with no row raises FDBUnknownIDException.
        assertThrows(FDBUnknownIDException.class,
            () -> new DispensableDrug(cs).load(999, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", ""));
    }

    @Test
    void loadsGenericConceptsIncludingTemporaryIDs() throws Exception
    {
        // Temporary IDs are negative and map to real IDs through the _temp tables: -3 to rtgenid
        // 600 and -5 to GCNSeqNo 7000.
        ConnectionSettings cs = open(false,
            "INSERT INTO fdb_generic_routeddrug_temp (tempid, rtgenid) VALUES (-3, 600)",
            "INSERT INTO fdb_generic_dispensable_temp (tempid, gcnseqno) VALUES (-5, 7000)");
        GenericDrug generic = new GenericDrug(cs);
        generic.load(300, "", "");
        assertEquals("zorbexine", generic.getDescription());

        // Routed generic 600 reports its route by description, found through rtid 1.
        RoutedGeneric routed = new RoutedGeneric(cs);
        routed.load(600);
        assertEquals("oral", routed.getRoute());
        RoutedDoseFormGeneric rdf = new RoutedDoseFormGeneric(cs);
        rdf.load(700);
        assertEquals("tablet", rdf.getGenericDoseForm());
        DispensableGeneric disp = new DispensableGeneric(cs);
        disp.load(7000, "", "");
        assertEquals("zorbexine 10 mg tablet", disp.getDescription());
        assertEquals("10 mg", disp.getStrength());

        RoutedGeneric tempRouted = new RoutedGeneric(cs);
        tempRouted.load(-3);
        // Loaded by a temporary ID, the object reports the real ID from getID and keeps the
        // temporary one in getTemporaryID; -6 has no mapping and is unknown.
        assertEquals(600, tempRouted.getID());
        assertEquals(-3, tempRouted.getTemporaryID());
        DispensableGeneric tempDisp = new DispensableGeneric(cs);
        tempDisp.load(-5, "", "");
        assertEquals(7000, tempDisp.getID());
        assertEquals(-5, tempDisp.getTemporaryID());
        assertThrows(FDBUnknownIDException.class, () -> new DispensableGeneric(cs).load(-6, "", ""));
    }

    @Test
    void dispensableDrugLoadedByTemporaryIDKeepsTheGCNSeqNoOfItsRow() throws Exception
    {
        // INGREDIENTS supplies the ingredient strength row for GCNSeqNo 7000, which the drug
        // reaches only if temporary ID -51 resolves to that GCNSeqNo.
        ConnectionSettings cs = open(false, INGREDIENTS);
        TestDatabase.execute("INSERT INTO fdb_generic_dispensable_temp (tempid, gcnseqno) VALUES (-51, 7000)");
        DispensableDrug disp = new DispensableDrug(cs);
        // The GCNSeqNo load type accepts the temporary ID here, and the drug takes GCNSeqNo 7000
        // from the mapped row.
        disp.load(-51, FDBDispensableDrugLoadType.fdbDDLTGCNSeqNo, "", "", "");
        assertEquals(7000, disp.getGCNSeqNo());
        assertEquals(-51, disp.getTemporaryID());
        assertEquals(1, disp.getIngredientStrengths().count());
    }

    @Test
    void reloadedConceptsAnswerAsFreshOnes() throws Exception
    {
        // Membership row for mnid 100 in site 'S1', subset 'F1', with the concept type written as
        // the enum's int value.
        ConnectionSettings cs = open(true,
            "INSERT INTO fdb_subset_drugvalues (siteid, subsetid, concepttype, conceptidstring, conceptidnumeric, sequencenumber)"
                + " VALUES ('S1', 'F1', " + FDBConceptDrugType.fdbCDTMedNameID.toInt() + ", '100', 100, 1)");
        DrugName name = new DrugName(cs);
        name.load(100, FDBDrugNameLoadType.fdbDNLTMNID, "", "S1", "F1");
        // Reloading the same object with another ID and no subset must answer like a fresh object,
        // so the membership found for mnid 100 must not carry over.
        name.load(200, FDBDrugNameLoadType.fdbDNLTMNID, "", "", "");
        DrugName fresh = new DrugName(cs);
        fresh.load(200, FDBDrugNameLoadType.fdbDNLTMNID, "", "", "");
        assertSame(fresh.getSubsetMember(), name.getSubsetMember());
        RoutedDrug routed = new RoutedDrug(cs);
        routed.load(400, FDBRoutedDrugLoadType.fdbRDLTRMID, "", "", "");
        // Routed drug 400 has rdfmid_unique 500 while 401 has 0, so after the reload the upgrade
        // flag must reflect 401 and be false.
        routed.load(401, FDBRoutedDrugLoadType.fdbRDLTRMID, "", "", "");
        assertFalse(routed.getCanUpgradeToRoutedDoseFormDrug());

        // The earlier cs keeps working after this second open and sees its rows. hicl 301 and
        // rtgenid 601 have no unique finer IDs, so every upgrade flag is false after reloading
        // from 300 and 600.
        open(false,
            "INSERT INTO fdb_generic_drugname (hicl, description1) VALUES (301, 'plain')",
            "INSERT INTO fdb_generic_routeddrug (rtgenid, hicl, rtid, description1) VALUES (601, 301, 1, 'plain oral')");
        GenericDrug generic = new GenericDrug(cs);
        generic.load(300, "", "");
        generic.load(301, "", "");
        assertFalse(generic.getCanUpgradeToRoutedGeneric() || generic.getCanUpgradeToRoutedDoseFormGeneric()
            || generic.getCanUpgradeToDispensableGeneric());
        RoutedGeneric routedGeneric = new RoutedGeneric(cs);
        routedGeneric.load(600);
        routedGeneric.load(601);
        assertFalse(routedGeneric.getCanUpgradeToRoutedDoseFormGeneric() || routedGeneric.getCanUpgradeToDispensableGeneric());
    }

    @Test
    void loadsInternationalProductsByIDAndExternalID() throws Exception
    {
        // External IDs are stored as hexadecimal text made by StringUtil.getHexadecimal, while
        // loadBy takes the plain text, 'DIN42' or 'EAN7'. The regional type is built from its int
        // value 3 through getInstance.
        ConnectionSettings cs = open(false,
            "INSERT INTO fdb_manufdrugextid (imdid, extidtype, hexid) VALUES ('M1', "
                + FDBManufacturedDrugExtType.fdbMDLTDIN.toInt() + ", '" + StringUtil.getHexadecimal("DIN42") + "')",
            "INSERT INTO fdb_regpackagedextid (ipdid, extidtype, hexid) VALUES ('R1', "
                + "3" + ", '" + StringUtil.getHexadecimal("EAN7") + "')");
        ManufacturedDrug manuf = new ManufacturedDrug(cs);
        // Manufactured and regional packaged drugs are keyed by strings such as 'M1' and 'R1'.
        manuf.load("M1");
        assertEquals("Zorbex tabs", manuf.getDescription());
        assertEquals("Acme Labs", manuf.getLabelerName());
        ManufacturedDrug byDin = new ManufacturedDrug(cs);
        byDin.loadBy("DIN42", FDBManufacturedDrugExtType.fdbMDLTDIN, "", "");
        assertEquals("M1", byDin.getID());

        RegionalPackagedDrug regional = new RegionalPackagedDrug(cs);
        regional.load("R1");
        assertEquals("Zorbex tabs 30", regional.getDescription());
        assertEquals(30.0, regional.getPackageSize());
        RegionalPackagedDrug byEan = new RegionalPackagedDrug(cs);
        byEan.loadBy("EAN7", FDBRegionalPackagedDrugExtType.getInstance(3), "", "");
        assertEquals("R1", byEan.getID());
        // 'DIN43' has no external ID row and raises FDBUnknownIDException.
        assertThrows(FDBUnknownIDException.class,
            () -> new ManufacturedDrug(cs).loadBy("DIN43", FDBManufacturedDrugExtType.fdbMDLTDIN, "", ""));
    }

    /** Maps custom ID X1 of category HOSP to the given concept type and ID. */
    static String customMapping(FDBConceptDrugType type, long numericID, String stringID)
    {
        // The concept type is written as its int value. Numeric concepts pass their ID with an
        // empty string ID, and string-keyed concepts such as 'M1' pass 0 and the string.
        return "INSERT INTO fdb_custom_drugmapping (customdrugid, category, concepttype, conceptidnumeric, conceptidstring)"
            + " VALUES ('X1', 'HOSP', " + type.toInt() + ", " + numericID + ", '" + stringID + "')";
    }

    @Test
    void loadsByCustomDrugID() throws Exception
    {
        // One custom ID, X1 in category HOSP, is mapped to seven concept types. Each class loads
        // the mapping of its own type, so the same ID gives 100, 400, 500, 1001, 600, 'M1' and
        // 'R1'.
        ConnectionSettings cs = open(true,
            customMapping(FDBConceptDrugType.fdbCDTMedNameID, 100, ""),
            customMapping(FDBConceptDrugType.fdbCDTRoutedMedID, 400, ""),
            customMapping(FDBConceptDrugType.fdbCDTRoutedDoseFormMedID, 500, ""),
            customMapping(FDBConceptDrugType.fdbCDTMedID, 1001, ""),
            customMapping(FDBConceptDrugType.fdbCDTRoutedGeneric, 600, ""),
            customMapping(FDBConceptDrugType.fdbCDTManufacturedDrug, 0, "M1"),
            customMapping(FDBConceptDrugType.fdbCDTRegionalPackagedDrug, 0, "R1"));
        DrugName name = new DrugName(cs);
        // loadByCustomID takes the custom ID and category first; for a dispensable drug the next
        // argument replaces the description, as the load below shows.
        name.loadByCustomID("X1", "HOSP", "", "", "");
        assertEquals(100, name.getID());
        RoutedDrug routed = new RoutedDrug(cs);
        routed.loadByCustomID("X1", "HOSP", "", "", "");
        assertEquals(400, routed.getID());
        RoutedDoseFormDrug rdf = new RoutedDoseFormDrug(cs);
        rdf.loadByCustomID("X1", "HOSP", "", "", "");
        assertEquals(500, rdf.getID());
        DispensableDrug disp = new DispensableDrug(cs);
        // The description argument replaces the drug's own description, so getDescription returns
        // 'my own text'.
        disp.loadByCustomID("X1", "HOSP", "my own text", "", "");
        assertEquals(1001, disp.getID());
        assertEquals("my own text", disp.getDescription());
        RoutedGeneric routedGeneric = new RoutedGeneric(cs);
        routedGeneric.loadByCustomID("X1", "HOSP", "", "");
        assertEquals(600, routedGeneric.getID());
        ManufacturedDrug manuf = new ManufacturedDrug(cs);
        manuf.loadByCustomID("X1", "HOSP", "", "");
        assertEquals("M1", manuf.getID());
        RegionalPackagedDrug regional = new RegionalPackagedDrug(cs);
        regional.loadByCustomID("X1", "HOSP", "", "");
        assertEquals("R1", regional.getID());
        // No mapping of the generic drug type exists in this seed, so GenericDrug cannot resolve
        // X1.
        assertThrows(FDBUnknownIDException.class, () -> new GenericDrug(cs).loadByCustomID("X1", "HOSP", "", ""));
    }

    @Test
    void loadsByCustomDrugIDInGenericMode() throws Exception
    {
        // In the generic mode seed, X1 maps to generic drug 300, routed dose-form generic 700 and
        // dispensable generic 7000, while X2 maps only as a medid, 1000.
        ConnectionSettings cs = open(false,
            customMapping(FDBConceptDrugType.fdbCDTGenericDrug, 300, ""),
            customMapping(FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric, 700, ""),
            customMapping(FDBConceptDrugType.fdbCDTDispensableGeneric, 7000, ""),
            "INSERT INTO fdb_custom_drugmapping (customdrugid, category, concepttype, conceptidnumeric) VALUES ('X2', 'HOSP', "
                + FDBConceptDrugType.fdbCDTMedID.toInt() + ", 1000)");
        GenericDrug generic = new GenericDrug(cs);
        generic.loadByCustomID("X1", "HOSP", "", "");
        assertEquals(300, generic.getID());
        RoutedDoseFormGeneric rdf = new RoutedDoseFormGeneric(cs);
        // RoutedDoseFormGeneric.loadByCustomID takes just the custom ID and category.
        rdf.loadByCustomID("X1", "HOSP");
        assertEquals(700, rdf.getID());
        DispensableGeneric dispGeneric = new DispensableGeneric(cs);
        dispGeneric.loadByCustomID("X1", "HOSP", "", "");
        assertEquals(7000, dispGeneric.getID());
        // Outside name-based mode a dispensable drug maps to a GCNSeqNo, not to a medid.
        DispensableDrug disp = new DispensableDrug(cs);
        disp.loadByCustomID("X1", "HOSP", "", "", "");
        assertEquals(7000, disp.getID());
        // X2's only mapping is of the medid type, which outside name-based mode leaves
        // DispensableDrug nothing to load.
        assertThrows(FDBUnknownIDException.class, () -> new DispensableDrug(cs).loadByCustomID("X2", "HOSP", "", "", ""));
    }

    @Test
    void loadsCompoundDrugAndReferenceOnlyItem() throws Exception
    {
        // Compound 9 is linked to routed generic 600. Reference item 8 has one USE message whose
        // two lines are stored in reverse sequence order, plus two attributes.
        ConnectionSettings cs = open(false,
            "INSERT INTO fdb_compound (compoundid, description1) VALUES (9, 'zorbexine cream base')",
            "INSERT INTO fdb_compound_rtgen (compoundid, rtgenid) VALUES (9, 600)",
            "INSERT INTO fdb_refitem (refitemid, description1, refitemcomment1) VALUES (8, 'bandage', 'not a drug')",
            "INSERT INTO fdb_refitem_msg_catdef (categoryid, description) VALUES ('USE', 'Usage')",
            "INSERT INTO fdb_refitem_msg_def (messageid, categoryid) VALUES (81, 'USE')",
            "INSERT INTO fdb_refitem_msg_link (refitemid, messageid) VALUES (8, 81)",
            "INSERT INTO fdb_refitem_msg_text (messageid, languageid, sequencenumber, beginparagraphind, linetext)"
                + " VALUES (81, 1, 2, 0, 'when needed.'), (81, 1, 1, 1, 'Change daily ')",
            "INSERT INTO fdb_refitem_attributenames (attributeid, description) VALUES ('A1', 'Size'), ('A2', 'Colour')",
            "INSERT INTO fdb_refitem_attributevalues (refitemid, attributeid, attributevalue) VALUES (8, 'A1', 'large'), (8, 'A2', 'white')");
        CompoundDrug compound = new CompoundDrug(cs);
        compound.load(9, "", "", true);
        assertEquals("zorbexine cream base", compound.getDescription());
        // The compound lists routed generic 600 under its description 'zorbexine oral'.
        assertEquals(1, compound.getRoutedGenericDrugs().count());
        assertEquals("zorbexine oral", compound.getRoutedGenericDrugs().item(0).getDescription());

        ReferenceOnlyItem item = new ReferenceOnlyItem(cs);
        item.load(8, "", "");
        assertEquals("not a drug", item.getComment());
        GeneralMessages messages = item.getMessages("USE");
        assertEquals(1, messages.count());
        assertEquals("Usage", messages.item(0).getCategoryDescription());
        // The lines join in sequencenumber order, 'Change daily ' then 'when needed.'; the
        // comparison trims the text, so only the joined words in sequence order are checked.
        assertEquals("Change daily when needed.", messages.item(0).getText().trim());
        assertEquals("large", item.getAttribute("Size").getValue());
        assertEquals(2, item.getAttributes().count());
        // Reference item lookups take names, not IDs: attribute 'Size' is found by description,
        // and an unknown category or attribute name raises IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> item.getMessages("NOPE"));
        assertThrows(IllegalArgumentException.class, () -> item.getAttribute("Weight"));
    }

    @Test
    void navigatesDownTheNameBasedHierarchy() throws Exception
    {
        // Navigation from brand 100 downwards: getDoseForms takes a route ID, here 1, and each
        // list holds the one seeded concept of its level; getGenericDrugs(null) returns hicl 300.
        ConnectionSettings cs = open(true);
        DrugName name = new DrugName(cs);
        name.load(100, FDBDrugNameLoadType.fdbDNLTMNID, "", "", "");
        assertEquals("PO", name.getRoutes().item(0).getAbbreviation());
        assertEquals("tablet", name.getDoseForms(1).item(0).getDescription());
        assertEquals(400, name.getRoutedDrugs().item(0).getID());
        assertEquals(500, name.getRoutedDoseFormDrugs().item(0).getID());
        assertEquals(1000, name.getDispensableDrugs().item(0).getID());
        assertEquals(300, name.getGenericDrugs(null).item(0).getID());

        RoutedDrug routed = name.getRoutedDrugs().item(0);
        assertEquals(10, routed.getDoseForms().item(0).getID());
        assertEquals(500, routed.getRoutedDoseFormDrugs().item(0).getID());
        assertEquals(1000, routed.getDispensableDrugs().item(0).getID());
        // Routed drug 400 reaches routed generic 600, the rtgenid linked to it in
        // fdb_rmid_rtgenid.
        assertEquals(600, routed.getRoutedGenerics(null).item(0).getID());

        RoutedDoseFormDrug rdf = routed.getRoutedDoseFormDrugs().item(0);
        assertEquals(1000, rdf.getDispensableDrugs().item(0).getID());
        assertEquals(700, rdf.getRoutedDoseFormGenerics(null).item(0).getID());

        DispensableDrug disp = rdf.getDispensableDrugs().item(0);
        // The packaged, manufactured and regional packaged drugs are all found through medid 1000
        // on their rows.
        assertEquals("00001000101", disp.getPackagedDrugs(null).item(0).getID());
        assertEquals("M1", disp.getManufacturedDrugs().item(0).getID());
        assertEquals("R1", disp.getRegionalPackagedDrugs().item(0).getID());
    }

    @Test
    void navigatesTheGenericHierarchy() throws Exception
    {
        // In generic mode, routes and dose forms come from hicl 300's rows, and the dose forms are
        // generic dose form 20, not dose form 10.
        ConnectionSettings cs = open(false);
        GenericDrug generic = new GenericDrug(cs);
        generic.load(300, "", "");
        assertEquals(1, generic.getRoutes().item(0).getID());
        assertEquals(20, generic.getGenericDoseForms(1).item(0).getID());
        // A route of 0 is passed later and returns the same routed generic, so 0 does not filter
        // by route; getDispensableGenerics takes route 1 and generic dose form 20.
        assertEquals(600, generic.getRoutedGenerics(1, null).item(0).getID());
        assertEquals(700, generic.getRoutedDoseFormGenerics().item(0).getID());
        assertEquals(7000, generic.getDispensableGenerics(1, 20, null).item(0).getID());
        // Only the brand name is returned, though hicl 300 has search rows for both 'Zorbex' and
        // 'zorbexine'.
        DrugNames brands = generic.getDrugNames();
        assertEquals(1, brands.count());
        assertEquals("Zorbex", brands.item(0).getDescription());

        RoutedGeneric routed = generic.getRoutedGenerics(0, null).item(0);
        // From the generic side, routed and dose-form drugs come back with their brand display
        // names from the search tables.
        assertEquals("Zorbex oral", routed.getRoutedDrugs().item(0).getDescription());
        assertEquals(20, routed.getGenericDoseForms().item(0).getID());
        assertEquals(700, routed.getRoutedDoseFormGenerics(0, null).item(0).getID());
        assertEquals(7000, routed.getDispensableGenerics(0, null).item(0).getID());

        RoutedDoseFormGeneric rdf = routed.getRoutedDoseFormGenerics(0, null).item(0);
        assertEquals("Zorbex oral tablet", rdf.getRoutedDoseFormDrugs().item(0).getDescription());
        DispensableGeneric disp = rdf.getDispensableGenerics(null).item(0);
        assertEquals("Zorbex 10 mg tablet", disp.getDispensableDrugs().item(0).getDescription());
        assertEquals("M1", disp.getManufacturedDrugs().item(0).getID());
        assertEquals("R1", disp.getRegionalPackagedDrugs().item(0).getID());
        // Packaged drugs cannot be listed from a dispensable generic, and asking raises
        // FDBNotAvailableException.
        assertThrows(FDBNotAvailableException.class, () -> disp.getPackagedDrugs(null));

        ManufacturedDrug manuf = disp.getManufacturedDrugs().item(0);
        // Outside name-based mode, the dispensable drugs found from a manufactured or regional
        // drug are identified by GCNSeqNo 7000.
        assertEquals(7000, manuf.getDispensableDrugs().item(0).getID());
        assertEquals("R1", manuf.getRegionalPackagedDrugs().item(0).getID());
        RegionalPackagedDrug regional = manuf.getRegionalPackagedDrugs().item(0);
        assertEquals(7000, regional.getDispensableDrugs().item(0).getID());
    }

    @Test
    void dispensableDrugFindsManufacturedDrugsByGCNSeqNoOutsideNameBasedMode() throws Exception
    {
        // Outside name-based mode the drug's ID is its GCNSeqNo, not a medid.
        DispensableDrug byGCNSeqNo = new DispensableDrug(open(false));
        byGCNSeqNo.load(7000, FDBDispensableDrugLoadType.fdbDDLTGCNSeqNo, "", "", "");
        // M1 is found by its gcnseqno 7000, which is also the drug's ID here.
        assertEquals(1, byGCNSeqNo.getManufacturedDrugs().count());
        assertEquals("M1", byGCNSeqNo.getManufacturedDrugs().item(0).getID());
    }

    @Test
    void equivalentsOfAGenericDoseFormDrugDescribedWithAnd() throws Exception
    {
        // The generic dose-form description is changed to text containing a comma and 'and', both
        // in the table and in a generic-name search row.
        ConnectionSettings cs = open(false,
            "UPDATE fdb_generic_routeddfdrug SET description1 = 'zorbexine oral tablet, coated and scored'",
            "INSERT INTO fdb_generic_routeddfdrugsearch (rtdfgenid, descdisplay, languageid, nametypecode)"
                + " VALUES (700, 'zorbexine oral tablet, coated and scored', 1, '2')");
        RoutedDoseFormDrug rdf = new RoutedDoseFormDrug(cs);
        rdf.load(700, FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFGeneric, "", "", "");
        assertEquals("zorbexine oral tablet, coated and scored", rdf.getDescription());
        // Equivalents of generic 700 hold only the brand 'Zorbex oral tablet', not the generic's
        // own search entry with the 'and' text.
        RoutedDoseFormDrugs equivalents = rdf.getEquivalentItems(null);
        assertEquals(1, equivalents.count());
        assertEquals("Zorbex oral tablet", equivalents.item(0).getDescription());
    }

    @Test
    void upgradesToAUniqueFinerConcept() throws Exception
    {
        // Brand 100 carries unique finer IDs, so each upgrade returns the concept they name, and
        // chained upgrades reach the same dispensable drug 1000.
        ConnectionSettings cs = open(true);
        DrugName brand = new DrugName(cs);
        brand.load(100, FDBDrugNameLoadType.fdbDNLTMNID, "", "", "");
        assertTrue(brand.getCanUpgradeToDispensableDrug());
        assertEquals(400, brand.upgradeToRoutedDrug("", "").getID());
        assertEquals(500, brand.upgradeToRoutedDoseFormDrug("", "").getID());
        assertEquals(1000, brand.upgradeToDispensableDrug("", "").getID());
        RoutedDrug routed = brand.upgradeToRoutedDrug("", "");
        assertEquals(500, routed.upgradeToRoutedDoseFormDrug("", "").getID());
        assertEquals(1000, routed.upgradeToDispensableDrug("", "").getID());
        assertEquals(1000, routed.upgradeToRoutedDoseFormDrug("", "").upgradeToDispensableDrug("", "").getID());

        DrugName generic = new DrugName(cs);
        generic.load(200, FDBDrugNameLoadType.fdbDNLTMNID, "", "", "");
        // mnid 200 has 0 in every unique column, so it cannot upgrade, and upgradeToRoutedDrug
        // raises FDBNonUniqueIDException.
        assertFalse(generic.getCanUpgradeToRoutedDrug());
        assertThrows(FDBNonUniqueIDException.class, () -> generic.upgradeToRoutedDrug("", ""));

        ConnectionSettings gcs = open(false);
        // Generic mode upgrades follow the unique columns of the generic tables: 600, 700 and
        // 7000.
        GenericDrug genericDrug = new GenericDrug(gcs);
        genericDrug.load(300, "", "");
        assertEquals(600, genericDrug.upgradeToRoutedGeneric("", "").getID());
        assertEquals(700, genericDrug.upgradeToRoutedDoseFormGeneric("", "").getID());
        assertEquals(7000, genericDrug.upgradeToDispensableGeneric("", "").getID());
        RoutedGeneric routedGeneric = genericDrug.upgradeToRoutedGeneric("", "");
        assertEquals(700, routedGeneric.upgradeToRoutedDoseFormGeneric("", "").getID());
        assertEquals(7000, routedGeneric.upgradeToRoutedDoseFormGeneric("", "").upgradeToDispensableGeneric("", "").getID());
        // A drug name outside name-based mode is a generic drug, and it upgrades by rtgenid and GCNSeqNo.
        DrugName hicl = new DrugName(gcs);
        hicl.load(300, FDBDrugNameLoadType.fdbDNLTHICL, "", "", "");
        assertEquals(600, hicl.upgradeToRoutedDrug("", "").getID());
        // In this mode the dispensable drug reached by the upgrade reports GCNSeqNo 7000.
        assertEquals(7000, hicl.upgradeToDispensableDrug("", "").getGCNSeqNo());
    }

    @Test
    void findsEquivalentAndReplacementDrugs() throws Exception
    {
        // A second manufactured drug, M2, sits under generic medid 1001. The replacement rows say
        // medid 1001 is replaced by 1000 and mnid 200 by 100.
        ConnectionSettings cs = open(true,
            "INSERT INTO fdb_manufdrug (imdid, medid, gcnseqno, hicl, rtid, gendfid, labelerid, description1)"
                + " VALUES ('M2', 1001, 7000, 300, 1, 20, 'L1', 'zorbexine tabs')",
            "INSERT INTO fdb_manufdrugsearch (imdid, descdisplay, languageid, nametypecode) VALUES ('M2', 'zorbexine tabs', 1, '2')",
            "INSERT INTO fdb_replacementdrugs (concepttype, replacedid, replacementid) VALUES ("
                + FDBConceptDrugType.fdbCDTMedID.toInt() + ", '1001', '1000')",
            "INSERT INTO fdb_replacementdrugs (concepttype, replacedid, replacementid) VALUES ("
                + FDBConceptDrugType.fdbCDTMedNameID.toInt() + ", '200', '100')");
        DrugName name = new DrugName(cs);
        name.load(100, FDBDrugNameLoadType.fdbDNLTMNID, "", "", "");
        // Brand 100's only equivalent is the generic name 200, so a brand-only filter returns
        // nothing.
        assertEquals(200, name.getEquivalentItems(FDBDrugNameTypeFilter.fdbDNTFBoth).item(0).getID());
        assertEquals(0, name.getEquivalentItems(FDBDrugNameTypeFilter.fdbDNTFBrandName).count());
        RoutedDrug routed = new RoutedDrug(cs);
        routed.load(400, FDBRoutedDrugLoadType.fdbRDLTRMID, "", "", "");
        // Routed drug 400's equivalent is the generic 401, and dose-form drug 500's is 501 under
        // the generic filter.
        assertEquals(401, routed.getEquivalentItems(null).item(0).getID());
        RoutedDoseFormDrug rdf = new RoutedDoseFormDrug(cs);
        rdf.load(500, FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFMedID, "", "", "");
        assertEquals(501, rdf.getEquivalentItems(FDBDrugNameTypeFilter.fdbDNTFGeneric).item(0).getID());

        DispensableDrug disp = new DispensableDrug(cs);
        disp.load(1000, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", "");
        // Equivalents of medid 1000 hold just 1001, not the drug itself.
        DispensableDrugs equivalents = disp.getEquivalentItems(null);
        assertEquals(1, equivalents.count());
        assertEquals(1001, equivalents.item(0).getID());
        assertEquals("00001000101", disp.getEquivalentPackagedDrugs(FDBDrugNameTypeFilter.fdbDNTFBoth, null).item(0).getID());
        // The equivalent manufactured drugs of 1000 count both M1 and M2, and M1's own equivalents
        // begin with M2.
        assertEquals(2, disp.getEquivalentManufacturedDrugs(new FilterCodes()).count());
        assertEquals("R1", disp.getEquivalentRegionalPackagedDrugs(new FilterCodes()).item(0).getID());
        ManufacturedDrug manuf = new ManufacturedDrug(cs);
        manuf.load("M1");
        assertEquals("M2", manuf.getEquivalentItems(new FilterCodes()).item(0).getID());

        // Replacement runs one way: medid 1000 replaces 1001, so 1000 lists none and 1001 lists
        // 1000; mnid 200 likewise lists 100.
        assertEquals(0, disp.getReplacementDrugs().count());
        DispensableDrug replaced = equivalents.item(0);
        assertEquals(1000, replaced.getReplacementDrugs().item(0).getID());
        DrugName replacedName = new DrugName(cs);
        replacedName.load(200, FDBDrugNameLoadType.fdbDNLTMNID, "", "", "");
        assertEquals(100, replacedName.getReplacementDrugs().item(0).getID());

        // Outside name-based mode, replacement drugs are not available.
        DispensableDrug generic = new DispensableDrug(open(false));
        generic.load(7000, FDBDispensableDrugLoadType.fdbDDLTGCNSeqNo, "", "", "");
        assertThrows(FDBNotAvailableException.class, () -> generic.getReplacementDrugs());
    }

    @Test
    void showsTallManTextAndConfusionGroups() throws Exception
    {
        // Tall-man text is switched on. mnid 100 and the new 101 share confusion group 5, and
        // medid 1000 and the new 1002 share group 6.
        ConnectionSettings cs = open(true,
            "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('USETALLMANFORDESCRIPTIONS', '1')",
            "UPDATE fdb_drugname SET tm_descdisplay = 'ZORbex', tm_confusiongroupid = 5, tm_groupdesc = 'zorbex/zorbax', tm_sourcecode = 'F'"
                + " WHERE mnid = 100",
            "INSERT INTO fdb_drugname (mnid, descdisplay, genericmnid, nametypecode, statuscode, tm_descdisplay, tm_confusiongroupid)"
                + " VALUES (101, 'Zorbax', 101, '1', '0', 'ZORbax', 5)",
            "UPDATE fdb_dispensable SET tm_descdisplay = 'ZORbex 10 mg tablet', tm_confusiongroupid = 6 WHERE medid = 1000",
            "INSERT INTO fdb_dispensable (medid, mnid, rtid, dfid, genericmnid, descdisplay, nametypecode, statuscode, tm_confusiongroupid)"
                + " VALUES (1002, 101, 1, 10, 101, 'Zorbax 5 mg tablet', '1', '0', 6)");
        DrugName name = new DrugName(cs);
        name.load(100, FDBDrugNameLoadType.fdbDNLTMNID, "", "", "");
        assertTrue(name.getTallManInd());
        // The description shows the tall-man text, while getIntlDescription item 1 keeps the plain
        // 'Zorbex'. The confusion group entries leave out the drug itself, so only 'ZORbax'
        // remains, also in tall-man form.
        assertEquals("ZORbex", name.getDescription());
        assertEquals("Zorbex", name.getIntlDescription().getItem(1));
        assertEquals("zorbex/zorbax", name.getConfusionGroupDescription());
        DrugNames lookAlikes = name.getConfusionGroupEntries(null);
        assertEquals(1, lookAlikes.count());
        assertEquals("ZORbax", lookAlikes.item(0).getDescription());

        DispensableDrug disp = new DispensableDrug(cs);
        disp.load(1000, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", "");
        assertEquals("ZORbex 10 mg tablet", disp.getDescription());
        assertEquals(1002, disp.getConfusionGroupEntries(null).item(0).getID());

        DispensableDrug plain = new DispensableDrug(cs);
        plain.load(1001, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", "");
        // Medid 1001 has no tall-man text, so the indicator is false and the plain description is
        // used.
        assertFalse(plain.getTallManInd());
        assertEquals("zorbexine 10 mg tablet", plain.getDescription());

        DrugName generic = new DrugName(open(false));
        generic.load(300, FDBDrugNameLoadType.fdbDNLTHICL, "", "", "");
        // Confusion groups are not available outside name-based mode.
        assertThrows(FDBNotAvailableException.class, () -> generic.getConfusionGroupEntries(null));
    }

    /** Ingredient 11 (base ingredient 12) is in hicl 300 at 10 mg and in allergen group 50. */
    static final String[] INGREDIENTS = {
        "INSERT INTO fdb_ingredient (hicseqno, description1, statuscode, potentiallyinactiveind)"
            + " VALUES (11, 'zorbexine hydrochloride', '0', 0), (12, 'zorbexine', '0', 0), (13, 'lactose', '0', 1)",
        "INSERT INTO fdb_hicseqno_baseingredient (hicseqno, baseingredientid) VALUES (11, 12), (12, 12), (13, 13)",
        "INSERT INTO fdb_hicl_hicseqno (hicl, hicseqno) VALUES (300, 11)",
        "INSERT INTO fdb_hicseqno_agid (hicseqno, agid) VALUES (11, 50), (12, 50)",
        "INSERT INTO fdb_allergengroup_ii (agid, description1, statuscode) VALUES (50, 'Zorbexine-type', '0'), (51, 'Zorbexine salts', '0')",
        "INSERT INTO fdb_replacementingredients (replacedid, replacementid) VALUES (11, 12)",
        "INSERT INTO fdb_replacementallergengroups (replacedid, replacementid) VALUES (50, 51)",
        "INSERT INTO fdb_generic_disp_ingstr (gcnseqno, hicseqno, strength, strengthuomid, strengthstatuscode, strengthtypecode, altstrengthtypecode)"
            + " VALUES (7000, 11, 10, 1, '2', '3', '0')"};

    @Test
    void listsIngredientsStrengthsAndAllergenGroups() throws Exception
    {
        // The ingredients come from hicl 300, which holds only ingredient 11, and its strength 10
        // comes from the row for GCNSeqNo 7000.
        ConnectionSettings cs = open(true, INGREDIENTS);
        DispensableDrug disp = new DispensableDrug(cs);
        disp.load(1000, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", "");
        Ingredients ingredients = disp.getIngredients();
        assertEquals(1, ingredients.count());
        assertEquals("zorbexine hydrochloride", ingredients.item(0).getDescription());
        // itemByIngredient finds the strength entry by ingredient ID 11.
        assertEquals(10.0, disp.getIngredientStrengths().itemByIngredient(11).getStrength());

        Ingredient salt = new Ingredient(cs);
        salt.load(11);
        // Ingredient 11 has base ingredient 12, so it is not a base ingredient itself; 11 is
        // replaced by 12, and allergen group 50 by 51.
        assertEquals(12, salt.getBaseIngredientID());
        assertFalse(salt.getBaseIngredient());
        assertEquals(300, salt.getGenericDrugs(null).item(0).getID());
        assertEquals(50, salt.getAllergenGroups().item(0).getID());
        assertEquals(12, salt.getReplacementIngredients().item(0).getID());

        AllergenGroup group = new AllergenGroup(cs);
        group.load(50);
        assertEquals("Zorbexine-type", group.getDescription());
        // Allergen group 50 holds ingredients 11 and 12.
        assertEquals(2, group.getIngredients().count());
        assertEquals(51, group.getReplacementAllergenGroups().item(0).getID());

        assertThrows(FDBUnknownIDException.class, () -> new Ingredient(cs).load(99));
        // With hicl set to 0, medid 1001 has no ingredient list to read, and getIngredients raises
        // FDBNonUniqueIDException.
        TestDatabase.execute("UPDATE fdb_dispensable SET hicl = 0 WHERE medid = 1001");
        DispensableDrug noHicl = new DispensableDrug(cs);
        noHicl.load(1001, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", "");
        assertThrows(FDBNonUniqueIDException.class, () -> noHicl.getIngredients());
    }

    @Test
    void filtersDrugListsByActiveAndInactiveIngredients() throws Exception
    {
        // INGREDIENTS is not loaded here, so these rows alone give the ingredients: hicl 300 holds
        // 11 and hicl 301 holds 12. Medid 1003 is added under hicl 301; 1000 and 1003 have their
        // inactive ingredients reviewed, and 1003 is recorded as holding inactive ingredient 13.
        ConnectionSettings cs = open(true,
            "INSERT INTO fdb_hicl_hicseqno (hicl, hicseqno) VALUES (300, 11), (301, 12)",
            "INSERT INTO fdb_dispensable (medid, mnid, rtid, dfid, gcnseqno, genericmnid, hicl, descdisplay, nametypecode, statuscode,"
                + " inactiveingredientreviewind) VALUES (1003, 200, 1, 10, 7000, 200, 301, 'zorbexine base tablet', '2', '0', 1)",
            "UPDATE fdb_dispensable SET inactiveingredientreviewind = 1 WHERE medid = 1000",
            "INSERT INTO fdb_concept_withinactives (concepttype, conceptid, hicseqno) VALUES ("
                + FDBConceptDrugType.fdbCDTMedID.toInt() + ", '1003', 13)");
        DispensableGeneric generic = new DispensableGeneric(cs);
        generic.load(7000, "", "");
        // All three medids, 1000, 1001 and 1003, share GCNSeqNo 7000.
        DispensableDrugs drugs = generic.getDispensableDrugs();
        assertEquals(3, drugs.count());

        FilterIngredients active = new FilterIngredients();
        active.addItem(11);
        // Including ingredient 11 keeps the two hicl 300 drugs; excluding it keeps only 1003.
        assertEquals("[1000, 1001]", ids(drugs.ingredientFilter(active)));
        active.setIncludeOrExclude(FDBIngredientFilterInclude.excludeItemsWhichContainIngredient);
        assertEquals("[1003]", ids(drugs.ingredientFilter(active)));

        FilterIngredients inactive = new FilterIngredients();
        inactive.addItem(13);
        inactive.setUseInactiveInformation(true);
        // With inactive information, including 13 keeps 1003, the one drug recorded with it.
        assertEquals("[1003]", ids(drugs.ingredientFilter(inactive)));
        // Excluding keeps only drugs whose inactive ingredients were reviewed and lack the ingredient.
        inactive.setIncludeOrExclude(FDBIngredientFilterInclude.excludeItemsWhichContainIngredient);
        // 1003 holds 13 and 1001 was never reviewed, so 1000 alone remains.
        assertEquals("[1000]", ids(drugs.ingredientFilter(inactive)));
    }

    static String ids(DispensableDrugs drugs)
    {
        // The IDs are boxed as Long, so the list prints in the form '[1000, 1001]', in collection
        // order.
        List list = new ArrayList();
        for (int i = 0; i < drugs.count(); i++)
            list.add(Long.valueOf(drugs.item(i).getID()));
        return list.toString();
    }

    @Test
    void flagsAndFiltersSubsetMembers() throws Exception
    {
        // Two value rows for the same member, inserted with sequencenumber 2 before 1.
        ConnectionSettings cs = open(true,
            "INSERT INTO fdb_subset_drugvalues (siteid, subsetid, concepttype, conceptidstring, conceptidnumeric, sequencenumber, customvalue1)"
                + " VALUES ('S1', 'F1', " + FDBConceptDrugType.fdbCDTMedID.toInt() + ", '1000', 1000, 2, 'tier 2'),"
                + " ('S1', 'F1', " + FDBConceptDrugType.fdbCDTMedID.toInt() + ", '1000', 1000, 1, 'preferred')");
        DispensableDrug member = new DispensableDrug(cs);
        member.load(1000, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "S1", "F1");
        assertSame(FDBSubsetMember.fdbSSMTrue, member.getSubsetMember());
        SubsetItemValues values = member.getSubsetItem().getValues();
        assertEquals(2, values.count());
        // Values come back in sequencenumber order, so 'preferred' is first.
        assertEquals("preferred", values.item(0).getValue1());
        DispensableDrug other = new DispensableDrug(cs);
        other.load(1001, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "S1", "F1");
        // Medid 1001 has no row in the subset and is flagged false.
        assertSame(FDBSubsetMember.fdbSSMFalse, other.getSubsetMember());

        DispensableGeneric generic = new DispensableGeneric(cs);
        generic.load(7000, "", "");
        // MembersOnly keeps 1000, MembersExclude keeps 1001, and FlagMembers keeps both with 1001
        // second and flagged false; drugs from a filtered list still carry their subset values.
        DispensableDrugs members = generic.getDispensableDrugs(new FilterDrugSubset(FDBSubsetSearchType.fdbSSTMembersOnly, "S1", "F1"));
        assertEquals("[1000]", ids(members));
        assertEquals("tier 2", members.item(0).getSubsetItem().getValues().item(1).getValue1());
        assertEquals("[1001]", ids(generic.getDispensableDrugs(new FilterDrugSubset(FDBSubsetSearchType.fdbSSTMembersExclude, "S1", "F1"))));
        DispensableDrugs flagged = generic.getDispensableDrugs(new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, "S1", "F1"));
        assertSame(FDBSubsetMember.fdbSSMFalse, flagged.item(1).getSubsetMember());
    }

    @Test
    void loadTypesFollowTheStorageMode() throws Exception
    {
        ConnectionSettings cs = open(true);
        // In name-based mode the HICL and RtGenID load types, and a medid of 0, are rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
            () -> new DrugName(cs).load(300, FDBDrugNameLoadType.fdbDNLTHICL, "", "", ""));
        assertThrows(IllegalArgumentException.class,
            () -> new RoutedDrug(cs).load(600, FDBRoutedDrugLoadType.fdbRDLTRtGenID, "", "", ""));
        assertThrows(IllegalArgumentException.class,
            () -> new DispensableDrug(cs).load(0, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", ""));
        // A GCNSeqNo names the generic medid of that GCNSeqNo in name-based mode.
        DispensableDrug byGCNSeqNo = new DispensableDrug(cs);
        byGCNSeqNo.load(7000, FDBDispensableDrugLoadType.fdbDDLTGCNSeqNo, "", "", "");
        assertEquals(1001, byGCNSeqNo.getID());
        // An unknown NDC raises FDBUnknownIDException whose message quotes it as passed, hyphens
        // included.
        FDBUnknownIDException unknown = assertThrows(FDBUnknownIDException.class, () -> new PackagedDrug(cs).load("12345-678-90"));
        assertTrue(unknown.getMessage().contains("12345-678-90"));

        ConnectionSettings gcs = open(false);
        // Outside name-based mode the mnid, dose-form medid, medid and NDC loads raise
        // FDBNotAvailableException instead.
        assertThrows(FDBNotAvailableException.class,
            () -> new DrugName(gcs).load(100, FDBDrugNameLoadType.fdbDNLTMNID, "", "", ""));
        assertThrows(FDBNotAvailableException.class,
            () -> new RoutedDoseFormDrug(gcs).load(500, FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFMedID, "", "", ""));
        assertThrows(FDBNotAvailableException.class,
            () -> new DispensableDrug(gcs).load(1000, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", ""));
        assertThrows(FDBNotAvailableException.class, () -> new PackagedDrug(gcs).load("00001000101"));
        // Outside name-based mode the routed drug is the routed generic, keyed by rtgenid.
        RoutedDrug routed = new RoutedDrug(gcs);
        routed.load(600, FDBRoutedDrugLoadType.fdbRDLTRtGenID, "", "", "");
        assertEquals("zorbexine oral", routed.getDescription());
    }

    @Test
    void nameBasedNavigationNeedsAnActiveStatusCode() throws Exception
    {
        // mnid 100 gets status '1' and medid 1000 status '3'. The name can no longer list routed
        // or dispensable drugs, while the dispensable drug still lists its packaged drug.
        ConnectionSettings cs = open(true,
            "UPDATE fdb_drugname SET statuscode = '1' WHERE mnid = 100",
            "UPDATE fdb_dispensable SET statuscode = '3' WHERE medid = 1000");
        DrugName obsolete = new DrugName(cs);
        obsolete.load(100, FDBDrugNameLoadType.fdbDNLTMNID, "", "", "");
        assertThrows(FDBNotAvailableException.class, () -> obsolete.getRoutedDrugs());
        assertThrows(FDBNotAvailableException.class, () -> obsolete.getDispensableDrugs());
        DispensableDrug replaced = new DispensableDrug(cs);
        replaced.load(1000, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", "");
        assertEquals(1, replaced.getPackagedDrugs(null).count());
    }

    @Test
    void strengthTextIsAbbreviatedUnlessTheDatabaseSaysOtherwise() throws Exception
    {
        // By default getStrength shows strength1, '10 mg', both for the generic and for the drug
        // loaded by GCNSeqNo.
        DispensableGeneric abbreviated = new DispensableGeneric(open(false));
        abbreviated.load(7000, "", "");
        assertEquals("10 mg", abbreviated.getStrength());
        DispensableDrug asDrug = new DispensableDrug(open(false));
        asDrug.load(7000, FDBDispensableDrugLoadType.fdbDDLTGCNSeqNo, "", "", "");
        assertEquals("10 mg", asDrug.getStrength());

        // With DONOTUSEUNITABBREVIATIONS set, getStrength switches to safestrength1, '10
        // milligram', while getStrengthAbbreviated keeps '10 mg'.
        ConnectionSettings cs = open(false, "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('DONOTUSEUNITABBREVIATIONS', '1')");
        DispensableGeneric spelledOut = new DispensableGeneric(cs);
        spelledOut.load(7000, "", "");
        assertEquals("10 milligram", spelledOut.getStrength());
        assertEquals("10 mg", spelledOut.getStrengthAbbreviated());
        DispensableDrug spelledOutDrug = new DispensableDrug(cs);
        spelledOutDrug.load(7000, FDBDispensableDrugLoadType.fdbDDLTGCNSeqNo, "", "", "");
        assertEquals("10 milligram", spelledOutDrug.getStrength());
    }

    @Test
    void navigatesNameBasedConceptsOutsideNameBasedMode() throws Exception
    {
        // Outside name-based mode a DrugName loaded by hicl walks the generic levels: dose forms
        // are generic dose form 20, and the routed, dose-form and dispensable IDs are 600, 700 and
        // 7000.
        ConnectionSettings cs = open(false);
        DrugName name = new DrugName(cs);
        name.load(300, FDBDrugNameLoadType.fdbDNLTHICL, "", "", "");
        assertEquals(1, name.getRoutes().item(0).getID());
        assertEquals(20, name.getDoseForms(1).item(0).getID());
        assertEquals(600, name.getRoutedDrugs().item(0).getID());
        assertEquals(700, name.getRoutedDoseFormDrugs().item(0).getID());
        assertEquals(7000, name.getDispensableDrugs().item(0).getID());
        assertEquals(300, name.getGenericDrugs(null).item(0).getID());
        // Its equivalents come from the hicl's search rows, with the brand 'Zorbex' first.
        assertEquals("Zorbex", name.getEquivalentItems(FDBDrugNameTypeFilter.fdbDNTFBoth).item(0).getDescription());

        RoutedDrug routed = name.getRoutedDrugs().item(0);
        // Routed drug 600's dose forms are generic dose form 20.
        assertEquals(20, routed.getDoseForms().item(0).getID());
        assertEquals(700, routed.getRoutedDoseFormDrugs().item(0).getID());
        assertEquals(7000, routed.getDispensableDrugs().item(0).getID());
        assertEquals(600, routed.getRoutedGenerics(null).item(0).getID());
        RoutedDoseFormDrug rdf = new RoutedDoseFormDrug(cs);
        // A RoutedDoseFormDrug loaded by generic ID 700 reaches the same dispensable 7000 and,
        // through it, regional package R1.
        rdf.load(700, FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFGeneric, "", "", "");
        assertEquals(7000, rdf.getDispensableDrugs().item(0).getID());
        assertEquals(700, rdf.getRoutedDoseFormGenerics(null).item(0).getID());
        DispensableDrug disp = rdf.getDispensableDrugs().item(0);
        assertEquals("R1", disp.getRegionalPackagedDrugs().item(0).getID());
    }
}
