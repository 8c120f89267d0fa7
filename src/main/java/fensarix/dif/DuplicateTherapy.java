/*
 * Screens a set of drugs for duplicate therapy: drugs that link to the same therapy class are
 * reported once their count exceeds that class's allowance. The constructor builds the class query
 * and, when asked, loads per-category custom class settings. get() then runs the query, groups the
 * rows by class ID into ScreenClass objects, and asks each class for a result using those custom
 * settings. The allowance mode, the prospective-only flag and whether custom strings are loaded
 * decide the outcome.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

class DuplicateTherapy 
{

	private final boolean m_bProspectiveOnly;
	private final boolean m_bLoadCustomStrings;
	private final String m_strCategory;
	private final FDBDuplicateAllowance m_enuUseDuplicateAllowance;
	private final ScreenDrugs m_objDrugs;
	private final FDBDataManager m_objConnection;
	
	private final SQLQuery m_objQuery;
	private final Map m_objCustomCats;
	
	DuplicateTherapy(ScreenDrugs screenDrugs,
					 boolean prospectiveOnly,
					 FDBDuplicateAllowance useDuplicateAllowance,
					 boolean loadCustomStrings, 
					 String category,
					 FDBDataManager conn) throws FDBSQLException
	{
		m_objDrugs = screenDrugs;
		m_bProspectiveOnly = prospectiveOnly;
		m_bLoadCustomStrings = loadCustomStrings;
		m_strCategory = category;
		m_enuUseDuplicateAllowance = useDuplicateAllowance;
		m_objConnection = conn;
		// The query and custom settings are built only when there are drugs; with no drugs both
		// stay null.
		if (screenDrugs != null && screenDrugs.size() > 0) {
			m_objQuery = new SQLQuery();
			m_objQuery.setDescription("DuplicateTherapy.DuplicateTherapy");
			m_objQuery.selectAppend("fdb_duplicatetherapy.*");
			m_objQuery.selectAppend("fdb_dtdruglink.drugid");
			m_objQuery.fromAppend("fdb_dtdruglink");
			m_objQuery.fromAppend("fdb_duplicatetherapy");
			m_objQuery.whereBind("fdb_dtdruglink.drugid", screenDrugs.getDrugIDSet(false, FDBScreeningType.DT));
			m_objQuery.whereAppend("fdb_duplicatetherapy.dtcid = fdb_dtdruglink.dtcid");
			// Rows with this class ID are left out of screening.
			m_objQuery.whereBind("fdb_duplicatetherapy.dtcid", "<>", 99999999);
			// Ordering by class and then by drug keeps each class's rows together and in drug ID
			// order.
			m_objQuery.orderByAppend("fdb_duplicatetherapy.dtcid");
			m_objQuery.orderByAppend("fdb_dtdruglink.drugid");
			// Called last because getCustomCats reads the drug list, category and allowance mode
			// assigned above.
			m_objCustomCats = getCustomCats();
		} else {
			m_objQuery = null;
			m_objCustomCats = null;
		}
	}
	
	DTScreenResults get() throws FDBSQLException
	{
		Map classes = getClasses();
		DTScreenResults retval = new DTScreenResults();
		// Classes come from a TreeMap keyed by class ID, so results are added in ascending class
		// ID order.
		for (Iterator i = classes.keySet().iterator(); i.hasNext(); ) {
			ScreenClass sc = (ScreenClass)classes.get(i.next());
			retval.add(sc.get(m_objCustomCats));
		}
		return retval;
	}
	
	private Map getCustomCats() throws FDBSQLException
	{
		// Custom rows are needed either for their strings or for custom allowances; if neither is
		// wanted, null is returned and every class keeps its standard allowance.
		if (!m_bLoadCustomStrings && m_enuUseDuplicateAllowance != FDBDuplicateAllowance.fdbDACustomWithFDBDefault) return null;
		SQLQuery query = new SQLQuery();
		query.setDescription("DuplicateTherapy.getCustomCats");
		query.selectAppend("fdb_custom_dtcat.*");
		query.fromAppend("fdb_dtdruglink");
		query.fromAppend("fdb_custom_dtcat");
		query.whereBind("fdb_dtdruglink.drugid", m_objDrugs.getDrugIDSet(false, FDBScreeningType.DT));
		query.whereAppend("fdb_dtdruglink.dtcid = fdb_custom_dtcat.dtcid");
		query.whereBind("fdb_custom_dtcat.category", "=", m_strCategory);
		FDBRowSet rs = null;
		Map retval = null;
		try {
			rs = m_objConnection.executeQuery(query);
			while (rs.next()) {
				FDBFields flds = rs.getFields();
				// The map is created only on the first row, so no matching rows also gives null.
				// When several linked drugs share a class, its row is read again and the later
				// UserCat replaces the earlier one under the same class ID key.
				if (retval == null) retval = new HashMap();
				retval.put(flds.getString("dtcid"), new UserCat(flds, m_bLoadCustomStrings));
			}
		} finally {
			if (rs != null) rs.close();
		}
		return retval;
	}
	
	private Map getClasses() throws FDBSQLException
	{
		Map retval = new TreeMap();
		FDBRowSet rs = null;
		try {
			rs = m_objConnection.executeQuery(m_objQuery);
			while (rs.next()) {
				FDBFields flds = rs.getFields();
				Integer dtcid = new Integer(flds.getInt("dtcid"));
				ScreenClass sc = (ScreenClass)retval.get(dtcid);
				if (sc == null) {
					// Class-level fields are taken from the first row seen for each class ID.
					sc = new ScreenClass(flds);
					retval.put(dtcid, sc);
				}
				// Each row pairs a class with a drug ID, and every screen drug the iterator
				// returns for that ID is added to the class.
				for (Iterator i = m_objDrugs.screenIterator(FDBScreeningType.DT, flds.getString("drugid")); i.hasNext(); ) {
					sc.items.add(i.next());
				}
			}
		} finally {
			if (rs != null) rs.close();
		}
		return retval;
	}

	class UserCat
	{
		final int DTCID;
		final String category;
		final String customString;
		final int customAllowance;
		final boolean useCustomAllowance;
		
		UserCat(FDBFields flds, boolean loadCustom)
		{
			DTCID = flds.getInt("dtcid");
			category = StringUtil.safe(flds.getString("category"));
			if (loadCustom) customString = StringUtil.safe(flds.getString("customstring"));
			else customString = "";
			// Custom allowance columns are read only in custom-with-default mode; otherwise they
			// are zero and false, so they are never applied.
			if (m_enuUseDuplicateAllowance == FDBDuplicateAllowance.fdbDACustomWithFDBDefault) {
				customAllowance = flds.getInt("customdupallowance");
				useCustomAllowance = flds.getBoolean("customdupallowind");
			} else {
				customAllowance = 0;
				useCustomAllowance = false;
			}
		}
	}
	private class ScreenClass
	{
		final ArrayList items = new ArrayList();
		final IString intlDescription;
		final int allowance;
		final int classID;
		final String description;

		ScreenClass(FDBFields flds) throws FDBSQLException
		{
			allowance = flds.getInt("duplicationallowance");
			classID = flds.getInt("dtcid");
			intlDescription = IString.getIStringFromFields(flds, "description");
			description = flds.getString("description1");
		}
		private boolean hasProspective()
		{
			for (Iterator i = items.iterator(); i.hasNext(); ) {
				ScreenDrug d = (ScreenDrug)i.next();
				if (d.getProspective()) return true;
			}
			return false;
		}
		DTScreenResult get(Map userCats)
		{
			DTScreenResult retval = null;
			if (m_bProspectiveOnly && !hasProspective()) return retval;
			UserCat uc = userCats == null ? null : (UserCat)userCats.get(classID + "");
			// The stored allowance counts extra drugs beyond the first. A class with allowance 1
			// permits 2 drugs, so 3 matching items yield a result listing all 3. In do-not-use
			// mode only 1 drug is permitted, so any 2 items yield a result.
			int numDrugsAllowed = allowance + 1;
			FDBAllowanceSource allowanceSource = FDBAllowanceSource.fdbASFDB;
			if (m_enuUseDuplicateAllowance.equals(FDBDuplicateAllowance.fdbDACustomWithFDBDefault)) {
				// The custom allowance applies only when the class has a custom row for this
				// category and its flag is set; otherwise the standard allowance and source stay.
				if (uc != null && uc.useCustomAllowance) {
					numDrugsAllowed = uc.customAllowance + 1;
					allowanceSource = FDBAllowanceSource.fdbASCustom;
				}
			} else if (m_enuUseDuplicateAllowance.equals(FDBDuplicateAllowance.fdbDADoNotUse)) {
				numDrugsAllowed = 1;
				allowanceSource = FDBAllowanceSource.fdbASNotUsed;
			}
			if (items != null && items.size() > numDrugsAllowed) {
				// The result carries the class's standard allowance even when a custom allowance
				// decided the outcome; the source value tells which one was used.
				retval = new DTScreenResult(classID, allowance, allowanceSource, description, intlDescription, uc);
				for (Iterator i = items.iterator(); i.hasNext(); ) {
					DTScreenDrugItem sdi = new DTScreenDrugItem();
					sdi.setDrugLink((ScreenDrug)i.next());
					retval.getDrugItems().addItem(sdi);
				}
			}
			return retval;
		}
	}
}
