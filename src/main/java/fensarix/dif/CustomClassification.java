package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * Defines a custom classification of a drug.
 */
public final class CustomClassification extends LoadableSingleRow
{
		/**
		 * After clear() these hold empty strings, never null. verifyLoaded and load rely on
		 * calling equals on the ID.
		 */
		private String m_category;
		private String m_strDescription;
		private boolean m_blnHasChildren;
		private String m_strID;
		private String m_strParentID;
		private IString m_istrIntlDescription;

		/**
		  * Default constructor for CustomClassification
		  */
		public CustomClassification ()
		{
				// A new object has an empty ID, so verifyLoaded treats it as not loaded until load
				// or loadFromFields runs.
				clear();
		}
		/**
		  *Constructor with a database connection
		  *@param objCon Database connection
		  */
		public CustomClassification (FDBDataManager objCon)
		{
			super(objCon);
			clear();
		}
		/**
		  *Gets the category text for this classification
		  *@return Category text
		  */
		public String getCategory ()
		{
			return m_category;
		}
		/**
		  * Gets the English description for this classification
		  *@return Description
		  */
		public String getDescription ()
		{
			return m_strDescription;
		}
		/**
		  * Gets the international description for this classification
		  *@return International description
		  */
		public IString getIntlDescription ()
		{
			return m_istrIntlDescription;
		}
		/**
		  * Gets a value indicating whether this classification has child classifications
		  *@return Has children indicator
		  */
		public boolean getHasChildren ()
		{
			return m_blnHasChildren;
		}
		/**
		  * Gets the classification ID
		  *@return ID
		  */
		public String getID ()
		{
			return m_strID;
		}
		/**
		  * Gets the parent's classification ID
		  *@return Parent Classification ID.
		  */
		public String getParentID ()
		{
			return m_strParentID;
		}
		/**
		  * Returns a CustomClassifications as the result of getting immediate children of this classification
		  *@return Children classifications.
		  */
		public CustomClassifications getChildren () throws FDBSQLException
		{
			SQLQuery query = new SQLQuery();
			query.setDescription("CustomClassification.getChildren");

			// This throws IllegalStateException when the ID is empty. No query is run in that
			// case.
			verifyLoaded("getChildren");
			CustomClassifications objResults;
			objResults = new CustomClassifications(getConnection());
			// Without the has-children flag no query runs, and an empty collection is returned
			// rather than null.
			if ((m_blnHasChildren))
			{
				query.selectAppend("*");
				query.fromAppend("fdb_custom_class");
				// Children must match both the parent ID and the category, because classifications
				// are looked up by ID and category together throughout this class.
				query.whereBind("parentid", "=", m_strID);
				query.whereBind("category", "=", m_category);
				// Sorting by classid gives the children a stable order.
				query.orderByAppend("fdb_custom_class.classid");
				objResults.loadFromQuery(query);
			}
			return objResults;
		}
		
		protected void verifyLoaded (String methodName)
		{
			// A classification counts as loaded only when its ID is non-empty.
			if ((getID().equals("")))
			{
				throw new IllegalStateException("Classification must be loaded before this method can be called.");
			}
		}

