/*
 * Orders IVMComponent objects by comparing their getID values; an argument of any other type fails
 * the cast.
 */
package fensarix.dif;

import java.util.Comparator;

class MyComponentComparator implements Comparator
{

    MyComponentComparator()
    {
    }

    public int compare(Object o1, Object o2)
    {
        IVMComponent obj1 = (IVMComponent)o1;
        IVMComponent obj2 = (IVMComponent)o2;
        return obj1.getID().compareTo(obj2.getID());
    }
}
