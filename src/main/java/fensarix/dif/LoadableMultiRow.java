package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

/**
  * Intermediate class designed to represent loadable objects 
  * that load as a series of rows 
  * Unlike LoadableSingleRowCollection, the object composes individual rows 
  * into a common field structure
  */
abstract class LoadableMultiRow extends Loadable
{
    protected LoadableMultiRow(FDBDataManager data)
    {
        super(data);
    }
    
    // Creates and loads related records into one object
    protected void loadFromRS(FDBRowSet rs)
    throws FDBSQLException
    {
        loadFromFields(rs.getFields());

        while(rs.next())
        {
            if(!isForThisObject(rs.getFields()))
                return;
                
            loadFromFields(rs.getFields());
        }
    }
    
    protected abstract boolean isForThisObject(FDBFields fields);
    protected abstract void loadFromFields(FDBFields flds)
    throws FDBSQLException;
}
