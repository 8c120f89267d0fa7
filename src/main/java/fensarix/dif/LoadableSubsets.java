package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/** 
* This class provides the base implementation for lists of LODS which are in subset form.
*
*/

abstract class LoadableSubsets extends LoadableSingleRowCollection
{
  ////////////////////////////////////////////////////////////////////////////////////
  // Abstract Methods
  ////////////////////////////////////////////////////////////////////////////////////

  /**
  * Returns the actual drug type associated with the entity.
  */
  abstract FDBConceptDrugType getFDBConceptDrugType() throws FDBSQLException;

  /**
  * Returns the expected drug type associated with the entity.
  */
  abstract FDBConceptDrugType getExpectedConceptDrugType() throws FDBSQLException;

  ////////////////////////////////////////////////////////////////////////////////////
  // Constructors and Inits
  ////////////////////////////////////////////////////////////////////////////////////

  public LoadableSubsets(FDBDataManager objCon)
  {
    super(objCon);
  }

  ////////////////////////////////////////////////////////////////////////////////////
  // Public Methods
  ////////////////////////////////////////////////////////////////////////////////////

  /**
  * Returns a set of the IDs contained in this entity.
  */
  Set getIDSet(
    boolean
      inactiveInd)
  {
    return(getIDSet(inactiveInd, false));
  }

  /**
  * Returns a set of IDs contained within this entity.
  *
  * @param vblnInactiveInd If set to true then it will only return the set of
  * IDs for items which have an inactive ingredient associated with them.
  *
  * @param vbStringOnly If set to true, then it will force all returned values
  * to be strings.
  *
  * @return Set of IDs.
  */
  Set getIDSet(
    boolean
      vblnInactiveInd,
    boolean
      vbStringOnly)
  {
    // Entries are Long for numeric-ID items unless vbStringOnly is set, so a result may mix
    // Strings and Longs. Duplicates collapse in the set.
    HashSet
      lsSet = new HashSet();
    LoadableSubset
      objDrug;
      
    for (int iCount = 0; iCount < count(); iCount++)
    {
      objDrug = (LoadableSubset)get(iCount);
      if (vblnInactiveInd)
      {
        if (objDrug.getInactiveIngredientReviewInd())
        {
          if (objDrug.isStringID() || vbStringOnly)
          {
            lsSet.add(objDrug.getStringID());
          }
          else
          {
            // Numeric IDs are parsed from their string form; a non-numeric string throws
            // NumberFormatException.
            lsSet.add(new Long(objDrug.getStringID()));
          }
        }
      }
      else
      {
        if (objDrug.isStringID() || vbStringOnly)
        {
          lsSet.add(objDrug.getStringID());
        }
        else
        {
          lsSet.add(new Long(objDrug.getStringID()));
        }
      }
    }
    return(lsSet);
  }

  /**
   * Used for filter results and the empty result, and items are added to it, so it should return
   * an empty collection of the same concrete type.
   */
  protected abstract LoadableSubsets newInstance();
  
  /**
   * Filters a subsets list by a list of IDs
   * 
   * @param vlsIDList List of IDs to filter by.
   * @param vblnIncludeIDs If true, then the IDs are added to the collection, else they are filtered out of the collection.
   */
  protected LoadableSubsets filterByIDs(HashSet vlsIDList, boolean vblnIncludeIDs)
  {
    LoadableSubsets retVal = newInstance();
    LoadableSubset lKeep;

    for (int i = 0; i < count(); i++)
    {
      lKeep = (LoadableSubset)get(i);
      if (vblnIncludeIDs)
      {
        // Membership is tested with getStringID, so the set must hold String entries. A Long from
        // getIDSet(false) never matches here.
        if (vlsIDList.contains(lKeep.getStringID()))
        {
          retVal.add(lKeep);
        }        
      }
      else
      {
        if (!vlsIDList.contains(lKeep.getStringID()))
        {
          retVal.add(lKeep);
        }                
      }
    }
    return retVal;
  }


