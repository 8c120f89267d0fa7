package fensarix.dif;

/**
 *
 * This flag is used to define how side effects are searched for drugs with regard to the severity of the side effect.
 *
 *
 **/

public final class FDBSIDESeverityFilter implements FDBEnumeration
{
	private final String name;
	/**
	 * Holds ('1') for severe and the empty string for all, which means no severity restriction.
	 */
	private final String sql;
	private final int number;


	/**
	 * The constructor is private, so the two constants below are the only instances.
	 */
	private FDBSIDESeverityFilter(final String name, final String sql, final int number)
	{
		this.name = name;
		this.sql = sql;
		this.number = number;
	};

	public String toString() {return this.name;};

	public int toInt() {return this.number;};


    /**
	 * returns an <code>FDBSIDESeverityFilter</code> instance of a given int value
	 * @return instance of this object
	 * @throws FDBUnknownTypeException
	 */
	public final static FDBSIDESeverityFilter getInstanceFromInt(int index) throws FDBUnknownTypeException
	{
	    // This lookup matches on toInt(), so 1 and 2 round-trip and any other value throws.
	    if (index == fdbSIDESFSevere.toInt()) return fdbSIDESFSevere;
	    else if (index == fdbSIDESFAll.toInt()) return fdbSIDESFAll;
	    else throw new FDBUnknownTypeException();
	};

	public final static FDBSIDESeverityFilter getInstanceFromString(String index) throws FDBUnknownTypeException
	{
	 	// The match is exact and case-sensitive, and a null argument fails on the equals call.
	 	if(index.equals("fdbSIDESFSevere")) return fdbSIDESFSevere;
	 	else if(index.equals("fdbSIDESFAll")) return fdbSIDESFAll;
	 	else throw new FDBUnknownTypeException();
	};

	/**
	 * An empty result for fdbSIDESFAll means the caller must leave out the severity condition
	 * rather than write an IN with nothing after it.
	 */
	protected String toSQL(){return this.sql;};


	/**
	 * <p>Specifies to return only serious side effects.
	 * Not every possible side effect is returned but just those of limited severity.</p>
	 * <p>
	 * For example, for diltiazem HCl, even the low frequency of side effects returns an extreme list: <br>
	 * TRANSLATION If a user takes diltiazem they can get all the side effects in this list or at least a chance of getting them.<br>
	 * Complete list under 'fdbSF_Primary_Side_Effects_LowFreq':<br>
	 * Prolonged hypotension-low blood pressure when it is not necessary to take it that way.<br>
	 * Hallucinations-not real visions<br>
	 * Shortness of breath<br>
	 * Tinnitus-ringing<br>
	 * Atrial fibrillation-early heart beats<br>
	 * Heart failure<br>
	 * Angina pectoris-chest pain<br>
	 * Palpitations-heart beat discomfort<br>
	 * Asystole-flat line red light on monitor<br>
	 * Cough<br>
	 * Elevated hepatic transaminase-liver enzymes<br>
	 * Metabolic acidosis-body fluids acidity<br>
	 * Amnesia-no recall<br>
	 * </p>
	 */
	public static final FDBSIDESeverityFilter fdbSIDESFSevere = new FDBSIDESeverityFilter("fdbSIDESFSevere","('1')",1);

	/**
	 * <p>Specifies to return all side effects which might occur with the product.
	 * </p>
	 */
	public static final FDBSIDESeverityFilter fdbSIDESFAll = new FDBSIDESeverityFilter("fdbSIDESFAll","",2);
}
