package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 *  The class represents a single Drug-Food interaction
 * result.
 *
 */
public final class DFIMLookupResult extends LoadableSingleRow
{
    private long m_lInteractionID;
    private String m_strSignificanceLevel;
    private long m_lMonographID;
    private IString m_istrIntlUserCategory;
    private String m_strUserCategory;
    private String m_strClinicalResult;
    private String m_strAdviceMessage;
    private String m_strInteractor;

    private IString intlClinicalResult;
    private IString intlAdviceMessage;


    /**
     * This resets every field to zero, "" or an empty IString, so the getters do not return null
     * before a load. loadFromFields never touches the user category fields. They keep these
     * defaults unless the owning collection's loadUserCategories sets them.
     */
    protected void clear()
    {
        m_lInteractionID = (long)0;
        m_strSignificanceLevel = "";
        m_lMonographID = (long)0;
        m_strUserCategory = "";
        m_strClinicalResult = "";
        m_strAdviceMessage = "";
        m_strInteractor = "";

        intlAdviceMessage = new IString();
        intlClinicalResult = new IString();
        m_istrIntlUserCategory = new IString();
    }

    /**
     * Create a new DFIMLookupResult associated with the FDBDataManager passed.  It will
     * use this FDBDataManager to populate its subobjects.
     *
     * @param objCon the FDBDataManager containing the results
     */
    protected DFIMLookupResult(FDBDataManager objCon)
    {
        // clear runs after the superclass constructor, so every field has a default before any
        // load.
        super(objCon);
        clear();
    }

    /**
     * load the fields of this class from an FDBFields object.
     *
     * @param fields FDBFields containing the information to load the class with.
     * @throws FDBSQLException if it is unable to finish loading the class
     */
    protected void loadFromFields (FDBFields  fields)
        throws FDBSQLException
    {
        // Whatever getString returns replaces the "" set by clear. The plain strings come from the
        // "1" columns.
        this.setInteractionID(fields.getLong("interactionid"));
        this.setSignificanceLevel(fields.getString("significancelevelcode"));
        this.setMonographID(fields.getLong("monographid"));
        this.setClinicalResult(fields.getString("interactionresult1"));
        this.setAdviceMessage(fields.getString("interactionmessage1"));
        this.setInteractor(fields.getString("interactor"));

        // The international versions are built from the column name prefixes, not from the "1"
        // columns used above.
        intlClinicalResult = IString.getIStringFromFields( fields, "interactionresult" );
        intlAdviceMessage = IString.getIStringFromFields( fields, "interactionmessage" );
    }

    /**
     * Identifies the interaction.
     *
     * @return a unique long value
     */
    public long getInteractionID()
    {
        return m_lInteractionID;
    }

    /**
     * The severity of the interaction.
     *
     * @return a significance level code
     */
    public String getSignificanceLevelCode()
    {
        return m_strSignificanceLevel;
    }

    /**
     * Gets the Monograph ID associated with this interaction.
     *
     * @return a unique monograph identifer
     */
    public long getMonographID()
    {
        return m_lMonographID;
    }

    /**
     * Gets the user category associated with this interaction.
     *
     * @return a code identifying a user category
     */
    public String getUserCategory()
    {
        return m_strUserCategory;
    }
    
    /**
     * Gets the istring for the user category associated with this interaction.
     *
     * @return the istring object
     */
    public IString getIntlUserCategory()
    {
        return m_istrIntlUserCategory;
    }

    /**
     * Gets the istring version of the Clinical Result (if any)
     *
     * @return the istring object
     */
    public IString getIntlClinicalResult()
    {
        return intlClinicalResult;
    }

    /**
     * Gets the istring version of the Advice Message (if any)
     *
     * @return the istring object
     */
    public IString getIntlAdviceMessage()
    {
        return intlAdviceMessage;
    }

    /**
     * Gets the clinical result of the interaction.  clinical results
     * indicate the effects of the interaction on the drug's bioavailability.
     *
     * @return a description describing the effects of a drug interaction
     */
    public String getClinicalResult()
    {
        return m_strClinicalResult;
    }

    /**
     * Gets the message explaining the advisory message to display with the
     * specified drug interaction.
     *
     * @return a warning, caution, or recommendation
     */
    public String getAdviceMessage()
    {
        return m_strAdviceMessage;
    }

    /**
     * Gets the description explaining the recommendation regarding to the
     * interaction.
     *
     * @return warning that explains the interaction
     */
    public String getInteractor()
    {
        return m_strInteractor;
    }

    protected void setInteractionID (long aID)
    {
        m_lInteractionID = aID;
    }

    protected void setSignificanceLevel (String aLevel)
    {
        m_strSignificanceLevel = aLevel;
    }

    protected void setMonographID (long aID)
    {
        m_lMonographID = aID;
    }

    /**
     * Only the owning collection's category lookup uses these setters.
     */
    protected void setUserCategory (String aCategory)
    {
        m_strUserCategory = aCategory;
    }
    
    protected void setIntlUserCategory (IString aCategory)
    {
        m_istrIntlUserCategory = aCategory;
    }

    protected void setClinicalResult (String aResult)
    {
        m_strClinicalResult = aResult;
    }

    protected void setAdviceMessage (String aMessage)
    {
        m_strAdviceMessage = aMessage;
    }

    protected void setInteractor (String aInteractor)
    {
        m_strInteractor = aInteractor;
    }
}
