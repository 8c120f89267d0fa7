/*
 * Typed collection of reference-only drug items. Both concept-type hooks report
 * fdbCDTReferenceOnlyDrug, each field set given to loadFromFields becomes one ReferenceOnlyItem
 * added through addItem, and item casts stored entries back to that type.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class ReferenceOnlyItems extends LoadableSubsets 
{
    protected ReferenceOnlyItems(FDBDataManager objCon)
    {
        super(objCon);
    }
    
    protected FDBConceptDrugType getFDBConceptDrugType() 
    {
        return FDBConceptDrugType.fdbCDTReferenceOnlyDrug;
    }
    
    protected FDBConceptDrugType getExpectedConceptDrugType() throws FDBSQLException
    {
        return FDBConceptDrugType.fdbCDTReferenceOnlyDrug;
    }

    protected void addItem(ReferenceOnlyItem drug)
    {
        super.add(drug);
    }
    
    public ReferenceOnlyItem item(int index) 
    {
        return (ReferenceOnlyItem) super.get(index);
    }
    
    protected LoadableSubsets newInstance()
    {
        return new ReferenceOnlyItems(getConnection());
    }
    
    protected void loadFromFields(FDBFields flds) throws FDBSQLException
    {
        // The new item gets this collection's connection rather than a connection of its own.
        ReferenceOnlyItem aDrug = new ReferenceOnlyItem(getConnection());
        aDrug.loadFromFields(flds);
        addItem(aDrug);
    }
}
