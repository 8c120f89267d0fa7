/*
 * Loads the monographs linked to a drug concept. They come either from custom or standard tables
 * for a given version and language, or from an extension table whose IDs are then loaded one by
 * one. loadByDrugID sets the default source type and version before each query, and every
 * Monograph that loadFromRS builds takes those values. defaultType is set only by clear, so it
 * stays fdbMTPEM. After the rows are read, the monograph with ID 0 is dropped if others came back
 * with it.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

public final class Monographs extends LoadableSingleRowCollection
{

    private FDBMonographSourceType defaultSourceType;
    private FDBMonographType defaultType;
    private String defaultVersion;
    private boolean bQuickLoad = false;

    protected void loadFromFields(FDBFields fields)
    {
    }

    protected void loadFromRS(FDBRowSet rs)
        throws FDBSQLException
    {
        Monograph genericMonograph = null;
        Monograph mgrph;
        // Each Monograph's loadFromRS has to move rs forward; otherwise isAfterLast never turns
        // true and the loop never ends.
        for(; !rs.isAfterLast(); addItem(mgrph))
        {
            mgrph = new Monograph(getConnection(), defaultSourceType, defaultType, defaultVersion, bQuickLoad);
            mgrph.loadFromRS(rs);
            if(mgrph.getID() == 0L)
                genericMonograph = mgrph;
        }

        // With one result the ID-0 monograph is kept. With three results, including the ID-0 one,
        // it is removed and two remain.
        if(count() > 1)
            removeItem(genericMonograph);
    }

    protected Monographs(FDBDataManager objCon)
    {
        super(objCon);
        clear();
    }

    protected void clear()
    {
        defaultSourceType = FDBMonographSourceType.fdbMSTFDB;
        defaultType = FDBMonographType.fdbMTPEM;
        defaultVersion = "FDB-C";
    }

    protected void setDefaultSourceType(FDBMonographSourceType type)
    {
        defaultSourceType = type;
    }

    protected void setDefaultVersion(String version)
    {
        defaultVersion = version;
    }

    public Monograph item(int index)
    {
        return (Monograph)super.get(index);
    }

    protected void loadByDrugID(String vstrDrugID, String version, FDBMonographSource monoSource, FDBConceptDrugType conceptDrugType, long languageID, boolean quickLoad)
        throws FDBSQLException
    {
        bQuickLoad = quickLoad;
        // The filter receives the PEM type's default version along with the requested version and
        // language. getVersionUsed and getLanguageIDUsed give the values actually queried.
        FDBVersionCodeFilter versionFilter = new FDBVersionCodeFilter(version, languageID, FDBMonographType.fdbMTPEM.getDefaultVersion());
        // Custom sources need an explicit version, so an empty string fails here before any query
        // runs.
        if(version.length() == 0 && (monoSource == FDBMonographSource.fdbMSCustomWithFDBDefault || monoSource == FDBMonographSource.fdbMSCustomOnly))
            throw new IllegalArgumentException("Must specify a version for custom monographs.");
        boolean found = false;
        // Custom rows are tried first. For fdbMSCustomWithFDBDefault, the standard table is
        // queried only if loadFromQuery reports that nothing was found.
        if(monoSource == FDBMonographSource.fdbMSCustomOnly || monoSource == FDBMonographSource.fdbMSCustomWithFDBDefault)
        {
            SQLQuery query = buildPEMMonographsSQL(vstrDrugID, conceptDrugType, "fdb_custom_monograph", versionFilter);
            query.whereAppend("fdb_custom_monograph.categorycode = 'PEM'");
            setDefaultSourceType(FDBMonographSourceType.fdbMSTCustom);
            setDefaultVersion(versionFilter.getVersionUsed());
            found = loadFromQuery(query);
        }
        if(!found && (monoSource == FDBMonographSource.fdbMSFDBOnly || monoSource == FDBMonographSource.fdbMSCustomWithFDBDefault))
        {
            // When falling back from custom, the filter switches to its default version, so the
            // standard table is not queried with the custom version.
            if(monoSource == FDBMonographSource.fdbMSCustomWithFDBDefault)
                versionFilter.setToDefault();
            SQLQuery query = buildPEMMonographsSQL(vstrDrugID, conceptDrugType, "fdb_monograph_pem", versionFilter);
            // Set before loadFromQuery so that the monographs built from these rows carry the
            // standard source type and version.
            setDefaultSourceType(FDBMonographSourceType.fdbMSTFDB);
            setDefaultVersion(versionFilter.getVersionUsed());
            loadFromQuery(query);
        }
    }

    protected void loadExternalByDrugID(String id, FDBConceptDrugType type, String version, FDBMonographSource monoSource, long languageID, FDBMonographType monoType)
        throws FDBSQLException, FDBUnknownIDException
    {
        // External monographs have no default version, so an empty one is rejected.
        if(version.length() == 0)
            throw new IllegalArgumentException("Version code required for external monographs.");
        FDBVersionCodeFilter versionFilter = new FDBVersionCodeFilter(version, languageID, FDBMonographType.fdbMTPEM.getDefaultVersion());
        SQLQuery query = new SQLQuery();
        query.setDescription("Monograph.loadByDrugID");
        query.selectAppend("select distinct fdb_drug_monograph_ext.monographid");
        query.fromAppend(" from fdb_drug_monograph_ext");
        // quotes are doubled so the literal cannot be closed early
        query.whereAppend((new StringBuilder()).append(" fdb_drug_monograph_ext.conceptid = '").append(String.valueOf(id).replace("'", "''")).append("'").toString());
        query.whereAppend((new StringBuilder()).append(" fdb_drug_monograph_ext.concepttype = ").append(type.toInt()).toString());
        query.whereAppend((new StringBuilder()).append(" fdb_drug_monograph_ext.versioncode = '").append(String.valueOf(versionFilter.getVersionUsed()).replace("'", "''")).append("'").toString());
        FDBFields flds = null;
        FDBRowSet rs = null;
        try
        {
            // This query reads only the distinct monograph IDs. Each ID is then loaded in full by
            // its own Monograph, using the filter's resolved version and language.
            rs = getConnection().executeQuery(query);
            while(rs.next()) 
            {
                flds = rs.getFields();
                long monoID = flds.getLong("monographid");
                Monograph mono = new Monograph(getConnection());
                // An ID that intlLoad rejects as unknown is skipped and the loop moves on, so such
                // monographs are simply left out of the result.
                try
                {
                	mono.intlLoad(monoID, versionFilter.getVersionUsed(), versionFilter.getLanguageIDUsed(), monoType, monoSource);
                    addItem(mono);
                }
                catch(FDBUnknownIDException ex) { }
            }
        }
        finally
        {
            // Closing in finally releases the row set even when next or intlLoad throws.
            if(rs != null)
                rs.close();
        }
    }

    /**
     * Joins the concept link table to the given monograph table on monographid and filters by
     * concept, concept type, language and version. Rows are ordered by monograph and then sequence
     * number, so each monograph's rows are adjacent for loadFromRS.
     */
    private SQLQuery buildPEMMonographsSQL(String drugID, FDBConceptDrugType conceptDrugType, String tableName, FDBVersionCodeFilter versionFilter)
    {
        SQLQuery query = new SQLQuery();
        query.selectAppend((new StringBuilder()).append("select distinct ").append(tableName).append(".*").toString());
        query.fromAppend((new StringBuilder()).append("from fdb_concept_pemdruglink, ").append(tableName).toString());
        // quotes are doubled so the literal cannot be closed early
        query.whereAppend((new StringBuilder()).append("fdb_concept_pemdruglink.conceptid = '").append(String.valueOf(drugID).replace("'", "''")).append("'").toString());
        query.whereAppend((new StringBuilder()).append("fdb_concept_pemdruglink.concepttype = ").append(conceptDrugType.toInt()).toString());
        query.whereAppend((new StringBuilder()).append(tableName).append(".monographid = ").append("fdb_concept_pemdruglink.monographid").toString());
        query.whereAppend((new StringBuilder()).append(tableName).append(".languageid = ").append(versionFilter.getLanguageIDUsed()).toString());
        query.whereAppend((new StringBuilder()).append(tableName).append(".versioncode = ").append(StringUtil.sqlFilter(versionFilter.getVersionUsed())).toString());
        query.orderByAppend((new StringBuilder()).append(" order by ").append(tableName).append(".monographid, ").append(tableName).append(".sequencenumber").toString());
        return query;
    }

    protected void addItem(Monograph aMessage)
    {
        super.add(aMessage);
    }
}
