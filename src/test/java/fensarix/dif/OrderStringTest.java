/*
 * Reads a dispensable generic drug's POEM order strings from rows in the test database: its
 * default order string, and its common order strings for a route, type, indication and age. Each
 * test builds the drug from ORDER_STRINGS through ClinicalLookupTest.generic. It then adds the
 * fdb_poem_default or fdb_poem rows that tie GCNSeqNo 100 to order strings, and checks texts, unit
 * descriptions, instructions and admin rates.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Default and common order strings of one drug, with texts, instructions and admin rates. */
class OrderStringTest
{
    /** Order strings 1 (two tablets, default of GCNSeqNo 100) and 2 (one tablet) with their texts. */
    private static final String[] ORDER_STRINGS = {
        "INSERT INTO fdb_doseroute (doserouteid, description1) VALUES ('1', 'ORAL')",
        "INSERT INTO fdb_dosetype (dosetypeid, description1) VALUES ('01', 'MAINTENANCE')",
        "INSERT INTO fdb_medcond (dxid, fdbdx, description1) VALUES (700, 'F700', 'ATRIAL FIBRILLATION'), (701, 'F701', 'OTHER')",
        "INSERT INTO fdb_poem_orderstring (orderstringid, doserouteid, dosetypeid, ordertextid, dosehigh, dosehighunitsid,"
            + " doseformlow, doseformlowunitsid, doseformhigh, doseformhighunitsid, frequencyhigh, intervalhigh, intervalhighunitsid,"
            + " durationhigh, durationhighunitsid, routeinstruction1)"
            + " VALUES (1, '1', '01', 10, 5, 3, 1, 4, 2, 4, 1, 1, 5, 30, 5, 'by mouth'), (2, '1', '01', 11, 0, 0, 0, 0, 1, 4, 1, 0, 0, 0, 0, '')",
        "INSERT INTO fdb_poemtext (poemtextid, languageid, linenumber, linetext)"
            + " VALUES (10, 1, 1, 'Take 2 tablets '), (10, 1, 2, 'daily.'),"
            + " (11, 1, 1, 'Take 1 tablet daily.'), (20, 1, 1, 'With food'), (20, 1, 2, ' and water.'), (21, 1, 1, 'At bedtime.')",
        "INSERT INTO fdb_poem_orderstring_addltext (orderstringid, textlocationcode, poemtextid) VALUES (1, 'A', 20), (1, 'B', 21)",
        "INSERT INTO fdb_poem_adminrates (orderstringid, sequencenumber, adminrate, adminrateunitsid) VALUES (1, 1, 2.5, 3)",
        "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (" + CodeDescriptions.POEM_UNITS + ", '3', 'mg'),"
            + " (" + CodeDescriptions.POEM_DOSE_FORM_UNITS_PLURAL + ", '4', 'tablets'), (" + CodeDescriptions.POEM_DOSE_FORM_UNITS_SINGULAR + ", '4', 'tablet'),"
            + " (" + CodeDescriptions.POEM_DOSE_FORM_UNITS_PLURAL + ", '5', 'days'), (" + CodeDescriptions.POEM_DOSE_FORM_UNITS_SINGULAR + ", '5', 'day')"
    };

