/*
 * Keeps an ordered list of screened drugs, together with buckets that group them by
 * screening-prefixed ID, and stores each drug's list position in the drug itself. Drugs go in
 * through addItem or addBatchLoad, which file them under the key from getPrefixIDFromScreenDrug.
 * executeBatchLoad queries the drug validation table once for all keys and loads every drug in the
 * matching bucket from each row. Removal methods update the list, buckets and indexes together
 * unless indexes are locked, as in the proxy-only view, and ScreenIter walks the drugs that
 * identify a given screening type and ID.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;
import fensarix.database.FDBSQLQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Collection of ScreenDrug objects.
 */
public final class ScreenDrugs implements Cloneable {
    private final ArrayList m_listItems;
    private final FDBDataManager m_connection;
    /**
     * Groups drugs by the key from getPrefixIDFromScreenDrug; a drug whose routed generic ID
     * cannot be converted never enters it.
     */
    private ArrayListBuckets m_ScreenDrugBuckets;
    /**
     * When true, adding or removing drugs leaves each drug's stored index alone; proxiesOnly sets
     * it so the shared drugs keep their indexes from this list.
     */
    private boolean lockIndexes = false;

    public ScreenDrugs() {
        this(Info.getInstance().getDefaultDataManager());
    }

    public ScreenDrugs(FDBDataManager objCon) {
        m_listItems = new java.util.ArrayList();
        m_ScreenDrugBuckets = new ArrayListBuckets();
        // A null connection falls back to the default data manager.
        m_connection = objCon == null ? Info.getInstance().getDefaultDataManager() : objCon;
    }

    /**
     * The new collection holds the same drug objects as aObj, and lockIndexes starts false
     * whatever aObj had.
     */
    public ScreenDrugs(ScreenDrugs aObj) {
        if(aObj == null)
            throw new IllegalArgumentException("aObj==null");
        m_listItems = new java.util.ArrayList(aObj.m_listItems);
        m_ScreenDrugBuckets = new ArrayListBuckets(aObj.m_ScreenDrugBuckets);
        m_connection = aObj.m_connection;
    }

    public Object clone() throws CloneNotSupportedException {
        // Each drug is cloned and added through addItem, so the copy gets its own drugs, bucket
        // entries and fresh indexes.
        ScreenDrugs retval = new ScreenDrugs(this.m_connection);
        Iterator i = this.m_listItems.iterator();
        ScreenDrug d;
        while(i.hasNext()) {
            d = (ScreenDrug) i.next();
            retval.addItem((ScreenDrug) d.clone());
        }

        return retval;
    }

    Set getDrugIDSet(boolean prospectiveOnly, FDBScreeningType screenType) {
        return getDrugIDSet(prospectiveOnly, screenType, false);
    }

    Set getDrugIDSet(boolean prospectiveOnly, FDBScreeningType screenType, boolean PMIDOnly) {
        Set retval = new HashSet();

        Iterator i = m_listItems.iterator();
        while(i.hasNext()) {
            ScreenDrug d = (ScreenDrug) i.next();
            // A drug is skipped when only prospective drugs are wanted and it is not prospective,
            // when only PMID drugs are wanted and its concept type is not one, or when its
            // effective type is reference-only.
            if((prospectiveOnly && !d.getProspective()) ||
                    (PMIDOnly && !d.getConceptIDType().isPMIDDrug()) ||
                    d.getEffectiveIDType().equals(FDBDrugType.fdbDTReferenceOnly)) continue;

            // Adds the drug's ID set for this screening type; the HashSet merges IDs shared by
            // several drugs.
            retval.addAll((Set) d.m_astrIDsAll.get(screenType));
        }

        return retval;
    }

    public int count() {
        return m_listItems.size();
    }

    public int size() {
        return m_listItems.size();
    }

    public ScreenDrug item(int index) {
        return (ScreenDrug) m_listItems.get(index);
    }

