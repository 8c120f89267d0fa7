package fensarix.dif;

/**
 * The FDBVersionCodeFilter is used as a filter object to indicate
 * what version PDT,MPC, or MPP version that should be used and/or
 * returned.  Basically, it validates that a valid data version was
 * entered, and gives the default value allowed for the current
 * object instance.
 */
class FDBVersionCodeFilter{
    String versionUsed="";
    long languageUsed=0; 
    String versionUsedDefault="";
    /**
     * Constructs a new version filter.
     * @param version input version to set
     * @param languageID the language to use
     * @param defaultVersion the default version to use if they don't input a version
     */
    protected FDBVersionCodeFilter(String version, long languageID, String defaultVersion){
        versionUsed=version;
        languageUsed=languageID;
        versionUsedDefault=defaultVersion;
        // A language of 0 is treated as unset and becomes 1.
        if(languageID==0)languageUsed=1;
        // An empty version takes the default. A null version throws NullPointerException here.
        if(version.length()==0 )versionUsed=versionUsedDefault;        
        // The four combined codes below override both fields and ignore languageID. For example,
        // "FDB-PS" gives version "FDB-P" with language 2.
        if(version.equals("FDB-CE")){
            languageUsed=1;
            versionUsed="FDB-C";
        }
        if(version.equals("FDB-PE")){
            languageUsed=1;
            versionUsed="FDB-P";
        }
        if(version.equals("FDB-CS")){
            languageUsed=2;
            versionUsed="FDB-C";
        }
        if(version.equals("FDB-PS")){
            languageUsed=2;
            versionUsed="FDB-P";
        }
    }
    /**
     * Set the values to defaults
     */
    public void setToDefault(){
        // Resets the language to 1, not to the languageID given at construction.
        versionUsed=this.versionUsedDefault;
        languageUsed=1;
    }
    
    public long getLanguageIDUsed(){
        return languageUsed;
    }
    public String getVersionUsed(){
        return versionUsed;
    }
}
