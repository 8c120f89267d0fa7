package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;
import java.util.Iterator;

 /*
 *  Description:  RecordSet stores the rows of a result set for moving through.
 */

class RecordSet {

    /**
	 *  The collection that actually stores the records.
	 */
    private ArrayList mapFields = new ArrayList();

    /**
     * Position is one-based: 0 means no current row, and n means mapFields entry n-1 is in fields.
     */
    private int m_lcurRec;
    private FDBFields fields;

    private FDBDataManager m_connection;

    protected RecordSet(FDBDataManager objCon) {
        m_connection = objCon;
        m_lcurRec = 0;
    }

    protected RecordSet(FDBDataManager objCon, FDBRowSet rs) {
        m_connection = objCon;
        m_lcurRec = 0;
        this.loadRS(rs);
    }

    /**
	 *  Remove all the records.
	 */
    private void clearAll() {
        mapFields.clear();
        m_lcurRec = 0;
        fields = null;
    }

    protected FDBFields getFields() {
        return fields;
    }

    /**
	 *  Returns the number of records stored in the collection.
	 */
    protected int size() {
        return mapFields.size();
    }

    /**
	 *  Loads the collection with the results of a query stored in a row set.
	 */
    protected void loadRS(FDBRowSet rs) {
        long intTime = System.currentTimeMillis();
        // Each load discards the rows of any earlier load and restarts the position.
        clearAll();

	    while (rs.next()) { 
                mapFields.add(rs.getFields());
            }

		// The first row is made current right after loading, so callers read row one before their
		// first movenext.
		if (mapFields.size() > 0) {
			m_lcurRec = 1;
			fields = (FDBFields) mapFields.get(0);
		}


        // Row count and load time in milliseconds are printed only when the connection is
        // debugging.
        if (m_connection.isDebugging()) {
            System.out.println(new StringBuffer().append(toString()).
                    append(".loadRS(r=").
                    append(mapFields.size()).
                    append("): ").
                    append(System.currentTimeMillis() - intTime).
                    toString());
        }
    }

    /**
	 *  Move to the next record in the recordset.
	 */
    protected boolean movenext() {
        boolean retVal;
        // Past the last row the position keeps counting up, fields stays on the last row, and
        // false is returned.
        m_lcurRec++;
        if (m_lcurRec <= this.size()) {
            retVal = true;
            fields = (FDBFields) mapFields.get(m_lcurRec - 1);
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    /**
	 *  Returns the string for a given field name in the current record.
	 */
    protected String getString(String FieldName) {
        return fields.getString(FieldName);
    }

    protected IString getIString(String FieldName) throws FDBSQLException {
        return IString.getIStringFromFields(fields, FieldName);
    }

    /**
	 *   Returns the long for a given field name in the current record.
	 */
    protected long getLong(String FieldName) {
        return fields.getLong(FieldName);
    }

    /**
	 *  Returns the int for a given field name in the current record.
	 */
    protected int getInteger(String FieldName) {
        return fields.getInteger(FieldName);
    }

    /**
	 *   Returns the boolean for a given field name in the current record.
	 */
    protected boolean getBoolean(String FieldName) {
        return fields.getBoolean(FieldName);
    }

    /**
	 *  Get the iterator for this object.
	 */
    protected Iterator iterator() {
        // The iterator walks all stored rows and does not use or change the current position.
        return this.mapFields.iterator();
    }

}
