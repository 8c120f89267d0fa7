package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/** A single SIDE result from a lookup.
 * A result that represents a single row of the result.
 * This class is used to get 'Drug/Condition links' which is used in SIDE.<BR><BR>
 */
public final class SIDELookupResult extends LoadableSingleRow {
	/**
	 * Chooses which columns loadFromFields reads. Only the factory methods set it; clear leaves it
	 * alone.
	 */
	private boolean m_bFromMedicalCondition;
	private FDBMedicalConditionType conditionType;
	private String m_strConditionDesc;
	private String m_strConditionID;
	private String m_strContactPhysicianCode;
	private String m_strDescriptionCond;
	private String m_strDescriptionDrug;
	/**
	 * An empty string means the drug has no tall man form. getDrugTallManInd and loadFromFields
	 * both call length() on it, so it must not be null.
	 */
	protected String m_drugTallManDescription;
	private String m_strDrugDesc;
	private long m_lDrugID;
	private String m_strFrequencyCode;
	private String m_strHitConditionDesc;
	/**
	 * Holds a numeric id despite its prefix. loadFromFields reads it with getInt and widens it to
	 * long.
	 */
	private long m_strHitConditionID;
	private boolean m_blnHypersensitivity;
	private String m_strLabTestCode;
	private String m_strSeverityLevelCode;
	private String m_strVisibilityCode;
    private IString m_istrIntlConditionDesc;
    private IString m_istrIntlDescriptionCond;
    private IString m_istrIntlDescriptionDrug;
    private IString m_istrIntlDrugDesc;
    private IString m_istrIntlHitConditionDesc;

	private FDBConceptDrugType conceptDrugType;

    public String getHitConditionDescription() {
        return m_strHitConditionDesc;
    }

    public long getHitConditionID() {
        return m_strHitConditionID;
	}

    public IString getIntlConditionDescription(){
    	return m_istrIntlConditionDesc;
	}
    
    public IString getIntlDescriptionCond() {
    	return m_istrIntlDescriptionCond;
	}
    
    public IString getIntlDescriptionDrug() {
    	return m_istrIntlDescriptionDrug;
    }
    
    public IString getIntlDrugDescription(){
    	return m_istrIntlDrugDesc;
	}
        
    public IString getIntlHitConditionDescription(){
    	return m_istrIntlHitConditionDesc;
	}
    
	/** Used to clear/initialize all variables inside the class.*/
	protected void clear(){
		m_strConditionDesc = "";
		m_strConditionID = "";
		m_strContactPhysicianCode = "";
		m_strDescriptionCond = "";
		m_strDescriptionDrug = "";
		m_strDrugDesc = "";
		m_lDrugID = 0;
		m_drugTallManDescription ="";
		m_strFrequencyCode = "";
		m_blnHypersensitivity = false;
		m_strLabTestCode = "";
		m_strSeverityLevelCode = "";
		m_strVisibilityCode = "";
        m_istrIntlConditionDesc = new IString();
        m_istrIntlDescriptionCond = new IString();
        m_istrIntlDescriptionDrug = new IString();
        m_istrIntlDrugDesc = new IString();
        m_istrIntlHitConditionDesc = new IString();
	}

	/** Creates a new instance of SIDELookupResult.
	 * Used during the drug/condition lookup in SIDE.
     * @param objCon a FDBDataManager object.
     */
	protected SIDELookupResult(FDBDataManager objCon){
		super(objCon);
		// Runs before the factory methods assign their fields. Calling clear after them would wipe
		// the drug or condition values they set.
		clear();
	}

	/** Creates and returns an instance of SIDELookupResult when searched for a condition.
     * @param objCon a FDBDataManager object.
     * @param condition a MedicalCondition object to perform a search on.
     * @param vConceptType of type FDBConceptDrugType.
     * @return a new SIDELookupResult object with links associated with the condition.
     */
	protected static SIDELookupResult getInstanceForCondition(FDBDataManager objCon, MedicalCondition condition, FDBConceptDrugType vConceptType){
		// Only the searched condition's side is set here. The drug fields and the hit condition
		// are filled per row by loadFromFields.
		SIDELookupResult retObj = new SIDELookupResult(objCon);
		retObj.m_bFromMedicalCondition = true;
		retObj.m_strConditionDesc = condition.getPrimaryDescription();
		retObj.m_istrIntlConditionDesc = condition.getIntlPrimaryDescription();
		retObj.m_strConditionID = condition.getID();
		retObj.conceptDrugType = vConceptType;
		retObj.conditionType = condition.getIDType();
		return retObj;
	}