    public ScreenDrug get(int index) {
        return item(index);
    }

    public Iterator iterator() {
        return m_listItems.iterator();
    }

    public ScreenDrug item(String drugID) {
        // A null or empty ID gives null, as does an ID that no drug has; otherwise the first match
        // is returned.
        if(StringUtil.isEmpty(drugID)) return null;

        ScreenDrug d;
        for(Iterator i = iterator(); i.hasNext();) {
            d = (ScreenDrug) i.next();
            if(d.getID().equals(drugID)) {
                return d;
            }
        }

        return null;
    }

    public ScreenDrug get(String drugID) {
        return item(drugID);
    }

    public void clear() {
        ScreenDrug d;
        for(Iterator i = iterator(); i.hasNext();) {
            d = (ScreenDrug) i.next();
            // Marks each drug as no longer in a list before the list is emptied.
            d.m_lngMyIndex = -1;
        }

        m_listItems.clear();
        m_ScreenDrugBuckets.clear();
    }

    public void addItem(ScreenDrug sd) {
        if(sd == null)
            throw new IllegalArgumentException("addItem(null)");

        m_listItems.add(sd);
        try {
            // When the routed generic ID cannot be converted, the drug is still listed but not
            // bucketed, so executeBatchLoad cannot reach it.
            m_ScreenDrugBuckets.put(getPrefixIDFromScreenDrug(sd), sd);
        } catch (RoutedGenericConvert.InvalidRtGenIDStringException ex) {;}

        if(lockIndexes) return;
        // The index is the drug's new last position, e.g. 2 for the third drug.
        sd.m_lngMyIndex = m_listItems.size() - 1;
    }

    void prependItem(ScreenDrug d) {
        if(d == null)
            throw new IllegalArgumentException("prependItem(null)");
        // Inserts at the front without touching buckets or stored indexes, so the indexes held by
        // later drugs lag their positions by one until resetIndexes runs.
        m_listItems.add(0, d);
    }

    public void removeItem(int index) {
        ScreenDrug sd = (ScreenDrug) m_listItems.get(index);
        removeItem(sd);
    }

    public void removeItem(ScreenDrug o) {
        // ArrayList.remove(Object) removes the first element equal to o; every drug's index is
        // then renumbered.
        m_listItems.remove(o);

        removeItemFromBucket(o);

        resetIndexes();
    }

    public void removeItem(String drugID) {
        // Repeats until get finds no match, so every drug with this ID is removed; a null or empty
        // ID removes nothing.
        while(true) {
            ScreenDrug d = get(drugID);
            if(d == null) return;
            removeItem(d);
        }
    }

    private void removeItemFromBucket(ScreenDrug sd) {
        String prefixID = null;
        try {
            prefixID = getPrefixIDFromScreenDrug(sd);
            m_ScreenDrugBuckets.removeItem(prefixID, sd);
        } catch (RoutedGenericConvert.InvalidRtGenIDStringException ex) {;}
    }

    private String getPrefixIDFromScreenDrug(ScreenDrug sd) throws RoutedGenericConvert.InvalidRtGenIDStringException {
        String id = sd.getEffectiveID();
        FDBDrugType idtype = sd.getIDType();

        // A routed generic ID is replaced by the string of the long that RoutedGenericConvert
        // returns for it, and that call throws for an unconvertible ID.
        if(idtype == FDBDrugType.fdbDTRtGen) {
            id = RoutedGenericConvert.convertRtGenIDStringToLong(id) + "";
        }

        // The key is the screening prefix of the concept drug type followed by the ID, trimmed at
        // both ends as a whole.
        return (idtype.toConceptDrugType().getScreeningPrefix() + id).trim();
    }

    public void removeProspective() {
        Iterator i = m_listItems.iterator();
        // Removing through the iterator keeps the walk in step with the list; indexes are
        // renumbered once after the loop.
        while(i.hasNext()) {
            ScreenDrug current = (ScreenDrug)i.next();
            if(current.getProspective()) {
                i.remove();
                removeItemFromBucket(current);
            }
        }

        resetIndexes();
    }

