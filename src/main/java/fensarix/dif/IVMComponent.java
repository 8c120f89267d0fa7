package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.io.PrintStream;
import java.util.ArrayList;

/**
* Defines component of an admixture.
*
*/
public final class IVMComponent implements Cloneable,XMLOutputter {
    private String m_strID;
    private String m_strDescUser = null;
    private String m_strDescDB = null;
    private String m_componentID;
    /**
     * Both types start as NotLoaded; load runs only while both still are, so an object can be
     * loaded once.
     */
    private FDBIVMIDType m_enuIDType = FDBIVMIDType.fdbITNotLoaded;
    /**
     * Holds the type after custom mapping, while m_enuIDType keeps the type the caller passed.
     */
    private FDBIVMIDType m_enuMappedConceptType = FDBIVMIDType.fdbITNotLoaded;
    private final FDBDataManager m_connection;
    
    /**
     * Creates an uninitialized IVMComponent using the default data manager.
     */
    public IVMComponent() {
        this(Info.getInstance().getDefaultDataManager());
    }
    
    /**
     * Creates an uninitialized IVMComponent using the specified data manager.
     * @param objCon The data manager.
     */
    public IVMComponent(FDBDataManager objCon) {
        super();
        m_connection = objCon;
    }
    
    /**
     * Creates a new object that is a copy of the current instance.
     * @return A new object that is a copy of this instance.
     */
    public Object clone() 
      throws CloneNotSupportedException {
        // no nested data structures, so this is easy
        return super.clone();
    }
    
    /**
     * Gets the ID that the object represents.
     * @return A string containing the ID that the object represents.
     */
    public String getID() { return StringUtil.safe(m_strID); }
    
    public String toString() {
        if (getIDType() == FDBIVMIDType.fdbITNotLoaded) {
            return "(not loaded)";
        } else {
            return getDescription();
        }
    }
    
    /**
     * Compares only ID type and ID; hashCode uses only the ID, so equal objects always share a
     * hash code.
     */
    public boolean equals(Object anyobj) {
        if ( (anyobj == null) || (!(anyobj instanceof IVMComponent))) return false;
        IVMComponent obj = (IVMComponent) anyobj;
        return ((getIDType() == obj.getIDType()) && getID().equals(obj.getID()));
    }
    
    public int hashCode() {
        return getID().hashCode();
    }
    
    /**
     * Gets a human readable description of the object.
     * @return The description if one was provided, otherwise, the default description from the database or an empty string if there is none.
     */
    public String getDescription() { 
        // only use DB if user didn't provide
        if (!StringUtil.isEmpty(m_strDescUser)) {
            // A non-empty user description always wins over the one loaded from the database.
            return m_strDescUser;
        } else {
            return StringUtil.safe(m_strDescDB);
        }
    }
    
    /**
     * Sets the description of this object.
     * @param aDesc A string containing the description of the object.
     */
    public void setDescription(String aDesc) {
        m_strDescUser = aDesc;
    }
    
    /**
     * Gets the ID type of the object.
     * @return A member of FDBIVMIDType that specifies the ID type of the object.
     */
    public FDBIVMIDType getIDType() { return m_enuIDType; }
    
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
     * @param anIDType  A member of FDBIVMIDType that specifies the ID type of anID.
     */
    public void load(String anID, FDBIVMIDType anIDType) 
      throws FDBSQLException {
        load(anID, anIDType, null);
    }
    
