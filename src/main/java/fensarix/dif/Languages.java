/*
 * Holds the Language objects built from the loaded rows, one per row, in load order. Lookups by ID
 * or by array index scan the whole list and return the first match, or null when nothing matches.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

/**
 * Returns information associated with all available languages.
 */
public final class Languages extends LoadableSingleRowCollection
{
    protected Languages(FDBDataManager objCon)
    {
        super(objCon);
    }

    public Language getItemByID(long ID)
    {
        Language tempLang = null;

        // With duplicate IDs the earlier entry in load order wins.
        for(int i=0;i<count();i++)
        {
            tempLang = (Language)super.get(i);
            if (tempLang.getID() == ID)
            {
                return tempLang;
            }
        }

        return null;
    }

    public Language item(long index)
    {
        // The long index is cast to int, so values past int range wrap before the list lookup.
        return (Language)super.get((int)index);
    }

    public Language getItemByArrayIndex(long languageArrayIndex)
    {
        Language tempLang = null;

        for(int i=0;i<count();i++)
        {
            tempLang = (Language)super.get(i);
            // Languages outside the build carry array index 0, so asking for 0 returns the first
            // of those.
            if (tempLang.getLanguageArrayIndex() == languageArrayIndex)
            {
                return tempLang;
            }
        }

        return null;
    }

    /**
     * Sets class data from the query results.
     * @param flds fields of the current row
     */
    protected void loadFromFields(FDBFields flds)
    {
        // Each row becomes a new Language sharing this collection's connection.
        Language lang = new Language(getConnection());
        lang.loadFromFields(flds);
        super.add(lang);
    }
}