  /**
  * Filters a subsets list by various ingredient or inactive ingredients.
  */
  LoadableSubsets filterByIngredients(
    FilterIngredients
      theFilter)
    throws FDBSQLException
  {
    HashSet
      idList = new HashSet();

    FDBRowSet
      rs = null;
    Set
      lsIDSet = getIDSet(false);
    LoadableSubset
      l;
    SQLQuery
      objSQL;
    String
      strTableName,
      strField;

    // Nothing loaded means nothing to filter. An empty collection is returned without querying.
    if (0 == lsIDSet.size())
    {
      return newInstance();
    }

    objSQL   = new SQLQuery();
    strTableName = getFDBConceptDrugType().getKeyTable();
    strField = getFDBConceptDrugType().getKeyField();

    objSQL.selectAppend(strTableName + "." + strField + " drugid");
    objSQL.selectAppend("fdb_hicl_hicseqno.hicl");
    objSQL.selectAppend("fdb_hicl_hicseqno.hicseqno");
    objSQL.fromAppend(strTableName + ",fdb_hicl_hicseqno");
    objSQL.whereAppend("fdb_hicl_hicseqno.hicl = " + strTableName + ".hicl");
    // Rows are limited to the filter's ingredient sequence numbers and to the IDs already loaded,
    // so idList can only hold loaded IDs.
    objSQL.whereBind("fdb_hicl_hicseqno.hicseqno", theFilter.getHicSeqNoSet());
    objSQL.whereBind(strTableName + "." + strField, lsIDSet);

    try
    {
      rs = getConnection().executeQuery(objSQL);
            
      while (rs.next())
      {
        idList.add(rs.getFields().getString("drugid") );
      }
    }
    finally
    {
      if (rs != null) rs.close();
    }

    if (theFilter.getUseInactiveInformation())
    {
      // In exclude mode every ID in idList is dropped at the end. Adding items that have no
      // inactive-ingredient review drops them as well.
      if (theFilter.getIncludeOrExclude() == FDBIngredientFilterInclude.excludeItemsWhichContainIngredient)
      {
        // Include all the items which do not have inactive ingredient information in the id set
        for (int i = 0; i < count(); i++)
        {
          l = (LoadableSubset)get(i);
          if (!l.getInactiveIngredientReviewInd())
          {
            idList.add(l.getStringID());
          }
        }
      }

      // Forced to strings because the returned conceptid values are added as strings, and
      // filterByIDs matches by getStringID.
      lsIDSet = getIDSet(false, true);

      objSQL   = new SQLQuery();
      objSQL.selectAppend("select distinct conceptid");
      objSQL.fromAppend(" from fdb_concept_withinactives");

      objSQL.whereBind("hicseqno", theFilter.getHicSeqNoSet());
      objSQL.whereBind("concepttype", "=", getFDBConceptDrugType().toInt());
      objSQL.whereBind("conceptid", lsIDSet);

      try
      {
        // Reset before reuse so that, if executeQuery throws, finally does not close the first row
        // set a second time; that one was closed above.
        rs        = null;
        rs        = getConnection().executeQuery(objSQL);

        while(rs.next())
        {
          idList.add(rs.getFields().getString("conceptid"));
        }
      }
      finally
      {
        if (rs != null) rs.close();
      }
    }
        
    // Only includeItemsWhichContainIngredient keeps the matched IDs. Any other value removes them
    // and keeps the rest.
    return(filterByIDs(idList, theFilter.getIncludeOrExclude() == FDBIngredientFilterInclude.includeItemsWhichContainIngredient));

  }

  /**
   * Executes a query and filters it by an external property.
   * 
   * @param theQuery Query to execute.
   * 
   * @param theSubsetFilter Custom Subset Filter. May effect which items get returned from the query.
   * 
   * @param theIncludeSearchDesc Whether or not to load search description information
   * 
   * @param theFilter External Property Filter.
   */
  boolean loadFromQuery(SQLQuery theQuery, 
                        FilterDrugSubset theSubsetFilter, 
                        boolean theIncludeSearchDesc, 
                        FilterExternalProperty theFilter) 
    throws FDBSQLException
  {
    // Must run before findIDs, which rewrites theQuery's select and order by. Items are loaded
    // first and then pruned to the IDs that carry a matching property value.
    loadFromQuery(theQuery, theSubsetFilter, theIncludeSearchDesc);
    // A null filter or one with no values skips the extra query and keeps everything loaded.
    if (theFilter != null && theFilter.getValues().size() > 0)
    {
      // Get external property filter query and filter out invalid ids.
      HashSet ids = findIDs(theFilter, getConnection(), theQuery, getFDBConceptDrugType());    
      filterByIDSet(ids);

      
    }
    return count() > 0;
  }
  
