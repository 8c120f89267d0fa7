/*
 * Holds one drug-allergy screening hit: the allergen it matched, how it matched, message and
 * reaction text, and whether inactive ingredients caused it. Protected and package-level setters
 * fill it in, and public getters read it. equals and hashCode use only the drug index, the
 * allergen index and the inactive-ingredient flag, so results that differ in match type or
 * messages are equal. toXML writes the values as attributes of one DAMScreenResult tag, after the
 * attributes added by XMLAttributes.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 *<BR><EM>DEFINITION:</EM>
 *<BR>         Contains the result of a single drug allergy screening hit.
 */
public final class DAMScreenResult extends ScreenDrugReference implements XMLOutputter {
  private String matchID;
  private String m_strInactiveHiclSeqNo;
  private int m_lAllergenIndex;
  private long m_lAllergenInternalID;
  private String m_strAllergenCustomID;
  private String m_strAllergenDescription;
  private FDBAllergyMatchType m_MatchType;
  private String m_strMatchDescription;
  private String m_strScreenMessage;
  private String m_strReaction;
  /**
   * The constructor does not set this, so it stays 0 until setDrugInactivePercentSurveyed is
   * called.
   */
  private double m_drugInactivePercentSurveyed = 0;
  /**
   * Package-visible and set directly, without a setter; false by default.
   */
  boolean m_hitBasedOnInactiveIngredientInformation;
  /**
   * The constructor does not set this, so it is null until setIntlMatchDescription is called;
   * toXML writes "" in that case.
   */
  private IString m_istrIntlMatchDescription;

  /**
   *<BR><EM>DEFINITION:</EM>
   *<BR>         Protected constructor that creates an empty result.
   */
  protected DAMScreenResult() {
	  	// String fields start as empty strings rather than null, so getters and toXML return ""
	  	// for values that were never set.
	  	matchID = "";
	    m_strInactiveHiclSeqNo = "";
	    m_lAllergenIndex = 0;
	    m_lAllergenInternalID = 0;
	    m_strAllergenCustomID = "";
	    m_strAllergenDescription = "";
	    // Until setMatchType is called, the match type is the allergen-class type.
	    m_MatchType = FDBAllergyMatchType.fdbAMTAllergenClass;
	    m_strMatchDescription = "";
	    m_hitBasedOnInactiveIngredientInformation = false;
	    m_strScreenMessage = "";
	    m_strReaction = "";
  }
  
	public boolean equals(Object o){
		if(o == null ||!(o instanceof DAMScreenResult)){
			return false;
		}
		DAMScreenResult res = (DAMScreenResult) o;
		// Only the drug index, the allergen index and the inactive-ingredient flag are compared.
		if(res.getDrugIndex() != this.getDrugIndex()){
			return false;
		}
		if(res.getAllergenIndex() != this.getAllergenIndex()){
			return false;
		}
		if(res.getHitBasedOnInactiveIngredientInformation() != this.getHitBasedOnInactiveIngredientInformation()){
			return false;
		}
		return true;
	}
	
	/**
	 * Combines the same three values that equals compares, starting from 23, so equal results get
	 * the same hash, as hash-based collections need.
	 */
	public int hashCode(){
		int result = 23;
		result = HashCodeUtil.hash( result, this.getDrugIndex());
        result = HashCodeUtil.hash( result, this.getAllergenIndex());
        result = HashCodeUtil.hash( result, this.getHitBasedOnInactiveIngredientInformation());
        return result;
	}
  
  /**
   * Returns the matchID for this result.
   */
  public String getMatchID(){
    return matchID;
  }
  
