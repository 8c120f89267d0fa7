package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * The GenericDoseForms class represents a collection of
 * GenericDoseForm items.
 */

public final class GenericDoseForms
	extends LoadableSingleRowCollection
{

	//-------------
	// INSTANCE METHODS
	//-------------
	
	
	/**
	 * Creates a new GenericDoseForms instance.
	 */
	
	protected GenericDoseForms(FDBDataManager objCon)
	{ super(objCon); }
	

	/**
	 * Provides access to the item at the specified index.
	*/
	
	public GenericDoseForm item(int index)
	{ return (GenericDoseForm) super.get(index); }
	
	
	/**
	 * Creates a new GenericDoseForm object and populates
	 * it with data from the specified FDBFields object.
	 *
	 * @param flds The FDBFields object to load from.
	 */
	
	protected void loadFromFields(FDBFields flds)
		throws FDBSQLException
	{
		// Each row becomes its own GenericDoseForm on this collection's connection and is filled
		// straight from the row, with no further query.
		GenericDoseForm objGenericDoseForm = new GenericDoseForm(getConnection());
		
		objGenericDoseForm.loadFromFields(flds);
		super.add(objGenericDoseForm);
	}
	

	/**
	 * Loads a list of the generic dose forms available for
	 * the specified generic drug and route.
	 *
	 * @param genericDrugID the generic drug's ID.
	 * @param routeID The route's ID.
	 *
	 * @throws FDBSQLException Thrown on a database error.
	 */
	
	protected void loadFromRouteID(long genericDrugID, long routeID)
		throws FDBSQLException
	{
		SQLQuery	query		= new SQLQuery();
				
		// One dose form can appear in several dispensable rows for the same drug and route, so
		// distinct keeps each form once.
		query.selectAppend("select distinct fdb_genericdoseform.*");
		query.fromAppend(" from fdb_generic_dispensable, fdb_genericdoseform");
		query.whereAppend(" fdb_generic_dispensable.hicl = " + genericDrugID);
		query.whereAppend(" fdb_generic_dispensable.gendfid = " +
						   "fdb_genericdoseform.gendfid");
		query.whereAppend("  fdb_generic_dispensable.rtid = " + routeID);
		// Ordering by ID gives a stable item order.
		query.orderByAppend(" order by fdb_genericdoseform.gendfid");
		
		// The found/not-found result is ignored, so no match simply leaves no items added, unlike
		// GenericDoseForm.load, which throws.
		loadFromQuery(query);
	}
	
}
