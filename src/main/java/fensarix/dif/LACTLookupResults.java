package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Collection of lactation lookup results. Only constructable within this package.
 */
public final class LACTLookupResults extends PrecautionLookupResults
{
    /**
     * Implementation of the abstract method in PrecautionLookupResults
     *
     * @return "lact"
     * @see     PrecautionLookupResults#getPrecautionCode
     */
    protected String getPrecautionCode()
    {
        // Handed to PrecautionLookupResults as this collection's precaution code. Every LACT
        // collection returns the same fixed string.
        return "lact";
    }

    /**
     * Constructor
     *
     * @param objCon an already connected Database object
     */
    protected LACTLookupResults(FDBDataManager objCon)
    {
        super(objCon);
    }

    /**
     * Returns the i'th element in the collection
     *
     * @param index index in the collection
     * @return i'th element in the collection
     */
    public LACTLookupResult item(int index)
    {
        return (LACTLookupResult) super.get(index);
    }

    /**
     * Sets class data from the query results
     *
     * @param flds fields of the current row
     */
    protected void loadFromFields(FDBFields flds) throws FDBSQLException
    {
       // Each row becomes a new LACTLookupResult that shares this collection's connection, added
       // in row order.
       LACTLookupResult aResult = new LACTLookupResult(getConnection()); // call LACTResult method to load its data

        aResult.loadFromFields(flds);

        super.add(aResult); // add aResult to our collection
    }
}
