/*
 * Represents one packaged drug row, identified by a string ID read from the pmid column, and
 * serves both its stored attributes and lookups of related clinical, pricing, image and property
 * data. load turns the caller's ID into a pmid filter and hands the query to the inherited
 * loadFromQuery. loadFromFields copies each column into fields and fills the m_GCNSeqNoDrug helper
 * that backs the numeric strength and volume getters. Most lookups first call verifyLoaded.
 * Clinical ones also call verifyClinicalLoaded, which needs a nonzero GCN sequence number. Each
 * lookup then builds a result object on the same connection, keyed by the GCN sequence number, the
 * routed generic ID, the medid or the pmid. Two caches sit on the instance and clear() drops both:
 * the med description, loaded on first use by some clinical lookups, and the external properties,
 * loaded on first property access.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBException;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.HashSet;
import java.util.Set;

/**
 * Instances are reusable: clear() resets them and load() fills them again. Cloneable is honoured
 * by the clone override below, which gives the copy its own strength and volume helper.
 */
public class PackagedDrug extends LoadableSubset implements Cloneable {

    private String m_strAddDate;
    private String m_strAddDescriptor;
    private String m_strBBAWPChangeDate;
    private String m_strDescription;
    private String m_strDESI2Code;
    private String m_strDESI2EffectiveDate;
    private String m_strDESICode;
    private String m_strDESIEffectiveDate;
    private long m_lDispensableDrugID;
    private String m_strDoseForm;
    private String m_strDoseFormAbbrev;
    private long m_lDoseFormID;
    private long m_lDrugNameID;
    private String m_strFederalDEAClassCode;
    private String m_strFederalLegendCode;
    private String m_strFormatCode;
    private long m_lGCNSeqNo;
    private String m_strGenCompPriceChangeDate;
    private String m_strGenCompPriceCode;
    private long m_lGenericDrugID;
    private String m_strGenericDrugName;
    private String m_strGenMfgCode;
    private String m_strGenNamedDrugCode;
    private String m_strGenPriceSpreadCode;
    private String m_strGenTherEquivCode;
    /**
     * Read from the gcrtsystemic column and returned unchanged by getGCRTSystemic.
     */
    private String GCRTSytemic;
    private String m_strHCFACommonProcCode;
    private String m_strHCFADrugCategoryCode;
    private String m_strHCFADrugTypeCode;
    private String m_strHCFAFDAApprovalDate;
    private String m_strHCFAFDATheraEquivCode;
    private String m_strHCFAMarketEntryDate;
    private String m_strHCFATerminationDate;
    private double m_dHCFAUnitsPerPackage;
    private String m_strHCFAUnitTypeCode;
    private boolean m_bHomeHealthInd;
    private boolean m_bHospitalInd;
    /**
     * Holds the pmid column and serves as both getID and getStringID, so it is the key for
     * messages, prices, images, imprints and external properties.
     */
    private String m_strID;
    private String m_strImageFileName;
    private boolean m_bInnerPack;
    private boolean m_bInnovatorInd;
    private boolean m_bInstitutionalProdInd;
    private boolean m_inactiveIngredientReviewInd;
    private String m_strLabelerID;
    private String m_strLabelerName;
    /**
     * Holds the descdisplay column. loadFromFields also copies it into m_strDescription when unit
     * abbreviations are allowed.
     */
    private String m_LabelName35;
    private String m_strLabelName25;
    private String m_strLabelName25GenNameCode;
    private boolean m_bMaintenanceDrug;
    private boolean m_bMedicalDevice;
    /**
     * Set from the medid column, the same column as m_lDispensableDrugID. loadMedDescription uses
     * it as its query key.
     */
    private long m_lMedID;
    private boolean m_bMiniInd;
    private String m_strMultiSourceCode;
    private String m_strNameTypeCode;
    private String m_strNDC;
    /**
     * Read from the ndcformatted column. clear() resets it to an empty string.
     */
    private String NDCFormatted;
    private double m_dNeedleGauge;
    private double m_dNeedleLength;
    private String m_strObsoleteDate;
    private String m_strOrangeBookCode;
    private boolean m_bOuterPack;
    private String m_strPackageDescription;
    private long m_lPackageQuantity;
    private double m_dPackageSize;
    private double m_dPackageSizeEquiv;
    private String m_strPackageSizeUnitsCode;
    private String m_strPackageSizeUnitsDesc;
    private boolean m_bPatientPkgInsert;
    private String m_strPreviousNDC;
    private boolean m_bPrivLabeledProd;
    private boolean m_bRepackager;
    private String m_strReplacementNDC;
    private String m_strRoute;
    /**
     * Set from the rdfmid column. clear() does not reset it, so it keeps the last loaded value
     * until loadFromFields runs again.
     */
    private long m_routedDoseFormDrugID;
    private long m_lRoutedDrugID;
    private String m_strRouteAbbrev;
    private long m_lRouteID;
    /**
     * Set from the rtgenid column, the same column as rtGenID. It is the "A-" key for interaction
     * lookups and the key for custom indications.
     */
    private long m_routedGenericID;
    private long m_lShelfPack;
    private long m_lShipperPack;
    private boolean m_bSingleIngredient;
    private boolean m_bStandardPack;
    private String m_strStrength;
    private String m_strStrengthUnit;
    private double m_dSyringeCapacity;
    private String m_strThirdPartyRestrictionCode;
    private String m_strTop200Rank;
    private String m_strTop50GenRank;
    private boolean m_bUnitDosePackaging;
    private boolean m_bUnitOfUsePackaging;
    private String m_strUpdateDate;

    /**
     * Filled from the rtgenid column alongside m_routedGenericID. It is only exposed through the
     * package-private getRtGenID.
     */
    private long rtGenID;
    /**
     * The field initializer runs after the superclass constructor, so getConnection() here sees
     * whatever connection super set. clear() then replaces this instance during construction
     * anyway.
     */
    private GCNSeqNoDrug m_GCNSeqNoDrug = new GCNSeqNoDrug(getConnection());
    /**
     * Null means the external properties have not been read for the current drug. propertiesLoad
     * fills it, and clear() sets it back to null.
     */
    private ExternalProperties m_properties;
    /**
     * An empty string here marks the med description as not yet loaded. Several clinical lookups
     * test that before calling loadMedDescription.
     */
    private String m_strMedDescription;
    private String m_strMedTallManDescription;
    /**
     * Built from m_strMedDescription in loadMedDescription. It stays null until that query returns
     * a row.
     */
    private IString m_instMedDescription;

    /**
     * The connection goes to the superclass first, so the clear() call below can build the
     * GCNSeqNoDrug helper on that connection.
     */
    public PackagedDrug(FDBDataManager objCon) {
        super(objCon);
        clear();
    }

    /**
     * No connection is passed here. The helper created by clear() gets whatever getConnection()
     * returns for a default-constructed superclass.
     */
    public PackagedDrug() {
        clear();
    }

    /**
     * Fields other than m_GCNSeqNoDrug keep whatever super.clone assigns. This helper alone is
     * replaced with its own clone, so reloading one copy's strength data does not change the
     * other's.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        PackagedDrug que = (PackagedDrug)super.clone();
        que.m_GCNSeqNoDrug = (GCNSeqNoDrug) m_GCNSeqNoDrug.clone();
        return que;
    }

    /**
     * Builds the parent DispensableDrug from this packaged drug. getMessages does the same when it
     * falls back through inheritance.
     */
    LoadableSubset deriveParentConcept() {
        return new DispensableDrug(this);
    }

    public final String getGCRTSystemic() {
        return GCRTSytemic;
    }

    /**
     * The empty PackagedDrugs collection is bound to this object's connection.
     */
    LoadableSubsets getEmptyCollection() {
        return new PackagedDrugs(getConnection());
    }

    public final String getNDCFormatted() {
        return NDCFormatted;
    }

    public final boolean getInactiveIngredientReviewInd() {
        return m_inactiveIngredientReviewInd;
    }

