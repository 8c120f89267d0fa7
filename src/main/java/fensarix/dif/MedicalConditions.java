/*
 * Holds medical conditions of one condition type, and skips any condition whose description and ID
 * were already added.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.HashMap;

/**
 * MedicalConditions encapsulates a loaded or created collection of MedicalCondition.
 */
public final class MedicalConditions extends LoadableSingleRowCollection {
  /**
   * Passed to each MedicalCondition that loadFromFields creates.
   */
  FDBMedicalConditionType m_condType = null;
  /**
   * Used as a set of keys already added; every value stored is null.
   */
  HashMap keys;

  protected MedicalConditions(FDBDataManager objCon,
                              FDBMedicalConditionType condType) {
    super(objCon);
    m_condType = condType;
    keys = new HashMap();
  }

  public  MedicalCondition item(int index) {
    return (MedicalCondition) m_listItems.get(index);
  }

  protected void addItem(MedicalCondition aItem) {
    // Don't add duplicates.
    String newKey = aItem.getSearchDescription() + aItem.getID();

    // The key is the search description followed directly by the ID. For example, "Asthma" with ID
    // 12 gives "Asthma12", so a second row with the same pair is skipped.
    if (keys.containsKey(newKey))
      return;

    keys.put(newKey, null);
    super.add(aItem);
  }

  protected void loadFromFields(FDBFields flds) throws FDBSQLException {
    MedicalCondition aCond = new MedicalCondition(getConnection(), m_condType);
    aCond.loadFromFields(flds);
    addItem(aCond);
  }
}
