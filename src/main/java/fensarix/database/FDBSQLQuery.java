package fensarix.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Builds a SELECT statement from its parts. Each part may be given with or without its own
 * keyword ("select distinct x.*,", " from a, b", " order by c") and with stray leading or trailing
 * commas. Conditions are joined with AND, or with OR after insertOR. Values given through
 * whereBind become '?' parameters, kept in the order they appear in the statement.
 * A query built from raw SQL text runs that text as it is.
 */
public class FDBSQLQuery implements Cloneable
{
    /** True for queries built by this class directly; SQLQuery's no-argument constructor clears it. */
    protected boolean oldStyle = true;

    private String m_strRawSQL;
    private String m_strDescription = "";
    private boolean m_blnDistinct;
    private boolean m_blnNextOR;
    private ArrayList m_alSelect = new ArrayList();
    private ArrayList m_alFrom = new ArrayList();
    private ArrayList m_alWhere = new ArrayList();
    private ArrayList m_alBinds = new ArrayList();
    private ArrayList m_alGroupBy = new ArrayList();
    private ArrayList m_alHaving = new ArrayList();
    private ArrayList m_alOrderBy = new ArrayList();

    public FDBSQLQuery()
    {
    }

    protected FDBSQLQuery(String sql)
    {
        m_strRawSQL = sql;
    }

    public FDBSQLQuery(String sql, String description)
    {
        m_strRawSQL = sql;
        setDescription(description);
    }

    public void setDescription(String description)
    {
        m_strDescription = description == null ? "" : description;
    }

    public String getDescription()
    {
        return m_strDescription;
    }

    public void setDistinct(boolean distinct)
    {
        m_blnDistinct = distinct;
    }

    public void selectAppend(String columns)
    {
        String strColumns = strip(columns, "select");
        if (strColumns.regionMatches(true, 0, "distinct", 0, 8)
            && (strColumns.length() == 8 || Character.isWhitespace(strColumns.charAt(8))))
        {
            m_blnDistinct = true;
            strColumns = strip(strColumns, "distinct");
        }
        add(m_alSelect, strColumns);
    }

    /** Stray commas around the alias are dropped as well. */
    public void selectAppend(String expression, String alias)
    {
        add(m_alSelect, strip(expression, "select") + " AS " + strip(alias, ""));
    }

    public void fromAppend(String tables)
    {
        String strTables = strip(tables, "from");
        if (strTables.indexOf('(') >= 0)
        {
            add(m_alFrom, strTables);
            return;
        }
        String[] astrTables = strTables.split(",");
        for (int i = 0; i < astrTables.length; i++)
            add(m_alFrom, astrTables[i].trim());
    }

    public void fromAppend(String table, String alias)
    {
        add(m_alFrom, table.trim() + " " + alias.trim());
    }

    public void whereAppend(String condition)
    {
        addCondition(strip(condition, "where"), null);
    }

    public void whereBind(String column, String operator, String value)
    {
        bind(column, operator, value);
    }

    /** A char is bound as a one-character string, not as its code point. */
    public void whereBind(String column, String operator, char value)
    {
        bind(column, operator, String.valueOf(value));
    }

    public void whereBind(String column, String operator, int value)
    {
        bind(column, operator, Integer.valueOf(value));
    }

    public void whereBind(String column, String operator, long value)
    {
        bind(column, operator, Long.valueOf(value));
    }

    protected void whereBind(String column, String operator, double value)
    {
        bind(column, operator, Double.valueOf(value));
    }

    /** column IN (?, ?, ...), one parameter per value; an empty set matches no row. */
    public void whereBind(String column, Set values)
    {
        if (values.isEmpty())
        {
            addCondition("1 = 0", null);
            return;
        }
        StringBuffer sb = new StringBuffer(column.trim()).append(" IN (");
        for (int i = 0; i < values.size(); i++)
            sb.append(i == 0 ? "?" : ", ?");
        addCondition(sb.append(')').toString(), new ArrayList(values));
    }

    /** columnAndOperator already holds the comparison, such as "x in"; the subquery's binds come along. */
    public void whereBind(String columnAndOperator, FDBSQLQuery subQuery)
    {
        addCondition(columnAndOperator.trim() + " (" + subQuery.getSQL() + ")", subQuery.m_alBinds);
    }

    /** The next condition is joined to the ones before it with OR instead of AND. */
    public void insertOR()
    {
        m_blnNextOR = true;
    }

    public void groupByAppend(String columns)
    {
        add(m_alGroupBy, strip(columns, "group\\s+by"));
    }

    public void havingAppend(String condition)
    {
        add(m_alHaving, strip(condition, "having"));
    }

