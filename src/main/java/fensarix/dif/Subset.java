/*
 * Holds one subset row, keyed by a site ID and a set ID, and uses it as the scope for drug
 * lookups. load clears the fields, rejects empty IDs, joins the set and site tables and, through
 * the inherited loadFromQuery, fills the four strings via loadFromFields, throwing
 * FDBUnknownIDException when no row comes back. Each lookup builds an SQLQuery for one drug
 * concept, applies the caller's filter, adds subset info from the stored siteID and setID, and has
 * a new collection on the same connection run it with a FilterDrugSubset that flags members. Until
 * load succeeds, those IDs are empty strings.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 *  Subset Properties.
 */
public final class Subset extends LoadableSingleRow {

	/**
	 *  Site Identifier.
	 */
	String siteID;

	/**
	 *  Description for Site ID.
	 */
	String siteDescription;

	/**
	 *  Set Identifier.
	 */
	String setID;

	/**
	 *  Description for Set ID.
	 */
	String setDescription;

	/**
	 *  Constructor
	 */
	public Subset() {
		// Runs clear so every getter returns an empty string, not null, before any load.
		clear();
	}





	/**
	 *  Constructor
	 *
	 *@param  parent  Object Connection.
	 */
	public Subset(FDBDataManager parent) {
		// The data manager goes to LoadableSingleRow first; the lookups below reach the database
		// only through the inherited getConnection().
		super(parent);
		// Fields are set to empty strings only after super returns, matching the no-argument
		// constructor.
		clear();
	}




	/**
	 *  Property Initialization.
	 */
	protected void clear() {
		// Empty strings rather than null keep the getters and the lookups' siteID and setID
		// arguments non-null; load calls this first, so a failed or rejected load never leaves the
		// previous subset's IDs in place.
		siteID = "";
		siteDescription = "";
		setID = "";
		setDescription = "";
	}




	/**
	 *  Get the Description of Set ID.
	 *
	 *@return    Description of Set ID.
	 */
	public String getSetDescription() {
		// Filled from the setdescription alias in load's query; empty until a load finds a row.
		return setDescription;
	}




	/**
	 *  Getsthe ID of Set.
	 *
	 *@return    ID of Set.
	 */
	public String getSetID() {
		// Holds the subsetid column, not a column named setid; this value scopes every lookup
		// below together with siteID.
		return setID;
	}





	/**
	 *  Getsthe Description of Site ID.
	 *
	 *@return    Description of Site ID.
	 */
	public String getSiteDescription() {
		// Comes from fdb_subset_site.descdisplay, joined to the set row on siteid.
		return siteDescription;
	}




	/**
	 *  Gets the ID of Site.
	 *
	 *@return    ID of Site.
	 */
	public String getSiteID() {
		// Echoes the siteid column of the loaded row, which equals the ID passed to load because
		// of the bound equality condition.
		return siteID;
	}




	/**
	 *  Casting Object from Data Fields.
	 *
	 *@param  flds  Data Row Information.
	 */
	protected void loadFromFields(FDBFields flds) {
		// Keys must match the names in load's select list: setdescription and sitedescription are
		// aliases, while subsetid and siteid are raw columns, so renaming any of them in load
		// needs the same change here.
		setDescription = flds.getString("setdescription");
		setID = flds.getString("subsetid");
		siteDescription = flds.getString("sitedescription");
		siteID = flds.getString("siteid");
	}




	/**
	 *  Loading Object from Database Values.
	 *
	 *@param  vSiteID               ID of Site.
	 *@param  vSetID                ID of Set.
	 *@exception  FDBSQLException     Database Error.
	 *@exception  FDBUnknownIDException  Unknow Data ID.
	 */
	public void load(String vSiteID, String vSetID) throws FDBSQLException, FDBUnknownIDException {
		// Clearing comes before validation, so even an IllegalArgumentException leaves the object
		// with empty fields rather than a previous subset's values.
		clear();
		// A null or zero-length ID is rejected before any SQL is built; whitespace such as " "
		// passes this check and goes on to the query.
		if (vSiteID == null || vSiteID.length() == 0) {
			throw new IllegalArgumentException("Invalid Site ID.");
		}
		if (vSetID == null || vSetID.length() == 0) {
			throw new IllegalArgumentException("Invalid Set ID.");
		}
		SQLQuery query = new SQLQuery();
		query.setDescription("Subset.load()");
		// DISTINCT collapses identical rows produced by the two-table join.
		query.selectAppend("select distinct fdb_subset_set.siteid, ");
		query.selectAppend("fdb_subset_set.subsetid, ");
		// Both description columns are aliased because loadFromFields reads them under these alias
		// names, not under their table column names.
		query.selectAppend("fdb_subset_set.description as setdescription, ");
		query.selectAppend("fdb_subset_site.descdisplay as sitedescription");
		// Both tables are listed in FROM and linked only by the siteid condition appended below;
		// without it every site row would pair with every matching set row.
		query.fromAppend("fdb_subset_set");
		query.fromAppend("fdb_subset_site");
		// The IDs go in through whereBind as operator and value, unlike the fixed join text passed
		// to whereAppend.
		query.whereBind("fdb_subset_set.siteid", "=", vSiteID);
		if (vSetID.length() > 0) {
			query.whereBind("fdb_subset_set.subsetid", "=", vSetID);
		}
		// This condition is what attaches each set row to the description of its own site.
		query.whereAppend("fdb_subset_set.siteid = fdb_subset_site.siteid");
		// loadFromQuery returning false means no row matched; with site S1 and set X the exception
		// text becomes S1" and/or "X, naming both IDs because the query cannot tell which one
		// failed.
		if (!loadFromQuery(query)) {
			throw new FDBUnknownIDException(vSiteID + "\" and/or \"" + vSetID);
		}
	}




