package fensarix.dif;

/**
 * The NeoDoseScreenResults class is a collection of NeoDoseScreenResult objects.
 */

public final class NeoDoseScreenResults extends ScreenResults
{

	// ---------------------------------------------------------------------------
	// NeoDoseScreenResults.item(): access element function
	// ---------------------------------------------------------------------------

	public NeoDoseScreenResult item(int atPosition)
	{

		// The cast requires every stored element to be a NeoDoseScreenResult, and the index goes
		// straight to the inherited get.
		NeoDoseScreenResult rc = null;

		// get item
		rc = (NeoDoseScreenResult) super.get(atPosition);

		// return NeoDoseScreenResult
		return rc;
	}

	protected String XMLTagName()
	{
		return "NeoDoseScreenResults";
	}

}
