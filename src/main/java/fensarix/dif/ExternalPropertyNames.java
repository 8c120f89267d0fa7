package fensarix.dif;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps property names both in a list in insertion order, for access by index, and in a map for
 * lookup by name.
 */
public class ExternalPropertyNames 
{
    private ArrayList       m_list;
    private HashMap         m_names;
    
    ExternalPropertyNames()
    {
        m_list = new ArrayList();
        m_names = new HashMap();
    }
    
    public int count()
    {
        return m_list.size();
    }
    
    public ExternalPropertyName item(int index)
    {
        return((ExternalPropertyName)m_list.get(index));
    }
    
    boolean containsName(String name)
    {
        return m_names.containsKey(name);
    }
    
    ExternalPropertyName getItem(String name)
    {
        return((ExternalPropertyName)m_names.get(name));
    }
    
    void addItem(ExternalPropertyName name)
    {
        // There is no duplicate check: a repeated name is appended to the list again and replaces
        // the earlier map entry. ExternalProperties calls containsName before adding.
        m_list.add(name);
        m_names.put(name.getPropertyName(), name);
    }
}
