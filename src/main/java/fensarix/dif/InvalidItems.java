package fensarix.dif;

import java.util.ArrayList;

/**
 * Collection of screening items that could not be used. All methods are public
 * but only protected construction is allowed.
 */
public class InvalidItems
{
    /**   invalid data elements     */
    protected ArrayList m_listItems;

    /**
     * Constructor Initializes data members
     */
    protected InvalidItems()
    {
        m_listItems = new ArrayList();
    }

    /**
     * Lists the class, ID and ID type of every invalid item.
     *
     * @return one line per invalid item
     */
    public String toString()
    {
        // Every entry starts with a newline, so the text begins with "\n". It is empty when there
        // are no items.
        InvalidItem item=null;
        StringBuffer msg = new StringBuffer("");
        for (int i=0;i<m_listItems.size();i++)
        {
            item = item(i);
            msg.append("\n" + item.getItemClass() + ": ID-" + item.getID() +
                    " IDType-" + item.getIDType());
        }
        return msg.toString();
    }

    /**
     * Number of InvalidItem elements in the collection
     *
     * @return number of InvalidItem elements in the collection
     */
    public int count()
    {
        return m_listItems.size();
    }

    /**
     * Number of InvalidItem elements in the collection
     *
     * @return number of InvalidItem elements in the collection
     */
    public int size()
    {
        // Same value as count(). Both read the list size.
        return m_listItems.size();
    }

    /**
     * Returns the i'th element in the collection
     *
     * @param index index in the collection
     * @return i'th element in the collection
     * @see         #count
     */
    public InvalidItem item(int index)
    {
        return (InvalidItem) m_listItems.get(index);
    }

    /**
     * Allergies take their index as a parameter, while the condition and drug overloads read it
     * from the item. The class name recorded is the collection name, not the item type.
     */
    protected void addItem(ScreenAllergy allergy, String message,  int index)
    {
        InvalidItem aResult =
            new InvalidItem(index, "ScreenAllergies",
                                     allergy.getID(),allergy.getIDType().toInt(),message);
        m_listItems.add(aResult);
    }

    /**
     * Index comes from cond.getIndex(). The item class is recorded as "ScreenConditions".
     */
    protected void addItem(ScreenCondition cond, String message)
    {
        InvalidItem aResult =
            new InvalidItem(cond.getIndex(), "ScreenConditions",
                                     cond.getID(),cond.getIDType().toInt(),message);
        m_listItems.add(aResult);
    }

    /**
     * Index comes from drug.getIndex(). The item class is recorded as "ScreenDrugs".
     */
    protected void addItem(ScreenDrug drug, String message)
    {
        InvalidItem aResult =
            new InvalidItem(drug.getIndex(), "ScreenDrugs",
                                     drug.getID(),drug.getIDType().toInt(),message);
        m_listItems.add(aResult);
    }
}
