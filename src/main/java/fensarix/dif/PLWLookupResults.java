package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBSQLException;

/**
 * A collection of PLWLookupResult objects in a C-DAS returned from either fdbDIFStatements.getPLWLookup method.
 */
public final class PLWLookupResults extends LoadableMultiRowCollection
{
  /**
   * Initializes a new instance of a C-DAS for querying patient labeling warnings.
   */
  protected PLWLookupResults(FDBDataManager objCon)
  {
    super(objCon);
  }//end constructor();

  /**
   * Returns an individual PLWLookupResult object at a specified index.
   * @param index a valid index for this collection
   */
  public PLWLookupResult item(int index)
  {
    return (PLWLookupResult)super.get(index);
  }//end item()

  protected Loadable getNewLoadableObject()
  {
    return new PLWLookupResult(getConnection());
  }//end getNewLoadableObject()


  protected void loadByDrugID(String drugID, FDBConceptDrugType drugType, long langID) throws FDBSQLException
  {
    // A language ID of 0 is treated as language 1.
    if (langID == 0) langID = 1;
    SQLQuery query = new SQLQuery();
    query.selectAppend("select fdb_plblwarnings.*, fdb_drug_plblw.priority");
    query.fromAppend(" from fdb_drug_plblw, fdb_plblwarnings");
    // The string drug ID goes through StringUtil.sqlFilter before being concatenated. Numeric
    // values are appended directly.
    query.whereAppend("  fdb_drug_plblw.conceptid = " + StringUtil.sqlFilter(drugID));
    query.whereAppend("  fdb_drug_plblw.concepttype = " + drugType.toInt());
    query.whereAppend("  fdb_drug_plblw.lwid = fdb_plblwarnings.lwid");
    query.whereAppend("  fdb_plblwarnings.languageid = " + langID);
    // Ordering by priority, then lwid, then sequencenumber keeps each warning's rows adjacent and
    // in text order. PLWLookupResult needs this to rebuild the full warning text.
    query.orderByAppend(" order by fdb_drug_plblw.priority, fdb_plblwarnings.lwid, fdb_plblwarnings.sequencenumber ");
    this.loadFromQuery(query);
  }//end loadByDrugId()

  protected void loadByGCNSeqNo(long GCNSeqNo, long langID) throws FDBSQLException
  {
    if (langID == 0) langID = 1;
    SQLQuery query = new SQLQuery();
    // distinct drops identical joined rows before they are grouped.
    query.selectAppend("select distinct fdb_plblwarnings.*, fdb_gcnseqno_plblw.priority");
    query.fromAppend(" from fdb_gcnseqno_plblw, fdb_plblwarnings");
    query.whereAppend("  fdb_gcnseqno_plblw.gcnseqno = " + GCNSeqNo );
    query.whereAppend("  fdb_gcnseqno_plblw.lwid = fdb_plblwarnings.lwid");
    query.whereAppend("  fdb_plblwarnings.languageid = " + langID);
    query.orderByAppend(" order by fdb_gcnseqno_plblw.priority, fdb_plblwarnings.lwid, fdb_plblwarnings.sequencenumber ");
    this.loadFromQuery(query);
  }//end loadByGCNSeqNo()

}//end class
