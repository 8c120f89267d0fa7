/*
 * Holds one line of monograph text and its format code, read from a database row. Both values stay
 * empty strings until loadFromFields copies the formatcode and linetext fields.
 */
package fensarix.dif;

import fensarix.database.FDBFields;

public final class MonographLine
{

    private String m_strFormatCode;
    private String m_strLineText;

    protected MonographLine()
    {
        m_strFormatCode = "";
        m_strLineText = "";
    }

    public String getFormatCode()
    {
        return m_strFormatCode;
    }

    public String getLineText()
    {
        return m_strLineText;
    }

    protected void loadFromFields(FDBFields flds)
    {
        m_strFormatCode = flds.getString("formatcode");
        m_strLineText = flds.getString("linetext");
    }
}
