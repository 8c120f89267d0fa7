package fensarix.dif;

import java.util.StringTokenizer;

/**
 * SearchFilter defines a multi-use class which can be reused for multiple
 * searches. Each property controls a certain sentry. At the time the "search"
 * is executed, these properties are compiled into the search criteria.
 * 
 */

public final class SearchFilter {

	private long m_lngBaseLanguageID;
	private long m_lngLanguageID;
	private FDBPhoneticSearch m_phoneticSearch; // default to AfterEmpty
	private FDBSearchMethod m_searchMethod; // default to Simple
	private String m_strSearchTextNormalized; // user's search text, normalized
	private String m_strSearchTextPhonetic; // normalized search text phonetically encoded

	/**
	 * (Re)Initializes properties to their default.
	 */
	protected void clear() {
		m_lngBaseLanguageID = 0;
		m_lngLanguageID = 0;
		m_phoneticSearch = FDBPhoneticSearch.fdbPSAfterEmpty; // default
		m_searchMethod = FDBSearchMethod.fdbSMSimple; // default
		m_strSearchTextNormalized = "";
		m_strSearchTextPhonetic = "";
	}

	/**
	 * Constructor.
	 */
	public SearchFilter(final long baseLanguageID, final long languageID,
			final FDBPhoneticSearch psearch, final FDBSearchMethod method) {
		// clear() runs first so the two search-text fields start as empty strings. The other four
		// fields are then overwritten from the arguments.
		clear();
		m_lngBaseLanguageID = baseLanguageID;
		m_lngLanguageID = languageID;
		m_phoneticSearch = psearch;
		m_searchMethod = method;
	}

	/**
	 * Constructor.
	 */
	public SearchFilter() {
		clear();
	}

	/**
	 * Normalizes a search string (uppercases, drops punctuation, collapses
	 * extra spaces, etc.)
	 */
	protected static String normalizeSearch(final String aSource) {
		String strSearchString;
		String strPreviousCharacter;
		String strNewCharacter;
		int iIndex;
		char cCurrent;
		StringBuffer objNormalizedBuf;

		// A null input gives null back, while an empty input gives an empty string.
		if (aSource == null) {
			return null;
		}

		strSearchString = aSource.toUpperCase();
		// Starting as if a space came before means leading separators are dropped instead of
		// producing a space.
		strPreviousCharacter = " ";
		strNewCharacter = " ";
		// The seed space is removed again by trim() at the end, together with any single trailing
		// separator.
		objNormalizedBuf = new StringBuffer(" ");

		for (iIndex = 0; iIndex < strSearchString.length(); iIndex++) {
			cCurrent = strSearchString.charAt(iIndex);

			if (Character.isLetterOrDigit(cCurrent)) {
				strNewCharacter = new Character(cCurrent).toString();
				strPreviousCharacter = strNewCharacter;
			} else if (cCurrent == '"' || cCurrent == '\'' || cCurrent == '.'
					|| cCurrent == '%' || cCurrent == '#' || cCurrent == '*') {
				// These marks vanish without splitting the word, so "O'BRIEN" becomes "OBRIEN" and
				// "50%" becomes "50".
				strNewCharacter = "";
			} else if (strPreviousCharacter.equals(" ")) {
				strNewCharacter = "";
			} else {
				strNewCharacter = " ";
				strPreviousCharacter = " ";
			}

			if (strNewCharacter.length() > 0) {
				objNormalizedBuf.append(strNewCharacter);
			}
		}

		return (objNormalizedBuf.toString().trim());
	}

	/**
	 * Encodes a search string per phonetic algorithm
	 */
	protected static String phoneticEncode(final String aSource) {
		String strNormalized;
		StringTokenizer objTokenList;
		StringBuffer objBuf;
		String encoded;
		boolean first = true;

		if (aSource == null) {
			return null;
		}

		// The input is normalized again here, so raw text and already normalized text give the
		// same result.
		strNormalized = normalizeSearch(aSource);
		objTokenList = new StringTokenizer(strNormalized, " ");
		objBuf = new StringBuffer();

		while (objTokenList.hasMoreTokens()) {
			encoded = phoneticWordEncode(objTokenList.nextToken());
			// Words whose encoding is empty, such as digit-only words, are skipped, so the output
			// never holds doubled spaces.
			if (encoded.length() > 0) {
				if (first) {
					objBuf.append(encoded);
					first = false;
				} else {
					objBuf.append(" " + encoded);
				}
			}
		}
		return (objBuf.toString());
	}

