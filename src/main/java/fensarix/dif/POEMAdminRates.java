package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

/**
 * A collection of POEMAdminRate objects.
 */
public final class POEMAdminRates
{
  private java.util.ArrayList m_listItems;
  /**
   * Maps an order string ID, keyed as its decimal string, to the sub-collection of rates for that
   * order string.
   */
  private java.util.HashMap m_buckets;
  private FDBDataManager m_connection;

  /**
   * Initializes a new instance of a POEMAdminRates collection. Protected, as this
   * must be constructed from a collection object.
   */
  protected POEMAdminRates(FDBDataManager objCon)
  {
    m_connection = objCon;
    m_listItems = new java.util.ArrayList();
    m_buckets = new java.util.HashMap();
  }//end constructor

  /**
   * Used to retrieve the number of items in this collection.
   */
  public int count()
  {
    return m_listItems.size();
  }//end count

  /**
   * Used to retrieve a POEMAdminRate object by index. If the index is
   * out of bounds, an exception is thrown.
   */
  public POEMAdminRate item(int index)
  {
    return (POEMAdminRate)m_listItems.get(index);
  }//end item

  protected void addItem(POEMAdminRate aItem)
  {
    m_listItems.add(aItem);
  }//end addItem()

  /**
   * Loads POEMAdminRates from result set. Result set is assumed to be positioned at the beginning
   * (BeforeFirst) or already positioned at the first row.
   */
  protected void loadMultiFromRS(FDBRowSet rs) throws FDBSQLException
  {
    // Loaded rows go only into the per-order buckets, not the top-level list, so read them through
    // itemsByOrderID.
    while (rs.next()){
      POEMAdminRate objAdminRate = new POEMAdminRate(m_connection);
      objAdminRate.loadFromFields(rs.getFields());
      // The result set must include an orderstringid column for this bucketing.
      addItem(objAdminRate, rs.getFields().getLong("orderstringid"));
    }
  }//end loadMultiFromRS

  private void addItem(POEMAdminRate aItem, long orderStringID){
    if (m_buckets.containsKey(Long.toString(orderStringID)))
      ((POEMAdminRates)m_buckets.get(Long.toString(orderStringID))).addItem(aItem);
    else {
      POEMAdminRates tempList = new POEMAdminRates(m_connection);
      tempList.addItem(aItem);
      m_buckets.put(Long.toString(orderStringID), tempList);
    }
  }//end addItem

  /**
   * Returns the administration rates for the given order string ID, or an empty
   * collection if there are none.
   */
  public POEMAdminRates itemsByOrderID(long orderStringID){
    // An unknown ID yields a new empty collection rather than null. Items added to it are not kept
    // here.
    POEMAdminRates returnObj = (POEMAdminRates)m_buckets.get(Long.toString(orderStringID));
    if (returnObj == null)
      return new POEMAdminRates(m_connection);
    else
      return returnObj;
  }

}//end class
