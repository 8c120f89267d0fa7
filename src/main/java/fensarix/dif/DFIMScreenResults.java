package fensarix.dif;

/**
 * This is the collection of DFIMScreenResult objects.
 *
 * @see ScreenResults
 * @see DFIMScreenResult
 *
 */
public final class DFIMScreenResults extends ScreenResults
{
    /**
     * Get the DFIMScreenResult instance contained in the specified position of
     * this collection.
     *
     * @param index offset of the Instance to be retrieved
     * @return the specified ScreenResult instance
     */
    public DFIMScreenResult item (int index)
    {
        // add is not overridden here, so unlike DDIMScreenResults, duplicate results are kept.
        return (DFIMScreenResult)super.get(index);
    }

    /**
     * get the tag that labels these results
     *
     * @return "DFIMScreenResults"
     */
    protected String XMLTagName()
    {
        return "DFIMScreenResults";
    }
    
}
