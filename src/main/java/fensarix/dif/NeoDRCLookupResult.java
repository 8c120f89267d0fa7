/*
 * Holds one row of dosing limits for a medical condition: age, gestational-age and weight ranges,
 * dose and per-form dose ranges, single, daily and lifetime maximums, frequency, duration,
 * half-life and impairment flags. The constructor records the requested condition ID, its ID type,
 * description, source and connection. loadFromFields then copies the row's columns into the
 * fields, fills in a missing condition ID, falls back to rate columns for empty dose pairs, and
 * finally may translate unit texts. The getters expose the loaded values, and toXML writes them
 * all as attributes of one self-closing element.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.io.PrintStream;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Apart from the values the constructor sets, every field keeps its Java default (0, false or
 * null) or its initializer until loadFromFields runs, so getters and toXML report loaded data only
 * after a load.
 */
public final class NeoDRCLookupResult extends LoadableSingleRow implements XMLOutputter{
    
	/** Introductory content added to a
	 * NeoDRCLookupResult.
	 */
	private String category;
	/** Where the DRC information was retrieved from.
	 */
	private FDBSource m_source = FDBSource.fdbSFDB;
    /** Is a GAB required?
     */
    private boolean m_GABRequired;
    /** Medical condition ID used to retrieve the data.
     */
    private String m_indicationID = "";
    /** Name of the medical condition for the requested ID.
     */
    private String m_indicationDescription;
    /** ID of dose type for which this is a result.
     */
    private String m_strDoseTypeID;
    /** Description of dose type for which this is a result.
     */
    private String m_strDoseTypeDescription;
    /** ID of dose route for which this is a result.
     */
    private String m_strDoseRouteID;
    /** Description of a dose route for which this is a result.
     */
    private String m_strDoseRouteDescription;
    /** Low end of age range for this result, in days.
     */
    private long m_lAgeLowInDays;
    /** High end of age range for this result, in days.
     */
    private long m_lAgeHighInDays;
	/** Low dose.
	 */
	private double m_dDoseLow;
	/** Low dose units.
	 */
	private String m_strDoseLowUnit;
	/** High dose.
	 */
	private double m_dDoseHigh;
	/** High dose units.
	 */
	private String m_strDoseHighUnit;
    /** Low dose per form.
	 * Dosage per dosage form for a low range.
     */
    private double m_dDoseFormLow;
    /** Low dose per form units.
     */
    private String m_strDoseFormLowUnit;
    /** High dose per form.
	 * Dosage per dosage form for a high range.
     */
    private double m_dDoseFormHigh;
    /** High dose per form units.
     */
    private String m_strDoseFormHighUnit;
    /** Maximum single dose.
     */
    private double m_dMaxSingleDose;
    /** Maximum single dose units.
     */
    private String m_strMaxSingleDoseUnit;
    /** Maximum single dose per form.
     */
    private double m_dMaxSingleDoseForm;
    /** Maximum single dose per form units.
     */
    private String m_strMaxSingleDoseFormUnit;
    /** Max daily dose.
     */
    private double m_dMaxDailyDose;
    /** Max daily dose units.
     */
    private String m_strMaxDailyDoseUnit;
    /** Max daily dose per form.
     */
    private double m_dMaxDailyDoseForm;
    /** Max daily dose per form units.
     */
    private String m_strMaxDailyDoseFormUnit;
    /** Max lifetime dose.
     */
    private double m_dMaxLifetimeDose;
    /** Max lifetime dose units.
     */
    private String m_strMaxLifetimeDoseUnit;
    /** Max lifetime dose per form.
     */
    private double m_dMaxLifetimeDoseForm;
    /** Max lifetime dose per form units.
     */
    private String m_strMaxLifetimeDoseFormUnit;
    /** Lo elimination half-life.
     */
    private double m_dLowEliminationHalfLife;
    /** Hi elimination half-life.
     */
    private double m_dHighEliminationHalfLife;
    /** Elimination half-life units.
     */
    private String m_strHalfLifeUnit;
    /** Low dose frequency.
     */
    private double m_dFrequencyLow;
    /** High dose frequency.
     */
    private double m_dFrequencyHigh;
    /** Low duration of therapy.
     */
    private long m_dDurationLow;
    /** High duration of therapy.
     */
    private long m_dDurationHigh;
    /** Max duration of therapy.
     */
    private long m_lMaxDuration;
    /** Hepatic impairment reduction.
     */
    private boolean m_bHepaticImpairment;
    /** Renal impairment reduction.
     */
    private boolean m_bRenalImpairment;
    /** Renal impairment threshhold. (50, 10, etc)
     */
    private long m_lCRCLThreshold;
    /** Renal impairment threshhold unit (ml/min,  etc)
     */
    private String m_strCRCLThresholdUnit;
    /** Is a patient weight required for this result?
     */
    private boolean m_bWeightRequired;
    /** Is a patient BSA required for this result?
     */
    private boolean m_bBSARequired;
	/** Low gestational age limit, in weeks.
	 */
	private long m_lGABLowInWeeks = 0;
	/** High gestational age limit, in weeks.
	 */
	private long m_lGABHighInWeeks = 0;
	/** Low weight limit, in grams.
	 */
	private long m_lWeightLowInGrams = 0;
	/** High weight limit, in grams.
	 */
	private long m_lWeightHighInGrams = 0;

