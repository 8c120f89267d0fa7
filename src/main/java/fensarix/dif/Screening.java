/*
 * Runs the clinical screens over a ScreenDrugs collection and returns one results collection per
 * screen. Most screens gather the drugs' clinical-module IDs with getDrugIDSet, query the database
 * or a lookup collection for those IDs, and map each row's ID back to every drug that holds it
 * through screenIterator. The prospectiveOnly rule is then applied to the drug, and where it
 * applies, to its partner, allergy, condition or proxy. Each public screen ends by passing its
 * results' message list and its message source to drugs.addClinicalMessages. The only state is the
 * connection fixed at construction; the dose screens share private check helpers that convert
 * database limits into the order's unit through ConvertDBValue.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The screening engine: screens a list of drugs, with the patient's conditions and allergies,
 * and returns the results of each screen.
 */
public final class Screening
{
    /** fdb_dxid_relateddxid / fdb_extvocab_relateddxid clinical code of the conditions to avoid. */
    private static final String DRUGS_TO_AVOID = "03";

    /**
     * Every query and lookup built by this engine runs on this connection. It is set once in the
     * constructor and never reassigned.
     */
    private final FDBDataManager m_connection;

    public Screening(FDBDataManager objCon)
    {
        // A null argument falls back to Info's default data manager, so callers may pass null to
        // use the default connection.
        m_connection = objCon == null ? Info.getInstance().getDefaultDataManager() : objCon;
    }

