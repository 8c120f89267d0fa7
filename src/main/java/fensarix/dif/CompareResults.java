/*
 * Holds one CompareResult per compared drug and prunes them with four screens run against the
 * host's existing drugs, allergies and conditions. Each filter method runs a Screening call on the
 * shared connection. For every alert it casts the compare drug's link back to its CompareResult,
 * then either attaches the alert there or drops both the drug from the compare list and its
 * CompareResult from this collection. The drug lists passed in are changed, so a later filter or
 * message setup sees only the drugs that earlier ones kept. Messages for original drugs go into
 * one shared Messages object, and those for compare drugs go into each CompareResult's own result
 * collections.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class CompareResults implements ScreenCollection {
    //Instance vars
    private Messages m_objScreenDrugMessages;
    /**
     * Raw list of CompareResult objects; removal uses ArrayList.remove(Object), and CompareResult
     * does not override equals, so entries match by identity.
     */
    private ArrayList results;
    /**
     * Connection handed to every Screening the filter methods create and to the static DDIM pair
     * query.
     */
    FDBDataManager m_connection;
    //Constructors

    protected CompareResults(FDBDataManager objCon) {
        // One Messages list for the whole comparison, filled by setUpScreenDrugMessages and
        // returned by both message getters.
        m_objScreenDrugMessages = new Messages();
        results = new ArrayList();
        m_connection = objCon;
    }
    //Messages

    public Messages getMessages() {
        return getScreenDrugMessages();
    }

    public Messages getScreenDrugMessages() {
        return m_objScreenDrugMessages;
    }
    //Collection interface

    public CompareResult item(int index) {
        // An index outside 0..count()-1 throws IndexOutOfBoundsException, as ArrayList.get does.
        return (CompareResult) results.get(index);
    }

    public void add(CompareResult o) {
        results.add(o);
    }

    public int count() {
        return results.size();
    }

    /**
     * Only DT and DDIM messages go into this shared list, each only for a drug that module cannot
     * fully screen (ScreenDrug.addClinicalMessages).
     */
    protected void setUpScreenDrugMessages(ScreenDrugs screenDrugs) {
        ScreenDrug screenDrug;

        for (int i = 0; i < screenDrugs.count(); i++) {
            screenDrug = screenDrugs.item(i);

            //DT message
            screenDrug.addClinicalMessages(getScreenDrugMessages(), FDBMessageSource.fdbMSRDT, i, false);

            //DDIM Message
            screenDrug.addClinicalMessages(getScreenDrugMessages(), FDBMessageSource.fdbMSRDDIM, i, false);

        }

    }

    protected void filterDTScreen(ScreenDrugs compareDrugs,
            ScreenDrugs originalDrugs, CompareFilter compareFilter)
            throws FDBException {
        DTScreenDrugItem curDrug;
        Screening screening = new Screening(m_connection);
        ScreenDrug d;
        DTScreenResult dtResult, dtResultClone;

        // Every compare drug is prepended into originalDrugs, so the caller's list is changed and
        // one DT screen covers compare and original drugs together.
        for (int i = 0; i < compareDrugs.size(); i++) {
            d = compareDrugs.get(i);
            originalDrugs.prependItem(d);
        }

        DTScreenResults dtResults = screening.DTScreen(originalDrugs, true, compareFilter.getDTUseDuplicateAllowance(), compareFilter.getDTLoadCustomStrings(), compareFilter.getDTCategory());

        // Messages from this combined screen are dropped, so only the alerts themselves are
        // carried over to CompareResults.
        dtResults.getMessages().clear();


        DTScreenDrugItem[] prosDrugs;
        long numDrugsAllowed;
        CompareResult compareResult;

        for (int i = 0; i < dtResults.count(); i++) {

            dtResult = dtResults.item(i);

            //Make sure that the prospective drugs are exceeding the original drugs + allowance

            prosDrugs = dtResult.getDrugItems().getProspectiveDrugs();

            // Limit on drugs a result tolerates: allowance plus one by default, exactly one when
            // no allowance is used, custom allowance plus one for a custom source; an allowance of
            // 1 gives 2.
            numDrugsAllowed = dtResult.getAllowance() + 1;

            if (dtResult.getAllowanceSource().equals(FDBAllowanceSource.fdbASNotUsed)) {
                numDrugsAllowed = 1;
            } else if (dtResult.getAllowanceSource().equals(FDBAllowanceSource.fdbASCustom)) {
                //Get custom allowance
                numDrugsAllowed = dtResult.getCustomAllowance() + 1;
            }

            // Results with no prospective drug items are skipped, so they attach nothing and
            // remove nothing.
            if (prosDrugs.length > 0) {
                // Prospective items are stripped so that count() covers only the remaining drugs,
                // while prosDrugs still holds them for the loop.
                dtResult.getDrugItems().removeProspectiveDrugs();

                //Each prospective drug would have generated its own CompareResult
                if (dtResult.getDrugItems().count() + 1 > numDrugsAllowed) {
                    // Reached when the remaining drugs plus one exceed the limit: with limit 2,
                    // one remaining drug gives 2, so there is no alert, and two give 3, so every
                    // prospective drug is handled; with limit 1, a single remaining drug is
                    // enough.
                    for (int j = 0; j < prosDrugs.length; j++) {
                        //this is the drug we care about
                        curDrug = prosDrugs[j];

                        // The prospective item's link is the compare ScreenDrug, whose own link
                        // must be its CompareResult, or the cast throws ClassCastException.
                        compareResult = (CompareResult) curDrug.getDrugLink().getDrugLink();

                        // The None level accepts no DT alert, so the drug and its CompareResult
                        // are dropped; a drug reached again from another result finds its
                        // CompareResult already gone, and removeResult then changes nothing.
                        if (compareFilter.getDTAcceptanceLevelFilter().equals(FDBDTAcceptanceLevelFilter.fdbDTALFNone)) {
                            compareDrugs.removeItem(curDrug.getDrugLink());
                            removeResult(compareResult);
                        } else {
                            // Each prospective drug gets its own copy of the shared result, with
                            // only that drug added back and favored, so each CompareResult
                            // receives a separate DTScreenResult object.
                            dtResultClone = new DTScreenResult(dtResult);

                            dtResultClone.getDrugItems().addItem(curDrug);

                            dtResultClone.favor(curDrug.getDrugLink());

                            compareResult.addDTScreenResult(dtResultClone);
                        }
                    }
                }
            }
        }
    }

    protected void filterDDCMScreen(ScreenDrugs compareScreenDrugs,
            ScreenConditions screenConditions, CompareFilter compFilter) throws FDBException {
        DDCMScreenResult screenResult;
        DDCMScreenResults screenResults;
        String acceptLevel;

        // Perform screen
        screenResults = new Screening(m_connection).DDCMScreen(compareScreenDrugs, screenConditions, true, FDBDDCMSeverityFilter.fdbDDCMSFWarning);

        // The screen itself runs at the fixed Warning severity filter; the acceptance filter is
        // applied afterwards, per result, as a string of severity codes.
        acceptLevel = compFilter.getDDCMSeverityAcceptanceLevelFilter().getDDCMSeverityFilterString();

        for (int i = 0; i < screenResults.count(); i++) {
            screenResult = screenResults.item(i);

            boolean blnRemoveDrug = false;

            // The code is turned into text and searched for as a substring of the filter string; a
            // hit removes the drug, and any other result is attached.
            if (acceptLevel.indexOf("" + screenResult.getSeverityLevelCode()) != -1) {
                blnRemoveDrug = true;
            }

            ScreenDrug screenDrug = screenResult.getDrugLink();

            // Each compare drug's link must be its CompareResult, or the cast throws.
            CompareResult compareResult = (CompareResult) screenDrug.getDrugLink();

            // A removed drug stays removed: a later result for the same drug that passes the
            // filter is still added to its CompareResult, which is no longer listed here.
            if (blnRemoveDrug) {
                compareScreenDrugs.removeItem(screenDrug);

                removeResult(compareResult);
            } else {
                compareResult.getDDCMResults().add(screenResult);
            }

        }

    }

    protected void filterDAMScreen(ScreenDrugs compareScreenDrugs,
            ScreenAllergies screenAllergies, CompareFilter compFilter) throws FDBException {
        DAMScreenResult screenResult;
        DAMScreenResults screenResults;
        String acceptLevel;

        // Perform screen
        screenResults = new Screening(m_connection).DAMScreen(compareScreenDrugs, screenAllergies, true, false);

        // Same scheme as the DDCM filter, keyed on the integer form of the allergy match type
        // instead of a severity code.
        acceptLevel = compFilter.getDAMAcceptanceLevelFilter().getAllergyMatchTypeString();

        for (int i = 0; i < screenResults.count(); i++) {
            screenResult = screenResults.item(i);

            boolean blnRemoveDrug = false;

            if (acceptLevel.indexOf(Integer.toString(screenResult.getMatchType().toInt())) != -1) {
                blnRemoveDrug = true;
            }

            ScreenDrug screenDrug = screenResult.getDrugLink();

            CompareResult compareResult = (CompareResult) screenDrug.getDrugLink();

            if (blnRemoveDrug) {
                compareScreenDrugs.removeItem(screenDrug);
                removeResult(compareResult);
            } else {
                compareResult.getDAMResults().add(screenResult);
            }

        }

    }

    /**
     * ArrayList.remove(Object) drops the first identical entry and does nothing when it is absent,
     * so removing the same CompareResult twice is harmless.
     */
    protected void removeResult(CompareResult o) {
        results.remove(o);
    }

    protected void filterDDIMScreen(ScreenDrugs compareDrugs, ScreenDrugs
            originalDrugs, CompareFilter compareFilter) throws FDBException {

        DDIMScreenResults retObj = new DDIMScreenResults();
        Screening screen = new Screening(m_connection);
        String strSeverity;
        DDIMScreenResult screenResult;

        // Both sets hold DDIM-screenable drug IDs; an empty set on either side returns before any
        // query, leaving drugs and results unchanged.
        Set drugList1 = compareDrugs.getDrugIDSet(false, FDBScreeningType.DDIM);

        //If no compare drugs, no screen can be performed
        if (drugList1.size() == 0) {
            return;
        }

        Set drugList2 = originalDrugs.getDrugIDSet(false, FDBScreeningType.DDIM);

        //No original drugs to compare against
        if (drugList2.size() == 0) {
            return;
        }

        Set allDrugs = new HashSet();

        allDrugs.addAll(drugList1);
        allDrugs.addAll(drugList2);

        // Custom interactions go into retObj first, through the 3.0 routine when
        // GlobalObjectManager reports that layout, and then face the same acceptance test as the
        // database pairs.
        if (compareFilter.getDDIMUseCustomInteractions()) {
            if (GlobalObjectManager.use30CustomDDIMInteraction(m_connection)) {
                screen.DDIMCustomInterations30(retObj, compareDrugs, originalDrugs, false, drugList1, drugList2, "");
            } else {
                screen.DDIMCustomInterations(retObj, compareDrugs, originalDrugs, false, drugList1, drugList2, "");
            }
        }

        // Passing "" adds no SQL severity condition, so every interacting pair is fetched and the
        // acceptance filter below decides.
        addDDIMPairResults(m_connection, retObj, compareDrugs, originalDrugs, drugList1, drugList2, "", compareFilter);

        /*
         * Remove the offending drugs
         */
        boolean blnRemoveDrug;
        CompareResult compareResult;

        // Here the test runs the other way from DDCM and DAM: a drug is kept only when its
        // severity code appears in the filter's SQL text, and the None filter removes every drug
        // that has any DDIM result.
        strSeverity = compareFilter.getDDIMSeverityAcceptanceLevelFilter().toSql();

        for (int cnt = 0; cnt < retObj.count(); cnt++) {
            screenResult = retObj.item(cnt);

            blnRemoveDrug = true; //Start with remove

            //Keep the drug only if its severity is in the acceptance filter
            if (compareFilter.getDDIMSeverityAcceptanceLevelFilter() != FDBDDIMSeverityAcceptanceLevelFilter.fdbDDIMSALFNone
                    && strSeverity.indexOf(screenResult.getSeverityLevelCode()) != -1) {
                blnRemoveDrug = false;
            }

            // In results from addDDIMPairResults, drug1 comes from compareDrugs, so this is the
            // compare-side drug.
            ScreenDrug screenDrug = screenResult.getDrug1Link();

            compareResult = (CompareResult) screenDrug.getDrugLink();

            if (blnRemoveDrug) {
                compareDrugs.removeItem(screenDrug);
                removeResult(compareResult);
            } else {
                compareResult.getDDIMResults().add(screenResult);
            }

        }

    }

    /**
     * The pair query of the DDIM screen, shared with Screening.DDIMScreen: adds a result for each
     * interaction row, each drug of compareDrugs with the row's first ID and each drug of
     * originalDrugs with its second ID. severityFilter is an SQL list such as "('1','2')"; ""
     * adds no severity condition.
     */
    static void addDDIMPairResults(FDBDataManager m_connection, DDIMScreenResults retObj,
            ScreenDrugs compareDrugs, ScreenDrugs originalDrugs, Set drugList1, Set drugList2,
            String severityFilter, CompareFilter compareFilter) throws FDBException {
        // The category table names depend on which custom interaction layout GlobalObjectManager
        // reports, the same check that picks the custom routine in filterDDIMScreen.
        String strDDIMDrugLinkCatTable;
        String strInteractionCategoryTable;
        DDIMCustomStrings custStrings = null;
        DDIMCategorizedSeverities catSev = null;
        RecordSet pairRS = null;
        RecordSet userRS = null;
        RecordSet rs = null;
        ScreenDrug drug1, drug2;
        String drugID1, drugID2;
        Iterator i, j, k;

        //Set table name
        if (GlobalObjectManager.use30CustomDDIMInteraction(m_connection)) {
            strInteractionCategoryTable = "fdb_user_interaction_category";
            strDDIMDrugLinkCatTable = "fdb_user_ddimdruglink_category";
        } else {
            strInteractionCategoryTable = "fdb_custom_interactcategory";
            strDDIMDrugLinkCatTable = "fdb_custom_ddimdruglinkcat";
        }

        /*
         * Run the base query
         */

        SQLQuery query = new SQLQuery();
        // Joins the interaction link table to itself: a compare drug's link row meets the original
        // drug's row whose complementid equals its interaction, and c supplies that interaction's
        // details; a.drugid <> b.drugid stops a drug pairing with itself.
        query.selectAppend("a.drugid", "drugid1");
        query.selectAppend("b.drugid", "drugid2");
        query.selectAppend("c.*");

        query.fromAppend("fdb_druginteractionlink", "a");
        query.fromAppend("fdb_druginteractionlink", "b");
        query.fromAppend("fdb_ddiminteraction", "c");

        query.whereBind("a.drugid", drugList1);
        query.whereBind("b.drugid", drugList2);
        query.whereAppend("a.interactionid = b.complementid");
        query.whereAppend("c.interactionid = a.interactionid");
        query.whereAppend("a.drugid <> b.drugid"); //compare different drugs
        if (severityFilter.length() > 0) {
            query.whereAppend("c.severitylevelcode IN " + severityFilter);
        }

        FDBRowSet rowset = null;

        // Rows are copied into a RecordSet before the finally block closes the row set; if the
        // query throws, no RecordSet is made and the exception propagates.
        try {
            rowset = m_connection.executeQuery(query);

            rs = new RecordSet(m_connection, rowset);

        } finally {
            if (rowset != null) {
                rowset.close();
            }
        }

        // Category and severity lookups run only when at least one pair was found, while custom
        // strings below are loaded whatever the row count.
        if (rs != null && rs.size() > 0) {
            //Save the pair categories and user categories id/code
            //for each pair
            if (compareFilter.getDDIMLoadUserCategories()) {
                //Get the pair categories
                SQLQuery queryPair;

                SQLQuery queryUser;
                FDBRowSet pairSet = null;
                FDBRowSet userSet = null;

                // Pair categories are keyed by both drug IDs and the interaction ID; the user
                // query joins the custom category table for interaction type 'D'. Both are passed
                // to every result and stay null when user categories are not requested.
                queryPair = new SQLQuery();
                queryPair.setDescription("Screening.DDIMScreen(Drug Pair Categories)");

                queryPair.selectAppend("SELECT DISTINCT rtgenid1 AS drugid1, ");
                queryPair.selectAppend("rtgenid2 AS drugid2, ");
                queryPair.selectAppend("interactionid");
                queryPair.buildIStringSelectClause("uicategory", "uicategory",
                        m_connection);

                queryPair.fromAppend(strDDIMDrugLinkCatTable);

                queryPair.whereBind("rtgenid1", drugList1);
                queryPair.whereBind("rtgenid2", drugList2);

                queryPair.orderByAppend("ORDER BY interactionid");

                try {
                    pairSet = m_connection.executeQuery(queryPair);
                    pairRS = new RecordSet(m_connection, pairSet);
                } finally {
                    if (pairSet != null) {
                        pairSet.close();
                    }
                }

                queryUser = new SQLQuery();
                queryUser.setDescription("Screening.DDIMScreen(user)");

                queryUser.selectAppend("SELECT DISTINCT " +
                        strInteractionCategoryTable + ".interactionid");
                queryUser.buildIStringSelectClause(strInteractionCategoryTable +
                        ".uicategory", "uicategory", m_connection);

                queryUser.fromAppend("fdb_ddimdruglink");
                queryUser.fromAppend(strInteractionCategoryTable);
                queryUser.whereBind("fdb_ddimdruglink.rtgenid1",
                        drugList1);
                queryUser.whereBind("fdb_ddimdruglink.rtgenid2",
                        drugList2);

                queryUser.whereAppend("fdb_ddimdruglink.interactionid = " +
                        strInteractionCategoryTable + ".interactionid");
                queryUser.whereAppend(strInteractionCategoryTable +
                        ".interactiontypecode = 'D'");
                queryUser.orderByAppend("ORDER BY " +
                        strInteractionCategoryTable + ".interactionid");

                try {
                    userSet = m_connection.executeQuery(queryUser);
                    userRS = new RecordSet(m_connection, userSet);
                } finally {
                    if (userSet != null) {
                        userSet.close();
                    }
                }
            }



            // catSev stays null when categorized severities are not requested or no pair was
            // found.
            if (compareFilter.getDDIMLoadCategorizedSeverities()) {
                catSev = DDIMCategorizedSeverities.loadFromDB(drugList1, drugList2,
                        compareFilter.getDDIMCategorizedSeveritiesCategory(), m_connection);
            }

        }

        if (compareFilter.getDDIMLoadCustomStrings()) {
            custStrings = DDIMCustomStrings.loadFromDB(drugList1, drugList2,
                    compareFilter.getDDIMCustomStringCategory(), m_connection);
        }


        /*
         * Now, construct all the objects
         */
        FDBFields flds;

        // One result for each matching compare and original drug: if a row's drugid1 belongs to
        // two compare drugs and its drugid2 to one original drug, the row adds two results.
        for (i = rs.iterator(); i.hasNext();) {
            flds = (FDBFields) i.next();
            drugID1 = flds.getString("drugid1");
            drugID2 = flds.getString("drugid2");

            //Construct result for each unique pair
            for (j = compareDrugs.screenIterator(FDBScreeningType.DDIM,
                    drugID1); j.hasNext();) {
                drug1 = (ScreenDrug) j.next();

                //Each drug
                for (k = originalDrugs.screenIterator(FDBScreeningType.DDIM,
                        drugID2); k.hasNext();) {
                    drug2 = (ScreenDrug) k.next();

                    //Construct
                    retObj.add(new DDIMScreenResult(flds, pairRS, userRS, catSev, custStrings,
                            drug1, drug2, compareFilter.getDDIMLoadUserCategories(),
                            true, false));
                } //For drug2
            } //For compare drug1
        }
    }

    /**
     * Only drugs still in compareScreenDrugs get messages, each only for a module that cannot
     * fully screen the drug (ScreenDrug.addClinicalMessages); each drug's link must be its
     * CompareResult.
     */
    protected void setUpCompareDrugMessages(ScreenDrugs compareScreenDrugs) {
        // DAM results get no messages here; DDCM, DT and DDIM messages each go into that module's
        // own collection on the drug's CompareResult.
        for (int i = 0; i < compareScreenDrugs.count(); i++) {
            ScreenDrug drug = compareScreenDrugs.item(i);

            CompareResult compareResult = (CompareResult) drug.getDrugLink();

            //DDCM message
            drug.addClinicalMessages(compareResult.getDDCMResults().getMessages(), FDBMessageSource.fdbMSRDDCM, i, false);

            //DT message
            drug.addClinicalMessages(compareResult.getDTResults().getMessages(), FDBMessageSource.fdbMSRDT, i, false);

            //DDIM Message
            drug.addClinicalMessages(compareResult.getDDIMResults().getMessages(), FDBMessageSource.fdbMSRDDIM, i, false);
        }
    }
}
