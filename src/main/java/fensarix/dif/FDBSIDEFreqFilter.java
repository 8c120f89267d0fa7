package fensarix.dif;

/**
 * <p>
 * This flag is used to define how drugs are to be searched for side effects.
 * </p>
 * <p>
 * If an application is constrained in the screening portion of a side effects query to searching for side effects of a
 * given frequency or freq. less than a given frequency it is important to understand the structure of the side effects
 * data.<br>
 * 0 - side effect can potentially occur with the drug<br>
 * 1 - side effect tends not to occur overall with the drug<br>
 * 2 - side effect tends to not occur with the drug<br>
 * <br>
 * So a search for side effects of 'cough' with frequency of 1 includes side effects where the frequency = 0 or 1
 * but excludes side effects with a frequency = 2. A search for side effects with a frequency of 1 excludes side effects
 * with no coded frequency and excludes a frequency of 2.
 * </p>
 */
public final class FDBSIDEFreqFilter implements FDBEnumeration
{
    private final String name;
    /**
     * A parenthesised IN-list of frequency codes. Each wider filter includes the codes of the
     * narrower one: ('0') for more frequent and ('0','1') for less frequent. fdbSIDEFFAll holds an
     * empty string, meaning no frequency list.
     */
    private final String sql;
    private final int number;
    private FDBSIDEFreqFilter(final String name, final String sql, final int number)
    {
        this.name = name;
        this.sql = sql;
        this.number = number;
    };


    public String toString() {return this.name;};


    /**
     * Returns only the list without a column name, so the caller adds the column and IN. An empty
     * result must make the caller leave out the frequency condition, because "IN " followed by
     * nothing is not valid SQL.
     */
    protected String toSQL() {return this.sql;};

    public int toInt() {return this.number;};

    public final static FDBSIDEFreqFilter getInstanceFromInt(int index) throws FDBUnknownTypeException
    {
        // This lookup matches on toInt(), so 1 to 3 round-trip and any other value throws.
        if (index == fdbSIDEFFMoreFrequent.toInt()) return fdbSIDEFFMoreFrequent;
        else if (index == fdbSIDEFFLessFrequent.toInt()) return fdbSIDEFFLessFrequent;
        else if (index == fdbSIDEFFAll.toInt()) return fdbSIDEFFAll;
        else throw new FDBUnknownTypeException();
    }

    /**
	 * returns an <code>FDBSIDEFreqFilter</code> instance of a given name
	 * @return the object
	 * @throws FDBUnknownTypeException
	 */
    public final static FDBSIDEFreqFilter getInstanceFromString(String index) throws FDBUnknownTypeException
    {
        // Only the exact, case-sensitive field names are recognised, and a null argument fails on
        // the equals call.
        if(index.equals("fdbSIDEFFMoreFrequent")) return fdbSIDEFFMoreFrequent;
        else if(index.equals("fdbSIDEFFLessFrequent")) return fdbSIDEFFLessFrequent;
        else if(index.equals("fdbSIDEFFAll")) return fdbSIDEFFAll;
        else throw new FDBUnknownTypeException();
    };


	/**
	 * <p>
	 * Specifies to return only side effects tagged as more likely to occur with the drug.
	 * </p>
	 * <p>
	 * For example, under low frequency, the only side effect for BUTALBITAL is difficult breathing. Under high frequency
	 * essentially the same list is returned.
	 * </p>
	 **/
    public final static FDBSIDEFreqFilter fdbSIDEFFMoreFrequent = new FDBSIDEFreqFilter("fdbSIDEFFMoreFrequent","('0')",1);

	/**
	 * <p>
	 * Specifies to return all side effects tagged as more likely and less likely to occur with the product.
	 * Side effects such as headache and insomnia occur less frequently in these cases.
	 * <br>Warning:</br> All side effects have the potential to occur.
	 * </p>
	 * <p>
	 * For example, under low frequency, butalbital has difficulty breathing. <br>
	 * TRANSLATION - If a use takes butalbital they have a chance of getting difficulty breathing.<br>
	 * Under low infrequency, the only other side effects are malaise and fainting.<br>
	 * TRANSLATION - If a use takes butalbital they have a chance of getting difficulty breathing, malaise, or fainting.
	 * </p>
	 */
    public final static FDBSIDEFreqFilter fdbSIDEFFLessFrequent = new FDBSIDEFreqFilter("fdbSIDEFFLessFrequent","('0','1')",2);

	/**
     * <p>
	 * Specifies to return all side effects tagged as more likely to occur with the product as well as side effects
	 * tagged as less likely to occur with the product, and even side effects that we tend to feel cannot occur.
     * </p>
     * <p>
	 * For example, under all frequency, butalbital has difficulty breathing,
	 * malaise, fainting, headache, insomnia, hiccups, hallucinations
	 * </p>
     *
     */
    public final static FDBSIDEFreqFilter fdbSIDEFFAll = new FDBSIDEFreqFilter("fdbSIDEFFAll","",3);

 }
