package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.HashSet;
import java.util.Set;

/**
 * Represents a drug name in the FDB data.
 */

public final class DrugName extends LoadableSubset
{
	private boolean m_bCanUpgradeToDispensableDrug;
	private boolean m_bCanUpgradeToRoutedDrug;
	private boolean canUpgradeToRoutedDoseFormDrug;
	
	private String m_strDescription;
	
	public String getSearchDescription()
	{
		return super.getSearchDescription();
	}
	
	protected String getStringID()
	{
		// ID 0 stands for "not loaded" and maps to "". Load paths reject the empty string as a
		// missing ID.
		return m_lID == 0 ? "" : Long.toString(m_lID);
	}
	
	protected boolean getInactiveIngredientReviewInd()
	{
		// Not supported for drug names; any call throws.
		throw new UnsupportedOperationException();
	}
	
	protected String getStringID(long lngID)
	{
		return lngID == 0 ? "" : Long.toString(lngID);
	}
	
	private String m_strFederalLegendCode;
	private long m_genericDrugNameID;
	private String m_strGenericDrugName;
	private boolean m_bHasEquivPackagedDrugs;
	private boolean m_bHasPackagedDrugs;
	private long m_lID;
	private IString m_istrIntlDescription;
	private IString m_istrIntlGenericDrugName;
	private boolean m_bMedicalDevice;
	private String m_strNameTypeCode;
	private String m_strObsoleteDate;
	private boolean m_bReplaced;
	private boolean m_bSingleIngredient;
	private boolean   inRegion;
	
	/**
	 * Drug name IDs are numeric.
	 */
	protected boolean isStringID()
	{
		return false;
	}
	
	private String m_statusCode;
	
	public String getStatusCode()
	{
		return m_statusCode;
	}
	
	private String m_regionCode;
	
	public String getRegionCode()
	{
		return m_regionCode;
	}
	
	private long m_lUniqueDispLevelID;
	private long m_lUniqueRoutedLevelID;
	private long m_lUniqueRoutedDoseFormLevelID;
	
	/**
	* Constructs an unloaded DrugName object
	*/	
	public DrugName()
	{
		// clear() gives every string field "" and every IString an empty instance, so getters on
		// an unloaded object return empty values rather than null.
		clear();
	}
	
	/**
	* Constructs an unloaded object associated with an already
	* connected database
	* @param objCon Database connection
	*/
	public DrugName(FDBDataManager objCon)
	{
		super(objCon);
		clear();
	}
	
	/**
	 * Collections created for this type are DrugNames on the same connection.
	 */
	protected LoadableSubsets getEmptyCollection()
	{
		return new DrugNames(getConnection());
	}
	
	/**
	* Obtain the set of drugs that are replacements
	* for this drug.  If the drug is not deprecated
	* (i.e. no replacement drugs), then this method returns
	* an empty collection.
	* @return Replacement drugs
	* @exception SQLException if a database error occurs 
	*/
	public DrugNames getReplacementDrugs() throws FDBSQLException, FDBNotAvailableException
	{
		return (DrugNames)super.getReplacementDrugsBase();
	}
	
	/**
	 * Replaces the description with the row's "searchdesc" value, but only for brand or generic
	 * name types. If the column is absent, the exception is swallowed and the description is left
	 * unchanged. An empty value also leaves it unchanged.
	 */
	private void checkDescriptionOverride(FDBFields flds, String nameTypeCode)
	{
		String descOverride = "";
		
		try
		{
			descOverride = flds.getString("searchdesc");
		}
		catch (Exception e)
		{
		}
		
		if (descOverride.length() > 0)
		{
			if (m_strNameTypeCode.equals(FDBDrugNameTypeFilter.fdbDNTFBrandName.toCode()) || 
			   m_strNameTypeCode.equals(FDBDrugNameTypeFilter.fdbDNTFGeneric.toCode()))
			   {
				m_strDescription = descOverride;
			}
			
		}
		
	}
	
	/**
	 * clear() is not called here. Only the ID is set, and the string and IString fields stay null
	 * until a load replaces them.
	 */
	protected DrugName(RoutedDrug drug)
	{
		super(drug.getConnection());
		m_lID = drug.getDrugNameID();
	}

	protected LoadableSubset deriveParentConcept()
	{
		return null;
	}
	
	/**
	* Obtain the set of AHFS classifications associated with
	* this drug.  If no classifications exist, then this method
	* returns an empty collection.
	* @return AHFS classifications, if any
	* @exception SQLException if a database error occurs
	* @excpetion FDBUnknownIDException if the ID is not in the database 
	*/
	public AHFSClassifications getAHFSClassifications() throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException
	{
		// The status check comes before the lookup, as in the other public query methods.
		checkStatusCode();
		return super.m_getAHFSClassifications();
	}
	
	/**
	* Obtain the set of FDB classifications associated with
	* this drug.  If no classifications exist, then this method
	* returns an empty collection.
	* @return FDB classifications, if any
	* @exception SQLException if a database error occurs
	* @excpetion FDBUnknownIDException if the ID is not in the database 
	*/
	public FDBClassifications getFDBClassifications()
		throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException
	{
		checkStatusCode();
		return super.m_getFDBClassifications();
	}
	/**
	 * Unlike the other classification getters, no status check is done before fetching custom
	 * classifications.
	 */
	public CustomClassifications getCustomClassifications(String category) throws FDBSQLException, FDBNotAvailableException
	{
		return super.m_getCustomClassifications(category);
	}

	public Classifications getClassifications(FDBClassificationsType idType) throws FDBSQLException, FDBNotAvailableException
	{
		checkStatusCode();
		return super.m_getClassifications(idType);
	}
	
	/**
	* Resets all data in object, unloads classification object
	*/
	protected void clear()
	{
		// The generic drug name ID and the three unique-level IDs are not reset here. Only
		// loadFromFields assigns them.
		super.clear();

		m_statusCode = "";
		m_regionCode = "";
		m_lID = 0;
		m_strObsoleteDate = "";
		m_strNameTypeCode="";
		m_strFederalLegendCode = "";
		
		m_bCanUpgradeToRoutedDrug = false;
		m_bCanUpgradeToDispensableDrug = false;
		canUpgradeToRoutedDoseFormDrug = false;
		
		m_bHasPackagedDrugs = false;
		m_bHasEquivPackagedDrugs = false;

		m_strGenericDrugName = ""; 
		inRegion = false;       
		m_istrIntlGenericDrugName = new IString();

		m_strDescription = "";
		m_istrIntlDescription = new IString();
		m_strObsoleteDate = "";
		m_bReplaced = false;       
		m_strFederalLegendCode = "";
		m_bSingleIngredient = false;
		m_bMedicalDevice = false;
	}
	
