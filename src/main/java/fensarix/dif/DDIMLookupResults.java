/*
 * Gathers the drug-drug interaction lookup results for one drug into an ordered list and hands
 * them out by index. loadByDrugID builds SQL against either one set of custom interaction tables
 * or the other, chosen by a connection setting, and against the standard fdb tables. It runs the
 * queries and can also load pair and interaction categories into keyed collections. recordSetLoad
 * then turns the row sets into DDIMLookupResult objects, custom ones first, by grouping
 * consecutive rows by interaction ID. Custom strings and categorized severities are attached to
 * the loaded results afterwards, and every query and created object uses the one shared
 * m_connection.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Collection of <code>DDIMLookupResult</code> items.
 * This class defines a set of results that are produced by executing one of the lookup
 * methods of the class <code>DDIMLookupResult</code>.
 * @see fensarix.dif.DDIMLookupResult
 */
public final class DDIMLookupResults {

    /** A list of <code>DDIMLookupResult</code> objects. */
    private ArrayList m_results;

    /** The <code>FDBDataManager</code> used to retreive results. */
    private FDBDataManager m_connection;

    /**
     * Constructs a new <code>DDIMLookupResults</code> object associated
     * with the specified database connection.
     * @param objCon A database connection that will be used to execute queries for this
     *        object.
     */
    protected DDIMLookupResults(FDBDataManager objCon) {
        // Both fields are set once here, and every later query and every result, drug or category
        // object built by this collection uses this same connection.
        m_connection = objCon;
        // The list starts empty and grows only through addItem, since nothing in this class
        // removes items, so a second load appends to the earlier results.
        m_results = new ArrayList();
    } // end constructor

    /**
     * Get the count of <code>DDIMLookupResult</code> items
     * that make up this collection.
     */
    public int count() { return m_results.size(); }

    /**
     * Gets an item from the collection by its index in the collection.
     * @param index The index of an item in the collection. This index is zero-based and
     *         must be between the values 0 and (<code>count() - 1</code>).
     * @return The item requested.
     */
    public DDIMLookupResult item(int index) {
        // The cast is needed because the list is raw. An index outside 0 to count() - 1 makes
        // ArrayList.get throw IndexOutOfBoundsException.
        return (DDIMLookupResult) m_results.get(index);
    } // end item

    /**
     * Add a result to the internal collection.
     */
    protected void addItem(DDIMLookupResult aResult) {
        // Items keep insertion order, so recordSetLoad places custom results before fdb results.
        m_results.add(aResult);
    } // end addItem

