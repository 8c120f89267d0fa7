/*
 * Loads the counseling monographs linked to a drug in one language, looked up either by concept ID
 * and type or by GCNSeqNo. Each load method builds an SQLQuery that joins its link table to
 * fdb_patientcounseling on pcmid and language, orders rows by priority and then pcmid, and hands
 * the query to loadFromQuery. loadFromFields turns one row into a PCMLookupResult on the same
 * connection and adds it, and item casts a stored element back to that type.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * The PCMLookupResults class is a collection of 
 * PCMLookupResult objects.
 */

public final class PCMLookupResults extends LoadableSingleRowCollection
{

	/* 
	 * Constructor
	 */

	protected PCMLookupResults(FDBDataManager objCon)
	{
		super(objCon);
	}

	/*
	 * Loading query
	 */

	protected void loadByDrugID(String drugID, FDBConceptDrugType drugType,
			long languageID) throws FDBSQLException
	{

		// a language ID of 0 falls back to language 1
		if (languageID == 0)
		{
			languageID = 1;
		}
		SQLQuery objQ = new SQLQuery();

		objQ
				.selectAppend("select fdb_patientcounseling.*, fdb_drug_pcm.priority");
		objQ.fromAppend(" from fdb_drug_pcm, fdb_patientcounseling");
		// The drug ID is embedded as an SQL literal with each single quote doubled, so a'b becomes
		// 'a''b'. A null ID becomes the text null.
		objQ.whereAppend("  fdb_drug_pcm.conceptid = '" + String.valueOf(drugID).replace("'", "''") + "'");
		// Concept type is written as the integer that drugType.toInt returns.
		objQ.whereAppend("  fdb_drug_pcm.concepttype = " + drugType.toInt());
		objQ.whereAppend("  fdb_drug_pcm.pcmid = fdb_patientcounseling.pcmid");
		objQ
				.whereAppend("  fdb_drug_pcm.languageid = fdb_patientcounseling.languageid");
		// Only monographs in the requested language match, and the link row's languageid must
		// equal the monograph's.
		objQ.whereAppend("  fdb_patientcounseling.languageid = "
				+ languageID);
		objQ
				.orderByAppend(" order by fdb_drug_pcm.priority, fdb_patientcounseling.pcmid");

		loadFromQuery(objQ);
	}

	protected void loadByGCNSeqNo(long GCNSeqNo, long languageID)
			throws FDBSQLException
	{

		// a language ID of 0 falls back to language 1
		if (languageID == 0)
		{
			languageID = 1;
		}
		SQLQuery objQ = new SQLQuery();

		objQ.selectAppend("SELECT fdb_patientcounseling.*, ");
		// Priority and pcmid are taken from the link table, alongside every monograph column.
		objQ.selectAppend("fdb_gcnseqno_pcm.priority, ");
		objQ.selectAppend("fdb_gcnseqno_pcm.pcmid ");
		objQ.fromAppend("FROM fdb_gcnseqno_pcm, fdb_patientcounseling ");
		objQ.whereAppend(" fdb_gcnseqno_pcm.gcnseqno = " + GCNSeqNo);
		objQ
				.whereAppend("  fdb_gcnseqno_pcm.pcmid = fdb_patientcounseling.pcmid");
		objQ
				.whereAppend("  fdb_gcnseqno_pcm.languageid = fdb_patientcounseling.languageid");
		objQ.whereAppend("  fdb_patientcounseling.languageid = "
				+ languageID);
		objQ
				.orderByAppend(" order by fdb_gcnseqno_pcm.priority, fdb_patientcounseling.pcmid");

		loadFromQuery(objQ);
	}

	// ---------------------------------------------------------------------------
	// PCMLookupResults.item(): access element function
	// ---------------------------------------------------------------------------

	public PCMLookupResult item(int atPosition)
	{

		// The cast throws ClassCastException if the element at that position is not a
		// PCMLookupResult.
		PCMLookupResult pResult;

		// get item
		pResult = (PCMLookupResult) super.get(atPosition);

		// return PCMLookupResult
		return pResult;

	}

	// ---------------------------------------------------------------------------
	// PCMLookupResults.loadFromFields
	// ---------------------------------------------------------------------------

	protected void loadFromFields(FDBFields objFields) throws FDBSQLException
	{

		// The new item shares this collection's connection.
		PCMLookupResult objNew = new PCMLookupResult(super.getConnection());

		objNew.loadFromFields(objFields);

		// add result to collection
		super.add(objNew);
	}

}
