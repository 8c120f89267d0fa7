package fensarix.dif;

public final class DOSEScreenResults extends ScreenResults {

    /**
    * Returns an item in the collection as a DOSEScreenResult
    */
    public DOSEScreenResult item(int index) {
        return(DOSEScreenResult)super.get(index);
    }


    /**
     * Distinguishes this collection from DIScreenResults, which returns "DIScreenResults".
     */
    protected String XMLTagName() {
        return("DOSEScreenResults");
    }
}
