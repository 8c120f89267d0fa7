package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBSQLException;

/**
 *
 *  Query Factory contains all the different queries used by the classes in the database. Please add
 *  All queries into this class.
 */
public final class QueryFactory {

    /**
     *  Get the list of packaged drugs with a particular description from the database.
     *
	 *  @param	FDBDataManager conn
     *  @param medID - Medication ID
     *  @return Return a Query for getting the PackagedDrugs collection.
     */
    protected static SQLQuery getPackagedDrugsWithMedID(FDBDataManager conn, long medID, DrugSearchFilter drugFilter)
            throws FDBSQLException {
        SQLQuery query = getPackagedDrugs(conn, drugFilter);
        // A medID of zero or less adds no condition, so every packaged drug that passes the filter
        // is returned.
        if (medID > 0) {
            query.whereAppend(new StringBuffer().append("  fdb_packageddrug.medid = ").append(medID).toString());
        }
        return query;
    }

    //Return a query for getting the packaged drugs by GCNSeqNo.
    protected static SQLQuery getPackagedDrugsWithGCNSeqNo(FDBDataManager conn, long GCNSeqNo,
            DrugSearchFilter drugFilter) throws FDBSQLException {
        SQLQuery query = getPackagedDrugs(conn, drugFilter);
        // A GCNSeqNo of zero or less adds no condition, so only the base joins and filter apply.
        if (GCNSeqNo > 0) {
            query.whereAppend(new StringBuffer().append("  fdb_packageddrug.gcnseqno = ").append(GCNSeqNo).toString());
        }
        return query;
    }

    /*
	*  Returns a query that finds all the packaged drugs associated with a given Class ID.
	*  @param ClassID The Class ID to search on.
	*  @param IDType The NDC Code to search on.
    */
    protected static SQLQuery getPackagedDrugsWithClassID(FDBDataManager conn, String ClassID,
            FDBClassificationsType IDType, DrugSearchFilter drugFilter) throws FDBSQLException {
        SQLQuery query = getPackagedDrugs(conn, drugFilter);
        query.setDescription("QueryFactory.getPackagedDrugsWithClassID");
        //The table that contains all the NDCs.
        String strNDCTable = IDType.NDCTable;

        //The table that links the NDCs to the class id.
        String strLinkTable = IDType.linkTable;

		// A null or empty class ID returns the base query as it is; only a non-empty class ID goes
		// on to add the link and NDC tables.
		if (ClassID == null || ClassID.equals("")) {
			return query;
		}

		//Restrict the search to the new tables.
		query.fromAppend(strLinkTable);
		query.fromAppend(strNDCTable);

		// The link table's linked child is matched to the NDC table's class ID, and the NDC table
		// then ties to packaged drugs through pmid.
		query.whereAppend(
			new StringBuffer()
				.append(strLinkTable)
				.append(".linkedchild = ")
				.append(strNDCTable)
				.append(".classid")
				.toString());
		query.whereAppend(
			new StringBuffer().append(strNDCTable).append(".pmid = fdb_packageddrug.pmid").toString());
		query.whereBind(
			new StringBuffer().append(strLinkTable).append(".classid").toString(),
			"=",
			ClassID);
		return query;
    }

    //For the base query for getting the packaged drugs.
    protected static SQLQuery getPackagedDrugs(FDBDataManager conn, DrugSearchFilter drugFilter)
            throws FDBSQLException {
        SQLQuery query = new SQLQuery();
        query.setDistinct(true);
        query.selectAppend("select fdb_packageddrug.*,");
        query.selectAppend(" fdb_drugname.descdisplay as genericdrugname,");
        query.selectAppend(" fdb_route.description1 as routedesc, fdb_route.abbrev as routeabbrev,");
        query.selectAppend(" fdb_doseform.description as doseformdesc, fdb_doseform.abbrev as doseformabbrev,");
        query.selectAppend(" fdb_labeler.mfgname as labelername");
        query.fromAppend(" from fdb_packageddrug, fdb_drugname, fdb_route, fdb_doseform, fdb_labeler");
        query.whereAppend("  fdb_packageddrug.rtid = fdb_route.rtid");
        query.whereAppend("  fdb_packageddrug.dfid = fdb_doseform.dfid");
        query.whereAppend("  fdb_packageddrug.labelerid = fdb_labeler.labelerid");
        query.whereAppend("  fdb_packageddrug.genericmnid = fdb_drugname.mnid");
        query.orderByAppend(" order by fdb_packageddrug.pmid");

        // With a null filter only the base joins and the pmid ordering apply.
        if (drugFilter != null) {
            // Format the filters on the packaged drug information.
            query.buildQueryFilterConditions(FDBConceptDrugType.fdbCDTPackagedDrug, drugFilter, true, true, conn, true);

            // Format the route filters.
            query.whereAppend(FilterMethods.buildQueryFilterRouteConditions("fdb_packageddrug.rtid", drugFilter));

            // Format the dose form filters.
			query.whereAppend(FilterMethods.buildQueryFilterDoseFormConditions("fdb_packageddrug.dfid", drugFilter));
        }
        return query;
    }

