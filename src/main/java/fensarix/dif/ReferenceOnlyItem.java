package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * A reference item is always generic, has no parent concept and uses a numeric ID.
 */
public final class ReferenceOnlyItem extends LoadableSubset {
	//Primary Comment.
    private String m_strComment;
	//Primary Description.
	private String m_strDescription;
	private long m_lngID;
	private IString m_istrIntlComment;
	private IString m_istrIntlDescription;

	/*
	*  Get the simple comment for the reference item.
    */
    public String getComment() {
        return m_strComment;
    }

    /**
     *  get the description for the reference item.
     */
    public String getDescription() {
        return m_strDescription;
    }

    //The ID of the reference item.
    public long getID() {
        return m_lngID;
    }

    //The status code private for the drug.
    protected String getStatusCode() {
        throw new RuntimeException("Not Implemented");
    }

    //Name type code.
    protected String getNameTypeCode() {
        throw new UnsupportedOperationException();
    }

    //True if the drug has inactive ingredient information.
    protected boolean getInactiveIngredientReviewInd() {
        throw new UnsupportedOperationException();
    }

    //Get the international version of the comment for the reference item.
    public IString getIntlComment() {
        return m_istrIntlComment;
    }

    //The international version of the description for the reference item.
    public IString getIntlDescription() {
		return m_istrIntlDescription;
	}

	//Return if the ID is a string
    protected boolean isStringID() {
        return false;
    }

    //Get the StringID for the current row
    protected String getStringID() {
        // A cleared ID of 0 gives an empty string rather than "0"; an ID of 42 gives "42".
        return m_lngID == 0 ? "" : Long.toString(m_lngID);
    }

    //Return if the item is generic.
    protected boolean isGeneric() {
        return true;
    }

    //The ID of the generic, if applicable.
    protected long getGenericDrugID() {
        return 0;
    }

    //Get the type of the drug.
    protected FDBConceptDrugType getFDBConceptDrugType() {
        return FDBConceptDrugType.fdbCDTReferenceOnlyDrug;
    }

    //Get the parent concept type for this
    protected LoadableSubset deriveParentConcept() {
        return null;
    }

	/**
	 * 	Return an empty instance of this derived concept type's container.
	 **/
    protected LoadableSubsets getEmptyCollection() {
        return new ReferenceOnlyItems(this.getConnection());
    }

	/**
	 *  Clear all the fields for this class object.
	 *
	 */
    protected void clear() {
        // The parent is reset first, then the fields are set to empty values rather than null, so
        // the getters return "" or an empty IString before any load.
        super.clear(); // First call parent's method.
        m_strComment = "";
        m_strDescription = "";
        m_lngID = 0;
        m_istrIntlComment = new IString();
        m_istrIntlDescription = new IString();
    }

	/**
	 *  Initialize the connection object.
	 *	@param objCon
	 */
    protected ReferenceOnlyItem(FDBDataManager objCon, FDBSubsetMember member) {
        super(objCon);
        // The subset member is set after clear so the reset cannot discard it.
        this.clear();
        setSubsetMember(member);
    }

	/**
	 * Create a query for retrieving ALL entities of this type, based on the search, load, and sort criteria supported
	 * 	by derived classes.
	 */
    SQLQuery getAllDrugsQuery() throws FDBSQLException {
        throw new RuntimeException("Not implemented yet");
    }

	/**
 	*	Initialize the connection object.
 	*	@param objCon
 	*/
   public ReferenceOnlyItem(FDBDataManager objCon) {
        super(objCon);
        this.clear();
    }

	/**
 	*  Constructor that initializes the non-passed in members.
 	*/
    public ReferenceOnlyItem() {
        this.clear();
    }

    /**
	 * 	Load the reference item information from a set of fields.
	 *	@param FDBFields flds
 	*/
    protected void loadFromFields(FDBFields flds) throws FDBSQLException {
        // The plain strings come from the "1"-suffixed columns; the IString versions are built
        // from the base column names.
        m_strComment = flds.getString("refitemcomment1");
        m_strDescription = flds.getString("description1");
        m_lngID = flds.getLong("refitemid");
        m_istrIntlComment = IString.getIStringFromFields(flds, "refitemcomment");
        m_istrIntlDescription = IString.getIStringFromFields(flds, "description");
    }

