/*
 * Groups every result whose method type does not have a single admixture by its admixtures object.
 * It creates one IVMYSiteResult the first time each key is seen, and the collection keeps that
 * first-seen order. A HashMap keyed by the admixtures object finds the existing group, and later
 * results for that key are appended to the group.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

public final class IVMYSiteResults extends FDBCollection implements
    XMLOutputter {

  IVMYSiteResults(IVMResults allResults)
  {

    super();

    HashMap m = new HashMap();

    IVMAdmixtures key;

    IVMYSiteResult value;

    for (int i = 0; i < allResults.count(); i++)
    {

      if (!allResults.item(i).getMethodType().hasSingleAdmixture())
      {

        key = allResults.item(i).getAdmixtures();

        value = (IVMYSiteResult) m.get(key);

        if (value == null)
        {

          // The first result for a key creates the group and goes into both the map and this
          // collection, so later lookups reuse this same object.
          value = new IVMYSiteResult(key, allResults.item(i));

          m.put(key, value);

          this.add(value);

        }

        else
        {

          value.getResults().add(allResults.item(i));

        }

      }

    }

  }

  public IVMYSiteResult item(int index)
  {

    return (IVMYSiteResult) this.get(index);

  }

  /**
   * Returns true as soon as any group reports an incompatibility, and returns false when the
   * collection is empty.
   */
  public boolean getHasIncompatibility()
  {

    for (int i = 0; i < count(); i++)
    {

      if (this.item(i).getHasIncompatibility())
      {

        return true;

      }

    }

    return false;

  }

  public final void toXML(PrintStream ps, String indent)
  {

    String tagName = "IVMYSiteResults";

    ArrayList attrs = new ArrayList();

    attrs.add(new XMLUtils.Attribute("Count", count() + ""));

    attrs.add(
        new XMLUtils.Attribute("HasIncompatibility", getHasIncompatibility() +
                               ""));

    ps.println(XMLUtils.getOpenTag(tagName, attrs, indent));

    for (int i = 0; i < count(); i++)
    {

      this.item(i).toXML(ps, indent + " ");

    }

    ps.println(XMLUtils.getCloseTag(tagName, indent));

  }

}
