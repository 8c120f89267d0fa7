package fensarix.dif;

/**
 * A collection of PEDIScreenResult objects in a C-DAS when getPediatricScreenings is called.
 */
public final class PEDIScreenResults extends ScreenResults
{
  /**
   * Returns a PEDIScreenResult object at a specified index.
   * @param index a valid index for this collection
   */
  public PEDIScreenResult item(int index)
  {
    // The cast assumes only PEDIScreenResult objects are stored here. Any other element throws
    // ClassCastException.
    return (PEDIScreenResult)super.get(index);
  }//end item()

  /* (non-Javadoc)
   * @see fensarix.dif.LoadableCollection#XMLTagName()
   */
  protected String XMLTagName()
  {
    return "PEDIScreenResults";
  }

}//end class
