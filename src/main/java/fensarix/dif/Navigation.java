package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * The Navigation class is used for all fixed content searches.
 */
public final class Navigation
{
    /**
     * Connection used by every query in this class, set once by a constructor.
     */
    private FDBDataManager m_connection;



    /**
     * Class constructor that uses the default connection specified in the
     * First DataBank Info record.
     */
    public Navigation() {
        super();

        // Captures the Info default data manager at construction. A later change to that default
        // does not reach this instance.
        m_connection = Info.getInstance().getDefaultDataManager();
    }



    /**
     * Class constructor that uses the given database connection.
     *
     * @param objCon
     *            Database connection
     */
    public Navigation(FDBDataManager objCon) {
        super();

        // The given connection is used as is; there is no null check.
        m_connection = objCon;
    }



    /**
     * This method retrieves a collection of generic dose forms.
     *
     * @return Collection of GenericDoseForm objects.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public GenericDoseForms genericDoseFormsLoadAll() throws FDBSQLException {
        GenericDoseForms objResults = new GenericDoseForms(m_connection);

        String strQuery = "select * from fdb_genericdoseform order by gendfid";
        objResults.loadFromQuery(new SQLQuery(strQuery));

        return objResults;
    }



    /**
     * Retrieve a collection of languages that are supported by DRC DB.
     *
     * @param buildLanguagesOnly
     *            true if only languages that are used to build search dictionaries should be
     *            loaded
     * @return Collection of Language objects
     * @throws FDBSQLException
     *             thrown by the database
     */
    public Languages languagesLoad(boolean buildLanguagesOnly) throws FDBSQLException {
        Languages langs = new Languages(m_connection);

        String strQuery = "select * from fdb_language";
        // Languages with columnindex 0 are left out when only build languages are requested.
        if (buildLanguagesOnly) {
            strQuery = strQuery + " where columnindex <> 0";
        }
        strQuery += " order by languageid";

        langs.loadFromQuery(new SQLQuery(strQuery, "Navigation.languagesLoad"));

        return langs;
    }



    /**
     * Search the concept for AHFS classifications.
     *
     * @param searchText
     *            The text being searched.
     * @param filter
     *            SearchFilter object that controls the search parameters.
     * @return Collection of AHFSClassification objects.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public AHFSClassifications AHFSClassificationSearch(
        String searchText,
        SearchFilter filter)
        throws FDBSQLException
    {
        AHFSClassifications retObj = new AHFSClassifications(m_connection);

        verifySearchFilter(searchText, filter);

        filter.setSearchText(searchText);

        // setSearchText has run, so the normalized text is available here. Empty normalized text
        // skips the search entirely.
        if (filter.getSearchTextNormalized().length() > 0)    // The text yields a search string
        {
            SQLQuery baseQuery = new SQLQuery();
            baseQuery.selectAppend("select fdb_class_ahfs.*");
            baseQuery.fromAppend(" from fdb_class_ahfs, fdb_class_ahfssearch");
            baseQuery.whereAppend("  fdb_class_ahfs.ahfsclassid = fdb_class_ahfssearch.ahfsclassid  ");
            baseQuery.orderByAppend("order by fdb_class_ahfs.ahfsclassid");
            doSearch(retObj,
                filter,
                baseQuery,
                "fdb_class_ahfssearch.descsearch",
                "fdb_class_ahfssearch.descaltsearch",
                "fdb_class_ahfssearch");
        }

        return retObj;
    }



    /**
     * Search for pharmacologic or therapeutic classifications. The desired classification type is
     * requested by the parameter FDBClassificationsType, which includes type-specific information.
     *
     * @param searchText
     *            The text being searched.
     * @param IDType
     *            FDBClassificationsType object describing the classification type to search.
     * @param filter
     *            SearchFilter object that controls the search parameters.
     * @return Concrete instance of {@link Classifications}.
     * @throws FDBException
     *             thrown by the database
     */
    public Classifications classificationSearch(
        String searchText,
        FDBClassificationsType IDType,
        SearchFilter filter)
        throws FDBException
    {
        Classifications retObj = new Classifications(m_connection, IDType);

        verifySearchFilter(searchText, filter);

        SQLQuery baseQuery = new SQLQuery();
        baseQuery.setDescription("Navigation.ClassificationSearch");
        String strSearchTable = IDType.searchTable;

        filter.setSearchText(searchText);

        // setSearchText has to run first because the normalized text exists only after it. Text
        // that normalizes to nothing returns an empty collection with no query.
        if ("".equals(filter.getSearchTextNormalized())) {
            return retObj;
        }

        baseQuery.selectAppend(IDType.mainTable + ".*");
        baseQuery.fromAppend(IDType.mainTable);
        baseQuery.fromAppend(strSearchTable);
        baseQuery.whereAppend(IDType.mainTable + ".classid = " + strSearchTable + ".classid  ");
        baseQuery.orderByAppend("order by " + IDType.mainTable + ".classid");
        // For external types the join also matches classtypecode, and search rows are limited to
        // this type's code, written as a quoted literal.
        if (IDType.external) {
            baseQuery.whereAppend(IDType.mainTable + ".classtypecode = " + strSearchTable + ".classtypecode");
            baseQuery.whereAppend(strSearchTable + ".classtypecode = '" + IDType.toInt() + "'");
        }
        boolean found = false;
        String strSearchField = strSearchTable + ".descsearch";
        String strAltSearchField = strSearchTable + ".descaltsearch";

        // Same basic-then-phonetic fallback as doSearch, applied to a Classifications collection.
        if (filter.getPhoneticSearch() != FDBPhoneticSearch.fdbPSOnly) {
            SQLQuery simpleQuery = (SQLQuery)baseQuery.clone();
            simpleQuery.buildNavigationSearch(strSearchField, strSearchTable, filter, false);
            found = retObj.loadFromQuery(simpleQuery);
        }
        if (!found && filter.getPhoneticSearch() != FDBPhoneticSearch.fdbPSNoPhonetic) {
            filter.generatePhoneticSearch();

            if (filter.getSearchTextPhonetic().length() > 0) {
                SQLQuery phoneticQuery = (SQLQuery)baseQuery.clone();
                phoneticQuery.buildNavigationSearch(strAltSearchField, strSearchTable, filter, true);
                retObj.loadFromQuery(phoneticQuery);
            }
        }
        return retObj;
    }



    /**
     * Retrieves the top level of pharmacologic or therapeutic classifications of the given type.
     *
     * @param idType
     *            Object defining the desired type of Classification.
     * @return Classifications, containing all classifications at the top level.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public Classifications classificationsLoadTop(FDBClassificationsType idType) throws FDBSQLException {
        return classificationsGetLevel(1, idType);
    }



    /**
     * Retrieves the classifications that appear at the given level of a hierarchy of pharmacologic or
     * therapeutic classifications of the given type.
     *
     * @param level
     *            Integer specifying the level of classifications to retrieve.
     *            Top-most classifications appear at level 1.
     * @param IDType
     *            Object defining the desired type of Classification.
     * @return Classifications, containing all classifications at the given level.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public Classifications classificationsGetLevel(int level, FDBClassificationsType IDType) throws FDBSQLException {
        Classifications retval = new Classifications(m_connection, IDType);

        SQLQuery query = new SQLQuery();
        query.setDescription("Navigation.ClassificationsGetLevel");
        query.fromAppend(IDType.mainTable);
        query.selectAppend("*");
        // Level 1 is the top. A level with no rows gives an empty collection.
        query.whereBind("hierarchylevel", "=", new Integer(level));
        // External types also filter on classtypecode, bound as a string.
        if (IDType.external == true) {
            query.whereBind("classtypecode", "=", String.valueOf(IDType.toInt()));
        }
        // Sorted by sortnumber, not by id.
        query.orderByAppend("ORDER BY sortnumber");
        retval.loadFromQuery(query);

        return retval;
    }



    /**
     * Return a class that contains version data about the currently running DIF component.
     *
     * @return FWStatus object
     * @throws FDBException
     *             thrown by the database
     */
    public FWStatus getStatus() throws FDBException {
        return new FWStatus(m_connection);
    }



    /**
     * This method determines the maximum depth of a concept type hierarchy.
     *
     * @param idType
     *            The concept type to check.
     * @return Maximum depth of the hierarchy.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public int getClassificationDepth(FDBClassificationsType idType) throws FDBSQLException {
        SQLQuery query = new SQLQuery();
        query.setDescription("Navigation.getClassificationDepth");
        // Takes MAX over the main table, for external types only over their own classtypecode. The
        // value is read back through the alias maxlevel.
        query.selectAppend("MAX(hierarchylevel)", "maxlevel");
        query.fromAppend(idType.mainTable);
        if (idType.external) {
            query.whereBind(idType.mainTable + ".classtypecode", "=", idType.toInt() + "");
        }

        FDBFields f = m_connection.executeOneRowQuery(query);
        return f.getInteger("maxlevel");
    }



    /**
     * Search for a collection of ingredients using the basic search and phonetic search.
     *
     * @param searchText
     *            Text whose value will be used for basic and possibly phonetic search.
     * @param filter
     *            SearchFilter object that controls the search parameters.
     * @return Collection of Ingredient objects.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public Ingredients ingredientSearch(String searchText, SearchFilter filter) throws FDBSQLException {
        Ingredients objResults = new Ingredients(m_connection);

        // Empty text is rejected here directly rather than through verifySearchFilter.
        if (searchText.length() < 1) {
            throw new IllegalArgumentException(ErrorMessages.searchText);
        }
        filter.setSearchText(searchText);
        if (filter.getSearchTextNormalized().length() > 0) {
            SQLQuery baseQuery = new SQLQuery();
            baseQuery.selectAppend("select fdb_ingredient.*, fdb_hicseqno_baseingredient.baseingredientid");
            baseQuery.fromAppend(" from fdb_ingredient, fdb_hicseqno_baseingredient, fdb_ingredientsearch");
            // Inner join on fdb_hicseqno_baseingredient, so an ingredient without a
            // base-ingredient row is not returned.
            baseQuery.whereAppend(" fdb_ingredient.hicseqno = fdb_ingredientsearch.hicseqno");
            baseQuery.whereAppend(" fdb_ingredient.hicseqno = fdb_hicseqno_baseingredient.hicseqno");
            baseQuery.orderByAppend(" order by fdb_ingredient.hicseqno");
            doSearch(objResults,
                filter,
                baseQuery,
                "fdb_ingredientsearch.descsearch",
                "fdb_ingredientsearch.descaltsearch",
                "fdb_ingredientsearch");
        }

        return objResults;
    }



    /**
     * This method retrieves the top level of AHFS classifications.
     *
     * @return Collection of AHFSClassification objects.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public AHFSClassifications AHFSClassificationsLoadTop() throws FDBSQLException {
        AHFSClassifications retObj = new AHFSClassifications(m_connection);
        retObj.loadFromQuery(new SQLQuery("SELECT * FROM fdb_class_ahfs where parentid IS NULL order by ahfsclassid"));
        return retObj;
    }



    /**
     * This method retrieves the top level of custom classifications.
     *
     * @param category
     *            Optional string value that specifies the custom classification category to return.
     * @return Collection of CustomClassification objects.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public CustomClassifications customClassificationsLoadTop(String category) throws FDBSQLException {
        CustomClassifications objResults = new CustomClassifications(m_connection);

        SQLQuery query = new SQLQuery();
        query.selectAppend("select * ");
        query.fromAppend("from fdb_custom_class ");
        query.whereAppend(" parentid is null");
        // category must not be null, and "" means every category. A non-empty value goes through
        // StringUtil.sqlFilter before it is concatenated.
        if (!category.equals("")) {
            query.whereAppend(" category = " + StringUtil.sqlFilter(category));
        }
        query.orderByAppend(" order by classid,category");

        objResults.loadFromQuery(query);

        return objResults;
    }



    /**
     * This method searches for custom classifications.
     *
     * @param searchText
     *            String value whose value will be used for basic and possible phonetic search.
     * @param filter
     *            SearchFilter filter.
     * @param category
     *            Optional string value that specifies the custom classification category to search.
     * @return Collection of CustomClassification objects.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public CustomClassifications customClassificationSearch(
        String searchText,
        SearchFilter filter,
        String category
        )
        throws FDBSQLException
    {
        CustomClassifications objResults = new CustomClassifications(m_connection);

        verifySearchFilter(searchText, filter);
        filter.setSearchText(searchText);

        if (filter.getSearchTextNormalized().length() > 0) {
            SQLQuery query = new SQLQuery();
            query.selectAppend("select fdb_custom_class.*");
            query.fromAppend(" from fdb_custom_class, fdb_custom_class_search");
            query.whereAppend(" fdb_custom_class.classid = fdb_custom_class_search.classid");
            // Search rows join on classid and category together.
            query.whereAppend(" fdb_custom_class.category = fdb_custom_class_search.category");
            // "" searches every category; category must not be null.
            if (!category.equals("")) {
                query.whereAppend(" fdb_custom_class.category = " + StringUtil.sqlFilter(category));
            }
            query.orderByAppend(" order by fdb_custom_class.classid");

            doSearch(objResults,
                filter,
                query,
                "fdb_custom_class_search.descsearch",
                "fdb_custom_class_search.descaltsearch",
                "fdb_custom_class_search");
        }

        return objResults;
    }



    /**
     * Retrieve the collection of all duplicate therapy classes.
     *
     * @return collection of DTClasses
     * @throws FDBSQLException
     *             thrown by the database
     */
    public DTClasses duplicateTherapyClassesLoadAll() throws FDBSQLException {
        DTClasses objResults = new DTClasses(m_connection);

        objResults.loadFromQuery(new SQLQuery("select * from fdb_duplicatetherapy order by dtcid"));

        return objResults;
    }



