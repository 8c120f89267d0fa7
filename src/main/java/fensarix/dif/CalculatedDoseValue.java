/*
 * Immutable pair of a database value and a dose value in one unit, with their percentage
 * difference computed once in the constructor.
 */
package fensarix.dif;

public final class CalculatedDoseValue {
	private final double valueDB;
	private final double valueDose;
	private final int valuePercentDiff;
	private final String unitOfMeasure;

	static final CalculatedDoseValue EMPTY_RESULT = new CalculatedDoseValue(0, 0, "");

	CalculatedDoseValue(double databaseValue, double doseValue, String unitOfMeasure) {
		this.valueDB = DoubleMath.round(databaseValue);
		this.valueDose = DoubleMath.round(doseValue);
		this.unitOfMeasure = unitOfMeasure;

		// The percent difference is relative to the database value and uses the unrounded inputs;
		// a zero on either side gives 0. Example: 200 and 250 give (250-200)/200*100 = 25, while
		// 200 and 150 give -25.
		if ((databaseValue == 0) || (doseValue == 0)) {
			valuePercentDiff = 0;
		} else {
			Double rounded = new Double(DoubleMath.round(
					(doseValue - databaseValue) / databaseValue * 100, 0));
			valuePercentDiff = rounded.intValue();

		}
	}

	public final double getDatabaseValue() {
		return valueDB;
	}

	public final double getDoseValue() {
		return valueDose;
	}

	public final int getPercentError() {
		return valuePercentDiff;
	}

	public final String getUnitOfMeasure() {
		return unitOfMeasure;
	}

}
