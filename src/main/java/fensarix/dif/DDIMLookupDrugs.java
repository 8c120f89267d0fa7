package fensarix.dif;

import java.util.ArrayList;

/**
 * Container object for an interaction lookup drugs. Each
 * DDIMLookupDrug will represent a drug that was used in an
 * interaction lookup. For example, if a PairsLU is executed with
 * two drugs, then the DDIMLookupDrugs object should contain
 * two DDIMLookupDrug objects. there is an 'item' method on
 * this object that allows each DDIMLookupDrug item to be 
 * referenced individually. 
 */
public final class DDIMLookupDrugs
{
  /**
   * Drugs are kept in the order added; duplicates and nulls are accepted.
   */
  private ArrayList m_listItems;

/**
 * Constructor
 */
protected DDIMLookupDrugs()
{
  m_listItems = new ArrayList();
}

/**
 * Get the number of DDIMLookupDrug objects that are contained in this object
 */
public int count()
{
	return size();
}

/**
 * Get the number of DDIMLookupDrug objects that are contained in this object
 */
public int size()
{
  return m_listItems.size();
}

/**
 * Get a specified DDIMLookupDrug from the DDIMLookupDrugs object
 */
public DDIMLookupDrug item(int index)
{
  // An index outside 0..size()-1 throws IndexOutOfBoundsException from ArrayList.
  return (DDIMLookupDrug) m_listItems.get(index);
}

/**
 * Add a Drug object to the DDIMLookupDrugs object
 */
protected void addItem(DDIMLookupDrug aDrug) {
  m_listItems.add(aDrug);
}
}
