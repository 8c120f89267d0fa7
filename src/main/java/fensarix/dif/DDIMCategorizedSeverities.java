package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This object holds the multiple categorized severities instances
 * for a DDIM interaction pair; that is, a pair of drugs with a known interaction.
 */

public final class DDIMCategorizedSeverities {
    /**
     * Items keep insertion order, which is the row order of the loading query.
     */
    private final List m_list = new ArrayList();

    /**
     * Package-private. Instances come from loadFromDB or subsetByInteractionID.
     */
    DDIMCategorizedSeverities() { }

    /**
     * How many categorized severities are there in this object?
     *
     * @return the count
     */
    public int count() {
        return m_list.size();
    }

    /**
     * How many categorized severities are there in this object?
     *
     * @return the count
     */
    public int size() {
        return m_list.size();
    }

    /**
     * Gets the specified categorized severity from this object
     *
     * @param idx the 0-based index of the objct to get
     *
     * @return DDIMCategorizedSeverity
     */
    public DDIMCategorizedSeverity item(int idx) {
        // item rejects a bad index with IllegalArgumentException. get leaves the check to the
        // list, which throws IndexOutOfBoundsException.
        if (idx < 0 || idx >= size()) {
            throw new IllegalArgumentException(getClass().getName() + ".item(" + idx + ")");
        }
        return get(idx);
    }

    /**
     * Gets the specified categorized severity from this object
     *
     * @param idx the 0-based index of the objct to get
     *
     * @return DDIMCategorizedSeverity
     */
    public DDIMCategorizedSeverity get(int idx) {
        return ( DDIMCategorizedSeverity ) m_list.get(idx);
    }

    /**
     * Gets the specified categorized severity from this object based
     * on the category.
     *
     * @param category String the category to search for. Wildcards are not
     *                       supported.
     *
     * @return DDIMCategorizedSeverity the instance for the given category;
     *         null if not found
     */
    public DDIMCategorizedSeverity itemByCategory(String category) {
        // Null or empty is rejected. The first match in list order is returned, and matching is
        // exact and case-sensitive.
        if (category == null || "".equals(category)) {
            throw new IllegalArgumentException(getClass().getName() + ".itemByCategory(" +
                                               category + ")");
        }
        Iterator i = iterator();
        while (i.hasNext()) {
            DDIMCategorizedSeverity x = ( DDIMCategorizedSeverity ) i.next();
            if (x.getCategory().equals(category)) {
                return x;
            }
        }
        return null;
    }

    /**
     * Gets an Iterator that iterates over the categorized severities in this object
     *
     * @return Iterator a description of the Return Value
     */
    public Iterator iterator() {
        // The iterator is read-only; calling remove on it throws UnsupportedOperationException.
        return Collections.unmodifiableList( m_list ).iterator();
    }

    void add(DDIMCategorizedSeverity obj) {
        m_list.add(obj);
    }

    /**
     * Pair lookup. drugSet1 is bound only against rtgenid1 and drugSet2 only against rtgenid2, so
     * swapping the arguments changes the query.
     */
    static DDIMCategorizedSeverities loadFromDB(Set drugSet1, Set drugSet2,
                                                String categorizedSeverityCategory,
                                                FDBDataManager conn) throws
            FDBSQLException {
        DDIMCategorizedSeverities retval = new DDIMCategorizedSeverities();

        SQLQuery query = new SQLQuery();
        query.selectAppend("fdb_ddim_catseverities.*");
        query.fromAppend("fdb_ddimdruglink");
        query.fromAppend("fdb_ddim_catseverities");
        query.whereBind("fdb_ddimdruglink.rtgenid1", drugSet1);
        query.whereBind("fdb_ddimdruglink.rtgenid2", drugSet2);
        query.whereAppend("fdb_ddimdruglink.interactionid = fdb_ddim_catseverities.interactionid");
        // Interaction IDs above 16000 are excluded here. The single-drug overload has no such
        // bound.
        query.whereAppend("fdb_ddim_catseverities.interactionid <= 16000");
        // Rows come grouped by interaction, then by category, and the list keeps that order.
        query.orderByAppend("fdb_ddim_catseverities.interactionid, fdb_ddim_catseverities.category");

        FDBRowSet rs = null;
        try {
            rs = conn.executeQuery(query);
            while (rs.next()) {
                FDBFields flds = rs.getFields();
                // make collection contain only instances for given categorized severity category
                // (or, whole set if none was specified)
                if (!StringUtil.isEmpty(categorizedSeverityCategory) &&
                    !categorizedSeverityCategory.equals(flds.getString("category")))

                {
                    // The category filter runs in Java after fetching. An empty category keeps
                    // every row.
                    continue;
                }
                DDIMCategorizedSeverity sev = new DDIMCategorizedSeverity(flds);
                    retval.add(sev);
            }
        } finally {
            // The row set is closed even when reading a row throws.
            if (rs != null) {
                rs.close();
            }
        }

        return retval;
    }

    /**
     * The drug ID is resolved through fdb_drug_rtgenid and matched only as rtgenid1. Distinct
     * collapses repeated rows, and with no order by the list follows database order.
     */
    static DDIMCategorizedSeverities loadFromDB(String drugID,
                                                String categorizedSeverityCategory,
                                                FDBDataManager conn) throws
            FDBSQLException {
        DDIMCategorizedSeverities retval = new DDIMCategorizedSeverities();

        SQLQuery query = new SQLQuery();
        query.setDistinct(true);
        query.selectAppend("fdb_ddim_catseverities.*");
        query.fromAppend("fdb_drug_rtgenid");
        query.fromAppend("fdb_ddimdruglink");
        query.fromAppend("fdb_ddim_catseverities");
        query.whereBind("fdb_drug_rtgenid.drugid", "=", drugID);
        query.whereAppend("fdb_drug_rtgenid.rtgenid = fdb_ddimdruglink.rtgenid1");
        query.whereAppend("fdb_ddimdruglink.interactionid = fdb_ddim_catseverities.interactionid");

        FDBRowSet rs = null;

        try {
            rs = conn.executeQuery(query);
            while (rs.next()) {
                FDBFields flds = rs.getFields();
                // make collection contain only instances for given categorized severity category
                // (or, whole set if none was specified)
                if (!StringUtil.isEmpty(categorizedSeverityCategory) &&
                    !categorizedSeverityCategory.equals(flds.getString("category")))

                {
                    continue;
                }
                retval.add(new DDIMCategorizedSeverity(flds));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return retval;
    }

    /**
     * Constructs a new DDIMCategorizedSeverities object containing only the DDIMCategorizedSeverity
     * instances in the current object for the specified interaction ID
     *
     * @param interactionID the interaction ID of the DDIMCategorizedSeverity instances to return
     */
    DDIMCategorizedSeverities subsetByInteractionID(int interactionID) {
        // Matching instances are shared, not copied, and keep their original order.
        DDIMCategorizedSeverities retval = new DDIMCategorizedSeverities();
        Iterator i = m_list.iterator();
        while (i.hasNext()) {
            DDIMCategorizedSeverity c = ( DDIMCategorizedSeverity ) i.next();
            if (c.m_interactionID == interactionID) {
                retval.add(c);
            }
        }
        return retval;
    }
}
