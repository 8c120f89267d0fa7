/*
 * Checks how a MedicalCondition loads by DXID, by FDBDX code, by synonym ID or by external
 * vocabulary ID. It also checks how the condition walks parents, children, top-level conditions,
 * synonyms and replacements. In both fixtures, hierarchy rows with toplevelrelind 1 supply the
 * top-level conditions and rows with 0 supply parents and children. The last assertions cover the
 * failures: an unknown external ID, a zero synonym ID, and navigation before any load.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Medical conditions: loading by ID or synonym, hierarchy, synonyms and replacements. */
class MedicalConditionTest
{
    @Test
    void conditionHierarchySynonymsAndReplacements() throws Exception
    {
        // Condition 801 sits under 800 and has children 802 and 804. Condition 802 has
        // dxidstatuscode 1 and is replaced by 803. The three synonyms of 801 use type codes '00',
        // '01' and '02'.
        TestDatabase.open(
            "INSERT INTO fdb_medcond (dxid, fdbdx, description1, toplevelind, lowestlevelind, dxidstatuscode, acutechroniccode, drugstotreatind)"
                + " VALUES (800, 'F800', 'HEART DISEASE', 1, 0, 0, 'C', 0), (801, 'F801', 'ARRHYTHMIA', 0, 0, 0, 'C', 1),"
                + " (802, 'F802', 'OLD AFIB', 0, 1, 1, 'A', 0), (803, 'F803', 'AFIB', 0, 1, 0, 'A', 0), (804, 'F804', 'FLUTTER', 0, 1, 0, 'A', 0)",
            "INSERT INTO fdb_medcond_hierarchy (dxid, broaderdxid, toplevelrelind)"
                + " VALUES (801, 800, 0), (802, 801, 0), (804, 801, 0), (801, 800, 1), (802, 800, 1)",
            "INSERT INTO fdb_medcondsearchfml (synid, dxid, descdisplay, syntypecode, languageid)"
                + " VALUES (1, 801, 'IRREGULAR HEARTBEAT', '02', 1), (2, 801, 'ARRHYTHMIA', '00', 1),"
                + " (3, 801, 'DYSRHYTHMIA', '01', 1)",
            "INSERT INTO fdb_replacementdxids (replaceddxid, replacementdxid) VALUES (802, 803)");

        MedicalCondition arrhythmia = ClinicalLookupTest.condition("801");
        assertEquals("ARRHYTHMIA", arrhythmia.getPrimaryDescription());
        // Hierarchy rows name 801 as the broader condition of 802 and 804.
        assertTrue(arrhythmia.getHasChildren());
        assertTrue(arrhythmia.getClinicallyLinked());
        // drugstotreatind 1 reads back as true.
        assertTrue(arrhythmia.getHasDrugsToTreat());
        assertEquals("C", arrhythmia.getAcuteChronicCode());

        MedicalConditions children = arrhythmia.getChildren();
        // The children are listed with 802 ahead of 804, and they carry the DXID type they were
        // loaded through.
        assertEquals(2, children.count());
        assertEquals("OLD AFIB", children.item(0).getPrimaryDescription());
        assertEquals(FDBMedicalConditionType.fdbMCTDXID, children.item(0).getIDType());
        assertEquals("804", children.item(1).getID());
        // Only the row (801, 800, 0) makes a parent; the top-level row (801, 800, 1) adds no
        // second parent.
        assertEquals(1, arrhythmia.getParents().count());
        assertEquals("800", arrhythmia.getParents().item(0).getID());
        assertEquals("HEART DISEASE", arrhythmia.getTopLevelConditions().item(0).getPrimaryDescription());

        // A null filter returns two of the three synonyms: DYSRHYTHMIA ('01') first, then the '02'
        // row. The '00' row, whose text equals the primary description, is not among them.
        MedicalConditionSynonyms synonyms = arrhythmia.getSynonyms(null);
        assertEquals(2, synonyms.count());
        assertEquals("DYSRHYTHMIA", synonyms.item(0).getSynonym());
        assertEquals(FDBMedicalConditionSynonymType.fdbMCSTPrimaryLayman, synonyms.item(1).getSynonymType());
        FilterCodes professional = new FilterCodes();
        professional.addItem("01");
        // Filter code "01" keeps just DYSRHYTHMIA.
        assertEquals(1, arrhythmia.getSynonyms(professional).count());

        assertEquals(0, arrhythmia.getReplacementConditions().count());
        MedicalCondition old = children.item(0);
        assertTrue(old.getIsReplaced());
        // OLD AFIB has dxidstatuscode 1 and a replacement row, and it reports not clinically
        // linked.
        assertFalse(old.getClinicallyLinked());
        MedicalConditions replacements = old.getReplacementConditions();
        assertEquals(1, replacements.count());
        assertEquals("AFIB", replacements.item(0).getPrimaryDescription());

        MedicalCondition bySynonym = new MedicalCondition();
        // Synonym 1 resolves to condition 801 and keeps its own text and type as the search
        // description.
        bySynonym.loadBySynonym(1);
        assertEquals("801", bySynonym.getID());
        assertEquals("IRREGULAR HEARTBEAT", bySynonym.getSearchDescription());
        assertEquals(FDBMedicalConditionSynonymType.fdbMCSTPrimaryLayman, bySynonym.getSearchDescriptionType());

        MedicalCondition byFDBDX = new MedicalCondition();
        byFDBDX.load("F801", FDBMedicalConditionType.fdbMCTFDBDX);
        assertEquals("F801", byFDBDX.getID());
        // A condition loaded by FDBDX reports its children by FDBDX code too, so child 802 shows
        // as "F802".
        assertEquals("F802", byFDBDX.getChildren().item(0).getID());
    }

