/*
 * Describes one external property name with its description and regional description, which
 * loadFromFields reads from a row.
 */
package fensarix.dif;

import fensarix.database.FDBFields;

public class ExternalPropertyName 
{
    String m_name;
    String m_description;
    String m_regionalDescription;
        
    public String getPropertyName()
    {
        return m_name;
    }
        
    public String getDescription()
    {
        return m_description;
    }
    
    public String getRegionalDescription()
    {
        return m_regionalDescription;
    }
    
    void loadFromFields(FDBFields flds)
    {
        m_name = flds.getString("propertyname");
        m_description = flds.getString("description");
        // Any exception while reading regionaldescription, such as a row without that column,
        // makes the regional description fall back to the plain description.
        try
        {
            m_regionalDescription = flds.getString("regionaldescription");
        }
        catch(Exception e)
        {
            m_regionalDescription = m_description;
        }
    }
}