    /**
     * Load the results of this query with a drug ID.
     * @param setClinicalIDs The key value(s) to search the database for.
     *     This key identifies the drug for which you want all DDI records returned.
     */
    protected void loadByDrugID(Set setClinicalIDs, String drugID,
                                FDBDDIMSeverityFilter aFilter,
                                boolean useCustomInteractions,
                                boolean loadUserCategories,
                                boolean loadCustomStrings,
                                String customStringCategory,
                                boolean loadCategorizedSeverities,
                                String categorizedSeverityCategory)
    throws FDBSQLException
    {
        // Both row sets start as null so the finally block can tell which ones were opened. The
        // custom one stays null when useCustomInteractions is false, and interactionRSLoad accepts
        // a null row set.
        FDBRowSet fdbInteractionRS = null;
        FDBRowSet userInteractionRS = null;
        // Custom table names depend on which custom interaction layout is in use.
        String strDDIMTable;
        String strDDIMInteractionTable;
        String strInteractionCategoryTable;
        String strDDIMDruglinkCatTable;

        // The same setting is checked again while the custom query is built, and both checks must
        // agree for the seqno join to fit the chosen tables.
        if (GlobalObjectManager.use30CustomDDIMInteraction(m_connection)) {
           strDDIMTable = "fdb_user_ddim";
           strDDIMInteractionTable = "fdb_user_ddiminteraction";
           strInteractionCategoryTable = "fdb_user_interaction_category";
           strDDIMDruglinkCatTable = "fdb_user_ddimdruglink_category";
        } else {
           strDDIMTable = "fdb_custom_ddim";
           strDDIMInteractionTable = "fdb_custom_ddiminteraction";
           strInteractionCategoryTable = "fdb_custom_interactcategory";
           strDDIMDruglinkCatTable = "fdb_custom_ddimdruglinkcat";
        }

        try {

            // The filter text is built once and used in both queries. An empty string adds no
            // severity condition. Because the text is joined straight after IN, it must already be
            // valid SQL for an IN clause.
            String severityFilter = aFilter.toSQL();

            // First load from the custom interaction tables
            if (useCustomInteractions) {
                // Custom query: fdb_drug_rtgenid turns the given drug ID into rtgenid values that
                // match rtgenid1 of the custom pair table, which is joined to its interaction
                // table by interactionid. The drug ID goes through whereBind and not into the SQL
                // text.
                SQLQuery userQuery = new SQLQuery();
                userQuery.setDescription("DDIMLookupResults.loadByDrugID");
                userQuery.setDistinct(true);
                userQuery.selectAppend(strDDIMInteractionTable + ".*");
                userQuery.buildIStringSelectClause(strDDIMTable + ".uicategory", "paircategory", m_connection);
                userQuery.fromAppend("fdb_drug_rtgenid");
                userQuery.fromAppend(strDDIMTable);
                userQuery.fromAppend(strDDIMInteractionTable);
                userQuery.whereBind("fdb_drug_rtgenid.drugid", "=", drugID);
                userQuery.whereAppend("fdb_drug_rtgenid.rtgenid = " + strDDIMTable + ".rtgenid1");
                userQuery.whereAppend(strDDIMTable + ".interactionid = " + strDDIMInteractionTable + ".interactionid");

                // Without this join, each pair row would match interaction rows with any seqno for
                // the same interaction.
                if (!GlobalObjectManager.use30CustomDDIMInteraction(m_connection)) {
                    // condition only needed on the non-3.0 custom interaction tables
                    userQuery.whereAppend(strDDIMTable + ".seqno = " + strDDIMInteractionTable + ".seqno");
                }
                // The pair's second drug, rtgenid2, is resolved to a drug ID and display names.
                // The name-based branch maps it through fdb_rtgenid_genericrmid to routed drug
                // rows and also selects the tall-man text. Sorting by interaction ID first keeps
                // each interaction's rows next to each other, and interactionRSLoad depends on
                // that.
                if (GlobalObjectManager.isNameBasedConcept(m_connection)) {
                    userQuery.selectAppend("fdb_routeddrug.rmid", "drugid");
                    userQuery.selectAppend("fdb_routeddrug.descdisplay", "drugdescription1");
                    userQuery.selectAppend("fdb_routeddrug.tm_descdisplay");
                    userQuery.fromAppend("fdb_rtgenid_genericrmid");
                    userQuery.fromAppend("fdb_routeddrug");
                    userQuery.whereAppend(strDDIMTable + ".rtgenid2 = " +
                                          "fdb_rtgenid_genericrmid.rtgenid");
                    userQuery.whereAppend("fdb_rtgenid_genericrmid.rmid = " +
                                          "fdb_routeddrug.rmid");
                    userQuery.orderByAppend(strDDIMInteractionTable + ".interactionid,fdb_routeddrug.rmid");
                } else {
                    userQuery.selectAppend("fdb_generic_routeddrug.rtgenid", "drugid");
                    userQuery.buildIStringSelectClause("fdb_generic_routeddrug.description", "drugdescription", m_connection);
                    userQuery.fromAppend("fdb_generic_routeddrug");
                    userQuery.whereAppend(strDDIMTable + ".rtgenid2 = " +
                                          "fdb_generic_routeddrug.rtgenid");
                    userQuery.orderByAppend(strDDIMInteractionTable + ".interactionid,fdb_generic_routeddrug.rtgenid");
                }
                if (severityFilter.length() > 0) {
                    userQuery.whereAppend(strDDIMInteractionTable + ".severitylevelcode IN " + severityFilter);
                }
                userQuery.setDescription("DDIMLookupResults.loadByDrugID (Custom interactions)");
                // The row set stays open because recordSetLoad reads it later, and it is closed in
                // the finally block.
                userInteractionRS = m_connection.executeQuery(userQuery);
             }


             // Then load the FDB interactions
             SQLQuery fdbQuery = new SQLQuery();
             // Standard query: unlike the custom one, it matches the whole setClinicalIDs set
             // against fdb_druginteractionlink instead of the single drugID, and it drops pairs
             // whose two rtgenid values are equal.
             fdbQuery.setDescription("DDIMLookupResults.loadByDrugID");
             fdbQuery.setDistinct(true);
             fdbQuery.selectAppend("fdb_ddiminteraction.*");
             fdbQuery.fromAppend("fdb_druginteractionlink");
             fdbQuery.fromAppend("fdb_ddimdruglink");
             fdbQuery.fromAppend("fdb_ddiminteraction");
             fdbQuery.whereBind("fdb_druginteractionlink.drugid",setClinicalIDs);
             fdbQuery.whereAppend("fdb_druginteractionlink.interactionid = " +
                                  "fdb_ddiminteraction.interactionid");
             fdbQuery.whereAppend("fdb_druginteractionlink.interactionid = " +
                                  "fdb_ddimdruglink.interactionid");
             fdbQuery.whereAppend("fdb_ddimdruglink.rtgenid2 " +
                                  "<> fdb_ddimdruglink.rtgenid1");
             // Rows are sorted by interaction ID and then drug, so fdbInteractionRSLoad can group
             // consecutive rows into one result.
             if (GlobalObjectManager.isNameBasedConcept(m_connection)) {
                 fdbQuery.selectAppend("fdb_routeddrug.rmid", "drugid");
                 fdbQuery.selectAppend("fdb_routeddrug.tm_descdisplay");
                 fdbQuery.selectAppend("fdb_routeddrug.descdisplay", "drugdescription1");
                 fdbQuery.fromAppend("fdb_rtgenid_genericrmid");
                 fdbQuery.fromAppend("fdb_routeddrug");
                 fdbQuery.whereAppend("fdb_ddimdruglink.rtgenid2 = " +
                                      "fdb_rtgenid_genericrmid.rtgenid");
                 fdbQuery.whereAppend("fdb_rtgenid_genericrmid.rmid = " +
                                      "fdb_routeddrug.rmid");
                 fdbQuery.orderByAppend("fdb_ddiminteraction.interactionid,fdb_routeddrug.rmid");
             } else {
                 fdbQuery.selectAppend("fdb_generic_routeddrug.rtgenid", "drugid");
                 fdbQuery.buildIStringSelectClause("fdb_generic_routeddrug.description", "drugdescription", m_connection);
                 fdbQuery.fromAppend("fdb_generic_routeddrug");
                 fdbQuery.whereAppend("fdb_ddimdruglink.rtgenid2 = " +
                                      "fdb_generic_routeddrug.rtgenid");
                 fdbQuery.orderByAppend("fdb_ddiminteraction.interactionid,fdb_generic_routeddrug.rtgenid");
             }
             if (severityFilter.length() > 0) {
                 fdbQuery.whereAppend("fdb_ddiminteraction.severitylevelcode IN " + severityFilter);
             }
             fdbInteractionRS = m_connection.executeQuery(fdbQuery);

            // Now load all of the drug pair categories and interaction categories
            prvInteractionCategories interactionCategories = new prvInteractionCategories(m_connection);
            prvDrugPairCategories drugPairCategories = new prvDrugPairCategories(m_connection);

            if (loadUserCategories) {
                // Pair categories: for the given drug, each custom pair row gives an interaction
                // ID, the second drug's ID (rmid in the name-based layout, rtgenid2 otherwise) and
                // its category, which becomes that drug's category in a result.
                SQLQuery drugPairQuery = new SQLQuery();
                drugPairQuery.setDescription("DDIMLookupResults.loadByID");
                drugPairQuery.setDistinct(true);
                drugPairQuery.selectAppend(strDDIMDruglinkCatTable + ".interactionid");
                drugPairQuery.buildIStringSelectClause(strDDIMDruglinkCatTable + ".uicategory", "paircategory", m_connection);
                drugPairQuery.fromAppend("fdb_drug_rtgenid");
                drugPairQuery.fromAppend(strDDIMDruglinkCatTable);
                drugPairQuery.whereBind("fdb_drug_rtgenid.drugid", "=", drugID);
                drugPairQuery.whereAppend("fdb_drug_rtgenid.rtgenid = " + strDDIMDruglinkCatTable + ".rtgenid1");
                if (GlobalObjectManager.isNameBasedConcept(m_connection)) {
                    drugPairQuery.selectAppend("fdb_rtgenid_genericrmid.rmid", "drugid");
                    drugPairQuery.fromAppend("fdb_rtgenid_genericrmid");
                    drugPairQuery.whereAppend(strDDIMDruglinkCatTable + ".rtgenid2 = " +
                                              "fdb_rtgenid_genericrmid.rtgenid");
                    drugPairQuery.orderByAppend(strDDIMDruglinkCatTable + ".interactionid");
                    drugPairQuery.orderByAppend("fdb_rtgenid_genericrmid.rmid");
                    drugPairQuery.orderByAppend(strDDIMDruglinkCatTable + ".uicategory1");
                } else {
                    drugPairQuery.selectAppend(strDDIMDruglinkCatTable + ".rtgenid2", "drugid");
                    drugPairQuery.orderByAppend(strDDIMDruglinkCatTable + ".interactionid,");
                    drugPairQuery.orderByAppend(strDDIMDruglinkCatTable + ".rtgenid2");
                    drugPairQuery.orderByAppend(strDDIMDruglinkCatTable + ".uicategory1");
                }
                // This fills the collection keyed by interaction ID and drug ID, e.g. "100/7".
                drugPairCategories.loadFromQuery(drugPairQuery);


                // Interaction categories: only rows with interactiontypecode D are kept. Each is
                // stored under the interaction ID alone, for example "100", so it can be found
                // while the fdb results are built.
                SQLQuery interactionCategoryQuery = new SQLQuery();
                interactionCategoryQuery.setDescription("DDIMLookupResults.loadByID");
                interactionCategoryQuery.setDistinct(true);
                interactionCategoryQuery.selectAppend("fdb_ddimdruglink.interactionid");
                interactionCategoryQuery.buildIStringSelectClause(strInteractionCategoryTable + ".uicategory", "interactioncategory", m_connection);
                interactionCategoryQuery.fromAppend("fdb_drug_rtgenid");
                interactionCategoryQuery.fromAppend("fdb_ddimdruglink");
                interactionCategoryQuery.fromAppend(strInteractionCategoryTable);
                interactionCategoryQuery.whereBind("fdb_drug_rtgenid.drugid", "=", drugID);
                interactionCategoryQuery.whereBind(strInteractionCategoryTable + ".interactiontypecode", "=", "D");
                interactionCategoryQuery.whereAppend("fdb_drug_rtgenid.rtgenid = fdb_ddimdruglink.rtgenid1");
                interactionCategoryQuery.whereAppend("fdb_ddimdruglink.interactionid = " + strInteractionCategoryTable + ".interactionid");
                interactionCategories.loadFromQuery(interactionCategoryQuery);
            }

            // This runs only after all the queries, because the category collections must be
            // filled before the results look them up.
            recordSetLoad(userInteractionRS, fdbInteractionRS, drugPairCategories, interactionCategories);

            // Both extras walk m_results, so they must come after recordSetLoad. They affect each
            // result already in the list.
            if (loadCustomStrings) {
                loadCustomStrings(drugID, customStringCategory);
            }
            if (loadCategorizedSeverities) {
                loadCategorizedSeverities(drugID, categorizedSeverityCategory);
            }


        } finally {
            // Closing in finally releases the row sets even when a query or a load throws. The
            // custom one is null when it was never run.
            if (userInteractionRS != null) {
                userInteractionRS.close();
                userInteractionRS = null;
            }
            if (fdbInteractionRS != null) {
                fdbInteractionRS.close();
                fdbInteractionRS = null;
            }
        }
    } // end loadByDrugID

