/*
 * Holds one row of a precaution lookup: an added comment, a description, a numeric code, a
 * severity level code, six body-system flags, and IString forms of the comment and description.
 * All state comes from a single row through loadFromFields. GERILookupResults creates each
 * instance and calls loadFromFields on it. The constructor sets no fields, so the strings are null
 * and the flags are false until a load has run.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class GERILookupResult extends LoadableSingleRow
{
	//*************************************************************
	// Members
	//*************************************************************
    private String m_strAddComment;
    /**
     * The description comes from the description1 column, and the added comment from addcomment1.
     */
    private String m_strDescription;
    /**
     * The numeric code comes from the gericode column.
     */
    private long m_lngID;
    private String m_strSeverityLevelCode;
    private boolean m_blnSystemCardInd;
    private boolean m_blnSystemEndoInd;
    private boolean m_blnSystemHepaticInd;
    private boolean m_blnSystemNeuroInd;
    private boolean m_blnSystemPulmInd;
    private boolean m_blnSystemRenalInd;
    /**
     * Both IString fields stay null until loadFromFields builds them from the row.
     */
    private IString IntlAddComment;
    private IString IntlDescription;
    //*************************************************************
    // Methods/Functions
    //*************************************************************
    /**
     * Gets locale specific description
     * @return IString
     */
    public IString getIntlDescription()
    {
       return IntlDescription;
    }
    /**
     * Gets locale specific add comment
     * @return IString
     */
    public IString getIntlAddComment()
    {
       return IntlAddComment;
    }
	//*********************************************************************
	protected GERILookupResult(FDBDataManager objCon)
	{
		// Unlike the other loadable classes here, this constructor calls no clear, so the fields
		// keep Java defaults until loadFromFields runs.
		super(objCon);
	}
	//*************************************************************
	public String getAddComment()
	{
		return m_strAddComment;
	}
	//*************************************************************
	public String getDescription()
	{
        return m_strDescription;
	}
	//*************************************************************
	public long getID()
	{
		return m_lngID;
	}
	//*************************************************************
	public String getSeverityLevelCode()
	{
		return m_strSeverityLevelCode;
	}
	//*************************************************************
	 public boolean getSystemCardioInd()
	  {
	    return m_blnSystemCardInd;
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

	//*************************************************************
	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		// The plain strings read the columns ending in 1. The IString values below are built by
		// IString.getIStringFromFields from the base names without that suffix.
		m_strAddComment = flds.getString("addcomment1");
		m_lngID = flds.getLong("gericode");
		m_strDescription = flds.getString("description1");                             
		m_strSeverityLevelCode = flds.getString("severitylevelcode");
	    m_blnSystemCardInd = flds.getBoolean("syscardioind");
	    m_blnSystemEndoInd = flds.getBoolean("sysendoind");
	    m_blnSystemHepaticInd = flds.getBoolean("syshepaticind");
	    // The neuro flag reads the column spelled sysneurind. That is the spelling to keep if the
	    // query or schema changes.
	    m_blnSystemNeuroInd = flds.getBoolean("sysneurind");
	    m_blnSystemPulmInd = flds.getBoolean("syspulmind");
	    m_blnSystemRenalInd = flds.getBoolean("sysrenalind");
	    // Map the column names to the IString member name
	    IntlAddComment = IString.getIStringFromFields(flds, "addcomment");
	    IntlDescription = IString.getIStringFromFields(flds,"description");
	}
}