    /**
     * Retrieve a collection of Allergen Picklist items that match a search text string using either
     * dictionary-based or custom search.
     *
     * @param searchText
     *            String that is to be searched for
     * @param searchFilter
     *            SearchFilter instance that describes the search type
     * @param searchCustom
     *            true to search custom allergens, false to search dictionary-based allergens
     * @return collection of AllergenPicklistItems that match the provided searchText and
     *         SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public AllergenPicklistItems allergenPicklistSearch(
        String searchText,
        SearchFilter searchFilter,
        boolean searchCustom
        )
        throws FDBSQLException
    {
        // An empty category means every custom category.
        return allergenPicklistSearch(searchText, searchFilter, searchCustom, "");
    }



    /**
     * Retrieve a collection of Allergen Picklist items that match a search text string using either
     * dictionary-based or custom search.
     *
     * @param searchText
     *            String that is to be searched for
     * @param searchFilter
     *            SearchFilter instance that describes the search type
     * @param searchCustom
     *            true to search custom allergens, false to search dictionary-based allergens
     * @param customCategory
     *            Custom category to which the results should be restricted; can be blank to search all
     *            categories
     * @return collection of AllergenPicklistItems that match the provided searchText and
     *         SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public AllergenPicklistItems allergenPicklistSearch(
        String searchText,
        SearchFilter searchFilter,
        boolean searchCustom,
        String customCategory
        )
        throws FDBSQLException
    {
        // Empty text is rejected; a null searchText throws NullPointerException.
        if (searchText.length() == 0) {
            throw new IllegalArgumentException(ErrorMessages.searchText);
        }

        AllergenPicklistItems items = new AllergenPicklistItems(m_connection);

        SQLQuery query = new SQLQuery();
        searchFilter.setSearchText(searchText);
        String table = "fdb_allergenpicklist";
        String searchTable = "fdb_allergenpicklistsearch";
        // Custom search swaps both tables, and the rest of the query is built from these names.
        if (searchCustom) {
            table = "fdb_custom_allergenpicklist";
            searchTable = "fdb_custom_allergenpicklstsrch";
        }

        query.selectAppend(table + ".*");

        query.fromAppend(table);
        query.fromAppend(searchTable);

        query.whereAppend(table + ".concepttype=" + searchTable + ".concepttype");
        query.whereAppend(table + ".conceptid=" + searchTable + ".conceptid");

        if (searchCustom) {
            // Custom rows also join on category. A non-empty customCategory adds a bound equality
            // on the search table.
            query.whereAppend(table + ".category=" + searchTable + ".category");
            if (customCategory.length() > 0) {
                query.whereBind(searchTable + ".category", "=", customCategory);
            }
        }

        // Uses the collection variant, which passes the search table to the search condition.
        doCollectionSearch(
                items,
                searchFilter,
                query,
                searchTable + ".descsearch",
                searchTable + ".descaltsearch",
                table,
                searchTable);

        return items;
    }



    /**
     * Retrieve a collection of allergen groups that match a search text string. Records having
     * names that match the string will be returned.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @return collection of AllergenGroups that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public AllergenGroups allergenGroupSearch(String searchText, SearchFilter filter) throws FDBSQLException {
        AllergenGroups retObj = new AllergenGroups(m_connection);
        SQLQuery query;

        verifySearchFilter(searchText, filter);

        query = new SQLQuery();

        filter.setSearchText(searchText);

        // The query is populated only when normalization leaves text; otherwise the empty
        // collection is returned.
        if (filter.getSearchTextNormalized().length() > 0) {
            query.selectAppend("select fdb_allergengroup_ii.*");
            query.fromAppend(" from fdb_allergengroup_ii, fdb_allergengroupsearch_ii");
            query.whereAppend(" fdb_allergengroup_ii.agid = fdb_allergengroupsearch_ii.agid ");
            query.orderByAppend(" order by fdb_allergengroup_ii.agid");

            doSearch(retObj,
                filter,
                query,
                "fdb_allergengroupsearch_ii.descsearch",
                "fdb_allergengroupsearch_ii.descaltsearch",
                "fdb_allergengroupsearch_ii");

        }

        return retObj;
    }



    /**
     * Retrieve a collection of compound drug items that match a search text string.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @param subsetFilter
     *            FilterDrugSubset instance that can be used to restrict the drug data set to
     *            which the search is applied
     * @return collection of CompoundDrugs that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public CompoundDrugs compoundDrugSearch(String searchText, SearchFilter filter, FilterDrugSubset subsetFilter)
            throws FDBSQLException {
        CompoundDrugs retObj = new CompoundDrugs(m_connection);
        SQLQuery query;

        verifySearchFilter(searchText, filter);

        // The query is built before the normalized-text check, but it runs only when that text is
        // non-empty.
        query = new SQLQuery();
        query.selectAppend("select fdb_compound.* ");
        query.fromAppend(" from fdb_compound, fdb_compoundsearch");
        query.whereAppend(" fdb_compound.compoundid = fdb_compoundsearch.compoundid");
        // Ordered by description1 first, with compoundid breaking ties.
        query.orderByAppend(" order by description1, fdb_compound.compoundid");

        filter.setSearchText(searchText);

        if (filter.getSearchTextNormalized().length() > 0) {
            doSearch(retObj,
                filter,
                query,
                "fdb_compoundsearch.descsearch",
                "fdb_compoundsearch.descaltsearch",
                "fdb_compoundsearch",
                subsetFilter);
        }

        return retObj;
    }



    /**
     * Retrieve the default disclaimer text.
     *
     * @return Disclaimer text.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public String disclaimerLoad() throws FDBSQLException {
        // Uses language ID 1.
        return disclaimerLoad(1);
    }



    /**
     * Retrieve a disclaimer.
     *
     * @param languageID
     *            Language identifier.
     * @return Disclaimer text.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public String disclaimerLoad(long languageID) throws FDBSQLException {
        StringBuffer sb = new StringBuffer();

        // Language IDs start at 1. Zero or a negative ID is rejected before any query.
        if (languageID < 1) {
            throw new IllegalArgumentException("LanguageID is required.");
        }

        SQLQuery query = new SQLQuery();
        query.selectAppend("select linetext, sequencenumber");
        query.fromAppend(" from fdb_disclaimer");
        query.whereAppend(" versioncode = 'FDB-P'");
        query.whereAppend(" categorycode = 'General'");
        query.whereAppend(" languageid = " + languageID);
        query.orderByAppend(" order by sequencenumber");

        FDBRowSet rs = null;
        try {
            rs = m_connection.executeQuery(query);
            // Lines are joined in sequencenumber order with nothing between them. No rows gives
            // "".
            while (rs.next()) {
                sb.append(rs.getFields().getString("linetext"));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return sb.toString();
    }



    /**
     * Retrieve a collection of manufactured drug items that match a search text string.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @param drugFilter
     *            DrugSearchFilter instance that describes the drug-specific filters to apply to the
     *            search
     * @return collection of ManufacturedDrugs that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public ManufacturedDrugs manufacturedDrugSearch(
        String searchText,
        SearchFilter filter,
        DrugSearchFilter drugFilter
        )
        throws FDBSQLException
    {
        ManufacturedDrugs retObj = new ManufacturedDrugs(m_connection);

        SQLQuery query;

        if (searchText.length() == 0) {
            throw new IllegalArgumentException(ErrorMessages.searchText);
        }

        filter.setSearchText(searchText);

        if (filter.getSearchTextNormalized().length() > 0) {
            query = new SQLQuery();
            // Distinct removes only fully identical rows. Because searchdesc and nametypecode are
            // selected, one drug can still appear once for each search name that differs.
            query.selectAppend("select distinct fdb_manufdrug.*,");
            query.selectAppend(" fdb_route.abbrev as routeabbrev,");
            query.selectAppend(" fdb_labeler.mfgname as labelername,");
            query.selectAppend(" fdb_manufdrugsearch.descdisplay as searchdesc,");
            query.selectAppend(" fdb_manufdrugsearch.nametypecode");
            query.buildIStringSelectClause("fdb_route.description", "routedesc", m_connection);
            query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", m_connection);
            query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", m_connection);

            query.fromAppend(" from fdb_manufdrug, fdb_manufdrugsearch, fdb_route, fdb_genericdoseform, fdb_labeler, fdb_generic_drugname");
            query.whereAppend(" fdb_manufdrug.rtid = fdb_route.rtid");
            query.whereAppend(" fdb_manufdrug.imdid = fdb_manufdrugsearch.imdid");
            query.whereAppend(" fdb_manufdrug.gendfid = fdb_genericdoseform.gendfid");
            query.whereAppend(" fdb_manufdrug.labelerid = fdb_labeler.labelerid");
            query.whereAppend(" fdb_manufdrug.hicl = fdb_generic_drugname.hicl");
            // Drug-filter conditions are added here; route and dose-form conditions are appended
            // separately below.
            query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTManufacturedDrug,
                drugFilter,
                true,
                true,
                m_connection,
                true);
            query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_manufdrug.rtid", drugFilter));
            query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_manufdrug.gendfid", drugFilter));

            query.orderByAppend(" order by fdb_manufdrug.imdid");

            // The subset and external property from drugFilter apply on both search passes.
            doSearch(retObj,
                filter,
                query,
                "fdb_manufdrugsearch.descsearch",
                "fdb_manufdrugsearch.descaltsearch",
                "fdb_manufdrugsearch",
                drugFilter.getSubset(),
                drugFilter.getExternalProperty());
        }

        return retObj;
    }



    /**
     * Retrieve a collection of regional packaged drug items that match a search text string.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @param drugFilter
     *            DrugSearchFilter instance that describes the drug-specific filters to apply to the
     *            search
     * @return collection of RegionalPackagedDrugs that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public RegionalPackagedDrugs regionalPackagedDrugSearch(
        String searchText,
        SearchFilter filter,
        DrugSearchFilter drugFilter)
        throws FDBSQLException
    {
        RegionalPackagedDrugs retObj = new RegionalPackagedDrugs(m_connection);

        SQLQuery query;

        if (searchText.length() == 0) {
            throw new IllegalArgumentException(ErrorMessages.searchText);
        }

        filter.setSearchText(searchText);

        if (filter.getSearchTextNormalized().length() > 0) {
            query = new SQLQuery();
            // Distinct removes only identical rows, so a drug can appear once for each differing
            // searchdesc or nametypecode.
            query.selectAppend("select distinct fdb_regpackaged.*,");
            query.selectAppend(" fdb_route.abbrev as routeabbrev,");
            query.selectAppend(" fdb_labeler.mfgname as labelername,");
            query.selectAppend(" fdb_regpackagedsearch.descdisplay as searchdesc,");
            query.selectAppend(" fdb_regpackagedsearch.nametypecode");
            query.buildIStringSelectClause("fdb_route.description", "routedesc", m_connection);
            query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", m_connection);
            query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", m_connection);

            query.fromAppend(" from fdb_regpackaged, fdb_regpackagedsearch, fdb_route, fdb_genericdoseform, fdb_labeler, fdb_generic_drugname");
            query.whereAppend(" fdb_regpackaged.rtid = fdb_route.rtid");
            query.whereAppend(" fdb_regpackaged.ipdid = fdb_regpackagedsearch.ipdid");
            query.whereAppend(" fdb_regpackaged.gendfid = fdb_genericdoseform.gendfid");
            query.whereAppend(" fdb_regpackaged.labelerid = fdb_labeler.labelerid");
            query.whereAppend(" fdb_regpackaged.hicl = fdb_generic_drugname.hicl");
            query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRegionalPackagedDrug,
                drugFilter,
                true,
                true,
                m_connection,
                true);
            query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_regpackaged.rtid", drugFilter));
            query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_regpackaged.gendfid", drugFilter));
            query.orderByAppend(" order by fdb_regpackaged.ipdid");

            doSearch(retObj,
                filter,
                query,
                "fdb_regpackagedsearch.descsearch",
                "fdb_regpackagedsearch.descaltsearch",
                "fdb_regpackagedsearch",
                drugFilter.getSubset(),
                drugFilter.getExternalProperty());
        }

        return retObj;
    }



    /**
     * Retrieve a collection of dispensable drug items that match a search text string.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @param drugFilter
     *            DrugSearchFilter instance that describes the drug-specific filters to apply to the
     *            search
     * @return collection of DispensableDrugs that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public DispensableDrugs dispensableDrugSearch(
        String searchText,
        SearchFilter filter,
        DrugSearchFilter drugFilter)
        throws FDBSQLException
    {
        DispensableDrugs retObj = new DispensableDrugs(m_connection);

        SQLQuery query;

        if (searchText.length() == 0) {
            throw new IllegalArgumentException(ErrorMessages.searchText);
        }

        filter.setSearchText(searchText);

        if (filter.getSearchTextNormalized().length() > 0) {
            query = new SQLQuery();

            // The drug model decides the tables: name-based mode reads fdb_dispensable and
            // fdb_drugname, and any other mode reads the generic tables.
            if (GlobalObjectManager.isNameBasedConcept(m_connection)) {
                query.selectAppend("select distinct fdb_dispensable.*,");
                query.selectAppend(" fdb_dispensable.descdisplay as searchdesc,");
                query.selectAppend(" fdb_route.abbrev as routeabbrev,");
                query.selectAppend(" fdb_doseform.abbrev as doseformabbrev,");
                query.selectAppend(" fdb_doseform.description as doseformdesc,");
                query.selectAppend(" fdb_drugname.descdisplay as drugname, fdb_drugname_1.descdisplay as genericdrugname");
                query.buildIStringSelectClause("fdb_route.description", "routedesc", m_connection);
                // fdb_drugname is joined twice. The alias fdb_drugname_1 supplies the generic name
                // through genericmnid.
                query.fromAppend(" from fdb_dispensable, fdb_route, fdb_drugname, fdb_doseform, fdb_drugname fdb_drugname_1");
                query.whereAppend(" fdb_dispensable.rtid = fdb_route.rtid");
                query.whereAppend(" fdb_dispensable.dfid = fdb_doseform.dfid");
                query.whereAppend(" fdb_dispensable.mnid = fdb_drugname.mnid");
                query.whereAppend(" fdb_dispensable.genericmnid = fdb_drugname_1.mnid");
                query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTMedID, drugFilter, true, true, m_connection, true);
                query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_dispensable.rtid", drugFilter));
                query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_dispensable.dfid", drugFilter));

                query.orderByAppend(" order by fdb_dispensable.medid");

                // The search columns live on fdb_dispensable itself, so no search-table name is
                // given.
                doSearch(retObj,
                    filter,
                    query,
                    "fdb_dispensable.descsearch",
                    "fdb_dispensable.descaltsearch",
                    "",
                    drugFilter.getSubset());
            } else {
                query.selectAppend("select distinct fdb_generic_dispensable.*,");
                query.selectAppend(" fdb_generic_dispsearch.descdisplay as searchdesc,");
                query.selectAppend(" fdb_generic_dispsearch.languageid,");
                query.selectAppend(" fdb_generic_dispsearch.nametypecode,");
                query.selectAppend(" fdb_generic_dispsearch.regioncode,");
                query.selectAppend(" fdb_route.abbrev as routeabbrev");
                query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", m_connection);
                query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", m_connection);
                query.buildIStringSelectClause("fdb_route.description", "routedesc", m_connection);
                query.buildIStringSelectClause("fdb_generic_drugname.description", "drugname", m_connection);
                query.fromAppend(" from fdb_generic_dispensable, fdb_route, fdb_genericdoseform, fdb_generic_drugname, fdb_generic_dispsearch");
                query.whereAppend(" fdb_generic_dispensable.rtid = fdb_route.rtid");
                query.whereAppend(" fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
                query.whereAppend(" fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");
                query.whereAppend(" fdb_generic_dispensable.gcnseqno = fdb_generic_dispsearch.gcnseqno");
                query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTDispensableGeneric,
                    drugFilter,
                    true,
                    true,
                    m_connection,
                    true);
                query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_dispensable.rtid",
                    drugFilter));
                query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_generic_dispensable.gendfid",
                    drugFilter));
                query.orderByAppend(" order by fdb_generic_dispensable.gcnseqno");

                doSearch(retObj,
                    filter,
                    query,
                    "fdb_generic_dispsearch.descsearch",
                    "fdb_generic_dispsearch.descaltsearch",
                    "fdb_generic_dispsearch",
                    drugFilter.getSubset());
            }
        }

        return retObj;
    }



    /**
     * Retrieve the collection of DRC DB dose forms.
     * <p>
     * <b>Name-based mode: </b> dose forms are loaded from fdb_doseform.
     * <p>
     * <b>Linked-concept mode: </b> generic dose forms are loaded from fdb_genericdoseform.
     *
     * @return Collection of DoseForms
     * @throws FDBSQLException
     *             thrown by the database
     */
    public DoseForms doseFormsLoadAll() throws FDBSQLException {
        DoseForms retObj = new DoseForms(m_connection);
        String strQuery = "";

        // Name-based mode reads fdb_doseform; any other mode reads fdb_genericdoseform into the
        // same collection type.
        if (GlobalObjectManager.isNameBasedConcept(m_connection)) {
            strQuery = "select * from fdb_doseform order by dfid";
        } else {
            strQuery = "select * from fdb_genericdoseform order by gendfid";
        }

        retObj.loadFromQuery(new SQLQuery(strQuery));

        return retObj;
    }



