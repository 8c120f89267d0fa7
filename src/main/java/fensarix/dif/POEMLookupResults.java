package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;

/** A set of POEM values.  These are based on the OrderStringID, which is a
 *  combination of the fdb_poem.dxid (disease / condition ID), the dosingroute
 *  (fdb_poem.doserouteid), the VirtualType (fdb_poem.dosetypeid, and the RouteType
 *
 *  an OrderString is basically a contraction of a dosing route, and a drug to be used (in the maximum dosing route sense superset) */
public final class POEMLookupResults {
    
  /**
   * Holds POEMLookupResult objects in the order loadFromRS adds them; item and count read this
   * list directly.
   */
  private ArrayList m_results;
  private FDBDataManager m_connection;
  private FDBMedicalConditionType m_indicationIDType;
  
  /**
   * condIDType is stored here and handed to every POEMLookupResult that loadFromRS creates.
   */
  protected POEMLookupResults(FDBDataManager objCon, FDBMedicalConditionType condIDType)
  {
    m_connection = objCon;
    m_results = new ArrayList();
    this.m_indicationIDType = condIDType;
  }

  /** Retrieve a single item
   * @return The POEM Item
   * @param indexvalue Item to retrieve */
  public POEMLookupResult item(int indexvalue)
    {
        return (POEMLookupResult)m_results.get(indexvalue);
    }

  /** Return the number of items in this structure
   * @return Number of items */
  public int count ()
    {
        return m_results.size();
    }

  protected void addItem(POEMLookupResult aResult)
	  {
        m_results.add(aResult);
    }

  // create a filter for a SemanticID
  protected static SQLQuery createSemanticFilter(FDBMedicalConditionType condIDType, String vID, String clinicalCode, String vDXIDLinkTo)
  {
	  SQLQuery query = new SQLQuery();
	    
	    // An empty ID returns a query with no conditions, so merging it leaves the POEM filter
	    // unrestricted by indication. A null ID throws NullPointerException here.
	    if (vID.length() == 0) return query;
	    
	    // DXID
	    if (condIDType == FDBMedicalConditionType.fdbMCTDXID) query.whereAppend(vDXIDLinkTo + ".dxid = " + StringUtil.sqlFilter(vID));
	    
	    // FDB Medical Condition ID
	    if (condIDType == FDBMedicalConditionType.fdbMCTFDBDX) query.whereAppend(vDXIDLinkTo + ".fdbdx = " + StringUtil.sqlFilter(vID));

	    // External Vocabulary
	    if (condIDType.isExternal())
	    {
			// External vocabularies are matched through fdb_extvocab_relateddxid and then linked
			// back to the caller's table by dxid.
			query.fromAppend("fdb_extvocab_relateddxid");
			// The ID is matched in its hexadecimal form against hexid, not as the raw value.
			query.whereAppend("fdb_extvocab_relateddxid.hexid = '" + StringUtil.getHexadecimal(vID) + "'");
	        query.whereAppend("fdb_extvocab_relateddxid.vocabtypecode = '" + condIDType.toDatabaseCode() + "'");
	        query.whereAppend(" fdb_extvocab_relateddxid.clinicalcode = " + StringUtil.sqlFilter(clinicalCode));
	        // This join ties the vocabulary row to the table named by vDXIDLinkTo. Without it, the
	        // extra FROM table would pair every vocabulary row with every row of that table.
	        query.whereAppend(vDXIDLinkTo + ".dxid = fdb_extvocab_relateddxid.relateddxid");
	    }
	    
	    return query;
	    
  }
  
