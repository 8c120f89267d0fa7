/*
 * Holds medical condition synonyms loaded row by row. loadFromFields builds each synonym from the
 * row's fields and keeps only those with non-empty text.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Collection of Medical Condition Synonyms.
 */
public final class MedicalConditionSynonyms extends LoadableSingleRowCollection {
  protected MedicalConditionSynonyms(FDBDataManager objCon) {
    super(objCon);
  }

  public  MedicalConditionSynonym item(int index) {
    return (MedicalConditionSynonym) m_listItems.get(index);
  }

  protected void loadFromFields(FDBFields flds) throws FDBSQLException {
    MedicalConditionSynonym aCond = new MedicalConditionSynonym(getConnection());
    aCond.loadFromFields(flds);
    // Don't add conditions with blank descriptions.
    if (aCond.getSynonym().length() > 0)
      super.add(aCond);
  }
}
