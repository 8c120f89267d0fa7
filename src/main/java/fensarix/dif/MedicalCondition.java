package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/***************************************************************************************
 * This class is used to access medical conditions in the First DataBank Medical
 * Condition (DXID) file.
 *
 ***************************************************************************************/
public final class MedicalCondition extends LoadableSingleRow {

  /**
   * clear() gives every field a non-null default. What a load fills depends on the ID type: DXID
   * and FDBDX rows set the DXID, status and synonym fields, while external rows set the hex ID and
   * the abbreviated, secondary and tertiary descriptions.
   */
  private String m_strAbbreviatedDescription;
  private String m_strAcuteChronicCode;
  private boolean m_blnClinicallyLinked;
  private FDBExtVocabNameTypeCode m_ExtVocabNameTypeCode;
  private boolean m_blnHasDrugsThatCause;
  private boolean m_blnHasDrugsToAvoid;
  private boolean m_blnHasDrugsToTreat;
  private String m_strID;
  private boolean m_hasChildren;
  private boolean m_topLevelCondition;
  private long m_DXID;
  private boolean m_isReplaced;
  private String m_diseaseDurationCode;
  private FDBMedicalConditionType m_IDType;                    // The type of ID we are using to find this condition; defaults to FDBDX
  private String m_strPrimaryDescription;
  private String m_strSecondaryDescription;
  private String m_strTertiaryDescription;
  private IString m_istrIntlAbbreviatedDescription;
  private IString m_istrIntlPrimaryDescription;
  private IString m_istrIntlSecondaryDescription;
  private IString m_istrIntlTertiaryDescription;
  private String m_hexID;
  private String m_searchDescription;
  private long m_DXIDStatusCode;
  private FDBMedicalConditionSynonymType m_searchDescriptionType;

  /**
   * These are selector values for getMedicalConditions; each picks one direction of the hierarchy
   * join.
   */
  static int CONDITIONS_CHILDREN = 1;
  static int CONDITIONS_PARENTS = 2;
  static int CONDITIONS_TOP = 3;

  /***************************************************************************************
   * Construct empty MedicalCondition object.
   *
   ***************************************************************************************/
  public MedicalCondition() {
    super();
    clear();
  }

  /***************************************************************************************
   * Construct MedicalCondition object with an established FDBDataManager.
   *
   ***************************************************************************************/
  public MedicalCondition(final FDBDataManager objCon) {
    super(objCon);
    clear();
  }

  /***************************************************************************************
   * Protected constructor that allows you to set the ID type and link the
   * connection to this object.
   *
   ***************************************************************************************/
  protected MedicalCondition(final FDBDataManager objCon, final FDBMedicalConditionType type) {
    super(objCon);
    clear();
    // This must come after clear(), which always resets the ID type to FDBDX. Swapping the two
    // lines would throw away the type the caller asked for.
    m_IDType = type;
  }

  /***************************************************************************************
   * Clears all internal data.
   *
   ***************************************************************************************/
  protected void clear() {
    // The ID type also returns to FDBDX here. Any constructor or load that wants another type must
    // set it after calling this.
    m_isReplaced = false;
    m_hasChildren = false;
    m_topLevelCondition = false;
    m_diseaseDurationCode = "";
    m_strAbbreviatedDescription = "";
    m_strAcuteChronicCode = "";
    m_blnClinicallyLinked = false;
    m_strID = "";
    m_hexID = "";
    m_IDType = FDBMedicalConditionType.fdbMCTFDBDX;
    m_blnHasDrugsThatCause = false;
    m_blnHasDrugsToAvoid = false;
    m_blnHasDrugsToTreat = false;
    m_ExtVocabNameTypeCode = FDBExtVocabNameTypeCode.fdbEVNTCNone;
    m_strPrimaryDescription = "";
    m_strSecondaryDescription = "";
    m_strTertiaryDescription = "";
    m_DXID = 0;
    m_DXIDStatusCode = 0;

    m_istrIntlAbbreviatedDescription = new IString();
    m_istrIntlPrimaryDescription = new IString();
    m_istrIntlSecondaryDescription = new IString();
    m_istrIntlTertiaryDescription = new IString();

    // For synonym searches
    m_searchDescription = "";
    m_searchDescriptionType = FDBMedicalConditionSynonymType.fdbMCSTNone;
  }

  /***************************************************************************************
   * Returns the condition's abbreviated description; only populated when loaded by an
   * external vocabulary ID.
   *
   * For abbreviated description in supported Non-English languages, use the
   * getIntlAbbreviatedDescription method.
   *
   * @return Abbreviated description
   *
   ***************************************************************************************/
  public String getAbbreviatedDescription() {
    return m_strAbbreviatedDescription;
  }

  /***************************************************************************************
   * Returns true if this object as loaded by DXID is replaced by another condition.
   *
   * @return Replaced status
   *
   ***************************************************************************************/
  public boolean getIsReplaced() {
    // This is true only when the row was read as DXID or FDBDX and its dxidstatuscode was 1.
    return m_isReplaced;
  }

  /***************************************************************************************
   * Returns the dxid of this object.
   *
   * @return dxid of this object
   *
   ***************************************************************************************/
  protected long getDXID() {
    // This stays 0 for external conditions. getReplacementConditions relies on that value to skip
    // the lookup.
    return m_DXID;
  }

  /***************************************************************************************
   * Returns the hexadecimal id of this object, if the object is External.
   *
   * @return hexadecimal id
   *
   ***************************************************************************************/
  protected String getIDHex() {
    // This holds a value only after an external load, from the row's hexid column. For DXID and
    // FDBDX conditions it stays "".
    return m_hexID;
  }

  /***************************************************************************************
   * Returns the search description (only for object searched by DXID synonym).
   *
   * @return search description
   *
   ***************************************************************************************/
  public String getSearchDescription() {
    return m_searchDescription;
  }

  /***************************************************************************************
   * Returns the disease duration code of this medical condition.
   *
   * @return disease duration code
   *
   ***************************************************************************************/
  public String getDiseaseDurationCode() {
    return m_diseaseDurationCode;
  }

  /***************************************************************************************
   * Returns the search description type (only for object searched by DXID synonym).
   *
   * @return search description type
   *
   ***************************************************************************************/
  public FDBMedicalConditionSynonymType getSearchDescriptionType() {
    // This is fdbMCSTNone unless the object was loaded by loadBySynonym.
    return m_searchDescriptionType;
  }

  /***************************************************************************************
   * Returns true if this condition has children.
   *
   * @return true if this condition has children
   *
   ***************************************************************************************/
  public boolean getHasChildren() {
    return m_hasChildren;
  }

  /***************************************************************************************
   * Returns true if this medical condition is a top-level condition.
   *
   * @return true if this medical condition is a top-level condition
   *
   ***************************************************************************************/
  public boolean getTopLevelCondition() {
    return m_topLevelCondition;
  }

  /***************************************************************************************
   * Returns the dxid status code of this object.
   *
   * @return dxid status code of this object
   *
   ***************************************************************************************/
  public long getDXIDStatusCode() {
    return m_DXIDStatusCode;
  }

