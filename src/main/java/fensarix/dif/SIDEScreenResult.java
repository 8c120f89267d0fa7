package fensarix.dif;

import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.io.PrintStream;
import java.util.ArrayList;

/** A single SIDE screen result.	
 * A result that represents a single row of the SIDEScreenResults collection.  
 * Contains a few properties from the ScreenDrugReference class as well as properties of the screened condition. 
 * XMLOutputter implementation allows for easy output to an XML stream. <BR><BR>
 * Output properties include:<BR>
 * <UL>
 *   <LI>The description of the condition</LI>
 *   <LI>The unique identifier of the condition</LI>
 *   <LI>The index number of the condition</LI>
 *   <LI>The internal unique identifier of the condition in the FDB data</LI>
 *   <LI>The condition code type of the condition</LI>
 *	 <LI>The code that represents the contacting physician</LI>
 *   <LI>The description of the medical condition</LI>
 *   <LI>The description of the drug</LI>
 *   <LI>The code of the frequency</LI>
 *   <LI>Condition ID for the "hit"</LI>
 *   <LI>Description for the "hit"</LI>
 *   <LI>Whether the effect is a hypersensitivity effect</LI>
 *   <LI>The code that points to the lab test name</LI>
 *   <LI>The code that describes the severity of the side effect</LI>
 *   <LI>The code that is related to how the side effect should be displayed</LI>
 *   <LI>The screen message for this side screen result</LI>
 * </UL> 
 */
public final class SIDEScreenResult extends ScreenDrugReference implements XMLOutputter {
	/**
	 * All row and condition values are final and set once in the constructor.
	 */
	private final int m_iConditionIndex;
	private final String m_strConditionDesc;
	private final String m_strConditionID;
	private final String m_strContactPhysicianCode;
	private final String m_strDescriptionCond;
	private final String m_strDescriptionDrug;
	private final String m_strFrequencyCode;
	private final boolean m_blnHypersensitivity;
	private final String conditionCustomID;
	private final long conditionInternalID;
	private final String m_strLabTestCode;
	private final String m_strSeverityLevelCode;
	private final String m_strVisibilityCode;
	private final String m_strHitConditionDescription;
	private final long m_strHitConditionID;
	private final String m_strScreenMessage;
    private final IString IntlDescriptionCond;
    private final IString IntlDescriptionDrug;
    private final IString IntlHitConditionDesc;
    private final String FMLNavCode;
	private final FDBMedicalConditionType conditionType;
	/**
	 * Built on first use by getHashString and not rebuilt afterwards.
	 */
	private String m_strHashCode = null;	
	
	/**
	 * Returns the condition type.<br><br>
	 * 
     * The condition type determines the condition terminology that the particular database is keyed off of.
     * Possible values are:<BR>
    * <UL>
    * <LI><B>ICD9:</B> ICD-9</LI>
    * <LI><B>ICD10:</B> ICD-10</LI>
    * <LI><B>NCIT:</B> Cancer Thesaurus</LI>
    * <LI><B>MEDDRA:</B> MedDRA</LI>
    * <LI><B>FDBID:</B> FDBID</LI>
    * <LI><B>SNOMED:</B> SNOMED</LI>
    * </UL>
	 * 
	 * @return - a FDBMedicalConditionType enum.
	 */
	public FDBMedicalConditionType getConditionType(){
		return conditionType;
	}

	/**
	 * Returns the condition custom ID.
	 * @return - the condition custom ID.
	 */
	public String getConditionCustomID(){
		return conditionCustomID;
	}

	/**
	 * Returns the condition internal ID.
	 * @return - the condition internal ID.
	 */
	public long getConditionInternalID(){
		return conditionInternalID;
	}

	/**
	 * Returns whether or not another object equals this one.
	 * The objects are the same if the hash strings match.
	 * 
	 * @param o - the specified object.
	 * @return - true or false if the specified object equals this one.
	 */
	public boolean equals(Object o){
		// Equality compares only drug index, condition index, hit condition id, severity,
		// frequency and drug description. Results differing only in other fields count as equal.
		if(o != null && o instanceof SIDEScreenResult) {
			return getHashString().equals(((SIDEScreenResult)o).getHashString());
		}
		return false;			
	}

	/**
	 * The side Screen result hash string.
	 * @return - the side Screen result hash string.
	 */
	String getHashString(){
		//Builds the hash string once and caches it
		if( m_strHashCode == null ){
			final StringBuffer sb = new StringBuffer();
			sb.append( this.getDrugIndex() ).append('|');
			sb.append( this.getConditionIndex() ).append('|');
			sb.append( this.getHitConditionID() ).append('|');
			sb.append( this.getSeverityLevelCode() ).append('|');
			sb.append( this.getFrequencyCode() ).append('|');
			sb.append( this.getDescriptionDrug() );		
			// For example, drug index 0, condition index 2, hit id 123, severity "S", frequency
			// "F" and drug text "Nausea" give "0|2|123|S|F|Nausea".
			m_strHashCode = sb.toString().intern();
		}
		return m_strHashCode;
	}

