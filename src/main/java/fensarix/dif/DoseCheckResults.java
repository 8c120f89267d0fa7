/*
 * Starts as a pass with empty calculated values; fill copies a conversion's message and sets
 * unable-to-check only when that conversion failed.
 */
package fensarix.dif;

class DoseCheckResults
{
	FDBDOSEStatus status = FDBDOSEStatus.fdbDSTPassed;
	String message = null;
	String maxDisplay = null;
	CalculatedDoseValue calculatedValues = CalculatedDoseValue.EMPTY_RESULT;
	CalculatedDoseValue calculatedValuesHigh = CalculatedDoseValue.EMPTY_RESULT;

	void fill(ConvertDBValue val)
	{
		this.message = val.message;
		if (!val.success)
			this.status = FDBDOSEStatus.fdbDSTUnableToCheck;
	}
}
