package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/** Represents a pregnancy precaution resulting from a pregnancy precaution
 *  lookup.
 *  @see fensarix.dif.PREGLookupResults
 *
 *  Note that this object represents the specialized PREG flavor of
 *  Precaution Lookup Result. */
public final class PREGLookupResult extends LoadableSingleRow {

  private String m_strAddComment;
  private String m_strDescription;
  private long m_lngID;
  private String m_strSignificanceLevelCode;
  
  private IString IntlAddComment;
  private IString IntlDescription;

  // set defaults
  protected void clear()
  {
	  // Defaults are empty values, so the getters return non-null values before loadFromFields has
	  // run.
	  IntlAddComment = new IString();
	  IntlDescription = new IString();
	  m_strAddComment = "";
	  m_strDescription = "";
	  m_lngID = 0;
	  m_strSignificanceLevelCode = "";
  }
  
  protected PREGLookupResult(FDBDataManager objCon)
  {
	  super( objCon );
	  clear();
  }

  /** Get the Description in International format
	 * @return International Description String */
  public IString getIntlDescription()
  {
	  return IntlDescription;
  }
  
  /** Get the Additional Comment in International format
	 * @return International Additional Comment String */
  public IString getIntlAddComment()
  {
	  return IntlAddComment;
  }

  /** Get the Additional Comment (for backward compatibility purposes)
	 * @return Additional Comment String */
  public String getAddComment() 
  	{ 
  		return m_strAddComment;
  	}

  /** Get the Description (for backward compatibility purposes)
	 * @return Description String */
  public String getDescription()
  	{
  		return m_strDescription; 
  	}

  /** Return the ID of the precaution.
   * @return ID */
  public long getID()
	  { 
      	return m_lngID;
      }

  /** Return the DIF Code representing the significance level. */
  public String getSignificanceLevelCode()
  	{ 
  		return m_strSignificanceLevelCode;
  	}

  /** Return the Description of the DIF Code representing the significance level.
   ** This is a lookup of the ordinal (significance level code parameter)
   ** @see #getSignificanceLevelCode */
  public String getSignificanceLevelCodeDescription()
    {
		try {
			 // A database failure returns an empty string instead of an exception. Callers cannot
			 // tell a failed lookup from an empty description.
			 return CodeDescriptions.getInstance(getConnection()).getPREGSigCodeDIFDescription(m_strSignificanceLevelCode);
		 } catch (FDBSQLException ex) {
      
            return "";
        }      
    }

  /** Return the Full Description of the DIF Code representing the significance level.
   ** This is a lookup of the ordinal (significance level code parameter)
   ** @see #getSignificanceLevelCode */
  public String getSignificanceLevelCodeFullDescription()
  {
	try {
		// Behaves the same as the DIF description: on a database failure it returns an empty
		// string.
		return CodeDescriptions.getInstance(getConnection()).getPREGSigCodeNDDFDescription(m_strSignificanceLevelCode);
	} catch (FDBSQLException ex) {
        
		return "";
	}      
  }

  protected void loadFromFields(FDBFields flds)
      throws FDBSQLException
  {
      // pregcode becomes the ID. The plain strings come from the columns ending in 1, while the
      // international values are built from the column prefix.
      m_lngID = flds.getLong("pregcode");
      m_strDescription = flds.getString("description1");
      m_strSignificanceLevelCode = flds.getString("significancelevelcode");
      m_strAddComment = flds.getString("addcomment1");
      
      // obtain the IString values
      IntlAddComment = IString.getIStringFromFields(flds,"addcomment");
      IntlDescription = IString.getIStringFromFields(flds,"description");
  }
}
