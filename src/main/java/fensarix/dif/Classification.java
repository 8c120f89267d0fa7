package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * This is the implementation of a Therapeutic Classification. The taxonomy a
 * class belongs to is given by its FDBClassificationsType.
 * <br><br>
 * Collections of child classes and of linked drug objects can be retrieved
 * from an instance of this class.
 */
public final class Classification extends LoadableSingleRow {
  
  /**
   * Fields below are reset by clear(); -1 in an int field (0 for relative order) and a blank
   * string mean "not loaded". The description and the international description are reset to
   * null; getDescription() turns the first into "".
   */
  private int m_intClassLevel;
  private String m_strDescription;
  private boolean m_bFormularyLevelInd;
  private boolean m_bHasChildren;
  private boolean m_bHasDirectDrugLinks;
  private String m_strID;
  private FDBClassificationsType m_IDType;
  private String m_strParentID;
  private String m_strUltimateParentID;
  private int m_intPresentationSequence;
  private int m_intSortNumber;
  private boolean m_bIsRetired;
  private String m_strRetiredDate;
  private String m_strAltCode;
  private boolean m_bCommonUseInd;
  private boolean m_bDefaultUseInd;
  private IString m_istrIntlDescription;
  private int m_intRelativeOrder;
  
  /**
   * Displays the description of the therapeutic class.
   * @return Description of the therapeutic class.
   */
  public String toString() {
    return getDescription();
  }
  
  /**
   * Gets the class (hierarchy) level.
   * @return Class level, or -1 if the object has not been loaded.
   */
  public int getClassLevel() {
    return m_intClassLevel;
  }
  
  /**
   * Gets the description of the therapeutic class (ex. Antibacterials).
   * @return A non-null string containing the description.
   */
  public String getDescription() {
    // clear() sets the description to null, so this mapping keeps the promise of a non-null result
    // even before a load.
    return (m_strDescription == null? "":m_strDescription);
  }
  
  /**
   * Gets the ID type of the current object. See the documentation of
   * FDBClassificationsType for additional information about therapeutic class types.
   * @return FDBClassificationsType The current object's ID type.
   */
  public FDBClassificationsType getIDType() {
    return m_IDType;
  }
  
  /**
   * Gets the ID of the top-level (ultimate) parent of the therapeutic class.
   * @return The ID of the ultimate parent of the therapeutic class, or a blank
   * string if none is available.
   */
  public String getUltimateParentID() {
    return m_strUltimateParentID;
  }
  
  /**
   * Gets the parent ID of the therapeutic class.
   * If the current therapeutic class has no parent, this method will return a blank
   * (zero-length non-null) string.
   * @return The parent ID of the therapeutic class, or a blank string if there is
   * no parent class.
   */
  public String getParentID() {
    return m_strParentID;
  }
  
  /**
   * Gets a value that determines if the therapeutic class has drugs that are
   * directly linked to it, as given by the directdruglinkind field.
   * @return true if the therapeutic class has drugs that are directly linked to it.
   */
  public boolean getHasDirectDrugLinks() {
    return m_bHasDirectDrugLinks;
  }
  
  /**
   * The international description of the class.
   * @return The IString object containing international translations of the
   * description of the therapeutic class.
   */
  public IString getIntlDescription() {
    return m_istrIntlDescription;
  }
  
  /**
   * Determines if more lower-level therapeutic classes exist below
   * the current therapeutic class.
   * @return true if more therapeutic classes exist below the current class.
   * Otherwise, false is returned.
   */
  public boolean getHasChildren() {
    return m_bHasChildren;
  }
  
  /**
   * Gets the therapeutic class's ID.
   * @return The ID of the current therapeutic class, or a blank string if the
   * object has not been loaded.
   */
  public String getID() {
    return m_strID;
  }
  
  /**
   * True if the object has been loaded, i.e. it has a non-blank ID.
   * @return true if the object has been loaded.
   */
  protected boolean isLoaded() {
    // This works because clear() always resets the ID to "" and load() rejects a null or empty ID.
    // Any successful load therefore sets a non-blank ID.
    return !getID().equals("");
  }
  