  /** 
   * Executes a query against the database and handles building items loading from resultset.
   * 
   * This overloaded version is conditionally loading the search description field values...
   * 
   * @param vobjSQL            SQL query to execute on the database.
   * @param vobjFilter         Subset filtering criteria...
   * @param theIncludeSearchDesc If false, then will not load search description values.
   * 
   * @return A boolean value indicating if at least one object was loaded by the query.
   * 
   */
  boolean loadFromQuery(SQLQuery vobjSQL, FilterDrugSubset vobjFilter, 
                        boolean theIncludeSearchDesc)
    throws FDBSQLException
  {
    if (vobjFilter != null)
    {
      vobjFilter.verifySubsetInformation();
    }
    boolean result =super.loadFromQuery(vobjSQL); // Do standard query logic...
    if (!theIncludeSearchDesc)
    {
      for (int i = 0; i < count(); i++)
      {
        LoadableSubset lss = (LoadableSubset) get(i);
        // Search descriptions are blanked after loading rather than left out of the query, so the
        // same SQL serves both cases.
        lss.setSearchDescription("");
      }
    }
    if (vobjFilter != null)
    {
      // Runs after the load because it filters the loaded items. It also uses vobjSQL as a
      // subquery and rewrites its select and order by.
      loadSubsetCustomInfo(vobjSQL, vobjFilter);      
    }
    // This reflects the load before subset filtering, so it can be true even when
    // loadSubsetCustomInfo removed every item.
    return(result);
  }
  
    /**
   * Returns a distinct collection of valid ids using a filter and an 
   * external property.
   * 
   * @param prop External property which should be used to filter results.
   * 
   * @param data Database connection used to determine valid ids.
   * 
   * @param query SQLQuery object which should be used to narrow the id search
   * (i.e. NDC based search, Generic product family search, etc....)
   * 
   * @param drugType Type of drug against which the filter is being executed (e.g. managed drugs, regional drugs, etc...)
   * 
   * @return A set of distinct, valid ids which match the external property and
   * filter.
   */
  HashSet findIDs(FilterExternalProperty prop, FDBDataManager data, SQLQuery query, FDBConceptDrugType drugType) throws FDBSQLException
  {
    // The caller's query is reused as a subquery and changed in place: its select list becomes
    // only the key column and its order by is dropped. Run this only after that query has been
    // executed for loading.
    query.clearSelect();
    query.clearOrderBy();
    query.selectAppend(drugType.getKeyTable() + "." + drugType.getKeyField());
    SQLQuery validIDQuery = new SQLQuery();
    validIDQuery.selectAppend("select distinct " + drugType.getKeyField() + " as drugid");
    // The property table name is the key table with "propvalue" appended, so a key table "t" is
    // read from "tpropvalue".
    validIDQuery.fromAppend(drugType.getKeyTable() + "propvalue");
    validIDQuery.whereBind(drugType.getKeyField() + "  in ", query);
    validIDQuery.whereBind("propertyname", "=", prop.getName());
    validIDQuery.whereBind("propertyvalue", prop.getSQLValues());
    HashSet set = new HashSet();
    FDBRowSet rs = null;
    try
    {
      rs = data.executeQuery(validIDQuery);
      while (rs.next())
      {
        set.add(rs.getFields().getString("drugid"));
      }
    }
    finally
    {
      if (rs != null)
      {
        rs.close();
      }
    }
    return set;
  }

