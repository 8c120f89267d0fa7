/*
 * Loads every custom attribute value for one concept id and concept type. load runs the same join
 * as GeneralAttribute.load but without the name filter. loadFromFields builds a GeneralAttribute
 * for each row and records it twice: in the parent's ordered list and in a map keyed by attribute
 * name.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.HashMap;

public final class GeneralAttributes extends LoadableSingleRowCollection
{

    /**
     * Maps an attribute name to its attribute. The map is never cleared here, so a second load
     * adds to the entries left by the first.
     */
    private HashMap m_colAttributeByName = new HashMap();
    //*************************************************************
    protected GeneralAttributes(FDBDataManager objCon)
    {
        super(objCon);
    }
    //*************************************************************
    public GeneralAttribute item(int vintIndex)
    {
        return (GeneralAttribute)super.get(vintIndex);
    }
    //*************************************************************
    public GeneralAttribute itemByName(String AttributeName)
    {
        // Returns null when no loaded attribute has that name.
        return (GeneralAttribute)m_colAttributeByName.get(AttributeName);
    }
    //*************************************************************
    public boolean load(String vstrConceptID,
				                FDBConceptDrugType venuConceptType) throws FDBSQLException
    {
	    SQLQuery query;

	    query = new SQLQuery();
	    query.setDescription("GeneralAttributes.load");
	    query.selectAppend("fdb_custom_attributevalues.*");
	    query.selectAppend("fdb_custom_attributenames.description");
	    query.fromAppend("fdb_custom_attributevalues");
	    query.fromAppend("fdb_custom_attributenames");
	
	    query.whereBind("fdb_custom_attributevalues.conceptidstring", "=", vstrConceptID);
	    query.whereBind("fdb_custom_attributevalues.concepttype", "=", venuConceptType.toInt());
	    query.whereAppend("fdb_custom_attributevalues.attributeid = fdb_custom_attributenames.attributeid");
	    query.orderByAppend("fdb_custom_attributevalues.attributeid");
	
 	    return loadFromQuery(query);
    }
    //*********************************************************************
    protected void loadFromFields(FDBFields flds)
    {
      GeneralAttribute objGeneralAttribute = new GeneralAttribute(getConnection());

      objGeneralAttribute.loadFromFields(flds);
      super.add(objGeneralAttribute);
      // If two rows share a name, the later put replaces the earlier one in the map, while both
      // stay in the list.
      m_colAttributeByName.put(objGeneralAttribute.getAttributeName(),objGeneralAttribute);
    }
}
