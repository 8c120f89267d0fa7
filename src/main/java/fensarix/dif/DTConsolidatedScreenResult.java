package fensarix.dif;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A consolidated duplicate therapy screening result.  This represents a group of
 * duplicate therapy results that contain exactly the same set of drugs.
 */
public class DTConsolidatedScreenResult 
{
	private DTScreenResults dtScreenResults;
	
	protected DTConsolidatedScreenResult(DTScreenResults dtResults)
	{
		this.dtScreenResults = dtResults;
	}
	
	/**
	 * @return gets a list of all dt screen results in this consolidated result
	 */
	public DTScreenResults getDTScreenResults()
	{
		return this.dtScreenResults;
	}
	
	/**
	 * @return gets a list of all drug items associated with the duplicate therapy consolidated
	 * screen result, taken from the first <code>DTScreenResult</code> in the group.
	 */
	public DTScreenDrugItems getDrugItems()
	{
		DTScreenDrugItems rtn;
		
		// All results in a group share the same drug key, so the first result speaks for the
		// group. An empty group yields an empty collection.
		if (this.dtScreenResults.count() > 0)
			rtn = this.dtScreenResults.item(0).getDrugItems();
		else
			rtn = new DTScreenDrugItems();
		
		return rtn;
	}
	
	/**
	 * Builds a message combining the class descriptions of all grouped results.
	 * @return the combined consolidated message.  The term "class" or "classes" is returned
	 * depending on the count of the number of duplicate therapy classes that this consolidated
	 * screening result represents
	 */
	public String getScreenMessage()
	{
		// An empty group yields an empty message.
		String rtn = "";
		
		if (this.dtScreenResults.count() > 0)
		{
			DTScreenResult result = this.dtScreenResults.item(0);
			String classes;
			// The plural is chosen from the number of grouped results, for example 2 results give
			// "classes".
			if (this.dtScreenResults.count() > 1)
				classes = "classes";
			else
				classes = "class";
			
			rtn = MessageFormat.format(DTScreenResult.MESSAGE_TEXT, 
					new Object[] {result.getDrugList(), classes, this.getClassDescriptions(dtScreenResults)});
		}
		return rtn;
	}
	
	protected String getClassDescriptions(DTScreenResults results)
	{
		ArrayList list = new ArrayList(results.count());
		for (int i = 0; i < results.count(); i++)
		{
			DTScreenResult result = results.item(i);
			list.add(result.getClassDescription());
		}
		Object[] names = list.toArray();
		// Descriptions are listed in sorted order, whatever order the results are in.
		Arrays.sort(names);
		StringBuffer sb = new StringBuffer();
		switch (names.length)
		{
		// Examples: one name gives "A", two give "A and B", three give "A, B, and C". Zero names
		// fall through to the default branch and give "".
		case 1: 
			sb.append(names[0]);
			break;
		case 2:
			sb.append(names[0]).append(" and ").append(names[1]);
			break;
		default:
			for (int i = 0; i < names.length; i++) 
			{
				if (i > 0) 
				{
					if (i < results.count()-1) 
						sb.append(", ");
					else 
						sb.append(", and ");
				}
				sb.append(names[i]);
			}
		}

		return sb.toString();
	}
}