    @Test
    void defaultOrderWithItsTextInstructionsAndAdminRates() throws Exception
    {
        DispensableGeneric drug = ClinicalLookupTest.generic(ORDER_STRINGS);
        // The default row is added after the drug is built, and the DELETE below removes it, so
        // the second getDefaultOrder call must read the table again rather than reuse the first
        // result.
        TestDatabase.execute("INSERT INTO fdb_poem_default (gcnseqno, orderstringid) VALUES (100, 1)");

        POEMOrderString order = drug.getDefaultOrder();
        assertEquals(1, order.getOrderStringID());
        // The two rows of text 10, 'Take 2 tablets ' and 'daily.', are joined in linenumber order
        // with no separator added.
        assertEquals("Take 2 tablets daily.", order.getFullOrderText());
        assertEquals("ORAL", order.getDoseRouteDescription());
        assertEquals("by mouth", order.getRouteInstruction());
        // Dose high unit 3 is described from the POEM_UNITS code type.
        assertEquals("mg", order.getDoseHighUnitDescription());
        // Unit 4 gives the plural 'tablets' for doseformhigh 2 and the singular 'tablet' for
        // doseformlow 1, so the amount picks the code type.
        assertEquals("tablets", order.getDoseFormHighUnitDescription());
        assertEquals("tablet", order.getDoseFormLowUnitDescription());
        // The same rule holds for interval and duration: interval 1 gives 'day', duration 30 gives
        // 'days'.
        assertEquals("day", order.getIntervalHighUnitDescription());
        assertEquals("days", order.getDurationHighUnitDescription());
        assertEquals(2, order.getInstructions().count());
        // Instruction text 20 is joined like the order text: 'With food' plus ' and water.'.
        assertEquals("With food and water.", order.getInstructions().item(0).getInstructionText());
        // The second instruction is the one at location B, which points to text 21.
        assertEquals("B", order.getInstructions().item(1).getTextLocationCode());
        assertEquals(1, order.getAdminRates().count());
        assertEquals(2.5, order.getAdminRates().item(0).getAdminRate());
        // The admin rate's unit 3 resolves through the same code type as the dose high unit.
        assertEquals("mg", order.getAdminRates().item(0).getAdminRateUnitDescription());

        TestDatabase.execute("DELETE FROM fdb_poem_default");
        assertThrows(FDBNotAvailableException.class, () -> drug.getDefaultOrder());
    }

    @Test
    void commonOrdersForAnIndicationAndAge() throws Exception
    {
        DispensableGeneric drug = ClinicalLookupTest.generic(ORDER_STRINGS);
        // Order strings 1 and 2 are common for indication 700 at 6570 to 36500 days; order string
        // 2 is also common for 701 at 0 to 6569 days.
        TestDatabase.execute("INSERT INTO fdb_poem (gcnseqno, orderstringid, dxid, fdbdx, agelowindays, agehighindays)"
            + " VALUES (100, 1, 700, 'F700', 6570, 36500), (100, 2, 700, 'F700', 6570, 36500), (100, 2, 701, 'F701', 0, 6569)");

        // Age 10000 days with indication 700 matches only the first two rows, and they come back
        // as one result that carries both order strings.
        POEMLookupResults results = drug.getCommonOrders("", "", "700", 10000);
        assertEquals(1, results.count());
        POEMLookupResult adult = results.item(0);
        assertEquals(700, adult.getHitIndicationID());
        assertEquals("ATRIAL FIBRILLATION", adult.getHitIndicationDescription());
        assertEquals(6570, adult.getAgeInDaysLow());
        assertEquals(2, adult.getOrderStrings().count());
        POEMOrderString twoTablets = adult.getOrderStrings().item(0);
        // Order strings inside a result are filled in like the default order, with texts, units,
        // instructions and admin rates.
        assertEquals("Take 2 tablets daily.", twoTablets.getFullOrderText());
        assertEquals("tablets", twoTablets.getDoseFormHighUnitDescription());
        assertEquals(2, twoTablets.getInstructions().count());
        assertEquals("mg", twoTablets.getAdminRates().item(0).getAdminRateUnitDescription());
        POEMOrderString oneTablet = adult.getOrderStrings().item(1);
        assertEquals("Take 1 tablet daily.", oneTablet.getFullOrderText());
        // Order string 2 has doseformhigh 1, so unit 4 takes its singular form here.
        assertEquals("tablet", oneTablet.getDoseFormHighUnitDescription());
        // No addltext row names order string 2, so its instruction list is empty, not null.
        assertEquals(0, oneTablet.getInstructions().count());

        // '1' and '01' are the route and type IDs that both order strings carry; with no
        // indication and age 0, two results are expected.
        assertEquals(2, drug.getCommonOrders("1", "01", "", 0).count());
        // Route '2' appears in no order string, so nothing matches.
        assertEquals(0, drug.getCommonOrders("2", "", "", 0).count());
        // A negative age throws IllegalArgumentException instead of returning an empty list.
        assertThrows(IllegalArgumentException.class, () -> drug.getCommonOrders("", "", "", -1));
    }
}
