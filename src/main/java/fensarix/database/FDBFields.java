package fensarix.database;

import java.math.BigDecimal;
import java.util.Map;

/**
 * One row of a result, detached from the database: values by column name, matched without regard
 * to case. SQL NULL reads as "" for text, 0 for numbers and false for flags. Asking for a column
 * the row does not have throws IllegalArgumentException.
 */
public class FDBFields
{
    private final FDBRowSet m_rowSet;
    private final Map m_mapValues;

    FDBFields(FDBRowSet rowSet, Map values)
    {
        m_rowSet = rowSet;
        m_mapValues = values;
    }

    public FDBRowSet getFDBRowSet()
    {
        return m_rowSet;
    }

    public String getString(String column)
    {
        Object value = getValue(column);
        if (value == null)
            return "";
        if (value instanceof BigDecimal)
            return ((BigDecimal) value).stripTrailingZeros().toPlainString();
        return value.toString();
    }

    /** The default stands in for a column the row lacks or holds as NULL. */
    public String getString(String column, String defaultValue)
    {
        return hasValue(column) ? getString(column) : defaultValue;
    }

    public int getInt(String column)
    {
        return getNumber(column).intValue();
    }

    public int getInt(String column, int defaultValue)
    {
        return hasValue(column) ? getInt(column) : defaultValue;
    }

    public int getInteger(String column)
    {
        return getInt(column);
    }

    public long getLong(String column)
    {
        return getNumber(column).longValue();
    }

    public short getShort(String column)
    {
        return getNumber(column).shortValue();
    }

    public double getDouble(String column)
    {
        return getNumber(column).doubleValue();
    }

    /** True for a non-zero number, a true flag, or text "1", "Y", "T" or "TRUE". */
    public boolean getBoolean(String column)
    {
        Object value = getValue(column);
        if (value instanceof Boolean)
            return ((Boolean) value).booleanValue();
        if (value instanceof Number)
            return ((Number) value).doubleValue() != 0;
        String str = value == null ? "" : value.toString().trim().toUpperCase();
        return str.equals("1") || str.equals("Y") || str.equals("T") || str.equals("TRUE");
    }

    public boolean getBooleanFromLong(String column)
    {
        return getLong(column) != 0;
    }

    private boolean hasValue(String column)
    {
        return m_mapValues.get(column.toLowerCase()) != null;
    }

    private Object getValue(String column)
    {
        String strKey = column.toLowerCase();
        if (!m_mapValues.containsKey(strKey))
            throw new IllegalArgumentException("Column \"" + column + "\" is not in the row.");
        return m_mapValues.get(strKey);
    }

    private Number getNumber(String column)
    {
        Object value = getValue(column);
        if (value instanceof Number)
            return (Number) value;
        if (value instanceof Boolean)
            return Integer.valueOf(((Boolean) value).booleanValue() ? 1 : 0);
        String str = value == null ? "" : value.toString().trim();
        return str.length() == 0 ? Integer.valueOf(0) : new BigDecimal(str);
    }
}
