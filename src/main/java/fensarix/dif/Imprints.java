/*
 * Loads every imprint recorded for one packaged drug ID. loadImprints queries fdb_imprint newest
 * start date first, and loadFromFields turns each row into an Imprint, also fetching that
 * imprint's colors and descriptions.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class Imprints extends LoadableSingleRowCollection
{
    protected Imprints(FDBDataManager objCon)
    {
        super(objCon);
    }

    public Imprint item(int index)
    {
        return (Imprint)super.get(index);
    }

    protected void loadFromFields(FDBFields flds) throws FDBSQLException
    {
        String PMID = flds.getString("pmid");
        Imprint aImprint = new Imprint(this.getConnection());
        aImprint.loadFromFields(flds);
        // Colors and descriptions are keyed by pmid plus the imprint's effective date, so
        // loadFromFields must run first to set that date.
        aImprint.loadColors(PMID, aImprint.getEffectiveDate());
        aImprint.loadImprintDescriptions(PMID, aImprint.getEffectiveDate());
        super.add(aImprint);
    }

    public void loadImprints(String packagedDrugID) throws FDBSQLException
    {
        SQLQuery query = new SQLQuery();
        query.setDescription("Imprints.loadImprints");
        query.selectAppend("fdb_imprint.*");
        query.fromAppend("fdb_imprint");
        query.whereBind("fdb_imprint.pmid", "=", packagedDrugID);
        query.orderByAppend("startdate desc ");
        this.loadFromQuery(query);
    }
}
