/*
 * A list-backed base for typed collections. add ignores null and any item already present by
 * equals, so the items stay unique, while subclasses cast the results of get to their own type.
 * count, iterator, sort, indexOf and contains read m_list directly.
 */
package fensarix.dif;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class FDBCollection
	implements Cloneable
{
	/**
	 * The copy gets its own m_list holding the same items, so adding, removing or sorting on
	 * either does not affect the other.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		FDBCollection copy = (FDBCollection) super.clone();
		copy.m_list = new ArrayList(m_list);
		return copy;
	}

	FDBCollection()
	{
		m_list = new ArrayList();
	}

	public final int count()
	{
		return m_list.size();
	}

	public final Iterator iterator()
	{
		return m_list.iterator();
	}
	
	public final void sort(Comparator comp)
	{
		if (comp == null) throw new IllegalArgumentException("Comparator cannot be null");
		Collections.sort(m_list, comp);
	}

	public final int indexOf(Object aItem)
	{
		return m_list.indexOf(aItem);
	}

    public final boolean contains(Object aItem)
	{
        return indexOf(aItem) >= 0;
    }

	protected Object get(int index)
	{
		return m_list.get(index);
	}
	protected void add(Object aItem)
	{
		if(aItem == null)
			return;
		// contains scans the whole list, so each add takes time proportional to the current count.
		if(!m_list.contains(aItem))
            m_list.add(aItem);
	}
	protected void remove(int idx)
	{
		m_list.remove(idx);
	}
	protected void remove(Object aItem)
	{
		if(aItem != null)
			m_list.remove(aItem);
	}

	/**
	 * set and remove(int) skip the null and duplicate checks that add makes; an index outside 0 to
	 * count()-1 throws IndexOutOfBoundsException from the list.
	 */
	protected void set(int idx, Object aItem)
	{
		m_list.set(idx, aItem);
	}

	protected List m_list;
}
