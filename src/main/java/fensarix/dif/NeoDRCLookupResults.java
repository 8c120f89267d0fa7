/*
 * Gathers dosing lookup rows for one drug and condition, keeping only rows whose GAB range (weeks)
 * and weight range (grams) contain the values from setLoadParameters. Callers construct it, call
 * setLoadParameters, then call loadByID. loadByID queries the client tables and then, depending on
 * the dosing source, the FDB tables. It records which set answered in source, then passes each row
 * through loadFromFields, which builds a result and applies the filter.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

public final class NeoDRCLookupResults extends LoadableSingleRowCollection
{
	private FDBMedicalConditionType m_indicationIDType;
	private String m_indicationID;
	private String m_indicationDescription;
	private long m_GABInWeeks;
	private long m_WeightInGrams;
	/**
	 * Set by loadByID before any row is loaded, and handed to every result built from that query.
	 */
	private FDBSource source;

	protected NeoDRCLookupResults(FDBDataManager objCon, FDBMedicalConditionType condIDType, String indicationID, String indicationDescription)
	{
		super(objCon);		
		m_indicationIDType = condIDType;
		m_indicationID = indicationID;
		m_indicationDescription = indicationDescription;
	}

	/**
	 * Must come before loadByID; a value of zero turns off filtering on that measure.
	 */
	protected void setLoadParameters(long GABInWeeks, long weightInGrams)
	{
		m_GABInWeeks = GABInWeeks;
		m_WeightInGrams = weightInGrams;
	}

	public NeoDRCLookupResult item(int index)
	{
		return (NeoDRCLookupResult) super.get(index);		
	}

	protected void addItem(NeoDRCLookupResult aResult)
	{
		super.add(aResult);		
	}

	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		// A row passes the GAB test when its low bound is at or below the request and its high
		// bound is at or above it or is 0 (no upper limit). A request of 0 accepts every row; for
		// example, a request of 30 passes a 28–0 row and fails a 32–40 row.
		NeoDRCLookupResult aResult = new NeoDRCLookupResult(getConnection(), m_indicationIDType, m_indicationID, m_indicationDescription, source);
		aResult.loadFromFields(flds);

		//Check if the result matches the requested parameters
		if( 
				( (aResult.getGABLowInWeeks() <= m_GABInWeeks) && ((aResult.getGABHighInWeeks() >= m_GABInWeeks) || (aResult.getGABHighInWeeks() == 0)) ) || 
						( m_GABInWeeks == 0)
		)
		{
			// The weight test uses the same rule; a row is added only if both tests pass.
			if( 
					( (aResult.getWeightLowInGrams() <= m_WeightInGrams) && ((aResult.getWeightHighInGrams() >= m_WeightInGrams) || (aResult.getWeightHighInGrams() == 0)) ) || 
							(m_WeightInGrams == 0)	
			)				
			{
				addItem(aResult);
			}						
		}
	}

	protected void loadByID(String vID, FDBConceptDrugType vIDType, String vDoseRoute, String vDoseType, String vMedCondID, 
			FDBMedicalConditionType condType, int ageInDays, FDBDosingSource vDosingSource, String vCategory) throws FDBSQLException
			{
		FDBRowSet rs = null;
		boolean bHasResults = false;
		SQLQuery query;
		String usedCondID = vMedCondID;
		FDBMedicalConditionType usedType = condType;

		// A negative age is rejected before any query runs.
		if (ageInDays < 0)
			throw new IllegalArgumentException(ErrorMessages.ageInDays);

		try
		{
			//Check Clients Database First
			if( (vDosingSource == FDBDosingSource.fdbDSCustomOnly) ||
					(vDosingSource == FDBDosingSource.fdbDSCustomWithFDBDefault) )
			{
				// Client tables are queried first only for the CustomOnly and CustomWithFDBDefault
				// sources.
				query = QueryFactory.createDRCQuery(true,"", true, usedCondID, usedType, NeoDRCLookupResult.CLINICAL_CODE ,vID, vIDType, -1, vDoseRoute, vDoseType, ageInDays, vCategory, this.getConnection());
				rs = this.getConnection().executeQuery(query);
				bHasResults = rs.next();

				if (!bHasResults)
				{
					// The empty rowset is closed before rs is reused, so no result set is left
					// open.
					if(rs != null) rs.close();
					rs = null;

					// With no direct hit, the query is retried through a mapping table chosen by
					// the ID type; other ID types get no retry and rs stays null.
					if (vIDType.equals(FDBConceptDrugType.fdbCDTRoutedMedID))
					{
						query = QueryFactory.createDRCQuery(true, "fdb_rmid_rtgenid", true, usedCondID, usedType, NeoDRCLookupResult.CLINICAL_CODE, vID, vIDType, -1, vDoseRoute, vDoseType, ageInDays, vCategory, this.getConnection());
						rs = this.getConnection().executeQuery(query);
						bHasResults = rs.next();
					}
					else if (vIDType.equals(FDBConceptDrugType.fdbCDTRoutedDoseFormMedID))
					{
						query = QueryFactory.createDRCQuery(true, "fdb_rdfmid_rtdfgenid", true, usedCondID, usedType, NeoDRCLookupResult.CLINICAL_CODE, vID, vIDType, -1, vDoseRoute, vDoseType, ageInDays, vCategory, this.getConnection());
						rs = this.getConnection().executeQuery(query);
						bHasResults = rs.next();
					}
				}

				//If results were found in Clients Table
				if( bHasResults)
				{
					source = FDBSource.fdbSCustom;
				}
			}

			//If custom only fdb table should not be checked
			//If there were no resutls found in clients table, go to fdb table
			if( (vDosingSource != FDBDosingSource.fdbDSCustomOnly) &&
					(!bHasResults) )
			{
				// Runs unless the source is CustomOnly and only when nothing was found yet, and it
				// marks source as FDB.
				query = QueryFactory.createDRCQuery(false,"", true, usedCondID, usedType, NeoDRCLookupResult.CLINICAL_CODE, vID, vIDType, -1, vDoseRoute, vDoseType, ageInDays, vCategory, this.getConnection());
				if(rs != null) rs.close();
				rs = this.getConnection().executeQuery(query);
				source = FDBSource.fdbSFDB;
				bHasResults = rs.next();
			}

			// No rows leaves the collection empty.
			if (!bHasResults)
			{
				return;
			}

			//Load each row.
			do
			{
				// The first row was already fetched by the earlier next() call, so the do-while
				// loads it before moving on.
				loadFromFields(rs.getFields());
			}
			while (rs.next());
		}
		finally
		{
			// Closes whichever rowset is still open, including when a query or load throws.
			if(rs != null) 
				rs.close();
		}
			}
}
