/*
 * Holds one imprint shape: an ID taken from the paletteid column and a description, both filled by
 * loadFromFields from a single row. They stay 0 and empty until it is called.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class ImprintShape extends LoadableSingleRow
{
    private int m_iShapeID;
    private String m_strDescription;

    protected ImprintShape(FDBDataManager objCon)
    {
        super(objCon);
        m_iShapeID = 0;
        m_strDescription = "";
    }

    public String getDescription()
    {
        return m_strDescription;
    }

    public int getShapeID()
    {
        return m_iShapeID;
    }

    protected void loadFromFields(FDBFields fields) throws FDBSQLException
    {
        m_iShapeID = fields.getInteger("paletteid");
        m_strDescription = fields.getString("description");
    }

}
