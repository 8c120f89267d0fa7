/*
 * Turns a partial drug code, given either as plain digits or as dash-separated groups, into two
 * SQL condition fragments on fdb_packageddrug: one that matches pmid and one that limits
 * formatcode. The constructor checks the input and sends dashed input to formatPMIDFromNDC. Both
 * paths fill the same two fields, which callers read through the getters. getPaddedNDCValue
 * inserts a zero at the front or in the middle so that shorter group layouts line up with the
 * stored code. The static formatPMIDFromNDCForLoad separately zero-pads dashed codes into a
 * fixed-width string for loading.
 */
package fensarix.dif;

import java.util.StringTokenizer;

class NDC 
{
	protected String getPMIDClause() {return PMIDClause;}
	protected String getFormattedCodeClause() {return formatedCodeClause;}
	
	/**
	 * Set only by the constructor path; an empty string means that no condition of that kind
	 * applies to the input.
	 */
	String PMIDClause;
	String formatedCodeClause;
	
	
	protected NDC(String partialNDC)
	{
		String pmidvalue = partialNDC;
		
		// Both clauses start empty, so the cases that set only the pmid condition (5, 10 and 11
		// digits, and dashed 5-4-2) leave no format condition.
		PMIDClause = "";
		formatedCodeClause = "";
			
		// A dash at any index above zero routes to the dashed parser; a string whose only dash is
		// its first character is treated as undashed input.
		if (pmidvalue == null || pmidvalue.length() == 0)
			throw new IllegalArgumentException("PartialNDC is required.");	
		else if(pmidvalue.indexOf("-") > 0)
			formatPMIDFromNDC(partialNDC);
		else
		{
			if (StringUtil.isNumeric(pmidvalue) == false)
				throw new IllegalArgumentException(ErrorMessages.invalidPartialNDC + "\"" + partialNDC + "\".");
			
			// The digit count alone picks the clause; any count other than 4, 5, 8, 9, 10 or 11
			// reaches default and is rejected.
			switch(pmidvalue.length())
			{	
				case 4:
					//NDC4 - Must check both HRI and NDC 4-4-2		
					formatedCodeClause = " fdb_packageddrug.formatcode in ('" + FDBPackagedDrugFormatCode.fdbPDFCNDC0442.toInt() + "','" +
															FDBPackagedDrugFormatCode.fdbPDFCHRI0442.toInt() + "')";
					// For example, "1234" gets a leading zero for the 0442 layout, giving pmid
					// like '01234%'.
					PMIDClause = " fdb_packageddrug.pmid like '" + getPaddedNDCValue(pmidvalue, FDBPackagedDrugFormatCode.fdbPDFCHRI0442)+"%'";
				break;
				
				case 5:
					//NDC5
					PMIDClause = "  fdb_packageddrug.pmid like '"+pmidvalue+"%'";
				break;
				
				case 8:
					//NDC8 - Must check both 5-3 NDC and 4-4 NDC, the 4-4 case is not normal, the customer must punch in leading zeros
					formatedCodeClause = " fdb_packageddrug.formatcode in ('" + FDBPackagedDrugFormatCode.fdbPDFCNDC0442.toInt() + "','" + FDBPackagedDrugFormatCode.fdbPDFCNDC5032.toInt() + "')";
					// Eight digits could be either layout, so both padded prefixes are tried:
					// "12345678" becomes '123450678%' for 5-3-2 or '012345678%' for 4-4-2.
					PMIDClause = " ((fdb_packageddrug.pmid like '" + getPaddedNDCValue(pmidvalue, FDBPackagedDrugFormatCode.fdbPDFCNDC5032) + "%')" + 
														" OR (fdb_packageddrug.pmid like '" + getPaddedNDCValue(pmidvalue, FDBPackagedDrugFormatCode.fdbPDFCNDC0442) + "%'))";
				break;
				
				case 9:
					//NDC9
					PMIDClause="  fdb_packageddrug.pmid like '" + pmidvalue + "%'";
					formatedCodeClause = " fdb_packageddrug.formatcode in ('" + FDBPackagedDrugFormatCode.fdbPDFCNDC542.toInt() + "','" + FDBPackagedDrugFormatCode.fdbPDFCNDC0442.toInt() + "','" + FDBPackagedDrugFormatCode.fdbPDFCNDC5032.toInt() + "','" + FDBPackagedDrugFormatCode.fdbPDFCNDC5401.toInt() + "')";
				break;
				
				case 10:
					//UPC, NDC 5-3-2 & NDC 5-4-1
					PMIDClause="  fdb_packageddrug.pmid in (" + getPaddedNDCValue(pmidvalue, FDBPackagedDrugFormatCode.fdbPDFCAllTypes) + ")";
				break;
				
				case 11:
					//NDC11
					PMIDClause = "  fdb_packageddrug.pmid = '"+pmidvalue+"'";
				break;
				
				default:
					throw new IllegalArgumentException(ErrorMessages.invalidPartialNDC + "\"" + partialNDC + "\".");
			}
		}
	}

