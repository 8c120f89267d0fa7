package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Represents the information stored in the FDB database concerning an FDB <i>HICL</i>.
 */
public final class GenericDrug extends LoadableSubset
{
    private String m_compID;
    private boolean m_bCanUpgradeToDispensableGeneric;
    private boolean m_bCanUpgradeToRoutedGeneric;
    private boolean m_bCanUpgradeToRoutedDoseFormGeneric;
    private String m_strDescription;
    private long m_lID;
    private boolean m_hasPackagedDrugs;
    private boolean m_bInRegion;

    private String nameTypeCode;

    private IString m_istrIntlDescription;

    private boolean m_bMedicalDevice;

    private String m_strRxOTCCode;

    private boolean m_bSingleIngredient;

    private long m_lUniqueDispGenID;

    private long m_lUniqueRtGenID;
    private long m_lngUniqueRoutedDoseFormGenID;

    private boolean m_bIVMInformationAvailable;

    /**
     * Returns the distinct ID specific for an FDB <i>HICL</i>.
     */
    protected long getGenericDrugID()
    {
        return m_lID;
    }

    /**
     * Specifies no String version of the ID exists.
     */
    protected boolean isStringID()
    {
        return false;
    }

    /**
     * Returns <b>true</b> if this concept can be upgraded to a DispensableGeneric.
     */
    public boolean getCanUpgradeToDispensableGeneric()
    {
        return m_bCanUpgradeToDispensableGeneric;
    }

    /**
     * Returns <b>true</b> if this concept can be upgraded to a RoutedGeneric.
     */
    public boolean getCanUpgradeToRoutedGeneric()
    {
        return m_bCanUpgradeToRoutedGeneric;
    }

    /**
     * Returns <b>true</b> if this concept can be upgraded to a RoutedDoseFormGeneric.
     */
    public boolean getCanUpgradeToRoutedDoseFormGeneric()
    {
        return m_bCanUpgradeToRoutedDoseFormGeneric;
    }

    /**
     * Returns the FDBConceptDrugType corresponding to a GenericDrug.
     */
    protected FDBConceptDrugType getFDBConceptDrugType()
    {
        return FDBConceptDrugType.fdbCDTGenericDrug;
    }

    /**
     * Return a new instance of GenericDrugs.
     */
    protected LoadableSubsets getEmptyCollection()
    {
        return new GenericDrugs(getConnection());
    }

    /**
     * Returns whether IV monograph is available for this FDB Concept.
     */
    public boolean getIVMInformationAvailable()
    {
        return m_bIVMInformationAvailable;
    }

    /**
     * Returns the description.
     */
    public String getDescription()
    {
        return m_strDescription;
    }

    /**
     * Returns the name type code for this object.
     */
    public String getNameTypeCode()
    {
        return this.nameTypeCode;
    }

    /**
     * Returns <b>true</b> if the concept has packaged drugs.
     */
    public boolean getHasPackagedDrugs()
    {
        return m_hasPackagedDrugs;
    }

    /**
     * Returns the distinct numeric ID for this concept.
     */
    public long getID()
    {
        return m_lID;
    }

    /**
     * Returns whether or not the drug is available only within the region where it is marketed.
     */
    public boolean getInRegion()
    {
        return m_bInRegion;
    }

    /**
     * Returns AHFS Classifications for this concept.
     */
    public AHFSClassifications getAHFSClassifications() throws FDBSQLException, FDBUnknownIDException
    {
        return super.m_getAHFSClassifications();
    }

    /**
     * Returns FDB Classifications for this concept.
     */
    public FDBClassifications getFDBClassifications() throws FDBSQLException, FDBUnknownIDException
    {
        return super.m_getFDBClassifications();
    }

    /**
     * Returns custom classifications.
     */
    public CustomClassifications getCustomClassifications(String category) throws FDBSQLException
    {
        return super.m_getCustomClassifications(category);
    }