    /**
     * Return a collection of dose routes.
     *
     * @return DoseRoutes object, containing all dose routes
     * @throws FDBSQLException
     *             thrown by the database
     */
    public DoseRoutes doseRoutesLoadAll() throws FDBSQLException {
        DoseRoutes retObj = new DoseRoutes(m_connection);
        retObj.loadFromQuery(new SQLQuery("SELECT * FROM fdb_doseroute WHERE doserouteid <> '999' order by doserouteid "));
        return retObj;
    }



    /**
     * This method retrieves all dose types.
     *
     * @return Collection of DoseTypes objects.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public DoseTypes doseTypesLoadAll() throws FDBSQLException {
        DoseTypes retObj = new DoseTypes(m_connection);
        retObj.loadFromQuery(new SQLQuery("SELECT * FROM fdb_dosetype WHERE dosetypeid <> '99' order by dosetypeid "));

        return retObj;
    }



    /**
     * Ensures that a valid search string is specified.
     *
     * @param searchText
     *            The text being searched.
     * @param filter
     *            Search filter
     * @throws FDBSQLException
     *             thrown by the database
     */
    void verifySearchFilter(String searchText, SearchFilter filter) throws FDBSQLException {
        // Only the text is checked; filter is never read. A null searchText throws
        // NullPointerException.
        if (searchText.length() == 0) {
            throw new IllegalArgumentException(ErrorMessages.searchText);
        }
    }



    /**
     * Retrieve a collection of drug names that match a search text string.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @param drugFilter
     *            DrugSearchFilter instance that describes the drug-specific filters to apply to the
     *            search
     * @return collection of DrugNames that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public DrugNames drugNameSearch(
        String searchText,
        SearchFilter filter,
        DrugSearchFilter drugFilter
        )
        throws FDBSQLException
    {
        DrugNames retObj = new DrugNames(m_connection);

        SQLQuery query;

        verifySearchFilter(searchText, filter);

        filter.setSearchText(searchText);
        if (filter.getSearchTextNormalized().length() > 0) {
            query = new SQLQuery();

            if (GlobalObjectManager.isNameBasedConcept(m_connection)) {
                query.selectAppend("select distinct fdb_drugname.*");
                query.selectAppend(", fdb_drugname.descdisplay as searchdesc");
                query.selectAppend(", fdb_drugname_1.descdisplay as genericdrugname");
                // The second fdb_drugname, aliased fdb_drugname_1, supplies the generic name
                // through genericmnid.
                query.fromAppend(" from fdb_drugname, fdb_drugname fdb_drugname_1 ");
                query.whereAppend(" fdb_drugname.genericmnid = fdb_drugname_1.mnid");
                query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTMedNameID,
                    drugFilter,
                    true,
                    true,
                    m_connection,
                    true);
                query.orderByAppend(" order by fdb_drugname.mnid");

                // The search columns are on fdb_drugname itself, so the table name is "".
                doSearch(retObj,
                    filter,
                    query,
                    "fdb_drugname.descsearch",
                    "fdb_drugname.descaltsearch",
                    "",
                    drugFilter.getSubset());
            } else {
                query.selectAppend("select fdb_generic_drugname.*, fdb_generic_drugnamesearch.descsearch,");
                query.selectAppend(" fdb_generic_drugnamesearch.descdisplay as searchdesc,");
                query.selectAppend(" fdb_generic_drugnamesearch.languageid,");
                query.selectAppend(" fdb_generic_drugnamesearch.nametypecode,");
                query.selectAppend(" fdb_generic_drugnamesearch.regioncode");
                query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", m_connection);

                query.fromAppend(" from fdb_generic_drugname, fdb_generic_drugnamesearch");
                query.whereAppend(" fdb_generic_drugname.hicl = fdb_generic_drugnamesearch.hicl");
                query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTGenericDrug,
                    drugFilter,
                    true,
                    true,
                    m_connection,
                    true);
                query.orderByAppend(" order by fdb_generic_drugname.hicl");

                doSearch(retObj,
                    filter,
                    query,
                    "fdb_generic_drugnamesearch.descsearch",
                    "fdb_generic_drugnamesearch.descaltsearch",
                    "fdb_generic_drugnamesearch",
                    drugFilter.getSubset());
            }
        }

        return retObj;
    }



    /**
     * Retrieve a collection of generic drugs that match a search text string.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @param drugFilter
     *            DrugSearchFilter instance that describes the drug-specific filters to apply to the
     *            search
     * @return collection of GenericDrugs that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public GenericDrugs genericDrugSearch(
        String searchText,
        SearchFilter filter,
        DrugSearchFilter drugFilter
        )
        throws FDBSQLException
    {
        GenericDrugs retObj = new GenericDrugs(m_connection);

        SQLQuery query;

        verifySearchFilter(searchText, filter);

        filter.setSearchText(searchText);
        if (filter.getSearchTextNormalized().length() > 0) {
            query = new SQLQuery();

            query.selectAppend("select distinct fdb_generic_drugname.*, fdb_generic_drugnamesearch.descdisplay as searchdesc,");
            query.selectAppend(" fdb_generic_drugnamesearch.nametypecode");
            query.fromAppend(" from fdb_generic_drugname, fdb_generic_drugnamesearch");
            query.whereAppend(" fdb_generic_drugname.hicl = fdb_generic_drugnamesearch.hicl");
            query.orderByAppend(" order by fdb_generic_drugname.hicl");

            query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTGenericDrug,
                drugFilter,
                false,
                true,
                m_connection,
                true);

            doSearch(retObj,
                filter,
                query,
                "fdb_generic_drugnamesearch.descsearch",
                "fdb_generic_drugnamesearch.descaltsearch",
                "fdb_generic_drugnamesearch",
                drugFilter.getSubset());
        }

        return retObj;
    }



    /**
     * Search the concept for FDB classifications.
     *
     * @param searchText
     *            The text being searched.
     * @param filter
     *            SearchFilter object that controls the search parameters.
     * @return Collection of FDBClassification objects.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public FDBClassifications FDBClassificationSearch(String searchText, SearchFilter filter) throws FDBSQLException {
        FDBClassifications retObj = new FDBClassifications(m_connection);
        SQLQuery baseQuery;

        if (searchText.length() == 0) {
            throw new IllegalArgumentException(ErrorMessages.searchText);
        }

        filter.setSearchText(searchText);

        // Text that normalizes to nothing returns an empty collection with no query.
        if (filter.getSearchTextNormalized().length() > 0) {
            baseQuery = new SQLQuery();
            baseQuery.selectAppend("select fdb_class_fdb.*");
            baseQuery.fromAppend(" from fdb_class_fdb, fdb_class_fdbsearch");
            baseQuery.whereAppend(" fdb_class_fdb.fdbclassid = fdb_class_fdbsearch.fdbclassid  ");
            baseQuery.orderByAppend(" order by fdb_class_fdb.fdbclassid");

            doSearch(retObj,
                filter,
                baseQuery,
                "fdb_class_fdbsearch.descsearch",
                "fdb_class_fdbsearch.descaltsearch",
                "fdb_class_fdbsearch");
        }

        return retObj;
    }



    /**
     * This method retrieves the top level of FDB classifications.
     *
     * @return Collection of FDBClassification objects.
     * @throws FDBSQLException
     *             thrown by the database
     */
    public FDBClassifications FDBClassificationsLoadTop() throws FDBSQLException {
        FDBClassifications retObj = new FDBClassifications(m_connection);
        SQLQuery baseQuery = new SQLQuery("select * from fdb_class_fdb where parentid is null order by fdbclassid");
        retObj.loadFromQuery(baseQuery);
        return retObj;
    }



    /**
     * Get code definitions by code type
     *
     * @param aType
     *            Type of code definitions to return
     * @return Collection of FDBCode objects
     * @throws FDBSQLException
     *             thrown by the database
     */
    public FDBCodes FDBCodesLoad(int aType) throws FDBSQLException {
        FDBCodes retObj = new FDBCodes(m_connection);

        SQLQuery query = new SQLQuery();
        query.selectAppend("SELECT fdb_codedefinition.* ");
        query.fromAppend("FROM fdb_codedefinition ");
        // aType is written into the query as an integer literal.
        query.whereAppend(" fdb_codedefinition.codetype = " + Integer.toString(aType));
        query.orderByAppend(" order by codevalue ");

        retObj.loadFromQuery(query);

        return retObj;
    }



