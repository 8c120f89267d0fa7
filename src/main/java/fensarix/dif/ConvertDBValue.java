package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBSQLException;

/**
 * Converts dose values between units, rates and patient weight or body surface area.
 */
class ConvertDBValue
{

		
	/**
	 * True if the conversion is successful, false otherwise.
	 * Eg conversion not possible because selected unit does not match those being requested.
	 */
	boolean success = true;
	
	/** 
	 * Message for why conversion was unsuccessful.
	 * @see #success
	 */
	String message;	
	
	/**
	 * For private ingredient lookup:
	 * The amount after it has been converted to the units
	 * available in the database.
	 * For example, let's say the user types in 2 MG/kg and with
	 * the weight converted it is 100mg, and the database stores
	 * it as milligrams.  This value would be 100 in this case.
	 */
	double newValue;	
	
	/** 
	 * The unconverted newValue field, example if above returned 
	 * 100 mg, this would be 2 in this case. 
	 * @see #newValue
	 */
	double newValuePreWeightConv;
	
	/** 
	 * The units of the unconverted newValue field, example if above
	 * returned 100 mg, this would be MG/kg
	 * @see #newValue
	 */
	String newValuePreWeightConvUnit;	
	
	/**
	 * Stores the failure message and marks the conversion as unsuccessful.
	 * @param strMessage Reason the conversion failed.
	 */
	private void setMessage(String strMessage)
	{
		message = strMessage;
		success = false;
	}
	
	/**
	 * Constructor for private ingredients.
	 * 
	 * @param strDBUnit The unit to convert to.
	 * @param dbl Dose to convert.
	 * @param strUnit Unit of dose to convert.
	 * @param dblWeightInKG Patient weight in KG.
	 * @param dblBS Patient BSA in M2.
	 */
	ConvertDBValue(String strDBUnit, double dbl, String strUnit, double dblWeightInKG, double dblBS, FDBDataManager conn) throws FDBSQLException
	{		
		// newValue starts as the raw dose, so an early return on failure leaves the unconverted
		// amount alongside success = false.
		newValue = dbl;

		UnitRate tempFromUnit = new UnitRate(strUnit);
		String strToUnit = StringUtil.safe(strDBUnit).toUpperCase();
		double dblRate = 1;
		
		// Matching units keep the rate at 1 and skip the database lookup. Only the target unit is
		// upper-cased here; drugUnit is compared as UnitRate holds it.
		if (!tempFromUnit.drugUnit.equals(strToUnit))
		{
			dblRate = UnitRate.getConversionToDRCDBUnit(tempFromUnit.drugUnit, strToUnit, conn);
		
			// A rate of 0 is taken as no conversion found in that direction.
			if (dblRate == 0){
				//have another try, in the reverse direction
				dblRate = UnitRate.getConversionToDRCDBUnit(strToUnit, tempFromUnit.drugUnit, conn);
				if (dblRate != 0)
					dblRate = 1 / dblRate;

				if (dblRate == 0)
				{
					setMessage("Unable to convert units : \"" + strUnit.toUpperCase() + "\" to \"" + strDBUnit.toUpperCase() + "\".");
					return;
				}			
			}
		}
		
		// The rate multiplies the dose: with a rate of 1000, a dose of 0.5 becomes 500.
		newValue *= dblRate;
		// Patient scaling runs last, on the value already in the target unit, and records the
		// value before scaling.
		applyPatientParameters(tempFromUnit, dblWeightInKG, dblBS);
	}
	