	/**
	* A drug name is never treated as generic
	* @return Always false
	*/
	protected boolean isGeneric()
	{
		return false;
	}
	
	/**
	* Determines if drug can be upgraded to a
	* fully dispensable drug
	* @return True if upgrade is possible
	*/
	public boolean getCanUpgradeToDispensableDrug()
	{
		return m_bCanUpgradeToDispensableDrug;
	}
	
	
	/**
	* Determines if drug can be upgraded to a
	* routed drug
	* @return True if upgrade is possible
	*/
	public boolean getCanUpgradeToRoutedDrug()
	{
		return m_bCanUpgradeToRoutedDrug;
	}
	

	/**
	* Determines if drug can be upgraded to a
	* routed doseform drug
	* @return True if upgrade is possible
	*/
	public boolean getCanUpgradeToRoutedDoseFormDrug()
	{
		return canUpgradeToRoutedDoseFormDrug;
	}
	
	public FDBDrugNameLoadType getConceptType() throws FDBSQLException
	{
		// The concept type depends only on the connection mode, not on anything loaded into this
		// object.
		if (GlobalObjectManager.isNameBasedConcept(getConnection()))
		{
			return FDBDrugNameLoadType.fdbDNLTMNID;
		}
		else
		{
			return FDBDrugNameLoadType.fdbDNLTHICL;
		}
	}
	
	protected FDBConceptDrugType getFDBConceptDrugType() throws FDBSQLException
	{
		if (GlobalObjectManager.isNameBasedConcept(getConnection()))
		{
			return FDBConceptDrugType.fdbCDTMedNameID;
		}
		else
		{
			return FDBConceptDrugType.fdbCDTGenericDrug;
		}
	}


	public boolean getTallManInd()
	{
		return super.getTallManInd();
	}


	public String getTallManDescription()
	{
		return super.getTallManDescription();
	}


	public String getTallManSource()
	{
		return super.getTallManSource();
	}


	public long getConfusionGroupID()
	{
		return super.getConfusionGroupID();
	}


	public String getConfusionGroupDescription()
	{
		return super.getConfusionGroupDescription();
	}


	public String getConfusionGroupSource()
	{
		return super.getConfusionGroupSource();
	}


	public DrugNames getConfusionGroupEntries(FilterDrugSubset subsetFilter) throws FDBNotAvailableException, FDBSQLException
	{
		return (DrugNames)super._getConfusionGroupEntries(subsetFilter);
	}

	
	/**
	* Obtains the description of this object from database
	* @return Database label
	*/
	public String getDescription()
	{
		return m_strDescription;
	}
	
	
	/**
	* Obtains the federal legend code
	* @return The federal legend code
	*/	
	public String getFederalLegendCode()
	{
		return m_strFederalLegendCode;
	}


	/**
	* Obtains the generic form of this object from database
	* @return ID of the generic drug name
	*/  
	public long getGenericDrugNameID()
	{
		return m_genericDrugNameID;
	}


	/**
	* Get the generic drug name from database
	* @return description
	*/
	public String getGenericDrugName()
	{
		return m_strGenericDrugName;
	}
	
	/**
	* Determines if drug has any equivalent packaged drugs
	* @return True if there are any equivalent packaged drugs
	*/
	public boolean getHasEquivPackagedDrugs()
	{
		return m_bHasEquivPackagedDrugs;
	}
	
	/**
	* Determines if drug has any packaged drugs
	* @return True if there are any packaged drugs
	*/
	public boolean getHasPackagedDrugs()
	{
		return m_bHasPackagedDrugs;
	}
	
	
	/**
	* Obtains the database ID of this object
	* @return Database ID
	*/
	public long getID()
	{
		return m_lID;
	}
	
	
	public IILookupResults getInactiveIngredients() throws FDBSQLException
	{
		return IILookupResults.getInactiveIngredientsFrom(getConnection(), getStringID(), getFDBConceptDrugType(), true);
	}
	
	public boolean getInRegion()
	{
		return this.inRegion;
	}
	
	public Ingredients getIngredients() throws FDBSQLException, FDBNonUniqueIDException, FDBUnknownIDException
	{
		return super.getIngredients();
	}
	
	
	/**
	* Obtains the description in the internationalization format
	* @return Description in IString format
	* @see IString
	*/
	public IString getIntlDescription()
	{
		return m_istrIntlDescription;
	}
	
	
	/**
	* Obtains the generic drug name in the internationization format
	* @return Generic drug name in IString format
	* @see IString
	*/
	public IString getIntlGenericDrugName()
	{
		return m_istrIntlGenericDrugName;
	}
	
	
	public boolean getMedicalDevice()
	{
		return m_bMedicalDevice;
	}
	
	
	/**
	* Obtain the name type of this drug
	* @return The name type of this drug
	*/	
	public String getNameTypeCode()
	{
		return m_strNameTypeCode;
	}
	
	
	/**
	* Obtains the date that this object became obsolete
	* @return Obsolete date, or empty string
	* if currently active
	*/
	public String getObsoleteDate()
	{
		return m_strObsoleteDate;
	}
	
	
	public boolean getReplaced()
	{
		return m_bReplaced;
	}
	
	
	public boolean getSingleIngredient()
	{
		return m_bSingleIngredient;
	}
	
	
	public long getLanguageID()
	{
		return super.getLanguageID();
	}
	
	
	public DoseForms getDoseForms(long RouteID) throws FDBSQLException, FDBNotAvailableException
	{
		return getDoseForms(RouteID, false);
	}

	public DoseForms getDoseForms(long RouteID, boolean includeUniqueGenerics) throws FDBSQLException, FDBNotAvailableException
	{
		verifyLoaded("getDoseForms");

		checkStatusCode();

		DoseForms retObj = new DoseForms(getConnection());

		FDBDrugNameTypeFilter dntf = null;

		// The name type filter is decoded from this drug's own code and passed with its generic ID
		// and its own ID.
		dntf = FDBDrugNameTypeFilter.getInstanceFromCode(getNameTypeCode()); 
		retObj.loadFromGenericDrugID(getGenericDrugNameID(), RouteID, getID(), dntf, includeUniqueGenerics);

		return retObj;
	}




