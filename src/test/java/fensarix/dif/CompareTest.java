/*
 * Exercises Screening.compare, which screens a list of candidate drugs against the drugs already
 * in use and a patient's conditions and allergies. It returns one CompareResult for each candidate
 * that survives the CompareFilter. open seeds the rows so that only Aspirin raises alerts, and
 * compare batch-loads allergy 42 and condition 100 into screen collections before calling
 * Screening.compare; every test calls open first to get its connection. The tests check which
 * alerts a kept candidate carries, that a candidate with any rejected alert is left out, and that
 * results keep the candidate's position in the caller's list.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Comparing candidate drugs with the current drugs through CompareResults. */
class CompareTest
{
    /** Candidate Aspirin (2) raises one alert of each screen against Warfarin (1); Lisinopril (3) none. */
    private static ConnectionSettings open() throws Exception
    {
        // Duplicate therapy class 5 has duplication allowance 0 and holds two linked drug keys,
        // the allergy match row ties a drug key to hit '42' (the allergy batch-loaded in compare),
        // and the contraindication row ties a drug key to condition 100 at severity '2'.
        ConnectionSettings cs = TestDatabase.open(ScreeningTest.drugRow(1, "Warfarin"), ScreeningTest.drugRow(2, "Aspirin"),
            ScreeningTest.drugRow(3, "Lisinopril"),
            "INSERT INTO fdb_duplicatetherapy (dtcid, duplicationallowance, description1) VALUES (5, 0, 'Antithrombotics')",
            "INSERT INTO fdb_dtdruglink (drugid, dtcid) VALUES ('T-1', 5)",
            "INSERT INTO fdb_dtdruglink (drugid, dtcid) VALUES ('T-2', 5)",
            "INSERT INTO fdb_allergens_ii (allergenid, description1) VALUES ('J-42', 'Salicylates')",
            "INSERT INTO fdb_drugallergymatch (drugallergyid1, drugallergyid2, hitid, hittype, hitval, hitdescription1, inactivehicls, drugallergy1inactiveind, drugallergy2inactiveind) VALUES ('M-2', 'H-42', '7', 1, '', 'Aspirin', '', 0, 0)",
            "INSERT INTO fdb_medcond (dxid, description1) VALUES (100, 'Asthma')",
            "INSERT INTO fdb_ddcmdruglink (drugid, contraindid) VALUES ('C-2', 7)",
            "INSERT INTO fdb_ddcm (contraindid, dxid, sevlevelcode, descdisease1, descdrug1) VALUES (7, 100, '2', 'Asthma', 'Aspirin')",
            "INSERT INTO fdb_dxid_relateddxid (dxid, relateddxid, clinicalcode, navcode) VALUES (100, 100, '03', '01')");
        // The interaction between drugs 1 and 2 is written with severity code '1'; the second test
        // rewrites that code to '9' to show how an undetermined level is filtered.
        TestDatabase.execute(ScreeningTest.interaction(42, 1, 2, "1", "Anticoagulants/Salicylates"));
        return cs;
    }

    /**
     * Builds the patient profile the screens need: addBatchLoad queues allergy 42 as an
     * fdbATHICLSeqNo and condition 100 as an fdbSCTDXID, and each collection's executeBatchLoad
     * runs before it is passed to compare.
     */
    private static CompareResults compare(ConnectionSettings cs, CompareFilter filter) throws Exception
    {
        ScreenAllergies allergies = new ScreenAllergies(cs);
        allergies.addBatchLoad("42", FDBAllergyType.fdbATHICLSeqNo, new ScreenAllergy(cs));
        allergies.executeBatchLoad();
        ScreenConditions conditions = new ScreenConditions(cs);
        conditions.addBatchLoad("100", FDBScreenConditionType.fdbSCTDXID, new ScreenCondition(cs));
        conditions.executeBatchLoad();
        // Drugs 2 and 3 are the candidates and drug 1 is the current list, so results follow
        // candidate order: Aspirin first, Lisinopril second.
        return new Screening(cs).compare(ScreeningTest.drugs(cs, 2, 3), ScreeningTest.drugs(cs, 1), conditions, allergies, filter);
    }

    @Test
    void compareAttachesTheAlertsOfEachCandidate() throws Exception
    {
        ConnectionSettings cs = open();
        // A default CompareFilter rejects none of Aspirin's four alerts, so both candidates are
        // returned.
        CompareResults results = compare(cs, new CompareFilter());
        assertEquals(2, results.count());
        CompareResult aspirin = results.item(0);
        assertEquals("Aspirin", aspirin.getDrugDescription());
        // The DT result names the shared class and lists the candidate itself among its drug
        // items.
        assertEquals("Antithrombotics", aspirin.getDTResults().item(0).getClassDescription());
        assertEquals("Aspirin", aspirin.getDTResults().item(0).getDrugItems().item(0).getDrugDescription());
        // The DDIM result names the current drug Warfarin as drug 2, and the DDCM message for the
        // severity '2' contraindication speaks of extreme caution.
        assertEquals("Warfarin", aspirin.getDDIMResults().item(0).getDrug2Description());
        assertEquals("Salicylates", aspirin.getDAMResults().item(0).getAllergenDescription());
        assertEquals("Aspirin should be used with extreme caution when Asthma exists.",
            aspirin.getDDCMResults().item(0).getScreenMessage());
        CompareResult lisinopril = results.item(1);
        assertEquals("Lisinopril", lisinopril.getDrugDescription());
        // A candidate with no alerts stays in the results with all four has-result flags false
        // rather than being dropped.
        assertFalse(lisinopril.getHasDTResult() || lisinopril.getHasDDIMResult() || lisinopril.getHasDAMResult()
            || lisinopril.getHasDDCMResult());
    }

