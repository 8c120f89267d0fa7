/*
 * Holds a list of ingredient IDs, stored boxed as Long, together with an include-or-exclude mode
 * and a flag for inactive information; getHicSeqNoSet copies the IDs into a set for lookup.
 */
package fensarix.dif;

import java.util.HashSet;
import java.util.Set;

public class FilterIngredients extends FDBCollection{
    private FDBIngredientFilterInclude m_filter;
    private boolean m_useInactive=false;
    
    public FilterIngredients(){
        m_filter=FDBIngredientFilterInclude.includeItemsWhichContainIngredient;
    }
    
    public void addItem(long ingredientID){
       super.add(new Long(ingredientID));
    }
    
    /**
     * An ID added more than once collapses to a single entry in the returned set, so adding 5, 7
     * and 5 yields {5, 7}.
     */
    Set getHicSeqNoSet(){
        HashSet set=new HashSet();
        for(int i=0;i<count();i++)
            set.add(new Long(item(i)));
        return set;
    }
    
    public FDBIngredientFilterInclude getIncludeOrExclude(){
        return m_filter;
    }
    
    public void setIncludeOrExclude(FDBIngredientFilterInclude code){
        m_filter=code;
    }
    
    public boolean getUseInactiveInformation(){
        return m_useInactive;
    }
    
    public void setUseInactiveInformation(boolean val){
        m_useInactive=val;
    }
    
    public long item(int index){
        return ((Long)this.get(index)).longValue();
    }
    
    public void removeItem(int index){
        remove(index);
    }
}
