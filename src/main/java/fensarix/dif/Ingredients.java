package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Collection of Ingredient objects for a drug or allergen group.
 * @see         Ingredient
 */
public final class Ingredients extends LoadableSingleRowCollection {

    /**
     * Protected constructor
     * @param       objCon an open database connection
     */
    protected Ingredients(FDBDataManager objCon) {
        super(objCon);
    }

    /**
     * Returns the i'th element in the collection
     * @param index index in the collection
     * @return  i'th element in the collection
     * @see         #count
     */
    public Ingredient item(int index) {
        return (Ingredient) super.get(index);
    }

    /**
     * Loads every ingredient whose hicseqno is linked to the allergen group, each with its base
     * ingredient ID. Throws FDBUnknownIDException when the query returns no rows.
     */
    protected void loadByAllergenGroup(long lAllergenGroupID) throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException {
        SQLQuery query = new SQLQuery();
        // "distinct" collapses identical joined rows, so an ingredient reached more than once
        // through the three-table join is added only once.
        query.selectAppend("select distinct ");
        query.selectAppend(" fdb_ingredient.*, ");
        query.selectAppend(" fdb_hicseqno_baseingredient.baseingredientid ");
        query.fromAppend(" from fdb_hicseqno_agid,");
        query.fromAppend(" fdb_ingredient,");
        query.fromAppend(" fdb_hicseqno_baseingredient ");
        query.whereAppend(" fdb_hicseqno_agid.agid = " + lAllergenGroupID);
        query.whereAppend("  fdb_hicseqno_agid.hicseqno = fdb_ingredient.hicseqno");
        query.whereAppend("  fdb_hicseqno_agid.hicseqno = fdb_hicseqno_baseingredient.hicseqno");
        query.orderByAppend(" order by fdb_ingredient.hicseqno");

        // loadFromQuery returns false only for an empty result. Otherwise loadFromRS turns every
        // row into an item.
        if (!this.loadFromQuery(query)) {
            throw new FDBUnknownIDException(lAllergenGroupID + "");
        }
    }

    /**
    * Loads the collection of ingredients for the specified HICL.
    * @param       vlngHICL the HICL to look up
    * @exception   FDBSQLException Thrown when error occurs executing SQL
    * @exception   FDBUnknownIDException Thrown if no ingredients are found for the vlngHICL parameter
    */
    protected void loadByDrugID(long vlngHICL) throws FDBSQLException, FDBUnknownIDException {
        SQLQuery query = new SQLQuery();
        query.selectAppend("SELECT fdb_ingredient.*, fdb_hicseqno_baseingredient.baseingredientid");
        query.fromAppend(" FROM fdb_ingredient, fdb_hicl_hicseqno, fdb_hicseqno_baseingredient");
        query.whereAppend(" fdb_ingredient.hicseqno = fdb_hicl_hicseqno.hicseqno");
        query.whereAppend(" fdb_ingredient.hicseqno = fdb_hicseqno_baseingredient.hicseqno");
        query.whereAppend(" fdb_hicl_hicseqno.hicl = " + vlngHICL);
        // Items come out ordered by description1, with hicseqno breaking ties, not in hicseqno
        // order as in loadByAllergenGroup.
        query.orderByAppend(" ORDER BY fdb_ingredient.description1, fdb_ingredient.hicseqno");

        if (!this.loadFromQuery(query)) {
            throw new FDBUnknownIDException("" + vlngHICL);
        }
    }

    /**
     * Called once per row. Each row becomes a new Ingredient that shares this collection's
     * connection, appended in query order.
     */
    protected void loadFromFields(FDBFields flds) throws FDBSQLException {
        Ingredient item = new Ingredient(getConnection());
        item.loadFromFields(flds);
        super.add(item);
    }
}
