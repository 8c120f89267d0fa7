/*
 * Pairs one set of admixtures with every result that shares it. The constructor seeds the result
 * list with a first result and sorts the given admixtures in place by PAIndex. toXML writes the
 * admixtures before the results, each one indented by one more space.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.Comparator;

public final class IVMYSiteResult implements XMLOutputter {

  private final IVMResults m_objResults = new IVMResults();

  private final IVMAdmixtures m_objAdmixtures;

  IVMYSiteResult(IVMAdmixtures admixtures, IVMResult result)
  {

    super();

    m_objResults.add(result);

    m_objAdmixtures = admixtures;

    m_objAdmixtures.sort(new Comparator()
    {

      public int compare(Object o1, Object o2)
      {

        // Sorts in ascending order. For example, PAIndex values 2 and 5 give -3, so the admixture
        // with index 2 comes first.
        return((IVMAdmixture)o1).PAIndex - ((IVMAdmixture)o2).PAIndex;

      }

    });

  }

  public IVMResults getResults()
  {

    return m_objResults;

  }

  public IVMAdmixtures getAdmixtures()
  {

    return m_objAdmixtures;

  }

  protected boolean getHasIncompatibility()
  {

    return getResults().getHasIncompatibility();

  }

  public final void toXML(PrintStream ps, String indent)
  {

    String tagName = "IVMYSiteResult";

    ps.println(XMLUtils.getOpenTag(tagName, indent));

    getAdmixtures().toXML(ps, indent + ' ');

    getResults().toXML(ps, indent + ' ');

    ps.println(XMLUtils.getCloseTag(tagName, indent));

  }

}
