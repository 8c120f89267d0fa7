package fensarix.dif;

/**
 *
 * Represents how to apply phonetic search rules, [i.e. soundx], internally and for displaying returned names.
 * Note that for List methods returning primary drugs, the returned name will be the
 * primary name of the routed medication and not the code listing the misspelling.
 * The exception is with the screen list method.
 **/

public final class FDBPhoneticSearch implements FDBEnumeration
{
	private final String name;
	private final int number;

	/**
	 * The constructor is private, so the three constants below are the only instances.
	 */
	private FDBPhoneticSearch(final String name, final int number)
	{
		this.name = name;
		this.number = number;
	}

	/**
	 * Returns the field name, which getInstanceFromString accepts, so a name round-trips.
	 */
	public String toString() {return this.name;};

	public int toInt() {return this.number;};

    /**
	 * returns an <code>FDBPhoneticSearch</code> instance of a given int value
	 * @return instance of this object
	 * @throws FDBUnknownTypeException
	 */
public final static FDBPhoneticSearch getInstanceFromInt(int index) throws FDBUnknownTypeException
{
    // This lookup matches on toInt() values. Values 1 to 3 therefore round-trip, and 0 or
    // anything above 3 throws.
    if (index == fdbPSNoPhonetic.toInt()) return fdbPSNoPhonetic;
    else if(index == fdbPSAfterEmpty.toInt()) return fdbPSAfterEmpty;
    else if(index == fdbPSOnly.toInt()) return fdbPSOnly;
    else throw new FDBUnknownTypeException();
}

	public final static FDBPhoneticSearch getInstanceFromString(String index) throws FDBUnknownTypeException
	{
		// The match is exact and case-sensitive. A null argument fails on the equals call before
		// any comparison is made.
		if(index.equals("fdbPSNoPhonetic")) return fdbPSNoPhonetic;
		else if(index.equals("fdbPSAfterEmpty")) return fdbPSAfterEmpty;
        else if(index.equals("fdbPSOnly")) return fdbPSOnly;
		else throw new FDBUnknownTypeException();
	};

	/**
	 * <p>Specifies to not apply the phonetic search (i.e., [soundx]) rule to any searches,
	 * considering only perfect matches. This search rule is designed for when the user is unlikely
	 * to mistype an entry. This search rule is generally faster than the other two search rules
	 * as less operations need be done to evaluate perfect/literal matches than do for phonetic
	 * and near match searches.
	 * </p>
	 *<p>
	 * Example1: "warferin" will return no matches, while "warfarin" will return "warfarin".<br>
	 * Example2: "extra strength tylenol" will return no matches,
	 * while : "Extra Strength Tylenol" will return "Extra Strength Tylenol".
	 * </p>
	 */
	public static final FDBPhoneticSearch fdbPSNoPhonetic = new FDBPhoneticSearch("fdbPSNoPhonetic", 1);

	/**
	 * <p>Specifies to apply the phonetic search ([soundx]) rule to any search where no
	 * exact or near matches from the beginning of the word are found, treating misspellings as misspellings.
	 * This search rule is designed to search for instances where misspellings are likely
	 * exist. This search rule finds misspellings but displays good matches such as when a user searches
	 * for the word 'pain' and the first found word is a misspelling (e.g. 'Painn' but other matches exist such
	 * as 'Pain Relief 500mg' then the correctly spelled matches will appear and the miss spelled entry will not.
	 * </p>
	 * <p>Example1: "warferin" will return "warfarin".<br>
	 * Example2: "extra strength tylenol" will return "Extra Strength Tylenol".
	 * </p>
	 */
	public static final FDBPhoneticSearch fdbPSAfterEmpty = new FDBPhoneticSearch("fdbPSAfterEmpty", 2);

	/**
	 * <p>The Name is searched for as if it were a misspelling.
     * If the parameter entered is spelt correctly, than the searchs will return no matches.
	 * </p>
	 * <p>Example1: warfarin will return no matches<br>
	 *    Example2: "Extra Strength Tylenol" will return no matches
	 * </p>
	 */
	public static final FDBPhoneticSearch fdbPSOnly = new FDBPhoneticSearch("fdbPSOnly", 3);





}
