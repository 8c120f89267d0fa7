package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;

/**
 * International text: one value per language. A row holds the values in numbered columns,
 * base1..baseN, one per language that GlobalObjectManager caches for the connection; a language's
 * column number is its columnindex.
 */
public final class IString
{
    /** Language index i holds the text in m_alValues[i] for the language ID in m_alLanguageIDs[i]. */
    private final ArrayList m_alValues = new ArrayList();
    private final ArrayList m_alLanguageIDs = new ArrayList();

    /** An empty text, the "not loaded" value. */
    public IString()
    {
    }

    /** Wraps plain text: every language of the connection gets the same text. */
    public IString(FDBDataManager conn, String text) throws FDBSQLException
    {
        Languages langs = GlobalObjectManager.getCacheLanguages(conn);
        for (int i = 0; i < langs.count(); i++)
            addLanguageItem(langs.item(i), text);
    }

    public static IString getIStringFromFields(FDBFields flds, String baseColumn)
        throws FDBSQLException
    {
        return getIStringFromFields(flds, baseColumn, 0, null);
    }

    /**
     * Reads baseColumn1..baseColumnN. A count above 0 reads only that many columns; a column name
     * given as the last argument is read instead of baseColumn1.
     */
    public static IString getIStringFromFields(FDBFields flds, String baseColumn, int count, String column)
        throws FDBSQLException
    {
        IString retObj = new IString();
        Languages langs = GlobalObjectManager.getCacheLanguages(flds.getFDBRowSet().getConnection());
        int intCount = count > 0 ? Math.min(count, langs.count()) : langs.count();
        for (int index = 1; index <= intCount; index++)
        {
            Language lang = langs.getItemByArrayIndex(index);
            String strColumn = (index == 1 && column != null) ? column : baseColumn + index;
            retObj.m_alValues.add(flds.getString(strColumn));
            retObj.m_alLanguageIDs.add(Long.valueOf(lang == null ? 0 : lang.getID()));
        }
        return retObj;
    }

    /** The text in the given language; "" when there is none. */
    public String getItem(long languageID)
    {
        int index = m_alLanguageIDs.indexOf(Long.valueOf(languageID));
        return index < 0 ? "" : (String) m_alValues.get(index);
    }

    /** The text at the given language index; "" when there is none. */
    public String getItemByIndex(int index)
    {
        return index >= 0 && index < m_alValues.size() ? (String) m_alValues.get(index) : "";
    }

    /** Joins the other text onto this one, language by language, with the separator between. */
    public IString add(IString other, String separator)
    {
        for (int i = 0; i < other.m_alValues.size(); i++)
        {
            long lngLanguageID = ((Long) other.m_alLanguageIDs.get(i)).longValue();
            String strOther = (String) other.m_alValues.get(i);
            int index = m_alLanguageIDs.indexOf(Long.valueOf(lngLanguageID));
            if (index < 0)
            {
                m_alValues.add(strOther);
                m_alLanguageIDs.add(Long.valueOf(lngLanguageID));
            }
            else
            {
                m_alValues.set(index, m_alValues.get(index) + separator + strOther);
            }
        }
        return this;
    }

    /** Sets the text of the language, adding the language when it is not here yet. */
    public void addLanguageItem(Language lang, String text)
    {
        int index = m_alLanguageIDs.indexOf(Long.valueOf(lang.getID()));
        if (index < 0)
        {
            m_alValues.add(text);
            m_alLanguageIDs.add(Long.valueOf(lang.getID()));
        }
        else
        {
            m_alValues.set(index, text);
        }
    }

    /** Appends to the text of the language with no separator. */
    public void appendLanguageItem(long languageID, String text)
    {
        IString other = new IString();
        other.m_alValues.add(text);
        other.m_alLanguageIDs.add(Long.valueOf(languageID));
        add(other, "");
    }

    /** Replaces the text at the language index. */
    public void setValueByLangIndex(int index, String text)
    {
        m_alValues.set(index, text);
    }

}
