package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Class that caches results for a private ingredient based on a patient's medical condition.
 */
public final class CustomINDMLookupResult
  extends LoadableSubset
{

  /**
   * Flag indicating whether or not this instance was created from the getInstanceForDrug
   * method or the getInstanceForMedicalCondition method.
   */
  private boolean m_bFromMedicalCondition;
  /**
   * m_bFromMedicalCondition decides which columns loadFromFields reads. It is set only by the
   * static factory methods, before any rows are loaded.
   */
  private String m_category;
  private String m_strComment;
  private String m_strConditionDesc;
  private String m_strConditionDescSecondary;
  private String m_strConditionDescTertiary;
  private String m_strConditionID;
  private FDBMedicalConditionType m_ConditionType;
  private String m_strDrugDesc;
  private long m_lngDrugID;
  private String m_strHitConditionDesc;
  private String m_strHitConditionID;
  private FDBMedicalConditionType m_HitConditionType;
  private IString m_istrIntlComment;
  private IString m_istrIntlConditionDesc;
  private IString m_istrIntlConditionDescSecondary;
  private IString m_istrIntlConditionDescTertiary;
  private IString m_istrIntlDrugDesc;
  private IString m_istrIntlHitConditionDesc;
	
	
	/**
	 *Constructor for package access only
	 *@param objCon Database connection
	 */
	protected CustomINDMLookupResult(FDBDataManager objCon){
		super(objCon);
		clear();
	}
	
	/**
	 * Not supported for this class.
	 */
	protected String getNameTypeCode(){
		 // The unsupported base methods throw at run time instead of returning a default. Callers
		 // must not reach them for this type.
		 throw new RuntimeException("Not Implemented"); 
	}
	
	/**
	 * Not supported for this class.
	 */
	protected boolean isGeneric()
	{
		throw new RuntimeException("Not Implemented");
	}
	
	/**
	 * Method to get Description from children.
	 * @return The Description.
	 */
	protected String getDescription(){ 
		return m_strDrugDesc; 
	}
	
	/**
	 * Method to get IsStringID from children.
	 * @return True if string id, false if not.
	 */
	protected boolean isStringID(){
		return false; 
	}		

	/**
	 * Method to get StringID from children.
	 * @return The StringID.
	 */
	protected String getStringID(){ 
		// The numeric drug ID as decimal text: 1234 becomes "1234".
		return m_lngDrugID +"";
	}
	
	/**
	 * Method to get FDBConceptDrugType.
	 * @return FDBConceptDrugType.
	 */
	protected FDBConceptDrugType getFDBConceptDrugType(){
		return FDBConceptDrugType.fdbDTCustom;
	}
		
	protected LoadableSubsets getEmptyCollection(){
		throw new RuntimeException("Not Implemented");
	}	
	
	protected LoadableSubset deriveParentConcept(){
		throw new RuntimeException("Not Implemented");
	}
	
	protected boolean getInactiveIngredientReviewInd()
	{
		throw new UnsupportedOperationException();
	}
	
  /**
    * Gets the custom drug classification
    *@return Category
    */
  public String getCategory ()
  {
    return(m_category);
  }
  /**
    * Gets the comment associated with this drug/medical condition
    *@return Comment
    */
  public String getComment ()
  {
    return(m_strComment);
  }


  /**
   * Gets the international comment associated with this drug/medical condition.
   *
   * @return The international comment.
   */
  public IString getIntlComment(){
    return m_istrIntlComment;
  }

  /**
    * Gets the condition description
    *@return Condition description
    */
  public String getConditionDescription ()
  {
    return(m_strConditionDesc);
  }

  /**
   * Gets the condition description secondary
   */
  public String getConditionDescriptionSecondary(){
  	return m_strConditionDescSecondary;
  }

  /**
   * Gets the condition description tertiary
   */
  public String getConditionDescriptionTertiary(){
  	return m_strConditionDescTertiary;
  }
  /**
	 * Gets the international condition description.
	 */
  public IString getIntlConditionDescription()
  {
    return m_istrIntlConditionDesc;
  }

  /**
	 * Gets the international secondary condition description.
	 */
  public IString getIntlConditionDescriptionSecondary()
  {
    return m_istrIntlConditionDescSecondary;
  }

  /**
	 * Gets the international tertiary condition description.
	 */
  public IString getIntlConditionDescriptionTertiary()
  {
    return m_istrIntlConditionDescTertiary;
  }
  /**
    * Gets the condition ID
    *@return Condition ID
    */
  public String getConditionID ()
  {
    return(m_strConditionID);
  }
  protected String getStatusCode ()
  {
    throw new RuntimeException("Not Implemented");
  }
  /**
    * Gets the condition type
    *@return Condition type
    */
  public FDBMedicalConditionType getConditionType ()
  {
    return m_ConditionType;
  }
  /**
    * Gets the drug description
    *@return Drug description
    */
  public String getDrugDescription ()
  {
    return m_strDrugDesc;
  }
  /**
	 * Gets the international drug description.
	 */
  public IString getIntlDrugDescription()
  {
    return m_istrIntlDrugDesc;
  }
  /**
	 * Gets the drug ID
	 */
  public long getDrugID ()
  {
    return m_lngDrugID;
  }
	
  
  /**
	 * Gets the hit condition description
	 */
  public String getHitConditionDescription ()
  {
    return m_strHitConditionDesc;
  }
  
  
    
  SQLQuery getAllDrugsQuery() throws FDBSQLException{
  	throw new RuntimeException("Not implemented yet");
  }

  /**
	 * Gets the international hit condition description.
	 */
  public IString getIntlHitConditionDescription()
  {
    return m_istrIntlHitConditionDesc;
  }

  /**
	 * Gets the hit condition ID
	 */
  public String getHitConditionID ()
  {
    return m_strHitConditionID;
  }
  /**
	 * Gets the hit condition type
	 */
  public FDBMedicalConditionType getHitConditionType ()
  {
    return m_HitConditionType;
  }

  protected void setConditionDescription (String newValue)
  {
    m_strConditionDesc = newValue;
  }

  protected void setIntlConditionDescription (IString newValue)
  {
    m_istrIntlConditionDesc = newValue;
  }

  protected void setConditionID (String newValue)
  {
    m_strConditionID = newValue;
  }

  protected void setConditionType (FDBMedicalConditionType newValue)
  {
    m_ConditionType = newValue;
  }

  protected void setDrugDescription (String newValue)
  {
    m_strDrugDesc = newValue;
  }

	protected void setIntlDrugDescription(IString newValue){
    m_istrIntlDrugDesc = newValue;
  }
  protected void setDrugID (long newValue)
  {
    m_lngDrugID = newValue;
  }

  protected void setHitConditionDescription (String newValue)
  {
    m_strHitConditionDesc = newValue;
  }

  protected void setIntlHitConditionDescription (IString newValue)
  {
    m_istrIntlHitConditionDesc = newValue;
  }

  protected void setHitConditionID (String newValue)
  {
    m_strHitConditionID = newValue;
  }

  protected void setHitConditionType (FDBMedicalConditionType newValue)
  {
    m_HitConditionType = newValue;
  }

  /**
   * Condition and hit condition start out identical. Secondary and tertiary descriptions are
   * copied only for external condition types; otherwise they keep the empty values from clear().
   */
  protected static CustomINDMLookupResult getInstanceForMedicalCondition (FDBDataManager objCon, MedicalCondition cond)
  {
    CustomINDMLookupResult retObj = new CustomINDMLookupResult(objCon);
    retObj.m_bFromMedicalCondition = true;
    retObj.setConditionID(cond.getID());
    retObj.setConditionDescription(cond.getPrimaryDescription());
		retObj.setConditionType(cond.getIDType());
    retObj.setHitConditionID(cond.getID());
    retObj.setHitConditionDescription(cond.getPrimaryDescription());
		retObj.setHitConditionType(cond.getIDType());
		if (cond.getIDType().isExternal())
		{
			retObj.m_strConditionDescSecondary = cond.getSecondaryDescription();
			retObj.m_istrIntlConditionDescSecondary = cond.getIntlSecondaryDescription();
			retObj.m_strConditionDescTertiary = cond.getTertiaryDescription();
			retObj.m_istrIntlConditionDescTertiary = cond.getIntlTertiaryDescription();
		}
    retObj.setIntlConditionDescription(cond.getIntlPrimaryDescription());
    retObj.setIntlHitConditionDescription(cond.getIntlPrimaryDescription());
    return(retObj);
  }

  /**
   * Unlike getInstanceForMedicalCondition, the hit-condition fields keep their clear() defaults
   * here. Rows read by loadFromFields fill them.
   */
  protected static CustomINDMLookupResult getInstanceForLinkedMedicalCondition (FDBDataManager objCon, MedicalCondition cond)
  {
    CustomINDMLookupResult retObj = new CustomINDMLookupResult(objCon);
    retObj.m_bFromMedicalCondition = true;
    retObj.setConditionID(cond.getID());
    retObj.setConditionDescription(cond.getPrimaryDescription());
		retObj.setConditionType(cond.getIDType());
		if (cond.getIDType().isExternal())
		{
			retObj.m_strConditionDescSecondary = cond.getSecondaryDescription();
			retObj.m_istrIntlConditionDescSecondary = cond.getIntlSecondaryDescription();
			retObj.m_strConditionDescTertiary = cond.getTertiaryDescription();
			retObj.m_istrIntlConditionDescTertiary = cond.getIntlTertiaryDescription();
		}
    retObj.setIntlConditionDescription(cond.getIntlPrimaryDescription());
    return retObj;
  }

  protected static CustomINDMLookupResult getInstanceForDrug (FDBDataManager objCon, long drugID, String drugDesc, IString intlDrugDesc)
  {
    CustomINDMLookupResult retObj = new CustomINDMLookupResult(objCon);
    retObj.m_bFromMedicalCondition = false;
    retObj.setDrugID(drugID);
    retObj.setDrugDescription(drugDesc);

    // A null international description keeps the empty IString set by clear().
    if (intlDrugDesc != null)
      retObj.m_istrIntlDrugDesc = intlDrugDesc;

    return(retObj);
  }
  protected void loadFromFields (FDBFields flds) throws FDBSQLException
  {
  
		String strVocabTypeCode = flds.getString("vocabtypecode");
		// The first letter of the vocabulary code maps to a type number: "A" gives 1, "B" gives 2.
		// An empty code throws StringIndexOutOfBoundsException. This overwrites any hit type set
		// by a factory method.
		m_HitConditionType = FDBMedicalConditionType.getInstance(strVocabTypeCode.charAt(0) - 'A' + 1);
		// Results built from a condition read drug columns from the row. Results built from a drug
		// read condition columns.
		if(m_bFromMedicalCondition){
			m_lngDrugID = flds.getLong("rtgenid");
			m_strDrugDesc = flds.getString("drugdescription1");
			m_strHitConditionID = flds.getString("medcondid");

			m_istrIntlDrugDesc = IString.getIStringFromFields(flds, "drugdescription");
			// The hit description columns may be absent. Any exception leaves the earlier values,
			// for example the primary description set by getInstanceForMedicalCondition.
			try{
				m_strHitConditionDesc = flds.getString("hitdesc1");
				m_istrIntlHitConditionDesc = IString.getIStringFromFields(flds, "hitdesc");
			}
			catch(Exception e){
				//do nothing
			}

		}
		else{
				m_strConditionDesc = flds.getString("conddescription1");
				m_strConditionID = flds.getString("medcondid");
				m_strHitConditionDesc = flds.getString("conddescription1");
				m_strHitConditionID = flds.getString("medcondid");
				// For drug-based results the condition and the hit condition are always the same
				// row values and type.
				m_ConditionType = m_HitConditionType;
				try{
						// A failure part way through keeps whatever was already read. If only the
						// tertiary columns are missing, the secondary description stays set.
						m_strConditionDescSecondary = flds.getString("conddescsecondary1");
						m_strConditionDescTertiary = flds.getString("conddesctertiary1");
						m_istrIntlConditionDescSecondary = IString.getIStringFromFields(flds, "conddescsecondary");
						m_istrIntlConditionDescTertiary = IString.getIStringFromFields(flds, "conddesctertiary");
				}
				catch(Exception ex){
					//secondary and tertiary descriptions are optional
				}
	
				m_istrIntlConditionDesc = IString.getIStringFromFields(flds, "conddescription");
				m_istrIntlHitConditionDesc = IString.getIStringFromFields(flds, "conddescription");
		}            
        
    // Category and comment are read for both kinds of result.
    m_category = flds.getString("category");
    m_strComment = flds.getString("comment1");
    m_istrIntlComment = IString.getIStringFromFields(flds, "comment");
  }
  protected void clear ()
  {
    // Strings reset to empty and IStrings to new instances, so no getter returns null before a
    // load.
    m_category = "";
    m_strComment = "";
    m_strConditionDesc = "";
    m_strConditionID = "";
    // Both condition types default to fdbMCTDXID until a factory method or a row sets them.
    m_ConditionType = FDBMedicalConditionType.fdbMCTDXID;
    m_strDrugDesc = "";
    m_lngDrugID = 0;
    m_strHitConditionDesc = "";
    m_strHitConditionID = "";
    m_HitConditionType = FDBMedicalConditionType.fdbMCTDXID;
		m_strConditionDescSecondary = "";
		m_strConditionDescTertiary = "";
    m_istrIntlComment = new IString();
    m_istrIntlConditionDesc = new IString();
		m_istrIntlConditionDescSecondary = new IString();
		m_istrIntlConditionDescTertiary = new IString();
    m_istrIntlDrugDesc = new IString();
    m_istrIntlHitConditionDesc = new IString();
    // The base class state is cleared last, after this class's fields.
    super.clear();
  }

 
}