    /**
     * Get an imprint color collection.
     *
     * @return ImprintColors collection
     * @throws FDBSQLException
     *             thrown by the database
     */
    public ImprintColors imprintColorsLoad() throws FDBSQLException {
        ImprintColors retObj = new ImprintColors(m_connection);

        FDBRowSet rs = null;
        try {
            rs = m_connection.executeQuery(new SQLQuery("SELECT * from fdb_impcolorpalette order by paletteid "));

            // Items are built row by row from paletteid and description rather than through
            // loadFromQuery.
            while (rs.next()) {
                ImprintColor aColor = new ImprintColor();
                aColor.setColor(rs.getFields().getInt("paletteid"), rs.getFields().getString("description"));
                retObj.addItem(aColor);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return retObj;
    }



    /**
     * Retrieve NDC codes having drug imprints that match the search criteria.
     *
     * @param searchData
     *            ImprintSearch criteria
     * @param maxResults
     *            Maximum number of representative ndcs that will be returned
     * @return ImprintSearchResults for given ImprintSearch criteria
     * @throws FDBSQLException
     *             thrown by the database
     */
    public ImprintSearchResults imprintSearch(ImprintSearch searchData, long maxResults) throws FDBSQLException {
        SQLQuery query = new SQLQuery();
        query.selectAppend("SELECT fdb_packageddrug.ndc, ");
        // With unit abbreviations turned off, safedescdisplay is aliased to descdisplay, so the
        // result column has the same name either way.
        if (GlobalObjectManager.doNotUseUnitAbbreviations(m_connection) == true) {
            query.selectAppend("fdb_packageddrug.safedescdisplay as descdisplay, ");
        } else {
            query.selectAppend("fdb_packageddrug.descdisplay, ");
        }
        query.selectAppend("fdb_packageddrug.pmid, ");
        query.selectAppend("fdb_packageddrug.labelerid, fdb_packageddrug.medid, fdb_packageddrug.rmid, ");
        query.selectAppend("fdb_labeler.mfgname, fdb_dispensable.descdisplay as dispdrugdesc, fdb_imprint.* ");
        query.fromAppend("FROM fdb_imprint, fdb_packageddrug, fdb_labeler, fdb_dispensable");

        int shape = searchData.getShapeID();
        // A shape of 0 or less means any shape. Otherwise the shape table is joined and filtered
        // on its palette id.
        if (shape > 0) {
            query.fromAppend(", fdb_imprintshape");
            query.whereAppend(" fdb_imprint.shapeid = fdb_imprintshape.shapeid ");
            query.whereAppend(" fdb_imprintshape.paletteid = " + shape + " ");
        }

        query.whereAppend(" fdb_imprint.pmid = fdb_packageddrug.pmid ");
        query.whereAppend(" fdb_packageddrug.labelerid = fdb_labeler.labelerid ");
        query.whereAppend(" fdb_packageddrug.medid = fdb_dispensable.medid ");

        ImprintSearchColors Colors = searchData.getImprintSearchColors();
        int ColorCnt = Colors.count();
        if (ColorCnt > 0) {
            // Each color adds its own AND condition, so an imprint must list every requested
            // color. The pattern needs a comma on both sides, so a stored list such as ",3,7,"
            // matches colors 3 and 7.
            for (int i = 0; i < ColorCnt; i++) {
                query.whereAppend(" fdb_imprint.colorpaletteidlist like '%," + Colors.item(i) + ",%' ");
            }
        }

        String Flavor = searchData.getFlavorCode();
        // An empty flavor, form, scoring or coating code means no restriction. A non-empty code
        // must match exactly.
        if (Flavor.length() > 0) {
            query.whereAppend(" fdb_imprint.flavorcode = " + StringUtil.sqlFilter(Flavor));
        }

        String Form = searchData.getFormCode();
        if (Form.length() > 0) {
            query.whereAppend(" fdb_imprint.formcode = " + StringUtil.sqlFilter(Form));
        }

        String Scoring = searchData.getScoringCode();
        if (Scoring.length() > 0) {
            query.whereAppend(" fdb_imprint.scoringcode = " + StringUtil.sqlFilter(Scoring));
        }

        String Coating = searchData.getCoatingCode();
        if (Coating.length() > 0) {
            query.whereAppend(" fdb_imprint.coatingcode = " + StringUtil.sqlFilter(Coating));
        }

        // The text is trimmed, upper-cased and normalized like search text, then split on
        // whitespace. Each word must occur somewhere in searchdescription, in any order. Example:
        // "AB 12" adds LIKE '%AB%' and LIKE '%12%'.
        String Text = searchData.getImprintText().trim().toUpperCase();
        if (Text.length() > 0) {
            SearchFilter filter = new SearchFilter();
            filter.setSearchText(Text);
            StringTokenizer st = new StringTokenizer(filter.getSearchTextNormalized());

            int iTokens = 0;
            while (st.hasMoreTokens()) {
                iTokens++;
                query.whereAppend(" fdb_imprint.searchdescription LIKE '%" + st.nextToken() + "%' ");
            }
        }

        // Sorting by pmid, then startdate, keeps each pmid's rows together in date order.
        query.orderByAppend(" order by fdb_imprint.pmid, fdb_imprint.startdate");

        ImprintSearchResults retObj = new ImprintSearchResults(m_connection);
        FDBRowSet rs = null;
        try {
            rs = m_connection.executeQuery(query);
            // The representative-only option and the maxResults cap are applied while loading, not
            // in SQL.
            retObj.recordSetLoad(rs, searchData.getRepresentativeOnly(), maxResults);
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return retObj;
    }



    /**
     * Get an imprint shape collection.
     *
     * @return ImprintShapes collection
     * @throws FDBSQLException
     *             thrown by the database
     */
    public ImprintShapes imprintShapesLoad() throws FDBSQLException {
        ImprintShapes retObj = new ImprintShapes(m_connection);
        retObj.loadFromQuery(new SQLQuery("SELECT * from fdb_impshapepalette order by paletteid "));
        return retObj;
    }



    /**
     * Search for medical conditions using an external classification code such as ICD-9CM.
     *
     * @param extCondID
     *            ID of the external condition to search by such as an ICD-9CM code
     * @param extIDType
     *            Type of the external condition ID to search by such as ICD-9CM
     * @return Collection of MedicalCondition objects
     * @throws FDBSQLException
     *             thrown by the database
     */
    public MedicalConditions medicalConditionsExtCodeSearch(String extCondID, FDBExtConditionType extIDType)
            throws FDBSQLException {

        if (extCondID.length() == 0) {
            throw new IllegalArgumentException("External condition id is required.");
        }

        // Only ICD-9 IDs are upper-cased; other vocabularies keep their case. This happens before
        // the hex conversion, so the literal and the hex form use the same text.
        if (extIDType == FDBExtConditionType.fdbECTICD9) {
            extCondID = extCondID.toUpperCase();
        }

        // The hex form is taken from the unescaped ID. Escaping applies only to the quoted
        // literal.
        String strIDHex = StringUtil.getHexadecimal(extCondID);
        // Escape quotes so the ID cannot end the SQL literal
        String escapedID = extCondID.replace("'", "''");

        SQLQuery query = new SQLQuery();
        query.selectAppend("select fdb_medcondextvocab.*");
        query.fromAppend(" from fdb_medcondextvocab");
        // Both conditions are prefix matches, so a partial code returns every code that starts
        // with it. Example: "250" matches "250.00" and "250.01".
        query.whereAppend(" fdb_medcondextvocab.extvocabid like '" + escapedID + "%'");
        query.whereAppend(" fdb_medcondextvocab.hexid like '" + strIDHex + "%'");
        query.whereAppend(" fdb_medcondextvocab.vocabtypecode = '" + extIDType.toDatabaseCode() + "'");
        query.orderByAppend(" order by fdb_medcondextvocab.hexid");

        // The returned collection's condition type is derived from the external type's int value
        // and name.
        FDBMedicalConditionType type = FDBMedicalConditionType.getInstance(extIDType.toInt(), extIDType.toString());
        MedicalConditions retObj = new MedicalConditions(m_connection, type);
        retObj.loadFromQuery(query);

        return retObj;
    }



    /**
     * Search for medical conditions or signs/symptoms that have a cross-reference to an
     * external medical condition or sign/symptom system, such as ICD9. <code>ID</code>, <code>IDType</code>,
     * <code>returnType</code> cannot be null.
     *
     * @param  ID
     *            ID of the external condition to search by such as an ICD-9CM code
     * @param  IDType
     *            Type of the external condition ID to search by such as ICD-9CM
     * @param  returnType
     *            Type of the external condition ID or internal condition ID to return
     * @return Collection of MedicalCondition
     * @throws FDBSQLException
     *             thrown by the database
     */
    public MedicalConditions medicalConditionsXRef(
        String ID,
        FDBMedicalConditionType IDType,
        FDBMedicalConditionType returnType)
        throws FDBSQLException
    {
        MedicalConditions retObj = new MedicalConditions(m_connection, returnType);

        if (ID.length() == 0) {
            throw new IllegalArgumentException(ErrorMessages.idRequired);
        }

        // Cross-referencing a type to itself is rejected. With the two types distinct, one of the
        // code-order branches below always applies.
        if (IDType == returnType) {
            throw new IllegalArgumentException("ID type and return type must be different.");
        }

        // The ID is matched through its hexadecimal form in hexid or hexid2, never as raw text.
        String hexID = StringUtil.getHexadecimal(ID);

        SQLQuery query = new SQLQuery();

        // Internal return types read fdb_medcond. External return types read fdb_medcondextvocab,
        // joined back through the type code and hex columns.
        if (!returnType.isExternal()) {
            query.selectAppend("select fdb_medcond.*");
            query.fromAppend("fdb_medcond, fdb_medcondxref");

            // Which column pair holds the input depends on the order of the two database codes.
            // When the input type's code is smaller, it is matched in vocabtypecode/hexid and the
            // result is read from the ...2 columns; otherwise the roles swap. Example: input code
            // 1 and return code 3 filter on vocabtypecode = '1' and join through vocabid2.
            if (IDType.toDatabaseCode() < returnType.toDatabaseCode()) {
                query.whereAppend("fdb_medcondxref.vocabtypecode = '" + IDType.toDatabaseCode() + "'");
                query.whereAppend("  fdb_medcondxref.hexid = '" + hexID + "'");
                query.whereAppend("  fdb_medcondxref.vocabtypecode2 = '" + returnType.toDatabaseCode() + "'");

                // The internal result joins on dxid for fdbMCTDXID and on fdbdx for any other
                // internal type.
                if (returnType == FDBMedicalConditionType.fdbMCTDXID) {
                    query.whereAppend("  fdb_medcondxref.vocabid2 = fdb_medcond.dxid");
                } else {
                    query.whereAppend("  fdb_medcondxref.vocabid2 = fdb_medcond.fdbdx");
                }
            } else {
                query.whereAppend("  fdb_medcondxref.vocabtypecode2 = '" + IDType.toDatabaseCode() + "'");
                query.whereAppend("  fdb_medcondxref.hexid2 = '" + hexID + "'");
                query.whereAppend("  fdb_medcondxref.vocabtypecode = '" + returnType.toDatabaseCode() + "'");

                if (returnType == FDBMedicalConditionType.fdbMCTDXID) {
                    query.whereAppend("  fdb_medcondxref.vocabid = fdb_medcond.dxid");
                } else {
                    query.whereAppend("  fdb_medcondxref.vocabid = fdb_medcond.fdbdx");
                }
            }
            query.orderByAppend(" order by fdb_medcond.dxid");
        } else {
            query.selectAppend("select fdb_medcondextvocab.*");
            query.fromAppend("fdb_medcondextvocab, fdb_medcondxref");

            // Same code-order rule for external results. The join uses the opposite column pair
            // from the one holding the input ID.
            if (IDType.toDatabaseCode() < returnType.toDatabaseCode()) {
                query.whereAppend("  fdb_medcondxref.vocabtypecode = '" + IDType.toDatabaseCode() + "'");
                query.whereAppend("  fdb_medcondxref.hexid = '" + hexID + "'");
                query.whereAppend("  fdb_medcondxref.vocabtypecode2 = '" + returnType.toDatabaseCode() + "'");
                query.whereAppend("  fdb_medcondxref.vocabtypecode2 = fdb_medcondextvocab.vocabtypecode");
                query.whereAppend("  fdb_medcondxref.hexid2 = fdb_medcondextvocab.hexid");
            } else {
                query.whereAppend("  fdb_medcondxref.vocabtypecode2 = '" + IDType.toDatabaseCode() + "'");
                query.whereAppend("  fdb_medcondxref.hexid2 = '" + hexID + "'");
                query.whereAppend("  fdb_medcondxref.vocabtypecode = '" + returnType.toDatabaseCode() + "'");
                query.whereAppend("  fdb_medcondxref.vocabtypecode = fdb_medcondextvocab.vocabtypecode");
                query.whereAppend("  fdb_medcondxref.hexid = fdb_medcondextvocab.hexid");
            }
            query.orderByAppend(" order by fdb_medcondextvocab.hexid");
        }

        retObj.loadFromQuery(query);

        return retObj;
    }



    /**
     * Search for medical conditions using the basic search and phonetic search. If the
     * FDBMedicalConditionType is internal the FDB synonym search is used. For external medical
     * condition types, the external vocabulary search is used.
     *
     * @param searchText
     *            Text whose value will be used for basic and possibly phonetic search.
     * @param condType
     *            Type of medical condition to search such as an internal value or ICD9
     * @param searchFilter
     *            Search specification for the function
     * @param hasDrugsToTreatOnly
     *            If true, results are limited to those that have drugs that treat the condition. If
     *            false, all conditions are returned.
     * @return Collection of MedicalCondition objects
     * @throws FDBSQLException
     *             thrown by the database
     */
    public MedicalConditions medicalConditionSearch(
        String searchText,
        FDBMedicalConditionType condType,
        SearchFilter searchFilter,
        boolean hasDrugsToTreatOnly)
        throws FDBSQLException
    {
        // Defaults: parent and child conditions, clinically-linked and unassociated conditions,
        // and every name type.
        return medicalConditionSearch(
                searchText,
                condType,
                searchFilter,
                hasDrugsToTreatOnly,
                false,
                false,
                FDBExtVocabNameTypeFilter.fdbEVNTFAll);
    }



    /**
     * Search for medical conditions using the basic search and phonetic search. If the
     * FDBMedicalConditionType is internal the FDB synonym search is used. For external medical
     * condition types, the external vocabulary search is used.
     *
     * @param searchText
     *            Text whose value will be used for basic and possibly phonetic search.
     * @param condType
     *            Type of medical condition to search such as an internal value or ICD9
     * @param searchFilter
     *            Search specification for the function
     * @param hasDrugsToTreatOnly
     *            If true, results are limited to those that have drugs that treat the condition. If
     *            false, all conditions are returned.
     * @param parentOnly
     *            If true, only parent conditions are found. If false, parent and child conditions are found.
     *            Valid only for external code system searches.
     * @param clinicallyLinkedOnly
     *            If true, only clinically-linked conditions are found. If false, both clinically-linked
     *            and unassociated conditions are found. Valid only for external code system searches.
     * @param extNameTypeCodeFilter
     *            Name type code search filter. if fdbEVNTFAll, no filtering is performed.
     *            Otherwise, the findings from the external vocabulary searches are restricted to
     *            the requested code. Valid only for external code system searches.
     *
     * @return Collection of MedicalCondition objects
     * @throws FDBSQLException
     *             thrown by the database
     */
    public MedicalConditions medicalConditionSearch(
        String searchText,
        FDBMedicalConditionType condType,
        SearchFilter searchFilter,
        boolean hasDrugsToTreatOnly,
        boolean parentOnly,
        boolean clinicallyLinkedOnly,
        FDBExtVocabNameTypeFilter extNameTypeCodeFilter)
        throws FDBSQLException
    {
        // searchFilter and condType trade places to reach the overload that takes a synonym
        // filter. Null means no synonym restriction.
        return medicalConditionSearch(
                searchText,
                searchFilter,
                condType,
                hasDrugsToTreatOnly,
                parentOnly,
                clinicallyLinkedOnly,
                extNameTypeCodeFilter,
                null);
    }



    /**
     * Search for medical conditions using the basic search and phonetic search. If the
     * FDBMedicalConditionType is internal the FDB synonym search is used. For external medical
     * condition types, the external vocabulary search is used.
     *
     * @param searchText
     *            Text whose value will be used for basic and possibly phonetic search.
     * @param condType
     *            Type of medical condition to search such as an internal value or ICD9
     * @param searchMethod
     *            Search method
     * @param phoneticSearch
     *            Phonetic search option
     * @param hasDrugsToTreatOnly
     *            If true, results are limited to those that have drugs that treat the condition. If
     *            false, all conditions are returned.
     * @param parentOnly
     *            If true, only parent conditions are found. If false, parent and child conditions are found.
     *            Valid only for external code system searches.
     * @param clinicallyLinkedOnly
     *            If true, only clinically-linked conditions are found. If false, both clinically-linked
     *            and unassociated conditions are found. Valid only for external code system searches.
     * @param extNameTypeCodeFilter
     *            Name type code search filter. if fdbEVNTFAll, no filtering is performed.
     *            Otherwise, the findings from the external vocabulary searches are restricted to
     *            the requested code. Valid only for external code system searches.
     *
     * @return Collection of MedicalCondition objects
     * @throws FDBSQLException
     *             thrown by the database
     */
     public MedicalConditions medicalConditionSearch(
        String searchText,
        FDBMedicalConditionType condType,
        FDBSearchMethod searchMethod,
        FDBPhoneticSearch phoneticSearch,
        boolean hasDrugsToTreatOnly,
        boolean parentOnly,
        boolean clinicallyLinkedOnly,
        FDBExtVocabNameTypeFilter extNameTypeCodeFilter)
        throws FDBSQLException
    {
        // Wraps the search method and phonetic option in a new filter, so callers without a
        // SearchFilter get the same search.
        SearchFilter filter = new SearchFilter(1, 1, phoneticSearch, searchMethod);

        return medicalConditionSearch(
                searchText,
                condType,
                filter,
                hasDrugsToTreatOnly,
                parentOnly,
                clinicallyLinkedOnly,
                extNameTypeCodeFilter);
    }




    /**
     * Search for medical conditions using the basic search and phonetic search. If the
     * FDBMedicalConditionType is internal the FDB synonym search is used. For external medical
     * condition types, the external vocabulary search is used.
     *
     * @param searchText
     *            Text whose value will be used for basic and possibly phonetic search.
     * @param searchFilter
     *            Search specification for the function
     * @param condType
     *            Type of medical condition to search such as an internal value or ICD9
     * @param hasDrugsToTreatOnly
     *            If true, results are limited to those that have drugs that treat the condition. If
     *            false, all conditions are returned.
     * @param parentOnly
     *            If true, only parent conditions are found. If false, parent and child conditions are found.
     *            Valid only for external code system searches.
     * @param clinicallyLinkedOnly
     *            If true, only clinically-linked conditions are found. If false, both clinically-linked
     *            and unassociated conditions are found. Valid only for external code system searches.
     * @param extNameTypeCodeFilter
     *            Name type code search filter. if fdbEVNTFAll, no filtering is performed.
     *            Otherwise, the findings from the external vocabulary searches are restricted to
     *            the requested code. Valid only for external code system searches.
     * @param synonymFilter
     *            Optionally restrict the synonym types for searching
     *
     * @return Collection of MedicalCondition objects
     * @throws FDBSQLException
     *             thrown by the database
     */
    public MedicalConditions medicalConditionSearch(
        String searchText,
        SearchFilter searchFilter,
        FDBMedicalConditionType condType,
        boolean hasDrugsToTreatOnly,
        boolean parentOnly,
        boolean clinicallyLinkedOnly,
        FDBExtVocabNameTypeFilter extNameTypeCodeFilter,
        FilterCodes synonymFilter)
        throws FDBSQLException
    {
        // Sets the text once for both branches. The caller's filter is modified.
        searchFilter.setSearchText(searchText);

        // External types search the external vocabulary and use parentOnly, clinicallyLinkedOnly
        // and the name-type filter. Internal types use only hasDrugsToTreatOnly and synonymFilter.
        if (condType.isExternal()) {
            return medicalConditionSearchExternal(
                    condType,
                    searchFilter,
                    hasDrugsToTreatOnly,
                    parentOnly,
                    clinicallyLinkedOnly,
                    extNameTypeCodeFilter);
        } else {
            return medicalConditionSearchNormal(searchFilter, condType, hasDrugsToTreatOnly, synonymFilter);
        }
    }



    /**
     * Perform a search of an external code set such as ICD9CM.
     *
     * @param condType
     *            MedicalConditionType filter. Typically this will be an external value.
     * @param filter
     *            SearchFilter instance that describes the search parameters
     * @param hasDrugsToTreat
     *            true to only return search data for conditions that have drugs to treat
     * @param parentOnly
     *            If true, only parent conditions are found. If false, parent and child conditions are found
     * @param clinicallyLinked
     *            If true, only clinically-linked conditions are found. If false, both clinically-linked and unassociated
     *            conditions are returned
     * @param extNameTypeCodeFilter
     *            Name type code search filter. if fdbEVNTFAll, no filtering is performed.
     *            Otherwise, the findings are restricted to the requested code.
     * @return MedicalConditions instance
     * @throws FDBSQLException
     *             thrown by the database
     */
    protected MedicalConditions medicalConditionSearchExternal(
        FDBMedicalConditionType condType,
        SearchFilter filter,
        boolean hasDrugsToTreat,
        boolean parentOnly,
        boolean clinicallyLinked,
        FDBExtVocabNameTypeFilter extNameTypeCodeFilter
        )
        throws FDBSQLException
    {
        MedicalConditions retObj = new MedicalConditions(m_connection, condType);

        SQLQuery baseQuery = new SQLQuery();
        baseQuery.selectAppend("select fdb_medcondextvocab.*");
        baseQuery.fromAppend(" from fdb_medcondextvocab, fdb_medcondextvocabsearch");
        // A search row is tied to its vocabulary row through extvocabid, vocabtypecode and hexid
        // together.
        baseQuery.whereAppend(" fdb_medcondextvocab.extvocabid = fdb_medcondextvocabsearch.extvocabid");
        baseQuery.whereAppend(" fdb_medcondextvocab.vocabtypecode = fdb_medcondextvocabsearch.vocabtypecode");
        baseQuery.whereAppend(" fdb_medcondextvocab.hexid = fdb_medcondextvocabsearch.hexid");
        // Limits results to one vocabulary. Each flag below adds "= 1" only when true, so false
        // means no restriction rather than "= 0".
        baseQuery.whereAppend(" fdb_medcondextvocab.vocabtypecode = '" + condType.toDatabaseCode() + "'");
        if (hasDrugsToTreat) {
            baseQuery.whereAppend(" fdb_medcondextvocab.drugstotreatind = 1");
        }
        if (clinicallyLinked) {
            baseQuery.whereAppend(" fdb_medcondextvocab.clinicallinkind = 1");
        }
        // fdbEVNTFAll adds no condition.
        if (extNameTypeCodeFilter != FDBExtVocabNameTypeFilter.fdbEVNTFAll) {
            baseQuery.whereAppend(
                " fdb_medcondextvocab.extvocabnametypecode = '" + extNameTypeCodeFilter.toCode() + "'");
        }
        if (parentOnly) {
            baseQuery.whereAppend(" fdb_medcondextvocab.parentind = 1");
        }
        baseQuery.orderByAppend(" order by fdb_medcondextvocab.hexid");

        doSearch(retObj,
            filter,
            baseQuery,
            "fdb_medcondextvocabsearch.descsearch",
            "fdb_medcondextvocabsearch.descaltsearch",
            "fdb_medcondextvocabsearch");

        return retObj;
    }



    /**
     * Perform a search of a LoadableSingleRowCollection (e.g., MedicalConditions) using a basic or phonetic search.
     *
     * @param retObj
     *            LoadableSingleRowCollection object (e.g., MedicalConditions)
     * @param filter
     *            Type of search to perform including whether or not to perform a phonetic search
     * @param baseQuery
     *            Query to perform
     * @param searchField
     *            Field containing the basic search string
     * @param altSearchField
     *            Field containing the phonetic search string, used if the basic search yields no results
     * @param table
     *            Table containing the field to use for the search
     * @throws FDBSQLException
     *             thrown by the database
     */
    private void doSearch(
        LoadableSingleRowCollection retObj,
        SearchFilter filter,
        SQLQuery baseQuery,
        String searchField,
        String altSearchField,
        String table)
        throws FDBSQLException
    {
        boolean found = false;

        // The basic search runs unless the filter asks for phonetic search only.
        if (filter.getPhoneticSearch() != FDBPhoneticSearch.fdbPSOnly) {
            // Works on a copy because buildNavigationSearch adds its condition to the query it is
            // called on. The untouched baseQuery is then reused for the phonetic pass.
            SQLQuery simpleQuery = (SQLQuery)baseQuery.clone();
            simpleQuery.buildNavigationSearch(searchField, table, filter, false);
            // The load result is what gates the phonetic fallback below.
            found = retObj.loadFromQuery(simpleQuery);
        }

        // Phonetic search is only a fallback. It runs when the basic pass was skipped or loaded
        // nothing, and only if the filter allows phonetic search.
        if (!found && filter.getPhoneticSearch() != FDBPhoneticSearch.fdbPSNoPhonetic) {
            // Must come before getSearchTextPhonetic, and relies on setSearchText having been
            // called by the caller.
            filter.generatePhoneticSearch();
            // Text with no phonetic form runs no second query, so the collection stays as the
            // basic pass left it.
            if (filter.getSearchTextPhonetic().length() > 0) {
                SQLQuery phoneticQuery = (SQLQuery)baseQuery.clone();
                phoneticQuery.buildNavigationSearch(altSearchField, table, filter, true);
                retObj.loadFromQuery(phoneticQuery);
            }
        }
    }



    /**
     * Perform a search of a LoadableSubsets (e.g., CompoundDrugs) using a basic or phonetic search.
     *
     * @param retObj
     *            Retrievable Subsets object (e.g., CompoundDrugs)
     * @param filter
     *            Indicates whether or not to perform a basic and/or a phonetic search
     * @param baseQuery
     *            Search to perform
     * @param searchField
     *            Field containing the basic search string
     * @param altSearchField
     *            Field containing the phonetic search string, used if the basic search yields no results
     * @param table
     *            Table containing the field to use for the search
     * @param subset
     *            Filter describing subset for which the data should be loaded
     * @param externalProp
     *            FilterExternalProperty object indicating whether external data should be loaded
     * @throws FDBSQLException
     *             thrown by the database
     */
    private void doSearch(
        LoadableSubsets retObj,
        SearchFilter filter,
        SQLQuery baseQuery,
        String searchField,
        String altSearchField,
        String table,
        FilterDrugSubset subset,
        FilterExternalProperty externalProp)
        throws FDBSQLException
    {
        boolean found = false;

        if (filter.getPhoneticSearch() != FDBPhoneticSearch.fdbPSOnly) {
            SQLQuery simpleQuery = (SQLQuery)baseQuery.clone();
            simpleQuery.buildNavigationSearch(searchField, table, filter, false);
            // Follows the same two-pass rule as the single-row doSearch. The subset and external
            // property apply on both passes; externalProp is null when reached through the
            // seven-argument overload.
            found = retObj.loadFromQuery(simpleQuery, subset, true, externalProp);
        }

        if (!found && filter.getPhoneticSearch() != FDBPhoneticSearch.fdbPSNoPhonetic) {
            filter.generatePhoneticSearch();
            if (filter.getSearchTextPhonetic().length() > 0) {
                SQLQuery phoneticQuery = (SQLQuery)baseQuery.clone();
                phoneticQuery.buildNavigationSearch(altSearchField, table, filter, true);
                retObj.loadFromQuery(phoneticQuery, subset, true, externalProp);
            }
        }
    }



    /**
     * Perform a search of a LoadableSubsets without an external property filter using
     * a basic or phonetic search.
     *
     * @param retObj
     *            Retrievable Subsets object (e.g., CompoundDrugs)
     * @param filter
     *            Indicates whether or not to perform a basic and/or a phonetic search
     * @param baseQuery
     *            Query to perform
     * @param searchField
     *            Field containing basic search string
     * @param altSearchField
     *            Alternate search field to use if basic search yields no results
     * @param table
     *            Table containing the field to use for the search
     * @param sub
     *            Filter describing subset for which the data should be loaded
     * @throws FDBSQLException
     *             thrown by the database
     */
    private void doSearch(
        LoadableSubsets retObj,
        SearchFilter filter,
        SQLQuery baseQuery,
        String searchField,
        String altSearchField,
        String table,
        FilterDrugSubset sub)
        throws FDBSQLException
    {
        // Delegates with no external-property filter.
        doSearch(retObj, filter, baseQuery, searchField, altSearchField, table, sub, null);
    }



    /**
     * Perform a search on a Loadable collection (doesn't support multiple rows per search hit/synonym)
     *
     * @param retObj
     *            Loadable collection instance
     * @param filter
     *            Search filter specifying search requirements
     * @param baseQuery
     *            Query to perform
     * @param searchField
     *            Field containing basic search string
     * @param altSearchField
     *            Alternate search field to use if basic search yields no results
     * @param table
     *            Main table of the search
     * @param searchTable
     *            Search table
     * @throws FDBSQLException
     *             thrown by the database
     */
    private void doCollectionSearch(
        LoadableCollection retObj,
        SearchFilter filter,
        SQLQuery baseQuery,
        String searchField,
        String altSearchField,
        String table,
        String searchTable)
        throws FDBSQLException
    {
        boolean found = false;

        // Same basic-then-phonetic rule as doSearch. The search table, not the main table, is what
        // buildNavigationSearch receives.
        if (filter.getPhoneticSearch() != FDBPhoneticSearch.fdbPSOnly) {
            SQLQuery simpleQuery = (SQLQuery)baseQuery.clone();
            simpleQuery.buildNavigationSearch(searchField, searchTable, filter, false);
            found = retObj.loadFromQuery(simpleQuery);
        }

        if (!found && filter.getPhoneticSearch() != FDBPhoneticSearch.fdbPSNoPhonetic) {
            filter.generatePhoneticSearch();
            if (filter.getSearchTextPhonetic().length() > 0) {
                SQLQuery phoneticQuery = (SQLQuery)baseQuery.clone();
                phoneticQuery.buildNavigationSearch(altSearchField, searchTable, filter, true);
                retObj.loadFromQuery(phoneticQuery);
            }
        }
    }



    /**
     * Perform a search of internal medical conditions/signs/symptoms using
     * a basic or phonetic search.
     *
     * @param filter
     *            Indicates whether or not to perform a basic and/or a phonetic search
     * @param condType
     *            FDBMedicalConditionType to find
     * @param hasDrugsToTreat
     *            If true, medical conditions without associated drugs to treat them
     * will not be returned
     * @param synonymFilter
     *            Optionally restrict the synonym types for searching
     * @return MedicalConditions instance
     * @throws FDBSQLException
     *             thrown by the database
     */
    protected MedicalConditions medicalConditionSearchNormal(
        SearchFilter filter,
        FDBMedicalConditionType condType,
        boolean hasDrugsToTreat,
        FilterCodes synonymFilter)
        throws FDBSQLException
    {
        MedicalConditions retObj = new MedicalConditions(m_connection, condType);

        SQLQuery baseQuery = new SQLQuery();
        // Distinct covers the condition plus display text and synonym type, so a condition matched
        // through several synonyms yields one row per distinct synonym.
        baseQuery.selectAppend("SELECT distinct fdb_medcond.*, fdb_medcondsearchfml.descdisplay AS searchdescription, fdb_medcondsearchfml.syntypecode");
        baseQuery.fromAppend("FROM fdb_medcond, fdb_medcondsearchfml");
        baseQuery.whereAppend("fdb_medcond.dxid = fdb_medcondsearchfml.dxid");
        baseQuery.orderByAppend("ORDER BY  fdb_medcond.dxid, fdb_medcondsearchfml.descdisplay, fdb_medcondsearchfml.syntypecode");

        if (hasDrugsToTreat) {
            baseQuery.whereAppend(" fdb_medcond.drugstotreatind = 1");
        }

        // A null or empty filter allows every synonym type.
        if (synonymFilter != null && synonymFilter.size() > 0) {
            baseQuery.whereAppend("fdb_medcondsearchfml.syntypecode in (" + synonymFilter.getSQLValues() + ")");
        }

        doSearch(retObj,
            filter,
            baseQuery,
            "fdb_medcondsearchfml.descsearch",
            "fdb_medcondsearchfml.descaltsearch",
            "fdb_medcondsearchfml");

        return retObj;
    }






    /**
     * Retrieve the packaged drugs that match a full or partial NDC.
     *
     * @param partialNDC
     *            The string containing full or partial NDC
     * @param drugFilter
     *            DrugSearchFilter instance that describes the drug-specific filters to apply to the
     *            search
     * @return collection of packaged drugs that match the provided NDC
     * @throws FDBSQLException
     *             thrown by the database
     * @throws FDBNotAvailableException
     *             thrown if not in name-based mode
     */
    public PackagedDrugs NDCSearch(String partialNDC, DrugSearchFilter drugFilter) throws FDBSQLException,
            FDBNotAvailableException {
        PackagedDrugs objResults = null;

        // Name-based mode only. Otherwise FDBNotAvailableException is thrown before any query is
        // built.
        verifyNameBasedConcept();

        SQLQuery query = QueryFactory.getPackagedDrugs(m_connection, drugFilter);

        // Turns off distinct on the factory query.
        query.setDistinct(false);

        NDC ndc = new NDC(partialNDC);
        // NDC turns the partial code into a pmid condition and a formatted-code condition; both
        // must hold.
        query.whereAppend(ndc.getPMIDClause());
        query.whereAppend(ndc.getFormattedCodeClause());

        objResults = new PackagedDrugs(m_connection);
        objResults.loadFromQuery(query, drugFilter.getSubset(), true, drugFilter.getExternalProperty());
        return objResults;
    }



    /**
     * Verify whether or not we're in name-based mode. If not, throw a FDBNotAvailableException.
     *
     * @throws FDBNotAvailableException
     * @throws FDBSQLException
     */
    protected void verifyNameBasedConcept() throws FDBNotAvailableException, FDBSQLException {
        if (!GlobalObjectManager.isNameBasedConcept(m_connection)) {
            throw new FDBNotAvailableException(ErrorMessages.nonNameBased);
        }
    }



    /**
     * Retrieve the collection of packaged drugs that match a search text string.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @param drugFilter
     *            DrugSearchFilter instance that describes the drug-specific filters to apply to the
     *            search
     * @return collection of packaged drugs that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     * @throws FDBNotAvailableException
     *             thrown if not in name-based mode
     */
    public PackagedDrugs packagedDrugSearch(String searchText, SearchFilter filter, DrugSearchFilter drugFilter)
            throws FDBSQLException, FDBNotAvailableException {
        PackagedDrugs retObj = new PackagedDrugs(m_connection);
        SQLQuery baseQuery;

        // The mode check runs first, so the mode error takes precedence over an empty-text error.
        verifyNameBasedConcept();
        verifySearchFilter(searchText, filter);

        filter.setSearchText(searchText);

        if (filter.getSearchTextNormalized().length() > 0) {
            baseQuery = QueryFactory.getPackagedDrugs(m_connection, drugFilter);

            // With unit abbreviations off, the safedesc search columns are used. Both branches
            // search on fdb_packageddrug itself, so no table name is passed.
            if (GlobalObjectManager.doNotUseUnitAbbreviations(m_connection) == true) {
                doSearch(retObj, filter, baseQuery, "fdb_packageddrug.safedescsearch",
                    "fdb_packageddrug.safedescaltsearch", "", drugFilter.getSubset(), drugFilter.getExternalProperty());
            } else {
                doSearch(retObj, filter, baseQuery, "fdb_packageddrug.descsearch",
                    "fdb_packageddrug.descaltsearch", "", drugFilter.getSubset(), drugFilter.getExternalProperty());
            }
        }

        return retObj;
    }



    /**
     * Lookup particular weight percentile value based on the patient's gender and age.
     *
     * @param ageInDays
     *            The age - in days - of the subject.
     * @param gender
     *            The weight percentile value's gender (male,female).
     * @param weightPercentile
     *            The weight percentile to lookup
     * @return Desired weight percentile value
     * @throws FDBSQLException
     *             thrown by the database
     */
    public double pediatricWeightLookup(long ageInDays, FDBGender gender, FDBWeightPercentile weightPercentile)
            throws FDBSQLException {
        // Age must be at least one day; zero and negative ages are rejected before querying.
        if (ageInDays <= 0) {
            throw new IllegalArgumentException("Age must be greater than 0.");
        }

        // Stays 0 when no row covers the age or when the percentile matches none of the five
        // branches.
        double retVal = 0;

        SQLQuery query = new SQLQuery();
        query.selectAppend("SELECT * ");
        query.fromAppend("FROM fdb_pediatricweight ");
        // Both bounds are inclusive. Only the first returned row is read, and the query has no
        // ORDER BY.
        query.whereAppend(" agelowindays <= " + ageInDays);
        query.whereAppend(" agehighindays >= " + ageInDays);

        FDBRowSet rs = null;
        try {
            rs = m_connection.executeQuery(query);
            if (rs.next()) {
                FDBFields flds = rs.getFields();

                if (gender == FDBGender.fdbGMale) {
                    if (weightPercentile == FDBWeightPercentile.fdbWP5th) {
                        retVal = flds.getDouble("male5thpctweight");
                    } else if (weightPercentile == FDBWeightPercentile.fdbWP25th) {
                        retVal = flds.getDouble("male25thpctweight");
                    } else if (weightPercentile == FDBWeightPercentile.fdbWP50th) {
                        retVal = flds.getDouble("male50thpctweight");
                    } else if (weightPercentile == FDBWeightPercentile.fdbWP75th) {
                        retVal = flds.getDouble("male75thpctweight");
                    } else if (weightPercentile == FDBWeightPercentile.fdbWP95th) {
                        retVal = flds.getDouble("male95thpctweight");
                    }
                } else { // Female
                    if (weightPercentile == FDBWeightPercentile.fdbWP5th) {
                        retVal = flds.getDouble("female5thpctweight");
                    } else if (weightPercentile == FDBWeightPercentile.fdbWP25th) {
                        retVal = flds.getDouble("female25thpctweight");
                    } else if (weightPercentile == FDBWeightPercentile.fdbWP50th) {
                        retVal = flds.getDouble("female50thpctweight");
                    } else if (weightPercentile == FDBWeightPercentile.fdbWP75th) {
                        retVal = flds.getDouble("female75thpctweight");
                    } else if (weightPercentile == FDBWeightPercentile.fdbWP95th) {
                        retVal = flds.getDouble("female95thpctweight");
                    }
                }
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            rs = null;
        }

        return retVal;
    }



    /**
     * Retrieve a collection of reference-only items that match a search text string.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @param subsetFilter
     *            FilterDrugSubset instance that can be used to restrict the drug data set to
     *            which the search is applied
     * @return collection of ReferenceOnlyItems that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public ReferenceOnlyItems referenceOnlyItemSearch(String searchText, SearchFilter filter,
            FilterDrugSubset subsetFilter) throws FDBSQLException {
        ReferenceOnlyItems objResults = new ReferenceOnlyItems(m_connection);
        SQLQuery baseQuery;

        verifySearchFilter(searchText, filter);

        filter.setSearchText(searchText);

        // As with the other subset searches, nothing is queried when the normalized text is empty.
        if (filter.getSearchTextNormalized().length() > 0) {
            baseQuery = new SQLQuery();
            baseQuery.selectAppend("select distinct fdb_refitem.*");
            baseQuery.fromAppend(" from fdb_refitem, fdb_refitem_search");
            baseQuery.whereAppend(" fdb_refitem.refitemid = fdb_refitem_search.refitemid");
            baseQuery.orderByAppend(" order by fdb_refitem.refitemid");

            doSearch(objResults,
                filter,
                baseQuery,
                "fdb_refitem_search.descsearch",
                "fdb_refitem_search.descaltsearch",
                "fdb_refitem_search",
                subsetFilter);

        }

        return objResults;
    }



    /**
     * Retrieve a collection of routed drug items that match a search text string.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @param drugFilter
     *            DrugSearchFilter instance that describes the drug-specific filters to apply to the
     *            search
     * @return collection of RoutedDrugs that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public RoutedDrugs routedDrugSearch(String searchText, SearchFilter filter, DrugSearchFilter drugFilter)
            throws FDBSQLException {
        RoutedDrugs retObj = new RoutedDrugs(m_connection);

        SQLQuery baseQuery;

        verifySearchFilter(searchText, filter);

        filter.setSearchText(searchText);

        if (filter.getSearchTextNormalized().length() > 0) {
            baseQuery = new SQLQuery();
            if (GlobalObjectManager.isNameBasedConcept(m_connection)) {
                baseQuery.selectAppend("select distinct fdb_routeddrug.*,");
                baseQuery.selectAppend(" fdb_routeddrug.descdisplay as searchdesc,");
                baseQuery.selectAppend(" fdb_route.abbrev as routeabbrev,");
                baseQuery.selectAppend(" fdb_drugname.descdisplay as drugname, fdb_drugname_1.descdisplay as genericdrugname");
                baseQuery.buildIStringSelectClause("fdb_route.description", "routedesc", m_connection);
                // fdb_drugname appears twice; fdb_drugname_1 is the generic name through
                // genericmnid.
                baseQuery.fromAppend(" from fdb_routeddrug, fdb_route, fdb_drugname, fdb_drugname fdb_drugname_1");
                baseQuery.whereAppend(" fdb_routeddrug.rtid = fdb_route.rtid");
                baseQuery.whereAppend(" fdb_routeddrug.mnid = fdb_drugname.mnid");
                baseQuery.whereAppend(" fdb_routeddrug.genericmnid = fdb_drugname_1.mnid");
                baseQuery.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedMedID,
                    drugFilter,
                    true,
                    true,
                    m_connection,
                    true);
                baseQuery
                .whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_routeddrug.rtid", drugFilter));
                baseQuery.orderByAppend(" order by fdb_routeddrug.rmid");
                // The search columns are on fdb_routeddrug itself, so the table name is "".
                doSearch(retObj,
                    filter,
                    baseQuery,
                    "fdb_routeddrug.descsearch",
                    "fdb_routeddrug.descaltsearch",
                    "",
                    drugFilter.getSubset());
            } else {
                baseQuery.selectAppend("select distinct fdb_generic_routeddrug.*,");
                baseQuery.selectAppend(" fdb_generic_routeddrugsearch.descdisplay as searchdesc,");
                baseQuery.selectAppend(" fdb_generic_routeddrugsearch.languageid,");
                baseQuery.selectAppend(" fdb_generic_routeddrugsearch.nametypecode,");
                baseQuery.selectAppend(" fdb_generic_routeddrugsearch.regioncode,");
                baseQuery.selectAppend(" fdb_route.abbrev as routeabbrev");
                baseQuery.buildIStringSelectClause("fdb_route.description", "routedesc", m_connection);
                baseQuery.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", m_connection);
                baseQuery.buildIStringSelectClause("fdb_generic_drugname.description", "drugname", m_connection);
                baseQuery.fromAppend(" from fdb_generic_routeddrug, fdb_generic_routeddrugsearch, fdb_route, fdb_generic_drugname");
                baseQuery.whereAppend(" fdb_generic_routeddrug.rtid = fdb_route.rtid");
                baseQuery.whereAppend(" fdb_generic_routeddrug.hicl = fdb_generic_drugname.hicl");
                baseQuery.whereAppend(" fdb_generic_routeddrug.rtgenid = fdb_generic_routeddrugsearch.rtgenid");
                baseQuery.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedGeneric,
                    drugFilter,
                    true,
                    true,
                    m_connection,
                    true);
                baseQuery.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_routeddrug.rtid",
                    drugFilter));
                baseQuery.orderByAppend(" order by fdb_generic_routeddrug.rtgenid");
                doSearch(retObj,
                    filter,
                    baseQuery,
                    "fdb_generic_routeddrugsearch.descsearch",
                    "fdb_generic_routeddrugsearch.descaltsearch",
                    "fdb_generic_routeddrugsearch",
                    drugFilter.getSubset());
            }
        }

        return retObj;
    }



    /**
     * Retrieve a collection of routed generic drug items that match a search text string.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @param drugFilter
     *            DrugSearchFilter instance that describes the drug-specific filters to apply to the
     *            search
     * @return collection of RoutedGenerics that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public RoutedGenerics routedGenericDrugSearch(String searchText, SearchFilter filter, DrugSearchFilter drugFilter)
            throws FDBSQLException {
        RoutedGenerics retObj = new RoutedGenerics(m_connection);

        SQLQuery baseQuery;

        verifySearchFilter(searchText, filter);

        filter.setSearchText(searchText);

        if (filter.getSearchTextNormalized().length() > 0) {
            baseQuery = new SQLQuery();
            baseQuery.selectAppend("select distinct fdb_generic_routeddrug.*,");
            baseQuery.selectAppend(" fdb_generic_routeddrugsearch.descdisplay as searchdesc,");
            baseQuery.selectAppend(" fdb_route.abbrev as routeabbrev");
            baseQuery.buildIStringSelectClause("fdb_route.description", "routedesc", m_connection);
            baseQuery.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", m_connection);
            baseQuery.fromAppend(" from fdb_generic_routeddrug, fdb_route, fdb_generic_drugname, fdb_generic_routeddrugsearch");
            baseQuery.whereAppend(" fdb_generic_routeddrug.rtid = fdb_route.rtid");
            baseQuery.whereAppend(" fdb_generic_routeddrug.rtgenid =  fdb_generic_routeddrugsearch.rtgenid");
            baseQuery.whereAppend(" fdb_generic_routeddrug.hicl = fdb_generic_drugname.hicl");

            baseQuery.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedGeneric,
                drugFilter,
                false,
                true,
                m_connection,
                true);
            baseQuery
            .whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_routeddrug.rtid", drugFilter));
            baseQuery.orderByAppend(" order by fdb_generic_routeddrug.rtgenid");
            doSearch(retObj,
                filter,
                baseQuery,
                "fdb_generic_routeddrugsearch.descsearch",
                "fdb_generic_routeddrugsearch.descaltsearch",
                "fdb_generic_routeddrugsearch",
                drugFilter.getSubset());
        }

        return retObj;
    }



    /**
     * Retrieve a collection of routed dose form drug items that match a search text string.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @param drugFilter
     *            DrugSearchFilter instance that describes the drug-specific filters to apply to the
     *            search
     * @return collection of RoutedDoseFormDrugs that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public RoutedDoseFormDrugs routedDoseFormDrugSearch(String searchText, SearchFilter filter,
            DrugSearchFilter drugFilter) throws FDBSQLException {
        RoutedDoseFormDrugs retObj = new RoutedDoseFormDrugs(m_connection);

        SQLQuery baseQuery;

        verifySearchFilter(searchText, filter);

        filter.setSearchText(searchText);

        if (filter.getSearchTextNormalized().length() > 0) {
            baseQuery = new SQLQuery();

            if (GlobalObjectManager.isNameBasedConcept(m_connection)) {
                baseQuery.selectAppend("select fdb_routeddfdrug.*, fdb_route.abbrev as routeabbrev,");
                baseQuery.selectAppend(" fdb_routeddfdrug.descdisplay as searchdesc,");
                baseQuery.selectAppend(" fdb_doseform.abbrev as doseformabbrev,");
                baseQuery.selectAppend(" fdb_doseform.description as doseformdesc,");
                baseQuery.buildIStringSelectClause("fdb_route.description", "routedesc", m_connection);
                baseQuery.selectAppend(" fdb_drugname.descdisplay as drugname");
                baseQuery.selectAppend(" fdb_drugname_1.descdisplay as genericdrugname");
                baseQuery
                .fromAppend(" from fdb_routeddfdrug, fdb_route, fdb_drugname, fdb_doseform, fdb_drugname fdb_drugname_1");
                baseQuery.whereAppend(" fdb_routeddfdrug.rtid = fdb_route.rtid");
                baseQuery.whereAppend(" fdb_routeddfdrug.mnid = fdb_drugname.mnid");
                baseQuery.whereAppend(" fdb_routeddfdrug.dfid = fdb_doseform.dfid");
                baseQuery.whereAppend(" fdb_routeddfdrug.genericmnid = fdb_drugname_1.mnid");
                baseQuery.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedDoseFormMedID,
                    drugFilter,
                    true,
                    true,
                    m_connection,
                    true);
                baseQuery.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_routeddfdrug.rtid",
                    drugFilter));
                baseQuery.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_routeddfdrug.dfid",
                    drugFilter));
                baseQuery.orderByAppend(" order by fdb_routeddfdrug.rdfmid");
                // The search columns are on fdb_routeddfdrug itself, so the table name is "".
                doSearch(retObj,
                    filter,
                    baseQuery,
                    "fdb_routeddfdrug.descsearch",
                    "fdb_routeddfdrug.descaltsearch",
                    "",
                    drugFilter.getSubset());
            } else {
                baseQuery.selectAppend("select fdb_generic_routeddfdrug.*,");
                baseQuery.selectAppend(" fdb_route.abbrev as routeabbrev,");
                baseQuery.selectAppend(" fdb_generic_routeddfdrugsearch.descdisplay as searchdesc,");
                baseQuery.selectAppend(" fdb_generic_routeddfdrugsearch.languageid,");
                baseQuery.selectAppend(" fdb_generic_routeddfdrugsearch.regioncode,");
                baseQuery.selectAppend(" fdb_generic_routeddfdrugsearch.nametypecode");
                baseQuery.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", m_connection);
                baseQuery.buildIStringSelectClause("fdb_route.description", "routedesc", m_connection);
                baseQuery.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", m_connection);
                baseQuery.fromAppend(" from fdb_generic_routeddfdrug, fdb_generic_routeddfdrugsearch, fdb_route, fdb_genericdoseform, fdb_generic_drugname");
                baseQuery.whereAppend(" fdb_generic_routeddfdrug.rtid = fdb_route.rtid");
                baseQuery.whereAppend(" fdb_generic_routeddfdrug.rtdfgenid = fdb_generic_routeddfdrugsearch.rtdfgenid");
                baseQuery.whereAppend(" fdb_generic_routeddfdrug.gendfid = fdb_genericdoseform.gendfid");
                baseQuery.whereAppend(" fdb_generic_routeddfdrug.hicl = fdb_generic_drugname.hicl");
                baseQuery.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric,
                    drugFilter,
                    true,
                    true,
                    m_connection,
                    true);
                baseQuery.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_routeddfdrug.rtid",
                    drugFilter));
                baseQuery.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_generic_routeddfdrug.gendfid",
                    drugFilter));
                baseQuery.orderByAppend(" order by fdb_generic_routeddfdrug.rtdfgenid");
                doSearch(retObj,
                    filter,
                    baseQuery,
                    "fdb_generic_routeddfdrugsearch.descsearch",
                    "fdb_generic_routeddfdrugsearch.descaltsearch",
                    "fdb_generic_routeddfdrugsearch",
                    drugFilter.getSubset());
            }
        }

        return retObj;
    }



    /**
     * Retrieve a collection of generic routed dose form groups that match a search text string.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @param drugFilter
     *            DrugSearchFilter instance that describes the drug-specific filters to apply to the
     *            search
     * @return collection of RoutedDoseFormGenerics that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public RoutedDoseFormGenerics routedDoseFormGenericSearch(
        String searchText,
        SearchFilter filter,
        DrugSearchFilter drugFilter
        )
        throws FDBSQLException
    {
        RoutedDoseFormGenerics retObj = new RoutedDoseFormGenerics(m_connection);

        SQLQuery baseQuery;

        verifySearchFilter(searchText, filter);

        filter.setSearchText(searchText);

        if (filter.getSearchTextNormalized().length() > 0) {
            baseQuery = new SQLQuery();
            baseQuery.selectAppend("select fdb_generic_routeddfdrug.*, fdb_route.abbrev as routeabbrev,");
            baseQuery.selectAppend(" fdb_generic_routeddfdrugsearch.descdisplay as searchdesc");
            baseQuery.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", m_connection);
            baseQuery.buildIStringSelectClause("fdb_route.description", "routedesc", m_connection);
            baseQuery.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", m_connection);
            baseQuery.fromAppend(" from fdb_generic_routeddfdrug, fdb_generic_routeddfdrugsearch, fdb_route, fdb_genericdoseform, fdb_generic_drugname");
            baseQuery.whereAppend(" fdb_generic_routeddfdrug.rtid = fdb_route.rtid");
            baseQuery.whereAppend(" fdb_generic_routeddfdrug.rtdfgenid = fdb_generic_routeddfdrugsearch.rtdfgenid");
            baseQuery.whereAppend(" fdb_generic_routeddfdrug.gendfid = fdb_genericdoseform.gendfid");
            baseQuery.whereAppend(" fdb_generic_routeddfdrug.hicl = fdb_generic_drugname.hicl");
            baseQuery
            .buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric, drugFilter, false, true, m_connection, true);
            baseQuery.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_routeddfdrug.rtid",
                drugFilter));
            baseQuery.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_generic_routeddfdrug.gendfid",
                drugFilter));
            baseQuery.orderByAppend(" order by fdb_generic_routeddfdrug.rtdfgenid");
            doSearch(retObj,
                filter,
                baseQuery,
                "fdb_generic_routeddfdrugsearch.descsearch",
                "fdb_generic_routeddfdrugsearch.descaltsearch",
                "fdb_generic_routeddfdrugsearch",
                drugFilter.getSubset());
        }

        return retObj;
    }



    /**
     * This method determines the maximum depth of an internal or external classification.
     *
     * @param idType
     *            Classification type to use (external or internal)
     * @throws FDBSQLException
     *             thrown by the database
     * @return Maximum depth of hierarchy.
     */
    public int classificationsGetMaximumDepth(FDBClassificationsType idType) throws FDBSQLException {
        String query = "select max(hierarchylevel) as depth from " + idType.mainTable;
        if (idType.external == true) {
            // External types restrict the maximum to their own classtypecode.
            query = query + " WHERE fdb_classification_ext.classtypecode = '" + idType.toInt() + "'";
        }
        FDBFields flds = m_connection.executeOneRowQuery(new SQLQuery(query));

        // No row returned gives 0.
        if (flds != null) {
            return flds.getInteger("depth");
        }

        return 0;
    }



    /**
     * Retrieve a collection of dispensable generic drug items that match a search text string.
     *
     * @param searchText
     *            String that is to be searched for
     * @param filter
     *            SearchFilter instance that describes the search type
     * @param drugFilter
     *            DrugSearchFilter instance that describes the drug-specific filters to apply to the
     *            search
     * @return collection of DispensableGenerics that match the provided searchText and SearchFilter
     * @throws FDBSQLException
     *             thrown by the database
     */
    public DispensableGenerics dispensableGenericDrugSearch(
        String searchText,
        SearchFilter filter,
        DrugSearchFilter drugFilter
        )
        throws FDBSQLException
    {
        DispensableGenerics retObj = new DispensableGenerics(m_connection);

        SQLQuery baseQuery;

        verifySearchFilter(searchText, filter);

        filter.setSearchText(searchText);

        if (filter.getSearchTextNormalized().length() > 0) {
            baseQuery = new SQLQuery();
            baseQuery.selectAppend("select distinct fdb_generic_dispensable.*,");
            baseQuery.selectAppend(" fdb_generic_dispsearch.descdisplay as searchdesc,");
            baseQuery.selectAppend(" fdb_route.abbrev as routeabbrev");
            baseQuery.buildIStringSelectClause("fdb_route.description", "routedesc", m_connection);
            baseQuery.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", m_connection);
            baseQuery.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", m_connection);
            baseQuery
            .fromAppend(" from fdb_generic_dispensable, fdb_route, fdb_genericdoseform, fdb_generic_drugname, fdb_generic_dispsearch");
            baseQuery.whereAppend("  fdb_generic_dispensable.rtid = fdb_route.rtid");
            baseQuery.whereAppend(" fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
            baseQuery.whereAppend(" fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");
            baseQuery.whereAppend(" fdb_generic_dispensable.gcnseqno = fdb_generic_dispsearch.gcnseqno");
            baseQuery.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTDispensableGeneric,
                drugFilter,
                false,
                true,
                m_connection,
                true);
            baseQuery.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_dispensable.rtid",
                drugFilter));
            baseQuery.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_generic_dispensable.gendfid",
                drugFilter));
            baseQuery.orderByAppend(" order by fdb_generic_dispensable.gcnseqno");
            doSearch(retObj,
                filter,
                baseQuery,
                "fdb_generic_dispsearch.descsearch",
                "fdb_generic_dispsearch.descaltsearch",
                "fdb_generic_dispsearch",
                drugFilter.getSubset());
        }

        return retObj;
    }



