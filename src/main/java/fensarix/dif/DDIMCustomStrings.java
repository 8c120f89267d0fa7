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
 * This is a container class, the main purpose for which is to load itself up with DDIMCustomString
 * objects when lookup results are returned by the InteractionManager. Instead of 
 * creating one of these directly, a DDIMCustomStrings object will be returned as a
 * property of a DDIMLookupResult object. Each DDIMLookupResult object has a property to
 * return a DDIMCustomStrings object.
 * 
 */
public final class DDIMCustomStrings
{
    /**
     * Holds DDIMCustomString objects in load order. Only the package-level add appends, and
     * callers read it through iterator and the index getters.
     */
    private final List m_list = new ArrayList();

    DDIMCustomStrings()
    {
    }
    
    /**
     * The number of objects in this class.
     */
    public int count()
    {
        return m_list.size();
    }

    /**
     * The number of objects in this class.
     */
    public int size()
    {
        return m_list.size();
    }

    /**
     * Return a DDIMCustomString object, given its index in this list.
     */
    public DDIMCustomString item(int idx)
    {
        // An index outside 0..size()-1 fails here with IllegalArgumentException naming that index.
        // get lets ArrayList throw IndexOutOfBoundsException instead.
        if (idx < 0 || idx >= size())
            throw new IllegalArgumentException(
                (new StringBuffer())
                    .append(getClass().getName())
                    .append(".item(")
                    .append(idx)
                    .append(")")
                    .toString());
        else
            return (DDIMCustomString)get(idx);
    }

    /**
     * Return a DDIMCustomString object, given its index in this list.
     */
    public DDIMCustomString get(int idx)
    {
        return (DDIMCustomString)m_list.get(idx);
    }

    /**
     * Find a DDIMCustomString object given a category, or return null if
     * no match is found for the specified category.
     */
    public DDIMCustomString itemByCategory(String category)
    {
        // A null or empty category is rejected rather than matched, because getCategory reports a
        // null category as "".
        if (category == null || "".equals(category))
            throw new IllegalArgumentException(
                (new StringBuffer())
                    .append(getClass().getName())
                    .append(".itemByCategory(")
                    .append(category)
                    .append(")")
                    .toString());

        // Returns the first match in list order, so later entries with the same category cannot be
        // reached through this method.
        for (Iterator i=this.iterator(); i.hasNext();)
        {
            DDIMCustomString x=(DDIMCustomString)i.next();
            if (x.getCategory().equals(category))
                return x;
        }
        return null;
    }
    
    /**
     * Get an unmodifiable iterator for this list.
     */
    public Iterator iterator()
    {
        // The wrapper makes Iterator.remove throw UnsupportedOperationException, so callers cannot
        // change the list.
        return  Collections.unmodifiableList(m_list).iterator();
    }
    
    void add(DDIMCustomString obj)
    {
        m_list.add(obj);
    }
    
    /**
     * Loads custom strings for interaction links that match drugSet1 on rtgenid1 and drugSet2 on
     * rtgenid2, joined to the custom string rows by interaction ID.
     */
    static DDIMCustomStrings loadFromDB(
        Set drugSet1, 
        Set drugSet2,
        String customStringCategory,
        FDBDataManager conn)
    throws FDBSQLException
    {
        final DDIMCustomStrings retval = new DDIMCustomStrings();
        
        final SQLQuery queryCustom = new SQLQuery();
        queryCustom.setDescription("DDIMCustomStrings.loadFromDB");
        queryCustom.selectAppend("fdb_custom_ddimstrings.*");
        queryCustom.fromAppend("fdb_ddimdruglink");
        queryCustom.fromAppend("fdb_custom_ddimstrings");
        queryCustom.whereBind("fdb_ddimdruglink.rtgenid1", drugSet1);
        queryCustom.whereBind("fdb_ddimdruglink.rtgenid2", drugSet2);
        queryCustom.whereAppend("fdb_ddimdruglink.interactionid = fdb_custom_ddimstrings.interactionid");
        // Only interaction IDs up to 16000 are returned by this loader.
        queryCustom.whereAppend("fdb_custom_ddimstrings.interactionid <= 16000");
        // The category filter goes into the SQL only when a category is given. An empty category
        // returns every category.
        if (!StringUtil.isEmpty(customStringCategory))
            queryCustom.whereBind("fdb_custom_ddimstrings.category", "=", customStringCategory);
        queryCustom.orderByAppend("fdb_custom_ddimstrings.interactionid, fdb_custom_ddimstrings.category");

        FDBRowSet rs = null;
        try
        {
            rs = conn.executeQuery(queryCustom);
            while (rs.next())
            {
                FDBFields flds = rs.getFields();
                DDIMCustomString sev = new DDIMCustomString(
                    flds.getString("category"),
                    flds.getString("customstring"),
                    flds.getInt("interactionid")
                );
                retval.add(sev);
            }
        }
        finally
        {
            // The row set is closed even when the query or a row read throws. The exception still
            // propagates, and no partial list is returned.
            if (rs != null)
                rs.close();
        }
        return retval;
    }

    /**
     * Single-drug variant: joins the drug's rtgenids to every link where it is the first drug,
     * with no interaction ID limit. DISTINCT folds duplicate rows when several rtgenids reach the
     * same interaction.
     */
    static DDIMCustomStrings loadFromDB(
        String drugID,
        String customStringCategory,
        FDBDataManager conn)
    throws FDBSQLException
    {
        final DDIMCustomStrings retval=new DDIMCustomStrings();

        final SQLQuery query=new SQLQuery();
        query.setDescription("DDIMCustomStrings.loadFromDB");
        query.setDistinct(true);
        query.selectAppend("fdb_custom_ddimstrings.*");
        query.fromAppend("fdb_drug_rtgenid");
        query.fromAppend("fdb_ddimdruglink");
        query.fromAppend("fdb_custom_ddimstrings");
        query.whereBind("fdb_drug_rtgenid.drugid", "=", drugID);
        query.whereAppend("fdb_drug_rtgenid.rtgenid = fdb_ddimdruglink.rtgenid1");
        query.whereAppend("fdb_ddimdruglink.interactionid = fdb_custom_ddimstrings.interactionid");
        query.orderByAppend("order by fdb_custom_ddimstrings.interactionid, fdb_custom_ddimstrings.category");

        FDBRowSet rs = null;
        try
        {
            rs = conn.executeQuery(query);
            while (rs.next())
            {
            	final FDBFields flds = rs.getFields();
            	// Category filter is applied in memory rather than in the query
            	if (StringUtil.isEmpty(customStringCategory)
            		|| customStringCategory.equals(flds.getString("category")))
            	{
            		retval.add(new DDIMCustomString(flds));
            	}
            }
        }
        finally
        {
            if (rs != null)
                rs.close();
        }
        return retval;
    }

    /**
     * Get a subset of this DDIMCustomStrings object. The returned object will contain only
     * custom strings with the specified InteractionID.
     * @param interactionID The interaction ID
     * @return A subset of this DDIMCustomStrings object containing only custom strings with the specified interaction ID
     */
    DDIMCustomStrings subsetByInteractionID(int interactionID)
    {
        // The subset shares the same DDIMCustomString instances and keeps their order. An ID with
        // no strings gives an empty object.
        final DDIMCustomStrings retval=new DDIMCustomStrings();
        for (final Iterator i=m_list.iterator(); i.hasNext();)
        {
            DDIMCustomString c=(DDIMCustomString)i.next();
            if (c.m_interactionID == interactionID)
                retval.add(c);
        }
        return retval;
    }
}
