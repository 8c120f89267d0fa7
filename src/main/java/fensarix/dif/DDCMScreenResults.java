package fensarix.dif;

import java.util.Comparator;

/**
 * This is the fully loadable result set for DDCMScreeningUtility.
 */
public final class DDCMScreenResults extends ScreenResults {

  /**
   * Returns the XML tag name for the overall collection.
   * Subclasses may override this method to provide
   * their own name.
   * @return String
   */
  protected String XMLTagName() {
      // This name is used as the collection's XML element.
      return "DDCMScreenResults";
  }

  /**
   * In-memory collection, provides accessor for raw object.
   * @param index The index of interest.
   * @return A DDCMScreenResult object. Range is from 0 through count()-1.
   */
  public DDCMScreenResult item(int index) {
      return (DDCMScreenResult) super.get(index);
  }

  /**
   * Default comparator to organize the collection into the following order:
   *     1. severity,
   *     2. drug index,
   *     3. condition index,
   *     4. hit condition ID,
   *     5. drug description,
   *     6. disease description,
   *     7. proxy condition ID,
   *     8. proxy drug description
   */
  public static final class FDBComparator implements Comparator {

      /**
       *
       * @param o Object DDCMScreenResult object
       * @param o1 Object DDCMScreenResult object
       * @return int
       */
      public int compare(Object o, Object o1) {
          // Both arguments must be DDCMScreenResult; anything else throws ClassCastException.
          DDCMScreenResult res1 = (DDCMScreenResult)o;
          DDCMScreenResult res2 = (DDCMScreenResult)o1;

          // Each key is consulted only when all earlier keys tie. The keys are the fields equals
          // compares, so results that are equal compare as 0.
          int i = 0;

          //
          // Severity.
          //
          i = res1.getSeverityLevelCode().compareTo(res2.getSeverityLevelCode());
      // Severity is compared as the decimal string from getSeverityLevelCode, so the order is
      // lexical; for example, "1" sorts before "3".
      if (i != 0) {
          return i;
      }

      // Order by drug index
      i = res1.getDrugIndex() - res2.getDrugIndex();
      if (i != 0) {
          return i;
      }

      // Order by condition index
      i = res1.getConditionIndex() - res2.getConditionIndex();
      if (i != 0) {
          return i;
      }

      // Cast to int:  OK, risky, but it's only for sort!
      i = ( int ) res1.getHitConditionID() - ( int ) res2.getHitConditionID();
      if (i != 0) {
          return i;
      }

      // String order by drug description
      i = res1.getDescriptionDrug().compareTo(res2.getDescriptionDrug());
      if (i != 0) {
          return i;
      }

      // String order by disease (body) desc
      i = res1.getDescriptionDisease().compareTo(res2.getDescriptionDisease());
      if (i != 0) {
          return i;
      }

      // Order by proxy ID
      i = res1.getProxyConditionID() - res2.getProxyConditionID();
      if (i != 0) {
          return i;
      }

      // String order by proxy drug desc
      return res1.getProxyDrugDescription().compareTo(res2.getProxyDrugDescription());
        }
    }
}
