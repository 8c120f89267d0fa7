package fensarix.dif;

import java.util.ArrayList;
import java.util.List;

/** <p>Represents a type of external conditions.</p> */
public final class FDBExtConditionType implements FDBEnumeration
{
    /**
     * Not final because prvGetInstance may later assign a name to a registered type whose name is
     * null.
     */
    private String name;            //The name of this object
    private final int number;       //The int value of this object
    private final char databaseCode;//The code of this object to be used in the database.
    private final boolean external; //Used to distinguish internal objects from external ones
    /**
     * defaultID and whereField are package-visible. Every type built in this class uses "999" and
     * "fdbdx".
     */
    final String defaultID;         //the default ID to use when the ID is missing
    final String whereField;        //The name of the field to be used in the WHERE SQL Statements.
    
    private FDBExtConditionType(String name, int number, char databaseCode, boolean external, String defaultID, String whereField)
    {      
        this.name         =     name;
        this.number       =   number;
        this.databaseCode = databaseCode;
        this.external     = external;
        this.defaultID    = defaultID;
        this.whereField   = whereField; 
    }  
    
    /**
     * Returns whether the instance of this object belongs to an external conditions
     *
     * @return whether the instance of this object belongs to an external conditions
     */
    public boolean isExternal(){return external;}    
	
    @Override
    public String toString()
    {
        return name;
    }
       
    /**
     * Returns the character used in database to represent this type of extenrnal condition.
     *
     * @return the character used in database to represent this type of extenrnal condition.
     */
    public char toDatabaseCode()
    {        
        return databaseCode;
    }
    
    @Override
    public int toInt()
    {
        return number;
    }
    
    /**
     * Never fails: an unknown code creates and registers a new type. The name is used only for
     * that new type, or to fill in a registered type whose name is null.
     */
    public static final FDBExtConditionType getInstance(int code, String name)
    {
        return prvGetInstance(code, name);
    }
    
    public static final FDBExtConditionType getInstance(int code)
    {
        return prvGetInstance(code,null);
    }
    
    /**
     * Registry of all known types. It starts with fdbECTICD9 and grows as unknown codes are looked
     * up, and it must stay declared above the static block that adds fdbECTICD9.
     */
    private static final List m_list = new ArrayList();
    
    /**
     * Returns a list of objects of this class.
     *
     * @return a list of objects of this class.
     */
    public static final FDBExtConditionType[] list()
    {
        // A copy taken now; types registered later are not in it.
        return (FDBExtConditionType[])m_list.toArray(new FDBExtConditionType[0]);
    }
    
    /** Represents a type of diagnosis codes by the International Classification of Diseases 9 Clinical Modification 
     * (ICD-9-CM). */
    public static final FDBExtConditionType fdbECTICD9 = new FDBExtConditionType("fdbECTICD9",2,'B', true,"999","fdbdx");             
    /**
     * Registers the predefined type, so code 2 returns fdbECTICD9 instead of creating a second
     * type with that code.
     */
    static
    {
        m_list.add(fdbECTICD9);
    }
    
    private static final FDBExtConditionType prvGetInstance(int code, String name)
    {
        FDBExtConditionType type=null;
        for(int i=0;i<m_list.size(); i++)
        {
            type=(FDBExtConditionType)m_list.get(i);
            if(type.number==code) 
            {
                if(name!=null&&type.name==null) type.name=name;
                return type; 
            }            
        }
        // The database code is the letter at position code in the alphabet: 2 gives 'B', matching
        // fdbECTICD9, and 3 gives 'C'. Without a name, the type is called "fdbECT" plus the code,
        // e.g. "fdbECT3".
        type = new FDBExtConditionType
        (
            name == null ? "fdbECT"+code : name,
            code, 
            (char)(code + 'A' - 1),
            true,
            "999",
            "fdbdx"
        );
        m_list.add(type);
        return type;
    }
    
    /**
     * Returns an instance of <code>FDBExtConditionType</code> whose integer representation is equal to <code>index</code>
     * 
     * @param index The integer value such as that returned by <code>toInt()</code>
     * @return An instance of <code>FDBExtConditionType</code> whose integer representation is equal to <code>index</code>
     * @see #getInstanceFromString(String)
     * @see #getInstanceFromInt(int)
     * @see #toInt()
     * @see #toString()
     */
    public static final FDBExtConditionType getInstanceFromInt(int index)
    {
        // Same as getInstance(index): it never throws and registers unknown values.
        return prvGetInstance(index,null);
    }    
     
    /**
     * Returns an instance of <code>FDBExtConditionType</code> whose String representation ia equal to <code>index</code>
     * 
     * @param index The String value such as that returned by <code>toString()</code>
     * @return An instance of <code>FDBExtConditionType</code> whose String representation is equal to <code>index</code>
     * @see #getInstanceFromString(String)
     * @see #getInstanceFromInt(int)
     * @see #toInt()
     * @see #toString()
     */
    public static final FDBExtConditionType getInstanceFromString(String index) throws FDBUnknownTypeException
    {
        FDBExtConditionType type=null;
        for(int i=0; i<m_list.size(); i++)
        {
            type=(FDBExtConditionType)m_list.get(i);
            // Names are tried first, case-sensitively. Failing that, a single character is read as
            // a database code: "C" gives code 3, and that type is created if it is new.
            if(type.name.equals(index)) return type;
        }
        //A single letter is taken as a database code
        if(index.length()==1) return FDBExtConditionType.getInstance(index.charAt(0)-'A'+1);
        // Any other unmatched string throws, including the empty string. Null reaches
        // index.length() and throws NullPointerException.
        throw new FDBUnknownTypeException();
    }
}
