package fensarix.dif;

/**
 *
 * Specifies information about how certains a connection between a product billing unit and a pricing unit
 * can be inferred from more circumstantial records maintained by FDB.
 ***/

public final class FDBProxyPredictor implements FDBEnumeration
{
	private final int 	 index;
	private final String name;
	/**
	 * Either a parenthesised list of quoted codes for an SQL IN clause or an empty string. Each
	 * list contains all codes of the one before it, adding one more code.
	 */
	private final String SQL;

	private FDBProxyPredictor(final int index, final String name, final String SQL)
	{
		this.index 	= index;
		this.name 	= name;
		this.SQL		= SQL;
	};

	public String toString() {return this.name;};

	public int toInt() {return this.index;};


	String SQL(){return this.SQL;};

	/**
	 * For fdbPPSomewhatCertain, SQL("x") gives "x IN ('1','2')". For fdbPPDoNotUse it gives "", so
	 * callers must leave out the whole condition. The identifier is inserted as given.
	 */
	String SQL(String identifier)
	{
		return "".equals(SQL())?"":identifier + " IN " +SQL();
	};

    /**
	 * returns an <code>FDBProxyPredictor</code> instance of a given int value
	 * @return instance of this object
	 * @throws FDBUnknownTypeException
	 */
	public final static FDBProxyPredictor getInstanceFromInt(int idx)
	{
		// This scan matches toInt() rather than the array slot. Here the two are equal, 0 to 3.
		for(int i = 0; i < m_list.length;i++)
			if( m_list[i].toInt() == idx) return m_list[i];

		// There is no throws clause here, so callers are not made to catch this.
		throw new FDBUnknownTypeException();
	};

	public final static FDBProxyPredictor getInstanceFromString(String name)
	{
		for(int i = 0; i < m_list.length;i++)
			if( m_list[i].toString().equals(name)) return m_list[i];

		throw new FDBUnknownTypeException();
	};

	/**
	 * This must stay above the constants, because static initialisers run in textual order and
	 * each constant stores itself into this array. The length must equal the number of constants,
	 * or class loading fails.
	 */
	private static FDBProxyPredictor [] m_list = new FDBProxyPredictor[4];

	/**
	 * Returns the backing array itself, so writes through it change what both lookups find.
	 */
	public static FDBProxyPredictor [] getArray(){return m_list;};

	/**
	 * <p>Any value other than the described meanings below.
	 * This predictor is of 'DoNotUse' quality and should typically be avoided.
	 * It should only be used when explicitly required, such as when sorting a tiebreaker.
	 * </p>
	 */
	public static final FDBProxyPredictor fdbPPDoNotUse = m_list[0] = new FDBProxyPredictor(0,"fdbPPDoNotUse","");

	/**
	 * <p>the real drug exists in the medline
	 * that the alternate product was defined in
	 * </p>
	 */
	public static final FDBProxyPredictor fdbPPCertain = m_list[1] = new FDBProxyPredictor(1,"fdbPPCertain","('1')");

	/**
	 * <p>
	 * Specifies that the real drug exists in the medline
	 * that the alternate product was defined in.
	 * E.g., part of a product line with higher-strength data,
	 * products of multiple dose forms...
	 * but may have some differences such as naming and units of issue.
	 * </p>
	 */
	public static final FDBProxyPredictor fdbPPSomewhatCertain = m_list[2] = new FDBProxyPredictor(2,"fdbPPSomewhatCertain","('1','2')");


	/**
	 * <p>
	 * Specifies that the alternate drug has a different active ingredients
	 * or pack size discrepencies, this is an inferred match
	 * that is more doubtful (i.e., different drug but form and strength
	 * make a good proxy; different strength with like dose forms; pack size differences).
	 * </p>
	 */
	public static final FDBProxyPredictor fdbPPUncertain = m_list[3] = new FDBProxyPredictor(3,"fdbPPUncertain","('1', '2', '3')");

}
