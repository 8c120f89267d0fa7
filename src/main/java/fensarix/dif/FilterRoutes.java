/*
 * Keeps an ordered list of long values, boxed as Long in an untyped ArrayList, so callers can add
 * values, read them back by position and remove a value. The constructor calls clear, so the list
 * exists before any other call.
 */
package fensarix.dif;

import java.util.ArrayList;

public final class FilterRoutes
{
    //*********************************************************************
    private ArrayList m_listItems;
    //*********************************************************************
    public FilterRoutes()
    {
        super();
        clear();
    }
    //*********************************************************************
    public void clear()
    {
        m_listItems = new ArrayList();
    }
    //*********************************************************************
    public int count()
    {
        return m_listItems.size();
    }
    //*********************************************************************
    public int size()
    {
        return m_listItems.size();
    }
    //*********************************************************************
    public long item(int vintIndex)
    {
        // The cast relies on addItem being the only way values enter the list. An index outside
        // 0..size()-1 throws from ArrayList.get.
        Long retObj = (Long)m_listItems.get(vintIndex);
        return retObj.longValue();
    }
    //*********************************************************************
    public void addItem(long aItem)
    {
        m_listItems.add(new Long(aItem));
    }
    //*********************************************************************
    public void removeItem(long aItem)
    {
        Long currentItem = null;
        int numItems = m_listItems.size();

        // Only the first matching value is removed. The break also keeps the loop from reading
        // past the list once it has shrunk below the size captured before it. A value that is not
        // present leaves the list unchanged.
        for (int i=0; i<numItems; i++)
        {
            currentItem = (Long)m_listItems.get(i);
            if (currentItem.longValue() == aItem)
            {
                m_listItems.remove(i);
                break;
            }
        }
    }
}