  /***************************************************************************************
   * Returns the acute/chronic code for this medical condition--the codes are as follows:
   * <br> <ul> <li> <i><b>A</b></i> = Acute <li> <i><b>C</b></i> = Chronic </ul>
   *
   * @return Acute/Chronic code
   *
   ***************************************************************************************/
  public String getAcuteChronicCode() {
    return m_strAcuteChronicCode;
  }

  /***************************************************************************************
   * Returns true if this medical condition is clinically linked.
   *
   * @return true if this medical condition is clinically linked
   *
   ***************************************************************************************/
  public boolean getClinicallyLinked() {
    // For DXID and FDBDX rows this is true only when the status code is 0. For external rows it
    // comes from the druglinkind column.
    return m_blnClinicallyLinked;
  }

  /***************************************************************************************
   * Returns the medical condition's ID.
   *
   ***************************************************************************************/
  public String getID() {
    // An empty string here means the object is not loaded, and every lookup method checks that
    // first.
    return m_strID;
  }

  /***************************************************************************************
   * Returns the type of ID we are using to find this medical condition
   *
   ***************************************************************************************/
  public FDBMedicalConditionType getIDType() {
    return m_IDType;
  }

  /***************************************************************************************
   * Returns true if this medical condition has drugs with this condition as an adverse
   * effect. To thoroughly ensure that all drugs with this condition as an adverse effect
   * have been found, the getDrugsThatCause needs to be called.
   *
   * @return true if this medical condition has drugs with this condition as an adverse
   * effect
   * @see fensarix.dif.MedicalCondition#getDrugsThatCause
   *
   ***************************************************************************************/
  public boolean getHasDrugsThatCause() {
    return m_blnHasDrugsThatCause;
  }

  /***************************************************************************************
   * Returns true if this medical condition has drugs to avoid. To thoroughly ensure that
   * all drugs to avoid have been found, the getDrugsToAvoid needs to be called.
   *
   * @return true if this medical condition has drugs to avoid
   * @see fensarix.dif.MedicalCondition#getDrugsToAvoid
   *
   ***************************************************************************************/
  public boolean getHasDrugsToAvoid() {
    return m_blnHasDrugsToAvoid;
  }

  /***************************************************************************************
   * Returns true if this medical condition has drugs to treat. To thoroughly ensure that
   * all drugs to treat this disease have been found, the getDrugsToTreat needs to be
   * called.
   *
   * @return true if this medical condition has drugs to treat
   * @see fensarix.dif.MedicalCondition#getDrugsToTreat
   *
   ***************************************************************************************/
  public boolean getHasDrugsToTreat() {
    return m_blnHasDrugsToTreat;
  }

  /***************************************************************************************
   * Returns the type of external vocabulary name for this medical condition.
   *
   * @return the type of external vocabulary name for this medical condition
   *
   ***************************************************************************************/
  public FDBExtVocabNameTypeCode getExtVocabNameTypeCode() {
    return m_ExtVocabNameTypeCode;
  }

  /***************************************************************************************
   * Returns the condition's primary description.
   *
   * For descriptions in supported Non-English languages, use the
   * getIntlPrimaryDescription method.
   *
   * @return Primary description
   *
   ***************************************************************************************/
  public String getPrimaryDescription() {
    return m_strPrimaryDescription;
  }

  /***************************************************************************************
   * Returns the condition's secondary description; only populated when loaded by an
   * external vocabulary ID.
   *
   * For descriptions in supported Non-English languages, use the
   * getIntlSecondaryDescription method.
   *
   * @return Secondary description
   *
   ***************************************************************************************/
  public String getSecondaryDescription() {
    return m_strSecondaryDescription;
  }

  /***************************************************************************************
   * Returns the condition's tertiary description; only populated when loaded by an
   * external vocabulary ID.
   *
   * For descriptions in supported Non-English languages, use the
   * getIntlTertiaryDescription method.
   *
   * @return Tertiary description
   *
   ***************************************************************************************/
  public String getTertiaryDescription() {
    return m_strTertiaryDescription;
  }

  /***************************************************************************************
   * Returns the condition's abbreviated description in the supported languages.
   *
   * @return IString object containing the Condition's translations for the
   *         AbbreviatedDescription field in the external supported languages
   *
   ***************************************************************************************/
  public IString getIntlAbbreviatedDescription() {
    return m_istrIntlAbbreviatedDescription;
  }

  /***************************************************************************************
   * Returns the condition's primary description in the supported languages.
   *
   * @return IString object containing the Condition's translations for the
   *         PrimaryDescription field in the external supported languages
   *
   ***************************************************************************************/
  public IString getIntlPrimaryDescription() {
    return m_istrIntlPrimaryDescription;
  }

  /***************************************************************************************
   * Returns the condition's secondary description in the supported languages.
   *
   * @return IString object containing the Condition's translations for the
   *         SecondaryDescription field in the external supported languages
   *
   ***************************************************************************************/
  public IString getIntlSecondaryDescription() {
    return m_istrIntlSecondaryDescription;
  }

  /***************************************************************************************
   * Returns the condition's tertiary description in the supported languages.
   *
   * @return IString object containing the Condition's translations for the
   *         TertiaryDescription field in the external supported languages
   *
   ***************************************************************************************/
  public IString getIntlTertiaryDescription() {
    return m_istrIntlTertiaryDescription;
  }

  /***************************************************************************************
   * Get this medical condition's routed dose form drug treatments for a given set of
   * filters.
   *
   * @param labeledFilter Labeled filter
   * @param drugFilter Drug filter
   * @return Routed dose form drug treatments
   * @throws FDBSQLException
   *
   ***************************************************************************************/
  public RoutedDoseFormDrugs getRoutedDoseFormDrugsToTreat(final FDBINDMLabeledFilter labeledFilter,
      final DrugSearchFilter drugFilter) throws FDBSQLException {
    verifyLoaded("getRoutedDoseFormDrugsToTreat");

    final RoutedDoseFormDrugs objResults = new RoutedDoseFormDrugs(getConnection());

    final SQLQuery query = new SQLQuery();
    query.setDistinct(true);
    query.setDescription("MedicalCondition.getRoutedDoseFormDrugsToTreat");

    // Name-based connections reach fdb_routeddfdrug through fdb_dispensable. Otherwise the generic
    // table is reached directly from the link row's rtdfgenid.
    if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
      query.selectAppend("fdb_routeddfdrug.*");
      query.selectAppend("fdb_route.abbrev", "routeabbrev");
      query.selectAppend("fdb_doseform.abbrev", "doseformabbrev");
      query.selectAppend("fdb_doseform.description", "doseformdesc");
      query.selectAppend("fdb_drugname.descdisplay", "drugname");
      // The second fdb_drugname, aliased fdb_drugname_1, is joined on genericmnid to give the
      // generic name.
      query.selectAppend("fdb_drugname_1.descdisplay", "genericdrugname");
      query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
      query.fromAppend("fdb_routeddfdrug");
      query.fromAppend("fdb_route");
      query.fromAppend("fdb_drugname");
      query.fromAppend("fdb_doseform");
      query.fromAppend("fdb_drugname", "fdb_drugname_1");
      query.fromAppend("fdb_ind");
      query.fromAppend("fdb_inddruglink");
      query.fromAppend("fdb_dispensable");
    } else {
      query.selectAppend("fdb_generic_routeddfdrug.*");
      query.selectAppend("fdb_route.abbrev", "routeabbrev");
      query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", getConnection());
      query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
      query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
      query.fromAppend("from fdb_generic_routeddfdrug");
      query.fromAppend("fdb_route");
      query.fromAppend("fdb_genericdoseform");
      query.fromAppend("fdb_generic_drugname");
      query.fromAppend("fdb_ind");
      query.fromAppend("fdb_inddruglink");
    }