	public GenericDrugs getGenericDrugs(FilterDrugSubset subsetFilter) throws FDBSQLException, FDBNotAvailableException
	{

		checkStatusCode();
		GenericDrugs objResults = new GenericDrugs(getConnection());

		SQLQuery query = new SQLQuery();
		query.setDescription("DrugName.getGenericDrugs");
		verifyLoaded("getGenericDrugs");

		if (GlobalObjectManager.isNameBasedConcept(getConnection()))
		{
			query.selectAppend("fdb_generic_drugname.*");
			query.fromAppend("fdb_generic_drugname, fdb_mnid_hicl");
			// In name-based mode the generic drugs are reached through the mnid-hicl link table.
			// In generic mode the ID is the hicl itself.
			query.whereBind("fdb_mnid_hicl.mnid", "=", m_lID);
			query.whereAppend("fdb_mnid_hicl.hicl = fdb_generic_drugname.hicl");
			query.orderByAppend("fdb_generic_drugname.hicl");
		}
		else
		{
			query.selectAppend("fdb_generic_drugname.*");
			query.fromAppend("fdb_generic_drugname");
			query.whereBind("fdb_generic_drugname.hicl", "=", m_lID);
		}

		objResults.loadFromQuery(query, subsetFilter, false);
		return objResults;
	}



	/**
	* Obtain all dispensable drugs associated with this
	* drug.  If a dispensable drug does not exist, then 
	* this method returns an empty collection.
	* @return Dispensable drugs
	* @exception SQLException if a database error occurs 
	*/
	public DispensableDrugs getDispensableDrugs() throws FDBSQLException, FDBNotAvailableException
	{
		return getDispensableDrugs(0);
	}

	
	/**
	* Obtain dispensable drugs with the specified routeID of this
	* drug.  If no drug is found, then
	* this method returns an empty collection.
	* @return Dispensable drugs
	* @exception SQLException if a database error occurs 
	*/
	public DispensableDrugs getDispensableDrugs(long RouteID) throws FDBSQLException, FDBNotAvailableException
	{
		return getDispensableDrugs(RouteID, 0);
	}
	
	public DispensableDrugs getDispensableDrugs(long RouteID, long DoseFormID) throws FDBSQLException, FDBNotAvailableException
	{
		return getDispensableDrugs(RouteID, DoseFormID, FDBPackagedDrugFilter.fdbPDFAll);
	}


	public DispensableDrugs getDispensableDrugs(long RouteID, long DoseFormID, FDBPackagedDrugFilter packagedDrugFilter) throws FDBSQLException, FDBNotAvailableException
	{
		return getDispensableDrugs(RouteID, DoseFormID, packagedDrugFilter, false);
	}

	public DispensableDrugs getDispensableDrugs(long RouteID, long DoseFormID, FDBPackagedDrugFilter packagedDrugFilter, boolean IncludeUniqueGenerics) throws FDBSQLException, FDBNotAvailableException
	{
		return getDispensableDrugs(RouteID, DoseFormID, packagedDrugFilter, IncludeUniqueGenerics, null);
	}