    /**
     * Load the results from a <code>FDBRowSet</code> object.
     * This method is used by <code>recordSetLoad</code> to
     * load the FDB interactions from a <code>FDBRowSet</code>.
     * @param fdbInteractionRS The result set to use for initialization.
     */
    protected void fdbInteractionRSLoad(FDBRowSet fdbInteractionRS,
                                        prvDrugPairCategories drugPairCategories,
                                        prvInteractionCategories interactionCategories)
    throws FDBSQLException
    {
        // Zero means no interaction has been seen yet, so the first row starts a result without
        // adding anything.
        long lastInteractionID = 0;
        DDIMLookupResult aResult = null;

        // Rows come sorted by interaction ID, so a change of ID ends the current result. For
        // example, rows (100,7), (100,9), (205,3) give two results: 100 with drugs 7 and 9, and
        // 205 with drug 3. Every row, including the first of each interaction, adds one drug.
        while (fdbInteractionRS.next()) {
            FDBFields fdbIntFlds = fdbInteractionRS.getFields();
            long lngInteractionID = fdbIntFlds.getLong("interactionid");
            if (lngInteractionID != lastInteractionID) {
                if (lastInteractionID != 0) {
                    if (aResult != null) {
                        addItem(aResult);
                    }
                }

                aResult = new DDIMLookupResult(m_connection);

                // Add the interaction category
                prvInteractionCategory interactionCategory = (prvInteractionCategory)
                    interactionCategories.getNamed(lngInteractionID + "");
                if (interactionCategory != null) {
                    aResult.setIntlUserCategory(interactionCategory.intlCategory);
                    // The whole IString is kept, and its item at index 0 is also set as the plain
                    // user category.
                    aResult.setUserCategory(interactionCategory.intlCategory.getItemByIndex(0));
                }

                aResult.loadFromFDBInteractionFields(fdbIntFlds);

                lastInteractionID = lngInteractionID;
            }

            String tallMan = "";
            String strDescription = "bob";
            IString description;
            // Name-based rows carry drugdescription1 and may carry tm_descdisplay. If that column
            // can't be read, tallMan stays empty and the plain description is used.
            if (GlobalObjectManager.isNameBasedConcept(m_connection)) {
                description = IString.getIStringFromFields(
                                  fdbIntFlds, "", 1, "drugdescription1");
                strDescription = fdbIntFlds.getString("drugdescription1");
                try {
                    tallMan = fdbIntFlds.getString("tm_descdisplay");
                } catch (Exception e) {}
                // The tall-man text replaces the display description only when the connection
                // setting allows it and the text is not empty.
                if (GlobalObjectManager.useTallManForDescriptions(m_connection)) {
                    if (tallMan.length() > 0) {
                        strDescription = tallMan;
                    }
                }
            } else {
                description = IString.getIStringFromFields(
                                  fdbIntFlds, "drugdescription");
                strDescription = fdbIntFlds.getString("drugdescription1");
            }

            // The key joins interaction ID and drug ID with a slash, for example "100/7", the same
            // form prvDrugPairCategories uses. A pair with no entry leaves the drug with an empty
            // IString category.
            prvDrugPairCategory dpCat = (prvDrugPairCategory)
                drugPairCategories.getNamed(
                    lngInteractionID + "/" + fdbIntFlds.getLong("drugid"));
            IString drugCategory = new IString();
            if (dpCat != null) {
                drugCategory = dpCat.intlCategory;
            }

            // Each drug gets both the IString description and the plain strDescription, plus the
            // tall-man text, which stays empty outside the name-based layout.
            DDIMLookupDrug aDrug = new DDIMLookupDrug(fdbIntFlds.getLong("drugid"), description, drugCategory, m_connection, strDescription, tallMan);
            aResult.addDrug(aDrug);
        }
        // The last open result is added here because no change of ID follows it. A null result
        // means the row set had no rows.
        if (aResult != null && aResult.getInteractionID() != 0) {
            addItem(aResult);
        }
    } // end fdbInteractionRSLoad

