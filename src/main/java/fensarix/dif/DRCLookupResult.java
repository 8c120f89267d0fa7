/*
 * Holds one dose-range row for a drug and indication, read column by column from an FDBFields row.
 * DRCLookupResults builds each instance with the requested indication and a source, then calls
 * loadFromFields once per row. That call fills every value, falls back to rate columns where a
 * dose column is empty, blanks the placeholder route and dose type IDs, and ends with
 * swapUnitDescriptions. The getters therefore only return row values after loading. An indication
 * ID and description given to the constructor take precedence over the row, while the hit
 * indication fields always come from the row.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.text.NumberFormat;

public final class DRCLookupResult extends LoadableSingleRow {
	private int m_lngAgeLowInDays;
	private int m_lngAgeHighInDays;
	private boolean m_blnBSARequired;
	private String m_strCategory;
	/**
	 * Declared long and filled through fields.getLong from the crclthreshhold column; its unit may
	 * later be rewritten by swapUnitDescriptions.
	 */
	private long m_dblCrClThreshold;
	private String m_strCrClThresholdUnit;
	private double m_dblDoseFormHigh;
	private String m_strDoseFormHighUnit;
	private double m_dblDoseFormLow;
	private String m_strDoseFormLowUnit;
	private double m_dblDoseHigh;
	private String m_strDoseHighUnit;
	private double m_dblDoseLow;
	private String m_strDoseLowUnit;
	private String m_strDoseRouteID;
	private String m_strDoseRouteDescription;
	private String m_strDoseTypeID;
	private String m_strDoseTypeDescription;
	private int m_lngDurationLow;
	private int m_lngDurationHigh;
	private double m_dblFrequencyLow;
	private double m_dblFrequencyHigh;
	private String m_strHalfLifeUnit;
	private boolean m_blnHepaticImpairment;
	private double m_dblHighEliminationHalfLife;
	private String m_strIndicationID;
	private String m_strIndicationDesc;
	/**
	 * Starts as fdbMCTDXID; the constructor overwrites it, and loadFromFields may switch it back
	 * to fdbMCTDXID when it has to take the indication ID from the row.
	 */
	private FDBMedicalConditionType m_indicationIDType = FDBMedicalConditionType.fdbMCTDXID;
	/**
	 * Stays -1 until loadFromFields copies dxid from the row. Until then the description holds
	 * whatever the constructor was given.
	 */
	private int m_lngHitIndicationID = -1;
	private String m_strHitIndicationDesc = "";
	private double m_dblLowEliminationHalfLife;
	private double m_dblMaxDailyDose;
	private String m_strMaxDailyDoseUnit;
	private double m_dblMaxDailyDoseForm;
	private String m_strMaxDailyDoseFormUnit;
	private int m_lngMaxDuration;
	private double m_dblMaxLifetimeDose;
	private String m_strMaxLifetimeDoseUnit;
	private double m_dblMaxLifetimeDoseForm;
	private String m_strMaxLifetimeDoseFormUnit;
	private double m_dblMaxSingleDose;
	private String m_strMaxSingleDoseUnit;
	private double m_dblMaxSingleDoseForm;
	private String m_strMaxSingleDoseFormUnit;
	/**
	 * Set only by the constructor; DRCLookupResults passes fdbSCustom or fdbSFDB depending on
	 * which table returned the rows.
	 */
	private FDBSource m_enuSource;
	private boolean m_blnRenalImpairment;
	private boolean m_blnWeightRequired;
	private IString m_istrIntlDoseRouteDescription;
	private IString m_istrIntlDoseTypeDescription;
	private IString m_istrIntlHitIndicationDesc;
	private double m_dblNTESingleDose;
	private String m_strNTESingleDoseUnit;
	private double m_dblNTESingleDoseForm;
	private String m_strNTESingleDoseFormUnit;
	private String m_strDosingAgeSourceCode;

	private static NumberFormat nf = NumberFormat.getNumberInstance();
	static {
		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(5);
		nf.setGroupingUsed(false);
	}

	/**
	 * Passed as the clinical-code argument of every QueryFactory.createDRCQuery call made by
	 * DRCLookupResults.loadByID.
	 */
	protected static String CLINICAL_CODE = "04";

	public FDBMedicalConditionType getIndicationIDType() {
		return m_indicationIDType;
	}

	public int getHitIndicationID() {
		return m_lngHitIndicationID;
	}

	public String getHitIndicationDescription() {
		return StringUtil.safe(m_strHitIndicationDesc);
	}

	public IString getIntlHitIndicationDescription() {
		return m_istrIntlHitIndicationDesc;
	}

	/**
	 * The same indicationDesc seeds both the requested and the hit description, and loadFromFields
	 * later replaces the hit description with the row's value. The parameter order is ID, type,
	 * description, which differs from the DRCLookupResults constructor.
	 */
	protected DRCLookupResult(FDBDataManager objCon, FDBSource source, String indicationID, FDBMedicalConditionType indicationType,
			String indicationDesc) {
		super(objCon);
		m_enuSource = source;
		m_indicationIDType = indicationType;
		m_strHitIndicationDesc = indicationDesc;
		m_strIndicationID = indicationID;
		m_strIndicationDesc = indicationDesc;
	}

	public IString getIntlDoseRouteDescription() {
		return m_istrIntlDoseRouteDescription;
	}

	public IString getIntlDoseTypeDescription() {
		return m_istrIntlDoseTypeDescription;
	}

	/**
	 * For the two ID and type pairs tested here, the stored description is replaced by
	 * GlobalObjectManager's default medical condition description on every call, which needs the
	 * connection. Any other ID returns what the constructor or loadFromFields stored.
	 */
	public String getIndicationDescription() {
		if (getIndicationIDType() == FDBMedicalConditionType.fdbMCTFDBDX && m_strIndicationID.equals("999")
				|| getIndicationIDType() == FDBMedicalConditionType.fdbMCTDXID && m_strIndicationID.equals("4892")) {
			m_strIndicationDesc = GlobalObjectManager.getDefaultMedCondDescription(this.getConnection());
		}
		return StringUtil.safe(m_strIndicationDesc);
	}

	public String getIndicationID() {
		return StringUtil.safe(m_strIndicationID);
	}

	public String getCategory() {
		return StringUtil.safe(m_strCategory);
	}

	public String getDoseTypeID() {
		return StringUtil.safe(m_strDoseTypeID);
	}

	public String getDoseTypeDescription() {
		return StringUtil.safe(m_strDoseTypeDescription);
	}

	public String getDosingAgeSourceCode() {
		return StringUtil.safe(m_strDosingAgeSourceCode);
	}

	public String getDoseRouteID() {
		return StringUtil.safe(m_strDoseRouteID);
	}

	public String getDoseRouteDescription() {
		return StringUtil.safe(m_strDoseRouteDescription);
	}

	/**
	 * Stored as int from the agelowindays column; the long return only widens it.
	 */
	public long getAgeInDaysLow() {
		return m_lngAgeLowInDays;
	}

	public long getAgeInDaysHigh() {
		return m_lngAgeHighInDays;
	}

	public double getDoseLow() {
		return m_dblDoseLow;
	}

	public String getDoseLowUnit() {
		return StringUtil.safe(m_strDoseLowUnit);
	}

	public double getDoseHigh() {
		return m_dblDoseHigh;
	}

	public String getDoseHighUnit() {
		return StringUtil.safe(m_strDoseHighUnit);
	}

	public double getDoseFormLow() {
		return m_dblDoseFormLow;
	}

	public String getDoseFormLowUnit() {
		return StringUtil.safe(m_strDoseFormLowUnit);
	}

	public double getDoseFormHigh() {
		return m_dblDoseFormHigh;
	}

	public String getDoseFormHighUnit() {
		return StringUtil.safe(m_strDoseFormHighUnit);
	}

	public double getMaxSingleDose() {
		return m_dblMaxSingleDose;
	}

	public String getMaxSingleDoseUnit() {
		return StringUtil.safe(m_strMaxSingleDoseUnit);
	}

	public double getMaxSingleDoseForm() {
		return m_dblMaxSingleDoseForm;
	}

	public String getMaxSingleDoseFormUnit() {
		return StringUtil.safe(m_strMaxSingleDoseFormUnit);
	}

	public double getMaxSingleNTEDose() {
		return m_dblNTESingleDose;
	}

	public String getMaxSingleNTEDoseUnit() {
		return StringUtil.safe(m_strNTESingleDoseUnit);
	}

	public double getMaxSingleNTEDoseForm() {
		return m_dblNTESingleDoseForm;
	}

	public String getMaxSingleNTEDoseFormUnit() {
		return StringUtil.safe(m_strNTESingleDoseFormUnit);
	}

	public double getMaxDailyDose() {
		return m_dblMaxDailyDose;
	}

	public String getMaxDailyDoseUnit() {
		return StringUtil.safe(m_strMaxDailyDoseUnit);
	}

	public double getMaxDailyDoseForm() {
		return m_dblMaxDailyDoseForm;
	}

	public String getMaxDailyDoseFormUnit() {
		return StringUtil.safe(m_strMaxDailyDoseFormUnit);
	}

	public double getMaxLifetimeDose() {
		return m_dblMaxLifetimeDose;
	}

	public String getMaxLifetimeDoseUnit() {
		return StringUtil.safe(m_strMaxLifetimeDoseUnit);
	}

	public double getMaxLifetimeDoseForm() {
		return m_dblMaxLifetimeDoseForm;
	}

	public String getMaxLifetimeDoseFormUnit() {
		return StringUtil.safe(m_strMaxLifetimeDoseFormUnit);
	}

	public double getLowEliminationHalfLife() {
		return m_dblLowEliminationHalfLife;
	}

	public double getHighEliminationHalfLife() {
		return m_dblHighEliminationHalfLife;
	}

	public String getHalfLifeUnit() {
		return StringUtil.safe(m_strHalfLifeUnit);
	}

	public double getFrequencyLow() {
		return m_dblFrequencyLow;
	}

	public double getFrequencyHigh() {
		return m_dblFrequencyHigh;
	}

	public long getDurationLow() {
		return m_lngDurationLow;
	}

	public long getDurationHigh() {
		return m_lngDurationHigh;
	}

	public long getMaxDuration() {
		return m_lngMaxDuration;
	}

	public boolean getHepaticImpairment() {
		return m_blnHepaticImpairment;
	}

	public boolean getRenalImpairment() {
		return m_blnRenalImpairment;
	}

	public long getCrClThreshold() {
		return m_dblCrClThreshold;
	}

	public String getCrClThresholdUnit() {
		return StringUtil.safe(m_strCrClThresholdUnit);
	}

	public boolean getWeightRequired() {
		return m_blnWeightRequired;
	}

	public boolean getBSARequired() {
		return m_blnBSARequired;
	}

	public FDBSource getSource() {
		return m_enuSource;
	}

	/**
	 * Expects to run once per instance, after construction. The step order matters because later
	 * steps read values set by earlier ones: the rate fallbacks test the dose values just read,
	 * and swapUnitDescriptions runs last so fallback units are translated too.
	 */
	protected void loadFromFields(FDBFields fields) throws FDBSQLException {
		
		// An ID given to the constructor wins. Otherwise the ID comes from fdbdx for fdbMCTFDBDX
		// and from dxid for any other type, and the type is then forced to fdbMCTDXID so it
		// matches the column used.
		if (StringUtil.isEmpty(m_strIndicationID)) {
			if (m_indicationIDType == FDBMedicalConditionType.fdbMCTFDBDX) {
				m_strIndicationID = fields.getString("fdbdx");
			}
			else {
				m_strIndicationID = fields.getString("dxid");
				m_indicationIDType = FDBMedicalConditionType.fdbMCTDXID;
			}
		}
		
		// External indication types never take a description from the row, so an empty
		// caller-supplied description stays empty for them.
		if (m_indicationIDType.isExternal() == false && StringUtil.isEmpty(m_strIndicationDesc)) {
			m_strIndicationDesc = fields.getString("medconddesc1");
		}

		// Always overwritten from the row's dxid and medconddesc1, regardless of which indication
		// was requested.
		m_lngHitIndicationID = fields.getInt("dxid");
		m_strHitIndicationDesc = fields.getString("medconddesc1");
				
		// Takes the column stem without the trailing 1 that the plain string reads use, for
		// example medconddesc against medconddesc1.
		m_istrIntlHitIndicationDesc = IString.getIStringFromFields(fields, "medconddesc");

		m_istrIntlDoseRouteDescription = IString.getIStringFromFields(fields, "doseroutedesc");
		m_istrIntlDoseTypeDescription = IString.getIStringFromFields(fields, "dosetypedesc");

		m_blnBSARequired = fields.getBoolean("bsarequiredind");
		m_blnWeightRequired = fields.getBoolean("weightrequiredind");

		m_strCrClThresholdUnit = fields.getString("crclthreshholdunits");
		m_dblCrClThreshold = fields.getLong("crclthreshhold");

		m_blnRenalImpairment = fields.getBoolean("renalimpairmentind");
		m_blnHepaticImpairment = fields.getBoolean("hepaticimpairmentind");

		m_lngDurationHigh = fields.getInt("durationhigh");
		m_lngDurationLow = fields.getInt("durationlow");
		m_lngMaxDuration = fields.getInt("maxduration");

		m_dblFrequencyHigh = fields.getDouble("frequencyhigh");
		m_dblFrequencyLow = fields.getDouble("frequencylow");

		m_strDoseFormHighUnit = fields.getString("doseformhighunits");
		m_dblDoseFormHigh = fields.getDouble("doseformhigh");

		m_strDoseFormLowUnit = fields.getString("doseformlowunits");
		m_dblDoseFormLow = fields.getDouble("doseformlow");

		m_strDoseHighUnit = fields.getString("dosehighunits");
		m_dblDoseHigh = fields.getDouble("dosehigh");

		m_strDoseLowUnit = fields.getString("doselowunits");
		m_dblDoseLow = fields.getDouble("doselow");

		m_lngAgeLowInDays = fields.getInt("agelowindays");
		m_lngAgeHighInDays = fields.getInt("agehighindays");

		m_strDoseRouteDescription = fields.getString("doseroutedesc1");
		m_strDoseRouteID = fields.getString("doserouteid");

		m_strDoseTypeDescription = fields.getString("dosetypedesc1");
		m_strDoseTypeID = fields.getString("dosetypeid");

		m_dblHighEliminationHalfLife = fields.getDouble("higheliminationhalflife");
		m_dblLowEliminationHalfLife = fields.getDouble("loweliminationhalflife");
		m_strHalfLifeUnit = fields.getString("halflifeunits");

		m_dblMaxLifetimeDose = fields.getDouble("maxlifetimedose");
		m_strMaxLifetimeDoseUnit = fields.getString("maxlifetimedoseunits");

		m_dblMaxLifetimeDoseForm = fields.getDouble("maxlifetimedoseform");
		m_strMaxLifetimeDoseFormUnit = fields.getString("maxlifetimedoseformunits");

		m_dblMaxDailyDose = fields.getDouble("maxdailydose");
		m_strMaxDailyDoseUnit = fields.getString("maxdailydoseunits");

		m_dblMaxDailyDoseForm = fields.getDouble("maxdailydoseform");
		m_strMaxDailyDoseFormUnit = fields.getString("maxdailydoseformunits");

		m_dblMaxSingleDose = fields.getDouble("maxsingledose");
		m_strMaxSingleDoseUnit = fields.getString("maxsingledoseunits");

		m_dblMaxSingleDoseForm = fields.getDouble("maxsingledoseform");
		m_strMaxSingleDoseFormUnit = fields.getString("maxsingledoseformunits");

		// Unlike the other string reads, this one supplies an empty-string default.
		m_strCategory = fields.getString("category", "");

		m_dblNTESingleDose = fields.getDouble("ntesingledose");
		m_strNTESingleDoseUnit = fields.getString("ntesingledoseunits");
		m_dblNTESingleDoseForm = fields.getDouble("ntesingledoseform");
		m_strNTESingleDoseFormUnit = fields.getString("ntesingledoseformunits");

		m_strDosingAgeSourceCode = fields.getString("agesourcecode");
		

		// If there is no dose but a dose rate, put the dose rate in the dose

		if (m_dblDoseHigh == 0.0 && StringUtil.isEmpty(m_strDoseHighUnit)) {
			// Example: dosehigh 0 with an empty unit and doseratehigh 2.5 leaves getDoseHigh
			// returning 2.5 with the rate's unit. A dose of 0 that carries a unit is kept as 0.
			// Value and unit are replaced together so they stay paired.
			m_dblDoseHigh = fields.getDouble("doseratehigh");
			m_strDoseHighUnit = fields.getString("doseratehighunits");
		}

		if (m_dblDoseLow == 0.0 && StringUtil.isEmpty(m_strDoseLowUnit)) {
			m_dblDoseLow = fields.getDouble("doseratelow");
			m_strDoseLowUnit = fields.getString("doseratelowunits");
		}

		// The same rule covers the max daily, max single and dose-form values below. Lifetime and
		// NTE values have no rate fallback.
		if (m_dblMaxDailyDose == 0.0 && StringUtil.isEmpty(m_strMaxDailyDoseUnit)) {
			m_dblMaxDailyDose = fields.getDouble("maxdailydoserate");
			m_strMaxDailyDoseUnit = fields.getString("maxdailydoserateunits");
		}

		if (m_dblMaxSingleDose == 0.0 && StringUtil.isEmpty(m_strMaxSingleDoseUnit)) {
			m_dblMaxSingleDose = fields.getDouble("maxsingledoserate");
			m_strMaxSingleDoseUnit = fields.getString("maxsingledoserateunits");
		}

		if (m_dblDoseFormHigh == 0.0 && StringUtil.isEmpty(m_strDoseFormHighUnit)) {
			m_dblDoseFormHigh = fields.getDouble("doseformratehigh");
			m_strDoseFormHighUnit = fields.getString("doseformratehighunits");
		}

		if (m_dblDoseFormLow == 0.0 && StringUtil.isEmpty(m_strDoseFormLowUnit)) {
			m_dblDoseFormLow = fields.getDouble("doseformratelow");
			m_strDoseFormLowUnit = fields.getString("doseformratelowunits");
		}

		if (m_dblMaxDailyDoseForm == 0.0 && StringUtil.isEmpty(m_strMaxDailyDoseFormUnit)) {
			m_dblMaxDailyDoseForm = fields.getDouble("maxdailydoseformrate");
			m_strMaxDailyDoseFormUnit = fields.getString("maxdailydoseformrateunits");
		}

		if (m_dblMaxSingleDoseForm == 0.0 && StringUtil.isEmpty(m_strMaxSingleDoseFormUnit)) {
			m_dblMaxSingleDoseForm = fields.getDouble("maxsingledoseformrate");
			m_strMaxSingleDoseFormUnit = fields.getString("maxsingledoseformrateunits");
		}

		// Blank out the placeholder route (999) and dose type (99) values
		if( "999".equals(m_strDoseRouteID)) {
			// The description is cleared together with the ID so the two stay consistent. The
			// IString route and dose type descriptions read earlier keep their row values.
			m_strDoseRouteID = "";
			m_strDoseRouteDescription = "";
		}
		if( "99".equals(m_strDoseTypeID)) {
			m_strDoseTypeID = "";
			m_strDoseTypeDescription = "";
		}

		// Runs after the fallbacks so units taken from rate columns are translated as well.
		swapUnitDescriptions();
	}

	/**
	 * Runs only when GlobalObjectManager enables dose unit translations for this connection. Each
	 * unit string except the half-life unit then goes through a DoseUnitTranslator built for this
	 * call, which means one translator per loaded row. Otherwise the units keep the database text.
	 */
	private void swapUnitDescriptions() throws FDBSQLException {
		if (GlobalObjectManager.useDoseUnitTranslations(this.getConnection())) {
			DoseUnitTranslator trans = new DoseUnitTranslator(this.getConnection());
			
			m_strCrClThresholdUnit = trans.swapUnitDescription(m_strCrClThresholdUnit);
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
}
