/*
 * Gathers the min-max dosing rows of one drug concept. loadByDrugID builds the fdb_dosing query
 * and passes it to the inherited loadFromQuery; loadFromFields turns a row into a new
 * MMLookupResult and appends it.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;


public final class MMLookupResults extends LoadableSingleRowCollection
{
   protected MMLookupResults( FDBDataManager objCon )
   {
      super( objCon );
   }


   public MMLookupResult item( int index )
   {
      return ( MMLookupResult )super.get( index );
   }


   protected void addItem( MMLookupResult aResult )
   {
      super.add( aResult );
   }


   protected void loadFromFields( FDBFields flds )
      throws FDBSQLException
   {
      MMLookupResult aResult = new MMLookupResult( getConnection() );
      aResult.loadFromFields( flds );

      addItem( aResult );
   }


   /**
    * The filter adds hittype 3 for results, 2 for warnings or both for all; other filter values
    * add no hittype condition. An age above 0 keeps rows whose range covers it, so 30 matches a 0
    * to 365 row; 0 or less skips age filtering. Rows are ordered by low age, then high age.
    */
   protected void loadByDrugID( String id, FDBConceptDrugType drugType, long vlngAgeInDays, FDBMinMaxTypeFilter filter ) throws FDBSQLException
   {
      SQLQuery query = new SQLQuery();
      query.selectAppend( "select fdb_dosing.*" );
      query.fromAppend( " from fdb_dosing " );
      query.whereAppend( "  fdb_dosing.conceptid = " + id );
      query.whereAppend( "  fdb_dosing.concepttype = " + drugType.toInt() );

      if ( filter == FDBMinMaxTypeFilter.fdbMMTFResultsOnly )
      {
        query.whereAppend( " hittype = 3" );
      }

      if ( filter == FDBMinMaxTypeFilter.fdbMMTFWarningsOnly )
      {
        query.whereAppend( " hittype = 2" );
      }

      if ( filter == FDBMinMaxTypeFilter.fdbMMTFAll )
      {
        query.whereAppend( " hittype in (2,3)" );
      }

      if ( vlngAgeInDays > 0 )
      {
         query.whereAppend( " fdb_dosing.agelowindays <= " + vlngAgeInDays );
         query.whereAppend( " fdb_dosing.agehighindays >= " + vlngAgeInDays );
      }

      query.orderByAppend( " order by fdb_dosing.agelowindays, fdb_dosing.agehighindays" );

      loadFromQuery( query );

   }

}