	public DispensableDrugs getDispensableDrugs(long RouteID, long DoseFormID, FDBPackagedDrugFilter packagedDrugFilter, boolean IncludeUniqueGenerics, FilterDrugSubset subsetFilter) throws FDBSQLException, FDBNotAvailableException
	{
		checkStatusCode();

		DispensableDrugs objResults = new DispensableDrugs(getConnection());

		SQLQuery query = new SQLQuery();
		query.setDescription("DrugName.getDispensableDrugs");

		// DISTINCT removes repeats produced by the multi-table join.
		query.setDistinct(true);

		verifyLoaded("getDispensableDrugs");

		if (GlobalObjectManager.isNameBasedConcept(getConnection()))
		{
			query.selectAppend("fdb_dispensable.*");
			query.selectAppend("fdb_route.abbrev","routeabbrev");
			query.selectAppend("fdb_doseform.abbrev","doseformabbrev");
			query.selectAppend("fdb_doseform.description","doseformdesc");
			query.selectAppend("fdb_drugname.descdisplay","drugname");
			query.selectAppend("fdb_drugname_1.descdisplay","genericdrugname");
			query.buildIStringSelectClause("fdb_route.description","routedesc",getConnection());
                       
			query.fromAppend("fdb_dispensable");
			query.fromAppend("fdb_route");
			query.fromAppend("fdb_drugname");
			query.fromAppend("fdb_doseform");
			query.fromAppend("fdb_drugname", "fdb_drugname_1");

			// Only reached when unique generics are requested, because of the short-circuit. The
			// name type code must then parse as a number, or Long.parseLong throws
			// NumberFormatException.
			if (IncludeUniqueGenerics && 
							 (Long.parseLong(m_strNameTypeCode) == FDBDrugNameTypeFilter.fdbDNTFBrandName.toInt()))
			{
				// The bind matches dispensables under either this brand's ID or its generic name's
				// ID. If the two IDs are equal, the set holds a single entry.
				Set s = new HashSet();
				s.add(new Integer((int)getID()));
				s.add(new Integer((int)getGenericDrugNameID()));
				query.whereBind("fdb_dispensable.mnid", s);
			}
			else
			{
				query.whereBind("fdb_dispensable.mnid", "=", getID());
			}
			query.whereAppend("fdb_dispensable.rtid = fdb_route.rtid");
			query.whereAppend("fdb_dispensable.mnid = fdb_drugname.mnid");
			query.whereAppend("fdb_dispensable.dfid = fdb_doseform.dfid");
			query.whereAppend("fdb_dispensable.genericmnid = fdb_drugname_1.mnid");

			// A route or dose form ID of zero or less means "no filter". The shorter overloads
			// pass 0 for exactly this reason.
			if (RouteID > 0)
			{
				query.whereBind("fdb_dispensable.rtid", "=", RouteID);
			}

			if (DoseFormID > 0)
			{
				query.whereBind("fdb_dispensable.dfid", "=", DoseFormID);
			}

			// The packaged-drug filter takes one enum value, so at most one of these two
			// conditions applies. fdbPDFAll adds neither.
			if (packagedDrugFilter == FDBPackagedDrugFilter.fdbPDFHasPackagedDrugs)
			{
				query.whereBind("fdb_dispensable.haspackageddrugsind", "=", 1);
			}

			if (packagedDrugFilter == FDBPackagedDrugFilter.fdbPDFHasEquivPackagedDrugs)
			{
				query.whereBind("fdb_dispensable.hasequivpackageddrugsind", "=", 1);
			}

			query.orderByAppend("fdb_dispensable.nametypecode");

		}
		else
		{



			// Search columns are selected alongside the dispensable row so the loaded items can
			// pick up search text, language, name type and region.
			query.selectAppend("fdb_generic_dispensable.*");
			query.selectAppend("fdb_generic_dispsearch.descdisplay", "searchdesc");
                         query.selectAppend("fdb_generic_dispsearch.languageid");
			query.selectAppend("fdb_generic_dispsearch.nametypecode");
                         query.selectAppend("fdb_generic_dispsearch.regioncode");
			query.selectAppend("fdb_route.abbrev","routeabbrev");

			query.buildIStringSelectClause("fdb_genericdoseform.description","doseformdesc",getConnection());
			query.buildIStringSelectClause("fdb_route.description","routedesc",getConnection());
			query.buildIStringSelectClause("fdb_generic_drugname.description","genericdrugname",getConnection());

			query.fromAppend("fdb_generic_dispensable");
			query.fromAppend("fdb_generic_dispsearch");
			query.fromAppend("fdb_route");
			query.fromAppend("fdb_genericdoseform");
			query.fromAppend("fdb_generic_drugname");

			query.whereBind("fdb_generic_dispensable.hicl", "=", getID());
			query.whereAppend("fdb_generic_dispensable.rtid = fdb_route.rtid");
			query.whereAppend("fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
			query.whereAppend("fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");
			query.whereAppend("fdb_generic_dispensable.gcnseqno = fdb_generic_dispsearch.gcnseqno");
			// Search rows with name type "S" are excluded. The same rule is applied for routed and
			// routed dose form drugs.
			query.whereBind("fdb_generic_dispsearch.nametypecode", "<>", "S");

			if (RouteID > 0)
			{
				query.whereBind("fdb_generic_dispensable.rtid", "=", RouteID);
			}

			if (DoseFormID > 0)
			{
				query.whereBind("fdb_generic_dispensable.gendfid", "=", DoseFormID);
			}
			query.orderByAppend("fdb_generic_dispensable.gcnseqno");
		}

		boolean found = objResults.loadFromQuery(query, subsetFilter, false);

		if (found)
		{
			// Duplicate pruning runs only in name-based mode with unique generics requested, where
			// rows can come from two drug names.
			if (GlobalObjectManager.isNameBasedConcept(getConnection()) && IncludeUniqueGenerics)
			{
				objResults.removeDuplicateGenerics();
			}
		}
		
		return objResults;
	}
	
	
	/**
	* Obtain the routes for this drug.  If none are found, 
	* then this method returns an empty collection
	* @return Routes, if available
	* @exception SQLException if a database error occurs
	*/
	public Routes getRoutes() throws FDBSQLException, FDBNotAvailableException
	{
		checkStatusCode();
		return getRoutes(false);
	}


	/**
	 * Unlike getRoutes(), this overload does not call checkStatusCode.
	 */
	public Routes getRoutes(boolean includeUniqueGenerics) throws FDBSQLException
	{
		SQLQuery query = new SQLQuery();
		query.setDescription("DrugName.getRoutes");
		query.setDistinct(true);
		Routes objResults = new Routes(getConnection());
		verifyLoaded("getRoutes");

		if (GlobalObjectManager.isNameBasedConcept(getConnection()))
		{
			query.selectAppend("fdb_route.*");
			query.fromAppend("fdb_dispensable");
			query.fromAppend("fdb_route");

			FDBDrugNameTypeFilter dntf = null;
			dntf = FDBDrugNameTypeFilter.getInstanceFromCode(getNameTypeCode()); 

			// The brand check here compares the enum instance decoded from the code, instead of
			// parsing the code as a number.
			if (includeUniqueGenerics && (dntf == FDBDrugNameTypeFilter.fdbDNTFBrandName))
			{
				Set s = new HashSet();
				s.add(new Long(getID()));
				s.add(new Long(getGenericDrugNameID()));
				query.whereBind("fdb_dispensable.mnid", s);
			}
			else
			{
				query.whereBind("fdb_dispensable.mnid", "=", getID());
			}

			query.whereAppend("fdb_dispensable.rtid = fdb_route.rtid");
			query.orderByAppend("fdb_route.rtid");

		}
		else
		{
			query.selectAppend("fdb_route.*");
			query.fromAppend("fdb_generic_dispensable");
			query.fromAppend("fdb_route");

			// Binds the generic ID rather than m_lID. Both come from hicl in generic mode, so they
			// hold the same value.
			query.whereBind("fdb_generic_dispensable.hicl", "=", m_genericDrugNameID);
			query.whereAppend("fdb_generic_dispensable.rtid = fdb_route.rtid");
			query.orderByAppend("fdb_route.rtid");
		}

		objResults.loadFromQuery(query);
		return objResults;
	}
	
	public GeneralAttribute getAttribute(String name) throws FDBSQLException, FDBUnknownIDException
	{
		return super.getAttribute(name, false);
	}
	
	public GeneralAttributes getAttributes() throws FDBSQLException
	{
		return super.getAttributes(false);
	}
	
	
	public GeneralMessages getMessages(String category) throws FDBSQLException
	{
		// Messages default to language ID 1.
		return getMessages(category, 1L);
	}

	
	public GeneralMessages getMessages(String category, long languageID) throws FDBSQLException
	{
		verifyLoaded("getMessages");

		GeneralMessages retObj = new GeneralMessages(getConnection());
		retObj.load(category, getStringID(), getFDBConceptDrugType(), languageID);
		return retObj;
	}



	/**
	* Obtain drug names that have the
	* same ingredients and generic name
	* @param nameType only get drugs of this type
	* @return Equivalent drugs, if any are found
	* @exception SQLException if a database error occurs
	*/
	public DrugNames getEquivalentItems(FDBDrugNameTypeFilter nameType) throws FDBSQLException, FDBNotAvailableException
	{
		return getEquivalentItems(nameType, null);
	}
	
	public DrugNames getEquivalentItems(FDBDrugNameTypeFilter nameType, FilterDrugSubset subsetFilter) throws FDBSQLException, FDBNotAvailableException
	{
		// Equivalent items default to language ID 1.
		return getEquivalentItems(nameType, subsetFilter, 1L);
	}



	/**
	 * Self-joins the drug name table so each row carries its generic name's display text as
	 * "genericdrugname".
	 */
	SQLQuery getAllDrugsQuery()  throws FDBSQLException
	{
		SQLQuery query = new SQLQuery();

		query.selectAppend("fdb_drugname.*, fdb_drugname_1.descdisplay as genericdrugname");
		query.setDistinct(true);
		query.fromAppend("fdb_drugname, fdb_drugname fdb_drugname_1");
		query.whereAppend("fdb_drugname.genericmnid = fdb_drugname_1.mnid");

		return query;
	}



	public DrugNames getEquivalentItems(FDBDrugNameTypeFilter nameType, FilterDrugSubset subsetFilter, long languageID) throws FDBSQLException, FDBNotAvailableException
	{
		DrugNames retObj = new DrugNames(getConnection());

		checkStatusCode();

		SQLQuery query = new SQLQuery();
		query.setDescription("DrugName.getEquivalentItems");
		query.setDistinct(true);

		verifyLoaded("getEquivalentItems");

		if (GlobalObjectManager.isNameBasedConcept(getConnection()))
		{
			query.selectAppend("fdb_drugname.*");
			query.selectAppend("fdb_drugname_1.descdisplay", "genericdrugname");
			query.fromAppend("fdb_drugname");
			query.fromAppend("fdb_mnid_hicl", "link1");
			query.fromAppend("fdb_mnid_hicl", "link2");
			query.fromAppend("fdb_drugname", "fdb_drugname_1");

			query.whereBind("link1.mnid", "=", getID());
			// Equivalents share an hicl with this drug through the mnid-hicl link table. This
			// condition drops the drug itself from the result.
			query.whereBind("link2.mnid", "<>", getID());
			query.whereAppend("link1.hicl = link2.hicl");
			query.whereAppend("link2.mnid = fdb_drugname.mnid");
			query.whereAppend("fdb_drugname.genericmnid = fdb_drugname_1.mnid ");

			// fdbDNTFBoth adds no name type condition. Any other value binds its numeric code as a
			// string.
			if (nameType != FDBDrugNameTypeFilter.fdbDNTFBoth)
			{
				query.whereBind("fdb_drugname.nametypecode", "=", nameType.toInt() + "");
			}

			query.orderByAppend("fdb_drugname.mnid");
		}
		else
		{
			// In generic mode the lookup is delegated. languageID is used only on this path; the
			// name-based branch ignores it.
			query = GenericDrug.getGenericDrugsBySearchLookup(this, getConnection(), nameType, getID(), languageID);
		}

		retObj.loadFromQuery(query, subsetFilter, false);
		return retObj;
	}
	
	
	/**
	* Loads the data for this object by looking up
	* the concept by its description and
	* optionally weeding out other
	* concepts by a description check
	* This method allows for use of customDrugID
	* mappings to FDB concept IDs for drugs
	* @param ID customDrugID of database item 
	* @param category customDrugID category
	* @param description check for verification, not used if empty
	* @exception SQLException if a database error occurs
	* @excpetion FDBUnknownIDException if the ID is not in the database 
	*/
	public void loadByCustomID(String ID, String category, String description, String siteID, String setID)
		throws FDBSQLException, FDBUnknownIDException,  FDBNotAvailableException
	{
		SQLQuery query;
		// ID and category must be non-empty; a null for either fails on length() with a
		// NullPointerException. Description may be empty, in which case the loaded description is
		// kept.
		if (ID.length() == 0)
		{
			throw new IllegalArgumentException(ErrorMessages.idRequired);
		}
		if (category.length() == 0)
		{
			throw new IllegalArgumentException(ErrorMessages.categoryRequired);
		}

		// A loaded object is cleared first, as the sibling concepts do on reload.
		if (m_lID != 0)
		{
			clear();
		}
		query = m_buildLoadSQL(ID, category, true);
		if (loadFromQuery(query, new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID)) == false)
		{
			// No row passing the subset filter means the custom ID is unknown.
			throw new FDBUnknownIDException(ID);
		}
		if (description.length() > 0)
		{
			m_strDescription = description;
			if (!GlobalObjectManager.isNameBasedConcept(getConnection()))
			{
				setLanguageID(0);
				setSearchDescription("");
			}
		}
	}


