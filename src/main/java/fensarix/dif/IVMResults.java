/*
 * Holds the distinct IVMResult outcomes for a set of tests, in the order each outcome first
 * appears. The constructor merges tests with equal results into one result. getHasIncompatibility
 * and toXML scan those results, and containsAdmixResultFor checks whether a given admixture is
 * covered by a single-admixture result.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class IVMResults extends FDBCollection implements XMLOutputter {

    IVMResults() {
    }

    IVMResults(IVMTests tests) {
        // Maps each result to itself so an equal later result finds the first one and adds its
        // test there; e.g. tests T1, T2, T3 where T1 and T3 agree give results [T1, T3] and [T2].
        Map map = new HashMap();
        for (int i =0; i < tests.count(); i++) {
            IVMResult key = new IVMResult(tests.item(i));
            IVMResult value = (IVMResult) map.get(key);
            if (value == null) {
                map.put(key, key);
                add(key);
            } else {
                value.getRelatedTests().add(tests.item(i));
            }
        }
    }

    public IVMResult item(int index) {
        return (IVMResult)get(index);
    }

    public boolean getHasIncompatibility() {
        // Stops at the first incompatible result; an empty collection gives false.
        for (int i = 0; i < count(); i++) {
            if (item(i).isIncompatible())
                return true;
        }
        return false;
    }

    public final void toXML(PrintStream ps, String indent) {
        final String tagName = "IVMResults";

        //output the open tag for this object.
        ArrayList attrs = new ArrayList();
        attrs.add(new XMLUtils.Attribute("Count", count() + ""));
        attrs.add(new XMLUtils.Attribute("HasIncompatibility",
                                getHasIncompatibility() + ""));
        ps.println(XMLUtils.getOpenTag(tagName, attrs, indent));

        //output the elements
        for (int i=0; i < count(); i++) {
                item(i).toXML(ps, indent + " ");
        }

        //output the close tag for this object.
        ps.println(XMLUtils.getCloseTag(tagName, indent));
    }

    /**
     * Only results whose method type has a single admixture are checked; returns true at the first
     * of their admixtures that soft-matches the given one.
     */
    boolean containsAdmixResultFor(IVMAdmixture userAdmixture) {
        for (int i = 0; i < count(); i++) {
            if (item(i).getMethodType().hasSingleAdmixture()) {
                IVMAdmixtures admixes = item(i).getAdmixtures();
                for (int j = 0; j < admixes.count(); j++)
                    if (admixes.item(j).softMatch(userAdmixture))
                        return true;
            }
        }
        return false;
    }

}