    // Clinical code 01 relates this condition to the DXIDs used for drugs to treat.
    relateIDToDXID(query, "fdb_ind.dxid", "01");

    query.whereAppend("fdb_ind.indid = fdb_inddruglink.indid");

    // fdbINDMLFAll excludes labeled code 'P'. Any other filter matches its own code exactly.
    if (labeledFilter == FDBINDMLabeledFilter.fdbINDMLFAll) {
      query.whereBind("fdb_ind.labeledcode", "<>", "P");
    } else {
      query.whereBind("fdb_ind.labeledcode", "=", labeledFilter.toCode());
    }

    // This must follow the same branch as the select and from lists above, or the joins would name
    // tables that are not in the query.
    if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
      query.whereAppend("fdb_inddruglink.gcnseqno = fdb_dispensable.gcnseqno");
      query.whereAppend("fdb_dispensable.rdfmid = fdb_routeddfdrug.rdfmid");
      query.whereAppend("fdb_routeddfdrug.rtid = fdb_route.rtid");
      query.whereAppend("fdb_routeddfdrug.dfid = fdb_doseform.dfid");
      query.whereAppend("fdb_routeddfdrug.mnid = fdb_drugname.mnid");
      query.whereAppend("fdb_routeddfdrug.genericmnid = fdb_drugname_1.mnid");
      query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedDoseFormMedID, drugFilter, true, true,
          getConnection(), true);
      query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_routeddfdrug.rtid", drugFilter));
      query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_routeddfdrug.dfid", drugFilter));
      query.orderByAppend("fdb_routeddfdrug.rdfmid");
    } else {
      query.whereAppend("fdb_inddruglink.rtdfgenid = fdb_generic_routeddfdrug.rtdfgenid");
      query.whereAppend("fdb_generic_routeddfdrug.rtid = fdb_route.rtid");
      query.whereAppend("fdb_generic_routeddfdrug.gendfid = fdb_genericdoseform.gendfid");
      query.whereAppend("fdb_generic_routeddfdrug.hicl = fdb_generic_drugname.hicl");
      query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric, drugFilter, true, false,
          getConnection(), false);
      query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_routeddfdrug.rtid", drugFilter));
      query.whereAppend(
          FilterMethods.buildQueryFilterDoseFormConditions("fdb_generic_routeddfdrug.gendfid", drugFilter));
      query.orderByAppend("ORDER BY fdb_generic_routeddfdrug.rtdfgenid");
    }

    // drugFilter must be non-null, since getSubset() is called on it.
    objResults.loadFromQuery(query, drugFilter.getSubset(), false);

    return objResults;
  }

  /***************************************************************************************
   * Retrieves all the synonyms of this particular medical condition. Returns an empty
   * collection if the IDType is external.
   *
   * @param synonymFilter Synonym type
   * @return Medical condition synonyms
   * @throws FDBSQLException
   * @see fensarix.dif.MedicalCondition#getTopLevelConditions
   * @see fensarix.dif.MedicalCondition#getChildren
   * @see fensarix.dif.MedicalCondition#loadBySynonym
   *
   ***************************************************************************************/
  public MedicalConditionSynonyms getSynonyms(final FilterCodes synonymFilter) throws FDBSQLException {
    verifyLoaded("getSynonyms");

    final MedicalConditionSynonyms retObj = new MedicalConditionSynonyms(getConnection());

    final SQLQuery query = new SQLQuery();
    query.setDescription("MedicalCondition.getSynonyms");
    query.selectAppend("fdb_medcondsearchfml.*");
    query.fromAppend("fdb_medcondsearchfml");
    // Results are grouped by language, then synonym type, then synonym ID.
    query.orderByAppend("languageid, syntypecode, synid");

    // External conditions get an empty collection, and no query is run.
    if (!getIDType().isExternal()) {
      query.whereBind("fdb_medcondsearchfml.dxid", "=", getDXID() + "");

      // A null or empty filter returns every synonym type except "00". A filter's values are
      // written straight into the IN list.
      if (synonymFilter != null && synonymFilter.size() > 0) {
        query.whereAppend("fdb_medcondsearchfml.syntypecode in (" + synonymFilter.getSQLValues() + ")");
      } else {
        query.whereBind("fdb_medcondsearchfml.syntypecode", "<>", "00");
      }
      retObj.loadFromQuery(query);
      return retObj;
    }
    return retObj;
  }

  /***************************************************************************************
   * Retrieves the top-level medical conditions for this medical condition.
   *
   * @return The top-level medical conditions
   * @throws FDBSQLException
   * @see fensarix.dif.MedicalCondition#getSynonyms
   * @see fensarix.dif.MedicalCondition#getChildren
   * @see fensarix.dif.MedicalCondition#loadBySynonym
   *
   ***************************************************************************************/
  public MedicalConditions getTopLevelConditions() throws FDBSQLException {
    return getMedicalConditions(CONDITIONS_TOP);
  }

  /***************************************************************************************
   * Retrieves the parent medical conditions for this medical condition.
   *
   * @return The parent medical conditions
   * @throws FDBSQLException
   * @see fensarix.dif.MedicalCondition#getSynonyms
   * @see fensarix.dif.MedicalCondition#getTopLevelConditions
   * @see fensarix.dif.MedicalCondition#getChildren
   * @see fensarix.dif.MedicalCondition#loadBySynonym
   *
   ***************************************************************************************/
  public MedicalConditions getParents() throws FDBSQLException {
    return getMedicalConditions(CONDITIONS_PARENTS);
  }

  /***************************************************************************************
   * Returns the hexadecimal conversion of a string.
   *
   * @return The string parameter in hexadecimal form
   *
   ***************************************************************************************/
  static protected String getHexadecimal(final String ID) {
    final StringBuffer retVal = new StringBuffer();

    for (int i = 0; i < ID.length(); i++) {
      // Each char becomes its code in base 16, upper-cased and not zero-padded. For example, "A1"
      // gives 'A' = 65 = 41 and '1' = 49 = 31, so the result is "4131". ID must be non-null.
      retVal.append(Integer.toString(ID.charAt(i), 16).toUpperCase());
    }

    return retVal.toString();
  }

  /***************************************************************************************
   * Retrieves the replacement medical conditions for this medical condition. The
   * condition may be another replaced condition, leading to a chain of keys. This method
   * will return an empty collection if there are no replacements for this condition
   * (Look at the DXIDStatusCode property to verify that this object needs to be looked
   * up. Only a DXIDStatusCode of 1 marks a replaced condition.)
   *
   * @return The replacement medical conditions
   * @throws FDBSQLException
   * @see fensarix.dif.MedicalCondition#getParents
   * @see fensarix.dif.MedicalCondition#getChildren
   * @see fensarix.dif.MedicalCondition#getDXIDStatusCode
   *
   ***************************************************************************************/
  public MedicalConditions getReplacementConditions() throws FDBSQLException {
    verifyLoaded("getMedicalConditions");

    // Replacements always come back DXID-typed, whatever ID type this object has.
    final MedicalConditions conds = new MedicalConditions(getConnection(), FDBMedicalConditionType.fdbMCTDXID);

    // A DXID of 0 means no fdb_medcond row set it, which includes every external condition. There
    // is nothing to look up in that case.
    if (getDXID() == 0) {
      return conds;
    }

    // If this is an active term return blank list
    // because there are no replacements
    if (!getIsReplaced()) {
      return conds;
    }

    final SQLQuery query = new SQLQuery();
    query.selectAppend("fdb_medcond.*");
    query.fromAppend("fdb_medcond,fdb_replacementdxids");
    query.whereAppend("fdb_medcond.dxid = fdb_replacementdxids.replacementdxid");
    // Only direct replacements are returned. A replacement that is itself replaced is not followed
    // further.
    query.whereBind("fdb_replacementdxids.replaceddxid", "=", getDXID() + "");

    conds.loadFromQuery(query);
    return conds;
  }

  /***************************************************************************************
   * Retrieves the child medical conditions for this medical condition.
   *
   * @return The child medical conditions
   * @throws FDBSQLException
   * @see fensarix.dif.MedicalCondition#getParents
   * @see fensarix.dif.MedicalCondition#getReplacementConditions
   * @see fensarix.dif.MedicalCondition#getTopLevelConditions
   *
   ***************************************************************************************/
  public MedicalConditions getChildren() throws FDBSQLException {
    return getMedicalConditions(CONDITIONS_CHILDREN);
  }

  /***************************************************************************************
   * Private method used by getParents, getChildren and getTopLevelConditions to grab
   * the relevant MedicalCondition objects.
   *
   ***************************************************************************************/
  private MedicalConditions getMedicalConditions(final int conditionSwitch) throws FDBSQLException {

    verifyLoaded("getMedicalConditions");

    // Results take this condition's ID type, so DXID conditions yield DXID relatives and external
    // ones yield external relatives.
    final MedicalConditions retVal = new MedicalConditions(getConnection(), getIDType());

    final SQLQuery query = new SQLQuery();
    // Distinct drops a condition repeated by several hierarchy rows that join to it.
    query.setDistinct(true);
    query.setDescription("MedicalCondition.getMedicalConditions");

    // DXID and FDBDX conditions share the fdb_medcond hierarchy, which is keyed by DXID in both
    // cases.
    if (getIDType() == FDBMedicalConditionType.fdbMCTDXID || getIDType() == FDBMedicalConditionType.fdbMCTFDBDX) {
      query.selectAppend("fdb_medcond.*");

      query.fromAppend("fdb_medcond");
      query.fromAppend("fdb_medcond_hierarchy");

      // Children are hierarchy rows whose broaderdxid is this DXID. Rows with toplevelrelind 1 are
      // left to CONDITIONS_TOP.
      if (conditionSwitch == CONDITIONS_CHILDREN) {
        query.whereBind("fdb_medcond_hierarchy.broaderdxid", "=", getDXID() + "");
        query.whereAppend("fdb_medcond_hierarchy.dxid = fdb_medcond.dxid");
        query.whereBind("fdb_medcond_hierarchy.toplevelrelind", "=", 0);
      }

      // Parents reverse the join: this DXID is the narrower side, and the broader side is
      // returned.
      if (conditionSwitch == CONDITIONS_PARENTS) {
        query.whereBind("fdb_medcond_hierarchy.dxid", "=", getDXID() + "");
        query.whereAppend("fdb_medcond_hierarchy.broaderdxid = fdb_medcond.dxid");
        query.whereBind("fdb_medcond_hierarchy.toplevelrelind", "=", 0);
      }

      // This uses the same direction as parents, but keeps only rows with toplevelrelind 1.
      if (conditionSwitch == CONDITIONS_TOP) {
        query.whereBind(" fdb_medcond_hierarchy.dxid", "=", getDXID() + "");
        query.whereAppend("fdb_medcond_hierarchy.broaderdxid = fdb_medcond.dxid");
        query.whereBind("fdb_medcond_hierarchy.toplevelrelind", "=", 1);
      }
      query.orderByAppend("fdb_medcond.dxid");

    } else {
      // external vocabularies are related through their hexadecimal IDs
      final String IDHex = getHexadecimal(m_strID);

      query.selectAppend("fdb_medcondextvocab.*");

      query.fromAppend("fdb_medcondextvocab");
      query.fromAppend("fdb_medcondext_hierarchy");

      if (conditionSwitch == CONDITIONS_CHILDREN) {
        query.whereBind("fdb_medcondext_hierarchy.broaderhexid", "=", IDHex);

        query.whereAppend("fdb_medcondext_hierarchy.hexid = fdb_medcondextvocab.hexid");
        query.whereAppend("fdb_medcondext_hierarchy.toplevelrelind = 0");

        query.whereBind("fdb_medcondext_hierarchy.vocabtypecode", "=",
            String.valueOf(getIDType().toDatabaseCode()));
      }

      if (conditionSwitch == CONDITIONS_PARENTS) {
        query.whereBind("fdb_medcondext_hierarchy.hexid", "=", IDHex);
        query.whereAppend("fdb_medcondext_hierarchy.broaderhexid = fdb_medcondextvocab.hexid");
        query.whereBind("fdb_medcondext_hierarchy.vocabtypecode", "=",
            String.valueOf(getIDType().toDatabaseCode()));
        query.whereAppend(" fdb_medcondext_hierarchy.toplevelrelind = 0");
      }

      if (conditionSwitch == CONDITIONS_TOP) {
        query.whereBind("fdb_medcondext_hierarchy.hexid", "=", IDHex);
        query.whereAppend("fdb_medcondext_hierarchy.broaderhexid = fdb_medcondextvocab.hexid");
        query.whereBind("fdb_medcondext_hierarchy.vocabtypecode", "=",
            String.valueOf(getIDType().toDatabaseCode()));
        query.whereAppend("fdb_medcondext_hierarchy.toplevelrelind = 1");
      }
      // This keeps the joined vocabulary row in the same vocabulary as the hierarchy row. A hex ID
      // is only matched together with its vocabulary type code.
      query.whereAppend("fdb_medcondext_hierarchy.vocabtypecode = fdb_medcondextvocab.vocabtypecode");
      query.orderByAppend("fdb_medcondextvocab.hexid");
    }

    retVal.loadFromQuery(query);
    return retVal;
  }

  /***************************************************************************************
   * Retrieves a medical condition by synonym. The ID type is always set to DXID for this
   * type of condition, so the IDs will be the DXID instead of the external ID. The
   * object is loaded fully and the search code gets set in the SearchDescriptionType
   * property.
   *
   * @param ID The ID
   * @throws FDBSQLException
   * @throws FDBUnknownIDException
   * @see fensarix.dif.MedicalCondition#getChildren
   * @see fensarix.dif.MedicalCondition#getTopLevelConditions
   * @see fensarix.dif.MedicalCondition#getSynonyms
   *
   ***************************************************************************************/
  public void loadBySynonym(final long ID) throws FDBSQLException, FDBUnknownIDException {
    // Only an object that is already loaded (non-empty ID) is cleared. The ID check comes after
    // this, so a rejected ID still leaves a previously loaded object empty.
    if (getID().length() > 0) {
      clear();
    }

    // Synonym IDs below 1, including zero and negatives, are rejected before any query is built.
    if (ID < 1) {
      throw new IllegalArgumentException(ErrorMessages.idZero);
    }

    final SQLQuery query = new SQLQuery();
    query.selectAppend(
        "fdb_medcond.*, " + "fdb_medcondsearchfml.descdisplay as searchdescription, "
        + "fdb_medcondsearchfml.syntypecode");
    query.fromAppend("fdb_medcond, fdb_medcondsearchfml");
    query.whereBind("fdb_medcondsearchfml.synid", "=", ID);
    query.whereAppend("fdb_medcond.dxid = fdb_medcondsearchfml.dxid");

    // The type is set after the optional clear() and before loading, because loadFromFields picks
    // its columns by ID type. Synonym rows come from fdb_medcond, so they are always read as DXID
    // conditions, whatever type the object had before.
    m_IDType = FDBMedicalConditionType.fdbMCTDXID;

    if (!loadFromQuery(query)) {
      throw new FDBUnknownIDException(ID + "");
    }
  }

  /***************************************************************************************
   * Loads the medical condition by its ID. If the ID isn't found, an
   * FDBUnknownIDException will be thrown.
   *
   * @param id The id
   * @param type The search key
   * @throws FDBSQLException
   * @throws FDBUnknownIDException
   * @see fensarix.dif.MedicalCondition#loadBySynonym
   *
   ***************************************************************************************/
  public void load(final String id, final FDBMedicalConditionType type) throws FDBSQLException, FDBUnknownIDException {
    // The type is stored before the query runs, because loadFromFields reads getIDType() to choose
    // between the fdb_medcond and external-vocabulary column sets.
    clear();
    m_IDType = type;

    final SQLQuery query = new SQLQuery();
    query.setDescription("MedicalCondition.load()");

    String errorDescription;

    if (m_IDType == FDBMedicalConditionType.fdbMCTFDBDX) {
      query.selectAppend("fdb_medcond.*");

      query.fromAppend("fdb_medcond");
      query.whereBind("fdbdx", "=", id);
      errorDescription = "FDBDX";

    } else if (m_IDType == FDBMedicalConditionType.fdbMCTDXID) {
      query.selectAppend("fdb_medcond.*");

      query.fromAppend("fdb_medcond");
      query.whereBind("dxid", "=", id);
      errorDescription = "DXID";

    } else {
      // external IDs are looked up by their hexadecimal form
      m_hexID = StringUtil.getHexadecimal(id);

      query.selectAppend("fdb_medcondextvocab.*");

      query.fromAppend("fdb_medcondextvocab");
      query.whereBind("hexid", "=", m_hexID);
      query.whereBind("vocabtypecode", "=", String.valueOf(m_IDType.toDatabaseCode()));

      errorDescription = "External ID";
    }

    // The message names the key that missed. For example, DXID "123" gives: DXID not found :
    // "123".
    if (!loadFromQuery(query)) {
      throw new FDBUnknownIDException(id, errorDescription + " not found : \"" + id + "\".");
    }
  }

  /***************************************************************************************
   * Load this MedicalCondition from a FDBFields object.
   *
   * @param flds Fields object
   * @throws FDBSQLException
   *
   ***************************************************************************************/
  @Override
  protected void loadFromFields(final FDBFields flds) throws FDBSQLException {

    m_blnHasDrugsThatCause = flds.getBoolean("drugsthatcauseind");
    m_blnHasDrugsToAvoid = flds.getBoolean("drugstoavoidind");
    m_blnHasDrugsToTreat = flds.getBoolean("drugstotreatind");
    // A condition counts as having children unless its row has lowestlevelind set.
    m_hasChildren = true;
    if (flds.getBoolean("lowestlevelind")) {
      m_hasChildren = false;
    }
    m_topLevelCondition = flds.getBoolean("toplevelind");

    if (getIDType() == FDBMedicalConditionType.fdbMCTFDBDX || getIDType() == FDBMedicalConditionType.fdbMCTDXID) {
      try {
        // The searchdescription and syntypecode columns are selected only by loadBySynonym's
        // query. Any exception from reading them is ignored and the fields keep their current
        // values. If the first read succeeds and the second fails, only the description is set.
        m_searchDescription = flds.getString("searchdescription");
        m_searchDescriptionType = FDBMedicalConditionSynonymType.getInstanceFromCode(flds.getString("syntypecode"));
      } catch (final Exception e) {
        // these fields only exist for synonym searches
        // leave blank
      }
      m_strAcuteChronicCode = flds.getString("acutechroniccode");
      m_diseaseDurationCode = flds.getString("diseasedurcode");
      m_DXID = flds.getLong("dxid");
      m_DXIDStatusCode = flds.getLong("dxidstatuscode");
      // Status code 1 marks a replaced condition and 0 a clinically linked one. Any other code
      // sets neither flag here.
      if (m_DXIDStatusCode == 1) {
        m_isReplaced = true;
      }
      if (m_DXIDStatusCode == 0) {
        m_blnClinicallyLinked = true;
      }
      m_strPrimaryDescription = flds.getString("description1");
      m_istrIntlPrimaryDescription = IString.getIStringFromFields(flds, "description");
      // FDBDX objects take their ID from the fdbdx column. DXID objects read the numeric dxid as
      // text, so DXID 123 gives getID() "123".
      if (getIDType() == FDBMedicalConditionType.fdbMCTFDBDX) {
        m_strID = flds.getString("fdbdx");
      } else {
        m_strID = flds.getString("dxid");
      }

    } else {
      // This branch never sets m_DXID. getReplacementConditions therefore returns an empty list
      // for external conditions, and relateIDToDXID relates them through the hex ID instead.
      m_strAbbreviatedDescription = flds.getString("descabbrev1");
      m_strID = flds.getString("extvocabid");
      m_hexID = flds.getString("hexid");
      m_blnClinicallyLinked = flds.getBoolean("druglinkind");
      m_ExtVocabNameTypeCode = FDBExtVocabNameTypeCode.getInstanceFromCode(flds.getString("extvocabnametypecode"));
      m_strPrimaryDescription = flds.getString("descprimary1");
      m_strSecondaryDescription = flds.getString("descsecondary1");
      m_strTertiaryDescription = flds.getString("desctertiary1");

      m_istrIntlAbbreviatedDescription = IString.getIStringFromFields(flds, "descabbrev");
      m_istrIntlPrimaryDescription = IString.getIStringFromFields(flds, "descprimary");
      m_istrIntlSecondaryDescription = IString.getIStringFromFields(flds, "descsecondary");
      m_istrIntlTertiaryDescription = IString.getIStringFromFields(flds, "desctertiary");

    }

  }

  /***************************************************************************************
   * Get this medical condition's side effects for a given list of filters.
   *
   * @param severityFilter Severity filter
   * @param frequencyFilter Frequency filter
   * @param drugFilter Drug filter
   * @return List of drug side effects
   * @throws FDBException
   *
   ***************************************************************************************/
  public SIDELookupResults getDrugsThatCause(final FDBSIDESeverityFilter severityFilter,
      final FDBSIDEFreqFilter frequencyFilter, final DrugSearchFilter drugFilter) throws FDBException {

    verifyLoaded("getDrugsThatCause");

    FDBConceptDrugType conceptType = null;

    final SQLQuery query = new SQLQuery();
    // Distinct drops repeated drug rows when several related DXIDs or link rows join to the same
    // side effect.
    query.setDistinct(true);
    query.setDescription("MedicalCondition.getDrugsThatCause()");

    query.selectAppend("fdb_side.*");
    query.buildIStringSelectClause("fdb_medcond.description", "hitdesc", getConnection());

    query.fromAppend("fdb_side");
    query.fromAppend("fdb_sidedruglink");
    query.fromAppend("fdb_medcond");

    query.whereAppend("fdb_side.sideeffid = fdb_sidedruglink.sideeffid");
    query.whereAppend("fdb_side.dxid = fdb_medcond.dxid");

    // Clinical code 02 relates this condition to DXIDs whose drugs cause it.
    relateIDToDXID(query, "fdb_side.dxid", "02");

    // An empty filter string leaves frequency unrestricted.
    final String strFrequencyFilter = FilterMethods.filterSIDEFreq(frequencyFilter);

    if (!strFrequencyFilter.equals("")) {
      query.whereAppend("fdb_side.freqcode IN " + strFrequencyFilter);
    }

    // Only the severe filter restricts the query. Every other severity value returns all
    // severities.
    if (severityFilter == FDBSIDESeverityFilter.fdbSIDESFSevere) {
      query.whereBind("fdb_side.sevcode", "=", "1");
    }

    // Name-based connections key results by fdb_dispensable.medid; all others use
    // fdb_generic_dispensable.gcnseqno. conceptType must match the column aliased drugid, because
    // the results object is created with it.
    if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
      conceptType = FDBConceptDrugType.fdbCDTMedID;

      query.selectAppend(
          "fdb_dispensable.medid as drugid, " + "fdb_dispensable.descdisplay as drugdescription1, "
              + "fdb_dispensable.tm_descdisplay");
      query.fromAppend("fdb_dispensable");
      query.whereAppend("fdb_sidedruglink.gcnseqno = fdb_dispensable.gcnseqno");
      query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTMedID, drugFilter, true, true, getConnection(),
          true);
      query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_dispensable.rtid", drugFilter));
      query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_dispensable.dfid", drugFilter));
      query.orderByAppend("fdb_dispensable.medid, fdb_side.descdrug1, fdb_side.desceffect1");
    } else {
      conceptType = FDBConceptDrugType.fdbCDTDispensableGeneric;

      query.selectAppend("fdb_generic_dispensable.gcnseqno as drugid");
      query.buildIStringSelectClause("fdb_generic_dispensable.description", "drugdescription", getConnection());

      query.fromAppend("fdb_generic_dispensable");
      query.whereAppend("fdb_sidedruglink.gcnseqno = fdb_generic_dispensable.gcnseqno");
      query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTDispensableGeneric, drugFilter, true,
          false, getConnection(), false);
      query
      .whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_dispensable.rtid", drugFilter));
      query.whereAppend(
          FilterMethods.buildQueryFilterDoseFormConditions("fdb_generic_dispensable.gendfid", drugFilter));
      query.orderByAppend("fdb_generic_dispensable.gcnseqno, fdb_side.descdrug1, fdb_side.desceffect1");

    }

    final SIDELookupResults retObj =
        SIDELookupResults.getInstanceForMedicalCondition(getConnection(), this, conceptType);
    retObj.loadFromQuery(query);
    return retObj;
  }

  /***************************************************************************************
   * Get this disease condition's drugs to contraindicate for a given set of filters.
   *
   * @param severityFilter Severity filter
   * @param drugFilter Drug filter
   * @return Drugs to contraindicate
   * @throws FDBSQLException
   *
   ***************************************************************************************/
  public DDCMLookupResults getDrugsToAvoid(final FDBDDCMSeverityFilter severityFilter, final DrugSearchFilter drugFilter)
      throws FDBSQLException {

    verifyLoaded("getDrugsToAvoid");

    FDBConceptDrugType conceptType = null;
    // severityFilter must be non-null, since toSql() is called on it. An empty string adds no
    // severity restriction.
    final String strSeverityFilter = severityFilter.toSql();

    final SQLQuery query = new SQLQuery();
    query.setDistinct(true);
    query.setDescription("MedicalCondition.getDrugsToAvoid");

    query.selectAppend("fdb_ddcm.*");
    query.buildIStringSelectClause("fdb_medcond.description", "hitdesc", getConnection());

    query.fromAppend("fdb_ddcm, fdb_ddcmdruglink, fdb_medcond");

    query.whereAppend("fdb_ddcm.contraindid = fdb_ddcmdruglink.contraindid");
    query.whereAppend("fdb_ddcm.dxid = fdb_medcond.dxid");

    // Clinical code 03 relates this condition to DXIDs whose drugs should be avoided.
    relateIDToDXID(query, "fdb_ddcm.dxid", "03");

    if (!strSeverityFilter.equals("")) {
      query.whereAppend("fdb_ddcm.sevlevelcode IN " + strSeverityFilter);
    }

    // Each branch joins its own dispensable table, so the drugid alias, filters and order keys
    // must stay with that table.
    if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
      query.selectAppend("fdb_dispensable.medid as drugid");
      query.selectAppend(
          "fdb_dispensable.descdisplay as drugdescription1, " + "fdb_dispensable.tm_descdisplay");
      query.fromAppend("fdb_dispensable");
      query.whereAppend("fdb_ddcmdruglink.gcnseqno = fdb_dispensable.gcnseqno");
      query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTMedID, drugFilter, true, true, getConnection(),
          true);
      query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_dispensable.rtid", drugFilter));
      query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_dispensable.dfid", drugFilter));
      query.orderByAppend("fdb_dispensable.medid, fdb_ddcm.descdisease1, fdb_ddcm.descdrug1");
      conceptType = FDBConceptDrugType.fdbCDTMedID;
    } else {
      query.selectAppend("fdb_generic_dispensable.gcnseqno as drugid");
      query.buildIStringSelectClause("fdb_generic_dispensable.description", "drugdescription",
          getConnection(), 0);
      query.fromAppend("fdb_generic_dispensable");
      query.whereAppend("fdb_ddcmdruglink.gcnseqno = fdb_generic_dispensable.gcnseqno");
      query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTDispensableGeneric, drugFilter, true,
          false, getConnection(), false);
      query
      .whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_dispensable.rtid", drugFilter));
      query.whereAppend(
          FilterMethods.buildQueryFilterDoseFormConditions("fdb_generic_dispensable.gendfid", drugFilter));
      query.orderByAppend(
          "fdb_generic_dispensable.gcnseqno, fdb_ddcm.descdisease1, fdb_ddcm.descdrug1");
      conceptType = FDBConceptDrugType.fdbCDTDispensableGeneric;
    }

    final DDCMLookupResults retObj =
        DDCMLookupResults.getInstanceForMedicalCondition(getConnection(), this, conceptType);
    // drugFilter must be non-null, since getSubset() is called on it.
    retObj.loadFromQuery(query, drugFilter.getSubset(), false);
    return retObj;
  }

  /*************************************************************************************************
   * This support routine takes a method name and throws an Illegal State exception if the object is
   * not loaded. It is best if the name of the method is passed in in order to identify the exact
   * method that was called when a failure had occurred.
   *
   *************************************************************************************************/
  protected void verifyLoaded(final String methodName) {
    // An empty ID is the only test for "loaded". clear() sets the ID to "", so a new or cleared
    // object throws IllegalStateException here, with the class and method names in the message.
    if (getID().equals("")) {
      throw new IllegalStateException(
          getClass().getName() + "." + methodName + " " + ErrorMessages.nonLoadedObject);
    }

  }

  /*************************************************************************************************
   * This method returns custom indications for this condition within the given category. If none
   * are found and the condition is external, the custom indications of the linked FDBDX
   * conditions are loaded instead.
   *
   *************************************************************************************************/
  public CustomINDMLookupResults getDrugsToTreatCustom(final String category, final FilterDrugSubset subsetFilter)
      throws FDBSQLException {
    verifyLoaded("getDrugsToTreatCustom");

    CustomINDMLookupResults objResults = CustomINDMLookupResults
        .getInstanceForMedicalCondition(getConnection(), this);
    // create a base query for searching by fdbdx, extvocabid, or dxid.
    final SQLQuery queryBase = new SQLQuery();
    queryBase.setDistinct(true);
    queryBase.setDescription("MedicalCondition.getDrugsToTreatCustom()");
    queryBase.selectAppend("fdb_custom_indication.*");
    queryBase.buildIStringSelectClause("fdb_generic_routeddrug.description", "drugdescription",
        getConnection());
    queryBase.fromAppend("fdb_custom_indication, fdb_generic_routeddrug");
    queryBase.whereAppend("fdb_custom_indication.rtgenid = fdb_generic_routeddrug.rtgenid");
    // An empty category means all categories. category must be non-null, since length() is called
    // on it.
    if (category.length() > 0) {
      queryBase.whereBind("fdb_custom_indication.category", "=", category);
    }
    queryBase.orderByAppend("fdb_custom_indication.category, fdb_custom_indication.rtgenid");

    // The query is cloned so that queryBase keeps no ID filters and can be cloned again for the
    // linked-condition fallback below.
    SQLQuery query = (SQLQuery) queryBase.clone();

    // Search by this condition's own ID and ID type.
    query.whereBind("fdb_custom_indication.medcondid", "=", this.m_strID);
    query.whereBind("fdb_custom_indication.vocabtypecode", "=",
        String.valueOf(this.getIDType().toDatabaseCode()));

    final boolean found = objResults.loadFromQuery(query, subsetFilter, false);
    // The result object is replaced before the external check. For a non-external condition
    // nothing more is queried, so the linked-instance object is returned without a load.
    if (!found) { // We didn't find the custom medical condition, load the
      // linked
      // one
      objResults = CustomINDMLookupResults.getInstanceForLinkedMedicalCondition(getConnection(),
          this);
      if (this.getIDType().isExternal()) {
        query = (SQLQuery) queryBase.clone();
        query.setDescription("MedicalCondition.getDrugsToTreamCustom(External)");
        query.buildIStringSelectClause("fdb_medcond.description", "hitdesc", getConnection());
        query.fromAppend("fdb_medcond, fdb_medcondextvocablink");
        query.whereBind("fdb_medcondextvocablink.hexid", "=", this.getIDHex());
        // This maps the external ID through its link rows to FDBDX codes and matches custom
        // indications stored under those codes.
        query.whereAppend("fdb_medcondextvocablink.fdbdx = fdb_custom_indication.medcondid");
        query.whereBind("fdb_medcondextvocablink.extvocabid", "=", this.m_strID);
        query.whereAppend("fdb_medcond.fdbdx = fdb_custom_indication.medcondid");
        query.whereAppend("fdb_custom_indication.vocabtypecode = 'A'");
        objResults.loadFromQuery(query, subsetFilter, false);
      }
    }
    return objResults;
  }

  /***************************************************************************************
   * This method will join the ID type with the appropriate table based on clinical
   * code in order to relate the search condition with any related DXIDs.
   *
   * @param query Query
   * @param dxidField SQL DXID field; in most cases fdb_<object>.dxid
   * @param clinicalCode Clinical code; 01 for drugs to treat, 02 for drugs that cause,
   * 03 for drugs to avoid
   *
   ***************************************************************************************/
  protected void relateIDToDXID(final SQLQuery query, final String dxidField, final String clinicalCode) {
    // Non-external conditions expand from this DXID through fdb_dxid_relateddxid. External ones
    // expand through fdb_extvocab_relateddxid by hex ID and vocabulary type code. In both cases
    // the caller must already have the table behind dxidField in the FROM list. The clinical code
    // picks the relation: 01 to treat, 02 that cause, 03 to avoid.
    if (!getIDType().isExternal()) {

      query.fromAppend("fdb_dxid_relateddxid");

      query.whereAppend("fdb_dxid_relateddxid.dxid = '" + getDXID() + "'");
      query.whereAppend(dxidField + " = fdb_dxid_relateddxid.relateddxid");
      query.whereBind("fdb_dxid_relateddxid.clinicalcode", "=", clinicalCode);

    } else {

      query.fromAppend("fdb_extvocab_relateddxid");

      query.whereBind("fdb_extvocab_relateddxid.vocabtypecode", "=",
          String.valueOf(getIDType().toDatabaseCode()));
      query.whereBind("fdb_extvocab_relateddxid.hexid", "=", getIDHex());
      query.whereBind("fdb_extvocab_relateddxid.clinicalcode", "=", clinicalCode);
      query.whereAppend("fdb_extvocab_relateddxid.relateddxid = " + dxidField);
    }
  }

  /***************************************************************************************
   * Get this medical condition's drugs to treat for a given list of filters.
   *
   * @param labeledFilter Labeled filter
   * @param drugFilter Drug filter
   * @return List of drugs to treat
   * @throws FDBException
   *
   ***************************************************************************************/
  public INDMLookupResults getDrugsToTreat(final FDBINDMLabeledFilter labeledFilter, final DrugSearchFilter drugFilter)
      throws FDBException {
    verifyLoaded("getDrugsToTreat");

    FDBConceptDrugType conceptType = null;

    final SQLQuery query = new SQLQuery();
    // Distinct drops repeated rows when several related DXIDs or link rows reach the same
    // indication.
    query.setDistinct(true);
    query.setDescription("MedicalCondition.getDrugsToTreat()");

    query.selectAppend("fdb_ind.*");
    query.buildIStringSelectClause("fdb_medcond.description", "hitdesc", getConnection());

    query.fromAppend("fdb_ind, fdb_inddruglink, fdb_medcond");

    query.whereAppend("fdb_ind.indid = fdb_inddruglink.indid");
    query.whereAppend("fdb_ind.dxid = fdb_medcond.dxid");

    // Clinical code 01 relates this condition to DXIDs whose drugs treat it.
    relateIDToDXID(query, "fdb_ind.dxid", "01");

    // fdbINDMLFAll does not match everything; it excludes labeled code 'P'. Any other filter
    // matches its own code exactly.
    if (labeledFilter == FDBINDMLabeledFilter.fdbINDMLFAll) {
      query.whereBind("fdb_ind.labeledcode", "<>", "P");
    } else {
      query.whereBind("fdb_ind.labeledcode", "=", labeledFilter.toCode());
    }

    // The same name-based test chooses the dispensable table here and the concept type for the
    // results object, so both must change together.
    if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
      query.selectAppend(
          "fdb_dispensable.medid as drugid, " + "fdb_dispensable.descdisplay as drugdescription1, "
              + "fdb_dispensable.tm_descdisplay");
      query.fromAppend("fdb_dispensable");
      query.whereAppend("fdb_inddruglink.gcnseqno = fdb_dispensable.gcnseqno");
      query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTMedID, drugFilter, true, true, getConnection(),
          true);
      query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_dispensable.rtid", drugFilter));
      query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_dispensable.dfid", drugFilter));
      query.orderByAppend("fdb_ind.predictorcode, fdb_ind.descdrug1");
      conceptType = FDBConceptDrugType.fdbCDTMedID;
    } else {
      query.selectAppend("fdb_generic_dispensable.gcnseqno as drugid");
      query.buildIStringSelectClause("fdb_generic_dispensable.description", "drugdescription", getConnection(),
          0);
      query.fromAppend("fdb_generic_dispensable");
      query.whereAppend("fdb_inddruglink.gcnseqno = fdb_generic_dispensable.gcnseqno");
      query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTDispensableGeneric, drugFilter, true,
          false, getConnection(), false);
      query
      .whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_dispensable.rtid", drugFilter));
      query.whereAppend(
          FilterMethods.buildQueryFilterDoseFormConditions("fdb_generic_dispensable.gendfid", drugFilter));
      query.orderByAppend(" order by fdb_ind.predictorcode, fdb_ind.descdrug1");
      conceptType = FDBConceptDrugType.fdbCDTDispensableGeneric;
    }

    final INDMLookupResults retObj =
        INDMLookupResults.getInstanceForMedicalCondition(getConnection(), this, conceptType);
    // drugFilter must be non-null, since getSubset() is called on it.
    retObj.loadFromQuery(query, drugFilter.getSubset(), false);
    return retObj;
  }

  /***************************************************************************************
   * Get this medical condition's routed drug treatments for a given set of filters.
   *
   * @param labeledFilter Labeled filter
   * @param drugFilter Drug filter
   * @return List of treatments
   * @throws FDBException
   *
   ***************************************************************************************/
  public RoutedDrugs getRoutedDrugsToTreat(final FDBINDMLabeledFilter labeledFilter,
      final DrugSearchFilter drugFilter) throws FDBException {
    verifyLoaded("getRoutedDrugsToTreat");

    final SQLQuery query = new SQLQuery();
    query.setDistinct(true);
    query.setDescription("MedicalCondition.getRoutedDrugsToTreat()");

    // The name-based test is repeated below for the joins. The table list chosen here and the join
    // conditions there must stay in step.
    if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
      query.selectAppend("fdb_routeddrug.*, " + "fdb_route.abbrev as routeabbrev");
      query.selectAppend(
          "fdb_drugname.descdisplay as drugname, " + "fdb_drugname_1.descdisplay as genericdrugname");
      query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
      // fdb_drugname is listed twice; the alias fdb_drugname_1 supplies the generic name through
      // genericmnid.
      query.fromAppend("fdb_routeddrug, fdb_route,"
          + "fdb_dispensable, fdb_drugname, fdb_drugname fdb_drugname_1");
      query.fromAppend("fdb_ind, fdb_inddruglink");
    } else {
      query.selectAppend("fdb_generic_routeddrug.*");
      query.selectAppend("fdb_route.abbrev as routeabbrev");
      query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
      query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());
      query.fromAppend("fdb_generic_routeddrug, fdb_route, fdb_generic_drugname");
      query.fromAppend("fdb_ind, fdb_inddruglink");
    }

    relateIDToDXID(query, "fdb_ind.dxid", "01");

    query.whereAppend("fdb_ind.indid = fdb_inddruglink.indid");

    // This applies the same labeled-code rule as getDrugsToTreat, with the values written into the
    // SQL.
    if (labeledFilter == FDBINDMLabeledFilter.fdbINDMLFAll) {
      query.whereAppend(" fdb_ind.labeledcode <> 'P' ");
    } else {
      query.whereAppend(" fdb_ind.labeledcode = '" + labeledFilter.toCode() + "' ");
    }

    if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
      query.whereAppend("fdb_inddruglink.gcnseqno = fdb_dispensable.gcnseqno");
      query.whereAppend("fdb_dispensable.rmid = fdb_routeddrug.rmid");
      query.whereAppend("fdb_routeddrug.rtid = fdb_route.rtid");
      query.whereAppend("fdb_routeddrug.mnid = fdb_drugname.mnid");
      query.whereAppend("fdb_routeddrug.genericmnid = fdb_drugname_1.mnid");
      query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedMedID, drugFilter, true, true,
          getConnection(), true);
      query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_routeddrug.rtid", drugFilter));
      query.orderByAppend("fdb_routeddrug.rmid");
    } else {
      query.whereAppend("fdb_inddruglink.rtgenid = fdb_generic_routeddrug.rtgenid");
      query.whereAppend("fdb_generic_routeddrug.rtid = fdb_route.rtid");
      query.whereAppend("fdb_generic_routeddrug.hicl = fdb_generic_drugname.hicl");
      query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTRoutedGeneric, drugFilter, true, false,
          getConnection(), false);
      query
      .whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_generic_routeddrug.rtid", drugFilter));
      query.orderByAppend("fdb_generic_routeddrug.rtgenid");
    }

    final RoutedDrugs objResults = new RoutedDrugs(getConnection());
    // drugFilter must be non-null, since getSubset() is called on it.
    objResults.loadFromQuery(query, drugFilter.getSubset(), false);

    return objResults;
  }
}
