/*
 * Represents one group test, identified only by its ID, with its components and the admixtures it
 * applies to. Remarks, method type and result code come from the first component and are null when
 * there are none. getAdmixtures matches the test against a parental admixture. A Y-site test needs
 * a parental admixture covering each Trissel admixture group of its components, while any other
 * test filters every parental admixture down to the test's components. The first non-null answer
 * is cached and returned on later calls, whatever argument is passed.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class IVMTest implements XMLOutputter {
 
    /**
     * Starts empty and is exposed through getIVMTestComponents, so the accessors below return null
     * until it holds a component.
     */
    private final IVMTestComponents m_objTestComponents =
                                            new IVMTestComponents();

    private final String m_strID;
    private IVMAdmixtures m_objAdmixtures = null;

    IVMTest(String ID) {
        m_strID = ID;
    }

    /**
     * Equality and hash use only the test ID, so two tests with the same ID are equal whatever
     * their components.
     */
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null || !(o instanceof IVMTest))
            return false;

        IVMTest obj = (IVMTest)o;
        return getTestID().equals(obj.getTestID());
    }

    public int hashCode() {
        return getTestID().hashCode();
    }

    public final IVMTestComponents getIVMTestComponents() {
        return m_objTestComponents;
    }

    public final void toXML(PrintStream ps, String indent) {
        final String tagName = "IVMTest";

        //output the open tag for this object.
        ps.println(XMLUtils.getOpenTag(tagName, indent));

        //output the components of this.
        getIVMTestComponents().toXML(ps, indent + " ");

        //output the close tag for this object.
        ps.println(XMLUtils.getCloseTag(tagName, indent));
    }
    
    String getTestID () { return m_strID; }
    String getRemarksText() {
        if (getIVMTestComponents().count() < 1)
            return null;
        return getIVMTestComponents().item(0).getRemarksText();
    }
    FDBIVMMethodType getMethodType() {
        if (getIVMTestComponents().count() < 1)
            return null;
        return getIVMTestComponents().item(0).getMethodType();
    }
    String getResultCode() {
        if (getIVMTestComponents().count() < 1)
            return null;        
        return getIVMTestComponents().item(0).getResultCode();
    }


    IVMAdmixtures getAdmixtures(IVMParentalAdmixture parentalAdmixture) {
        // Only non-null answers are cached, so a null answer is recomputed on the next call.
        if (m_objAdmixtures != null)
            return m_objAdmixtures;

        if (getMethodType() == FDBIVMMethodType.fdbMTYSite) {
            // A Y-site test needs at least two parental admixtures; with fewer it returns null
            // without caching.
            if (parentalAdmixture.count() < 2)
                return null;

            //group the test component IDs by Trissel admixture ID.
            Map trisselIDs = new HashMap();

            // Builds one set of component IDs per Trissel admixture ID; e.g. components A and B
            // under t1 and C under t2 give {A, B} and {C}.
            for (int i =0; i < getIVMTestComponents().count(); i++) {
                IVMTestComponent comp = getIVMTestComponents().item(i);
                Set compIDs = (Set) trisselIDs.get(comp.getTrisselAdmixtureID());
                if (compIDs == null) {
                    compIDs = new HashSet();
                    trisselIDs.put(comp.getTrisselAdmixtureID(), compIDs);
                }
                compIDs.add(comp.getCompID());
            }

            // Fewer than two groups is treated as an error rather than a null answer.
            if (trisselIDs.size() < 2) {
                throw new IllegalStateException("Y-Site Test \"" + this +
                                            "\" has less than 2 admixtures.");
            }

            IVMAdmixtures retval = new IVMAdmixtures();

            for (Iterator i = trisselIDs.values().iterator(); i.hasNext(); ) {
                Set compIDs = (Set) i.next();
                //look in the parental admixture for a superset
                boolean found = false;

                // Every parental admixture holding all of the group's IDs is added, so one group
                // can add several admixtures; with parental {A, B, D} and {C}, the example groups
                // add both.
                for (int j=0; j < parentalAdmixture.count(); j++) {
                    if (parentalAdmixture.item(j).isSuperset(compIDs)) {
                        found = true;
                        retval.add(parentalAdmixture.item(j));
                    }
                }

                // A group with no covering parental admixture means the test does not apply, and
                // null is returned uncached.
                if (found == false)
                    return null;
            }
            if (retval.count() < trisselIDs.size()) return null;
            return (m_objAdmixtures = retval);
        } else {
            IVMAdmixtures retval = new IVMAdmixtures();
            //filter each user admixture down to this test's components.
            Set compIDs = getComponentIDs();
            // Each parental admixture is narrowed to this test's component IDs; the result is null
            // only when the parental admixture is empty.
            for (int i=0; i < parentalAdmixture.count(); i++) {
                IVMAdmixture userAdmix = parentalAdmixture.item(i);
                retval.add(userAdmix.filterByCompIDs(compIDs));
            }
            if (retval.count() < 1)
                return null;

            return (m_objAdmixtures = retval);
        }
    }

    private Set getComponentIDs() {
        Set retval = new HashSet();
        for (int i=0; i < getIVMTestComponents().count(); i++) {
            retval.add(getIVMTestComponents().item(i).
                               getCompID());
        }
        return retval;
    }
}