  /**
   * Gets the Formulary Level Indicator of the therapeutic class.
   * @return Value of the class's formulary level indicator.
   */
  public boolean getFormularyLevelInd() {
    return m_bFormularyLevelInd;
  }
  
  /**
   * Gets the therapeutic class presentation sequence number.
   * @return Integer containing the therapeutic class presentation sequence number,
   * or -1 if the object has not been loaded.
   */
  public int getPresentationSequence() {
    return m_intPresentationSequence;
  }
  
  /**
   * Gets the therapeutic class sort number. Collections of classes are ordered
   * by this number.
   * @return Integer containing the therapeutic class sort number, or -1 if the
   * object has not been loaded.
   */
  public int getSortNumber() {
    return m_intSortNumber;
  }
  
  /**
   * Get the retirement status of the therapeutic class.
   * @return true if the class is retired. Otherwise, false is returned.
   */
  public boolean getIsRetired() {
    return m_bIsRetired;
  }
  
  /**
   * The date that the therapeutic class was retired.
   * @return String containing the date a therapeutic class was retired;
   * blank if the object has not been loaded.
   */
  public String getRetiredDate() {
    return m_strRetiredDate;
  }
  
  /**
   * An alternate code for the current therapeutic class, if one is available.
   * @return Reference to a String object containing the AltCode
   * classification ID. If there is no alternate code, a zero-length
   * string is returned.
   */
  public String getAltCode() {
    return m_strAltCode;
  }
  
  /**
   * Gets a boolean flag indicating if the concept represented by this
   * Classification binding is a common choice for selection. This flag is
   * only available when the classification was loaded from a drug link;
   * otherwise it is false.
   * 
   * @return Boolean flag indicating if the concept represented by this object
   *         is a common choice for selection.
   */
  public boolean getCommonUseInd() {
    return m_bCommonUseInd;
  }
  
  /**
   * Gets a boolean flag indicating if the concept represented by this
   * Classification binding is the default choice for selection. This flag is
   * only available when the classification was loaded from a drug link;
   * otherwise it is false.
   * 
   * @return Boolean flag indicating if the concept represented by this object
   *         is the default choice for selection.
   */
  public boolean getDefaultUseInd() {
    return m_bDefaultUseInd;
  }
  
  /**
   * Gets the relative order of the classification. If the field is not
   * available, its value will be 0.
   * 
   * @return The relative order of the classification.
   */
  public int getRelativeOrder() {
    return m_intRelativeOrder;
  }
  
  /**
   * Creates a new, empty Classification object.
   * This Classification is tied to the connection passed when this Classification
   * was instantiated. This Classification cannot be used until loaded.
   * @param objCon The manager of the connection to the database.
   * @param idType The ID type of the classification.
   */
  public Classification(FDBDataManager objCon, FDBClassificationsType idType) {
    super(objCon);
    // clear() leaves the ID type alone, so the type set next survives. The constructors without an
    // ID type leave it null until load() sets it.
    clear();
    m_IDType = idType;
  }
  
  /**
   * Creates a new, empty Classification object.
   * This Classification is tied to the connection passed when this Classification
   * was instantiated. This Classification cannot be used until loaded.
   * @param objCon The manager of the connection to the database.
   */
  public Classification(FDBDataManager objCon) {
    super(objCon);
    clear();
  }

  /**
   * Creates a new, empty Classification.
   */
  public Classification() {
    super();
    clear();
  }
  
  /**
   * Clears all data in the current object.
   */
  public void clear() {
    m_bFormularyLevelInd = false;
    m_bHasChildren = false;
    m_bHasDirectDrugLinks = false;
    m_bIsRetired = false;
    // -1 marks the level, presentation sequence and sort number as not loaded, matching what the
    // getters document.
    m_intClassLevel = -1;
    m_strID = "";
    m_strParentID = "";
    m_intPresentationSequence = -1;
    m_intSortNumber = -1;
    m_strUltimateParentID = "";
    m_strDescription = null;
    m_strRetiredDate = "";
    m_strAltCode = "";
    m_bCommonUseInd = false;
    m_bDefaultUseInd = false;
    m_istrIntlDescription = null;
    m_intRelativeOrder = 0;
  }
  
