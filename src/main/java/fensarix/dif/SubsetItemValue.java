package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

/**
 * One row of custom values for a subset item. Its place among its siblings follows the sequence
 * number ordering of the query.
 */
public final class SubsetItemValue extends LoadableSingleRow {

    /**
     * The following fields defines the properties for this object:
     * <p>
     * m_lngSequenceNumber
     * m_strValue1
     * m_strValue2
     * m_strValue3
     * m_strValue4
     * <p>
     * They are initialized by the method:
     * <p>
     * "loadFromFields".
     */
    private long     m_lngSequenceNumber;
    private String   m_strValue1;
    private String   m_strValue2;
    private String   m_strValue3;
    private String   m_strValue4;

    /**
     * Clears the custom value information.
     */
    protected void clear()
    {
        // Until loadFromFields runs, the getters return "" and 0.
        m_lngSequenceNumber = 0;
        m_strValue1 = "";
        m_strValue2 = "";
        m_strValue3 = "";
        m_strValue4 = "";
    }

    /**
     * Constructor.
     */
    protected SubsetItemValue(FDBDataManager objCon)
    {
        super(objCon);
        clear();
    }

    /**
     * Loads the values contained in the result set fields in flds.
     * This method is called by the parent when the collection is initialized.
     */
    protected void loadFromFields(FDBFields flds) {
        m_strValue1 = flds.getString("customvalue1");
        m_strValue2 = flds.getString("customvalue2");
        m_strValue3 = flds.getString("customvalue3");
        m_strValue4 = flds.getString("customvalue4");
        m_lngSequenceNumber = flds.getLong("sequencenumber");
    }

    /**
     * Sequence number.
     */
    public long getSequenceNumber()
    {
        return m_lngSequenceNumber;
    }

    /**
     * Returns the custom value 1.
     */
    public String getValue1()
    {
        return m_strValue1;
    }

    /**
     * Returns the custom value 2.
     */
    public String getValue2()
    {
        return m_strValue2;
    }

    /**
     * Returns the custom value 3.
     */
    public String getValue3()
    {
        return m_strValue3;
    }

    /**
     * Returns the custom value 4.
     */
    public String getValue4()
    {
        return m_strValue4;
    }

}
