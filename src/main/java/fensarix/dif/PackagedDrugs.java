/*
 * Holds a collection of PackagedDrug objects on top of LoadableSubsets, and reports the packaged
 * drug concept type for both type hooks. Loading by GCNSeqNo first requires a name-based concept
 * database, then builds its query through QueryFactory. filterByMedDID narrows the loaded list by
 * dispensable drug ID.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.Iterator;

/** Represents a collection of packaged drugs */
public final class PackagedDrugs extends LoadableSubsets {

	protected FDBConceptDrugType getFDBConceptDrugType()
	{
		return FDBConceptDrugType.fdbCDTPackagedDrug;
	}

    protected FDBConceptDrugType getExpectedConceptDrugType()
        throws FDBSQLException
    {
        return FDBConceptDrugType.fdbCDTPackagedDrug;
    }

    /**
     * Gives the base class an empty collection of this type on the same connection.
     */
    protected LoadableSubsets newInstance()
    {
        return new PackagedDrugs(getConnection());
    }
    
    /** Compatibility loader for hierarchy method */
    protected void loadFromGCNSeqNo(long GCNSeqNo, FilterDrugSubset subsetFilter)
            throws FDBSQLException, FDBNotAvailableException
    {
        // The external property filter is passed as null, so only the subset filter applies.
        loadFromGCNSeqNo(GCNSeqNo, subsetFilter, null);
    }
    
    protected void loadFromGCNSeqNo(long GCNSeqNo, FilterDrugSubset subsetFilter, FilterExternalProperty externalPropertyFilter)
            throws FDBSQLException, FDBNotAvailableException
    {
        // Fails with FDBNotAvailableException before any query is built or run.
        if (!GlobalObjectManager.isNameBasedConcept(getConnection())) throw new FDBNotAvailableException( ErrorMessages.nonNameBased);

        SQLQuery query = QueryFactory.getPackagedDrugsWithGCNSeqNo(getConnection(), GCNSeqNo, null);

        loadFromQuery(query, subsetFilter, false, externalPropertyFilter);
    }
    
	protected PackagedDrugs(FDBDataManager objCon)
	{
		super( objCon );
	}
    
    public PackagedDrugs ingredientFilter( FilterIngredients filter )
        throws FDBSQLException
    {
        return (PackagedDrugs)super.filterByIngredients(filter);
    }

	public PackagedDrug item(int intIndex)
	{
		return (PackagedDrug)super.get(intIndex);
	}

	protected void loadFromFields(FDBFields flds)
        throws FDBSQLException
	{
		PackagedDrug aDrug = new PackagedDrug(getConnection());
		aDrug.loadFromFields(flds);
		super.add(aDrug);
	}
    
    protected PackagedDrugs filterByMedDID(int medDID)
    {
        // A zero medDID or an empty list returns this same object, not a copy. Example: with
        // dispensable IDs 5, 7 and 5 loaded, medDID 5 gives a new collection holding the two
        // matching drugs.
        if ( medDID == 0 || count() == 0 ) return this;
        
        PackagedDrugs retval = new PackagedDrugs(getConnection());

        for(Iterator i = m_listItems.iterator();i.hasNext();)
        {
            PackagedDrug d = (PackagedDrug)i.next();

            // The matching drug objects are added as they are, so both collections hold the same
            // PackagedDrug instances.
            if ( d.getDispensableDrugID() == medDID ) retval.add( d );
        }

        return retval;
    }
}
