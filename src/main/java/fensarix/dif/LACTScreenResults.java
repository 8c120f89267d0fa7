package fensarix.dif;

/**
 * Colleciton of lactation related data element that represents a
 * patients screening results.
 */
public final class LACTScreenResults extends ScreenResults
{
    /**
     * Returns the i'th element in the collection
     * @param index index in the collection
     * @return  i'th element in the collection
     * @see         #count
     */
    public LACTScreenResult item(int index)
    {
        return (LACTScreenResult) super.get(index);
    }

    /**
     * Tag name for this collection's XML element. Each item writes its own "LACTScreenResult"
     * element.
     */
    protected String XMLTagName()
    {
        return "LACTScreenResults";
    }

}