  /**
  * Returns a SubsetItems object loaded with all the subset items which
  * are members of the loaded drug set.
  */
  private SubsetItems loadSubsetItems(
    String
      vstrSiteID,
    String
      vstrSubsetID,
    SQLQuery
      sql )
    throws FDBSQLException
  {
    SQLQuery
      objSQL = new SQLQuery();
    SubsetItems
      objSubsetItemList;

    objSQL.selectAppend("select * ");
    objSQL.fromAppend(" fdb_subset_drugvalues");
    objSQL.whereBind("siteid", "=", vstrSiteID);
    objSQL.whereBind("subsetid", "=", vstrSubsetID);
    objSQL.whereAppend(" concepttype = " + getFDBConceptDrugType().toInt());

    // Changes the caller's query in place so it can serve as an IN subquery returning only the key
    // column.
    sql.clearOrderBy();
    sql.clearSelect();
    sql.selectAppend(getFDBConceptDrugType().getKeyTable() + "." + getFDBConceptDrugType().getKeyField());

    // The subset row keeps string and numeric IDs in separate columns; the drug type's isNumericID
    // picks which one is matched against the key column.
    if (!this.getFDBConceptDrugType().isNumericID())
    {
      objSQL.whereBind(" conceptidstring in", sql);
    }
    else
    {
      objSQL.whereBind(" conceptidnumeric in ", sql);
    }

    objSQL.orderByAppend("order by conceptidstring, sequencenumber");

    objSubsetItemList = new SubsetItems(getConnection());

    objSubsetItemList.loadFromQuery(objSQL);

    return(objSubsetItemList);
  }

  void filterByIDSet(HashSet idSet)
  {
    LoadableSubset r;
    for (int i = m_listItems.size() - 1; i > -1; i--)
    {
      r = (LoadableSubset) m_listItems.get(i);
      // Matches by getStringID, so idSet must hold strings; findIDs returns strings. Walking from
      // the end keeps index-based removal from skipping the item after each one removed.
      if (!idSet.contains(r.getStringID()))
      {
        m_listItems.remove(i);
      }
    }
  }
  /**
  * Loads (if an attached subset is configured) the loadable
  * items with subset values.
  */
  private void loadSubsetCustomInfo(
    SQLQuery vobjSQL,
    FilterDrugSubset vobjFilter)
    throws FDBSQLException
  {
    SubsetItems
      objSubsetItemList;
    SubsetItem
      objSubsetItem;
    LoadableSubset
      objResult;

    // With search type fdbSSTNone no subset query runs and items get no membership flag.
    if ((vobjFilter != null) &&
      (vobjFilter.getSearchType() != FDBSubsetSearchType.fdbSSTNone))
    {
      objSubsetItemList = loadSubsetItems(vobjFilter.getSiteID(), vobjFilter.getSetID(), vobjSQL);

      // Walks from the end because items are removed inside the loop; earlier indexes stay valid.
      for (int iObjectCount = count() - 1; iObjectCount >= 0; iObjectCount--)
      {
        objResult = (LoadableSubset)get(iObjectCount);
        // Subset items are found by the loaded item's string ID, whatever the concept's ID type.
        objSubsetItem = (SubsetItem)objSubsetItemList.getNamed(objResult.getStringID());

        if (objSubsetItem != null)
        {
          objResult.setSubsetItem(objSubsetItem);
          objResult.setSubsetMember(FDBSubsetMember.fdbSSMTrue);
        }
        else
        {
         objResult.setSubsetMember(FDBSubsetMember.fdbSSMFalse);
        }

        // Exclude mode drops members. Kept items still carry their membership flag and, for
        // members, the subset item.
        if ((vobjFilter.getSearchType() == FDBSubsetSearchType.fdbSSTMembersExclude) &&
          (objResult.getSubsetMember() == FDBSubsetMember.fdbSSMTrue))
        {
          m_listItems.remove(objResult);
        }

        // Members-only mode keeps only items marked fdbSSTrue. Every non-member is removed.
        if ((vobjFilter.getSearchType() == FDBSubsetSearchType.fdbSSTMembersOnly) &&
          (objResult.getSubsetMember() != FDBSubsetMember.fdbSSMTrue))
        {
          m_listItems.remove(objResult);
        }
      }
    }
  }

