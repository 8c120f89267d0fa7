/*
 * Holds the options for a drug search as a mutable set of settings that callers fill in through
 * the setters and add methods and that search code reads back through the getters. Scalar options
 * start at fixed defaults: devices, obsolete drugs, synonyms, repackagers, private labelers,
 * single-ingredient and external-property loading are all off, name type is both, and Rx/OTC and
 * the packaged-drug filter are all. Every collection-valued option starts as an empty object
 * rather than null. Getters hand out the stored objects themselves, so changes made to them change
 * this filter.
 */
package fensarix.dif;

public final class DrugSearchFilter 
{
    private FilterCodes m_IncludeStatusCodes;
    private FilterCodes m_nameTypeCodes;

	private boolean m_bIncludeDevices;
	/**
	 * Created at declaration, so addDoseFormFilter works without a prior call to
	 * setIncludeDoseForms.
	 */
	private FilterDoseForms m_includeDoseForms = new FilterDoseForms();
	private boolean m_bIncludeObsoleteDrugs;
	/**
	 * No method of this class replaces this object, so routes change only through addRouteFilter
	 * or the object returned by getIncludeRoutes.
	 */
	private FilterRoutes m_includeRoutes = new FilterRoutes();
	private FDBDrugNameTypeFilter m_nameType = FDBDrugNameTypeFilter.fdbDNTFBoth;
	private FDBPackagedDrugFilter m_packagedDrugFilter;
	private FDBRxOTCFilter m_rxOTC = FDBRxOTCFilter.fdbROFAll;
	private boolean m_bSingleIngredientOnly = false;
	private FilterDrugSubset m_subset;
	private boolean m_blnIncludeSynonyms;
    private FilterExternalProperty m_objExternalProperty;

    private boolean m_IncludeRepackagers;
    private boolean m_IncludePrivateLabelers;
    
    private boolean m_LoadExternalProperties;
    
    public DrugSearchFilter()
	{
        m_bIncludeDevices = false;
        m_bIncludeObsoleteDrugs = false;
		m_blnIncludeSynonyms = false;
		m_packagedDrugFilter = FDBPackagedDrugFilter.fdbPDFAll;
        m_subset = new FilterDrugSubset();
        m_IncludeStatusCodes = new FilterCodes();
        m_nameTypeCodes = new FilterCodes();
        m_IncludeRepackagers = false;
        m_IncludePrivateLabelers = false;
        m_objExternalProperty = new FilterExternalProperty();
        m_LoadExternalProperties = false;
	}
	
    public boolean getLoadExternalProperties()
    {
        return m_LoadExternalProperties;
    }

    public void setLoadExternalProperties(boolean value)
    {
        m_LoadExternalProperties = value;
    }

    public FilterExternalProperty getExternalProperty()
    {
        return m_objExternalProperty;
    }

    /**
     * Stores the given reference as is, so later changes to prop show up in this filter.
     */
    public void setExternalProperty(FilterExternalProperty prop)
    {
        m_objExternalProperty = prop;
    }

	public boolean getIncludeSynonyms()
	{
	    return m_blnIncludeSynonyms;
	}

    public FilterCodes getIncludeStatusCodes()
    {
        return m_IncludeStatusCodes;
    }

	public FilterCodes getNameTypeCodes()
	{
	    return m_nameTypeCodes;
	}

    public boolean getIncludeRepackagers()
    {
        return m_IncludeRepackagers;
    }

    public boolean getIncludePrivateLabelers()
    {
        return m_IncludePrivateLabelers;
    }

	public void setIncludeSynonyms(boolean value)
	{
	    m_blnIncludeSynonyms = value;
	}
	
    public void setIncludeRepackagers(boolean value)
    {
        m_IncludeRepackagers = value;
    }

    public void setIncludePrivateLabelers(boolean value)
    {
        m_IncludePrivateLabelers = value;
    }

    public FilterDoseForms getIncludeDoseForms()
    {
        return m_includeDoseForms;
    }

    public FilterRoutes getIncludeRoutes()
    {
        return m_includeRoutes;
    }

	public FDBDrugNameTypeFilter getNameType()
	{
		return m_nameType;
	}

	public FDBRxOTCFilter getRxOTC()
	{
		return m_rxOTC;
	}

	public boolean getSingleIngredientOnly()
	{
		return m_bSingleIngredientOnly;
	}

	public boolean getIncludeDevices()
	{
		return m_bIncludeDevices;
	}

	public boolean getIncludeObsoleteDrugs()
	{
		return m_bIncludeObsoleteDrugs;
	}

	public FDBPackagedDrugFilter getPackagedDrugFilter()
	{
		return m_packagedDrugFilter;
	}
    
	public FilterDrugSubset getSubset()
	{
		return m_subset;
	}

	public void setSubset(FilterDrugSubset subset)
	{
		m_subset = subset;
	}
	public void setNameType(FDBDrugNameTypeFilter aCode)
	{
		m_nameType = aCode;
	}
	public void setRxOTC(FDBRxOTCFilter aCode)
	{
		m_rxOTC = aCode;
	}
	public void setSingleIngredientOnly(boolean aFlag)
	{
		m_bSingleIngredientOnly = aFlag;
	}
	public void setIncludeDevices(boolean aFlag)
	{
		m_bIncludeDevices = aFlag;
	}

	public void setIncludeObsoleteDrugs(boolean aFlag)
	{
		m_bIncludeObsoleteDrugs = aFlag;
	}
    
	/**
	 * Replaces the object that addDoseFormFilter appends to; IDs added earlier stay in the old
	 * object and drop out of this filter.
	 */
	public void setIncludeDoseForms(FilterDoseForms doseForms)
	{
		m_includeDoseForms = doseForms;
	}

	public void setNameTypeCodes(FilterCodes filterCodes)
	{
		m_nameTypeCodes = filterCodes;
	}

	public void setIncludeStatusCodes(FilterCodes filterCodes)
	{
		m_IncludeStatusCodes = filterCodes;
	}

	public void setPackagedDrugFilter(FDBPackagedDrugFilter aVal)
	{
		m_packagedDrugFilter = aVal;
	}
	public void addDoseFormFilter(long aDoseFilter)
	{
		// Appends to whichever dose-form object is current, either the default empty one or the
		// one last given to setIncludeDoseForms.
		m_includeDoseForms.addItem(aDoseFilter);
	}
	public void addRouteFilter(long aRouteFilter)
	{
		m_includeRoutes.addItem(aRouteFilter);
	}
}