  /**
   * Fills this object from one result row. A null row is a caller error. The use indicators, alt
   * code and relative order are optional columns, so their absence must not fail the load.
   */
  protected void loadFromFields(FDBFields flds) throws FDBSQLException {
    if (flds == null) { throw new IllegalArgumentException(
        "Classification.loadFromFields(null)"); }
    
    m_bFormularyLevelInd = flds.getBoolean("formularylevelind");
    // The row flags a class with no children ("ultimate child"), so having children is the
    // negation. A row with ultimatechildind false gives getHasChildren() true, and getChildren()
    // will run a query.
    m_bHasChildren = !flds.getBoolean("ultimatechildind");
    m_bHasDirectDrugLinks = flds.getBoolean("directdruglinkind");
    m_bIsRetired = flds.getBoolean("retiredind");
    m_intClassLevel = flds.getInteger("hierarchylevel");
    m_intPresentationSequence = flds.getInteger("presentationseqno");
    m_intSortNumber = flds.getInteger("sortnumber");
    
    m_strID = flds.getString("classid");
    m_strParentID = flds.getString("parentid");
    m_strUltimateParentID = flds.getString("ultiparentid");
    // Descriptions and retired dates repeat across many rows. intern() lets equal values share one
    // String instance.
    m_strDescription = flds.getString("description1").intern();
    m_strRetiredDate = flds.getString("retireddate").intern();
    m_istrIntlDescription = IString.getIStringFromFields(flds,"description");
    
    // Alt code and relative order use the fallback overloads: blank and 0, as the getters
    // document. Only the AHFS drug query in Classifications.loadByDrug selects relativeorder.
    m_strAltCode = flds.getString("altcode", "");
    m_intRelativeOrder = flds.getInt("relativeorder", 0);
    
    // The use indicators are only selected when loading by drug.
    try {
      m_bCommonUseInd = flds.getBoolean("commonuseind");
      m_bDefaultUseInd = flds.getBoolean("defaultuseind");
    } catch (Exception ex) {
      m_bCommonUseInd = false;
      m_bDefaultUseInd = false;
    }
  }
  
  /**
   * Loads the current object.
   * Load can be called multiple times on the same instance of an object.
   * @param ID The ID requested.
   * @param IDType The FDBClassificationsType of the ID requested.
   * @throws FDBSQLException if a SQL error occurs.
   * @throws FDBUnknownIDException if the class ID is not found.
   */
  public void load(String ID, FDBClassificationsType IDType)
    throws FDBSQLException, FDBUnknownIDException {
    String strIDType;
    
    // Clears only if a previous load set an ID, so reloading starts from defaults. The argument
    // checks come after this, so a rejected call still leaves a previously loaded object cleared.
    if (!m_strID.equals("")) {clear();}
    if ((ID == null) || ("".equals(ID))) {
      throw new IllegalArgumentException("ID cannot be null or empty");
    }
    if (IDType == null) {
      throw new IllegalArgumentException("IDType==null");
    }
    
    SQLQuery query =  new SQLQuery();
    query.selectAppend("*");
    query.fromAppend(IDType.mainTable);
    
    // Only used in the not-found message. Type codes 1 to 3 replace it with their own name below;
    // any other type is reported as "External".
    strIDType = "External";
    // External types have their classid and classtypecode bound here. The classtypecode is bound
    // as a string, e.g. code 4 becomes "4".
    if (IDType.external) {
      query.whereBind("classid", "=", ID);
      query.whereBind("classtypecode", "=", IDType.toInt() + "");
    }
    
    // Only codes 1 to 3 add a classid filter of their own. Codes 2 and 3 bind it as an Integer so
    // the comparison is numeric.
    switch(IDType.toInt()) {
      case 1:
        // AHFS.
        strIDType = "AHFS";
        query.whereBind("classid", "=", ID);
        break;
      case 2:
        // FDB.
        Integer i = new Integer(ID);
        if (i.intValue() <= 0) {
          throw new IllegalArgumentException(ErrorMessages.invalidID + "\"" + ID +"\".");
        }
        strIDType = "FDB";
        query.whereBind("classid", "=", i);
        break;
      case 3:
        // ETC.
       Integer j = new Integer(ID);
       if (j.intValue() <= 0) {
         throw new IllegalArgumentException(ErrorMessages.invalidID + "\"" + ID +"\".");
       }
       strIDType = "ETC";
       query.whereBind("classid", "=", j);
       break;
    }
    
    query.setDescription("Classification.load");
    // The ID type is stored before the query runs. If no row is found, the object keeps the new
    // type but stays cleared, so isLoaded() is false.
    m_IDType = IDType;
    
    // false means no row matched. The message names the type, e.g. ID "12" of type 2 gives: FDB ID
    // not found: "12".
    if (!loadFromQuery(query)) {
      throw new FDBUnknownIDException(ID, strIDType +
          " ID not found: \"" + ID + "\".");
    }
  }
  