    /**
     * Duplicate-therapy screen: one result per duplicate-therapy class holding more of the drugs
     * than its allowance permits. With prospectiveOnly, a class is reported only when it holds a
     * prospective drug.
     */
    public DTScreenResults DTScreen(ScreenDrugs drugs, boolean prospectiveOnly,
        FDBDuplicateAllowance useDuplicateAllowance, boolean loadCustomStrings, String category)
        throws FDBSQLException
    {
        // With no drugs, DuplicateTherapy is never built and an empty result collection is used.
        // It still goes through the message step below, like a non-empty result.
        DTScreenResults results = drugs.count() == 0 ? new DTScreenResults()
            : new DuplicateTherapy(drugs, prospectiveOnly, useDuplicateAllowance, loadCustomStrings,
                category, m_connection).get();
        // ScreenDrug.addClinicalMessages adds a message for a drug whose status under this
        // source's screening-status key is anything but fdbSVCanBe. A status that was never loaded
        // counts as fdbSVCanNotBe.
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRDT);
        return results;
    }

    /**
     * Drug-drug interaction screen: one result per interacting pair of the drugs, each pair once.
     * With prospectiveOnly, a pair is reported only when one of its drugs is prospective. The
     * settings after the severity filter are those of the drug concepts' getDDIMInteractions.
     */
    public DDIMScreenResults DDIMScreen(ScreenDrugs drugs, boolean prospectiveOnly,
        FDBDDIMSeverityFilter severityFilter, boolean useCustomInteractions,
        boolean loadUserCategories, boolean loadCustomStrings, String customStringCategory,
        boolean loadCategorizedSeverities, String categorizedSeverityCategory)
        throws FDBException
    {
        // Collects pairs from both the custom and the standard sources before the duplicate step
        // below. Because of this, the same pair can sit here in both directions.
        DDIMScreenResults found = new DDIMScreenResults();
        // The first side holds only prospective drugs' IDs when prospectiveOnly is set. The second
        // side always holds every drug's DDIM ID, so a prospective drug is still matched against
        // current drugs.
        Set drugList1 = drugs.getDrugIDSet(prospectiveOnly, FDBScreeningType.DDIM);
        Set drugList2 = drugs.getDrugIDSet(false, FDBScreeningType.DDIM);
        // With no first-side IDs (no drugs, or none prospective under prospectiveOnly), no query
        // runs, found stays empty, and only the messages are added.
        if (drugList1.size() > 0)
        {
            if (useCustomInteractions)
            {
                // Whether the 3.0 user tables or the older custom tables are read depends on the
                // connection's setting. Custom interactions are added only when
                // useCustomInteractions is set.
                if (GlobalObjectManager.use30CustomDDIMInteraction(m_connection))
                    DDIMCustomInterations30(found, drugs, drugs, prospectiveOnly, drugList1, drugList2, severityFilter.toSQL());
                else
                    DDIMCustomInterations(found, drugs, drugs, prospectiveOnly, drugList1, drugList2, severityFilter.toSQL());
            }
            // Carries the caller's category and custom-string options to addDDIMPairResults. Only
            // the DDIM settings are set on this filter.
            CompareFilter settings = new CompareFilter();
            settings.setDDIMLoadUserCategories(loadUserCategories);
            settings.setDDIMLoadCustomStrings(loadCustomStrings);
            settings.setDDIMCustomStringCategory(customStringCategory);
            settings.setDDIMLoadCategorizedSeverities(loadCategorizedSeverities);
            settings.setDDIMCategorizedSeveritiesCategory(categorizedSeverityCategory);
            // The standard interactions go into the same found collection as the custom ones. Both
            // ID lists cover the same drugs, so an interaction can come back as (A,B) and as
            // (B,A).
            CompareResults.addDDIMPairResults(m_connection, found, drugs, drugs, drugList1, drugList2,
                severityFilter.toSQL(), settings);
        }

        // The interaction of A with B and its complement of B with A are one alert: of a pair
        // found both ways, only the one whose first drug comes first in the list is kept.
        Set pairs = new HashSet();
        // First pass: records the "drug1|drug2" index key of every pair that passes
        // isScreenedPair. The second pass uses these keys to detect a reverse twin.
        for (Iterator i = found.iterator(); i.hasNext();)
        {
            DDIMScreenResult r = (DDIMScreenResult) i.next();
            // Pairs rejected here are recorded in neither pass, so they can never suppress a kept
            // pair.
            if (isScreenedPair(r, prospectiveOnly))
                pairs.add(r.getDrug1Index() + "|" + r.getDrug2Index());
        }
        // The returned results are a new collection; found is left as it was built.
        DDIMScreenResults results = new DDIMScreenResults();
        for (Iterator i = found.iterator(); i.hasNext();)
        {
            DDIMScreenResult r = (DDIMScreenResult) i.next();
            // Example: with drugs at indexes 2 and 5, (2,5) is kept because 2 < 5. Then (5,2) is
            // dropped because "2|5" is in pairs. If only (5,2) had been found, it would be kept,
            // since no "2|5" key exists.
            if (isScreenedPair(r, prospectiveOnly) && (r.getDrug1Index() < r.getDrug2Index()
                || !pairs.contains(r.getDrug2Index() + "|" + r.getDrug1Index())))
                results.add(r);
        }
        // The messages go onto the de-duplicated results, not onto found.
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRDDIM);
        return results;
    }

    /** Two different drugs, one of them prospective when prospectiveOnly is set. */
    private static boolean isScreenedPair(DDIMScreenResult r, boolean prospectiveOnly)
    {
        // The drug links are compared by identity. Two separate ScreenDrug objects with the same
        // ID still form a pair, while a drug matched with itself does not.
        return r.getDrug1Link() != r.getDrug2Link()
            && (!prospectiveOnly || r.getDrug1Link().getProspective() || r.getDrug2Link().getProspective());
    }

    /**
     * Adds the customer's interactions of the fdb_custom_ddim tables between drugs1 (drugList1,
     * first ID) and drugs2 (drugList2, second ID). severityFilter is an SQL list such as
     * "('1','2')"; "" adds no severity condition.
     */
    void DDIMCustomInterations(DDIMScreenResults results, ScreenDrugs drugs1, ScreenDrugs drugs2,
        boolean prospectiveOnly, Set drugList1, Set drugList2, String severityFilter)
        throws FDBSQLException
    {
        // Reads the customer's pairs from fdb_custom_ddim joined to fdb_custom_ddiminteraction.
        // The shared builder below also joins these tables on seqno.
        addCustomInteractions(results, drugs1, drugs2, prospectiveOnly, drugList1, drugList2,
            severityFilter, "fdb_custom_ddim", "fdb_custom_ddiminteraction");
    }

    /** As DDIMCustomInterations, from the 3.0 user tables (fdb_user_ddim). */
    void DDIMCustomInterations30(DDIMScreenResults results, ScreenDrugs drugs1, ScreenDrugs drugs2,
        boolean prospectiveOnly, Set drugList1, Set drugList2, String severityFilter)
        throws FDBSQLException
    {
        // Passes the 3.0 table names. The shared builder checks the same setting again and skips
        // the seqno join for them.
        addCustomInteractions(results, drugs1, drugs2, prospectiveOnly, drugList1, drugList2,
            severityFilter, "fdb_user_ddim", "fdb_user_ddiminteraction");
    }

    /**
     * Each row pairs drugid1 with drugid2 in that order. A caller wanting both directions must
     * pass ID sets that cover both, as DDIMScreen does by using the full list on the second side.
     */
    private void addCustomInteractions(DDIMScreenResults results, ScreenDrugs drugs1,
        ScreenDrugs drugs2, boolean prospectiveOnly, Set drugList1, Set drugList2,
        String severityFilter, String ddimTable, String interactionTable) throws FDBSQLException
    {
        SQLQuery query = new SQLQuery();
        query.setDescription("Screening.DDIMScreen(custom interactions)");
        // Selects every interaction column so DDIMScreenResult can read the row as a whole. The
        // pair's two IDs are added under the aliases drugid1 and drugid2, which are read back
        // below.
        query.selectAppend(interactionTable + ".*");
        query.selectAppend(ddimTable + ".rtgenid1", "drugid1");
        query.selectAppend(ddimTable + ".rtgenid2", "drugid2");
        // Adds the pair's UI category under the alias pairuicategory, built for the connection's
        // languages.
        query.buildIStringSelectClause(ddimTable + ".uicategory", "pairuicategory", m_connection);
        query.fromAppend(ddimTable);
        query.fromAppend(interactionTable);
        // Both ID sets are bound as the allowed values of their column. A row must match one ID
        // from each list.
        query.whereBind(ddimTable + ".rtgenid1", drugList1);
        query.whereBind(ddimTable + ".rtgenid2", drugList2);
        // Joins each pair row to its interaction text through interactionid.
        query.whereAppend(ddimTable + ".interactionid = " + interactionTable + ".interactionid");
        // As in DDIMLookupResults: only the non-3.0 tables are also joined on seqno.
        if (!GlobalObjectManager.use30CustomDDIMInteraction(m_connection))
            query.whereAppend(ddimTable + ".seqno = " + interactionTable + ".seqno");
        // The severity list is appended as SQL text in the form "IN ('1','2')". An empty filter
        // keeps every severity.
        if (severityFilter.length() > 0)
            query.whereAppend(interactionTable + ".severitylevelcode IN " + severityFilter);
        // Orders rows by interactionid, so results arrive grouped by interaction.
        query.orderByAppend(interactionTable + ".interactionid");

        // rs stays null when executeQuery throws, so finally closes only a row set that was
        // actually opened.
        FDBRowSet rs = null;
        try
        {
            rs = m_connection.executeQuery(query);
            while (rs.next())
            {
                FDBFields flds = rs.getFields();
                // Several drugs can share a DDIM ID. Example: drugs A and B both hold X and drug C
                // holds Y; one row (X,Y) then yields two results, A-C and B-C, subject to the
                // prospective check.
                for (Iterator i = drugs1.screenIterator(FDBScreeningType.DDIM, flds.getString("drugid1")); i.hasNext();)
                {
                    ScreenDrug drug1 = (ScreenDrug) i.next();
                    for (Iterator j = drugs2.screenIterator(FDBScreeningType.DDIM, flds.getString("drugid2")); j.hasNext();)
                    {
                        ScreenDrug drug2 = (ScreenDrug) j.next();
                        // Under prospectiveOnly, a pair is kept when either drug is prospective.
                        // The pair is not checked further here; DDIMScreen filters self-pairs
                        // later.
                        if (!prospectiveOnly || drug1.getProspective() || drug2.getProspective())
                            results.add(new DDIMScreenResult(flds, drug1, drug2));
                    }
                }
            }
        }
        finally
        {
            // Closes the row set whether the loop finished or a read threw.
            if (rs != null)
                rs.close();
        }
    }

    /**
     * Drug-allergy screen: one result per drug and allergy that match in fdb_drugallergymatch,
     * the closest match type kept. With prospectiveOnly, the drug or the allergy must be
     * prospective; hits through inactive ingredients are reported only with
     * includeInactiveIngredients.
     */
    public DAMScreenResults DAMScreen(ScreenDrugs drugs, ScreenAllergies allergies,
        boolean prospectiveOnly, boolean includeInactiveIngredients) throws FDBSQLException
    {
        // A single query covers every drug against every allergen. The matching back to individual
        // drugs and allergies happens after the rows are read.
        SQLQuery query = new SQLQuery();
        query.setDescription("Screening.DAMScreen");
        query.selectAppend("fdb_drugallergymatch.*");
        query.fromAppend("fdb_drugallergymatch");
        // Passes every drug's DAM ID, ignoring prospectiveOnly. A current drug can still be
        // reported against a prospective allergy, so the prospective rule is applied per
        // drug-allergy pair below.
        query.whereBind("fdb_drugallergymatch.drugallergyid1", drugs.getDrugIDSet(false, FDBScreeningType.DAM));
        // Restricts the second match ID to the allergens of the given allergies.
        query.whereBind("fdb_drugallergymatch.drugallergyid2", allergies.getAllergenIDList());
        // The closest match type (the lowest code) comes first, and DAMHits keeps the first it sees.
        query.orderByAppend("fdb_drugallergymatch.hittype, fdb_drugallergymatch.hitid");

        // Hits are collected and the row set is closed before any results are built.
        DAMHits hits = new DAMHits();
        FDBRowSet rs = null;
        try
        {
            // Each row becomes a DAMHit, and the hits collection decides which rows to keep.
            rs = m_connection.executeQuery(query);
            while (rs.next())
                hits.add(new DAMHit(rs.getFields()));
        }
        finally
        {
            if (rs != null)
                rs.close();
        }

        DAMScreenResults results = new DAMScreenResults();
        for (Iterator h = hits.iterator(); h.hasNext();)
        {
            DAMHit hit = (DAMHit) h.next();
            // Hits found only through inactive ingredients are dropped unless the caller asked for
            // them.
            if (hit.inactive && !includeInactiveIngredients)
                continue;
            // Takes each drug holding the hit's first ID as its DAM ID.
            for (Iterator d = drugs.screenIterator(FDBScreeningType.DAM, hit.drugAllergyID1); d.hasNext();)
            {
                ScreenDrug drug = (ScreenDrug) d.next();
                // Scans every allergy by position. The position a becomes the result's allergen
                // index, so results point back into the caller's allergy list.
                for (int a = 0; a < allergies.count(); a++)
                {
                    ScreenAllergy allergy = allergies.item(a);
                    // An allergy matches when any of its clinical allergen IDs equals the hit's
                    // second ID. Under prospectiveOnly, either the drug or the allergy must be
                    // prospective.
                    if (allergy.getClinicalAllergenID().contains(hit.drugAllergyID2)
                        && (!prospectiveOnly || drug.getProspective() || allergy.getProspective()))
                        results.add(getDAMScreenResult(hit, drug, allergy, a));
                }
            }
        }
        // The messages use the DAM source, so drugs the allergy module cannot fully screen are
        // reported.
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRDAM);
        return results;
    }

    /**
     * Builds one result from a hit, copying the match data from the hit and the allergen data from
     * the allergy.
     */
    private static DAMScreenResult getDAMScreenResult(DAMHit hit, ScreenDrug drug, ScreenAllergy allergy, int allergenIndex)
    {
        DAMScreenResult result = new DAMScreenResult();
        result.setDrugLink(drug);
        result.setMatchID(hit.hitID);
        result.setMatchType(hit.allergyType);
        result.setIntlMatchDescription(hit.intHitDescription);
        // The plain match description is the first language's text, or "" when the hit has no
        // text.
        result.setMatchDescription(hit.intHitDescription.getItemByIndex(0));
        result.setInactiveHICLSeqNo(hit.inactiveHICLSeqNo);
        // The inactive flag is set on the field directly, since no setter is used for it here.
        result.m_hitBasedOnInactiveIngredientInformation = hit.inactive;
        result.setAllergenIndex(allergenIndex);
        result.setAllergenInternalID(allergy.getInternalID());
        result.setAllergenCustomID(allergy.getCustomID());
        result.setAllergenDescription(allergy.getDescription());
        result.setReaction(allergy.getReaction());
        // The message is built from the drug's description, the allergy's description and the
        // match description set just above, so that setter must run before this line.
        result.setScreenMessage(drug.getDescription() + " may cause a reaction in a patient allergic to "
            + allergy.getDescription() + ", based on " + result.getMatchDescription() + ".");
        return result;
    }

    /**
     * Drug-disease screen: one result per drug contraindicated in one of the conditions or in a
     * condition related to it, and per drug contraindicated in an indication of another drug that
     * treats no given condition (a proxy). With prospectiveOnly, the drug, the condition or the
     * proxy drug must be prospective.
     */
    public DDCMScreenResults DDCMScreen(ScreenDrugs drugs, ScreenConditions conditions,
        boolean prospectiveOnly, FDBDDCMSeverityFilter severityFilter) throws FDBSQLException
    {
        // The first pass screens the patient's conditions. The second pass screens the conditions
        // implied by proxy drugs.
        DDCMScreenResults results = new DDCMScreenResults();
        // Collects every drug's ID, because the prospective rule also passes when only the
        // condition is prospective. The check happens per row below.
        Set drugIDs = drugs.getDrugIDSet(false, FDBScreeningType.SIDEDDCM);
        for (int c = 0; c < conditions.count(); c++)
        {
            ScreenCondition condition = conditions.item(c);
            // Conditions that did not load are skipped without error, since there is no ID to
            // query by.
            if (condition.getLoadStatus() != LoadStatus.LSLoaded)
                continue;
            // A fresh base query is built for each condition, because each branch below appends
            // its own condition-side tables.
            SQLQuery query = getDDCMQuery(drugIDs, severityFilter);
            DDCMProcessingType processingType;
            CodeDescriptions conditionCodes = null;
            // External vocabularies reach the condition through fdb_extvocab_relateddxid, matched
            // on vocabulary type and the hexadecimal form of the condition's ID.
            if (condition.getIDType().isExternal)
            {
                processingType = DDCMProcessingType.External;
                // Only external conditions load the code descriptions. For internal ones, null is
                // passed to the result.
                conditionCodes = CodeDescriptions.getInstance(m_connection);
                query.selectAppend("fdb_extvocab_relateddxid.navcode");
                query.fromAppend("fdb_extvocab_relateddxid");
                query.whereBind("fdb_extvocab_relateddxid.vocabtypecode", "=", condition.getIDType().vocabTypeCode);
                query.whereBind("fdb_extvocab_relateddxid.hexid", "=", StringUtil.getHexadecimal(condition.getID()));
                query.whereBind("fdb_extvocab_relateddxid.clinicalcode", "=", DRUGS_TO_AVOID);
                // Joins the related condition to the contraindicated condition of fdb_ddcm.
                query.whereAppend("fdb_extvocab_relateddxid.relateddxid = fdb_ddcm.dxid");
            }
            else
            {
                processingType = DDCMProcessingType.Internal;
                query.selectAppend("fdb_dxid_relateddxid.navcode");
                query.fromAppend("fdb_dxid_relateddxid");
                // Internal conditions are matched on their clinical condition ID.
                query.whereBind("fdb_dxid_relateddxid.dxid", "=", condition.getClinicalConditionID());
                query.whereBind("fdb_dxid_relateddxid.clinicalcode", "=", DRUGS_TO_AVOID);
                query.whereAppend("fdb_dxid_relateddxid.relateddxid = fdb_ddcm.dxid");
            }
            FDBRowSet rs = null;
            try
            {
                rs = m_connection.executeQuery(query);
                while (rs.next())
                {
                    FDBFields flds = rs.getFields();
                    for (Iterator d = drugs.screenIterator(FDBScreeningType.SIDEDDCM, flds.getString("drugid")); d.hasNext();)
                    {
                        ScreenDrug drug = (ScreenDrug) d.next();
                        // A row is reported for each drug holding its drugid. Under
                        // prospectiveOnly, either the drug or the condition must be prospective.
                        if (!prospectiveOnly || drug.getProspective() || condition.getProspective())
                            results.add(new DDCMScreenResult(drug, flds, processingType, condition, conditionCodes));
                    }
                }
            }
            finally
            {
                if (rs != null)
                    rs.close();
            }
        }

        // The second pass covers proxy drugs, the ones returned by proxiesOnly.
        ScreenDrugs proxies = drugs.proxiesOnly();
        for (int p = 0; p < proxies.count(); p++)
        {
            ScreenDrug proxy = proxies.item(p);
            // The proxy's indications are built from its own SIDEDDCM ID set. A proxy without
            // indications is skipped without running a query.
            ScreenProxies indications = new ScreenProxies((Set) proxy.m_astrIDsAll.get(FDBScreeningType.SIDEDDCM), m_connection);
            if (indications.count() == 0)
                continue;
            // Gathers the condition IDs of all the proxy's indications, so a single query covers
            // them.
            Set dxids = new HashSet();
            for (int i = 0; i < indications.count(); i++)
                dxids.add(indications.item(i).getMedicalCondition().getID());
            // Adds to the base query the proxy condition's description and the proxy drug's
            // description. The second medcond join is aliased proxycond so it does not clash with
            // the hit condition's fdb_medcond.
            SQLQuery query = getDDCMQuery(drugIDs, severityFilter);
            query.selectAppend("fdb_dxid_relateddxid.navcode");
            query.selectAppend("fdb_dxid_relateddxid.dxid", "conditionid");
            query.selectAppend("proxycond.description1", "proxydxiddesc");
            query.selectAppend("fdb_drugvalidation.description1", "proxydrugdesc");
            query.fromAppend("fdb_dxid_relateddxid");
            query.fromAppend("fdb_medcond", "proxycond");
            query.fromAppend("fdb_drugvalidation");
            query.whereBind("fdb_dxid_relateddxid.dxid", dxids);
            query.whereBind("fdb_dxid_relateddxid.clinicalcode", "=", DRUGS_TO_AVOID);
            query.whereAppend("fdb_dxid_relateddxid.relateddxid = fdb_ddcm.dxid");
            query.whereAppend("proxycond.dxid = fdb_dxid_relateddxid.dxid");
            // Pins fdb_drugvalidation to the proxy's own row, so proxydrugdesc is this proxy's
            // description. This ID stays empty until the drug has loaded.
            query.whereBind("fdb_drugvalidation.drugid", "=", proxy.getValidationID());
            FDBRowSet rs = null;
            try
            {
                rs = m_connection.executeQuery(query);
                while (rs.next())
                {
                    FDBFields flds = rs.getFields();
                    for (Iterator d = drugs.screenIterator(FDBScreeningType.SIDEDDCM, flds.getString("drugid")); d.hasNext();)
                    {
                        ScreenDrug drug = (ScreenDrug) d.next();
                        // The proxy is never reported against its own indications. Under
                        // prospectiveOnly, the prospective side that counts is the other drug or
                        // the proxy.
                        if (drug != proxy && (!prospectiveOnly || drug.getProspective() || proxy.getProspective()))
                            results.add(new DDCMScreenResult(drug, flds, DDCMProcessingType.Proxies, null, null));
                    }
                }
            }
            finally
            {
                if (rs != null)
                    rs.close();
            }
        }
        // Proxy and condition results share the collection, so the messages are added once for
        // both passes.
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRDDCM);
        return results;
    }

    /** The contraindications of the drugs, with their hit condition; the caller adds the condition side. */
    private SQLQuery getDDCMQuery(Set drugIDs, FDBDDCMSeverityFilter severityFilter) throws FDBSQLException
    {
        SQLQuery query = new SQLQuery();
        query.setDescription("Screening.DDCMScreen");
        // Uses DISTINCT because several drug links or related-condition rows can repeat the same
        // contraindication.
        query.setDistinct(true);
        query.selectAppend("fdb_ddcmdruglink.drugid");
        query.selectAppend("fdb_ddcm.*");
        // The contraindicated condition's dxid is also selected as hitcondid.
        query.selectAppend("fdb_ddcm.dxid", "hitcondid");
        // Adds the hit condition's description under the alias hitconddesc, built for the
        // connection's languages.
        query.buildIStringSelectClause("fdb_medcond.description", "hitconddesc", m_connection);
        query.fromAppend("fdb_ddcmdruglink");
        query.fromAppend("fdb_ddcm");
        query.fromAppend("fdb_medcond");
        // Binds the drug IDs once here. The caller adds only the condition side, each time with a
        // fresh query from this method.
        query.whereBind("fdb_ddcmdruglink.drugid", drugIDs);
        query.whereAppend("fdb_ddcmdruglink.contraindid = fdb_ddcm.contraindid");
        query.whereAppend("fdb_medcond.dxid = fdb_ddcm.dxid");
        // The severity filter produces its own SQL condition on fdb_ddcm.sevlevelcode.
        query.whereAppend(severityFilter.toSQL("fdb_ddcm.sevlevelcode"));
        return query;
    }

    /**
     * Compares candidate drugs with the patient's current drugs: one CompareResult per candidate
     * drug, with the alerts of the duplicate-therapy, interaction, allergy and disease screens the
     * filter accepts. A candidate with an alert the filter rejects is left out of the results.
     * The candidates are screened as prospective drugs, so setProspective(true) is set on them;
     * the current drugs should not be prospective. Neither list is changed otherwise.
     */
    public CompareResults compare(ScreenDrugs compareDrugs, ScreenDrugs currentDrugs,
        ScreenConditions conditions, ScreenAllergies allergies, CompareFilter filter)
        throws FDBException
    {
        // The results are created on this engine's connection.
        CompareResults results = new CompareResults(m_connection);
        // Only the list is new. The candidate ScreenDrug objects are the caller's own, so
        // setProspective and setDrugLink below change the caller's drugs.
        ScreenDrugs candidates = new ScreenDrugs(compareDrugs);
        // The copy shares the caller's drugs: a filter dropping one must not renumber the others.
        candidates.lockIndexes();
        // Each candidate gets its CompareResult at its list position i, and the candidate's drug
        // link points to that result. This happens before any filter runs.
        for (int i = 0; i < candidates.count(); i++)
        {
            ScreenDrug drug = candidates.item(i);
            drug.setProspective(true);
            CompareResult result = new CompareResult(drug, i);
            drug.setDrugLink(result);
            results.add(result);
        }
        // The duplicate-therapy filter is given a new ScreenDrugs built from currentDrugs, while
        // the interaction filter below receives currentDrugs itself.
        results.filterDTScreen(candidates, new ScreenDrugs(currentDrugs), filter);
        // The four filters run in this order on the same results, after every CompareResult
        // exists.
        results.filterDDIMScreen(candidates, currentDrugs, filter);
        results.filterDAMScreen(candidates, allergies, filter);
        results.filterDDCMScreen(candidates, conditions, filter);
        // Messages are set up first for the current drugs, then for the candidates.
        results.setUpScreenDrugMessages(currentDrugs);
        results.setUpCompareDrugMessages(candidates);
        return results;
    }

    /**
     * Drug-food screen: the food interactions of each screened drug, loaded as the drug-food
     * lookup loads them for the drug's DFIM ID.
     */
    public DFIMScreenResults DFIMScreen(ScreenDrugs drugs, boolean prospectiveOnly,
        FDBDFIMSignificanceFilter filter, boolean loadUserCategories) throws FDBSQLException
    {
        // Returns results for every drug ID that the DFIM screen covers.
        DFIMScreenResults results = new DFIMScreenResults();
        // Iterates distinct DFIM IDs, so drugs sharing an ID share one database load.
        for (Iterator ids = drugs.getDrugIDSet(prospectiveOnly, FDBScreeningType.DFIM).iterator(); ids.hasNext();)
        {
            String id = (String) ids.next();
            // A new lookup is created for each ID, so each lookup holds only that ID's
            // interactions.
            DFIMLookupResults lookup = new DFIMLookupResults(m_connection);
            lookup.loadByDrugID(filter, id, loadUserCategories);
            // An ID in the prospective set can also belong to a current drug. screenDrugs drops
            // such drugs under prospectiveOnly.
            for (Iterator d = screenDrugs(drugs, FDBScreeningType.DFIM, id, prospectiveOnly).iterator(); d.hasNext();)
            {
                ScreenDrug drug = (ScreenDrug) d.next();
                // Every interaction of the ID becomes a result for each matched drug. Example: two
                // drugs holding an ID with three interactions yield six results.
                for (int i = 0; i < lookup.count(); i++)
                {
                    DFIMLookupResult item = lookup.item(i);
                    DFIMScreenResult result = new DFIMScreenResult();
                    result.setDrugLink(drug);
                    result.setInteractionID(item.getInteractionID());
                    result.setSignificanceLevelCode(item.getSignificanceLevelCode());
                    result.setMonographID(item.getMonographID());
                    result.setClinicalResult(item.getClinicalResult());
                    result.setIntlClinicalResult(item.getIntlClinicalResult());
                    result.setAdviceMessage(item.getAdviceMessage());
                    result.setIntlAdviceMessage(item.getIntlAdviceMessage());
                    result.setInteractor(item.getInteractor());
                    result.setUserCategory(item.getUserCategory());
                    result.setIntlUserCategory(item.getIntlUserCategory());
                    // The message names the drug, the interactor and the clinical result.
                    result.setScreenMessage(drug.getDescription() + " may interact with " + item.getInteractor() + ": "
                        + item.getClinicalResult() + ".");
                    results.add(result);
                }
            }
        }
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRDFIM);
        return results;
    }

    /**
     * Side-effect screen: the side effects of the screened drugs that are, or relate to, one of
     * the patient's conditions. Side effects and filters are those of the side-effect lookup; a
     * condition reaches them through fdb_dxid_relateddxid (fdb_extvocab_relateddxid for external
     * vocabularies) with clinical code 02, as in MedicalCondition.getDrugsThatCause.
     */
    public SIDEScreenResults SIDEScreen(ScreenDrugs drugs, ScreenConditions conditions, boolean prospectiveOnly,
        FDBSIDESeverityFilter severityFilter, FDBSIDEFreqFilter frequencyFilter) throws FDBSQLException
    {
        // Returns side effects of the screened drugs that relate to the given conditions.
        SIDEScreenResults results = new SIDEScreenResults();
        // Here the prospective rule works on IDs: under prospectiveOnly, only prospective drugs
        // are screened, whatever the condition.
        Set drugIDs = drugs.getDrugIDSet(prospectiveOnly, FDBScreeningType.SIDEDDCM);
        // The loop stops at once when there are no drug IDs, so no query runs with an empty ID
        // list.
        for (int c = 0; c < conditions.count() && !drugIDs.isEmpty(); c++)
        {
            ScreenCondition condition = conditions.item(c);
            if (condition.getLoadStatus() != LoadStatus.LSLoaded)
                continue;
            boolean external = condition.getIDType().isExternal;
            // The relation table is chosen per condition, and every relation column below uses it.
            String relation = external ? "fdb_extvocab_relateddxid" : "fdb_dxid_relateddxid";
            SQLQuery query = new SQLQuery();
            query.setDescription("Screening.SIDEScreen");
            // Uses DISTINCT so repeated relation rows do not duplicate a side effect.
            query.setDistinct(true);
            query.selectAppend("fdb_side.*");
            query.selectAppend("fdb_sidedruglink.drugid");
            query.selectAppend("fdb_side.dxid", "hitcondid");
            query.selectAppend(relation + ".navcode");
            query.buildIStringSelectClause("fdb_medcond.description", "hitconddesc", m_connection);
            // The three side-effect tables are given as one FROM entry.
            query.fromAppend("fdb_side, fdb_sidedruglink, fdb_medcond");
            query.fromAppend(relation);
            query.whereAppend("fdb_side.sideeffid = fdb_sidedruglink.sideeffid");
            query.whereAppend("fdb_side.dxid = fdb_medcond.dxid");
            query.whereBind("fdb_sidedruglink.drugid", drugIDs);
            query.whereAppend(relation + ".relateddxid = fdb_side.dxid");
            // Only relations with clinical code "02" are followed.
            query.whereBind(relation + ".clinicalcode", "=", "02");
            if (external)
            {
                query.whereBind("fdb_extvocab_relateddxid.vocabtypecode", "=", condition.getIDType().vocabTypeCode);
                query.whereBind("fdb_extvocab_relateddxid.hexid", "=", StringUtil.getHexadecimal(condition.getID()));
            }
            else
                query.whereBind("fdb_dxid_relateddxid.dxid", "=", condition.getClinicalConditionID());
            // The frequency filter becomes an SQL list. An empty list keeps every frequency.
            String strFrequencyFilter = FilterMethods.filterSIDEFreq(frequencyFilter);
            if (strFrequencyFilter.length() > 0)
                query.whereAppend("fdb_side.freqcode IN " + strFrequencyFilter);
            // Only the severe filter narrows the query, to sevcode "1"; any other value keeps
            // every severity.
            if (severityFilter == FDBSIDESeverityFilter.fdbSIDESFSevere)
                query.whereBind("fdb_side.sevcode", "=", "1");
            // Orders rows by drug, then condition, then side effect.
            query.orderByAppend("fdb_sidedruglink.drugid, fdb_side.dxid, fdb_side.sideeffid");

            FDBRowSet rs = null;
            try
            {
                rs = m_connection.executeQuery(query);
                while (rs.next())
                {
                    FDBFields flds = rs.getFields();
                    String drugID = flds.getString("drugid");
                    // Gives a result to each drug holding the row's drugid. The raw drug ID and
                    // the condition's ID are passed along with the drug.
                    for (Iterator d = screenDrugs(drugs, FDBScreeningType.SIDEDDCM, drugID, prospectiveOnly).iterator(); d.hasNext();)
                        results.add(new SIDEScreenResult(flds, condition.getID(), drugID, (ScreenDrug) d.next(), condition, external));
                }
            }
            finally
            {
                if (rs != null)
                    rs.close();
            }
        }
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRSIDE);
        return results;
    }

    /**
     * Dose screen: checks the order set on each drug (ScreenDrug.setDose) against every adult and
     * pediatric dose record the dose lookup finds for the drug's dose ID (a GCNSeqNo), the
     * patient's age and the order's dose route and type. Weight and body surface area scale the
     * records given per KG or per M2.
     */
    public DOSEScreenResults DOSEScreen(ScreenDrugs drugs, boolean prospectiveOnly, long ageInDays,
        double weightInKG, double bodySurfaceArea, FDBDosingSource dosingSource, String category) throws FDBSQLException
    {
        // Results come from the dose records found for each drug's dose IDs.
        DOSEScreenResults results = new DOSEScreenResults();
        for (int d = 0; d < drugs.count(); d++)
        {
            ScreenDrug drug = drugs.item(d);
            // The set is empty when the drug has no dose unit or fails the prospective rule, so
            // such a drug is never looked up.
            Set ids = doseIDs(drug, prospectiveOnly);
            for (Iterator i = ids.iterator(); i.hasNext();)
            {
                // A new lookup is created for each dose ID, so records of different IDs never mix.
                DRCLookupResults lookup = new DRCLookupResults(m_connection, FDBMedicalConditionType.fdbMCTDXID, "", "");
                // Records are looked up as dispensable-generic, for the order's route and dose
                // type and the patient's age, with the age converted to int days.
                lookup.loadByID((String) i.next(), FDBConceptDrugType.fdbCDTDispensableGeneric, drug.getDoseRoute(),
                    drug.getDoseType(), "", FDBMedicalConditionType.fdbMCTDXID, (int) ageInDays, dosingSource, category);
                for (int j = 0; j < lookup.count(); j++)
                {
                    DRCLookupResult record = lookup.item(j);
                    DOSEScreenResult result = new DOSEScreenResult();
                    result.setDrugLink(drug);
                    result.DRCLookupResult = record;
                    result.setCategory(record.getCategory());
                    // Custom records report the custom source. Any other source reports the
                    // standard dose source.
                    result.setDoseSource(record.getSource() == FDBSource.fdbSCustom ? FDBDOSESource.fdbDSCustom : FDBDOSESource.fdbDSDRC);
                    // The daily amount is one dose times the doses per day. Example: 250 MG at 3 a
                    // day gives 750 MG.
                    double daily = drug.getDose() * drug.getDosesPerDay();
                    // The single-dose check compares one dose. The daily, range and lifetime
                    // checks compare the daily amount or multiples of it.
                    result.setSingleDose(checkMax(RateCheck.MaxSingleDoseCheck, record.getMaxSingleDose(),
                        record.getMaxSingleDoseUnit(), drug.getDose(), drug.getDoseUnit(), weightInKG, bodySurfaceArea));
                    result.setMaxDailyDose(checkMax(RateCheck.MaxDailyDoseCheck, record.getMaxDailyDose(),
                        record.getMaxDailyDoseUnit(), daily, drug.getDoseUnit(), weightInKG, bodySurfaceArea));
                    result.setRangeDose(checkRange(record.getDoseLow(), record.getDoseLowUnit(), record.getDoseHigh(),
                        record.getDoseHighUnit(), daily, drug.getDoseUnit(), weightInKG, bodySurfaceArea));
                    // With no days known, the maximum passed is 0, which checkMax skips. Example:
                    // 750 MG a day for 10 days is checked as 7500 MG.
                    result.setMaxLifetimeOrder(checkMax(RateCheck.MaxLifetimeOrderCheck,
                        drug.getDurationInDays() > 0 ? record.getMaxLifetimeDose() : 0, record.getMaxLifetimeDoseUnit(),
                        daily * drug.getDurationInDays(), drug.getDoseUnit(), weightInKG, bodySurfaceArea));
                    // The frequency and duration checks use the order's raw values, with no unit
                    // conversion.
                    DoseCheckResults frequency = checkFrequency(drug.getDosesPerDay(), record.getFrequencyLow(), record.getFrequencyHigh());
                    result.setFrequency(frequency.status, frequency.message);
                    DoseCheckResults duration = checkDuration(drug.getDurationInDays(), record.getMaxDuration());
                    result.setDuration(duration.status, duration.message);
                    results.add(result);
                }
            }
        }
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRDOSE);
        return results;
    }

    /**
     * Neonatal dose screen: as the dose screen, against the neonatal dose records that cover the
     * patient's gestational age and weight. A record whose dose range is a single value also
     * reports how far the daily dose is from that value.
     */
    public NeoDoseScreenResults NeoDoseScreen(ScreenDrugs drugs, boolean prospectiveOnly, long ageInDays,
        long gestationalAgeInWeeks, long weightInGrams, FDBDosingSource dosingSource, String category) throws FDBSQLException
    {
        // Dose screen for newborns, using the neonatal dose records.
        NeoDoseScreenResults results = new NeoDoseScreenResults();
        // Grams are turned into the kilograms that ConvertDBValue takes. Example: 3500 g gives 3.5
        // kg. Body surface area is passed as 0 in every check below.
        double weightInKG = weightInGrams / 1000d;
        for (int d = 0; d < drugs.count(); d++)
        {
            ScreenDrug drug = drugs.item(d);
            Set ids = doseIDs(drug, prospectiveOnly);
            for (Iterator i = ids.iterator(); i.hasNext();)
            {
                // A new lookup is created for each dose ID.
                NeoDRCLookupResults lookup = new NeoDRCLookupResults(m_connection, FDBMedicalConditionType.fdbMCTDXID, "", "");
                // The gestational age and weight are set before loadByID, so the load can use
                // them.
                lookup.setLoadParameters(gestationalAgeInWeeks, weightInGrams);
                lookup.loadByID((String) i.next(), FDBConceptDrugType.fdbCDTDispensableGeneric, drug.getDoseRoute(),
                    drug.getDoseType(), "", FDBMedicalConditionType.fdbMCTDXID, (int) ageInDays, dosingSource, category);
                for (int j = 0; j < lookup.count(); j++)
                {
                    NeoDRCLookupResult record = lookup.item(j);
                    NeoDoseScreenResult result = new NeoDoseScreenResult();
                    result.setDrugLink(drug);
                    result.m_objDRCLookupResult = record;
                    result.m_strCategory = record.getCategory();
                    // Records whether the record requires gestational-age dosing.
                    result.m_blnHasGestAgeDosing = record.getGABRequired();
                    // The record's source is passed on as it is, with no mapping to a dose source
                    // as in DOSEScreen.
                    result.setDoseSource(record.getSource());
                    double daily = drug.getDose() * drug.getDosesPerDay();
                    result.setSingleDose(checkMax(RateCheck.MaxSingleDoseCheck, record.getMaxSingleDose(),
                        record.getMaxSingleDoseUnit(), drug.getDose(), drug.getDoseUnit(), weightInKG, 0));
                    result.setMaxDailyDose(checkMax(RateCheck.MaxDailyDoseCheck, record.getMaxDailyDose(),
                        record.getMaxDailyDoseUnit(), daily, drug.getDoseUnit(), weightInKG, 0));
                    // The range result is kept in a variable because zeroRange below reads its
                    // calculated values.
                    DoseCheckResults range = checkRange(record.getDoseLow(), record.getDoseLowUnit(), record.getDoseHigh(),
                        record.getDoseHighUnit(), daily, drug.getDoseUnit(), weightInKG, 0);
                    result.setRangeDose(range);
                    result.setMaxLifetimeOrder(checkMax(RateCheck.MaxLifetimeOrderCheck,
                        drug.getDurationInDays() > 0 ? record.getMaxLifetimeDose() : 0, record.getMaxLifetimeDoseUnit(),
                        daily * drug.getDurationInDays(), drug.getDoseUnit(), weightInKG, 0));
                    // Copies the single-value range findings into the result's fields.
                    ZeroRange zero = zeroRange(range);
                    result.m_bZeroRange = zero.exists;
                    result.m_dblZeroRangeValue = zero.value;
                    result.m_dblZeroRangeDiffAmt = zero.diffAmt;
                    result.m_dblZeroRangeDiffPerc = zero.diffPct;
                    DoseCheckResults frequency = checkFrequency(drug.getDosesPerDay(), record.getFrequencyLow(), record.getFrequencyHigh());
                    result.setFrequency(frequency.status, frequency.message);
                    DoseCheckResults duration = checkDuration(drug.getDurationInDays(), record.getMaxDuration());
                    result.setDuration(duration.status, duration.message);
                    results.add(result);
                }
            }
        }
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRDOSE);
        return results;
    }

    /** Pregnancy precaution screen, with the pregnancy lookup's significance filter. */
    public PREGScreenResults PREGScreen(ScreenDrugs drugs, boolean prospectiveOnly, FDBPREGSignificanceFilter filter)
        throws FDBSQLException
    {
        PREGScreenResults results = new PREGScreenResults();
        // precautionHits returns {drug, item} pairs for this lookup and filter.
        List hits = precautionHits(drugs, prospectiveOnly, new PREGLookupResults(m_connection), filter);
        for (int i = 0; i < hits.size(); i++)
        {
            // Element 0 of each pair is the drug and element 1 is its lookup item.
            ScreenDrug drug = (ScreenDrug) ((Object[]) hits.get(i))[0];
            PREGLookupResult item = (PREGLookupResult) ((Object[]) hits.get(i))[1];
            PREGScreenResult result = new PREGScreenResult();
            result.setDrugLink(drug);
            result.setID(item.getID());
            result.setDescription(item.getDescription());
            result.setIntlDescription(item.getIntlDescription());
            result.setAddComment(item.getAddComment());
            result.setIntlAddComment(item.getIntlAddComment());
            // The significance level is set with its code, its description and its full
            // description together.
            result.setSignificanceLevelCode(item.getSignificanceLevelCode(), item.getSignificanceLevelCodeDescription(),
                item.getSignificanceLevelCodeFullDescription());
            // Example message: "X has a pregnancy precaution: Y."
            result.setScreenMessage(precautionMessage(drug, "pregnancy", item.getDescription()));
            results.add(result);
        }
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRPREG);
        return results;
    }

    /** Lactation precaution screen, with the lactation lookup's severity filter. */
    public LACTScreenResults LACTScreen(ScreenDrugs drugs, boolean prospectiveOnly, FDBLACTSeverityFilter filter)
        throws FDBSQLException
    {
        LACTScreenResults results = new LACTScreenResults();
        // Reads the same pair shape as PREGScreen, loaded through the lactation lookup.
        List hits = precautionHits(drugs, prospectiveOnly, new LACTLookupResults(m_connection), filter);
        for (int i = 0; i < hits.size(); i++)
        {
            ScreenDrug drug = (ScreenDrug) ((Object[]) hits.get(i))[0];
            LACTLookupResult item = (LACTLookupResult) ((Object[]) hits.get(i))[1];
            LACTScreenResult result = new LACTScreenResult();
            result.setDrugLink(drug);
            result.setID(item.getID());
            result.setDescription(item.getDescription());
            result.setIntlDescription(item.getIntlDescription());
            result.setAddComment(item.getAddComment());
            result.setIntlAddComment(item.getIntlAddComment());
            result.setSeverityLevelCode(item.getSeverityLevelCode());
            // Copies the excretion and lactation effect codes of the item.
            result.setExcretionEffectCode(item.getExcretionEffectCode());
            result.setLactationEffectCode(item.getLactationEffectCode());
            result.setScreenMessage(precautionMessage(drug, "lactation", item.getDescription()));
            results.add(result);
        }
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRLACT);
        return results;
    }

    /** Geriatric precaution screen, with the geriatric lookup's severity filter. */
    public GERIScreenResults GERIScreen(ScreenDrugs drugs, boolean prospectiveOnly, FDBGERISeverityFilter filter)
        throws FDBSQLException
    {
        GERIScreenResults results = new GERIScreenResults();
        // Uses the geriatric lookup, with results built as in the other precaution screens.
        List hits = precautionHits(drugs, prospectiveOnly, new GERILookupResults(m_connection), filter);
        for (int i = 0; i < hits.size(); i++)
        {
            ScreenDrug drug = (ScreenDrug) ((Object[]) hits.get(i))[0];
            GERILookupResult item = (GERILookupResult) ((Object[]) hits.get(i))[1];
            GERIScreenResult result = new GERIScreenResult();
            result.setDrugLink(drug);
            result.setID(item.getID());
            result.setDescription(item.getDescription());
            result.setIntlDescription(item.getIntlDescription());
            result.setAddComment(item.getAddComment());
            result.setIntlAddComment(item.getIntlAddComment());
            result.setSeverityLevelCode(item.getSeverityLevelCode());
            // Copies each body-system indicator of the item as it is.
            result.setSystemCardioInd(item.getSystemCardioInd());
            result.setSystemEndoInd(item.getSystemEndoInd());
            result.setSystemHepaticInd(item.getSystemHepaticInd());
            result.setSystemNeuroInd(item.getSystemNeuroInd());
            result.setSystemPulmInd(item.getSystemPulmInd());
            result.setSystemRenalInd(item.getSystemRenalInd());
            result.setScreenMessage(precautionMessage(drug, "geriatric", item.getDescription()));
            results.add(result);
        }
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRGERI);
        return results;
    }

    /** Pediatric precaution screen, with the pediatric lookup's severity filter. */
    public PEDIScreenResults PEDIScreen(ScreenDrugs drugs, boolean prospectiveOnly, FDBPEDISeverityFilter filter)
        throws FDBSQLException
    {
        PEDIScreenResults results = new PEDIScreenResults();
        // Uses the pediatric lookup.
        List hits = precautionHits(drugs, prospectiveOnly, new PEDILookupResults(m_connection), filter);
        for (int i = 0; i < hits.size(); i++)
        {
            ScreenDrug drug = (ScreenDrug) ((Object[]) hits.get(i))[0];
            PEDILookupResult item = (PEDILookupResult) ((Object[]) hits.get(i))[1];
            PEDIScreenResult result = new PEDIScreenResult();
            result.setDrugLink(drug);
            result.setID(item.getID());
            result.setDescription(item.getDescription());
            result.setIntlDescription(item.getIntlDescription());
            result.setAddComment(item.getAddComment());
            result.setIntlAddComment(item.getIntlAddComment());
            result.setSeverityLevelCode(item.getSeverityLevelCode());
            // Copies the age band, in days, that the precaution covers.
            result.setAgeInDaysLow(item.getAgeInDaysLow());
            result.setAgeInDaysHigh(item.getAgeInDaysHigh());
            result.setScreenMessage(precautionMessage(drug, "pediatric", item.getDescription()));
            results.add(result);
        }
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRPEDI);
        return results;
    }

    /**
     * Duplicate-ingredient screen: drugs whose ingredients (by their DI ID, the HICL) share a base
     * ingredient. Prospective-only screening keeps the findings that include a prospective drug.
     */
    public DIScreenResults DIScreen(ScreenDrugs drugs, boolean prospectiveOnly) throws FDBSQLException
    {
        DIScreenResults results = new DIScreenResults();
        // Collects every drug's DI ID. The prospective rule is applied per class below.
        Set ids = drugs.getDrugIDSet(false, FDBScreeningType.DI);
        // With no DI IDs, no query runs and only messages are added.
        if (!ids.isEmpty())
        {
            // The ingredient tables of Ingredients.loadByDrugID, for every HICL at once, with the
            // base ingredient's own row; rows come grouped by base and salt as DIScreenClasses needs.
            SQLQuery query = new SQLQuery();
            query.setDescription("Screening.DIScreen");
            query.setDistinct(true);
            // The HICL is aliased drugid, the base ingredient baseid and the ingredient's own
            // sequence number saltid.
            query.selectAppend("fdb_hicl_hicseqno.hicl", "drugid");
            query.selectAppend("fdb_hicseqno_baseingredient.baseingredientid", "baseid");
            query.selectAppend("fdb_ingredient.hicseqno", "saltid");
            query.buildIStringSelectClause("base.description", "basedesc", m_connection);
            query.buildIStringSelectClause("fdb_ingredient.description", "saltdesc", m_connection);
            query.fromAppend("fdb_ingredient, fdb_hicl_hicseqno, fdb_hicseqno_baseingredient");
            // fdb_ingredient is joined a second time as base, to give the base ingredient's
            // description.
            query.fromAppend("fdb_ingredient", "base");
            query.whereAppend("fdb_ingredient.hicseqno = fdb_hicl_hicseqno.hicseqno");
            query.whereAppend("fdb_ingredient.hicseqno = fdb_hicseqno_baseingredient.hicseqno");
            query.whereAppend("base.hicseqno = fdb_hicseqno_baseingredient.baseingredientid");
            query.whereBind("fdb_hicl_hicseqno.hicl", ids);
            query.orderByAppend("fdb_hicseqno_baseingredient.baseingredientid, fdb_ingredient.hicseqno, fdb_hicl_hicseqno.hicl");

            // The classes run the query themselves, then the screened drugs are attached to them.
            DIScreenClasses classes = new DIScreenClasses(m_connection);
            classes.loadFromQuery(query);
            classes.addScreenDrugs(drugs);
            for (int c = 0; c < classes.count(); c++)
            {
                DIScreenClass screenClass = classes.item(c);
                // A class with fewer than two drugs holds no duplicate. Under prospectiveOnly, a
                // class is also skipped without a prospective drug. Example: two current drugs
                // sharing a base are skipped then.
                if (screenClass.drugCount() < 2 || (prospectiveOnly && !screenClass.haveProspectiveDrug))
                    continue;
                DIScreenResult result = new DIScreenResult(screenClass);
                for (int i = 0; i < screenClass.drugCount(); i++)
                    result.getDrugItems().addItem(new DIScreenDrugItem(screenClass.drugItem(i)));
                for (int i = 0; i < screenClass.ingredientCount(); i++)
                    result.getIngredients().addItem(screenClass.ingredientItem(i));
                results.add(result);
            }
        }
        // Messages use the duplicate-ingredient source.
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRDI);
        return results;
    }

    /** The drugs holding the clinical-module ID; with prospectiveOnly set, only prospective ones. */
    private static List screenDrugs(ScreenDrugs drugs, FDBScreeningType type, String id, boolean prospectiveOnly)
    {
        // Keeps screenIterator's order. The list is empty when no drug holds the ID.
        List list = new ArrayList();
        for (Iterator i = drugs.screenIterator(type, id); i.hasNext();)
        {
            ScreenDrug drug = (ScreenDrug) i.next();
            if (!prospectiveOnly || drug.getProspective())
                list.add(drug);
        }
        return list;
    }

    /**
     * Loads the precaution lookup for every precaution ID of the screened drugs into the one
     * collection, and pairs each drug holding the ID with the items that ID added: a list of
     * {ScreenDrug, lookup item} arrays.
     */
    private static List precautionHits(ScreenDrugs drugs, boolean prospectiveOnly, PrecautionLookupResults lookup,
        SQLFilter filter) throws FDBSQLException
    {
        // Results are filled by loading each precaution ID of the screened drugs.
        List hits = new ArrayList();
        for (Iterator ids = drugs.getDrugIDSet(prospectiveOnly, FDBScreeningType.PREC).iterator(); ids.hasNext();)
        {
            String id = (String) ids.next();
            // The lookup piles up items across IDs, so the items of this ID start at first.
            // Example: if ID A added items 0-1, then ID B's three items are 2-4.
            int first = lookup.count();
            lookup.loadByDrugID(filter, id);
            for (Iterator d = screenDrugs(drugs, FDBScreeningType.PREC, id, prospectiveOnly).iterator(); d.hasNext();)
            {
                ScreenDrug drug = (ScreenDrug) d.next();
                // Every matched drug is paired with each of this ID's items.
                for (int i = first; i < lookup.count(); i++)
                    hits.add(new Object[] {drug, lookup.get(i)});
            }
        }
        return hits;
    }

    private static String precautionMessage(ScreenDrug drug, String kind, String description)
    {
        // Example: "X has a geriatric precaution: Y."
        return drug.getDescription() + " has a " + kind + " precaution: " + description + ".";
    }

    /** The dose IDs of a drug that has an order to screen; none when it is skipped. */
    private static Set doseIDs(ScreenDrug drug, boolean prospectiveOnly)
    {
        // Returns the drug's own set, not a copy; the callers only iterate it.
        Set ids = (Set) drug.m_astrIDsAll.get(FDBScreeningType.DOSE);
        // A drug is skipped with no dose set, no dose unit from setDose, or under prospectiveOnly
        // when it is not prospective.
        if (ids == null || drug.getDoseUnit().length() == 0 || (prospectiveOnly && !drug.getProspective()))
            return new java.util.HashSet();
        return ids;
    }

    /**
     * Checks a dose (one dose, a day's doses for the daily check, or the order's doses over its
     * days for the lifetime check) against a maximum of a dose record, converted to the dose's
     * unit for the patient; a maximum of 0 is not checked.
     */
    private DoseCheckResults checkMax(RateCheck check, double max, String maxUnit, double dose, String doseUnit,
        double weightInKG, double bodySurfaceArea) throws FDBSQLException
    {
        // Unchecked results keep the default status with an empty message.
        DoseCheckResults results = new DoseCheckResults();
        results.message = "";
        // A maximum of 0 or less means none, so no check is made.
        if (max <= 0)
            return results;
        // The daily flag tells ConvertDBValue a per-day limit is wanted and adds "/DAY" to the
        // unit.
        boolean daily = check == RateCheck.MaxDailyDoseCheck;
        // Converts the record's maximum into the order's dose unit, using the patient's weight and
        // surface area for per-KG or per-M2 records.
        ConvertDBValue limit = new ConvertDBValue(doseUnit, max, maxUnit, weightInKG, bodySurfaceArea, "DAY", daily, m_connection);
        // The conversion outcome is copied into the results before its success is checked, so a
        // failure is still reported through them.
        results.fill(limit);
        if (!limit.success)
            return results;
        // Example: "mg" becomes "MG/DAY" for the daily check. The single and lifetime checks keep
        // "MG".
        String unit = doseUnit.toUpperCase() + (daily ? "/DAY" : "");
        results.message = "";
        results.maxDisplay = format(limit.newValue) + " " + unit;
        results.calculatedValues = new CalculatedDoseValue(limit.newValue, dose, unit);
        // Only a dose above the converted maximum sets a status. Doses at or below it keep the
        // default.
        if (DoubleMath.GT(dose, limit.newValue))
        {
            results.status = FDBDOSEStatus.fdbDSTExceedsMax;
            // The label comes from the check: Daily, then Lifetime order, else Single. Example:
            // 750 against 600 gives "Daily dose of 750 MG/DAY exceeds the maximum of 600 MG/DAY."
            results.message = (daily ? "Daily" : check == RateCheck.MaxLifetimeOrderCheck ? "Lifetime order" : "Single")
                + " dose of " + format(dose) + " " + unit + " exceeds the maximum of " + results.maxDisplay + ".";
        }
        return results;
    }

    /** Checks a day's doses against the dose range of a dose record; a range of 0 is not checked. */
    private DoseCheckResults checkRange(double low, String lowUnit, double high, String highUnit, double daily,
        String doseUnit, double weightInKG, double bodySurfaceArea) throws FDBSQLException
    {
        DoseCheckResults results = new DoseCheckResults();
        results.message = "";
        // The range is skipped only when both bounds are 0 or less. One positive bound is enough
        // to check it.
        if (low <= 0 && high <= 0)
            return results;
        // Both bounds are converted as daily values.
        ConvertDBValue lowLimit = new ConvertDBValue(doseUnit, low, lowUnit, weightInKG, bodySurfaceArea, "DAY", true, m_connection);
        results.fill(lowLimit);
        if (!lowLimit.success)
            return results;
        // A failed high conversion ends the check, even when the low conversion succeeded.
        ConvertDBValue highLimit = new ConvertDBValue(doseUnit, high, highUnit, weightInKG, bodySurfaceArea, "DAY", true, m_connection);
        results.fill(highLimit);
        if (!highLimit.success)
            return results;
        String unit = doseUnit.toUpperCase() + "/DAY";
        results.message = "";
        // Both calculated values pair a bound with the daily amount, and zeroRange reads them.
        results.calculatedValues = new CalculatedDoseValue(lowLimit.newValue, daily, unit);
        results.calculatedValuesHigh = new CalculatedDoseValue(highLimit.newValue, daily, unit);
        String range = " the recommended range of " + format(lowLimit.newValue) + " to " + format(highLimit.newValue) + " " + unit + ".";
        // Example: for a range of 500-1000 MG/DAY, 400 is below, 1200 exceeds and 750 sets no
        // status. The high side counts only when its bound is above 0.
        if (DoubleMath.LT(daily, lowLimit.newValue))
        {
            results.status = FDBDOSEStatus.fdbDSTBelowRecommended;
            results.message = "Daily dose of " + format(daily) + " " + unit + " is below" + range;
        }
        else if (high > 0 && DoubleMath.GT(daily, highLimit.newValue))
        {
            results.status = FDBDOSEStatus.fdbDSTExceedsRecommended;
            results.message = "Daily dose of " + format(daily) + " " + unit + " exceeds" + range;
        }
        return results;
    }

    /** A range whose low and high values are equal: how far the daily dose is from that value. */
    private static ZeroRange zeroRange(DoseCheckResults range)
    {
        // By default no single-value range exists.
        ZeroRange zero = new ZeroRange();
        double value = range.calculatedValues.getDatabaseValue();
        // A zero value is ruled out here, which also keeps the percentage below from dividing by
        // 0.
        if (value > 0 && DoubleMath.EQ(value, range.calculatedValuesHigh.getDatabaseValue()))
        {
            zero.exists = true;
            zero.value = value;
            // Example: low and high both 500 with a daily dose of 600 give a difference of 100 and
            // 20 percent.
            zero.diffAmt = range.calculatedValues.getDoseValue() - value;
            zero.diffPct = zero.diffAmt / value * 100;
        }
        return zero;
    }

    private static DoseCheckResults checkFrequency(double dosesPerDay, double low, double high)
    {
        DoseCheckResults results = new DoseCheckResults();
        results.message = "";
        // The high bound is checked before the low bound. Example: with 2 to 4 a day allowed, 6
        // exceeds and 1 is below. A bound of 0 is not checked.
        if (high > 0 && DoubleMath.GT(dosesPerDay, high))
        {
            results.status = FDBDOSEStatus.fdbDSTExceedsRecommended;
            results.message = "Frequency of " + format(dosesPerDay) + " doses a day exceeds the recommended " + format(high) + ".";
        }
        else if (low > 0 && DoubleMath.LT(dosesPerDay, low))
        {
            results.status = FDBDOSEStatus.fdbDSTBelowRecommended;
            results.message = "Frequency of " + format(dosesPerDay) + " doses a day is below the recommended " + format(low) + ".";
        }
        return results;
    }

    private static DoseCheckResults checkDuration(int days, long maxDuration)
    {
        DoseCheckResults results = new DoseCheckResults();
        results.message = "";
        // A maximum of 0 disables the check. Example: 14 days against a maximum of 10 exceeds,
        // while exactly 10 passes.
        if (maxDuration > 0 && days > maxDuration)
        {
            results.status = FDBDOSEStatus.fdbDSTExceedsRecommended;
            results.message = "Duration of " + days + " days exceeds the recommended maximum of " + maxDuration + " days.";
        }
        return results;
    }

    private static String format(double value)
    {
        // The formatter is shared through DoubleMath, so each use locks it to keep concurrent
        // screens from formatting at the same time.
        synchronized (DoubleMath.numberFormat)
        {
            return DoubleMath.numberFormat.format(value);
        }
    }
}
