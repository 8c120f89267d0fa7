package fensarix.dif;

/**
 * The collection of SIDE screen results.
 */
public final class SIDEScreenResults extends ScreenResults {
	/**
	 * Returns the SIDEScreenResult item at the specified index.
	 * 
	 * @param index - the index.
	 * @return - a SIDEScreenResult item.
	 */
	public SIDEScreenResult item(int index){
		// The cast assumes only SIDEScreenResult objects are ever added.
		return (SIDEScreenResult)get(index);
	}
	
	protected String XMLTagName(){
		return "SIDEScreenResults";
	}
}
