package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBSQLException;

/**
 * The GeneralMessages class represents a collection of
 * GeneralMessage objects.
 */

public final class GeneralMessages
	extends LoadableMultiRowCollection
{

	//-----------
	// PROPERTIES
	//-----------
	
	/**
	 * Provides access to the item at the specified index.
	 *
	 * @param index The index of the item in question.
	 *
	 * @return The item at that index.
	*/
	
	public GeneralMessage item(int index)
	{ return (GeneralMessage) super.get(index); }
	
	
	/**
	 * Creates a new, empty GeneralMessage to be loaded
	 * with data.
	 *
	 * @return A new GeneralMessage on this collection's connection.
	 */
	
	protected Loadable getNewLoadableObject()
	{
		return new GeneralMessage(getConnection());
	}
	
	
	/**
	 * Creates a new GeneralMessages instance.
	 */
	
	public GeneralMessages(FDBDataManager objCon) { super(objCon); }
	public GeneralMessages() { super(); }
	
	
	/**
	 * Loads all custom messages linked to the specified concepts.
	 *
	 * @param vcategory The message class, or the empty string
	 * for no filter.
	 *
	 * @param vstrConceptIDString The concept ID to search for.
	 *
	 * @param venuConceptType The ConceptType of the ConceptIDString.
	 *
	 * @param languageID The language in which messages should be
	 * retrieved.
	 *
	 * @throws FDBSQLException Thrown on a database error.
	 *
	 * @throws IllegalArgumentException if the category is
	 * invalid.
	 *
	 * @return True if messages records were found, false if not.
	 */
	
	public boolean load(String vcategory,
					 	String vstrConceptIDString,
					 	FDBConceptDrugType venuConceptType,
					    long languageID)
		throws FDBSQLException
	{
		SQLQuery			query		   	  = new SQLQuery();
				
		//
		// Ensure that a language id was indeed specified.
		//
		
		query.setDescription("GeneralMessages.load");
		// A language ID of 0 counts as not specified and is replaced by 1, so the text filter
		// below always gets a nonzero language.
		if (languageID == 0)
			languageID = 1;
		
		//
		// Build and execute the final SQL query.
		//
		
		if (vcategory.length() > 0 &&
			!GlobalObjectManager.generalMessageIsValid(vcategory,
													   getConnection()))
		 	throw new IllegalArgumentException
		 		(ErrorMessages.invalidCategory
		 		 	+ "\"" + vcategory + "\".");
		
		// Only the text and category-definition columns are returned; the definition and link
		// tables are joined solely to filter rows.
		query.selectAppend("fdb_custom_msg_text.*");
		query.selectAppend("fdb_custom_msg_catdef.*");

		query.fromAppend("fdb_custom_msg_text");
		query.fromAppend("fdb_custom_msg_catdef");
		query.fromAppend("fdb_custom_msg_def");
		query.fromAppend("fdb_custom_msg_link");
		
		query.whereBind("fdb_custom_msg_text.languageid", "=", languageID);
		query.whereBind("fdb_custom_msg_link.concepttype", "=",
						venuConceptType.toInt());
		query.whereBind("fdb_custom_msg_link.conceptidstring", "=",
						vstrConceptIDString);
				
		if (!StringUtil.isEmpty(vcategory))
			query.whereBind("fdb_custom_msg_def.categoryid", "=", vcategory);

		// These three join conditions tie the four tables by category and message ID; without any
		// one of them the FROM list gives a cross product.
		query.whereAppend("fdb_custom_msg_def.categoryid = " +
						  "fdb_custom_msg_catdef.categoryid");			
		
		query.whereAppend("fdb_custom_msg_link.messageid = " +
						  "fdb_custom_msg_def.messageid");
		
		query.whereAppend("fdb_custom_msg_link.messageid = " +
						  "fdb_custom_msg_text.messageid");
		
		// Sorting by message ID and then sequence number keeps each message's text rows together
		// and in order.
		query.orderByAppend("fdb_custom_msg_text.languageid, " +
							"fdb_custom_msg_text.messageid, " +
							"fdb_custom_msg_text.sequencenumber");
		
		// True only when at least one row matched.
		return loadFromQuery(query);
	}
	
}
