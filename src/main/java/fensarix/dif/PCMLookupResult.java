/*
 * Holds one patient counseling monograph row: its ID, priority, language, two professional texts
 * and two patient texts. The constructor clears every value to 0 or an empty string, and
 * loadFromFields then overwrites all of them from one result row, which is how PCMLookupResults
 * builds each item.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * The PCMLookupResult class represents a single patient counseling 
 * monograph item.
 */

public final class PCMLookupResult extends LoadableSingleRow
{
private long m_lPCMID;
private long m_lPriority;
private String m_strProfessionalText1;
private String m_strProfessionalText2;
private String m_strPatientText1;
private String m_strPatientText2;
private long m_lLanguageID;

protected void clear()
{
	m_lPCMID = 0;
	m_lPriority = 0;
	m_strProfessionalText1 = "";
	m_strProfessionalText2 = "";
	m_strPatientText1 = "";
	m_strPatientText2 = "";
	m_lLanguageID = 0;
}

/**
 * Clears after the superclass constructor, so a result that is not yet loaded reads as zeros and
 * empty strings rather than nulls.
 */
protected PCMLookupResult(FDBDataManager objCon)
{
	super(objCon);
	clear();
}

public long getLanguageID() { return m_lLanguageID; }

public long getPCMID() { return m_lPCMID; }

public long getPriority() { return m_lPriority; }

public String getProfessionalText1() { return m_strProfessionalText1; }
	
public String getProfessionalText2() { return m_strProfessionalText2; }

public String getPatientText1() { return m_strPatientText1; }
	
public String getPatientText2() { return m_strPatientText2; }
		
/**
 * Reads each column by name, so the row must include languageid, pcmid, profmessage1,
 * profmessage2, patmessage1, patmessage2 and priority.
 */
protected void loadFromFields(FDBFields objFields) throws FDBSQLException
{

	m_lLanguageID = objFields.getLong("languageid");
	m_lPCMID = objFields.getLong("pcmid");
	m_strProfessionalText1 = objFields.getString("profmessage1");
	m_strProfessionalText2 = objFields.getString("profmessage2");
	m_strPatientText1 = objFields.getString("patmessage1");
	m_strPatientText2 = objFields.getString("patmessage2");
	m_lPriority = objFields.getLong("priority");
}

}