    /**
     * Throws IllegalArgumentException unless the inactiveingredientreviewind column loaded as
     * true. Otherwise it looks up by the pmid string ID and the packaged-drug concept type,
     * passing false as the final argument.
     */
    public final IILookupResults getInactiveIngredients() throws FDBSQLException {
        if (!getInactiveIngredientReviewInd()){
            throw new IllegalArgumentException(ErrorMessages.inactiveIngredientsReview);
        }
        return IILookupResults.getInactiveIngredientsFrom(getConnection(), getID(), getFDBConceptDrugType(), false);
    }

    String getStatusCode() {
        throw new RuntimeException("Not Implemented");
    }

    /**
     * The strength and volume getters below read from m_GCNSeqNoDrug, which loadFromFields fills
     * from the same row. After clear() they reflect a fresh, unloaded helper.
     */
    public final double getStrengthNumeric() {
        return m_GCNSeqNoDrug.getStrengthNumeric();
    }

    public final double getStrengthNumericAbbreviated() {
        return m_GCNSeqNoDrug.getStrengthNumericAbbreviated();
    }

    SQLQuery getAllDrugsQuery() throws FDBSQLException {
        throw new RuntimeException("Not implemented yet");
    }

    public final String getStrengthNumericUnits() {
        return m_GCNSeqNoDrug.getStrengthNumericUnits();
    }

    public final String getStrengthNumericUnitsAbbreviated() {
        return m_GCNSeqNoDrug.getStrengthNumericUnitsAbbreviated();
    }

    public final String getVolumeNumericUnitsAbbreviated() {
        return m_GCNSeqNoDrug.getVolumeNumericUnitsAbbreviated();
    }

    public final double getVolumeNumeric() {
        return m_GCNSeqNoDrug.getVolumeNumeric();
    }

    public final double getVolumeNumericAbbreviated() {
        return m_GCNSeqNoDrug.getVolumeNumericAbbreviated();
    }

    public final String getVolumeNumericUnits() {
        return m_GCNSeqNoDrug.getVolumeNumericUnits();
    }

    /**
     * Package-private access to the rtgenid column value. Public callers never see it directly.
     */
    long getRtGenID() {
        return rtGenID;
    }



    /**
     * Resets every listed field to "", 0 or false, replaces the GCNSeqNoDrug helper and drops both
     * caches, then lets the superclass reset its own state last. m_strDescription, m_LabelName35,
     * m_bMedicalDevice, m_bSingleIngredient, m_lGenericDrugID, m_lRoutedDrugID,
     * m_routedDoseFormDrugID and m_routedGenericID are not assigned here. On a new object the
     * String ones among them are null until loadFromFields runs.
     */
    @Override
    void clear() {

        // A new helper, rather than a reset one, is created here. A clone made earlier therefore
        // keeps its own strength data untouched.
        m_GCNSeqNoDrug = new GCNSeqNoDrug(getConnection());

        //Temp Fields
        m_strObsoleteDate = "";

        //Fields for base class
        NDCFormatted = "";
        m_strID = "";
        rtGenID = 0l;
        m_strRoute = "";
        m_lRouteID = 0l;
        m_strRouteAbbrev = "";
        GCRTSytemic = "";
        m_strDoseForm = "";
        m_lDoseFormID = 0l;
        m_strDoseFormAbbrev = "";
        m_strStrength = "";
        m_strStrengthUnit = "";
        m_strLabelerID = "";
        m_strLabelerName = "";


        //Fields for GenericDrug Class
        m_lGCNSeqNo = 0l;
        m_strPreviousNDC = "";
        m_strReplacementNDC = "";
        m_strBBAWPChangeDate = "";
        m_strFormatCode = "";
        m_strAddDate = "";
        m_strUpdateDate = "";
        m_strDESICode = "";
        m_strDESIEffectiveDate = "";
        m_strDESI2Code = "";
        m_strDESI2EffectiveDate = "";
        m_strFederalDEAClassCode = "";
        m_strFederalLegendCode = "";
        m_strGenCompPriceCode = "";
        m_strGenCompPriceChangeDate = "";


        //Fields for Generic Classes
        m_strGenericDrugName = "";

        //Fields for DispensableDrug Class
        m_inactiveIngredientReviewInd = false;
        m_bHospitalInd = false;
        m_bInnovatorInd = false;
        m_bHomeHealthInd = false;
        m_bInstitutionalProdInd = false;
        m_bMaintenanceDrug = false;
        m_bMiniInd = false;
        m_bPatientPkgInsert = false;
        m_strTop200Rank = "";
        m_strTop50GenRank = "";
        m_strMultiSourceCode = "";
        m_strGenMfgCode = "";
        m_strGenNamedDrugCode = "";
        m_strGenPriceSpreadCode = "";
        m_strGenTherEquivCode = "";

        //Fields for Packaged Drug Class
        m_bPrivLabeledProd = false;
        m_bRepackager = false;
        m_strOrangeBookCode = "";
        m_bInnerPack = false;
        m_bOuterPack = false;
        m_strPackageDescription = "";
        m_dPackageSize = 0d;
        m_strPackageSizeUnitsCode = "";
        m_strPackageSizeUnitsDesc = "";
        m_strThirdPartyRestrictionCode = "";
        m_bUnitDosePackaging = false;
        m_bUnitOfUsePackaging = false;
        m_strAddDescriptor = "";
        m_lPackageQuantity = 0l;
        m_dPackageSizeEquiv = 0d;
        m_lShelfPack = 0l;
        m_lShipperPack = 0l;
        m_bStandardPack = false;
        m_strLabelName25 = "";
        m_strLabelName25GenNameCode = "";
        m_strHCFAFDAApprovalDate = "";
        m_strHCFADrugCategoryCode = "";
        m_strHCFADrugTypeCode = "";
        m_strHCFAMarketEntryDate = "";
        m_strHCFATerminationDate = "";
        m_strHCFAFDATheraEquivCode = "";
        m_dHCFAUnitsPerPackage = 0d;
        m_strHCFAUnitTypeCode = "";
        m_strHCFACommonProcCode = "";
        m_strNameTypeCode = "";
        m_lDrugNameID = 0l;
        m_lDispensableDrugID = 0l;
        m_dNeedleGauge = 0d;
        m_dNeedleLength = 0d;
        m_dSyringeCapacity = 0d;
        m_strNDC = "";
        m_strImageFileName = "";
        m_lMedID = 0l;

        //Fields for MED Data
        m_strMedDescription="";
        m_strMedTallManDescription="";
        m_instMedDescription=null;
        // Dropping the cache forces the next property access to rerun propertiesLoad for the new
        // pmid instead of returning the previous drug's properties.
        m_properties = null;

        // The superclass is cleared after this class's fields, so any state it resets is reset
        // last.
        super.clear();
    }

    /**
     * Reads the plain and tall-man display descriptions for the current medid from
     * fdb_dispensable. When no row comes back, all three description fields keep their current
     * values. Because the string stays empty, every later caller that checks it runs this query
     * again.
     */
    void loadMedDescription() throws FDBSQLException {
        SQLQuery query = new SQLQuery();
        query.selectAppend("descdisplay");
        query.selectAppend("tm_descdisplay");
        query.fromAppend("fdb_dispensable");
        // The medid is bound as a parameter rather than concatenated into the SQL text. For
        // example, medid 0 on an unloaded object is simply bound as 0.
        query.whereBind("medid", "=", m_lMedID);
        FDBFields flds = getConnection().executeOneRowQuery(query);
        if ( null != flds ){
            m_strMedDescription = flds.getString("descdisplay");
            m_strMedTallManDescription = flds.getString("tm_descdisplay");
            // The IString wrapper is built only from a row that was actually found. Otherwise
            // m_instMedDescription stays null, and the lookup factories receive that null.
            m_instMedDescription = new IString(getConnection(), m_strMedDescription);
        }
    }

    /**
     * Marks this concept as keyed by a string (pmid) rather than a numeric ID, matching
     * getStringID below.
     */
    @Override
    boolean isStringID(){
        return true;
    }

    public final String getAddDate() {
        return m_strAddDate;
    }

    public final String getAddDescriptor() {
        return m_strAddDescriptor;
    }

    public final String getBBAWPChangeDate() {
        return m_strBBAWPChangeDate;
    }

