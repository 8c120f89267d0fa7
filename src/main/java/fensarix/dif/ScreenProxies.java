package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Provides a collection of ScreenProxy objects, i.e., medical conditions linked
 * to the given drugs through indications. Only the conditions with the lowest
 * predictor code found are kept.
 */

public final class ScreenProxies {

	private final List m_list = new ArrayList();

	ScreenProxies() {
	}

	/**
	 * Returns the ScreenProxy at idx.
	 */
	public ScreenProxy item(final int idx) {
		return (ScreenProxy) m_list.get(idx);
	}

	/**
	 * Returns the number of proxies.
	 */
	public int count() {
		return m_list.size();
	}

	/**
	 * Loads the proxies for the given clinical drug IDs.
	 */
	ScreenProxies(final Set clinicalIDs, final FDBDataManager conn)
			throws FDBSQLException {

		// setup sql query
		SQLQuery query = new SQLQuery();
		query.setDistinct(true);
		query.setDescription("ScreenProxies.(constructor)");
		query.selectAppend("fdb_medcond.*, fdb_ind.predictorcode");
		query.fromAppend("fdb_inddruglink");
		query.fromAppend("fdb_ind");
		query.fromAppend("fdb_medcond");
		query.whereAppend("fdb_inddruglink.indid = fdb_ind.indid");
		query.whereAppend("fdb_ind.dxid = fdb_medcond.dxid");
		query.whereBind("fdb_inddruglink.drugid", clinicalIDs);
		// Rows with a predictor code at or above this bound are excluded by the query itself, so
		// the loop below never sees them.
		query.whereBind("fdb_ind.predictorcode", "<", '3');
		// Sorting by predictor code first puts the lowest-code group at the front, which is what
		// lets the loop stop at the first change of code.
		query.orderByAppend("fdb_ind.predictorcode, fdb_medcond.dxid");

		// execute
		FDBRowSet rs = null;
		// Zero means no code has been taken yet. Any row code below 1 is treated the same way, so
		// such rows are kept and never end the scan.
		int predictorCode = 0;

		try {
			rs = conn.executeQuery(query);
			query = null;

			// load
			while (rs.next()) {

				// get fields
				FDBFields flds = rs.getFields();

				if (predictorCode < 1) {
					predictorCode = flds.getInt("predictorcode");
				} else if (predictorCode != flds.getInt("predictorcode")) {
					// Leaving from inside the try still runs the finally block, so the row set is
					// closed on this early exit too.
					return; // stop when predictor code changes
				}

				// add medical condition
				m_list.add(new ScreenProxy(predictorCode, flds));
			} // wend
		} finally {
			if (rs != null) {
				rs.close();
			}
		} // end try/finally

	} // end (constructor)

} // end ScreenProxies