    /**
     * Generates the query for the semantic network filter for DRC queries.  An empty
     *   query is returned if no vocabulary ID is given.
     */
    protected static SQLQuery createSemanticFilter(FDBMedicalConditionType condIDType, String vID, String clinicalCode,
            String vDXIDLinkTo) {
		SQLQuery query = new SQLQuery();
		// vID must not be null, since its length is read. An empty ID gives an empty query, which
		// adds no tables or conditions.
		if (vID.length() == 0) {
			return query;
		}
		// Internal condition types compare the ID with a field on the linked table. External types
		// go through fdb_extvocab_relateddxid, matched on the hex form of the ID, the vocabulary
		// code and the clinical code.
		if (!condIDType.isExternal()) {
			query.whereBind(
				new StringBuffer().append(vDXIDLinkTo).append(".").append(condIDType.whereField).toString(),
				"=",
				vID);
		}
		if (condIDType.isExternal()) {
			query.fromAppend("fdb_extvocab_relateddxid");
			query.whereBind("fdb_extvocab_relateddxid.hexid", "=", StringUtil.getHexadecimal(vID));
			query.whereBind("fdb_extvocab_relateddxid.vocabtypecode", "=", condIDType.toDatabaseCode());
			query.whereBind("fdb_extvocab_relateddxid.clinicalcode", "=", clinicalCode);
			query.whereAppend(
				new StringBuffer().append(vDXIDLinkTo).append(".dxid = fdb_extvocab_relateddxid.relateddxid").toString());
		}
		return query;
	}