	/**
	 * Generates the search string once provided the other properties are
	 * filled-in.
	 */
	protected void generatePhoneticSearch() {
		// generate phonetic search string
		m_strSearchTextPhonetic = phoneticEncode(m_strSearchTextNormalized);
		// The normalized text must not be null, or phoneticEncode returns null and this call
		// throws. clear() and setSearchText keep it non-null.
		if (m_strSearchTextPhonetic.length() > 0
				&& m_strSearchTextPhonetic.charAt(m_strSearchTextPhonetic
						.length() - 1) == ' ') {
			m_strSearchTextPhonetic = m_strSearchTextPhonetic.substring(0,
					m_strSearchTextPhonetic.length() - 1);
		}
	}

	/**
	 * Explicitly sets the search text property.
	 */
	protected void setSearchText(final String searchText) {
		// A null argument throws NullPointerException here. Text made only of punctuation passes
		// this check and normalizes to "".
		if (searchText.length() == 0) {
			throw new IllegalArgumentException(ErrorMessages.searchText);
		}
		m_strSearchTextNormalized = normalizeSearch(searchText);
	}

	/**
	 * Gets the base language ID property.
	 */
	public long getBaseLanguageID() {
		return m_lngBaseLanguageID;
	}

	/**
	 * Gets the language ID property.
	 */
	public long getLanguageID() {
		return m_lngLanguageID;
	}

	/**
	 * Gets the phonetic search property.
	 */
	public FDBPhoneticSearch getPhoneticSearch() {
		return m_phoneticSearch;
	}

	/**
	 * Gets the search method property.
	 */
	public FDBSearchMethod getSearchMethod() {
		return m_searchMethod;
	}

	/**
	 * Gets the normalized user search text property.
	 */
	protected String getSearchTextNormalized() {
		return m_strSearchTextNormalized;
	}

	/**
	 * Gets the phonetic search text property.
	 */
	protected String getSearchTextPhonetic() {
		return m_strSearchTextPhonetic;
	}

	/**
	 * Sets the base language ID property.
	 * 
	 * @param aValue
	 *            the value to set
	 */
	public void setBaseLanguageID(final long aValue) {
		m_lngBaseLanguageID = aValue;
	}

	/**
	 * Sets the language ID property.
	 * 
	 * @param aValue
	 *            the value to set
	 */
	public void setLanguageID(final long aValue) {
		m_lngLanguageID = aValue;
	}

	/**
	 * Sets the phonetic search property.
	 * 
	 * @param aValue
	 *            the value to set
	 */
	public void setPhoneticSearch(final FDBPhoneticSearch aValue) {
		m_phoneticSearch = aValue;
	}

	/**
	 * Sets the search method property.
	 * 
	 * @param aValue
	 *            the value to set
	 */
	public void setSearchMethod(final FDBSearchMethod aValue) {
		m_searchMethod = aValue;
	}

