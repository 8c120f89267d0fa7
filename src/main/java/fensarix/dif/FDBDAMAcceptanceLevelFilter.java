/*
 * Four allergy screening levels, each carrying a name, an int ID and a comma-separated list
 * returned by toSql. getAllergyMatchTypeString builds a pipe-separated list of FDBAllergyMatchType
 * IDs chosen by the level's ID. Instances are reached through the static constants or by ID or
 * name lookup, which return those same constants.
 */
package fensarix.dif;

/**
 * An encapsulation of the different allergy alert screening levels.
 * In order to configure what allergy alerts are provided, this class
 * can be used.
 * 
 */
public final class FDBDAMAcceptanceLevelFilter implements FDBEnumeration
{
	private FDBDAMAcceptanceLevelFilter(String name,String sql,int number) {this.name=name;this.sql=sql;this.number=number;}

	public String toString() {return(name);}
	protected String toSql() {return(sql);}
	public int toInt() {return(number);}

	/**
	 * IDs 0 to 3 map to fixed constants; any other value throws FDBUnknownTypeException.
	 */
	public static final FDBDAMAcceptanceLevelFilter getInstanceFromInt(int index) throws FDBUnknownTypeException {
		if(index==1) return(fdbDAMALFIngredient);
		else if(index==2) return(fdbDAMALFAllergenClass);
		else if(index==3) return(fdbDAMALFCrossSensitivities);
		else if(index==0) return(fdbDAMALFNone);
		throw new FDBUnknownTypeException();
	}

	/**
	 * Matches exact constant names only; a null argument throws NullPointerException from the
	 * equals call on it.
	 */
	public static final FDBDAMAcceptanceLevelFilter getInstanceFromString(String index) throws FDBUnknownTypeException {
		if(index.equals("fdbDAMALFIngredient")) return(fdbDAMALFIngredient);
		else if(index.equals("fdbDAMALFAllergenClass")) return(fdbDAMALFAllergenClass);
		else if(index.equals("fdbDAMALFCrossSensitivities")) return(fdbDAMALFCrossSensitivities);
		else if(index.equals("fdbDAMALFNone")) return(fdbDAMALFNone);
		throw new FDBUnknownTypeException();
	}

	/**
	 * The sql lists shrink as the ID rises, "1,2,3,4", then "3,4", then "4"; fdbDAMALFNone holds a
	 * single space, not an empty string.
	 */
	public static final FDBDAMAcceptanceLevelFilter fdbDAMALFIngredient=new FDBDAMAcceptanceLevelFilter("fdbDAMALFIngredient","1,2,3,4",1);
	public static final FDBDAMAcceptanceLevelFilter fdbDAMALFAllergenClass=new FDBDAMAcceptanceLevelFilter("fdbDAMALFAllergenClass","3,4",2);
	public static final FDBDAMAcceptanceLevelFilter fdbDAMALFCrossSensitivities=new FDBDAMAcceptanceLevelFilter("fdbDAMALFCrossSensitivities","4",3);
	public static final FDBDAMAcceptanceLevelFilter fdbDAMALFNone=new FDBDAMAcceptanceLevelFilter("fdbDAMALFNone"," ",0);

	protected String getAllergyMatchTypeString()
	{
		// None (0) joins all four match types with "|". Ingredient (1) gives an empty string,
		// AllergenClass (2) gives ingredient then base ingredient, and CrossSensitivities (3) adds
		// allergen class to those two. The list therefore grows with the ID from 1 to 3.
		if(number==0) return(new StringBuffer().append(FDBAllergyMatchType.fdbAMTBaseIngredient.toInt()).append("|").append(FDBAllergyMatchType.fdbAMTIngredient.toInt()).append("|").append(FDBAllergyMatchType.fdbAMTAllergenClass.toInt()).append("|").append(FDBAllergyMatchType.fdbAMTCrossSensitivity.toInt()).toString());
		else if(number==1) return("");
		else if(number==2) return(new StringBuffer().append(FDBAllergyMatchType.fdbAMTIngredient.toInt()).append("|").append(FDBAllergyMatchType.fdbAMTBaseIngredient.toInt()).toString());
		else if(number==3) return(new StringBuffer().append(FDBAllergyMatchType.fdbAMTIngredient.toInt()).append("|").append(FDBAllergyMatchType.fdbAMTBaseIngredient.toInt()).append("|").append(FDBAllergyMatchType.fdbAMTAllergenClass.toInt()).toString());
		else return("");
	}

	private final String name;
	private final String sql;
	private final int number;
}
