package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBSQLException;

/**
 * A collection of PLWVendorCode objects returned from calling the fdbDIFStatements.getPLWVendorCodes method.
 */
public final class PLWVendorCodes extends LoadableMultiRowCollection
{
  /**
   * Initializes a collection of PLWVendorCode objects.
   */
  protected PLWVendorCodes(FDBDataManager objCon)
  {
    super(objCon);
  }//end constructor

  /**
   * Returns a PLWVendorCode member in this collection at a specified index.
   * @param index a valid index for this collection
   */
  public PLWVendorCode item(int index)
  {
    return (PLWVendorCode)super.get(index);
  }//end item()

  /**
   * Unlike the labeling warning lookup, no language filter applies here. Every vendor code row for
   * the matching warnings is loaded.
   */
  protected void loadFromDrugID(String id, FDBConceptDrugType type) throws FDBSQLException
  {
    SQLQuery query = new SQLQuery();
    query.selectAppend("SELECT fdb_plblwarn_vendcode.*,");
    query.selectAppend(" fdb_drug_plblw.priority");
    query.fromAppend(" FROM fdb_drug_plblw, fdb_plblwarn_vendcode");
    // The string ID goes through StringUtil.sqlFilter, and the concept type is appended as its
    // integer value.
    query.whereAppend("  fdb_drug_plblw.conceptid = " + StringUtil.sqlFilter(id));
    query.whereAppend("  fdb_drug_plblw.concepttype = " + type.toInt());
    query.whereAppend("  fdb_drug_plblw.lwid = fdb_plblwarn_vendcode.lwid");
    // Ordering by lwid after priority keeps each warning's rows together.
    // PLWVendorCode.isForThisObject relies on this to gather the vendor codes into one object.
    query.orderByAppend(" ORDER BY fdb_drug_plblw.priority,");
    query.orderByAppend(" fdb_plblwarn_vendcode.lwid ");

    this.loadFromQuery(query);
  }//end loadFromDrugID()

  protected void loadFromGCNSeqNo(long GCNSeqNo) throws FDBSQLException
  {
    SQLQuery query = new SQLQuery();
    query.selectAppend("SELECT fdb_plblwarn_vendcode.*,");
    query.selectAppend(" fdb_gcnseqno_plblw.priority");
    query.fromAppend(" FROM fdb_gcnseqno_plblw, fdb_plblwarn_vendcode");
    query.whereAppend("  fdb_gcnseqno_plblw.gcnseqno = " + GCNSeqNo);
    query.whereAppend("  fdb_gcnseqno_plblw.lwid = fdb_plblwarn_vendcode.lwid");
    query.orderByAppend(" ORDER BY fdb_gcnseqno_plblw.priority,");
    query.orderByAppend(" fdb_plblwarn_vendcode.lwid ");

    this.loadFromQuery(query);
  }//end loadFromGCNSeqNo()


  protected Loadable getNewLoadableObject()
  {
    return new PLWVendorCode(getConnection());
  }//end getNewLoadableObject()

}//end class
