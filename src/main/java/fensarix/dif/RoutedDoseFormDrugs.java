/*
 * Typed collection of routed dose-form drugs on one connection. Its reported concept type depends
 * on the connection: name-based concepts give fdbCDTRoutedDoseFormMedID and others give
 * fdbCDTRoutedDoseFormGeneric, while the expected type is always fdbCDTRoutedDoseFormMedID.
 * loadFromFields builds one RoutedDoseFormDrug per field set, and filterByRoutedDrugID narrows the
 * list by routed drug ID.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.Iterator;

public final class RoutedDoseFormDrugs extends LoadableSubsets
{
    protected RoutedDoseFormDrugs(FDBDataManager objCon)
    {
        super(objCon);		
    }
    
    protected LoadableSubsets newInstance()
    {
        return new RoutedDoseFormDrugs(getConnection());
    }
    
    public RoutedDoseFormDrug item(int index) 
    {
        return (RoutedDoseFormDrug) super.get(index);
    }
    
    protected FDBConceptDrugType getExpectedConceptDrugType() throws FDBSQLException
    {
        return FDBConceptDrugType.fdbCDTRoutedDoseFormMedID;
    }

    protected FDBConceptDrugType getFDBConceptDrugType() throws FDBSQLException
    {
        // The check runs again on every call rather than being cached.
        if(GlobalObjectManager.isNameBasedConcept(this.getConnection()))
            return FDBConceptDrugType.fdbCDTRoutedDoseFormMedID;
        else
            return FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric;
    }
    
    protected void loadFromFields(FDBFields flds) throws FDBSQLException
    {
        RoutedDoseFormDrug aDrug = new RoutedDoseFormDrug(getConnection());
        aDrug.loadFromFields(flds);
        super.add(aDrug);
    }

    protected RoutedDoseFormDrugs filterByRoutedDrugID(int RMID)
    {
        // A zero ID or an empty list returns this instance, not a copy. Otherwise a new collection
        // holds only the items whose routed drug ID equals RMID, so IDs 3, 4 and 3 filtered by 3
        // keep two.
        if ((RMID == 0) || (count() == 0)) 
            return this;
        else
        {
            RoutedDoseFormDrugs retval = new RoutedDoseFormDrugs(getConnection());
            for (Iterator i = m_listItems.iterator(); i.hasNext(); )
            {
                RoutedDoseFormDrug d = (RoutedDoseFormDrug) i.next();
                if (d.getRoutedDrugID() == RMID)
                    retval.add(d);
            }
            return retval;
        }
    }
    
    
}
