package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * A collection of FDB codes.
 */
public final class FDBCodes extends LoadableSingleRowCollection
{
	protected FDBCodes(FDBDataManager objCon)
	{
		super( objCon);
	}

    /**
     * Returns the FDBCode object at the specified position in this collection.
     * @param index Zero-based index
     * @return FDBcode representing the object at the specified position in
     * this list. 
     */
    public FDBCode item(int index)
	{
		return (FDBCode)super.get(index);
	}

    /**
     * Linear scan where the first equal value wins. Returns null when nothing matches, including
     * for a null codeValue.
     */
    public FDBCode itemByCodeValue(String codeValue) {
        FDBCode rv = null;
        for (int i=0; i<super.count(); i++) {
            if (item(i).getCodeValue().equals(codeValue)) {
                rv = item(i);
                break;
            }
        }
        return rv;
    }
    /**
     * Adds the specified FDBCode object to the collection.
     * @param aItem FDBCode object to add to the list.
     */
    protected void addItem(FDBCode aItem)
	{
		super.add(aItem);
	}

	/**
	 * One new FDBCode per row, sharing this collection's connection.
	 */
	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		FDBCode aFDBCode = new FDBCode(getConnection());
		aFDBCode.loadFromFields(flds);
		addItem(aFDBCode);
	}
}
