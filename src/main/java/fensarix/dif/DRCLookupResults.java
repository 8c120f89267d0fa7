/*
 * Loads every dose-range row matching a drug ID, route, dose type, indication, age and category
 * into a list of DRCLookupResult. loadByID chooses the table by dosing source. The custom modes
 * query the custom table first, with a generic-ID retry for routed med and routed dose form med
 * IDs, and the FDB table is queried next unless the mode is custom only. Each row goes through
 * loadFromFields, which creates a result stamped with the current source and the constructor's
 * indication settings.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

public final class DRCLookupResults extends LoadableSingleRowCollection {
	private FDBSource source = FDBSource.fdbSFDB;
	private FDBMedicalConditionType m_indicationType;
	private String m_indicationID;
	private String m_indicationDescription;

	/**
	 * Argument order here is type, description, ID, while DRCLookupResult takes ID, type,
	 * description; loadFromFields reorders them.
	 */
	protected DRCLookupResults(FDBDataManager objCon, FDBMedicalConditionType vIndicationType, String vIndicationDesc, String indicationID) {
		super(objCon);
		m_indicationType = vIndicationType;
		m_indicationID = indicationID;		
		m_indicationDescription = vIndicationDesc;
	}

	public DRCLookupResult item(int index) {
		return (DRCLookupResult) super.get(index);
	}

	protected void addItem(DRCLookupResult aResult) {
		super.add(aResult);
	}

	protected void loadFromFields(FDBFields flds) throws FDBSQLException {
		// Reads the source field at creation time, so loadByID must set it before looping over
		// rows.
		DRCLookupResult aResult = new DRCLookupResult(getConnection(), source, m_indicationID, m_indicationType, m_indicationDescription);
		aResult.loadFromFields(flds);
		addItem(aResult);
	}

	protected void loadByID(String vID, FDBConceptDrugType vIDType, String vDoseRoute, String vDoseType, String vMedCondID,
			FDBMedicalConditionType condType, int ageInDays, FDBDosingSource vDosingSource, String vCategory) throws FDBSQLException {
		loadByID(vID, vIDType, vDoseRoute, vDoseType, vMedCondID, condType, ageInDays, vDosingSource, vCategory, 1);
	}

	protected void loadByID(String vID, FDBConceptDrugType vIDType, String vDoseRoute, String vDoseType, String vMedCondID,
			FDBMedicalConditionType condType, int ageInDays, FDBDosingSource vDosingSource, String vCategory, int hitType) throws FDBSQLException {
		SQLQuery query;
		FDBRowSet rs = null;
		boolean bHasResults = false;
		FDBMedicalConditionType usedType = condType;
		String usedCondID = vMedCondID;

		// Rejected before any query runs, so a negative age leaves the collection unchanged.
		if (ageInDays < 0) {
			throw new IllegalArgumentException(ErrorMessages.ageInDays);
		}

		try {
			// First time through, if in custom or custom override mode, look for a match in the custom table
			if (vDosingSource == FDBDosingSource.fdbDSCustomOnly || vDosingSource == FDBDosingSource.fdbDSCustomWithFDBDefault) {
				query = QueryFactory.createDRCQuery(true, "", false, usedCondID, usedType, DRCLookupResult.CLINICAL_CODE, vID, vIDType, hitType, vDoseRoute, vDoseType, ageInDays, vCategory, this.getConnection());
				rs = getConnection().executeQuery(query);
				bHasResults = rs.next();

				if (!bHasResults) {
					if( rs != null )
						rs.close();
					// With no direct custom match, routed med and routed dose form med IDs get one
					// more custom query naming a generic-ID table. Other ID types fall through
					// with no results.
					if (vIDType.equals(FDBConceptDrugType.fdbCDTRoutedMedID)) {
						query = QueryFactory.createDRCQuery(true, "fdb_rmid_rtgenid", false, usedCondID, usedType, DRCLookupResult.CLINICAL_CODE, vID, vIDType, hitType, vDoseRoute, vDoseType, ageInDays, vCategory, this.getConnection());
						rs = getConnection().executeQuery(query);
						bHasResults = rs.next();
					}
					else if (vIDType.equals(FDBConceptDrugType.fdbCDTRoutedDoseFormMedID)) {
						query = QueryFactory.createDRCQuery(true, "fdb_rdfmid_rtdfgenid", false, usedCondID, usedType, DRCLookupResult.CLINICAL_CODE, vID, vIDType, hitType, vDoseRoute, vDoseType, ageInDays, vCategory, this.getConnection());
						rs = getConnection().executeQuery(query);
						bHasResults = rs.next();
					}
					if( rs != null && !bHasResults )
						rs.close();
				}

				if (bHasResults) {
					this.source = FDBSource.fdbSCustom;
				}
			}

			// Second time through, look in the FDB table if no match was found in the custom table above,
			// unless we are in custom only mode
			if (vDosingSource != FDBDosingSource.fdbDSCustomOnly && !bHasResults) {
				// Runs when the custom lookups found nothing and the mode is not custom only. It
				// also runs for any source other than the two custom modes. The source is reset to
				// FDB before the rows load.
				query = QueryFactory.createDRCQuery(false, "", false, usedCondID, usedType, DRCLookupResult.CLINICAL_CODE, vID, vIDType, hitType, vDoseRoute, vDoseType, ageInDays, vCategory, this.getConnection());
				rs = getConnection().executeQuery(query);
				this.source = FDBSource.fdbSFDB;
				bHasResults = rs.next();
			}

			// Custom-only mode with no custom match returns here with nothing added.
			if (!bHasResults) return;

			// Uses do/while because rs.next() above already moved onto the first row; a plain
			// while loop would skip it.
			do {
				loadFromFields(rs.getFields());
			} while (rs.next());
		}
		finally {
			// Closes whichever result set was opened last, including when loading a row throws.
			if (rs != null)
				rs.close();
		}
	} // loadByID
}