  /**
  * Loads entries from an old classification type, (i.e. AHFS, FDB, custom)
  */
  void loadByTypeFromOldClassification(
    String vID,
    FDBClassificationsType vIDType,
    DrugSearchFilter vDrugFilter,
    String category
    )
    throws FDBSQLException
  {
    FDBConceptDrugType
      dt,
      realType;
    SQLQuery
      objSQL = new SQLQuery();
    String
      table  = "";

    // Checked first because the filter supplies route, dose-form and subset conditions later on.
    if (vDrugFilter == null)
    {
      throw new IllegalArgumentException("Drug Search Filter cannot be null");
    }

    if (vIDType == FDBClassificationsType.fdbCTAHFS)
    {
      table = "fdb_ahfsclass_drugconcept";
      objSQL.whereBind(table + ".ahfsclassid", "=", vID);
    }

    if (vIDType == FDBClassificationsType.fdbCTFDB)
    {
      table = "fdb_fdbclass_drugconcept";
      // FDB class IDs are bound as integers; a non-numeric vID throws NumberFormatException.
      objSQL.whereBind(table + ".fdbclassid", "=", Integer.valueOf(vID));
    }


    if (vIDType == FDBClassificationsType.custom)
    {
      table = "fdb_custom_class_drugconcept";
      objSQL.whereBind(table + ".classid", "=", vID);
    }


    objSQL.fromAppend(table);

    dt = getFDBConceptDrugType();
    realType = this.getExpectedConceptDrugType();

    objSQL.setDescription(dt.toString() + ".OldloadByTypeFromClassification");

    objSQL.whereAppend(table + ".concepttype = " + dt.toInt());
    objSQL.whereAppend(table + ".conceptid = " + dt.getKeyTable() + "." + dt.getKeyField());

    objSQL.selectAppend("select distinct " + dt.getKeyTable() + ".*");

    objSQL.fromAppend(dt.getKeyTable());

    if (dt.hasRoute())
    {
      objSQL.selectAppend("fdb_route.abbrev", "routeabbrev");
      objSQL.buildIStringSelectClause("fdb_route.description", "routedesc", this.getConnection());
      objSQL.fromAppend("fdb_route");

      objSQL.whereAppend(FilterMethods.buildQueryFilterRouteConditions(dt.getKeyTable() + ".rtid", vDrugFilter));
      objSQL.whereAppend(dt.getKeyTable() + ".rtid = fdb_route.rtid");
    }

    if (dt.hasDoseForm())
    {
      if (dt.isNameBased())
      {
        objSQL.selectAppend(" fdb_doseform.abbrev", "doseformabbrev,");
        objSQL.selectAppend(" fdb_doseform.description", "doseformdesc,");
        objSQL.whereAppend(dt.getKeyTable() + ".dfid = fdb_doseform.dfid");

        objSQL.fromAppend("fdb_doseform");

        objSQL.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions(dt.getKeyTable() + ".dfid", vDrugFilter));
      }
      else // if (dt.isNameBased())
      {
        objSQL.fromAppend("fdb_genericdoseform");
        objSQL.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", this.getConnection());
        objSQL.whereAppend(dt.getKeyTable() + ".gendfid = fdb_genericdoseform.gendfid");

        objSQL.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions(dt.getKeyTable() + ".gendfid", vDrugFilter));
      }
    }

    // If the search description table has not been joined in....join it in and get the search description information...
    if ((realType.isNameBased()) && (!this.getFDBConceptDrugType().isNameBased()))
    {
      objSQL.selectAppend(dt.getSearchTable() + ".descdisplay", "searchdesc");

      // Get the extra name attribute information if applicable...
      if (dt.isIntl())
      {
        objSQL.selectAppend(dt.getSearchTable() + ".languageid");
      }

      objSQL.selectAppend(dt.getSearchTable() + ".nametypecode");
      objSQL.selectAppend(dt.getSearchTable() + ".regioncode");

      objSQL.whereAppend(dt.getKeyTable() + "." + dt.getKeyField()
        + " = " + dt.getSearchTable() + "." + dt.getKeyField());

      objSQL.fromAppend(dt.getSearchTable());
    }

    if (dt.isNameBased())
    {
      objSQL.selectAppend("fdb_drugname.descdisplay", "drugname");
      objSQL.selectAppend("fdb_drugname_1.descdisplay", "genericdrugname");

      objSQL.fromAppend("fdb_drugname fdb_drugname_1");
      objSQL.fromAppend("fdb_drugname");

      objSQL.whereAppend(dt.getKeyTable() + ".mnid = fdb_drugname.mnid");
      objSQL.whereAppend(dt.getKeyTable() + ".genericmnid = fdb_drugname_1.mnid");
    }
    else
    {
      objSQL.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", this.getConnection());
      if (dt != FDBConceptDrugType.fdbCDTGenericDrug)
      {
        objSQL.whereAppend(dt.getKeyTable() + ".hicl = fdb_generic_drugname.hicl");
      }
      objSQL.fromAppend("fdb_generic_drugname");
    }


    if (dt.hasLabeler())
    {
      objSQL.selectAppend("fdb_labeler.mfgname", "labelername");
      objSQL.fromAppend("fdb_labeler");
      objSQL.whereAppend(dt.getKeyTable() + ".labelerid = fdb_labeler.labelerid");
    }

    objSQL.buildQueryFilterConditions(dt, vDrugFilter, realType.isNameBased(), false, this.getConnection(), realType.isNameBased());


    objSQL.orderByAppend(" order by " + dt.getKeyTable() + "." + dt.getKeyField());

    // Unlike loadByTypeFromClassification, no external property filter is applied and no in-memory
    // sort follows.
    this.loadFromQuery(objSQL, vDrugFilter.getSubset(), false);
  }

  /**
   * Load drugs associated with the passed in classification. For more information
   * please call overloaded method...
   * @throws FDBSQLException
   *
   * @see loadByTypeFromClassification(String vID, FDBClassificationsType vIDType, DrugSearchFilter vDrugFilter, String category)
   */
  void loadByTypeFromClassification(
    String vID,
    FDBClassificationsType vIDType,
    DrugSearchFilter vDrugFilter)
    throws FDBSQLException
  {
    // The empty category only matters for custom classifications, where it is bound as the
    // category value.
    loadByTypeFromClassification(vID, vIDType, vDrugFilter, "");
  }
  /**
  * Load drugs associated with the passed in classification.
  */
  void loadByTypeFromClassification(
    String vID,
    final FDBClassificationsType vIDType,
    DrugSearchFilter vDrugFilter,
    String category)
    throws FDBSQLException
  {
    FDBConceptDrugType
      dt,
      realType;
    SQLQuery
      objSQL = new SQLQuery();

    if (vDrugFilter == null)
    {
      // Checked first because the filter supplies route, dose-form, subset and external-property
      // conditions later on.
      throw new IllegalArgumentException("Drug Search Filter cannot be null");
    }

    dt = getFDBConceptDrugType();
    realType = this.getExpectedConceptDrugType();

    objSQL.setDescription(dt.toString() + ".loadByTypeFromClassification");

    //handle external classifications in different table than std classifications
    String drugTable=vIDType.drugTable;
    // External classifications keep drug links in separate tables: one for manufactured and
    // regional packaged drugs, one for all other types.
    if (vIDType.external)
    {
      if((dt == FDBConceptDrugType.fdbCDTManufacturedDrug) ||(dt == FDBConceptDrugType.fdbCDTRegionalPackagedDrug))
      {
        drugTable="fdb_extclassification_idrugs";
      }
      else
      {
        drugTable="fdb_extclassification_drugs";
      }
    }

    if (vIDType != FDBClassificationsType.custom)
    {
      // ETC and FDB class IDs are bound as integers; a non-numeric vID throws
      // NumberFormatException.
      if (vIDType == FDBClassificationsType.fdbCTETC || vIDType == FDBClassificationsType.fdbCTFDB)
      {
        objSQL.whereBind(vIDType.linkTable+".classid", "=", Integer.valueOf(vID));
      }
      else
      {
        objSQL.whereBind(vIDType.linkTable + ".classid", "=", vID);
      }

      objSQL.fromAppend(vIDType.linkTable);

      if (vIDType.external)
      {
        // The class type code is compared as a quoted string holding the type's integer value.
        objSQL.whereAppend(vIDType.linkTable + ".classtypecode = '" + vIDType.toInt()+"'");
        objSQL.whereAppend(vIDType.linkTable + ".classtypecode = " + drugTable + ".classtypecode");

      }
      objSQL.whereAppend(vIDType.linkTable + ".linkedchild = " + drugTable + ".classid ");
    }
    else
    {
      // Custom classifications are looked up directly by class ID and category; the short overload
      // passes "" as the category.
      objSQL.whereBind(drugTable + ".classid", "=", vID);
      objSQL.whereBind(drugTable + ".category", "=", category);
    }

    // Types numbered 100 or more are linked through their gcnseqno as dispensable generics. The
    // exception is external classifications other than ATC, which link by the type's own key. Note
    // the thresholds differ below: type 100 itself takes this path and the dfid dose-form join,
    // but not the name join (<100) or the generic join (>100).
    if (dt.toInt() >= 100)
    {
      if(vIDType.external && !vIDType.equals(FDBClassificationsType.fdbCTATC))
      {
        objSQL.whereBind(drugTable + ".concepttype", "=", dt.toInt());
        objSQL.whereAppend(drugTable + ".conceptid = " + dt.getKeyTable() + "." + dt.getKeyField());
      } else
      {
        objSQL.whereBind(drugTable + ".concepttype", "=", FDBConceptDrugType.fdbCDTDispensableGeneric.toInt());
        objSQL.whereAppend(drugTable + ".conceptid = " + dt.getKeyTable() + ".gcnseqno");
      }
    }
    else
    {
      objSQL.whereBind(drugTable  + ".concepttype", "=", dt.toInt());
      objSQL.whereAppend(drugTable + ".conceptid = " + dt.getKeyTable() + "." + dt.getKeyField());
    }

    objSQL.selectAppend("select distinct " + dt.getKeyTable() + ".*");

    objSQL.fromAppend(dt.getKeyTable());
    objSQL.fromAppend(drugTable);


    if (dt.hasRoute())
    {
      objSQL.selectAppend("fdb_route.abbrev", "routeabbrev");
      if (dt.isIntl())
        objSQL.buildIStringSelectClause("fdb_route.description", "routedesc", this.getConnection());
      else
        objSQL.selectAppend("fdb_route.description1", "routedesc");

      objSQL.fromAppend("fdb_route");

      objSQL.whereAppend(FilterMethods.buildQueryFilterRouteConditions(dt.getKeyTable() + ".rtid", vDrugFilter));
      objSQL.whereAppend(dt.getKeyTable() + ".rtid = fdb_route.rtid");
    }

    if (dt.hasDoseForm())
    {
      if ((dt.isNameBased()) && (dt.toInt() <= 100))
      {
        objSQL.selectAppend(" fdb_doseform.abbrev", "doseformabbrev,");
        objSQL.selectAppend(" fdb_doseform.description", "doseformdesc,");
        objSQL.whereAppend(dt.getKeyTable() + ".dfid = fdb_doseform.dfid");

        objSQL.fromAppend("fdb_doseform");

        objSQL.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions(dt.getKeyTable() + ".dfid", vDrugFilter));
      }
      else
      {
        objSQL.fromAppend("fdb_genericdoseform");
        objSQL.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", this.getConnection());
        objSQL.whereAppend(dt.getKeyTable() + ".gendfid = fdb_genericdoseform.gendfid");

        objSQL.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions(dt.getKeyTable() + ".gendfid", vDrugFilter));
      }
    }


    if ((realType.isNameBased())&&(realType.toInt() <100))
    {  //Only append name information if at concept level

      if(GlobalObjectManager.isNameBasedConcept(this.getConnection()))
      { // Build single query with concept level data
        objSQL.selectAppend("fdb_drugname.descdisplay", "drugname");
        objSQL.selectAppend("fdb_drugname_1.descdisplay", "genericdrugname");

        objSQL.fromAppend("fdb_drugname fdb_drugname_1");
        objSQL.fromAppend("fdb_drugname");

        objSQL.whereAppend(dt.getKeyTable() + ".mnid = fdb_drugname.mnid");
        objSQL.whereAppend(dt.getKeyTable() + ".genericmnid = fdb_drugname_1.mnid");
      }else
      { // Descdisplay table is being used

        objSQL.selectAppend(dt.getSearchTable() + ".descdisplay as searchdesc,");
        objSQL.selectAppend(dt.getSearchTable() + ".languageid,");
        objSQL.selectAppend(dt.getSearchTable() + ".nametypecode,");
        objSQL.selectAppend(dt.getSearchTable() + ".regioncode,");

        objSQL.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", this.getConnection());

        objSQL.fromAppend(dt.getSearchTable());
        objSQL.fromAppend("fdb_generic_drugname");

        objSQL.whereAppend(dt.getKeyTable() + "." + dt.getKeyField()
                           + " = " + dt.getSearchTable() + "." + dt.getKeyField());

         if (dt != FDBConceptDrugType.fdbCDTGenericDrug)
        {
          objSQL.whereAppend(dt.getKeyTable() + ".hicl = fdb_generic_drugname.hicl");
        }
      }

    }

    // Packaged drugs take their generic name from fdb_drugname
    if (realType == FDBConceptDrugType.fdbCDTPackagedDrug)
    {
      objSQL.selectAppend("fdb_drugname.descdisplay", "genericdrugname");
      objSQL.fromAppend("fdb_drugname");
      objSQL.whereAppend(dt.getKeyTable() + ".genericmnid = fdb_drugname.mnid");
    }

    if (!realType.isNameBased())  //Check real type of the object, not the drug table...
    {
      objSQL.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", this.getConnection());

      if (dt != FDBConceptDrugType.fdbCDTGenericDrug)
      {
        objSQL.whereAppend(dt.getKeyTable() + ".hicl = fdb_generic_drugname.hicl");
        objSQL.fromAppend("fdb_generic_drugname");
      }
    }

    //for drug types above 100, append needed generic connection info.
    if ((dt.toInt()  > 100))
    {
        objSQL.selectAppend(dt.getSearchTable() + ".nametypecode");

        objSQL.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", this.getConnection());

        objSQL.whereAppend(dt.getKeyTable() + ".hicl = fdb_generic_drugname.hicl");

        objSQL.fromAppend("fdb_generic_drugname");

        objSQL.fromAppend(dt.getSearchTable());

        objSQL.whereAppend(dt.getKeyTable() + "." + dt.getKeyField()
                           + " = " + dt.getSearchTable() + "." + dt.getKeyField());
      }

    if (dt.hasLabeler())
    {
      objSQL.selectAppend("fdb_labeler.mfgname", "labelername");
      objSQL.fromAppend("fdb_labeler");
      objSQL.whereAppend(dt.getKeyTable() + ".labelerid = fdb_labeler.labelerid");
    }

    objSQL.buildQueryFilterConditions(dt, vDrugFilter, this.getExpectedConceptDrugType().isNameBased(), false, this.getConnection(), this.getExpectedConceptDrugType().isNameBased());

    objSQL.orderByAppend(" order by " + dt.getKeyTable() + "." + dt.getKeyField());
    //Note that we are telling loadFromQuery not to load search data!
    this.loadFromQuery(objSQL, vDrugFilter.getSubset(), false, vDrugFilter.getExternalProperty());

    // Sort the items
    // Take the id, description and search description as the sort key
    sort(new java.util.Comparator(){
      public int compare(Object o1, Object o2)
      {
        LoadableSubset s1 = (LoadableSubset)o1;
        LoadableSubset s2 = (LoadableSubset)o2;
        StringBuffer sb1 = new StringBuffer();
        sb1.append(s1.getStringID());
        sb1.append(s1.getDescription());
        sb1.append(s1.getSearchDescription());
        StringBuffer sb2 = new StringBuffer();
        sb2.append(s2.getStringID());
        sb2.append(s2.getDescription());
        sb2.append(s2.getSearchDescription());
        return sb1.toString().compareTo(sb2.toString());
      }});
  }
}
