/*
 * Groups the results of one test method for one admixture. The constructor stores the first
 * result, later calls to addResult append more, and the method type is read from the first stored
 * result. Equality and hashing use the admixture and the method type. toXML writes the admixture's
 * sorted components followed by the results.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;

public final class IVMAdmixTestResult implements XMLOutputter {

  private final IVMResults m_objResults = new IVMResults();
  private final IVMAdmixture m_objAdmixture;

  IVMAdmixTestResult(IVMAdmixture admixture, IVMResult result,
                     FDBIVMMethodType methodType) {
    m_objResults.add(result);
    m_objAdmixture = admixture;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (o == null || !(o instanceof IVMAdmixTestResult)) {
      return false;
    }

    // Unequal hash codes rule out equality before the fields are compared.
    if (o.hashCode() != this.hashCode()) {
      return false;
    }

    IVMAdmixTestResult obj = (IVMAdmixTestResult)o;
    return ( (this.getMethodType() == obj.getMethodType()) &&
            (this.m_objAdmixture.equals(obj.m_objAdmixture)));
  }

  public int hashCode() {
    // Adds the two values as a long and caps the sum at Integer.MAX_VALUE: a hash of 2147483647
    // plus method value 2 gives 2147483647. Sums below the cap are cast unchanged.
    long retval = m_objAdmixture.hashCode() +
        getMethodType().toInt();

    return (retval > Integer.MAX_VALUE) ? Integer.MAX_VALUE :
        (int) retval;
  }

  public IVMResults getResults() {
    return m_objResults;
  }

  public IVMComponents getComponents() {
    // Sorts what the admixture's getComponents returns using MyComponentComparator, then asks the
    // admixture for its components again.
    m_objAdmixture.getComponents().sort(new MyComponentComparator());

    return m_objAdmixture.getComponents();
  }

  public FDBIVMMethodType getMethodType() {
    // The constructor adds one result, so item(0) exists unless results are removed through
    // getResults.
    return getResults().item(0).getMethodType();
  }

  protected boolean hasIncompatibility() {
    return getResults().getHasIncompatibility();
  }

  public final void toXML(PrintStream ps, String indent) {
    String tagName = "IVMAdmixTestResult";
    ArrayList attrs = new ArrayList();
    attrs.add(new XMLUtils.Attribute("MethodType", getMethodType() + ""));

    ps.println(XMLUtils.getOpenTag(tagName, attrs, indent));
    getComponents().toXML(ps, indent + " ");
    getResults().toXML(ps, indent + " ");
    ps.println(XMLUtils.getCloseTag(tagName, indent));
  }

  void addResult(IVMResult result) {
    getResults().add(result);
  }
}
