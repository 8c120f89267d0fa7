package fensarix.dif;

/**Container for the screening alerts Compare created.  Objects can be of this
   class type.*/
public final class CompareResult
{

   //Instance fields
   ScreenDrug              m_objScreenDrug;

   //The various results that a screen produces reside in the container
   private DAMScreenResults    DAMResults;
   private DDCMScreenResults   DDCMResults;
   private DDIMScreenResults   DDIMResults;
   private DTScreenResults     DTResults;

   /**Constructor.*/
   protected CompareResult()
   {
      // clear() creates all four result collections, so the getHas*Result checks and the result
      // getters never see null; the drug stays null, so the getDrug* accessors throw a
      // NullPointerException on an object built this way.
      clear();
   }

   /**Constructor.
      
      @param drug ScreenDrug the source medication
      @param index int the index of the drug in regards to the order of the
         target medications in the host
   */
   protected CompareResult(ScreenDrug drug, int index)
   {
      clear();
      // The drug must be set after clear(), because clear() resets it to null. The index argument
      // is not stored; getDrugIndex reads the position from the drug itself.
      m_objScreenDrug = drug;
   }

   /**Resets all the variables in this object to their default values,
      emptying the existing data*/
   protected void clear()
   {
      m_objScreenDrug = null;
      // New collections each time, so alerts from an earlier comparison are dropped rather than
      // carried over.
      DAMResults = new DAMScreenResults();
      DDCMResults = new DDCMScreenResults();
      DDIMResults = new DDIMScreenResults();
      DTResults = new DTScreenResults();
   }

   /**Indicates if any DAM drug-allergy alerts were found for this medication.
      @return true if at least one DAM result exists.*/
   public boolean getHasDAMResult()
   {
      if(DAMResults.count() > 0)
         return true;
      else
         return false;
   }

   /**Indicates if any DDCM drug-condition alerts were found for this
      medication.
      @return true if at least one DDCM result exists.*/
   public boolean getHasDDCMResult()
   {
      if(DDCMResults.count() > 0)
         return true;
      else
         return false;
   }

   /**Indicates if any DDIM drug-drug interaction alerts were found for this
      medication.
      @return true if at least one DDIM result exists.*/
   public boolean getHasDDIMResult()
   {
      if(DDIMResults.count() > 0)
         return true;
      else
         return false;
   }

   /**Indicates if any DT drug-therapy alerts were found for this medication.
      @return true if at least one DT result exists.*/
   public boolean getHasDTResult()
   {
      if(DTResults.count() > 0)
         return true;
      else
         return false;
   }

   /**Host-defined value to identify this medication among lists of other
      medications in the application.
      @return String host-defined identifier.*/
   public String getDrugCustomID()
   { return m_objScreenDrug.getCustomID(); }

   /**Name of the drug, description from drug database*/
   public String getDrugDescription()
   { return m_objScreenDrug.getDescription(); }
   
   /**FDB database internal id of the drug*/
   public long getDrugInternalID()
   { return m_objScreenDrug.getInternalID(); }

   /**Position in the medication state.*/
   public int getDrugIndex()
   { return m_objScreenDrug.getIndex(); }

   /**Persistent collection of DAM drug-allergy alerts found for this
      medication thru the comparison.*/
   public DAMScreenResults getDAMResults()
   { return DAMResults; }

   /**Persistent collection of DDCM drug-condition alerts found for this
      medication thru the comparison.*/
   public DDCMScreenResults getDDCMResults()
   { return DDCMResults; }

   /**Persistent collection of drug-drug interaction alerts found for this
      medication thru the comparison.*/
   public DDIMScreenResults getDDIMResults()
   { return DDIMResults; }

   /**Persistent collection of drug-therapy alerts found for this
      medication thru the comparison.*/
   public DTScreenResults getDTResults()
   { return DTResults; }
   /**
    * Replaces the whole DT collection; a collection obtained earlier from getDTResults no longer
    * belongs to this result.
    */
   void setDTScreenResults(DTScreenResults x)
   { DTResults = x; }
   /**
    * Appends to the current DT collection; filterDTScreen adds one cloned alert per prospective
    * drug through this.
    */
   void addDTScreenResult(DTScreenResult x)
   { DTResults.add(x); }
}
