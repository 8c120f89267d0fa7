/*
 * Caches settings, languages and ingredient-strength units for each database connection, keyed by
 * the FDBDataManager object passed in, plus one default medical-condition description shared by
 * all connections. loadBasic fills these caches and then marks the connection as loaded. The cache
 * getters check that mark and run the load on first use, so callers never need to call it first.
 * The dose-unit type table is shared across connections and is filled once, on the first lookup,
 * under its own lock. Two helpers run one-row queries to check that a message category or
 * attribute name exists in the custom tables.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public final class GlobalObjectManager
{
	//lists of global items
	private static final Map mLanguages = Collections.synchronizedMap(new HashMap());
	/**
	 * Maps each connection to its DatabaseSettings; loadSettings replaces the entry.
	 */
	private static final Map mSettings = Collections.synchronizedMap(new HashMap());
	/**
	 * A key here means loadBasic finished for that connection; only the key's presence is checked,
	 * never the Boolean value.
	 */
	private static final Map mLoadStatus = Collections.synchronizedMap(new HashMap());
	private static final Map mIngrStrengthUOMs = Collections.synchronizedMap(new HashMap());
	/**
	 * Upper-cased unit name to unit type code, shared by all connections; it is filled only inside
	 * the synchronized block in getDoseUnitsType.
	 */
	private static final Map m_mapDoseUnits = new HashMap();
    /**
     * One value for all connections, overwritten by each connection's load; it is empty until a
     * load runs or when the lookup finds no row.
     */
    private static String defaultMedCondDesc = "";
	private static Logger logger = Logger.getLogger("fensarix.dif.GlobalObjectManager");

	private GlobalObjectManager()
	{
	}

	/**
	 * Holds one connection's flags; any flag whose setting row is missing keeps Java's default of
	 * false.
	 */
	static class DatabaseSettings 
	{
			boolean nameBasedEnabled;
			boolean rxOtcFilterEnabled;
			boolean use30CustomDDIMInteraction;
			boolean useDoseUnitTranslations;
			boolean inactiveIngredientsEnabled;
			boolean doNotUseUnitAbbreviations;
			boolean useTallManForDescriptions;
			boolean useDoseUnitTranslationAbbreviationCodeType;
	}	
	
	/**
	 * Returns true when the one-row query finds a row whose categoryid equals the argument; a null
	 * result means no match.
	 */
	protected static boolean generalMessageIsValid(String category,
		fensarix.database.FDBDataManager conn) throws fensarix.database.FDBSQLException
	{
		//validate a general message category
		SQLQuery query;
		FDBFields flds;

		query = new SQLQuery();
		query.setDescription("GlobalObjectManager.generalMessageIsValid()");
		query.selectAppend("SELECT *");
		query.fromAppend("fdb_custom_msg_catdef");
		query.whereBind("categoryid", "=", category);

		flds = null;
		flds = conn.executeOneRowQuery(query);
		if (flds != null)
			return true;
		else
			return false;
	}

	/**
	 * Same check as generalMessageIsValid, but it matches the description column exactly against
	 * the given name.
	 */
	protected static boolean generalAttributeIsValid(String name,
		fensarix.database.FDBDataManager conn) throws fensarix.database.FDBSQLException
	{
		//validate one of the many attributes
		SQLQuery query;
		FDBFields flds;

		query = new SQLQuery();
		query.setDescription("GlobalObjectManager.generalAttributeIsValid()");
		query.selectAppend("SELECT *");
		query.fromAppend("fdb_custom_attributenames");
		query.whereBind("description", "=", name);
		flds = conn.executeOneRowQuery(query);
		if (flds != null)
			return true;
		else
			return false;
	}

	/**
	 * Reads every row of fdb_settings and upper-cases each setting name, so name matching ignores
	 * case; unknown names are skipped, and if a name repeats, the later row wins. The new settings
	 * object is stored only after the loop, so a failure while reading leaves the previous entry
	 * for this connection in place.
	 */
	private static void loadSettings(fensarix.database.FDBDataManager conn)
		throws fensarix.database.FDBSQLException
	{
		FDBRowSet rs = null;
		FDBFields flds = null;

		try
		{
			SQLQuery littleQuery = new SQLQuery("select * from fdb_settings");
			littleQuery.setDescription("GlobalObjectManager.loadSettings");
			rs = conn.executeQuery(littleQuery);
			DatabaseSettings settings = new DatabaseSettings();
			while (rs.next())
			{
				flds = rs.getFields();
				String propName = flds.getString("settingname").toUpperCase();			
				if (propName.equals("DONOTUSEUNITABBREVIATIONS"))
					settings.doNotUseUnitAbbreviations = flds.getBoolean("settingvalue");
				if (propName.equals("INACTIVEINGREDIENTSENABLED"))
					settings.inactiveIngredientsEnabled = flds.getBoolean("settingvalue");
				if (propName.equals("NAMEBASEDENABLED"))
					settings.nameBasedEnabled = flds.getBoolean("settingvalue");				
				if (propName.equals("RXOTCFILTERENABLED"))
					settings.rxOtcFilterEnabled = flds.getBoolean("settingvalue");				
				// The USE30USERTABLES row sets the use30CustomDDIMInteraction flag.
				if (propName.equals("USE30USERTABLES"))
					settings.use30CustomDDIMInteraction = flds.getBoolean("settingvalue");				
				if (propName.equals("USEDOSEUNITTRANSLATIONS"))
					settings.useDoseUnitTranslations = flds.getBoolean("settingvalue");
				if (propName.equals("USETALLMANFORDESCRIPTIONS"))
					settings.useTallManForDescriptions = flds.getBoolean("settingvalue");
				if (propName.equals("USEDOSEUNITTRANSLATIONSABBREV"))
					settings.useDoseUnitTranslationAbbreviationCodeType = flds.getBoolean("settingvalue");
			}
			// Stored even when the table has no rows, giving an object with every flag false.
			mSettings.put(conn, settings);
		}
		finally
		{
			if (rs != null)
				rs.close();
		}
	}

	/**
	 * The loaded mark is set last, so if any step throws, isLoaded stays false and the next getter
	 * retries the whole sequence.
	 */
	protected static void loadBasic(fensarix.database.FDBDataManager conn)
		throws fensarix.database.FDBSQLException
	{
		//basic items needed by the system 
		//other items can be lazy loaded so we guarantee these have been loaded
		loadSettings(conn);
		getLanguagesFromDatabase(conn);
		getIngredientStengthUOMsFromDatabase(conn);
        getDefaultMedicalCondition(conn);
		mLoadStatus.put(conn, new Boolean(true));
	}

	protected static boolean isLoaded(fensarix.database.FDBDataManager conn) 
	{
		if (mLoadStatus.get(conn) != null)
			return true;
		else
			return false;
	}

	/**
	 * Triggers loadBasic on first use; if no settings entry exists afterwards, it reads the
	 * settings table again before returning.
	 */
	private static DatabaseSettings getSettings(fensarix.database.FDBDataManager conn)
		throws fensarix.database.FDBSQLException
	{
		if (isLoaded(conn) == false)
			loadBasic(conn);
		DatabaseSettings settings = (DatabaseSettings) mSettings.get(conn);
		if (settings == null)
		{
			loadSettings(conn);
			settings = (DatabaseSettings) mSettings.get(conn);
		}
		return settings;
	}
	/**
	 * This and the flag getters below go through getSettings, so the first call for a connection
	 * may query the database and may throw.
	 */
	public static boolean isRxOTCFilterEnabled(fensarix.database.FDBDataManager conn) throws fensarix.database.FDBSQLException 
	{
		return getSettings(conn).rxOtcFilterEnabled;
	}
	public static boolean doNotUseUnitAbbreviations(fensarix.database.FDBDataManager conn) throws fensarix.database.FDBSQLException 
	{
		return getSettings(conn).doNotUseUnitAbbreviations;
	}
	
	public static boolean isNameBasedConcept(fensarix.database.FDBDataManager conn) throws fensarix.database.FDBSQLException 
	{
		return getSettings(conn).nameBasedEnabled;
	}
	
	public static boolean inactiveIngredientsEnabled(fensarix.database.FDBDataManager conn) 
	throws fensarix.database.FDBSQLException 
	{
		return getSettings(conn).inactiveIngredientsEnabled;
	}
	
	public static boolean use30CustomDDIMInteraction(fensarix.database.FDBDataManager conn) 
	throws fensarix.database.FDBSQLException 
	{
		return getSettings(conn).use30CustomDDIMInteraction;
	}

	public static boolean useDoseUnitTranslations(fensarix.database.FDBDataManager conn) 
	throws fensarix.database.FDBSQLException 
	{
		return getSettings(conn).useDoseUnitTranslations;
	}
	
	public static boolean useDoseUnitTranslationAbbreviationCodeType(fensarix.database.FDBDataManager conn) 
	throws fensarix.database.FDBSQLException 
	{
		return getSettings(conn).useDoseUnitTranslationAbbreviationCodeType;
	}
	
	public static boolean useTallManForDescriptions(fensarix.database.FDBDataManager conn) 
	throws fensarix.database.FDBSQLException 
	{
		return getSettings(conn).useTallManForDescriptions;
	}
	
	/**
	 * Loads languages through a new Navigation, replaces this connection's cached entry and
	 * returns that same object.
	 */
	protected static Languages getLanguagesFromDatabase(fensarix.database.FDBDataManager conn) 
		throws fensarix.database.FDBSQLException
	{
		Navigation nav = new Navigation(conn);
		Languages items = nav.languagesLoad(true);
		mLanguages.put(conn, items);
		return items;
	}

    /**
     * Reads the description for one fixed dxid into the shared static; if no row is found, the
     * value is set to the empty string.
     */
    private static void getDefaultMedicalCondition(fensarix.database.FDBDataManager conn) throws fensarix.database.FDBSQLException {

        SQLQuery query = new SQLQuery();
        query.setDescription("GlobalObjectManager.getDefaultMedicalCondition()");
        query.selectAppend("SELECT description1");
        query.fromAppend("fdb_medcond");
        query.whereBind("dxid", "=", "4892");

        FDBRowSet rs = null;

        try {

            rs = conn.executeQuery(query);
            FDBFields flds;

            if (rs.next()) {
                flds = rs.getFields();
                defaultMedCondDesc = flds.getString("description1");
            } else
                defaultMedCondDesc = "";

        }
        finally {
            if (rs != null)
                rs.close();
        }
    }
    
	/**
	 * Loads on first use, then returns the cached languages for this connection.
	 */
	protected static Languages getCacheLanguages(fensarix.database.FDBDataManager conn) 
		throws fensarix.database.FDBSQLException
	{
		if (isLoaded(conn) == false)
			loadBasic(conn);
		return (Languages) mLanguages.get(conn);
	}

	/**
	 * Loads the ingredient-strength units through Navigation and replaces this connection's cached
	 * entry.
	 */
	private static UnitOfMeasures getIngredientStengthUOMsFromDatabase(fensarix.database.FDBDataManager conn) 
		throws fensarix.database.FDBSQLException
	{
		Navigation nav = new Navigation(conn);
		UnitOfMeasures items = nav.unitOfMeasuresLoad(FDBUnitOfMeasureType.fdbIngredientStrength);
		mIngrStrengthUOMs.put(conn, items);
		return items;
	}

	protected static UnitOfMeasures getCacheIngredientStrengthUOMs(fensarix.database.FDBDataManager conn) 
		throws fensarix.database.FDBSQLException
	{
		if (isLoaded(conn) == false)
			loadBasic(conn);
		return (UnitOfMeasures) mIngrStrengthUOMs.get(conn);
	}
	
	/**
	 * Unlike the other getters, this one declares no exception. After a failed load, the loaded
	 * mark stays unset, so the next call tries loadBasic again.
	 */
	protected static String getDefaultMedCondDescription(fensarix.database.FDBDataManager conn) {
		
		if(!isLoaded(conn)) {
			try {
				loadBasic(conn);
			}
			catch(FDBSQLException ex) {
				//a failed load leaves the current description in place
			}	
		}
		
		return defaultMedCondDesc;
	}
	
	/**
	 * Returns true when at least one drug-value row exists for the site. An empty set ID drops the
	 * subset condition, so a row in any subset of that site counts.
	 */
	public static boolean subsetDrugDataExist(FilterDrugSubset vobjSubsetFilter, fensarix.database.FDBDataManager conn) 
	throws fensarix.database.FDBSQLException 
	{
		boolean retObj = false;
		SQLQuery query;
		FDBRowSet rs = null;
		String strSetID;
		String strSiteID;
		
		strSetID = vobjSubsetFilter.getSetID();
		strSiteID = vobjSubsetFilter.getSiteID();

		query = new SQLQuery();
		query.setDescription("GlobalObjectManager.subsetDrugDataExist()");
		query.selectAppend("SELECT conceptidstring");
		query.fromAppend("fdb_subset_drugvalues");
		query.whereBind("siteid", "=", strSiteID);
		if (!strSetID.equals("")) 
			query.whereBind("subsetid", "=", strSetID);
		try
		{
			rs = conn.executeQuery(query);
			if (rs.next())
			{
				retObj = true;
			}
		}
		finally 
		{
			if (rs != null) 
				rs.close();
		}
		return retObj;
	}
	
	/**
	* Gets the Dose Unit Type from the Given Units Passed
	* @param unit   The unit to get the unit type for
	* @return the unit type, -1 if unknown.
	* @throws fensarix.database.FDBSQLException if there is a database problem
	*/
	protected static int getDoseUnitsType(String unit, FDBDataManager conn) throws fensarix.database.FDBSQLException
	{  
		// Upper-cased to match the upper-cased keys stored below.
		unit = StringUtil.safe(unit).toUpperCase();
		synchronized (m_mapDoseUnits)
		{  
			// An empty map means the table has not been loaded. If the table itself has no rows,
			// the map stays empty and the query runs again on every call.
			if (m_mapDoseUnits.size() == 0) 
			{  
				logger.info("loading DoseUnitTypes");
				SQLQuery query = new SQLQuery();
				query.setDescription("ScreenDrug.getDoseUnitsType");
				query.selectAppend("units");
				query.selectAppend("unitstype");
				query.fromAppend("fdb_doseunitstype");
				FDBRowSet rs = null;

				try
				{
					rs = conn.executeQuery(query);
					while (rs.next())
					{  FDBFields flds = rs.getFields();
						m_mapDoseUnits.put(flds.getString("units").toUpperCase(), new Integer(flds.getInt("unitstype")));
					}
				}
				catch (FDBSQLException ex)
				{
					// Drops rows read before the failure; otherwise the size check would treat a
					// partly filled map as loaded.
					m_mapDoseUnits.clear();
					throw ex;
				}
				finally
				{
					if (rs != null)
						rs.close();
				}
			}
		}
		Integer retval = (Integer)m_mapDoseUnits.get(unit);
		return retval == null ? -1 : retval.intValue();
	}
}
