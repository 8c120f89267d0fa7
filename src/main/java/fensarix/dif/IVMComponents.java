package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Contains components for an admixure.
 *
 */
public final class IVMComponents extends FDBCollection implements XMLOutputter {
    /**
     * Deep copy: the clone gets its own list of cloned components, so adding or removing in the
     * copy leaves the original list unchanged.
     */
    public Object clone() 
      throws CloneNotSupportedException {
        IVMComponents retval = (IVMComponents) super.clone();
        retval.m_list = new ArrayList();
        Iterator i = iterator();
        while (i.hasNext()) {
            IVMComponent row = (IVMComponent) i.next();
            retval.m_list.add(row.clone());
        }
        return retval;
    }
    
    /**
     * Gets the component at the specified index.
     * @param index The zero-based index of the item to retrieve.
     * @return The component at the specified index.
     */
    public IVMComponent item(int index) {
        return (IVMComponent) get(index);
    }
    
    /**
     * Removes the component at the specified index from the list.
     * @param index The zero-based index of the item to remove.
     */
    public void removeItem(int index) {
        remove(index);
    }

    /**
     * Removes the specified component from the list.
     * @param anIVMComponent An item to remove from the list.
     */
    public void removeItem(IVMComponent anIVMComponent) {
        remove(anIVMComponent);
    }
    
    /**
     * Adds a component to the list.
     * @param anIVMComponent The component to add to the list.
     */
    public void addItem(IVMComponent anIVMComponent) 
      throws DuplicateComponentID {
        // A null component is ignored without error.
        if (anIVMComponent == null) { return; }
        
        // An unloaded component has a null component ID, which getByComponentID never matches, so
        // it passes this check and is rejected by the loaded check below.
        IVMComponent existingDrug = getByComponentID(anIVMComponent.getComponentID());
        if (existingDrug != null) {
            throw new DuplicateComponentID(existingDrug, anIVMComponent);
        }
        
        if (anIVMComponent.getIDType() == FDBIVMIDType.fdbITNotLoaded) {
            throw new IllegalStateException("Drug not loaded.");
        }
        add(anIVMComponent);
    }
    
    public final void toXML(PrintStream stm, final String aIndent) {
        String sTagName = "IVMComponents";
        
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
    
    IVMComponent getByComponentID(String aCompID) {
        for (int i = 0; i < count(); i++) {
            // Null component IDs never match, so looking up null always returns null.
            if ((item(i).getComponentID() != null) && 
              item(i).getComponentID().equals(aCompID)) {
                return item(i);
            }
        }
        return null;
    }
    
    /**
     * A new set on each call; components without a component ID are left out.
     */
    Set getComponentIDs() {
        Set retval = new HashSet();
        for (int i = 0; i < count(); i++) {
            if (item(i).getComponentID() != null) {
                retval.add(item(i).getComponentID());
            }
        }
        return retval;
    }
    
     public final static class DuplicateComponentID extends Exception {
        public final IVMComponent existingDrug;
        public final IVMComponent newDrug;
        DuplicateComponentID(IVMComponent existingDrug, IVMComponent newDrug) {
            super();
            this.existingDrug = existingDrug;
            this.newDrug = newDrug;
        }
        /**
         * Uses toString of both components, so an unloaded one appears as "(not loaded)".
         */
        public String getMessage() {
            return "Cannot add \"" + newDrug + "\" because it has the same IVM data as \"" +
              existingDrug + "\".";
        }
    }
}