    boolean containsProxy(FDBScreeningType type, String ID) {
        // True as soon as any drug identified by this type and ID is prospective.
        Iterator i = screenIterator(type, ID);
        while(i.hasNext()) {
            ScreenDrug d = (ScreenDrug) i.next();
            if(d.getProspective()) return true;
        }

        return false;
    }

    //Return only those drugs that are proxies (no treated condition)
    ScreenDrugs proxiesOnly() {
        // The result shares the drug objects, and locking first keeps addItem from overwriting the
        // indexes they hold for this list.
        ScreenDrugs retval = new ScreenDrugs(m_connection);
        retval.lockIndexes();

        Iterator i = m_listItems.iterator();
        while(i.hasNext()) {
            ScreenDrug d = (ScreenDrug) i.next();
            if(StringUtil.isEmpty(d.getTreatedConditionID())) {
                retval.addItem(d);
            }
        }

        return retval;
    }

    void addClinicalMessages(Messages messages, FDBMessageSource source) {
        addClinicalMessages(messages, source, false);
    }

    void addClinicalMessages(Messages messages, FDBMessageSource source, boolean doInactive) {
        // The counter passed to each drug is its position in the list.
        int counter = 0;
        Iterator i = m_listItems.iterator();
        ScreenDrug sd;
        while(i.hasNext()) {
            sd = (ScreenDrug) i.next();
            sd.addClinicalMessages(messages, source, counter, doInactive);
            counter++;
        }
    }

    Iterator screenIterator(FDBScreeningType type, String ID) {
        Iterator retval = new ScreenIter(type, ID);
        return retval;
    }

    /**
     * Look-ahead iterator: m_next always holds the next matching drug, and null marks the end,
     * which works because addItem and prependItem reject null drugs.
     */
    class ScreenIter implements Iterator {
        private Iterator m_iter;
        private Object m_next;
        private final FDBScreeningType m_type;
        private final String m_ID;

        public ScreenIter(FDBScreeningType type, String ID) {
            // The ArrayList iterator is advanced lazily, so changing the list while a ScreenIter
            // is in use makes it throw ConcurrentModificationException.
            m_iter = ScreenDrugs.this.m_listItems.iterator();
            m_next = null;

            m_type = type;
            m_ID = ID;
            peek();
        }

        /**
         * Removal is not supported and does nothing.
         */
        public void remove() {
        }

        /**
         * Returns the drug found by the previous peek, then looks ahead for the following one;
         * past the end it returns null.
         */
        public Object next() {
            Object retval = m_next;
            peek();
            return retval;
        }

        public boolean hasNext() {
            return m_next != null;
        }

        private void peek() {
            while(m_iter.hasNext()) {
                ScreenDrug sd = (ScreenDrug) m_iter.next();
                if(sd.identifiesMe(m_type, m_ID)) {
                    m_next = sd;
                    return;
                }
            }

            m_next = null;
        }
    }

    void lockIndexes() {
        this.lockIndexes = true;
    }

    void unlockIndexes() {
        this.lockIndexes = false;
    }

    void resetIndexes() {
        // With indexes locked, the drugs keep the indexes they already had.
        if(lockIndexes) return;
        for(int i = 0; i < count(); i++) {
            item(i).m_lngMyIndex = i;
        }
    }

    // Methods to aid in batch loading
    public void addBatchLoad(String id,
                             FDBDrugType idtype,
                             ScreenDrug sd) {
        // Not-loaded and custom types are refused before the drug is changed.
        if(idtype == FDBDrugType.fdbDTNotLoaded)
            throw new IllegalArgumentException("Invalid IDType");
        if(idtype == FDBDrugType.fdbDTCustom)
            throw new IllegalArgumentException("Custom drug type is not valid for batch loading.");

        sd.setID(id);
        sd.setIDType(idtype);
        sd.setConceptIDType(idtype);
        // The effective ID is set to the given ID because getPrefixIDFromScreenDrug builds the
        // bucket key from it.
        sd.setEffectiveID(id, idtype); //Assume they're equal.
        // The current size is the position the drug takes once addItem appends it.
        sd.setIndex(m_listItems.size());

        addItem(sd);
    }

