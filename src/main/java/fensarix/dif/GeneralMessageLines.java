/*
 * An ordered list of message lines that also builds the full message text as lines are added. The
 * text is only ever appended to; it is never rebuilt from the list.
 */
package fensarix.dif;

import java.util.ArrayList;

/**
 * Collection of <code>GeneralMessageLine</code>s.
 */
public final class GeneralMessageLines
{
    //*************************************************************
    // Members
    //*************************************************************
    private ArrayList m_lines;
    private String messageText;

    //*************************************************************
    // Constructors
    //*************************************************************
	protected GeneralMessageLines()
	{
		messageText = "";
		// messageText is set only here. clear replaces just the list, so after a later clear the
		// text still holds the old lines.
		clear();
	}
    //*************************************************************
    // Methods/Functions
    //*************************************************************
	protected void clear()
	{
		m_lines = new ArrayList();
	}
    //*************************************************************
    public int count()
    {
        return size();
    }
    //*************************************************************
    public int size()
    {
        return m_lines.size();
    }

	protected String getMessageText()
	{
		return messageText;
	}

    //*************************************************************
    public GeneralMessageLine item(int vintIndex)
    {
        return (GeneralMessageLine)m_lines.get(vintIndex);
    }

	//*********************************************************************
	protected void addItem(GeneralMessageLine line)
	{
		m_lines.add(line);
		// A flagged line gets two CRLF pairs before its text. Lines "A" (unflagged) and then "B"
		// (flagged) give "A\r\n\r\nB". A flagged first line makes the text start with those pairs.
		if (line.getBeginParagraph() == true)
			messageText += "\r\n\r\n";
		messageText += line.getLineText();
	}
}
