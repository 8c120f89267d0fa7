package fensarix.dif;

/**
 * Class ImprintSearchColors
 */

public final class ImprintSearchColors
{
    private java.util.ArrayList m_vecItems;

    /**
     * Creates a new ImprintSearchColors instance.
     */

    public ImprintSearchColors()
    {
        m_vecItems = new java.util.ArrayList();
    }

    /**
     * Returns the number of colors in the imprint search.
     * @return int.
     */
    public int count()
    {
        return m_vecItems.size();
    }

    /**
     * Clears all items in the Imprint Search Colors.
     */
    public void clear()
    {
        m_vecItems.clear();
    }

    /**
     * Adds a item to the Imprint Search Colors, unless it is already present.
     * @param ColorID long.
     */

    public void addItem(long ColorID)
    {
        // A linear scan keeps the list free of duplicates, so each add costs time in proportion to
        // count().
        boolean bFound = false;
        Long objItem;
        long lItem;
        MyLoop: for (int i = 0; i < m_vecItems.size(); i++)
        {
            objItem = (Long)m_vecItems.get(i);
            lItem = objItem.longValue();
            if (lItem == ColorID)
            {
                bFound = true;
                break MyLoop;
            }
        }
        if (!bFound)
        {
            m_vecItems.add(new Long(ColorID));
        }
    }

    /**
     * Removes an item from the Imprints Search Colors.
     * @param aItem long.
     */
    
    public void removeItem(long aItem)
    {
        Long currentItem;
        int numItems = m_vecItems.size();
        // Removes the first match only. addItem never stores duplicates, so there is at most one
        // match. An ID that is not present is ignored.
        for (int i = 0; i < numItems; i++)
        {
            currentItem = (Long)m_vecItems.get(i);
            if (currentItem.longValue() == aItem)
            {
                m_vecItems.remove(i);
                break;
            }
        }
    }

    /**
     * Returns an item in the Imprints Search Colors by index.
     * @param Index int identifying the item to retrieve in the Imprints Search Colors.
     * @return long representing the item.
     */
    
    public long item(int Index)
    {
        Long theItem;
        // An index outside 0..count()-1 throws IndexOutOfBoundsException. The Long is unboxed on
        // return.
        theItem = (Long)m_vecItems.get(Index);
        return theItem;
    }

}
