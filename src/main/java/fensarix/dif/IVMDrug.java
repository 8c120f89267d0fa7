package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
* Defines IVM Drug object.
*
*/

public final class IVMDrug {
    private String m_strID;
    private String m_strDescription;
    private String m_componentID;
    /**
     * Both types start as NotLoaded; load runs only while both still are, so an object can be
     * loaded once.
     */
    private FDBIVMDrugIDType m_enuIDType = FDBIVMDrugIDType.fdbIDTNotLoaded;
    /**
     * Holds the type after custom mapping, while m_enuIDType keeps the type the caller passed.
     */
    private FDBIVMDrugIDType m_enuMappedConceptType = FDBIVMDrugIDType.fdbIDTNotLoaded;
    private final FDBDataManager m_connection;
    
    /**
     * Creates an uninitialized IVMDrug using the default data manager.
     */
    public IVMDrug() {
        m_connection = Info.getInstance().getDefaultDataManager();
    }
    
    /**
     * Creates an uninitialized IVMDrug using the specified data manager.
     * @param objCon The data manager.
     */
    public IVMDrug(FDBDataManager objCon) {
        super();
        m_connection = objCon;
    }
    
    /**
     * Gets the ID that the object represents.
     * @return A string containing the ID that the object represents.
     */
    public String getID() { return StringUtil.safe(m_strID); }
    
    /**
     * A loaded drug without a description falls back to showing its ID, e.g. ID "123".
     */
    public String toString() {
        if (getIDType() == FDBIVMDrugIDType.fdbIDTNotLoaded) {
            return "(not loaded)";
        } else {
            if (StringUtil.isEmpty(getDescription())) {
                return "ID \"" + getID() + "\"";
            } else {
                return getDescription();
            }
        }
    }
    
    /**
     * Compares only ID type and ID; hashCode uses only the ID, so equal drugs always share a hash
     * code.
     */
    public boolean equals(Object anyobj) {
        if ( (anyobj == null) || (!(anyobj instanceof IVMDrug))) return false;
        IVMDrug obj = (IVMDrug) anyobj;
        return ((getIDType() == obj.getIDType()) && getID().equals(obj.getID()));
    }
    
    public int hashCode() {
        return getID().hashCode();
    }
    
    /**
     * Gets a human readable description of the object.
     * @return The description if one was provided, otherwise, an empty string.
     */
    public String getDescription() { return StringUtil.safe(m_strDescription); }
    
    /**
     * Sets the description of this object.
     * @param aDesc A string containing the description of the object.
     */
    public void setDescription(String aDesc) {
        m_strDescription = aDesc;
    }
    
    /**
     * Gets the ID type of the object.
     * @return A member of FDBIVMDrugIDType that specifies the ID type of the object.
     */
    public FDBIVMDrugIDType getIDType() { return m_enuIDType; }
    
    /**
     * Gets whether IVM information is available for the object. 
     * @return A boolean that is true if IVM information is available for the object, otherwise, false if it is not.
     */
    public boolean getIVMInformationAvailable() {
        // True only after a load that stored a non-empty component ID.
        return !StringUtil.isEmpty(m_componentID);
    }
    
    /**
     * Initializes this object with the specified ID and ID type.
     * @param anID A string containing the id.
     * @param anIDType  A member of FDBIVMDrugIDType that specifies the ID type of anID.
     */
    public void load(String anID, FDBIVMDrugIDType anIDType) 
      throws FDBSQLException {
        load(anID, anIDType, null);
    }
    
    /**
     * Gets the ComponentID, or null if IDType is NotLoaded.
     * @return the fdb component ID
     */
    String getComponentID() {
        // Null before load, which IVMDrugs skips when matching and collecting IDs; after load
        // never null.
        if (m_enuMappedConceptType == FDBIVMDrugIDType.fdbIDTNotLoaded) {
            return null;
        } else {
            return StringUtil.safe(m_componentID);
        }
    }
    
    /**
     * A Custom ID is first mapped through fdb_custom_drugmapping by ID and category to a concept
     * value and type; only a HICL concept is then accepted. getID and getIDType keep the caller's
     * values.
     */
    public void load(String anID, FDBIVMDrugIDType anIDType, String aCategory) 
      throws FDBSQLException {
        if ( (m_enuIDType != FDBIVMDrugIDType.fdbIDTNotLoaded) || 
          (m_enuMappedConceptType != FDBIVMDrugIDType.fdbIDTNotLoaded) )  {
            throw new IllegalStateException("Already loaded.");
        }
        
        if (StringUtil.isEmpty(anID)) {
            throw new IllegalArgumentException("ID is required.");
        }
        
        // set to primary
        FDBIVMDrugIDType enuMappedConceptType = anIDType;
        String sConceptValue = anID;
        if (enuMappedConceptType == FDBIVMDrugIDType.fdbIDTCustom) {
            if (StringUtil.isEmpty(aCategory)) {
                throw new IllegalArgumentException("Custom ID Type must have category.");
            }
            // load from custom table
            SQLQuery sqlFind = new SQLQuery();
            sqlFind.setDescription("IVMDrug.load (custom)");
            sqlFind.selectAppend("conceptidstring, concepttype");
            sqlFind.fromAppend("fdb_custom_drugmapping");
            sqlFind.whereBind("customdrugid", "=", anID);
            sqlFind.whereBind("category", "=", aCategory);
            FDBFields flds = m_connection.executeOneRowQuery(sqlFind);
            if (flds == null) {
                throw new IllegalArgumentException("Custom mapping not found in database.");
            }
            sConceptValue = flds.getString("conceptidstring");
            // The mapped type comes from the database, so a custom mapping to any type other than
            // HICL is rejected below.
            enuMappedConceptType = FDBIVMDrugIDType.getInstanceFromInt(flds.getInteger("concepttype"));
        }
        
        if (enuMappedConceptType == FDBIVMDrugIDType.fdbIDTHICL) {
            
            
            SQLQuery query = new SQLQuery();
            query.setDescription("IVMDrug.load");
            query.selectAppend("compid");
            query.fromAppend("fdb_generic_drugname");
            // A non-numeric concept value throws NumberFormatException from the Integer
            // constructor.
            query.whereBind("hicl", "=", new Integer(sConceptValue));
            
            FDBFields flds = m_connection.executeOneRowQuery(query);
            
            if (flds == null) {
                // The message shows the caller's type and ID, not the mapped concept.
                throw new IllegalArgumentException("Invalid " + anIDType + " : \"" + anID + "\".");
            }
            
            // ID and type are set only after the lookup finds a row; the description is never
            // loaded from the database.
            m_strID = anID;
            m_enuIDType = anIDType;
            m_enuMappedConceptType = enuMappedConceptType;
            
            m_componentID = flds.getString("compid");
        } else {
            throw new IllegalArgumentException("Invalid IDType: " + enuMappedConceptType);
        }
    }
}