	/**
	 * Metaphone-style phonetic encoding of a single word.
	 */
	private static String phoneticWordEncode(String aSource) {
		char cCurrent;
		StringBuffer objBuf;
		int iIndex;

		// remove first letter if AE, GN, KN, PN, WR
		if (aSource.startsWith("AE") || aSource.startsWith("GN")
				|| aSource.startsWith("KN") || aSource.startsWith("PN")
				|| aSource.startsWith("WR")) {
			// Only the first letter is dropped, so "KNEE" continues as "NEE".
			aSource = aSource.substring(1, aSource.length());
		}
		// change first letter from WH to W
		if (aSource.startsWith("WH")) {
			aSource = "W" + aSource.substring(2, aSource.length());
		}
		// change first letter from X to S
		if (aSource.startsWith("X")) {
			aSource = "S" + aSource.substring(1, aSource.length());
		}
		// drop the B of a trailing MB
		if (aSource.endsWith("MB")) {
			// Only the final B goes, so "LAMB" becomes "LAM".
			aSource = aSource.substring(0, aSource.length() - 1);
		}

		// remove duplicate adjacent characters except C and G
		objBuf = new StringBuffer(aSource);
		iIndex = 0;
		// Doubled C and G are left in place because the CC, GG and CK rules below depend on seeing
		// both letters. "BALL" becomes "BAL".
		while (iIndex < objBuf.length()) {
			cCurrent = objBuf.charAt(iIndex);
			if ((iIndex < objBuf.length() - 1)
					&& (cCurrent == objBuf.charAt(iIndex + 1))) {
				if (cCurrent != 'C' && cCurrent != 'G') {
					objBuf.deleteCharAt(iIndex);
				}
				iIndex += 1;
			} else {
				iIndex += 1;
			}
		}

		// derive phonetic encoding of the word
		aSource = objBuf.toString();
		objBuf = new StringBuffer();

		iIndex = 0;
		while (iIndex < aSource.length()) {
			cCurrent = aSource.charAt(iIndex);
			if (isVowel(cCurrent)) {
				// A vowel is kept only as the first letter of the word. "ANEMIA" keeps its leading
				// A and drops the rest.
				if (getPrevChar(aSource, iIndex) == '\000') {
					objBuf.append(cCurrent);
				}
				iIndex += 1;
			} else if (isNonTransform(cCurrent)) {
				objBuf.append(cCurrent);
				iIndex += 1;
			} else {
				switch (cCurrent) {
				case 'C':
					// The C and both letters after it are consumed, so "CIA" yields a single X.
					if (getNextTwoChars(aSource, iIndex).equals("IA")) {
						objBuf.append("X");
						iIndex += 3;
					} else {
						switch (getNextChar(aSource, iIndex)) {
						case 'E':
						case 'I':
						case 'Y':
							// In SCE, SCI and SCY the C is silent. Either way the C and the
							// following vowel are both consumed.
							if (getPrevChar(aSource, iIndex) != 'S') {
								objBuf.append("S");
								iIndex += 2;
							} else {
								iIndex += 2;
							}
							break;
						case 'H':
							// SCH sounds as K and any other CH as X.
							if (getPrevChar(aSource, iIndex) == 'S') {
								objBuf.append("K");
							} else {
								objBuf.append("X");
							}
							iIndex += 2;
							break;
						default:
							objBuf.append("K");
							iIndex += 1;
							break;
						}
					}
					break;
				case 'D':
					// DGE, DGI and DGY consume all three letters, so "EDGE" encodes as "EJ".
					if (getNextTwoChars(aSource, iIndex).equals("GE")
							|| getNextTwoChars(aSource, iIndex).equals("GI")
							|| getNextTwoChars(aSource, iIndex).equals("GY")) {
						objBuf.append("J");
						iIndex += 3;
					} else {
						objBuf.append("T");
						iIndex += 1;
					}
					break;
				case 'G':
					switch (getNextChar(aSource, iIndex)) {
					case 'E':
					case 'I':
					case 'Y':
						objBuf.append("J");
						// Only the G is consumed here, and the vowel after it is handled on the
						// next pass.
						iIndex += 1;
						break;
					case 'G':
						objBuf.append("K");
						iIndex += 2;
						break;
					case 'H':
						boolean fContextMatch = false;
						// GH is silent when an H sits three or four letters back, or a B or D
						// three back. Otherwise it becomes F, so "LAUGH" encodes as "LF".
						if (iIndex > 4 && aSource.charAt(iIndex - 4) == 'H') {
							fContextMatch = true;
						}
						if (!fContextMatch && iIndex > 3
								&& aSource.charAt(iIndex - 3) == 'H') {
							fContextMatch = true;
						}
						if (!fContextMatch
								&& iIndex > 2
								&& (aSource.charAt(iIndex - 3) == 'B' || aSource
										.charAt(iIndex - 3) == 'D')) {
							fContextMatch = true;
						}
						if (!fContextMatch) {
							objBuf.append("F");
						}
						iIndex += 2;
						break;
					case 'N':
						// In GN the G is dropped, and the N is then kept by the non-transform
						// rule.
						iIndex += 1;
						break;
					default:
						objBuf.append("K");
						iIndex += 1;
						break;
					}
					break;
				case 'H':
					// H, W and Y are written only when a vowel follows them.
					if (isVowel(getNextChar(aSource.toString(), iIndex))) {
						objBuf.append("H");
					}
					iIndex += 1;
					break;
				case 'K':
					// In CK the C has already produced a K, so the K adds nothing.
					if (getPrevChar(aSource.toString(), iIndex) != 'C') {
						objBuf.append("K");
					}
					iIndex += 1;
					break;
				case 'P':
					if (getNextChar(aSource.toString(), iIndex) == 'H') {
						objBuf.append("F");
						iIndex += 2;
					} else {
						objBuf.append("P");
						iIndex += 1;
					}
					break;
				case 'Q':
					objBuf.append("K");
					iIndex += 1;
					break;
				case 'S':
					if (getNextChar(aSource.toString(), iIndex) == 'H') {
						objBuf.append("X");
						iIndex += 2;
					} else if (getNextTwoChars(aSource.toString(), iIndex)
							.equals("IA")
							|| getNextTwoChars(aSource.toString(), iIndex)
									.equals("IO")) {
						objBuf.append("X");
						iIndex += 3;
					} else {
						objBuf.append("S");
						iIndex += 1;
					}
					break;
				case 'T':
					if (getNextTwoChars(aSource.toString(), iIndex).equals("IA")
							|| getNextTwoChars(aSource.toString(), iIndex)
									.equals("IO")) {
						objBuf.append("X");
						iIndex += 3;
					} else if (getNextChar(aSource.toString(), iIndex) == 'H') {
						// TH is encoded as the digit 0, not the letter O.
						objBuf.append("0");
						iIndex += 2;
					} else if (getNextTwoChars(aSource.toString(), iIndex)
							.equals("CH")) {
						// In TCH the T is dropped, and the C then yields X through its CH rule.
						iIndex += 1;
					} else {
						objBuf.append("T");
						iIndex += 1;
					}
					break;
				case 'V':
					objBuf.append("F");
					iIndex += 1;
					break;
				case 'W':
					if (isVowel(getNextChar(aSource.toString(), iIndex))) {
						objBuf.append("W");
					}
					iIndex += 1;
					break;
				case 'X':
					objBuf.append("KS");
					iIndex += 1;
					break;
				case 'Y':
					if (isVowel(getNextChar(aSource.toString(), iIndex))) {
						objBuf.append("Y");
					}
					iIndex += 1;
					break;
				case 'Z':
					objBuf.append("S");
					iIndex += 1;
					break;
				// Digits and any other unlisted characters produce nothing.
				default:
					iIndex += 1;
					break;
				}
			}
		}

		return (objBuf.toString());
	}

