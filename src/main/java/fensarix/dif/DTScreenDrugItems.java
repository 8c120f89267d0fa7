package fensarix.dif;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection of drug identification values
 * describing a possible duplicate therapy
 * screening result.
 */
public final class DTScreenDrugItems
{
	private ArrayList m_listItems;

	protected DTScreenDrugItems()
	{
		m_listItems = new ArrayList();
	}

	/**
	 * Returns the number of items in this collection.
	 * @return integer value containing the number of drug items in this collection
	 */
	public int count()
	{
		return m_listItems.size();
	}

	/**
	 * Retrieves a <code>DTScreenDrugItem</code> from this result.
	 */
	public DTScreenDrugItem item(int index)
	{
		return (DTScreenDrugItem)m_listItems.get(index);
	}

	/**
	 * Adds a screen item to this collection.
	 * @param aItem DTScreenDrugItem to add
	 * to this collection
	 */
	protected void addItem(DTScreenDrugItem aItem)
	{
		// Items that are equal to one already present are skipped, so the list holds no
		// duplicates.
		if (!m_listItems.contains(aItem))
			m_listItems.add(aItem);
	}
	
	// Moves the item linked to the given drug to the front of the list.
	void favor(ScreenDrug d)
	{
		// Only the first matching item is moved. The other items keep their relative order, and
		// the drug list and key follow the new order.
		for (int i = 0; i < m_listItems.size(); i++) 
		{
			DTScreenDrugItem item = (DTScreenDrugItem)item(i);
			if (item.getDrugLink().equals(d)) 
			{
				m_listItems.remove(item);
				m_listItems.add(0, item);
				break;
			}
		}
	}

	// used to determine if the current Duplicate Therapy contains
	// a specified drug.
	boolean contains(ScreenDrug d)
	{
		DTScreenDrugItem sdi;

		for (int i=0; i< count(); i++) {
			sdi = item(i);	
			if (sdi.getDrugLink().equals(d))
				return true;
		}
		return false;
	}
	
	// Builds a key of the form "|index|index|" from the drug indexes.
	String getDTScreenDrugItemsKey()
	{
		// Example: drug indexes 12 and 40 give "|12|40|"; an empty collection gives "|".
		StringBuffer sb = new StringBuffer();
		sb.append("|");
		for (int i = 0; i < count(); i++)
		{
			DTScreenDrugItem sdi = (DTScreenDrugItem)item(i);
			sb.append(sdi.getDrugIndex()).append("|");
		}
		return sb.toString().intern();		
	}
	
	DTScreenDrugItem [] getProspectiveDrugs()
	{
		List list = new ArrayList();
		// Prospective items are returned in their current list order.
		for (int i = 0; i < m_listItems.size(); i++)
		{
			DTScreenDrugItem item = (DTScreenDrugItem)item(i);
			if (item.getDrugLink().getProspective())
				list.add(item);
		}
		return (DTScreenDrugItem [])list.toArray(new DTScreenDrugItem[list.size()]);		
	}
	
	void removeProspectiveDrugs()
	{
		// The list is replaced by a new one that holds only non-prospective items.
		ArrayList nonPros = new ArrayList();
		for (int i = 0; i < m_listItems.size(); i++)
		{
			DTScreenDrugItem item = (DTScreenDrugItem)item(i);
			if (!item.getDrugLink().getProspective())
				nonPros.add(item);
		}
		m_listItems = nonPros;
	}
}
