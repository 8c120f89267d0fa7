/*
 * Holds the outcome of dose screening for one drug reference. For each check (single, daily,
 * maximum daily, maximum lifetime, maximum lifetime per order, range, frequency and duration) it
 * keeps a status and a message, and most checks also keep a calculated dose value; a category, the
 * dose source and the dose record used are stored as well. The constructor starts every check
 * except maximum daily as passed with an empty message, and every calculated value as
 * CalculatedDoseValue.EMPTY_RESULT. Package code then overwrites each check, mostly by copying
 * status, message and calculated values from a DoseCheckResults. toXML flattens everything except
 * the calculated values and the dose record into attributes of one element.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * represents a unique dose result data, generated for a particular drug or hierarchy. The results for the
 * drug, or hierarchy are contained in this class. The DoseResult object contains details regarding the actual dose limits
 */
public final class DOSEScreenResult extends ScreenDrugReference implements XMLOutputter {

    /**
     * A check that is never set therefore reports passed with an empty message rather than a
     * failure.
     */
    protected DOSEScreenResult() {
        m_SingleDoseStatus = FDBDOSEStatus.fdbDSTPassed;
        m_strSingleDoseMessage = "";

        m_DailyDoseStatus = FDBDOSEStatus.fdbDSTPassed;
        m_strDailyDoseMessage = "";

        m_FrequencyStatus = FDBDOSEStatus.fdbDSTPassed;
        m_strFrequencyMessage = "";

	    m_DurationStatus = FDBDOSEStatus.fdbDSTPassed;
        m_strDurationMessage = "";

        m_RangeDoseStatus = FDBDOSEStatus.fdbDSTPassed;
        m_strRangeDoseMessage = "";

        m_MaxLifetimeDoseStatus = FDBDOSEStatus.fdbDSTPassed;
        m_strMaxLifetimeDoseMessage = "";

	    m_MaxLifetimeOrderStatus = FDBDOSEStatus.fdbDSTPassed;
        m_strMaxLifetimeOrderMessage = "";

		// Category stays empty until setCategory is called.
		category = "";
        // Default source when setDoseSource is never called.
        m_DoseSource = FDBDOSESource.fdbDSDRCAndMinMax;
        // No dose record until package code assigns the field directly; doseRecord and
        // getDoseRecord both return it.
        DRCLookupResult = null;

        // A shared empty value rather than null, so callers can read the calculated value of a
        // check that never ran.
        m_cdvDailyDose = CalculatedDoseValue.EMPTY_RESULT;
        m_cdvSingleDose = CalculatedDoseValue.EMPTY_RESULT;

        m_cdvRangeLowDose = CalculatedDoseValue.EMPTY_RESULT;
        m_cdvRangeHighDose = CalculatedDoseValue.EMPTY_RESULT;

        m_cdvMaxDailyDose = CalculatedDoseValue.EMPTY_RESULT;
        m_cdvMaxLifetimeDose = CalculatedDoseValue.EMPTY_RESULT;
        m_cdvMaxLifetimeOrder = CalculatedDoseValue.EMPTY_RESULT;
    }

	public String getCategory() {
		return category;
	}

    /**
     * retrieves the dose record used to perform the screen against
     * @returns the dose record for this result
     */
    public DRCLookupResult doseRecord() {
        return DRCLookupResult;
    }

    public FDBDOSEStatus getSingleDoseStatus() {
        return m_SingleDoseStatus;
    }
    public String getSingleDoseMessage() {
        return m_strSingleDoseMessage;
    }

    public FDBDOSEStatus getDailyDoseStatus() {
        return m_DailyDoseStatus;
    }
    public String getDailyDoseMessage() {
        return m_strDailyDoseMessage;
    }
    public FDBDOSEStatus getMaxDailyDoseStatus() {
        return m_MaxDailyDoseStatus;
    }
    public String getMaxDailyDoseMessage() {
        return m_strMaxDailyDoseMessage;
    }
    public FDBDOSEStatus getMaxLifetimeDoseStatus() {
        return m_MaxLifetimeDoseStatus;
    }
    public String getMaxLifetimeDoseMessage() {
        // Passed through StringUtil.safe, unlike the other message getters; the maximum lifetime
        // order message below is handled the same way.
        return StringUtil.safe(m_strMaxLifetimeDoseMessage);
    }
    public FDBDOSEStatus getMaxLifetimeOrderStatus() {
        return m_MaxLifetimeOrderStatus;
    }
    public String getMaxLifetimeOrderMessage() {
        return StringUtil.safe(m_strMaxLifetimeOrderMessage);
    }

