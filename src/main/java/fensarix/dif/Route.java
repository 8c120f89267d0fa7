/*
 * Holds one route row: an ID, a plain description, an abbreviation and an internationalized
 * description. clear resets every field to zero or empty values, and both constructors call it.
 * load queries fdb_route by rtid and fills the fields through loadFromFields.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class Route extends LoadableSingleRow
{
    private long m_lID;
    private String m_strDescription;
    private String m_strAbbreviation;
    private IString m_istrIntlDescription;
    
    protected void clear()
    {
        m_lID = 0;
        m_strDescription = "";
        m_strAbbreviation = "";
        // Uses an empty IString rather than null, so getIntlDescription returns an object even
        // before any load.
        m_istrIntlDescription = new IString();
    }
    
    public Route(FDBDataManager objCon)
    {
        super(objCon);		
        clear();
    }
    
    public Route() 
    {
        clear();
    }	   

    public long getID() 
    {
            return m_lID;
    }
    
    public String getDescription()
    {
            return m_strDescription;
    }
    
    public String getAbbreviation()
    {
            return m_strAbbreviation;
    }
    public IString getIntlDescription() 
    {
            return m_istrIntlDescription;
    }
    
    public void load(long aID) throws FDBSQLException, FDBUnknownIDException
    {
            SQLQuery query = new SQLQuery();
            query.selectAppend("select * ");
            query.fromAppend(" from fdb_route ");
            query.whereAppend(" rtid = " + aID);
            // A false result means no row matched. This is reported as FDBUnknownIDException with
            // the ID as a string, so load(999) with no such rtid throws with "999".
            if (!loadFromQuery(query))
                   throw new FDBUnknownIDException("" + aID);
    }
    
    protected void loadFromFields(FDBFields flds) throws FDBSQLException
    {
            m_lID = flds.getLong("rtid");
            // The plain description comes from the column description1, while IString builds the
            // international one from the description field name.
            m_strDescription = flds.getString("description1");
            m_strAbbreviation = flds.getString("abbrev");
            m_istrIntlDescription = IString.getIStringFromFields(flds,"description");
    }
}