    /**
     * Custom results are loaded first, so they come before fdb results in the list and in item()
     * indexes. interactionRS may be null.
     */
    protected void recordSetLoad(FDBRowSet interactionRS, FDBRowSet fdbInteractionRS,
                                 prvDrugPairCategories drugPairCategories,
                                 prvInteractionCategories interactionCategories)
    throws FDBSQLException
    {
        // First load the custom interactions, then the FDB interactions
        interactionRSLoad(interactionRS);
        fdbInteractionRSLoad(fdbInteractionRS, drugPairCategories, interactionCategories);
    }

    protected void interactionRSLoad(FDBRowSet interactionRS)
    throws FDBSQLException
    {
        // -1 means no row has been read yet, so the first row starts a result without adding the
        // placeholder.
        long lastInteractionID = -1;
        long currentInteractionID = 0;
        // This placeholder gives the final check an object when the row set is null or empty. It
        // is added only if getInteractionID() returns a non-zero value.
        DDIMLookupResult aResult = new DDIMLookupResult(m_connection);
        if (interactionRS != null) {
            while (interactionRS.next()) {
                currentInteractionID = interactionRS.getFields().getLong("interactionid");
                // Grouping relies on the custom query's sort by interaction ID. Unlike the fdb
                // loader, the first row of each interaction loads the result itself, and only
                // later rows become DDIMLookupDrug entries.
                if (lastInteractionID != currentInteractionID) {
                    // Starting a New Result Set
                    if (lastInteractionID != -1) {
                        // Add Result To Array
                        addItem(aResult);
                    }

                    // Add This Result
                    aResult = new DDIMLookupResult(m_connection);
                    aResult.loadFromInteractionFields(interactionRS.getFields());
                } else {
                    // Add Drug To Current Result Object
                    DDIMLookupDrug aDrug = new DDIMLookupDrug(m_connection);
                    aDrug.loadFromInteractionFields(interactionRS.getFields());
                    aResult.addDrug(aDrug);
                }
                // This is updated for every row, so each row is compared with the one before it.
                lastInteractionID = currentInteractionID;
            }
        }

        // Add Last Result
        if (aResult.getInteractionID() != 0) {
            addItem(aResult);
        }
    } // end interactionRSLoad(FDBRowSet)



