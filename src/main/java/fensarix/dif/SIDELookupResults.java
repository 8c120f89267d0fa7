package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/** Side-drug Lookup Results.
 * A collection of links between a drug and conditions.
 * This class is used to get 'drug/condition links' from the database.  One can search using a drug or a condition.
 * This class is used in DrugCondition Lookup in SIDE.
 */
public final class SIDELookupResults extends LoadableSingleRowCollection {
	/**
	 * Decides which SIDELookupResult factory loadFromFields uses for each row.
	 */
	private boolean m_bFromMedicalCondition;
	private long m_lDrugID;
	private MedicalCondition m_cond;
	private FDBConceptDrugType conceptDrugType;
	private String m_strDrugDescription;
 	private IString m_intlDrugDescription;
	/**
	 * The drug tall man description.
	 */
	private String m_strDrugTallManDescription;
	
	/** Creates a new instance of SIDELookupResults.
	 * @param objCon a FDBDataManager object.
	 */
	private SIDELookupResults(FDBDataManager objCon){
		// Defaults keep the drug-mode values non-null. m_cond and conceptDrugType stay null until
		// a factory sets them.
		super(objCon);
		m_bFromMedicalCondition = false;
		m_lDrugID = 0;
		m_strDrugDescription = "";
		m_strDrugTallManDescription = "";
		m_intlDrugDescription = new IString();
	}

	/** Creates and returns an instance of SIDELookupResults when searched for a drug.
	 * A collection of side effects associated with a particular drug or condition.
     * @param objCon a FDBDataManager object.
     * @param hitDrugID the unique identification number of the drug you are examining the side effect links for.
     * @param drugDescription The string description of the drug.
     * @param intlDrugDescription the international drug description.
     * @param vConceptType the concept drug type that the lookup will be performed on.
     * @param tallMan the drug tall man description property.
     * @return a new SIDELookupResults object.
     */
	protected static SIDELookupResults getInstanceForDrug(FDBDataManager objCon, long hitDrugID, String drugDescription,
		 IString intlDrugDescription, FDBConceptDrugType vConceptType, String tallMan){
		// These values are handed unchanged to every result built from the rows.
		SIDELookupResults retObj = new SIDELookupResults(objCon);
		retObj.m_lDrugID = hitDrugID;
		retObj.m_strDrugDescription = drugDescription;
		retObj.conceptDrugType = vConceptType;
		retObj.m_intlDrugDescription = intlDrugDescription;
		retObj.m_strDrugTallManDescription = tallMan;
		return retObj;
	}

	/** Creates and returns an instance of SIDELookupResults when searched for a condition.
	 * A collection of side effects associated with a particular drug or condition.
     * @param objCon a FDBDataManager object.
     * @param cond a MedicalCondition object.
     * @param vConceptType the concept drug type that the lookup will be performed on.
     * @return a new SIDELookupResults object.
     */
	protected static SIDELookupResults getInstanceForMedicalCondition(FDBDataManager objCon, MedicalCondition cond, FDBConceptDrugType vConceptType){
		// Only the condition and the concept type are stored. The drug fields keep the
		// constructor's defaults.
		SIDELookupResults retObj = new SIDELookupResults(objCon);
		retObj.m_cond = cond;
		retObj.m_bFromMedicalCondition = true;
		retObj.conceptDrugType = vConceptType;
		return retObj;
	}

	/**
	 * Retrieves the result object at the specified index.
	 * 
	 * @param index - the index within this list.
	 * @return a SIDE Lookup result object.
	 */
	public SIDELookupResult item(int index) {
		// The cast holds because loadFromFields adds only SIDELookupResult objects.
		return (SIDELookupResult) super.get(index);
	}

	/** Used to load the SQL statement and call the superclass loadFromQuery(...).
     * @param vstrFormattedDrugID the unique identification number of the drug you are looking for side effect links for.
     * @param venuSeverityFilter the severity filters that was passed in.
     * @param venuFrequencyFilter the frequency filters that was passed in.
     * @throws FDBSQLException if a SQL statement fails.
     */
	protected void loadByDrugID(String vstrFormattedDrugID
		, FDBSIDESeverityFilter venuSeverityFilter
		, FDBSIDEFreqFilter venuFrequencyFilter) throws FDBSQLException {
		//Build the frequency and severity filters.
		String strFrequencyFilter = venuFrequencyFilter.toSQL();
		// An empty filter string means no filter, and the matching where clause is then skipped.
		String strSeverityFilter = venuSeverityFilter.toSQL();
		SQLQuery query = new SQLQuery();
		query.selectAppend("select distinct fdb_side.*");
		String medCondDescField = "fdb_medcond.description";
        // Drug-mode rows read description1 and the international description columns built from
        // this field.
        query.buildIStringSelectClause(medCondDescField, "", getConnection());
		query.fromAppend(" from fdb_sidedruglink, fdb_side, fdb_medcond");
		query.whereAppend(" fdb_sidedruglink.sideeffid = fdb_side.sideeffid");
		query.whereAppend(" fdb_side.dxid = fdb_medcond.dxid");
		// escape quotes so the drug id stays inside the string literal
		query.whereAppend(" fdb_sidedruglink.drugid = '" + String.valueOf(vstrFormattedDrugID).replace("'", "''") + "'");
		if(strFrequencyFilter.length()>0) query.whereAppend(" fdb_side.freqcode IN " + strFrequencyFilter);
		// The frequency text is used as an IN list, the severity text as a single compared value.
		if(strSeverityFilter.length()>0) query.whereAppend(" fdb_side.sevcode = " + strSeverityFilter);
		// This order becomes the item order of the collection.
		query.orderByAppend(" order by fdb_side.dxid, fdb_side.descdrug1, fdb_side.desceffect1");
		// Forces drug mode, so every row is built by getInstanceForDrug even on a collection made
		// for a condition.
		m_bFromMedicalCondition = false;
		loadFromQuery(query);
	}

	/** Used to add a SIDELookupResult to the collection.
     * @param flds was passed in from the FDBDataManager and contains information about a particular drug/condition side effect.
     * @throws FDBSQLException if the FDBFields object is invalid.
     */
	protected void loadFromFields(FDBFields flds) throws FDBSQLException{
		SIDELookupResult aResult=null;
		if(m_bFromMedicalCondition){
			aResult = SIDELookupResult.getInstanceForCondition(getConnection(), m_cond, conceptDrugType);
		}else{
		
			aResult = SIDELookupResult.getInstanceForDrug(getConnection(), m_lDrugID, m_strDrugDescription, 
					m_intlDrugDescription,conceptDrugType, m_strDrugTallManDescription);
		}
		// The result is loaded before it is added. If loading throws, nothing is added.
		aResult.loadFromFields(flds);
		super.add(aResult);
	}
}
