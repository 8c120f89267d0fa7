/*
 * Collects custom indication rows for a drug or a medical condition into a list of
 * CustomINDMLookupResult items. One of three static factories sets the mode fields (condition,
 * linked condition or drug), and loadFromFields reads those fields for each row to build an item
 * of the matching kind before adding it. loadByID, reached through loadByRMID or loadByRtGenID,
 * queries fdb_custom_indication joined to fdb_medcond for vocabulary types A and C, then joined to
 * fdb_medcondextvocab for every other type. The external-vocabulary rows load into a separate
 * drug-mode list whose items are appended to this one at the end.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 *<BR><EM>DEFINITION:</EM>
 *<BR>         Contains all of the indications that match a drug or a MedicalCondition.
 */
public final class CustomINDMLookupResults  extends LoadableSubsets {
	
  /**
   * True for lists made by either condition factory; loadFromFields then builds condition items
   * instead of drug items.
   */
  boolean m_bFromMedicalCondition = false;
  /**
   * Read only when m_bFromMedicalCondition is true, where it picks the linked-condition item
   * factory.
   */
  boolean m_bFromLinkedMedicalCondition = false;
  /**
   * Drug fields copied into every item built in drug mode and into the helper lists that loadByID
   * creates.
   */
  long m_lDrugID;
  String m_strDrugDescription;
  IString m_objIstrDrugDescription;
  /**
   * Used only in condition mode; it stays null for lists made by getInstanceForDrug.
   */
  MedicalCondition m_condition;
  
  /**
   * Returns the routed generic type whatever mode the list is in.
   */
  protected FDBConceptDrugType getFDBConceptDrugType(){
      return FDBConceptDrugType.fdbCDTRoutedGeneric;
  }

  protected FDBConceptDrugType getExpectedConceptDrugType() {
      throw new RuntimeException("Not Implemented");
  }
  
  /**
   *<BR><EM>DEFINITION:</EM>
   *<BR>         Protected constructor used to create an empty result list.
   *@param objCon Connection establish with the database
   *@see fensarix.database.FDBDataManager
   */
  protected CustomINDMLookupResults(FDBDataManager objCon){
    super(objCon);
  }
  
  /**
   *<BR><EM>DEFINITION:</EM> Static method;Creates a result list whose items refer to the given medical condition.
   */  
  protected static CustomINDMLookupResults getInstanceForMedicalCondition(
      FDBDataManager objCon,
      MedicalCondition cond) {
    
    CustomINDMLookupResults retObj = new CustomINDMLookupResults(objCon);
    retObj.m_condition = cond;
    retObj.m_bFromMedicalCondition = true;
    retObj.m_bFromLinkedMedicalCondition = false;
    return retObj;
  }
  
  /**
   * The new list shares this connection but none of the mode fields, so it starts in drug mode
   * with drug ID 0.
   */
  protected LoadableSubsets newInstance() {
    return new CustomINDMLookupResults(getConnection());
  }

  /**
   *<BR><EM>DEFINITION:</EM> Static;Creates a result list whose items refer to the given linked medical condition.
   */
  protected static CustomINDMLookupResults getInstanceForLinkedMedicalCondition(
      FDBDataManager objCon,
      MedicalCondition cond) {
    CustomINDMLookupResults retObj = new CustomINDMLookupResults(objCon);
    retObj.m_condition = cond;
    // Both flags must be true, because loadFromFields checks the linked flag only inside the
    // condition branch.
    retObj.m_bFromMedicalCondition = true;
    retObj.m_bFromLinkedMedicalCondition = true;
    return retObj;
  }
  
  /**
   * Leaves m_bFromLinkedMedicalCondition at its default of false and m_condition at null, so every
   * row becomes a drug item.
   */
  protected static CustomINDMLookupResults getInstanceForDrug(
      FDBDataManager objCon,
      long drugID,
      String drugDesc,
      IString intlDrugDesc) {
    CustomINDMLookupResults retObj = new CustomINDMLookupResults(objCon);
    retObj.m_lDrugID = drugID;
    retObj.m_strDrugDescription = drugDesc;
    retObj.m_bFromMedicalCondition = false;
    retObj.m_objIstrDrugDescription = intlDrugDesc;
    return retObj;
  }
    