	/**
	 * Adjacent dashes collapse in StringTokenizer, so "12345--678" parses as two groups. Groups
	 * that are not present stay empty strings. The nested switches choose a clause from the three
	 * group lengths. Any unlisted combination only sets bThrowException, and the single throw at
	 * the end reports it.
	 */
	private void formatPMIDFromNDC(String partialNDC)
	{
		int cnt = 0;
		boolean bThrowException = false;
	
		String strIDPart1 = "";
		String strIDPart2 = "";
		String strIDPart3 = "";
		
		StringTokenizer st = new StringTokenizer(partialNDC, "-");
		
		if(st.countTokens() > 3)
			throw new IllegalArgumentException(ErrorMessages.invalidPartialNDC + "\"" + partialNDC + "\".");
		cnt = st.countTokens();
		
		for(int i = 0; i < cnt; i++)
		{
			switch(i)
			{
				case 0:strIDPart1 = st.nextToken(); break;
				case 1:strIDPart2 = st.nextToken(); break;
				case 2:strIDPart3 = st.nextToken(); break;
				default: break;
			}
		}			

		// isNumericPart accepts empty groups, so one- and two-group input passes this check.
		if (!isNumericPart(strIDPart1) || !isNumericPart(strIDPart2) || !isNumericPart(strIDPart3))
			throw new IllegalArgumentException(ErrorMessages.IDMessage(ErrorMessages.invalidPartialNDC, partialNDC));

		switch(strIDPart1.length())
		{
			case 4 	:
				switch(strIDPart2.length())
				{
					case 4:
						// 4-4 becomes a prefix search and 4-4-2 an exact match: "1234-5678-90"
						// gives pmid = '01234567890'.
						switch(strIDPart3.length())
						{
							//4-4			
							case 0: PMIDClause = "  fdb_packageddrug.pmid like '"+getPaddedNDCValue(strIDPart1+strIDPart2, FDBPackagedDrugFormatCode.fdbPDFCNDC0442)+"%'";	//Set NDC Clause
									formatedCodeClause = "  fdb_packageddrug.formatcode = '" + FDBPackagedDrugFormatCode.fdbPDFCNDC0442.toInt() + "'"; //Set NDC Clause	
									break;
							//4-4-2
							case 2: PMIDClause = "  fdb_packageddrug.pmid = '"+getPaddedNDCValue(strIDPart1+strIDPart2+strIDPart3, FDBPackagedDrugFormatCode.fdbPDFCNDC0442)+"'";	//Set 4-4 NDC
									formatedCodeClause = "  fdb_packageddrug.formatcode in ('" + FDBPackagedDrugFormatCode.fdbPDFCNDC0442.toInt() + "','" + FDBPackagedDrugFormatCode.fdbPDFCHRI0442.toInt() + "')";//Set NDC Clause
									break; 
							default: bThrowException = true; break;
						}
						break;
					// 4-6 is matched exactly with HRI formatting only: "1234-567890" gives
					// '01234567890'.
					case 6:
						switch(strIDPart3.length())
						{
							//4-6-0
							case 0:	PMIDClause = "  fdb_packageddrug.pmid = '"+getPaddedNDCValue(strIDPart1+strIDPart2, FDBPackagedDrugFormatCode.fdbPDFCHRI0442)+"'"; //Set NDC Clause
									formatedCodeClause = " fdb_packageddrug.formatcode = '" + FDBPackagedDrugFormatCode.fdbPDFCHRI0442.toInt() + "'"; //Set NDC Clause
									break;	
							default: bThrowException = true; break;
						}
						break;
					default: bThrowException = true; break;
				}
				break;
			case 5:
				switch(strIDPart2.length())
				{
					case 3:
						// 5-3 becomes a prefix with a zero inserted after the fifth digit
						// ("12345-678" gives '123450678%'); 5-3-2 "12345-678-90" gives exactly
						// '12345067890'.
						switch(strIDPart3.length())
						{						
							//5-3													
							case 0:	PMIDClause = "  fdb_packageddrug.pmid like '"+getPaddedNDCValue(strIDPart1+strIDPart2, FDBPackagedDrugFormatCode.fdbPDFCNDC5032)+"%'"; //Set NDC Clause
									formatedCodeClause = "  fdb_packageddrug.formatcode = '" + FDBPackagedDrugFormatCode.fdbPDFCNDC5032.toInt() + "'"; //Set NDC Clause	
									break;
							case 2:										
								PMIDClause = "  fdb_packageddrug.pmid = '"+getPaddedNDCValue(strIDPart1+strIDPart2+strIDPart3, FDBPackagedDrugFormatCode.fdbPDFCNDC5032)+"'";	//Set NDC 5-3-2 NDC
								formatedCodeClause = "  fdb_packageddrug.formatcode = '" + FDBPackagedDrugFormatCode.fdbPDFCNDC5032.toInt() + "'"; //Set NDC Clause
								break;
							default: bThrowException = true; break;
						}
						break;
							
					case 4:
						// 5-4 searches the unpadded nine digits across four formats; 5-4-1
						// "12345-6789-1" pads to '12345678901'.
						switch(strIDPart3.length())
						{						
							//5-4									
							case 0: PMIDClause = "  fdb_packageddrug.pmid like '"+strIDPart1+strIDPart2+"%'"; //Set NDC Clause
									formatedCodeClause = "  fdb_packageddrug.formatcode in ('" + 
													    FDBPackagedDrugFormatCode.fdbPDFCNDC542.toInt() + "','" +
												 		FDBPackagedDrugFormatCode.fdbPDFCNDC0442.toInt() + "','" +
												 		FDBPackagedDrugFormatCode.fdbPDFCNDC5032.toInt() + "','" +
														FDBPackagedDrugFormatCode.fdbPDFCNDC5401.toInt() + "')"; //Set NDC Clause
									break;
							//5-4-1								
							case 1: PMIDClause = "  fdb_packageddrug.pmid = '"+getPaddedNDCValue(strIDPart1+strIDPart2+strIDPart3, FDBPackagedDrugFormatCode.fdbPDFCNDC5401)+"'"; //Set NDC Clause
									formatedCodeClause = "  fdb_packageddrug.formatcode = '" + FDBPackagedDrugFormatCode.fdbPDFCNDC5401.toInt() + "'"; //Set NDC Clause
									break;
							//5-4-2															
							case 2: PMIDClause = "  fdb_packageddrug.pmid = '"+strIDPart1+strIDPart2+strIDPart3+"'"; //Set NDC Clause
									break;
							default: bThrowException = true; break;
						}
						break;
					case 5:
						// 5-5 produces ten digits checked against the three UPC candidates:
						// "12345-67890" gives '12345678900','12345067890','12345678900'.
						switch(strIDPart3.length())
						{						
							//5-5-0									
							case 0: PMIDClause = "  fdb_packageddrug.pmid in (" + getPaddedNDCValue(strIDPart1+strIDPart2, FDBPackagedDrugFormatCode.fdbPDFCUPCsOnly) + ")"; //Set NDC Clause
									formatedCodeClause = "  fdb_packageddrug.formatcode in ('" +
													 FDBPackagedDrugFormatCode.fdbPDFCUPC5032.toInt() + "','" +
													 FDBPackagedDrugFormatCode.fdbPDFCUPC5401.toInt() + "','" +
													 FDBPackagedDrugFormatCode.fdbPDFCUPC5410.toInt() + "')"; //Set NDC Clause
									break;
							default: bThrowException = true; break;
						}
						break;
					case 6:
						// 5-6 is already eleven digits, so it is used unpadded with the HRI 0442
						// format.
						switch(strIDPart3.length())
						{						
							//5-6-0									
							case 0: PMIDClause = "  fdb_packageddrug.pmid = '"+strIDPart1+strIDPart2+"'"; //Set NDC Clause
									formatedCodeClause = "  fdb_packageddrug.formatcode = '" + FDBPackagedDrugFormatCode.fdbPDFCHRI0442.toInt() + "'"; //Set NDC Clause
									break;																
							default: bThrowException = true; break;
						}
						break;
						
					default: bThrowException = true; break;

				}
				break;
						
			default: bThrowException = true; break;
		}
		
		if(bThrowException)
			throw new IllegalArgumentException(ErrorMessages.IDMessage(ErrorMessages.invalidPartialNDC, partialNDC));
	}
	