    protected static String CLINICAL_CODE = "06";
    /**
     * Built from the "doseroutedesc" column set; toXML writes only item 1 of it.
     */
    private IString m_istrIntlDoseRouteDescription;
    /**
     * Built from the "dosetypedesc" column set; toXML writes only item 1 of it.
     */
    private IString m_istrIntlDoseTypeDescription;

	/**
	 * loadFromFields switches this to fdbMCTDXID whenever it has to read the ID from the "dxid"
	 * column.
	 */
	private FDBMedicalConditionType m_indicationIDType;

	/**
	 * The condition ID of the matched row, always taken from "dxid", whatever ID type was
	 * requested.
	 */
	private long m_hitIndicationID = 0;
    
    public IString getIntlHitIndicationDescription() {
        return m_intlHitIndicationDescription;
    }

    public String getHitIndicationDescription() {
        return m_hitIndicationDescription;
    }

    public long getHitIndicationID() {
        return m_hitIndicationID;
    }

    public FDBMedicalConditionType getIndicationIDType() {
        return m_indicationIDType;
    }
    /**
     * Taken from "medconddesc1" on every load, unlike m_indicationDescription, which is read from
     * that column only when it is empty.
     */
    private String  m_hitIndicationDescription = "";
    private IString m_intlHitIndicationDescription = new IString();

	
	/**
	 * The four not-to-exceed single-dose values have no rate-column fallback; their unit getters
	 * pass through StringUtil.safe.
	 */
	private double m_dblNTESingleDose;
	private String m_strNTESingleDoseUnit;
	private double m_dblNTESingleDoseForm;
	private String m_strNTESingleDoseFormUnit;
	/**
	 * Read from "agesourcecode"; getDosingAgeSourceCode passes it through StringUtil.safe, and
	 * toXML does not write it.
	 */
	private String m_strDosingAgeSourceCode;
	/**
	 * Sets only the request context; the dose data stays unset until loadFromFields runs on the
	 * row.
	 */
	protected NeoDRCLookupResult(
		FDBDataManager objCon,
		FDBMedicalConditionType condIDType,
		String indicationID,
		String indicationDescription,
		FDBSource source) {
		super(objCon);
		m_indicationIDType = condIDType;
		m_indicationID = indicationID;
		m_indicationDescription = indicationDescription;
		m_source = source;
	}
	/**
	 * One shared formatter with 0 to 5 fraction digits and no grouping. For example, 10.0 prints
	 * as "10", 2.5 as "2.5" and 1234.123456 as "1234.12346". Its decimal sign follows the default
	 * locale. toXML clones it before each use because NumberFormat is not synchronized.
	 */
	private static NumberFormat nf = NumberFormat.getNumberInstance();
	static {

		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(5);
		nf.setGroupingUsed(false);

	}
    public FDBSource getSource(){
        return m_source;
    }
    /**
     * The condition reads as (A and B) or (C and D): ID "999" under fdbMCTFDBDX, or ID "4892"
     * under fdbMCTDXID. Only for those two pairs is the stored description replaced by the
     * connection's default description. The replacement happens on every call, so this getter also
     * changes state, and toXML triggers it.
     */
    public String getIndicationDescription() {
        
        if( ( getIndicationIDType() == FDBMedicalConditionType.fdbMCTFDBDX ) &&  ( m_indicationID.equals( "999" ) ) || 
            ( getIndicationIDType() == FDBMedicalConditionType.fdbMCTDXID ) &&  ( m_indicationID.equals( "4892" ) ) )
        {
            m_indicationDescription = GlobalObjectManager.getDefaultMedCondDescription( getConnection() );
        }
        return m_indicationDescription;
        
    }
    public String getIndicationID() {
        return m_indicationID;
    }

