package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Holds information for an ingredient including:
 * <ul>
 *   <li>ID
 *   <li>Base Ingredient info
 *   <li>Descriptions
 *   <li>In-active info
 *   <li>Status
 * </ul>
 * Also exposes ingredient related objects including:
 * <ul>
 *   <li>Allergen Groups
 *   <li>Replacement Ingredients
 *   <li>Generic Drugs
 * </ul>
 * This object, and all others provided, are simply intended as a cached view of a set of
 * static data. No changes made to these objects will ever be persisted back to the
 * database.
 */
public final class Ingredient extends LoadableSingleRow
{
    private boolean     m_blnBaseIngredientInd;
    private long        m_lngBaseIngredientID;
    private String      m_strDescription;
    private long        m_lngID;
    private IString     m_istrIntlDescription;
    private boolean     m_potentiallyInactiveInd;
    private String      m_statusCode;

    /**
     * Creates a new instance of the object with unloaded properties.
     */
    public Ingredient(FDBDataManager objCon)
    {
        super(objCon);
    }

    /**
     * Creates a new instance of the object without a connection.
     */
    public Ingredient()
    {
    }

    public String getStatusCode()
    {
        return m_statusCode;
    }

    public boolean getBaseIngredient()
    {
        return m_blnBaseIngredientInd;
    }

    public long getBaseIngredientID()
    {
        return m_lngBaseIngredientID;
    }

    public String getDescription()
    {
        return m_strDescription;
    }

    public long getID()
    {
        return m_lngID;
    }

    public IString getIntlDescription()
    {
        return m_istrIntlDescription;
    }

    public boolean getPotentiallyInactive()
    {
        return m_potentiallyInactiveInd;
    }

    /**
     * An ID of 0 means no load has filled this object. Callers get IllegalStateException before
     * any query runs.
     */
    protected void verifyLoaded(String methodName) throws FDBSQLException
    {
        // an FDBSQLException is thrown only b/c this method is only used in other methods that throw that exception
        if (this.getID() == 0)
        {
            throw new IllegalStateException(ErrorMessages.nonLoadedObject);
        }
    }

    /**
     * Returns a collection of allergen groups related to this ingredient.
     * @throws fensarix.database.FDBSQLException if the connection to retrieve the
     *                                       information fails.
     * @throws IllegalStateException if the current object has not yet been loaded.
     * @throws FDBUnknownIDException if the value is not found.
     * @throws FDBNotAvailableException if the Status Code does not equal 0.
     * @return Collection of AllergenGroup objects.
     */
    public AllergenGroups getAllergenGroups() throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException
    {
        this.verifyLoaded("Ingredients.getAllergenGroups");
        // verifyLoaded runs first, so an unloaded object fails with IllegalStateException rather
        // than a NullPointerException on the unset status code. Only status code "0" allows the
        // lookup.
        if (!this.getStatusCode().equals("0"))
        {
            throw new FDBNotAvailableException(ErrorMessages.invalidStatusCode);
        }
        else
        {
            AllergenGroups objResults = new AllergenGroups(this.getConnection());
            // Allergen groups are keyed by hicseqno, which is the value getID returns.
            objResults.loadByHICSeqNo(this.getID());
            return objResults;
        }
    }

    /**
     * Returns a collection of generic drugs related to this ingredient.
     * @param filter a filter of type FilterDrugSubset to apply to the result set.  If null, no
     *               filter is applied.
     * @throws fensarix.database.FDBSQLException if the connection to retrieve the information fails.
     * @throws IllegalStateException if the current object has not yet been loaded.
     * @throws FDBNotAvailableException if the Status Code does not equal 0.
     * @return Collection of GenericDrug objects.
     */
    public GenericDrugs getGenericDrugs(FilterDrugSubset filter) throws FDBException
    {
        this.verifyLoaded("Ingredients.getGenericDrugs");
        // Same checks as getAllergenGroups: loaded first, then status code "0".
        if (!this.getStatusCode().equals("0"))
        {
            throw new FDBNotAvailableException(ErrorMessages.invalidStatusCode);
        }
        else
        {
            GenericDrugs objResults = new GenericDrugs(this.getConnection());
            // Per the method's own doc, a null filter applies no filter.
            objResults.loadByIngredientID(this.getID(), filter);
            return objResults;
        }
    }