    /**
     * Holds one interaction category row: its interaction ID and the IString category read from
     * the interactioncategory column.
     */
    class prvInteractionCategory extends LoadableSingleRow {
        private long interactionID;
        private IString intlCategory;

        prvInteractionCategory(FDBDataManager objCon) {
            super(objCon);
        }

        protected void loadFromFields(FDBFields flds)
            throws FDBSQLException
        {
            interactionID = flds.getLong("interactionid");
            intlCategory = IString.getIStringFromFields(flds, "interactioncategory");
        }


    } // end prvInteractionCategory class

    /**
     * Holds interaction categories stored under the interaction ID as text. loadByDrugID fills it
     * through loadFromQuery, and fdbInteractionRSLoad reads it.
     */
    class prvInteractionCategories extends LoadableSingleRowCollection {
        prvInteractionCategories(FDBDataManager objCon) {
            super(objCon);
        }

        /**
         * Builds one entry from a fields object and stores it under its interaction ID, for
         * example "100".
         */
        protected void loadFromFields(FDBFields flds)
            throws FDBSQLException
        {
            prvInteractionCategory temp = new prvInteractionCategory(getConnection());
            temp.loadFromFields(flds);

            addNamed(temp.interactionID + "", temp);
        }
    } // end prvInteractionCategories class