  /**
   * SEE: getMatchID.
   */
  protected void setMatchID(String matchIDValue){
    matchID = matchIDValue;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@return String
   *<BR><EM>END</EM>
   */
  public String getInactiveHICLSeqNo() {
    return m_strInactiveHiclSeqNo;
  }
  
  public double getDrugInactivePercentSurveyed(){
    return m_drugInactivePercentSurveyed;
  }
  void setDrugInactivePercentSurveyed(double val){
    m_drugInactivePercentSurveyed = val;
  }
  
  /**
   * True once setInactiveHICLSeqNo has stored a non-empty value; the constructor's "" makes it
   * false by default.
   */
  public boolean getHitBasedOnInactiveHICL(){
    return !StringUtil.isEmpty(getInactiveHICLSeqNo());
  }
  
  public boolean getHitBasedOnInactiveIngredientInformation(){
    return m_hitBasedOnInactiveIngredientInformation;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@return int
   *<BR><EM>END</EM>
   */  
  public int getAllergenIndex() {
    return m_lAllergenIndex;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@return long
   *<BR><EM>END</EM>
   */
  public long getAllergenInternalID() {
    return m_lAllergenInternalID;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@return String
   *<BR><EM>END</EM>
   */  
  public String getAllergenCustomID() {
    return m_strAllergenCustomID;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@return String
   *<BR><EM>END</EM>
   */  
  public String getAllergenDescription() {
    return m_strAllergenDescription;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@return FDBAllergyMatchType
   *<BR><EM>END</EM>
   */
  public FDBAllergyMatchType getMatchType() {
    return m_MatchType;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@return String
   *<BR><EM>END</EM>
   */  
  public String getMatchDescription() {
    return m_strMatchDescription;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@return String
   *<BR><EM>END</EM>
   */  
  public String getScreenMessage() {
    return m_strScreenMessage;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@return String
   *<BR><EM>END</EM>
   */  
  public String getReaction() {
    return m_strReaction;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@param aID String
   *<BR><EM>END</EM>
   */  
  protected void setInactiveHICLSeqNo(String aID) {
    m_strInactiveHiclSeqNo = aID;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@param aIndex int
   *<BR><EM>END</EM>
   */  
  protected void setAllergenIndex(int aIndex) {
    m_lAllergenIndex = aIndex;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@param aID long
   *<BR><EM>END</EM>
   */    
  protected void setAllergenInternalID(long aID) {
    m_lAllergenInternalID = aID;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@param aID String
   *<BR><EM>END</EM>
   */    
  protected void setAllergenCustomID(String aID) {
    m_strAllergenCustomID = aID;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@param aDesc String
   *<BR><EM>END</EM>
   */    
  protected void setAllergenDescription(String aDesc) {
    m_strAllergenDescription = aDesc;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@param aType FDBAllergyMatchType
   *<BR><EM>END</EM>
   */    
  protected void setMatchType(FDBAllergyMatchType aType) {
    m_MatchType = aType;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@param aDesc String
   *<BR><EM>END</EM>
   */    
  protected void setMatchDescription(String aDesc) {
    m_strMatchDescription = aDesc;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@param aMessage String
   *<BR><EM>END</EM>
   */    
  protected void setScreenMessage(String aMessage) {
    m_strScreenMessage = aMessage;
  }

  /**
   *<BR><EM>DEFINITION:</EM>
   *@param aReaction String
   *<BR><EM>END</EM>
   */    
  protected void setReaction(String aReaction) {
    m_strReaction = aReaction;
  }
  
  /**
   *<BR><EM>DEFINITION:</EM>
   *@return IString
   *<BR><EM>END</EM>
   */    
  public IString getIntlMatchDescription() {
    return m_istrIntlMatchDescription;
  }
  
  
  protected void setIntlMatchDescription(IString intlMatchDescription) {
    m_istrIntlMatchDescription = intlMatchDescription;
  }

  public final void toXML(PrintStream ps, String indent) {
    ArrayList attrs = new ArrayList();
    XMLAttributes(attrs);
    attrs.add(new XMLUtils.Attribute("AllergenCustomID", getAllergenCustomID()));
    attrs.add(new XMLUtils.Attribute("AllergenDescription", getAllergenDescription()));
    // One-based, as DrugIndex.
    attrs.add(new XMLUtils.Attribute("AllergenIndex", "" + (getAllergenIndex() + 1)));
    // Unlike AllergenIndex, the internal ID is written as stored.
    attrs.add(new XMLUtils.Attribute("AllergenInternalID", "" + getAllergenInternalID()));
    attrs.add(new XMLUtils.Attribute("HitBasedOnInactiveIngredientInformation", "" + getHitBasedOnInactiveIngredientInformation()));
    attrs.add(new XMLUtils.Attribute("InactiveHICLSeqNo", getInactiveHICLSeqNo()));
    // Writes item 1 of the international description, or "" when none has been set.
    attrs.add(new XMLUtils.Attribute("IntlMatchDescription", getIntlMatchDescription() == null ? "" : getIntlMatchDescription().getItem(1L)));
    attrs.add(new XMLUtils.Attribute("MatchDescription", getMatchDescription()));
    attrs.add(new XMLUtils.Attribute("MatchID", getMatchID()));
    // The match type is written through string concatenation, so its toString text appears.
    attrs.add(new XMLUtils.Attribute("MatchType", "" + getMatchType()));
    attrs.add(new XMLUtils.Attribute("Reaction", getReaction()));
    attrs.add(new XMLUtils.Attribute("ScreenMessage", getScreenMessage()));
    // The whole element is printed as one line with the given indent.
    ps.println(XMLUtils.getOpenCloseTag("DAMScreenResult", attrs, indent));
  }
}
