/*
 * Process-wide holder, created on the first getInstance call, for the data manager used by
 * default.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;

public final class Info 
{
    public static String DEFAULT_PROFILE = "frameworkDataConnection";

    private FDBDataManager defaultConn = null;
    private static Info instance;

    private Info()
    {

    }
    
    public static Info getInstance()
    {
    	if (instance == null)
    	{
    		instance = new Info();
    	}
        return instance;
    }

    public FDBDataManager getDefaultDataManager()
    {
        // With none set, a manager is fetched from the DEFAULT_PROFILE profile on every call and
        // not stored, so isDefaultDataManagerSet stays false.
        if (this.defaultConn == null)
        {
            return FDBDataManager.getInstanceUsingProfile(DEFAULT_PROFILE);
        }
        else
        {
            return this.defaultConn;
        }
    }

    public void setDefaultDataManager(FDBDataManager defaultDataManager)
    {
        this.defaultConn = defaultDataManager;
    }

    public boolean isDefaultDataManagerSet()
    {
        return this.defaultConn != null;
    }
}
