/*
 * Holds one ingredient's strength within one generic drug sequence number, filled from a single
 * row by loadFromFields, such as the fdb_generic_disp_ingstr rows IngredientStrengths reads.
 * Status and type codes are converted to code objects as the row is read. The four units of
 * measure are kept as integer IDs and are resolved through GlobalObjectManager's ingredient
 * strength UOM lookup each time a UOM getter is called.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

@SuppressWarnings("deprecation")
public final class IngredientStrength extends LoadableSingleRow
{
    private int gcnseqno;
    private int hicseqno;
    private FDBIngredientStrengthStatusCode strengthstatuscode;
    private double strength;
    private FDBIngredientStrengthTypeCode strengthtypecode;
    private double volume;
    private double altstrength;
    private FDBIngredientStrengthTypeCode altstrengthtypecode;
	private double timevalue;
    private double rangemax;
    private double rangemin;
    private int strengthUOMID;
    private int volumeUOMID;
    private int altstrengthUOMID;
	private int timeUOMID;

    protected IngredientStrength(FDBDataManager connection)
    {
        super(connection);
    }
    
    public int getGCNSeqNo() 
    {
		return gcnseqno;
	}
    
    /**
     * The ingredient ID is the hicseqno column, the same value Ingredient.getID returns, which
     * lets IngredientStrengths match strengths to ingredients.
     */
    public int getIngredientID() 
    {
		return hicseqno;
	}
    
    public FDBIngredientStrengthStatusCode getStrengthStatusCode() 
    {
		return strengthstatuscode;
	}
    
    public double getStrength() 
    {
		return strength;
	}
    
    public FDBIngredientStrengthTypeCode getStrengthTypeCode() 
    {
		return strengthtypecode;
	}
    
    public double getVolume() 
    {
		return volume;
	}
    
    public double getAltStrength() 
    {
		return altstrength;
	}
    
    public FDBIngredientStrengthTypeCode getAltStrengthTypeCode() 
    {
		return altstrengthtypecode;
	}
    
	public double getTimeValue() 
	{
		return timevalue;
	}
    
	public double getRangeMax() 
	{
		return rangemax;
	}
    
    public double getRangeMin() 
    {
		return rangemin;
	}
    
    public UnitOfMeasure getStrengthUOM() 
    {
		return getUnitOfMeasure(strengthUOMID);
	}
    
    public UnitOfMeasure getVolumeUOM() 
    {
		return getUnitOfMeasure(volumeUOMID);
	}
    
    public UnitOfMeasure getAltStrengthUOM()
    {
		return getUnitOfMeasure(altstrengthUOMID);
	}

	public UnitOfMeasure getTimeUOM() 
	{
		return getUnitOfMeasure(timeUOMID);		
	}
	
    /**
     * Each call repeats the lookup. An FDBSQLException while reaching the lookup is swallowed and
     * yields null, so callers of the four UOM getters must handle null.
     */
    private UnitOfMeasure getUnitOfMeasure(int ID)
    {
        try
        {
            return GlobalObjectManager.getCacheIngredientStrengthUOMs(this.getConnection()).getUnitOfMeasure(ID);
        }
        catch (FDBSQLException ex)
        {
            // lookup failures yield no unit of measure
            return null;
        }
    }
    
    /**
     * Sets all the class variables from an instance of an FDBFields object.
     * @param flds the FDBFields object, retrieved from an FDBRowSet object.
     * @throws FDBSQLException if there is a problem reading a property of the FDBFields object.
     */
    protected void loadFromFields(FDBFields flds) throws FDBSQLException
    {
        gcnseqno = flds.getInt("gcnseqno");
        hicseqno = flds.getInt("hicseqno");
        // The status and type codes are read as strings and converted by getInstanceFromString;
        // strength and alternate strength use the same type code class.
        strengthstatuscode = FDBIngredientStrengthStatusCode.getInstanceFromString(flds.getString("strengthstatuscode"));
        strength = flds.getDouble("strength");
        strengthtypecode = FDBIngredientStrengthTypeCode.getInstanceFromString(flds.getString("strengthtypecode"));
        volume = flds.getDouble("volume");
        altstrength = flds.getDouble("altstrength");
        altstrengthtypecode = FDBIngredientStrengthTypeCode.getInstanceFromString(flds.getString("altstrengthtypecode"));
		timevalue = flds.getDouble("timevalue");
        rangemax = flds.getDouble("rangemax");
        rangemin = flds.getDouble("rangemin");
        // Only the unit IDs are stored here; no lookup happens until a UOM getter is called, so
        // loading issues no extra queries.
        strengthUOMID = flds.getInt("strengthuomid");
        volumeUOMID = flds.getInt("volumeuomid");
        altstrengthUOMID = flds.getInt("altstrengthuomid");
		timeUOMID = flds.getInt("timeuomid");
    }
}
