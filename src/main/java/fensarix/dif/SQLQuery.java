package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBSQLException;
import fensarix.database.FDBSQLQuery;

import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/** Object driver for creating SQL Statements dynamically.
* Also creates binds for "WHERE" clauses and counters for "SELECT" formation.
**/
public final class SQLQuery extends FDBSQLQuery {

	/**
	** Construtor - sets the "old style" indicator to false
	**/
	protected SQLQuery() {
		// Only the no-argument constructor sets oldStyle to false.
		oldStyle = false;
	}

	/**
	** Constructor and set the raw string property
	** @param String query which overrides all other methods and FDBSQLQuery Object
	*															 to build query
	**/
	protected SQLQuery(String query) {
		super(query);
	}

	/**
	** Constructor and set the query object
	** @param String query the query object
	** @param String description A description of the query
	**/
	protected SQLQuery(String query, String description) {
		super(query, description);
	}

	/**
	** Defines a clone method
	**/
	public synchronized Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException ex) {
			// Callers get null, not an exception, when cloning is not supported.
			return null;
		}
	}

	/**
	** Add the subset info attributes to the query for the required values
	* Assumes the following tables are available:
	*		FDB_SUBSET_DRUGVALUES
	**/
	protected void addSubsetInfo(FDBConceptDrugType drugType, String siteID,
		String setID) throws FDBSQLException
	{
		// The subset table is joined on the numeric or the string concept ID column, according to
		// the drug type's key type.
		fromAppend("fdb_subset_drugvalues");
		whereBind("fdb_subset_drugvalues.siteid", "=", siteID);
		whereBind("fdb_subset_drugvalues.subsetid", "=", setID);
		whereBind("fdb_subset_drugvalues.concepttype", "=", drugType.toInt());
		if (drugType.isNumericID()) {
			whereAppend("fdb_subset_drugvalues.conceptidnumeric=" +
						drugType.getKeyTable() + "." + drugType.getKeyField());
		} else {
			whereAppend("fdb_subset_drugvalues.conceptidstring=" +
						drugType.getKeyTable() + "." + drugType.getKeyField());
		}
	}//end method

	/**
	** Adds the status code filter to the statement.  Only applied to Med ID, Med Name ID,
	** Routed Med ID, Routed Dose Form Med ID, Manufactured Drug and Regional Packaged Drug
	** drug types.  An empty list of status codes restricts the Med drug types to status
	** code '0'; otherwise the given list of status codes is used.
	* @param DrugSearchFilter drugFilter
	* @param FDBConceptDrugType drugType
	*/
	protected void addStatusCodeFilter(DrugSearchFilter drugFilter, FDBConceptDrugType drugType) {
		// The TreeSet sorts the bound codes and drops duplicates.
		Set statusCodes = new TreeSet();
		//ONLY add the status code condition if the drug type has a status code field.
		if (drugType.getStatusCodeField().length() > 0) {
			if (drugFilter.getIncludeStatusCodes().size() == 0) {
				//A blank list of status codes ... Med drug types only
				if ((drugType == FDBConceptDrugType.fdbCDTMedID) ||
					(drugType == FDBConceptDrugType.fdbCDTMedNameID) ||
					(drugType == FDBConceptDrugType.fdbCDTRoutedDoseFormMedID) ||
					(drugType == FDBConceptDrugType.fdbCDTRoutedMedID))
				{
					// Passed through whereAppend, so the quoted '0' becomes a string bind.
					whereAppend(drugType.getStatusCodeField() + "= '0'");
				}
			} else {
				if ((drugType == FDBConceptDrugType.fdbCDTMedID) ||
					(drugType == FDBConceptDrugType.fdbCDTMedNameID) ||
					(drugType == FDBConceptDrugType.fdbCDTRoutedDoseFormMedID) ||
					(drugType == FDBConceptDrugType.fdbCDTRoutedMedID))
				{
					String codeValue = null;
					for (int i = 0; i < drugFilter.getIncludeStatusCodes().size(); i++) {
						codeValue = drugFilter.getIncludeStatusCodes().item(i);
						//Skip status codes 1, 2 and 9.
						if ("1|2|9|".indexOf(codeValue+"|") == -1) {
							statusCodes.add(codeValue);
						}//end if
					}//end foreach status code
					// Support an empty list of status codes after the skipped codes are removed.
					if (statusCodes.size() > 0) {
						whereBind(drugType.getStatusCodeField(), statusCodes);
					} else {
						// If every requested code was skipped, a condition is still added, so the
						// result does not widen to all status codes.
						whereAppend(drugType.getStatusCodeField() + " = '-'");
					}//end if clause
				}//end if

				// These types bind the requested codes without skipping any. An empty request list
				// adds no status condition for them.
				if ((drugType == FDBConceptDrugType.fdbCDTManufacturedDrug) ||
					(drugType == FDBConceptDrugType.fdbCDTRegionalPackagedDrug)) {
					String codeValue = null;
					for (int i = 0; i < drugFilter.getIncludeStatusCodes().size(); i++) {
						codeValue = drugFilter.getIncludeStatusCodes().item(i);
						statusCodes.add(codeValue);
					}
					whereBind(drugType.getStatusCodeField(), statusCodes);
				}//end if drug types
			}//end if clause
		}//end if
	}//end method addStatusCodeFilter

	/**
	** Add Rx OTC filter to query.
	* @param DrugSearchFilter drugFilter
	* @param FDBConceptDrugType drugType
	* @param boolean rxOTC
	*/
	protected void addRxOtcFilter(DrugSearchFilter drugFilter, FDBConceptDrugType drugType, boolean rxOTC)
	{
		// Filtering needs a restricting option, the feature enabled for the connection, and an
		// Rx/OTC field on the drug type.
		if ((drugFilter.getRxOTC()	!= FDBRxOTCFilter.fdbROFAll)
			&&	 rxOTC
			&&	!drugType.getRXOTCField().equals(""))
		{
			Set s = new TreeSet();
			//Packaged drugs store the value as a letter code.
			if (drugFilter.getRxOTC() == FDBRxOTCFilter.fdbROFRxOnly) {
				if (drugType != FDBConceptDrugType.fdbCDTPackagedDrug) {
					s.add("1");
					s.add("3");
					whereBind(drugType.getRXOTCField(), s);
				} else {
					// Packaged drugs use a letter code. Other types treat "3" as both Rx and OTC,
					// so it appears in both sets.
					whereBind(drugType.getRXOTCField(),"=","F");
				} //end if
			} else if (drugFilter.getRxOTC() == FDBRxOTCFilter.fdbROFOTCOnly) {
				if (drugType != FDBConceptDrugType.fdbCDTPackagedDrug) {
					s.add("2");
					s.add("3");
					whereBind(drugType.getRXOTCField(), s);
				} else {
					whereBind(drugType.getRXOTCField(),"=","O");
				}
			}//end if
		}//end if
	}//end addRxOtcFilter

	/**
	** Adds the name type code filter to the statement.
	** "S" is the synonym name type code.
	* @param FDBConceptDrugType drugType
	* @param DrugSearchFilter drugFilter
	* @param boolean isDrugSearch
	* @param boolean namedSearch
	**/
	protected void addNameTypeCodeFilter(FDBConceptDrugType drugType, DrugSearchFilter drugFilter,
	boolean isDrugSearch, boolean namedSearch) {

		if (drugType.getNameTypeCodeField().length() > 0) {
			FilterCodes codes = drugFilter.getNameTypeCodes();
			//If namedSearch = true then name type code filter is not based out of generic.
			if (namedSearch) {
				if (codes.size() > 0) {
					TreeSet nameTypeCodes = codes.getTreeSet();
					if (drugFilter.getIncludeSynonyms()) {
						nameTypeCodes.add("S");
					}//end if
					whereBind(drugType.getNameTypeCodeField(), nameTypeCodes);
				} else if (drugFilter.getIncludeSynonyms() && isDrugSearch) {
					//If a specific name type is requested then add it together with synonyms.
					if (drugFilter.getNameType() != FDBDrugNameTypeFilter.fdbDNTFBoth) {
						TreeSet nameTypeCodes = new TreeSet();
						nameTypeCodes.add("S");
						// The name type is bound as a string, together with "S".
						nameTypeCodes.add(drugFilter.getNameType().toInt() + "");
						whereBind(drugType.getNameTypeCodeField(), nameTypeCodes);
					}//end if
				} else {
					if (drugFilter.getNameType() != FDBDrugNameTypeFilter.fdbDNTFBoth) {
						//Use equals condition for a specific name type.
						whereBind(drugType.getNameTypeCodeField(), "=", drugFilter.getNameType().toInt() + "");
					} else {
						//For both name types, query for all names except synonyms.
						whereAppend(drugType.getNameTypeCodeField() + " <> 'S'");
					}//end if
				}
			} else {
				TreeSet nameTypeCodes = new TreeSet();
				nameTypeCodes.add(FDBDrugNameTypeFilter.fdbDNTFGeneric.toInt() + "");

				// Not a named search: the generic name type is always bound. "S" is added only for
				// drug searches when synonyms are requested or the filter codes already hold "S".
				if ((drugFilter.getIncludeSynonyms() || codes.getTreeSet().contains("S"))
					&& isDrugSearch) {
					nameTypeCodes.add("S");
				}
				whereBind(drugType.getNameTypeCodeField(), nameTypeCodes);
			}//end if
		}//end if
	}//end if name type code filter

	/**
	** Sets up most all the filter conditions on a query regardless of table.
	* @param FDBConceptDrugType drugType
	* @param DrugSearchFilter drugFilter
	* @param boolean nameBasedComponentSearch
	* @param boolean bIsDrugSearch
	* @param FDBDataManager conn
	* @param boolean nameTypeCodeFilter
	*/
	protected void buildQueryFilterConditions(FDBConceptDrugType drugType,
		DrugSearchFilter drugFilter, boolean nameBasedComponentSearch,
		boolean bIsDrugSearch, FDBDataManager conn, boolean nameTypeCodeFilter) throws FDBSQLException
	{
		if (System.getProperty("debugFilterConditions") != null ) {
			System.out.println("***Filter Conditions***");
			System.out.println("Drug Type : " + drugType.toString());
			System.out.println("NameBased : " + nameBasedComponentSearch);
			System.out.println("drugSearch : " + bIsDrugSearch);
			System.out.println("nameTypeCodeFilter : " + nameTypeCodeFilter);
			System.out.println("nameTypeCode : " + drugFilter.getNameType().toString());
			System.out.println("^^^Filter Conditions^^^");
		}
		// No condition has been added before this check.
		if (drugFilter == null) throw new IllegalArgumentException("DrugSearchFilter cannot be null");
		//Add the status code filter only if it has a value
		addStatusCodeFilter(drugFilter, drugType);
		// Whether Rx/OTC filtering applies depends on a setting looked up for this connection.
		addRxOtcFilter(drugFilter, drugType, GlobalObjectManager.isRxOTCFilterEnabled(conn));

		//consider nameTypeCodeFilter only when requested
		if (nameTypeCodeFilter) addNameTypeCodeFilter(drugType, drugFilter, bIsDrugSearch, nameBasedComponentSearch);

		if (!drugFilter.getIncludeRepackagers()){
			//For Med ID Only
			if (drugType == FDBConceptDrugType.fdbCDTMedID) {
				// Repackager and private labeler columns differ by drug type: Med ID uses code
				// lists, Packaged Drug uses 0/1 indicators.
				whereAppend(drugType.getKeyTable() + ".refrepackagercode IN ('0','2','9')");
			}
			//For Packaged Drug Only
			if (drugType == FDBConceptDrugType.fdbCDTPackagedDrug) {
				whereAppend(drugType.getKeyTable() + ".repackagerind = 0");
			}
		}

		// Private labelers are filtered only for name-based component searches.
		if (!drugFilter.getIncludePrivateLabelers() && nameBasedComponentSearch) {
			if (drugType == FDBConceptDrugType.fdbCDTPackagedDrug) {
				whereAppend(drugType.getKeyTable() + ".privlabeledprodind =0");
			} else if (drugType == FDBConceptDrugType.fdbCDTMedID) {
				whereAppend(drugType.getKeyTable() + ".refprivlabeledprodcode IN ('0','2','9')");
			}
		}

		if (drugFilter.getSingleIngredientOnly()) {
			whereAppend(drugType.getSingleIngredientField() + " = 1");
		}

		if (!drugFilter.getIncludeDevices()) {
			whereAppend(drugType.getMedicalDevIndField() + " = 0");
		}

		// Control obsolete date
		if (drugType.getObsoleteDateField().length() > 0) {
			if (!drugFilter.getIncludeObsoleteDrugs()) {
				// Only add the where if obsolete flag is turned off
				whereAppend(drugType.getObsoleteDateField() + " IS NULL");
			}//end if
		}//end if

		//drug types other than packaged drug
		if (drugType != FDBConceptDrugType.fdbCDTPackagedDrug) {
			// Packaged Drug is excluded, since these flags describe whether a concept has packaged
			// drugs.
			addPackagedDrugFilter(drugType, drugFilter);
		}//end if
	}//end method buildQueryFilterConditions

	protected void addPackagedDrugFilter(FDBConceptDrugType drugType, DrugSearchFilter drugFilter) {

		//Strict interpretation of this filter is to enforce only rows with "1" on a given flag.
		if (drugType.getPackagedDrugField().length() > 0) {
			// The filter holds one value, so at most one of these two conditions is added.
			if (drugFilter.getPackagedDrugFilter() == FDBPackagedDrugFilter.fdbPDFHasPackagedDrugs) {
				whereAppend(drugType.getKeyTable() + ".haspackageddrugsind = 1");
			}//end if
			if (drugFilter.getPackagedDrugFilter() == FDBPackagedDrugFilter.fdbPDFHasEquivPackagedDrugs) {
				whereAppend(drugType.getKeyTable() + ".hasequivpackageddrugsind = 1");
			} //end if
		}
	}//end method

	/**
	** Select the numbered columns, one per cached language
	* @param String strBaseColumnName
	* @param String strBaseAliasName
	* @param FDBDataManager conSet
	**/
	protected void buildIStringSelectClause(String strBaseColumnName, String strBaseAliasName, FDBDataManager conSet) 
	throws FDBSQLException
	{

		//No override of the counter
		buildIStringSelectClause(strBaseColumnName, strBaseAliasName, conSet, 0); 

	}//end buildIStringSelectClause

	/**
	** Select the numbered columns, either one per cached language
	** or the number that was passed in via the count param
	* @param String strBaseColumnName
	* @param String strBaseAliasName
	* @param FDBDataManager conSet
	* @param int intCountOverRide
	**/
	protected void buildIStringSelectClause(
		/*in*/	String				strBaseColumnName,
		/*in*/	String				strBaseAliasName,
		/*in*/	FDBDataManager		conSet,
		/*in*/	int					intCountOverRide
	) throws FDBSQLException 
    {

		//Get languages, if it's not in the cache, read them from the database
		Languages langs = GlobalObjectManager.getCacheLanguages(conSet);
		// Languages are read from the database when the cache holds none.
		if (langs == null) { langs = GlobalObjectManager.getLanguagesFromDatabase(conSet); }

		//if override is 0 then count comes from cached languages
		int intCounter = (intCountOverRide > 0) ? intCountOverRide : langs.count();

		for (int index = 1; index <= intCounter; index++) {

		    //put base in an alias for record set processing
		    //This method can have blank alias names so dealing with that
		    if (strBaseAliasName != null && !strBaseAliasName.equals("")) {
		        selectAppend(strBaseColumnName + index, strBaseAliasName + index);
		    } else {
		        selectAppend(strBaseColumnName + index);
		    }//end if alias clause

		}//end for loop to build select

	}//end buildIStringSelectClause
	
	/**
	** Generate the navigation string single where clause
	** @param String vstrField
	** @param String vstrLanguageTableName
	** @param SearchFilter vobjSearchObject
	** @param boolean vblnPhonetic
	**/
	protected void buildNavigationSearch(String vstrField,
				String vstrLanguageTableName,
		   		SearchFilter vobjSearchObject,
		   		boolean vblnPhonetic) 
	{
		String strText;
		if (vblnPhonetic) {
			strText = vobjSearchObject.getSearchTextPhonetic();
		} else {
			strText = vobjSearchObject.getSearchTextNormalized();
		}
		
		if (vobjSearchObject.getSearchMethod() == FDBSearchMethod.fdbSMSimple) {
			// The pattern starts with a space, so it matches only values with a space right before
			// the search text.
			whereBind(vstrField, "like", " " + strText + "%");
		} //end if
		
		if (vobjSearchObject.getSearchMethod() == FDBSearchMethod.fdbSMExhaustive) {
			// Every word gets its own condition, so all words must match, each after a space.
			// Repeated spaces yield no empty words, and blank text adds no condition.
			StringTokenizer st = new StringTokenizer(strText, " ");
			while (st.hasMoreTokens()) {
				String strWord = st.nextToken();
				whereBind(vstrField, "like", "% " + strWord + "%");
			} //end while
		} //end if
		// The contains methods match the text anywhere, with no leading-space requirement.
		if (vobjSearchObject.getSearchMethod() == FDBSearchMethod.fdbSMContainsSimple) {
			whereBind(vstrField, "like", "%" + strText + "%");
		} //end if
		if (vobjSearchObject.getSearchMethod() == FDBSearchMethod.fdbSMContainsExhaustive) {
			StringTokenizer st = new StringTokenizer(strText, " ");
			while (st.hasMoreTokens()) {
				String strWord = st.nextToken();
				whereBind(vstrField, "like", "%" + strWord + "%");
			} //end while
		} //end if
		// A language ID of 0 or less adds no condition.
		if (vstrLanguageTableName.length() > 0) {
			if (vobjSearchObject.getBaseLanguageID() > 0) {
				whereBind(vstrLanguageTableName + ".baselangid", "=", vobjSearchObject.getBaseLanguageID());
			}
			if (vobjSearchObject.getLanguageID() > 0) {
				whereBind(vstrLanguageTableName + ".languageid", "=", vobjSearchObject.getLanguageID());
			}
		} //end if there is a language joined table 
    } //end method

	/**
	 * Conditions containing '?' go to the parent unchanged. Any other text is trimmed, a leading
	 * "where " or "and " and a trailing " and" are stripped, and the rest is split on " and ".
	 * Each part re-enters this method, so simple comparisons end up as binds.
	 */
	public synchronized void whereAppend(String newWhere) {
		if ((newWhere != null) && !("".equals(newWhere.trim()))) {
			// Check for question mark - means it is a parameterized query - pass it to the parent
			// Cannot be sure of datatype setting for parameters
			if ((newWhere.indexOf('?')) >= 0) {
				super.whereAppend(newWhere);
			} else {
				newWhere = newWhere.trim();

				String newWhereLower = (newWhere.trim()).toLowerCase();

				// Remove "where", "and" and blanks
				if (newWhereLower.startsWith("where ")) {
					newWhere = newWhere.substring(6).trim();
					newWhereLower = newWhereLower.substring(6).trim();
					if ("".equals(newWhere)) {
						return;
					}
				}
				if (newWhereLower.startsWith("and ")) {
					newWhere = newWhere.substring(4).trim();
					newWhereLower = newWhereLower.substring(4).trim();
					if ("".equals(newWhere)) {
						return;
					}
				}
				if (newWhereLower.endsWith(" and")) {
					newWhere = newWhere.substring(0, (newWhere.length() - 4)).trim();
					newWhereLower = newWhereLower.substring(0, (newWhereLower.length() - 4)).trim();
					if ("".equals(newWhere)) {
						return;
					}
				}

				int andIdx = newWhereLower.indexOf(" and ");
				// Found at least 2 conditions
				if (andIdx >= 0) {
					// Left part first, then the remainder, which may hold further " and " splits;
					// the original order of conditions is kept.
					whereAppend(newWhere.substring(0, andIdx));
					whereAppend(newWhere.substring(andIdx + 5));
				} else {
					// Simple case - a single condition
					// Split left side, operator and right side of expression
					StringBuffer[] bufs = new StringBuffer[3];
					bufs[0] = new StringBuffer();
					bufs[1] = new StringBuffer();
					bufs[2] = new StringBuffer();
					String strOps = "><=!";
					int bufIdx = 0;
					int len = newWhere.length();

					// Split into left side, one run of operator chars, and right side. Example:
					// "a.x >= 5" gives "a.x", ">=", "5". Operator chars after the first run stay
					// in the right side.
					for (int i = 0; i < len; i++) {
						char c = newWhere.charAt(i);

						if ((bufIdx == 0) && (strOps.indexOf(c) >= 0)) {
							++bufIdx;
						} else {
							if ((bufIdx == 1) && (strOps.indexOf(c) < 0)) {
								++bufIdx;
							}
						}

						bufs[bufIdx].append(c);
					}

					String first	= bufs[0].toString().trim();
					String op		= bufs[1].toString().trim();
					String second	= bufs[2].toString().trim();

					// No operator, an empty right side, or an embedded doubled quote cannot be
					// bound, so the text is appended as written.
					if (("".equals(op)) || ("".equals(second)) || (second.indexOf("''") >= 0)) {
						// unable to parse
						super.whereAppend(newWhere);
					} else {
						// If a string constant then strip the single quotes and use String in bind
						if (second.startsWith("'")) {
							// Drops the first and last character, expecting a closing quote.
							// Example: "'0'" binds the string 0.
							second = second.substring(1, (second.length() - 1));
							whereBind(first, op, second);
						} else {
							// A leading digit means a number: a '.' binds a double, otherwise an
							// int. Integer.parseInt throws NumberFormatException for trailing
							// non-digits or values outside int range.
							if (Character.isDigit(second.charAt(0))) {
								// numeric value
								if (second.indexOf('.') >= 0) {
									whereBind(first, op, Double.parseDouble(second));
								} else {
									whereBind(first, op, Integer.parseInt(second));
								}
							} else {
								// Right side is neither a quoted string nor a number, such as
								// another column, so it stays literal text.
								super.whereAppend(newWhere);
							}
						}
					}
				}
			}
		}
	}
} //end class
