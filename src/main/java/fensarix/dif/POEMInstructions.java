package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

/**
 * A collection of POEMInstruction objects.
 */
public final class POEMInstructions
{
  private java.util.ArrayList m_listItems;
  private java.util.HashMap m_buckets;
  private FDBDataManager m_connection;

  /**
   * Constructor
   */
  protected POEMInstructions(FDBDataManager objCon)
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
  }//end count()

  /**
   * Used to retrieve a POEMInstruction object by index.
   * @param index a valid index in this collection
   */
  public POEMInstruction item(int index)
  {
    return (POEMInstruction)m_listItems.get(index);
  }//end item()

  /*
   * Loads POEMInstructions from result set. The result set is assumed to be positioned at the
   * beginning (BeforeFirst) or already positioned at the first row.
   */
  protected void loadMultiFromRS(FDBRowSet rs) throws FDBSQLException
  {
    FDBFields flds = null;
    POEMInstruction instruction = null;
    while (rs.next()){
      flds = rs.getFields();
      long lngLineNumber = flds.getLong("linenumber");
      long lngOrderStringID = flds.getLong("orderstringid");
      // Line 1 starts a new instruction, and any other line number extends the last one. Rows must
      // therefore put each instruction's line 1 first. A continuation row before any line 1 throws
      // NullPointerException.
      if (lngLineNumber == 1){
        instruction = new POEMInstruction(m_connection);
        instruction.loadFromFields(flds);
        // An instruction is bucketed by the order string ID on its first line. The IDs on later
        // lines are not checked.
        addItem(instruction, lngOrderStringID);
      }
      else
        instruction.addFromFields(flds);
    }
  }//end loadMultiFromRS

  protected void addItem(POEMInstruction aItem, long orderStringID){
    if (m_buckets.containsKey(Long.toString(orderStringID)))
      ((POEMInstructions)m_buckets.get(Long.toString(orderStringID))).addItem(aItem);
    else {
      POEMInstructions tempList = new POEMInstructions(m_connection);
      tempList.addItem(aItem);
      m_buckets.put(Long.toString(orderStringID), tempList);
    }
  }//end addItem

  public POEMInstructions itemsByOrderID(long orderStringID){
    // An unknown ID yields a new empty collection, never null.
    POEMInstructions returnObj = (POEMInstructions)m_buckets.get(Long.toString(orderStringID));
    if (returnObj == null)
      return new POEMInstructions(m_connection);
    else
      return returnObj;
  }

  protected void addItem(POEMInstruction aItem)
  {
    m_listItems.add(aItem);
  }//end addItem()

}//end class
