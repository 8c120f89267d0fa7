/*
 * Holds one line of message text and a flag saying whether the line starts a new paragraph, both
 * read from a row by loadFromFields. GeneralMessageLines uses the flag to put a blank line before
 * the text when it joins lines. The text is null and the flag is false until a row is loaded.
 */
package fensarix.dif;

import fensarix.database.FDBFields;

/**
 * A line of text from a message in a given language.
 */
public final class GeneralMessageLine
{
    //*************************************************************
    // Members
    //*************************************************************
    private boolean m_blnBeginParagraph;
    private String m_strLineText;

    //*************************************************************
    // Constructors
    //*************************************************************
	protected GeneralMessageLine()
	{
	}
    //*************************************************************
    // Methods/Functions
    //*************************************************************
	protected void loadFromFields(FDBFields flds)
	{
		m_blnBeginParagraph = flds.getBoolean("beginparagraphind");
		m_strLineText = flds.getString("linetext");
	}

    //*************************************************************
    // Accessors
    //*************************************************************
    public boolean getBeginParagraph()
    {
        return m_blnBeginParagraph;
    }
    //*************************************************************
    public String getLineText()
    {
        return m_strLineText;
    }
}
