package fensarix.dif;

import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * ScreenProxy holds a medical condition linked to a drug via an indication,
 * together with the indication's predictor code.
 */

public final class ScreenProxy {
	
	private final MedicalCondition m_objMedicalCondition;
	private final int m_intPredictorCode;

	/**
	 * Package-private constructor; loads the medical condition from the current row.
	 */
	ScreenProxy(final int predictorCode, final FDBFields flds) throws FDBSQLException {
		// The code comes from the caller's current group rather than from flds, so every proxy in
		// one collection carries the same value.
		m_intPredictorCode = predictorCode;

		// The condition borrows the connection of the row set these fields came from, so no
		// connection has to be passed in.
		m_objMedicalCondition = new MedicalCondition(flds.getFDBRowSet().getConnection(), 
												FDBMedicalConditionType.fdbMCTDXID);
		m_objMedicalCondition.loadFromFields(flds);
	}

	/**
	 * Gets the predictor code for this medical condition.
	 */
	public int getPredictorCode() {
		return m_intPredictorCode;
	}

	/**
	 * Gets the medical condition object.
	 */
	public MedicalCondition getMedicalCondition() {
		return m_objMedicalCondition;
	}
} // end ScreenProxy
