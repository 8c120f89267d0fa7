/*
 * Checks toXML for each of thirteen screen result collection types by writing each to a byte
 * buffer, parsing it back with the JDK DOM parser and inspecting the tree. Four collections are
 * built by hand, and the other nine come from Screening calls on one database merged from the
 * OtherScreensTest row sets. Each root must carry the kind's name, a Count attribute, that many
 * result elements and one Messages element, and a few attributes are then checked by value.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/** toXML on every kind of screen result collection. */
class ScreenResultsXMLTest
{
    /** Writes the collection and parses it back. */
    static Element xml(ScreenResults results) throws Exception
    {
        // The output is encoded as UTF-8, the encoding an XML parser assumes when no other is
        // declared.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        results.toXML(new PrintStream(out, true, "UTF-8"), "");
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(out.toByteArray())).getDocumentElement();
    }

    @Test
    void everyScreenResultsCollectionWritesOneElementPerResult() throws Exception
    {
        List rows = new ArrayList();
        String[][] sets = {OtherScreensTest.FOOD_ROWS, OtherScreensTest.SIDE_ROWS, OtherScreensTest.DOSE_ROWS,
            OtherScreensTest.NEO_ROWS, OtherScreensTest.PRECAUTION_ROWS, OtherScreensTest.DUPLICATE_ROWS};
        for (int i = 0; i < sets.length; i++)
            rows.addAll(Arrays.asList(sets[i]));
        // One database holds all six row sets, so every screen below runs against the same drugs.
        ConnectionSettings cs = TestDatabase.open((String[]) rows.toArray(new String[0]));
        ScreenDrugs drugs = OtherScreensTest.screenDrugs(cs, 1, 2, 20, 31, 32, 33, 40, 50, 70, 71, 72);
        // Three drugs receive doses here for the dosing screens to check.
        drugs.item(3).setDose(250, "MG", 4, 5, "", "");
        drugs.item(4).setDose(600, "MG", 4, 5, "", "");
        drugs.item(6).setDose(15, "MG", 2, 0, "", "");
        ScreenConditions conditions = OtherScreensTest.conditions(cs, "300");
        Screening screening = new Screening(cs);

        DAMScreenResults dam = new DAMScreenResults();
        DAMScreenResult allergy = new DAMScreenResult();
        allergy.setDrugLink(drugs.item(0));
        allergy.setAllergenDescription("Penicillins & cephalosporins");
        dam.add(allergy);
        DDIMScreenResults ddim = new DDIMScreenResults();
        // The one-row query supplies, as constants, the columns the result reads, and the result
        // links item 0 with item 4.
        ddim.add(new DDIMScreenResult(cs.executeOneRowQuery("SELECT 9 AS interactionid, 'Bleeding' AS description1,"
            + " 0 AS monographid, '1' AS severitylevelcode, '' AS clinicaleffectcode1, '' AS clinicaleffectcode2", "ddim"),
            drugs.item(0), drugs.item(4)));
        DDCMScreenResults ddcm = new DDCMScreenResults();
        // The DDCM result pairs item 2 with the first loaded condition, using Internal processing.
        ddcm.add(new DDCMScreenResult(drugs.item(2), cs.executeOneRowQuery("SELECT 'Nausea' AS descdisease1,"
            + " 'metformin' AS descdrug1, 'Nausea' AS hitconddesc1, 1 AS sevlevelcode, 300 AS hitcondid, '01' AS navcode",
            "ddcm"), DDCMProcessingType.Internal, conditions.item(0), null));
        DTScreenResults dt = new DTScreenResults();
        // This is a class 5 duplicate result with FDB as the allowance source, and its one drug
        // item is linked to item 4, whose description the XML repeats.
        DTScreenResult duplicate = new DTScreenResult(5, 1, FDBAllowanceSource.fdbASFDB, "NSAIDs", new IString(), null);
        DTScreenDrugItem dtItem = new DTScreenDrugItem();
        dtItem.setDrugLink(drugs.item(4));
        duplicate.getDrugItems().addItem(dtItem);
        dt.add(duplicate);

        // This order must match kinds and counts, which are indexed in step with it.
        ScreenResults[] all = {dam, ddcm, ddim,
            screening.DFIMScreen(drugs, false, FDBDFIMSignificanceFilter.fdbDFIMSFMore, false),
            screening.DIScreen(drugs, false),
            screening.DOSEScreen(drugs, false, 10000, 50, 0, FDBDosingSource.fdbDSFDBOnly, ""),
            dt,
            screening.SIDEScreen(drugs, conditions, false, FDBSIDESeverityFilter.fdbSIDESFAll, FDBSIDEFreqFilter.fdbSIDEFFAll),
            screening.PREGScreen(drugs, false, FDBPREGSignificanceFilter.fdbPREGSFAll),
            screening.LACTScreen(drugs, false, FDBLACTSeverityFilter.fdbLACTSFAll),
            screening.GERIScreen(drugs, false, FDBGERISeverityFilter.fdbGERISFAll),
            screening.PEDIScreen(drugs, false, FDBPEDISeverityFilter.fdbPEDISFAll),
            screening.NeoDoseScreen(drugs, false, 20, 36, 3000, FDBDosingSource.fdbDSFDBOnly, "")};
        String[] kinds = {"DAM", "DDCM", "DDIM", "DFIM", "DI", "DOSE", "DT", "SIDE", "PREG", "LACT", "GERI", "PEDI", "NeoDose"};
        int[] counts = {1, 1, 1, 1, 1, 2, 1, 2, 2, 2, 2, 2, 1};

        Element[] roots = new Element[all.length];
        for (int i = 0; i < all.length; i++)
        {
            roots[i] = xml(all[i]);
            assertEquals(kinds[i] + "ScreenResults", roots[i].getTagName());
            // Count is compared as text, and the kind names the failing collection in the
            // assertion message.
            assertEquals("" + counts[i], roots[i].getAttribute("Count"), kinds[i]);
            assertEquals(counts[i], roots[i].getElementsByTagName(kinds[i] + "ScreenResult").getLength(), kinds[i]);
            assertEquals(1, roots[i].getElementsByTagName("Messages").getLength());
        }
        Element allergyElement = (Element) roots[0].getElementsByTagName("DAMScreenResult").item(0);
        // The ampersand comes back intact, so toXML wrote it in a form the parser accepts.
        assertEquals("Penicillins & cephalosporins", allergyElement.getAttribute("AllergenDescription"));
        // Drug indexes in the XML are one-based: item 0 gives DrugIndex 1, and item 4 gives
        // Drug2Index 5.
        assertEquals("1", allergyElement.getAttribute("DrugIndex"));
        assertEquals("5", ((Element) roots[2].getElementsByTagName("DDIMScreenResult").item(0)).getAttribute("Drug2Index"));
        assertEquals("500", ((Element) roots[3].getElementsByTagName("DFIMScreenResult").item(0)).getAttribute("InteractionID"));
        assertEquals(2, roots[4].getElementsByTagName("DIScreenDrugItem").getLength());
        assertEquals(2, roots[4].getElementsByTagName("DIScreenIngredient").getLength());
        assertEquals("fdbDSTExceedsMax",
            ((Element) roots[5].getElementsByTagName("DOSEScreenResult").item(1)).getAttribute("SingleDoseStatus"));
        assertEquals("Ibuprofen 600 mg",
            ((Element) roots[6].getElementsByTagName("DTScreenDrugItem").item(0)).getAttribute("DrugDescription"));
        assertEquals(1, roots[12].getElementsByTagName("NeoDRCLookupResult").getLength());
        // The drug without food data is reported in the food screen's messages.
        assertEquals(1, roots[3].getElementsByTagName("Message").getLength());
    }
}