    public String getDoseTypeID() {
        return m_strDoseTypeID;
    }

    /**
     * Unlike most getters here, this one wraps the field in StringUtil.safe instead of returning
     * it as is.
     */
    public String getDosingAgeSourceCode(){
    	return StringUtil.safe(m_strDosingAgeSourceCode);
    }
    public String getDoseTypeDescription() {
        return m_strDoseTypeDescription;
    }

    public String getDoseRouteID() {
        return m_strDoseRouteID;
    }

    public String getDoseRouteDescription() {
        return m_strDoseRouteDescription;
    }

    public long getAgeInDaysLow() {
        return m_lAgeLowInDays;
    }
    public long getAgeInDaysHigh() {
        return m_lAgeHighInDays;
    }

	public long getGABLowInWeeks() {
		return m_lGABLowInWeeks;
	}

	public boolean getGABRequired() {
		return m_GABRequired;
	}
	
	public long getGABHighInWeeks() {
		return m_lGABHighInWeeks;
	}

	public long getWeightLowInGrams() {
		return m_lWeightLowInGrams;
	}

	public long getWeightHighInGrams() {
		return m_lWeightHighInGrams;
	}

	public double getDoseLow() {
		return m_dDoseLow;
	}

	public String getDoseLowUnit() {
		return m_strDoseLowUnit;
	}

	public double getDoseHigh() {
		return m_dDoseHigh;
	}

	public String getDoseHighUnit() {
		return m_strDoseHighUnit;
	}
    public double getDoseFormLow() {
        return m_dDoseFormLow;
    }

    public String getDoseFormLowUnit() {
        return m_strDoseFormLowUnit;
    }

    public double getDoseFormHigh() {
        return m_dDoseFormHigh;
    }

    public String getDoseFormHighUnit() {
        return m_strDoseFormHighUnit;
    }

    public double getMaxSingleDose() {
        return m_dMaxSingleDose;
    }

    public String getMaxSingleDoseUnit() {
        return m_strMaxSingleDoseUnit;
    }

    public double getMaxSingleDoseForm() {
        return m_dMaxSingleDoseForm;
    }

    public String getMaxSingleDoseFormUnit() {
        return m_strMaxSingleDoseFormUnit;
    }
    
    /**
     * Not-to-exceed values are kept apart from the plain maximums: toXML does not write them and
     * swapUnitDescriptions translates their units.
     */
    public double getMaxSingleNTEDose(){
    	return m_dblNTESingleDose;
    }
    
    public String getMaxSingleNTEDoseUnit(){
    	return StringUtil.safe(m_strNTESingleDoseUnit);
    }
    
    public double getMaxSingleNTEDoseForm(){
    	return m_dblNTESingleDoseForm;
    }
    