	/**
 	*  Get a general attribute by name type.
 	*	@param String name
	*	@return	GeneralAttribute
 	*/
    public GeneralAttribute getAttribute(String name) throws FDBSQLException {
        String strQuery = "";
        GeneralAttribute retObj = new GeneralAttribute(getConnection());
        // An unknown attribute name throws IllegalArgumentException instead of returning an empty
        // result.
        this.verifyLoaded("getAttribute");
        if (!this.generalAttributeIsValid(name)) {
            throw new IllegalArgumentException(ErrorMessages.invalidAttrName);
        }
        //Build a query to find the attribute.
        strQuery = "select fdb_refitem_attributevalues.*, fdb_refitem_attributenames.description";
        strQuery = new StringBuffer().append(strQuery).append(
                " from fdb_refitem_attributevalues, fdb_refitem_attributenames").
                toString();
        strQuery = new StringBuffer().append(strQuery).append(
                " where fdb_refitem_attributevalues.refitemid = ").append(
                m_lngID).toString();
        // The name goes through sqlFilter before being joined into the SQL; the ID is numeric.
        strQuery = new StringBuffer().append(strQuery).append(
                " and fdb_refitem_attributenames.description = ").append(
                StringUtil.sqlFilter(name)).toString();
        strQuery = new StringBuffer().append(strQuery).append(
                " and fdb_refitem_attributevalues.attributeid = fdb_refitem_attributenames.attributeid").
                toString();
        strQuery = new StringBuffer().append(strQuery).append(
                " order by fdb_refitem_attributevalues.attributeid").toString();
        retObj.loadFromQuery(new SQLQuery(strQuery));
        return retObj;
    }

	/**
 	*  Get all the General Attributes for the current reference item.
 	*	@return	GeneralAttributes
	*/
    public GeneralAttributes getAttributes() throws FDBSQLException {
        String strQuery = "";
        GeneralAttributes retObj = new GeneralAttributes(getConnection());
        this.verifyLoaded("getAttributes");
        strQuery = "select fdb_refitem_attributevalues.*, fdb_refitem_attributenames.description";
        strQuery = new StringBuffer().append(strQuery).append(
                " from fdb_refitem_attributevalues, fdb_refitem_attributenames").
                toString();
        strQuery = new StringBuffer().append(strQuery).append(
                " where fdb_refitem_attributevalues.refitemid = ").append(
                m_lngID).toString();
        strQuery = new StringBuffer().append(strQuery).append(
                " and fdb_refitem_attributevalues.attributeid = fdb_refitem_attributenames.attributeid").
                toString();
        strQuery = new StringBuffer().append(strQuery).append(
                " order by fdb_refitem_attributevalues.attributeid").toString();
        retObj.loadFromQuery(new SQLQuery(strQuery));
        return retObj;
    }

	/**
 	*  Get General Messages based on the category name.
 	*	@param String category
 	*  @return  GeneralMessages   The general message retrieved from the database.
   */
    public GeneralMessages getMessages(String category) throws FDBSQLException {
        // Messages default to language ID 1.
        return this.getMessages(category, 1);
    }

