package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 *	Base class for screening result collections
 *
 */

public abstract class ScreenResults extends FDBCollection implements
		ScreenCollection, XMLOutputter {
	
	private final Messages m_objMessages;

	ScreenResults() {
		m_objMessages = new Messages();
	}

	/**
	 * Messages produced by the screening
	 */
	public final Messages getMessages() {
		return m_objMessages;
	}

	/**
	 * Determines if the collection contains the drug d.
	 */
	public boolean contains(final ScreenDrug d) {
		final Iterator i = iterator();

		while (i.hasNext()) {
			// Every element must be a ScreenDrugReference, or the cast throws. Matching uses
			// equals on the drug link.
			final ScreenDrugReference sdr = (ScreenDrugReference) i.next();
			if (sdr.getDrugLink().equals(d)) {
				return true;
			}
		}
		return false;
	}

	/** Return the name of the Tag with the XML collection */
	protected abstract String XMLTagName();

	/** Format object as XML */
	public void toXML(final PrintStream ps, final String indent) {
		final ArrayList attrs = new ArrayList(1);
		// The Count attribute is written before the children, from the same count() that bounds
		// the loop.
		attrs.add(new XMLUtils.Attribute("Count", "" + count()));
		ps.println(XMLUtils.getOpenTag(XMLTagName(), attrs, indent));

		for (int i = 0; i < count(); i++) {
			((XMLOutputter) this.get(i)).toXML(ps, indent + " ");
		}
		// This sorts the collection's own messages in place, so calling toXML changes their stored
		// order.
		getMessages().sort(new Messages.FDBComparator());
		getMessages().toXML(ps, " ");
		ps.println(XMLUtils.getCloseTag(XMLTagName(), ""));
	}
}
