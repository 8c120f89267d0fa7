/*
 * Loads and filters regional packaged drugs. loadFromID builds one SQL query that joins packaged
 * drugs to their search names, route, dose form, labeler and generic name, and picks a single key
 * to match. It then passes the query, with the subset and external-property filters, to
 * loadFromQuery, and loadFromFields turns each field set into a RegionalPackagedDrug. The filter
 * methods return either this same collection or a new one on the same connection that holds the
 * matching items.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.Iterator;

public final class RegionalPackagedDrugs extends LoadableSubsets 
{		
    /**
     * The cast expects the inherited filter to return a RegionalPackagedDrugs; any other subclass
     * there would raise ClassCastException.
     */
    public RegionalPackagedDrugs ingredientFilter(FilterIngredients filter) 
            throws FDBSQLException
    {
        return (RegionalPackagedDrugs) super.filterByIngredients(filter);
    }	

    protected RegionalPackagedDrugs(FDBDataManager objCon)
    {
        super(objCon);
    }
    
    /**
     * Supplies an empty collection of this same type on the same connection for the inherited code
     * to fill.
     */
    protected LoadableSubsets newInstance()
    {
        return new RegionalPackagedDrugs(getConnection());
    }
    
    protected FDBConceptDrugType getFDBConceptDrugType() 
    {
        return FDBConceptDrugType.fdbCDTRegionalPackagedDrug;
    }
    
    protected FDBConceptDrugType getExpectedConceptDrugType() throws FDBSQLException
    {
        return FDBConceptDrugType.fdbCDTRegionalPackagedDrug;
    }

    public RegionalPackagedDrug item(int index) 
    {
        return (RegionalPackagedDrug) super.get(index);
    }

    protected void loadFromFields(FDBFields flds) throws FDBSQLException
    {
        RegionalPackagedDrug aDrug = new RegionalPackagedDrug(getConnection());
        aDrug.loadFromFields(flds);
        super.add(aDrug);
    }

    //Returns the drugs with the given GCN sequence number;
    //a zero number or an empty list returns this collection
    protected RegionalPackagedDrugs filterByGCNSeqNoID(long GCNSeqNo)
    {
        // Both early cases hand back this instance itself, not a copy, so changes made to the
        // result also change this collection.
        if ((GCNSeqNo == 0) || (count() == 0)) 
            return this;
        else
        {
            RegionalPackagedDrugs retval = new RegionalPackagedDrugs(getConnection());
            for (Iterator i = m_listItems.iterator(); i.hasNext(); )
            {
                RegionalPackagedDrug d = (RegionalPackagedDrug) i.next();
                // Example: drugs with GCN sequence numbers 5, 7 and 5, filtered by 5, give a new
                // collection holding the two drugs with 5.
                if (d.getGCNSeqNo() == GCNSeqNo)
                    retval.add(d);
            }
            return retval;
        }
    }

    protected void loadFromID(String imdid, 
                long GCNSeqNo, long dispensableDrugID,
                FilterCodes dntFilter,
                FilterDrugSubset subsetFilter,
                FilterExternalProperty externalProperty,
                long langID)
                    throws FDBSQLException
    {
        SQLQuery query = new SQLQuery();
            
        query.selectAppend("select fdb_regpackaged.*,");
        query.selectAppend(" fdb_route.abbrev as routeabbrev,");
        query.selectAppend(" fdb_labeler.mfgname as labelername");
        query.selectAppend(" fdb_regpackagedsearch.nametypecode");
        query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", getConnection());
        query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
        query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
        query.fromAppend(" fdb_regpackagedsearch,fdb_regpackaged, fdb_route, fdb_genericdoseform, fdb_labeler, fdb_generic_drugname");
        query.whereAppend(" fdb_regpackaged.rtid = fdb_route.rtid");
        query.whereAppend(" fdb_regpackaged.gendfid = fdb_genericdoseform.gendfid");
        query.whereAppend(" fdb_regpackaged.labelerid = fdb_labeler.labelerid");
        query.whereAppend(" fdb_regpackaged.hicl = fdb_generic_drugname.hicl");
        query.whereAppend(" fdb_regpackaged.ipdid = fdb_regpackagedsearch.ipdid");

        //the dispid always overrides
        if (dispensableDrugID > 0)
        {
            // Key precedence is a positive dispensable drug ID, then a non-empty imdid, then the
            // GCN sequence number, even if that is zero. Example: ID 0, imdid empty and GCNSeqNo
            // 123 match gcnseqno = 123. imdid must not be null, since its length is read whenever
            // the ID is not positive.
            query.whereAppend(" fdb_regpackaged.medid = " + dispensableDrugID);
        }
        else if (imdid.length() > 0)
        {
            // Doubling single quotes keeps the value inside one SQL string literal, so O'X becomes
            // 'O''X'.
            query.whereAppend(" fdb_regpackaged.imdid = '" + imdid.replace("'", "''") + "'");
        }
        else
        {
            query.whereAppend(" fdb_regpackaged.gcnseqno = " + GCNSeqNo);            
        }

        // A language ID of zero falls back to 1, so search names are always restricted to a single
        // language.
        if (langID == 0) langID = 1;
        query.whereAppend(" fdb_regpackagedsearch.languageid = " + langID);
        
        // A null name-type filter leaves name types unrestricted, an empty one excludes type 'S',
        // and a non-empty one binds its set of codes.
        if (dntFilter != null)
        {
            if (dntFilter.size()>0)
            {
                query.whereBind(" fdb_regpackagedsearch.nametypecode", dntFilter.getTreeSet());
            }                                        
            else 
                query.whereAppend(" fdb_regpackagedsearch.nametypecode <> 'S'");
        }
        
        // Ordering by ipdid gives the loaded drugs a repeatable order.
        query.orderByAppend(" order by fdb_regpackaged.ipdid");            
    
        loadFromQuery(query, subsetFilter, false, externalProperty);
     }
}
