/*
 * Holds one min-max dosing row: an age range in days, low and high dose and dose-form limits with
 * units, maximum daily amounts, weight and BSA requirement flags, and whether the row is a result
 * or a warning. MMLookupResults creates one per row and fills it through loadFromFields, which
 * reads every column, optionally translates the six unit strings, then classifies the row by
 * hittype. The getters return what loadFromFields or clear last set.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;


public final class MMLookupResult extends LoadableSingleRow
{

   private long   m_lAgeInDaysLow;
   private long   m_lAgeInDaysHigh;
   private double m_dDoseLow;
   private String m_strDoseLowUnit;
   private double m_dDoseHigh;
   private String m_strDoseHighUnit;

   private double m_dDoseFormLow;
   private String m_strDoseFormLowUnit;
   private double m_dDoseFormHigh;
   private String m_strDoseFormHighUnit;

   private double m_dMaxDailyDose;
   private String m_strMaxDailyDoseUnit;
   private double m_dMaxDailyDoseForm;
   private String m_strMaxDailyDoseFormUnit;

   private boolean m_bWeightRequired;
   private boolean m_bBSARequired;

   /**
    * Not touched by clear, so this and the warning code and message stay null or 0 until
    * loadFromFields runs; the message is set only for warning rows.
    */
   private FDBMinMaxType m_minMaxType;

   private int m_warningCode;
   private String m_warningMessage;



   /**
    * Zeroes the numbers, empties the unit strings and clears both required flags; result type,
    * warning code and message are left as they are.
    */
   protected void clear()
   {
      m_lAgeInDaysLow = 0;
      m_lAgeInDaysHigh = 0;

      m_dDoseLow = 0;
      m_strDoseLowUnit = "";
      m_dDoseHigh = 0;
      m_strDoseHighUnit = "";

      m_dDoseFormLow = 0;
      m_strDoseFormLowUnit = "";
      m_dDoseFormHigh = 0;
      m_strDoseFormHighUnit = "";


      m_dMaxDailyDose = 0;
      m_strMaxDailyDoseUnit = "";

      m_dMaxDailyDoseForm = 0;
      m_strMaxDailyDoseFormUnit = "";

      m_bWeightRequired = false;
      m_bBSARequired = false;

   }


   protected MMLookupResult( FDBDataManager objCon )
   {
      super( objCon );
      clear();
   }


   public long getAgeInDaysLow()
   {
      return m_lAgeInDaysLow;
   }


   public long getAgeInDaysHigh()
   {
      return m_lAgeInDaysHigh;
   }


   public double getDoseLow()
   {
      return m_dDoseLow;
   }


   public String getDoseLowUnit()
   {
      return m_strDoseLowUnit;
   }


   public double getDoseHigh()
   {
      return m_dDoseHigh;
   }


   public String getDoseHighUnit()
   {
      return m_strDoseHighUnit;
   }


   public double getDoseFormLow()
   {
      return m_dDoseFormLow;
   }


   public String getDoseFormLowUnit()
   {
      return m_strDoseFormLowUnit;
   }


   public double getDoseFormHigh()
   {
      return m_dDoseFormHigh;
   }


   public String getDoseFormHighUnit()
   {
      return m_strDoseFormHighUnit;
   }


   public double getMaxDailyDose()
   {
      return m_dMaxDailyDose;
   }


   public String getMaxDailyDoseUnit()
   {
      return m_strMaxDailyDoseUnit;
   }


    public FDBMinMaxType getResultType()
    {
      return m_minMaxType;
    }


    public int getWarningCode()
    {
      return m_warningCode;
    }


   public String getWarningMessage()
   {
      return m_warningMessage;
   }


   public double getMaxDailyDoseForm()
   {
      return m_dMaxDailyDoseForm;
   }


   public String getMaxDailyDoseFormUnit()
   {
      return m_strMaxDailyDoseFormUnit;
   }


   public boolean getWeightRequired()
   {
      return m_bWeightRequired;
   }


   public boolean getBSARequired()
   {
      return m_bBSARequired;
   }

   /**
    * Unit translation must come after the unit reads because it rewrites those strings. A hittype
    * of 2 makes the row a warning and any other value a result. For warnings, warning code 0 gives
    * the not-recommended message and any other code the not-established message.
    */
   protected void loadFromFields( FDBFields vobjFields )
      throws FDBSQLException
   {
      m_lAgeInDaysLow = vobjFields.getLong( "agelowindays" );
      m_lAgeInDaysHigh = vobjFields.getLong( "agehighindays" );

      m_dDoseLow = vobjFields.getDouble( "doselow" );
      m_strDoseLowUnit = vobjFields.getString( "doselowunits" );
      m_dDoseHigh = vobjFields.getDouble( "dosehigh" );
      m_strDoseHighUnit = vobjFields.getString( "dosehighunits" );
      m_dMaxDailyDose = vobjFields.getDouble( "maxdailydose" );
      m_strMaxDailyDoseUnit = vobjFields.getString( "maxdailydoseunits" );
      m_dDoseFormLow = vobjFields.getDouble( "doseformlow" );
      m_strDoseFormLowUnit = vobjFields.getString( "doseformlowunits" );
      m_dDoseFormHigh = vobjFields.getDouble( "doseformhigh" );
      m_strDoseFormHighUnit = vobjFields.getString( "doseformhighunits" );
      m_dMaxDailyDoseForm = vobjFields.getDouble( "maxdailydoseform" );
      m_strMaxDailyDoseFormUnit = vobjFields.getString( "maxdailydoseformunits" );

      m_bWeightRequired = vobjFields.getBoolean( "weightrequiredind" );
      m_bBSARequired = vobjFields.getBoolean( "bsarequiredind" );

      swapUnitDescriptions();

      int hittype = vobjFields.getInteger( "hittype" );

      m_minMaxType = FDBMinMaxType.fdbMMTResult;

      if( hittype == 2 )
         m_minMaxType = FDBMinMaxType.fdbMMTWarning;

      m_warningCode = vobjFields.getInteger( "warningcode" );

      if( m_minMaxType == FDBMinMaxType.fdbMMTWarning )
      {
         if( m_warningCode == 0 )
            m_warningMessage = "This drug is not recommended for a patient of this age.";
         else
            m_warningMessage = "MinMax dosing is not established for a patient of this age.";
      }
   }


   /**
    * Only when the connection enables dose unit translations: a new translator is built on each
    * call and replaces each of the six unit strings with its swapped form; otherwise units stay as
    * read.
    */
   private void swapUnitDescriptions()
   throws FDBSQLException
   {
      DoseUnitTranslator trans;

      if ( GlobalObjectManager.useDoseUnitTranslations( this.getConnection() ) )
      {
         trans = new DoseUnitTranslator( this.getConnection() );

         this.m_strDoseFormHighUnit = trans.swapUnitDescription( this.m_strDoseFormHighUnit );
         this.m_strDoseFormLowUnit = trans.swapUnitDescription( this.m_strDoseFormLowUnit );
         this.m_strDoseHighUnit = trans.swapUnitDescription( this.m_strDoseHighUnit );
         this.m_strDoseLowUnit  = trans.swapUnitDescription( this.m_strDoseLowUnit );
         this.m_strMaxDailyDoseFormUnit = trans.swapUnitDescription( this.m_strMaxDailyDoseFormUnit );
         this.m_strMaxDailyDoseUnit = trans.swapUnitDescription( this.m_strMaxDailyDoseUnit );
      }
   }

}
