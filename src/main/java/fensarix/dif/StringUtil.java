package fensarix.dif;

import java.math.BigDecimal;

/**
 * This class provides internal utility functions to the library.
 */
class StringUtil {

    /**
     * Only the empty string is rejected, so a value of spaces passes. A null value throws
     * NullPointerException from equals rather than the IllegalArgumentException carrying msg.
     */
    protected static void verifyString(String methodName, String value, String msg) {
        if (value.equals("")) {
            throw new java.lang.IllegalArgumentException(msg);
        }
    }

    /**
     * Returns true if the passed in string is numeric, false otherwise.
     */
    public static boolean isNumeric(String strVar) {
		// The value starts as true so the loop can stop at the first non-digit. A null or
		// all-blank input is set false before the loop runs.
		boolean bolResult = true;
        if (strVar == null) {
			bolResult = false;
		}
        else {
            // Trimming first means surrounding spaces are allowed, so " 42 " counts as numeric.
            strVar = strVar.trim();
            if (strVar.equals("") || strVar.equals("-")) {
				bolResult = false;
			}
            else {
                long strLen = strVar.length();
                for (int i = 0; i < strLen; i++) {
                    char chrVar = strVar.charAt(i);
                    // A minus sign is allowed only at index 0. A '+', a decimal point or an inner
                    // '-' fails the digit check.
                    if ((i != 0) || chrVar != '-') {
                        bolResult = Character.isDigit(chrVar);
                        if (!bolResult) return bolResult;
                    }
                }
            }
        }
        return bolResult;
    }

    /**
     * Returns -1 if the conversion is not successful, otherwise the Integer value.
     */
    public static int convertToInteger(String val) {
        // -1 is the failure result, so an input of "-1" returns the same value as bad input. A
        // null input also gives -1, because parseInt throws NumberFormatException for it.
        int retVal = -1;
        try {
            retVal = Integer.parseInt(val);
        }
        catch (NumberFormatException ex) {
        }
        return retVal;
    }

    /**
     * Returns a string which is the format of aValue which contains aPrecision digits to right of the decimal point, removing all trailing zeros
     */
    public static String formatDoubleTrim(double aValue, int aPrecision) {
        int lastZeroIndex = 0;
        // Double.toString gives the shortest text for the value, so 2.5 becomes "2.5" and needs no
        // rounding at precision 3.
        String retVal = Double.toString(aValue);
        int decIndex = retVal.indexOf('.');
        //get the number of precision digits
        int precision = retVal.length() - (decIndex + 1);
        //see if we need to rerun the extra digits
        if (precision > aPrecision) {
            // BigDecimal(double) keeps the exact binary value, so rounding works on that value,
            // not on the printed text. For example, 1.23456 at precision 2 gives "1.23".
            BigDecimal BD = new BigDecimal(aValue);
            BD = BD.setScale(aPrecision, BigDecimal.ROUND_HALF_UP);
            retVal = BD.toString();
        }
        //now see if we need to remove any trailing zeros
        for (int i = retVal.length() - 1; i >= 0; i--) {
            if (retVal.charAt(i) == '0' && retVal.indexOf('.') >= 0) continue;
            if (retVal.charAt(i) == '.') {
                lastZeroIndex = i;
            }
            else {
                lastZeroIndex = i + 1;
            }
            break;
        }
        retVal = retVal.substring(0, lastZeroIndex);
        return retVal;
    }

    /**
     * Returns the rounded value of aValue to the specified aPrecision
     */
    public static double round(double aValue, int aPrecision) {
        // Math.round rounds halves toward positive infinity. For example, 1.236 at precision 2
        // scales to 123.6, rounds to 124, and returns 1.24.
        double x = aValue * Math.pow(10, aPrecision);
        double y = Math.round(x);
        return y / Math.pow(10, aPrecision);
    }

