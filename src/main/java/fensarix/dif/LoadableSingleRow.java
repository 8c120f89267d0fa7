package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

/**
  * Intermediate class designed to represent loadable objects 
  * that load themselves from a single row 
  */
abstract class LoadableSingleRow extends Loadable
{ 
    LoadableSingleRow(FDBDataManager data)
    {
        super(data);
    }
    
    LoadableSingleRow()
    {}
    
    abstract void loadFromFields(FDBFields flds)
    throws FDBSQLException;
    
    /**
     * Reads only the current row and never moves the cursor, so loadFromQuery uses just the first
     * row of the result.
     */
    void loadFromRS(FDBRowSet rs)
    throws FDBSQLException
    {
        loadFromFields(rs.getFields());
    }
}
