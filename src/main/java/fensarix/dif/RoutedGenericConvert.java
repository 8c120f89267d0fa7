package fensarix.dif;

//This object helps with converting to/from the RoutedGenericID
//Currently, support only up to two character route codes
final class RoutedGenericConvert 
{
	//Prevent ability to instantiate
	private RoutedGenericConvert() {};
	
	/**
	 * '1' to '9' map to 1 to 9 and 'A' to 'Z' map to 10 to 35. Anything else, including '0' and
	 * lower case, maps to 0.
	 */
	private static int mapCode(char val)
	{
		int rtval;
		if ((val >= '1') && (val <= '9'))
			rtval = Character.getNumericValue(val);
		else
			if ((val >= 'A') && (val <= 'Z'))
				rtval = val - 65 + 10;
			else
				//Null value unexpected
				rtval = 0;
		return rtval;
	}
	
	/**
	 * 1 to 9 give '1' to '9', 10 and up give letters from 'A', and any other value gives '0'.
	 */
	private static char codeToChar(int val)
	{			
		int rtval;
		if ((val >= 1) && (val <= 9))
			rtval = val - 1 + 49;
		else
			if ((val >= 10) && (val <= 36))
				rtval = val - 10 + 65;
			else
				//Ignore zeroes
				rtval=48;
		return (char) rtval;
	}
	
	/**
	 * An empty code gives 0, and so does a code longer than two characters, since neither branch
	 * runs. Example: "IV" gives I=18 and V=31, so 18*35+31 = 661.
	 */
	public static long convertRouteToNumeric(String routeCode)
	{
		int valCode1 = 0;
		int valCode2 = 0;
		if (routeCode.length() == 0)
			return 0;
		else
		{
			//treat upper and lower case the same
			routeCode = routeCode.toUpperCase();
			valCode1 = 0;
			if (routeCode.length() == 1)
				valCode2 = mapCode(routeCode.charAt(0));
			if (routeCode.length() == 2)
			{
				valCode1 = mapCode(routeCode.charAt(0));
				valCode2 = mapCode(routeCode.charAt(1));
			}
			return (valCode1 * 35) + valCode2;
		}
	}
	
	/**
	 * HICL is ORed into the low 20 bits, so it must stay below 1048576 or it merges into the route
	 * bits.
	 */
	public static long convertRtGenIDToLong(String strRouteCode,long lngHICL)
	{
		long NewRtGenID = 0;
		//Format first part - route code as a number
		NewRtGenID = convertRouteToNumeric(strRouteCode);

		//Shift over 20 bits
		NewRtGenID <<= 20;
		//Set last 20 bits to HICL
		NewRtGenID |= lngHICL;
		
		return NewRtGenID; 
	}
	
	/**
	 * A plain number is taken as the id itself. Otherwise the text before the first '-' is the
	 * route code and the rest must parse as the HICL, or a NumberFormatException escapes.
	 */
	public static long convertRtGenIDStringToLong(String RtGenID) throws InvalidRtGenIDStringException
	{
		if (RtGenID == null || "".equals(RtGenID))
			throw new InvalidRtGenIDStringException();
		else
		{
			try
			{
				return Long.parseLong(RtGenID);
			}
			catch (NumberFormatException ex)
			{
				if (RtGenID.indexOf("-") == -1)
					throw new InvalidRtGenIDStringException();
				else
				{
					String rtCode = RtGenID.substring(0,RtGenID.indexOf("-"));
					long lngHICL = Long.parseLong(RtGenID.substring(RtGenID.indexOf("-")+1,RtGenID.length()));
					return convertRtGenIDToLong(rtCode,lngHICL);
				}
			}
		}
	}
	
	/**
	 * Example: (5 << 20) | 1234 gives "5-1234".
	 */
	public static String convertLongToStringRtGenID(long lngRtGenID)
	{
		String NewRtGenID;
		//separate apart into id and hicl
		long lngRoute = lngRtGenID & ~0xFFFFFL;
		long lngHICL = lngRtGenID & 0x0FFFFFL;
		
		//Shift over 20 bits for route
		lngRoute >>= 20;
		
		int valCode1;
		if (lngRoute>35)
			valCode1 = (int) (lngRoute / 36);
		else
			valCode1=0;
		int valCode2 = (int) (lngRoute % 36);
		
		if (valCode1>0)
		{
			NewRtGenID = "" + codeToChar(valCode1);
			NewRtGenID = "" + NewRtGenID + codeToChar(valCode2);
		}
		else 
			NewRtGenID = "" + codeToChar(valCode2);
			
		NewRtGenID = NewRtGenID + "-";
		//add in HICL Part
		NewRtGenID = NewRtGenID + lngHICL; 
		
		return NewRtGenID; 
	}
	

	static class InvalidRtGenIDStringException extends Exception
	{
		public static final String message = "Invalid ID : ";
	}
}
