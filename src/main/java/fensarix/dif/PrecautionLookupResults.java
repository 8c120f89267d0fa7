package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBSQLException;

/**
 * This is the abstract collection that has all the shared functionality for a class which is a collection
 * and retreives only one row.
 */
abstract class PrecautionLookupResults extends LoadableSingleRowCollection {

    protected PrecautionLookupResults(FDBDataManager objCon) {
        super(objCon);
    }

    //The precaution code of the database.
    abstract String getPrecautionCode();

    /**
     * This loads lookup results given a filter and a prefixed drug ID.
     */
    protected void loadByDrugID(SQLFilter filter, String id) throws FDBSQLException {
        SQLQuery query = new SQLQuery();
        // For a precaution code "x" the query reads fdb_precx and fdb_precx_druglink and joins
        // them on their "xcode" columns, so both tables must follow that naming.
        String tableName = new StringBuffer().append("fdb_prec").append(getPrecautionCode()).toString();

        query.selectAppend(new StringBuffer().append("SELECT DISTINCT ").append(tableName).append(".*").toString());
        query.fromAppend(tableName);
        query.fromAppend(new StringBuffer().append(tableName).append("_druglink").toString());
        filter.addSQL(query);
        query.orderByAppend(new StringBuffer().append("ORDER BY fdb_prec").append(getPrecautionCode()).append(".")
                .append(getPrecautionCode()).append("code").toString());
        query.whereAppend(new StringBuffer().append(tableName).append("_druglink.").append(getPrecautionCode())
                .append("code = ").append(tableName).append(".").append(getPrecautionCode()).append("code").toString());
        // The drug ID is compared as text including its type prefix, so it has to match the
        // prefixed form stored in the link table.
        query.whereAppend(new StringBuffer().append(tableName).append("_druglink.drugid = '").append(id).append("'")
                .toString());
        query.setDescription(new StringBuffer().append(getPrecautionCode().toUpperCase())
                .append("LookupResults.loadByGCNSeqNo").toString());
        loadFromQuery(query);
    }

    //Load by GCNSeqNo.
    protected void loadByGCNSeqNo(long GCNSeqNo, SQLFilter filter) throws FDBSQLException {
        // The link table keys drugs by a type prefix plus the number; a GCNSeqNo of 123 becomes
        // "A-123". The other loaders use B- through E- for their ID kinds.
        loadByDrugID(filter, new StringBuffer().append("A-").append(GCNSeqNo).toString());
    }

    //Load by RMID.
    protected void loadByRMID(long ID, SQLFilter filter) throws FDBSQLException {
        loadByDrugID(filter, new StringBuffer().append("D-").append(ID).toString());
    }

    //Load by RtGenID.
    protected void loadByRtGenID(long ID, SQLFilter filter) throws FDBSQLException {
        loadByDrugID(filter, new StringBuffer().append("B-").append(ID).toString());
    }

    //Load by RtDfMedID
    protected void loadByRtDfMedID(long ID, SQLFilter filter) throws FDBSQLException {
        loadByDrugID(filter, new StringBuffer().append("E-").append(ID).toString());
    }

    //Load by RtDfGenID.
    protected void loadByRtDfGenID(long ID, SQLFilter filter) throws FDBSQLException {
        loadByDrugID(filter, new StringBuffer().append("C-").append(ID).toString());
    }

}