	/**
	 * Get next two chars
	 */
	private static String getNextTwoChars(final String aSource, final int aIndex) {
		String strResult;

		strResult = "";
		// This returns up to two following characters, just one when only one remains, and "" at
		// the last position. In "CIA" at index 0 it returns "IA".
		if (aIndex < aSource.length() - 2) {
			strResult = aSource.substring(aIndex + 1, aIndex + 3);
		} else if (aIndex == aSource.length() - 2) {
			strResult = aSource.substring(aIndex + 1, aIndex + 2);
		}
		return (strResult);
	}

	/**
	 * Get next char
	 */
	private static char getNextChar(final String aSource, final int aIndex) {
		if (aIndex < aSource.length() - 1) {
			return (aSource.charAt(aIndex + 1));
		}
		// The NUL character stands for "no character". It is neither a vowel nor a letter that any
		// rule matches.
		return ('\000');
	}

	/**
	 * Get previous char
	 */
	private static char getPrevChar(final String aSource, final int aIndex) {
		if (aIndex > 0) {
			return (aSource.charAt(aIndex - 1));
		}
		return ('\000');
	}

	/**
	 * Determines if aSource is a vowel
	 */
	private static boolean isVowel(final char aSource) {
		boolean fResult;

		fResult = false;
		switch (Character.toUpperCase(aSource)) {
		case 'A':
		case 'E':
		case 'I':
		case 'O':
		case 'U':
			fResult = true;
			break;
		default:
			break;
		}
		return (fResult);
	}

	/**
	 * Determines if aSource is kept unchanged by the phonetic encoding
	 */
	private static boolean isNonTransform(final char aSource) {
		boolean fResult;

		fResult = false;
		switch (Character.toUpperCase(aSource)) {
		case ' ':
		case 'B':
		case 'F':
		case 'J':
		case 'L':
		case 'M':
		case 'N':
		case 'R':
			fResult = true;
			break;
		default:
			break;
		}
		return (fResult);
	}

} // end SearchFilter
