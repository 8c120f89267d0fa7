/*
 * Groups duplicate therapy results whose drug items give the same index key, and adds each group
 * as one consolidated result.
 */
package fensarix.dif;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A list of duplicate therapy consolidated results.
 */
public class DTConsolidatedScreenResults extends FDBCollection
{

	protected DTConsolidatedScreenResults(DTScreenResults dtResults)
	{
		HashMap map = new HashMap();
		for (Iterator i = dtResults.iterator(); i.hasNext();)
		{
			DTScreenResult dtResult = (DTScreenResult)i.next();
			// Drug indexes are joined in item order, such as "|3|7|", so the same drugs in another
			// order form a separate group.
			String key = dtResult.getDrugItems().getDTScreenDrugItemsKey();
			DTScreenResults groupedDTResults = (DTScreenResults)map.get(key);
			if (groupedDTResults == null)
			{
				groupedDTResults = new DTScreenResults();
				map.put(key, groupedDTResults);
			}
			groupedDTResults.add(dtResult);
		}
		// HashMap iteration order is unspecified, so consolidated results need not follow the
		// input order.
		for (Iterator i = map.keySet().iterator(); i.hasNext();)
		{
			add(new DTConsolidatedScreenResult((DTScreenResults)map.get(i.next())));
		}
	}
	
	public DTConsolidatedScreenResult item(int index)
	{
		return (DTConsolidatedScreenResult)super.get(index);
	}
}