	/**
	 * Object handling the conversion calculations for therapeutic ranges.
	 * If bConvertedRate is true, after call, .success = false if rate required. 
	 *  
	 * @param strDesiredDoseUnit Desired dose unit.
	 * @param dblDBValue Database range dose
	 * @param strDBUnit Database range unit
	 * @param dblWeightInKG Patient weight in KG
	 * @param dblBS Patient body surface area in M2.
	 * @param strDesiredRate Desired rate unit
	 * @param bConvertedRate true if rate required
	 */
	ConvertDBValue(String strDesiredDoseUnit, double dblDBValue, String strDBUnit, double dblWeightInKG, double dblBS, String strDesiredRate, boolean bConvertedRate, FDBDataManager conn) throws FDBSQLException
	{		
		double dRate;

		newValue = dblDBValue;

		UnitRate tempDBUnit = new UnitRate(strDBUnit);
		String strUnitTo = StringUtil.safe(strDesiredDoseUnit).toUpperCase();
		
		if (!tempDBUnit.drugUnit.equals(strUnitTo))
		{
			// we need to convert the dose units to desired units
			dRate = UnitRate.getConversionToDRCDBUnit(tempDBUnit.drugUnit, strUnitTo, conn);
			if (dRate == 0)
			{
				setMessage("Unable to convert units : \"" + strDBUnit.toUpperCase() + "\" to \"" + strDesiredDoseUnit.toUpperCase() + "\".");
				return;
			}
			
			newValue *= dRate;
		}

		// Rate conversion runs only when asked for. An empty desired rate fails rather than
		// assuming a time unit.
		if (bConvertedRate)
		{
			String strRateTo = StringUtil.safe(strDesiredRate).toUpperCase();
			if (StringUtil.isEmpty(strRateTo))
			{
				setMessage("Rate required.");
				return;				
			}
			
			if (!tempDBUnit.timeUnit.equals(strRateTo))
			{
				// Conversion required - figure out which conversion needed
				boolean blnConvertDBtoInput = true;
				// A database value per day going to a non-day rate, or per hour going to per
				// minute, is converted from database to input units and divided. Every other pair
				// converts input to database units and multiplies.
				if (UnitRate.isDay(tempDBUnit.timeUnit) && !UnitRate.isDay(strRateTo))
					blnConvertDBtoInput = false;
				
				if (UnitRate.isHour(tempDBUnit.timeUnit) && UnitRate.isMinute(strRateTo))
					blnConvertDBtoInput = false;
				
				if (blnConvertDBtoInput)
				{
					// Convert input units to DB units
					// The desired rate is normalized first, see UnitRate.normalizedTime().
					dRate = UnitRate.getConversionToDRCDBUnit(UnitRate.normalizedTime(strRateTo), tempDBUnit.timeUnit, conn);
					if (dRate == 0)
					{
						setMessage("Unable to convert rate.");
						return;
					}
					
					newValue *= dRate;
				} else {
					// Convert DB units to input units
					dRate = UnitRate.getConversionToDRCDBUnit(tempDBUnit.timeUnit, strRateTo, conn);
					if (dRate == 0)
					{
						setMessage("Unable to convert rate.");
						return;
					}
					
					newValue /= dRate;					
				}				
			}			
		}	
		
		// Weight or BSA scaling applies after both the dose and the rate conversion.
		applyPatientParameters(tempDBUnit, dblWeightInKG, dblBS);
	}
	
	/**
	 * Applies the patient weight or body surface area to the converted value.
	 * @param tempDBUnit Unit holding the weight or BSA part.
	 * @param dblWeightInKG Patient weight in KG.
	 * @param dblBS Patient body surface area in M2.
	 */
	private void applyPatientParameters(UnitRate tempDBUnit, double dblWeightInKG, double dblBS)
	{
		// Weight / BSA Conversion
		newValuePreWeightConv = newValue ;
		// Both pre-scaling fields are set before any check, so they are filled even when weight or
		// BSA turns out to be missing.
		newValuePreWeightConvUnit = StringUtil.safe(tempDBUnit.weightOrBSAUnit);
		
		// Perform weight or BSA conversion
		if ("KG".equals(StringUtil.safe(tempDBUnit.weightOrBSAUnit)))
		{
			// A zero or negative weight fails instead of yielding a zero dose.
			if (dblWeightInKG <= 0)
			{
				setMessage("Weight required.");
				return;				
			}

			newValue *= dblWeightInKG;
		} else if ("1.73M2".equals(tempDBUnit.weightOrBSAUnit)) {
			if (dblBS <= 0)
			{
				setMessage("Body surface area required.");
				return;				
			}
			
			// The value is per 1.73 m2, so it is scaled by the patient's share of that: with a BSA
			// of 0.865, a value of 10 becomes 5.
			newValue *= dblBS / 1.73;
		} else if ("M2".equals(tempDBUnit.weightOrBSAUnit)) {
			if (dblBS <= 0)
			{
				setMessage("Body surface area required.");
				return;				
			}
			
			newValue *= dblBS;
		}
	}
}
