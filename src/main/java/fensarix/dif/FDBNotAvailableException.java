package fensarix.dif;

import fensarix.database.FDBException;

/**
 * Exception thrown when data is not available
 *
 */
public final class FDBNotAvailableException extends FDBException {
  /**
   * Every instance carries code 10. Only the message varies.
   */
  protected FDBNotAvailableException(String msg) {
    super(10,msg);     
  }
}