    public FDBDOSEStatus getFrequencyStatus() {
        return m_FrequencyStatus;
    }
    public String getFrequencyMessage() {
        return m_strFrequencyMessage;
    }

    public FDBDOSEStatus getDurationStatus() {
        return m_DurationStatus;
    }
    public FDBDOSEStatus getRangeDoseStatus() {
        return m_RangeDoseStatus;
    }

    public final DRCLookupResult getDoseRecord() { return DRCLookupResult; }

    public String getDurationMessage() {
        return m_strDurationMessage;
    }

    public String getRangeDoseMessage() {
        return m_strRangeDoseMessage;
    }

    public FDBDOSESource getDoseSource() {
        return m_DoseSource;
    }

    /**
     * Each calculated value is whatever the last setter for that check stored, or EMPTY_RESULT if
     * none ran.
     */
    public CalculatedDoseValue getDailyDoseCalculatedValue() {
        return m_cdvDailyDose;
    }
    public CalculatedDoseValue getSingleDoseCalculatedValue() {
        return m_cdvSingleDose;
    }
    public CalculatedDoseValue getMaxDailyDoseCalculatedValue() {
        return m_cdvMaxDailyDose;
    }
    public CalculatedDoseValue getMaxLifetimeDoseCalculatedValue() {
        return m_cdvMaxLifetimeDose;
    }
    public CalculatedDoseValue getMaxLifetimeOrderCalculatedValue() {
        return m_cdvMaxLifetimeOrder;
    }
    public CalculatedDoseValue getRangeDoseCalculatedLow() {
        return m_cdvRangeLowDose;
    }
    public CalculatedDoseValue getRangeDoseCalculatedHigh() {
        return m_cdvRangeHighDose;
    }

    /**
     * Each DoseCheckResults setter replaces status, message and calculated value together, so a
     * later call for the same check overwrites all three.
     */
    void setSingleDose(DoseCheckResults results) {
        m_SingleDoseStatus = results.status;;
        m_strSingleDoseMessage = results.message;
        m_cdvSingleDose = results.calculatedValues;
    }
    void setMaxDailyDose(DoseCheckResults results) {
        m_MaxDailyDoseStatus = results.status;;
        m_strMaxDailyDoseMessage = results.message;
        m_cdvMaxDailyDose = results.calculatedValues;
    }
    void setMaxLifetimeDose(DoseCheckResults results) {
        m_MaxLifetimeDoseStatus = results.status;;
        m_strMaxLifetimeDoseMessage = results.message;
        m_cdvMaxLifetimeDose = results.calculatedValues;
    }
    void setMaxLifetimeOrder(DoseCheckResults results) {
        m_MaxLifetimeOrderStatus = results.status;;
        m_strMaxLifetimeOrderMessage = results.message;
        m_cdvMaxLifetimeOrder = results.calculatedValues;
    }

    /**
     * Range is the only check with two calculated values: calculatedValues becomes the low bound
     * and calculatedValuesHigh the high bound.
     */
    protected void setRangeDose(DoseCheckResults results) {
        m_RangeDoseStatus = results.status;
        m_strRangeDoseMessage = results.message;
        m_cdvRangeLowDose = results.calculatedValues;
        m_cdvRangeHighDose = results.calculatedValuesHigh;
    }

    void setDailyDose(DoseCheckResults results) {
        m_DailyDoseStatus = results.status;
        m_strDailyDoseMessage = results.message;
        m_cdvDailyDose = results.calculatedValues;
    }
    /**
     * Overload for callers without a DoseCheckResults; it sets the same three daily fields as the
     * one above.
     */
    void setDailyDose(FDBDOSEStatus status, String message, CalculatedDoseValue calcVal) {
        m_DailyDoseStatus = status;
        m_strDailyDoseMessage = message;
        m_cdvDailyDose = calcVal;
    }