    /**
     * This concept type goes with the pmid key in getInactiveIngredients and getMessages.
     * Classification, side-effect and indication lookups use other types with other keys.
     */
    FDBConceptDrugType getFDBConceptDrugType() {
        return FDBConceptDrugType.fdbCDTPackagedDrug;
    }

    /**
     * Holds safedescdisplay, or descdisplay when the global setting allows unit abbreviations; the
     * choice is made at the end of loadFromFields.
     */
    public final String getDescription() {
        return m_strDescription;
    }

    public final String getDESI2Code() {
        return m_strDESI2Code;
    }

    public final String getDESI2EffectiveDate() {
        return m_strDESI2EffectiveDate;
    }

    public final String getDESICode() {
        return m_strDESICode;
    }

    public final String getDESIEffectiveDate() {
        return m_strDESIEffectiveDate;
    }

    /**
     * Comes from the medid column. The AHFS, FDB and custom classification lookups use it as their
     * key, and the lookups built through getInstanceForDrug receive it as the drug ID.
     */
    public final long getDispensableDrugID() {
        return m_lDispensableDrugID;
    }

    public final String getDoseForm() {
        return m_strDoseForm;
    }

    public final String getDoseFormAbbrev() {
        return m_strDoseFormAbbrev;
    }

    public final long getDoseFormID() {
        return m_lDoseFormID;
    }

    public final long getDrugNameID() {
        return m_lDrugNameID;
    }

    public final String getFederalDEAClassCode() {
        return m_strFederalDEAClassCode;
    }

    public final String getFederalLegendCode() {
        return m_strFederalLegendCode;
    }

    public final String getFormatCode() {
        return m_strFormatCode;
    }

    public final long getGCNSeqNo() {
        return m_lGCNSeqNo;
    }

    public final String getGenCompPriceChangeDate() {
        return m_strGenCompPriceChangeDate;
    }

    public final String getGenCompPriceCode() {
        return m_strGenCompPriceCode;
    }

    /**
     * Read from the genericmnid column. clear() does not reset it.
     */
    public final long getGenericDrugNameID() {
        return m_lGenericDrugID;
    }

    /**
     * Package-private alias of getGenericDrugNameID, so both names return the same genericmnid
     * value.
     */
    long getGenericDrugID() {
        return getGenericDrugNameID();
    }

    public final String getGenericDrugName() {
        return m_strGenericDrugName;
    }

    public final String getGenMfgCode() {
        return m_strGenMfgCode;
    }

    public final String getGenNamedDrugCode() {
        return m_strGenNamedDrugCode;
    }

    public final String getGenPriceSpreadCode() {
        return m_strGenPriceSpreadCode;
    }

    public final String getGenTherEquivCode() {
        return m_strGenTherEquivCode;
    }

    public final String getHCFACommonProcCode() {
        return m_strHCFACommonProcCode;
    }

    public final String getHCFADrugCategoryCode() {
        return m_strHCFADrugCategoryCode;
    }

    public final String getHCFADrugTypeCode() {
        return m_strHCFADrugTypeCode;
    }

    public final String getHCFAFDAApprovalDate() {
        return m_strHCFAFDAApprovalDate;
    }

    public final String getHCFAFDATheraEquivCode() {
        return m_strHCFAFDATheraEquivCode;
    }

    public final String getHCFAMarketEntryDate() {
        return m_strHCFAMarketEntryDate;
    }

    public final String getHCFATerminationDate() {
        return m_strHCFATerminationDate;
    }

    public final double getHCFAUnitsPerPackage() {
        return m_dHCFAUnitsPerPackage;
    }

    public final String getHCFAUnitTypeCode() {
        return m_strHCFAUnitTypeCode;
    }

    public final boolean getHomeHealthInd() {
        return m_bHomeHealthInd;
    }

    public final boolean getHospitalInd() {
        return m_bHospitalInd;
    }

    /**
     * Returns the pmid loaded by load(). load() uses a nonempty value here to decide whether to
     * clear first.
     */
    public final String getID() {
        return m_strID;
    }

    public final String getImageFileName() {
        return m_strImageFileName;
    }

    public final boolean getInnerPack() {
        return m_bInnerPack;
    }

    public final boolean getInnovatorInd() {
        return m_bInnovatorInd;
    }

    public final boolean getInstitutionalProdInd() {
        return m_bInstitutionalProdInd;
    }

    public final String getLabelerID() {
        return m_strLabelerID;
    }

    public final String getLabelerName() {
        return m_strLabelerName;
    }

    /**
     * Same source column as the med description query (descdisplay), but read from the loaded row
     * rather than from fdb_dispensable.
     */
    public final String getLabelName35() {
        return m_LabelName35;
    }

    public final String getLabelName25() {
        return m_strLabelName25;
    }

    public final String getLabelName25GenNameCode() {
        return m_strLabelName25GenNameCode;
    }

    public final boolean getMaintenanceDrug() {
        return m_bMaintenanceDrug;
    }

    public final boolean getMedicalDevice() {
        return m_bMedicalDevice;
    }

    public final boolean getMiniInd() {
        return m_bMiniInd;
    }

    public final String getMultiSourceCode() {
        return m_strMultiSourceCode;
    }

    public final String getNameTypeCode() {
        return m_strNameTypeCode;
    }

    public final String getNDC() {
        return m_strNDC;
    }

    public final double getNeedleGauge() {
        return m_dNeedleGauge;
    }

    public final double getNeedleLength() {
        return m_dNeedleLength;
    }

    public final String getObsoleteDate() {
        return m_strObsoleteDate;
    }

    public final String getOrangeBookCode() {
        return m_strOrangeBookCode;
    }

    public final boolean getOuterPack() {
        return m_bOuterPack;
    }

    public final String getPackageDescription() {
        return m_strPackageDescription;
    }

    public final long getPackageQuantity() {
        return m_lPackageQuantity;
    }

    public final double getPackageSize() {
        return m_dPackageSize;
    }

    public final double getPackageSizeEquiv() {
        return m_dPackageSizeEquiv;
    }

    public final String getPackageSizeUnitsCode() {
        return m_strPackageSizeUnitsCode;
    }

    /**
     * Not a column value. It is looked up from CodeDescriptions during loadFromFields, and only
     * when the units code is nonempty.
     */
    public final String getPackageSizeUnitsDescription() {
        return m_strPackageSizeUnitsDesc;
    }

    public final boolean getPatientPkgInsert() {
        return m_bPatientPkgInsert;
    }

    public final String getPreviousNDC() {
        return m_strPreviousNDC;
    }

    public final boolean getPrivLabeledProd() {
        return m_bPrivLabeledProd;
    }

    public final boolean getRepackager() {
        return m_bRepackager;
    }

    public final String getReplacementNDC() {
        return m_strReplacementNDC;
    }

    public final String getRoute() {
        return m_strRoute;
    }

    public final String getRouteAbbrev() {
        return m_strRouteAbbrev;
    }

    public final long getRoutedDoseFormDrugID() {
        return m_routedDoseFormDrugID;
    }

    public final long getRoutedDrugID() {
        return m_lRoutedDrugID;
    }

    public final long getRouteID() {
        return m_lRouteID;
    }

    public final long getShelfPack() {
        return m_lShelfPack;
    }

    public final long getShipperPack() {
        return m_lShipperPack;
    }

    public final boolean getSingleIngredient() {
        return m_bSingleIngredient;
    }

    public final boolean getStandardPack() {
        return m_bStandardPack;
    }

    public final String getStrength() {
        return m_strStrength;
    }

    public final String getStrengthUnit() {
        return m_strStrengthUnit;
    }

    public final double getSyringeCapacity() {
        return m_dSyringeCapacity;
    }

    public final String getThirdPartyRestrictionCode() {
        return m_strThirdPartyRestrictionCode;
    }

    public final String getTop200Rank() {
        return m_strTop200Rank;
    }

    public final String getTop50GenRank() {
        return m_strTop50GenRank;
    }

    public final boolean getUnitDosePackaging() {
        return m_bUnitDosePackaging;
    }

    /**
     * The lowercase "of" in this getter name differs from the field name. Callers must use
     * getUnitofUsePackaging as spelled.
     */
    public final boolean getUnitofUsePackaging() {
        return m_bUnitOfUsePackaging;
    }

