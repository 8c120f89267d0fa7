/*
 * Fixed set of three dosing-source constants, each pairing a numeric code from 1 to 3 with its
 * name; the private constructor keeps outside code from creating more.
 */
package fensarix.dif;

class DRCDosingSource {
    public final int code;
    public final String name;
    private DRCDosingSource(int code, String name) {
        this.code = code;
        this.name = name;
    }
    public static final DRCDosingSource DSFDBOnly = new DRCDosingSource(1, "DSFDBOnly");
    public static final DRCDosingSource DSCustomOnly = new DRCDosingSource(2, "DSCustomOnly");
    public static final DRCDosingSource DSCustomWithFDBDefault = new DRCDosingSource(3, "DSCustomWithFDBDefault");
}
