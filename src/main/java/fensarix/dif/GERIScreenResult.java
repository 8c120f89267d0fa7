/*
 * A value object for one screening result: severity level code, description, added comment, screen
 * message, six body-system flags, and IString forms of the comment and description. Values are set
 * through protected setters and read through public getters. equals and hashCode both use the ID,
 * the severity level code and the inherited drug index, so two results that differ only in text or
 * flags count as equal in sets and maps. toXML writes the parent's attributes and then every field
 * here as attributes of one GERIScreenResult tag.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;

public final class GERIScreenResult extends ScreenDrugReference implements XMLOutputter
{
    private String  m_strAddComment;
    private String  m_strDescription;
    private long  m_lngID;
    private String  m_strScreenMessage;
    private String  m_strSeverityLevelCode;
    private boolean m_blnSystemCardioInd;
    private boolean m_blnSystemEndoInd;
    private boolean m_blnSystemHepaticInd;
    private boolean m_blnSystemNeuroInd;
    private boolean m_blnSystemPulmInd;
    private boolean m_blnSystemRenalInd;
    /**
     * Both IString fields start as empty objects rather than null, so their getters return an
     * object unless a setter is passed null.
     */
    private IString IntlAddComment = new IString();
    private IString IntlDescription = new IString();

    //*********************************************************************
    public boolean equals(Object o)
    {
        if ((o == null) ||
            (!(o instanceof GERIScreenResult)))
        {
            return false;
        }
        else
        {
            GERIScreenResult obj = (GERIScreenResult)o;
            // The severity level code is compared by calling equals on the other object's code.
            // That code must not be null; the constructor starts it as "".
            return ((obj.getID() == getID()) &&
                    (obj.getSeverityLevelCode().equals(getSeverityLevelCode())) &&
                    (obj.getDrugIndex() == getDrugIndex()));
        }
    }
    //*********************************************************************
    public int hashCode()
    {
        // The hash starts at 23 and folds in the same three values that equals compares, in the
        // same order, so equal results get equal hashes.
        int result = 23;
        result = HashCodeUtil.hash(result, getID());
        result = HashCodeUtil.hash(result, getSeverityLevelCode());
        result = HashCodeUtil.hash(result, getDrugIndex());

        return result;
    }
    //*********************************************************************
    public IString getIntlAddComment()
    {
       return IntlAddComment;
    }
    //*********************************************************************
    protected void setIntlAddComment(IString value)
    {
        IntlAddComment = value;
    }
    //*********************************************************************
    public IString getIntlDescription()
    {
       return IntlDescription;
    }
    //*********************************************************************
    protected void setIntlDescription(IString value)
    {
        IntlDescription = value;
    }
    //*********************************************************************
    protected GERIScreenResult()
    {
        // Every string starts as "" and every flag as false, so a result built without setters
        // still has non-null strings for equals and toXML.
        super();
        m_strAddComment = "";
        m_strDescription = "";
        m_strScreenMessage = "";
        m_lngID = 0;
        m_strSeverityLevelCode = "";
        m_blnSystemCardioInd = false;
        m_blnSystemEndoInd = false;
        m_blnSystemHepaticInd = false;
        m_blnSystemNeuroInd = false;
        m_blnSystemPulmInd = false;
        m_blnSystemRenalInd = false;
    }

    //*********************************************************************
    public String getAddComment()
    {
        return m_strAddComment;
    }
    //*********************************************************************
    public String getDescription()
    {
        return m_strDescription;
    }
    //*********************************************************************
    public String getScreenMessage()
    {
        return m_strScreenMessage;
    }
    //*********************************************************************
    public long getID()
    {
    	return m_lngID;
    }
    //*********************************************************************
    public String getSeverityLevelCode()
    {
        return m_strSeverityLevelCode;
    }
    //*********************************************************************
    public boolean getSystemCardioInd()
    {
        return m_blnSystemCardioInd;
    }
    //*********************************************************************
    public boolean getSystemEndoInd()
    {
        return m_blnSystemEndoInd;
    }
    //*********************************************************************
    public boolean getSystemHepaticInd()
    {
        return m_blnSystemHepaticInd;
    }
    //*********************************************************************
    public boolean getSystemNeuroInd()
    {
        return m_blnSystemNeuroInd;
    }
    //*********************************************************************
    public boolean getSystemPulmInd()
    {
        return m_blnSystemPulmInd;
    }
    //*********************************************************************
    public boolean getSystemRenalInd()
    {
        return m_blnSystemRenalInd;
    }
    //*********************************************************************
    protected void setAddComment(String aDesc)
    {
    	// The setters are protected and the class is final, so only code in this package can fill
    	// in a result.
    	m_strAddComment = aDesc;
    }
    //*********************************************************************
    protected void setDescription(String aDesc)
    {
    	m_strDescription = aDesc;
    }
    //*********************************************************************
    protected void setScreenMessage(String aMessage)
    {
       	m_strScreenMessage = aMessage;
    }
    //*********************************************************************
    protected void setID(long aID)
    {
       	m_lngID = aID;
    }
    //*********************************************************************
    protected void setSeverityLevelCode(String aDesc)
    {
       	m_strSeverityLevelCode = aDesc;
    }
    //*********************************************************************
    protected void setSystemCardioInd(boolean aValue)
    {
       	m_blnSystemCardioInd = aValue;
    }
    //*********************************************************************
    protected void setSystemEndoInd(boolean aValue)
    {
       	m_blnSystemEndoInd = aValue;
    }
    //*********************************************************************
    protected void setSystemHepaticInd(boolean aValue)
    {
       	m_blnSystemHepaticInd = aValue;
    }
    //*********************************************************************
    protected void setSystemNeuroInd(boolean aValue)
    {
       	m_blnSystemNeuroInd = aValue;
    }
    //*********************************************************************
    protected void setSystemPulmInd(boolean aValue)
    {
       	m_blnSystemPulmInd = aValue;
    }
    //*********************************************************************
    protected void setSystemRenalInd(boolean aValue)
    {
        m_blnSystemRenalInd = aValue;
    }
    //*********************************************************************
    public final void toXML(PrintStream ps, String indent)
    {
        String tagName = "GERIScreenResult";
        ArrayList attrs = new ArrayList();

        // The parent's attributes are added first, so they come before this class's attributes in
        // the tag.
        super.XMLAttributes(attrs);
        attrs.add(new XMLUtils.Attribute("AddComment", this.getAddComment()));
        attrs.add(new XMLUtils.Attribute("Description", this.getDescription()));
        // Numbers and flags are joined with "" to make text, such as "0" or "true".
        attrs.add(new XMLUtils.Attribute("ID", "" + this.getID()));
        // Only the entry stored under key 1L of each IString is written. Entries under other keys
        // do not appear in the XML.
        attrs.add(new XMLUtils.Attribute("IntlAddComment", this.getIntlAddComment().getItem(1L)));
        attrs.add(new XMLUtils.Attribute("IntlDescription", this.getIntlDescription().getItem(1L)));
        attrs.add(new XMLUtils.Attribute("ScreenMessage", this.getScreenMessage()));
        attrs.add(new XMLUtils.Attribute("SeverityLevelCode", this.getSeverityLevelCode()));
        attrs.add(new XMLUtils.Attribute("SystemCardioInd", "" + this.getSystemCardioInd()));
        // The hepatic flag is written before the endo flag. The attribute order in the output
        // follows these lines, not the order of the getters.
        attrs.add(new XMLUtils.Attribute("SystemHepaticInd", "" + this.getSystemHepaticInd()));
        attrs.add(new XMLUtils.Attribute("SystemEndoInd", "" + this.getSystemEndoInd()));
        attrs.add(new XMLUtils.Attribute("SystemNeuroInd", "" + this.getSystemNeuroInd()));
        attrs.add(new XMLUtils.Attribute("SystemPulmInd", "" + this.getSystemPulmInd()));
        attrs.add(new XMLUtils.Attribute("SystemRenalInd", "" + this.getSystemRenalInd()));

        // The whole result is printed as a single line, starting with the given indent.
        ps.println(XMLUtils.getOpenCloseTag(tagName, attrs, indent));
    }

}