  /**
   * Gets the children (subordinate classes) of the current object.
   * This method runs a query to obtain the child classes of the class.
   * The criteria used to obtain the child classes varies with the
   * IDType of the class.
   * @return Instance of a Classifications collection containing 0 or more
   * therapeutic classes.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public Classifications getChildren() throws FDBSQLException {
    verifyLoaded();
    
    Classifications retval = new Classifications(getConnection(), getIDType());
    // When the row flags this class as having no children, no query runs and an empty collection
    // is returned.
    if (getHasChildren()) {retval.loadByParentID(getID());}
    
    return retval;
  }
  
  /**
   * Gets the parent of the class.
   * The class ID of the parent is taken from the selected object. If there is
   * no parent class (because the current class is a top-level class), the method
   * throws an exception.
   * @return Classification containing the parent of the class.
   * @throws FDBSQLException if a SQL error occurs.
   * @throws FDBUnknownIDException if the parent ID was not found in the database.
   * @throws FDBNotAvailableException if this class has no parent class.
   * @see #getUltimateParent()
   */
  public Classification getParent() throws FDBSQLException,
    FDBUnknownIDException, FDBNotAvailableException {
    verifyLoaded();
    // A blank parent ID marks a top-level class. This throws instead of running a query that would
    // fail with FDBUnknownIDException.
    if (getParentID().equals("")) {
      throw new FDBNotAvailableException("No parent ID available.");
    }
    
    // The parent is looked up in the same taxonomy as this class, using its ID type and
    // connection.
    Classification retval = new Classification(getConnection(), getIDType());
    retval.load(getParentID(), getIDType());
    return retval;
  }
  
  /**
   * Gets the ultimate parent of this class. If no ultimate parent ID is available,
   * the method throws an exception. The class ID of the ultimate parent
   * is taken from the selected object.
   * This method will execute a SQL call to the database server to
   * retrieve data for the class.
   * @return The ultimate parent for the current class.
   * @throws FDBSQLException if a sql error occurs.
   * @throws FDBUnknownIDException if the ultimate parent ID specified in the current
   * object was unknown.
   * @throws FDBNotAvailableException if this class has no ultimate parent ID.
   * @see #getParent()
   */
  public Classification getUltimateParent() throws FDBSQLException,
    FDBUnknownIDException, FDBNotAvailableException {
    verifyLoaded();
    // Same rule as getParent(): a blank ID throws before any query runs.
    if (getUltimateParentID().equals("")) {
      throw new FDBNotAvailableException("No ultimate parent ID available.");
    }
    
    Classification retval = new Classification(getConnection(), getIDType());
    retval.load(getUltimateParentID(), getIDType());
    return retval;
  }
  
  /**
   * Gets the drugs matching the current drug filter
   * that are directly linked to this classification. The classification type is set
   * in the current object.
   * @param drugFilter Drug search filtering information.
   * @return Instance of a RoutedDoseFormDrugs collection containing 0 or more
   * RoutedDoseFormDrug objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public RoutedDoseFormDrugs getRoutedDoseFormDrugs(DrugSearchFilter drugFilter)
                      throws FDBSQLException, FDBNotAvailableException {
    
    verifyLoaded();
    
    RoutedDoseFormDrugs retObj = new RoutedDoseFormDrugs(getConnection());
    // The search filter is passed on unchecked here. Only getGenericDrugs rejects a null filter
    // itself.
    retObj.loadByTypeFromClassification(getID(), getIDType(), drugFilter);
    
    return retObj;
  }
  
  /**
   * Loads the drugs matching the specified drug filter that are directly linked 
   * to the classification, filtered by the passed routed drug ID.
   * <br><br>
   * @param  	routedDrugID
   * 			Filtering Routed Drug ID. Must not be negative.
   * @param  	drugFilter
   * 			Drug Search Filter filtering information.
   * @return  	RoutedDoseFormDrugs 
   * 			Result set of Routed Dose Form Drugs search results.
   * @throws 	FDBSQLException
   * 			If any SQL exception occurs.
   */
  
