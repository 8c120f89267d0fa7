/*
 * Static helpers that round doubles, compare them within a tolerance of 10^-decimalPlaces (default
 * 6), and format them through one shared NumberFormat.
 */
package fensarix.dif;

import java.text.NumberFormat;

/**  Utility class offering more consistent
 * double precision handling.  Generally,
 * java doubles are imprecise and require
 * rounding prior to comparison to prevent
 * subtle problems with subsequent comparison
 * for calcs that result in < or > indications.
 */
final class DoubleMath {
	/**
	 * The static block below sets this format to at most six fraction digits, no grouping
	 * separators, and default-locale symbols.
	 */
	public static final NumberFormat numberFormat = NumberFormat.getNumberInstance();

	public static final int defaultDecimalPlaces = 6;
	static {
		numberFormat.setMinimumFractionDigits(0);
		numberFormat.setMaximumFractionDigits(defaultDecimalPlaces);
		numberFormat.setGroupingUsed(false);
	}
	private DoubleMath() {
	}

	/**
	 * Scales, rounds half up, then scales back: round(2.34567, 2) gives 234.567, then 235, then
	 * 2.35.
	 */
	static double round(double val, int decimalPlaces) {
		double pow = Math.pow(10.0, decimalPlaces);
		return Math.round(val * pow) / pow;
	}
	static double round(double val) {
		return round(val, defaultDecimalPlaces);
	}

	static boolean EQ(double a, double b, int decimalPlaces) {
		// The sign of decimalPlaces is dropped, so 6 and -6 both give a tolerance of 1e-6;
		// EQ(1.0000001, 1.0) is true because the difference is 1e-7.
		double pow = Math.pow(10.0, Math.abs(decimalPlaces) * -1);
		return Math.abs(a - b) < pow;
	}

	static boolean EQ(double a, double b) {
		return EQ(a, b, defaultDecimalPlaces);
	}

	static boolean NE(double a, double b, int decimalPlaces) {
		return !EQ(a, b, decimalPlaces);
	}

	static boolean NE(double a, double b) {
		return NE(a, b, defaultDecimalPlaces);
	}

	/**
	 * A strict comparison also needs a difference beyond the tolerance: GT(1.0000001, 1.0) is
	 * false, while GE for the same pair is true.
	 */
	static boolean GT(double a, double b, int decimalPlaces) {
		return a > b && !EQ(a, b, decimalPlaces);
	}

	static boolean GT(double a, double b) {
		return GT(a, b, defaultDecimalPlaces);
	}

	static boolean LT(double a, double b, int decimalPlaces) {
		return a < b && !EQ(a, b, decimalPlaces);
	}

	static boolean LT(double a, double b) {
		return LT(a, b, defaultDecimalPlaces);
	}

	static boolean GE(double a, double b, int decimalPlaces) {
		return a > b || EQ(a, b, decimalPlaces);
	}
	static boolean GE(double a, double b) {
		return GE(a, b, defaultDecimalPlaces);
	}
	
	static boolean LE(double a, double b, int decimalPlaces) {
		return a < b || EQ(a, b, decimalPlaces);
	}
	static boolean LE(double a, double b) {
		return LE(a, b, defaultDecimalPlaces);

	}

	static String toString(double val) {
		return numberFormat.format(val);
	}

}
