/*
 * Holds a list of admixtures whose equality ignores order: two lists are equal when they share
 * count and hash and each item here is found in the other. The hash sums the item hashes, and XML
 * output nests each admixture one space deeper.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;

public final class IVMAdmixtures extends FDBCollection implements XMLOutputter {
    public IVMAdmixture item(int index) {
        return (IVMAdmixture) get(index);
    }
    
    public boolean equals(Object anyobj) {
        if (anyobj == this) return true;
        if ( (anyobj == null) || (!(anyobj instanceof IVMAdmixtures))) return false;
        IVMAdmixtures obj = (IVMAdmixtures) anyobj;
        
        if (count() != obj.count()) { return false; }
        // The hash check is a cheap reject before the per-item search.
        if (hashCode() != obj.hashCode()) { return false; }
        
        for (int i = 0; i < count(); i++) {
            if (obj.indexOf(item(i)) < 0) { return false; }
        }
        return true;
    }
    
    public int hashCode() {
        // Summing in a long keeps the loop from overflowing and makes the result independent of
        // order; it is folded back with abs and modulo, e.g. item hashes 5 and -7 give -2, then 2.
        long retval = 0;
        for (int i = 0; i < count(); i++) {
            retval += item(i).hashCode();
        }
        return (int) (Math.abs(retval) % Integer.MAX_VALUE);
    }
    
    public final void toXML(PrintStream stm, final String aIndent) {
        String sTagName = "IVMAdmixtures";
        
        java.util.List alAttributes = new ArrayList();
        alAttributes.add(new XMLUtils.Attribute("Count", "" + count()));
        
        // open element output
        stm.println(XMLUtils.getOpenTag(sTagName, alAttributes, aIndent));
        
        for (int i = 0; i < count(); i++) {
            item(i).toXML(stm, aIndent + " ");
        }
        
        // close element output
        stm.println(XMLUtils.getCloseTag(sTagName, aIndent));
    }
}
