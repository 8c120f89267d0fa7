/*
 * Holds one external property row, its name, value and sequence number, filled by loadFromFields
 * from the propertyname, propertyvalue and sequencenumber columns.
 */
package fensarix.dif;

import fensarix.database.FDBFields;

public class ExternalProperty 
{
    String m_name;
    int m_seqno;
    String m_value;
    
    public String getPropertyName()
    {
        return m_name;
    }
    
    public int getSequenceNumber()
    {
        return m_seqno;
    }
    
    public String getPropertyValue()
    {
        return m_value;
    }
    
    void loadFromFields(FDBFields flds)
    {
        m_name = flds.getString("propertyname");
        m_value = flds.getString("propertyvalue");
        m_seqno = flds.getInteger("sequencenumber");
    }
    
}