    /**
     * Returns classifications.
     */
    public Classifications getClassifications(FDBClassificationsType idType) throws FDBSQLException
    {
        return super.m_getClassifications(idType);
    }

    /**
     * Returns the international description.
     */
    public IString getIntlDescription()
    {
        return m_istrIntlDescription;
    }

    /**
     * Returns the medical device indicator.
     */
    public boolean getMedicalDevice()
    {
        return m_bMedicalDevice;
    }

    /**
     * Returns the rx/otc code.
     */
    public String getRxOTCCode()
    {
        return m_strRxOTCCode;
    }

    /**
     * Returns the search description.
     */
    public String getSearchDescription()
    {
        return super.getSearchDescription();
    }

    /**
     * Returns the single ingredient indicator.
     */
    public boolean getSingleIngredient()
    {
        return m_bSingleIngredient;
    }

    /**
     * Returns <b>true</b>; this concept is a generic.
     */
    protected boolean isGeneric()
    {
        return true;
    }

    /**
     * Returns the String version of the ID, or an empty string when the ID is zero.
     */
    protected String getStringID()
    {
        // getMessages and getInactiveIngredients pass this string as the concept key, so an object
        // whose ID is still 0 sends an empty key rather than "0".
        return this.m_lID == 0 ? "" : Long.toString(this.m_lID);
    }

    /**
     * This function is not implemented.
     */
    protected String getStatusCode()
    {
        throw new RuntimeException("Not Implemented");
    }

    /**
     * A GenericDrug has no parent concept.
     */
    protected LoadableSubset deriveParentConcept()
    {
        return null;
    }

    /**
     * Constructor that creates a lightweight <b>GenericDrug</b> from a
     * <b>RoutedGeneric</b>.
     * <p><b>Note:</b> This constructor is primarily for internal use.
     */
    public GenericDrug( RoutedGeneric drug )
    {
        super( drug.getConnection() );
        clear();
        // Only the ID is copied from the RoutedGeneric. Description, name type and the upgrade
        // flags keep the defaults set by clear(), so use this instance only where the HICL alone
        // is needed.
        this.m_lID = drug.getGenericDrugID();  // just need the id...
    }

    /**
     * Blank constructor.
     */
    public GenericDrug()
    {
        clear();
    }

    /**
     * Constructor that sets the database connection.
     */
    public GenericDrug( FDBDataManager objCon )
    {
        super( objCon );
        clear();
    }

    /**
     * Clears the current object.
     */
    protected void clear()
    {
        m_hasPackagedDrugs = false;
        m_lID = 0;
        m_compID = "";
        m_strDescription = "";
        // A fresh IString means getIntlDescription never returns null after clear().
        m_istrIntlDescription = new IString();
        m_bMedicalDevice = false;
        nameTypeCode = "";
        m_bIVMInformationAvailable = false;

        this.m_bSingleIngredient = false;
        m_bCanUpgradeToDispensableGeneric = false;
        m_bCanUpgradeToRoutedGeneric = false;
        m_bCanUpgradeToRoutedDoseFormGeneric = false;

        // The base class state is cleared after this class's fields.
        super.clear();
    }

    /**
     * Returns the GenericDoseForms based upon <b>routeID</b>.
     */
    public GenericDoseForms getGenericDoseForms( long RouteID ) throws FDBSQLException
    {
        GenericDoseForms retObj = new GenericDoseForms(this.getConnection());
        SQLQuery query = new SQLQuery();

        query.setDescription( "GenericDrug.getGenericDoseForms" );

        // select the dose forms of the dispensable generics for this drug,
        // restricted to the route when one is given.
        query.setDistinct( true );
        query.selectAppend( "fdb_genericdoseform.*" );
        query.fromAppend( "fdb_generic_dispensable" );
        query.fromAppend( "fdb_genericdoseform" );
        // This method uses only getID() and has no verifyLoaded check. With a cleared object the
        // bound HICL is 0.
        query.whereBind( "fdb_generic_dispensable.hicl", "=", this.getID() );
        query.whereAppend( "fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid" );

        // A route ID of zero or less means every route.
        if ( RouteID > 0 )
            query.whereBind( "fdb_generic_dispensable.rtid", "=", RouteID );

        query.orderByAppend( "fdb_genericdoseform.gendfid" );
        
        // execute and load the query.
        retObj.loadFromQuery( query );

        return retObj;
    }

