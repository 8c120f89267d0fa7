/*
 * Points at one ScreenDrug in a drug list and exposes its index, IDs and description, and each of
 * these reads throws IllegalStateException until setDrugLink has been called.
 */
package fensarix.dif;

import java.util.ArrayList;

class ScreenDrugReference
{
	private ScreenDrug m_objScreenDrug = null;  // The actual drug in the array.

	protected ScreenDrugReference()
	{}

	protected final ScreenDrug getDrugLink() {
		return m_objScreenDrug;
	}

	protected final void setDrugLink(ScreenDrug d) {
		m_objScreenDrug = d;
	}

	public int getDrugIndex() {
		checkMe();
		return m_objScreenDrug.getIndex();
	}

	public long getDrugInternalID() {
		checkMe();
		return m_objScreenDrug.getInternalID();
	}

	public String getDrugCustomID() {
		checkMe();
		return m_objScreenDrug.getCustomID();
	}

	public String getDrugDescription() {
		checkMe();
		return m_objScreenDrug.getDescription();
	}

	private void checkMe() {
		if(m_objScreenDrug == null)
			throw new IllegalStateException("ScreenDrug has not been set.");
	}
	
	/**
	 * Appends four drug attributes; DrugIndex is written one-based, so a drug at index 0 appears
	 * as 1.
	 */
	void XMLAttributes(ArrayList attrs) {
		attrs.add(new XMLUtils.Attribute("DrugCustomID", StringUtil.safe(this.getDrugCustomID())));
		attrs.add(new XMLUtils.Attribute("DrugDescription", StringUtil.safe(this.getDrugDescription())));
		attrs.add(new XMLUtils.Attribute("DrugIndex", "" + (this.getDrugIndex() + 1)));
		attrs.add(new XMLUtils.Attribute("DrugInternalID", "" + this.getDrugInternalID()));
	}
}
