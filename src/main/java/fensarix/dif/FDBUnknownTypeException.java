package fensarix.dif;

/**
 * Unchecked, so callers are not forced to catch it despite the throws clauses on the lookups.
 */
public class FDBUnknownTypeException extends RuntimeException {
    
    /**
     * Creates a new instance of 
     * <code>FDBUnknownTypeException</code> without detail message.
     */
    public FDBUnknownTypeException() {
    }
    
    
    /**
     * Creates a new instance of 
     * <code>FDBUnknownTypeException</code> with detail message.
     * 
     * @param classType the Object type that was invalid
     * @param type the unknown value that was searched for
     */
    public FDBUnknownTypeException(String classType, String type) {
        // For example, ("FDBSubsetMember", "7") gives "Could not find FDBSubsetMember for 7".
        super("Could not find "+classType+" for "+type);
    }
    
}
