package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

/**
 * A MedCondition to be screened.
 *
 * @see Screener
 */
public class ScreenCondition implements Cloneable
{
  private String m_strID;
  private String m_strDescription;
	private IString m_intlDescription;
  private long m_lInternalID;
  private String m_strCustomID;
  private boolean m_bProspective;
  private FDBDataManager m_connection;
	private FDBScreenConditionType m_IDType;
	private LoadStatus m_LoadStatus;
  private String clinicalConditionID; // Clinical ID of the loaded condition.

	/**
	 * Position of this item in a containing collection; set through setIndex.
	 */
	private int m_lngMyIndex; 
  /**
   * An index into the collection where this object is located in a collection
   * @return int index number of this item in an collection
   */
	int getIndex()
	{
		return m_lngMyIndex;
	}
	void setIndex(int index)
	{
		m_lngMyIndex = index;
	}
  /**
   * Constructs a new (empty) ScreenCondition object that uses the default connection for database queries.
   * @see Info#getDefaultDataManager() Info.getDefaultDataManager
   */
  public ScreenCondition()
  {
    this(Info.getInstance().getDefaultDataManager());
  }
  /**
   * Constructs a ScreenCondition with the specified connection.
   * @param objCon Database connection.
   */
  public ScreenCondition(FDBDataManager objCon)
  {
    super();
    clear();
    m_connection = objCon;
  }
	//===============================================================
	void clear()
	{
		// IDType resets to null, not fdbSCTNotLoaded, and the clinical condition ID is not reset.
		m_intlDescription = new IString();
    m_strID = "";
		m_IDType = null;
    m_strDescription = "";
    m_lInternalID = 0;
    m_strCustomID = "";
    m_bProspective = false;

		setLoadStatus( LoadStatus.LSNotLoaded );
	}
	
	private void setLoadStatus(LoadStatus status)
	{
		m_LoadStatus = status;
	}
	//===============================================================
  /**
	 * @return The clinicalConditionID, or an empty string if not set.
	 */
	protected final String getClinicalConditionID()
	{
		// Null reads as empty, so the external prefix in load() never concatenates "null".
		return ( clinicalConditionID==null) ? "" : clinicalConditionID;
	}

