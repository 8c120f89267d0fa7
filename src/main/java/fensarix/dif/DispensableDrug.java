/*
 * Models one dispensable drug concept read from the drug database, in one of two modes chosen per
 * connection by GlobalObjectManager.isNameBasedConcept: a name-based mode keyed by medid on
 * fdb_dispensable, or a generic mode keyed by GCNSeqNo on fdb_generic_dispensable. Loading runs
 * load or loadByCustomID into m_load, which builds SQL with m_BuildLoadSQL, runs the inherited
 * loadFromQuery and lets loadFromFields copy the row into the fields and into a GCNSeqNoDrug
 * helper. The helper supplies the GCNSeqNo and the numeric strength and volume values. Most
 * clinical lookups check load state, clinical availability and status code, then load a result
 * object keyed by the GCNSeqNo or by a prefixed drug ID string. A few lookups run only in
 * name-based mode and throw FDBNotAvailableException otherwise.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.HashSet;
import java.util.Set;

/**
 * Fields hold meaningful values only after a successful load; the protected overrides below tell
 * the LoadableSubset base class which collection type, string ID, parent concept and concept type
 * to use for this kind of drug.
 */
public final class DispensableDrug extends LoadableSubset {
    /**
     * Set by loadFromFields: always true in name-based mode, read from the regionalind column in
     * generic mode.
     */
    private boolean inRegion;

    //Properties
    private String m_strDescription;

    private String m_strDESICode;
    private String m_strDESI2Code;
    private String m_strDoseForm;
    private String m_strDoseFormAbbrev;

    private long   m_lDoseFormID;
    /**
     * Holds the mnid column in name-based mode and the hicl column in generic mode, so its meaning
     * depends on the connection's mode.
     */
    private long   m_drugNameID;

    private String m_strFederalDEAClassCode;
    private String m_strFederalLegendCode;
    private String m_privLabeledProdCode;
    private String m_repackagerCode;
    private String m_strGenderSpecificDrugCode;
    private String m_strGenericCompPriceCode;

    private long   m_genericDrugNameID;
    private long   m_genericMedID;
    private boolean m_inactiveReviewInd;
    private String m_strGenericDrugName;
    private String m_strGenericDrugNameCode;
    private String m_strGenericPriceSpreadCode;
    private String m_strGenericTheraEquivCode;
    private boolean m_bHasEquivPackagedDrugs, m_bHasImages, m_bHasPackagedDrugs;
    /**
     * Primary ID: the medid in name-based mode, and a copy of the GCNSeqNo in generic mode, so
     * code that needs a GCNSeqNo in either mode calls getGCNSeqNo instead.
     */
    private long   m_lID;
    /**
     * Filled only when the load query joined the temporary generic dispensable table and returned
     * a tempid column; otherwise it keeps the value clear set, 0.
     */
    private long   m_lTemporaryID;
    private String m_strInnovatorCode;

    /**
     * In name-based mode built from the plain description after any override; in generic mode read
     * as an international string straight from the row.
     */
    private IString m_istrIntlDescription;
    private IString m_istrIntlDoseForm;
    private IString m_istrIntlGenericDrugName;
    private IString m_istrIntlName;
    private IString m_istrIntlRoute;

    private boolean m_bMedicalDevice;
    private String m_strMultiSourceCode;
    private String m_strName;
    private String m_strNameSourceCode;
    private String m_strNameTypeCode;
    private String m_strObsoleteDate;
    private boolean m_bReplaced;
    private String m_strRoute;
    private String m_strRouteAbbrev;
    private long   m_routedDrugID;
    private long   m_routedDoseFormDrugID;
    private long   m_lRouteID;
    private boolean m_bSingleIngredient;
    private String m_strStrength;
    private String m_strStrengthAbbreviated;
    private IString m_intlStrength;
    private IString m_intlStrengthAbbreviated;
    private String m_strStrengthUnit;
    /**
     * Read from the rtgenid column; used with an "A-" prefix as the drug ID for drug-drug and
     * drug-food interaction lookups, and to load custom indications.
     */
    private long   m_lngRtGenID;
    /**
     * Helper filled from the same row in loadFromFields; it owns the GCNSeqNo and the numeric
     * strength and volume values that the delegating accessors return.
     */
    private GCNSeqNoDrug m_GCNSeqNoDrug;
    /**
     * Read from an optional statuscode column; if the column is absent the value set by clear, an
     * empty string, stays.
     */
    private String m_statusCode;
    /**
     * Read from an optional regioncode column, reset to an empty string when that column cannot be
     * read.
     */
    private String m_regionCode;

    //Lifecycle Methods
    public DispensableDrug() {
        super();
        clear();
    }

    /**
     * Creates an unloaded drug bound to the given connection; a load method must run before the
     * data accessors return useful values.
     */
    public DispensableDrug(FDBDataManager objCon) {
        super(objCon);
        clear();
    }

    /**
     * Builds a lightweight drug from a packaged drug by copying its connection and four IDs; no
     * query runs and clear is not called, so only those IDs are set.
     */
    protected DispensableDrug(PackagedDrug drug) {
        super(drug.getConnection());
        m_lID = drug.getDispensableDrugID();
        m_routedDrugID = drug.getRoutedDrugID();
        m_routedDoseFormDrugID = drug.getRoutedDoseFormDrugID();
        m_drugNameID = drug.getDrugNameID();
    }

    //Method Implementations
    protected void clear() {
        m_statusCode = "";
        m_regionCode = "";
        // A fresh helper is needed because the GCNSeqNo and numeric strength and volume values
        // live in it, not in this object.
        m_GCNSeqNoDrug = new GCNSeqNoDrug(getConnection());

        inRegion = false;
        m_strObsoleteDate = "";
        m_lID = 0;
        m_lTemporaryID = 0;
        m_strName = "";
        m_strDescription = "";
        m_strRoute = "";
        m_lRouteID = 0;
        m_strRouteAbbrev = "";
        m_strDoseForm = "";
        m_lDoseFormID = 0;
        m_strDoseFormAbbrev = "";
        m_strStrength = "";
        m_strStrengthUnit = "";
        m_routedDrugID = 0;
        m_drugNameID = 0;
        m_strNameTypeCode = "";
        m_strNameSourceCode = "";
        m_strGenderSpecificDrugCode = "";
        m_strFederalLegendCode = "";
        m_strMultiSourceCode = "";
        m_strFederalDEAClassCode = "";
        m_strGenericDrugNameCode = "";
        m_strGenericCompPriceCode = "";
        m_strGenericPriceSpreadCode = "";
        m_strGenericDrugName = "";
        m_genericDrugNameID = 0;
        m_strInnovatorCode = "";
        m_strGenericTheraEquivCode = "";
        m_strDESICode = "";
        m_strDESI2Code = "";
        m_bHasPackagedDrugs = false;
        m_bHasEquivPackagedDrugs = false;
        m_bHasImages = false;
        m_istrIntlDoseForm = new IString();
        m_istrIntlGenericDrugName = new IString();
        m_istrIntlName = new IString();
        m_istrIntlRoute = new IString();
        m_genericMedID = 0;
        m_privLabeledProdCode = "";
        m_repackagerCode = "";
        // The base class reset runs last, after this class's own fields are reset.
        super.clear();
    }

    /**
     * Nonzero only for drugs loaded through the temporary-table branch of m_BuildLoadSQL with a
     * tempid column present in the row.
     */
    public long getTemporaryID() {
        return m_lTemporaryID;
    }

    /**
     * Same value as getID: the medid in name-based mode, the GCNSeqNo in generic mode.
     */
    protected long getDispensableDrugID() {
        return getID();
    }

    /**
     * Tells the base class to build DispensableDrugs when it needs a collection of this concept,
     * such as for replacement drugs or confusion group entries.
     */
    protected LoadableSubsets getEmptyCollection() {
        return new DispensableDrugs(getConnection());
    }

    protected boolean isGeneric() {
        return false;
    }

    /**
     * The base method builds its collection through getEmptyCollection, which is why the cast to
     * DispensableDrugs holds.
     */
    public DispensableDrugs getReplacementDrugs() throws FDBSQLException, FDBNotAvailableException {
        return (DispensableDrugs) super.getReplacementDrugsBase();
    }

    public String getRegionCode() {
        return m_regionCode;
    }

    public String getStatusCode() {
        return m_statusCode;
    }

    /**
     * The ID is numeric, so the base class gets its string form from getStringID rather than from
     * a native string key.
     */
    protected boolean isStringID() {
        return false;
    }

    /**
     * This and the following numeric strength and volume accessors delegate to the GCNSeqNoDrug
     * helper filled in loadFromFields.
     */
    public double getStrengthNumeric() {
        return m_GCNSeqNoDrug.getStrengthNumeric();
    }

    public double getStrengthNumericAbbreviated() {
        return m_GCNSeqNoDrug.getStrengthNumericAbbreviated();
    }

    public String getStrengthNumericUnits() {
        return m_GCNSeqNoDrug.getStrengthNumericUnits();
    }

