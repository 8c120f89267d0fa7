package fensarix.dif;

import java.util.Iterator;

public final class DIScreenResults extends ScreenResults {
    /**
     * Returns an item in the collection as a DIScreenResult
     */
    public DIScreenResult item(int index) {
        return (DIScreenResult) super.get(index);
    }

    protected String XMLTagName() {
        return("DIScreenResults");
    }

    /**
     * Returns true if this DIScreenResults contains a DIScreenResult object for the given drug
     */
    public boolean contains(ScreenDrug d) {
        // Scans every result and every drug item in order, comparing links with equals, and
        // returns on the first match.
        Iterator i = iterator();
        while(i.hasNext()) {
            DIScreenResult sr = (DIScreenResult)i.next();
            DIScreenDrugItems sdi = sr.getDrugItems();
            for(int j=0; j<sdi.count(); j++) {
                if(sdi.item(j).getDrugLink().equals(d))
                    return true;
            }
        }
        return false;
    }
}