	/**
	 * @param val The clinicalConditionID to set.
	 */
	protected final void setClinicalConditionID(String val)
	{
    clinicalConditionID = val;
	}
  /**
	 * Provides access to IString object of localized strings and descriptions.
   *
	 * @return the IString object.
	 * @category International
	 */
	public IString getIntlDescription()
	{
    return m_intlDescription;
	}
  /**
   * Indicates whether load was successful or not.
   * @return   <code>LoadStatus</code> of database load operation for this object.
   * @category FDBObject_Methods
   */
	public LoadStatus getLoadStatus()
	{
     return m_LoadStatus;
	}
  /**
   * Clones ScreenCondition object
   * @return the current object clone
   * @category Misc_Methods
   */
  public final Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
  /**
   * ID from the medication condition vocabulary.
	 * <br><br>
   * See <code>getIDType( )</code> for the type of the ID.
   *
   * @return the String
   * @category ID
   */
  public final String getID()
  {
    return m_strID;
  }
  /**
   * The description of the medication condition.
   *
   * @return the String
   * @category Other
   */
  public final String getDescription()
  {
    return m_strDescription;
  }
  /**
   * The internal identifier.
   *
   * @return the long
   * @category ID
   */
  public final long getInternalID()
  {
    return m_lInternalID;
  }
  /**
   * The custom identifier.
   *
   * @return the String
   * @category ID
   */
  public final String getCustomID()
  {
    return m_strCustomID;
  }
  /**
   * True if the condition has been determined to be inactive or a suspected illness.
   *
   * @return the boolean
   * @category Other
   */
  public final boolean getProspective()
  {
    return m_bProspective;
  }
	/**
	 * The type of medication condition vocabulary IDs that can be stored.
   * @return <code>FDBScreenConditionType</code>
   * @category Type
   */
  public final FDBScreenConditionType getIDType()
  {
    return m_IDType;
  }
  /**
   * Sets the ID.
   * @param aID  an identifier defined by the user.
   */
  public final void setID(String aID)
  {
    m_strID = aID;
  }
  /**
   * Sets the description for the condition
   * @param aDesc description value
   */
  public final void setDescription(String aDesc)
  {
    m_strDescription = aDesc;
  }
  /**
   * Sets the internal identifier.
   *
   * @param aID an identifier defined by the user.
   */
  public final void setInternalID(long aID)
  {
    m_lInternalID = aID;
  }
  /**
   * Sets the custom identifier.
   *
   * @param aID an identifier defined by the user.
   */
  public final void setCustomID(String aID)
  {
    m_strCustomID = aID;
  }
  /**
   * True if the condition has been determined to be inactive or a suspected illness.
   *
   * @param aFlag <code>boolean</code> value, inactive is true.
   */
  public final void setProspective(boolean aFlag)
  {
    m_bProspective = aFlag;
  }
  /**
   * The type of medication condition vocabulary IDs that can be stored.
   *
   * @param aType type to set
   */
	public final void setIDType(FDBScreenConditionType aType)
  {
    m_IDType = aType;
  }
  //==============================================
	private SQLQuery getInternalLoadQuery(String ID, FDBScreenConditionType IDType)
		throws FDBSQLException
	{
		SQLQuery query = null;

		// Internal types query fdb_medcond, with dxid serving as the clinical ID.
		query = new SQLQuery();
    query.setDescription( "ScreenCondition.load()" );
		query.selectAppend( "dxid", "clinicalid" );
		query.buildIStringSelectClause( "fdb_medcond.description", "", m_connection );
		query.fromAppend( "fdb_medcond" );
		if( IDType == FDBScreenConditionType.fdbSCTDXID ) {
		    // IDs are trimmed; FDBDX codes are also upper-cased, so the case of the input does not
		    // matter.
		    query.whereBind( "dxid", "=", ID.trim() );
		}
		else if( IDType == FDBScreenConditionType.fdbSCTFDBDX ) {
			query.whereBind( "fdbdx", "=", ID.trim().toUpperCase() );
		}
		return query;
	}
	private SQLQuery getExternalLinkedLoadQuery(String ID, FDBScreenConditionType IDType)
		throws FDBSQLException
	{
		SQLQuery query = null;

		query = new SQLQuery();
		query.setDescription( "ScreenCondition.load()" );
		// Tried first: the link table matched by the hex form of the ID and the vocab type code,
		// joined to the vocabulary table for the description.
		query.selectAppend( "fdb_medcondextvocablink.hexid", "clinicalid" );
		query.buildIStringSelectClause( "fdb_medcondextvocab.descprimary", "description", m_connection );
		query.selectAppend( "fdb_medcondextvocablink.vocabtypecode" );
		query.fromAppend( "fdb_medcondextvocablink,fdb_medcondextvocab" );
	  query.whereBind( "fdb_medcondextvocablink.hexid", "=", StringUtil.getHexadecimal( ID ));
		query.whereBind( "fdb_medcondextvocablink.vocabtypecode", "=", IDType.vocabTypeCode);
		query.whereAppend( "fdb_medcondextvocablink.hexid = fdb_medcondextvocab.hexid" );
		query.whereAppend( "fdb_medcondextvocablink.vocabtypecode = fdb_medcondextvocab.vocabtypecode" );
		return query;
	}
	private SQLQuery getExternalLoadQuery(String ID, FDBScreenConditionType IDType)
		throws FDBSQLException
	{
		SQLQuery query = null;

		query = new SQLQuery();
		// Fallback when no link row exists: the vocabulary table alone, matched by the same hex ID
		// and vocab code.
		query.selectAppend( "hexid", "clinicalid" );
		query.selectAppend( "vocabtypecode" );
		query.buildIStringSelectClause( "fdb_medcondextvocab.descprimary", "description", m_connection );
		query.fromAppend( "fdb_medcondextvocab" );
		query.whereBind( "hexid", "=", StringUtil.getHexadecimal( ID ));
		query.whereBind( "vocabtypecode", "=", IDType.vocabTypeCode);
		return query;
	}
	//==============================================
  /**
   * Sets the screen condition object to load itself using a valid string ID, and ID Type.
	 *
	 * @param ID The ID of the condition.
   * @param IDType The Type as defined by FDBScreenConditionType, external or internal.
	 *
	 * @throws FDBUnknownIDException If data cannot be loaded.
   * @throws FDBSQLException  Database related exception
	 * @category Methods
	 */
  public final void load(String ID, FDBScreenConditionType IDType)
    	throws FDBSQLException, FDBUnknownIDException
	{
		//======== Check ID value or type ========= ===
		if (ID == null || "".equals(ID))
			throw new IllegalArgumentException("ID is required.");
		// Only fdbSCTNotLoaded is rejected here.
		if (IDType == FDBScreenConditionType.fdbSCTNotLoaded)
			throw new IllegalArgumentException("Invalid ID Type : " + "\"" + IDType.toInt( ) + "\".");

		FDBFields flds;
		FDBRowSet rs = null;
		SQLQuery query = new SQLQuery();
		try
		{
			boolean blnConditionFound;
			if( IDType.isExternal ) {
				query = getExternalLinkedLoadQuery( ID, IDType );
				rs = this.m_connection.executeQuery( query );
				blnConditionFound = rs.next();

				if( !blnConditionFound ) {
					// Closed and nulled before the second query, so the first row set is released
					// and the finally block does not close it twice if the second query fails.
					rs.close();
					rs = null;
					query = getExternalLoadQuery( ID, IDType );
					rs = this.m_connection.executeQuery( query );
					blnConditionFound = rs.next();
				}
			}
			else {
				query = getInternalLoadQuery( ID, IDType );
				rs = this.m_connection.executeQuery( query );
				blnConditionFound = rs.next();
			}

			// Not found in any table: status becomes LSCouldNotBeLoaded, and the finally block
			// still closes the row set.
			if( !blnConditionFound ) {
				setLoadStatus( LoadStatus.LSCouldNotBeLoaded );
				throw new FDBUnknownIDException( ID,
					IDType.text + " not found : \"" + ID + "\"." );
			}

			// Only the first matching row is used.
			flds = rs.getFields();
			// Type and ID are stored only after a row was found, so a failed load keeps the
			// previous values.
			setIDType( IDType );
			setID( ID );
      loadFromFields( flds );
			if( IDType.isExternal ) {
				// External clinical IDs get the hex form of the vocab type code and "-" placed
				// before the hex ID read from the row.
				setClinicalConditionID(StringUtil.getHexadecimal(IDType.vocabTypeCode+"-") + getClinicalConditionID());
			}
		}
		finally {
			if( rs != null ) {
				rs.close();
			}
		}

		return;
	}
	protected void loadFromFields(FDBFields flds)
		throws FDBSQLException
	{
    // The clinical ID comes from the column aliased clinicalid, whichever query supplied it.
    setClinicalConditionID(flds.getString("clinicalid"));
    // Load international aspects  ===
    m_intlDescription = IString.getIStringFromFields( flds, "description" );
    // A description set beforehand is kept; otherwise language item 1 is used.
    if( getDescription().length()==0 )
      m_strDescription = m_intlDescription.getItem( 1L );

    setLoadStatus( LoadStatus.LSLoaded );
	}
	//==============================================
}
