package fensarix.dif;

/**
 * Describes a screening item that could not be used. All methods are public
 * but only protected construction is allowed.
 */
public class InvalidItem
{

    /**   index of the object that contains the invalid element     */
    private long index;
    /**   name of the collection class the invalid item belongs to     */
    private String itemDesc;
    /**
     * ID and ID type of the screen item that could not be used. idType holds the int form of the
     * item's ID type.
     */
    private String id;
    private int idType;
    private String message;
    protected static String NOT_LOADED_MSG =
            "Could not be loaded.";

    /**
     * Constructor Initializes data members
     *
     * @param newindex index of the invalid item
     * @param itemClass name of the collection class of the item
     * @param newid ID of the item
     * @param newidtype ID type of the item
     * @param newmessage message describing the problem
     */
    protected InvalidItem(int newindex, String itemClass,
                          String newid, int newidtype,
                          String newmessage)
    {
        // The int index is widened to long, so getIndex always returns a value within int range.
        index = newindex;
        message = newmessage;
        itemDesc = itemClass;
        id = newid;
        idType = newidtype;
    }

    public long getIndex()
    {
        return index ;
    }

    /**
     * Gets the Message
     *
     * @return the message describing why the item is invalid
     */
    public String getMessage()
    {
        return message;
    }

    public String getID()
    {
        return id ;
    }

    public String getItemClass()
    {
        return itemDesc ;
    }

    public int getIDType()
    {
        return idType ;
    }
}
