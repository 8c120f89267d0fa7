package fensarix.dif;

/**
 * Builds a hash code field by field: start from a seed (the callers use 23) and pass each field in
 * turn.
 */
final class HashCodeUtil
{
    private static final int ODD_PRIME = 37;

    private HashCodeUtil()
    {
    }

    static int hash(int seed, boolean value)
    {
        return ODD_PRIME * seed + (value ? 1 : 0);
    }

    static int hash(int seed, int value)
    {
        return ODD_PRIME * seed + value;
    }

    static int hash(int seed, long value)
    {
        return ODD_PRIME * seed + (int) (value ^ (value >>> 32));
    }

    /** A null object counts as 0. */
    static int hash(int seed, Object value)
    {
        return ODD_PRIME * seed + (value == null ? 0 : value.hashCode());
    }
}
