package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Returns information associated with a language.
 */
public final class Language extends LoadableSingleRow
{
    /** Language ID for english.
    */
    public static final int ENGLISH_LANGUAGEID = 1;
    /** Language ID for spanish.
    */
    public static final int SPANISH_LANGUAGEID = 2;

    /**
     * Matched with indexOf as plain substrings, so a fragment of a listed code also maps. For
     * example, "FDB" is found in the English list. English is checked first, so a fragment present
     * in both lists yields English.
     */
    protected static final String ENGLISH_VERSIONS = "FDB-PE,FDB-CE,FDB-C,FDB-P";
    protected static final String SPANISH_VERSIONS = "FDB-PS,FDB-CS";

    // Maps a version string to a language ID; -1 if the version is unknown
    protected static int getLanguageIDFromPCVersion(String version)
    {
        // A null version throws NullPointerException here.
        if (version.length() == 0)
        {
            // no version given: default to English
            return ENGLISH_LANGUAGEID;
        }

        if (ENGLISH_VERSIONS.indexOf(version) != -1)
        {
            return ENGLISH_LANGUAGEID;
        }
        else if (SPANISH_VERSIONS.indexOf(version) != -1)
        {
            return SPANISH_LANGUAGEID;
        }
        else
        {
            return -1;
        }
    }

    private String m_strAbbrev;
    private long m_lngBaseLanguageID;
    private long m_lngID;
    private boolean m_blnIncludedInBuild;
    private long m_lngLanguageArrayIndex; // the index that was used in the IString when this language was build in
    private String m_strDescription;
    private String m_strRegionalDescription;

    /** Constructor
    */
    public Language(FDBDataManager objCon)
    {
        super(objCon);
        clear();
    }

    /**
     * Takes its connection from the default data manager through Loadable's no-arg constructor.
     */
    public Language()
    {
        clear();
    }

    public String getAbbrev()
    {
        return this.m_strAbbrev;
    }

    public long getBaseLanguageID()
    {
        return this.m_lngBaseLanguageID;
    }

    /** Returns the Description for this Language in ENGLISH
    */
    public String getDescription()
    {
        return this.m_strDescription;
    }

    /** Returns the Description for this Language in the language it represents
    */
    public String getRegionalDescription()
    {
        return this.m_strRegionalDescription;
    }

    public long getID()
    {
        return this.m_lngID;
    }

    public boolean getIncludedInBuild()
    {
        return this.m_blnIncludedInBuild;
    }

    public long getLanguageArrayIndex()
    {
        return this.m_lngLanguageArrayIndex;
    }

    /**
     * Old values are cleared only when a language was loaded before, which is marked by a non-zero
     * ID. Throws FDBUnknownIDException when no fdb_language row has this languageid.
     */
    public void load(long ID) throws FDBSQLException, FDBUnknownIDException
    {
        if (this.m_lngID != 0)
        {
            clear();
        }

        SQLQuery query = new SQLQuery();
        query.selectAppend("select *");
        query.fromAppend(" from fdb_language");
        query.whereAppend(" " + " languageid = " + ID);

        if (!loadFromQuery(query))
        {
            throw new FDBUnknownIDException(ID + "");
        }
    }

    /** Loads the information about this language into the getters, from the FDBFields object passed in
    */
    protected void loadFromFields(FDBFields fields)
    {
        this.m_strAbbrev = fields.getString("abbrev");
        this.m_lngBaseLanguageID = fields.getLong("baselangid");
        this.m_strDescription = fields.getString("description");
        this.m_strRegionalDescription = fields.getString("regionaldescription");
        this.m_lngID = fields.getLong("languageid");
        this.m_lngLanguageArrayIndex = fields.getLong("columnindex");
        // A positive column index marks the language as included in the build. Zero or a negative
        // value leaves the flag as it was, which is false after construction or clear.
        if (m_lngLanguageArrayIndex > 0)
            m_blnIncludedInBuild = true;
    }

    protected void clear()
    {
        // Resets the ID, abbreviation, base language, array index and build flag. The two
        // description fields are not reset here.
        this.m_strAbbrev = "";
        this.m_lngBaseLanguageID = 0;
        this.m_lngID = 0;
        this.m_blnIncludedInBuild = false;
        this.m_lngLanguageArrayIndex = 0;
    }

}
