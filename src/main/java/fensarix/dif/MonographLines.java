package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

import java.util.ArrayList;

public final class MonographLines extends LoadableMultiRow
{

    private ArrayList m_lines;
    private String sectionCode;
    private String monographID;

    /**
     * clear() creates the list; without it size() and item() would hit a null list.
     */
    protected MonographLines(String sectionCode, String monographID, FDBDataManager con)
    {
        super(con);
        clear();
        this.sectionCode = sectionCode;
        this.monographID = monographID;
    }

    public int count()
    {
        return size();
    }

    public int size()
    {
        return m_lines.size();
    }

    protected void clear()
    {
        m_lines = new ArrayList();
    }

    /**
     * An index outside 0..size()-1 throws IndexOutOfBoundsException.
     */
    public MonographLine item(int index)
    {
        return (MonographLine)m_lines.get(index);
    }

    /**
     * Only rows whose sectioncode exactly equals this collection's code, within the same
     * monograph, belong to it. Rows without a monographid, such as the disclaimer's, match on
     * the section code alone.
     */
    protected boolean isForThisObject(FDBFields flds)
    {
        return flds.getString("sectioncode").equals(sectionCode)
            && flds.getString("monographid", "").equals(monographID);
    }

    protected void loadFromFields(FDBFields flds)
    {
        MonographLine line = new MonographLine();
        line.loadFromFields(flds);
        addItem(line);
    }

    protected void addItem(MonographLine aLine)
    {
        m_lines.add(aLine);
    }
}
