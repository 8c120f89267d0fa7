/*
 * Holds the strengths of the ingredients in one generic drug sequence number. loadByGCNSeqNo
 * selects every fdb_generic_disp_ingstr row with that gcnseqno, loadFromRS turns the rows into
 * items, and itemByIngredient finds a strength by ingredient.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

public class IngredientStrengths extends LoadableCollection
{
    protected IngredientStrengths(FDBDataManager connection)
    {
        super(connection);
    }

    public IngredientStrength item(int index)
    {
        return (IngredientStrength)super.get(index);
    }

    public IngredientStrength itemByIngredient(Ingredient ingredient)
    {
        // A null or unloaded ingredient, whose ID is 0, yields null without a search.
        if ((ingredient == null) || (ingredient.getID() == 0))
        {
            return null;
        }
        else
        {
            return this.itemByIngredient(ingredient.getID());
        }
    }

    public IngredientStrength itemByIngredient(long ingredientID)
    {
        IngredientStrength item;
        // A linear scan that returns the first match, or null if no strength names that
        // ingredient.
        for (int i = 0; i < this.count(); i++)
        {
            item = (IngredientStrength)super.get(i);
            if (item.getIngredientID() == ingredientID)
            {
                return item;
            }
        }
        return null;
    }

    protected void loadByGCNSeqNo(long id) throws FDBSQLException
    {
        SQLQuery query = new SQLQuery();
        query.selectAppend("*");
        query.fromAppend("fdb_generic_disp_ingstr");
        query.whereBind("gcnseqno", "=", id);
        this.loadFromQuery(query);
    }

    protected void loadFromRS(FDBRowSet rs) throws FDBSQLException
    {
        FDBDataManager conn = this.getConnection();
        if (rs != null)
        {
            // The do-while reads the current row before calling next, so the row set must already
            // sit on its first row; a null row set adds nothing.
            do
            {
                IngredientStrength strength = new IngredientStrength(conn);
                strength.loadFromFields(rs.getFields());
                this.add(strength);
            } while (rs.next());
        }
    }
}
