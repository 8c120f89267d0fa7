package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/** 
 * This collection contains zero or more therapeutic classes.
 * All therapeutic class data is retrieved in a collection via a manner defined by
 * the load method.
 */
public final class Classifications
  extends LoadableSingleRowCollection {
  
  /**
   * Each Classification built from a row of this collection gets this type, so children and drug
   * links stay in the same taxonomy.
   */
  private FDBClassificationsType m_idType;
  
  
  /**
   * Intializes the Classifications collection.
   * @param objCon The connection to the database.
   * @param idType The ID type of the collection itself.
   */
  protected Classifications(FDBDataManager objCon, FDBClassificationsType idType) {
    super(objCon);
    m_idType = idType;
  }
  
  /**
   * Gets the ID Type of the Classifications collection.
   * @return FDBClassificationsType containing the ID type of the collection itself.
   */
  private FDBClassificationsType getIDType() {
    return m_idType;
  }
  
  /**
   * Retrieves the therapeutic class object with the specified index from the collection.
   * @param index 0-based index into the collection.
   * @return Classification object at the specified location.
   */
  public Classification item(int index) {
    return (Classification) super.get(index);
  }
  
  /**
   * Adds a loaded Classification to the current collection.
   * @param aItem Reference to the Classification object to add to the collection.
   */
  protected void addItem(Classification aItem) {
    super.add(aItem);
  }
  
  /**
   * Loads the classes whose parent is the specified class ID, ordered by
   * sort number.
   * 
   * @param parentID ID of the parent class. Must not be null or empty.
   */
  protected void loadByParentID(String parentID) throws FDBSQLException {
    
    // Classification.getChildren() only calls this with the ID of a loaded class, so a blank ID
    // here is a caller error.
    if ((parentID == null) || ("".equals(parentID))) {
      throw new IllegalArgumentException("parentID cannot be null or empty.");
    }
    
    SQLQuery query = new SQLQuery();
    query.setDescription("Classifications.loadByParentID");
    
    query.selectAppend("*");
    query.fromAppend(getIDType().mainTable);
    // Numeric-ID types bind the parent as an int. A non-numeric parentID throws
    // NumberFormatException.
    if (getIDType().numericID) {
      query.whereBind("parentid", "=", Integer.parseInt(parentID));
    } else {
      query.whereBind("parentid", "=", parentID);
    }
    
    // External types share one table, so classtypecode keeps rows of other external taxonomies
    // out.
    if (getIDType().external) {
      query.whereBind("classtypecode", "=", "" + getIDType().toInt());
    }
    
    // Children come back in sort-number order, as Classification.getSortNumber documents.
    query.orderByAppend("ORDER BY sortnumber");
    
    loadFromQuery(query);
  }
  
  protected void loadFromFields(FDBFields flds) throws FDBSQLException {
    
    if (flds == null) {
      throw new IllegalArgumentException(this.getClass().getName() +".loadFromFields(null)");
    }
    
    Classification aItem = new Classification(getConnection(), getIDType());
    aItem.loadFromFields(flds);
    super.add(aItem);
  }
  
  /**
   * Loads all classifications linked to the passed drug concept and level.
   * @param drugConceptID ID of the drug concept.
   * @param conceptLevel Concept type of the drug.
   * @throws FDBSQLException if a SQL error occurs.
   */
  protected void loadByDrug(String drugConceptID, FDBConceptDrugType conceptLevel) 
                                                        throws FDBSQLException {
    if (drugConceptID == null) throw new IllegalArgumentException("drugConceptID==null");
    if (conceptLevel == null) throw new IllegalArgumentException("conceptLevel==null");
    
    SQLQuery query = new SQLQuery();
    query.setDescription("Classifications.loadByDrug");

    String strTableName = getIDType().mainTable;
    String strDrugTable = getIDType().drugTable;
    
    if ((conceptLevel == FDBConceptDrugType.fdbCDTManufacturedDrug) ||
        (conceptLevel == FDBConceptDrugType.fdbCDTRegionalPackagedDrug)) {
      // Manufactured and regional packaged drugs link through this table instead of the type's own
      // drug table.
      strDrugTable = "fdb_extclassification_idrugs";
    }

    // Rows that the join repeats with identical values are returned once.
    query.setDistinct(true);
    
    query.selectAppend(strTableName + ".*");
    // These columns feed the use indicators in Classification.loadFromFields. Queries that do not
    // select them leave both flags false.
    query.selectAppend(strDrugTable + ".commonuseind");
    query.selectAppend(strDrugTable + ".defaultuseind");
    
    // The relative order is only selected for the AHFS type.
    if (FDBClassificationsType.fdbCTAHFS.equals(getIDType())) {
      query.selectAppend(strDrugTable + ".relativeorder");
    }    
    
    query.fromAppend(strDrugTable);
    query.fromAppend(strTableName);
    
    // Numeric concept IDs are bound as long values
    if (!conceptLevel.isNumericID()) {
      query.whereBind(strDrugTable + ".conceptid", "=", drugConceptID);
    } else {
      // Numeric concept IDs are parsed as long. A non-numeric drugConceptID throws
      // NumberFormatException.
      query.whereBind(strDrugTable + ".conceptid", "=", Long.parseLong(drugConceptID));
    }
    
    query.whereBind(strDrugTable + ".concepttype", "=", conceptLevel.toInt());
    
    // Now Bind the join to both table classification numbers
    query.whereAppend(strDrugTable + ".classid = " + strTableName + ".classid");
    
    if (getIDType().external) {
      // External rows must also match on classtypecode. Otherwise a classid shared by two external
      // taxonomies would join across them.
      query.whereAppend(strDrugTable + ".classtypecode = " + strTableName + ".classtypecode");
      query.whereBind(strDrugTable + ".classtypecode", "=", getIDType().toInt() + "");
    }

    // relativeorder is selected only for AHFS above, so only AHFS can order by it.
    if (FDBClassificationsType.fdbCTAHFS.equals(getIDType())) {
      query.orderByAppend("ORDER BY " + strDrugTable + ".relativeorder");
    } else {
      query.orderByAppend("ORDER BY " + strTableName + ".sortnumber");
    }
    
    loadFromQuery(query);
  }
}
