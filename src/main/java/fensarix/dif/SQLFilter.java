package fensarix.dif;

/**
 * Each implementation appends its own condition to a shared query.
 */
interface SQLFilter{
	/**
	 * Adds this filter's condition to the specified SQLQuery object.
	 * <p>
	 * @param query - the specified SQLQuery object.
	 */
	public void addSQL(SQLQuery query);
}