    /**
     * Not supported for this GenericDrug; always throws.
     */
    protected boolean getInactiveIngredientReviewInd()
    {
        // WARNING: this method should not be called
        // for this object
        throw new UnsupportedOperationException();
    }

    /**
     * Builds the query that pulls the <b>GenericDrug</b> search names for
     * an FDB <i>HICL</i>, excluding the drug's own description.
     */
    protected static SQLQuery getGenericDrugsBySearchLookup(
        LoadableSubset drug, FDBDataManager objCon,
        FDBDrugNameTypeFilter nameType, long ID, long languageID )
    {
        SQLQuery query = new SQLQuery();

        query.setDescription( "GenericDrug.getGenericDrugsBySearchLookup" );

        query.selectAppend( "fdb_generic_drugname.*" );
        // The searchdesc alias and the nametypecode column are what loadFromFields reads into the
        // search description and name type code.
        query.selectAppend( "fdb_generic_drugnamesearch.descdisplay", "searchdesc" );
        query.selectAppend( "fdb_generic_drugnamesearch.languageid" );
        query.selectAppend( "fdb_generic_drugnamesearch.nametypecode");
        query.selectAppend( "fdb_generic_drugnamesearch.regioncode");
        query.fromAppend( "fdb_generic_drugname" );
        query.fromAppend( "fdb_generic_drugnamesearch" );

        // Both the HICL and the language are always bound here. There is no "all languages" value
        // as in getDrugNames.
        query.whereBind( "fdb_generic_drugnamesearch.hicl", "=", ID );
        query.whereBind( "fdb_generic_drugnamesearch.languageid", "=", languageID );

        query.whereAppend( "fdb_generic_drugnamesearch.hicl = fdb_generic_drugname.hicl" );

        // A null filter and the "both" filter are treated alike and drop rows whose name type code
        // is "S". Any other filter is matched as the text of its integer value, not its code.
        if( ( nameType != null ) && ( nameType != FDBDrugNameTypeFilter.fdbDNTFBoth ) )
            query.whereBind( "fdb_generic_drugnamesearch.nametypecode",
                             "=", nameType.toInt() + "" );
        else
            query.whereBind( "fdb_generic_drugnamesearch.nametypecode", "<>", "S" );

        // The drug's own description is excluded so the lookup returns only alternative search
        // names. The drug argument can be any LoadableSubset.
        query.whereBind( "fdb_generic_drugnamesearch.descdisplay", "<>", drug.getDescription() );

        return query;
    }

