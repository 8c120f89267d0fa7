package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The screening engine: screens a list of drugs, with the patient's conditions and allergies,
 * and returns the results of each screen.
 */
public final class Screening
{
    /** fdb_dxid_relateddxid / fdb_extvocab_relateddxid clinical code of the conditions to avoid. */
    private static final String DRUGS_TO_AVOID = "03";

    private final FDBDataManager m_connection;

    public Screening(FDBDataManager objCon)
    {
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
        DTScreenResults results = drugs.count() == 0 ? new DTScreenResults()
            : new DuplicateTherapy(drugs, prospectiveOnly, useDuplicateAllowance, loadCustomStrings,
                category, m_connection).get();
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
        DDIMScreenResults found = new DDIMScreenResults();
        Set drugList1 = drugs.getDrugIDSet(prospectiveOnly, FDBScreeningType.DDIM);
        Set drugList2 = drugs.getDrugIDSet(false, FDBScreeningType.DDIM);
        if (drugList1.size() > 0)
        {
            if (useCustomInteractions)
            {
                if (GlobalObjectManager.use30CustomDDIMInteraction(m_connection))
                    DDIMCustomInterations30(found, drugs, drugs, prospectiveOnly, drugList1, drugList2, severityFilter.toSQL());
                else
                    DDIMCustomInterations(found, drugs, drugs, prospectiveOnly, drugList1, drugList2, severityFilter.toSQL());
            }
            CompareFilter settings = new CompareFilter();
            settings.setDDIMLoadUserCategories(loadUserCategories);
            settings.setDDIMLoadCustomStrings(loadCustomStrings);
            settings.setDDIMCustomStringCategory(customStringCategory);
            settings.setDDIMLoadCategorizedSeverities(loadCategorizedSeverities);
            settings.setDDIMCategorizedSeveritiesCategory(categorizedSeverityCategory);
            CompareResults.addDDIMPairResults(m_connection, found, drugs, drugs, drugList1, drugList2,
                severityFilter.toSQL(), settings);
        }

        // The interaction of A with B and its complement of B with A are one alert: of a pair
        // found both ways, only the one whose first drug comes first in the list is kept.
        Set pairs = new HashSet();
        for (Iterator i = found.iterator(); i.hasNext();)
        {
            DDIMScreenResult r = (DDIMScreenResult) i.next();
            if (isScreenedPair(r, prospectiveOnly))
                pairs.add(r.getDrug1Index() + "|" + r.getDrug2Index());
        }
        DDIMScreenResults results = new DDIMScreenResults();
        for (Iterator i = found.iterator(); i.hasNext();)
        {
            DDIMScreenResult r = (DDIMScreenResult) i.next();
            if (isScreenedPair(r, prospectiveOnly) && (r.getDrug1Index() < r.getDrug2Index()
                || !pairs.contains(r.getDrug2Index() + "|" + r.getDrug1Index())))
                results.add(r);
        }
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRDDIM);
        return results;
    }

    /** Two different drugs, one of them prospective when prospectiveOnly is set. */
    private static boolean isScreenedPair(DDIMScreenResult r, boolean prospectiveOnly)
    {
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
        addCustomInteractions(results, drugs1, drugs2, prospectiveOnly, drugList1, drugList2,
            severityFilter, "fdb_custom_ddim", "fdb_custom_ddiminteraction");
    }

    /** As DDIMCustomInterations, from the 3.0 user tables (fdb_user_ddim). */
    void DDIMCustomInterations30(DDIMScreenResults results, ScreenDrugs drugs1, ScreenDrugs drugs2,
        boolean prospectiveOnly, Set drugList1, Set drugList2, String severityFilter)
        throws FDBSQLException
    {
        addCustomInteractions(results, drugs1, drugs2, prospectiveOnly, drugList1, drugList2,
            severityFilter, "fdb_user_ddim", "fdb_user_ddiminteraction");
    }

    private void addCustomInteractions(DDIMScreenResults results, ScreenDrugs drugs1,
        ScreenDrugs drugs2, boolean prospectiveOnly, Set drugList1, Set drugList2,
        String severityFilter, String ddimTable, String interactionTable) throws FDBSQLException
    {
        SQLQuery query = new SQLQuery();
        query.setDescription("Screening.DDIMScreen(custom interactions)");
        query.selectAppend(interactionTable + ".*");
        query.selectAppend(ddimTable + ".rtgenid1", "drugid1");
        query.selectAppend(ddimTable + ".rtgenid2", "drugid2");
        query.buildIStringSelectClause(ddimTable + ".uicategory", "pairuicategory", m_connection);
        query.fromAppend(ddimTable);
        query.fromAppend(interactionTable);
        query.whereBind(ddimTable + ".rtgenid1", drugList1);
        query.whereBind(ddimTable + ".rtgenid2", drugList2);
        query.whereAppend(ddimTable + ".interactionid = " + interactionTable + ".interactionid");
        // As in DDIMLookupResults: only the non-3.0 tables are also joined on seqno.
        if (!GlobalObjectManager.use30CustomDDIMInteraction(m_connection))
            query.whereAppend(ddimTable + ".seqno = " + interactionTable + ".seqno");
        if (severityFilter.length() > 0)
            query.whereAppend(interactionTable + ".severitylevelcode IN " + severityFilter);
        query.orderByAppend(interactionTable + ".interactionid");

        FDBRowSet rs = null;
        try
        {
            rs = m_connection.executeQuery(query);
            while (rs.next())
            {
                FDBFields flds = rs.getFields();
                for (Iterator i = drugs1.screenIterator(FDBScreeningType.DDIM, flds.getString("drugid1")); i.hasNext();)
                {
                    ScreenDrug drug1 = (ScreenDrug) i.next();
                    for (Iterator j = drugs2.screenIterator(FDBScreeningType.DDIM, flds.getString("drugid2")); j.hasNext();)
                    {
                        ScreenDrug drug2 = (ScreenDrug) j.next();
                        if (!prospectiveOnly || drug1.getProspective() || drug2.getProspective())
                            results.add(new DDIMScreenResult(flds, drug1, drug2));
                    }
                }
            }
        }
        finally
        {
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
        SQLQuery query = new SQLQuery();
        query.setDescription("Screening.DAMScreen");
        query.selectAppend("fdb_drugallergymatch.*");
        query.fromAppend("fdb_drugallergymatch");
        query.whereBind("fdb_drugallergymatch.drugallergyid1", drugs.getDrugIDSet(false, FDBScreeningType.DAM));
        query.whereBind("fdb_drugallergymatch.drugallergyid2", allergies.getAllergenIDList());
        query.orderByAppend("fdb_drugallergymatch.hitid");

        DAMHits hits = new DAMHits();
        FDBRowSet rs = null;
        try
        {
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
            if (hit.inactive && !includeInactiveIngredients)
                continue;
            for (Iterator d = drugs.screenIterator(FDBScreeningType.DAM, hit.drugAllergyID1); d.hasNext();)
            {
                ScreenDrug drug = (ScreenDrug) d.next();
                for (int a = 0; a < allergies.count(); a++)
                {
                    ScreenAllergy allergy = allergies.item(a);
                    if (allergy.getClinicalAllergenID().contains(hit.drugAllergyID2)
                        && (!prospectiveOnly || drug.getProspective() || allergy.getProspective()))
                        results.add(getDAMScreenResult(hit, drug, allergy, a));
                }
            }
        }
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRDAM);
        return results;
    }

    private static DAMScreenResult getDAMScreenResult(DAMHit hit, ScreenDrug drug, ScreenAllergy allergy, int allergenIndex)
    {
        DAMScreenResult result = new DAMScreenResult();
        result.setDrugLink(drug);
        result.setMatchID(hit.hitID);
        result.setMatchType(hit.allergyType);
        result.setIntlMatchDescription(hit.intHitDescription);
        result.setMatchDescription(hit.intHitDescription.getItemByIndex(0));
        result.setInactiveHICLSeqNo(hit.inactiveHICLSeqNo);
        result.m_hitBasedOnInactiveIngredientInformation = hit.inactive;
        result.setAllergenIndex(allergenIndex);
        result.setAllergenInternalID(allergy.getInternalID());
        result.setAllergenCustomID(allergy.getCustomID());
        result.setAllergenDescription(allergy.getDescription());
        result.setReaction(allergy.getReaction());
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
        DDCMScreenResults results = new DDCMScreenResults();
        Set drugIDs = drugs.getDrugIDSet(false, FDBScreeningType.SIDEDDCM);
        for (int c = 0; c < conditions.count(); c++)
        {
            ScreenCondition condition = conditions.item(c);
            if (condition.getLoadStatus() != LoadStatus.LSLoaded)
                continue;
            SQLQuery query = getDDCMQuery(drugIDs, severityFilter);
            DDCMProcessingType processingType;
            CodeDescriptions conditionCodes = null;
            if (condition.getIDType().isExternal)
            {
                processingType = DDCMProcessingType.External;
                conditionCodes = CodeDescriptions.getInstance(m_connection);
                query.selectAppend("fdb_extvocab_relateddxid.navcode");
                query.fromAppend("fdb_extvocab_relateddxid");
                query.whereBind("fdb_extvocab_relateddxid.vocabtypecode", "=", condition.getIDType().vocabTypeCode);
                query.whereBind("fdb_extvocab_relateddxid.hexid", "=", StringUtil.getHexadecimal(condition.getID()));
                query.whereBind("fdb_extvocab_relateddxid.clinicalcode", "=", DRUGS_TO_AVOID);
                query.whereAppend("fdb_extvocab_relateddxid.relateddxid = fdb_ddcm.dxid");
            }
            else
            {
                processingType = DDCMProcessingType.Internal;
                query.selectAppend("fdb_dxid_relateddxid.navcode");
                query.fromAppend("fdb_dxid_relateddxid");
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

        ScreenDrugs proxies = drugs.proxiesOnly();
        for (int p = 0; p < proxies.count(); p++)
        {
            ScreenDrug proxy = proxies.item(p);
            ScreenProxies indications = new ScreenProxies((Set) proxy.m_astrIDsAll.get(FDBScreeningType.SIDEDDCM), m_connection);
            if (indications.count() == 0)
                continue;
            Set dxids = new HashSet();
            for (int i = 0; i < indications.count(); i++)
                dxids.add(indications.item(i).getMedicalCondition().getID());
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
        drugs.addClinicalMessages(results.getMessages(), FDBMessageSource.fdbMSRDDCM);
        return results;
    }

    /** The contraindications of the drugs, with their hit condition; the caller adds the condition side. */
    private SQLQuery getDDCMQuery(Set drugIDs, FDBDDCMSeverityFilter severityFilter) throws FDBSQLException
    {
        SQLQuery query = new SQLQuery();
        query.setDescription("Screening.DDCMScreen");
        query.setDistinct(true);
        query.selectAppend("fdb_ddcmdruglink.drugid");
        query.selectAppend("fdb_ddcm.*");
        query.selectAppend("fdb_ddcm.dxid", "hitcondid");
        query.buildIStringSelectClause("fdb_medcond.description", "hitconddesc", m_connection);
        query.fromAppend("fdb_ddcmdruglink");
        query.fromAppend("fdb_ddcm");
        query.fromAppend("fdb_medcond");
        query.whereBind("fdb_ddcmdruglink.drugid", drugIDs);
        query.whereAppend("fdb_ddcmdruglink.contraindid = fdb_ddcm.contraindid");
        query.whereAppend("fdb_medcond.dxid = fdb_ddcm.dxid");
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
        CompareResults results = new CompareResults(m_connection);
        ScreenDrugs candidates = new ScreenDrugs(compareDrugs);
        for (int i = 0; i < candidates.count(); i++)
        {
            ScreenDrug drug = candidates.item(i);
            drug.setProspective(true);
            CompareResult result = new CompareResult(drug, i);
            drug.setDrugLink(result);
            results.add(result);
        }
        results.filterDTScreen(candidates, new ScreenDrugs(currentDrugs), filter);
        results.filterDDIMScreen(candidates, currentDrugs, filter);
        results.filterDAMScreen(candidates, allergies, filter);
        results.filterDDCMScreen(candidates, conditions, filter);
        results.setUpScreenDrugMessages(currentDrugs);
        results.setUpCompareDrugMessages(candidates);
        return results;
    }
}
