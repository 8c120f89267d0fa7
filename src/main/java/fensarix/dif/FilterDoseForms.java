package fensarix.dif;

import java.util.ArrayList;

/**
 * The FilterDoseForms class is a collection of Dose Form identifiers
 * to use in include or exclude dose forms in a search.
 */
public final class FilterDoseForms{
    private ArrayList m_listItems;
    /**
     * Construct a new FilterDoseForms object 
     */
    public FilterDoseForms(){
        this.clear();
    }
    
    /**
     * Clears the current list of dose form identifiers
     */
    public void clear(){
        // Replaces the list rather than emptying it. The constructor relies on this to create the
        // list.
        m_listItems=new ArrayList();
    }
    
    /**
     * Gets the number of dose form identifiers
     *
     * @return the number of items
     */
    public int count(){
        return m_listItems.size();
    }
    
    /**
     * Gets the number of dose form identifiers
	* 
	* @see java.util.ArrayList#size
     *
     * @return the number of items
     */
    public int size(){
        return m_listItems.size();
    }
    
    /**
     * Gets an item at the specified position
     *
     * @param index the location which identifies the dose form identifier to retrieve
     * @return the unique dose form identifier
     */
    public long item(int index){
        // Items are stored as Long. An index out of range throws IndexOutOfBoundsException.
        Long retObj=(Long)m_listItems.get(index);
        return retObj.longValue();
    }
    
    /**
     * Adds a dose form identifier
     *
     * @param item new dose form identifier to add to the list
     */
    public void addItem(long item){
        m_listItems.add(new Long(item));
    }
    
    
    /**
     * Remove a dose form identifier from the filter
     *
     * @param aItem dose form identifier to remove from the list
     */
    public void removeItem(long aItem){
        // Removes only the first match. addItem allows duplicates, so any others remain. The break
        // also stops the loop before it indexes past the shortened list.
        int numItems=m_listItems.size();
	for(int i=0;i<numItems;i++){
		Long currentItem=(Long)m_listItems.get(i);
		if(currentItem.longValue()==aItem){
		    m_listItems.remove(i);
		    break;                
		}    
	}
    }
}
