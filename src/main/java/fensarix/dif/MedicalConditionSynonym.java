package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Medical Condition Synonym wrapper object.
 */
public final class MedicalConditionSynonym extends LoadableSingleRow {
  public MedicalConditionSynonym() {
    super();
    clear();
  }

  public MedicalConditionSynonym(FDBDataManager objCon) {
    super(objCon);
    clear();
  }

  /**
   * Resets to ID 0, empty text and fdbMCSTNone. Both constructors call this, so the getters return
   * these values until loadFromFields runs.
   */
  protected void clear() {
    m_synonymID = 0;
    m_synonym = "";
    m_synonymType = FDBMedicalConditionSynonymType.fdbMCSTNone;
  }

  // API
  /**
   * Return the Synonym as a String.
   *
   * @return the synonym text
   */
  public String getSynonym() {
    return m_synonym;
  }

  /**
   * Return the Synonym ID
   *
   * @return the synonym ID
   */
  public long getSynonymID() {
    return m_synonymID;
  }

  /**
   * Return an instance of FDBMedicalConditionSynonymType for this medical condition
   *
   * @return the synonym type
   */
  public FDBMedicalConditionSynonymType getSynonymType() {
    return m_synonymType;
  }

  /**
   * Reads the columns synid, descdisplay and syntypecode. The type code is mapped through
   * getInstanceFromCode.
   */
  protected void loadFromFields(FDBFields flds) throws FDBSQLException {
    m_synonymID = flds.getLong("synid");
    m_synonym = flds.getString("descdisplay");
    m_synonymType = FDBMedicalConditionSynonymType.getInstanceFromCode(flds.
        getString("syntypecode"));
  }

  // attributes
  private long m_synonymID;
  private String m_synonym;
  private FDBMedicalConditionSynonymType m_synonymType;
}
