/*
 * Builds the text of one order string in one language by joining the lineText column of each row
 * the multi-row loader passes in, with no separator between lines. isForThisObject compares a
 * row's orderstringid and languageid with the pair the last loaded row stored, which lets the
 * loader tell which rows belong to this object.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

class FullOrderText extends LoadableMultiRow
{
	private String text;
    protected long id;
    private long langID;
	//*******************************************************
	String getText()
	{
		return text;
	}
	//*******************************************************
	protected void clear()
	{
		text = "";
	}
	//*******************************************************
	FullOrderText(FDBDataManager objCon)
	{
		super(objCon);	
		clear();
	}
	//*********************************************************************
    protected boolean isForThisObject(FDBFields flds)
    {
        return (id == flds.getLong("orderstringid") &&
        		langID == flds.getLong("languageid"));
    }
	//*********************************************************************
    protected void loadFromFields(FDBFields flds)
    {
        id = flds.getLong("orderstringid");
        langID = flds.getLong("languageid");
        // The text is appended rather than assigned, so it grows with each row. clear resets it to
        // "" so that a fresh object starts empty.
        text += flds.getString("lineText");
    }
}
