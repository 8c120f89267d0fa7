/*
 * A collection that gets a new FullOrderText for each object the multi-row loader builds and files
 * each one by its order string id. loadFromRS reads the current row's fields into loadFromFields,
 * which does nothing here, and then hands the row set to the parent loader. The id and languageID
 * fields are only ever reset, by clear.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

class FullOrderTexts extends LoadableMultiRowCollection
{
	long id;
	long languageID;
	//*******************************************************
	protected void clear()
	{
		id = 0;
		languageID = 0;
	}
	//*******************************************************
	FullOrderTexts(FDBDataManager objCon)
	{
		super(objCon);	
		clear();
	}
	//*********************************************************************
	protected void loadFromFields(FDBFields flds)
	{
		
	}
	//*********************************************************************
	protected Loadable getNewLoadableObject()
	{
		return new FullOrderText(getConnection());
	}
    //*********************************************************************
	protected void loadFromRS(FDBRowSet rs) throws FDBSQLException
    {
		FDBFields flds = rs.getFields();
        loadFromFields(flds);
        super.loadFromRS(rs);
    }
	//*******************************************************
	protected void add(Object obj)
	{
		// The key is the id written as decimal text, so 42 becomes "42". Two texts with the same
		// id but different languages get the same key.
		addNamed(((FullOrderText)obj).id + "", obj);
	}	
}
