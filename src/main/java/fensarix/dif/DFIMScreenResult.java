package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 *  This class represents a single result of screening
 * a drug set for interactions with foods.
 *
 */
public final class DFIMScreenResult extends ScreenDrugReference implements XMLOutputter
{
    private long m_lInteractionID;
    private String m_strSignificanceLevelCode;
    private long m_lMonographID;
    private String m_strClinicalResult;
    private IString intlClinicalResult = new IString();

    private String m_strAdviceMessage;
    private IString intlAdviceMessage = new IString();
    
    private String m_strInteractor;
    private String m_strUserCategory;
    private String m_strScreenMessage;

    private IString intlUserCategory = new IString();
    
    
    /**
     * compares to objects.  a DFIMScreenResult is equal if it has the
     * same drugIndex, SignificanceLevelCode and InteractionID value
     *
     * @param o the other DFIMScreenResult object to compare against
     * @return true if the other DFIMScreenResult matches this one 
     */
    public boolean equals(Object o)
    {
        // Equality uses the drug index, significance code and interaction id. The other object's
        // significance code must be non-null, or equals throws NullPointerException.
        if (o == null || !(o instanceof DFIMScreenResult))
            return false;

        DFIMScreenResult obj = (DFIMScreenResult) o;
        return obj.getDrugIndex() == this.getDrugIndex()
            && obj.getSignificanceLevelCode().equals(this.getSignificanceLevelCode())
            && obj.getInteractionID() == this.getInteractionID();
    }
    
    /**
     * creates a hash code for this object.
     *
     * @return the hash code
     */
    public int hashCode()
    {
        // This hashes the same three values that equals compares, so equal results hash alike.
        int result = 23;
        result = HashCodeUtil.hash( result, this.getDrugIndex());
        result = HashCodeUtil.hash( result, this.getSignificanceLevelCode());
        result = HashCodeUtil.hash( result, this.getInteractionID());
        return result;
    }
    

    /**
     * gets the international string information for the Clinical Result
     *
     * @return the istring object
     */
    public IString getIntlClinicalResult()
    {
        return intlClinicalResult;
    }
    protected void setIntlClinicalResult( IString intlClinicalResultValue )
    {
        this.intlClinicalResult = intlClinicalResultValue;
    }

    /**
     * gets the international string information for the UI Category
     *
     * @return the istring object
     */
    public IString getIntlUserCategory()
    {
        return intlUserCategory;
    }
    protected void setIntlUserCategory( IString intlUserCategoryValue )
    {
        this.intlUserCategory = intlUserCategoryValue;
    }

    /**
     * gets the international string information for the Advice Message
     *
     * @return the istring object
     */
    public IString getIntlAdviceMessage()
    {
        return intlAdviceMessage;
    }
    protected void setIntlAdviceMessage( IString intlAdviceMessageValue )
    {
        this.intlAdviceMessage = intlAdviceMessageValue;
    }

    
    /**
     * Every string starts as "" and every id as 0, so the getters return non-null until a setter
     * stores null. The international strings are initialised at their declarations.
     */
    protected DFIMScreenResult ()
    {
        m_lInteractionID = (long)0;
        m_strSignificanceLevelCode = "";
        m_lMonographID = (long)0;
        m_strClinicalResult = "";
        m_strAdviceMessage = "";
        m_strInteractor = "";
        m_strUserCategory = "";
        //
        //  What to display for this screen
        //
        m_strScreenMessage = "";
    }

    /**
     * Identifies the interaction.
     *
     * @return a unique value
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
        return m_strSignificanceLevelCode;
    }
    
    /**
     * Gets the Monograph ID associated with this interaction.
     *
     * @return a unique monograph identifier
     */
    public long getMonographID()
    {
        return m_lMonographID;
    }

    /**
     * Gets the clinical result of the interaction.Clinical results
     * indicate the effects of the interaction on the drug's bioavailability.
     * 
     * @return a description describing the effects of the drug interaction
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
     * @return the interactor
     */
    public String getInteractor()
    {
        return m_strInteractor;
    }
    
    /**
     * Gets the user category associated with this interaction.
     *
     * @return a code identifying a user category.
     */
    public String getUserCategory()
    {
        return m_strUserCategory;
    }

    /**
     * gets the message to return to the screening tool (see the property list
     * for all properties).  This is the default but the toolkit user can modify
     * this to do something more than the default behavior.
     *
     * @return the screen message
     */
    public String getScreenMessage()
    {
        return m_strScreenMessage;
    }
   

    protected void setInteractionID (long aID)
    {
        m_lInteractionID = aID;
    }

    /**
     * Storing null here breaks equals on any result compared against this one.
     */
    protected void setSignificanceLevelCode (String aLevel)
    {
        m_strSignificanceLevelCode = aLevel;
    }
    
    protected void setMonographID (long aID)
    {
        m_lMonographID = aID;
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
        this.m_strInteractor = aInteractor;
    }

    protected void setUserCategory (String aCategory)
    {
        m_strUserCategory = aCategory;
    }
    
    /**
     * Unlike DDIMScreenResult, this class never builds its message; Screening.DFIMScreen sets it.
     */
    protected void setScreenMessage (String aMessage)
    {
        m_strScreenMessage = aMessage;
    }

    public final void toXML(PrintStream ps, String indent)
    {
        ArrayList attrs = new ArrayList();
        XMLAttributes(attrs);
        attrs.add(new XMLUtils.Attribute("AdviceMessage", getAdviceMessage()));
        attrs.add(new XMLUtils.Attribute("ClinicalResult", getClinicalResult()));
        attrs.add(new XMLUtils.Attribute("InteractionID", "" + getInteractionID()));
        attrs.add(new XMLUtils.Attribute("Interactor", getInteractor()));
        attrs.add(new XMLUtils.Attribute("IntlAdviceMessage", getIntlAdviceMessage().getItem(1L)));
        attrs.add(new XMLUtils.Attribute("IntlClinicalResult", getIntlClinicalResult().getItem(1L)));
        attrs.add(new XMLUtils.Attribute("IntlUserCategory", getIntlUserCategory().getItem(1L)));
        attrs.add(new XMLUtils.Attribute("MonographID", "" + getMonographID()));
        attrs.add(new XMLUtils.Attribute("ScreenMessage", getScreenMessage()));
        attrs.add(new XMLUtils.Attribute("SignificanceLevelCode", getSignificanceLevelCode()));
        attrs.add(new XMLUtils.Attribute("UserCategory", getUserCategory()));
        ps.println(XMLUtils.getOpenCloseTag("DFIMScreenResult", attrs, indent));
    }
}