  public RoutedDoseFormDrugs getRoutedDoseFormDrugs(int routedDrugID, DrugSearchFilter drugFilter) 
  											throws FDBSQLException, FDBNotAvailableException {
  
  	// Negative IDs are rejected before any query runs. Zero is not treated as "all" here; it is
  	// passed to the filter like any other value.
  	if (routedDrugID < 0)
	    throw new IllegalArgumentException(getClass().getName() + ".getRoutedDoseFormDrugs(routedDrugID<0)");
	    
	// The unfiltered load also checks that this object is loaded.
	RoutedDoseFormDrugs retval = getRoutedDoseFormDrugs(drugFilter);
	
	return retval.filterByRoutedDrugID(routedDrugID);
  
  }
  
  /**
   * Gets the drugs matching the specified drug filter
   * that are directly linked to this classification.
   * @param drugFilter Drug search filtering information
   * @return Instance of a RoutedDoseFormGenerics collection containing
   * 0 or more routed/dose form/generic objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public RoutedDoseFormGenerics getRoutedDoseFormGenerics(DrugSearchFilter drugFilter)
          throws FDBSQLException, FDBNotAvailableException {
    // 0 means no RtGenID filter; see the overload below.
    return getRoutedDoseFormGenerics(0, drugFilter);
  }
    
  /**
   * Loads the drugs matching the specified drug filter that are directly linked
   * to this classification.
   * @param RtGenID Return only records for RtGenID associated. 0 for all.
   * @param drugFilter Drug search filtering information.
   * @return Instance of a RoutedDoseFormGenerics collection containing
   * 0 or more the routed/dose form/generic name objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public RoutedDoseFormGenerics getRoutedDoseFormGenerics(int RtGenID, DrugSearchFilter drugFilter)
          throws FDBSQLException, FDBNotAvailableException {
    
    // The argument is checked before verifyLoaded(). A negative ID on an unloaded object therefore
    // raises IllegalArgumentException rather than IllegalStateException.
    if (RtGenID < 0)
      throw new IllegalArgumentException(this.getClass().getName()+ ".getRoutedDoseFormGenerics(RtGenID<0)");

      verifyLoaded();
      
      RoutedDoseFormGenerics retObj = new RoutedDoseFormGenerics(getConnection());
      
      retObj.loadByTypeFromClassification(getID(), getIDType(), drugFilter);
      
      // Only a positive ID narrows the result; 0 returns every linked record.
      if (RtGenID > 0) return retObj.filterByRtGenID(RtGenID);
      
      return retObj;
   }
  
  /**
   * Gets the ManufacturedDrug collection from the classification
   * using a drug filter, filtered by GCN sequence number.
   * @param GCNSeqNo GCN sequence number to filter by. Must not be negative.
   * @param drugFilter Drug search filtering information
   * @return Instance of a ManufacturedDrugs collection containing
   * 0 or more manufactured drug objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public ManufacturedDrugs getManufacturedDrugs(long GCNSeqNo, DrugSearchFilter drugFilter)
          throws FDBSQLException, FDBNotAvailableException {
    
    verifyLoaded();
    // Zero passes this check, and the result is always run through filterByGCNSeqNoID, including
    // the 0 passed by the overload below.
    if (GCNSeqNo < 0) throw new IllegalArgumentException("GCNSeqNo must be > 0");
    ManufacturedDrugs retObj = new ManufacturedDrugs(getConnection());
    
    retObj.loadByTypeFromClassification(getID(), getIDType(), drugFilter);
    
    return retObj.filterByGCNSeqNoID(GCNSeqNo);
    
  }
  
  /**
   * Delegates with GCNSeqNo 0, so it shares the loaded-state and filter behaviour of the overload
   * above.
   */
  public ManufacturedDrugs getManufacturedDrugs(DrugSearchFilter drugFilter)
  throws FDBSQLException, FDBNotAvailableException {
  	return getManufacturedDrugs(0, drugFilter);
  }
  