    public final String getUpdateDate() {
        return m_strUpdateDate;
    }

    /**
     * Always false for a packaged drug, in contrast to generic concepts.
     */
    @Override
    boolean isGeneric(){
        return false;
    }

    /**
     * Same value as getID. It keys the messages, prices, images, imprints and current imprint
     * lookups.
     */
    @Override
    String getStringID() {
        return m_strID;
    }

    /**
     * Keyed by the dispensable medid with the MedID concept type, not by pmid. For example, medid
     * 5 is sent as the string "5".
     */
    public final AHFSClassifications getAHFSClassifications() throws FDBSQLException, FDBUnknownIDException {
        verifyLoaded("getAHFSClassifications");

        AHFSClassifications retObj = new AHFSClassifications(getConnection());
        retObj.loadByDrug(Long.toString(getDispensableDrugID()), FDBConceptDrugType.fdbCDTMedID);
        return retObj;
    }

    /**
     * Loaded the same way as the AHFS classifications: the medid is converted to a string and
     * passed with the MedID concept type.
     */
    public final FDBClassifications getFDBClassifications() throws FDBSQLException, FDBUnknownIDException {
        verifyLoaded("getFDBSClassifications");

        FDBClassifications retObj = new FDBClassifications(getConnection());
        retObj.loadByDrug(Long.toString(getDispensableDrugID()), FDBConceptDrugType.fdbCDTMedID);
        return retObj;
    }

    /**
     * Overridden only to delegate to the superclass, so the value comes entirely from the dose
     * flags loaded by loadDoseFlags.
     */
    @Override
    public boolean getSingleDoseRoute(){
        return super.getSingleDoseRoute();
    }

    @Override
    public boolean getSingleDoseRouteNeo(){
        return super.getSingleDoseRouteNeo();
    }

    /**
     * Keyed by the GCN sequence number as a decimal string with the dispensable-generic concept
     * type; for example, 12345 becomes "12345". No verifyClinicalLoaded call is made, so a zero
     * GCN is sent as "0".
     */
    public final Classifications getClassifications(FDBClassificationsType idType) throws FDBSQLException {
        verifyLoaded("getClassifications");
        Classifications retObj = new Classifications(getConnection(), idType);
        retObj.loadByDrug(getGCNSeqNo() + "", FDBConceptDrugType.fdbCDTDispensableGeneric);
        return retObj;
    }

    /**
     * An empty category is passed through to the category overload.
     */
    public final CustomClassifications getCustomClassifications() throws FDBSQLException{
        return getCustomClassifications("");
    }

    /**
     * Keyed by the medid string with the MedID concept type. The category string is passed through
     * unchanged.
     */
    public final CustomClassifications getCustomClassifications(String category)
                            throws FDBSQLException{

        //Validate
        verifyLoaded("getCustomClassifications");

        //new CustomClassifications object
        CustomClassifications retObj = new CustomClassifications(getConnection());

        //Load
        retObj.loadByDrugID(Long.toString(getDispensableDrugID()), FDBConceptDrugType.fdbCDTMedID, category);


        //Return
        return retObj;

    }

    /**
     * Requires both a loaded drug and a nonzero GCN sequence number. The med description is
     * fetched first if still empty, because the factory takes it along with the medid. Results are
     * then loaded by the routed generic ID rather than the GCN.
     */
    public final CustomINDMLookupResults
                        getCustomIndications(String category)
                throws FDBSQLException, FDBNotAvailableException {

        //Validate
        verifyLoaded("getCustomIndications");
        verifyClinicalLoaded();

        if ( m_strMedDescription.equals("") ){
            loadMedDescription();
        }


        CustomINDMLookupResults retObj = CustomINDMLookupResults.getInstanceForDrug(getConnection(), getDispensableDrugID(),
                                       m_strMedDescription, m_instMedDescription);

        retObj.loadByRtGenID(category, m_routedGenericID);

        //Return
        return retObj;
    }

    /**
     * Language ID 1 is the default used here.
     */
    public final GeneralMessages getMessages(String category, boolean useInheritance) throws FDBSQLException{
        return getMessages(category, useInheritance, 1l);
    }

    /**
     * Looks up messages for the pmid. When nothing is found and useInheritance is true, the first
     * result is discarded and the parent DispensableDrug is asked with inheritance still on, so
     * the search can keep walking up further levels. With useInheritance false, the empty first
     * result is returned as is.
     */
    public final GeneralMessages getMessages(String category, boolean useInheritance, long languageID)
                                throws FDBSQLException {

        boolean found = false;

        //Validate
        verifyLoaded("getMessages");

        //new General Message object
        GeneralMessages retObj = new GeneralMessages(getConnection());

        //Load
        found = retObj.load(category, getStringID(), getFDBConceptDrugType(), languageID);

        if (!found && useInheritance){
            DispensableDrug dnObj = new DispensableDrug(this);
            retObj = dnObj.getMessages(category, true, languageID);
        }

        //Return
        return retObj;

    }

