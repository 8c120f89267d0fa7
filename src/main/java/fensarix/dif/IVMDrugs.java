package fensarix.dif;

import java.util.HashSet;
import java.util.Set;

/**
 * Contains drugs for an IVM comparison
 */
public class IVMDrugs extends FDBCollection {
    /**
     * Gets the component at the specified index.
     * @param index The zero-based index of the item to retrieve.
     * @return The component at the specified index.
     */
    public IVMDrug item(int index) {
        return (IVMDrug) get(index);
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
     * @param aDrug An item to remove from the list.
     */
    public void removeItem(IVMDrug aDrug) {
        remove(aDrug);
    }
    
    /**
     * Adds a component to the list.
     * @param aDrug The component to add to the list.
     */
    public void addItem(IVMDrug aDrug) 
      throws DuplicateComponentID {
        // A null drug is ignored without error.
        if (aDrug == null) { return; }
        
        IVMDrug existingDrug = getByComponentID(aDrug.getComponentID());
        // Adding a drug equal to the one already holding this component ID does nothing; a
        // different drug with the same component ID is rejected. A null existingDrug never equals
        // aDrug.
        if (aDrug.equals(existingDrug)) {
            // the same drug is already in the list; nothing to add
        } else if (existingDrug != null) {
            throw new DuplicateComponentID(existingDrug, aDrug);
        } else if (aDrug.getIDType() == FDBIVMDrugIDType.fdbIDTNotLoaded) {
            throw new IllegalStateException("Drug not loaded.");
        } else {
            add(aDrug);
        }
    }
    
    IVMDrug getByComponentID(String aCompID) {
        for (int i = 0; i < count(); i++) {
            // Null component IDs never match, so looking up null always returns null.
            if ((item(i).getComponentID() != null) && 
              item(i).getComponentID().equals(aCompID)) {
                return item(i);
            }
        }
        return null;
    }
    
    Set getComponentIDs() {
        // A new set on each call; drugs without a component ID are left out.
        Set retval = new HashSet();
        for (int i = 0; i < count(); i++) {
            if (item(i).getComponentID() != null) {
                retval.add(item(i).getComponentID());
            }
        }
        return retval;
    }
    
     public final static class DuplicateComponentID extends Exception {
        public final IVMDrug existingDrug;
        public final IVMDrug newDrug;
        DuplicateComponentID(IVMDrug existingDrug, IVMDrug newDrug) {
            super();
            this.existingDrug = existingDrug;
            this.newDrug = newDrug;
        }
        public String getMessage() {
            return "Cannot add \"" + newDrug + "\" because it has the same IVM data as \"" +
              existingDrug + "\".";
        }
    }
}
