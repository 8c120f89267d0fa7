package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;

/** A set of orderstrings - the composite of a mneomic and a dose route */
public final class POEMOrderStrings {

    private ArrayList m_listItems = new ArrayList();
    private FDBDataManager m_connection;

    protected POEMOrderStrings(FDBDataManager objCon)
    {
        m_connection = objCon;
    }


    /** Return the number of orderstrings
	 * @return Order String Count */
    public int count()
    {
        return m_listItems.size();
    }

    /** Retrieve an item based on its index
	 * @param index Item index
	 * @return POEM Order String */
    public POEMOrderString item(int index)
    {
       return (POEMOrderString) m_listItems.get(index);
    }

    /** Retrieve an item based on its OrderStringID
	 * @param orderStringID OrderStringID
     * @return POEM Order String */
    public POEMOrderString itemByOrderStringID(long orderStringID)
    {
        // Linear search. If two items share an ID, the first one found is returned.
        for(int i = 0; i < m_listItems.size(); i++)
        {
            if (item(i).getOrderStringID() == orderStringID) return item(i);
        }
        // Returns null when no order string has this ID; the caller adds whatever comes back.
        return null;
    }


    protected void addItem(POEMOrderString aItem)
    {
        m_listItems.add(aItem);
    }


    protected void loadFromObjects(FDBRowSet orderStringRS, FullOrderTexts fullOrderTexts, POEMInstructions objInstructions,
                                            POEMAdminRates objAdminRates)
        throws FDBSQLException
    {
    	POEMOrderString orderString;
        // Reads the rowset to the end, creating one order string per row in rowset order.
        while (orderStringRS.next())
            {
                orderString = new POEMOrderString(m_connection);
                // Every order string draws on the same shared full-text, instruction and
                // admin-rate collections.
                orderString.loadFromObjects(orderStringRS, fullOrderTexts, objInstructions, objAdminRates);
                addItem(orderString);
            }
    }


}