    /**
     * Fills the object from one result row. Superclass dose flags and base fields load first, then
     * the GCNSeqNoDrug helper, then this class's columns, so the assignments here override any
     * overlapping values set by super.
     */
    @Override
    void loadFromFields(FDBFields flds) throws FDBSQLException {

        super.loadDoseFlags(flds);

        super.loadBaseFields(flds);

        m_GCNSeqNoDrug.loadFromFields(flds);
        // descdisplay is kept separately because m_strDescription may be replaced by it at the end
        // of this method.
        m_LabelName35 = flds.getString("descdisplay");
        rtGenID = flds.getLong("rtgenid");
        m_strDescription = flds.getString("safedescdisplay");
        // medid is read twice, into m_lMedID here and into m_lDispensableDrugID below. Both fields
        // always match after a load.
        m_lMedID = flds.getLong("medid");
        m_strDoseForm = flds.getString("doseformdesc");
        m_strDoseFormAbbrev = flds.getString("doseformabbrev");
        m_lDoseFormID = flds.getLong("dfid");
        m_lDrugNameID = flds.getLong("mnid");
        NDCFormatted = flds.getString("ndcformatted");
        m_strFormatCode = flds.getString("formatcode");
        m_lGCNSeqNo = flds.getLong("gcnseqno");
        m_lGenericDrugID = flds.getLong("genericmnid");
        m_strGenericDrugName = flds.getString("genericdrugname");
        m_strID = flds.getString("pmid");
        m_strLabelerID = flds.getString("labelerid");
        m_strLabelerName = flds.getString("labelername");
        m_bMedicalDevice = flds.getBoolean("medicaldeviceind");
        m_strNameTypeCode = flds.getString("nametypecode");
        m_strNDC = flds.getString("ndc");
        m_strObsoleteDate = flds.getString("obsoletedate");
        m_dPackageSize = flds.getDouble("packagesize");
        m_dPackageSizeEquiv = flds.getDouble("packagesizeequiv");
        m_strPackageSizeUnitsCode = flds.getString("packagesizeunitscode");
        m_inactiveIngredientReviewInd=flds.getBoolean("inactiveingredientreviewind");

        //Get the IString for Package Size Units Description
        if(m_strPackageSizeUnitsCode.length() > 0){
            CodeDescriptions codeDesc = CodeDescriptions.getInstance(getConnection());
            IString objIstrDesc = codeDesc.getPackageSizeUnitsDescription(m_strPackageSizeUnitsCode);
            if (null != objIstrDesc) m_strPackageSizeUnitsDesc = objIstrDesc.getItem(1L);
        }


        m_strPreviousNDC = flds.getString("previousndc");
        m_strReplacementNDC = flds.getString("replacementndc");
        m_strRoute = flds.getString("routedesc");
        m_strRouteAbbrev = flds.getString("routeabbrev");
        m_lRoutedDrugID = flds.getLong("rmid");
        m_routedDoseFormDrugID = flds.getLong("rdfmid");
        m_lRouteID = flds.getLong("rtid");
        m_lDispensableDrugID = flds.getLong("medid");
        // rtgenid is stored in both rtGenID and m_routedGenericID. Interaction, DFIM and custom
        // indication lookups read this field.
        m_routedGenericID = flds.getLong("rtgenid");
        m_bSingleIngredient = flds.getBoolean("singleingredientind");
        m_strStrength = flds.getString("strength");
        m_strStrengthUnit = flds.getString("strengthunits");
        GCRTSytemic = flds.getString("gcrtsystemic");
        m_strAddDate = flds.getString("adddate");
        m_strAddDescriptor = flds.getString("adddescriptor");
        m_strBBAWPChangeDate = flds.getString("bbawpchangedate");
        m_strDESICode = flds.getString("desicode");
        m_strDESIEffectiveDate = flds.getString("desieffectivedate");
        m_strDESI2Code = flds.getString("desi2code");
        m_strDESI2EffectiveDate = flds.getString("desi2effectivedate");
        m_strFederalDEAClassCode = flds.getString("federaldeaclasscode");
        m_strFederalLegendCode = flds.getString("federallegendcode");
        m_strGenCompPriceChangeDate = flds.getString("gencomppricechangedate");
        m_strGenCompPriceCode = flds.getString("gencomppricecode");
        m_strGenMfgCode = flds.getString("genmfgcode");
        m_strGenNamedDrugCode = flds.getString("gennameddrugcode");
        m_strGenPriceSpreadCode = flds.getString("genpricespreadcode");
        m_strGenTherEquivCode = flds.getString("gentherequivcode");
        m_strHCFACommonProcCode = flds.getString("hcfacommonproccode");
        m_strHCFADrugCategoryCode = flds.getString("hcfadrugcategorycode");
        m_strHCFADrugTypeCode = flds.getString("hcfadrugtypecode");
        m_strHCFAFDAApprovalDate = flds.getString("hcfafdaapprovaldate");
        m_strHCFAFDATheraEquivCode = flds.getString("hcfafdatheraequivcode");
        m_strHCFAMarketEntryDate = flds.getString("hcfamarketentrydate");
        m_strHCFATerminationDate = flds.getString("hcfaterminationdate");
        m_dHCFAUnitsPerPackage = flds.getDouble("hcfaunitsperpackage");
        m_strHCFAUnitTypeCode = flds.getString("hcfaunittypecode");
        m_bHomeHealthInd = flds.getBoolean("homehealthind");
        m_bHospitalInd = flds.getBoolean("hospitalind");
        m_strImageFileName = flds.getString("currentimagefilename");
        m_bInnerPack = flds.getBoolean("innerpackind");
        m_bInnovatorInd = flds.getBoolean("innovatorind");
        m_bInstitutionalProdInd = flds.getBoolean("institutionalprodind");
        m_strLabelName25 = flds.getString("labelname25");
        m_strLabelName25GenNameCode = flds.getString("labelname25gennamecode");
        m_bMaintenanceDrug = flds.getBoolean("maintenancedrugind");
        m_bMiniInd = flds.getBoolean("miniind");
        m_strMultiSourceCode = flds.getString("multisourcecode");
        m_dNeedleGauge = flds.getDouble("needlegauge");
        m_dNeedleLength = flds.getDouble("needlelength");
        m_strOrangeBookCode = flds.getString("orangebookcode");
        m_bOuterPack = flds.getBoolean("outerpackind");
        m_strPackageDescription = flds.getString("packagedescription");
        m_lPackageQuantity = flds.getLong("packagequantity");
        m_bPatientPkgInsert = flds.getBoolean("patientpkginsertind");
        m_bPrivLabeledProd = flds.getBoolean("privlabeledprodind");
        m_bRepackager = flds.getBoolean("repackagerind");
        m_lShelfPack = flds.getLong("shelfpack");
        m_lShipperPack = flds.getLong("shipperpack");
        m_bStandardPack = flds.getBoolean("standardpackind");
        m_dSyringeCapacity = flds.getDouble("syringecapacity");
        m_strThirdPartyRestrictionCode = flds.getString("thirdpartyrestrictioncode");
        m_strTop200Rank = flds.getString("top200rank");
        m_strTop50GenRank = flds.getString("top50genrank");
        m_bUnitDosePackaging = flds.getBoolean("unitdosepackagingind");
        m_bUnitOfUsePackaging = flds.getBoolean("unitofusepackagingind");
        m_strUpdateDate = flds.getString("updatedate");

        // With unit abbreviations allowed, the description becomes the descdisplay label name.
        // When doNotUseUnitAbbreviations returns true, the safedescdisplay value read earlier
        // stays.
        if ( !GlobalObjectManager.doNotUseUnitAbbreviations(getConnection()))
        {
            m_strDescription = m_LabelName35;
        }
    }

    /**
     * Overridden only to make the superclass lookup public with its three exceptions.
     */
    public Ingredients getIngredients()
                        throws FDBSQLException, FDBNonUniqueIDException, FDBUnknownIDException {
        return super.getIngredients();
    }

    /**
     * Needs a loaded drug with a nonzero GCN sequence number, and loads strengths by that number.
     */
    public IngredientStrengths getIngredientStrengths() throws FDBSQLException, FDBNotAvailableException {
        verifyLoaded("getLabelWarnings");
        verifyClinicalLoaded();
        IngredientStrengths rtn = new IngredientStrengths(getConnection());
        rtn.loadByGCNSeqNo(getGCNSeqNo());
        return rtn;
    }

    /**
     * Builds the drug key as "B-" followed by the GCN sequence number; for example, GCN 4567 gives
     * "B-4567". It requires a nonzero GCN because verifyClinicalLoaded runs first.
     */
    public final DTClasses getDuplicateTherapyClasses(boolean loadCustomCategories, String category)
                        throws FDBSQLException, FDBNotAvailableException {

        String strDrugID = "";

        //Validate
        verifyLoaded("getDuplicateTherapyClasses");
        verifyClinicalLoaded();

        strDrugID = "B-" + getGCNSeqNo();

        //new Duplicate Therapy Classes Object
        DTClasses retObj = new DTClasses(getConnection());

        //Load
        retObj.loadByDrugID(strDrugID, loadCustomCategories, category);


        //Return
        return retObj;

    }

    /**
     * Defaults to no custom categories and an empty category.
     */
    public final DTClasses getDuplicateTherapyClasses() throws FDBSQLException, FDBNotAvailableException{
        return getDuplicateTherapyClasses(false, "");
    }

    /**
     * Empty site and set IDs are passed to the full overload.
     */
    public final void load(String ID) throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException{
        load(ID, "", "");
    }

    /**
     * Resets the object only if an earlier load left a pmid, since the constructor has already
     * cleared a fresh one. The reset happens before the ID is checked, so an empty ID after a
     * successful load leaves the object cleared and then throws. A null ID fails on length() with
     * a NullPointerException.
     */
    public final void load(String ID, String siteID, String setID)
    throws FDBSQLException, FDBUnknownIDException, FDBNotAvailableException{

        verifyNameBasedConcept("load");

        if (getID().length() != 0){
            clear();
        }

        String strIDTemp;

        if (ID.length() == 0){
            throw new IllegalArgumentException(ErrorMessages.idRequired);
        }else{
            // A hyphen counts only after the first character. "12345-6789-01" (index 5) goes
            // through NDC.formatPMIDFromNDCForLoad, while "-123" (index 0) or "123" is used as the
            // pmid unchanged.
            if (ID.indexOf("-") > 0){
                strIDTemp = NDC.formatPMIDFromNDCForLoad(ID);
            }else{
                strIDTemp = ID;
            }
        }

        SQLQuery query = QueryFactory.getPackagedDrugs(getConnection(), null);
        // The pmid is inserted as text after StringUtil.sqlFilter, unlike the bound parameters
        // used in loadMedDescription and propertiesLoad.
        query.whereAppend(" fdb_packageddrug.pmid = " + StringUtil.sqlFilter(strIDTemp));

        // Restricts the load to flag members of the given site and set. A false result raises
        // FDBUnknownIDException carrying the caller's original ID, not the converted pmid.
        if (!loadFromQuery(query, new FilterDrugSubset(FDBSubsetSearchType.fdbSSTFlagMembers,
                                                                                        siteID, setID))){
            throw new FDBUnknownIDException(ID);
        }
    }