    /**
     * Return a collection of all routes.
     *
     * @return Routes items
     * @throws FDBSQLException
     *             thrown by the database
     */
    public Routes routesLoadAll() throws FDBSQLException {
        Routes retObj = new Routes(m_connection);
        retObj.loadFromQuery(new SQLQuery("SELECT * FROM fdb_route order by rtid "));
        return retObj;
    }



    /**
     * Perform a search of all subset site descriptions
     *
     * @param searchText
     *            Text to be searched for
     * @param filter
     *            SearchFilter that specifies the search requirements
     * @return Collection of subset sites that match the search criteria
     * @throws FDBSQLException
     *             thrown by the database
     */
    public Sites SubsetSiteSearch(String searchText, SearchFilter filter) throws FDBSQLException {
        Sites retObj = new Sites(m_connection);
        SQLQuery query;

        if (searchText.length() == 0) {
            throw new IllegalArgumentException(ErrorMessages.searchText);
        }

        filter.setSearchText(searchText);

        if (filter.getSearchTextNormalized().length() > 0) {
            query = new SQLQuery();
            query.selectAppend("select *");
            query.fromAppend(" from fdb_subset_site");

            // There is no ORDER BY. The search columns are on fdb_subset_site itself.
            doSearch(retObj, filter, query, "fdb_subset_site.descsearch", "fdb_subset_site.descaltsearch", "");
        }

        return retObj;
    }



