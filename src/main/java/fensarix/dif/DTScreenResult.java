package fensarix.dif;

import java.text.MessageFormat;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * Represents a duplicate therapy alert: the duplicate therapy
 * class and the drugs that contributed to the alert.
 */
public final class DTScreenResult implements Cloneable, XMLOutputter
{
	private long m_lngClassID;
	private String m_strClassDescription;
	private IString m_istrClassDescription;
	private int m_intAllowance = 0;
	private DTScreenDrugItems m_screenDrugItems;
	private String m_strScreenMessage = null;
	private String m_strCategory = null;
	private String m_strCustomString = null;
	private int m_intCustomAllowance = 0;
	private FDBAllowanceSource m_allowanceSource = FDBAllowanceSource.fdbASFDB;

	/**
	 * format specifier for the text of the screen message
	 */
	protected static String MESSAGE_TEXT =
			"Use of {0} may represent a duplication in therapy " +
			"based on their association to the therapeutic drug " +
			"{1} {2}.";

	/**
	 * Constructor.
	 * @param description description of the class to be represented
	 * 	by this DTScreenResult
	 * @param uc user category values, or <code>null</code> if none
	 */
	DTScreenResult(long classID, int allowance, FDBAllowanceSource allowanceSource, String description, IString intlDescription, DuplicateTherapy.UserCat uc)
	{
		m_lngClassID = classID;
		m_strClassDescription = description;
        m_istrClassDescription = intlDescription;
		m_intAllowance = allowance;
		m_allowanceSource = allowanceSource;

		m_screenDrugItems = new DTScreenDrugItems();
		m_strScreenMessage = null;

		// With no user category, the custom fields default to "" and 0.
		if (uc == null)
		{
			m_strCategory = "";
			m_intCustomAllowance = 0;
			m_strCustomString = "";
		}
		else
		{
			m_strCategory = uc.category;
			m_intCustomAllowance = uc.customAllowance;
			m_strCustomString = uc.customString;
		}
	}

	/**
	 * Copy constructor
	 * @param dt the duplicate therapy result to copy
	 */
	DTScreenResult(DTScreenResult dt)
	{
		m_lngClassID = dt.getClassID();
		m_strClassDescription = dt.getClassDescription();
        m_istrClassDescription = dt.getIntlClassDescription();
		// getAllowance widens to long; the cast restores the int that is stored here.
		m_intAllowance = (int)dt.getAllowance();
		m_allowanceSource = dt.getAllowanceSource();

		// The cached message is not copied, so the copy builds its own message on first request.
		m_strScreenMessage = null;
		m_strCategory = dt.getCategory();
		m_intCustomAllowance = dt.getCustomAllowance();
		m_strCustomString = dt.getCustomString();

		// A new collection is built, but it holds the same drug item objects as the source.
		m_screenDrugItems = new DTScreenDrugItems();
		for (int i = 0; i < dt.getDrugItems().count(); i++)
		{
			m_screenDrugItems.addItem(dt.getDrugItems().item(i));
		}
	}

	/**
	 * @return the category code for this screen result, or an empty string
	 */
	public final String getCategory() { return StringUtil.safe(m_strCategory); }

	/**
	 * The custom string is the text of a custom class configured for a category code.
	 * @return custom string of duplicate therapy class, or an empty string
	 */
	public final String getCustomString() { return StringUtil.safe(m_strCustomString); }

	/**
	 * The custom allowance is the allowed number of duplications for a category code.
	 * @return custom allowance of duplicate therapy class
	 */
	public final int getCustomAllowance() { return m_intCustomAllowance; }

	/**
	 * Returns the source of the allowance applied to this duplicate therapy screening alert.
	 * @return a <code>FDBAllowanceSource</code> value describing the allowance source
	 */
	public final FDBAllowanceSource getAllowanceSource() { return m_allowanceSource; }

	/**
	 * returns the database unique identifier of the DTClass used in
	 * the screening that generated this result.
	 * @return integer value representing the ID of the DTClass used
	 *  	in this result
	 */
	public long getClassID()
	{
		return(m_lngClassID);
	}