    /**
     * Returns DispensableGenerics for this GenericDrug.
     */
    public DispensableGenerics getDispensableGenerics( long RouteID, long genericDoseFormID, FilterDrugSubset subsetFilter )
        throws FDBSQLException
    {
        this.verifyLoaded( "getDispensableGenerics" );
        DispensableGenerics objResults = new DispensableGenerics(this.getConnection());

        SQLQuery query = new SQLQuery();
        query.setDescription( "GenericDrug.getDispensableGenerics" );

        // DISTINCT is set because the joins to route, dose form and drug name could otherwise
        // return a dispensable row more than once.
        query.setDistinct( true );

        query.selectAppend( "fdb_generic_dispensable.*" );
        query.selectAppend( "fdb_route.abbrev", "routeabbrev" );
        // The description columns go through buildIStringSelectClause so they load as
        // international strings with these aliases, not as plain text.
        query.buildIStringSelectClause( "fdb_genericdoseform.description", "doseformdesc",this.getConnection() );
        query.buildIStringSelectClause( "fdb_route.description", "routedesc",this.getConnection() );

        query.buildIStringSelectClause( "fdb_generic_drugname.description", "genericdrugname",this.getConnection() );
        
        query.fromAppend( "fdb_generic_dispensable" );
        query.fromAppend( "fdb_route" );
        query.fromAppend( "fdb_genericdoseform" );
        query.fromAppend( "fdb_generic_drugname" );

        query.whereBind( "fdb_generic_dispensable.hicl", "=", this.getID() );

        query.whereAppend( "fdb_generic_dispensable.rtid = fdb_route.rtid" );
        query.whereAppend( "fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid" );
        query.whereAppend( "fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl" );

        // Zero or less for either ID skips that filter, so getDispensableGenerics(0, 0, filter)
        // returns every dispensable generic of this HICL.
        if ( RouteID > 0 )
            query.whereBind( "fdb_generic_dispensable.rtid", "=", RouteID );

        if ( genericDoseFormID > 0 )
            query.whereBind( "fdb_generic_dispensable.gendfid", "=", genericDoseFormID );

        query.orderByAppend( "fdb_generic_dispensable.gcnseqno" );

        // execute and load the query.
        objResults.loadFromQuery( query, subsetFilter, false );

        return objResults;
    }

    /**
     * Returns the RoutedGeneric associated with this GenericDrug or an
     * exception if not applicable.
     */
    public RoutedGeneric upgradeToRoutedGeneric( String siteID, String setID )
        throws FDBSQLException, FDBNonUniqueIDException,FDBUnknownIDException
    {
        this.verifyLoaded( "upgradeToRoutedGeneric" );

        RoutedGeneric retObj = new RoutedGeneric(this.getConnection());

        // The RoutedGeneric is created before the check, but it is returned only when the loaded
        // summary held a unique rtgenid. Otherwise FDBNonUniqueIDException reports both the source
        // and the target concept types.
        if ( m_bCanUpgradeToRoutedGeneric )
        {
            // load the object based upon the rtgenid associated with the
            // summary.
            retObj.load(this.m_lUniqueRtGenID, siteID, setID);
            return retObj;
        }

        // otherwise throw that this concept cannot be upgraded.
        throw new FDBNonUniqueIDException( this.getFDBConceptDrugType(), FDBConceptDrugType.fdbCDTRoutedGeneric);
    }

    /**
     * Returns the RoutedDoseFormGeneric associated with this GenericDrug
     * or an exception if not applicable.
     */
    public RoutedDoseFormGeneric upgradeToRoutedDoseFormGeneric( String siteID, String setID )
        throws FDBSQLException, FDBNonUniqueIDException, FDBUnknownIDException
    {
        this.verifyLoaded( "upgradeToRoutedDoseFormGeneric" );

        RoutedDoseFormGeneric retObj = new RoutedDoseFormGeneric(this.getConnection());

        // This works like upgradeToRoutedGeneric, keyed by the unique rtdfgenid from the loaded
        // row.
        if ( m_bCanUpgradeToRoutedDoseFormGeneric )
        {
            // load the object based upon the rtdfgenid associated with the
            // summary.
            retObj.load( m_lngUniqueRoutedDoseFormGenID, siteID, setID );
            return retObj;
        }

        throw new FDBNonUniqueIDException(this.getFDBConceptDrugType(), FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric);
    }

    /**
     * Returns the DispensableGeneric associated with this GenericDrug or an
     * exception if not applicable.
     */
    public DispensableGeneric upgradeToDispensableGeneric( String siteID, String setID )
         throws FDBSQLException, FDBNonUniqueIDException ,FDBUnknownIDException
    {
        this.verifyLoaded( "upgradeToDispensableGeneric" );

        DispensableGeneric retObj = new DispensableGeneric(this.getConnection());

        // This works like upgradeToRoutedGeneric, keyed by the unique gcnseqno from the loaded
        // row.
        if ( m_bCanUpgradeToDispensableGeneric )
        {
            // load the object based upon the gcnseqno associated with the
            // summary.
            retObj.load( m_lUniqueDispGenID, siteID, setID );
            return retObj;
        }

        throw new FDBNonUniqueIDException(this.getFDBConceptDrugType(), FDBConceptDrugType.fdbCDTDispensableGeneric);
    }