	/**
	 * The side Screen result int hashcode.
	 * @return - an int hashcode.
	 */
	public int hashCode(){
		//Creates and returns a hash code for this object
	    int result = 23;
	    // Hashes the same six values, in the same order, as getHashString. Keep the two in step so
	    // equals and hashCode agree.
	    result = HashCodeUtil.hash( result, this.getDrugIndex() ); 
	    result = HashCodeUtil.hash( result, this.getConditionIndex() );
	    result = HashCodeUtil.hash( result, this.getHitConditionID() );
	    result = HashCodeUtil.hash( result, this.getSeverityLevelCode());
	    result = HashCodeUtil.hash( result, this.getFrequencyCode() );	    
	    result = HashCodeUtil.hash( result, this.getDescriptionDrug() ); 
	    return result;
	}

	/** Returns the IString object containing the IntlDescriptionCond of the object. 
     * @return an IString object.
     */
	public IString getIntlDescriptionCond() {
		return IntlDescriptionCond;
	}
	
	/** Returns the IString object containing the IntlDescriptionDrug of the object.
     * @return an IString object.
     */
	public IString getIntlDescriptionDrug() {
		return IntlDescriptionDrug;
	}
	
	/** Returns the IString object containing the IntlHitConditionDescription of the object. 
     * @return an IString object.
     */
	public IString getIntlHitConditionDescription() {
		return IntlHitConditionDesc;
	}

	/** Creates a new SIDE screen result from the specified fields, drug and condition.
     * @param flds the fields of the result row.
     * @param strConditionID a String object
     * @param strDrugID a String object
     * @param drug the screened drug.
     * @param condition the screened condition.
     * @param processingExternal a boolean object
     * @throws FDBSQLException if a field cannot be read.
     */
	SIDEScreenResult(FDBFields flds, String strConditionID, String strDrugID, ScreenDrug drug, ScreenCondition condition, boolean processingExternal) throws FDBSQLException{
		// Row columns are read first, then the drug link and condition values. The message is
		// built last because it reads the getters for all of them.
		m_strContactPhysicianCode = flds.getString("physcode");
		m_strDescriptionCond = flds.getString("desceffect1");
		m_strDescriptionDrug = flds.getString("descdrug1");
		m_strFrequencyCode = flds.getString("freqcode");
		m_strHitConditionID = flds.getInt("hitcondid");
		m_strHitConditionDescription = flds.getString("hitconddesc1");
		IntlDescriptionCond = IString.getIStringFromFields(flds, "desceffect");
		IntlDescriptionDrug = IString.getIStringFromFields(flds, "descdrug");
		IntlHitConditionDesc = IString.getIStringFromFields(flds, "hitconddesc");
		m_strLabTestCode = flds.getString("labtestcode");
		m_strSeverityLevelCode = flds.getString("sevcode");
		m_strVisibilityCode = flds.getString("viscode");
		m_blnHypersensitivity = flds.getString("hypercode").equalsIgnoreCase("H");
		setDrugLink(drug);

		this.conditionCustomID = condition.getCustomID();
		this.m_strConditionDesc = condition.getDescription();
		this.m_strConditionID = condition.getID();
		this.m_iConditionIndex = condition.getIndex();
		this.conditionInternalID = condition.getInternalID();
		// The condition's id type is converted through its int code into an
		// FDBMedicalConditionType.
		this.conditionType = FDBMedicalConditionType.getInstanceFromInt(condition.getIDType().toInt());

		FMLNavCode = flds.getString("navcode");
		final StringBuffer sbMessage = new StringBuffer(128);

		sbMessage.append(this.getDrugDescription());
		// For multi-ingredient drugs, the message names the ingredient taken from descdrug1.
		if(!drug.getIsSingleIngredient()){
			sbMessage.append(" (based on the ingredient ")
			.append(this.getDescriptionDrug())
			.append(")");
		}

		String strCondDisplayText = this.getConditionDescription();
		// With no condition description, the message uses the form "<type text> Code <condition
		// id>".
		if(strCondDisplayText.equals("")){
			strCondDisplayText = condition.getIDType().text + " Code " + this.getConditionID();
		}
	
		sbMessage.append(" may cause ");
		// Only nav code "01" gives the short form "Drug may cause Cond.". Any other code gives
		// "Drug may cause Hit a condition associated to Cond.".
		if("01".equals(this.FMLNavCode)){
			sbMessage.append(strCondDisplayText).append('.');
		}else{
			sbMessage.append(this.getHitConditionDescription())
			.append(" a condition associated to ")
			.append(strCondDisplayText)
			.append('.');
		}
		m_strScreenMessage = sbMessage.toString();
	} 

	/** The index number in the set of conditions that come back from the client.
	* @return an int.
	*/
	public int getConditionIndex(){
		return m_iConditionIndex;
	} 

	/** The description of the medical condition that comes back to CMI from the client.
	* @return a String.
	*/
	public String getConditionDescription(){
		return m_strConditionDesc;
	} 

	/** The unique identifier of the condition that comes back to CMI from the client.
	* @return a String.
	*/
	public String getConditionID(){
		return m_strConditionID;
	} 

