package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

/**
 * Class ImprintSearchResult Contains imprint search results.
 */

public final class ImprintSearchResult
{
    private String m_strPackagedDrugID;
    private String m_strNDC;
    private String m_strLabelerID;
    private String m_strLabelerName;
    private String m_strDescription;
    private String m_strImageFileName;
    private long m_lDispensableDrugID;
    private String m_strDispensableDrugDescription;
    private long m_lRoutedDrugID;
    private Imprint m_objImprint;
    private FDBDataManager m_connection;

    /**
     * Every string starts empty and both IDs start at 0, so no getter returns null before loading.
     * The imprint is an empty placeholder until setImprint replaces it.
     */
    protected ImprintSearchResult(FDBDataManager objCon)
    {
        m_strPackagedDrugID = "";
        m_strNDC = "";
        m_strLabelerID = "";
        m_strLabelerName = "";
        m_strDescription = "";
        m_lDispensableDrugID = 0;
        m_strDispensableDrugDescription = "";
        m_lRoutedDrugID = 0;
        m_strImageFileName = "";
        m_connection = objCon;
        m_objImprint = new Imprint(m_connection);
    }

    /**
     * Returns the packaged drug id of the imprint search result.
     * @return java.lang.String.
     */
    public String getPackagedDrugID()
    {
        return m_strPackagedDrugID;
    }

    /**
     * Returns the NDC of the imprint search result.
     * @return java.lang.String
     */
    public String getNDC()
    {
        return m_strNDC;
    }

    /**
     * Returns the labeler id of the imprint search result.
     * @return java.lang.String.
     */
    public String getLabelerID()
    {
        return m_strLabelerID;
    }

    /**
     * Returns the labeler name of the imprint search result.
     * @return java.lang.String.
     */
    public String getLabelerName()
    {
        return m_strLabelerName;
    }

    /**
     * Returns the description of the imprint search result.
     * @return java.lang.String
     */
    public String getDescription()
    {
        return m_strDescription;
    }

    /**
     * Returns the image file name of the imprint search result.
     * @return java.lang.String.
     */
    public String getImageFileName()
    {
        return m_strImageFileName;
    }

    /**
     * Returns the dispensable drug id of the imprint search result.
     * @return long
     */
    public long getDispensableDrugID()
    {
        return m_lDispensableDrugID;
    }

    /**
     * Returns the dispensable drug description of the imprint search result.
     * @return java.lang.String
     */
    public String getDispensableDrugDescription()
    {
        return m_strDispensableDrugDescription;
    }

    /**
     * Returns the routed drug id of the imprint search result.
     * @return long
     */
    public long getRoutedDrugID()
    {
        return m_lRoutedDrugID;
    }

    /**
     * Returns the Imprint of the imprint search result.
     * @return Imprint.
     */
    public Imprint getImprint()
    {
        return m_objImprint;
    }

    /**
     * The packaged drug ID comes from the caller, not from fields. The image file name is left for
     * loadImageFilename.
     */
    protected void loadFromFields(FDBFields fields, String PMID)
    {
        m_strDescription = fields.getString("descdisplay");
        m_strLabelerID = fields.getString("labelerid");
        m_lDispensableDrugID = fields.getLong("medid");
        m_lRoutedDrugID = fields.getLong("rmid");
        m_strLabelerName = fields.getString("mfgname");
        m_strNDC = fields.getString("ndc");
        m_strDispensableDrugDescription = fields.getString("dispdrugdesc");
        m_strPackagedDrugID = PMID;
    }

    /**
     * Replaces the placeholder Imprint created in the constructor.
     */
    protected void setImprint(Imprint obj)
    {
        m_objImprint = obj;
    }

    /**
     * Looks up the image row that matches both the packaged drug ID and the start date. Only the
     * first matching row is read. If no row matches, the file name keeps its current value, which
     * is empty on a new object.
     */
    protected void loadImageFilename(String pmid, String startDate) throws FDBSQLException
    {
        StringBuffer sqlQuery = new StringBuffer("");
        sqlQuery.append("SELECT * FROM fdb_image ");
        sqlQuery.append("WHERE fdb_image.pmid = " + StringUtil.sqlFilter(pmid));
        sqlQuery.append("AND fdb_image.startdate = " + StringUtil.sqlFilter(startDate));
        FDBRowSet rs = null;
        try
        {
            rs = m_connection.executeQuery(new SQLQuery(sqlQuery.toString()));
            if (rs.next())
            {
                m_strImageFileName = rs.getFields().getString("imagefilename");
            }
        }
        finally
        {
            // rs stays null when executeQuery throws, so the close is guarded. Closing in finally
            // releases the row set even when reading the field fails.
            if (rs != null)
            {
                rs.close();
            }
        }
    }
}