  /** Load data by GCNSeqNo
   * @param GCNSeqNo GCNSeqNo to retrieve
   * @param doseRoute Specify a Dose Route to get matches for, or an empty string to match all
   * @param doseType Specify a Type to get matches for, or an empty string to match all
   * @param indicationID SemanticID that specifies the indication
   * @param condIDType that specifies the indication*/
  protected void loadCommonByGCNSeqNo(long GCNSeqNo, String doseRoute, String doseType, String indicationID, FDBMedicalConditionType condIDType, String indicationDesc, long ageInDays)
      throws FDBSQLException
  {

        FDBRowSet POEMLookupRS = null; 
        FDBRowSet orderStringRS = null;
        FDBRowSet addTextRS = null;
        FDBRowSet adminRatesRS = null;
        
        // Checked before the try block, so no rowset is open yet and the finally block does not
        // run.
        if (ageInDays < 0) throw new IllegalArgumentException("Age must be greater than or equal to 0.");

        try {
        	
            // The filter always names fdb_poem_orderstring, even when neither dose route nor dose
            // type narrows it.
            SQLQuery orderStringFilter = new SQLQuery(); 
            orderStringFilter.fromAppend("fdb_poem_orderstring");
            
            // set the order string filtering
            if (doseType.length() + doseRoute.length() > 0)
                {
                    if (doseRoute.length() > 0) orderStringFilter.whereAppend("fdb_poem_orderstring.doserouteid = " + StringUtil.sqlFilter(doseRoute));

                    if (doseType.length() > 0) orderStringFilter.whereAppend("fdb_poem_orderstring.dosetypeid = " + StringUtil.sqlFilter(doseType));
                
                }
            
            /*
             * Check Semantic Layer Mappings
             */

            // create a filter for Semantic IDs
            SQLQuery poemSemanticFilter = createSemanticFilter(condIDType,indicationID,"05","fdb_poem");
            
            // create the POEM filter
            SQLQuery poemFilter = new SQLQuery();
            poemFilter.fromAppend("fdb_poem");
            // This is the one condition every POEM query shares. All five lookups below reuse this
            // same filter.
            poemFilter.whereAppend("fdb_poem.gcnseqno = " + GCNSeqNo);
        
            // An age of 0 applies no age restriction. A positive age keeps rows whose range
            // contains it; for example, 30 matches agelowindays 0 with agehighindays 365.
            if (ageInDays > 0) {
            	poemFilter.whereAppend("fdb_poem.agelowindays <= " + ageInDays);
            	poemFilter.whereAppend("fdb_poem.agehighindays >= " + ageInDays);
            }
            
            // get poem by GCN seq no and exact indication
            poemFilter.mergeQuery(poemSemanticFilter,"");            
              
            // load instructions
            addTextRS = getInstructionResults(poemFilter);
              
            // load POEM (exact match)
            POEMLookupRS = getPOEMResults(poemFilter, orderStringFilter);
              
            // get the OrderStrings
            orderStringRS = getOrderStringResults(poemFilter,orderStringFilter);

            // get the full order text
            FullOrderTexts fullOrderTexts = getFullTextResults(poemFilter, orderStringFilter);

            //load admin rates
            adminRatesRS = getAdminRateResults(poemFilter);

            // if we have any records then copy and load them
            loadFromRS(POEMLookupRS, orderStringRS, fullOrderTexts, adminRatesRS, addTextRS, indicationID, indicationDesc);
        }
        finally {
            // A rowset is closed only if it was opened. If an exception occurs partway through,
            // the later rowsets are still null.
            if (POEMLookupRS != null) POEMLookupRS.close();
            if (orderStringRS != null) orderStringRS.close();
            if (addTextRS != null) addTextRS.close();
            if (adminRatesRS != null) adminRatesRS.close();
        }
    
    }
    
  private FDBRowSet getPOEMResults(SQLQuery poemFilter, SQLQuery orderStringFilter)
      throws FDBSQLException
  {
	  // make the query
	  SQLQuery query = new SQLQuery();
	  
      query.selectAppend("fdb_poem.*");      
      // The condition description is returned under the alias medconddesc.
      query.buildIStringSelectClause("fdb_medcond.description", "medconddesc", m_connection);
     
      query.fromAppend("fdb_poem, fdb_medcond");
      
      query.whereAppend("fdb_poem.dxid = fdb_medcond.dxid");
     
      // loadFromRS groups rows by age range and dxid, so it depends on this sort keeping rows of
      // the same group next to each other. Changing the leading sort columns breaks that grouping.
      query.orderByAppend("ORDER BY fdb_poem.agelowindays, fdb_poem.agehighindays, fdb_poem.dxid, fdb_poem.orderstringid");
    
      query.mergeQuery(poemFilter,"");
      
      // if there is a filter then add it.
      if (orderStringFilter != null) query.mergeQuery(orderStringFilter,"fdb_poem.orderstringid = fdb_poem_orderstring.orderstringid");
      
      query.setDescription("POEMLookupResults.getPOEMResults");
      
      return m_connection.executeQuery(query); 
  }
  
