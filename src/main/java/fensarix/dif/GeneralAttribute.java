/*
 * Holds one custom attribute value for a concept: its attribute id, attribute name and value. load
 * builds a query joining attribute values to attribute names, with bound parameters for the
 * concept id, concept type and attribute name, ordered by attribute id, and passes it to
 * loadFromQuery. loadFromFields then reads the id, name and value from the row. GeneralAttributes
 * also creates instances and calls loadFromFields on them directly.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class GeneralAttribute extends LoadableSingleRow
{
    private String m_strAttributeID;
    private String m_strAttributeName;
    private String m_strValue;
    //**************************************************************
    protected void clear()
    {
        m_strAttributeName = "";
        m_strAttributeID = "";
        m_strValue = "";
    }
    //*********************************************************************
    public GeneralAttribute(FDBDataManager objCon)
    {
        super(objCon);
        clear();
    }
    //**************************************************************
    public GeneralAttribute()
    {
        // Builds an attribute with no connection and empty fields.
        clear();
    }
    //**************************************************************
    public String getAttributeID()
    {
        return m_strAttributeID;
    }
    //**************************************************************
    public String getAttributeName()
    {
        return m_strAttributeName;
    }
    //**************************************************************
    public String getValue()
    {
        return m_strValue;
    }
    //**************************************************************
    public boolean load(String vstrAttributeName, String vstrConceptID,
                        FDBConceptDrugType venuConceptType) throws FDBSQLException
    {
    	SQLQuery query;

        //throw an exception if no attribute name was supplied
        if (vstrAttributeName.length() == 0)
        {
            // An empty name throws IllegalArgumentException before any query is built. A null name
            // throws NullPointerException from length().
            throw new IllegalArgumentException(ErrorMessages.invalidAttrName);
        }
        
        query = new SQLQuery();
        query.setDescription("GeneralAttribute.load");
        query.selectAppend("fdb_custom_attributevalues.*");
        query.selectAppend("fdb_custom_attributenames.description");
        query.fromAppend("fdb_custom_attributevalues");
        query.fromAppend("fdb_custom_attributenames");
		
        // The concept id, concept type and attribute name are bound as parameters, not pasted into
        // the SQL text.
        query.whereBind("fdb_custom_attributevalues.conceptidstring", "=", vstrConceptID);
        query.whereBind("fdb_custom_attributevalues.concepttype", "=", venuConceptType.toInt());
		query.whereBind("fdb_custom_attributenames.description", "=", vstrAttributeName);
        // The join condition is appended as literal text because it compares two columns rather
        // than a column with a value.
        query.whereAppend("fdb_custom_attributevalues.attributeid = fdb_custom_attributenames.attributeid");
		query.orderByAppend("fdb_custom_attributevalues.attributeid");

        return loadFromQuery(query);    	

    }
        //**************************************************************
    protected void loadFromFields(FDBFields flds)
    {
      // The name comes from the names table's description column, which the query adds to the
      // value columns.
      m_strAttributeID = flds.getString("attributeid");
      m_strAttributeName = flds.getString("description");
      m_strValue = flds.getString("attributevalue");
    }
}
