/*
 * Tests customer-defined messages and attributes attached to drug concepts, and how a drug reaches
 * those of its parent concepts. openDrugs seeds a generic, a route and a routed generic 1000 under
 * generic 100, then runs each test's own rows. The tests read messages and attributes through the
 * drug objects and through GeneralMessages and GeneralAttributes loaded directly. With the
 * inheriting flag set, a lookup also finds what is attached to a parent concept, and unknown
 * categories or attribute names fail with IllegalArgumentException.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Customer messages and attributes on a drug, inherited from the parent concept. */
class CustomDataTest
{
    /** Routed generic 1000 (amoxicillin oral) under generic drug 100. */
    private static ConnectionSettings openDrugs(String... rows) throws Exception
    {
        // Generic 200 gets no custom rows, so it serves as the drug with nothing attached.
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_generic_drugname (hicl, description1) VALUES (100, 'amoxicillin'), (200, 'cefalexin')",
            "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (1, 'PO', 'oral')",
            "INSERT INTO fdb_generic_routeddrug (rtgenid, hicl, rtid, description1) VALUES (1000, 100, 1, 'amoxicillin oral')");
        TestDatabase.execute(rows);
        return cs;
    }

    private static RoutedGeneric routedGeneric(ConnectionSettings cs) throws Exception
    {
        RoutedGeneric drug = new RoutedGeneric(cs);
        drug.load(1000);
        return drug;
    }

    @Test
    void readsMessagesOfADrugOrOfItsParentConcept() throws Exception
    {
        // Messages 1 and 3 are ALERT and 2 is NOTE; 1 and 2 link to concept '100', the parent
        // generic, and 3 to '9999', which no drug here has. Message 1 has two language 1 lines
        // stored out of sequence order and one line in language 2.
        ConnectionSettings cs = openDrugs(
            "INSERT INTO fdb_custom_msg_catdef (categoryid, description) VALUES ('ALERT', 'Alerts'), ('NOTE', 'Notes')",
            "INSERT INTO fdb_custom_msg_def (messageid, categoryid) VALUES (1, 'ALERT'), (2, 'NOTE'), (3, 'ALERT')",
            "INSERT INTO fdb_custom_msg_link (messageid, concepttype, conceptidstring) VALUES (1, 4, '100'), (2, 4, '100'), (3, 5, '9999')",
            "INSERT INTO fdb_custom_msg_text (messageid, languageid, sequencenumber, beginparagraphind, linetext) VALUES (1, 1, 2, 1, 'Take with food.'), (1, 1, 1, 0, 'Check allergy.'),"
                + " (2, 1, 1, 0, 'Stock on ward.'), (1, 2, 1, 0, 'Otro idioma.')");
        RoutedGeneric drug = routedGeneric(cs);
        // Nothing is linked to routed generic 1000 itself, so without inheritance the ALERT list
        // is empty.
        assertEquals(0, drug.getMessages("ALERT", false).count());

        // With inheritance message 1 is found on the parent; message 2 is dropped by its NOTE
        // category, and message 3 is linked elsewhere.
        GeneralMessages inherited = drug.getMessages("ALERT", true);
        assertEquals(1, inherited.count());
        GeneralMessage alert = inherited.item(0);
        assertEquals("Alerts", alert.getCategoryDescription());
        assertEquals(2, alert.getMessageLines().count());
        // Lines come out in sequencenumber order, and the second line, flagged as beginning a
        // paragraph, is preceded by a blank line: 'Check allergy.' then CRLF CRLF then 'Take with
        // food.'. The language 2 line is left out.
        assertEquals("Check allergy.\r\n\r\nTake with food.", alert.getText());

        GeneralMessages all = new GeneralMessages(cs);
        // An empty category loads every category for concept '100', giving messages 1 and 2 with
        // NOTE second.
        assertTrue(all.load("", "100", FDBConceptDrugType.fdbCDTGenericDrug, 0));
        assertEquals(2, all.count());
        assertEquals("NOTE", all.item(1).getCategory());

        // generalMessageIsValid checks category IDs, and getMessages with an unknown category
        // throws instead of returning an empty list.
        assertTrue(cs.generalMessageIsValid("NOTE"));
        assertFalse(cs.generalMessageIsValid("NONE"));
        assertThrows(IllegalArgumentException.class, () -> drug.getMessages("NONE", true));
    }

    @Test
    void readsAttributesOfADrugOrOfItsParentConcept() throws Exception
    {
        // Formulary status is set only on the parent '100'; Pick location is set both on the
        // parent ('Shelf 4') and on routed generic '1000' itself ('Shelf 9').
        ConnectionSettings cs = openDrugs(
            "INSERT INTO fdb_custom_attributenames (attributeid, description) VALUES (1, 'Formulary status'), (2, 'Pick location')",
            "INSERT INTO fdb_custom_attributevalues (attributeid, conceptidstring, concepttype, attributevalue) VALUES (1, '100', 4, 'Preferred'), (2, '100', 4, 'Shelf 4'),"
                + " (2, '1000', 5, 'Shelf 9')");
        RoutedGeneric drug = routedGeneric(cs);
        // Without inheritance the drug's own 'Shelf 9' is returned. An attribute set only on the
        // parent then raises IllegalArgumentException, just as an unknown name does with
        // inheritance.
        assertEquals("Shelf 9", drug.getAttribute("Pick location", false).getValue());
        assertEquals("Preferred", drug.getAttribute("Formulary status", true).getValue());
        assertThrows(IllegalArgumentException.class, () -> drug.getAttribute("Formulary status", false));
        assertThrows(IllegalArgumentException.class, () -> drug.getAttribute("Unknown", true));

        GeneralAttributes own = drug.getAttributes(true);
        assertEquals(1, own.count());
        GeneralAttributes parent = new GeneralAttributes(cs);
        // Loaded directly, the parent's collection shows its own 'Shelf 4' value.
        assertTrue(parent.load("100", FDBConceptDrugType.fdbCDTGenericDrug));
        assertEquals("Shelf 4", parent.itemByName("Pick location").getValue());

        GenericDrug other = new GenericDrug(cs);
        other.load(200, "", "");
        // A drug with no attributes gives an empty collection rather than an exception, and
        // generalAttributeIsValid compares names with case.
        assertEquals(0, other.getAttributes().count());
        assertTrue(cs.generalAttributeIsValid("Pick location"));
        assertFalse(cs.generalAttributeIsValid("pick location"));
    }

    @Test
    void inheritanceClimbsEveryConceptLevel() throws Exception
    {
        // Messages and attributes sit only on generic 100, while the loaded drug is manufactured
        // drug '7001', whose row points at hicl 100 and rtgenid 1000. Reaching them therefore
        // takes inheritance through the drug's parent concepts.
        ConnectionSettings cs = openDrugs(
            "INSERT INTO fdb_genericdoseform (gendfid, description1) VALUES (2, 'capsule')",
            "INSERT INTO fdb_labeler (labelerid, mfgname) VALUES ('L1', 'Maker')",
            "INSERT INTO fdb_manufdrug (imdid, hicl, gcnseqno, rtgenid, rtdfgenid, rtid, gendfid, labelerid, description1)"
                + " VALUES ('7001', 100, 500, 1000, 3000, 1, 2, 'L1', 'Amoxil 250 mg capsule')",
            "INSERT INTO fdb_custom_msg_catdef (categoryid, description) VALUES ('ALERT', 'Alerts')",
            "INSERT INTO fdb_custom_msg_def (messageid, categoryid) VALUES (1, 'ALERT')",
            "INSERT INTO fdb_custom_msg_link (messageid, concepttype, conceptidstring) VALUES (1, 4, '100')",
            "INSERT INTO fdb_custom_msg_text (messageid, languageid, sequencenumber, beginparagraphind, linetext) VALUES (1, 1, 1, 0, 'Generic note.')",
            "INSERT INTO fdb_custom_attributenames (attributeid, description) VALUES (1, 'Formulary status')",
            "INSERT INTO fdb_custom_attributevalues (attributeid, conceptidstring, concepttype, attributevalue) VALUES (1, '100', 4, 'Preferred')");
        ManufacturedDrug drug = new ManufacturedDrug(cs);
        drug.load("7001");
        assertEquals("Generic note.", drug.getMessages("ALERT", true).item(0).getText());
        assertEquals("Preferred", drug.getAttribute("Formulary status", true).getValue());
        assertEquals(1, drug.getAttributes(true).count());
    }
}