  private FDBRowSet getOrderStringResults(SQLQuery poemFilter, SQLQuery orderStringFilter)
      throws FDBSQLException  
  {

    SQLQuery query = new SQLQuery();
    
    // DISTINCT collapses order strings that the join with fdb_poem would otherwise repeat once for
    // each matching POEM row.
    query.selectAppend("select distinct fdb_poem_orderstring.*");
    query.buildIStringSelectClause("fdb_doseroute.description","doseroutedesc",m_connection);
    query.buildIStringSelectClause("fdb_dosetype.description","dosetypedesc",m_connection);
       
    query.fromAppend(" from fdb_poem,fdb_poem_orderstring, fdb_doseroute, fdb_dosetype");
    query.whereAppend(" fdb_poem_orderstring.doserouteid = fdb_doseroute.doserouteid");
    query.whereAppend(" fdb_poem_orderstring.dosetypeid = fdb_dosetype.dosetypeid");
    query.whereAppend(" fdb_poem.orderstringid = fdb_poem_orderstring.orderstringid");
    
    // This join lets the shared POEM filter restrict which order strings are returned.
    query.mergeQuery(poemFilter, "fdb_poem.orderstringid = fdb_poem_orderstring.orderstringid");
    query.mergeQuery(orderStringFilter,"");
    
    query.orderByAppend(" order by fdb_poem_orderstring.orderstringid");
    
    query.setDescription("POEMLookupResults.getOrderStringResults");
    
    return m_connection.executeQuery(query);

  }    
  
  private FullOrderTexts getFullTextResults(SQLQuery poemFilter,SQLQuery orderStringFilter)
      throws FDBSQLException  
  {

    FullOrderTexts fullOrderTexts = new FullOrderTexts(m_connection);
        
    // full order text
    SQLQuery query = new SQLQuery();
    
    query.selectAppend("select distinct fdb_poem.orderstringid, fdb_poemtext.linenumber");
    query.selectAppend(", fdb_poemtext.linetext, fdb_poemtext.languageid");
    
    query.fromAppend(" from fdb_poemtext");
            
    query.mergeQuery(orderStringFilter,"  fdb_poem_orderstring.ordertextid = fdb_poemtext.poemtextid");
    query.mergeQuery(poemFilter,"  fdb_poem.orderstringid = fdb_poem_orderstring.orderstringid");
    
    // Text lines come back grouped by language, then by order string, in line-number order.
    query.orderByAppend(" order by fdb_poemtext.languageid, fdb_poem.orderstringid, fdb_poemtext.linenumber");
    
    fullOrderTexts.loadFromQuery(query);
    
    return fullOrderTexts;
    
  }

  private FDBRowSet getAdminRateResults(SQLQuery poemFilter) throws FDBSQLException {
	// admin rates
      SQLQuery query = new SQLQuery();
      
      query.selectAppend("select DISTINCT fdb_poem.orderstringid, fdb_poem_adminrates.*");
      query.fromAppend("from fdb_poem_adminrates");
      
      query.mergeQuery(poemFilter,"fdb_poem.orderstringid = fdb_poem_adminrates.orderstringid");
      
      // Rates for each order string come back in sequencenumber order.
      query.orderByAppend(" order by fdb_poem.orderstringid, fdb_poem_adminrates.sequencenumber");

      query.setDescription("POEMLookupResults.getAdminRateResults");
      
      return m_connection.executeQuery(query);
  }
  
