package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * An Allergy or Adverse Reaction to be screened.<br>
 * 
 * @see Screener
 */
public class ScreenAllergy implements Cloneable 
{
	/**
	 * Set by the ID-type setters and load(); getLoadQuery converts it again, so m_effectiveID is
	 * what queries use.
	 */
	private String m_strID;
	/**
	 * Lookup form of m_strID used in queries and clinical IDs. Set by setEffectiveID, rewritten by
	 * getLoadQuery and replaced on a status replacement.
	 */
	private String m_effectiveID;
	private FDBAllergyType m_IDType;
	private String m_strDescription;
	private long m_lInternalID;
	private String m_strCustomID;
	private boolean m_bProspective;
	private String m_strReaction;
	/**
	 * Starts as empty rather than null so getTallManInd can call length(); clear() does not reset
	 * it.
	 */
	private String m_tallManDescription = "";
	private FDBDataManager m_connection; // Connection used for database queries.
	private LoadStatus m_LoadStatus;
	/**
	 * TreeSet keeps clinical allergen IDs unique and in string order. The set is never replaced,
	 * only cleared or added to.
	 */
	private final Set m_colClinicalAllergenIDs = new TreeSet();
	private IString m_intlDescription;

	/**
	 * Constructs a new (empty) ScreenAllergy object that uses the default connection for database queries.
	 * @see Info#getDefaultDataManager() Info.getDefaultDataManager
	 */
	public ScreenAllergy()
	{
    this( Info.getInstance().getDefaultDataManager() );
	}