    /**
     *  Get General messages based on the category name and language name.
     *
     *  @Param String category  The category of the message; "" for all categories.
     *  @Param long languageID   The language of the message.
     *  @return  GeneralMessages   The general message retrieved from the database.
     */
    public GeneralMessages getMessages(String category, long languageID)
            throws FDBSQLException {
        SQLQuery query = new SQLQuery();
        GeneralMessages retObj = new GeneralMessages(getConnection());
        // A language ID of 0 is treated as 1, the same default as the single-argument overload.
        if (languageID == 0) {
            languageID = 1;
        }
        this.verifyLoaded("getMessages");
        // category must not be null. An empty category means all categories; a non-empty one must
        // exist in fdb_refitem_msg_catdef, or IllegalArgumentException names it.
        if (category.length() > 0 && !this.generalMessageCategoryIsValid(category)) {
            throw new IllegalArgumentException(new StringBuffer().append(
                    ErrorMessages.invalidCategory).append("\"").append(category).
                    append("\".").toString());
        }
        query.selectAppend(
                "select fdb_refitem_msg_text.*, fdb_refitem_msg_catdef.*");
        query.fromAppend(
                " from fdb_refitem_msg_text, fdb_refitem_msg_catdef, fdb_refitem_msg_def, fdb_refitem_msg_link");
        query.whereAppend(new StringBuffer().append(
                "  fdb_refitem_msg_text.languageid = ").append(languageID).
                toString());
        query.whereAppend(new StringBuffer().append(
                "  fdb_refitem_msg_link.refitemid = ").append(this.getID()).
                toString());
        if (category.length() > 0) {
            query.whereAppend(new StringBuffer().append(
                    "  fdb_refitem_msg_def.categoryid = ").append(
                    StringUtil.sqlFilter(category)).toString());
        }
        query.whereAppend(
                "  fdb_refitem_msg_def.categoryid = fdb_refitem_msg_catdef.categoryid");
        query.whereAppend(
                "  fdb_refitem_msg_link.messageid = fdb_refitem_msg_def.messageid");
        query.whereAppend(
                "  fdb_refitem_msg_link.messageid = fdb_refitem_msg_text.messageid");
        // Ordering by language, message and sequence number returns the parts of each message text
        // in sequence.
        query.orderByAppend(
                " order by fdb_refitem_msg_text.languageid, fdb_refitem_msg_text.messageid, fdb_refitem_msg_text.sequencenumber");
        retObj.loadFromQuery(query);
        return retObj;
    }

	/**
 	*  Validate Category.
 	*  Check that a message category ID is valid.
 	*	@param String name
	*	@return booean
 	*	@exception  FDBSQLException SQL exception on database access error.
 	*/
    private boolean generalMessageCategoryIsValid(String name)
            throws FDBSQLException {
        String strQuery = "";
        strQuery = "select *";
        strQuery = new StringBuffer().append(strQuery).
                append(" from  fdb_refitem_msg_catdef").toString();
        strQuery = new StringBuffer().append(strQuery).
                append(" where categoryid = ").append(StringUtil.sqlFilter(name)).
                toString();
        SQLQuery query = new SQLQuery(strQuery);
        // A non-null row means at least one match; null means none, and the category is reported
        // invalid.
        FDBFields flds = getConnection().executeOneRowQuery(query);
        return flds != null;
    }

	/**
 	*  Validate general attribute.
 	*  Check that an attribute name is valid.
 	*	@param		String name
	*	@return		booean
	*	@exception		FDBSQLException SQL exception on database access error.
 	*/
    private boolean generalAttributeIsValid(String name) throws FDBSQLException {
        String strQuery = "";
        strQuery = "select *";
        strQuery = new StringBuffer().append(strQuery).
                append(" from  fdb_refitem_attributenames").toString();
        strQuery = new StringBuffer().append(strQuery).
                append(" where description = ").append(StringUtil.sqlFilter(name)).
                toString();
        SQLQuery query = new SQLQuery(strQuery);
        // A null row means no attribute has this description.
        FDBFields flds = getConnection().executeOneRowQuery(query);
        return flds != null;
    }

    

	/**
	 * Loads an object with the specified ID. 
	 * @param ID The ID of the object to be loaded.
	 * @exception FDBSQLException SQL exception on database access error.
	 * @exception FDBUnknownIDException ID not present in the database
	 * @exception IllegalArgumentException The ID is less than 1.
	 */
    public void load(long ID, String siteID, String setID)
            throws FDBSQLException, FDBUnknownIDException {
        SQLQuery query = new SQLQuery();
        // IDs below 1 are rejected before clear, so a bad ID leaves the loaded item as it was.
        if (ID < 1) {
            throw new IllegalArgumentException(ErrorMessages.idZero);
        }
        this.clear();
        query.selectAppend("select fdb_refitem.*");
        query.fromAppend(" from fdb_refitem");
        query.whereAppend(new StringBuffer().append(" fdb_refitem.refitemid = ").
                append(ID).toString());
        // When no row is loaded under the flag-members subset filter for siteID and setID, the ID
        // is reported as unknown, with the ID as the message.
        if (!loadFromQuery(query,
                           new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID))) {
            throw new FDBUnknownIDException(new StringBuffer().append(ID).
                                            append("").toString());
        }
    }

} //End of ReferenceOnlyItem Class.