    /**
     * Retrieve the list of TPNs
     *
     * @return Collection of TPN objects
     * @throws FDBSQLException
     *             thrown by the database
     */
    public TPNs TPNLoadAll() throws FDBSQLException {
        TPNs objTPNs = new TPNs(m_connection);

        SQLQuery query = new SQLQuery();
        query
        .selectAppend(
            "select fdb_ivm_compdesc.description, fdb_ivm_tpn_ingred.*, fdb_ivm_mfgdesc.description as mfgcodedescription");
        query.fromAppend("  fdb_ivm_compdesc, fdb_ivm_tpn_ingred,fdb_ivm_mfgdesc");
        query.whereAppend(" fdb_ivm_compdesc.compid = fdb_ivm_tpn_ingred.compid");
        query.whereAppend(" fdb_ivm_tpn_ingred.mfgid = fdb_ivm_mfgdesc.mfgid");
        // Keeps each composition's ingredient rows together, in seqno order.
        query.orderByAppend(" order by fdb_ivm_tpn_ingred.compid, fdb_ivm_tpn_ingred.seqno");

        objTPNs.loadFromQuery(query);

        return objTPNs;
    }



    /**
     * Parses out an array of descriptions that need to be searched for
     *
     * @param searchText
     *            Search specification
     * @return Array of search strings
     */
    private ArrayList tpn_getIngredients(String searchText) {
        // StringTokenizer never returns empty tokens, so "A||B" yields two pieces, not three.
        StringTokenizer ingredientList = new StringTokenizer(searchText, "|");
        String ingredientText = "";
        ArrayList ingredients = new ArrayList();

        // Gather up all components of the composition.
        while (ingredientList.hasMoreTokens()) {
            ingredientText = ingredientList.nextToken();
            // Each piece is normalized on its own so it is in the same form as the descsearch
            // values. Pieces that normalize to empty are dropped below.
            ingredientText = SearchFilter.normalizeSearch(ingredientText);
            if (ingredientText.length() > 0) {
                ingredients.add(ingredientText);
            }
        }

        return ingredients;
    }