    /**
     * Returns the set of screening-prefixed IDs of all ScreenDrugs,
     * skipping those whose ID cannot be converted.
     */
    private Set getUniqueBatchIDs() {
        Set uniqueBatchIDs = new HashSet();
        ScreenDrug drug;
        String prefixStr;
        for (int i=0; i < m_listItems.size(); i++) {
            drug = (ScreenDrug)m_listItems.get(i);

            try {
                prefixStr = getPrefixIDFromScreenDrug(drug);
            } catch (RoutedGenericConvert.InvalidRtGenIDStringException ex) {
                continue;
            }

            // Collected in a set, so drugs sharing a key produce one bound value.
            uniqueBatchIDs.add(prefixStr);
        }

        return uniqueBatchIDs;
    }

    private FDBSQLQuery getScreenDrugsQuery() {
        FDBSQLQuery query = null;
        Set uniqueBatchIDs = getUniqueBatchIDs();
        // With no usable IDs, no query is built and null is returned, which executeBatchLoad
        // treats as nothing to load.
        if (uniqueBatchIDs.size() > 0) {
            query = new FDBSQLQuery();

            query.selectAppend("fdb_drugvalidation.*");
            query.fromAppend("fdb_drugvalidation");
            query.whereBind("drugid", uniqueBatchIDs);
            query.orderByAppend(" order by drugid");
        }

        return query;
    }

    /**
     * Executes batch loading on all ScreenDrugs that have been added to
     * the batch loading mechanism.  This operation executes the query once.
     *
     * @return An InvalidItems object will contain any items that were not
     *          loaded because they were not valid in the FensaRix
     *          database.
     */
    public InvalidItems executeBatchLoad() throws FDBSQLException {
        InvalidItems invaliditems = new InvalidItems();

        FDBSQLQuery query = getScreenDrugsQuery();
        FDBRowSet rs = null;
        FDBFields flds;
        String id;
        ArrayList screenDrugs;
        ScreenDrug sd;

        if (query != null) {
            try {
                rs = m_connection.executeQuery(query);
                while (rs.next()) {
                    flds = rs.getFields();
                    id = flds.getString("drugid");
                    // Every drug filed under this drugid is loaded from the same row.
                    screenDrugs = m_ScreenDrugBuckets.get(id);

                    for (int ct=0; ct < screenDrugs.size(); ct++) {
                        sd = (ScreenDrug)screenDrugs.get(ct);

                        // A drug without the clinical link flag is reported but is still loaded
                        // from the row.
                        if (!flds.getBoolean("clinicallinkind")) {
                            invaliditems.addItem(sd, "No clinical information available.");
                        }

                        try {
                            // Loads against the drug's concept ID type; an unknown type is
                            // reported instead of stopping the batch.
                            sd.loadFromFields(flds, true, sd.getConceptIDType());
                        } catch (FDBUnknownIDException e) {
                            invaliditems.addItem(sd, "Unknown ID Type.");
                        }
                    }
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
            }
        }
        // Drugs whose status is still not loaded after the row loop are reported with
        // NOT_LOADED_MSG.
        for (int i=0; i < count(); i++) {
            ScreenDrug item = item(i);
            if (item.getLoadStatus() == LoadStatus.LSNotLoaded) {
                invaliditems.addItem(item, InvalidItem.NOT_LOADED_MSG);
            }
        }
        return invaliditems;
    }

    public boolean contains(ScreenDrug drug)
    {
        // Uses equals, so an equal drug that is a different object also counts.
        return m_listItems.contains(drug);
    }
}
