/*
 * Wraps another iterator and passes hasNext and next straight through. remove always throws, so
 * elements cannot be removed through this iterator.
 */
package fensarix.dif;

import java.util.Iterator;

class MyIterator
    implements Iterator
{

    private final Iterator m_objIterator;

    MyIterator(Iterator i)
    {
        m_objIterator = i;
    }

    public boolean hasNext()
    {
        return m_objIterator.hasNext();
    }

    public Object next()
    {
        return m_objIterator.next();
    }

    public void remove()
    {
        throw new UnsupportedOperationException("Cannot remove elements from ScreenResults.");
    }
}
