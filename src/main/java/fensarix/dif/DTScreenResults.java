package fensarix.dif;

import java.util.Iterator;

/**
 * collection of duplicate therapy screening results objects
 */
public final class DTScreenResults extends ScreenResults
{
	/**
	 * returns an individual result from this collection
	 * @param index zero-based index of the requested
	 * 	object
	 * @return <code>DTScreenResult</code> containing
	 * 	the duplication alert requested
	 */
	public DTScreenResult item(int index)
	{
		return (DTScreenResult)super.get(index);
	}

	/** @see ScreenResults#XMLTagName */
	protected String XMLTagName()
	{
		return "DTScreenResults";
	}

	/**
	 * Applies to every result, moving drug d to the front of each drug list that contains it.
	 */
	void favor(ScreenDrug d)
	{
		for (int i = 0; i < count(); i++) {
			DTScreenResult result = item(i);
			result.favor(d);
		}
	}

	/**
	 * Checks to determine whether drug d occurs in any
	 * <code>DTScreenDrugItem</code> contained in
	 * this collection.  This method returns true when
	 * any of the members of the drug item collection
	 * match the passed in <code>ScreenDrug</code>.
	 *
	 * @return a boolean value of true if drug d is included in
	 * 	one or more duplicate therapy classes contained in
	 * 	this collection, or false otherwise.
	 */
	public boolean contains(ScreenDrug d)
	{
		DTScreenResult dtr;
		DTScreenDrugItems sdi;
		Iterator i;

		i = this.iterator();
		while (i.hasNext())
		{
			dtr = (DTScreenResult)i.next();
			sdi = dtr.getDrugItems();
			for (int j=0; j<sdi.count(); j++)
			{
				// Matches on the drug link, not the drug index, and returns at the first hit.
				if (sdi.item(j).getDrugLink().equals(d))
					return true;
			}
		}
		return false;
	}

	/**
	 * gets the DTConsolidatedScreenResults for this DTScreenResults
	 * @return the DTConsolidatedScreenResults for this DTScreenResults
	 */
	public DTConsolidatedScreenResults getConsolidatedResults()
	{
		// A new consolidation is built on every call; nothing is cached.
		return new DTConsolidatedScreenResults(this);
	}
}
