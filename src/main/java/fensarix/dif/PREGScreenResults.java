package fensarix.dif;

import java.util.Comparator;

/** Represents a set of pregnancy screen results
 *  ({@link fensarix.dif.PREGScreenResult} objects).
 *
 *  @see fensarix.dif.PREGScreenResult */
public final class PREGScreenResults extends ScreenResults {

	/** Retrieve a {@link fensarix.dif.PREGScreenResult} object at a
	 *  specific position in this PREGScreenResults object.
	 *
	 *  @param intIndex  The position of the PREGScreenResult object to
	 *                   retrieve.
	 *  @return The PREGScreenResult at the position specified by the argument.
	 *  @see fensarix.dif.PREGScreenResult */
	public PREGScreenResult item(int intIndex)
	{
		return (PREGScreenResult)super.get(intIndex);
	}

    protected String XMLTagName()
    {
        return "PREGScreenResults";
    }
    
    public void orderBySigLevel()
    {
        // Sorts this collection in place.
        sort(new SignificanceComparator());
    }
    
    public static final class SignificanceComparator implements Comparator
    {
        // the position of a significance code in this string defines its sort order
    private static String values = "X1DC2BA";
		
    public int compare(Object o1, Object o2)
    {
        PREGScreenResult res1 = (PREGScreenResult)o1;
        PREGScreenResult res2 = (PREGScreenResult)o2;
        
        // The rank is the code's position in the string. For example, "X" at 0 minus "A" at 6
        // gives -6, so X sorts first. A code that is not found ranks -1 and sorts before every
        // listed code.
        return values.indexOf(res1.getSignificanceLevelCode()) - values.indexOf(res2.getSignificanceLevelCode());
    }
}
}
