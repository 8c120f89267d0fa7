/*
 * Represents an admixture as a description, a position index and a list of components, and takes
 * its identity from the set of component IDs. The ID set and the hash are built from the
 * components on first use and cached in fields, so both reflect the components as they stood at
 * that first call. Equality needs the same index, description and ID set; softMatch compares the
 * index alone, and filterByCompIDs builds a reduced copy holding only chosen components.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
* Defines an admixture.
*
*/
public final class IVMAdmixture implements Cloneable,XMLOutputter {
    private String m_strDescription = null; 
    private IVMComponents m_objComponents = new IVMComponents();
    
    /**
     * Position index compared by both equals and softMatch; starts at -1.
     */
    int PAIndex = -1;
    
    /**
     * Cache filled by getComponentIDs on its first call and null until then.
     */
    Set m_setCompIDs = null;
    
    /**
     * Cache for hashCode; 0 means not yet computed, so a hash that really is 0 is recomputed on
     * each call.
     */
    int m_intHashCode = 0;
    
    public IVMAdmixture() {
        super();
        // do nothing
    }
    
    /**
     * Copies only the description and index; the copy starts with no components and empty caches,
     * which filterByCompIDs relies on when it adds a subset.
     */
    IVMAdmixture(IVMAdmixture aAdmix) {
        super();
        m_strDescription = aAdmix.m_strDescription;
        PAIndex =  aAdmix.PAIndex;
    }
    
    public Object clone() 
      throws CloneNotSupportedException {
        IVMAdmixture retval = (IVMAdmixture) super.clone();
        // super.clone leaves both objects sharing one component list, so it is replaced by a deep
        // copy.
        retval.m_objComponents = (IVMComponents) getComponents().clone();
        return retval;
    }
    
    public boolean equals(Object anyobj) {
        if (anyobj == this) return true;
        if ( (anyobj == null) || (!(anyobj instanceof IVMAdmixture))) return false;
        // Unequal hashes imply unequal ID sets, so most mismatches are rejected before
        // descriptions are compared.
        if (anyobj.hashCode() != this.hashCode()) { return false; }
        IVMAdmixture obj = (IVMAdmixture) anyobj;
        return (obj.PAIndex == PAIndex) &&
          obj.getDescription().equals(getDescription()) &&
          obj.getComponentIDs().equals(getComponentIDs());
    }
    
    public int hashCode() {
        if (m_intHashCode == 0) {
            // Sorting makes the hash independent of component order: IDs B then A give "AB", as do
            // A then B.
            String[] arrCompIDs = (String[]) getComponentIDs().toArray(new String[0]);
            Arrays.sort(arrCompIDs);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < arrCompIDs.length; i++) {
                sb.append(arrCompIDs[i]);
            }
            m_intHashCode = sb.toString().hashCode();
        }
        return m_intHashCode;
    }
    
    /**
     * Gets the name of the admixture.
     */
    public String getDescription() { return StringUtil.safe(m_strDescription); }
    
    /**
     * Sets the name of the admixture.
     * @param value The name of the admixture.
     */
    public void setDescription(String value) {  m_strDescription = value; }
    
    public String toString() { return getDescription(); }
    
    /**
     * Gets the components for this admixture.
     */
    public IVMComponents getComponents() { return m_objComponents; }
    
    public final void toXML(PrintStream stm, final String aIndent) {
        String sTagName = "IVMAdmixture";
        java.util.List alAttributes = new ArrayList();
        alAttributes.add(new XMLUtils.Attribute("Description", getDescription()));
        
        // open element output
        stm.println(XMLUtils.getOpenTag(sTagName, alAttributes, aIndent));
        
        // subelements
        getComponents().toXML(stm, aIndent + " ");
        
        // close element output
        stm.println(XMLUtils.getCloseTag(sTagName, aIndent));
    }
    
    Set getComponentIDs() {
        if (m_setCompIDs == null) {
            m_setCompIDs = new HashSet();
            // Components whose component ID is null are left out of the set.
            m_setCompIDs.addAll(getComponents().getComponentIDs());
        }
        return m_setCompIDs;
    }
    
    boolean isSuperset(IVMAdmixture anAdmixture) {
        return getComponentIDs().containsAll(anAdmixture.getComponentIDs());
    }
    
    boolean isSuperset(Set aComponentIDs) {
        return getComponentIDs().containsAll(aComponentIDs);
    }
    
    boolean isSuperset(String aComponentID) {
        return getComponentIDs().contains(aComponentID);
    }
    
    IVMAdmixture filterByCompIDs(Set aCompIDs) {
        // Returns null unless every requested ID is present, e.g. asking for {A, C} from an
        // admixture with {A, B}.
        if (!isSuperset(aCompIDs)) { return null; }
        
        IVMAdmixture retval = new IVMAdmixture(this);
        for (int i = 0; i < getComponents().count(); i++) {
            IVMComponent comp = getComponents().item(i);
            if (aCompIDs.contains(comp.getComponentID())) { 
                try {
                    retval.getComponents().addItem(comp);
                } catch (IVMComponents.DuplicateComponentID dci) {
                    // should never happen
                    throw new IllegalStateException(dci.getMessage());
                } 
            }
        }
        return retval;
    }
    
    boolean softMatch(IVMAdmixture anAdmixture) {
        // Only the index is compared, so admixtures with different components still match when
        // their indexes agree.
        return (PAIndex == anAdmixture.PAIndex);
    }
}