    public String getMaxSingleNTEDoseFormUnit(){
    	return StringUtil.safe(m_strNTESingleDoseFormUnit);
    }
    public double getMaxDailyDose() {
        return m_dMaxDailyDose;
    }

    public String getMaxDailyDoseUnit() {
        return m_strMaxDailyDoseUnit;
    }

    public double getMaxDailyDoseForm() {
        return m_dMaxDailyDoseForm;
    }

    public String getMaxDailyDoseFormUnit() {
        return m_strMaxDailyDoseFormUnit;
    }

    public double getMaxLifetimeDose() {
        return m_dMaxLifetimeDose;
    }

    public String getMaxLifetimeDoseUnit() {
        return m_strMaxLifetimeDoseUnit;
    }

    public double getMaxLifetimeDoseForm() {
        return m_dMaxLifetimeDoseForm;
    }

    public String getMaxLifetimeDoseFormUnit() {
        return m_strMaxLifetimeDoseFormUnit;
    }

    public double getLowEliminationHalfLife() {
        return m_dLowEliminationHalfLife;
    }
    public double getHighEliminationHalfLife() {
        return m_dHighEliminationHalfLife;
    }
    public String getHalfLifeUnit() {
        return m_strHalfLifeUnit;
    }

    public double getFrequencyLow() {
        return m_dFrequencyLow;
    }
    public double getFrequencyHigh() {
        return m_dFrequencyHigh;
    }

    public long getDurationLow() {
        return m_dDurationLow;
    }
    public long getDurationHigh() {
        return m_dDurationHigh;
    }

    public long getMaxDuration() {
        return m_lMaxDuration;
    }

    public boolean getHepaticImpairment() {
        return m_bHepaticImpairment;
    }

    public boolean getRenalImpairment() {
        return m_bRenalImpairment;
    }

    public long getCrClThreshold() {
        return m_lCRCLThreshold;
    }

    public String getCrClThresholdUnit() {
        return m_strCRCLThresholdUnit;
    }

    public boolean getWeightRequired() {
        return m_bWeightRequired;
    }

    public String getCategory() {
        return category;
    }

    public IString getIntlDoseRouteDescription() {
        return m_istrIntlDoseRouteDescription;
    }

    public IString getIntlDoseTypeDescription() {
        return m_istrIntlDoseTypeDescription;
    }
    public boolean getBSARequired() {
        return m_bBSARequired;
    }

