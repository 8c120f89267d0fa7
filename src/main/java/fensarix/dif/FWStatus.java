package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * The FWStatus object is a read-only object which returns
 * the data and version information for the data accessed
 * by this connection.
 */
public final class FWStatus extends LoadableSingleRow{
    private String m_strDatabaseComment;
    private String m_strDatabaseIssueDate;
    private String m_strDatabaseFrequency;
    private String m_strDatabaseBuildVersion;
    private String m_strDatabaseDataVersion;
    private String m_strDBType;
    
    
    /**
     * Construct a new FWStatus object.
     * @param objCon a new active connection associated with this FWStatus object
     * @throws FDBSQLException if the status object cannot be loaded
     */
    public FWStatus(FDBDataManager objCon) throws FDBSQLException{
        super(objCon);
        this.load();
    }
    
    /**
     * Loads immediately, so construction fails with FDBSQLException if the query fails.
     */
    public FWStatus()throws FDBSQLException{
        this.load();
    }
    
    /**
     * The fields are reset to empty strings first, so the getters return "" rather than null if
     * loadFromFields is never called.
     */
    private void load()throws FDBSQLException{
        m_strDatabaseComment="";
        m_strDatabaseIssueDate="";
        m_strDatabaseFrequency="";
        m_strDatabaseBuildVersion="";
        m_strDatabaseDataVersion="";
        m_strDBType="";
	// Every column name read in loadFromFields must exist in fdb_version.
	super.loadFromQuery(new SQLQuery("select * from fdb_version"));
    }
    
    
    public String getDatabaseComment(){
        return m_strDatabaseComment;
    }
    
    public String getDatabaseIssueDate(){
        return m_strDatabaseIssueDate;
    }
    
    public String getDatabaseFrequency(){
        return m_strDatabaseFrequency;
    }
    
    public String getDatabaseBuildVersion(){
        return m_strDatabaseBuildVersion;
    }
    
    public String getDatabaseDataVersion(){
        return m_strDatabaseDataVersion;
    }
    
    public String getDatabaseType(){
        return m_strDBType;
    }
    
    /**
     * Loads this object from a row of data.
     * @param flds a set of data from the database
     */
    protected void loadFromFields(FDBFields flds){
        // The getter names do not match the columns: dbversion feeds getDatabaseDataVersion,
        // versioncomment feeds getDatabaseComment and dbtype feeds getDatabaseType.
        m_strDatabaseBuildVersion=flds.getString("buildversion");
        m_strDatabaseComment=flds.getString("versioncomment");
        m_strDatabaseDataVersion=flds.getString("dbversion");
        m_strDatabaseFrequency=flds.getString("frequency");
        m_strDatabaseIssueDate=flds.getString("issuedate");
        m_strDBType=flds.getString("dbtype");
    }
    
}