    /**
     * Returns a string which is the format of aValue which contains aPrecision digits to right of the decimal point,
     * truncates trailing zeros or adds on extra zeros as necessary
     */
    public static String formatDouble(double aValue, int aPrecision) {
        String retVal = "";
        String valString = Double.toString(aValue);
            //get the number of precision digits
        int precision = valString.length() - (valString.indexOf('.') + 1);
        if (precision == aPrecision) {
            retVal = valString;
        }
        else {
            if (precision > aPrecision) {
                //remove enough of the extra digits
                int endIndex = valString.indexOf(".") + aPrecision;
                valString = valString.substring(0, endIndex + 1);
                retVal = valString;
                int lastZeroIndex = 0;
                //see if we need to remove any trailing zeros
                for (int i = retVal.length() - 1; i >= 0; i--) {
                    if (retVal.charAt(i) == '0') continue;
                    if (retVal.charAt(i) == '.') {
                        // When only zeros follow the dot, the dot is dropped as well, so "2.0"
                        // becomes "2".
                        lastZeroIndex = i - 1;
                    }
                    else {
                        lastZeroIndex = i;
                    }
                    break;
                }
                retVal = retVal.substring(0, lastZeroIndex + 1);
            }
            else {
                //add on the necessary digits
                StringBuffer retValSB = new StringBuffer(valString);
                int extraDigits = aPrecision - precision;
                for (int i = 0; i < extraDigits; i++) {
                    retValSB.append("0");
                }
                retVal = retValSB.toString();
            }
        }
        return retVal;
    }

    /**
     * Returns text suitable for use as a URL encoded component of the specified string.
     */
    public static String urlEncode(String aSource) {

        // A null input gives null rather than an empty string.
        if(aSource == null) return null;
          char[] cArray = aSource.toCharArray();
        StringBuffer objBuf = new StringBuffer();
          for (int iIndex = 0; iIndex < cArray.length; iIndex++)
          {
            // Letters and digits pass through as they are, and Unicode space separators become
            // '+'. Any other char becomes '%' plus two uppercase hex digits for each of its UTF-8
            // bytes, so '/' gives "%2F".
            if(Character.isLetterOrDigit(cArray[iIndex]))
              objBuf.append(cArray[iIndex]);
            else if(Character.isSpaceChar(cArray[iIndex]))
              objBuf.append("+");
            else
            {
              int iEnd = iIndex + Character.charCount(aSource.codePointAt(iIndex));
              byte[] bytes = aSource.substring(iIndex, iEnd).getBytes(java.nio.charset.StandardCharsets.UTF_8);
              for (int b = 0; b < bytes.length; b++)
                objBuf.append("%" + Integer.toHexString((bytes[b] & 0xFF) | 0x100).substring(1).toUpperCase());
              iIndex = iEnd - 1;
            }
                              }
          return objBuf.toString();
    }

    /* Sql Filter
    Returns null for null, removes all | characters, escapes all ' and wraps the result in quotes
    */
    public static String sqlFilter(String aSource)
    {
        if(aSource == null) return null;
        StringBuffer objBuf = new StringBuffer(aSource);
        int iIndex = 0;
        while(iIndex < (objBuf.length()))
        {
            // After a delete the index stays put, because the next char shifts into this slot.
            if(objBuf.charAt(iIndex) == (char)'|')
                objBuf.deleteCharAt(iIndex);
            else if(objBuf.charAt(iIndex) == (char)'\'')
            {
                // The inserted quote doubles the original one. Stepping past both keeps the
                // original quote from being seen and doubled again. For example, a'b|c becomes
                // 'a''bc'.
                objBuf.insert(iIndex,"'");
                iIndex++; iIndex++;
            }
            else
                iIndex++;
        }
        return "'" + objBuf.toString() + "'";
    }

    /**
     * Returns true if the string is null or 0 length
     */
    public static final boolean isEmpty(String s) {
        return s == null || "".equals(s);
    }

    /**
     * Returns "" if <code>s</code> is null; otherwise returns <code>s</code>.
     */
    public static final String safe(String s) {
        return (s == null) ? "" : s;
    }

    /**
     * Trims the string, converts it to uppercase, and calls
     * <code>intern()</code> it. Returns the canonical form.
     * 
     * @param  s  the string to process
     * 
     * @return the canonical form of the string
     */
    public static final String canonical(String s) {
        // A null input becomes "". The interned result lets equal canonical forms be compared by
        // reference.
        return safe(s).trim().toUpperCase().intern();
    }

    /**
     * Converts a string to its equivalent hexadecimal representation, represented as a
     * String instance.
     *
     * @param   ID   the original string
     * @return  the original string represented in hexadecimal format
     */
    protected static String getHexadecimal(String ID) {
        StringBuffer retVal = new StringBuffer();
        for (int i = 0; i < ID.length(); i++) {
            // Each char is written as its hex code with no padding or separator, so "AB" gives
            // "4142". A null ID throws NullPointerException.
            retVal.append(Integer.toString((int) ID.charAt(i), 16).toUpperCase());
        }
        return retVal.toString();
    }

}