	/**
	 *
	 * @param objCon Database connection.
	 */
	public ScreenAllergy(FDBDataManager objCon)
	{
    super();
    clear();
    m_connection = objCon;
  }
	//=================================================
	void clear()
	{
		// Resets the user and loaded fields, but leaves m_effectiveID, m_tallManDescription and
		// m_connection as they were.
		m_intlDescription = new IString();
    m_strID = "";
    m_IDType = FDBAllergyType.fdbATNotLoaded;
    m_strDescription = "";
    m_lInternalID = 0;
    m_strCustomID = "";
    m_bProspective = false;
    m_strReaction = "";
    m_colClinicalAllergenIDs.clear();

		setLoadStatus( LoadStatus.LSNotLoaded );
	}
  /**
   * Indicates whether load was successful or not.
   * @return the <code>LoadStatus</code> of database load operation for this object.
   * @category FDBObject_Methods
   */
	public LoadStatus getLoadStatus()
	{
     return m_LoadStatus;
	}
	//==========================================================
	private void setLoadStatus(LoadStatus status)
	{
		m_LoadStatus = status;
	}
	//=======================================================
	/**
	 * International Description.
   * <br><br>
   * This method provides a way to tap any descriptions in additional languages.
   * The number of the desired language is the index value of the <code>IString</code> object.
   * @return the <code>IString</code>
   * @category International
   */
	public IString getIntlDescription()
	{
    return m_intlDescription;
	}
	/**
   * Clones ScreenAllergy object
   * @return <code>ScreenAllergy</code> clone of current object
   * @category Misc_Methods
   */
  public final Object clone() throws CloneNotSupportedException
  {
    // Shallow copy: the clone shares the clinical allergen set and the IString with this object,
    // so adding an ID to one adds it to both.
    return super.clone();
  }
	//=========================================================
  /**
   * ID from the allergy vocabulary.
   * 
   * @return the String
   * @category ID
   */
  public final String getID()
  {
    return m_strID;
  }
  //============================================
  protected void setID(String id)
  {
    m_strID = id;
  }
  //============================================
  protected String getEffectiveID()
  {
    return this.m_effectiveID;
  }
  //============================================
  protected void setEffectiveID()
  {
  	// Reads getID() and getIDType(), so both must be set first. Drug-type IDs are kept as given,
  	// and routed generic IDs go through RoutedGenericConvert. Any other type is normalized through
  	// Long, e.g. "00123" becomes "123".
  	String id = getID();
		FDBAllergyType allergyType = getIDType();

		try
		{
		  if (allergyType == FDBAllergyType.fdbATPackagedDrug
				  || allergyType == FDBAllergyType.fdbATManufacturedDrug
					|| allergyType == FDBAllergyType.fdbATRegionalPackagedDrug
					|| allergyType == FDBAllergyType.fdbATDAC
					|| allergyType == FDBAllergyType.fdbATRtGen)
		  {
        if (FDBAllergyType.fdbATRtGen.equals(allergyType))
        {
        	try
        	{
	          int rtGenID = (int)RoutedGenericConvert.convertRtGenIDStringToLong(this.m_strID);
	          this.m_effectiveID = Integer.toString(rtGenID);
        	}
        	catch (Exception e)
        	{
        		// Any conversion failure keeps the raw ID; getLoadQuery converts again and reports
        		// the error there.
        		this.m_effectiveID = id;
        	}
        }
        else
        {
          this.m_effectiveID = id;
        }
		  }
			else
			{
				this.m_effectiveID = new StringBuffer(  ).append( Long.parseLong(id) ).append( "" ).toString();
			}
		}
		catch (NumberFormatException ex)
		{
        // Non-numeric IDs of the other types are used unchanged.
        this.m_effectiveID = id;
		}
	}
  //============================================
  /**
   * The type of allergy vocabulary IDs that can be stored.
   * 
   * @return a FDBAllergyType that specifies the type and vocubulary of an allergy item.
   * @category Type
   */
  public final FDBAllergyType getIDType()
  {
    return m_IDType;
  }
	//============================================
	protected void setIDType(FDBAllergyType type)
	{
    m_IDType = type;
  }
  //============================================
  /**
   * The term for which screening will be performed.
   * 
   * @return the String
   * @category Other
   */
  public final String getDescription()
  {
    return m_strDescription;
  }
	//====================================================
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
	//====================================================
	/**
   * The custom identifier of this allergy item.
   * 
	 * @return the String
	 * @category ID
	 */
	public final String getCustomID()
	{
		return m_strCustomID;
	}
	//====================================================
	/**
   * Indicates whether this allergy is prospective.
   * 
	 * @return the boolean
	 * @category Other
	 */
	public final boolean getProspective()
	{
		return m_bProspective;
	}
	//====================================================
	/**
	 * Reaction associated with the allergy.
	 * 
	 * @return the String
	 * @category Other
	 */
	public final String getReaction()
	{
    return m_strReaction;
	}
	//======================================================
	/**
   * Tall-Man Letter Description.
   * <br>
   * Empty when no Tall-Man Letter description was loaded.
   * 
   * @return      <code>String</code> Tall-Man Letter description.
   * @category Other
   */
  public final String getTallManDescription()
  {
     return m_tallManDescription;
  }
	//====================================================
	/**
   * Indicates whether this object is Tall-Man Letter or not.
   * <br>
   * Please see the <code>getTallManDescription()</code> for more explanation.
   * @return <code>boolean</code> indicates if this object has Tall-Man Letter indicator or not.
   * @see        #getTallManDescription() 
   * @category Other
   */
  public final boolean getTallManInd()
  {
     return ( getTallManDescription().length() > 0 );
  }
  //==========================================
  /**
   * The clinical allergen IDs collected while loading.
   * @return the Set of clinical allergen IDs
   */
  public final Set getClinicalAllergenID()
  {
    // Returns the live set, not a copy, so changes by the caller alter this object's clinical IDs.
    return m_colClinicalAllergenIDs;
  }
  //====================================================
  /**
   * Sets the screenable name of the allergy.
   * <br><br>
   * Do not use the method unless you believe your description to have the same 
   * clinical meaning as the original FDB description for the allergen.
   * 
	 * @param aDesc   <code>String</code> to set the description allergy term
	 * @category Other
	 */
	public final void setDescription(String aDesc)
	{
    m_strDescription = aDesc;
	}
  //============================================
  /**
   * Sets the internal identifier.
   * @param aID  an identifier defined by the user.
   */
  public final void setInternalID(long aID)
  {
    m_lInternalID = aID;
  }
	//====================================================
	/**
	 * Sets the custom identifier.
	 * 
	 * @param aID <code>String</code> defined by the user.
	 * @category Other
	 */
	public final void setCustomID(String aID)
	{
		m_strCustomID = aID;
	}
	//====================================================
	/**
	 * Sets whether this allergy is prospective.
	 * @param aFlag <code>boolean</code> prospective indicator
	 */
	public final void setProspective(boolean aFlag)
	{
    m_bProspective = aFlag;
	}
	//====================================================
	/**
	 * Sets the reaction associated with the allergy.
   * 
   * @param aReaction <code>String</code> defined by the user
	 * @category Other
	 */
	public final void setReaction(String aReaction)
	{
    m_strReaction = aReaction;
	}
  //==============================================
  private SQLQuery getLoadQuery(FDBAllergyType allergyType) 
		throws RoutedGenericConvert.InvalidRtGenIDStringException
  {
    // Builds the row query for load(). Only negative routed generic IDs and compound IDs get a
    // dedicated query; every other case falls back to fdb_allergens_ii.
    SQLQuery query = new SQLQuery();
    if (allergyType == FDBAllergyType.fdbATRtGen) // Test for DIF RtGenID
		{
			int lngRtGenID = (int)RoutedGenericConvert.convertRtGenIDStringToLong(
				this.m_effectiveID );

			// Negative routed generic IDs are looked up through the temporary table by tempid;
			// non-negative ones reach the default query.
			if( lngRtGenID < 0 ) {
				query.selectAppend( "fdb_generic_routeddrug.*" );
				query.fromAppend( "fdb_generic_routeddrug, fdb_generic_routeddrug_temp" );
				query.whereBind( "fdb_generic_routeddrug_temp.tempid", "=", lngRtGenID );
				query.whereAppend( "and fdb_generic_routeddrug_temp.rtgenid = " +
					"fdb_generic_routeddrug.rtgenid" );
				query.setDescription( "ScreenAllergy.load(fdbDTRtGen)" );
			}
			// Stores the converted number back, so the default query and loadFromFields use its
			// decimal form.
			this.m_effectiveID = "" + lngRtGenID;
		}
		else if( allergyType == FDBAllergyType.fdbATCompound )
		{
			query.selectAppend( "fdb_compound.*" );
			query.selectAppend( "fdb_compound_rtgen.rtgenid" );
			query.selectAppend( "fdb_generic_routeddrug.hicl" );
			query.fromAppend( "fdb_compound" );
			query.fromAppend( "fdb_compound_rtgen" );
			query.fromAppend( "fdb_generic_routeddrug" );
      // A non-numeric compound ID throws NumberFormatException here, which load() does not catch.
      query.whereBind( "fdb_compound_rtgen.compoundid", "=", new Long( this.m_effectiveID ) );
			query.whereAppend( "fdb_compound_rtgen.rtgenid = fdb_generic_routeddrug.rtgenid" );
			query.whereAppend( "fdb_compound_rtgen.compoundid = fdb_compound.compoundid" );
			// One row per routed generic of the compound, each adding its own clinical ID.
			query.orderByAppend( "fdb_compound_rtgen.rtgenid" );
      query.setDescription( "ScreenAllergy.load(Compound)" );
		}
		// Only the two specific branches above set a description, so an empty one selects the
		// default query.
		if( query.getDescription( ).equals( "" ) ) {
			query = new SQLQuery();
		  query.setDescription( "ScreenAllergy.load()" );
			query.selectAppend( "*" );
			query.fromAppend( "fdb_allergens_ii" );
      // allergenid holds the type's ID prefix followed by the effective ID.
      query.whereBind( "allergenid", "=", allergyType.getIDPrefix( ) + this.m_effectiveID );
		}

    return query;
  }
  /**
	 * Sets the allergy object to load itself using a valid ID, and ID Type.
	 * @param id The ID of the allergy concept.
	 * @param allergyType The Allergy Type as defined by FDBAllergyType.
	 * @throws FDBUnknownIDException If data cannot be loaded.
	 * @throws FDBNotAvailableException If data is not active and no replacement.
	 * @category Methods
	 */
  public final void load(String id, FDBAllergyType allergyType)
    throws FDBUnknownIDException, FDBSQLException, FDBNotAvailableException
  {
		// Cleared before validation, so a call that throws on bad arguments leaves the type null
		// instead of the previous one.
		m_IDType = null;
		RecordSet recSet;

		//======== Check id value ========= ===
		if( StringUtil.isEmpty( id ) ) {
			throw new IllegalArgumentException( ErrorMessages.idRequired );
		}
		//==== Check allergy type is valid ========
		if( allergyType == null ) {
			throw new IllegalArgumentException( "Allergy Type is required." );
		}
		// Name-based types are accepted only when the connection supports name-based concepts.
		if( allergyType.isNameBased && !GlobalObjectManager.isNameBasedConcept( this.m_connection ) ) {
			throw new RuntimeException( ErrorMessages.nonNameBased );
		}

		if( getLoadStatus( ) == LoadStatus.LSLoaded ) {
			m_strDescription = "";
		}
		m_colClinicalAllergenIDs.clear();

		// Order matters: setEffectiveID reads the ID and type set just before it.
		setID( id );
		setIDType( allergyType );
		setEffectiveID();

		SQLQuery query = null;
		try {
			query = getLoadQuery( allergyType );
    }
	  catch( RoutedGenericConvert.InvalidRtGenIDStringException ex )
		{
			// An unconvertible routed generic ID surfaces as an IllegalArgumentException quoting
			// the effective ID.
			throw new IllegalArgumentException( ErrorMessages.invalidID +
					  "\"" + this.m_effectiveID + "\"." );
		}

		recSet = null;
		FDBRowSet rs = null;
		try {
		  // The row set is closed even when reading fails; recSet is used only after that.
		  rs = this.m_connection.executeQuery( query );
			recSet = new RecordSet( this.m_connection, rs );
    }
		finally {
			if( rs != null ) {
				rs.close( );
			}
		}

    // No rows: status becomes LSCouldNotBeLoaded and the effective ID is reported.
    if( recSet.size( ) <= 0 ) {
			setLoadStatus( LoadStatus.LSCouldNotBeLoaded );
			throw new FDBUnknownIDException( this.m_effectiveID,
				  allergyType.description + " not found : \"" + this.m_effectiveID + "\"." );
    }

    // Every row is applied, but the description comes from the first row only, since later rows
    // find it non-empty. load() does not call clear(), but clinical IDs from an earlier load were
    // removed above.
    Iterator iter = recSet.iterator();
    while(iter.hasNext())
    {
      FDBFields flds = (FDBFields)iter.next();
      loadFromFields( flds, allergyType );
    }
  }
	//====================================================
	/**
	 * Populates this object from a loaded row and adds its clinical allergen ID.
	 * @param flds the row fields
	 * @param allergyType the type of the loaded allergy
	 * @throws FDBSQLException
	 * @throws FDBNotAvailableException If the row is not valid for screening.
	 * @throws FDBUnknownIDException
	 */
	protected void loadFromFields(FDBFields flds, FDBAllergyType allergyType)
		throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException
	{
		// A failing check below throws before the clinical ID is added, and the load status is
		// then left as it was.
		m_IDType = allergyType;
		
		// Try to super load the Tall Man information  ========
    try 
    {
    	this.m_tallManDescription = flds.getString( "tm_descdisplay" ); 
    }
    catch ( Exception ex )
    {	// The column may be missing; keep the current value.
    }
      
    // Load international aspects  ==== 
    m_intlDescription = IString.getIStringFromFields( flds, "description" );
    // A description already set, e.g. through setDescription, is kept. Otherwise language item 1
    // is used, or the tall-man text when that option is on and the text is non-empty.
    if( getDescription().length()==0 )
    {
      m_strDescription = m_intlDescription.getItem( 1L );
      if (GlobalObjectManager.useTallManForDescriptions(this.m_connection) && m_tallManDescription.length() > 0)
				m_strDescription = m_tallManDescription;
    }

		// Rows with gcnseqno 0 are rejected for screening.
		if( allergyType.validateGCNSeqNo )
		{
			if( flds.getInt( "gcnseqno" ) == 0 )
			{
				throw new FDBNotAvailableException( ErrorMessages.noClinicalInfo );
			}
		}

		if( allergyType.validateClinicalInd )
		{
			if( !flds.getBoolean( "clinicallinkind" ) )
			{
				throw new FDBNotAvailableException( ErrorMessages.noClinicalInfo );
			}
		}

		if( allergyType.validateStatusCode )
		{
			// intern() makes the == comparisons below compare content with the string literals.
			String statusCode = flds.getString( "statuscode" ).intern();
			boolean isValid = false;
			// Drug concepts accept status "0" or "3"; other types accept only "0".
			if( getIDType( ).isDrugConcept( ) ) {
				if( ( statusCode == "0" ) || ( statusCode == "3" ) ) {
					isValid = true;
				}
			}
			else if( statusCode == "0" ) {
				isValid = true;
			}
			if( !isValid )
			{
				// Only status "1" may be replaced; any other failing status is rejected outright.
				if( statusCode != "1" ) {
					throw new FDBNotAvailableException( "\"" + getIDType().description + "\" : \"" +
						getID() + "\" status code is not valid for screening." );
				}

				// A replacement is used only when exactly one exists.
				String replacementID = getReplacementID();
				if( replacementID.length() == 0 ) {
					throw new FDBNotAvailableException( "\"" + getIDType().description + "\" : \"" +
						getID() + "\" status code is not valid for screening." );
				}

				// The replacement takes over the ID and effective ID while the type stays the
				// same, so the clinical ID below is built from the replacement.
				this.m_strID = replacementID;
				this.m_effectiveID = replacementID;
			}
		}

		// Clinical ID is the type's clinical prefix plus the effective ID, e.g. prefix "H-" and ID
		// "42" give "H-42".
		String clinicalID = allergyType.getClinicalPrefix() + ScreenAllergy.this.m_effectiveID;
		try {
			// For a negative effective ID the row's rtgenid is used instead; non-numeric IDs keep
			// the form built above.
			if( Integer.parseInt( ScreenAllergy.this.m_effectiveID ) < 0 ) {
				clinicalID =
					allergyType.getClinicalPrefix() + flds.getInt( "rtgenid" );
			}
		}
		catch( NumberFormatException ex ) {}
		// Matching types take the number from the row's hicl column; the compound query selects
		// hicl for this.
		if( ( allergyType.getClinicalPrefix() == "H-" ) && ( allergyType != FDBAllergyType.fdbATHICLSeqNo ) ) {
			clinicalID = "H-" + flds.getInt( "hicl" );
		}
		this.m_colClinicalAllergenIDs.add( clinicalID );
		setLoadStatus( LoadStatus.LSLoaded );

		return;
	}
	//======================================================================
	// Return ReplacementID if exists; else empty string ===================
	//======================================================================
	private String getReplacementID( )
		throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException {

		// Loads the current ID as its own kind of object and asks for its replacements. Zero or
		// several replacements yield "", as do types not listed here. A non-numeric ID throws
		// NumberFormatException.
		if( getIDType( ).isDrugConcept( ) ) {
			if( getIDType( ) == FDBAllergyType.fdbATDrugName ) {
				DrugName drug = new DrugName( this.m_connection );
				drug.load( Long.parseLong( getID( ) ), FDBDrugNameLoadType.fdbDNLTMNID, "", "", "" );
				DrugNames drugs = drug.getReplacementDrugs( );
				if( drugs.count( ) != 1 ) return "";
				return drugs.item( 0 ).getID( ) + "";
			}
			else if( getIDType( ) == FDBAllergyType.fdbATDispensableDrug ) {
				DispensableDrug drug = new DispensableDrug( this.m_connection );
				drug.load( Long.parseLong( getID( ) ), FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", "" );
				DispensableDrugs drugs = drug.getReplacementDrugs( );
				if( drugs.count( ) != 1 ) return "";
				return drugs.item( 0 ).getID( ) + "";
			}
			else if( getIDType( ) == FDBAllergyType.fdbATRoutedDrug ) {
				RoutedDrug drug = new RoutedDrug( this.m_connection );
				drug.load( Long.parseLong( getID( ) ), FDBRoutedDrugLoadType.fdbRDLTRMID, "", "", "" );
				RoutedDrugs drugs = drug.getReplacementDrugs( );
				if( drugs.count( ) != 1 ) return "";
				return drugs.item( 0 ).getID( ) + "";
			}
			else if( getIDType( ) == FDBAllergyType.fdbATRtDfDrug ) {
				RoutedDoseFormDrug drug = new RoutedDoseFormDrug( this.m_connection );
				drug.load( Long.parseLong( getID( ) ), FDBRoutedDoseFormDrugLoadType.fdbRDFDLTRTDFMedID, "", "", "" );
				RoutedDoseFormDrugs drugs = drug.getReplacementDrugs( );
				if( drugs.count( ) != 1 ) return "";
				return drugs.item( 0 ).getID( ) + "";
			}
		}
		else {
			if( getIDType( ) == FDBAllergyType.fdbATIngredient ) {
				Ingredient ingred = new Ingredient( this.m_connection );
				ingred.load( Long.parseLong( getID( ) ) );
				Ingredients ingreds = ingred.getReplacementIngredients( );
				if( ingreds.count( ) != 1 ) return "";
				return ingreds.item( 0 ).getID( ) + "";
			}
			else if( getIDType( ) == FDBAllergyType.fdbATAllergenGroup ) {
				AllergenGroup allgrp = new AllergenGroup( this.m_connection );
				allgrp.load( Long.parseLong( getID( ) ) );
				AllergenGroups allgrps = allgrp.getReplacementAllergenGroups( );
				if( allgrps.count( ) != 1 ) return "";
				return allgrps.item( 0 ).getID( ) + "";
			}
		}
		return "";
	}
	//======================================================================
  /**
	 * Populates this object with the data for the specified CompoundDrug.
	 * @param drug A CompoundDrug object that is fully loaded.
	 * @category Methods
	 */
	public final void loadFromCompoundDrug( CompoundDrug drug )
	{
		// Fields are assigned before the check below, so a drug without routed generics still
		// leaves them changed. Load status is not touched here.
		this.m_IDType = FDBAllergyType.fdbATCompound;
		this.m_strID           = "" + drug.getID( );
		this.m_effectiveID     = drug.getID( ) + "";
		this.m_strDescription  = drug.getDescription( );

		if( drug.getRoutedGenericDrugs( ).count( ) == 0 ) {
			throw new IllegalArgumentException(
				"Compound Drugs Routed Generics are required for screening." );
		}
		// Each routed generic adds "H-" plus its generic drug ID; the set drops duplicates.
		for( int i = 0; i < drug.getRoutedGenericDrugs( ).count( ); i++ ) {
			RoutedGeneric rg = drug.getRoutedGenericDrugs( ).item( i );
			this.m_colClinicalAllergenIDs.add( "H-" + rg.getGenericDrugID( ) );
		}
		return;
  }
}