	/**
	* Look up this drug by identifier
	* @param ID identifier
	* @param loadType drug type
	* @param description if to search by name then the description else blank
	* @exception SQLException if a database error occurs
	* @excpetion FDBUnknownIDException if the ID is not in the database 
	*/
	public void load(long ID, FDBDrugNameLoadType loadType, String description, String siteID, String setID)
		throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException
	{
		// The load type must match the connection mode. HICL on a name-based connection is an
		// argument error; MNID on a generic connection is reported as not available. Any other
		// load type passes through.
		if (GlobalObjectManager.isNameBasedConcept(getConnection()))
		{
			if (loadType == FDBDrugNameLoadType.fdbDNLTHICL)
			{
				throw new IllegalArgumentException(ErrorMessages.genericInNameBased);
			}
		}
		else
		{
			if (loadType == FDBDrugNameLoadType.fdbDNLTMNID)
			{
				throw new FDBNotAvailableException(ErrorMessages.nonNameBased);
			}
		}

		// An ID of 0 becomes "" through getStringID. m_buildLoadSQL then rejects it with
		// IllegalArgumentException before any query runs.
		if (m_lID != 0)
		{
			clear();
		}
		SQLQuery query = m_buildLoadSQL(getStringID(ID), "", false);
		if (loadFromQuery(query, new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID)) == false)
		{
			throw new FDBUnknownIDException(ID + "");
		}
		// An explicit description overrides the loaded one. In generic mode the language ID and
		// search description are also reset, so the loaded search text no longer sits beside the
		// supplied description.
		if (description.length() > 0)
		{			
			m_strDescription = description;
			if (!GlobalObjectManager.isNameBasedConcept(getConnection()))
			{
				setLanguageID(0);
				setSearchDescription("");
			}
		}
	}
	
	
	
	/**
	 * With customLoad, strID is matched as a custom drug ID within the given category and concept
	 * type, then joined to the concept through conceptidnumeric. Without it, strID is the concept
	 * ID itself.
	 */
	private SQLQuery m_buildLoadSQL(String strID, String category, boolean customLoad) throws FDBSQLException, FDBNotAvailableException
	{
		SQLQuery query = new SQLQuery();
		query.setDescription("DrugName.m_buildLoadSQL");
	
		if (strID.length() == 0)
		{
			throw new IllegalArgumentException(ErrorMessages.idRequired);
		}
		if (GlobalObjectManager.isNameBasedConcept(getConnection()))
		{
			query.selectAppend("fdb_drugname.*");
			query.selectAppend("fdb_drugname_1.descdisplay", "genericdrugname");

			query.fromAppend("fdb_drugname");
			query.fromAppend("fdb_drugname", "fdb_drugname_1");

			if (customLoad == false)
			{
					// The string ID must fit in an int. Otherwise new Integer throws
					// NumberFormatException.
					query.whereBind("fdb_drugname.mnid", "=", new Integer(strID));
			}
			else
			{
				query.fromAppend("fdb_custom_drugmapping");
				query.whereBind("fdb_custom_drugmapping.customdrugid", "=", strID);
				query.whereBind("fdb_custom_drugmapping.category", "=", category);
				query.whereBind(" fdb_custom_drugmapping.concepttype", "=", 
								FDBConceptDrugType.fdbCDTMedNameID.toInt());
				query.whereAppend("fdb_drugname.mnid = fdb_custom_drugmapping.conceptidnumeric");
			}

			query.whereAppend("fdb_drugname.genericmnid = fdb_drugname_1.mnid");
		}
		else
		{
			query.selectAppend("fdb_generic_drugname.*");
			query.fromAppend("fdb_generic_drugname");
			
			if (customLoad == false)
			{
				// Same int-range rule as the name-based branch.
				query.whereBind("fdb_generic_drugname.hicl", "=", new Integer(strID));
			}
			else
			{
				query.fromAppend("fdb_custom_drugmapping");
				query.whereBind("fdb_custom_drugmapping.customdrugid", "=", strID);
				query.whereBind("fdb_custom_drugmapping.category", "=", category);
				query.whereBind("fdb_custom_drugmapping.concepttype", "=", 
								FDBConceptDrugType.fdbCDTGenericDrug.toInt());
				query.whereAppend("fdb_generic_drugname.hicl = fdb_custom_drugmapping.conceptidnumeric");
			}					
		}
		
		return query;
	}
	
	
	/**
	* Loads the data for this object from
	* a FDBFields object.
	* @param flds FDBFields object
	* @exception SQLException if a database error occurs
	*/
	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		// Tall-man and base fields must be loaded first. The tall-man check further down depends
		// on them.
		super.loadTallManFromFields(flds);
		super.loadBaseFields(flds);
			// These values are obtained from both the name-based connections and the generic connections

		m_bMedicalDevice = flds.getBoolean("medicaldeviceind");
		m_bSingleIngredient = flds.getBoolean("singleingredientind");

		// There may or may not be a "searchdesc" and a "statuscode" fields available

		try
		{
			m_statusCode = flds.getString("statuscode");
		}
		catch (Exception e)
		{
		}

		try
		{
			setSearchDescription(flds.getString("searchdesc"));
		}
		catch (Exception e)
		{
		}

		// The optional columns are handled differently. Region code falls back to "" when missing,
		// while status code and search description keep whatever value they held before.
		try
		{
			m_regionCode = flds.getString("regioncode");
		}
		catch (Exception e)
		{
			m_regionCode = "";
		}
		// Every query and load in this class branches on the connection mode. Name-based rows are
		// keyed by mnid; otherwise the drug name is a generic row keyed by hicl.
		if (GlobalObjectManager.isNameBasedConcept(getConnection()))
		{
			// Name-based rows are always treated as in region. Generic rows take the flag from
			// "regionalind" below.
			inRegion = true;

			m_strDescription = flds.getString("descdisplay");
			m_strObsoleteDate = flds.getString("obsoletedate");
			m_bReplaced = flds.getBoolean("replacedindicator");		
			m_strFederalLegendCode = flds.getString("reffederallegendcode");
			
			m_genericDrugNameID = flds.getLong("genericmnid");
			m_strGenericDrugName = flds.getString("genericdrugname");
			
			m_bHasEquivPackagedDrugs = flds.getBoolean("hasequivpackageddrugsind");
			
			m_bHasPackagedDrugs = flds.getBoolean("haspackageddrugsind");
			m_lID = flds.getLong("mnid");
	
			m_strNameTypeCode = flds.getString("nametypecode");

			m_lUniqueDispLevelID = flds.getLong("medid_unique");
			m_lUniqueRoutedLevelID = flds.getLong("rmid_unique");
			m_lUniqueRoutedDoseFormLevelID = flds.getLong("rdfmid_unique");

			// The international strings are built from the plain description before any tall-man
			// swap. They keep the untransformed text even when getDescription() returns the
			// tall-man form.
			m_istrIntlDescription = new IString(getConnection(), m_strDescription);
			m_istrIntlGenericDrugName = new IString(getConnection(), m_strGenericDrugName);

			// Tall-man data was loaded at the top of this method, so the indicator checked here
			// describes this row.
			if (GlobalObjectManager.useTallManForDescriptions(getConnection()) && this.getTallManInd())
			{
				m_strDescription = getTallManDescription();
			}
		}
		else
		{
			inRegion = flds.getBoolean("regionalind");
      			 	// Defaults to the generic name type. If the row has no "nametypecode" column,
      			 	// the read below fails silently and this default stays.
      			 	m_strNameTypeCode = FDBDrugNameTypeFilter.fdbDNTFGeneric.toCode();

			try
			{
				m_strNameTypeCode = flds.getString("nametypecode");
			}
			catch (Exception e)
			{
			}
			
			try
			{
				setLanguageID(flds.getLong("languageid"));
			}
			catch (Exception e)
			{
			}
	
			m_strDescription = flds.getString("description1");
			m_strFederalLegendCode = flds.getString("rxotccode");

			m_genericDrugNameID = flds.getLong("hicl");
			m_bHasPackagedDrugs = flds.getBoolean("haspackageddrugsind");

			// In generic mode the drug name is its own generic: the ID, the generic ID and the
			// generic name all come from the same hicl and description1 columns.
			m_strGenericDrugName = flds.getString("description1");
			m_lID = flds.getLong("hicl");
		
			m_lUniqueDispLevelID = flds.getLong("gcnseqno_unique");
			m_lUniqueRoutedLevelID = flds.getLong("rtgenid_unique");
			m_lUniqueRoutedDoseFormLevelID = flds.getLong("rtdfgenid_unique");

			// Both international strings are read from the same "description" column set, so they
			// always start out equal in generic mode.
			m_istrIntlDescription = IString.getIStringFromFields(flds, "description");
			m_istrIntlGenericDrugName = IString.getIStringFromFields(flds, "description");

			// This has to run after m_strDescription and m_strNameTypeCode are set above. It reads
			// the field, not its second argument, and may replace the description with the row's
			// search text.
			checkDescriptionOverride(flds, m_strNameTypeCode);
		}
		
		// An upgrade is offered only when the row carries a positive unique ID for that level.
		// Zero means no single child concept. These flags are only ever set true here; clear() is
		// what sets them back to false.
		if (this.m_lUniqueDispLevelID > 0)
		{
			m_bCanUpgradeToDispensableDrug = true;
		}
		
		if (m_lUniqueRoutedLevelID > 0)
		{
			m_bCanUpgradeToRoutedDrug = true;
		}
		if (m_lUniqueRoutedDoseFormLevelID > 0)
		{
			canUpgradeToRoutedDoseFormDrug = true;
		}
	}
	
	
	public RoutedDrugs getRoutedDrugs(long RouteID) throws FDBSQLException, FDBNotAvailableException
	{
		return getRoutedDrugs(RouteID, (FilterDrugSubset)null);
	}
	
	public RoutedDrugs getRoutedDrugs() throws FDBSQLException, FDBNotAvailableException
	{
		return getRoutedDrugs(0, (FilterDrugSubset)null);
	}
	/**
	* Obtain all routed drugs associated with this drug
	* @return Routed drugs, if any are found
	* @exception SQLException if a database error occurs
	*/
	 public RoutedDrugs getRoutedDrugs(long RouteID, FilterDrugSubset subsetFilter) throws FDBSQLException, FDBNotAvailableException
	{
		RoutedDrugs retObj = new RoutedDrugs(getConnection());
		
		checkStatusCode();

		verifyLoaded("Object must be loaded before this method can be called");
	
		SQLQuery query = new SQLQuery();
		query.setDescription("DrugName.getRoutedDrugs");
		if (GlobalObjectManager.isNameBasedConcept(getConnection()))
		{
			query.selectAppend("fdb_routeddrug.*");
			query.selectAppend("fdb_route.abbrev","routeabbrev");
			query.selectAppend("fdb_drugname.descdisplay as drugname");
			query.selectAppend("fdb_drugname_1.descdisplay","genericdrugname");
			query.buildIStringSelectClause("fdb_route.description","routedesc",getConnection());

			query.fromAppend("fdb_routeddrug");
			query.fromAppend("fdb_route");
			query.fromAppend("fdb_drugname");
			query.fromAppend("fdb_drugname", "fdb_drugname_1");

			query.whereBind("fdb_routeddrug.mnid", "=", getID());
			query.whereAppend("fdb_routeddrug.rtid = fdb_route.rtid");
			query.whereAppend("fdb_routeddrug.mnid = fdb_drugname.mnid");
			query.whereAppend("fdb_routeddrug.genericmnid = fdb_drugname_1.mnid");

			if (RouteID > 0)
			{
				query.whereBind("fdb_routeddrug.rtid", "=", RouteID);
			}

			query.orderByAppend("fdb_routeddrug.mnid");
		}
		else
		{
			query.selectAppend("fdb_generic_routeddrug.*");
			query.selectAppend("fdb_route.abbrev", "routeabbrev");

			query.selectAppend(" fdb_generic_routeddrugsearch.descdisplay as searchdesc,");
                        query.selectAppend(" fdb_generic_routeddrugsearch.regioncode,");

			query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
			query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());

			query.fromAppend("fdb_generic_routeddrug");
			query.fromAppend("fdb_generic_routeddrugsearch");
			query.fromAppend("fdb_route");
			query.fromAppend("fdb_generic_drugname");

			// In generic mode, routed drugs are found through the generic drug name's hicl, which
			// equals this object's ID.
			query.whereBind("fdb_generic_drugname.hicl", "=", getID());
			query.whereAppend("fdb_generic_routeddrug.hicl = fdb_generic_drugname.hicl");
			query.whereAppend("fdb_generic_routeddrug.rtid = fdb_route.rtid");
			query.whereAppend("fdb_generic_routeddrug.rtgenid = fdb_generic_routeddrugsearch.rtgenid");
			query.whereBind("fdb_generic_routeddrugsearch.nametypecode", "<>", "S");
			
			query.linkInTable("  fdb_generic_routeddrugsearch.languageid,fdb_generic_routeddrugsearch.nametypecode", "fdb_generic_routeddrugsearch", "fdb_generic_routeddrug.rtgenid = fdb_generic_routeddrugsearch.rtgenid", "");

			if (RouteID > 0)
			{
				query.whereBind("fdb_generic_routeddrug.rtid", "=", RouteID);
			}

			query.orderByAppend("fdb_generic_routeddrug.rtgenid");
		}
		retObj.loadFromQuery(query, subsetFilter, false);
		
		return retObj;
	}
	

	/**
	* Upgrade this drug to a routed drug
	* @param siteID for accessing the database.
	* @param setID accessing the database. 
	* @return Routed drug object, if possible
	* @exception SQLException if a database error occurs
	* @excpetion FDBUnknownIDException if the ID is not in the database 
	*/
	public RoutedDrug upgradeToRoutedDrug(String siteID, String setID)
		throws FDBSQLException, FDBNonUniqueIDException,
			FDBUnknownIDException, FDBNotAvailableException
	{
		RoutedDrug retObj = new RoutedDrug(getConnection());

		verifyLoaded("upgradeToRoutedDrug");

		// Upgrade needs a unique routed-level ID. Otherwise FDBNonUniqueIDException is thrown
		// instead of loading an ambiguous concept. The load type follows the connection's concept
		// type.
		if (m_bCanUpgradeToRoutedDrug)
		{
			if (getFDBConceptDrugType() == FDBConceptDrugType.fdbCDTMedNameID)
			{
				retObj.load(m_lUniqueRoutedLevelID, FDBRoutedDrugLoadType.fdbRDLTRMID, "", siteID, setID);
			}
			else
			{
				retObj.load(m_lUniqueRoutedLevelID, FDBRoutedDrugLoadType.fdbRDLTRtGenID, "", siteID, setID);
			}
			return retObj;
		}
		else
		{
			throw new FDBNonUniqueIDException(FDBConceptDrugType.fdbCDTMedNameID,
				FDBConceptDrugType.fdbCDTRoutedMedID);
		}
	}
	
	
	/**
	* Upgrade this drug to a routed doseform drug
	* @param siteID for accessing the database.
	* @param setID accessing the database. 
	* @return Routed drug object, if possible
	* @exception SQLException if a database error occurs
	* @excpetion FDBUnknownIDException if the ID is not in the database 
	*/
	public RoutedDoseFormDrug upgradeToRoutedDoseFormDrug(String siteID, String setID)
		throws FDBSQLException, FDBNonUniqueIDException,
			FDBUnknownIDException, FDBNotAvailableException
	{
		RoutedDoseFormDrug retObj = new RoutedDoseFormDrug(getConnection());

		verifyLoaded("upgradeToRoutedDoseFormDrug");

		// Same rule as upgradeToRoutedDrug, keyed on the unique routed dose form ID.
		if (canUpgradeToRoutedDoseFormDrug)
		{
			if (getFDBConceptDrugType() == FDBConceptDrugType.fdbCDTMedNameID)
			{
				retObj.load(m_lUniqueRoutedDoseFormLevelID, FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFMedID, "", siteID, setID);
			}
			else
			{
				retObj.load(m_lUniqueRoutedDoseFormLevelID, FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFGeneric, "", siteID,setID);
			}
			return retObj;
		}
		else
		{
			throw new FDBNonUniqueIDException(FDBConceptDrugType.fdbCDTMedNameID,
				FDBConceptDrugType.fdbCDTRoutedDoseFormMedID);
		}
	}	
	

	/**
	* Upgrade this drug to a dispensable drug
	* @param siteID for accessing the database.
	* @param setID accessing the database. 
	* @return Dispensable drug object, if possible
	* @exception SQLException if a database error occurs
	* @excpetion FDBUnknownIDException if the ID is not in the database 
	*/
	public DispensableDrug upgradeToDispensableDrug(String siteID, String setID)
		throws FDBSQLException, FDBNonUniqueIDException,
			FDBUnknownIDException, FDBUnknownIDException, FDBNotAvailableException
	{
		DispensableDrug retObj = new DispensableDrug(getConnection());

		verifyLoaded("upgradeToDispensableDrug");

		// Same rule as upgradeToRoutedDrug, keyed on the unique dispensable ID. This is a medid in
		// name-based mode and a gcnseqno otherwise.
		if (m_bCanUpgradeToDispensableDrug)
		{
			if (getFDBConceptDrugType() == FDBConceptDrugType.fdbCDTMedNameID)
			{
				retObj.load(m_lUniqueDispLevelID, FDBDispensableDrugLoadType.fdbDDLTMedID, "", siteID, setID);
			}
			else
			{
				retObj.load(m_lUniqueDispLevelID, FDBDispensableDrugLoadType.fdbDDLTGCNSeqNo, "", siteID, setID);
			}
			return retObj;
		}
		else
		{
			throw new FDBNonUniqueIDException(FDBConceptDrugType.fdbCDTMedNameID,
				FDBConceptDrugType.fdbCDTMedID);
		}
	}

	
	public RoutedDoseFormDrugs getRoutedDoseFormDrugs() throws FDBSQLException, FDBNotAvailableException
	{
		return getRoutedDoseFormDrugs(0);
	}
	
	
	public RoutedDoseFormDrugs getRoutedDoseFormDrugs(long doseFormID) throws FDBSQLException, FDBNotAvailableException
	{
		return getRoutedDoseFormDrugs(doseFormID, (FilterDrugSubset)null);
	}
	
	public RoutedDoseFormDrugs getRoutedDoseFormDrugs(long doseFormID, FilterDrugSubset subsetFilter) throws FDBSQLException, FDBNotAvailableException
	{
		verifyLoaded("DrugName.getRoutedDoseFormDrugs");

		checkStatusCode();
		
		RoutedDoseFormDrugs retObj = new RoutedDoseFormDrugs(getConnection());
		SQLQuery query = new SQLQuery();
		query.setDescription("DrugName.getRoutedDoseFormDrugs");
		
		if (GlobalObjectManager.isNameBasedConcept(getConnection()))
		{
			query.selectAppend("fdb_routeddfdrug.*");
			query.selectAppend("fdb_route.abbrev", "routeabbrev");
			query.selectAppend("fdb_doseform.abbrev", "doseformabbrev");
			query.selectAppend("fdb_doseform.description", "doseformdesc,");
			query.selectAppend("fdb_drugname.descdisplay", "drugname");
        		query.selectAppend("fdb_drugname_1.descdisplay", "genericdrugname");
			query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());

			query.fromAppend("fdb_routeddfdrug");
			query.fromAppend("fdb_route");
			query.fromAppend("fdb_drugname");
			query.fromAppend("fdb_doseform");
			query.fromAppend("fdb_drugname", "fdb_drugname_1");

			query.whereBind("fdb_routeddfdrug.mnid", "=", getID());
			query.whereAppend("fdb_routeddfdrug.rtid = fdb_route.rtid");
			query.whereAppend("fdb_routeddfdrug.mnid = fdb_drugname.mnid");
			query.whereAppend("fdb_routeddfdrug.dfid = fdb_doseform.dfid");
			query.whereAppend("fdb_routeddfdrug.genericmnid = fdb_drugname_1.mnid");

			// A dose form ID of zero or less returns routed dose form drugs for all dose forms.
			if (doseFormID > 0)
			{
				query.whereBind("fdb_routeddfdrug.dfid", "=", doseFormID);
			}

			query.orderByAppend("fdb_routeddfdrug.nametypecode");
		}
		else
		{
         		query.selectAppend("fdb_generic_routeddfdrug.*");
       			query.selectAppend("fdb_route.abbrev", "routeabbrev");
       			query.selectAppend("fdb_generic_routeddfdrugsearch.descdisplay", "searchdesc");
       			query.selectAppend("fdb_generic_routeddfdrugsearch.languageid");
       			query.selectAppend("fdb_generic_routeddfdrugsearch.nametypecode");
       			query.selectAppend("fdb_generic_routeddfdrugsearch.regioncode");

			query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
			query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", getConnection());
			query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());

			query.fromAppend("fdb_generic_routeddfdrug");
			query.fromAppend("fdb_generic_routeddfdrugsearch");
			query.fromAppend("fdb_genericdoseform");
			query.fromAppend("fdb_route");		
			query.fromAppend("fdb_generic_drugname");

			query.whereAppend("fdb_generic_routeddfdrug.rtdfgenid = fdb_generic_routeddfdrugsearch.rtdfgenid");
			query.whereBind("fdb_generic_routeddfdrug.hicl", "=", getID());
			query.whereAppend("fdb_generic_routeddfdrug.rtid = fdb_route.rtid");
			query.whereAppend("fdb_generic_routeddfdrug.gendfid = fdb_genericdoseform.gendfid");
			query.whereAppend("fdb_generic_routeddfdrug.hicl = fdb_generic_drugname.hicl");
			query.whereBind("fdb_generic_routeddfdrugsearch.nametypecode", "<>", "S");

			if (doseFormID > 0)
			{
				query.whereBind("fdb_generic_routeddfdrug.gendfid", "=", doseFormID);
			}

			query.orderByAppend("fdb_generic_routeddfdrug.rtdfgenid");
		}

		retObj.loadFromQuery(query, subsetFilter, false);

		return retObj;		
	}
}