    /**
     * Loads the object with the data for the specified ID.
     * @param ID The ID value to search for.
     * @throws FDBSQLException if the connection to retrieve the information fails.
     * @throws FDBUnknownIDException if the value is not found.
     */
    public void load(long ID) throws FDBUnknownIDException, FDBSQLException
    {
        // Joins the ingredient to its base ingredient row on hicseqno. An ingredient with no base
        // ingredient row yields no row, so it raises FDBUnknownIDException like an unknown ID.
        SQLQuery query = new SQLQuery();
        query.setDescription("Ingredient.load");
        query.selectAppend("fdb_ingredient.*");
        query.selectAppend("fdb_hicseqno_baseingredient.baseingredientid");
        query.fromAppend("fdb_ingredient");
        query.fromAppend("fdb_hicseqno_baseingredient");
        query.whereBind("fdb_ingredient.hicseqno", "=", ID);
        query.whereAppend("fdb_ingredient.hicseqno = fdb_hicseqno_baseingredient.hicseqno");
        // A false result means no row matched. The ID becomes the exception message.
        if (!this.loadFromQuery(query))
        {
            throw new FDBUnknownIDException(ID + "");
        }
    }

    /**
     * Sets all the class variables from an instance of an FDBFields object.
     * @param flds the FDBFields object, retrieved from an FDBRowSet object.
     * @throws FDBSQLException if there is a problem creating the IString object, or reading a property of the FDBFields object.
     */
    protected void loadFromFields(FDBFields flds) throws FDBSQLException
    {
        m_potentiallyInactiveInd = flds.getBoolean("potentiallyinactiveind");
        m_statusCode = flds.getString("statuscode");
        m_lngBaseIngredientID = flds.getLong("baseingredientid");
        m_strDescription = flds.getString("description1");
        m_lngID = flds.getLong("hicseqno");
        // An ingredient is its own base when both IDs match, for example hicseqno 500 with
        // baseingredientid 500.
        if (m_lngBaseIngredientID == m_lngID)
        {
            m_blnBaseIngredientInd = true;
        }
        else
        {
            m_blnBaseIngredientInd = false;
        }
        m_istrIntlDescription = IString.getIStringFromFields(flds, "description");
    }

    /**
     * Returns a collection of replacement ingredients related to this ingredient.
     * @throws IllegalArgumentException if the current object has not yet been loaded.
     * @throws FDBSQLException if the connection to retrieve the information fails.
     * @return Collection of Ingredient objects.
     */
    public Ingredients getReplacementIngredients() throws FDBSQLException
    {
        // An unloaded object raises IllegalArgumentException here, not the IllegalStateException
        // of verifyLoaded. The status code is not checked in this method.
        Ingredients ingredients = new Ingredients(this.getConnection());
        if (this.m_lngID == 0)
        {
            throw new IllegalArgumentException(ErrorMessages.nonLoadedObject);
        }
        else
        {
            SQLQuery query = new SQLQuery();
            query.setDescription("Ingredient.getReplacementIngredients");
            query.setDistinct(true);
            query.selectAppend("select distinct fdb_ingredient.*, fdb_hicseqno_baseingredient.baseingredientid");
            query.fromAppend("fdb_ingredient, fdb_hicseqno_baseingredient, fdb_replacementingredients");
            // m_lngID is a long, so the concatenation adds only digits to the SQL.
            query.whereAppend("fdb_replacementingredients.replacedid = " + m_lngID);
            query.whereAppend("fdb_replacementingredients.replacementid = fdb_ingredient.hicseqno");
            query.whereAppend("fdb_ingredient.hicseqno = fdb_hicseqno_baseingredient.hicseqno");
            // Results are ordered by ingredient ID, with duplicate rows removed.
            query.orderByAppend("fdb_ingredient.hicseqno");
            ingredients.loadFromQuery(query);
            return ingredients;
        }
    }
}
