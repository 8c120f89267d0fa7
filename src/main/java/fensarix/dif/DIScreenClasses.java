/*
 * Builds DIScreenClass groups from a query result and then attaches the matching screened drugs to
 * each group. loadFromQuery must run first: it reads rows in order, opens a new group whenever the
 * base ingredient ID changes and a new ingredient whenever the salt ID changes within that group,
 * and records each row's drug ID. addScreenDrugs then looks up every recorded drug ID in the given
 * ScreenDrugs for the DI screening type.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;
import java.util.Iterator;

class DIScreenClasses {
    protected DIScreenClasses(FDBDataManager conn) {
        m_connection = conn;
        items = new ArrayList();
    }
    public int count() { return items.size(); }
    public DIScreenClass item(int index) {
        return (DIScreenClass)items.get(index);
    }
    protected void addItem(DIScreenClass aItem) {
        items.add(aItem);
    }
    /**
     * Loads the objects from the given SQLQuery object. Exceptions are passed on to the caller.
     */
    protected void loadFromQuery(SQLQuery query) throws FDBSQLException {
        long baseIngredientID = 0, saltID = 0, baseIngredientIDLast = 0, saltIDLast = 0;
        String drugID = "";
        FDBFields flds = null;
        FDBRowSet rs = null;

        try {
            rs = m_connection.executeQuery(query);
            DIScreenClass newClassItem = null;
            while (rs.next()) {
                flds = rs.getFields();
                baseIngredientID = flds.getLong("baseid");
                drugID = flds.getString("drugid");
                saltID = flds.getLong("saltid");

                // Grouping depends on row order: equal base IDs, and within them equal salt IDs,
                // must be adjacent, because only a change from the previous row opens a new entry.
                if (baseIngredientID != baseIngredientIDLast) {
                    newClassItem = new DIScreenClass();
                    newClassItem.ingredientID = baseIngredientID;
                    newClassItem.m_description = flds.getString("basedesc1");
                    newClassItem.m_IntlDescription = IString.getIStringFromFields(flds, "basedesc");
                    addItem(newClassItem);
                    baseIngredientIDLast = baseIngredientID;
                    // Resetting the salt tracker means the first salt of a new base is always
                    // added, even when it equals the previous group's last salt ID.
                    saltIDLast = 0;
                }
                // Rows (base 5, salt 7), (5, 7), (5, 8), (6, 8) give group 5 with salts 7 and 8,
                // and group 6 with salt 8.
                if (saltID != saltIDLast) {
                    DIScreenIngredient ing = new DIScreenIngredient();
                    ing.id = saltID;
                    ing.description = flds.getString("saltdesc1");
                    ing.intlDescription = IString.getIStringFromFields(flds, "saltdesc");
                    newClassItem.addIngredient(ing);
                    saltIDLast = saltID;
                }
                // Every row adds its drug ID, so an ID can appear more than once; addDrug later
                // drops repeated drugs.
                newClassItem.m_drugIDs.add(drugID);
            }
        } finally {
            // The row set is closed even when reading a field throws, and the exception still
            // reaches the caller.
            if (rs != null) rs.close();
        }
    }

    protected void addScreenDrugs(ScreenDrugs drugs) {
	    // iterate through the drug lists loaded from query and create
	    // DILED drug keys to find necessary ScreenDrugs
	    for (int classIt = 0; classIt < items.size(); classIt++) {
	    	DIScreenClass screenClass = (DIScreenClass)items.get(classIt);
		    for (int drugIt = 0; drugIt < screenClass.m_drugIDs.size(); drugIt++) {
                String drugID = (String)screenClass.m_drugIDs.get(drugIt);
                // One drug ID can match several screen drugs, and each becomes its own
                // DIScreenDrug.
                Iterator i = drugs.screenIterator(FDBScreeningType.DI, drugID);
                while(i.hasNext()) {
                    ScreenDrug drug = (ScreenDrug)i.next();
                    DIScreenDrug newDrug = new DIScreenDrug();
                    newDrug.drugLink = drug;
                    newDrug.prospective = drug.getProspective();
                    screenClass.addDrug(newDrug);
                }
		    }
	    }
    }

    ArrayList items;
    FDBDataManager m_connection;
}
