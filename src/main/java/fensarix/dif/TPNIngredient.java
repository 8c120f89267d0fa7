/*
 * Holds one ingredient row of a TPN: manufacturer code and its description, strength and volume
 * with their units, and a display description. loadFromFields fills it from a result row when TPN,
 * TPNs or TPNIngredients call it, and it may replace the two unit strings with translated
 * descriptions when the connection enables dose unit translations.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class TPNIngredient extends LoadableSingleRow {

   private String m_strManufactureCode;
   private double m_dblStrength;
   private String m_strStrengthUOM;
   private double m_dblVolume;
   private String m_strVolumeUOM;
   private String m_manufactureCodeDescription;
   private String m_description;


   public TPNIngredient(FDBDataManager objCon){
		super(objCon);
		clear();
	}

	public TPNIngredient(){
		clear();
	}

	public String getDescription(){
        return m_description;
   }

   public String getManufactureCode(){
        return m_strManufactureCode;
   }

   public double getStrength(){
        return m_dblStrength;
   }

   public String getStrengthUOM(){
        return m_strStrengthUOM;
   }

   public double getVolume(){
        return m_dblVolume;
   }

   public String getVolumeUOM(){
        return m_strVolumeUOM;
   }

   public String getManufactureCodeDescription(){
        return m_manufactureCodeDescription;
   }


	protected void loadFromFields(FDBFields fields){
       m_description = fields.getString("descdisplay");
       m_strManufactureCode = fields.getString("mfgid");
       m_dblStrength = fields.getDouble("strength");
       m_strStrengthUOM = fields.getString("struom");
       m_dblVolume = fields.getDouble("volume");
       m_strVolumeUOM = fields.getString("voluom");
       m_manufactureCodeDescription = fields.getString("mfgcodedescription");

       // A translation failure is swallowed, so the fields keep what was set before it; if it
       // fails on the volume unit, the strength unit is already translated while the volume unit
       // keeps the raw column value.
       try{
           if(GlobalObjectManager.useDoseUnitTranslations(getConnection())){
               DoseUnitTranslator trans = new DoseUnitTranslator(getConnection());
               m_strStrengthUOM = trans.swapUnitDescription(m_strStrengthUOM);
               m_strVolumeUOM = trans.swapUnitDescription(m_strVolumeUOM);
           }
       }catch(FDBSQLException ex){
           // translation errors are ignored
       }
	}


	/**
	 * Zeroes strength and volume and empties the code and unit strings; loadFromFields later
	 * overwrites each of them from the row.
	 */
	private void clear(){
        m_manufactureCodeDescription = "";
        m_strManufactureCode = "";
        m_strStrengthUOM = "";
        m_strVolumeUOM = "";
        m_dblStrength = 0;
        m_dblVolume = 0;
        m_manufactureCodeDescription = "";
   }


}
