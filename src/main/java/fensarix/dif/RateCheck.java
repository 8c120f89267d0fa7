package fensarix.dif;

/**
 * Represents the different types of rate alerts, based on the Maximum Single Dose, the Maximum
 * Daily Dose or the Max Lifetime Dose field.
 */
class RateCheck {
	public final int code;
	public final String name;

	private RateCheck(int code, String name) {
		this.code= code;
		this.name= name;
	}
	
	/**
	 * Each check is told apart by its code, 1 to 4; names repeat, so compare by code or identity,
	 * not by name.
	 */
	public static final RateCheck MaxDailyDoseCheck = new RateCheck(1, "MaxDailyDoseCheck");
	public static final RateCheck MaxSingleDoseCheck = new RateCheck(2, "MaxSingleDoseCheck");
	
	public static final RateCheck NTESingleDoseCheck = new RateCheck(3, "MaxSingleDoseCheck");
	public static final RateCheck MaxLifetimeOrderCheck = new RateCheck(4, "MaxLifetimeOrderCheck");
}
