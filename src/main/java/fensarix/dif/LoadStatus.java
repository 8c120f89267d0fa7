/*
 * Fixed set of three shared load states, each pairing a name with an int code. The lookups map a
 * code or a name back to the same instance, so states can be compared by identity.
 */
package fensarix.dif;

public class LoadStatus
{
    private String name;
    private int number;

    private LoadStatus(String name, int number) {
        this.name = name;
        this.number = number;
    }

    public String toString() {
        return name;
    }

    public int toInt() { return number; }

    public static LoadStatus LSCouldNotBeLoaded = new LoadStatus("LSCouldNotBeLoaded", 0);
    public static LoadStatus LSLoaded = new LoadStatus("LSLoaded", 1);
    public static LoadStatus LSNotLoaded = new LoadStatus("LSNotLoaded", 2);

    public static LoadStatus getInstanceFromInt(int index) throws FDBUnknownTypeException
    {
        // Only codes 0 to 2 are known; 3 or -1 throws FDBUnknownTypeException.
        if (index == 0) return LSCouldNotBeLoaded;
        if (index == 1) return LSLoaded;
        if (index == 2) return LSNotLoaded;
        
        throw new FDBUnknownTypeException();
    }

    public static LoadStatus getInstanceFromString(String index) throws FDBUnknownTypeException
    {
        // Names must match toString exactly and are case-sensitive; a null name throws
        // NullPointerException.
        if (index.equals("LSCouldNotBeLoaded")) return LSCouldNotBeLoaded;
        if (index.equals("LSLoaded"))         return LSLoaded;
        if (index.equals("LSNotLoaded"))      return LSNotLoaded;

        throw new FDBUnknownTypeException();
    }
}
