/*
 * Typed collection of Route objects. Each field set given to loadFromFields becomes one Route on
 * this collection's connection, and item casts entries back to Route.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class Routes extends LoadableSingleRowCollection 
{
	protected Routes(FDBDataManager objCon)
	{
		super(objCon);
	}

	public Route item(int index) 
	{
		return (Route) super.get(index);
	}
	

	protected void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		Route aRoute = new Route(getConnection());
		aRoute.loadFromFields(flds);
		super.add(aRoute);
	}

}
