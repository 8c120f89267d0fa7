/*
 * Presents the results for one user admixture, split by IV method type: drug solution, additive
 * and drug-in-syringe. It keeps the admixture and the shared results of the whole check. Each
 * getter builds a new IVMAdmixTestResults for its method type on every call, so nothing is cached.
 * toXML writes the admixture's attributes and then the three groups, nested one space deeper.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;

public final class IVMAdmixResult implements XMLOutputter {

  private final IVMAdmixture m_objUserAdmixture;
  private final IVMResults m_objResults;

  IVMAdmixResult(IVMAdmixture userAdmixture, IVMResults allResults) {
    m_objUserAdmixture = userAdmixture;
    m_objResults = allResults;
  }

  public int getAdmixtureIndex() {
    return m_objUserAdmixture.PAIndex;
  }

  public String getAdmixtureDescription() {
    return m_objUserAdmixture.getDescription();
  }

  public IVMAdmixTestResults getDrugSolutionResults() {
    return new IVMAdmixTestResults(m_objUserAdmixture, m_objResults,
                                   FDBIVMMethodType.fdbMTDrugSolution);
  }

  public IVMAdmixTestResults getAdditiveDrugResults() {
    return new IVMAdmixTestResults(m_objUserAdmixture, m_objResults,
                                   FDBIVMMethodType.fdbMTAdditive);
  }

  public IVMAdmixTestResults getDrugInSyringeResults() {
    return new IVMAdmixTestResults(m_objUserAdmixture, m_objResults,
                                   FDBIVMMethodType.fdbMTSyringe);
  }

  public boolean getHasIncompatibility() {
    // Stops at the first group that reports an incompatibility, checking in the order solution,
    // additive, then syringe.
    return getDrugSolutionResults().getHasIncompatibility() ||
        getAdditiveDrugResults().getHasIncompatibility() ||
        getDrugInSyringeResults().getHasIncompatibility();
  }

  public final void toXML(PrintStream ps, String indent) {
    String tagName = "IVMAdmixResult";
    ArrayList attrs = new ArrayList();
    attrs.add(new XMLUtils.Attribute("HasIncompatibility",
                                     getHasIncompatibility() + ""));
    // Written 1-based: PAIndex 0 appears as AdmixtureIndex 1.
    attrs.add(new XMLUtils.Attribute("AdmixtureIndex",
                                     (getAdmixtureIndex() + 1) + ""));
    attrs.add(new XMLUtils.Attribute("AdmixtureDescription",
                                     getAdmixtureDescription()));

    ps.println(XMLUtils.getOpenTag(tagName, attrs, indent));

    // The child groups are written additive, syringe, then solution, which differs from the order
    // the getters are checked in.
    getAdditiveDrugResults().toXML(ps, indent + " ");
    getDrugInSyringeResults().toXML(ps, indent + " ");
    getDrugSolutionResults().toXML(ps, indent + " ");
    ps.println(XMLUtils.getCloseTag(tagName, indent));
  }

}
