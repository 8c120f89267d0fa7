package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Collection of IVMTest items in the order they were added.
 */
public final class IVMTests extends FDBCollection implements XMLOutputter {

  IVMTests()
  {

  }

  public IVMTest item(int index)
  {

    return (IVMTest) this.get(index);

  }

  public final void toXML(PrintStream ps, String indent)
  {

    String tagName = "IVMTests";

    ArrayList attrs = new ArrayList();

    attrs.add(new XMLUtils.Attribute("Count", count() + ""));

    ps.println(XMLUtils.getOpenTag(tagName, attrs, indent));

    for (int i = 0; i < count(); i++)
    {

      this.item(i).toXML(ps, indent + " ");

    }

    ps.println(XMLUtils.getCloseTag(tagName, indent));

  }

  // module-private methods follow:

  /**
   * Produces a <b>transient</b> <code>Set</code> containing
   * the IVMTest group ids corresponding to each item in this
   * object collection.
   * @return A <code>Set</code> containing the IVMTest group
   * ids corresponding to each item in this object collection.
   * Depending on the contents of this object, the
   * <code>Set</code> may be empty, but the <code>Set</code>
   * will never be <code>null</code>.
   */
  Set getIDs()
  {

    Set retval = new HashSet();

    for (int i = 0; i < count(); i++)
    {

      retval.add(this.item(i).getTestID());

    }

    return retval;

  }
  
  /**
   * Linear search; returns the first test with an equal ID, or null when none matches.
   */
  IVMTest item(String testID)
  {

     for (int i = 0; i < count(); i++)
     {
       
       if (this.item(i).getTestID().equals(testID))
       {
         
         return this.item(i);
         
       }
       
     }
   
     return null;

  }

}