    /**
     * Returns the RoutedGenerics associated with this GenericDrug.
     */
    public RoutedGenerics getRoutedGenerics( long routeID, FilterDrugSubset subsetFilter )
      throws FDBSQLException 
    {

        RoutedGenerics retObj = new RoutedGenerics(this.getConnection());
        // The route ID and the subset filter are handed on unchanged; this method adds no
        // verifyLoaded check.
        retObj.loadByGenDrugID( this.getID(), routeID, subsetFilter );
        return retObj;
    }

    /**
     * Returns the Routes associated with this GenericDrug.
     */
    public Routes getRoutes() throws FDBSQLException
    {
        this.verifyLoaded( "getRoutes" );

        Routes objResults = new Routes(this.getConnection());

        SQLQuery query = new SQLQuery();
        query.setDescription( "GenericDrug.getRoutes" );

        query.setDistinct( true );

        query.selectAppend( "fdb_route.*" );

        query.fromAppend( "fdb_generic_dispensable" );
        query.fromAppend( "fdb_route" );

        query.whereBind( "fdb_generic_dispensable.hicl", "=", this.getID() );

        query.whereAppend( "fdb_generic_dispensable.rtid = fdb_route.rtid" );
        
         query.orderByAppend( "fdb_route.rtid" );

        objResults.loadFromQuery( query );

        return objResults;
    }

    /**
     * Returns the GeneralAttribute associated with this GenericDrug.
     */
    public GeneralAttribute getAttribute( String shortName )
        throws FDBSQLException, FDBUnknownIDException
    {
        return super.getAttribute( shortName, false );
    }

    /**
     * Returns the GeneralAttributes associated with this GenericDrug.
     */
    public GeneralAttributes getAttributes() throws FDBSQLException
    {
        return super.getAttributes( false );
    }

    /**
     * @see LoadableSubset#getMessages( String ).
     */
    public  GeneralMessages getMessages( String title )
    throws FDBSQLException
    {
        // With no language given, language ID 1 is used, as in getDrugNames.
        return getMessages( title, 1 );
    }

    /**
     * @see LoadableSubset#getMessages( String, long ).
     */
    public  GeneralMessages getMessages( String title, long languageID )
    throws FDBSQLException
    {
        this.verifyLoaded( "getMessages" );

        GeneralMessages retObj = new GeneralMessages( this.getConnection() );

        // Messages are looked up by the string form of the ID together with the generic drug
        // concept type.
        retObj.load( title, this.getStringID(),
                     this.getFDBConceptDrugType(), languageID );

        return retObj;
    }

    /**
     * Returns the inactive ingredient information associated with this GenericDrug.
     */
    public IILookupResults getInactiveIngredients() throws FDBSQLException
    {
        return IILookupResults.getInactiveIngredientsFrom( this.getConnection(), getStringID(),
                this.getFDBConceptDrugType(), true );
    }

    /**
     * Returns the Ingredients associated with this GenericDrug.
     */
    public Ingredients getIngredients() throws FDBSQLException,
        FDBNonUniqueIDException, FDBUnknownIDException
    {
        // get the ingredients by the base id for this object.
        Ingredients retObj = new Ingredients(this.getConnection());

        // The check runs after the empty collection is built, so an unloaded object throws before
        // any query.
        this.verifyLoaded( "GenericDrug.getIngredients" );
        retObj.loadByDrugID( this.m_lID );

        return retObj;
    }

    /**
     * @see LoadableSubset#getDrugNames().
     */
    public DrugNames getDrugNames() throws FDBSQLException
    {
        return getDrugNames( null, 1 );
    }

