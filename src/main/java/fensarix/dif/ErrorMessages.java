/*
 * Collects the error message texts used across the package as static strings, plus a helper that
 * appends an ID in quotes. Several messages end in " : " so that a value can be appended after
 * them.
 */
package fensarix.dif;

class ErrorMessages
{
	/**
	 * Protected, so code outside the package and subclasses cannot create instances; all members
	 * are static.
	 */
	protected ErrorMessages() {}
	/**
	 * Builds the message by appending the ID in double quotes and a full stop, so IDMessage("ID
	 * not found : ", "42") gives ID not found : "42".
	 */
	protected static String IDMessage(String baseMessage, String id)
	{
		return (baseMessage + "\"" + id + "\".");
	}

    protected static String inactiveIngredientsNotEnabled = "Inactive ingredient information not available.";

    protected static String inactiveIngredientsReview = "Drug has not been reviewed for inactive ingredients.";

    protected static String genericInNameBased = "Generic load type for international build only.";

    protected static String invalidStatusCode = "Invalid status code.";
    
	protected static String ageInDays = "Age must be greater than or equal to 0.";
	
	protected static String categoryRequired = "Category required.";

	protected static String invalidAttrName = "Invalid attribute name.";
	
	protected static String invalidAttrNameConceptLevel = "Invalid attribute name for this concept level.";

	protected static String invalidCategory = "Invalid Category : ";
	
	protected static String invalidDrugs = "Invalid Drugs.";
	
	protected static String invalidID = "Invalid ID : ";
	
	protected static String invalidIDType = "Invalid ID Type : ";
	
	protected static String invalidPartialNDC = "Invalid partial NDC : ";
	
	protected static String invalidSource = "Invalid source : ";
	
	protected static String idNotFound = "ID not found : ";
	
	protected static String idRequired = "ID is required.";

	protected static String idZero = "ID must be greater than zero.";

	protected static String idZeroOrGreater = "ID must be greater than zero or equal to zero.";
	
	protected static String noClinicalInfo = "No clinical information available for this item.";
	
	protected static String nonNameBased = "Name based concept data not available in this build.";

	protected static String nonLoadedObject = "Object must be loaded before this method can be called.";
	
	protected static String searchText = "Search text is required.";
}
