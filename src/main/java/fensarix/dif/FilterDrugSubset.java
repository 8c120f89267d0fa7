package fensarix.dif;

/**
 * The FilterDrugSubset class provides information for Filtering
 * based on drug venue specific subset information.
 */
public final class FilterDrugSubset{
    private FDBSubsetSearchType m_subsetSearchType;
    private String m_strSiteID;
    private String m_strSetID;
    /**
     * Constructs a new FilterDrugSubset object.
     *      
     * @param searchType 
     *              The search type to be used, which is identified
     *              by the FDBSubsetSearchType class.
     * @param siteID 
     *              The site identifier for the venue whose subset
     *              information should be returned or used in the filter.
     * @param setID 
     *              The set identifier which is needed to identify the
     *              exact subset list to be used for filtering.
     */
    public FilterDrugSubset(FDBSubsetSearchType searchType, String siteID, String setID){
        m_subsetSearchType=searchType;
        m_strSiteID=siteID;
        m_strSetID=setID;
        // An empty site ID or set ID forces fdbSSTNone, whatever searchType was given. Null IDs
        // throw NullPointerException.
        if(siteID.length()==0 )
            m_subsetSearchType=FDBSubsetSearchType.fdbSSTNone;
        if(setID.length()==0 )
            m_subsetSearchType=FDBSubsetSearchType.fdbSSTNone;
    }
    
    /**
     * Constructs a new FilterDrugSubset object.  When using this method,
     * subset searching is turned off by default.
     */
    public FilterDrugSubset(){
        // Subset filtering is off, with both IDs empty.
        m_subsetSearchType=FDBSubsetSearchType.fdbSSTNone;
        m_strSiteID="";
        m_strSetID="";
    }
    
    /**
     * Gets the indicator which determines how subset information will
     * be used in getting a list of products.  It is represented by a 
     * integer value which is used to distinguish between including,
     * excluding, or only including drugs in the subset.  Values for 
     * SearchType objects are represented by the FDBSubsetSearchType class.
     * 
     * @return a value corresponding to values in the FDBSubsetSearchType class.
     */
    public FDBSubsetSearchType getSearchType(){
        return m_subsetSearchType;
    }
    
    /**
     * Gets the site identifier associated with this filter.  Together,
     * the SiteID and SetID determine the actual subset list which will
     * be used for filtering or display.
     * 
     * @return the site identifier associated with this filter's location
     */
    public String getSiteID(){
        return m_strSiteID;
    }
    
    /**
     * Gets the set identifier associated with this filter.  Together,
     * the SiteID and SetID determine the actual subset list which will
     * be used for filtering or display.
     * 
     * @return the set identifier associated with this filter's subset list
     */
    public String getSetID(){
        return m_strSetID;
    }
    
    /**
     * Set the search type to the specified value..
     * @param aValue the SearchType value to be used
     */    
    public void setSearchType(FDBSubsetSearchType aValue){
        // The setters do not reapply the empty-ID rule, so a non-None type with empty IDs can be
        // set. verifySubsetInformation rejects that.
        m_subsetSearchType= aValue;
    }
    
    /**
     * Set the SiteID property to a new value.
     * @param aValue the SiteID value to be used
     */
    public void setSiteID(String aValue){
        m_strSiteID=aValue;
    }
    
    /**
     * Set the SetID property to a new value.
     * @param aValue the SetID value to be used
     */
    public void setSetID(String aValue){
        m_strSetID=aValue;
    }
    
    /**
     * IDs are checked only when the type is not fdbSSTNone. A null type fails that comparison, so
     * its IDs are checked too. An empty ID throws IllegalArgumentException.
     */
    protected void verifySubsetInformation(){
        if((m_subsetSearchType!=FDBSubsetSearchType.fdbSSTNone)){
            if(m_strSiteID.length()==0)throw new IllegalArgumentException("Invalid Site ID.");
            if(m_strSetID.length()==0)throw new IllegalArgumentException("Invalid Set ID.");
        }
    }
    
    
}
