/*
 * Keeps loaded items in an ordered list and, for items added through addNamed, also in a map by
 * key. Only addNamed writes to the map; add, addAll and both removeItem overloads touch just the
 * list, so getNamed can still return an item that was removed.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

abstract class LoadableCollection extends Loadable
{
    protected ArrayList m_listItems;
    private HashMap m_nameList;

    public final void sort(Comparator comp)
    {
        // A null comparator is rejected here, before Collections.sort runs.
        if(comp == null)
            throw new IllegalArgumentException("Comparator cannot be null");

        Collections.sort(m_listItems,comp);
    }

	/**
	 * Number of items in the collection
	 * @return number of objs in the collection
	 */
	public int count()
	{
		return m_listItems.size();
	}

	protected Object get(int index)
	{
		return m_listItems.get(index);
	}

	protected void addAll(Collection collection)
    {
        m_listItems.addAll(collection);
    }

    protected void addNamed(String key, Object obj)
    {
        m_listItems.add(obj);
        // A repeated key replaces the map entry, but the list keeps both objects.
        m_nameList.put(key,obj);
    }

    protected Object getNamed(String key)
    {
        return m_nameList.get(key);
    }

    protected void add(Object drug)
    {
        m_listItems.add(drug);
    }

    protected void removeItem(int index)
    {
        m_listItems.remove(index);
    }

    protected void removeItem(Object obj)
    {
        // Removes only the first element equal to obj.
        m_listItems.remove(obj);
    }

	/**
	 * Goes through Loadable's no-argument constructor, so the connection is the Info default.
	 */
	protected LoadableCollection()
	{
		m_listItems = new ArrayList();
        m_nameList = new HashMap();
	}

    protected LoadableCollection(FDBDataManager objCon)
    {
        super(objCon);
		m_listItems = new ArrayList();
        m_nameList = new HashMap();
    }


}
