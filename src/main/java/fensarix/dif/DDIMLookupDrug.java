package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Object for holding information about the drug that was
 * used in an interaction lookup
 */
public final class DDIMLookupDrug
{
  private long m_lRoutedDrugID;
  private IString intlDescription;
  
  private IString intlUserCategory;
  private String description = "";
  private String userCategory = "";
  private String m_drugTallManDescription = "";
  private FDBConceptDrugType conceptType;
  private FDBDataManager m_connection;

/**
 * Constructor
 */
protected DDIMLookupDrug(FDBDataManager objCon)
{
    // conceptType stays null and description stays "" until loadFromInteractionFields fills them
    // in.
    m_connection = objCon;
    m_lRoutedDrugID = 0;
    intlDescription = new IString();
    intlUserCategory = new IString();
}

/**
 * vIntlCategory must be non-null because its item 1 becomes the user category. tallMan must be
 * non-null for getTallManInd to work.
 */
protected DDIMLookupDrug(long id, IString vDescription, IString vIntlCategory, FDBDataManager objCon, String description, String tallMan) throws FDBSQLException {
	m_connection = objCon;
	m_lRoutedDrugID = id;
	this.description = description;
	this.intlDescription = vDescription;
	this.intlUserCategory = vIntlCategory;
	this.m_drugTallManDescription = tallMan;
	this.userCategory = intlUserCategory.getItem(1L);
	if (GlobalObjectManager.isNameBasedConcept(m_connection)) {
		//Name Based
		conceptType = FDBConceptDrugType.fdbCDTRoutedMedID;
	} else {
		//Generic Based
		conceptType = FDBConceptDrugType.fdbCDTRoutedGeneric;
	}
}

public FDBConceptDrugType getConceptType() {
	return conceptType;
}
/**
 * Get the description of this drug
 */
public String getDescription()
{
  return description;
}

/**
 * Get the ID (routed drugID or routed generic ID, depending on which Concept is active) of this drug
 */
public long getDrugID()
{
  return m_lRoutedDrugID;
}


/**
 * Get the TallMan description for this Drug's Brand version.
 * Note: Returns empty string if no TallMan name exists for drug.
 */
public String getTallManDescription()
{
  return m_drugTallManDescription;
}

/**
 * Get the TallMan flag for this Drug's Brand version.
 * Returns true if TallMan name exists for drug, false otherwise.
 */
public boolean getTallManInd()
{
  // Needs a non-null TallMan description; an empty string means no TallMan name exists.
  return m_drugTallManDescription.length()>0;
}

/**
 * Get the International Descriptions for this Drug.
 */
public IString getIntlDescription()
{
  return intlDescription;
}

/**
 * Get the International User categories for this Drug.
 */
public IString getIntlUserCategory()
{
  return intlUserCategory;
}

/**
 * Get the User categories for this Drug.
 */
public String getUserCategory()
{
  return userCategory;
}

/**
 * Load this from the current record in a FDBFields representing a FDB interactions record
 */
protected void loadFromInteractionFields(FDBFields intFlds) throws FDBSQLException
{
  m_lRoutedDrugID = intFlds.getLong("drugid");
  
  // Only the name-based concept reads a TallMan column. If that column is absent, the earlier
  // value is kept, which is "" by default.
  if (GlobalObjectManager.isNameBasedConcept(m_connection)) {
	//Medid based
	try {
		m_drugTallManDescription = intFlds.getString("tm_descdisplay");
	} catch(Exception e) {
		// TallMan column may be absent; keep the current value
	}
    intlDescription = IString.getIStringFromFields(intFlds, "", 1, "drugdescription1");
    conceptType = FDBConceptDrugType.fdbCDTRoutedMedID;
  } else {
	//Generic based
    intlDescription = IString.getIStringFromFields(intFlds, "drugdescription");
    conceptType = FDBConceptDrugType.fdbCDTRoutedGeneric;
  }
 
  intlUserCategory = IString.getIStringFromFields(intFlds, "paircategory");

  // Order matters here. The description is first set to the first international description, then
  // replaced by the TallMan name when that option is on and a name exists.
  description = intlDescription.getItemByIndex(0);
  userCategory = intFlds.getString("paircategory1");
  
  if ((GlobalObjectManager.useTallManForDescriptions(m_connection)) && (m_drugTallManDescription.length()>0))
    description = m_drugTallManDescription;

}
}
