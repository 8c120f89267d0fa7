package fensarix.dif;

/**
 * A collection from which you may obtain a Messages object 
 * that contains the results of a screen.<br>
 * 
 * @see Screener
 */
public interface ScreenCollection 
{
	/**
	 * Results of screening this collection, returned as a Messages object.
	 */
	Messages getMessages(  );
	/**
	 * Counts the number of items in the <code>ScreenCollection</code>
	 * 
	 * @return int number of items
	 */
	int count(  );
}
