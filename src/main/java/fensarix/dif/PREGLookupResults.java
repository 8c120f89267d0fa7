package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/** Represents a pregnancy precaution resultset resulting from a pregnancy
 *  precaution lookup. The elements of this resultset are represented by 
 *  {@link PREGLookupResult} objects.
 *  @see fensarix.dif.PREGLookupResult */ 
public final class PREGLookupResults extends PrecautionLookupResults 
{
    
    protected PREGLookupResults(FDBDataManager objCon)
	{
		super( objCon );
	}
        
	protected String getPrecautionCode()
	{
		// This is the precaution code the base class receives for this subtype.
		return "preg";
	}
    
    //Obtains a PREGLookupResult object at a specific index
    public PREGLookupResult item(int intIndex)
    {
        return (PREGLookupResult)super.get(intIndex);
    }
    
    protected void loadFromFields(FDBFields flds)
        throws FDBSQLException
    {
        // Each row becomes one result, appended in rowset order.
        PREGLookupResult aResult = new PREGLookupResult(getConnection());
        aResult.loadFromFields(flds);
        super.add(aResult);
    }

}
