package fensarix.dif;

/**
 *
 * Represents how to format the drug codes for packaged drugs when they are displayed (viewing or
 * printing).  This options does not effect how the data is stored in the database.
 *
 *
 *
 */
public final class FDBPackagedDrugFormatCode implements FDBEnumeration
{
	/**
	 * The exact field name of the constant; getInstanceFromString matches on this text and
	 * toString returns it, so a name round-trips.
	 */
	private final String name;
	private final int number;
	/**
	 * The constructor is private, so the eleven constants below are the only instances and ==
	 * comparison identifies a format.
	 */
	private FDBPackagedDrugFormatCode(final String name, final int number)
	{
		this.name = name;
		this.number = number;
	};

	public String toString() {return this.name;};

	/**
	 * Display formats use 0 to 7 and retrieval filters use 100 to 102. These values round-trip
	 * through getInstanceFromInt.
	 */
	public int toInt() {return this.number;};

	
	/**
	 * returns an <code>FDBPackagedDrugFormatCode</code> instance of a given int value.
	 * The index is the constant's <code>toInt()</code> value.
	 * @return instance of this object
	 * @throws FDBUnknownTypeException
	 */
    public final static FDBPackagedDrugFormatCode getInstanceFromInt(int index) throws FDBUnknownTypeException
    {
        // A new constant needs its own branch here. Any other index throws.
        if (index == 0) return fdbPDFCNDC542;
        else if (index == 1) return fdbPDFCNDC0442;
        else if (index == 2) return fdbPDFCNDC5032;
        else if (index == 3) return fdbPDFCNDC5401;
        else if (index == 4) return fdbPDFCUPC5032;
        else if (index == 5) return fdbPDFCUPC5401;
        else if (index == 6) return fdbPDFCUPC5410;
        else if (index == 7) return fdbPDFCHRI0442;
        else if (index == 100) return fdbPDFCAllTypes;
        else if (index == 101) return fdbPDFCUPCsOnly;
        else if (index == 102) return fdbPDFCNDC8s;
        else
        	throw new FDBUnknownTypeException();
    };

	
	/**
	 * The match is exact and case-sensitive, so "fdbpdfcndc542" throws FDBUnknownTypeException. A
	 * null argument fails on the equals call instead.
	 */
	public final static FDBPackagedDrugFormatCode getInstanceFromString(String index) throws FDBUnknownTypeException
	{
	 	if(index.equals("fdbPDFCNDC542")) return fdbPDFCNDC542;
        else if(index.equals("fdbPDFCNDC0442")) return fdbPDFCNDC0442;
        else if(index.equals("fdbPDFCNDC5032")) return fdbPDFCNDC5032;
        else if(index.equals("fdbPDFCNDC5401")) return fdbPDFCNDC5401;
        else if(index.equals("fdbPDFCUPC5032")) return fdbPDFCUPC5032;
        else if(index.equals("fdbPDFCUPC5401")) return fdbPDFCUPC5401;
        else if(index.equals("fdbPDFCUPC5410")) return fdbPDFCUPC5410;
        else if(index.equals("fdbPDFCHRI0442")) return fdbPDFCHRI0442;
        else if(index.equals("fdbPDFCAllTypes")) return fdbPDFCAllTypes;
        else if(index.equals("fdbPDFCUPCsOnly")) return fdbPDFCUPCsOnly;
        else if(index.equals("fdbPDFCNDC8s")) return fdbPDFCNDC8s;
	 	else
	 	    throw new FDBUnknownTypeException();
	};

	/**
	 * <p>
	 * Specifies that packaged drug codes should be formatted to the NDC 5-4-2 format with any leading codes added to
	 * the beginning of the code and trailing codes added to the end of the code therefore adding a leading
	 *  zero to either the 5-digit labeler code, 4-digit product code, or 2-digit package code and increasing the size
	 * of any that are already 12-digits.  This is an 11 character field.
	 * </p>
	 */
	public static final FDBPackagedDrugFormatCode fdbPDFCNDC542 = new FDBPackagedDrugFormatCode("fdbPDFCNDC542", 0);

	/**
	 * <p>
	 * Specifies that packaged drug codes should be formatted to the ND 0-4-4-2 format which adds a leading 0,
	 * converting the 5-4-2 format to a 6-4-2 format and removing leading automated zeros.
	 * This typically strips the leading zero from the labeler code if the labeler and therefore the product codes are
	 * less than 5 digits.
	 * </p>
	 */
	public static final FDBPackagedDrugFormatCode fdbPDFCNDC0442 = new FDBPackagedDrugFormatCode("fdbPDFCNDC0442", 1);

	/**
	 * <p>
	 * Specifies that packaged drug codes should be formatted to the NDC 5-3-2 format by stripping the leading zero as
	 * well as the last character of the product code that is added to the database.
	 * This typically strips the leading zero from the labeler code while retaining 5 digits, that is the labeler and
	 * product codes are no more than 9 digits without leading zeros.
	 * This format is fairly common in package insert texts.
	 * </p>
	 */
	public static final FDBPackagedDrugFormatCode fdbPDFCNDC5032 = new FDBPackagedDrugFormatCode("fdbPDFCNDC5032", 2);

	/**
	 * <p>
	 * Specifies that packaged drug codes should be formatted to the NDC 5-4-1 format, and automated zero padding of the
	 * NDC code should be stripped off.
	 * This typically removes the trailing zero from the package code.
	 * This is a 10 character field.
	 * </p>
	 */
	public static final FDBPackagedDrugFormatCode fdbPDFCNDC5401 = new FDBPackagedDrugFormatCode("fdbPDFCNDC5401", 3);

