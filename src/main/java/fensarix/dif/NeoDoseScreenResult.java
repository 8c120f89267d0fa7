/*
 * Holds the outcome of screening one drug's dose against a NeoDRCLookupResult dose record. For
 * each check (single, daily, range, max daily, max lifetime dose, max lifetime order, frequency
 * and duration) it keeps a status and a message, and most checks also keep calculated dose values.
 * It also keeps zero-range figures, a category and a source. Only package code can construct it.
 * Each check is then filled through its setter, and most setters copy status, message and
 * calculated values from one DoseCheckResults. Public getters expose the stored values, and toXML
 * writes them as one element whose only possible child is the dose record.
 */
package fensarix.dif;

/**
 * The NeoDoseScreenResult class represents the dosing status of a drug when
 * compared to the patient's age and weight. It contains the dosage of the
 * drug given, the range of dosages appropriate for the patient, and messages
 * indicating the results of the check.
 */
public final class NeoDoseScreenResult extends ScreenDrugReference implements XMLOutputter
	{
	/**
	 * Has no initial value, so it stays null until setMaxDailyDose runs. toXML calls toString on
	 * it, so that setter must run before toXML.
	 */
	private FDBDOSEStatus m_MaxDailyDoseStatus;

	private String m_strMaxDailyDoseMessage;

	/**
	 * Stays null until setRangeDose runs, so that setter must also run before toXML, which calls
	 * toString on it.
	 */
	private FDBDOSEStatus m_RangeDoseStatus;

	private String m_strRangeDoseMessage;

	private FDBDOSEStatus m_DailyDoseStatus;

	private String m_strDailyDoseMessage;

	private FDBDOSEStatus m_DurationStatus;

	private String m_strDurationMessage;

	private FDBDOSEStatus m_FrequencyStatus;

	private String m_strFrequencyMessage;

	/**
	 * Initialised here rather than in the constructor, to the same effect: the check reads as
	 * passed with an empty message until setSingleDose replaces both.
	 */
	private FDBDOSEStatus m_SingleDoseStatus = FDBDOSEStatus.fdbDSTPassed;

	private String m_strSingleDoseMessage = "";

	/**
	 * Package-private with no setter in this final class, so only code in the same package assigns
	 * it. It is null until then, and getCategory passes it through StringUtil.safe.
	 */
	String m_strCategory;

	/**
	 * Assigned only through setDoseSource. toXML calls toString on getSource, so it must be set
	 * before toXML.
	 */
	private FDBSource m_enuSource;

	/**
	 * Dose record that the screen used. It may stay null, in which case toXML writes no child
	 * element.
	 */
	NeoDRCLookupResult m_objDRCLookupResult;

	boolean m_blnHasGestAgeDosing;

	/**
	 * The zero-range flag and the three doubles below keep the constructor's false and 0.0 unless
	 * package code assigns them. toXML writes all four.
	 */
	boolean m_bZeroRange;

	double m_dblZeroRangeValue;

	double m_dblZeroRangeDiffAmt;

	double m_dblZeroRangeDiffPerc;

	private FDBDOSEStatus m_MaxLifetimeDoseStatus;

	private String m_strMaxLifetimeDoseMessage;

	private FDBDOSEStatus m_MaxLifetimeOrderStatus;

	private String m_strMaxLifetimeOrderMessage;

	private CalculatedDoseValue m_cdvDailyDose;

	private CalculatedDoseValue m_cdvSingleDose;

	private CalculatedDoseValue m_cdvRangeLowDose;

	private CalculatedDoseValue m_cdvRangeHighDose;

	private CalculatedDoseValue m_cdvMaxDailyDose;

	private CalculatedDoseValue m_cdvMaxLifetimeDose;

	private CalculatedDoseValue m_cdvMaxLifetimeOrder;

	/**
	 * Template formatter with 0 to 5 fraction digits and no grouping, so 1234.5 prints as 1234.5,
	 * 2.0 as 2 and 1/3 as 0.33333. The decimal separator follows the default locale.
	 */
	private static java.text.NumberFormat nf = java.text.NumberFormat
			.getNumberInstance();
	static
	{

		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(5);
		nf.setGroupingUsed(false);
	}

	/**
	 * Sets every check except max daily and range to fdbDSTPassed with an empty message, and every
	 * calculated value to CalculatedDoseValue.EMPTY_RESULT, so a check that is never run reads as
	 * passed.
	 */
	NeoDoseScreenResult()
	{
		super();
		m_DailyDoseStatus = FDBDOSEStatus.fdbDSTPassed;
		m_strDailyDoseMessage = "";
		m_FrequencyStatus = FDBDOSEStatus.fdbDSTPassed;
		m_strFrequencyMessage = "";
		m_DurationStatus = FDBDOSEStatus.fdbDSTPassed;
		m_strDurationMessage = "";
		m_MaxLifetimeDoseStatus = FDBDOSEStatus.fdbDSTPassed;
		m_strMaxLifetimeDoseMessage = "";
		m_strMaxLifetimeOrderMessage = "";
		m_MaxLifetimeOrderStatus = FDBDOSEStatus.fdbDSTPassed;
		m_bZeroRange = false;
		m_dblZeroRangeValue = 0.0;
		m_dblZeroRangeDiffAmt = 0.0;
		m_dblZeroRangeDiffPerc = 0.0;
		m_blnHasGestAgeDosing = false;

		m_cdvDailyDose = CalculatedDoseValue.EMPTY_RESULT;
		m_cdvSingleDose = CalculatedDoseValue.EMPTY_RESULT;
		m_cdvRangeLowDose = CalculatedDoseValue.EMPTY_RESULT;
		m_cdvRangeHighDose = CalculatedDoseValue.EMPTY_RESULT;
		m_cdvMaxDailyDose = CalculatedDoseValue.EMPTY_RESULT;
		m_cdvMaxLifetimeDose = CalculatedDoseValue.EMPTY_RESULT;
		m_cdvMaxLifetimeOrder = CalculatedDoseValue.EMPTY_RESULT;
		return;
	}

	public boolean getHasGestAgeDosing()
	{
		return m_blnHasGestAgeDosing;
	}

	public FDBSource getSource()
	{
		return m_enuSource;
	}

	public NeoDRCLookupResult getDoseRecord()
	{
		return m_objDRCLookupResult;
	}

	public boolean getZeroRange()
	{
		return m_bZeroRange;
	}

	public double getZeroRangeValue()
	{
		return m_dblZeroRangeValue;
	}

	public double getZeroRangeDiffAmt()
	{
		return m_dblZeroRangeDiffAmt;
	}

	public double getZeroRangeDiffPerc()
	{
		return m_dblZeroRangeDiffPerc;
	}

	public String getCategory()
	{
		return StringUtil.safe(m_strCategory);
	}

	public FDBDOSEStatus getSingleDoseStatus()
	{
		return m_SingleDoseStatus;
	}

	public String getSingleDoseMessage()
	{
		return StringUtil.safe(m_strSingleDoseMessage);
	}

	public FDBDOSEStatus getMaxDailyDoseStatus()
	{
		return m_MaxDailyDoseStatus;
	}

	public String getMaxDailyDoseMessage()
	{
		return StringUtil.safe(m_strMaxDailyDoseMessage);
	}

	public FDBDOSEStatus getMaxLifetimeDoseStatus()
	{
		return m_MaxLifetimeDoseStatus;
	}

	/**
	 * Unlike the other message getters, this one returns the field as stored, without
	 * StringUtil.safe.
	 */
	public String getMaxLifetimeDoseMessage()
	{
		return m_strMaxLifetimeDoseMessage;
	}

	public FDBDOSEStatus getMaxLifetimeOrderStatus()
	{
		return m_MaxLifetimeOrderStatus;
	}

	public String getMaxLifetimeOrderMessage()
	{
		return StringUtil.safe(m_strMaxLifetimeOrderMessage);
	}

	public FDBDOSEStatus getRangeDoseStatus()
	{
		return m_RangeDoseStatus;
	}

	public String getRangeDoseMessage()
	{
		return StringUtil.safe(m_strRangeDoseMessage);
	}

	void setDoseSource(FDBSource source)
	{
		m_enuSource = source;
	}

	public FDBDOSEStatus getDailyDoseStatus()
	{
		return m_DailyDoseStatus;
	}

	public String getDailyDoseMessage()
	{
		return StringUtil.safe(m_strDailyDoseMessage);
	}

	public FDBDOSEStatus getFrequencyStatus()
	{
		return m_FrequencyStatus;
	}

	public String getFrequencyMessage()
	{
		return StringUtil.safe(m_strFrequencyMessage);
	}

	public FDBDOSEStatus getDurationStatus()
	{
		return m_DurationStatus;
	}

	public String getDurationMessage()
	{
		return StringUtil.safe(m_strDurationMessage);
	}

	public CalculatedDoseValue getDailyDoseCalculatedValue()
	{
		return m_cdvDailyDose;
	}

	public CalculatedDoseValue getSingleDoseCalculatedValue()
	{
		return m_cdvSingleDose;
	}

	public CalculatedDoseValue getMaxDailyDoseCalculatedValue()
	{
		return m_cdvMaxDailyDose;
	}

	public CalculatedDoseValue getMaxLifetimeDoseCalculatedValue()
	{
		return m_cdvMaxLifetimeDose;
	}

	public CalculatedDoseValue getMaxLifetimeOrderCalculatedValue()
	{
		return m_cdvMaxLifetimeOrder;
	}

	public CalculatedDoseValue getRangeDoseCalculatedLow()
	{
		return m_cdvRangeLowDose;
	}

	public CalculatedDoseValue getRangeDoseCalculatedHigh()
	{
		return m_cdvRangeHighDose;
	}

	/**
	 * This and the following DoseCheckResults setters copy status, message and calculated value
	 * into one check, replacing whatever an earlier call stored.
	 */
	void setSingleDose(DoseCheckResults results)
	{
		m_SingleDoseStatus = results.status;
		m_strSingleDoseMessage = results.message;
		m_cdvSingleDose = results.calculatedValues;
		return;
	}

	void setMaxDailyDose(DoseCheckResults results)
	{
		m_MaxDailyDoseStatus = results.status;
		m_strMaxDailyDoseMessage = results.message;
		m_cdvMaxDailyDose = results.calculatedValues;
		return;
	}

	void setMaxLifetimeDose(DoseCheckResults results)
	{
		m_MaxLifetimeDoseStatus = results.status;
		m_strMaxLifetimeDoseMessage = results.message;
		m_cdvMaxLifetimeDose = results.calculatedValues;
		return;
	}

	void setMaxLifetimeOrder(DoseCheckResults results)
	{
		m_MaxLifetimeOrderStatus = results.status;
		m_strMaxLifetimeOrderMessage = results.message;
		m_cdvMaxLifetimeOrder = results.calculatedValues;
		return;
	}

	/**
	 * Range is the only check with two calculated values: calculatedValues becomes the low bound
	 * and calculatedValuesHigh the high bound.
	 */
	protected void setRangeDose(DoseCheckResults results)
	{
		m_RangeDoseStatus = results.status;
		m_strRangeDoseMessage = results.message;
		m_cdvRangeLowDose = results.calculatedValues;
		m_cdvRangeHighDose = results.calculatedValuesHigh;
	}

	void setDailyDose(DoseCheckResults results)
	{
		m_DailyDoseStatus = results.status;
		m_strDailyDoseMessage = results.message;
		m_cdvDailyDose = results.calculatedValues;
		return;
	}

	/**
	 * Overload for callers that have the daily status, message and value separately rather than in
	 * a DoseCheckResults.
	 */
	void setDailyDose(FDBDOSEStatus status, String message,
			CalculatedDoseValue calcVal)
	{
		m_DailyDoseStatus = status;
		m_strDailyDoseMessage = message;
		m_cdvDailyDose = calcVal;
		return;
	}

	/**
	 * Frequency and duration carry only a status and a message, with no calculated value.
	 */
	void setFrequency(FDBDOSEStatus status, String message)
	{
		m_strFrequencyMessage = message;
		m_FrequencyStatus = status;
		return;
	}

	void setDuration(FDBDOSEStatus status, String message)
	{
		m_strDurationMessage = message;
		m_DurationStatus = status;
		return;
	}

	public final void toXML(java.io.PrintStream ps, String indent)
		{
		final String tagName = "NeoDoseScreenResult";
		// Local clone shadows the static formatter, so calls on different threads never share one
		// NumberFormat, which is not thread-safe.
		java.text.NumberFormat nf = (java.text.NumberFormat) NeoDoseScreenResult.nf.clone();
		java.util.ArrayList attrs = new java.util.ArrayList();
		// Inherited attributes come first, and this class's own follow in the fixed order below.
		XMLAttributes(attrs);
		attrs.add(new XMLUtils.Attribute("Category", getCategory()));
		attrs.add(new XMLUtils.Attribute("DailyDoseMessage", getDailyDoseMessage()));
		// toString is called on every status and on the source, so any that is still null throws
		// NullPointerException here.
		attrs.add(new XMLUtils.Attribute("DailyDoseStatus", getDailyDoseStatus().toString()));
		attrs.add(new XMLUtils.Attribute("Source", getSource().toString()));
		attrs.add(new XMLUtils.Attribute("DurationMessage", getDurationMessage()));
		attrs.add(new XMLUtils.Attribute("DurationStatus", getDurationStatus().toString()));
		attrs.add(new XMLUtils.Attribute("FrequencyMessage", getFrequencyMessage()));
		attrs.add(new XMLUtils.Attribute("FrequencyStatus", getFrequencyStatus().toString()));
		attrs.add(new XMLUtils.Attribute("MaxDailyDoseMessage", getMaxDailyDoseMessage()));
		attrs.add(new XMLUtils.Attribute("MaxDailyDoseStatus", getMaxDailyDoseStatus().toString()));
		attrs.add(new XMLUtils.Attribute("RangeDoseMessage", getRangeDoseMessage()));
		attrs.add(new XMLUtils.Attribute("RangeDoseStatus", getRangeDoseStatus().toString()));
		attrs.add(new XMLUtils.Attribute("SingleDoseMessage", getSingleDoseMessage()));
		attrs.add(new XMLUtils.Attribute("SingleDoseStatus", getSingleDoseStatus().toString()));
		// Booleans become the text true or false through StringBuffer.append.
		attrs.add(new XMLUtils.Attribute("HasGestAgeDosing", (new StringBuffer()).append("").append(getHasGestAgeDosing()).toString()));
		// Zero-range doubles use the cloned formatter; for example, 12.345678 becomes 12.34568 and
		// 0.0 becomes 0.
		attrs.add(new XMLUtils.Attribute("ZeroRangeDiffAmt", nf.format(getZeroRangeDiffAmt())));
		attrs.add(new XMLUtils.Attribute("ZeroRangeDiffPerc", nf.format(getZeroRangeDiffPerc())));
		attrs.add(new XMLUtils.Attribute("ZeroRangeValue", nf.format(getZeroRangeValue())));
		attrs.add(new XMLUtils.Attribute("ZeroRange", (new StringBuffer()).append("").append(getZeroRange()).toString()));
		ps.println(XMLUtils.getOpenTag(tagName, attrs, indent));
		// When a dose record exists it is written between the open and close tags, indented one
		// extra space; otherwise the element has no content between its two tags.
		if(getDoseRecord() != null)
			getDoseRecord().toXML(ps, (new StringBuffer()).append(indent).append(" ").toString());
		ps.println(XMLUtils.getCloseTag(tagName, indent));
		return;
		}
	}
