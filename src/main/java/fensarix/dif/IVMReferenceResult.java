/*
 * Bundles the grouped results of a reference lookup with the parental admixture clone they were
 * computed against, and builds Y-site and admixture views of them on first request. Both views are
 * cached in fields, so repeated getters and toXML reuse the same objects. toXML writes the Y-site
 * incompatibility flag as an attribute, then nests the Y-site view and the admixture view one
 * space deeper.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;

public final class IVMReferenceResult implements XMLOutputter {

   
    /**
     * Stays null until the matching getter first runs, then holds the view built from the stored
     * results.
     */
    private IVMAdmixResults m_objAdmixResults = null;
    private IVMYSiteResults m_objYSiteResults = null;

    private final IVMResults m_objAllResults;
    private final IVMParentalAdmixture m_objParentalAdmixture;

    IVMReferenceResult(IVMResults allResults,
                       IVMParentalAdmixture parentalAdmixture) {
        m_objAllResults = allResults;
        m_objParentalAdmixture = parentalAdmixture;
    }

    public IVMAdmixResults getAdmixResults() {
        if (m_objAdmixResults == null) {
            m_objAdmixResults = new IVMAdmixResults(m_objParentalAdmixture,
                                                    m_objAllResults);
        }
        return m_objAdmixResults;
    }

    public IVMYSiteResults getYSiteResults() {
        if (m_objYSiteResults == null) {
            m_objYSiteResults = new IVMYSiteResults(m_objAllResults);
        }

        return m_objYSiteResults;
    }

    /**
     * Builds the Y-site view if needed, then reports whether it has an incompatibility.
     */
    public boolean getYSiteHasIncompatibility() {
        return getYSiteResults().getHasIncompatibility();
    }

    public final void toXML(PrintStream ps, String indent) {
        final String tagName = "IVMReferenceResult";

        //output the open tag for this object.
        ArrayList attrs = new ArrayList();
        attrs.add(new XMLUtils.Attribute("YSiteHasIncompatibility",
                                getYSiteHasIncompatibility() + ""));
        ps.println(XMLUtils.getOpenTag(tagName, attrs, indent));

        //output the Y-Sites
        getYSiteResults().toXML(ps, indent + " ");

        //output the admixtures
        getAdmixResults().toXML(ps, indent + " ");

        //output the close tag for this object.
        ps.println(XMLUtils.getCloseTag(tagName, indent));
    }

    IVMResults getAllResults() {
         return m_objAllResults;
    }

}
