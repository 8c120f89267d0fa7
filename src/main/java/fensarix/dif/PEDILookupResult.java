package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * The PEDILookupResult class represents a precaution entry made for 
 * drugs in the pediatric precaution (PEDI) category. These errors 
 * are categorized by severity and age groups, with a description and 
 * an additional comment used to describe further the respective error.
 */

public final class PEDILookupResult extends LoadableSingleRow
{

	/* 
	 * Internal data storage
	 */
    private String m_strAddComment;
	/**
	 * Ages are read as shorts, so they hold at most 32767 days; the getters widen them to int.
	 */
	private short m_intAgeInDaysHigh;
	private short m_intAgeInDaysLow;
	private String m_strDescription;
	private long m_lngID;
	private String m_strSeverityLevelCode;
    private IString IntlAddComment;
    private IString IntlDescription;

	/**
	 * The two IString fields get fresh empty instances and the strings become empty, so the
	 * getters never return null before loading.
	 */
	protected void clear()
	{
      IntlAddComment = new IString();
      IntlDescription = new IString();
      m_strAddComment = "";
	  m_intAgeInDaysHigh = 0;
	  m_intAgeInDaysLow = 0;
	  m_strDescription = "";
	  m_lngID = 0;
	  m_strSeverityLevelCode = "";
	}

	/* 
	 * Constructor
	 */
	protected PEDILookupResult(FDBDataManager objCon)
	{
		super(objCon);
		clear();
		
	}	
    
    public IString getIntlDescription()
    {
        return IntlDescription;
    }

    public IString getIntlAddComment()
    {
        return IntlAddComment;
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
 
	/*
	 * Loading query
	 */
		 
	protected void loadFromFields(FDBFields objFields) throws FDBSQLException 
	{ 
        // The plain strings come from the columns ending in 1. The IString fields are built by
        // IString.getIStringFromFields from the addcomment and description names.
        m_strAddComment = objFields.getString("addcomment1");
        m_intAgeInDaysHigh = objFields.getShort("ageindayshigh");
        m_intAgeInDaysLow = objFields.getShort("ageindayslow");
        m_strDescription = objFields.getString("description1");
        // The ID comes from the pedicode column.
        m_lngID = objFields.getLong("pedicode");
        m_strSeverityLevelCode = objFields.getString("severitylevelcode");
        IntlAddComment = IString.getIStringFromFields(objFields, "addcomment");
        IntlDescription = IString.getIStringFromFields(objFields, "description");
	} 

}