    @Test
    void compareLeavesOutCandidatesWithAnAlertTheFilterRejects() throws Exception
    {
        ConnectionSettings cs = open();
        // Five filters, each strict enough to reject one of Aspirin's alerts: DT at none, DDIM at
        // none and at severe (the interaction has code '1'), DAM at allergen class, and DDCM at
        // warning (the contraindication has code '2').
        CompareFilter[] rejecting = new CompareFilter[5];
        for (int i = 0; i < rejecting.length; i++)
            rejecting[i] = new CompareFilter();
        rejecting[0].setDTAcceptanceLevelFilter(FDBDTAcceptanceLevelFilter.fdbDTALFNone);
        rejecting[1].setDDIMSeverityAcceptanceLevelFilter(FDBDDIMSeverityAcceptanceLevelFilter.fdbDDIMSALFNone);
        rejecting[2].setDDIMSeverityAcceptanceLevelFilter(FDBDDIMSeverityAcceptanceLevelFilter.fdbDDIMSALFSevere);
        rejecting[3].setDAMAcceptanceLevelFilter(FDBDAMAcceptanceLevelFilter.fdbDAMALFAllergenClass);
        rejecting[4].setDDCMSeverityAcceptanceLevelFilter(FDBDDCMSeverityAcceptanceLevelFilter.fdbDDCMSALFWarning);
        // Rejecting any one alert removes the whole candidate, so each filter leaves just
        // Lisinopril; i goes into the assertion message to name the failing filter.
        for (int i = 0; i < rejecting.length; i++)
        {
            CompareResults results = compare(cs, rejecting[i]);
            assertEquals(1, results.count(), "filter " + i);
            assertEquals("Lisinopril", results.item(0).getDrugDescription(), "filter " + i);
        }

        // DDIM at UnknownContraindicated and DDCM at ExtremeCaution both admit Aspirin's alerts,
        // so both candidates stay.
        CompareFilter accepting = new CompareFilter();
        accepting.setDDIMSeverityAcceptanceLevelFilter(FDBDDIMSeverityAcceptanceLevelFilter.fdbDDIMSALFUnknownContraindicated);
        accepting.setDDCMSeverityAcceptanceLevelFilter(FDBDDCMSeverityAcceptanceLevelFilter.fdbDDCMSALFExtremeCaution);
        assertEquals(2, compare(cs, accepting).count());

        // An interaction whose level is not determined passes only the Unknown filters.
        TestDatabase.execute("UPDATE fdb_ddiminteraction SET severitylevelcode = '9'");
        // After the rewrite to '9' the default filter drops Aspirin, while the accepting filter,
        // whose DDIM level includes Unknown, still keeps both candidates.
        assertEquals(1, compare(cs, new CompareFilter()).count());
        assertEquals(2, compare(cs, accepting).count());
    }

    @Test
    void compareAddsNoMessageForFullyScreenableDrugsAndKeepsTheCallersIndexes() throws Exception
    {
        // Drugs 4, 5 and 6 have no screening rows, and the condition and allergy collections are
        // passed empty, with no batch load.
        ConnectionSettings cs = open();
        TestDatabase.execute(ScreeningTest.drugRow(4, "Metoprolol"), ScreeningTest.drugRow(5, "Atorvastatin"),
            ScreeningTest.drugRow(6, "Omeprazole"));
        CompareFilter filter = new CompareFilter();
        filter.setDTAcceptanceLevelFilter(FDBDTAcceptanceLevelFilter.fdbDTALFNone);
        // With DT set to none Aspirin, candidate 0, is rejected, leaving Lisinopril, Metoprolol
        // and Atorvastatin; drugs 1 and 6 form the current list.
        CompareResults results = new Screening(cs).compare(ScreeningTest.drugs(cs, 2, 3, 4, 5), ScreeningTest.drugs(cs, 1, 6),
            new ScreenConditions(cs), new ScreenAllergies(cs), filter);
        assertEquals(3, results.count());
        // No screen drug messages are expected because every drug here can be screened.
        assertEquals(0, results.getScreenDrugMessages().count());
        for (int i = 0; i < results.count(); i++)
        {
            CompareResult result = results.item(i);
            // getDrugIndex is the candidate's zero-based position in the list passed in, not its
            // position in the results: with Aspirin at 0 dropped, Lisinopril keeps 1, Metoprolol 2
            // and Atorvastatin 3.
            assertEquals(i + 1, result.getDrugIndex());
            // None of the per-screen result collections carries a message either.
            assertEquals(0, result.getDTResults().getMessages().count() + result.getDDIMResults().getMessages().count()
                + result.getDDCMResults().getMessages().count());
        }
    }
}
