package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

/**
 * One row of fdb_subset_drugvalues, keyed by site, subset and drug concept ID, plus the custom
 * values that belong to that drug.
 */
public final class SubsetItem extends Loadable implements Cloneable {

    /**
     * This field contains the drug ID associated with this item.
     */
    private String   m_strDrugID;

    /**
     * This field contains the subset ID associated with this item.
     */
    private String   m_strSetID;

    /**
     * This field contains the site ID value associated with this item.
     */
    private String   m_strSiteID;

    /**
     * This field contains the custom attributes associated with this item.
     */
    private SubsetItemValues m_values;

    /**
     * Clears all properties in this object.
     */
    protected void clear()
    {
        m_strDrugID = "";
        m_strSetID = "";
        m_strSiteID = "";
        // The values start empty, with an id of "", until loadFromRS replaces them.
        m_values = new SubsetItemValues(getConnection(), "");
    }

    /**
     * Constructor.
     */
    protected SubsetItem(FDBDataManager objCon)
    {
        super(objCon);
        clear();
    }

    /**
     * Makes a copy of this object.
     */
    public final Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Returns the subset ID.
     */
    public String getSetID()
    {
        return m_strSetID;
    }

    /**
     * Returns the site ID.
     */
    public String getSiteID()
    {
        return m_strSiteID;
    }

    /**
     * Returns the custom attributes for this object, if any.
     */
    public SubsetItemValues getValues()
    {
        return m_values;
    }

    /**
     * This method loads all subset values for the given list
     * of parameters.
     *
     * This object is cleared, then loaded by a SQL Query.
     * Returns false if nothing was loaded.
     *
     * @param  siteID    the siteID
     * @param  setID     the subset ID
     */
    protected boolean load(String siteID, 
                           String setID, 
                           FDBConceptDrugType drugType, 
                           String drugID, 
                           boolean raiseErrors
                          ) throws FDBSQLException
    {
        m_strDrugID = drugID;
        // Site and set IDs are checked before any query is built. A null ID throws
        // NullPointerException here.
        if(siteID.equals(""))
          throw new IllegalArgumentException("Invalid Site ID.");
        if(setID.equals(""))
          throw new IllegalArgumentException("Invalid Set ID.");
        clear();
        SQLQuery       query;
        query = new SQLQuery();
        query.selectAppend("SELECT fdb_subset_drugvalues.*");
        query.fromAppend(" FROM fdb_subset_drugvalues");
        // Each string key goes through sqlFilter, which quotes it and doubles any single quote it
        // contains.
        query.whereAppend("fdb_subset_drugvalues.siteid = " + StringUtil.sqlFilter(siteID));
        query.whereAppend("fdb_subset_drugvalues.concepttype = " + drugType.toInt());
        query.whereAppend("fdb_subset_drugvalues.conceptidstring = " + StringUtil.sqlFilter(drugID));
        if(!setID.equals(""))
          query.whereAppend("fdb_subset_drugvalues.subsetid = " + StringUtil.sqlFilter(setID));
        // This ordering keeps all rows for one drug together, in sequence number order, so the
        // values collection receives them in that order.
        query.orderByAppend("order by fdb_subset_drugvalues.siteid, fdb_subset_drugvalues.subsetid, " +
                            "fdb_subset_drugvalues.concepttype, fdb_subset_drugvalues.conceptidstring, " + 
                            "fdb_subset_drugvalues.sequencenumber"
                          );
        return(loadFromQuery(query));
    }


    /**
     * Loads the values contained in the result set fields in rset.
     * This method is called by the parent when the collection is initialized.
     */
    protected void loadFromRS(FDBRowSet rset) throws FDBSQLException {
        SubsetItemValues siv;

        // The drug ID must be read from the current row first, because the values collection keeps
        // only rows whose conceptidstring equals that ID.
        loadFromFields(rset.getFields());
        siv = new SubsetItemValues(getConnection(), m_strDrugID);
        siv.loadFromRS(rset);
        m_values = siv;
    }

    /**
     * Loads the values contained in the result set fields in flds.
     * This method is called by the parent when the collection is initialized.
     */
    protected void loadFromFields(FDBFields flds) {
        m_strDrugID = flds.getString("conceptidstring");
        m_strSetID = flds.getString("subsetid");
        m_strSiteID = flds.getString("siteid");
    }



}
