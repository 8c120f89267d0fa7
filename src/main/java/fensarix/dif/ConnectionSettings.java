package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;
import fensarix.database.FDBSQLQuery;
import fensarix.database.XMLUtilities;

import java.util.ArrayList;

/**
 * This object is its own data manager; getConnection returns this, and each lookup passes this as
 * the connection.
 */
public final class ConnectionSettings extends FDBDataManager
{

   public ConnectionSettings(String strProfile) throws FDBSQLException
   {
      super(strProfile);
   }

   public static ConnectionSettings getDefaultConnectionSettings()
         throws FDBSQLException
   {
      // Opens a connection with the profile named by Info.DEFAULT_PROFILE.
      return new ConnectionSettings(Info.DEFAULT_PROFILE);
   }


   public void verifyThis() throws FDBSQLException
   {
   }

   public boolean isNameBasedConcept() throws FDBSQLException
   {
      return GlobalObjectManager.isNameBasedConcept(this);
   }

   public boolean isRxOTCFilterEnabled() throws FDBSQLException
   {
      return GlobalObjectManager.isRxOTCFilterEnabled(this);
   }

   public FDBFields executeOneRowQuery(String query, String errorMsg)
         throws FDBSQLException
   {
      FDBSQLQuery sqlquery = new FDBSQLQuery(query, errorMsg);

      // Wraps the SQL text and error text in an FDBSQLQuery so the inherited query-object overload
      // runs it.
      return executeOneRowQuery(sqlquery);
   }

   public FDBDataManager getConnection() throws FDBSQLException
   {
      return this;
   }

   public boolean generalMessageIsValid(String category)
         throws FDBSQLException
   {
      return GlobalObjectManager.generalMessageIsValid(category, this);
   }

   public static ArrayList getAvailableProfileNames() throws Exception
   {
      return XMLUtilities.getAvailableProfileNames();
   }

   public boolean generalAttributeIsValid(String name) throws FDBSQLException
   {
      return GlobalObjectManager.generalAttributeIsValid(name, this);
   }

   /**Returns the status of this connection.
      @return always null*/
   public FWStatus getStatus() throws FDBSQLException
   {
      return null;
   }

   public Languages getLanguages() throws FDBSQLException
   {
      // The language list is read from the database on every call through this connection.
      return GlobalObjectManager.getLanguagesFromDatabase(this);
   }

   /**Detects whether the current driver installation can produce data for a
      given set of application subsets.

      @param subsetFilter the subset to check
      @return true only if the current Driver Pak can produce results for the
         given specifications
      @throws FDBSQLException*/
   public boolean subsetDrugDataExist(FilterDrugSubset subsetFilter) throws
         FDBSQLException
   {
      verifyThis();


      // The answer comes from the database behind this connection for the given subset filter.
      return GlobalObjectManager.subsetDrugDataExist(subsetFilter, this);
   }


}
