/*
 * Defines five fixed significance thresholds for food-interaction checks, each pairing a name, an
 * integer code and an SQL value list. The constructor is private, so the only instances are the
 * five constants, which put themselves into m_list as they are created. Both lookups scan that
 * array in order. toSQL(String) turns a constant's list into a filter clause.
 */
package fensarix.dif;

/**
 * This filter is used to indicate the level of significance acceptable
 * for interactions detected by Drug Food Interaction Monitor.
 */
public final class FDBDFIMSignificanceFilter implements FDBEnumeration {

   private final String name;
   private final int number;
   private final String SQL;
   
   private FDBDFIMSignificanceFilter(
      String name,
      int number,
      String SQL) {
      this.name = name;
      this.number = number;
      this.SQL = SQL;
   }
   
   /**
	* Returns the name used to represent this enumerated value.
	*/
   public String toString() {return this.name;}
   
   /**
	* Returns the integer corresponding to this enumerated value.
	*/
   public int toInt() {return this.number;}
   
   String toSQL() {return this.SQL;}
	
	/**
	 * Builds "what IN list". For example, fdbDFIMSFMore with "sig" gives "sig IN ('1', '2')". An
	 * empty list, as on fdbDFIMSFMinor, gives "", meaning no restriction.
	 */
	String toSQL(String what) {
      if(this.toSQL().equals(""))
         return "";
      else
         return new StringBuffer()
         .append(what)
         .append(" IN ")
         .append(this.toSQL())
         .toString();
   }
   
   public final static FDBDFIMSignificanceFilter getInstanceFromInt(int i)
   throws FDBUnknownTypeException {
      for(int m=0;m<m_list.length;m++)
         if(m_list[m].toInt()==i)
            return m_list[m];
      throw new FDBUnknownTypeException();
   }
   
   /**
    * A name that matches no constant, including null, falls through the loop and throws.
    */
   public final static FDBDFIMSignificanceFilter getInstanceFromString(String s)
   throws FDBUnknownTypeException {
      for(int m=0;m<m_list.length;m++)
         if(m_list[m].toString().equals(s))
            return m_list[m];
      throw new FDBUnknownTypeException();
	}
   
	/**
	 * This declaration must stay above the constants, because their initializers store into this
	 * array.
	 */
	private static FDBDFIMSignificanceFilter[] m_list = new FDBDFIMSignificanceFilter[5];
	
   /**
	* Returns an array of all the possible enumerated values.
	*/
	public static FDBDFIMSignificanceFilter[] toArray() {return m_list;}
	
	/**
	 * The lists are cumulative: each level also accepts every code of the stricter levels before
	 * it.
	 */
	public final static FDBDFIMSignificanceFilter fdbDFIMSFMost=
		m_list[0]=new FDBDFIMSignificanceFilter(
		"fdbDFIMSFMost", 1, "('1')");
	
	public final static FDBDFIMSignificanceFilter fdbDFIMSFMore=
		m_list[1]= new FDBDFIMSignificanceFilter(
		"fdbDFIMSFMore", 2, "('1', '2')");
	
	public final static FDBDFIMSignificanceFilter fdbDFIMSFSignificant=
		m_list[2]= new FDBDFIMSignificanceFilter(
		"fdbDFIMSFSignificant", 3, "('1', '2', '3')");
	
	public final static FDBDFIMSignificanceFilter fdbDFIMSFLess=
		m_list[3]= new FDBDFIMSignificanceFilter(
		"fdbDFIMSFLess", 4, "('1', '2', '3', '4')");
	
	public final static FDBDFIMSignificanceFilter fdbDFIMSFMinor=
		m_list[4]= new FDBDFIMSignificanceFilter(
		"fdbDFIMSFMinor", 5, "");
}