    /**
     * @see LoadableSubset#getDrugNames( FilterDrugSubset ).
     */
    public DrugNames getDrugNames( FilterDrugSubset subsetFilter )
      throws FDBSQLException 
    {
        return getDrugNames( subsetFilter, 1 );
    }

    /**
     * @see LoadableSubset#getDrugNames( FilterDrugSubset, long ).
     */
    public DrugNames getDrugNames( FilterDrugSubset subsetFilter, long languageID )
      throws FDBSQLException 
    {
        this.verifyLoaded( "GenericDrug.getDrugNames" );

        DrugNames retObj = new DrugNames(this.getConnection());

        SQLQuery query = new SQLQuery();

        query.setDistinct( true );
        query.setDescription( "GenericDrug.getDrugNames" );

        // Name-based concepts map HICLs to drug names through fdb_mnid_hicl. The second alias of
        // fdb_drugname supplies each name's generic name through genericmnid. languageID has no
        // effect in this branch.
        if( GlobalObjectManager.isNameBasedConcept( this.getConnection() ) )
        {
            query.selectAppend( "fdb_drugname.*" );
            query.selectAppend( "fdb_drugname_1.descdisplay", "genericdrugname" );

            query.fromAppend( "fdb_drugname" );
            query.fromAppend( "fdb_drugname", "fdb_drugname_1" );
            query.fromAppend( "fdb_mnid_hicl" );

            query.whereBind( "fdb_mnid_hicl.hicl", "=", this.getID() );
            query.whereAppend( "fdb_drugname.mnid = fdb_mnid_hicl.mnid" );
            query.whereAppend( "fdb_drugname.genericmnid = fdb_drugname_1.mnid" );

            query.orderByAppend( "fdb_drugname.mnid" );
        }
        else
        {
            query.selectAppend( "fdb_generic_drugname.*" );
            query.selectAppend( "fdb_generic_drugnamesearch.descdisplay", "searchdesc" );
            query.selectAppend( "fdb_generic_drugnamesearch.nametypecode" );
            query.selectAppend( "fdb_generic_drugnamesearch.languageid" );
            query.selectAppend( "fdb_generic_drugnamesearch.regioncode" );
            query.fromAppend( "fdb_generic_drugname" );
            query.fromAppend( "fdb_generic_drugnamesearch" );

            query.whereBind( "fdb_generic_drugnamesearch.hicl", "=", this.getID() );

            // A language ID of 0 returns names in every language.
            if( languageID != 0 )
                query.whereBind( "fdb_generic_drugnamesearch.languageid", "=", languageID );

            query.whereAppend( "fdb_generic_drugnamesearch.hicl = fdb_generic_drugname.hicl" );
            // Only brand-name rows are returned in this branch, matched by the filter's code, not
            // its integer value.
            query.whereBind( "fdb_generic_drugnamesearch.nametypecode",
                             "=", FDBDrugNameTypeFilter.fdbDNTFBrandName.toCode() );

            query.orderByAppend( "fdb_generic_drugname.hicl" );
        }

        retObj.loadFromQuery( query, subsetFilter, false );

        return retObj;
    }

    /**
     * Loads GenericDrug by numeric ID.
     */
    public void load( long ID, String siteID, String setID )
        throws FDBSQLException, FDBUnknownIDException
    {
        // An ID of 0 is refused because getID() == 0 is how this class tells an unloaded object.
        if( ID == 0 )
            throw new IllegalArgumentException( ErrorMessages.idZero );

        // The ID is passed as text so numeric and custom loads share m_Load. The blank category is
        // ignored when customID is false.
        this.m_Load( ID+"", "", false, new FilterDrugSubset( FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID ) );
    }