    public final String getStrengthNumericUnitsAbbreviated() {
        return m_GCNSeqNoDrug.getStrengthNumericUnitsAbbreviated();
    }

    public final String getVolumeNumericUnitsAbbreviated() {
        return m_GCNSeqNoDrug.getVolumeNumericUnitsAbbreviated();
    }

    public double getVolumeNumeric() {
        return m_GCNSeqNoDrug.getVolumeNumeric();
    }

    public double getVolumeNumericAbbreviated() {
        return m_GCNSeqNoDrug.getVolumeNumericAbbreviated();
    }

    public String getVolumeNumericUnits() {
        return m_GCNSeqNoDrug.getVolumeNumericUnits();
    }

    /**
     * Reports which kind of ID getID returns: medid when the connection is name-based, GCNSeqNo
     * otherwise.
     */
    public FDBDispensableDrugLoadType getConceptType() throws FDBSQLException {
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            return FDBDispensableDrugLoadType.fdbDDLTMedID;
        } else {
            return FDBDispensableDrugLoadType.fdbDDLTGCNSeqNo;
        }
    }

    /**
     * @return ManufacturedDrugs
     * @throws FDBSQLException
     * @throws FDBNotAvailableException
     */
    public ManufacturedDrugs getManufacturedDrugs() throws FDBSQLException,
                                                           FDBNotAvailableException {
        // Shortcut with no subset filter and no external property filter.
        return getManufacturedDrugs(null);
    }

    /**
     * @param subsetFilter FilterDrugSubset
     * @return ManufacturedDrugs
     * @throws FDBSQLException
     * @throws FDBNotAvailableException
     */
    public ManufacturedDrugs getManufacturedDrugs(FilterDrugSubset subsetFilter) throws FDBSQLException,
            FDBNotAvailableException {
        return getManufacturedDrugs(subsetFilter, null);
    }

    /**
     * @param subsetFilter FilterDrugSubset
     * @param externalProperty FilterExternalProperty
     * @return ManufacturedDrugs
     * @throws FDBSQLException
     * @throws FDBNotAvailableException
     */
    public ManufacturedDrugs getManufacturedDrugs(FilterDrugSubset subsetFilter, FilterExternalProperty externalProperty) throws
            FDBSQLException, FDBNotAvailableException {
        // Status is checked before any query runs.
        checkStatusCode();
        ManufacturedDrugs retObj = new ManufacturedDrugs(getConnection());
        // getID() is the medid only in name-based mode; otherwise it is the GCNSeqNo.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            retObj.loadByMedID(getID(), subsetFilter, externalProperty);
        } else {
            // The null fills the name-type filter slot and 1 is the language ID, the same defaults
            // getEquivalentManufacturedDrugs uses.
            retObj.loadByGCNSeqNo(getGCNSeqNo(), null, subsetFilter, externalProperty, 1);
        }
        return retObj;
    }

    /**
     * @param dntFilter FilterCodes
     * @param filter FilterDrugSubset
     * @param externalProperty FilterExternalProperty
     * @param langID long
     * @return ManufacturedDrugs
     * @throws FDBSQLException
     */
    public ManufacturedDrugs getEquivalentManufacturedDrugs(FilterCodes dntFilter, FilterDrugSubset filter, FilterExternalProperty externalProperty, long langID) throws
            FDBSQLException {
        // Looks up by GCNSeqNo in both modes, with no status or load checks, so every manufactured
        // drug sharing this drug's GCNSeqNo is returned.
        ManufacturedDrugs drugs = new ManufacturedDrugs(getConnection());
        drugs.loadByGCNSeqNo(getGCNSeqNo(), dntFilter, filter, externalProperty, langID);
        return drugs;
    }

    /**
     * @param dntFilter FilterCodes
     * @param filter FilterDrugSubset
     * @return ManufacturedDrugs
     * @throws FDBSQLException
     */
    public ManufacturedDrugs getEquivalentManufacturedDrugs(FilterCodes dntFilter, FilterDrugSubset filter) throws FDBSQLException {
        // Defaults to no external property filter and language ID 1.
        return getEquivalentManufacturedDrugs(dntFilter, filter, null, 1);
    }

    /**
     * @param dntFilter FilterCodes
     * @return ManufacturedDrugs
     * @throws FDBSQLException
     */
    public ManufacturedDrugs getEquivalentManufacturedDrugs(FilterCodes dntFilter) throws FDBSQLException {
        return getEquivalentManufacturedDrugs(dntFilter, null);
    }

    public final boolean getInactiveIngredientReviewInd() {
        return m_inactiveReviewInd;
    }

    /**
     * Concept type passed to message, side effect, indication and contraindication lookups: medid
     * in name-based mode, dispensable generic otherwise.
     */
    protected FDBConceptDrugType getFDBConceptDrugType() throws FDBSQLException {
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            return FDBConceptDrugType.fdbCDTMedID;
        } else {
            return FDBConceptDrugType.fdbCDTDispensableGeneric;
        }
    }

    public String getDescription() {
        return m_strDescription;
    }

    public String getDESI2Code() {
        return m_strDESI2Code;
    }

    public String getDESICode() {
        return m_strDESICode;
    }

    public String getDoseForm() {
        return m_strDoseForm;
    }

    public String getDoseFormAbbrev() {
        return m_strDoseFormAbbrev;
    }

    public long getGenericMedID() {
        return m_genericMedID;
    }

    public long getDoseFormID() {
        return m_lDoseFormID;
    }

    public long getDrugNameID() {
        return m_drugNameID;
    }

    public String getFederalDEAClassCode() {
        return m_strFederalDEAClassCode;
    }

    public String getFederalLegendCode() {
        return m_strFederalLegendCode;
    }

    /**
     * Comes from the helper; a value of 0 means no clinical data, which verifyClinicalLoaded
     * rejects.
     */
    public long getGCNSeqNo() {
        return m_GCNSeqNoDrug.getGCNSeqNo();
    }

    public String getGenderSpecificDrugCode() {
        return m_strGenderSpecificDrugCode;
    }

    public Ingredients getIngredients() throws FDBSQLException, FDBNonUniqueIDException,
                                               FDBUnknownIDException {
        return super.getIngredients();
    }

    /**
     * @return IngredientStrengths
     * @throws FDBSQLException
     * @throws FDBNotAvailableException
     */
    public IngredientStrengths getIngredientStrengths() throws FDBSQLException, FDBNotAvailableException {
        // Requires a loaded drug with a nonzero GCNSeqNo before loading ingredient strengths by
        // GCNSeqNo.
        verifyLoaded("getLabelWarnings");
        verifyClinicalLoaded();
        IngredientStrengths rtn = new IngredientStrengths(getConnection());
        rtn.loadByGCNSeqNo(getGCNSeqNo());
        return rtn;
    }

    public String getGenericCompPriceCode() {
        return m_strGenericCompPriceCode;
    }

    public long getGenericDrugNameID() {
        return m_genericDrugNameID;
    }

    public String getGenericDrugName() {
        return m_strGenericDrugName;
    }

    public String getGenericDrugNameCode() {
        return m_strGenericDrugNameCode;
    }

    public String getGenericPriceSpreadCode() {
        return m_strGenericPriceSpreadCode;
    }

    public String getGenericTheraEquivCode() {
        return m_strGenericTheraEquivCode;
    }

    public boolean getHasEquivPackagedDrugs() {
        return m_bHasEquivPackagedDrugs;
    }

    public boolean getHasImages() {
        return m_bHasImages;
    }

    public boolean getHasPackagedDrugs() {
        return m_bHasPackagedDrugs;
    }

    /**
     * medid in name-based mode, GCNSeqNo in generic mode; 0 before a load.
     */
    public long getID() {
        return m_lID;
    }

    /**
     * Always true for name-based loads; for generic loads it mirrors the row's regionalind column.
     */
    public boolean getInRegion() {
        return inRegion;
    }

    public String getInnovatorCode() {
        return m_strInnovatorCode;
    }

    public IString getIntlDescription() {
        return m_istrIntlDescription;
    }

    public IString getIntlDoseForm() {
        return m_istrIntlDoseForm;
    }

    public IString getIntlGenericDrugName() {
        return m_istrIntlGenericDrugName;
    }

    public IString getIntlName() {
        return m_istrIntlName;
    }

    public IString getIntlRoute() {
        return m_istrIntlRoute;
    }

    public IString getIntlStrength() {
        return m_intlStrength;
    }

    public boolean getMedicalDevice() {
        return m_bMedicalDevice;
    }

    public String getMultiSourceCode() {
        return m_strMultiSourceCode;
    }

    public String getName() {
        return m_strName;
    }

    public String getNameSourceCode() {
        return m_strNameSourceCode;
    }

    public String getNameTypeCode() {
        return m_strNameTypeCode;
    }

    public String getObsoleteDate() {
        return m_strObsoleteDate;
    }

    public boolean getReplaced() {
        return m_bReplaced;
    }

    public String getRoute() {
        return m_strRoute;
    }

    public String getRouteAbbrev() {
        return m_strRouteAbbrev;
    }

    public long getRoutedDrugID() {
        return m_routedDrugID;
    }

    public long getRoutedDoseFormDrugID() {
        return m_routedDoseFormDrugID;
    }

    public long getRouteID() {
        return m_lRouteID;
    }

    public boolean getSingleIngredient() {
        return m_bSingleIngredient;
    }

    public String getStrength() {
        return m_strStrength;
    }

    /**
     * @return String
     */
    public final String getStrengthAbbreviated() {
        return m_strStrengthAbbreviated;
    }

    /**
     * @return IString
     */
    public final IString getIntlStrengthAbbreviated() {
        return m_intlStrengthAbbreviated;
    }

    public String getStrengthUnit() {
        return m_strStrengthUnit;
    }

    /**
     * An unloaded drug gives an empty string rather than "0"; a loaded drug with ID 12345 gives
     * "12345".
     */
    protected String getStringID() {
        return m_lID == 0 ? "" : Long.toString(m_lID);
    }

    /**
     * The parent concept is a RoutedDoseFormDrug built from this drug's IDs; getMessages uses the
     * same class for its inheritance fallback.
     */
    protected LoadableSubset deriveParentConcept() {
        return new RoutedDoseFormDrug(this);
    }

    public GeneralAttribute getAttribute(String name, boolean useInheritance) throws FDBSQLException,
            FDBUnknownIDException {
        return super.getAttribute(name, useInheritance);
    }

    public GeneralAttributes getAttributes(boolean useInheritance) throws FDBSQLException {
        return super.getAttributes(useInheritance);
    }

    public AHFSClassifications getAHFSClassifications() throws FDBSQLException,
            FDBUnknownIDException, FDBNotAvailableException {
        // Status is checked before the base class loads classifications.
        checkStatusCode();
        return super.m_getAHFSClassifications();
    }

    public String getPrivLabeledProdCode() {
        return m_privLabeledProdCode;
    }

    public String getRepackagerCode() {
        return m_repackagerCode;
    }

    public FDBClassifications getFDBClassifications() throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException {
        checkStatusCode();
        return super.m_getFDBClassifications();
    }

    public CustomClassifications getCustomClassifications(String category) throws FDBSQLException, FDBNotAvailableException {
        return super.m_getCustomClassifications(category);
    }

    public boolean getSingleDoseRoute() {
        return super.getSingleDoseRoute();
    }

    public boolean getSingleDoseRouteNeo() {
        return super.getSingleDoseRouteNeo();
    }

    public Classifications getClassifications(FDBClassificationsType idType) throws FDBSQLException,
            FDBNotAvailableException {
        checkStatusCode();
        return super.m_getClassifications(idType);
    }

    public GeneralMessages getMessages(String category, boolean useInheritance) throws
            FDBSQLException {
        // Uses language ID 1 by default.
        return getMessages(category, useInheritance, 1);
    }

    public GeneralMessages getMessages(String category, boolean useInheritance, long languageID) throws FDBSQLException {
        boolean found = false;
        verifyLoaded("getMessagea");
        GeneralMessages retObj = new GeneralMessages(getConnection());
        // Looks up messages for this drug's own string ID and concept type first.
        found = retObj.load(category, getStringID(), getFDBConceptDrugType(), languageID);
        // If none are found and inheritance is requested, the search moves to the parent routed
        // dose form drug, which is called with inheritance on, so a miss there can climb further
        // up.
        if (!found && useInheritance) {
            RoutedDoseFormDrug dnObj = new RoutedDoseFormDrug(this);
            retObj = dnObj.getMessages(category, true, languageID);
        }
        return retObj;
    }

    public Monograph getPEMMonograph(String version, FDBMonographSource monographSource, long languageID) throws FDBSQLException,
            FDBNotAvailableException, FDBUnknownIDException {
        // The monograph is keyed by GCNSeqNo, so both a load and clinical data are required.
        verifyLoaded("getPEMMonograph");
        verifyClinicalLoaded();
        checkStatusCode();
        Monograph retObj = new Monograph(getConnection());
        retObj.loadByGCNSeqNo(getGCNSeqNo(), version, monographSource, languageID);
        return retObj;
    }

    public DispensableDrugs getEquivalentItems(FDBDrugNameTypeFilter nameType) throws FDBSQLException, FDBNotAvailableException {
        // No subset filter; language ID 1 via the next overload.
        return getEquivalentItems(nameType, null);
    }

    public DispensableDrugs getEquivalentItems(FDBDrugNameTypeFilter nameType, FilterDrugSubset subsetFilter) throws FDBSQLException,
            FDBNotAvailableException {
        return getEquivalentItems(nameType, subsetFilter, 1);
    }

    public DispensableDrugs getEquivalentItems(FDBDrugNameTypeFilter nameType, FilterDrugSubset subsetFilter, long languageID) throws FDBSQLException,
            FDBNotAvailableException {
        checkStatusCode();
        DispensableDrugs retObj = new DispensableDrugs(getConnection());
        // DISTINCT keeps rows unique when several join paths reach the same dispensable.
        SQLQuery query = new SQLQuery();
        query.setDescription("DispensableDrug.getEquivalentItems");
        query.setDistinct(true);
        verifyLoaded("getEquivalentItems");
        // Name-based mode finds other medids that share this drug's GCNSeqNo by joining
        // fdb_dispensable to itself.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            query.selectAppend("fdb_dispensable.*");
            query.selectAppend("fdb_route.abbrev", "routeabbrev");
            query.selectAppend("fdb_doseform.abbrev", "doseformabbrev");
            query.selectAppend("fdb_doseform.description", "doseformdesc");
            query.selectAppend("fdb_drugname.descdisplay", "drugname");
            query.selectAppend("fdb_drugname_1.descdisplay", "genericdrugname");
            query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
            query.fromAppend("fdb_dispensable");
            // The displink alias is the row for this drug; its gcnseqno links it to the candidate
            // rows in fdb_dispensable.
            query.fromAppend("fdb_dispensable displink");
            query.fromAppend("fdb_route");
            query.fromAppend("fdb_drugname");
            query.fromAppend("fdb_doseform");
            query.fromAppend("fdb_drugname", "fdb_drugname_1");
            // The first bind picks this drug's row and the second drops it from the results; for
            // medid 100 with GCNSeqNo 555, other medids with GCNSeqNo 555 come back but 100 does
            // not.
            query.whereBind("displink.medid", "=", getID());
            query.whereBind("fdb_dispensable.medid", "<>", getID());
            query.whereAppend("displink.gcnseqno = fdb_dispensable.gcnseqno");
            query.whereAppend("fdb_dispensable.rtid = fdb_route.rtid");
            query.whereAppend("fdb_dispensable.mnid = fdb_drugname.mnid");
            query.whereAppend("fdb_dispensable.dfid = fdb_doseform.dfid");
            query.whereAppend("fdb_dispensable.genericmnid = fdb_drugname_1.mnid");
            // A null name type or one whose integer value is 0 or less adds no name-type filter.
            if (nameType != null) {
                if (nameType.toInt() > 0) {
                    query.whereBind("fdb_dispensable.nametypecode", "=", nameType.toInt() + "");
                }
            }
            query.orderByAppend("fdb_dispensable.medid");
        } else {
            // Generic mode delegates query building to DispensableGeneric, passing the language
            // ID, which the name-based branch does not use.
            query = DispensableGeneric.getDispensableGenericsBySearchLookup(this, getConnection(), nameType, getID(), languageID);
        }
        // The false flag is passed through to the collection loader with the subset filter.
        retObj.loadFromQuery(query, subsetFilter, false);
        return retObj;
    }

    public CustomINDMLookupResults getCustomIndications(String category) throws
            FDBSQLException,
            FDBNotAvailableException {
        verifyLoaded("getCustomIndications");
        verifyClinicalLoaded();
        checkStatusCode();

        // Results are tied to this drug's ID and descriptions, then loaded by the routed generic
        // ID rather than the GCNSeqNo.
        CustomINDMLookupResults retObj = CustomINDMLookupResults.getInstanceForDrug(
                getConnection(), m_lID, getDescription(), getIntlDescription());
        retObj.loadByRtGenID(category, m_lngRtGenID);
        return retObj;
    }

    public DTClasses getDuplicateTherapyClasses(boolean loadCustomCategories,
                                                String category) throws FDBSQLException,
            FDBNotAvailableException {
        String strDrugID = "";

        verifyClinicalLoaded();
        checkStatusCode();
        verifyLoaded("getDuplicateTherapyClasses");
        // Duplicate therapy classes take a "B-" prefixed drug ID, so GCNSeqNo 4321 becomes
        // "B-4321".
        strDrugID = "B-" + getGCNSeqNo();

        DTClasses retObj = new DTClasses(getConnection());
        retObj.loadByDrugID(strDrugID, loadCustomCategories, category);
        return retObj;
    }

    public DTClasses getDuplicateTherapyClasses() throws FDBSQLException, FDBNotAvailableException {
        // Defaults: no custom categories and an empty category.
        return getDuplicateTherapyClasses(false, "");
    }

    public long getLanguageID() {
        return super.getLanguageID();
    }

    public void load(long ID, FDBDispensableDrugLoadType loadType,
                     String Description, String siteID, String setID) throws
            FDBSQLException, FDBUnknownIDException, FDBNotAvailableException {
        // The numeric ID goes to m_load as a string with no category and customID false; the
        // subset filter flags members for the given site and set.
        m_load(Long.toString(ID), "", loadType, Description, new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID), false);
    }

    /**
     * @param ID String
     * @param category String
     * @param Description String
     * @param siteID String
     * @param setID String
     * @throws FDBSQLException
     * @throws FDBUnknownIDException
     * @throws FDBNotAvailableException
     */
    public void loadByCustomID(String ID, String category, String Description, String siteID, String setID) throws
            FDBSQLException, FDBUnknownIDException, FDBNotAvailableException {
        // Both the custom ID and its category are required, since m_BuildLoadSQL binds both into
        // the custom mapping lookup.
        if (ID.length() == 0) {
            throw new IllegalArgumentException(ErrorMessages.idRequired);
        }
        if (category.length() == 0) {
            throw new IllegalArgumentException(ErrorMessages.categoryRequired);
        }
        // A null load type makes m_BuildLoadSQL skip the medid and GCNSeqNo branches and reach the
        // custom mapping branch.
        m_load(ID, category, null, Description, new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers, siteID, setID), true);
    }

    protected void m_load(String ID, String category,
                          FDBDispensableDrugLoadType loadType, String Description,
                          FilterDrugSubset subsetFilter,
                          boolean customID) throws FDBSQLException, FDBUnknownIDException,
            FDBNotAvailableException {
        SQLQuery query;

        // A drug that has never been loaded keeps its ID at 0 and is not cleared again; a reload
        // clears first.
        if (m_lID != 0) {
            clear();
        }
        // If loadFromQuery finds no row that passes the subset filter, the ID given by the caller
        // is reported in FDBUnknownIDException.
        query = m_BuildLoadSQL(ID, category, loadType, customID);
        if (!loadFromQuery(query, subsetFilter)) {
            throw new FDBUnknownIDException(ID);
        }
        // A non-empty description replaces the one read from the database; in generic mode the
        // language ID is also set to 0 and the search description cleared so they do not
        // contradict the caller's text.
        if (Description.length() > 0) {
            m_strDescription = Description;
            if (!GlobalObjectManager.isNameBasedConcept(getConnection())) {
                setLanguageID(0);
                setSearchDescription("");
            }
        }
    }

    public RegionalPackagedDrugs getRegionalPackagedDrugs() throws FDBSQLException,
            FDBNotAvailableException {
        return getRegionalPackagedDrugs(null);
    }

    public RegionalPackagedDrugs getRegionalPackagedDrugs(FilterDrugSubset subsetFilter) throws FDBSQLException,
            FDBNotAvailableException {
        return getRegionalPackagedDrugs(subsetFilter, null);
    }

    public RegionalPackagedDrugs getRegionalPackagedDrugs(FilterDrugSubset subsetFilter, FilterExternalProperty externalProperty) throws
            FDBSQLException,
            FDBNotAvailableException {
        checkStatusCode();
        RegionalPackagedDrugs retObj = new RegionalPackagedDrugs(getConnection());
        // The second argument slot carries a GCNSeqNo and the third a medid, so each mode fills
        // the one it has and passes 0 for the other.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            retObj.loadFromID("", 0, getID(), new FilterCodes(), subsetFilter, externalProperty, 1);
        } else {
            // In generic mode m_lID holds the GCNSeqNo, which is why it goes in the GCNSeqNo slot.
            retObj.loadFromID("", m_lID, 0, new FilterCodes(), subsetFilter, externalProperty, 1);
        }

        return retObj;
    }

    public RegionalPackagedDrugs getEquivalentRegionalPackagedDrugs(FilterCodes dntFilter,
                                                                FilterDrugSubset filter, FilterExternalProperty externalProperty,
                                                                long langID) throws FDBSQLException {
        RegionalPackagedDrugs drugs = new RegionalPackagedDrugs(getConnection());
        // Equivalents are looked up by GCNSeqNo in both modes, without status or load checks.
        drugs.loadFromID("", getGCNSeqNo(), 0, dntFilter, filter, externalProperty, langID);
        return drugs;
    }

    public RegionalPackagedDrugs getEquivalentRegionalPackagedDrugs(FilterCodes dntFilter,
                                                                FilterDrugSubset filter) throws
            FDBSQLException {
        return getEquivalentRegionalPackagedDrugs(dntFilter, filter, null, 1);
    }

    public RegionalPackagedDrugs getEquivalentRegionalPackagedDrugs(FilterCodes dntFilter) throws
            FDBSQLException {
        return getEquivalentRegionalPackagedDrugs(dntFilter, null);
    }

    /**
     * Replaces the description with a searchdesc value when the row has a non-empty one and the
     * name type is brand or generic; other name types keep description1.
     */
    private void checkDescriptionOverride(FDBFields flds, String nameTypeCode) {
        String descOverride = "";
        // Any failure reading the column, such as the column being absent from the query, leaves
        // the override empty so nothing changes.
        try {
            descOverride = flds.getString("searchdesc");
        } catch (Exception e){}
        if (descOverride.length() > 0) {
            if (nameTypeCode.equals(FDBDrugNameTypeFilter.fdbDNTFBrandName.toCode()) ||
                nameTypeCode.equals(FDBDrugNameTypeFilter.fdbDNTFGeneric.toCode())) {
                m_strDescription = descOverride;
            }
        }
    }

    public boolean getTallManInd() {
        return super.getTallManInd();
    }

    public String getTallManDescription() {
        return super.getTallManDescription();
    }

    public String getTallManSource() {
        return super.getTallManSource();
    }

   public long getConfusionGroupID() {
        return super.getConfusionGroupID();
    }

    public String getConfusionGroupDescription() {
        return super.getConfusionGroupDescription();
    }

    public String getConfusionGroupSource() {
        return super.getConfusionGroupSource();
    }

    public DispensableDrugs getConfusionGroupEntries(FilterDrugSubset subsetFilter) throws FDBSQLException,
            FDBNotAvailableException {
        return (DispensableDrugs) super._getConfusionGroupEntries(subsetFilter);
    }

    /**
     * Builds an unfiltered query over the name-based tables, joining each dispensable to its
     * route, dose form, drug name and, through the fdb_drugname_1 alias, its generic drug name;
     * the SQL keywords are written into the fragments themselves.
     */
    SQLQuery getAllDrugsQuery() throws FDBSQLException {
        SQLQuery query = new SQLQuery();

        query.selectAppend("select distinct fdb_dispensable.*,");
        query.selectAppend(" fdb_route.abbrev as routeabbrev,");
        query.selectAppend(" fdb_doseform.abbrev as doseformabbrev,");
        query.selectAppend(" fdb_doseform.description as doseformdesc,");
        query.selectAppend(" fdb_drugname.descdisplay as drugname, fdb_drugname_1.descdisplay as genericdrugname");
        query.buildIStringSelectClause("fdb_route.description", "routedesc",
                                       getConnection());
        query.fromAppend(" from fdb_dispensable, fdb_route, fdb_drugname, fdb_doseform, fdb_drugname fdb_drugname_1");
        query.whereAppend(" fdb_dispensable.rtid = fdb_route.rtid");
        query.whereAppend(" fdb_dispensable.mnid = fdb_drugname.mnid");
        query.whereAppend(" fdb_dispensable.dfid = fdb_doseform.dfid");
        query.whereAppend(" fdb_dispensable.genericmnid = fdb_drugname_1.mnid");

        return query;
    }

    /**
     * Copies one result row into this object; the branch depends on the connection's mode because
     * the two load queries return different column sets.
     */
    protected void loadFromFields(FDBFields flds) throws FDBSQLException {
        super.loadBaseFields(flds);
        super.loadTallManFromFields(flds);
        super.loadDoseFlags(flds);
        // The helper is filled before the mode branch because the generic branch copies its
        // GCNSeqNo into m_lID.
        m_GCNSeqNoDrug.loadFromFields(flds);

        m_inactiveReviewInd = flds.getBoolean("inactiveingredientreviewind");
        m_strGenderSpecificDrugCode = flds.getString("genderspecificdrugcode");
        m_bMedicalDevice = flds.getBoolean("medicaldeviceind");
        m_strRoute = flds.getString("routedesc1");
        m_lngRtGenID = flds.getLong("rtgenid");
        m_bSingleIngredient = flds.getBoolean("singleingredientind");

        // statuscode, searchdesc and regioncode are optional columns; a failed read keeps the
        // earlier value, except region code, which is reset to empty.
        try {
            m_statusCode = flds.getString("statuscode");
        } catch (Exception e) {
        }

        try {
            setSearchDescription(flds.getString("searchdesc"));
        } catch (Exception e) {
        }

        try {
            m_regionCode = flds.getString("regioncode");
        } catch (Exception e) {
            m_regionCode = "";
        }

        // The route is read twice: routedesc1 as plain text above, and the routedesc columns as an
        // international string here.
        m_istrIntlRoute = IString.getIStringFromFields(flds, "routedesc");

        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            // Name-based rows are treated as in region without reading a column.
            inRegion = true;

            m_genericMedID = flds.getLong("genericmedid");
            m_strDESI2Code = flds.getString("refdesi2code");
            m_strDESICode = flds.getString("refdesicode");
            m_strDescription = flds.getString("descdisplay");
            m_strDoseForm = flds.getString("doseformdesc");
            m_strDoseFormAbbrev = flds.getString("doseformabbrev");
            m_lDoseFormID = flds.getLong("dfid");
            m_drugNameID = flds.getLong("mnid");
            m_strName = flds.getString("drugname");
            m_strFederalDEAClassCode = flds.getString("reffederaldeaclasscode");
            m_strFederalLegendCode = flds.getString("reffederallegendcode");
            m_strGenericCompPriceCode = flds.getString("refgenericcomppricecode");
            m_genericDrugNameID = flds.getLong("genericmnid");
            m_strGenericDrugName = flds.getString("genericdrugname");
            m_strGenericDrugNameCode = flds.getString("refgenericdrugnamecode");
            m_strGenericPriceSpreadCode = flds.getString(
                "refgenericpricespreadcode");
            m_strGenericTheraEquivCode = flds.getString("refgenerictheraequivcode");
            m_bHasEquivPackagedDrugs = flds.getBoolean("hasequivpackageddrugsind");
            m_bHasImages = flds.getBoolean("hasimagesind");
            m_bHasPackagedDrugs = flds.getBoolean("haspackageddrugsind");

            m_privLabeledProdCode = flds.getString("refprivlabeledprodcode");
            m_repackagerCode = flds.getString("refrepackagercode");

            // In this mode the ID is the medid column.
            m_lID = flds.getLong("medid");
            m_strInnovatorCode = flds.getString("refinnovatorcode");
            m_strMultiSourceCode = flds.getString("refmultisourcecode");
            m_strNameSourceCode = flds.getString("namesourcecode");
            m_strNameTypeCode = flds.getString("nametypecode");
            m_strObsoleteDate = flds.getString("obsoletedate");
            m_bReplaced = flds.getBoolean("replacedindicator");
            m_strRouteAbbrev = flds.getString("routeabbrev");
            m_routedDrugID = flds.getLong("rmid");
            m_routedDoseFormDrugID = flds.getLong("rdfmid");
            m_lRouteID = flds.getLong("rtid");
            // Both the full and abbreviated strength come from the same strength column in this
            // mode.
            m_strStrength = flds.getString("strength");
            m_strStrengthAbbreviated = flds.getString("strength");
            m_strStrengthUnit = flds.getString("strengthunits");
            // International strings are built from the plain values read above, not from localized
            // columns.
            m_istrIntlDescription = new IString(getConnection(),
                                                m_strDescription);
            m_istrIntlName = new IString(getConnection(), m_strName);
            m_istrIntlGenericDrugName = new IString(getConnection(), m_strGenericDrugName);
            m_istrIntlDoseForm = new IString(getConnection(), m_strDoseForm);
            m_intlStrength = new IString(getConnection(), m_strStrength);
            m_intlStrengthAbbreviated = new IString(getConnection(), m_strStrengthAbbreviated);
            // When the connection is set to use tall-man descriptions and this drug has one, it
            // replaces the display description.
            if (GlobalObjectManager.useTallManForDescriptions(getConnection())) {
                if (getTallManInd()) {
                    m_strDescription = getTallManDescription();
                }
            }

        } else {
            // Generic mode reads its region flag from the row.
            inRegion = flds.getBoolean("regionalind");
            // Defaults to the generic name type code when the optional nametypecode column is
            // missing or unreadable.
            m_strNameTypeCode = FDBDrugNameTypeFilter.fdbDNTFGeneric.toCode();
            try {
                m_strNameTypeCode = flds.getString("nametypecode");
            } catch(Exception e) {}

            // The language ID is only set when the row has a readable languageid column.
            try {
                setLanguageID(flds.getLong("languageid"));
            } catch (Exception e) {}

            m_strDescription = flds.getString("description1");
            // Runs after description1 is read so a searchdesc override can replace it.
            checkDescriptionOverride(flds, m_strNameTypeCode);

            m_strRouteAbbrev = flds.getString("routeabbrev");

            m_lDoseFormID = flds.getLong("gendfid");
            m_strDoseForm = flds.getString("doseformdesc1");
            m_drugNameID = flds.getLong("hicl");
            m_strFederalLegendCode = flds.getString("rxotccode");
            // In generic mode the ID is the GCNSeqNo already loaded into the helper.
            m_lID = getGCNSeqNo();
            // tempid is only present when the query joined the temp table.
            try {
                m_lTemporaryID = flds.getLong("tempid");
            } catch (Exception e) {}
            m_strName = flds.getString("genericdrugname1");
            // The hicl column fills both the drug name ID and the generic drug name ID, and the
            // name and generic name share one column too.
            m_genericDrugNameID = flds.getLong("hicl");
            m_strGenericDrugName = flds.getString("genericdrugname1");
            m_lRouteID = flds.getLong("rtid");
            m_routedDoseFormDrugID = flds.getLong("rtdfgenid");
            m_routedDrugID = flds.getLong("rtgenid");
            m_bHasPackagedDrugs = flds.getBoolean("haspackageddrugsind");
            // International strings here come from the row's own language columns, unlike the
            // name-based branch.
            m_istrIntlDescription = IString.getIStringFromFields(flds, "description");
            m_istrIntlDoseForm = IString.getIStringFromFields(flds, "doseformdesc");
            m_istrIntlGenericDrugName = IString.getIStringFromFields(flds, "genericdrugname");
            m_istrIntlName = IString.getIStringFromFields(flds, "genericdrugname");
            // Both strength forms are kept; the final step decides which one getStrength returns.
            m_strStrength = flds.getString("safestrength1");
            m_strStrengthAbbreviated = flds.getString("strength1");
            m_intlStrength = IString.getIStringFromFields(flds, "safestrength");
            m_intlStrengthAbbreviated = IString.getIStringFromFields(flds, "strength");
        }

        // Unless the connection turns off unit abbreviations, getStrength returns the abbreviated
        // form; if safestrength1 and strength1 differ in generic mode, the strength1 value wins by
        // default.
        if (!GlobalObjectManager.doNotUseUnitAbbreviations(getConnection())) {
            m_strStrength = m_strStrengthAbbreviated;
        }
    }

    public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter,
                                                 boolean useCustomInteractions,
                                                 boolean loadUserCategories) throws FDBSQLException,
            FDBNotAvailableException {
        // Defaults: no custom strings and no categorized severities, with empty categories.
        return getDDIMInteractions(aFilter, useCustomInteractions,
                                   loadUserCategories, false, "", false, "");
    }

    public DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter,
                                                 boolean useCustomInteractions,
                                                 boolean loadUserCategories,
                                                 boolean loadCustomStrings,
                                                 String customStringCategory,
                                                 boolean loadCategorizedSeverities,
                                                 String categorizedSeverityCategory) throws
            FDBSQLException, FDBNotAvailableException {
        verifyLoaded("getDDIMInteractions");
        verifyClinicalLoaded();
        checkStatusCode();

        DDIMLookupResults retObj = new DDIMLookupResults(getConnection());
        // The drug IDs are prefixed strings: with GCNSeqNo 555 and routed generic ID 77 the set
        // holds "E-555" and the second argument is "A-77".
        Set s = new HashSet();
        s.add("E-" + m_GCNSeqNoDrug.getGCNSeqNo());
        retObj.loadByDrugID(s, "A-" + m_lngRtGenID, aFilter, useCustomInteractions,
                            loadUserCategories, loadCustomStrings, customStringCategory,
                            loadCategorizedSeverities, categorizedSeverityCategory);

        return retObj;

    }

    public POEMOrderString getDefaultOrder() throws FDBSQLException, FDBNotAvailableException,
            FDBUnknownIDException {
        verifyLoaded("getDefaultOrder");
        verifyClinicalLoaded();
        checkStatusCode();
        POEMOrderString retObj = new POEMOrderString(getConnection());
        retObj.loadDefaultByGCNSeqNo(getGCNSeqNo());
        return retObj;
    }

    public DFIMLookupResults getDFIMInteractions(FDBDFIMSignificanceFilter aFilter,
                                                 boolean loadUserCategories) throws FDBSQLException,
            FDBNotAvailableException {
        verifyLoaded("getDFIMInteractions");
        verifyClinicalLoaded();
        checkStatusCode();
        DFIMLookupResults retObj = new DFIMLookupResults(getConnection());
        // Drug-food interactions use the routed generic ID with an "A-" prefix, not the GCNSeqNo.
        retObj.loadByDrugID(aFilter, "A-" + m_lngRtGenID, loadUserCategories);

        return retObj;
    }

    public Monograph getPEMMonograph(String version, FDBMonographSource aSource) throws FDBSQLException,
            FDBUnknownIDException, FDBNotAvailableException {
        return getPEMMonograph(version, aSource, 1);
    }

    public PLWLookupResults getLabelWarnings(String version) throws FDBSQLException,
            FDBNotAvailableException {
        long languageID;

        // An empty version falls back to "FDB-CE" before it is mapped to a language ID.
        if (version.length() == 0) {
            version = "FDB-CE";
        }
        languageID = Language.getLanguageIDFromPCVersion(version);
        return getIntlLabelWarnings(languageID);
    }

    public PLWLookupResults getIntlLabelWarnings(long langID) throws FDBSQLException,
            FDBNotAvailableException {
        verifyLoaded("getLabelWarnings");
        verifyClinicalLoaded();
        checkStatusCode();
        PLWLookupResults retObj = new PLWLookupResults(getConnection());
        retObj.loadByGCNSeqNo(getGCNSeqNo(), langID);
        return retObj;
    }

    public PLWVendorCodes getLabelWarningVendorCodes() throws FDBSQLException,
            FDBNotAvailableException {
        verifyLoaded("getLabelWarningVendorCodes");
        verifyClinicalLoaded();
        checkStatusCode();
        PLWVendorCodes retObj = new PLWVendorCodes(getConnection());
        retObj.loadFromGCNSeqNo(getGCNSeqNo());
        return retObj;
    }

    public PCMLookupResults getCounselingMessages(String version) throws FDBSQLException,
            FDBNotAvailableException {
        long languageID = 0;

        // Unlike getLabelWarnings, an empty version is passed to the language lookup unchanged.
        languageID = Language.getLanguageIDFromPCVersion(version);
        return getIntlCounselingMessages(languageID);
    }

    public PCMLookupResults getIntlCounselingMessages(long languageID) throws FDBSQLException,
            FDBNotAvailableException {
        // Checks clinical data before the load check, then status, before loading counseling
        // messages by GCNSeqNo.
        verifyClinicalLoaded();
        verifyLoaded("getCounselingMessages");
        checkStatusCode();

        PCMLookupResults retObj = new PCMLookupResults(getConnection());

        retObj.loadByGCNSeqNo(getGCNSeqNo(), languageID);
        return retObj;
    }

    /**
     * @return DoseTypes
     * @throws FDBSQLException
     * @throws FDBNotAvailableException
     */
    public DoseTypes getDoseTypes(FDBDosingModuleType dosing, String category) throws FDBSQLException,
            FDBNotAvailableException {
        verifyLoaded("getDoseTypes");
        verifyClinicalLoaded();
        checkStatusCode();
        DoseTypes retObj = new DoseTypes(getConnection());
        retObj.loadByGCNSeqNo(getGCNSeqNo(), dosing, category);
        return retObj;
    }

    /**
     * @return DoseRoutes
     * @throws FDBSQLException
     * @throws FDBNotAvailableException
     */
    public DoseRoutes getDoseRoutes() throws FDBSQLException, FDBNotAvailableException {
        // Defaults to the fdbDMTDRC dosing module with an empty category.
        return getDoseRoutes(FDBDosingModuleType.fdbDMTDRC, "");
    }

    /**
     * @return DoseTypes
     * @throws FDBSQLException
     * @throws FDBNotAvailableException
     */
    public DoseTypes getDoseTypes() throws FDBSQLException, FDBNotAvailableException {
        // Same defaults as getDoseRoutes.
        return getDoseTypes(FDBDosingModuleType.fdbDMTDRC, "");
    }

    /**
     * @param dosing FDBDosingModuleType
     * @param category String
     * @return DoseRoutes
     * @throws FDBSQLException
     * @throws FDBNotAvailableException
     */
    public DoseRoutes getDoseRoutes(FDBDosingModuleType dosing, String category) throws FDBSQLException,
            FDBNotAvailableException {
        verifyLoaded("getDoseRoutes");
        verifyClinicalLoaded();
        checkStatusCode();
        DoseRoutes retObj = new DoseRoutes(getConnection());
        retObj.loadByGCNSeqNo(getGCNSeqNo(), dosing, category);
        return retObj;
    }

    public DRCLookupResults getDRCDosing(String doseRoute, String doseType,
                                         String indicationID, long ageInDays,
                                         FDBDosingSource source) throws
            FDBSQLException, FDBNotAvailableException {
        // Defaults the condition ID type to fdbMCTDXID, with an empty indication description and
        // empty category.
        return getDRCDosing(doseRoute, doseType, indicationID, ageInDays,
                            FDBMedicalConditionType.fdbMCTDXID, "", source, "");
    }

    public DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays) throws FDBSQLException, FDBNotAvailableException {
        // Defaults to fdbDSFDBOnly as the dosing source, plus the defaults of the overload above.
        return getDRCDosing(doseRoute, doseType, indicationID, ageInDays, FDBMedicalConditionType.fdbMCTDXID, "", FDBDosingSource.fdbDSFDBOnly, "");
    }

    public DRCLookupResults getDRCDosing(String doseRoute, String doseType,
                                         String indicationID, long ageInDays,
                                         FDBDosingSource source, String category) throws
            FDBSQLException, FDBNotAvailableException {
        return getDRCDosing(doseRoute, doseType, indicationID, ageInDays,
                            FDBMedicalConditionType.fdbMCTDXID, "", source, category);
    }

    public DRCLookupResults getDRCDosing(String doseRoute, String doseType,
                                         String indicationID, long ageInDays,
                                         FDBMedicalConditionType indType,
                                         String indicationDescription) throws
            FDBSQLException, FDBNotAvailableException {
        // Keeps the caller's condition type and description but defaults the source to
        // fdbDSFDBOnly and the category to empty.
        return getDRCDosing(doseRoute, doseType, indicationID, ageInDays, indType, indicationDescription,
                FDBDosingSource.fdbDSFDBOnly, "");
    }

    public DRCLookupResults getDRCDosing(String doseRoute, String doseType,
                                         String indicationID, long ageInDays,
                                         FDBMedicalConditionType condIDType,
                                         String indicationDescription,
                                         FDBDosingSource dosingSource,
                                         String category) throws FDBSQLException,
            FDBNotAvailableException {
        // The result object is created before the guards, so if a guard throws it is simply
        // discarded.
        DRCLookupResults retObj = new DRCLookupResults(getConnection(), condIDType, indicationDescription, indicationID);

        verifyLoaded("getDRCDosing");
        verifyClinicalLoaded();
        checkStatusCode();

        // The GCNSeqNo is passed as a decimal string with the dispensable generic concept type in
        // both modes, and the age is narrowed to int, so values above Integer.MAX_VALUE wrap
        // around.
        retObj.loadByID(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric,
                        doseRoute, doseType,
                        indicationID, condIDType, (int) ageInDays,
                        dosingSource, category);
        return retObj;
    }

    /**
     * @param doseRoute String
     * @param doseType String
     * @param indicationID String
     * @param ageInDays long
     * @param GABInWeeks long
     * @param weightInGrams long
     * @param condIDType FDBMedicalConditionType
     * @param indicationDescription String
     * @throws FDBSQLException
     * @throws FDBNotAvailableException
     * @return NeoDRCLookupResults
     */
    public NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType,
                                               String indicationID, long ageInDays,
                                               long GABInWeeks, long weightInGrams,
                                               FDBMedicalConditionType condIDType,
                                               String indicationDescription) throws
            FDBSQLException, FDBNotAvailableException {
        return getNeoDRCDosing(doseRoute, doseType, indicationID, ageInDays, GABInWeeks, weightInGrams,
                condIDType, indicationDescription, FDBDosingSource.fdbDSFDBOnly, "");
    }

    public NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType,
                                               String indicationID, long ageInDays,
                                               long GABInWeeks, long weightInGrams,
                                               FDBMedicalConditionType condIDType,
                                               String indicationDescription,
                                               FDBDosingSource dosingSource,
                                               String category) throws
            FDBSQLException, FDBNotAvailableException {
        verifyLoaded("getNeoDRCDosing");
        verifyClinicalLoaded();
        checkStatusCode();

        NeoDRCLookupResults retObj = new NeoDRCLookupResults(getConnection(), condIDType,
                                                             indicationID,
                                                             indicationDescription);
        // Gestational age and weight must be set on the result object before loadByID runs the
        // neonatal lookup.
        retObj.setLoadParameters(GABInWeeks, weightInGrams);
        retObj.loadByID(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric,
                        doseRoute, doseType,
                        indicationID, condIDType, (int) ageInDays,
                        dosingSource, category);

        return retObj;
    }

    public MMLookupResults getMinMaxDosing(long ageInDays) throws FDBSQLException,
            FDBNotAvailableException {
        // Defaults to the results-only filter.
        return getMinMaxDosing(ageInDays, FDBMinMaxTypeFilter.fdbMMTFResultsOnly);
    }

    public MMLookupResults getMinMaxDosing(long ageInDays, FDBMinMaxTypeFilter filter) throws FDBSQLException,
            FDBNotAvailableException {
        verifyLoaded("getMinMaxDosing");
        verifyClinicalLoaded();
        checkStatusCode();

        MMLookupResults retObj = new MMLookupResults(getConnection());
        retObj.loadByDrugID(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric, ageInDays, filter);
        return retObj;
    }

    /**
     * @param doseRoute String
     * @param doseType String
     * @param medCondID String
     * @param ageInDays long
     * @return POEMLookupResults
     * @throws FDBException
     */
    public POEMLookupResults getCommonOrders(String doseRoute, String doseType, String medCondID, long ageInDays) throws FDBException {
        // Defaults the condition type to fdbMCTDXID with an empty indication description.
        return getCommonOrders(doseRoute, doseType, medCondID, FDBMedicalConditionType.fdbMCTDXID, "", ageInDays);
    }

    /**
     * @return POEMLookupResults
     * @param doseRoute String
     * @param doseType String
     * @param medCondID String
     * @param condIDType FDBMedicalConditionType
     * @param indicationDesc String
     * @param ageInDays long
     * @throws FDBSQLException
     * @throws FDBNotAvailableException
     */
    public POEMLookupResults getCommonOrders(String doseRoute, String doseType, String medCondID,
                                             FDBMedicalConditionType condIDType,
                                             String indicationDesc,
                                             long ageInDays) throws
            FDBSQLException, FDBNotAvailableException {
        verifyLoaded("getCommonOrders");
        verifyClinicalLoaded();
        checkStatusCode();

        POEMLookupResults retObj = new POEMLookupResults(getConnection(), condIDType);
        // Common orders are loaded by GCNSeqNo with the caller's route, type, condition and age.
        retObj.loadCommonByGCNSeqNo(getGCNSeqNo(), doseRoute, doseType, medCondID, condIDType,
                                    indicationDesc, ageInDays);
        return retObj;
    }

    public DispensableLabelers getLabelers() throws FDBSQLException,
            FDBNotAvailableException {
        verifyLoaded("getLabelers");
        // Labelers exist only for name-based connections.
        verifyNameBasedConcept();
        checkStatusCode();
        DispensableLabelers retObj = new DispensableLabelers(getConnection());
        // The image flag from the load is passed along with the medid.
        retObj.loadByDrugID(getID(), m_bHasImages);
        return retObj;
    }

    public PackagedDrugs getPackagedDrugs(FilterDrugSubset subsetFilter) throws FDBSQLException,
            FDBNotAvailableException {
        return getPackagedDrugs(subsetFilter, null);
    }

    public PackagedDrugs getPackagedDrugs(FilterDrugSubset subsetFilter,
                                          FilterExternalProperty externalProperty) throws FDBSQLException,
            FDBNotAvailableException {
        // Packaged drugs are reached through the medid, which only name-based connections have.
        if (! GlobalObjectManager.isNameBasedConcept(getConnection()))
            throw new FDBNotAvailableException(ErrorMessages.nonNameBased);
        checkStatusCode();
        verifyLoaded("getEquivalentPackagedDrugs");
        PackagedDrugs retObj = new PackagedDrugs(getConnection());
        // The QueryFactory query selects packaged drugs carrying this drug's medid.
        retObj.loadFromQuery(QueryFactory.getPackagedDrugsWithMedID(getConnection(), getID(), null), subsetFilter, false, externalProperty);
        return retObj;
    }

    public PackagedDrugs getEquivalentPackagedDrugs(FDBDrugNameTypeFilter nameType,
                                                    FilterDrugSubset subsetFilter) throws
            FDBSQLException, FDBNotAvailableException {
        return getEquivalentPackagedDrugs(nameType, subsetFilter, null);
    }

    public PackagedDrugs getEquivalentPackagedDrugs(FDBDrugNameTypeFilter nameType,
                                                    FilterDrugSubset subsetFilter,
                                                    FilterExternalProperty externalPropertyFilter) throws
            FDBSQLException, FDBNotAvailableException {
        if (! GlobalObjectManager.isNameBasedConcept(getConnection()))
            throw new FDBNotAvailableException(ErrorMessages.nonNameBased);

        checkStatusCode();
        verifyLoaded("getEquivalentPackagedDrugs");
        // Extends the packaged drug query with a self-join on fdb_dispensable: disp1 is this drug,
        // disp2 any dispensable with the same GCNSeqNo, and packaged drugs of disp2 are returned,
        // including this drug's own.
        SQLQuery query = QueryFactory.getPackagedDrugs(getConnection(), null);
        query.fromAppend("fdb_dispensable disp1");
        query.fromAppend("fdb_dispensable", "disp2");
        query.whereBind("disp1.medid", "=", getID());
        query.whereAppend("disp1.gcnseqno = disp2.gcnseqno ");
        query.whereAppend("disp2.medid = fdb_packageddrug.medid");
        // Only brand or generic filters narrow the results; any other value, including null,
        // returns all name types.
        if (nameType == FDBDrugNameTypeFilter.fdbDNTFBrandName ||
            nameType == FDBDrugNameTypeFilter.fdbDNTFGeneric) {
            query.whereBind("fdb_packageddrug.nametypecode", "=", nameType.toInt() + "");
        }
        PackagedDrugs retObj = new PackagedDrugs(getConnection());
        retObj.loadFromQuery(query, subsetFilter, false, externalPropertyFilter);
        return retObj;
    }

    public GERILookupResults getPrecautionsGeriatric(FDBGERISeverityFilter
            severityFilter) throws FDBSQLException, FDBNotAvailableException {

        verifyLoaded("getPrecautionsGeriatric");
        verifyClinicalLoaded();
        checkStatusCode();
        GERILookupResults retObj = new GERILookupResults(getConnection());

        retObj.loadByGCNSeqNo(getGCNSeqNo(), severityFilter);
        return retObj;
    }

    public LACTLookupResults getPrecautionsLactation(FDBLACTSeverityFilter
            severityFilter) throws FDBSQLException, FDBNotAvailableException {

        verifyLoaded("getPrecautionsLactation");
        verifyClinicalLoaded();
        checkStatusCode();
        LACTLookupResults retObj = new LACTLookupResults(getConnection());

        retObj.loadByGCNSeqNo(getGCNSeqNo(), severityFilter);
        return retObj;
    }

    public PEDILookupResults getPrecautionsPediatric(FDBPEDISeverityFilter
            severityFilter) throws FDBSQLException, FDBNotAvailableException {

        verifyLoaded("getPrecautionsPediatric");
        verifyClinicalLoaded();
        checkStatusCode();
        PEDILookupResults retObj = new PEDILookupResults(getConnection());

        retObj.loadByGCNSeqNo(getGCNSeqNo(), severityFilter);
        return retObj;
    }

    public PREGLookupResults getPrecautionsPregnancy(FDBPREGSignificanceFilter
            significanceFilter) throws FDBSQLException,
            FDBNotAvailableException {

        verifyLoaded("getPrecautionsPregnancy");
        verifyClinicalLoaded();
        checkStatusCode();
        PREGLookupResults retObj = new PREGLookupResults(getConnection());
        retObj.loadByGCNSeqNo(getGCNSeqNo(), significanceFilter);

        return retObj;
    }

    public String getSearchDescription() {
        return super.getSearchDescription();
    }

    public SIDELookupResults getSideEffects(FDBSIDESeverityFilter
                                            severityFilter,
                                            FDBSIDEFreqFilter frequencyFilter) throws
            FDBSQLException, FDBNotAvailableException {

        verifyLoaded("getSideEffects");
        verifyClinicalLoaded();
        checkStatusCode();
        SIDELookupResults retObj = SIDELookupResults.getInstanceForDrug(
                getConnection(), getID(), getDescription(), getIntlDescription(),
                getFDBConceptDrugType(), getTallManDescription());
        // Side effects are keyed by the "B-" prefixed GCNSeqNo, while the result object also
        // carries the ID, descriptions and concept type for display.
        retObj.loadByDrugID("B-" + getGCNSeqNo(), severityFilter, frequencyFilter);

        return retObj;
    }

    public IILookupResults getInactiveIngredients() throws FDBSQLException {
        // Runs without load, clinical or status checks; the lookup uses the string ID and concept
        // type.
        return IILookupResults.getInactiveIngredientsFrom(getConnection(),
                getStringID(), getFDBConceptDrugType(), true);
    }

    public INDMLookupResults getIndications(FDBINDMLabeledFilter labeledFilter) throws
            FDBSQLException, FDBNotAvailableException {
        // Defaults the returned condition type to fdbMCTFDBDX.
        return getIndications(labeledFilter, FDBMedicalConditionType.fdbMCTFDBDX);
    }

    public INDMLookupResults getIndications(FDBINDMLabeledFilter labeledFilter,
                                            FDBMedicalConditionType returnType) throws
            FDBSQLException, FDBNotAvailableException {
        verifyLoaded("getIndications");
        verifyClinicalLoaded();
        checkStatusCode();

        // The result carries this drug's ID, descriptions and concept type, while the load below
        // is keyed by GCNSeqNo.
        INDMLookupResults retObj = INDMLookupResults.getInstanceForDrug(
                        getConnection(), getDispensableDrugID(),
                        getDescription(),
                        getFDBConceptDrugType(), returnType, getIntlDescription(), getTallManDescription());

        retObj.loadByGCNSeqNo(getGCNSeqNo(), labeledFilter);

        return retObj;
    }

    public DDCMLookupResults getDiseaseContraindications(FDBDDCMSeverityFilter
                                                         severityFilter) throws
            FDBSQLException, FDBNotAvailableException {
        verifyLoaded("getDiseaseContraindications");
        verifyClinicalLoaded();
        checkStatusCode();

        DDCMLookupResults retObj = DDCMLookupResults.getInstanceForDrug(
                getConnection(), getDispensableDrugID(),
                getFDBConceptDrugType(), getDescription(), getIntlDescription(), getTallManDescription());
        // Contraindications use the "B-" prefixed GCNSeqNo as the drug ID.
        retObj.loadByDrugID("B-" + getGCNSeqNo(), severityFilter);

        return retObj;

    }

    //Private Methods
    private SQLQuery m_BuildLoadSQL(String ID,
                                    String category,
                                    FDBDispensableDrugLoadType venuLoadType,
                                    boolean vblnCustomLoad) throws FDBSQLException, FDBNotAvailableException {
        // Builds the single-drug load query for the connection's mode; m_load passes it to
        // loadFromQuery, which requires a matching row.
        SQLQuery query = new SQLQuery();

        // Name-based mode selects fdb_dispensable joined to route, dose form and the drug name
        // table twice, once as fdb_drugname_1 for the generic name.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
            query.selectAppend("fdb_dispensable.*");
            query.selectAppend("fdb_route.abbrev", "routeabbrev");
            query.selectAppend("fdb_doseform.abbrev", "doseformabbrev");
            query.selectAppend("fdb_doseform.description", "doseformdesc");
            query.selectAppend("fdb_drugname.descdisplay", "drugname");
            query.selectAppend("fdb_drugname_1.descdisplay", "genericdrugname");
            query.buildIStringSelectClause("fdb_route.description", "routedesc",
                                           getConnection());
            query.fromAppend("fdb_dispensable");
            query.fromAppend("fdb_route");
            query.fromAppend("fdb_drugname");
            query.fromAppend("fdb_doseform");
            query.fromAppend("fdb_drugname", "fdb_drugname_1");

            // A numeric ID must be positive and an empty ID is rejected; non-numeric IDs such as
            // custom drug IDs pass this check.
            if (StringUtil.isNumeric(ID)) {
                if (Long.parseLong(ID) <= 0) {
                    throw new IllegalArgumentException(ErrorMessages.idZero);
                }
            } else if (ID.length() == 0) {
                throw new IllegalArgumentException(ErrorMessages.idRequired);
            }
            // The load type is tested before the custom flag, which is why loadByCustomID passes a
            // null load type.
            if (venuLoadType == FDBDispensableDrugLoadType.fdbDDLTMedID) {
                query.whereBind("fdb_dispensable.medid", "=", new Long(ID));
            } else if (venuLoadType == FDBDispensableDrugLoadType.fdbDDLTGCNSeqNo) {
                // A GCNSeqNo load maps the GCNSeqNo to its generic medid through
                // fdb_generic_dispensable and loads that dispensable.
                query.fromAppend("fdb_generic_dispensable");
                query.whereBind("fdb_generic_dispensable.gcnseqno", "=",
                                new Long(ID));
                query.whereAppend(
                        "fdb_generic_dispensable.genericmedid = fdb_dispensable.medid");
            } else if (vblnCustomLoad) {
                // Custom IDs are resolved through the mapping table for the given category,
                // restricted to medid concepts whose numeric concept ID equals the medid.
                query.fromAppend("fdb_custom_drugmapping");
                query.whereBind("fdb_custom_drugmapping.customdrugid", "=", ID);
                query.whereBind("fdb_custom_drugmapping.category", "=", category);
                query.whereBind("fdb_custom_drugmapping.concepttype", "=",
                        FDBConceptDrugType.fdbCDTMedID.toInt());
                query.whereAppend(
                        "fdb_dispensable.medid = fdb_custom_drugmapping.conceptidnumeric");
            }

            // These joins apply to every name-based load to fetch route, dose form, drug name and
            // generic drug name.
            query.whereAppend("fdb_dispensable.rtid = fdb_route.rtid");
            query.whereAppend("fdb_dispensable.mnid = fdb_drugname.mnid");
            query.whereAppend("fdb_dispensable.dfid = fdb_doseform.dfid");
            query.whereAppend(
                    "fdb_dispensable.genericmnid = fdb_drugname_1.mnid");
        } else {
            // Generic mode reads fdb_generic_dispensable and adds international string columns for
            // dose form, generic drug name, route and drug name.
            query.selectAppend("fdb_generic_dispensable.*,");
            query.selectAppend("fdb_route.abbrev", "routeabbrev");
            query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc",
                                           getConnection());
            query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname",
                                           getConnection());
            query.buildIStringSelectClause("fdb_route.description", "routedesc",
                                           getConnection());
            query.buildIStringSelectClause("fdb_generic_drugname.description", "drugname",
                                getConnection());

            query.fromAppend("fdb_generic_dispensable");
            query.fromAppend("fdb_route");
            query.fromAppend("fdb_genericdoseform");
            query.fromAppend("fdb_generic_drugname");

            // A medid load cannot work without name-based tables, so it fails before any ID is
            // parsed.
            if (venuLoadType == FDBDispensableDrugLoadType.fdbDDLTMedID) {
                throw new FDBNotAvailableException(ErrorMessages.nonNameBased);
            }
            // Unlike the name-based branch there is no upfront ID check; Long.parseLong throws
            // NumberFormatException for an empty or non-numeric ID.
            if (venuLoadType == FDBDispensableDrugLoadType.fdbDDLTGCNSeqNo) {
                //Add the gcnseqno if it is a real gcnseqno from the database,
                //otherwise add it as a temp id.
                if(Long.parseLong(ID) > 0) {
                    query.whereBind("fdb_generic_dispensable.gcnseqno", "=",Long.parseLong(ID));
                } else {
                    // A GCNSeqNo of 0 or less is treated as a temporary ID, joined through the
                    // temp table and written into the condition as text, so ID "-3" gives
                    // "fdb_generic_dispensable_temp.tempid = -3".
                    query.linkInTable("fdb_generic_dispensable_temp.tempid","fdb_generic_dispensable_temp",
                                      "fdb_generic_dispensable_temp.gcnseqno = fdb_generic_dispensable.gcnseqno",
                                      "fdb_generic_dispensable_temp.tempid = " + ID);
                }
            } else if (vblnCustomLoad) {
                // Custom IDs map to dispensable generic concepts whose numeric concept ID is the
                // GCNSeqNo.
                query.fromAppend("fdb_custom_drugmapping");
                query.whereBind("fdb_custom_drugmapping.customdrugid", "=", ID);
                query.whereBind("fdb_custom_drugmapping.category", "=", category);
                query.whereBind("fdb_custom_drugmapping.concepttype", "=",
                        FDBConceptDrugType.fdbCDTDispensableGeneric.toInt());
                query.whereAppend(
                        "fdb_generic_dispensable.gcnseqno = fdb_custom_drugmapping.conceptidnumeric");

            }
            // These joins apply to every generic load to fetch route, generic dose form and
            // generic drug name.
            query.whereAppend(
                    "fdb_generic_dispensable.rtid = fdb_route.rtid");
            query.whereAppend(
                    "fdb_generic_dispensable.gendfid = fdb_genericdoseform.gendfid");
            query.whereAppend(
                    "fdb_generic_dispensable.hicl = fdb_generic_drugname.hicl");
        }

        return query;

    }

    /**
     * Clinical lookups need a GCNSeqNo; a drug whose helper reports 0 has no clinical data and is
     * rejected here.
     */
    protected void verifyClinicalLoaded() throws FDBNotAvailableException {
        if (getGCNSeqNo() == 0) {
            throw new FDBNotAvailableException(ErrorMessages.noClinicalInfo);
        }
    }

    /**
     * Guards operations that need medid-based tables, such as getLabelers.
     */
    protected void verifyNameBasedConcept() throws FDBNotAvailableException, FDBSQLException {
        if (!GlobalObjectManager.isNameBasedConcept(getConnection())) {
            throw new FDBNotAvailableException(ErrorMessages.nonNameBased);
        }
    }

}
