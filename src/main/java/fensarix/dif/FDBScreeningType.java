package fensarix.dif;

/**
 * The FDBScreeningType class provides a type-safe enumeration of allowable 
 * values for identifying the type of screen an item(s) are allowed.
 */
public final class FDBScreeningType{
    private final String name;

    private FDBScreeningType(String name){
	this.name=name;
    }
    
    /**
     * The size must equal the number of constants assigned below. getArray returns this array
     * itself, not a copy, so a caller's writes change what getInstanceFromString scans.
     */
    private static FDBScreeningType[] m_list=new FDBScreeningType[10];
    /**
     * Gets an array of all possible values and their corresponding names.
     * 
     * @return an array of <code>FDBScreeningType</code> items
     */
    
    public static FDBScreeningType[] getArray(){
        return m_list;
    }
    
    /**
     * Each constant stores itself in its slot during static initialization. The slot order is the
     * order getInstanceFromString searches.
     */
    public final static FDBScreeningType DAM= m_list[0]=new FDBScreeningType("DAM");
    public final static FDBScreeningType DDIM= m_list[1]=new FDBScreeningType("DDIM");
    public final static FDBScreeningType DFIM= m_list[2]=new FDBScreeningType("DFIM");
    public final static FDBScreeningType DT= m_list[3]=new FDBScreeningType("DT");
    public final static FDBScreeningType DI= m_list[4]=new FDBScreeningType("DI");
    /**
     * The name contains a slash, so string lookups must use "SIDE/DDCM", not the field name.
     */
    public final static FDBScreeningType SIDEDDCM= m_list[5]=new FDBScreeningType("SIDE/DDCM");
    public final static FDBScreeningType PREC= m_list[6]=new FDBScreeningType("PREC");
    public final static FDBScreeningType DOSE= m_list[7]=new FDBScreeningType("DOSE");
    public final static FDBScreeningType DDIMInteractive= m_list[8]=new FDBScreeningType("DDIMInteractive");
    public final static FDBScreeningType DDIMCustom= m_list[9]=new FDBScreeningType("DDIMCustom");
    
    /**
     * A linear, case-sensitive scan on name. An unknown or null val returns null rather than
     * throwing.
     */
    public final static FDBScreeningType getInstanceFromString(String val){
        for(int i=0;i<m_list.length;i++)
            if(m_list[i].toString().equals(val))
                return m_list[i];
        return null;
    }

    /**
     * Get a string representation of this <code>FDBScreeningType</code>.
     * 
     * @return a string value representing this <code>FDBScreeningType</code>
     */
    public String toString(){
	return name;
    }
     
}