	//NDC with dashes -> pmid 11-character string
	protected static String formatPMIDFromNDCForLoad(String partialNDC)
	{
	    int count = 0;
		String strIDPart1 = "";
		String strIDPart2 = "";
		String strIDPart3 = "";		
		StringTokenizer st = new StringTokenizer(partialNDC, "-");
		if(st.countTokens() > 3)
			throw new IllegalArgumentException(ErrorMessages.invalidPartialNDC + "\"" + partialNDC + "\".");
		
		count = st.countTokens();
		for(int i = 0; i < count; i++)
		{
			switch(i)
			{
				case 0:strIDPart1 = st.nextToken(); break;
				case 1:strIDPart2 = st.nextToken(); break;
				case 2:strIDPart3 = st.nextToken(); break;
				default: break;
			}
		}
		
		// The third group is required here, and the groups are capped at 5, 6 and 2 characters.
		if(strIDPart1.length() > 5 || strIDPart2.length() > 6 || strIDPart3.length() > 2 || strIDPart3.length() == 0)
			throw new IllegalArgumentException(ErrorMessages.IDMessage(ErrorMessages.invalidPartialNDC, partialNDC));

		// Each group is left-padded with zeros: "123-45-6" gives "00123" + "0045" + "06" =
		// "00123004506".
		return stringPad(strIDPart1,5) + stringPad(strIDPart2,4) + stringPad(strIDPart3,2);
	}
	
