/*
 * Holds one interaction row between a drug and a medical condition, filled from the condition's
 * side (the row supplies the drug and hit) or from the drug's side (the row supplies the
 * condition). Both factories call clear, store the values already known for their side and set
 * m_bFromMedicalCondition, which loadFromFields uses to choose the columns it reads. Disease
 * description, drug description and severity are read in both modes, and the drug description may
 * then be replaced by the tall-man form.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 *<BR><EM>DEFINITION:</EM>
 *<BR>         Contains the data describing a possible interaction between 
 *<BR>          a drug and a medical condition.
 */
public final class DDCMLookupResult extends LoadableSingleRow {
	
  private FDBConceptDrugType m_ConceptType;

  private String m_strConditionDescription;
  private String m_strConditionID;
  private FDBMedicalConditionType m_ConditionType;
  
	private String m_strDescriptionDisease;
	private String m_drugTallManDescription;
	private String m_strDescriptionDrug;
	private String m_strDrugDescription;
	private long m_drugID;
	private String m_strHitConditionDescription;
	private long m_strHitConditionID;
	private String m_strSeverityLevelCode;
	
	private IString intlConditionDescription;
  private IString m_istrIntlDescriptionDisease;
  private IString m_istrIntlDescriptionDrug;
  private IString m_istrIntlDrugDescription;
  private IString m_istrIntlHitConditionDescription;
  
  /**
   * Set only by the factories; it decides which branch of loadFromFields runs.
   */
  private boolean m_bFromMedicalCondition;

  /**
   * Resets strings to "", IDs to 0 and IStrings to new empty IString objects, so length checks on
   * the tall-man text work before any row is read. Concept and condition types become null.
   */
  protected void clear(){
  	m_ConceptType = null;
  	m_strConditionDescription = "";
  	m_strConditionID = "";
  	m_ConditionType = null;
  	m_strDescriptionDisease = "";
  	m_strDescriptionDrug = "";
  	m_strDrugDescription = "";
  	m_drugID = 0;
  	m_strHitConditionDescription = "";
  	m_strHitConditionID = 0;
  	m_strSeverityLevelCode = "";
  	m_drugTallManDescription = "";
    this.intlConditionDescription = new IString();
  	this.m_istrIntlDescriptionDisease = new IString();
  	this.m_istrIntlDescriptionDrug = new IString();
  	this.m_istrIntlDrugDescription = new IString();
  	this.m_istrIntlHitConditionDescription = new IString();
  }
  
  
  /**
   * The tall-man description keeps its "" from clear, and the condition type comes from the
   * condition itself.
   */
  protected static DDCMLookupResult getInstanceForCondition(FDBDataManager objCon, MedicalCondition cond, FDBConceptDrugType conceptType, IString vobjIstrDrugDescription){
    DDCMLookupResult retObj = new DDCMLookupResult(objCon);
    retObj.clear();
  	retObj.m_strConditionID = cond.getID();
    retObj.m_strConditionDescription = cond.getPrimaryDescription();
    retObj.intlConditionDescription = cond.getIntlPrimaryDescription();
    retObj.m_ConceptType = conceptType;
    retObj.m_istrIntlDrugDescription = vobjIstrDrugDescription;
  	retObj.m_bFromMedicalCondition = true;
  	retObj.m_ConditionType = cond.getIDType();
    return retObj;
  }
  
  /**
   * The condition type is fixed to fdbMCTDXID because drug-mode rows supply a dxid.
   * tallManDescription must not be null, since getDrugTallManInd and loadFromFields call length()
   * on it.
   */
  protected static DDCMLookupResult getInstanceForDrug(FDBDataManager objCon, long drugID, String drugDesc, FDBConceptDrugType conceptType, IString vobjIstrDrugDescription, String tallManDescription){
    DDCMLookupResult retObj = new DDCMLookupResult(objCon);
    retObj.clear();
  	retObj.m_drugID = drugID;
    retObj.m_strDrugDescription = drugDesc;
    retObj.m_ConceptType = conceptType;
    retObj.m_istrIntlDrugDescription = vobjIstrDrugDescription;
  	retObj.m_bFromMedicalCondition = false;
  	retObj.m_ConditionType = FDBMedicalConditionType.fdbMCTDXID;
  	retObj.m_drugTallManDescription = tallManDescription;
    return retObj;
  }
  
  /**
   * The factories call clear again after this constructor, so field values do not depend on which
   * one ran last.
   */
  private DDCMLookupResult(FDBDataManager objCon){
	super(objCon);
	clear();
  	
  }
  
