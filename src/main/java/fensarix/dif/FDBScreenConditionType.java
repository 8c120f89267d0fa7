/*
 * Keeps a registry of screen condition types keyed by number, in a synchronized TreeMap that the
 * constructor fills for numbers zero and above. Four constants are registered at class load.
 * getInstance returns the registered type or builds and registers a new external one, so each
 * non-negative number maps to one instance. getArray and getInstanceFromString read the registry
 * under its lock, in ascending number order.
 */
package fensarix.dif;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Denotes how the condition of the Screen Condition Element was made.
 * 
 */
public final class FDBScreenConditionType implements FDBEnumeration {
    private final String name;
    /**
     * An integer representation of the type of this object. 
     */
    private final int number;
    
    /**
     * A 1st DataBank defined code representing a type of vocabulary.
     */
    final String vocabTypeCode;
    
    /**
     * Denotes whether the ID of the condition is specified outside
     * of 1st DataBank.
     */
    final boolean isExternal;
    
    /**
     * A text description of the condition type.
     */
    final String text;
    
    private FDBScreenConditionType(final String name, 
                                   final int number,
                                   final String vocabTypeCode,
                                   final boolean isExternal,
                                   final String text) {
        this.name = name;
    	this.number = number;
        // With no vocabulary code given, the code becomes one character whose value is 64 plus the
        // number; for number 5 that is character code 69.
        if(vocabTypeCode != null) {
            this.vocabTypeCode = vocabTypeCode;
        } else {
            char[] val = new char[1];
            val[0] = (char)(64 + number);
            this.vocabTypeCode = String.copyValueOf(val);
        }
        this.isExternal = isExternal;
        this.text = text;
        // Negative numbers are never registered, so lookups cannot find them and each request for
        // one builds a fresh instance.
        if (number >= 0) m_list.put(new Integer(number),this);
    }
    
	public String toString() {return this.name;}
	public int toInt(){return this.number;}
    
	/**
	 * Must stay above the constants: static fields initialize in order, and each constant's
	 * constructor puts into this map.
	 */
	final private static Map m_list = Collections.synchronizedMap(new TreeMap());
	public static final FDBScreenConditionType[] getArray()
    {
        // Held so the size and the copied values come from the same entries; TreeMap yields them
        // in ascending number order.
        synchronized (m_list) {
        FDBScreenConditionType[] retval = new FDBScreenConditionType[m_list.size()];
        
        int idx = 0;
        for (Iterator i = m_list.values().iterator();i.hasNext();)
            retval[idx++] = (FDBScreenConditionType)i.next();
        
        return retval;
        }
	}
    /**
     * Number 0 with a null vocabulary code, so the constructor derives it; its text is null.
     */
    public final static FDBScreenConditionType fdbSCTNotLoaded
        = new FDBScreenConditionType("fdbSCTNotLoaded",0, null,false,null);
    public final static FDBScreenConditionType fdbSCTFDBDX 
        = new FDBScreenConditionType("fdbSCTFDBDX",1, "A",false,"FDBDX");
    public final static FDBScreenConditionType fdbSCTICD9 
        = new FDBScreenConditionType("fdbSCTICD9",2, "B",true,"ICD-9");
    public final static FDBScreenConditionType fdbSCTDXID 
        = new FDBScreenConditionType("fdbSCTDXID",3, "C",false,"DXID");
    // Unknown codes create and register a new external type.
    public final static  FDBScreenConditionType getInstance(int code) {
        for(int i = 0;i < m_list.size();i++) {
            FDBScreenConditionType item = 
                (FDBScreenConditionType)m_list.get(new Integer(code));
            if (item != null)  return item;
         }
        return getInstance(code,null);
    }
    public final static FDBScreenConditionType getInstance(int code, String name){
        // Lookup and creation share one lock, so concurrent calls for an unknown number register
        // only one instance; the constructor's put re-enters this same lock.
        synchronized (m_list) {
        for(int i = 0;i < m_list.size();i++)
            {
                FDBScreenConditionType item = 
                     (FDBScreenConditionType)m_list.get(new Integer(code));
                if (item != null) return item;
            }
        // For code 7 with no name this builds fdbSCT7, external, null text, vocabulary code 64 +
        // 7.
        return new FDBScreenConditionType(
                name == null?"fdbSCT"+code:name,code,null,true,name);
        }
    }
    
    public final static FDBScreenConditionType getInstanceFromString(
        String name){
        synchronized (m_list) {
        for(Iterator i = m_list.values().iterator();i.hasNext();) {
            FDBScreenConditionType t = (FDBScreenConditionType)i.next();
            if (t.toString().equals(name)) return t;
        }
        }
        // A null or unmatched name ends here.
        throw new IllegalArgumentException("Unknown FDBScreenConditionType:" +
                name);
    }
}