    /**
     * Perform a search for TPNs. This function searches by individual ingredient and honors
     * the search method and phonetic search settings.
     *
     * @param searchText
     *            Search text; ingredients are separated by '|'
     * @param filter
     *            SearchFilter instance. If filter is null, a new instance will be used.
     * @return Collection of compositions matching the search description
     * @throws FDBException
     *             thrown by database
     */
    public TPNs TPNSearch(String searchText, SearchFilter filter) throws FDBException {
        TPNs retObj = new TPNs(m_connection);

        // First, verify expected parameters are present
        if (searchText.length() == 0) {
            throw new IllegalArgumentException(ErrorMessages.searchText);
        }

        // Splits on '|' and drops pieces that normalize to nothing. If none remain, an empty
        // collection is returned without querying. Example: "Dextrose|Water" gives two search
        // strings.
        ArrayList ingredients = tpn_getIngredients(searchText);
        if (ingredients.size() == 0) {
            return retObj;
        }

        // A null filter means default search settings.
        if (filter == null) {
            filter = new SearchFilter();
        }

        SQLQuery baseQuery = new SQLQuery();
        baseQuery.selectAppend("select descdisplay, descsearch, descaltsearch, compid, seqno ");
        baseQuery.fromAppend("fdb_ivm_tpn_ingred ");
        baseQuery.orderByAppend(" order by compid, seqno");

        // Both query variants are built up front, but the phonetic one runs only when the normal
        // pass finds nothing.
        TPNQueries qs = tpn_buildTPNQueries(baseQuery, ingredients, filter);

        // Execute the sub-query to get the preliminary list of comp ids
        boolean found = false;
        // The normal pass runs unless the filter is phonetic-only. A null query means no
        // composition had every ingredient.
        if (filter.getPhoneticSearch() != FDBPhoneticSearch.fdbPSOnly) {
            SQLQuery realQuery = tpn_filteredCompIDQuery(qs.normal, ingredients, filter, false, retObj);
            if (realQuery != null) {
                found = retObj.loadFromQuery(realQuery);
            }
        }
        // The phonetic pass runs only when the normal pass was skipped or found nothing, and only
        // if the filter allows phonetic search.
        if (!found && filter.getPhoneticSearch() != FDBPhoneticSearch.fdbPSNoPhonetic) {
            SQLQuery realQuery = tpn_filteredCompIDQuery(qs.phonetic, ingredients, filter, true, retObj);
            if (realQuery != null) {
                retObj.loadFromQuery(realQuery);
            }
        }

        return retObj;
    }



