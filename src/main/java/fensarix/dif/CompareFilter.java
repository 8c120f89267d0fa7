package fensarix.dif;

/**
 * Settings of a compare (Screening.compare): how each screen runs and which alerts a compared drug
 * may raise before it is dropped from the results. A new filter accepts every alert and loads no
 * custom data.
 */
public final class CompareFilter
{
	private FDBDuplicateAllowance m_DTUseDuplicateAllowance = FDBDuplicateAllowance.fdbDAFDBOnly;
	private boolean m_bDTLoadCustomStrings;
	private String m_strDTCategory = "";
	private FDBDTAcceptanceLevelFilter m_DTAcceptanceLevelFilter = FDBDTAcceptanceLevelFilter.fdbDTALFAll;
	private FDBDDCMSeverityAcceptanceLevelFilter m_DDCMSeverityAcceptanceLevelFilter =
		FDBDDCMSeverityAcceptanceLevelFilter.fdbDDCMSALFContraindicated;
	private FDBDAMAcceptanceLevelFilter m_DAMAcceptanceLevelFilter = FDBDAMAcceptanceLevelFilter.fdbDAMALFIngredient;
	private boolean m_bDDIMUseCustomInteractions;
	private boolean m_bDDIMLoadUserCategories;
	private boolean m_bDDIMLoadCategorizedSeverities;
	private String m_strDDIMCategorizedSeveritiesCategory = "";
	private boolean m_bDDIMLoadCustomStrings;
	private String m_strDDIMCustomStringCategory = "";
	private FDBDDIMSeverityAcceptanceLevelFilter m_DDIMSeverityAcceptanceLevelFilter =
		FDBDDIMSeverityAcceptanceLevelFilter.fdbDDIMSALFContraindicated;

	public CompareFilter()
	{
	}

	/** Which duplicate allowance the duplicate-therapy screen applies. */
	public FDBDuplicateAllowance getDTUseDuplicateAllowance()
	{
		return m_DTUseDuplicateAllowance;
	}

	public void setDTUseDuplicateAllowance(FDBDuplicateAllowance allowance)
	{
		m_DTUseDuplicateAllowance = allowance;
	}

	public boolean getDTLoadCustomStrings()
	{
		return m_bDTLoadCustomStrings;
	}

	public void setDTLoadCustomStrings(boolean load)
	{
		m_bDTLoadCustomStrings = load;
	}

	/** Category of the custom duplicate-therapy strings and allowances. */
	public String getDTCategory()
	{
		return m_strDTCategory;
	}

	public void setDTCategory(String category)
	{
		m_strDTCategory = category;
	}

	/** fdbDTALFNone drops every compared drug that raises a duplicate-therapy alert. */
	public FDBDTAcceptanceLevelFilter getDTAcceptanceLevelFilter()
	{
		return m_DTAcceptanceLevelFilter;
	}

	public void setDTAcceptanceLevelFilter(FDBDTAcceptanceLevelFilter filter)
	{
		m_DTAcceptanceLevelFilter = filter;
	}

	public FDBDDCMSeverityAcceptanceLevelFilter getDDCMSeverityAcceptanceLevelFilter()
	{
		return m_DDCMSeverityAcceptanceLevelFilter;
	}

	public void setDDCMSeverityAcceptanceLevelFilter(FDBDDCMSeverityAcceptanceLevelFilter filter)
	{
		m_DDCMSeverityAcceptanceLevelFilter = filter;
	}

	public FDBDAMAcceptanceLevelFilter getDAMAcceptanceLevelFilter()
	{
		return m_DAMAcceptanceLevelFilter;
	}

	public void setDAMAcceptanceLevelFilter(FDBDAMAcceptanceLevelFilter filter)
	{
		m_DAMAcceptanceLevelFilter = filter;
	}

	public boolean getDDIMUseCustomInteractions()
	{
		return m_bDDIMUseCustomInteractions;
	}

	public void setDDIMUseCustomInteractions(boolean use)
	{
		m_bDDIMUseCustomInteractions = use;
	}

	public boolean getDDIMLoadUserCategories()
	{
		return m_bDDIMLoadUserCategories;
	}

	public void setDDIMLoadUserCategories(boolean load)
	{
		m_bDDIMLoadUserCategories = load;
	}

	public boolean getDDIMLoadCategorizedSeverities()
	{
		return m_bDDIMLoadCategorizedSeverities;
	}

	public void setDDIMLoadCategorizedSeverities(boolean load)
	{
		m_bDDIMLoadCategorizedSeverities = load;
	}

	/** Category of the categorized severities; empty loads every category. */
	public String getDDIMCategorizedSeveritiesCategory()
	{
		return m_strDDIMCategorizedSeveritiesCategory;
	}

	public void setDDIMCategorizedSeveritiesCategory(String category)
	{
		m_strDDIMCategorizedSeveritiesCategory = category;
	}

	public boolean getDDIMLoadCustomStrings()
	{
		return m_bDDIMLoadCustomStrings;
	}

	public void setDDIMLoadCustomStrings(boolean load)
	{
		m_bDDIMLoadCustomStrings = load;
	}

	/** Category of the custom interaction strings; empty loads every category. */
	public String getDDIMCustomStringCategory()
	{
		return m_strDDIMCustomStringCategory;
	}

	public void setDDIMCustomStringCategory(String category)
	{
		m_strDDIMCustomStringCategory = category;
	}

	/** fdbDDIMSALFNone drops every compared drug that raises an interaction alert. */
	public FDBDDIMSeverityAcceptanceLevelFilter getDDIMSeverityAcceptanceLevelFilter()
	{
		return m_DDIMSeverityAcceptanceLevelFilter;
	}

	public void setDDIMSeverityAcceptanceLevelFilter(FDBDDIMSeverityAcceptanceLevelFilter filter)
	{
		m_DDIMSeverityAcceptanceLevelFilter = filter;
	}
}
