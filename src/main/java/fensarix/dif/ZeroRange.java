/*
 * Mutable holder: an existence flag, a value, and a difference amount and percentage.
 */
package fensarix.dif;

class ZeroRange
{
    boolean exists = false;
    double value = 0d;
    double diffAmt = 0d;
    double diffPct = 0d;
}
