/*
 * Loads routed generic drugs in two ways: by compound drug ID through the fdb_compound_rtgen link
 * table, or by HICL with an optional route. Both build a SQL query that joins
 * fdb_generic_routeddrug to its route and generic name and adds internationalized route and
 * generic-name columns. Both order by rtgenid and hand the query to loadFromQuery, after which
 * loadFromFields builds one RoutedGeneric per field set. filterByHICL narrows a loaded list by
 * generic drug ID.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.Iterator;

public final class RoutedGenerics extends LoadableSubsets 
{
	protected RoutedGenerics(FDBDataManager objCon)
	{
		super(objCon);		
	}

	public RoutedGeneric item(int index) 
	{
		return (RoutedGeneric) super.get(index);
	}

	protected FDBConceptDrugType getFDBConceptDrugType()
	{
		return FDBConceptDrugType.fdbCDTRoutedGeneric;
	}	
	
	protected FDBConceptDrugType getExpectedConceptDrugType() throws FDBSQLException
	{
		return FDBConceptDrugType.fdbCDTRoutedGeneric;
	}
	
	protected LoadableSubsets newInstance()
	{
	    return new RoutedGenerics(getConnection());
	}
	
    protected void loadByCompoundDrugID(long compoundDrugID) throws FDBSQLException
    {
        SQLQuery query = new SQLQuery();
        query.selectAppend("select fdb_generic_routeddrug.*, fdb_route.abbrev as routeabbrev");
        query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
        query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
        query.fromAppend(" from fdb_compound_rtgen" + 
                ", fdb_generic_routeddrug, fdb_route" + 
                ", fdb_generic_drugname");
        // The compound ID selects link rows, and the next condition maps each one to its routed
        // generic, so a compound yields one item per linked rtgenid.
        query.whereAppend(" fdb_compound_rtgen.compoundid = " + compoundDrugID);
        query.whereAppend(" fdb_generic_routeddrug.rtgenid = " 
                + "fdb_compound_rtgen.rtgenid");
        query.whereAppend(" fdb_generic_routeddrug.rtid = " + 
                "fdb_route.rtid");
        query.whereAppend(" fdb_generic_routeddrug.hicl = " + 
                "fdb_generic_drugname.hicl");
        query.orderByAppend(" order by fdb_generic_routeddrug.rtgenid");

        // Uses the loader overload without a subset filter, so every linked routed generic is
        // kept.
        loadFromQuery(query);        
    }

	protected void loadByGenDrugID(long HICL, long RouteID, FilterDrugSubset subsetFilter) throws FDBSQLException
	{
        SQLQuery query = new SQLQuery();
		query.selectAppend("SELECT fdb_generic_routeddrug.*, fdb_route.abbrev as routeabbrev");
		query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
		query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
		query.fromAppend(" FROM fdb_generic_routeddrug, fdb_route, fdb_generic_drugname");
		query.whereAppend(" fdb_generic_drugname.hicl = " + HICL);		
		query.whereAppend(" fdb_generic_routeddrug.hicl = fdb_generic_drugname.hicl");
		query.whereAppend(" fdb_generic_routeddrug.rtid = fdb_route.rtid");
        // A RouteID of zero or less keeps every route for the HICL, while a positive one limits
        // the result to that route. For example, HICL 100 with RouteID 0 loads all its routes.
        if (RouteID > 0) query.whereAppend(" fdb_generic_routeddrug.rtid = " + RouteID);
		query.orderByAppend(" order by fdb_generic_routeddrug.rtgenid");

		loadFromQuery(query, subsetFilter, false);
	}
	

	protected void loadFromFields(FDBFields fld) throws FDBSQLException
	{
		RoutedGeneric aDrug = new RoutedGeneric(getConnection());
		aDrug.loadFromFields(fld);
		super.add(aDrug);
	}

	protected RoutedGenerics filterByHICL(int HICL)
	{
		// Zero or an empty list returns this instance. Otherwise a new collection keeps only the
		// items whose generic drug ID equals HICL.
		if ((HICL == 0) || (count() == 0)) 
			return this;
		else
		{
			RoutedGenerics retval = new RoutedGenerics(getConnection());
			for (Iterator i = m_listItems.iterator(); i.hasNext(); )
			{
				RoutedGeneric d = (RoutedGeneric) i.next();
				if (d.getGenericDrugID() == HICL)
					retval.add(d);
			}
			return retval;
		}	
	}
}
