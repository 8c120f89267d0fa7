/*
 * Resolves a drug ID to an IVM component ID through the database, either directly by HICL or TPN
 * ID or through a custom drug mapping chosen by category. Each load validates the ID, runs a
 * one-row query, and stores the ID, its given type and the row's compid. A missing row or a compid
 * of 0 raises an exception. getComponentID then formats the stored compid as six digits.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.text.DecimalFormat;

public class IVMSolution {
        ////////////////////////////////////////////////////////////////
        //                 P R I V A T E   F I E L D S                //
        ////////////////////////////////////////////////////////////////

	private String m_strID;
	private String m_strDescription;
	private int m_intComponentID;
	private FDBIVMIDType m_enuIDType;
	private FDBDataManager m_connection;
	/**
	 * The type actually used for querying; for a custom ID it becomes HICL or TPN while
	 * m_enuIDType stays custom.
	 */
	private FDBIVMIDType m_enuMappedConceptType;

        /**
         * Zero-pads to six digits; e.g. compid 123 formats as "000123".
         */
        private static final DecimalFormat nf = new DecimalFormat("000000");
        ////////////////////////////////////////////////////////////////
        //             P U B L I C   C O N S T R U C T O R(S)          //
        ////////////////////////////////////////////////////////////////
	public IVMSolution() {
		m_connection = Info.getInstance().getDefaultDataManager();
	}
	public IVMSolution(FDBDataManager objCon) {
		// Uses objCon as given, without the default fallback of the no-argument constructor.
		m_connection = objCon;
	}

        ////////////////////////////////////////////////////////////////
        //             P U B L I C   M E T H O D S                    //
        ////////////////////////////////////////////////////////////////
	public String getID() {
		return m_strID;
	}

	public String getDescription() {
                return m_strDescription;
	}

        String getComponentID() {
		// Returns null only for fdbITNotLoaded; any other type formats the stored compid.
		if (getIDType() == FDBIVMIDType.fdbITNotLoaded) {
			return null;
		} else {
			return nf.format(m_intComponentID);
		}
	}

	public FDBIVMIDType getIDType() {
		return m_enuIDType;
	}

	public void setDescription(String aDesc) {
		m_strDescription = aDesc;
	}

	/**
	 * Loads by HICL or TPN ID; any other type, including custom, throws IllegalArgumentException
	 * before a query runs.
	 */
	public void load(String aID, FDBIVMIDType aIDType)
		throws FDBSQLException, FDBUnknownIDException {
		SQLQuery sqlQuery;
		FDBFields flds;
		String strID;
		long hicl = 0;

		// Trimming first means an ID made only of spaces is rejected as missing.
		strID = aID.trim();
		if (strID.length() == 0) {
			throw new IllegalArgumentException("ID is required.");
		}
		m_enuMappedConceptType = aIDType;

		sqlQuery = new SQLQuery();
		sqlQuery.setDescription("IVMSolution.load");
		if (m_enuMappedConceptType.equals(FDBIVMIDType.fdbITHICL)) {
		    try {
		        // A HICL ID must parse as a long; e.g. "12a" is rejected before any query.
		        hicl = Long.parseLong(strID);
		    } catch (NumberFormatException ex) {
		        throw new IllegalArgumentException(
		                "Invalid HICL ID: " + strID);
		    }
	        	sqlQuery.selectAppend("*");
			sqlQuery.fromAppend("fdb_generic_drugname");
			sqlQuery.whereBind("hicl", "=", hicl);
		} else if (m_enuMappedConceptType.equals(FDBIVMIDType.fdbITTPN)) {
         		sqlQuery.selectAppend("*");
			sqlQuery.fromAppend("fdb_ivm_compdesc");
			sqlQuery.whereBind("compid", "=", strID);
		} else {
			throw new IllegalArgumentException(
				"Invalid IDType: " + m_enuMappedConceptType);
		}


		// No matching row is reported as FDBUnknownIDException rather than
		// IllegalArgumentException.
		flds = m_connection.executeOneRowQuery(sqlQuery);
		if (flds == null) {
			throw new FDBUnknownIDException(strID);
		}

		// The ID and type are stored before the compid check, so a row with compid 0 leaves them
		// updated when the exception is thrown.
		m_strID = strID;
		m_enuIDType = aIDType;
		m_intComponentID = flds.getInt("compid");
		if (m_intComponentID == 0) {
			throw new IllegalArgumentException(
				"No IVM Data for: "
				+ strID
				+ " - "
				+ m_enuMappedConceptType);
		}
	}


	/**
	 * Loads a custom drug ID: looks up its mapping for the given category, maps the concept type
	 * to HICL or TPN, then queries that table with the mapped concept ID string.
	 */
	public void load(String aID, FDBIVMIDType aIDType, String aCategory)
		throws FDBSQLException, FDBUnknownIDException {
		SQLQuery sqlQuery;
		FDBFields flds;
		String strID;
		int intIDType = 0;

		strID = aID.trim();
		if (strID.length() == 0) {
			throw new IllegalArgumentException("ID is required.");
		}
		m_enuMappedConceptType = aIDType;
		// Only the custom type is accepted here; the mapped type is reassigned from the mapping
		// row.
		if (m_enuMappedConceptType.equals(FDBIVMIDType.fdbITCustom)) {
			sqlQuery = new SQLQuery();
			sqlQuery.setDescription("IVMSolution.load");
			sqlQuery.selectAppend("*");
			sqlQuery.fromAppend("fdb_custom_drugmapping");
			sqlQuery.whereBind("customdrugid", "=", strID);
			sqlQuery.whereBind("category", "=", aCategory);

			flds = m_connection.executeOneRowQuery(sqlQuery);
			if (flds != null) {
				strID = flds.getString("conceptidstring");
				intIDType = flds.getInteger("concepttype");
				// The generic drug concept type maps to HICL, and the TPN concept type maps to TPN.
				// Any other concept type is rejected.
				if (intIDType
					== FDBConceptDrugType.fdbCDTGenericDrug.toInt()) {
					m_enuMappedConceptType = FDBIVMIDType.fdbITHICL;
				} else if (intIDType == FDBConceptDrugType.fdbDTTPN.toInt()) {
					m_enuMappedConceptType = FDBIVMIDType.fdbITTPN;
				} else {
					throw new IllegalArgumentException(
						"Invalid custom mapping.");
				}
				sqlQuery = new SQLQuery();
				sqlQuery.setDescription("IVMSolution.load");

				if (m_enuMappedConceptType.equals(
					FDBIVMIDType.fdbITHICL)) {
					sqlQuery.selectAppend("*");
					sqlQuery.fromAppend("fdb_generic_drugname");
					sqlQuery.whereBind("hicl", "=", strID);
				} else if (
					m_enuMappedConceptType.equals(FDBIVMIDType.fdbITTPN)) {
					sqlQuery.selectAppend("*");
					sqlQuery.fromAppend("fdb_ivm_compdesc");
					sqlQuery.whereBind("compid", "=", strID);
				} else {
					throw new IllegalArgumentException(
						"Invalid IDType: " + m_enuMappedConceptType);
				}

				// A missing row for the mapped ID throws IllegalArgumentException here, unlike the
				// direct load, which throws FDBUnknownIDException.
				flds = m_connection.executeOneRowQuery(sqlQuery);
				if (flds == null) {
					throw new IllegalArgumentException(
						"Invalid ID: "
						+ strID
						+ " - "
						+ m_enuMappedConceptType);
				}

				m_strID = strID;
				// Stores the caller's custom type, not the mapped one, so getIDType still reports
				// custom while m_strID holds the mapped concept ID.
				m_enuIDType = aIDType;
				m_intComponentID = flds.getInt("compid");
				if (m_intComponentID == 0) {
					throw new IllegalArgumentException(
						"No IVM Data for: "
						+ strID
						+ " - "
						+ m_enuMappedConceptType);
				}
			} else {
				// A custom ID with no mapping row for this category ends here.
				throw new IllegalArgumentException(
					"Custom mapping not found in database.");
			}
		} else {
			throw new IllegalArgumentException(
				"Invalid IDType: " + m_enuMappedConceptType);
		}
	}
}
