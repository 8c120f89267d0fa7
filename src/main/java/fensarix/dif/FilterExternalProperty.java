package fensarix.dif;

import java.util.HashSet;

/**
 * The FilterExternalProperty class provides information for Filtering
 * based on an external property.
 */
public final class FilterExternalProperty{
    private String m_name;
    private FilterCodes m_codes;
    
    /**
     * Constructs a new FilterExternalProperty object.
     */
    public FilterExternalProperty(){
        this.clear();        
    }
    
    /**
     * Starts with an empty name and an empty FilterCodes.
     */
    private void clear(){
        m_name="";
        m_codes=new FilterCodes();
    }
    
    /**
     * Retrieves the name of the external property
     * used to set a filter on data returned.
     * @return the name of the external property
     */
    public String getName(){
        return m_name;
    }
    
    /**
     * Sets the name of the external property to be used to 
     * filter information.
     * @param name the name to use in filtering
     */
    public void setName(String name){
        m_name=name;
    }
    
    /**
     * Gets the list of values for this filter.
     * @return list of values used to filter information
     */
    public FilterCodes getValues(){
        return m_codes;
    }
    
    /**
     * Sets the list of values which will be used to filter
     * information.  The value(s) is used based on the values
     * returned for a field specified in SetName.
     * @param codes the list of values used to filter
     */
    public void setValues(FilterCodes codes){
        // Keeps the given object, so later changes by the caller are seen. A null here makes
        // getSQLValues throw NullPointerException.
        m_codes=codes;
    }
    
    protected HashSet getSQLValues(){
        // At least one value is required. The message includes the property name.
        if(m_codes.size()==0)throw new IllegalArgumentException("ExtProperty value is required for filtering on "+m_name+".");
        // The HashSet drops the insertion order of the codes.
        HashSet set=new HashSet();
        for(int i=0;i<m_codes.size();i++)
            set.add(m_codes.item(i));
        return set;
    }
    
}
