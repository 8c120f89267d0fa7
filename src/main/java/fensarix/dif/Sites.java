/*
 * Lists sites by turning each row handed to loadFromFields into a new Site that shares the
 * collection's connection, then appending it in the order the rows arrive.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

/**
 *	List of sites
 *
 */

public final class Sites extends LoadableSingleRowCollection {

	protected Sites(final FDBDataManager objCon) {
		super(objCon);
	}

	public Site item(final int idx) {
		return (Site) super.get(idx);
	}

	protected void loadFromFields(final FDBFields flds) {
		final Site aItem = new Site(getConnection());
		aItem.loadFromFields(flds);
		super.add(aItem);
	}

} // end Sites
