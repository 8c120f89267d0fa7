/*
 * Typed collection of routed dose-form generics. Both concept-type hooks report
 * fdbCDTRoutedDoseFormGeneric, loadFromFields adds one RoutedDoseFormGeneric per field set, and
 * filterByRtGenID narrows the list by ID.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.Iterator;

public final class RoutedDoseFormGenerics extends LoadableSubsets 
{
	protected RoutedDoseFormGenerics(FDBDataManager objCon)
	{
		super(objCon);		
	}
	
	public RoutedDoseFormGeneric item(int index) 
	{
		return (RoutedDoseFormGeneric) super.get(index);
	}
	
	protected FDBConceptDrugType getExpectedConceptDrugType() throws FDBSQLException
	{
	    return FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric;
    }

	protected LoadableSubsets newInstance()
	{
	    return new RoutedDoseFormGenerics(getConnection());
	}
	
	protected FDBConceptDrugType getFDBConceptDrugType()
	{
		return FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric;
	}

	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		RoutedDoseFormGeneric aDrug = new RoutedDoseFormGeneric(getConnection());
		aDrug.loadFromFields(flds);
		super.add(aDrug);
	}

	protected RoutedDoseFormGenerics filterByRtGenID(int RtGenID)
	{
		// Zero or an empty list returns this same instance. Otherwise matching items go into a new
		// collection on the same connection, so IDs 8 and 9 filtered by 9 keep one.
		if ((RtGenID == 0) || (count() == 0)) 
			return this;
		else
		{
			RoutedDoseFormGenerics retval = new RoutedDoseFormGenerics(getConnection());
			for (Iterator i = m_listItems.iterator(); i.hasNext(); )
			{
				RoutedDoseFormGeneric d = (RoutedDoseFormGeneric) i.next();
				if (d.getRtGenID() == RtGenID)
					retval.add(d);
			}
			return retval;
		}
	}
	
	
}