	/**
	 * Returns a copy of this DTScreenResult.
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		// Object.clone copies fields by reference, so the clone shares its drug item collection
		// and cached message with this result.
		return super.clone();
	}

	/**
	 * Returns the description of this result.
	 * Once set, this description will not change.
	 * @return String containing a description of this result
	 */
	public String getClassDescription()
	{
		return(m_strClassDescription);
	}

    /**
     * Returns the internationalized description of this result.
     * Once set, this description will not change
     * @return IString containing a description of this result
     */
    public IString getIntlClassDescription()
    {
        return(m_istrClassDescription);
    }

	/**
	 * Returns the allowance of the class corresponding
	 * to this result.
	 * @return long integer value describing the allowance of
	 * 	this result
	 */
	public long getAllowance()
	{
		return(m_intAllowance);
	}

	/**
	 * retrieves the collection of drugs that contribute to
	 * the generation of this screening result
	 * @return <code>DTScreenDrugItems</code> object that describes
	 * 	the drugs that contributed to the alert
	 */
	public DTScreenDrugItems getDrugItems()
	{
		return(m_screenDrugItems);
	}

	/**
	 * Returns a message describing the nature of the alert for this result.
	 * The message is built once and then cached.
	 * @return String containing a message to be displayed to the
	 * 	end user corresponding to this duplication alert
	 */
	public String getScreenMessage()
	{
		// Once built, the message is not rebuilt, so a later favor() that reorders drugs does not
		// change it.
		if (m_strScreenMessage != null)
			return m_strScreenMessage;

		m_strScreenMessage = MessageFormat.format(MESSAGE_TEXT, new Object[] {getDrugList(), "class", getClassDescription()});
		return m_strScreenMessage;
	}

	protected String getDrugList()
	{
		// Examples: one drug gives "A", two give "A and B", three give "A, B, and C", and none
		// gives "".
		if (getDrugItems().count() == 1)
			return getDrugItems().item(0).getDrugDescription();

		if (getDrugItems().count() == 2)
		{
			return getDrugItems().item(0).getDrugDescription() + " and "
						+ getDrugItems().item(1).getDrugDescription();
		}

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < getDrugItems().count(); i++)
		{
			if (i > 0)
			{
				if (i < getDrugItems().count()-1)
					sb.append(", ");
				else
					sb.append(", and ");
			}
			sb.append(getDrugItems().item(i).getDrugDescription());
		}
		return sb.toString();
	}

	void favor(ScreenDrug d)
	{
		getDrugItems().favor(d);
	}

	/**
	 * An element with the class values, holding one DTScreenDrugItem element per drug.
	 */
	public final void toXML(PrintStream ps, String indent)
	{
		ArrayList attrs = new ArrayList();
		attrs.add(new XMLUtils.Attribute("Allowance", "" + getAllowance()));
		attrs.add(new XMLUtils.Attribute("AllowanceSource", "" + getAllowanceSource()));
		attrs.add(new XMLUtils.Attribute("Category", getCategory()));
		attrs.add(new XMLUtils.Attribute("ClassDescription", getClassDescription()));
		attrs.add(new XMLUtils.Attribute("ClassID", "" + getClassID()));
		attrs.add(new XMLUtils.Attribute("CustomAllowance", "" + getCustomAllowance()));
		attrs.add(new XMLUtils.Attribute("CustomString", getCustomString()));
		attrs.add(new XMLUtils.Attribute("IntlClassDescription", getIntlClassDescription().getItem(1L)));
		attrs.add(new XMLUtils.Attribute("ScreenMessage", getScreenMessage()));
		ps.println(XMLUtils.getOpenTag("DTScreenResult", attrs, indent));
		for (int i = 0; i < getDrugItems().count(); i++)
		{
			ArrayList drugAttrs = new ArrayList();
			getDrugItems().item(i).XMLAttributes(drugAttrs);
			ps.println(XMLUtils.getOpenCloseTag("DTScreenDrugItem", drugAttrs, indent + " "));
		}
		ps.println(XMLUtils.getCloseTag("DTScreenResult", indent));
	}
}
