package fensarix.dif;

import java.util.HashSet;
import java.util.Iterator;

/**
 * A collection of DDIMScreenResult objects.
 * 
 */
public final class DDIMScreenResults extends ScreenResults
{
	//
	//  used to keep track of added items for uniqueness.
	//
	HashSet keyList = new HashSet();

    /**
     * gets the identified item from the list.
     *
     * @param index  the item's location in the list.
     * @return the item
     */
    public DDIMScreenResult item (int index)
    {
        return (DDIMScreenResult)super.get(index);
    }

    /**
     * get the tag that labels this set of results.
     *
     * @return "DDIMScreenResults"
     */
    protected String XMLTagName()
    {
        return "DDIMScreenResults";
    }

    /**
     * per our contract, we guarentee that there are no 2 items in the list
     * that have the same drug1index, drug2index and interactionid.  this method
     * subclasses the super.add to make that check
     *
     * @param aResult the new item to add
     */
     protected void add( DDIMScreenResult aResult )
	{
        //
        //  Is this item in the list?
        //
        String key = aResult.getDrug1Index() + "|" + aResult.getDrug2Index() + "|" + aResult.getInteractionID();
        // The key is drug1 index, drug2 index and interaction id, the same fields
        // DDIMScreenResult.equals compares. Example: indexes 0 and 3 with id 42 give "0|3|42". A
        // later duplicate is dropped silently and the first one is kept. "3|0|42" counts as
        // distinct.
        if (!keyList.contains(key))
        {
            //
            //  add the new object through the superclass.
            //
            super.add(aResult);

            //
            //  now remember that this item is in the list in case we come across it again
            //
            keyList.add( key );
        }

    }

    /**
     * used to see if the identified drug object shows up in the list of
     * results as either item1 or item2 of the interaction pair.
     *
     * @param d   the drug to look for (by reference)
     * @return true or false if this drug object is present or not.
     */
    public boolean contains( ScreenDrug d )
    {
        // This is a linear scan that compares links with equals against both ends of each pair.
        for (Iterator i = this.iterator(); i.hasNext(); )
        {
            DDIMScreenResult sdr = (DDIMScreenResult)i.next();

            if (sdr.getDrug1Link().equals(d) || sdr.getDrug2Link().equals(d) )
                return true;
        }
        return false;
    }


}
