package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Collection of GenericDrug objects.
 */
public final class GenericDrugs extends LoadableSubsets
{
    /**
     * Returns FDBConceptDrugType.fdbCDTGenericDrug.
     */
    protected FDBConceptDrugType getExpectedConceptDrugType()
      throws FDBSQLException
    {
        return FDBConceptDrugType.fdbCDTGenericDrug;
    }

    /**
     * Returns the concrete Concept drug type implemented by this collection object.
     */
    protected FDBConceptDrugType getFDBConceptDrugType()
    {
        return FDBConceptDrugType.fdbCDTGenericDrug;
    }

    /**
     * Constructor.
     */
    protected GenericDrugs( FDBDataManager objCon )
    {
        super( objCon );
    }

    /**
     * Returns new blank instance of GenericDrugs.
     */
    protected LoadableSubsets newInstance()
    {
        return new GenericDrugs( getConnection() );
    }

    /**
     * Returns the object in the collection denoted by the index
     * <b>index</b>.
     */
    public GenericDrug item( int index )
    {
        // The cast holds for items added by loadFromFields, which only adds GenericDrug objects.
        return ( GenericDrug ) super.get(index);
    }

    /**
     * Loads the GenericDrugs that contain the given ingredient ID.
     */
    protected void loadByIngredientID( long lID,
                                       FilterDrugSubset filter )
        throws FDBSQLException
    {
        SQLQuery query = new SQLQuery();
        query.selectAppend( "select fdb_generic_drugname.*" );
        query.fromAppend( " from fdb_generic_drugname, fdb_hicl_hicseqno" );
        // lID is a long, so the concatenated text is always a plain integer literal.
        query.whereAppend( " fdb_hicl_hicseqno.hicseqno = " + lID );
        query.whereAppend( " fdb_hicl_hicseqno.hicl = fdb_generic_drugname.hicl" );
        query.orderByAppend( " order by fdb_generic_drugname.hicl" );

        this.loadFromQuery( query, filter, false );
    }

    /**
     * Called once per result row. Each row becomes a new GenericDrug that shares this collection's
     * connection and is appended in row order.
     */
    protected void loadFromFields( FDBFields flds )
      throws FDBSQLException 
    {
        GenericDrug item = new GenericDrug(this.getConnection());

        item.loadFromFields( flds );

        super.add( item );
    }
}