    /**
     * A Custom ID is first mapped through fdb_custom_drugmapping by ID and category to a concept
     * value and type; that concept is then looked up as TPN or HICL. getID and getIDType keep the
     * caller's values.
     */
    public void load(String anID, FDBIVMIDType anIDType, String aCategory) 
      throws FDBSQLException {
        if ( (m_enuIDType != FDBIVMIDType.fdbITNotLoaded) || 
          (m_enuMappedConceptType != FDBIVMIDType.fdbITNotLoaded) )  {
            throw new IllegalStateException("Already loaded.");
        }
        
        if (StringUtil.isEmpty(anID)) {
            throw new IllegalArgumentException("ID is required.");
        }
        
        // set to primary
        FDBIVMIDType mappedType = anIDType;
        String concept = anID;
        if (mappedType == FDBIVMIDType.fdbITCustom) {
            if (StringUtil.isEmpty(aCategory)) {
                throw new IllegalArgumentException("Custom ID Type must have category.");
            }
            // load from custom table
            SQLQuery sqlFind = new SQLQuery();
            sqlFind.setDescription("IVMComponent.load (custom)");
            sqlFind.selectAppend("conceptidstring, concepttype");
            sqlFind.fromAppend("fdb_custom_drugmapping");
            sqlFind.whereBind("customdrugid", "=", anID);
            sqlFind.whereBind("category", "=", aCategory);
            FDBFields flds = m_connection.executeOneRowQuery(sqlFind);
            if (flds == null) {
                throw new IllegalArgumentException("Custom mapping not found in database.");
            }
            concept = flds.getString("conceptidstring");
            // The mapped type comes from the database, so a custom mapping to any type other than
            // TPN or HICL is rejected below.
            mappedType = FDBIVMIDType.getInstanceFromInt(flds.getInteger("concepttype"));
        }
        
        // find component by id type/value
        if (mappedType == FDBIVMIDType.fdbITTPN) {
            SQLQuery sql = new SQLQuery();
            sql.setDescription("IVMComponent.load");
            sql.selectAppend("compid, description");
            sql.fromAppend("fdb_ivm_compdesc");
            sql.whereBind("compid", "=", concept);
            sql.whereBind("tpnind", "=", 1);
            FDBFields flds = m_connection.executeOneRowQuery(sql);
            if (flds == null) {
                throw new IllegalArgumentException("ID not found : \"" + concept + "\".");
            }
            
            // now load the values from db
            m_componentID = concept;
            m_enuMappedConceptType = mappedType;
            
            // ID and type are set only after the lookup finds a row.
            m_strID = anID;
            m_enuIDType = anIDType;
            
            m_strDescDB = flds.getString("description");
        } else if (mappedType == FDBIVMIDType.fdbITHICL) {
            SQLQuery query = new SQLQuery();
            query.setDescription("IVMDrug.load");
            query.selectAppend("compid, description1");
            query.fromAppend("fdb_generic_drugname");
            // A non-numeric concept value throws NumberFormatException from the Integer
            // constructor.
            query.whereBind("hicl", "=", new Integer(concept));
            
            FDBFields flds = m_connection.executeOneRowQuery(query);
            
            if (flds == null) {
                throw new IllegalArgumentException("ID not found : \"" + anID + "\".");
            }
            
            m_strID = anID;
            m_enuIDType = anIDType;
            
            // For HICL the component ID comes from the generic drug name row, not from the ID
            // passed in.
            m_componentID = flds.getString("compid");
            m_enuMappedConceptType = mappedType;
            m_strDescDB = flds.getString("description1");
        } else {
            throw new IllegalArgumentException("Invalid IDType: " + mappedType);
        }
    }
    
    public final void toXML(PrintStream stm, final String aIndent) {
        String sTagName = "IVMComponent";
        java.util.List alAttributes = new ArrayList();
        alAttributes.add(new XMLUtils.Attribute("Description", getDescription()));
        alAttributes.add(new XMLUtils.Attribute("IDType", "" + getIDType()));
        alAttributes.add(new XMLUtils.Attribute("ID", getID()));
        alAttributes.add(new XMLUtils.Attribute("IVMInformationAvailable", "" + getIVMInformationAvailable()));
        
        // open element output
        stm.println(XMLUtils.getOpenCloseTag(sTagName, alAttributes, aIndent));
    }
    
    /**
     * Gets the ComponentID, or null if IDType is NotLoaded.
     * @return the fdb component ID
     */
    String getComponentID() {
        // Null before load, which IVMComponents skips when matching and collecting IDs; after load
        // never null.
        if (m_enuMappedConceptType == FDBIVMIDType.fdbITNotLoaded) {
            return null;
        } else {
            return StringUtil.safe(m_componentID);
        }
    }
}