    /**
     * Holds one drug pair category row: the interaction ID, the second drug's ID and the IString
     * read from paircategory.
     */
    class prvDrugPairCategory extends LoadableSingleRow {
        private long drugID;
        private long interactionID;
        private IString intlCategory;

        prvDrugPairCategory(FDBDataManager objCon) {
            super(objCon);
        }

        protected void loadFromFields(FDBFields flds)
            throws FDBSQLException
        {
            interactionID = flds.getLong("interactionid");
            drugID = flds.getLong("drugid");
            intlCategory = IString.getIStringFromFields(flds, "paircategory");
        }


    } // end prvDrugPairCategory class

    /**
     * Holds pair categories. loadByDrugID fills it through loadFromQuery, and fdbInteractionRSLoad
     * looks up entries by interaction and drug.
     */
    class prvDrugPairCategories extends LoadableSingleRowCollection {
        prvDrugPairCategories(FDBDataManager objCon) {
            super(objCon);
        }

        protected void loadFromFields(FDBFields flds)
            throws FDBSQLException
        {
            prvDrugPairCategory temp = new prvDrugPairCategory(getConnection());
            temp.loadFromFields(flds);

            // The key is interaction ID and drug ID as text, kept apart by "/". For example,
            // interaction 100 with drug 7 is stored under "100/7". The lookup in
            // fdbInteractionRSLoad builds its key the same way, so both places must change
            // together.
            addNamed(temp.interactionID + "/" + temp.drugID, temp);
        }
    } // end prvDrugPairCategories class


        /**
         * Loads the categorized severities for the drug once, then gives each result in m_results
         * the subset for its interaction ID, narrowed to int for the lookup. It affects only
         * results already loaded, so it must run after recordSetLoad.
         */
        private void loadCategorizedSeverities(String drugID, String severityCategory)
                     throws FDBSQLException
        {
            DDIMCategorizedSeverities catSev =
                DDIMCategorizedSeverities.loadFromDB(drugID, severityCategory, m_connection);
            for (Iterator i = m_results.iterator(); i.hasNext(); ) {
                DDIMLookupResult r = (DDIMLookupResult)i.next();
                r.m_CategorizedSeverities = catSev.subsetByInteractionID((int)r.getInteractionID());
            }
        }
        /**
         * Follows the same pattern for custom strings: one load for the drug and category, then
         * each result gets the subset for its interaction ID.
         */
        private void loadCustomStrings(String drugID, String customString)
                     throws FDBSQLException
        {
            DDIMCustomStrings custString =
               DDIMCustomStrings.loadFromDB(drugID, customString, m_connection);
            for (Iterator i = m_results.iterator(); i.hasNext(); ) {
                DDIMLookupResult r = (DDIMLookupResult)i.next();
                r.m_CustomStrings = custString.subsetByInteractionID((int)r.getInteractionID());
            }
        }

    } // end DDIMLookupResults class