	/** Creates and returns an instance of SIDELookupResult when searched for a drug.
     * @param objCon a FDBDataManager object.
     * @param hitDrugID the drug id used to perform the drug/condition lookup in SIDE.
     * @param drugDescription the drug description used to perform the drug/condition lookup in SIDE.
     * @param IntlDrugDescription the Drug description for the international version of the application.
     * @param vConceptType used to determine how multi-ingredient drugs are handled in this database.
     * @param tallMan of type String.
     * @return a new SIDELookupResult object with links associated with the drug.
     */
	protected static SIDELookupResult getInstanceForDrug(FDBDataManager objCon, long hitDrugID, String drugDescription,
			IString IntlDrugDescription, FDBConceptDrugType vConceptType, String tallMan){
		// The drug side comes from the caller. The condition fields are filled per row by
		// loadFromFields.
		SIDELookupResult retObj = new SIDELookupResult(objCon);
		retObj.m_bFromMedicalCondition = false;
		retObj.m_strDrugDesc = drugDescription;
		retObj.m_lDrugID = hitDrugID;
		retObj.m_istrIntlDrugDesc = IntlDrugDescription;
		retObj.conceptDrugType = vConceptType;
		// Drug lookups always report this type, because their condition ids come from the row's
		// dxid column.
		retObj.conditionType=FDBMedicalConditionType.fdbMCTDXID;
		retObj.m_drugTallManDescription = tallMan;
		return retObj;
	}

	/** Used to get the drug tall man description for this drug.
    * Used for name-based drug tall man lettering.
    * For example, CiMETIDine would have the tall man letters to show the difference between "PIMozide".
	* If the drug you are looking at does not have a tall man description, it will return an empty string.
	* @return a String.
	*/
	public String getDrugTallManDescription(){
		return m_drugTallManDescription;
	}

	/** Used to get TallMan indicator for this drug.<BR>
	* If the drug you are looking at does not have a tall man indicator, it will return 'false'.
	* @return a boolean.
	*/
	public boolean getDrugTallManInd(){
		// True only for a non-empty tall man description. A null tallMan passed to
		// getInstanceForDrug would make this throw NullPointerException.
		return (m_drugTallManDescription.length() > 0);
	}
	
	/** The string description of the medical condition used to perform the drug/condition lookup.
	* An empty string will return if 'drug' was used to perform the drug/condition lookup instead of 'condition'.
	* @return a String.
	*/
	public String getConditionDescription(){
		return m_strConditionDesc;
	}

	/** The unique identifier of the medical condition used to perform the drug/condition lookup.
	* An empty string will return if 'drug' was used to perform the drug/condition lookup instead of 'condition'.
	* @return a String.
	*/
	public String getConditionID(){
		return m_strConditionID;
	}

	/** The code representing the condition of contacting the doctor.
	* The description for this code is found in the ContactPhysicianTable in the FDBDataManager.
	* @return a String.
	*/
	public String getContactPhysicianCode(){
		return m_strContactPhysicianCode;
	}

	/** The string description of the medical condition.
	* This is more detailed than the DescriptionDrug property.
	* @return a String.
	*/
	public String getDescriptionCond(){
		return m_strDescriptionCond;
	}

	/** The string description of the drug effect.
	* This is less detailed than DescriptionCond.
	*
	* @return a String.
	*/
	public String getDescriptionDrug(){
		return m_strDescriptionDrug;
	}

	/** The drug concept type that was used to search for the condition in the lookup.
     * Possible values are:<BR>
     * <UL>
     * <LI><B>SINGLE:</B> search on single-ingredient drug links.</LI>
     * <LI><B>MULTI:</B> search on multi-ingredient drug links.</LI>
     * </UL>
     * @return a FDBConceptDrugType enum.
     */
	public FDBConceptDrugType getConceptType(){
		return conceptDrugType;
	}

	/** The condition terminology type code.
     * Possible values are:<BR>
     * <UL>
     * <LI><B>ICD9:</B> ICD-9</LI>
     * <LI><B>ICD10:</B> ICD-10</LI>
     * <LI><B>NCIT:</B> Cancer Thesaurus</LI>
     * <LI><B>MEDDRA:</B> MedDRA</LI>
     * <LI><B>FDBID:</B> FDBID</LI>
     * <LI><B>SNOMED:</B> SNOMED</LI>
     * </UL>
     * @return a FDBMedicalConditionType enum.
     */
	public FDBMedicalConditionType getConditionType(){
		return conditionType;
	}

	/** The string description of the medication.
	* The description for this code is found in the Drug Table in the FDBDataManager.
    * @return a String.
    */
	public String getDrugDescription(){
		return m_strDrugDesc;
	}

	/** The unique identification number of the drug.
	* @return a long.
	*/
	public long getDrugID(){
		return m_lDrugID;
	}

	/** The code used to describe the frequency of the side effect.
	*<UL>
    * <LI><B>C:</B> Common Side Effect (Greater than 20% of people have these side effects).</LI>
    * <LI><B>F:</B> Frequent Side Effect (Between 5% and 20% of people have these side effects).</LI>
    * <LI><B>I:</B> Infrequent Side Effect (Between 1% and 5% of people have these side effects).</LI>
    * <LI><B>R:</B> Rare Side Effect (Less than 1% of people have these side effects).</LI>
    * <LI><B>U:</B> Unknown (The frequency and/or hypersensitivity of these side effects is unknown).</LI>
    *</UL>
	* @return a String.
	*/
	public String getFrequencyCode(){
		return m_strFrequencyCode;
	}

