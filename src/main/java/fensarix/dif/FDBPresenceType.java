package fensarix.dif;

/**
 * Three presence levels with values 1, 2 and 3, written in hex. No constant uses 0.
 */
public final class FDBPresenceType implements FDBEnumeration
{
	private final String name;
	private final int number;

	
	/**
	 * Returns a <code>FDBPresenceType</code> instance of a given int value.
	 * @throws FDBUnknownTypeException
	 */
    public final static FDBPresenceType getInstanceFromInt(int index) throws FDBUnknownTypeException
    {
        // This lookup matches on toInt(), so 1 to 3 round-trip and any other value throws.
        if (index == fdbPTAlwaysPresent.toInt()) return fdbPTAlwaysPresent;
        else if(index == fdbPTSometimesPresent.toInt()) return fdbPTSometimesPresent;
        else if(index == fdbPTUnknownPresence.toInt()) return fdbPTUnknownPresence;
        
        else throw new FDBUnknownTypeException();
    }

	public final static FDBPresenceType getInstanceFromString(String index) throws FDBUnknownTypeException
	{
		// Only the exact, case-sensitive field names are recognised.
		if(index.equals("fdbPTAlwaysPresent")) return fdbPTAlwaysPresent;
		else if(index.equals("fdbPTSometimesPresent")) return fdbPTSometimesPresent;
        else if(index.equals("fdbPTUnknownPresence")) return fdbPTUnknownPresence;
        else throw new FDBUnknownTypeException();
	};
		
    
    
    public String toString(){return this.name;};
    
	public int toInt(){return this.number;};
    
	/**
	 * The constructor is private, so only the three constants exist.
	 */
	private FDBPresenceType(final String name, final int number)
	{
		this.name 		= name;
		this.number = number;
	};

    
    
	/**
	 * Specifies that a monograph is always associated with this this object.
	 */
	public static final FDBPresenceType fdbPTAlwaysPresent
        = new FDBPresenceType ("fdbPTAlwaysPresent",0x01);

    /**
	 * Specifies that a monograph is often associated with this drug but not always.
	 */
	public static final FDBPresenceType fdbPTSometimesPresent 
        = new FDBPresenceType ("fdbPTSometimesPresent",0x2);

	/**
	 * Specifies that a monograph's presence is unknown.
	 */
	public static final FDBPresenceType fdbPTUnknownPresence 
        = new FDBPresenceType ("fdbPTUnknownPresence",0x3);
}
