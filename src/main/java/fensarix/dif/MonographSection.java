package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

public final class MonographSection extends Loadable
{

    private String m_strID;
    private MonographLines m_lines;

    protected MonographSection(FDBDataManager objCon)
    {
        super(objCon);
        clear();
    }

    /**
     * Section code "T" marks the title section that MonographSections keeps apart.
     */
    protected boolean isTitle()
    {
        return m_strID.equals("T");
    }

    protected void clear()
    {
        m_strID = "";
        // Lines stay null until loadFromRS runs.
        m_lines = null;
    }

    protected void loadFromRS(FDBRowSet rs)
        throws FDBSQLException
    {
        m_strID = rs.getFields().getString("sectioncode");
        // The ID is read first because the lines collection accepts only rows with this same
        // section code and monograph ID.
        m_lines = new MonographLines(m_strID, rs.getFields().getString("monographid", ""), getConnection());
        m_lines.loadFromRS(rs);
    }

    public String getID()
    {
        return m_strID;
    }

    public MonographLines getLines()
    {
        return m_lines;
    }
}
