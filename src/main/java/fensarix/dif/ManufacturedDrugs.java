/*
 * Loads and holds manufactured drug rows for one MedID or one GCNSeqNo. getManufacturedDrugQuery
 * builds a shared base select over the drug, search-name, route, dose form, labeler and
 * generic-name tables. loadByMedID and loadByGCNSeqNo each add their own key condition and pass
 * the query to loadFromQuery. loadFromFields turns each row's fields into a ManufacturedDrug and
 * appends it through addItem. filterByGCNSeqNoID narrows an already loaded collection in memory
 * without a new query.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.Iterator;

public final class ManufacturedDrugs extends LoadableSubsets
{
  public ManufacturedDrugs ingredientFilter(FilterIngredients filter) throws FDBSQLException
  {
    return (ManufacturedDrugs) super.filterByIngredients(filter);
  }

  protected ManufacturedDrugs(FDBDataManager objCon)
  {
    super(objCon);
  }

  protected void addItem(ManufacturedDrug drug)
  {
    super.add(drug);
  }

  /**
   * Builds a fresh query on each call, so callers can append conditions without affecting later
   * loads. The three buildIStringSelectClause calls add the columns doseformdesc, routedesc and
   * genericdrugname, built with this collection's connection.
   */
  protected SQLQuery getManufacturedDrugQuery() throws FDBSQLException {
    SQLQuery query = new SQLQuery();

    query.selectAppend("select fdb_manufdrug.*,");
    query.selectAppend(" fdb_route.abbrev as routeabbrev,");
    query.selectAppend(" fdb_labeler.mfgname as labelername,");
    query.selectAppend(" fdb_manufdrugsearch.nametypecode");
    query.buildIStringSelectClause("fdb_genericdoseform.description", "doseformdesc", getConnection());
    query.buildIStringSelectClause("fdb_route.description", "routedesc", getConnection());
    query.buildIStringSelectClause("fdb_generic_drugname.description", "genericdrugname", getConnection());

    query.fromAppend(" from fdb_manufdrug, fdb_manufdrugsearch,fdb_route, fdb_genericdoseform, fdb_labeler, fdb_generic_drugname");

    // These five conditions are the join keys; dropping one turns that table into a cross product.
    query.whereAppend("  fdb_manufdrug.rtid = fdb_route.rtid");
    query.whereAppend("  fdb_manufdrug.gendfid = fdb_genericdoseform.gendfid");
    query.whereAppend("  fdb_manufdrug.labelerid = fdb_labeler.labelerid");
    query.whereAppend("  fdb_manufdrug.hicl = fdb_generic_drugname.hicl");
    query.whereAppend("  fdb_manufdrug.imdid = fdb_manufdrugsearch.imdid");
    // Every query built here excludes name type 'S', whatever filter a caller adds later.
    query.whereAppend("  fdb_manufdrugsearch.nametypecode <> 'S'");

    query.orderByAppend(" order by fdb_manufdrug.imdid");

    return query;
  }

  protected void loadByMedID(long vlngMedID,
                             FilterDrugSubset vSubsetFilter,
                             FilterExternalProperty externalProperty) throws FDBSQLException
  {
    SQLQuery query = getManufacturedDrugQuery();

    // The MedID is a long, so it is concatenated unquoted.
    query.whereAppend("  fdb_manufdrug.medid = " + vlngMedID);

    loadFromQuery(query, vSubsetFilter, false, externalProperty);
  }

  /**
   * Loads the manufactured drugs for one GCNSeqNo, filtered by language and nametypecode.
   *
   * @param vlngGCNSeqNO (long)
   * @param dntFilter    (FilterCodes) If not null, only includes instances with nametypecode values specified by the filter.
   * @param vSubsetFilter (FilterDrugSubset)
   * @param externalProperty (FilterExternalProperty)
   * @param langID The database LanguageID; 0 means 1.
   * @throws FDBSQLException
   */
  protected void loadByGCNSeqNo(long vlngGCNSeqNO,
                                FilterCodes dntFilter,
                                FilterDrugSubset vSubsetFilter,
                                FilterExternalProperty externalProperty,
                                long langID) throws FDBSQLException
  {
    SQLQuery query = getManufacturedDrugQuery();

    query.whereAppend("  fdb_manufdrug.gcnseqno = " + vlngGCNSeqNO);

    // Only 0 becomes 1; negative language IDs pass through unchanged.
    if (langID == 0) {
      langID=1;
    }
    query.whereAppend(" fdb_manufdrugsearch.languageid = " + langID);

    // A null filter adds no name-type condition beyond the base query's. An empty filter appends
    // the <> 'S' condition a second time.
    if (dntFilter != null) {
      if (dntFilter.size() > 0)
      {
        // Restricts nametypecode to the filter's codes. The base <> 'S' condition still applies,
        // so an 'S' in the filter matches no rows.
        query.whereBind(" fdb_manufdrugsearch.nametypecode", dntFilter.getTreeSet());
      }
      else
      {
        query.whereAppend(" fdb_manufdrugsearch.nametypecode <> 'S'");
      }
    }

    loadFromQuery(query, vSubsetFilter, false, externalProperty);
  }

  protected LoadableSubsets newInstance()
  {
    return new ManufacturedDrugs(getConnection());
  }

  public ManufacturedDrug item(int index)
  {
    return (ManufacturedDrug) super.get(index);
  }

  /**
   * Returns this same instance, not a copy, when GCNSeqNo is 0 or the collection is empty.
   * Otherwise it builds a new collection holding only drugs whose GCNSeqNo matches, in their
   * original order. For example, items with GCNSeqNo 5, 7 and 5, filtered by 5, give a new
   * collection of two items.
   */
  protected ManufacturedDrugs filterByGCNSeqNoID(long GCNSeqNo)
  {
    if ((GCNSeqNo == 0) || (count() == 0))
      return this;

    ManufacturedDrugs retval = new ManufacturedDrugs(getConnection());
    Iterator i = m_listItems.iterator();

    while (i.hasNext())
    {
      ManufacturedDrug d = (ManufacturedDrug) i.next();
      if (d.getGCNSeqNo() == GCNSeqNo)
        retval.addItem(d);
    }

    return retval;
  }

  protected FDBConceptDrugType getFDBConceptDrugType()
  {
    return FDBConceptDrugType.fdbCDTManufacturedDrug;
  }

  protected FDBConceptDrugType getExpectedConceptDrugType() throws FDBSQLException
  {
    return FDBConceptDrugType.fdbCDTManufacturedDrug;
  }

  protected void loadFromFields(FDBFields flds) throws FDBSQLException
  {
    ManufacturedDrug aDrug = new ManufacturedDrug(getConnection());
    aDrug.loadFromFields(flds);
    addItem(aDrug);
  }
}
