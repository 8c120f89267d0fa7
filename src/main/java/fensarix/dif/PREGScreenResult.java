/*
 * Holds one pregnancy precaution screen hit: plain and international comment and description, a
 * screen message, the precaution ID, and a significance code with its two descriptions, on top of
 * the drug reference data from ScreenDrugReference. Every field starts empty or zero in the
 * constructor and is filled through the protected setters, while loadFromFields fills only the two
 * international strings. equals and hashCode use just the ID, significance code and drug index.
 * toXML writes the result as a single element.
 */
package fensarix.dif;

import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.io.PrintStream;
import java.util.ArrayList;

/** Represents a pregnancy precaution screen result (PREG screens) */
public final class PREGScreenResult extends ScreenDrugReference implements XMLOutputter {

	private IString intlAddComment;
	private IString intlDescription;

	private String m_strAddComment;
	private String m_strDescription;
	private String m_strScreenMessage;
	private long m_lngID;
	private String m_strSignificanceLevelCode;
	private String m_strSignificanceLevelCodeDescDIF;
	private String m_strSignificanceLevelCodeDescNDDF;

	/**
	 * Empty strings and zero let the getters and toXML run before any setter is called.
	 */
	protected PREGScreenResult()
	{
        intlAddComment = new IString();
        intlDescription = new IString();
        
		m_strAddComment = "";
		m_strDescription = "";
		m_strScreenMessage = "";
		m_lngID = 0;
		m_strSignificanceLevelCode = "";
		m_strSignificanceLevelCodeDescDIF = "";
		m_strSignificanceLevelCodeDescNDDF = "";
	}

    public boolean equals( Object o )
    {
        // Two results are equal when ID, significance code and drug index all match, even if their
        // texts or messages differ.
        if ( o != null && o instanceof PREGScreenResult )
        {
            PREGScreenResult obj = (PREGScreenResult)o;
            return obj.getID() == getID()
                && obj.getSignificanceLevelCode().equals(getSignificanceLevelCode())
                && obj.getDrugIndex() == getDrugIndex();
        }
        
        return false;
    }
    
    public int hashCode()
    {
        // Hashes the same three values that equals compares, so equal results land in the same
        // hash bucket.
        int result = 23;
        result = HashCodeUtil.hash(result, getID());
        result = HashCodeUtil.hash(result, getSignificanceLevelCode());
        result = HashCodeUtil.hash(result, getDrugIndex());
        
        return result;
    }

    protected void loadFromFields(FDBFields flds)
        throws FDBSQLException
    {
        // Only the international strings come from the row; the plain strings, ID, screen message
        // and significance code keep their values until their setters run.
        intlAddComment = IString.getIStringFromFields(flds, "addcomment");
        intlDescription = IString.getIStringFromFields(flds, "description");
    }


	public IString getIntlAddComment()
	{
		return intlAddComment;
	}
	
	protected void setIntlAddComment(IString value)
	{
		intlAddComment = value;
	}

	protected void setIntlDescription(IString value)
	{
		intlDescription = value;
	}

	/** Retrieves the International Description for this data item.
	 * @return International Description*/
	public IString getIntlDescription()
	{
		return intlDescription;
	}

	/** Return the AdditionalComment.
	 * @return Additional Comments */
	public String getAddComment()
	{
		return m_strAddComment;
	}

	/** Return the Screen Override Message associated with this PREG Activity.
	 * @return Screen Override Message
	 */
	public String getScreenMessage()
	{
		return m_strScreenMessage;
	}

	/** Return the Description.
	 * @return Description */
	public String getDescription()
	{
		return m_strDescription;
	}

	/** Return the ID.
	 * @return Pregnancy ID */
	public long getID()
	{
		return m_lngID;
	}

	/** Return the DIF Code representing the significance level.
	 * @see PREGLookupResult#getSignificanceLevelCode */
	public String getSignificanceLevelCode()
	{
		return m_strSignificanceLevelCode;
	}

	/** Return the Description of the DIF Code representing the significance level. 
	 * @see #getSignificanceLevelCode */
	public String getSignificanceLevelCodeDescription()
	{
		return m_strSignificanceLevelCodeDescDIF;
	}

	/** Return the Full Description of the DIF Code representing the significance level. 
	 * @see #getSignificanceLevelCode */
	public String getSignificanceLevelCodeFullDescription()
	{
		return m_strSignificanceLevelCodeDescNDDF;
	}

	
	protected void setAddComment(String aDesc)
	{
		m_strAddComment = aDesc;
	}

	protected void setScreenMessage(String aMessage)
	{
		m_strScreenMessage = aMessage;
	}

	protected void setDescription(String aDesc)
	{
		m_strDescription = aDesc;
	}


	protected void setID(long aID)
	{
		m_lngID = aID;
	}

    /**
     * The code and both of its descriptions are set in one call, so the descriptions always match
     * the code they were given with.
     */
    protected void setSignificanceLevelCode(String aDesc, String descDIF, String descNDDF)
    {
        m_strSignificanceLevelCode = aDesc;
        m_strSignificanceLevelCodeDescDIF = descDIF;
        m_strSignificanceLevelCodeDescNDDF = descNDDF;
    }

    public final void toXML(PrintStream ps, String indent)
    {
        String tagName = "PREGScreenResult";
        ArrayList attrs = new ArrayList();

        // The inherited drug reference attributes are added first, so they come before this
        // class's attributes in the element.
        super.XMLAttributes(attrs);
        attrs.add(new XMLUtils.Attribute("AddComment", getAddComment()));
        attrs.add(new XMLUtils.Attribute("Description", getDescription()));
        attrs.add(new XMLUtils.Attribute("ID", "" + getID()));

        // Only the entry that getItem(1L) returns is written for each international string; any
        // other entries are left out of the XML.
        attrs.add(new XMLUtils.Attribute("IntlAddComment", getIntlAddComment().getItem(1L)));
        attrs.add(new XMLUtils.Attribute("IntlDescription", getIntlDescription().getItem(1L)));

        attrs.add(new XMLUtils.Attribute("ScreenMessage", getScreenMessage()));
        // The DIF and NDDF significance descriptions are not written; only the code is.
        attrs.add(new XMLUtils.Attribute("SignificanceLevelCode", getSignificanceLevelCode()));
        
        ps.println(XMLUtils.getOpenCloseTag(tagName, attrs, indent));
    }
    
}