    /**
     * Loads GenericDrug by custom ID.
     */
    public void loadByCustomID( String ID, String category, String siteID, String setID )
        throws FDBSQLException, FDBUnknownIDException
    {
        // An empty ID or category is rejected before any query; a null one fails on the length()
        // call instead.
        if ( ID.length() == 0 )
            throw new IllegalArgumentException( ErrorMessages.idRequired );
        if ( category.length() == 0 )
            throw new IllegalArgumentException( ErrorMessages.categoryRequired );

        this.m_Load( ID, category, true, new FilterDrugSubset( FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID ) );
    }

    /**
     * Not implemented.
     */
    SQLQuery getAllDrugsQuery() throws FDBSQLException
    {
        throw new RuntimeException ( "Not implemented yet" );
    }

    /**
     * Loads the generic drug by numeric ID or by custom ID and category.
     */
    private void m_Load( String ID, String category,
                        boolean customID, FilterDrugSubset subsetFilter )
      throws FDBSQLException, FDBUnknownIDException
    {
        // A populated object is cleared first so fields from the previous drug do not survive a
        // reload. Constructors have already called clear(), so a fresh object skips this.
        if( this.getID() != 0 )
            clear();

        SQLQuery query = new SQLQuery();

        query.setDescription( "GenericDrug.m_Load" );

        query.selectAppend( "fdb_generic_drugname.*" );
        query.fromAppend( "fdb_generic_drugname" );

        // A custom ID is resolved through fdb_custom_drugmapping. A numeric ID is parsed back with
        // new Integer, so a long from load() outside the int range, such as 3000000000, throws
        // NumberFormatException before any query runs.
        if( customID )
        {
            query.fromAppend( "fdb_custom_drugmapping" );

            query.whereBind( "fdb_custom_drugmapping.customdrugid",
                             "=", ID );
            query.whereBind( "fdb_custom_drugmapping.category",
                             "=", category );
            // The concept type keeps a custom ID that is also mapped to another concept type,
            // under the same category, from matching here.
            query.whereBind( "fdb_custom_drugmapping.concepttype",
                             "=", this.getFDBConceptDrugType().toInt() );

            query.whereAppend( "fdb_generic_drugname.hicl = fdb_custom_drugmapping.conceptidnumeric" );
        }
        else
            query.whereBind( "fdb_generic_drugname.hicl", "=", new Integer( ID ) );

        // The unknown-ID exception carries the ID text exactly as given: the custom ID, or the
        // decimal form of the numeric one.
        if( ! this.loadFromQuery( query, subsetFilter ) )
            throw new FDBUnknownIDException( ID );
    }

    /**
     * Used internally to load the object from the fields
     * in that the object is being loaded.
     */
    protected void loadFromFields( FDBFields fields )
      throws FDBSQLException
    {
        // A non-empty compid is the only thing that marks IV monograph information as available.
        m_compID = fields.getString( "compid" );
        if( m_compID.length() > 0 )
            m_bIVMInformationAvailable = true;

        super.loadBaseFields( fields );

        m_strDescription = fields.getString( "description1" );
        m_lID = fields.getLong( "hicl" );
        m_bInRegion = fields.getBoolean( "regionalind" );
        m_bMedicalDevice = fields.getBoolean( "medicaldeviceind" );
        m_strRxOTCCode = fields.getString( "rxotccode" );
        
        m_bSingleIngredient = fields.getBoolean( "singleingredientind" );

        m_lUniqueDispGenID = fields.getLong( "gcnseqno_unique" );
        m_lUniqueRtGenID = fields.getLong( "rtgenid_unique" );
        m_lngUniqueRoutedDoseFormGenID = fields.getLong( "rtdfgenid_unique" );

        m_istrIntlDescription = IString.getIStringFromFields( fields, "description" );

        m_hasPackagedDrugs = fields.getBoolean( "haspackageddrugsind" );

        // default to the generic name type; use the one from the fields if present.
        this.nameTypeCode = FDBDrugNameTypeFilter.fdbDNTFGeneric.toInt() + "";

        // The nametypecode and searchdesc columns appear only in some queries; m_Load selects only
        // fdb_generic_drugname.*. Any exception from the lookup leaves the default or previous
        // value in place.
        try
        {
            nameTypeCode = fields.getString( "nametypecode" );
        }
        catch( Exception ignore ) {}

        // The searchdesc alias comes from the drug-name search queries, such as
        // getGenericDrugsBySearchLookup and getDrugNames.
        try
        {
            setSearchDescription( fields.getString( "searchdesc" ) );
        }
        catch( Exception ignore ) {}

        // Each upgrade is allowed only when the summary row names a single target ID above zero;
        // zero or a negative value leaves the flag false, as clear() set it.
        if ( m_lUniqueDispGenID > 0 )
            m_bCanUpgradeToDispensableGeneric = true;

        if ( m_lUniqueRtGenID > 0 )
            m_bCanUpgradeToRoutedGeneric = true;

        if ( m_lngUniqueRoutedDoseFormGenID > 0 )
            m_bCanUpgradeToRoutedDoseFormGeneric = true;
    }