	/** The code that represents the contacting physician. The description for this code is found in the ContactPhysicianTable in the FDBDataManager.
	* @return a String.
	*/
	public String getContactPhysicianCode(){
		return m_strContactPhysicianCode;
	} 

	/** The description of the medical condition that triggered this specific alert.
	* @return a String.
	*/
	public String getDescriptionCond(){
		return m_strDescriptionCond;
	} 

	/** The description of the drug that triggered this alert.
	* @return a String.
	*/
	public String getDescriptionDrug(){
		return m_strDescriptionDrug;
	} 

	/** The code that represents the frequency.
	* The description for this code is found in the FrequencyTable in the FDBDataManager.
	* @return a String.
	*/
	public String getFrequencyCode(){
		return m_strFrequencyCode;
	} 

	/** Determines whether this side effect is caused by hypersensitivity.
	* @return a boolean.
	*/
	public boolean getHypersensitivity(){
		return m_blnHypersensitivity;
	} 

	/** The code that points to the actual lab test name that should be done to monitor for this particular side/adverse effect.
	* @return a String.
	*/
	public String getLabTestCode(){
		return m_strLabTestCode;
	} 

	/** The code that describes the severity of the side effect.
	* The descriptions of these codes are found in the SeverityTable in the FDBDataManager.
	* @return a String.
	*/
	public String getSeverityLevelCode(){
		return m_strSeverityLevelCode;
	} 

	/** Obsolete.
	* The code that describes the vis code. The description for this code is found in the VisibilityTable in the FDBDataManager.
	* @return a String.
	*/
	public String getVisibilityCode(){
		return m_strVisibilityCode;
	} 

	/** The description of the condition that was hit.
	* @return a String.
	*/
	public String getHitConditionDescription(){
		return m_strHitConditionDescription;
	} 

	/** The identifier of the condition that was hit.
	* @return a long.
	*/
	public long getHitConditionID(){
		return m_strHitConditionID;
	} 

	/** The navigation code of the condition that was hit.
	* @return a String.
	*/
	public String getHitConditionNavigationCode(){
		return FMLNavCode;
	} 

	/** The screen message for this side screen result.
	* @return a String.
	*/
	public String getScreenMessage(){
		return m_strScreenMessage;
	}

	/**
	 * Writes out the side screen result object in XML form with the specified indent.
	 * 
	 * @param ps the print stream to write the data to
	 * @param indent - the indent to format.
	 */
	public void toXML(PrintStream ps, final String indent){
		final String tagName = "SIDEScreenResult";
		final ArrayList attrs = new ArrayList();
		
		// The superclass's attributes come first, then this class's.
		this.XMLAttributes(attrs);
		
		attrs.add(new XMLUtils.Attribute("ConditionCustomID", this.getConditionCustomID()));
		attrs.add(new XMLUtils.Attribute("ConditionDescription", this.getConditionDescription()));
		attrs.add(new XMLUtils.Attribute("ConditionID", this.getConditionID()));
		// The stored index is zero-based but written one-based, so index 0 is written as "1".
		attrs.add(new XMLUtils.Attribute("ConditionIndex", "" + (this.getConditionIndex() + 1)));
		attrs.add(new XMLUtils.Attribute("ConditionInternalID", "" + this.getConditionInternalID()));
		attrs.add(new XMLUtils.Attribute("ConditionType", this.getConditionType().toString()));
		attrs.add(new XMLUtils.Attribute("ContactPhysicianCode", this.getContactPhysicianCode()));
		attrs.add(new XMLUtils.Attribute("DescriptionCond", this.getDescriptionCond()));
		attrs.add(new XMLUtils.Attribute("DescriptionDrug", this.getDescriptionDrug()));
		attrs.add(new XMLUtils.Attribute("FrequencyCode", this.getFrequencyCode()));
		attrs.add(new XMLUtils.Attribute("HitConditionDescription", this.getHitConditionDescription()));
		attrs.add(new XMLUtils.Attribute("HitConditionID", "" + this.getHitConditionID()));
		attrs.add(new XMLUtils.Attribute("Hypersensitivity", "" + this.getHypersensitivity()));
		// Only item 1 of each international description is written.
		attrs.add(new XMLUtils.Attribute("IntlDescriptionCond", this.getIntlDescriptionCond().getItem(1L)));
		attrs.add(new XMLUtils.Attribute("IntlDescriptionDrug", this.getIntlDescriptionDrug().getItem(1L)));
		attrs.add(new XMLUtils.Attribute("IntlHitConditionDescription", this.IntlHitConditionDesc.getItem(1L)));
		attrs.add(new XMLUtils.Attribute("LabTestCode", this.getLabTestCode()));
		attrs.add(new XMLUtils.Attribute("ScreenMessage", this.getScreenMessage()));
		attrs.add(new XMLUtils.Attribute("SeverityLevelCode", this.getSeverityLevelCode()));
		attrs.add(new XMLUtils.Attribute("VisibilityCode", this.getVisibilityCode()));
		
		ps.println(XMLUtils.getOpenCloseTag(tagName, attrs, indent));
	}
}
