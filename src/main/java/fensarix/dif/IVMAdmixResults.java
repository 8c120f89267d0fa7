/*
 * Lists one IVMAdmixResult for each admixture of a parental admixture that has results, in the
 * parental admixture's own order. It writes the list as XML with a count and an overall
 * incompatibility flag.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;

public final class IVMAdmixResults extends FDBCollection implements XMLOutputter{
  IVMAdmixResults() {
  }

  IVMAdmixResults(IVMParentalAdmixture parentalAdmixture,
                  IVMResults allResults) {
    for (int i = 0; i < parentalAdmixture.count(); i++) {
      IVMAdmixture userAdmixture = parentalAdmixture.item(i);
      // Admixtures with no result in allResults are skipped, so count() can be smaller than the
      // parental admixture's count.
      if (allResults.containsAdmixResultFor(userAdmixture)) {
        add(new IVMAdmixResult(userAdmixture, allResults));
      }
    }
  }

  public IVMAdmixResult item(int index) {
    return (IVMAdmixResult)get(index);
  }

  public boolean getHasIncompatibility() {
    // Stops at the first admixture with an incompatibility; an empty list gives false.
    for (int i = 0; i < count(); i++) {
      if (item(i).getHasIncompatibility()) {
        return true;
      }
    }
    return false;
  }

  public final void toXML(PrintStream ps, String indent) {
    String tagName = "IVMAdmixResults";
    ArrayList attrs = new ArrayList();
    attrs.add(new XMLUtils.Attribute("Count", count() + ""));
    attrs.add(new XMLUtils.Attribute("HasIncompatibility",
                                     getHasIncompatibility() + ""));
    ps.println(XMLUtils.getOpenTag(tagName, attrs, indent));
    for (int i = 0; i < count(); i++) {
      item(i).toXML(ps, indent + " ");
    }
    ps.println(XMLUtils.getCloseTag(tagName, indent));
  }

}