  /**
   * Passing "rmid" makes loadByID join through fdb_rmid_rtgenid instead of filtering a column
   * directly.
   */
  protected void loadByRMID(String category, long rmid) throws FDBSQLException {
    loadByID(category, rmid, "rmid");
  }
  
  /**
   * "rtgenid" is used as is, giving the filter fdb_custom_indication.rtgenid = rtGenID.
   */
  protected void loadByRtGenID(String category, long rtGenID) throws FDBSQLException {
    loadByID(category, rtGenID, "rtgenid");
  }
  
  /**
   * Any IDName other than "rmid" is concatenated into a column name, so it must name a column of
   * fdb_custom_indication.
   */
  protected void loadByID(String category, long ID, String IDName) throws FDBSQLException {
    CustomINDMLookupResults objResultsExternal = null;
    CustomINDMLookupResults objResultsDXID = null;
    SQLQuery query;
    SQLQuery baseQuery;
    
    boolean foundExternal = false;
    boolean foundDXID = false;
    
    // Both helper lists are in drug mode and carry this list's drug fields, so their items are
    // drug items whatever mode this list is in.
    objResultsExternal = CustomINDMLookupResults.getInstanceForDrug(getConnection(), m_lDrugID, m_strDrugDescription, m_objIstrDrugDescription);
    objResultsDXID = CustomINDMLookupResults.getInstanceForDrug(getConnection(), m_lDrugID, m_strDrugDescription, m_objIstrDrugDescription);
    
    // The select, from and filter parts shared by the A and C queries go here; each query clones
    // it and adds its own vocabulary filter and join.
    baseQuery = new SQLQuery();
    
    baseQuery.setDescription("CustomINDMLookupResults.loadByID");
    baseQuery.setDistinct(true);
    baseQuery.selectAppend("fdb_custom_indication.category");
    baseQuery.selectAppend("fdb_custom_indication.vocabtypecode");
    baseQuery.selectAppend("fdb_custom_indication.medcondid");
    baseQuery.buildIStringSelectClause("fdb_custom_indication.comment", "", getConnection());
    baseQuery.buildIStringSelectClause("fdb_medcond.description", "conddescription", getConnection());
    baseQuery.fromAppend("fdb_custom_indication");
    baseQuery.fromAppend("fdb_medcond");
    
    // For example, loadByRMID("", 42) binds fdb_rmid_rtgenid.rmid = 42 and links that table to
    // fdb_custom_indication through rtgenid.
    if (IDName.equals("rmid")) {
      baseQuery.fromAppend("fdb_rmid_rtgenid");
      baseQuery.whereBind("fdb_rmid_rtgenid.rmid", "=", ID);
      baseQuery.whereAppend("fdb_custom_indication.rtgenid = fdb_rmid_rtgenid.rtgenid");
    } else { 
      baseQuery.whereBind("fdb_custom_indication." + IDName, "=", ID);
    }
    
    // An empty category adds no category filter, so rows of every category are returned.
    if (!StringUtil.isEmpty(category)) {
      baseQuery.whereBind("fdb_custom_indication.category", "=", category);
    }
    
    baseQuery.orderByAppend("fdb_custom_indication.category, fdb_custom_indication.vocabtypecode, fdb_custom_indication.medcondid, fdb_custom_indication.comment1");
    
    // Type A rows match medcondid against fdb_medcond.fdbdx; these rows load into this list, and
    // the boolean result is not kept.
    query = (SQLQuery) baseQuery.clone();
    query.whereBind("fdb_custom_indication.vocabtypecode", "=", "A");
    query.whereAppend("fdb_custom_indication.medcondid = fdb_medcond.fdbdx");
    loadFromQuery(query);
    
    // Type C rows match medcondid against fdb_medcond.dxid instead, and the boolean result is kept
    // in foundDXID.
    query = (SQLQuery) baseQuery.clone();
    query.whereBind("fdb_custom_indication.vocabtypecode", "=", "C");
    query.whereAppend("fdb_custom_indication.medcondid = fdb_medcond.dxid");
    foundDXID = loadFromQuery(query);
    
    // A new query, not a clone, because this one reads three description columns from
    // fdb_medcondextvocab instead of one from fdb_medcond.
    query = new SQLQuery();
    
    query.setDistinct(true);
    query.selectAppend("fdb_custom_indication.category");
    query.selectAppend("fdb_custom_indication.vocabtypecode");
    query.selectAppend("fdb_custom_indication.medcondid");
    query.buildIStringSelectClause("fdb_custom_indication.comment", "", getConnection());
    query.buildIStringSelectClause("fdb_medcondextvocab.descprimary", "conddescription", getConnection());
    query.buildIStringSelectClause("fdb_medcondextvocab.descsecondary", "conddescsecondary", getConnection());
    query.buildIStringSelectClause("fdb_medcondextvocab.desctertiary", "conddesctertiary", getConnection());
    query.fromAppend("fdb_custom_indication");
    query.fromAppend("fdb_medcondextvocab");
    
    if (IDName.equals("rmid")) {
      query.fromAppend("fdb_rmid_rtgenid");
      query.whereBind("fdb_rmid_rtgenid.rmid", "=", ID);
      query.whereAppend("fdb_custom_indication.rtgenid = fdb_rmid_rtgenid.rtgenid");
    } else { 
      query.whereBind("fdb_custom_indication." + IDName, "=", ID);
    }
    
    // The join uses both the vocabulary type and the external ID, and types A and C are excluded
    // so rows already covered by the fdb_medcond queries are not repeated.
    query.whereAppend("fdb_custom_indication.vocabtypecode = fdb_medcondextvocab.vocabtypecode");
    query.whereAppend("fdb_custom_indication.vocabtypecode not in ('A','C')");
    query.whereAppend("fdb_custom_indication.medcondid = fdb_medcondextvocab.extvocabid");
    
    if (!StringUtil.isEmpty(category)) {
      query.whereBind("fdb_custom_indication.category", "=", category);
    }
    
    query.orderByAppend("fdb_custom_indication.category, fdb_custom_indication.vocabtypecode, fdb_custom_indication.medcondid, fdb_custom_indication.comment1");
    
    // These rows load into objResultsExternal, not into this list.
    foundExternal = objResultsExternal.loadFromQuery(query);

    // Items of objResultsDXID are appended only when the type C query returned true.
    if (foundDXID) {
      addAll(objResultsDXID.m_listItems);
    }

    // External-vocabulary items are appended last, after anything already in this list.
    if (foundExternal) {
      addAll(objResultsExternal.m_listItems);
    }
    
  }
  