    /**
     * Given a rowset, create a corresponding hashmap. Each item in the hashmap will have a key value of
     * comp id, and contain the concatenation of all descsearch entries found for the given comp id,
     * followed by '|' and the concatenation of all descaltsearch entries.
     *
     * @param rs
     *            rowset produced by query for sub set of compIDs
     * @return hashmap
     */
    protected HashMap tpn_getCompIDs(FDBRowSet rs) {
        HashMap compID = new HashMap();

        String currentID = "";
        StringBuffer ingredList = new StringBuffer();
        StringBuffer phonList = new StringBuffer();
        String lastID = "";

        boolean first = true;

        // Rows must arrive sorted by compid, which the TPN base query does with its order by
        // compid, seqno. A group is closed only when the id changes, so an unsorted rowset would
        // split one compid into several runs, and each later run would overwrite the earlier one
        // in the map.
        while (rs.next()) {
            FDBFields flds = rs.getFields();
            currentID = flds.getString("compid");
            if (first) {
                lastID = currentID;
                first = false;
            }

            String currentIngred = flds.getString("descsearch");
            String currentPhon = flds.getString("descaltsearch");

            // When the id changes, the finished group is stored under the previous id before the
            // buffers are reset. Example: rows (10,"A","a"), (10,"B","b"), (11,"C","c") give 10 ->
            // "AB|ab" and 11 -> "C|c".
            if (!lastID.equals(currentID)) {
                compID.put(lastID, ingredList.toString() + "|" + phonList.toString());
                ingredList = new StringBuffer();
                phonList = new StringBuffer();
                lastID = currentID;
            }

            // Values from successive rows are appended with no separator. Each map value is
            // therefore one run-together string of descsearch text, then "|", then the
            // run-together descaltsearch text.
            ingredList.append(currentIngred);
            phonList.append(currentPhon);
        }

        // Stores the last group, which the loop never closes. An empty rowset leaves currentID as
        // "", so nothing is stored and an empty map is returned.
        if (currentID.length() > 0) {
            compID.put(currentID, ingredList.toString() + "|" + phonList.toString());
        }

        return compID;
    }



    /**
     * Checks to see if a given description contains text.
     *
     * @param desc
     *            Text to search
     * @param text
     *            Text to find in desc
     * @param phonetic
     *            If true compare against phonetic encoding of text
     * @param contains
     *            If true simply checks if the description contains text
     * @return True if desc contains text, false otherwise
     */
    private boolean descriptionContainsText(String desc, String text, boolean phonetic, boolean contains) {
        String compareString = text;
        if (phonetic) {
            // The phonetic list holds encoded text, so the term is encoded the same way before
            // comparing.
            compareString = SearchFilter.phoneticEncode(text);
        }

        if (!contains) {
            // A leading space forces the term to start after a space in desc. " SOD" is found in
            // "WATER SODIUM" but not in "WATERSOD".
            compareString = " " + compareString;
        }

        int retVal = desc.indexOf(compareString);
        return retVal > -1;
    }



    /**
     * Checks to see if the passed ingredient list contains all the elements specified by the
     * ingredients list.
     *
     * @param ingredients
     *            List of ingredient names with each item formatted as a search
     *            string (upper case, no punctuation)
     * @param ingredList
     *            Complete ingredient list
     * @param filter
     *            Search method; exhaustive methods match each word of an ingredient separately.
     * @param phonetic
     *            If true, compare against phonetic representations
     * @return True if ingredList has all the elements of ingredients
     */
    protected boolean tpn_hasIngredients(
        ArrayList ingredients,
        String ingredList,
        FDBSearchMethod filter,
        boolean phonetic)
    {
        // Contains methods match the text anywhere in the list. All other methods require it to
        // follow a space (see descriptionContainsText), so the text must begin a word.
        boolean contains = (filter == FDBSearchMethod.fdbSMContainsExhaustive
                || filter == FDBSearchMethod.fdbSMContainsSimple);
        for (int i = 0; i < ingredients.size(); i++) {
            String ingredSearchName = (String)ingredients.get(i);

            // Exhaustive methods split an ingredient into words and require each word separately,
            // in any order. Other methods require the whole ingredient text as one piece. Example:
            // "SODIUM CHLORIDE" needs "SODIUM" and "CHLORIDE" each present when exhaustive, but
            // the full phrase otherwise.
            if (filter == FDBSearchMethod.fdbSMContainsExhaustive
                || filter == FDBSearchMethod.fdbSMExhaustive) {
                StringTokenizer st = new StringTokenizer(ingredSearchName, " ");
                while (st.hasMoreTokens()) {
                    if (!descriptionContainsText(ingredList, st.nextToken(), phonetic, contains)) {
                        return false;
                    }
                }
            } else {
                if (!descriptionContainsText(ingredList, ingredSearchName, phonetic, contains)) {
                    return false;
                }
            }
        }

        // Reached only when every ingredient matched. An empty ingredient list also returns true.
        return true;
    }



    /**
     * Removes any entries from the hash map whose composition
     * does not have all the ingredients needed to build the composition description
     *
     * @param compIDs
     *            Hash produced by the first search for TPNs
     * @param ingredients
     *            List of ingredient names with each item formatted as a search
     *            string (upper case, no punctuation)
     * @param filter
     *            SearchFilter whose search method is used for matching.
     * @param phonetic
     *            If true, compare against phonetic representations
     * @param retObj
     *            Add the corresponding retrieved compID to the collection
     */
    protected void tpn_filterCompleteIngredients(
        HashMap compIDs,
        ArrayList ingredients,
        SearchFilter filter,
        boolean phonetic,
        TPNs retObj)
    {
        // Loops over a copy of the keys because entries are removed inside the loop. Removing
        // while iterating the live keySet would throw ConcurrentModificationException.
        Object[] keys = compIDs.keySet().toArray();

        String ingredList = "";

        for (int i = 0; i < keys.length; i++) {
            String key = (String)keys[i];
            ingredList = (String)compIDs.get(key);
            // The phonetic list follows the | delimiter.
            if (phonetic) {
                ingredList = ingredList.substring(ingredList.indexOf("|") + 1);
            }

            // The search method comes from the filter, so contains, simple and exhaustive matching
            // apply here the same way as in the SQL pass.
            if (!tpn_hasIngredients(ingredients, ingredList, filter.getSearchMethod(), phonetic)) {
                // Removing failed keys keeps the map in step with retObj. After the loop the map
                // holds exactly the compids that were added to the collection, and the caller
                // binds that key set into the final query.
                compIDs.remove(key);
            } else {
                // Each surviving composition is registered under its compid with a new TPN. The
                // caller then loads the final query into this same collection.
                TPN tpn = new TPN(m_connection);
                retObj.addNamed(key, tpn);
            }
        }
    }



    /**
     * Query used to complete compositions found in sub-query
     *
     * @param firstQuery
     *            sub-query used to find all desired compositions
     * @param ingredients
     *            List of ingredient search strings
     * @param filter
     *            SearchFilter used to perform search
     * @param phonetic
     *            If true, compare against phonetic representations
     * @param retObj
     *            Collection to which matching compositions are added
     * @throws FDBSQLException
     *             thrown by the database
     * @return SQLQuery used as the final search query, null if no results
     */
    protected SQLQuery tpn_filteredCompIDQuery(SQLQuery firstQuery, ArrayList ingredients, SearchFilter filter,
            boolean phonetic, TPNs retObj) throws FDBSQLException {
        HashMap map;
        FDBRowSet rs = null;

        // The rowset is closed in finally, even if grouping throws, and before the second query is
        // built.
        try {
            rs = m_connection.executeQuery(firstQuery);
            map = tpn_getCompIDs(rs);
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        // No ingredient row matched any term. Null tells TPNSearch to skip loading for this pass.
        if (map.size() == 0) {
            return null;
        }

        // The first query ORs the ingredient terms, so a composition may match only some of them.
        // This step keeps only compositions that contain every requested ingredient and adds them
        // to retObj.
        tpn_filterCompleteIngredients(map, ingredients, filter, phonetic, retObj);
        // Every candidate lacked at least one ingredient, so there is nothing to load.
        if (map.size() == 0) {
            return null;
        }

        SQLQuery sqlQuery = new SQLQuery();
        sqlQuery
        .selectAppend(
            "select tpn.compid, tpn.description, ingred.seqno, ingred.descdisplay, ingred.strength, ingred.struom, ingred.volume, ingred.voluom, ingred.mfgid,fdb_ivm_mfgdesc.description as mfgcodedescription ");
        sqlQuery.fromAppend("from fdb_ivm_compdesc tpn, fdb_ivm_tpn_ingred ingred,fdb_ivm_mfgdesc ");
        sqlQuery.whereAppend(" tpn.compid = ingred.compid ");
        sqlQuery.whereAppend("ingred.mfgid = fdb_ivm_mfgdesc.mfgid");
        // Restricts the final load to the surviving compids by binding the map's key set as the
        // value list.
        sqlQuery.whereBind("tpn.compid", map.keySet());
        sqlQuery.orderByAppend(" order by ingred.seqno");

        return sqlQuery;
    }



    /**
     * Container class for queries used to build tpn
     * detail queries
     */
    private class TPNQueries
    {
        /**
         * normal carries the descsearch terms and phonetic the descaltsearch terms. Either one
         * keeps only the base conditions when the filter disables that pass.
         */
        SQLQuery normal;
        SQLQuery phonetic;
    }



    /**
     * Builds all queries needed to perform a tpn search.
     *
     * @param baseQuery
     *            Base TPN query
     * @param ingredients
     *            List of ingredient names with each item formatted as a search
     *            string (upper case, no punctuation)
     * @param filter
     *            SearchFilter instance used to describe search
     * @return struct containing queries
     */
    private TPNQueries tpn_buildTPNQueries(SQLQuery baseQuery, ArrayList ingredients, SearchFilter filter) {
        TPNQueries qs = new TPNQueries();

        // Gives each pass its own copy of the base query, so normal and phonetic terms never end
        // up in the same query.
        qs.normal = (SQLQuery)baseQuery.clone();
        qs.phonetic = (SQLQuery)baseQuery.clone();

        for (int i = 0; i < ingredients.size(); i++) {
            String strSearchItem = (String)ingredients.get(i);
            // Reuses the caller's filter for each ingredient. After the loop the filter holds the
            // last ingredient's text, not the original search text.
            filter.setSearchText(strSearchItem);

            if (filter.getPhoneticSearch() != FDBPhoneticSearch.fdbPSOnly) {
                // Ingredient terms are joined with OR, so the normal query returns every
                // ingredient row that matches any one ingredient. Requiring all of them is done
                // afterwards in Java. Example: "DEXTROSE|WATER" returns rows matching either term.
                if (i > 0) {
                    qs.normal.insertOR();
                }
                // No table name is passed because the base query reads only fdb_ivm_tpn_ingred.
                qs.normal.buildNavigationSearch("descsearch", "", filter, false);
            }

            if (filter.getPhoneticSearch() != FDBPhoneticSearch.fdbPSNoPhonetic) {
                // Runs once per ingredient, after setSearchText, so the phonetic text belongs to
                // the current ingredient.
                filter.generatePhoneticSearch();
                String strPhoneticText = filter.getSearchTextPhonetic();
                // An ingredient with no phonetic form adds no phonetic term.
                if (strPhoneticText.length() > 0) {
                    if (i > 0) {
                        qs.phonetic.insertOR();
                    }

                    qs.phonetic.buildNavigationSearch("descaltsearch", "", filter, true);
                }
            }
        }

        return qs;
    }



    /**
     * Return a collection of unit of measures of the requested type
     *
     * @param type
     *            Type of measure
     * @return Collection of unit of measure objects
     * @throws FDBSQLException
     *             thrown by the database
     */
    public UnitOfMeasures unitOfMeasuresLoad(FDBUnitOfMeasureType type) throws FDBSQLException {
        // A null type is rejected before toInt would be called on it.
        if (type == null) {
            throw new IllegalArgumentException("Invalid FDBUnitOfMeasureType");
        }

        UnitOfMeasures items = new UnitOfMeasures(m_connection);
        items.loadFromQuery(new SQLQuery("select * from fdb_unitofmeasure where uomtype = "
                + Integer.toString(type.toInt()), "Navigation.unitOfMeasuresLoad"));

        return items;
    }



    /**
     * Converts an amount from one unit to another.
     *
     * @param amount
     *          is the unit amount being converted
     * @param fromUnit
     *          is the unit that the amount is being converted from
     * @param toUnit
     *          is the unit that the amount is being converted to
     *
     * @throws Exception
     *          thrown by the method
     *
     * @return converted unit amount
     */
    public double getUnitConversion(double amount, String fromUnit, String toUnit) throws Exception {
        double conversion = 0;

        // Both units are time-normalized and upper-cased before comparing, so units that differ
        // only in case count as identical.
        String tmpFromUOM = UnitRate.normalizedTime(fromUnit).toUpperCase();
        String tmpToUOM = UnitRate.normalizedTime(toUnit).toUpperCase();

        // Identical units return amount without a conversion factor
        if (tmpFromUOM.equals(tmpToUOM)) {
            return amount;
        }
        // Do we have logically time units?
        if (!UnitRate.isTime(tmpFromUOM)) {
            // We need to check the from unit as valid dosing units
            int fromDoseUnitType = GlobalObjectManager.getDoseUnitsType(fromUnit, m_connection);
            if (fromDoseUnitType <= 0) {
                throw new IllegalArgumentException("Unknown unit : \"" + fromUnit + "\".");
            }
        }
        // Do we have logically time units?
        if (!UnitRate.isTime(tmpToUOM)) {
            // We need to check the to unit as valid dosing units
            int toDoseUnitType = GlobalObjectManager.getDoseUnitsType(toUnit, m_connection);
            if (toDoseUnitType <= 0) {
                throw new IllegalArgumentException("Unknown unit : \"" + toUnit + "\".");
            }
        }

        // Conversion to DRCDB unit
        conversion = UnitRate.getConversionToDRCDBUnit(tmpFromUOM, tmpToUOM, m_connection);
        if (conversion == 0) {
            // Conversion to user unit
            conversion = UnitRate.getConversionToUserUnit(tmpFromUOM, tmpToUOM, m_connection);
            if (conversion == 0) {
                throw new IllegalArgumentException("Unable to convert units \""
                    + fromUnit.toUpperCase() + "\" to units \"" + toUnit.toUpperCase() + "\".");
            }
        }

        // Example: amount 2.5 with a factor of 1000 returns 2500.
        return (amount * conversion);
    }
}
