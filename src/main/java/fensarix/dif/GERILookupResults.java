/*
 * A collection of GERILookupResult objects. For each row the parent loader hands to
 * loadFromFields, a new result is built on the same connection, filled from that row and appended.
 * getPrecautionCode gives PrecautionLookupResults the code "geri" for this subclass.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class GERILookupResults extends PrecautionLookupResults
{

    //*************************************************************
    // Constructors
    //*************************************************************
    protected GERILookupResults(FDBDataManager objCon)
    {
        super(objCon);
    }

    //*************************************************************
    public GERILookupResult item(int vintIndex)
    {
        // The cast holds because loadFromFields is the only place here that adds elements, and it
        // adds only GERILookupResult objects.
        return (GERILookupResult) super.get(vintIndex);
    }

	//*********************************************************************
	protected String getPrecautionCode()
	{
		return "geri";
	}
    //*************************************************************
    protected void loadFromFields(FDBFields flds) throws FDBSQLException
    {
        GERILookupResult aResult;
        aResult = new GERILookupResult(getConnection());
        aResult.loadFromFields(flds);
        super.add(aResult);
    }
}