  /**
   * Gets a collection of dispensable drug objects from the classification
   * using the specified drug filter.
   * @param drugFilter Drug search filtering information.
   * @return Instance of a DispensableDrugs collection containing
   * 0 or more dispensable drug objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public DispensableDrugs getDispensableDrugs(DrugSearchFilter drugFilter)
          throws FDBSQLException, FDBNotAvailableException {
    verifyLoaded();
    
    DispensableDrugs retObj = new DispensableDrugs(getConnection());
    retObj.loadByTypeFromClassification(getID(), getIDType(), drugFilter);
    
    return retObj;
    }
  
  /**
   * Gets the drugs linked to this classification, filtered by the specified
   * routed dose form, using the specified drug filter.
   * @param routedDoseFormID Routed dose form to filter by.
   * If negative, then throw an exception.
   * @param drugFilter Drug search filtering information
   * @return Instance of a DispensableDrugs collection containing
   * 0 or more dispensable drug objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public DispensableDrugs getDispensableDrugs(int routedDoseFormID, DrugSearchFilter drugFilter) throws FDBSQLException, FDBNotAvailableException {
    
    // Checked before the unfiltered load, so a negative ID never reaches the database.
    if (routedDoseFormID < 0) 
      throw new IllegalArgumentException(getClass().getName() + ".getDispensableDrugs(routedDoseFormID<0)");
    
    DispensableDrugs retval = getDispensableDrugs(drugFilter);
    
    return retval.filterByRoutedDoseFormID(routedDoseFormID);
  }
  
  /**
   * Gets a collection containing generic drugs linked to the current classification.
   * @param drugFilter Drug search filtering information. Must not be null.
   * @return Instance of a GenericDrugs collection containing 0 or more 
   * generic objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public GenericDrugs getGenericDrugs(DrugSearchFilter drugFilter)
          throws FDBSQLException, FDBNotAvailableException {
    
    // The null check runs before verifyLoaded(). A null filter is therefore reported even on an
    // unloaded object.
    if (drugFilter == null) {
      throw new IllegalArgumentException("Drug Search Filter cannot be null");
    }
    
    verifyLoaded();
    
    GenericDrugs retObj = new GenericDrugs(getConnection());
    
    retObj.loadByTypeFromClassification(getID(), getIDType(), drugFilter);
    
    return retObj;
  }
  
  /**
   * Loads the drugs that are directly linked to this therapeutic class
   * using a drug search filter.
   * @param drugFilter Drug search filter.
   * @return Instance of a RoutedGenerics collection containing
   * 0 or more routed generic objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public RoutedGenerics getRoutedGenerics(DrugSearchFilter drugFilter)
          throws FDBSQLException, FDBNotAvailableException {
    
    verifyLoaded();
    
    RoutedGenerics retObj = new RoutedGenerics(getConnection());
    
    retObj.loadByTypeFromClassification(getID(), getIDType(), drugFilter);
    
    return retObj;
  }
  
  /**
   * Loads the drugs matching the search filter that are directly linked to this 
   * classification, filtered by HICL.
   * <br><br>
   * 
   * @param  HICL
   * 			HICL to filter by. Must not be negative.
   * @param  drugFilter
   * 			Drug search filter.
   * @return  RoutedGenerics 
   * 			Result set based on search specification.
   * @throws 	FDBSQLException
   * 			If any SQL exceptions occur.
   */
  public RoutedGenerics getRoutedGenerics(int HICL, DrugSearchFilter drugFilter) throws FDBSQLException, FDBNotAvailableException {
    
    // A negative HICL fails before the unfiltered load and its database query run.
    if (HICL < 0) 
      throw new IllegalArgumentException(getClass().getName() + ".getRoutedGenerics(HICL<0)");

    RoutedGenerics retval = getRoutedGenerics(drugFilter);
    
    return retval.filterByHICL(HICL);
  }
  