    public void orderByAppend(String columns)
    {
        add(m_alOrderBy, strip(columns, "order\\s+by"));
    }

    public void clearSelect()
    {
        m_alSelect.clear();
        m_blnDistinct = false;
    }

    public void clearOrderBy()
    {
        m_alOrderBy.clear();
    }

    /**
     * Pulls the other query's tables, conditions and binds into this one and adds the join
     * condition unless it is empty.
     */
    public void mergeQuery(FDBSQLQuery other, String joinCondition)
    {
        for (Iterator i = other.m_alFrom.iterator(); i.hasNext();)
            add(m_alFrom, (String) i.next());
        if (!other.m_alWhere.isEmpty())
        {
            String strWhere = other.getWhereText();
            addCondition(other.m_alWhere.size() > 1 ? "(" + strWhere + ")" : strWhere, other.m_alBinds);
        }
        whereAppend(joinCondition);
    }

    /**
     * Selects columns of a linked table, adds the table unless it is already there, and joins it
     * by the join condition and the optional extra condition.
     */
    public void linkInTable(String columns, String table, String joinCondition, String extraCondition)
    {
        selectAppend(columns);
        fromAppend(table);
        whereAppend(joinCondition);
        whereAppend(extraCondition);
    }

    protected Object clone() throws CloneNotSupportedException
    {
        FDBSQLQuery copy = (FDBSQLQuery) super.clone();
        copy.m_alSelect = new ArrayList(m_alSelect);
        copy.m_alFrom = new ArrayList(m_alFrom);
        copy.m_alWhere = new ArrayList(m_alWhere);
        copy.m_alBinds = new ArrayList(m_alBinds);
        copy.m_alGroupBy = new ArrayList(m_alGroupBy);
        copy.m_alHaving = new ArrayList(m_alHaving);
        copy.m_alOrderBy = new ArrayList(m_alOrderBy);
        return copy;
    }

    /** The statement text; '?' marks each bound value. */
    String getSQL()
    {
        if (m_strRawSQL != null)
            return m_strRawSQL;
        StringBuffer sb = new StringBuffer("SELECT ");
        if (m_blnDistinct)
            sb.append("DISTINCT ");
        sb.append(m_alSelect.isEmpty() ? "*" : join(m_alSelect, ", "));
        sb.append(" FROM ").append(join(m_alFrom, ", "));
        if (!m_alWhere.isEmpty())
            sb.append(" WHERE ").append(getWhereText());
        if (!m_alGroupBy.isEmpty())
            sb.append(" GROUP BY ").append(join(m_alGroupBy, ", "));
        if (!m_alHaving.isEmpty())
            sb.append(" HAVING ").append(join(m_alHaving, " AND "));
        if (!m_alOrderBy.isEmpty())
            sb.append(" ORDER BY ").append(join(m_alOrderBy, ", "));
        return sb.toString();
    }

    /** The bound values, in the order of their '?' in getSQL(). */
    List getBinds()
    {
        return m_alBinds;
    }

    public String toString()
    {
        return getSQL() + " " + m_alBinds;
    }

    private void bind(String column, String operator, Object value)
    {
        ArrayList alBind = new ArrayList();
        alBind.add(value);
        addCondition(column.trim() + " " + operator.trim() + " ?", alBind);
    }

    private void addCondition(String condition, List binds)
    {
        if (condition == null || condition.trim().length() == 0)
            return;
        if (m_alWhere.isEmpty())
            m_alWhere.add(condition.trim());
        else
            m_alWhere.add((m_blnNextOR ? "OR " : "AND ") + condition.trim());
        m_blnNextOR = false;
        if (binds != null)
            m_alBinds.addAll(binds);
    }

    private String getWhereText()
    {
        return join(m_alWhere, " ");
    }

    /** Adds a part unless it is empty or already there. */
    private static void add(List parts, String part)
    {
        if (part.length() > 0 && !parts.contains(part))
            parts.add(part);
    }

    /** Trims the fragment, drops a leading keyword (a regular expression) and stray commas. */
    private static String strip(String fragment, String keyword)
    {
        String str = fragment == null ? "" : fragment.trim();
        str = str.replaceFirst("(?is)^" + keyword + "(\\s+|$)", "");
        while (str.startsWith(","))
            str = str.substring(1).trim();
        while (str.endsWith(","))
            str = str.substring(0, str.length() - 1).trim();
        return str;
    }

    private static String join(List parts, String separator)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.size(); i++)
        {
            if (i > 0)
                sb.append(separator);
            sb.append(parts.get(i));
        }
        return sb.toString();
    }
}
