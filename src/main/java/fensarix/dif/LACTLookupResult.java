package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Infomation to be used when reporting <I>Lactation</I> related errors.
 * Contains a description of the alert. Only constructable
 * within this package.
 */
public final class LACTLookupResult extends LoadableSingleRow
{
    private String m_strAddComment;
    private String m_strDescription;
    private String m_strExcretionEffectCode;
    private long m_lngID;
    private String m_strLactationEffectCode;
    private String m_strSeverityLevelCode;

    ////////////////////////////////////////////////
    // Internationalization
    ///////////////////////
    private IString IntlAddComment;
    private IString IntlDescription;
    ////////////////////////////////

    /** Constructor */
    protected LACTLookupResult(FDBDataManager objCon)
    {
        super(objCon);
        // Defaults are set here so every getter returns an empty value rather than null until
        // loadFromFields runs.
        clear();
    }

    /**
     * Strings become empty, the ID becomes zero and both IStrings are replaced with new empty
     * objects.
     */
    protected void clear()
    {
        IntlAddComment = new IString();
        IntlDescription = new IString();

        m_strAddComment = "";
        m_strDescription = "";
        m_strExcretionEffectCode = "";
        m_lngID = 0;
        m_strLactationEffectCode = "";
        m_strSeverityLevelCode = "";
    }

    public IString getIntlDescription()
    {
        return this.IntlDescription;
    }

    public IString getIntlAddComment()
    {
        return this.IntlAddComment;
    }

    /**
     * Returns the additional comment
     *
     * @return the m_strAddComment
     * @see         #getDescription
     */
    public String getAddComment()
    {
        return m_strAddComment;
    }

    /**
     * Returns the description
     *
     * @return the m_strDescription
     * @see         #getAddComment
     */
    public String getDescription()
    {
        return m_strDescription;
    }

    /**
     * Returns the excretion effect code
     *
     * @return code for the excretion in breast milk
     * @see         #getSeverityLevelCode
     */
    public String getExcretionEffectCode()
    {
        return m_strExcretionEffectCode;
    }

    /**
     * Returns the ID
     *
     * @return the m_lngID
     */
    public long getID()
    {
        return m_lngID;
    }

    /**
     * Returns the lavctation effect code
     *
     * @return code for the lactation effect
     * @see         #getSeverityLevelCode
     */
    public String getLactationEffectCode()
    {
        return m_strLactationEffectCode;
    }

    /**
     * Returns the severity level code
     *
     * @return code for the severity of the lactation related risk
     * @see         #getLactationEffectCode
     */
    public String getSeverityLevelCode()
    {
        return m_strSeverityLevelCode;
    }

    /**
     * The String fields read the columns ending in 1 (addcomment1, description1).
     * IString.getIStringFromFields is given the base names "addcomment" and "description" without
     * that suffix.
     */
    protected void loadFromFields(FDBFields flds) throws FDBSQLException
    {
        m_strAddComment = flds.getString("addcomment1");
        m_strDescription = flds.getString("description1");
        m_strExcretionEffectCode = flds.getString("excreffectcode");
        // The ID exposed by getID comes from the lactcode column.
        m_lngID = flds.getLong("lactcode");
        m_strLactationEffectCode = flds.getString("lacteffectcode");
        m_strSeverityLevelCode = flds.getString("severitylevelcode");

        IntlAddComment = IString.getIStringFromFields(flds, "addcomment");
        IntlDescription = IString.getIStringFromFields(flds, "description");
    }
}