  /**
   * Loads the drugs matching the drug filter that are directly linked to this 
   * classification.
   * @param drugFilter Drug search filter.
   * @return Instance of a DispensableGenerics collection containing
   * 0 or more dispensable generic objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public DispensableGenerics getDispensableGenerics(DrugSearchFilter drugFilter)
          throws FDBSQLException, FDBNotAvailableException {
    
    verifyLoaded();
    
    DispensableGenerics retObj = new DispensableGenerics(getConnection());
    retObj.loadByTypeFromClassification(getID(), getIDType(), drugFilter);
    return retObj;
  }
  
  /**
   * Loads the drugs that are directly linked to this classification using the
   * drug search filter, filtered by RtDFGenID.
   * @param  RtDFGenID 
   * 			RtDFGenID to filter by. If negative, throw an exception.
   * @param  drugFilter 
   * 			Drug search filter.
   * @return Instance of a DispensableGenerics collection containing
   * 0 or more dispensable generic objects.
   * @throws	FDBSQLException if a SQL exception error occurs.
   */
  public DispensableGenerics getDispensableGenerics(int RtDFGenID, DrugSearchFilter drugFilter)
  							throws FDBSQLException, FDBNotAvailableException {

	// A negative RtDFGenID fails before the unfiltered load and its database query run.
	if (RtDFGenID < 0) 
	  throw new IllegalArgumentException(getClass().getName() + ".getDispensableGenerics(RtDFGenID<0)");
	  
	DispensableGenerics retval = getDispensableGenerics(drugFilter);
	
	return retval.filterByRtDFGenID(RtDFGenID);
  }
  
  /**
   * Loads the drugs that are directly linked to this therapeutic class and match the
   * drug filter.
   * @param drugFilter Drug search filter.
   * @return Instance of a DrugNames collection containing
   * 0 or more DrugName objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public DrugNames getDrugNames(DrugSearchFilter drugFilter)
          throws FDBSQLException, FDBNotAvailableException {
    
    verifyLoaded();
    
    DrugNames retObj = new DrugNames(getConnection());
    
    retObj.loadByTypeFromClassification(getID(), getIDType(), drugFilter);
    
    return retObj;
  }
  
  /**
   * Loads the drugs that are directly linked to this therapeutic class. For
   * name-based concept databases, the results are further filtered by the
   * generic MNID.
   * @param genericMNID Generic MNID to filter by. A negative value causes an
   * IllegalArgumentException for name-based concept databases.
   * @param drugFilter Drug search filter.
   * @return Set of DrugName objects. Never null.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public DrugNames getDrugNames(int genericMNID, DrugSearchFilter drugFilter)
          throws FDBSQLException, FDBNotAvailableException {

    // A negative MNID is rejected only for name-based concept databases. For other databases
    // genericMNID is ignored entirely and the unfiltered result is returned.
    if (genericMNID < 0 && GlobalObjectManager.isNameBasedConcept(getConnection()))
      throw new IllegalArgumentException(getClass().getName() + ".getDrugNames(genericMNID<0)");

    DrugNames retval = getDrugNames(drugFilter);
    
    // The MNID filter only applies to name-based concept databases.
    if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
    	return retval.filterByGenericMNID(genericMNID);
    } else {
    	return retval;
    }
  }
  
  /**
   * Gets drugs (of type RoutedDrug) that are directly linked to this classification, that
   * match the criteria specified in the filter.
   * @param drugFilter Drug search filtering information
   * @return Instance of a RoutedDrugs collection containing
   * 0 or more routed drug objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public RoutedDrugs getRoutedDrugs(DrugSearchFilter drugFilter)  throws FDBSQLException, FDBNotAvailableException {
    
    verifyLoaded();
    
    RoutedDrugs retObj = new RoutedDrugs(getConnection());
    
    retObj.loadByTypeFromClassification(getID(), getIDType(), drugFilter);
    
    return retObj;
  }
  
  /**
   * Gets a set of drugs directly linked to this classification, filtered by
   * the drug name's MNID.
   * @param MNID Drug name MNID. Must not be negative.
   * @param drugFilter Drug search filtering information
   * @return Instance of a RoutedDrugs collection containing
   * 0 or more routed drug objects.
   */
  public RoutedDrugs getRoutedDrugs(int MNID, DrugSearchFilter drugFilter) throws FDBSQLException, FDBNotAvailableException {
  	
    // A negative MNID fails before any query runs. Zero is passed on to filterByMNID unchanged.
    if (MNID < 0) 
      throw new IllegalArgumentException(getClass().getName() + ".getRoutedDrugs(MNID<0)");
	
    RoutedDrugs retval = getRoutedDrugs(drugFilter);
    
    return retval.filterByMNID(MNID);

  }
  
