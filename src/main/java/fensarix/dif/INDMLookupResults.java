/*
 * Collects INDMLookupResult objects for one query and passes its stored drug or condition context
 * into each row's result. A factory picks the mode: getInstanceForDrug stores the drug ID,
 * descriptions, tall-man text, and concept and condition types, while
 * getInstanceForMedicalCondition stores the condition and concept type and sets the condition
 * flag. loadFromFields builds, fills and adds one result for each row it receives. loadByGCNSeqNo
 * builds the indication query for one GCN sequence number and loads it in drug mode.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class INDMLookupResults extends LoadableSubsets {
  /**
   * These fields are package-private and set by the factories. Their defaults apply to anything a
   * factory leaves unset, such as the international drug description in condition mode.
   */
  boolean m_blnLoadFromMedicalCondition = false;
  MedicalCondition m_condition;
  long m_drugID = 0;
  String m_drugDescription = "";
  FDBMedicalConditionType m_condType = null;
  FDBConceptDrugType m_drugType = null;
  IString m_intlDrugDescription = new IString();
  String m_DrugTallManDescription = "";

  private INDMLookupResults(FDBDataManager objCon) {
    super(objCon);
  }

  @Override
  protected FDBConceptDrugType getFDBConceptDrugType() {
    return m_drugType;
  }

  @Override
  protected FDBConceptDrugType getExpectedConceptDrugType() {
    throw new RuntimeException("Not Implemented");
  }

  @Override
  protected LoadableSubsets newInstance() {
    // Keeps the same connection but none of the drug or condition context.
    return new INDMLookupResults(getConnection());
  }

  protected static INDMLookupResults getInstanceForDrug(FDBDataManager objCon,
                                                        long drugID, String drugDescription, FDBConceptDrugType drugType,
                                                        FDBMedicalConditionType condType,
                                                        IString intlDrugDescription,
                                                        String tallManDescription) {
    INDMLookupResults retObj = new INDMLookupResults(objCon);
    retObj.m_drugID = drugID;
    retObj.m_drugDescription = drugDescription;
    retObj.m_drugType = drugType;
    retObj.m_condType = condType;
    retObj.m_intlDrugDescription = intlDrugDescription;
    retObj.m_DrugTallManDescription = tallManDescription;
    return retObj;
  }

  protected static INDMLookupResults getInstanceForMedicalCondition(FDBDataManager objCon,
                                                                    MedicalCondition condition, FDBConceptDrugType conceptType) {
    INDMLookupResults retObj = new INDMLookupResults(objCon);
    retObj.m_drugType = conceptType;
    retObj.m_condition = condition;
    retObj.m_blnLoadFromMedicalCondition = true;
    return retObj;
  }

  public INDMLookupResult item(int index) {
    // The cast holds because loadFromFields adds only INDMLookupResult objects.
    return (INDMLookupResult)super.get(index);
  }

  @Override
  protected void loadFromFields(FDBFields flds) throws FDBSQLException {
    INDMLookupResult aResult = null;
    // The new result gets this collection's context and mode, then reads the row itself before it
    // is added.
    if (m_blnLoadFromMedicalCondition) {
      aResult = INDMLookupResult.getInstanceForCondition(getConnection(),
          m_condition, m_drugType, m_intlDrugDescription);
    }
    else {
      aResult = INDMLookupResult.getInstanceForDrug(getConnection(),
          m_drugID, m_drugDescription, m_drugType,
          m_condType, m_intlDrugDescription, m_DrugTallManDescription);
    }
    aResult.loadFromFields(flds);
    super.add(aResult);
  }

  /**
   * Builds the query in three parts: the labeled filter, then the joins for the condition type,
   * then the ordering. It then loads the query; the GCN sequence number and codes are inserted
   * into the SQL text as they are.
   */
  protected void loadByGCNSeqNo(long vlngGCNSeqNo,
                                FDBINDMLabeledFilter labeledFilter) throws FDBSQLException {
    SQLQuery query = new SQLQuery();
    // fdbINDMLFAll keeps every labeled code except 'P'; any other filter keeps only rows whose
    // code equals the filter's toCode value.
    if (labeledFilter == FDBINDMLabeledFilter.fdbINDMLFAll) {
      query.whereAppend(" fdb_ind.labeledcode <> 'P' ");
    }
    else {
      query.whereAppend(" fdb_ind.labeledcode = '" + labeledFilter.toCode() +
                        "' ");
    }

    // Each branch aliases a different column as condid, which INDMLookupResult reads in drug mode:
    // dxid for fdbMCTDXID, fdbdx for fdbMCTFDBDX, and the external vocabulary ID otherwise.
    if (m_condType == FDBMedicalConditionType.fdbMCTDXID) {
      query.selectAppend("select distinct fdb_ind.*, fdb_ind.dxid as condid");
      query.buildIStringSelectClause("fdb_medcond.description", "hitdesc",
                                     getConnection());
      query.buildIStringSelectClause("fdb_medcond.description",
                                     "conddescription", getConnection());
      query.fromAppend(" from fdb_inddruglink, fdb_ind, fdb_medcond");
      query.whereAppend(" fdb_inddruglink.indid = fdb_ind.indid");
      query.whereAppend(" fdb_ind.dxid = fdb_medcond.dxid");
      query.whereAppend(" fdb_inddruglink.gcnseqno = " + vlngGCNSeqNo);
      query.orderByAppend(
          " order by fdb_ind.predictorcode, fdb_ind.descindication1");
    }
    else if (m_condType == FDBMedicalConditionType.fdbMCTFDBDX) {
      // Uses the same joins as the DXID branch, linking fdb_medcond on dxid; only the condid
      // column differs.
      query.selectAppend("select distinct fdb_ind.*, fdb_ind.fdbdx as condid");
      query.buildIStringSelectClause("fdb_medcond.description", "hitdesc",
                                     getConnection());
      query.buildIStringSelectClause("fdb_medcond.description",
                                     "conddescription", getConnection());
      query.fromAppend(" from fdb_inddruglink, fdb_ind, fdb_medcond");
      query.whereAppend(" fdb_inddruglink.indid = fdb_ind.indid");
      query.whereAppend(" fdb_ind.dxid = fdb_medcond.dxid");
      query.whereAppend(" fdb_inddruglink.gcnseqno = " + vlngGCNSeqNo);
      query.orderByAppend(
          " order by fdb_ind.predictorcode, fdb_ind.descindication1");
    }
    else {
      // Other condition types join the external vocabulary tables, limited to the type's database
      // code, and also select secondary and tertiary descriptions. Here hitdesc still comes from
      // fdb_medcond, but joined on fdbdx.
      query.selectAppend(
          "select distinct fdb_ind.*, fdb_medcondextvocab.extvocabid as condid");
      query.buildIStringSelectClause("fdb_medcond.description", "hitdesc",
                                     getConnection());
      query.buildIStringSelectClause("fdb_medcondextvocab.descprimary",
                                     "conddescription", getConnection());
      query.buildIStringSelectClause("fdb_medcondextvocab.descsecondary",
                                     "conddescsecondary", getConnection());
      query.buildIStringSelectClause("fdb_medcondextvocab.desctertiary",
                                     "conddesctertiary", getConnection());
      query.fromAppend(
          " from fdb_inddruglink, fdb_ind, fdb_medcond, fdb_medcondextvocab, fdb_medcondextvocablink");
      query.whereAppend(" fdb_inddruglink.indid = fdb_ind.indid");
      query.whereAppend(" fdb_ind.fdbdx = fdb_medcond.fdbdx");
      query.whereAppend(" fdb_inddruglink.gcnseqno = " + vlngGCNSeqNo);
      query.whereAppend(" fdb_ind.dxid = fdb_medcondextvocablink.dxid");
      query.whereAppend("  fdb_medcondextvocablink.hexid = fdb_medcondextvocab.hexid");
      query.whereAppend("  fdb_medcondextvocablink.vocabtypecode = '" +
                        m_condType.toDatabaseCode() + "'");
      query.whereAppend(
          "  fdb_medcondextvocablink.extvocabid = fdb_medcondextvocab.extvocabid");
      query.whereAppend(
          "  fdb_medcondextvocablink.vocabtypecode = fdb_medcondextvocab.vocabtypecode");
      // All three branches order rows by predictor code and then by indication description.
      query.orderByAppend(
          " order by fdb_ind.predictorcode, fdb_ind.descindication1");
    }

    // The flag is cleared before loading so each row goes through getInstanceForDrug, since this
    // query supplies condition columns for a known drug. A collection made for a condition is
    // switched to drug mode by this call.
    m_blnLoadFromMedicalCondition = false;
    loadFromQuery(query);
  }

}
