package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * The PEDILookupResults class represents a  collection of precaution entry 
 * made for drugs in the pediatric precaution (PEDI) category. These errors 
 * are categorized by severity and age groups, with a description and 
 * an additional comment used to describe further the respective error.
 */

public final class PEDILookupResults extends PrecautionLookupResults
{
	/* 
	 * Constructor
	 */
	protected PEDILookupResults(FDBDataManager objCon)
	{
		super(objCon);
	}
	 
	// ---------------------------------------------------------------------------
	// PEDILookupResults.item(): access element function
	// ---------------------------------------------------------------------------
	public PEDILookupResult item(int atPosition)
	{
		// The cast requires every element to be a PEDILookupResult, which loadFromFields ensures
		// for each row it adds.
		return (PEDILookupResult)super.get(atPosition);
	}

	/*
	 * Loading query
	 */ 
	protected String getPrecautionCode() { return "pedi"; }
	
	protected void loadFromFields(FDBFields objFields) throws FDBSQLException 
	{ 
	
		// Each row becomes a new result that shares this collection's connection and is appended
		// in arrival order. getPrecautionCode hands "pedi" to PrecautionLookupResults.
		PEDILookupResult objNew = new PEDILookupResult(super.getConnection());

		objNew.loadFromFields(objFields);
		
		// add result to collection
		super.add(objNew);
		
	} 
}