  private FDBRowSet getInstructionResults(SQLQuery poemFilter)
      throws FDBSQLException
  {
    // instructions
    SQLQuery query = new SQLQuery();
        
    query.selectAppend("select distinct  fdb_poem.orderstringid,fdb_poem_orderstring_addltext.textlocationcode, fdb_poemtext.poemtextid,");
    query.selectAppend(" fdb_poemtext.linenumber, fdb_poemtext.linetext, fdb_poemtext.languageid");
    query.fromAppend(" from fdb_poem_orderstring_addltext, fdb_poemtext");
    query.whereAppend(" fdb_poem_orderstring_addltext.poemtextid = fdb_poemtext.poemtextid");
    query.mergeQuery(poemFilter,"fdb_poem.orderstringid = fdb_poem_orderstring_addltext.orderstringid");
    // Instruction lines are grouped by order string, text location and text ID, and within those
    // by line number.
    query.orderByAppend(" order by fdb_poem.orderstringid, fdb_poem_orderstring_addltext.textlocationcode,");
    query.orderByAppend(" fdb_poemtext.poemtextid, fdb_poemtext.linenumber, fdb_poemtext.languageid");
    query.setDescription("POEMLookupResults.getInstructionResults");
    
    return m_connection.executeQuery(query);
  }
    
   /** Common routine which loads result set into the object
   * @param lookupResultRS poem records
   * @param ordStringRS order string objects
   * @param fullOrderTexts full order texts collection
   * @param instructionRS instructions for the poem
   * @param adminRateRS admin rates for the poem */
  protected void loadFromRS(FDBRowSet lookupResultRS, FDBRowSet ordStringRS, FullOrderTexts fullOrderTexts, FDBRowSet adminRateRS, FDBRowSet instructionRS, String indicationID, String indicationDesc)
      throws FDBSQLException
  {
      // These hold the previous row's age range and dxid; any change in them starts a new result.
      long lngAgeLow=0, lngAgeLowLast=0, lngAgeHigh=0, lngAgeHighLast=0, dxidLast=0, dxid=0, lngOrderStringID=0;
      
      POEMInstructions objInstructions;
      POEMAdminRates objAdminRates;
	POEMLookupResult objResult = null;
      FDBFields flds;

      // Instructions and admin rates must be loaded first, because each order string takes its
      // share of them when it is built.
      objInstructions = new POEMInstructions(m_connection);
      objInstructions.loadMultiFromRS(instructionRS);

      objAdminRates = new POEMAdminRates(m_connection);
      objAdminRates.loadMultiFromRS(adminRateRS);

      POEMOrderStrings objOrderStrings = new POEMOrderStrings(m_connection);
      // Every order string for the query is built once here. POEM rows then look them up by ID
      // instead of re-reading them.
      objOrderStrings.loadFromObjects(ordStringRS, fullOrderTexts, objInstructions, objAdminRates);
          
      // An empty rowset adds no results.
      if (lookupResultRS.next()) {
          do {
              flds = lookupResultRS.getFields();
              
              lngOrderStringID = flds.getLong("orderstringid");
              lngAgeLow = flds.getLong("agelowindays");
              lngAgeHigh = flds.getLong("agehighindays");
              dxid = flds.getLong("dxid");

              // create a new result when the age range or condition changes
              if ((lngAgeLow != lngAgeLowLast) || (lngAgeHigh != lngAgeHighLast) || (dxid != dxidLast))	{
	            // A new result starts for each distinct combination of age low, age high and dxid.
	            // Every later row in the same group adds its order string to this result.
	            objResult = new POEMLookupResult(m_connection, m_indicationIDType, indicationID, indicationDesc);
                  objResult.loadFromFields(flds);
                  addItem(objResult);
              }
 
              // add the orderstring to the list
              objResult.getOrderStrings().addItem(objOrderStrings.itemByOrderStringID(lngOrderStringID));
              
              // Remember this row's key so the next row can be compared with it.
              lngAgeLowLast = lngAgeLow;
              lngAgeHighLast = lngAgeHigh;
              dxidLast = dxid;
              
          } while (lookupResultRS.next());
          
      }
      
  }

}