    /**
     * Steps run in a fixed order: resolve the condition ID and description, copy the plain
     * columns, replace empty dose pairs from rate columns, then translate units. Any
     * FDBSQLException from a column read stops the load with the fields partly set.
     */
    protected void loadFromFields(FDBFields fields) throws FDBSQLException {


		// Example: with an empty ID and type fdbMCTFDBDX the ID comes from "fdbdx" and the type
		// stays. With any other type it comes from "dxid" and the type becomes fdbMCTDXID, so
		// later reads of the type match the column used.
		if (StringUtil.isEmpty(m_indicationID)) {
            //get the ID depending on if this is an FDB or FDB-X ID
			if(m_indicationIDType == FDBMedicalConditionType.fdbMCTFDBDX){
				m_indicationID = fields.getString("fdbdx");
			}else{
				m_indicationID = fields.getString("dxid");
				m_indicationIDType = FDBMedicalConditionType.fdbMCTDXID;
			}
            
		}
		// A description supplied by the caller is kept; for external ID types none is taken from
		// the row even when it is empty.
		if (!m_indicationIDType.isExternal() && StringUtil.isEmpty(m_indicationDescription)) {
			m_indicationDescription = fields.getString("medconddesc1");
		}
		// These record which condition row actually matched and are set on every load, independent
		// of the requested ID above.
		m_hitIndicationID = fields.getInt("dxid");
		m_hitIndicationDescription = fields.getString("medconddesc1");
		m_intlHitIndicationDescription = IString.getIStringFromFields(fields, "medconddesc");
		m_GABRequired = fields.getBoolean("gabrequiredind");
		// Any exception is caught here, not just FDBSQLException, so a failed "category" read
		// never aborts the load.
		try{
		 category = fields.getString("category");
		}
		catch(Exception ex){
		 category = "";
		}


        // The plain dose route and dose type descriptions below come from the "...desc1" columns,
        // while these IString values are built from the base column names.
        m_istrIntlDoseRouteDescription = IString.getIStringFromFields(fields, "doseroutedesc");
        m_istrIntlDoseTypeDescription = IString.getIStringFromFields(fields, "dosetypedesc");

        m_bBSARequired = fields.getBoolean("bsarequiredind");
        m_bWeightRequired = fields.getBoolean("weightrequiredind");
        m_strCRCLThresholdUnit = fields.getString("crclthreshholdunits");

        m_lCRCLThreshold = fields.getLong("crclthreshhold");
        m_bRenalImpairment = fields.getBoolean("renalimpairmentind");
        m_bHepaticImpairment = fields.getBoolean("hepaticimpairmentind");
        m_dDurationHigh = fields.getLong("durationhigh");
        m_dDurationLow = fields.getLong("durationlow");
        m_lMaxDuration = fields.getLong("maxduration");
        m_dFrequencyHigh = fields.getDouble("frequencyhigh");
        m_dFrequencyLow = fields.getDouble("frequencylow");
        m_strDoseFormHighUnit = fields.getString("doseformhighunits");
        m_dDoseFormHigh = fields.getDouble("doseformhigh");
        m_strDoseFormLowUnit = fields.getString("doseformlowunits");
        m_dDoseFormLow = fields.getDouble("doseformlow");
        m_strDoseHighUnit = fields.getString("dosehighunits");
        m_dDoseHigh = fields.getDouble("dosehigh");
        m_strDoseLowUnit = fields.getString("doselowunits");
        m_dDoseLow = fields.getDouble("doselow");
        m_lAgeLowInDays = fields.getLong("agelowindays");
        m_lAgeHighInDays = fields.getLong("agehighindays");
        m_lGABLowInWeeks = fields.getLong("gablowinweeks");
        m_lGABHighInWeeks = fields.getLong("gabhighinweeks");
        m_lWeightLowInGrams = fields.getLong("weightlowingrams");
        m_lWeightHighInGrams = fields.getLong("weighthighingrams");

        m_strDoseRouteDescription = fields.getString("doseroutedesc1");
        m_strDoseRouteID = fields.getString("doserouteid");
        m_strDoseTypeDescription = fields.getString("dosetypedesc1");
        m_strDoseTypeID = fields.getString("dosetypeid");
        m_dHighEliminationHalfLife = fields.getDouble("higheliminationhalflife");
        m_dLowEliminationHalfLife = fields.getDouble("loweliminationhalflife");
        m_strHalfLifeUnit = fields.getString("halflifeunits");
        m_dMaxLifetimeDose = fields.getDouble("maxlifetimedose");
        m_strMaxLifetimeDoseUnit = fields.getString("maxlifetimedoseunits");
        m_dMaxLifetimeDoseForm = fields.getDouble("maxlifetimedoseform");
        m_strMaxLifetimeDoseFormUnit = fields.getString("maxlifetimedoseformunits");
        m_dMaxDailyDose = fields.getDouble("maxdailydose");
        m_strMaxDailyDoseUnit = fields.getString("maxdailydoseunits");
        m_dMaxDailyDoseForm = fields.getDouble("maxdailydoseform");
        m_strMaxDailyDoseFormUnit = fields.getString("maxdailydoseformunits");
        m_dMaxSingleDose = fields.getDouble("maxsingledose");
        m_strMaxSingleDoseUnit = fields.getString("maxsingledoseunits");
        m_dMaxSingleDoseForm = fields.getDouble("maxsingledoseform");
        m_strMaxSingleDoseFormUnit = fields.getString("maxsingledoseformunits");
        
        m_dblNTESingleDose = fields.getDouble("ntesingledose");
        m_strNTESingleDoseUnit = fields.getString("ntesingledoseunits");
        m_dblNTESingleDoseForm = fields.getDouble("ntesingledoseform");
        m_strNTESingleDoseFormUnit = fields.getString("ntesingledoseformunits");
        m_strDosingAgeSourceCode = fields.getString("agesourcecode");
        // fall back to the rate columns when the plain dose columns are empty
        if (m_dDoseHigh==0 && m_strDoseHighUnit.length()==0) {
            m_dDoseHigh = fields.getDouble("doseratehigh");
            m_strDoseHighUnit = fields.getString("doseratehighunits");
        }
        if (m_dDoseLow==0 && m_strDoseLowUnit.length()==0) {
            m_dDoseLow = fields.getDouble("doseratelow");
            m_strDoseLowUnit = fields.getString("doseratelowunits");
        }
        if (m_dMaxDailyDose==0 && m_strMaxDailyDoseUnit.length()==0) {
            m_dMaxDailyDose = fields.getDouble("maxdailydoserate");
            m_strMaxDailyDoseUnit = fields.getString("maxdailydoserateunits");
        }
        if (m_dMaxSingleDose==0 && m_strMaxSingleDoseUnit.length()==0) {
            m_dMaxSingleDose = fields.getDouble("maxsingledoserate");
            m_strMaxSingleDoseUnit = fields.getString("maxsingledoserateunits");
        }
        if (m_dDoseFormHigh==0 && m_strDoseFormHighUnit.length()==0) {
            m_dDoseFormHigh = fields.getDouble("doseformratehigh");
            m_strDoseFormHighUnit = fields.getString("doseformratehighunits");
        }
        if (m_dDoseFormLow==0 && m_strDoseFormLowUnit.length()==0) {
            m_dDoseFormLow = fields.getDouble("doseformratelow");
            m_strDoseFormLowUnit = fields.getString("doseformratelowunits");
        }
        if (m_dMaxDailyDoseForm==0 && m_strMaxDailyDoseFormUnit.length()==0) {
            m_dMaxDailyDoseForm = fields.getDouble("maxdailydoseformrate");
            m_strMaxDailyDoseFormUnit = fields.getString("maxdailydoseformrateunits");
        }
        if (m_dMaxSingleDoseForm==0 && m_strMaxSingleDoseFormUnit.length()==0) {
            m_dMaxSingleDoseForm = fields.getDouble("maxsingledoseformrate");
            m_strMaxSingleDoseFormUnit = fields.getString("maxsingledoseformrateunits");
        }
        
    
        // Runs after the fallbacks so units copied from rate columns are translated as well.
        swapUnitDescriptions();
        
    }
    /**
     * Translation happens only when the connection's global setting enables it, using a new
     * translator per call. Thirteen unit fields are swapped; the half-life unit is left untouched.
     */
    private void swapUnitDescriptions() throws FDBSQLException
    {
        if(GlobalObjectManager.useDoseUnitTranslations(this.getConnection()))
        {
            DoseUnitTranslator trans = new DoseUnitTranslator(this.getConnection());
            
            m_strCRCLThresholdUnit = trans.swapUnitDescription(m_strCRCLThresholdUnit);
            m_strDoseFormHighUnit = trans.swapUnitDescription(m_strDoseFormHighUnit);
            m_strDoseFormLowUnit = trans.swapUnitDescription(m_strDoseFormLowUnit);
            m_strDoseHighUnit = trans.swapUnitDescription(m_strDoseHighUnit);
            m_strDoseLowUnit = trans.swapUnitDescription(m_strDoseLowUnit);
            m_strMaxDailyDoseFormUnit = trans.swapUnitDescription(m_strMaxDailyDoseFormUnit);
            m_strMaxDailyDoseUnit = trans.swapUnitDescription(m_strMaxDailyDoseUnit);
            m_strMaxLifetimeDoseFormUnit = trans.swapUnitDescription(m_strMaxLifetimeDoseFormUnit);
            m_strMaxLifetimeDoseUnit = trans.swapUnitDescription(m_strMaxLifetimeDoseUnit);
            m_strMaxSingleDoseFormUnit = trans.swapUnitDescription(m_strMaxSingleDoseFormUnit);
            m_strMaxSingleDoseUnit = trans.swapUnitDescription(m_strMaxSingleDoseUnit);
            m_strNTESingleDoseFormUnit = trans.swapUnitDescription(m_strNTESingleDoseFormUnit);
            m_strNTESingleDoseUnit = trans.swapUnitDescription(m_strNTESingleDoseUnit);
        }
    }
	
