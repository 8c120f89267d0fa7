package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * Description of a reported <I>Lactation</I> related data element
 * Only constructable within this package.
 */
public final class LACTScreenResult extends ScreenDrugReference implements
        XMLOutputter
{
    private String m_strAddComment;
    private String m_strDescription;
    private String m_strExcretionEffectCode;
    private long m_lngID;
    private String m_strLactationEffectCode;
    private String m_strSeverityLevelCode;
    private String m_strScreenMessage;
    /**
     * Both IStrings start as empty objects, not null, so toXML can call getItem on them before the
     * setters run.
     */
    private IString IntlAddComment = new IString();
    private IString IntlDescription = new IString();

    /**
     * Two results are equal when ID, severity level code and drug index match. Comments,
     * descriptions, effect codes and the message are ignored. The argument's severity code is
     * dereferenced, so it must not be null.
     */
    public boolean equals(Object o)
    {
        if (o != null && o instanceof LACTScreenResult)
        {
            LACTScreenResult obj = (LACTScreenResult) o;
            return obj.getID() == this.getID() &&
                   obj.getSeverityLevelCode().equals(this.getSeverityLevelCode()) &&
                   obj.getDrugIndex() == this.getDrugIndex();
        }
        return false;
    }

    /**
     * Hashes exactly the three fields equals compares, starting from 23, so equal results hash
     * alike. Change both methods together.
     */
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.hash(result, this.getID());
        result = HashCodeUtil.hash(result, this.getSeverityLevelCode());
        result = HashCodeUtil.hash(result, this.getDrugIndex());
        return result;
    }

    public IString getIntlAddComment()
    {
        return this.IntlAddComment;
    }

    protected void setIntlAddComment(IString intlAddComment)
    {
        IntlAddComment = intlAddComment;
    }

    public IString getIntlDescription()
    {
        return this.IntlDescription;
    }

    protected void setIntlDescription(IString intlDescription)
    {
        IntlDescription = intlDescription;
    }

    /** Constructor */
    protected LACTScreenResult()
    {
        // All strings start empty and the ID at zero, so equals, hashCode and toXML work on a
        // result whose setters were never called.
        m_strAddComment = "";
        m_strDescription = "";
        m_strExcretionEffectCode = "";
        m_lngID = 0;
        m_strLactationEffectCode = "";
        m_strSeverityLevelCode = "";
        m_strScreenMessage = "";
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
     * Returns the alert description
     *
     * @return the m_strDescription
     * @see         #getAddComment
     */
    public String getDescription()
    {
        return m_strDescription;
    }

    /**
     * Returns the excreation effect code
     *
     * @return code for the excretion of the drug in breast milk
     * @see         #getSeverityLevelCode
     */
    public String getExcretionEffectCode()
    {
        return m_strExcretionEffectCode;
    }

    /**
     * Returns the alert ID
     *
     * @return the m_lngID
     */
    public long getID()
    {
        return m_lngID;
    }

    /**
     * Returns the lactation effect code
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
     * Returns the message about the screen result
     *
     * @return message that indicates the specific screen result
     */
    public String getScreenMessage()
    {
        return m_strScreenMessage;
    }

    /**
     * Sets the additional comment
     *
     * @param aDesc the new additional comment
     */
    protected void setAddComment(String aDesc)
    {
        m_strAddComment = aDesc;
    }

    /**
     * Sets the description
     *
     * @param aDesc the new description
     */
    protected void setDescription(String aDesc)
    {
        m_strDescription = aDesc;
    }

    /**
     * Sets the excreation effect code
     *
     * @param aDesc code for the excretion in breast milk
     */
    protected void setExcretionEffectCode(String aDesc)
    {
        m_strExcretionEffectCode = aDesc;
    }

    /**
     * Sets the alert ID
     *
     * @param aID the new alert ID
     */
    protected void setID(long aID)
    {
        m_lngID = aID;
    }

    /**
     * Sets the lactation effect code
     *
     * @param aDesc code that represents the infant effect
     */
    protected void setLactationEffectCode(String aDesc)
    {
        m_strLactationEffectCode = aDesc;
    }

    /**
     * Sets the severity level code
     *
     * @param aDesc single character code for the severity
     */
    protected void setSeverityLevelCode(String aDesc)
    {
        m_strSeverityLevelCode = aDesc;
    }

    /**
     * Sets the screen result message
     *
     * @param aMessage test for the message
     */
    protected void setScreenMessage(String aMessage)
    {
        m_strScreenMessage = aMessage;
    }

    /**
     * Writes this result as a single XML element with its values as attributes.
     *
     * @param ps print stream
     * @param indent String the indent of each line
     */
    public final void toXML(PrintStream ps, String indent)
    {
        // Writes one element whose only content is attributes. Attributes from ScreenDrugReference
        // come first, followed by this class's values.
        String tagName = "LACTScreenResult";

        ArrayList attrs = new ArrayList();
        super.XMLAttributes(attrs);
        attrs.add(new XMLUtils.Attribute("AddComment", getAddComment()));
        attrs.add(new XMLUtils.Attribute("Description", getDescription()));
        attrs.add(new XMLUtils.Attribute("ID", "" + getID()));
        // Only the entry at IString index 1 is written. Any other entries held by the IString do
        // not appear in the XML.
        attrs.add(new XMLUtils.Attribute("IntlAddComment", getIntlAddComment().getItem(1L)));
        attrs.add(new XMLUtils.Attribute("IntlDescription", getIntlDescription().getItem(1L)));
        attrs.add(new XMLUtils.Attribute("ScreenMessage", getScreenMessage()));
        attrs.add(new XMLUtils.Attribute("SeverityLevelCode", getSeverityLevelCode()));

        // The two effect codes come after SeverityLevelCode, so they are the last attributes in
        // the element.
        attrs.add(new XMLUtils.Attribute("ExcretionEffectCode", getExcretionEffectCode()));
        attrs.add(new XMLUtils.Attribute("LactationEffectCode", getLactationEffectCode()));

        ps.println(XMLUtils.getOpenCloseTag(tagName, attrs, indent));
    }
}