    /**
     * Frequency has no calculated value, so only the status and message are stored.
     */
    void setFrequency(FDBDOSEStatus status, String message) {
        m_FrequencyStatus = status;
        m_strFrequencyMessage = message;
    }

	protected void setCategory(String category) {
		this.category = category;
	}

    /**
     * A null duration message is stored as an empty string, so this setter never leaves
     * getDurationMessage returning null.
     */
    protected void setDuration(FDBDOSEStatus status, String message) {
	    m_DurationStatus = status;
        m_strDurationMessage = message == null ? "" : message;
    }

    protected void setDoseSource(FDBDOSESource aSource) {
        m_DoseSource = aSource;
    }

    private String category;
    private FDBDOSEStatus m_SingleDoseStatus;
    private String m_strSingleDoseMessage;
    private FDBDOSEStatus m_DailyDoseStatus;
    private String m_strDailyDoseMessage;
    private FDBDOSEStatus m_FrequencyStatus;
    private String m_strFrequencyMessage;
    private FDBDOSEStatus m_DurationStatus;
    private String m_strDurationMessage;
    private FDBDOSEStatus m_RangeDoseStatus;
    private String m_strRangeDoseMessage;
    private FDBDOSEStatus m_MaxDailyDoseStatus;
    private String m_strMaxDailyDoseMessage;
    private FDBDOSESource m_DoseSource;
    /**
     * Package-visible and named like its own type, so inside this class the bare name
     * DRCLookupResult used as a value means this field.
     */
    DRCLookupResult DRCLookupResult;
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
     * One element with the drug reference attributes, then the category, the source and each
     * check's status and message.
     */
    public final void toXML(PrintStream ps, String indent) {
        ArrayList attrs = new ArrayList();
        // The inherited XMLAttributes adds the drug reference attributes first; this method then
        // appends its own.
        XMLAttributes(attrs);
        attrs.add(new XMLUtils.Attribute("Category", getCategory()));
        // Statuses and the source become text through string concatenation, which uses their
        // toString, or the text null for a null value.
        attrs.add(new XMLUtils.Attribute("DoseSource", "" + getDoseSource()));
        // After Category and DoseSource the attributes follow alphabetical order of name;
        // calculated values and the dose record are not written.
        attrs.add(new XMLUtils.Attribute("DailyDoseMessage", getDailyDoseMessage()));
        attrs.add(new XMLUtils.Attribute("DailyDoseStatus", "" + getDailyDoseStatus()));
        attrs.add(new XMLUtils.Attribute("DurationMessage", getDurationMessage()));
        attrs.add(new XMLUtils.Attribute("DurationStatus", "" + getDurationStatus()));
        attrs.add(new XMLUtils.Attribute("FrequencyMessage", getFrequencyMessage()));
        attrs.add(new XMLUtils.Attribute("FrequencyStatus", "" + getFrequencyStatus()));
        attrs.add(new XMLUtils.Attribute("MaxDailyDoseMessage", getMaxDailyDoseMessage()));
        attrs.add(new XMLUtils.Attribute("MaxDailyDoseStatus", "" + getMaxDailyDoseStatus()));
        attrs.add(new XMLUtils.Attribute("MaxLifetimeDoseMessage", getMaxLifetimeDoseMessage()));
        attrs.add(new XMLUtils.Attribute("MaxLifetimeDoseStatus", "" + getMaxLifetimeDoseStatus()));
        attrs.add(new XMLUtils.Attribute("MaxLifetimeOrderMessage", getMaxLifetimeOrderMessage()));
        attrs.add(new XMLUtils.Attribute("MaxLifetimeOrderStatus", "" + getMaxLifetimeOrderStatus()));
        attrs.add(new XMLUtils.Attribute("RangeDoseMessage", getRangeDoseMessage()));
        attrs.add(new XMLUtils.Attribute("RangeDoseStatus", "" + getRangeDoseStatus()));
        attrs.add(new XMLUtils.Attribute("SingleDoseMessage", getSingleDoseMessage()));
        attrs.add(new XMLUtils.Attribute("SingleDoseStatus", "" + getSingleDoseStatus()));
        // Written as one self-closing element with no children.
        ps.println(XMLUtils.getOpenCloseTag("DOSEScreenResult", attrs, indent));
    }
}