    /**
     * Generates the query to find all the DRC concepts that fulfill a given set of conditions.
     * @see DRCDosingFactors param documentation for a description of the parameters
     */
    protected static SQLQuery createDRCQuery(boolean custom, String dosingLinkTable, boolean neoNatal,
            String medicalConditionID, FDBMedicalConditionType medicalConditionType, String clinicalCode, String drugID,
            FDBConceptDrugType drugType, int hitType, String doseRoute, String doseType, int ageInDays, String category,
            FDBDataManager conn) throws FDBSQLException {
        // Set the table name.
		String tableName = custom ? "fdb_custom_dosing" : "fdb_dosing";
		// The table name follows from the two flags: custom and neonatal gives
		// fdb_custom_dosingneo, and neither gives fdb_dosing.
		if (neoNatal) {
			tableName = new StringBuffer().append(tableName).append("neo").toString();
		}

		SQLQuery semanticNetworkFilter = null;
		// The semantic filter is built only for a non-empty condition ID; otherwise it stays null
		// and nothing is merged below.
		if (!StringUtil.isEmpty(medicalConditionID)) {
			// Generate the semantic qualifier.
			semanticNetworkFilter =
				createSemanticFilter(medicalConditionType, medicalConditionID, clinicalCode, tableName);
		}

		SQLQuery query = new SQLQuery();
		query.setDescription(
			"QueryFactory.createDRCQuery");
		query.selectAppend(
			new StringBuffer().append(tableName).append(".*").toString());
		query.buildIStringSelectClause(
			"fdb_doseroute.description",
			"doseroutedesc",
			conn);
		query.buildIStringSelectClause(
			"fdb_dosetype.description",
			"dosetypedesc",
			conn);
		query.buildIStringSelectClause(
			"fdb_medcond.description",
			"medconddesc",
			conn);
		query.fromAppend(
			tableName);
		query.fromAppend(
			"fdb_doseroute");
		query.fromAppend(
			"fdb_dosetype");
		query.fromAppend(
			"fdb_medcond");

		if (semanticNetworkFilter != null) {
			query.mergeQuery(
				semanticNetworkFilter,
				"");
		}

		// An empty link table means drugID is the dosing concept itself, matched together with its
		// concept type. drugID must parse as a long, or new Long throws NumberFormatException. Any
		// other link table value, including null, adds no concept condition.
		if ("".equals(dosingLinkTable)) {
			query.whereBind(
				new StringBuffer().append(tableName).append(".conceptid").toString(),
				"=",
				new Long(drugID));
			query.whereBind(
				new StringBuffer().append(tableName).append(".concepttype").toString(),
				"=",
				drugType.toInt());
		} else if ("fdb_rmid_rtgenid".equalsIgnoreCase(dosingLinkTable)) {
			// A routed medication ID reaches its dosing rows through the routed generic it maps
			// to.
			query.fromAppend(
				dosingLinkTable);
			query.whereAppend(
				new StringBuffer().append(tableName).append(".conceptid = fdb_rmid_rtgenid.rtgenid").toString());
			query.whereBind(
				new StringBuffer().append(tableName).append(".concepttype").toString(),
				"=",
				FDBConceptDrugType.fdbCDTRoutedGeneric.toInt());
			query.whereBind(
				"fdb_rmid_rtgenid.rmid",
				"=",
				new Long(drugID));
		} else if ("fdb_rdfmid_rtdfgenid".equalsIgnoreCase(dosingLinkTable)) {
			// A routed dose form medication ID reaches its dosing rows through the routed dose
			// form generic it maps to.
			query.fromAppend(
				dosingLinkTable);
			query.whereAppend(
				new StringBuffer().append(tableName).append(".conceptid = fdb_rdfmid_rtdfgenid.rtdfgenid").toString());
			query.whereBind(
				new StringBuffer().append(tableName).append(".concepttype").toString(),
				"=",
				FDBConceptDrugType.fdbCDTRoutedDoseFormGeneric.toInt());
			query.whereBind(
				"fdb_rdfmid_rtdfgenid.rdfmid",
				"=",
				new Long(drugID));
		}

		// Hit type is filtered only on the standard fdb_dosing table, not on custom or neonatal
		// tables.
		if (!(custom || neoNatal)) {
			query.whereBind(
				new StringBuffer().append(tableName).append(".hittype").toString(),
				"=",
				hitType);
		}
		query.whereAppend(
			new StringBuffer().append(tableName).append(".doserouteid = fdb_doseroute.doserouteid").toString());
		query.whereAppend(
			new StringBuffer().append(tableName).append(".dosetypeid = fdb_dosetype.dosetypeid").toString());
		query.whereAppend(
			new StringBuffer().append(tableName).append(".fdbdx = fdb_medcond.fdbdx").toString());

		if (!StringUtil.isEmpty(doseRoute)) {
			query.whereBind(
				new StringBuffer().append(tableName).append(".doserouteid").toString(),
				"=",
				doseRoute);
		}
		if (!StringUtil.isEmpty(doseType)) {
			query.whereBind(
				new StringBuffer().append(tableName).append(".dosetypeid").toString(),
				"=",
				doseType);
		}
		// An age of zero or less skips the age range. Otherwise a row matches when agelowindays <=
		// age <= agehighindays, so an age of 30 matches a 28 to 365 row.
		if (ageInDays > 0) {
			query.whereBind(
				new StringBuffer().append(tableName).append(".agelowindays").toString(),
				"<=",
				ageInDays);
			query.whereBind(
				new StringBuffer().append(tableName).append(".agehighindays").toString(),
				">=",
				ageInDays);
		}
		// Category is bound only for custom dosing, which is also the only case where it is added
		// to the ordering.
		if (custom && !StringUtil.isEmpty(category)) {
			query.whereBind(
				new StringBuffer().append(tableName).append(".category").toString(),
				"=",
				category);
		}

         //ORDER BY AGELOWINDAYS, AGEHIGHINDAYS, DOSEROUTEID, DOSETYPEID, FDBDX (and CATEGORY for custom dosing)
		query.orderByAppend(
			new StringBuffer().append("order by ").append(tableName).append(".agelowindays, ").append(tableName).append(
				".agehighindays, ").append(tableName).append(".doserouteid, ").append(tableName).append(
				".dosetypeid, ").append(tableName).append(".fdbdx ").append(
				custom ? new StringBuffer().append(", ").append(tableName).append(".category").toString() : "")
						   .toString());

		return query;
	}

}