    @Test
    void externalVocabularyConditionsUseTheirOwnHierarchy() throws Exception
    {
        // The 'X' rows share ID I101 and its hexid with the 'B' rows but belong to another
        // vocabulary. The ICD9 load reads only the 'B' rows, as the description and parent count
        // show.
        TestDatabase.open(
            "INSERT INTO fdb_medcondextvocab (extvocabid, vocabtypecode, hexid, descprimary1, descabbrev1, druglinkind, extvocabnametypecode, lowestlevelind)"
                + " VALUES ('I100', 'B', '49313030', 'Heart disease (ICD)', 'Heart dis', 1, '01', 0),"
                + " ('I101', 'B', '49313031', 'Arrhythmia (ICD)', 'Arrhythmia', 1, '01', 1),"
                + " ('I102', 'B', '49313032', 'Circulatory (ICD)', 'Circ', 0, '01', 0), ('I101', 'X', '49313031', 'Other vocabulary', '', 0, '', 0)",
            "INSERT INTO fdb_medcondext_hierarchy (hexid, broaderhexid, vocabtypecode, toplevelrelind)"
                + " VALUES ('49313031', '49313030', 'B', 0), ('49313031', '49313032', 'B', 1),"
                + " ('49313031', '49313030', 'X', 0)");

        MedicalCondition arrhythmia = new MedicalCondition();
        arrhythmia.load("I101", FDBMedicalConditionType.fdbMCTICD9);
        assertEquals("I101", arrhythmia.getID());
        assertEquals("Arrhythmia (ICD)", arrhythmia.getPrimaryDescription());
        assertEquals("Arrhythmia", arrhythmia.getAbbreviatedDescription());
        // Name type code '01' maps to diseases and injuries.
        assertEquals(FDBExtVocabNameTypeCode.fdbEVNTCDiseasesInjuries, arrhythmia.getExtVocabNameTypeCode());
        assertFalse(arrhythmia.getHasChildren());

        MedicalConditions parents = arrhythmia.getParents();
        // The 'X' hierarchy row adds no parent, and the top-level row to I102 is kept apart from
        // the parents.
        assertEquals(1, parents.count());
        assertEquals("I100", parents.item(0).getID());
        assertEquals(FDBMedicalConditionType.fdbMCTICD9, parents.item(0).getIDType());
        assertEquals("Circulatory (ICD)", arrhythmia.getTopLevelConditions().item(0).getPrimaryDescription());
        // Going down from the parent through the hexid hierarchy reaches I101 again.
        assertEquals("I101", parents.item(0).getChildren().item(0).getID());
        assertEquals(0, arrhythmia.getSynonyms(null).count());

        // An unknown external ID throws rather than leaving an empty condition.
        FDBUnknownIDException unknown = assertThrows(FDBUnknownIDException.class,
            () -> new MedicalCondition().load("I999", FDBMedicalConditionType.fdbMCTICD9));
        assertTrue(unknown.getMessage().contains("External ID not found"));
        assertThrows(IllegalArgumentException.class, () -> new MedicalCondition().loadBySynonym(0));
        // Navigation before any load throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new MedicalCondition().getChildren());
    }
}