	/**
	 * Builds the attribute list in a fixed order and prints one self-closing tag via
	 * XMLUtils.getOpenCloseTag. Longs, booleans and the source are turned into text by string
	 * concatenation, and doubles by the formatter, so 10.0 appears as "10", not "10.0".
	 */
	public final void toXML(PrintStream ps, String indent){
		String tagName = "NeoDRCLookupResult";
		// A local clone keeps concurrent calls from sharing one formatter instance.
		NumberFormat nf = (NumberFormat) NeoDRCLookupResult.nf.clone();
		
		ArrayList attrs = new ArrayList();

		attrs.add(new XMLUtils.Attribute("AgeInDaysHigh", "" + getAgeInDaysHigh()));
		attrs.add(new XMLUtils.Attribute("AgeInDaysLow", "" + getAgeInDaysLow()));
		attrs.add(new XMLUtils.Attribute("BSARequired", "" + getBSARequired()));
		attrs.add(new XMLUtils.Attribute("Category", getCategory()));
		attrs.add(new XMLUtils.Attribute("CrClThresholdUnit", getCrClThresholdUnit()));
		attrs.add(new XMLUtils.Attribute("CrClThreshold", "" + getCrClThreshold()));
		attrs.add(new XMLUtils.Attribute("DoseFormHighUnit", getDoseFormHighUnit()));
		attrs.add(new XMLUtils.Attribute("DoseFormHigh", nf.format(getDoseFormHigh())));
		attrs.add(new XMLUtils.Attribute("DoseFormLowUnit", getDoseFormLowUnit()));
		attrs.add(new XMLUtils.Attribute("DoseFormLow", nf.format(getDoseFormLow())));
		attrs.add(new XMLUtils.Attribute("DoseHighUnit", getDoseHighUnit()));
		attrs.add(new XMLUtils.Attribute("DoseHigh", nf.format(getDoseHigh())));
		attrs.add(new XMLUtils.Attribute("DoseLowUnit", getDoseLowUnit()));
		attrs.add(new XMLUtils.Attribute("DoseLow", nf.format(getDoseLow())));
		attrs.add(new XMLUtils.Attribute("DoseRouteDescription", getDoseRouteDescription()));
		attrs.add(new XMLUtils.Attribute("DoseRouteID", getDoseRouteID()));
		attrs.add(new XMLUtils.Attribute("DoseTypeDescription", getDoseTypeDescription()));
		attrs.add(new XMLUtils.Attribute("DoseTypeID", getDoseTypeID()));
		attrs.add(new XMLUtils.Attribute("DurationHigh", "" + getDurationHigh()));
		attrs.add(new XMLUtils.Attribute("DurationLow", "" + getDurationLow()));
		attrs.add(new XMLUtils.Attribute("FrequencyHigh", nf.format(getFrequencyHigh())));
		attrs.add(new XMLUtils.Attribute("FrequencyLow", nf.format(getFrequencyLow())));
		attrs.add(new XMLUtils.Attribute("HalfLifeUnit", getHalfLifeUnit()));
		attrs.add(new XMLUtils.Attribute("HepaticImpairment", "" + getHepaticImpairment()));
		attrs.add(new XMLUtils.Attribute("HighEliminationHalfLife", nf.format(getHighEliminationHalfLife())));
		attrs.add(new XMLUtils.Attribute("HitIndicationDescription", getHitIndicationDescription()));
		attrs.add(new XMLUtils.Attribute("HitIndicationID", "" + getHitIndicationID()));
		// This getter may replace the stored description with the default one before its value is
		// written.
		attrs.add(new XMLUtils.Attribute("IndicationDescription", getIndicationDescription()));
		attrs.add(new XMLUtils.Attribute("IndicationIDType", getIndicationIDType().toString()));
		attrs.add(new XMLUtils.Attribute("IndicationID", getIndicationID()));
		// Only item 1 of each IString is written, so the other items of these descriptions never
		// reach the XML.
		attrs.add(new XMLUtils.Attribute("IntlDoseRouteDescription", getIntlDoseRouteDescription().getItem(1L)));
		attrs.add(new XMLUtils.Attribute("IntlDoseTypeDescription", getIntlDoseTypeDescription().getItem(1L)));
		attrs.add(new XMLUtils.Attribute("IntlHitIndicationDescription", getIntlHitIndicationDescription().getItem(1L)));
		attrs.add(new XMLUtils.Attribute("LowEliminationHalfLife", nf.format(getLowEliminationHalfLife())));
		attrs.add(new XMLUtils.Attribute("MaxDailyDoseFormUnit", getMaxDailyDoseFormUnit()));
		attrs.add(new XMLUtils.Attribute("MaxDailyDoseForm", nf.format(getMaxDailyDoseForm())));
		attrs.add(new XMLUtils.Attribute("MaxDailyDoseUnit", getMaxDailyDoseUnit()));
		attrs.add(new XMLUtils.Attribute("MaxDailyDose", nf.format(getMaxDailyDose())));
		attrs.add(new XMLUtils.Attribute("MaxLifetimeDoseUnit", getMaxLifetimeDoseUnit()));
		attrs.add(new XMLUtils.Attribute("MaxLifetimeDose", nf.format(getMaxLifetimeDose())));
		attrs.add(new XMLUtils.Attribute("MaxLifetimeDoseFormUnit", getMaxLifetimeDoseFormUnit()));
		attrs.add(new XMLUtils.Attribute("MaxLifetimeDoseForm", nf.format(getMaxLifetimeDoseForm())));
		attrs.add(new XMLUtils.Attribute("MaxSingleDoseFormUnit", getMaxSingleDoseFormUnit()));
		attrs.add(new XMLUtils.Attribute("MaxSingleDoseForm", nf.format(getMaxSingleDoseForm())));
		attrs.add(new XMLUtils.Attribute("MaxSingleDoseUnit", getMaxSingleDoseUnit()));
		attrs.add(new XMLUtils.Attribute("MaxSingleDose", nf.format(getMaxSingleDose())));
		attrs.add(new XMLUtils.Attribute("MaxDuration", "" + getMaxDuration()));
		attrs.add(new XMLUtils.Attribute("RenalImpairment", "" + getRenalImpairment()));
		attrs.add(new XMLUtils.Attribute("WeightRequired", "" + getWeightRequired()));
		// String concatenation writes the source's toString form, or "null" if it is null.
		attrs.add(new XMLUtils.Attribute("Source", "" + getSource()));

		
		// The gestational-age and weight limits are written last, after Source, rather than in the
		// list's alphabetical order.
		attrs.add(new XMLUtils.Attribute("GABHighInWeeks", "" + getGABHighInWeeks()));
		attrs.add(new XMLUtils.Attribute("GABLowInWeeks", "" + getGABLowInWeeks()));
		attrs.add(new XMLUtils.Attribute("GABRequired", "" + getGABRequired()));
		attrs.add(new XMLUtils.Attribute("WeightHighInGrams", "" + getWeightHighInGrams()));
		attrs.add(new XMLUtils.Attribute("WeightLowInGrams", "" + getWeightLowInGrams()));
		
		// println ends the element with a line separator, so each result takes its own line in the
		// output.
		ps.println(XMLUtils.getOpenCloseTag(tagName, attrs, indent));
	}
}