	private static boolean isNumericPart(String part)
	{
		// Treats a missing group (empty string) as valid, so only groups that are present must be
		// numeric.
		return part.length() == 0 || StringUtil.isNumeric(part);
	}
	
	private static String stringPad(String value, int len)
	{
		StringBuffer append = new StringBuffer();
		// Adds zeros only while the value is shorter than len; longer values come back unchanged.
		for(int i=0; i< len-value.length(); i++)
		{
			append.append("0");
		}
		append.append(value);
		return append.toString();
	}	
	
	/**
	 * Each format check is a separate if, and a code that matches none returns the empty string.
	 * The 5032, 5401, AllTypes and UPCsOnly branches call substring, so ndc must have at least 5
	 * or 9 characters, or substring throws.
	 */
	private String getPaddedNDCValue(String  ndc, FDBPackagedDrugFormatCode formatCode)
	{
		String returnString = "";
		
		if (formatCode ==  FDBPackagedDrugFormatCode.fdbPDFCNDC5032)
			returnString =  ndc.substring(0, 5) + "0" + ndc.substring(5);	
		if (formatCode == FDBPackagedDrugFormatCode.fdbPDFCHRI0442 ||
		    formatCode ==  FDBPackagedDrugFormatCode.fdbPDFCNDC0442)
			returnString =  "0" + ndc;
		if (formatCode == FDBPackagedDrugFormatCode.fdbPDFCNDC5401)
			returnString = ndc.substring(0,9)+"0"+ndc.substring(9);
		// Builds a quoted, comma-separated list meant to go inside an SQL IN (...).
		if (formatCode ==  FDBPackagedDrugFormatCode.fdbPDFCAllTypes)
			returnString = "'0" + ndc + "','" + ndc + "0','" + 
				ndc.substring(0, 5) +"0" + ndc.substring(5) + "','" +
				ndc.substring(0, 9) + "0" + ndc.substring(9) + "'";
		if (formatCode ==  FDBPackagedDrugFormatCode.fdbPDFCUPCsOnly)
			returnString = "'" + ndc + "0','" +
						ndc.substring(0,5) + "0" + ndc.substring(5) + "','" + 
						ndc.substring(0,9) + "0" + ndc.substring(9) + "'";
		return returnString;
	}
}
