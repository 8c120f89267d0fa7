/*
 * Exception type whose protected constructors, in a final class, limit its creation to code in
 * fensarix.dif.
 */
package fensarix.dif;

import fensarix.database.FDBException;

/**
 * Exception thrown when a result is not unique
 *
 */
public final class FDBNonUniqueIDException extends FDBException {
  protected FDBNonUniqueIDException(String message) {
    super(message);
  }
  
  /**
   * Passes code 5 and a message of the form "<base description> does not have a unique <return
   * description> and cannot be upgraded."
   */
  protected FDBNonUniqueIDException(FDBConceptDrugType baseType, FDBConceptDrugType returnType) {
    super(5, baseType.getDescription() + " does not have a unique " 
          + returnType.getDescription() + " and cannot be upgraded.");
  }
  
}