  /**
   * Gets a collection of all packaged drugs directly linked to the classification.
   * @param drugFilter Drug search filtering information
   * @return Instance of a PackagedDrugs collection containing
   * 0 or more packaged drug objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public PackagedDrugs getPackagedDrugs(DrugSearchFilter drugFilter) throws FDBSQLException, FDBNotAvailableException {
    
    // 0 means no MEDID filter; see the overload below.
    return getPackagedDrugs(0, drugFilter);
    
  }
  
  /**
   * Get packaged drugs for specific medid.
   * @param medID Return only records if associated to MEDDID. 0 for all.
   * @param drugFilter Drug search filtering information
   * @return Instance of a PackagedDrugs collection containing
   * 0 or more packaged drug objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public PackagedDrugs getPackagedDrugs(int medID, DrugSearchFilter drugFilter) throws FDBSQLException, FDBNotAvailableException {
    
    // The argument is checked before verifyLoaded(), so the order of exceptions matches
    // getRoutedDoseFormGenerics.
    if (medID < 0) 
      throw new IllegalArgumentException(getClass().getName() + ".getPackagedDrugs(medDID<0)");

    verifyLoaded();
    
    PackagedDrugs retObj = new PackagedDrugs(getConnection());
    
    retObj.loadByTypeFromClassification(getID(), getIDType(), drugFilter);

    // Only a positive MEDID narrows the result.
    if (medID > 0) return retObj.filterByMedDID(medID);
    
    return retObj;
    
  }
  
  /**
   * Gets a collection of regional packaged drug objects linked to the classification.
   * @param drugFilter Drug filtering information.
   * @return Instance of a RegionalPackagedDrugs collection containing
   * 0 or more regional packaged drug objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public RegionalPackagedDrugs getRegionalPackagedDrugs(DrugSearchFilter drugFilter) throws FDBSQLException {
    // 0 means no GCN filter, so every linked regional packaged drug is returned.
    return getRegionalPackagedDrugs(0, drugFilter);
  }
  
  /**
   * Gets a collection of regional packaged drug objects linked to the classification,
   * optionally filtered by GCN sequence number.
   * @param GCNSeqNo Return records that match the specified GCN. If zero, then
   * return all records.
   * @param drugFilter Drug filtering information.
   * @return Instance of a RegionalPackagedDrugs collection containing
   * 0 or more regional packaged drug objects.
   * @throws FDBSQLException if a SQL error occurs.
   */
  public RegionalPackagedDrugs getRegionalPackagedDrugs(long GCNSeqNo, DrugSearchFilter drugFilter) throws FDBSQLException {
    // Creating the collection runs no query. verifyLoaded() and the GCN check still run before any
    // data is loaded.
    RegionalPackagedDrugs drugs = new RegionalPackagedDrugs(getConnection());
    verifyLoaded();
    if (GCNSeqNo < 0) throw new IllegalArgumentException("GCNSeqNo must be > 0.");
    drugs.loadByTypeFromClassification(getID(), getIDType(), drugFilter);
    // Only a positive GCN narrows the result; 0 returns every linked record.
    if (GCNSeqNo > 0) return drugs.filterByGCNSeqNoID(GCNSeqNo);
    return drugs;
  }
  
  /**
   * Checks to see if the object has been loaded.
   * @throws IllegalStateException if the object has not been loaded.
   */
  protected void verifyLoaded() {
    // All drug and hierarchy lookups call this first, because an unloaded object has a blank ID to
    // query by.
    if (!isLoaded()) { throw new IllegalStateException(ErrorMessages.nonLoadedObject);}
  }
}
