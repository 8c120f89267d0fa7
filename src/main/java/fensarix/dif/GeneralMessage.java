/*
 * Builds one message from several rows, each of which adds one line of text. The header values
 * (language, category and id) come from the first row. Every row adds a GeneralMessageLine, and
 * the joined text is copied into m_strText. isForThisObject matches rows by message id, so rows
 * carrying the id stored so far are combined into this message.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class GeneralMessage extends LoadableMultiRow
{
	private long m_lngLanguageID;
	private long m_lngMessageID;
	private String m_categoryID;
	private String m_categoryDesc;
	private String m_strText;

	//*************************************************************
	// Members
	//*************************************************************
	private GeneralMessageLines m_objMessageLines;

	//*************************************************************
	// Methods/Functions
	//*************************************************************
	protected GeneralMessage(FDBDataManager objCon)
	{
		super(objCon);
		clear();
	}
	//*************************************************************
    public String getCategory()
    {
        return m_categoryID;
    }
	//*************************************************************
    public String getCategoryDescription()
    {
        return m_categoryDesc;
    }
	//*************************************************************
    public long getID()
    {
        return m_lngMessageID;
    }
	//*************************************************************
	public long getLanguageID()
	{
		return m_lngLanguageID;
	}
	//*********************************************************************
	public GeneralMessageLines getMessageLines()
	{
		return m_objMessageLines;
	}
	//*************************************************************
	public String getText()
	{
		return m_strText;
	}
	//*********************************************************************
	protected void clear()
	{
		m_lngLanguageID = 0;
		// -1 marks that no row has been read yet. loadFromFields uses it to read the header only
		// once.
		m_lngMessageID = -1;
		m_categoryID = "";
		m_categoryDesc = "";
		m_strText = "";
		m_objMessageLines = new GeneralMessageLines();
	}
	//*************************************************************
	protected boolean isForThisObject(FDBFields flds)
	{
		return (flds.getLong("messageid") == getID());
	}
	//*********************************************************************
	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		// The message header is read only from the first row
		if (m_lngMessageID == -1)
		{
			m_lngLanguageID = flds.getLong("languageid");
			m_categoryID = flds.getString("categoryid");
			m_categoryDesc = flds.getString("description");
			// Once this line sets the id from the row, the header block does not run again. The
			// exception is a row whose messageid is itself -1.
			m_lngMessageID = flds.getLong("messageid");
		}
		
		GeneralMessageLine line = new GeneralMessageLine();
		line.loadFromFields(flds);
		m_objMessageLines.addItem(line);
		// The text is copied again after each line, so it always matches the lines read so far.
		m_strText = m_objMessageLines.getMessageText();
	}
}
