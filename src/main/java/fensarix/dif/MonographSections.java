/*
 * Collects the sections of one monograph from a row set. The title section is kept aside so that
 * its lines can be joined into one string. In quick-load mode only title rows ("T") become
 * sections, and nothing goes into the named collection. loadDisclaimer fills the collection from
 * the disclaimer table through the inherited loadFromQuery.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

public final class MonographSections extends LoadableSingleRowCollection
{

    private MonographSection m_title = null;
    private boolean bQuickLoad = false;
    private long m_monoID;

    protected MonographSections(FDBDataManager objCon, long monoID, boolean quickLoad)
    {
        super(objCon);
        m_monoID = monoID;
        bQuickLoad = quickLoad;
    }

    protected String getTitleText()
    {
        if(m_title == null)
            return "";
        // Lines are joined with single spaces and trim drops the trailing one, so the lines "Take"
        // and "daily" give "Take daily".
        StringBuffer result = new StringBuffer();
        MonographLines lines = m_title.getLines();
        for(int i = 0; i < lines.count(); i++)
            result.append(lines.item(i).getLineText()).append(" ");

        return result.toString().trim();
    }

    public MonographSection item(int index)
    {
        return (MonographSection)super.get(index);
    }

    protected void loadDisclaimer(String version, long language, String category)
        throws FDBSQLException
    {
        SQLQuery query = new SQLQuery();
        query.selectAppend("SELECT sectioncode, formatcode, linetext, sequencenumber ");
        query.fromAppend("FROM fdb_disclaimer ");
        query.whereAppend((new StringBuilder()).append(" versioncode = ").append(StringUtil.sqlFilter(version)).toString());
        query.whereAppend((new StringBuilder()).append(" languageid = ").append(language).append(" ").toString());
        query.whereAppend((new StringBuilder()).append(" categorycode = ").append(StringUtil.sqlFilter(category)).toString());
        query.orderByAppend("ORDER BY sequencenumber ");
        query.setDescription("Monograph.load (FDB Disclaimer)");
        loadFromQuery(query);
    }

    protected void loadFromFields(FDBFields flds)
    {
    }

    protected void loadFromRS(FDBRowSet rs)
        throws FDBSQLException
    {
        // The do loop reads the current row before it tests isAfterLast, so rs must already sit on
        // a row. Each pass either steps past a non-title row in quick-load mode or lets a new
        // section read its lines from rs.
        do
        {
            if(bQuickLoad && !rs.getFields().getString("sectioncode").equals("T"))
            {
                rs.next();
            } else
            {
                MonographSection section = new MonographSection(getConnection());
                section.loadFromRS(rs);
                addItem(section);
            }
            long currentMonoID;
            // Disclaimer rows have no monographid column, so the read throws and continue goes
            // straight to the isAfterLast test instead of stopping early.
            try
            {
                currentMonoID = rs.getFields().getLong("monographid");
            }
            catch(Exception e)
            {
                continue;
            }
            // Stops at the first row that belongs to another monograph, leaving rs on that row.
            if(currentMonoID != m_monoID)
                break;
        } while(!rs.isAfterLast());
    }

    protected void addItem(MonographSection aItem)
    {
        // The title is remembered even in quick-load mode, so getTitleText works either way.
        if(aItem.isTitle())
            m_title = aItem;
        if(!bQuickLoad)
            super.addNamed(aItem.getID(), aItem);
    }

    public MonographSection getItemBySectionID(String strSectionID)
    {
        return (MonographSection)super.getNamed(strSectionID);
    }
}
