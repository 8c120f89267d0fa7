package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 *  The class represents the FDBDrugFoodInteractionResults
 * collection. This collection is a collection of results
 * with the same or greater significance level than the
 * specified filter.
 *
 */
public final class DFIMLookupResults extends LoadableSingleRowCollection
{
    protected DFIMLookupResults (FDBDataManager objCon )
    {
        super(objCon);
    }
    
    /**
     * This collection holds category IStrings keyed by interaction id text. It exists only to look
     * up categories for results already loaded.
     */
    class prtUserCategories extends LoadableSingleRowCollection
    {
        public prtUserCategories (FDBDataManager objCon )
        {
            super(objCon);
        }


        protected void loadFromFields (FDBFields flds) throws FDBSQLException
        {
            // The id is read as text so it matches the Long.toString(getInteractionID()) lookup
            // below. Example: id 1234 gives key "1234".
            String id = flds.getString("interactionid");
            IString icat = IString.getIStringFromFields (flds, "uicategory");

            super.addNamed( id, icat );
        }
          
    }

    /**
     * returns the Instance of the DFIMLookupResult contained in the specified
     * position of this collection.
     *
     * @param index  the offset of the Instance to be retrieved
     * @return the specified DFIMLookupResult Instance
     */
    public DFIMLookupResult item (int index)
    {
        return (DFIMLookupResult)super.get(index);
    }

    // Add item to collection
    protected void addItem (DFIMLookupResult aResult)
    {
        super.add(aResult);
    }

    protected String filterClause (FDBDFIMSignificanceFilter aFilter)
    {
        // Each filter includes every code from '1' up to its level. Example: fdbDFIMSFSignificant
        // admits '1', '2' and '3'. Any other filter, including null, yields "".
        if (aFilter == FDBDFIMSignificanceFilter.fdbDFIMSFMost)
        {
            return ("fdb_dfiminteraction.significancelevelcode IN ('1') ");
        }
        else if (aFilter == FDBDFIMSignificanceFilter.fdbDFIMSFMore)
        {
            return ("fdb_dfiminteraction.significancelevelcode IN ('1', '2') ");
        }
        else if (aFilter == FDBDFIMSignificanceFilter.fdbDFIMSFSignificant)
        {
            return ("fdb_dfiminteraction.significancelevelcode IN ('1','2','3') ");
        }
        else if (aFilter == FDBDFIMSignificanceFilter.fdbDFIMSFLess)
        {
            return ("fdb_dfiminteraction.significancelevelcode IN ('1','2','3','4') ");
        }
        else if (aFilter == FDBDFIMSignificanceFilter.fdbDFIMSFMinor)
        {
            return ("fdb_dfiminteraction.significancelevelcode IN ('1','2','3','4','5') ");
        }

        return "";
    }

    /**
     * Loads the results for an interaction. The results in the collection are
     * based on the significance filter passed.
     *
     * @param aFilter         only load with at least this severe of an interaction
     * @param drugID          the drugID to screen against
     * @param loadUserCategories if we should look for custom user categories
     * @throws FDBSQLException if this class cannot load correctly
     */
    protected void loadByDrugID (FDBDFIMSignificanceFilter aFilter,  String drugID,
                           boolean loadUserCategories) 
        throws FDBSQLException
    {
        SQLQuery query = new SQLQuery ();

        query.setDescription("DFIMLookupResults.loadByDrugID");
        // DISTINCT keeps an interaction reached through several link rows from loading more than
        // once.
        query.setDistinct(true);

        query.selectAppend("fdb_dfiminteraction.*");

        query.fromAppend("fdb_drug_rtgenid");
        query.fromAppend("fdb_dfimdruglink");
        query.fromAppend("fdb_dfiminteraction");

        query.whereBind("fdb_drug_rtgenid.drugid", "=", drugID ); 

        query.whereAppend("fdb_drug_rtgenid.rtgenid = fdb_dfimdruglink.rtgenid");
        query.whereAppend("fdb_dfimdruglink.interactionid = fdb_dfiminteraction.interactionid");

        query.whereAppend( this.filterClause( aFilter) );

        loadFromQuery (query);

        // Categories must load after the results, because they are attached to the items already
        // in this collection.
        if (loadUserCategories)
            loadUserCategories( drugID );
    }
    
    void loadUserCategories ( String drugID )
        throws FDBSQLException
    {
        SQLQuery query = new SQLQuery ();

        String UIcategoryTable="fdb_custom_interactcategory";

        if(GlobalObjectManager.use30CustomDDIMInteraction(getConnection()) )
            UIcategoryTable = "fdb_user_interaction_category";

        query.setDescription("DFIMLookupResults.loadUserCategories");
        query.setDistinct(true);

        query.selectAppend(UIcategoryTable + ".*");

        query.fromAppend("fdb_drug_rtgenid");
        query.fromAppend("fdb_dfimdruglink");
        query.fromAppend(UIcategoryTable);

        query.whereBind("fdb_drug_rtgenid.drugid", "=", drugID ); 

        query.whereAppend("fdb_drug_rtgenid.rtgenid = fdb_dfimdruglink.rtgenid");
        query.whereAppend("fdb_dfimdruglink.interactionid = "+UIcategoryTable+".interactionid");
        // Only category rows with interactiontypecode "F" are read.
        query.whereBind(UIcategoryTable + ".interactiontypecode","=","F");

        prtUserCategories uc = new prtUserCategories ( this.getConnection() );
        uc.loadFromQuery( query );

        // Results with no matching category row keep the "" and empty IString set by clear.
        for (int i=0;i<this.count();i++)
        {
            DFIMLookupResult currentResult = (DFIMLookupResult)this.item(i);

            // the interaction ID was set as our name
            IString icategory = (IString)uc.getNamed( Long.toString(currentResult.getInteractionID()) );
            if (icategory != null)
            {
                currentResult.setIntlUserCategory( icategory );
                // The plain category text is item 1 of the IString.
                currentResult.setUserCategory( icategory.getItem(1L) );
            }
        }
        
    }

    protected void loadFromFields (FDBFields flds) throws FDBSQLException
    {
        // Each row becomes a new result appended in query order. No duplicate check happens here
        // beyond the query's DISTINCT.
        DFIMLookupResult aResult = new DFIMLookupResult(getConnection());
        aResult.loadFromFields(flds);
        this.addItem(aResult);
    }
}