    /**
     * Returns the RoutedDoseFormGenerics associated with this GenericDrug.
     */
    public RoutedDoseFormGenerics getRoutedDoseFormGenerics() throws FDBSQLException
    {
        // A dose form ID of 0 means no dose form filter.
        return getRoutedDoseFormGenerics( 0 );
    }

    /**
     * Returns the RoutedDoseFormGenerics associated with this GenericDrug.
     */
    public RoutedDoseFormGenerics getRoutedDoseFormGenerics( long doseFormID )
       throws FDBSQLException
    {
        // A null subset filter is passed on to the load unchanged.
        return getRoutedDoseFormGenerics( doseFormID, null );
    }

    /**
     * Returns the RoutedDoseFormGenerics associated with this GenericDrug.
     */
    public RoutedDoseFormGenerics getRoutedDoseFormGenerics( long doseFormID, FilterDrugSubset subsetFilter)
       throws FDBSQLException
    {
        this.verifyLoaded( "GenericDrug.getRoutedDoseFormGenerics" );

        RoutedDoseFormGenerics retObj = new RoutedDoseFormGenerics(this.getConnection());

        SQLQuery query = new SQLQuery();
        query.setDescription( "GenericDrug.getRoutedDoseFormGenerics" );

        query.selectAppend( "fdb_generic_routeddfdrug.*" );
        query.buildIStringSelectClause( "fdb_genericdoseform.description", "doseformdesc",this.getConnection() );
       
        query.buildIStringSelectClause( "fdb_generic_drugname.description", "genericdrugname",this.getConnection() );
      
        query.buildIStringSelectClause("fdb_route.description", "routedesc",this.getConnection());
        query.selectAppend( "fdb_route.abbrev", "routeabbrev" );

        query.fromAppend( "fdb_generic_routeddfdrug" );
        // Two tables are given in one from entry; both are joined by the where clauses below.
        query.fromAppend( "fdb_genericdoseform, fdb_route" );
        query.fromAppend("fdb_generic_drugname");

        query.whereBind( "fdb_generic_routeddfdrug.hicl", "=", this.getID() );
        query.whereAppend( "fdb_generic_routeddfdrug.gendfid = fdb_genericdoseform.gendfid" );
        query.whereAppend( " fdb_generic_routeddfdrug.rtid = fdb_route.rtid" );
        query.whereAppend("fdb_generic_routeddfdrug.hicl = fdb_generic_drugname.hicl");

        // Only IDs above zero filter by dose form.
        if ( doseFormID > 0 )
            query.whereBind( "fdb_generic_routeddfdrug.gendfid", "=", doseFormID );

        // Rows are ordered by rtdfgenid so repeated calls list the results in the same order.
        query.orderByAppend( "fdb_generic_routeddfdrug.rtdfgenid" );
        retObj.loadFromQuery( query, subsetFilter, false );

        return retObj;
    }
}