	/**
	 * <p>
	 * Specifies that all packaged drug codes should be formatted to the NDC 5-3-2 UPC format by stripping the last
	 * character of the product whether it has been added by 1st DataBank or not.
	 * This typically strips the leading zero from the labeler code and the trailing zero of the product code,
	 * if its padded and leaving the last digit off of product codes that exceed 4 characters.
	 * This is a unique format as no UPC codes actually are generated anywhere that is this short.
	 * The following shows some actual UPC codes and how they are formatted: <br />
	 * 049502057128 = 49502-0571-2  (formatted by standard NDC 5-4-2 UPCs) displays as:95002057122<br />
	 * 049686307111 = 49686-3070-1 (formatted by standard NDC 5-4-2 UPCs) displays as: 95030701110<br />
	 * 049553951813 = 95539 518 13(formatted by standard NDC 5-4-2 UPCs) displays as:95539518183<br />
	 * </p>
	 */
	public static final FDBPackagedDrugFormatCode fdbPDFCUPC5032 = new FDBPackagedDrugFormatCode("fdbPDFCUPC5032", 4);

	/**
	 * <p>
	 * Specifies that packaged drug codes should be formatted to the NDC 5-4-1 format, and automated zero padding of the
	 * NDC code should be stripped off. This typically removes the trailing zero from the package code.
	 * This is a 10 character field.
	 * </p>
	 **/
	public static final FDBPackagedDrugFormatCode fdbPDFCUPC5401 = new FDBPackagedDrugFormatCode("fdbPDFCUPC5401", 5);

	/**
	 * <p> Specifies that packaged drug codes should be formatted to the NDC 5-4-1 UPC format, and automated zero
	 * padding of the NDC code should be retained.
	 * This is a 10 character field.
	 * This is mostly beneficial for viewing/printing purposes as no UPCs in the database will have a check digit.
	 * </p>
	 */
	public static final FDBPackagedDrugFormatCode fdbPDFCUPC5410 = new FDBPackagedDrugFormatCode("fdbPDFCUPC5410", 6);

	/**
	 * <p>
	 * Specifies that packaged drug codes should be formatted to the HRI 04-4-2 UPC format by adding a leading 04
	 * to a standard NDC 4-4-2 code format.  Because the leading zero is stripped of the 1st DataBank standard 5-4-2 format this 
	 * will add 2 leading 0s for 5-digit labeler codes and add 3 leading zeroes for 4-digit labeler codes.
	 * The following shows some actual UPC codes and how they are formatted:<br />
	 * 049502057128 = 49502-0571-2  (formatted by standard NDC 5-4-2 UPCs) displays as:00442057122 – this drug is packaged in a 4-digit package code and therefore could only have leading AutoZeros<br />
	 * 049686307111 = 49686-3070-1 (formatted by standard NDC 5-4-2 UPCs) displays as: 04403070105 – this drug is packaged in a 4-digit labeler code and therefore only has a leading AutoZero.  An extra zero is needed as the standard format only has 4-digits in the product code.<br />
	 * 049553951813 = 95539 518 13(formatted by standard NDC 5-4-2 UPCs) displays as:04495539518113 – this drug is packaged in a 5-digit labeler and 3-digit products but as there are no autozeros in 1st DataBanks standard format, no additional zeroes need to be padded to the labeler or product segments.  Also the trailing zero on the package code is added since the NDC only has 2 digits.<br />
	 * </p>
	 */
	public static final FDBPackagedDrugFormatCode fdbPDFCHRI0442 = new FDBPackagedDrugFormatCode("fdbPDFCHRI0442", 7);

	/**
	 * <p>
	 * Specifies that retrieving all packaged drug codes, UPCs, and NDCs in all possible iterations.
	 * This should generally only be used for retrieving codes for inclusion
	 * the <code>item</code> array of the <code>FDBPackagedDrugData</code>> object.
	 * If this flag is used for the <code>fdbPkdDrugFormat</code> field then all UPC and NDCs are included.
	 * </p>
	 */
	public static final FDBPackagedDrugFormatCode fdbPDFCAllTypes = new FDBPackagedDrugFormatCode("fdbPDFCAllTypes", 100);

	/**
	 * <p>
	 * If this <code>fdbPkdDrugFormat</code> filter field is used then all available UPC codes in Firstdatabanks file,
	 * which normally contain 11 numeric digits and the binary system check digit.  The check digit is the final digit
	 * and used for validation purposes.  Use this field as UPC codes in third party programs are represented without
	 * the check digit.  This can be useful for scanning.
	 * </p>
     * <p>
	 * Note that UPCs are only currently assigned for US drugs and therefore
	 * is why this does not affect data retrieved outside the US.
	 * </p>
	 */
	public static final FDBPackagedDrugFormatCode fdbPDFCUPCsOnly = new FDBPackagedDrugFormatCode("fdbPDFCUPCsOnly", 101);

	/**
	 * <p>
	 * If this <code>fdbPkdDrugFormat</code> filter field is used then all available NDC codes in Firstdatabanks file,
	 * which normally contain 11 numeric digits and the binary system check digit.  The check digit is the final digit
	 * and used for validation purposes.
	 * </p>
	 * <p>
	 * Note that NDCs are only currently assigned for US drugs and therefore
	 * is why this does not affect data retrieved outside the US.
	 * </p>
	 */
	public static final FDBPackagedDrugFormatCode fdbPDFCNDC8s = new FDBPackagedDrugFormatCode("fdbPDFCNDC8s", 102);

}