		/**
		 * Gets a collection of dispensable drugs belonging to this classification
		 *@return Object containing all the dispensable drugs for this classification.
		 */
		public DispensableDrugs getDispensableDrugs (DrugSearchFilter drugFilter) throws FDBSQLException 
		{
			verifyLoaded("getDispensableDrugs");
			DispensableDrugs retObj = new DispensableDrugs(getConnection());
			// The category goes with the ID so that the drug lookup stays inside this
			// classification's category. The other getters follow the same pattern.
			retObj.loadByTypeFromClassification(getID(), FDBClassificationsType.custom, drugFilter, m_category);							
			return retObj;
		}
		/**
		 * Gets a collection of dispensable generic products belonging to this classification
		 *@return Object containing all the dispensable generic products for this classification.
		 */
		public DispensableGenerics getDispensableGenerics (DrugSearchFilter drugFilter) throws FDBSQLException 
		{
			verifyLoaded("getDispensableGenerics");
			DispensableGenerics retObj = new DispensableGenerics(getConnection());
			retObj.loadByTypeFromClassification(getID(), FDBClassificationsType.custom, drugFilter, m_category);							
			return retObj;
		}
		/**
		 * Gets a collection of drug names belonging to this classification
		 *@return Object containing all the drug names for this classification.
		 */
		public DrugNames getDrugNames (DrugSearchFilter drugFilter) throws FDBSQLException 
		{
			verifyLoaded("getDrugNames");
			DrugNames retObj = new DrugNames(getConnection());
			retObj.loadByTypeFromClassification(getID(), FDBClassificationsType.custom, drugFilter, m_category);							
			return retObj;		
		}
		/**
		 * Gets a collection of generic products belonging to this classification
		 *@return Object containing all the generic products for this classification.
		 */
		public GenericDrugs getGenericDrugs (DrugSearchFilter drugFilter) throws FDBSQLException 
		{
			verifyLoaded("getGenericDrugs");
			GenericDrugs retObj = new GenericDrugs(getConnection());
			retObj.loadByTypeFromClassification(getID(), FDBClassificationsType.custom, drugFilter, m_category);							
			return retObj;
		}
		/**
		 * Gets a collection of routed drugs belonging to this classification
		 *@return Object containing all the routed drugs for this classification.
		 */
		public RoutedDrugs getRoutedDrugs (DrugSearchFilter drugFilter) throws FDBSQLException 
		{
			verifyLoaded("getRoutedDrugs");
			RoutedDrugs retObj = new RoutedDrugs(getConnection());
			retObj.loadByTypeFromClassification(getID(), FDBClassificationsType.custom, drugFilter, m_category);							
			return retObj;		
		}
		/**
		 * Gets a collection of routed generic products belonging to this classification
		 *@return Object containing all the routed generic products for this classification.
		 */
		public RoutedGenerics getRoutedGenerics (DrugSearchFilter drugFilter) throws FDBSQLException 
		{
			verifyLoaded("getRoutedGenerics");
			RoutedGenerics retObj = new RoutedGenerics(getConnection());
			retObj.loadByTypeFromClassification(getID(), FDBClassificationsType.custom, drugFilter, m_category);							
			return retObj;
		}
		/**
		 * Gets a collection of routed, doseform drugs belonging to this classification
		 *@return Object containing all the routed, doseform drugs for this classification.
		 */
		public RoutedDoseFormDrugs getRoutedDoseFormDrugs (DrugSearchFilter drugFilter) throws FDBSQLException 
		{
			verifyLoaded("getRoutedDoseFormDrugs");
			RoutedDoseFormDrugs retObj = new RoutedDoseFormDrugs(getConnection());
			retObj.loadByTypeFromClassification(getID(), FDBClassificationsType.custom, drugFilter, m_category);							
			return retObj;		
		}
		/**
		 * Gets a collection of routed, doseform generic products belonging to this classification
		 *@return Object containing all the routed, doseform generic products for this classification.
		 */
		public RoutedDoseFormGenerics getRoutedDoseFormGenerics (DrugSearchFilter drugFilter) throws FDBSQLException 
		{
			verifyLoaded("getRoutedDoseFormGenerics");
			RoutedDoseFormGenerics retObj = new RoutedDoseFormGenerics(getConnection());
			retObj.loadByTypeFromClassification(getID(), FDBClassificationsType.custom, drugFilter, m_category);							
			return retObj;		
		}
		/**
		  * Method to get parent classification
		  *@return Parent classification
		  */
		public CustomClassification getParent () throws FDBSQLException, FDBUnknownIDException 
		{
			CustomClassification objResult = new CustomClassification(getConnection());
			// The connection is taken before the loaded check. A classification without a parent
			// ID fails in verifyString rather than loading anything.
			verifyLoaded("getParent");
			StringUtil.verifyString("getParent", m_strParentID, "No parent ID available.");
			// The parent is looked up in the same category. This throws FDBUnknownIDException if
			// no such row exists.
			objResult.load(m_strParentID, m_category);
			return objResult;
		}
		/**
		  *Loads a classification from a category and classification ID
		  *@param ID Primary ID of classification
		  *@param category Category for which classification is desired
		  *@throws FDBSQLException If FDB database errors occur
		  *@throws FDBUnknownIDException If <code>ID</code> is not valid
		  */
		public void load (String ID, String category) throws FDBSQLException, FDBUnknownIDException
		{
			
			SQLQuery query = new SQLQuery();
			query.setDescription("CustomClassification.load");			
			
			// Reloading clears the previous values first. After a failed load the object is left
			// empty, not holding old data.
			if ((!m_strID.equals("")))
			{
				clear();				
			}
			
			// Both the ID and the category must be given. Neither is ever defaulted.
			StringUtil.verifyString("load", ID, ErrorMessages.idRequired);
			StringUtil.verifyString("load", category, ErrorMessages.categoryRequired);
						
			query.selectAppend("*");
			query.fromAppend("fdb_custom_class");
			query.whereBind("classid", "=", ID);
			query.whereBind("category", "=", category);			
			// When no row matches, FDBUnknownIDException is thrown carrying the requested ID.
			if(!loadFromQuery(query)){
			       throw new FDBUnknownIDException(ID);
			}			 
		}
		/**
		 * Method for package access only
		 */
		protected void loadFromFields(FDBFields flds) throws FDBSQLException 
		{
			// The plain description comes from description1. The international one is built by
			// IString from the description columns.
			m_category = flds.getString("category");
			m_strDescription = flds.getString("description1");
			m_blnHasChildren = flds.getBoolean("haschildrenind");
			m_strID = flds.getString("classid");
			m_strParentID = flds.getString("parentid");
			m_istrIntlDescription = IString.getIStringFromFields(flds, "description");
		}
		/**
		 * Clears the contents of this classification, must not be public.
		  */
		protected void clear ()
		{
			// Empty values rather than null mean the getters never return null on an unloaded
			// object.
			m_category = "";
			m_strDescription = "";
			m_blnHasChildren = false;
			m_strID = "";
			m_strParentID = "";
			m_istrIntlDescription = new IString();
		}
}