	/** A boolean value that indicates whether this side effect is the result of a hypersensitivity reaction.
	* @return a boolean.
	*/
	public boolean getHypersensitivity(){
		return m_blnHypersensitivity;
	}

	/** The code that points to the actual lab test that should be done to monitor for this particular side/adverse effect.
	* The description for this code is found in the LabTest Table in the FDBDataManager.
	* @return a String.
	*/
	public String getLabTestCode(){
		return m_strLabTestCode;
	}

	/** The code that describes the severity of the side effect.
    * Possible values are:<BR>
    * <UL>
    * <LI><B>D:</B> Deadly</LI>
    * <LI><B>L:</B> Low</LI>
    * <LI><B>M:</B> Moderate</LI>
    * <LI><B>S:</B> Severe</LI>
    * <LI><B>U:</B> Unknown</LI>
    * </UL>
    * @return a String.
    */
	public String getSeverityLevelCode(){
		return m_strSeverityLevelCode;
	}

	/** Obsolete.
	* The code that indicates how the side effect should be displayed.<BR>
    * <UL>
    * <LI><B>0:</B> OkStandalone.</LI>
    * <LI><B>1:</B> OkAddFOnly.</LI>
    * <LI><B>2:</B> HideAdd.</LI>
    * <LI><B>3:</B> Unknown.</LI>
    * </UL>
	* @return a String.
	*/
	public String getVisibilityCode(){
		return m_strVisibilityCode;
	}

	/** Used to load properties of this object from the specified FDBFields object.
	* Used in the collection object to load properties of this object.
	* @param flds was passed in from the FDBDataManager and contains information about a particular drug/condition side effect.
	*/
	protected void loadFromFields(FDBFields flds) throws FDBSQLException{
		// Each mode reads only the opposite side from the row, since the searched side was
		// supplied by the factory method.
		if(m_bFromMedicalCondition){
			m_strDrugDesc = flds.getString("drugdescription1");
			m_lDrugID = flds.getLong("drugid");
			m_strHitConditionDesc = flds.getString("hitdesc1");
			m_strHitConditionID = flds.getInt("dxid");
			m_istrIntlHitConditionDesc = IString.getIStringFromFields(flds, "hitdesc");
			// The tall man column is read only for name-based concept databases. If the read
			// fails, the value from clear or the factory is kept.
			if (fensarix.dif.GlobalObjectManager.isNameBasedConcept(getConnection())){
				try{
					m_drugTallManDescription = flds.getString("tm_descdisplay");
				}catch(Exception ex){
					//suppress errors in case the field doesn't exist
				}
				m_istrIntlDrugDesc = IString.getIStringFromFields(flds, "drugdescription", 1, null);
			}else{
				m_istrIntlDrugDesc = IString.getIStringFromFields(flds, "drugdescription");
			}
		}else{
			m_strConditionDesc = flds.getString("description1");
			// In drug mode the searched condition and the hit condition are the same row. They
			// share description1 and dxid, as a String id and a numeric id.
			m_strConditionID = flds.getString("dxid");
			m_strHitConditionDesc = flds.getString("description1");
			m_strHitConditionID = flds.getInt("dxid");
			m_istrIntlConditionDesc = IString.getIStringFromFields(flds, "description");
			m_istrIntlHitConditionDesc = IString.getIStringFromFields(flds, "description");
		}
		// These columns are read the same way in both modes.
		m_strContactPhysicianCode = flds.getString("physcode");
		m_strDescriptionCond = flds.getString("desceffect1");
		m_strDescriptionDrug = flds.getString("descdrug1");
		m_strFrequencyCode = flds.getString("freqcode");
		m_strLabTestCode = flds.getString("labtestcode");
		m_strSeverityLevelCode = flds.getString("sevcode");
		m_strVisibilityCode = flds.getString("viscode");
		m_istrIntlDescriptionCond = IString.getIStringFromFields(flds, "desceffect");
		m_istrIntlDescriptionDrug = IString.getIStringFromFields(flds, "descdrug");

		// Only "H", in any case, sets the flag. Any other code leaves it false, as set by clear.
		if (flds.getString("hypercode").equalsIgnoreCase("H")){
			m_blnHypersensitivity = true;
		}
		/*
		when tall man descriptions are enabled and one is present, use it as the drug description
		*/
		if (fensarix.dif.GlobalObjectManager.useTallManForDescriptions(getConnection())){
			if(m_drugTallManDescription.length()>0){
				m_strDrugDesc = m_drugTallManDescription;
			}
		}

	}
}