    /**
     * Both attribute methods only delegate to the superclass, making the lookups public and final
     * here.
     */
    public final GeneralAttribute getAttribute(String title, boolean useInheritance)
                                throws FDBSQLException, FDBUnknownIDException {
        return super.getAttribute(title, useInheritance);
    }

    public final GeneralAttributes getAttributes(boolean useInheritance)
                            throws FDBSQLException {
        return super.getAttributes(useInheritance);
    }

    /**
     * Requires only a loaded drug, not clinical data. The price is keyed by the pmid with the
     * caller's price type, source and category.
     */
    public final DrugPrice getCurrentPrice(String priceTypeCode,
                                           FDBPricingSource source, String category)
                        throws FDBSQLException, FDBNotAvailableException {

        //Validation
        verifyLoaded("getCurrentPrice");

        //new DrugPrice object
        DrugPrice retObj = new DrugPrice(getConnection());

        //Load
        retObj.loadCurrent(getStringID(), priceTypeCode, source, category);

        //Return object
        return retObj;

    }

    /**
     * Keyed by the pmid. Price type, source and category are passed straight through without
     * checks here.
     */
    public final DrugPrices getPriceHistory(String priceTypeCode, FDBPricingSource source,
                                                String category) throws FDBSQLException {

        //Validation
        verifyLoaded("getPriceHistory");

        //New DrugPrices object
        DrugPrices retObj = new DrugPrices(getConnection());

        //Load
        retObj.loadPriceHistory(getStringID(), priceTypeCode, source, category);

        //Return object
        return retObj;

    }

    /**
     * Images and imprints, like prices, need only verifyLoaded and are keyed by the pmid.
     */
    public final DrugImages getImages() throws FDBSQLException{

        //Validation
        verifyLoaded("getImages");

        //new DrugImages Object
        DrugImages retObj = new DrugImages(getConnection());

        //Load
        retObj.loadImages(getStringID());

        //Return object
        return retObj;
    }

    public final Imprints getImprints() throws FDBSQLException{

        //Validation
        verifyLoaded("getImprints");

        //New Imprints Object
        Imprints retObj = new Imprints(getConnection());

        //Load
        retObj.loadImprints(getStringID());


        //Return
        return retObj;
    }

