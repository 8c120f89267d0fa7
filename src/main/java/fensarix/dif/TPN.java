package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * A TPN composition built from several result rows. Each row that carries this compid adds one
 * ingredient.
 */
public final class TPN extends LoadableMultiRow {

    private String m_strID;
    private String m_strDescription;
    private TPNIngredients m_objIngredients;

    public TPN(FDBDataManager objCon) {
        super(objCon);
        clear();
    }

    public TPN() {
        // With no argument, the default data manager from Info is used.
        this(Info.getInstance().getDefaultDataManager());
    }

    private void clear() {
        m_strDescription = "";
        m_strID = "";
        m_objIngredients = new TPNIngredients(getConnection());
    }


    /**
     * Rows belong to this TPN while their compid equals the current ID. This ID is "" until a row
     * or setID sets it.
     */
    protected boolean isForThisObject(FDBFields flds) {
        return (getID().equals(flds.getString("compid")));
    }

    protected void setID(String id){m_strID = id;}

    protected void setDescription(String desc){m_strDescription = desc;}

   /**
    * Every row sets the same ID and description again, and only the ingredient list grows.
    */
   protected void loadFromFields(FDBFields flds) {
        TPNIngredient objTPNIngredient;

        m_strID = flds.getString("compid");
        m_strDescription = flds.getString("description");
        objTPNIngredient = new TPNIngredient(getConnection());
        objTPNIngredient.loadFromFields(flds);
        m_objIngredients.addItem(objTPNIngredient);
    }

    /**
     * Returns the ID of the TPN. 
     */
    public String getID() {
        return (m_strID);
    }

    /**
     * Returns the description of the TPN. 
     */
    public String getDescription() {
        return (m_strDescription);
    }

    /**
     * Returns the ingredients of the TPN object. 
     */
    public TPNIngredients getFDBTPNIngredients() {
        return (m_objIngredients);
    }

   /**
     * Loads the TPN object by the custom drug ID.
     *
     * This object is loaded only from the database connection.
     *
     * @param  aID  A custom ID string
     * @param  aCategory a category specified for the custom ID string
     * @param  aDescription a description to use instead of the concept description (optional)
     * @exception  IllegalArgumentException
     *             Thrown if aID or aCategory is not specified
     * @exception  FDBUnknownIDException
     *             Thrown if aID, aCategory combination are not found
     */
    public void loadByCustomID(String aID, String aCategory, String aDescription) throws FDBSQLException, FDBUnknownIDException {


        // A null aID or aCategory throws NullPointerException instead of the argument exception.
        if (aID.length() == 0)
            throw new IllegalArgumentException(ErrorMessages.idRequired);

        if (aCategory.length() == 0)
            throw new IllegalArgumentException(ErrorMessages.categoryRequired);

        SQLQuery query = new SQLQuery();
        query.selectAppend("select fdb_ivm_compdesc.description, fdb_ivm_tpn_ingred.*, fdb_ivm_mfgdesc.description as mfgcodedescription");
        query.fromAppend(" from fdb_custom_drugmapping, fdb_ivm_compdesc, fdb_ivm_tpn_ingred, fdb_ivm_mfgdesc");
        query.whereAppend("  fdb_custom_drugmapping.customdrugid = " + StringUtil.sqlFilter(aID));
        query.whereAppend(" fdb_custom_drugmapping.category = " + StringUtil.sqlFilter(aCategory));
        query.whereAppend(" fdb_custom_drugmapping.concepttype = " + FDBConceptDrugType.fdbDTTPN.toInt());
        query.whereAppend(" fdb_custom_drugmapping.conceptidstring = fdb_ivm_compdesc.compid");
        query.whereAppend(" fdb_ivm_compdesc.compid = fdb_ivm_tpn_ingred.compid");
        query.whereAppend(" fdb_ivm_mfgdesc.mfgid = fdb_ivm_tpn_ingred.mfgid");
        // Ordering by compid, then seqno, keeps ingredients in sequence and groups each
        // composition's rows together.
        query.orderByAppend(" order by fdb_ivm_tpn_ingred.compid, fdb_ivm_tpn_ingred.seqno");

        // The custom description is applied only after a successful load. A null aDescription
        // throws NullPointerException here.
        if (!loadFromQuery(query))
            throw new FDBUnknownIDException(aID);

        //use the custom description, if specified
        if (aDescription.length() > 0)
            m_strDescription = aDescription;
    }

    /**
     * Loads the TPN object for the TPN.
     *
     * This object is loaded only from the database connection.
     *
     * @param  aID  An IV Makeup ID
     * @exception  FDBUnknownIDException
     *             Thrown if aID is not found
     */
    public void load(String aID) throws FDBSQLException, FDBUnknownIDException
    {
        SQLQuery query = new SQLQuery();
        query.selectAppend("select fdb_ivm_compdesc.description, fdb_ivm_tpn_ingred.*, fdb_ivm_mfgdesc.description as mfgcodedescription");
        query.fromAppend(" from fdb_ivm_compdesc, fdb_ivm_tpn_ingred, fdb_ivm_mfgdesc");
        query.whereAppend("  fdb_ivm_compdesc.compid = " + StringUtil.sqlFilter(aID));
        query.whereAppend("  fdb_ivm_tpn_ingred.compid = fdb_ivm_compdesc.compid");
        query.whereAppend("  fdb_ivm_mfgdesc.mfgid = fdb_ivm_tpn_ingred.mfgid");
        query.orderByAppend(" order by fdb_ivm_tpn_ingred.compid, fdb_ivm_tpn_ingred.seqno");

        if(!(loadFromQuery(query)))
          throw new FDBUnknownIDException(aID);
        // The ID is set only after rows were found. An unknown ID throws before this line.
        m_strID = aID;
    }

}