  protected FDBConceptDrugType getFDBConceptDrugType(){
    return m_ConceptType;
  }

  public String getConditionDescription(){
  	return m_strConditionDescription;
  }
  
  public String getConditionID(){
  	return m_strConditionID;
  }

  public FDBMedicalConditionType getConditionType() {
  	return m_ConditionType;
  }

  public FDBConceptDrugType getConceptType(){
    return m_ConceptType;
  }

  public String getDescriptionDisease(){
  	return m_strDescriptionDisease;
  }

  public String getDescriptionDrug(){
  	return m_strDescriptionDrug;
  }
  
  public String getDrugDescription(){
  	return m_strDrugDescription;
  }
  
  public long getDrugID(){
  	return m_drugID;
  }
  
  public String getHitConditionDescription(){
  	return m_strHitConditionDescription;
  }

	public String getDrugTallManDescription() {
		return m_drugTallManDescription;
	}

	/**
	 * True whenever a non-empty tall-man description is stored, whether it came from a factory or
	 * from a row.
	 */
	public boolean getDrugTallManInd() {
		return m_drugTallManDescription.length() > 0;
	}

  public long getHitConditionID(){
  	return m_strHitConditionID;
  }

  public String getSeverityLevelCode(){
  	return m_strSeverityLevelCode;
  }

  public IString getIntlConditionDescription(){
    return this.intlConditionDescription;
  }

  public IString getIntlDescriptionDisease(){
    return m_istrIntlDescriptionDisease;
  }
  
  public IString getIntlDescriptionDrug(){
    return m_istrIntlDescriptionDrug;
  }
  
  public IString getIntlDrugDescription(){
    return m_istrIntlDrugDescription;
  }
  
  public IString getIntlHitConditionDescription(){
    return m_istrIntlHitConditionDescription;
  }

  protected void loadFromFields(FDBFields flds) throws FDBSQLException {
  	// Condition mode reads the drug and hit from the row; drug mode reads the condition, and fills
  	// the hit fields from the same description1 and dxid columns.
  	if(m_bFromMedicalCondition) {
  		this.m_drugID = flds.getLong("drugid");
  		this.m_strDrugDescription = flds.getString("drugdescription1");
  		this.m_strHitConditionDescription = flds.getString("hitdesc1");
  		this.m_strHitConditionID = flds.getInt("dxid");
        // For name-based concepts, the tall-man text is read, and the international drug
        // description uses the four-argument getIStringFromFields overload.
        if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
	        // Any exception while reading tm_descdisplay leaves the earlier value, which is ""
	        // from clear in condition mode.
	        try{
	    		this.m_drugTallManDescription = flds.getString("tm_descdisplay");
	        }
	        catch(Exception ex){
	        	// the tall man column may be absent; keep the current description
	        }
          this.m_istrIntlDrugDescription = IString.getIStringFromFields(flds, "drugdescription", 1, null);
        }else{
          this.m_istrIntlDrugDescription = IString.getIStringFromFields(flds, "drugdescription");
        }
        this.m_istrIntlHitConditionDescription = IString.getIStringFromFields(flds, "hitdesc");
  	} else {
  		this.m_strConditionDescription = flds.getString("description1");
  		this.m_strConditionID = flds.getString("dxid");
  		this.m_strHitConditionDescription = flds.getString("description1");
  		this.m_strHitConditionID = flds.getInt("dxid");
  		this.intlConditionDescription = IString.getIStringFromFields(flds, "description");
  		this.m_istrIntlHitConditionDescription = IString.getIStringFromFields(flds, "description");
  	}
  	// These columns are read in both modes.
  	this.m_strDescriptionDisease = flds.getString("descdisease1");
  	this.m_strDescriptionDrug = flds.getString("descdrug1");
  	this.m_strSeverityLevelCode = flds.getString("sevlevelcode");
  	this.m_istrIntlDescriptionDisease = IString.getIStringFromFields(flds, "descdisease");
  	this.m_istrIntlDescriptionDrug = IString.getIStringFromFields(flds, "descdrug");
  	// For example, if the factory stored tall-man text "X" and the connection uses tall man for
  	// descriptions, getDrugDescription returns "X".
  	if (GlobalObjectManager.useTallManForDescriptions(getConnection()) && (this.m_drugTallManDescription.length() > 0)) {
  		m_strDrugDescription = this.m_drugTallManDescription;
  	}
  }
}
