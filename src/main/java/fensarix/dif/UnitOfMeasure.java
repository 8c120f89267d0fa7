package fensarix.dif;

import fensarix.database.FDBFields;

/**
 * The UnitOfMeasure object contains a representation of the attributes associated
 * with the Unit of Measure.
 * <p>
 * <b>It should NOT be instantiated by the client.</b>
 */
public class UnitOfMeasure {
    /**
     * Every field stays unset until loadFromFields runs.
     */
    private FDBUnitOfMeasureType uomtype;
    private int uomid;
    private String uomdesc;
    private String uomabbr;
    private String uompreferreddesc;

    /**
     * The constructor is protected, so instances come from UnitOfMeasures while loading.
     */
    protected UnitOfMeasure() {
        super();
    }

	/**
     * Returns the unit of measure type.
     * 
     * @return The unit of measure type.
     */
    public FDBUnitOfMeasureType getUOMType() {
        return uomtype;
    }

	/**
     * Returns the unit of measure id.
     * 
     * @return The unit of measure id.
     */
    public int getID() {
        return uomid;
    }

	/**
     * Returns the unit of measure description.
     * 
     * @return The unit of measure description.
     */
    public String getDescription() {
        return uomdesc;
    }

	/**
     * Returns the unit of measure abbreviation.
     * 
     * @return The unit of measure abbreviation.
     */
    public String getAbbreviation() {
        return uomabbr;
    }

	/**
     * Returns the unit of measure preferred description.
     * 
     * @return The unit of measure preferred description.
     */
    public String getPreferredDescription() {
        return uompreferreddesc;
    }

    /**
     * Loads the content of the UnitOfMeasure object
     * using the underlying fields of the result set.
     *
	 * @param	flds	An instance of FDBFields to use to set data.
     */
	protected void loadFromFields(FDBFields flds) {
        this.uomid = flds.getInt("uomid");
        this.uomdesc = flds.getString("uomdesc");
        this.uomabbr = flds.getString("uomabbr");
        this.uompreferreddesc = flds.getString("uompreferreddesc");
        // The type is stored as the object that getInstanceFromInt returns for the stored integer.
        this.uomtype = FDBUnitOfMeasureType.getInstanceFromInt(flds.getInt("uomtype"));
    }

}
