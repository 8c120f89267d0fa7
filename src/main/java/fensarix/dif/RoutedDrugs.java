/*
 * Typed collection of routed drugs. The reported concept type is fdbCDTRoutedMedID for name-based
 * connections and fdbCDTRoutedGeneric otherwise, while the expected type is always
 * fdbCDTRoutedMedID. Each field set given to loadFromFields becomes one RoutedDrug.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.Iterator;

public final class RoutedDrugs extends LoadableSubsets 
{
    protected RoutedDrugs(FDBDataManager objCon)
    {
        super(objCon);		
    }

    public RoutedDrug item(int index) 
    {
        return (RoutedDrug) super.get(index);
    }

    protected FDBConceptDrugType getExpectedConceptDrugType() throws FDBSQLException
    {
        return FDBConceptDrugType.fdbCDTRoutedMedID;
    }
    
    protected LoadableSubsets newInstance()
    {
        return new RoutedDrugs(getConnection());
    }

    protected FDBConceptDrugType getFDBConceptDrugType() throws FDBSQLException
    {
        if(GlobalObjectManager.isNameBasedConcept(this.getConnection()))
            return FDBConceptDrugType.fdbCDTRoutedMedID;
        else
            return FDBConceptDrugType.fdbCDTRoutedGeneric;
    }

    protected void loadFromFields(FDBFields flds) throws FDBSQLException
    {
        RoutedDrug aDrug = new RoutedDrug(getConnection());
        aDrug.loadFromFields(flds);
        super.add(aDrug);
    }

    protected RoutedDrugs filterByMNID(int MNID)
    {
        // Items are compared by their drug name ID. Zero or an empty list returns this instance;
        // otherwise a new collection is built, so name IDs 2, 5 and 2 filtered by 2 keep two.
        if ((MNID == 0) || (count() == 0)) 
            return this;
        else
        {
            RoutedDrugs retval = new RoutedDrugs(getConnection());
            for (Iterator i = m_listItems.iterator(); i.hasNext(); )
            {
                RoutedDrug d = (RoutedDrug) i.next();
                if (d.getDrugNameID() == MNID)
                    retval.add(d);
            }
            return retval;
        }
    }
}