  /**
   *<BR><EM>DEFINITION:</EM> Creates an indication result from the database fields and adds it to the list
   *@param flds FDBFields Database fields
   *@exception FDBSQLException Caused when error occurs in retrieving data
   */  
  protected void loadFromFields(FDBFields flds) throws FDBSQLException {
  	CustomINDMLookupResult retObj;
  	// The mode fields set by the factory decide the kind of item built for every row; the item
  	// then reads its own columns from the row.
  	if (m_bFromMedicalCondition){
  		if (m_bFromLinkedMedicalCondition){
  			retObj = CustomINDMLookupResult.getInstanceForLinkedMedicalCondition(getConnection(), m_condition);
  		} else {
  			retObj = CustomINDMLookupResult.getInstanceForMedicalCondition(getConnection(), m_condition);
  		}
  	} else {
  		retObj = CustomINDMLookupResult.getInstanceForDrug(getConnection(), m_lDrugID, m_strDrugDescription, m_objIstrDrugDescription);
  	}
    retObj.loadFromFields(flds);
    addItem(retObj);
  }
  
  /**
   *<BR><EM>DEFINITION:</EM> Method for retrieving an indication result from the list
   *@return CustomINDMLookupResult
   *@param index int index
   */  
  public CustomINDMLookupResult item(int index) {
    // The element is cast, so an element that is not a CustomINDMLookupResult throws
    // ClassCastException.
    return (CustomINDMLookupResult) super.get(index);
  }
  
  /**
   *<BR><EM>DEFINITION:</EM>
   *  Adds an indication result to the list.
   *@param aResult the result to add
   */
  protected void addItem(CustomINDMLookupResult aResult) {
	  super.add(aResult);
  }

}
