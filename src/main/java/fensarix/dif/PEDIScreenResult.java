/*
 * Holds one pediatric precaution hit for a screened drug: its precaution ID, severity code, age
 * range in days, description, added comment, their IString forms and a screen message. The
 * constructor clears everything to 0, empty strings and empty IStrings, and the protected setters
 * then fill it. equals and hashCode use the same five values: ID, severity code, drug index and
 * both age bounds. Results that differ only in their texts therefore count as equal. toXML writes
 * every value as a single childless element.
 */
package fensarix.dif;

/**
 * The PEDIScreenResult class represents a precaution entry made for 
 * drugs in the pediatric precaution (PEDI) category. These errors 
 * are categorized by severity and age groups, with a description and 
 * an additional comment used to describe further the respective error.
 */

public final class PEDIScreenResult extends ScreenDrugReference implements
		XMLOutputter
{

	/* 
	 * Internal data storage
	 */
    private String m_strAddComment;

	private int m_intAgeInDaysHigh;
	private int m_intAgeInDaysLow;
	private String m_strDescription;
	private long m_lngID;
	private String m_strSeverityLevelCode;
	private String m_strScreenMessage;
    private IString IntlAddComment;
    private IString IntlDescription;

	/* 
	 * Constructor
	 */
	protected PEDIScreenResult()
	{
		super();
        IntlAddComment = new IString();
        IntlDescription = new IString();
        m_strAddComment = "";
		m_intAgeInDaysHigh = 0;
		m_intAgeInDaysLow = 0;
		m_strDescription = "";
		m_lngID = 0;
		m_strSeverityLevelCode = "";
		m_strScreenMessage = "";
    }
    
	/**
	 * Determines whether this <code>PEDIScreenResult</code>
	 * object is equal to another object. 
	 *
	 *  @param  o  Object being compared to
	 *  
	 *  @return  true if <code>PEDIScreenResult</code> objects are equal
	 *
	 *  @see #hashCode
	 */
	public boolean equals(Object o)
	{
		// Null, or an object of another type, is never equal.
		if (o == null) { return false; }
		if( !(o instanceof PEDIScreenResult)) { return false; }
		
		PEDIScreenResult obj = (PEDIScreenResult) o;
		
		// Severity codes are compared by calling equals on the other object's value, so that value
		// must not be null. The other four values are compared with ==.
		return ((obj.getID() == this.getID()) && 
				(obj.getSeverityLevelCode().equals(this.getSeverityLevelCode())) &&
				(obj.getDrugIndex() == this.getDrugIndex()) &&
				(obj.getAgeInDaysHigh() == this.getAgeInDaysHigh()) &&
				(obj.getAgeInDaysLow() == this.getAgeInDaysLow()));
	} 
	
	/**
	 * Hash function for the <code>PEDIScreenResult</code> object.
	 * 
	 * @return hash value for the <code>PEDIScreenResult</code> object
	 * 
	 * @see #equals
	 */
	public int hashCode()
	{
		// Starts at 23 and folds in the same five values that equals compares, in a fixed order,
		// so equal results always produce equal hashes.
		int r = 23;
		r = HashCodeUtil.hash(r,this.getID());
		r = HashCodeUtil.hash(r,this.getSeverityLevelCode());
		r = HashCodeUtil.hash(r,this.getDrugIndex());
		r = HashCodeUtil.hash(r,this.getAgeInDaysHigh());
		r = HashCodeUtil.hash(r,this.getAgeInDaysLow());
		return r;
	}


	public IString getIntlAddComment() { return IntlAddComment; }


	protected void setIntlAddComment(IString intlAddComment)
	{
		IntlAddComment = intlAddComment;
	}

	public IString getIntlDescription() { return IntlDescription; }


	protected void setIntlDescription(IString intlDescription)
	{
		IntlDescription = intlDescription;
	}

	public String getAddComment()
	{
		return m_strAddComment;
	}

	public int getAgeInDaysHigh()
	{
		return m_intAgeInDaysHigh;
	}

	public int getAgeInDaysLow()
	{
		return m_intAgeInDaysLow;
	}

	public String getDescription()
	{
		return m_strDescription;
	}

	public long getID()
	{
		return m_lngID;
	}

	public String getSeverityLevelCode()
	{
		return m_strSeverityLevelCode;
	}

	public String getScreenMessage()
	{
		return m_strScreenMessage;
	}

	protected void setAddComment(String aDesc)
	{
		m_strAddComment = aDesc;
	}

	protected void setAgeInDaysHigh(int aAge)
	{
		m_intAgeInDaysHigh = aAge;
	}

	protected void setAgeInDaysLow(int aAge)
	{
		m_intAgeInDaysLow = aAge;
	}

	protected void setDescription(String aDesc)
	{
		m_strDescription = aDesc;
	}

	protected void setID(long aID)
	{
		m_lngID = aID;
	}

	protected void setSeverityLevelCode(String aDesc)
	{
		m_strSeverityLevelCode = aDesc;
	}

	protected void setScreenMessage(String aMsg)
	{
		m_strScreenMessage = aMsg;
	}
	
	/*
	 * XMLOutputter implementation
	 */
	public final void toXML(java.io.PrintStream ps, String indent)
		{
		final String tagName = "PEDIScreenResult";
		// 13 is only the initial capacity; the list grows if the superclass adds more attributes.
		java.util.ArrayList attrs = new java.util.ArrayList(13);
		// Inherited drug reference attributes come before this class's own.
		super.XMLAttributes(attrs);
		attrs.add(new XMLUtils.Attribute("AddComment", getAddComment()));
		// Numbers become decimal text through StringBuffer; for example, an upper age of 365 days
		// prints as 365.
		attrs.add(new XMLUtils.Attribute("AgeInDaysHigh", (new StringBuffer()).append("").append(getAgeInDaysHigh()).toString()));
		attrs.add(new XMLUtils.Attribute("AgeInDaysLow", (new StringBuffer()).append("").append(getAgeInDaysLow()).toString()));
		attrs.add(new XMLUtils.Attribute("Description", getDescription()));
		attrs.add(new XMLUtils.Attribute("ID", (new StringBuffer()).append("").append(getID()).toString()));
        // For each IString, only the entry that getItem returns for 1L is written.
        attrs.add(new XMLUtils.Attribute("IntlAddComment", getIntlAddComment().getItem(1L)));
        attrs.add(new XMLUtils.Attribute("IntlDescription", getIntlDescription().getItem(1L)));
        attrs.add(new XMLUtils.Attribute("ScreenMessage", getScreenMessage()));
		attrs.add(new XMLUtils.Attribute("SeverityLevelCode", getSeverityLevelCode()));
		// Written as one tag that carries all the attributes and has no child elements.
		ps.println(XMLUtils.getOpenCloseTag(tagName, attrs, indent));
		return;
		}

}
