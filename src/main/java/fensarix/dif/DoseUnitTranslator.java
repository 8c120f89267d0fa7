package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBSQLException;

/** Utility class for translating dose unit descriptions
 * across conceptTypes for UI purpose
 */
class DoseUnitTranslator {
	CodeDescriptions m_codes;
	protected DoseUnitTranslator(FDBDataManager data) throws FDBSQLException {
		m_codes = CodeDescriptions.getInstance(data);
	}
	/**
	 * The lookup uses the upper-cased text, and the input is returned unchanged when no alternate
	 * exists. A null description throws NullPointerException.
	 */
	public String swapUnitDescription(String description) {
		 String altDescription = m_codes.getDoseUnitsDescription(description.toUpperCase());
		 if (altDescription != null)
		 	return altDescription;
		 else
		 	return description;

	}

}