    /**
     * Defaults to no custom strings, no categorized severities and empty category names for both.
     */
    public final DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter aFilter,
                               boolean useCustomInteractions, boolean loadUserCategories)
                               throws FDBException {
        return getDDIMInteractions(aFilter, useCustomInteractions, loadUserCategories, false,
                 "", false, "");
    }

    /**
     * Sends a one-element set holding "E-" plus the helper's GCN sequence number, and "A-" plus
     * the routed generic ID. For example, GCN 100 and rtgenid 200 give {"E-100"} and "A-200". The
     * GCN here comes from m_GCNSeqNoDrug, while verifyClinicalLoaded tests m_lGCNSeqNo; both are
     * filled from the same row.
     */
    public final DDIMLookupResults getDDIMInteractions(FDBDDIMSeverityFilter severityFilter,
                 boolean useCustomInteractions, boolean loadUserCategories, boolean loadCustomStrings,
                 String customStringCategory, boolean loadCategorizedSeverities,
                 String categorizedSeverityCategory) throws FDBException{

        //Validation
        verifyLoaded("getDDIMInteractions");
        verifyClinicalLoaded();

        DDIMLookupResults retObj = new DDIMLookupResults(getConnection());

        Set s = new HashSet();
        s.add("E-" + m_GCNSeqNoDrug.getGCNSeqNo());

        retObj.loadByDrugID(s, "A-" + m_routedGenericID, severityFilter,
                            useCustomInteractions, loadUserCategories,
                            loadCustomStrings, customStringCategory, loadCategorizedSeverities,
                            categorizedSeverityCategory);

        return retObj;

    }

    /**
     * Shared guard for the clinical lookups. A GCN sequence number of 0, the value after clear()
     * or for a row without clinical data, raises FDBNotAvailableException.
     */
    void verifyClinicalLoaded() throws FDBNotAvailableException {
        if (getGCNSeqNo() == 0){
            throw new FDBNotAvailableException(ErrorMessages.noClinicalInfo);
        }
    }

    /**
     * Passes the m_lGCNSeqNo field directly, which is the same value getGCNSeqNo returns.
     */
    public final POEMOrderString getDefaultOrder() throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException{

        //Validate
        verifyLoaded("getDefaultOrder");
        verifyClinicalLoaded();

        POEMOrderString retObj = new POEMOrderString(getConnection());

        retObj.loadDefaultByGCNSeqNo(m_lGCNSeqNo);

        return retObj;

    }

    /**
     * Keyed only by "A-" plus the routed generic ID; for example, rtgenid 200 gives "A-200". The
     * GCN is checked for nonzero but not sent.
     */
    public final DFIMLookupResults getDFIMInteractions(FDBDFIMSignificanceFilter aFilter, boolean loadUserCategories)
                    throws FDBSQLException, FDBNotAvailableException{

        //Validate
        verifyLoaded("getDFIMInteractions");
        verifyClinicalLoaded();

        DFIMLookupResults retObj = new DFIMLookupResults (getConnection());


        retObj.loadByDrugID(aFilter, "A-" + m_routedGenericID, loadUserCategories);
        return retObj;
    }

    /**
     * Language ID 1 is the default, as in getMessages.
     */
    public final Monograph getPEMMonograph(String version, FDBMonographSource source)
                 throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException {
      return getPEMMonograph(version, source, 1l);
    }

    public final Monograph getPEMMonograph(String version, FDBMonographSource monographSource, long languageID)
                     throws FDBSQLException, FDBNotAvailableException, FDBUnknownIDException {

        //validate
        verifyLoaded("getPEMMonograph");
        verifyClinicalLoaded();


        Monograph retObj = new Monograph(getConnection());

        retObj.loadByGCNSeqNo(getGCNSeqNo(), version, monographSource, languageID);
        return retObj;

    }


    /**
     * The version string is turned into a language ID, and work passes to getIntlLabelWarnings,
     * which repeats both checks before loading by GCN.
     */
    public final PLWLookupResults getLabelWarnings(String version) throws FDBSQLException, FDBNotAvailableException{

        verifyLoaded("getLabelWarnings");
        verifyClinicalLoaded();

        // The initial 0 is overwritten straight away by the version lookup.
        long languageID = 0;

        languageID = fensarix.dif.Language.getLanguageIDFromPCVersion(version);

        return getIntlLabelWarnings(languageID);
    }

    public final PLWLookupResults getIntlLabelWarnings(long langID) throws FDBSQLException, FDBNotAvailableException{

        verifyLoaded("getLabelWarnings");
        verifyClinicalLoaded();

        PLWLookupResults retObj = new PLWLookupResults(getConnection());

        retObj.loadByGCNSeqNo(getGCNSeqNo(), langID);

        return retObj;

    }

    /**
     * Only verifyLoaded runs, so a drug with GCN 0 still reaches loadFromGCNSeqNo with 0.
     */
    public final PLWVendorCodes getLabelWarningVendorCodes() throws FDBSQLException{
        //Validation
        verifyLoaded("getLabelWarningVendorCodes");

        //new PLWVendorCodes object
        PLWVendorCodes retObj = new PLWVendorCodes(getConnection());

        //Load
        retObj.loadFromGCNSeqNo(getGCNSeqNo());

        //Return
        return retObj;
    }

    /**
     * Only verifyLoaded runs here. The nonzero-GCN check happens in getIntlCounselingMessages
     * after the version has been converted to a language ID.
     */
    public final PCMLookupResults getCounselingMessages(String version)
                        throws FDBSQLException, FDBNotAvailableException{


        verifyLoaded("getCounselingMessages");

        long languageID = 0;
        languageID = fensarix.dif.Language.getLanguageIDFromPCVersion(version);

        return getIntlCounselingMessages(languageID);

    }

    public final PCMLookupResults getIntlCounselingMessages(long languageID)
                        throws FDBSQLException, FDBNotAvailableException{


        verifyLoaded("getCounselingMessages");
        verifyClinicalLoaded();

        PCMLookupResults retObj = new PCMLookupResults(getConnection());

        retObj.loadByGCNSeqNo(getGCNSeqNo(), languageID);

        return retObj;

    }


    /**
     * Defaults to the DRC dosing module and an empty category. getDoseTypes below uses the same
     * defaults.
     */
    public final DoseRoutes getDoseRoutes()
                throws FDBSQLException, FDBNotAvailableException{

        return getDoseRoutes(FDBDosingModuleType.fdbDMTDRC, "");

    }

    public final DoseTypes getDoseTypes()
                    throws FDBSQLException, FDBNotAvailableException{
        return getDoseTypes(FDBDosingModuleType.fdbDMTDRC, "");
    }


    /**
     * Dose types and dose routes both need a nonzero GCN and load by it with the given module and
     * category.
     */
    public final DoseTypes getDoseTypes(FDBDosingModuleType dosing, String category)
                    throws FDBSQLException, FDBNotAvailableException{

        //Validation
        verifyLoaded("getDoseTypes");
        verifyClinicalLoaded();

        //New DoseTypes Object
        DoseTypes retObj = new DoseTypes(getConnection());

        //Load
        retObj.loadByGCNSeqNo(getGCNSeqNo(), dosing, category);

        //Return Object
        return retObj;

    }


    public final DoseRoutes getDoseRoutes(FDBDosingModuleType dosing, String category)
                    throws FDBSQLException, FDBNotAvailableException{

        //Validation
        verifyLoaded("getDoseRoutes");
        verifyClinicalLoaded();

        //New Doseroutes Object
        DoseRoutes retObj = new DoseRoutes(getConnection());

        //Load
        retObj.loadByGCNSeqNo(getGCNSeqNo(), dosing, category);

        //Return Object
        return retObj;

    }

    /**
     * The four shorter DRC overloads fill in defaults: condition type DXID, an empty indication
     * description, source FDB-only unless given, and an empty category.
     */
    public final DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays,
                            FDBDosingSource source)
                            throws FDBSQLException, FDBNotAvailableException{


        return getDRCDosing(doseRoute, doseType, indicationID, ageInDays, FDBMedicalConditionType.fdbMCTDXID,
                            "", source, "");
    }

    public final DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays)
                            throws FDBSQLException, FDBNotAvailableException{


        return getDRCDosing(doseRoute, doseType, indicationID, ageInDays, FDBMedicalConditionType.fdbMCTDXID,
                            "", FDBDosingSource.fdbDSFDBOnly, "");
    }

    public final DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays,
                          FDBDosingSource source, String category)
                          throws FDBSQLException, FDBNotAvailableException{

        return getDRCDosing(doseRoute, doseType, indicationID, ageInDays, FDBMedicalConditionType.fdbMCTDXID,
                            "", source, category);

    }

    public final DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays,
                            FDBMedicalConditionType indType, String indicationDescription)
                            throws FDBSQLException, FDBNotAvailableException{


        return getDRCDosing(doseRoute, doseType, indicationID, ageInDays, indType, indicationDescription,
                            FDBDosingSource.fdbDSFDBOnly, "");

    }


    /**
     * The result object is built before validation, so it is discarded if either check throws.
     * ageInDays is narrowed to int, so values above Integer.MAX_VALUE wrap; for example,
     * 3000000000 becomes -1294967296.
     */
    public final DRCLookupResults getDRCDosing(String doseRoute, String doseType, String indicationID, long ageInDays,
                            FDBMedicalConditionType condIDType, String indicationDescription,
                            FDBDosingSource dosingSource,
                            String category)
                            throws FDBSQLException, FDBNotAvailableException{

        DRCLookupResults retObj = new DRCLookupResults(getConnection(), condIDType,
                                indicationDescription, indicationID);

        //Validation
        verifyLoaded("getDRCDosing");
        verifyClinicalLoaded();

        retObj.loadByID(getGCNSeqNo() + "",
                        FDBConceptDrugType.fdbCDTDispensableGeneric,
                        doseRoute,
                        doseType,
                        indicationID,
                        condIDType,
                        (int)ageInDays,
                        dosingSource,
                        category);

        return retObj;


    }


    /**
     * Defaults to FDB-only dosing and an empty category.
     */
    public final NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType, String indicationID,
                            long ageInDays, long GABInWeeks, long weightInGrams,
                            FDBMedicalConditionType condIDType, String indicationDescription)
                            throws FDBSQLException, FDBNotAvailableException{

        return getNeoDRCDosing(doseRoute, doseType, indicationID, ageInDays, GABInWeeks, weightInGrams,
                                condIDType, indicationDescription, FDBDosingSource.fdbDSFDBOnly, "");

    }

    /**
     * Gestational age and weight go in through setLoadParameters before loadByID runs. ageInDays
     * is narrowed to int here as in getDRCDosing.
     */
    public final NeoDRCLookupResults getNeoDRCDosing(String doseRoute, String doseType, String indicationID,
                            long ageInDays, long GABInWeeks, long weightInGrams,
                            FDBMedicalConditionType condIDType, String indicationDescription,
                            FDBDosingSource dosingSource,
                            String category)
                            throws FDBSQLException, FDBNotAvailableException{

        verifyLoaded("getNeoDRCDosing");
        verifyClinicalLoaded();

        NeoDRCLookupResults retObj = new NeoDRCLookupResults(getConnection(), condIDType, indicationID,
                                                                indicationDescription);

        retObj.setLoadParameters(GABInWeeks, weightInGrams);

        retObj.loadByID(getGCNSeqNo() + "",
                        FDBConceptDrugType.fdbCDTDispensableGeneric,
                        doseRoute,
                        doseType,
                        indicationID,
                        condIDType,
                        (int)ageInDays,
                        dosingSource,
                        category);

        return retObj;

    }


    /**
     * Not final, unlike the other public lookups. It defaults the filter to results only.
     */
    public MMLookupResults getMinMaxDosing(long ageInDays) throws FDBSQLException, FDBNotAvailableException{
        return getMinMaxDosing(ageInDays, FDBMinMaxTypeFilter.fdbMMTFResultsOnly);
    }

    /**
     * Keyed by the GCN as a decimal string with the dispensable-generic concept type. ageInDays is
     * passed as a long, without the int narrowing used by the DRC lookups.
     */
    public final MMLookupResults getMinMaxDosing(long ageInDays, FDBMinMaxTypeFilter filter)
                        throws FDBSQLException, FDBNotAvailableException{

        //Validate
        verifyLoaded("getMinMaxDosing");
        verifyClinicalLoaded();

        MMLookupResults retObj = new MMLookupResults(getConnection());

        retObj.loadByDrugID( getGCNSeqNo() + "",
                             FDBConceptDrugType.fdbCDTDispensableGeneric,
                             ageInDays,
                             filter);

        return retObj;

    }

    /**
     * Defaults to condition type DXID and an empty indication description.
     */
    public final POEMLookupResults getCommonOrders(String doseRoute, String doseType,
                          String medCondID, long ageInDays)
                          throws FDBException{
        return getCommonOrders(doseRoute, doseType, medCondID, FDBMedicalConditionType.fdbMCTDXID, "",ageInDays );
    }


    /**
     * Uses the m_lGCNSeqNo field directly and passes ageInDays as a long.
     */
    public final POEMLookupResults getCommonOrders(String doseRoute, String doseType,
                           String medCondID, FDBMedicalConditionType condIDType,
                           String indicationDesc, long ageInDays)
                           throws FDBSQLException, FDBNotAvailableException{

        verifyLoaded("getCommonOrders");
        verifyClinicalLoaded();


        POEMLookupResults retObj = new POEMLookupResults(getConnection(), condIDType);

        retObj.loadCommonByGCNSeqNo(m_lGCNSeqNo, doseRoute, doseType, medCondID, condIDType,
                        indicationDesc, ageInDays);


        return retObj;

    }

    /**
     * A static factory keyed by the pmid. Only a loaded drug is required, not clinical data.
     */
    public final Imprint getCurrentImprint() throws FDBSQLException, FDBNotAvailableException {

        verifyLoaded("getCurrentImprint");

        return Imprint.getCurrent(getStringID(), getConnection());
    }

    /**
     * The four precaution lookups share one pattern: a loaded drug with a nonzero GCN, loaded by
     * GCN with the caller's severity or significance filter passed through.
     */
    public final GERILookupResults getPrecautionsGeriatric(FDBGERISeverityFilter severityFilter)
                        throws FDBSQLException, FDBNotAvailableException{

        //validate
        verifyLoaded("getPrecautionsGeriatric");
        verifyClinicalLoaded();


        GERILookupResults retObj = new GERILookupResults(getConnection());

        retObj.loadByGCNSeqNo(getGCNSeqNo(), severityFilter);
        return retObj;

    }

    public final LACTLookupResults getPrecautionsLactation(FDBLACTSeverityFilter SeverityFilter)
                        throws FDBSQLException, FDBNotAvailableException{

        //validate
        verifyLoaded("getPrecautionsLactation");
        verifyClinicalLoaded();


        LACTLookupResults retObj = new LACTLookupResults(getConnection());

        retObj.loadByGCNSeqNo(getGCNSeqNo(), SeverityFilter);
        return retObj;

    }

    public final PEDILookupResults getPrecautionsPediatric(FDBPEDISeverityFilter SeverityFilter)
                        throws FDBSQLException, FDBNotAvailableException{

        //validate
        verifyLoaded("getPrecautionsPediatric");
        verifyClinicalLoaded();


        PEDILookupResults retObj = new PEDILookupResults(getConnection());

        retObj.loadByGCNSeqNo(getGCNSeqNo(), SeverityFilter);
        return retObj;

    }

    public final PREGLookupResults getPrecautionsPregnancy(FDBPREGSignificanceFilter SignificanceFilter)
                        throws FDBSQLException, FDBNotAvailableException{

        //validate
        verifyLoaded("getPrecautionsPregnancy");
        verifyClinicalLoaded();


        PREGLookupResults retObj = new PREGLookupResults(getConnection());

        retObj.loadByGCNSeqNo(getGCNSeqNo(), SignificanceFilter);
        return retObj;

    }

    /**
     * Fetches the med description first if still empty. The factory takes the medid, both
     * descriptions and the IString, and results are loaded by "B-" plus the GCN sequence number.
     */
    public final SIDELookupResults getSideEffects(FDBSIDESeverityFilter severityFilter,
                                                FDBSIDEFreqFilter frequencyFilter)
                        throws FDBSQLException, FDBNotAvailableException{

        //Validation
        verifyLoaded("getSideEffects");
        verifyClinicalLoaded();

        if ( m_strMedDescription.equals("") ){
            loadMedDescription();
        }

        SIDELookupResults retObj = SIDELookupResults.getInstanceForDrug(getConnection(), getDispensableDrugID(),
                                    m_strMedDescription,  m_instMedDescription, FDBConceptDrugType.fdbCDTMedID,
                                    m_strMedTallManDescription);

        retObj.loadByDrugID("B-" + getGCNSeqNo(), severityFilter, frequencyFilter);
        return retObj;


    }

    /**
     * Defaults the returned condition type to fdbMCTFDBDX.
     */
    public final INDMLookupResults getIndications(FDBINDMLabeledFilter labeledFilter)
                        throws FDBSQLException, FDBNotAvailableException{
        return getIndications(labeledFilter, FDBMedicalConditionType.fdbMCTFDBDX);
    }

    /**
     * Like getSideEffects, it fills the med description on first use. The results themselves are
     * loaded by the raw GCN sequence number rather than a prefixed key.
     */
    public final INDMLookupResults getIndications(FDBINDMLabeledFilter labeledFilter, FDBMedicalConditionType returnType)
                        throws FDBSQLException, FDBNotAvailableException{


        //validate
        verifyLoaded("getIndications");
        verifyClinicalLoaded();

        if ( m_strMedDescription.equals("") ){
            loadMedDescription();
        }

        INDMLookupResults retObj = INDMLookupResults.getInstanceForDrug(getConnection(), getDispensableDrugID(),
                                m_strMedDescription, FDBConceptDrugType.fdbCDTMedID, returnType,
                                m_instMedDescription, m_strMedTallManDescription);

        retObj.loadByGCNSeqNo(getGCNSeqNo(), labeledFilter);
        return retObj;

    }

    /**
     * Same description caching as the other clinical lookups, with results loaded by "B-" plus the
     * GCN sequence number.
     */
    public final DDCMLookupResults getDiseaseContraindications(FDBDDCMSeverityFilter severityFilter)
                            throws FDBSQLException, FDBNotAvailableException{


        //Validation
        verifyLoaded("getDiseaseContraindications");
        verifyClinicalLoaded();

        if ( m_strMedDescription.equals("") ){
            loadMedDescription();
        }

        DDCMLookupResults retObj = DDCMLookupResults.getInstanceForDrug(getConnection(), getDispensableDrugID(),
                        FDBConceptDrugType.fdbCDTMedID, m_strMedDescription, m_instMedDescription,
                        m_strMedTallManDescription);


        retObj.loadByDrugID("B-" + getGCNSeqNo(), severityFilter);
        return retObj;

    }


    /**
     * Rebuilds the property cache for the current pmid. Value rows are joined to their name rows
     * on propertyname and ordered by name, then sequence number, then value. Index positions used
     * by getPropertyItem follow that order.
     */
    private void propertiesLoad() throws FDBSQLException {

        m_properties = new ExternalProperties(getConnection());

        SQLQuery query = new SQLQuery();
        query.selectAppend("select fdb_packageddrugpropvalue.*, fdb_packageddrugpropname.description");
        query.fromAppend("fdb_packageddrugpropvalue, fdb_packageddrugpropname");
        query.whereBind("fdb_packageddrugpropvalue.pmid", "=", getID());
        query.whereAppend("fdb_packageddrugpropvalue.propertyname = fdb_packageddrugpropname.propertyname");
        query.orderByAppend("fdb_packageddrugpropvalue.propertyname, fdb_packageddrugpropvalue.sequencenumber, fdb_packageddrugpropvalue.propertyvalue");

        m_properties.loadFromQuery(query);

    }


    /**
     * Loads the property cache on first use, so the first call for a drug costs one query.
     */
    public ExternalPropertyNames getExternalPropertyNames() throws FDBSQLException {
        if (null == m_properties){
            propertiesLoad();
        }
        return m_properties.getNames();
    }


    public ExternalProperties getExternalProperties()
                throws FDBSQLException {
        return getExternalProperties(null);
    }

    /**
     * A null filter returns the cached object itself, so callers share it. A non-null filter
     * returns the result of getProperties for those names.
     */
    public ExternalProperties getExternalProperties(FilterCodes names)
                throws FDBSQLException {
        if (null == m_properties){
            propertiesLoad();
        }
        if (null == names){
            return m_properties;
        }else{
            return m_properties.getProperties(getConnection(), names);
        }
    }

    /**
     * A null name gives 0 without touching the database. Otherwise a one-name filter is built, and
     * a null filtered result also gives 0.
     */
    public int getPropertyCount(String name) throws FDBSQLException {

        if (null == name){
            return 0;
        }

        FilterCodes objFC = new FilterCodes();
        objFC.addItem(name);

        ExternalProperties objProps = getExternalProperties(objFC);

        if (null == objProps){
            return 0;
        }else{
            return objProps.count();
        }

    }


    /**
     * A null name, a null filtered result or an index past the end all give "". For example, with
     * 3 values, index 2 returns the third value and index 3 returns "". With no values, count()-1
     * is -1, so index 0 returns "".
     */
    public String getPropertyItem(String name, int index) throws FDBSQLException {

        if (null == name){
            return "";
        }

        FilterCodes objFC = new FilterCodes();
        objFC.addItem(name);

        ExternalProperties objProps = getExternalProperties(objFC);

        if (null == objProps){
            return "";
        }else{
            if (index > (objProps.count()-1)){
                return "";
            }else{
                return objProps.item(index).getPropertyValue();
            }
        }

    }

}