	/**
	 *  Get a list of Drug Names.
	 *
	 *@param  drugFilter            Drug Search Filter.
	 *@return                       List of Drug Names.
	 *@exception  FDBSQLException     Database Error.
	 *@throws  FDBException
	 */
	public DrugNames getDrugNames(DrugSearchFilter drugFilter) throws FDBException {
		// One query is built per call; its tables depend on the connection's concept mode, and it
		// is scoped to this subset only after the filter conditions are in place.
		SQLQuery query = new SQLQuery();
		query.setDescription("Subset.getDrugNames()");
		// isNameBasedConcept picks the table family: fdb_drugname keyed by mnid when true, the
		// generic tables keyed by hicl otherwise. The same switch appears in the routed, routed
		// dose form and dispensable lookups.
		if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
			// fdb_drugname is joined to itself under the alias fdb_drugname_1 so a row's
			// genericmnid can be turned into the generic's display name, returned as
			// genericdrugname.
			query.selectAppend("SELECT DISTINCT fdb_drugname.*, ");
			query.selectAppend("fdb_drugname_1.descdisplay as genericdrugname");
			query.fromAppend("fdb_drugname");
			query.fromAppend("fdb_drugname fdb_drugname_1");
			query.whereAppend(" fdb_drugname.genericmnid = fdb_drugname_1.mnid");
			// The filter is applied for the med-name concept; the branching lookups pass true for
			// all three boolean flags, whereas the generic-only lookups further down pass false
			// for them.
			query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTMedNameID, drugFilter, true, true,getConnection(), true);
			query.orderByAppend("ORDER BY fdb_drugname.mnid");
		} else {
			// descdisplay is selected twice, once under its own name and once as searchdesc, so
			// the loaded rows carry both column names.
			query.selectAppend("SELECT DISTINCT fdb_generic_drugname.*, ");
			query.selectAppend("fdb_generic_drugnamesearch.descdisplay, ");
			query.selectAppend("fdb_generic_drugnamesearch.descdisplay as searchdesc, ");
			query.selectAppend("fdb_generic_drugnamesearch.languageid, ");
			query.selectAppend("fdb_generic_drugnamesearch.regioncode, ");
			query.selectAppend("fdb_generic_drugnamesearch.nametypecode");
			// buildIStringSelectClause adds the description under the alias genericdrugname,
			// giving both branches a column of that name for the collection to read.
			query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname",getConnection());
			query.fromAppend("fdb_generic_drugname");
			query.fromAppend("fdb_generic_drugnamesearch");
			// Each drug row is paired with its search rows through hicl; DISTINCT above drops rows
			// that repeat exactly after the join.
			query.whereAppend("fdb_generic_drugname.hicl = fdb_generic_drugnamesearch.hicl");
			query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTGenericDrug, drugFilter, true, true,getConnection(), true);
			query.orderByAppend(" order by fdb_generic_drugname.hicl");
		}
		// The collection is created before the query is finished because addSubsetInfo takes the
		// collection's own concept type, not the branch chosen above.
		DrugNames retObj=new DrugNames(getConnection());
		query.addSubsetInfo(retObj.getFDBConceptDrugType(),siteID,setID);
		// The stored siteID and setID go into both the query and the FilterDrugSubset, whose
		// fdbSSTFlagMembers mode flags members; the third argument is false in every lookup, and
		// only the packaged lookup adds a fourth.
		retObj.loadFromQuery(query,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false);
		return retObj;
	}






	/**
	 *  Get a List of Routed Drug from within the subset with the given properties.
	 *
	 *@param  drugFilter            Drug Search Filter.
	 *@return                       List of Routed Drugs.
	 *@exception  FDBSQLException     Database Error.
	 *@throws  FDBException
	 */
	public RoutedDrugs getRoutedDrugs(DrugSearchFilter drugFilter) throws FDBException {

		// Follows the same build, scope and load order as getDrugNames, adding the route table to
		// both variants.
		SQLQuery query = new SQLQuery();
		query.setDescription("Subset.getRoutedDrugs()");
		if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
			// The name-based variant joins the routed drug to its route by rtid and to
			// fdb_drugname twice: by mnid for the drug name and by genericmnid for the generic
			// name.
			query.selectAppend("SELECT DISTINCT fdb_routeddrug.*, ");
			query.selectAppend("fdb_route.abbrev as routeabbrev, ");
			query.selectAppend("fdb_drugname.descdisplay as drugname, ");
			query.selectAppend("fdb_drugname_1.descdisplay as genericdrugname");
			// The route description comes through buildIStringSelectClause as routedesc while the
			// abbreviation is plain SQL, so both branches expose routeabbrev and routedesc.
			query.buildIStringSelectClause("fdb_route.description", "routedesc",getConnection());
			query.fromAppend("fdb_routeddrug");
			query.fromAppend("fdb_route");
			query.fromAppend("fdb_drugname");
			query.fromAppend("fdb_drugname fdb_drugname_1");
			query.whereAppend("fdb_routeddrug.rtid = fdb_route.rtid");
			query.whereAppend("fdb_routeddrug.mnid = fdb_drugname.mnid");
			query.whereAppend("fdb_routeddrug.genericmnid = fdb_drugname_1.mnid");
			query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedMedID, drugFilter, true, true,getConnection(), true);
			// Route conditions from FilterMethods are appended after the general filter, aimed at
			// the rtid column of whichever routed table this branch uses.
			query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_routeddrug.rtid", drugFilter));
			query.orderByAppend("ORDER BY fdb_routeddrug.rmid");
		} else {
			// The generic variant keys routed drugs by rtgenid, joins the search table on it and
			// reaches the generic name through hicl.
			query.selectAppend("SELECT DISTINCT fdb_generic_routeddrug.*, ");
			query.selectAppend("fdb_route.abbrev as routeabbrev, ");
			query.selectAppend("fdb_generic_routeddrugsearch.descdisplay, ");
			query.selectAppend("fdb_generic_routeddrugsearch.languageid, ");
			query.selectAppend("fdb_generic_routeddrugsearch.regioncode, ");
			query.selectAppend("fdb_generic_routeddrugsearch.nametypecode, ");
			query.selectAppend("fdb_generic_routeddrugsearch.descdisplay as searchdesc");
			query.buildIStringSelectClause("fdb_route.description", "routedesc",getConnection());
			query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname",getConnection());
			query.fromAppend("fdb_generic_routeddrug");
			query.fromAppend("fdb_generic_routeddrugsearch");
			query.fromAppend("fdb_route");
			query.fromAppend("fdb_generic_drugname");
			query.whereAppend("fdb_generic_routeddrug.rtgenid = fdb_generic_routeddrugsearch.rtgenid");
			query.whereAppend("fdb_generic_routeddrug.rtid = fdb_route.rtid");
			query.whereAppend("fdb_generic_routeddrug.hicl = fdb_generic_drugname.hicl");
			query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedGeneric, drugFilter, true, true,getConnection(), true);
			query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_routeddrug.rtid", drugFilter));
			// Rows are ordered by the key of the chosen table: rmid in the name-based branch,
			// rtgenid here.
			query.orderByAppend("order by fdb_generic_routeddrug.rtgenid");
		}
		RoutedDrugs retObj=new RoutedDrugs(getConnection());
		query.addSubsetInfo(retObj.getFDBConceptDrugType(),siteID,setID);
		retObj.loadFromQuery(query,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false);
		return retObj;
	}





	/**
	 *  Get a List of Routed Dose Form Drugs from within the subset with the given properties.
	 *
	 *@param  drugFilter            Drug Search Filter.
	 *@return                       List of Routed Dose Form Drugs.
	 *@exception  FDBSQLException     Database Error.
	 *@throws  FDBException
	 */
	public RoutedDoseFormDrugs getRoutedDoseFormDrugs(DrugSearchFilter drugFilter) throws FDBException {
		// Like getRoutedDrugs plus a dose form join; the dose form key differs by branch, dfid
		// into fdb_doseform when name-based and gendfid into fdb_genericdoseform otherwise.
		SQLQuery query = new SQLQuery();
		query.setDescription("Subset.getRoutedDoseFormDrugs()");
		if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
			query.selectAppend("SELECT DISTINCT fdb_routeddfdrug.*, ");
			query.selectAppend("fdb_route.abbrev as routeabbrev, ");
			query.selectAppend("fdb_doseform.abbrev as doseformabbrev, ");
			query.selectAppend("fdb_doseform.description as doseformdesc, ");
			query.selectAppend("fdb_drugname.descdisplay as drugname, ");
			query.selectAppend("fdb_drugname_1.descdisplay as genericdrugname");
			query.buildIStringSelectClause("fdb_route.description", "routedesc",getConnection());
			query.fromAppend("fdb_routeddfdrug");
			query.fromAppend("fdb_route");
			query.fromAppend("fdb_drugname");
			query.fromAppend("fdb_doseform");
			query.fromAppend("fdb_drugname fdb_drugname_1");
			query.whereAppend(" fdb_routeddfdrug.rtid = fdb_route.rtid");
			query.whereAppend(" fdb_routeddfdrug.mnid = fdb_drugname.mnid");
			query.whereAppend(" fdb_routeddfdrug.dfid = fdb_doseform.dfid");
			query.whereAppend(" fdb_routeddfdrug.genericmnid = fdb_drugname_1.mnid");
			query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedDoseFormMedID, drugFilter, true, true,getConnection(),true);
			// The dose form filter targets dfid here; the generic branch passes gendfid instead,
			// so each filter hits the column its branch actually joins on.
			query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_routeddfdrug.dfid", drugFilter));
			query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_routeddfdrug.rtid", drugFilter));
			query.orderByAppend("order by fdb_routeddfdrug.rdfmid");
		} else {
			// Generic rows are keyed by rtdfgenid, which links them to their search rows and sets
			// the sort order.
			query.selectAppend("SELECT DISTINCT fdb_generic_routeddfdrug.*, ");
			query.selectAppend("fdb_route.abbrev as routeabbrev, ");
			query.selectAppend("fdb_generic_routeddfdrugsearch.descdisplay, ");
			query.selectAppend("fdb_generic_routeddfdrugsearch.languageid, ");
			query.selectAppend("fdb_generic_routeddfdrugsearch.regioncode, ");
			query.selectAppend("fdb_generic_routeddfdrugsearch.nametypecode, ");
			query.selectAppend("fdb_generic_routeddfdrugsearch.descdisplay as searchdesc");
			query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc",getConnection());
			query.buildIStringSelectClause("fdb_route.description", "routedesc",getConnection());
			query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname",getConnection());
			query.fromAppend("fdb_generic_routeddfdrug");
			query.fromAppend("fdb_generic_routeddfdrugsearch");
			query.fromAppend("fdb_route");
			query.fromAppend("fdb_genericdoseform");
			query.fromAppend("fdb_generic_drugname");
			query.whereAppend("fdb_generic_routeddfdrug.rtdfgenid = fdb_generic_routeddfdrugsearch.rtdfgenid");
			query.whereAppend("fdb_generic_routeddfdrug.rtid = fdb_route.rtid");
			query.whereAppend("fdb_generic_routeddfdrug.gendfid = fdb_genericdoseform.gendfid");
			query.whereAppend("fdb_generic_routeddfdrug.hicl = fdb_generic_drugname.hicl");
			query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric, drugFilter, true, true,getConnection(),true);
			query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_routeddfdrug.rtid", drugFilter));
			query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_generic_routeddfdrug.gendfid", drugFilter));
			query.orderByAppend(" order by fdb_generic_routeddfdrug.rtdfgenid");
		}
		// Scoping and loading are identical to the routed lookup; only the collection type and its
		// concept type change.
		RoutedDoseFormDrugs retObj=new RoutedDoseFormDrugs(getConnection());
		query.addSubsetInfo(retObj.getFDBConceptDrugType(),siteID,setID);
		retObj.loadFromQuery(query,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false);
		return retObj;
	}





	/**
	 *  Get a list of Compound Drugs from within the subset with the given
	 *  properties.
	 *
	 *@param  drugFilter            Search Filter for Drug.
	 *@return                       List of Compound Drugs.
	 *@exception  FDBSQLException     Database Error.
	 *@throws  FDBException
	 */
	public CompoundDrugs getCompoundDrugs(DrugSearchFilter drugFilter) throws FDBException {
		// Built without joins on fdb_compound alone; membership in the subset is applied through
		// addSubsetInfo and the FilterDrugSubset like the other lookups.
		CompoundDrugs drugs = new CompoundDrugs(getConnection());
		SQLQuery query = new SQLQuery();
		query.setDescription("Subset.getCompoundDrugs()");
		query.selectAppend("SELECT DISTINCT fdb_compound.*");
		query.fromAppend("fdb_compound");
		query.orderByAppend("order by fdb_compound.compoundid");
		query.addSubsetInfo(drugs.getFDBConceptDrugType(),siteID,setID);
		drugs.loadFromQuery(query,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false);
		return drugs;
	}




	/**
	 *  Get a list of Dispensable Drugs that belong to the Subset with the given properties.
	 *
	 *@param  drugFilter            Search Filter for Drug.
	 *@return                       List of Dispensable Drugs.
	 *@exception  FDBSQLException     Database Error.
	 *@throws  FDBException
	 */
	public DispensableDrugs getDispensableDrugs(DrugSearchFilter drugFilter) throws FDBException {
		// Name-based dispensables are keyed by medid and joined to route, dose form and both drug
		// name rows; generic ones are keyed by gcnseqno.
		SQLQuery query = new SQLQuery();
		query.setDescription("Subset.getDispensableDrugs()");
		if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
			query.selectAppend("SELECT DISTINCT fdb_dispensable.*, ");
			query.selectAppend("fdb_route.abbrev as routeabbrev, ");
			query.selectAppend("fdb_doseform.abbrev as doseformabbrev, ");
			query.selectAppend("fdb_doseform.description as doseformdesc, ");
			query.selectAppend("fdb_drugname.descdisplay as drugname, ");
			query.selectAppend("fdb_drugname_1.descdisplay as genericdrugname");
			query.buildIStringSelectClause("fdb_route.description", "routedesc",getConnection());
			query.fromAppend("fdb_dispensable");
			query.fromAppend("fdb_route");
			query.fromAppend("fdb_drugname");
			query.fromAppend("fdb_doseform");
			query.fromAppend("fdb_drugname fdb_drugname_1");
			query.whereAppend("fdb_dispensable.rtid = fdb_route.rtid");
			query.whereAppend("fdb_dispensable.dfid = fdb_doseform.dfid");
			query.whereAppend("fdb_dispensable.mnid = fdb_drugname.mnid");
			query.whereAppend("fdb_dispensable.genericmnid = fdb_drugname_1.mnid");
			// The filter is applied for the MedID concept, then route and dose form conditions on
			// the dispensable row's own rtid and dfid.
			query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTMedID, drugFilter, true, true,getConnection(), true);
			query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_dispensable.rtid", drugFilter));
			query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_dispensable.dfid", drugFilter));
			query.orderByAppend("order by fdb_dispensable.medid");
		} else {
			query.selectAppend("SELECT DISTINCT fdb_generic_dispensable.*, ");
			query.selectAppend("fdb_generic_dispsearch.descdisplay, ");
			query.selectAppend("fdb_generic_dispsearch.descdisplay as searchdesc, ");
			query.selectAppend("fdb_generic_dispsearch.languageid, ");
			query.selectAppend("fdb_generic_dispsearch.regioncode, ");
			query.selectAppend("fdb_generic_dispsearch.nametypecode, ");
			query.selectAppend("fdb_route.abbrev as routeabbrev");
			query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc",getConnection());
			query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname",getConnection());
			query.buildIStringSelectClause("fdb_route.description", "routedesc",getConnection());
			query.fromAppend("fdb_generic_dispensable");
			query.fromAppend("fdb_route");
			query.fromAppend("fdb_genericdoseform");
			query.fromAppend("fdb_generic_drugname");
			query.fromAppend("fdb_generic_dispsearch");
			query.whereAppend("fdb_generic_dispensable.rtid = fdb_route.rtid");
			query.whereAppend("fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
			query.whereAppend("fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");
			// The search table is linked on gcnseqno, the same key used to order this branch.
			query.whereAppend("fdb_generic_dispensable.gcnseqno = fdb_generic_dispsearch.gcnseqno");
			query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTDispensableGeneric, drugFilter, true, true,getConnection(), true);
			query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_dispensable.rtid", drugFilter));
			query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_generic_dispensable.gendfid", drugFilter));
			query.orderByAppend("order by fdb_generic_dispensable.gcnseqno");
		}
		DispensableDrugs retObj=new DispensableDrugs(getConnection());
		query.addSubsetInfo(retObj.getFDBConceptDrugType(),siteID,setID);
		retObj.loadFromQuery(query,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false);
		return retObj;
	}





	/**
	 *  Get a list of Packaged Drugs from within the subset with the given properties.
	 *
	 *@param  drugFilter            Drug Search Filter.
	 *@return                       List of Packaged Drugs.
	 *@exception  FDBSQLException     Database Error.
	 *@throws  FDBException
	 */
	public PackagedDrugs getPackagedDrugs(DrugSearchFilter drugFilter) throws FDBException {
		// Unlike the others, the select, joins and filter come from QueryFactory, so this method
		// only labels the query and scopes it to the subset.
		PackagedDrugs retObj=new PackagedDrugs(getConnection());
		SQLQuery query = QueryFactory.getPackagedDrugs(getConnection(), drugFilter);
		query.setDescription("Subset.getPackagedDrugs()");
		query.addSubsetInfo(retObj.getFDBConceptDrugType(),siteID,setID);
		// getExternalProperty is called on drugFilter, so the filter must not be null; its value
		// is handed to loadFromQuery as a fourth argument no other lookup passes.
		retObj.loadFromQuery(query,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false,drugFilter.getExternalProperty());
		return retObj;
	}



	/**
	 *  Get a list of Manufactured Drugs that belong to the Subset with the given properties.
	 *
	 *@param  drugFilter            Drug Search Filter.
	 *@return                       List of Manufactured Drugs.
	 *@exception  FDBSQLException     Database Error.
	 *@throws  FDBException
	 */
	public ManufacturedDrugs getManufacturedDrugs(DrugSearchFilter drugFilter) throws FDBException {
		// There is no name-based branch: one fixed query joins the manufactured drug to its search
		// rows by imdid, to route, generic dose form and generic name, and to the labeler for the
		// manufacturer name.
		SQLQuery query = new SQLQuery();
		query.setDescription("Subset.getManufacturedDrugs()");
		query.selectAppend("SELECT DISTINCT fdb_manufdrug.*, ");
		query.selectAppend("fdb_route.abbrev as routeabbrev, ");
		query.selectAppend("fdb_labeler.mfgname as labelername, ");
		query.selectAppend("fdb_manufdrugsearch.nametypecode, ");
		query.selectAppend("fdb_manufdrugsearch.descdisplay as searchdesc");
		query.buildIStringSelectClause("fdb_route.description", "routedesc",getConnection());
		query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc",getConnection());
		query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname",getConnection());
		query.fromAppend("fdb_manufdrug");
		query.fromAppend("fdb_manufdrugsearch");
		query.fromAppend("fdb_route");
		query.fromAppend("fdb_genericdoseform");
		query.fromAppend("fdb_labeler");
		query.fromAppend("fdb_generic_drugname");
		query.whereAppend("fdb_manufdrug.rtid = fdb_route.rtid");
		query.whereAppend("fdb_manufdrug.imdid = fdb_manufdrugsearch.imdid");
		query.whereAppend("fdb_manufdrug.gendfid = fdb_genericdoseform.gendfid");
		query.whereAppend("fdb_manufdrug.labelerid = fdb_labeler.labelerid");
		query.whereAppend("fdb_manufdrug.hicl = fdb_generic_drugname.hicl");
		// The flags here are false, true and false, unlike the true, true, true of the branching
		// lookups; their effect lies inside buildQueryFilterConditions.
		query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTManufacturedDrug, drugFilter, false, true,getConnection(),false);
		query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_manufdrug.rtid", drugFilter));
		query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_manufdrug.gendfid", drugFilter));
		query.orderByAppend("ORDER BY fdb_manufdrug.imdid");
		ManufacturedDrugs retObj=new ManufacturedDrugs(getConnection());
		query.addSubsetInfo(retObj.getFDBConceptDrugType(),siteID,setID);
		retObj.loadFromQuery(query,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false);
		return retObj;
	}




	/**
	 *  Get a list of Regional Packaged Drugs that belong to the Subset with the given properties.
	 *
	 *@param  drugFilter            Drug Search Filter.
	 *@return                       List of Regional Packaged Drugs.
	 *@exception  FDBSQLException     Database Error.
	 *@throws  FDBException
	 */
	public RegionalPackagedDrugs getRegionalPackagedDrugs(DrugSearchFilter drugFilter) throws FDBException {
		// Same shape as getManufacturedDrugs, with ipdid as the key linking regional packaged rows
		// to their search rows and setting the order.
		SQLQuery query = new SQLQuery();
		query.setDescription("Subset.getRegionalPackagedDrugs()");
		query.selectAppend("SELECT DISTINCT fdb_regpackaged.*, ");
		query.selectAppend("fdb_route.abbrev as routeabbrev, ");
		query.selectAppend("fdb_labeler.mfgname as labelername, ");
		query.selectAppend("fdb_regpackagedsearch.nametypecode, ");
		query.selectAppend("fdb_regpackagedsearch.descdisplay as searchdesc");
		query.buildIStringSelectClause("fdb_route.description", "routedesc",getConnection());
		query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc",getConnection());
		query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname",getConnection());
		query.fromAppend("fdb_regpackaged");
		query.fromAppend("fdb_regpackagedsearch");
		query.fromAppend("fdb_route");
		query.fromAppend("fdb_genericdoseform");
		query.fromAppend("fdb_labeler");
		query.fromAppend("fdb_generic_drugname");
		query.whereAppend("fdb_regpackaged.rtid = fdb_route.rtid");
		query.whereAppend("fdb_regpackaged.ipdid = fdb_regpackagedsearch.ipdid");
		query.whereAppend("fdb_regpackaged.gendfid = fdb_genericdoseform.gendfid");
		query.whereAppend("fdb_regpackaged.labelerid = fdb_labeler.labelerid");
		query.whereAppend("fdb_regpackaged.hicl = fdb_generic_drugname.hicl");
		// Same flag pattern as the manufactured lookup, applied for the regional packaged concept.
		query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRegionalPackagedDrug, drugFilter, false, true,getConnection(),false);
		query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_regpackaged.rtid", drugFilter));
		query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_regpackaged.gendfid", drugFilter));
		query.orderByAppend("ORDER BY fdb_regpackaged.ipdid");
		RegionalPackagedDrugs retObj=new RegionalPackagedDrugs(getConnection());
		query.addSubsetInfo(retObj.getFDBConceptDrugType(),siteID,setID);
		retObj.loadFromQuery(query,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false);
		return retObj;
	}


	/**
	 *  Gets the GenericDrugs for this Subset Definition.
	 *
	 *@return                            GenericDrugs for this Subset Definition.
	 *@param  pSearchCriteria            Drug Search Filter
	 *@exception  FDBSQLException           Database Error.
	 *@throws  FDBException
	 */
	public GenericDrugs getGenericDrugs(DrugSearchFilter pSearchCriteria) throws FDBException {

		// Reads fdb_generic_drugname alone, in the generic form whatever the connection's concept
		// mode, with genericdrugname aliased from its own description.
		SQLQuery query = new SQLQuery();
		query.setDescription("Subset.getGenericDrugs()");
		query.selectAppend("SELECT DISTINCT fdb_generic_drugname.*");
		query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname",getConnection());
		query.fromAppend("fdb_generic_drugname");
		// All three flags are false here and in the other generic-only lookups below.
		query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTGenericDrug, pSearchCriteria, false, false,getConnection(),false);
		query.orderByAppend(" order by fdb_generic_drugname.hicl");
		GenericDrugs retObj=new GenericDrugs(getConnection());
		query.addSubsetInfo(retObj.getFDBConceptDrugType(),siteID,setID);
		retObj.loadFromQuery (query,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false);
		return retObj;
	}


	/**
	 *  Gets the RoutedGenerics for this Subset Definition.
	 *
	 *@return                         GenericRoutedDrugs.
	 *@param  pSearchCriteria         Drug Search Filter
	 *@exception  FDBSQLException        Database Error.
	 *@throws  FDBException
	 */
	public RoutedGenerics getRoutedGenerics(DrugSearchFilter pSearchCriteria) throws FDBException {
		// Only the generic form of getRoutedDrugs, without the search table, so these rows carry
		// no searchdesc, languageid, regioncode or nametypecode columns.
		SQLQuery query = new SQLQuery();
		query.setDescription("Subset.getRoutedGenerics()");
		query.selectAppend("SELECT DISTINCT fdb_generic_routeddrug.*, ");
		query.selectAppend("fdb_route.abbrev as routeabbrev");
		query.buildIStringSelectClause("fdb_route.description", "routedesc",getConnection());
		query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname",getConnection());
		query.fromAppend("fdb_generic_routeddrug");
		query.fromAppend("fdb_route");
		query.fromAppend("fdb_generic_drugname");
		query.whereAppend("fdb_generic_routeddrug.rtid = fdb_route.rtid");
		query.whereAppend("fdb_generic_routeddrug.hicl = fdb_generic_drugname.hicl");
		query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedGeneric, pSearchCriteria, false, false,getConnection(),false);
		query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_routeddrug.rtid", pSearchCriteria));
		query.orderByAppend(" order by fdb_generic_routeddrug.rtgenid");
		RoutedGenerics retObj=new RoutedGenerics(getConnection());
		query.addSubsetInfo(retObj.getFDBConceptDrugType(),siteID,setID);
		retObj.loadFromQuery (query,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false);
		return retObj;
	}


	/**
	 *  Gets the RoutedDoseFormGenerics for this Subset Definition.
	 *
	 *@return                         RoutedDoseFormGenerics for this Subset Definition.
	 *@param  pSearchCriteria         Drug Search Filter.
	 *@exception  FDBSQLException        Database Error.
	 */
	public RoutedDoseFormGenerics getRoutedDoseFormGenerics(DrugSearchFilter pSearchCriteria) throws FDBSQLException {
		// Generic routed dose form rows joined to route, generic dose form and generic name; the
		// method declares FDBSQLException rather than FDBException, so adding a call that throws a
		// broader checked exception requires widening the signature.
		SQLQuery query = new SQLQuery();
		query.setDescription("Subset.getRoutedDoseFormGenerics()");
		query.selectAppend("SELECT DISTINCT fdb_generic_routeddfdrug.*, ");
		query.selectAppend("fdb_route.abbrev as routeabbrev");
		query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc",getConnection());
		query.buildIStringSelectClause("fdb_route.description", "routedesc",getConnection());
		query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname",getConnection());
		query.fromAppend("fdb_generic_routeddfdrug");
		query.fromAppend("fdb_route");
		query.fromAppend("fdb_genericdoseform");
		query.fromAppend("fdb_generic_drugname");
		query.whereAppend("fdb_generic_routeddfdrug.rtid = fdb_route.rtid");
		query.whereAppend("fdb_generic_routeddfdrug.gendfid = fdb_genericdoseform.gendfid");
		query.whereAppend("fdb_generic_routeddfdrug.hicl = fdb_generic_drugname.hicl");
		query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric, pSearchCriteria, false, false,getConnection(),false);
		// Dose form and route conditions both target the generic row's own gendfid and rtid.
		query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_generic_routeddfdrug.gendfid", pSearchCriteria));
		query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_routeddfdrug.rtid", pSearchCriteria));
		query.orderByAppend(" order by fdb_generic_routeddfdrug.rtdfgenid");
		RoutedDoseFormGenerics retObj=new RoutedDoseFormGenerics(getConnection());
		query.addSubsetInfo(retObj.getFDBConceptDrugType(),siteID,setID);
		retObj.loadFromQuery (query,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false);
		return retObj;
	}


	/**
	 *  Gets the DispensableGenerics for this Subset Definition.
	 *
	 *@return                         DispensableGenerics for this Subset Definition.
	 *@param  pSearchCriteria         Drug Search Filter
	 *@exception  FDBSQLException        Database Error.
	 */
	public DispensableGenerics getDispensableGenerics(DrugSearchFilter pSearchCriteria) throws FDBSQLException {
		// Generic dispensables without the dispsearch join used in getDispensableDrugs, ordered by
		// gcnseqno; like the previous method it declares only FDBSQLException.
		SQLQuery query = new SQLQuery();
		query.setDescription("Subset.getDispensableGenerics()");
		query.selectAppend("SELECT DISTINCT fdb_generic_dispensable.*, ");
		query.selectAppend("fdb_route.abbrev as routeabbrev");
		query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc",getConnection());
		query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname",getConnection());
		query.buildIStringSelectClause("fdb_route.description", "routedesc",getConnection());
		query.fromAppend("fdb_generic_dispensable");
		query.fromAppend("fdb_route");
		query.fromAppend("fdb_genericdoseform");
		query.fromAppend("fdb_generic_drugname");
		query.whereAppend("fdb_generic_dispensable.rtid = fdb_route.rtid");
		query.whereAppend("fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
		query.whereAppend("fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");
		query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTDispensableGeneric, pSearchCriteria, false, false,getConnection(),false);
		query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_dispensable.rtid", pSearchCriteria));
		query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_generic_dispensable.gendfid", pSearchCriteria));
		query.orderByAppend("ORDER BY fdb_generic_dispensable.gcnseqno");
		DispensableGenerics retObj=new DispensableGenerics(getConnection());
		query.addSubsetInfo(retObj.getFDBConceptDrugType(),siteID,setID);
		retObj.loadFromQuery (query,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false);
		return retObj;
	}


	/**
	* Gets the ReferenceOnlyItems for this Subset Definition.
	*
	*@return                         ReferenceOnlyItems for this Subset Definition.
	*@param  pSearchCriteria         Drug Search Filter
	*@exception  FDBSQLException        DB sql error.
	*@throws  FDBException
	*/
	public ReferenceOnlyItems getReferenceOnlyItems(DrugSearchFilter pSearchCriteria) throws FDBException {
		// Reference items are joined to their search rows by refitemid; since only fdb_refitem
		// columns are selected, DISTINCT keeps one row per item when several search rows match.
		SQLQuery query = new SQLQuery();
		query.setDescription("Subset.getReferenceOnlyItems()");
		query.selectAppend("SELECT DISTINCT fdb_refitem.*");
		query.fromAppend("fdb_refitem");
		query.fromAppend("fdb_refitem_search");
		query.whereAppend("fdb_refitem.refitemid = fdb_refitem_search.refitemid");
		query.orderByAppend("ORDER BY fdb_refitem.refitemid");
		ReferenceOnlyItems retObj=new ReferenceOnlyItems(getConnection());
		// Scoped like every other lookup through the collection's concept type and the stored IDs.
		query.addSubsetInfo(retObj.getFDBConceptDrugType(),siteID,setID);
		retObj.loadFromQuery (query,new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,siteID,setID),false);
		return retObj;
	}



}
