package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**Compound drug concept.  Holds the compound description and the collection
   of routed generic drugs linked to the compound drug.*/
public final class CompoundDrug extends LoadableSubset
{

   //Implement abstract methods
   protected boolean isStringID()
   { return false; }

   /**\"Empties\" the routed generic collection related to this drug, by creating
      a new empty one.*/
   public void clearRoutedGenerics()
   {
      // Assigns a new collection, so a collection obtained earlier from getRoutedGenericDrugs
      // keeps its old items.
      m_objRoutedGenerics = new RoutedGenerics(getConnection());
   }


   protected String getStringID()
   {
      // The numeric ID written as decimal text, for example 123 gives "123"; isStringID returns
      // false for this class.
      return m_lngID + "";
   }

   protected String getNameTypeCode()
   {
      // These LoadableSubset members have no meaning for a compound drug and always throw.
      throw new UnsupportedOperationException();
   }
   protected boolean getInactiveIngredientReviewInd()
   {
      throw new UnsupportedOperationException();
   }
   protected long getGenericDrugID()
   {
      throw new UnsupportedOperationException();
   }
   protected boolean isGeneric()
   {
      throw new UnsupportedOperationException();
   }

   protected LoadableSubset deriveParentConcept()
   {
      throw new UnsupportedOperationException();
   }

   //End of abstract methods

   /**Return the status of this concept.  This method not implemented for
      CompoundDrug.
      @return String the FDB status code.
      @throws UnsupportedOperationException for this class type.*/
   protected String getStatusCode()
   {
      throw new UnsupportedOperationException();
   }

   protected FDBConceptDrugType getFDBConceptDrugType()
   {
      return FDBConceptDrugType.fdbCDTCompoundDrug;
   }

   /**Returns a newly created empty collection for this class.*/
   protected LoadableSubsets getEmptyCollection()
   {
      return new CompoundDrugs(getConnection());
   }

   SQLQuery getAllDrugsQuery() throws FDBSQLException
   {
      throw new UnsupportedOperationException();
   }

   //Instance vars

   private long m_lngID;
   private String m_strDescription;
   private IString m_istrIntlDescription;
   private RoutedGenerics m_objRoutedGenerics;

   //Default constructor

   public CompoundDrug()
   {}

   /**Constructor given a DB driver connection (session)*/
   public CompoundDrug(FDBDataManager objCon)
   {
      super(objCon);
   }

   /**The drug compound description in english.
      @return String compound drug text description.*/
   public String getDescription()
   { return m_strDescription; }

   public IString getIntlDescription()
   { return m_istrIntlDescription; }

   public long getID()
   { return m_lngID; }

   public RoutedGenerics getRoutedGenericDrugs()
   { return m_objRoutedGenerics; }

   public void removeRoutedGeneric(int index)
   { m_objRoutedGenerics.removeItem(index); }

   /**Loads single instance of the compound drug by database ID.

      @param ID long internal database ID to load, cannot be negative
      @throws FDBUnknownIDException if no compound drug has this ID
      @throws FDBSQLException*/
   public void load(long ID) throws FDBSQLException, FDBUnknownIDException
   {
      load(ID, "", "", false);
   }

   /** Load the compound drug, optionally with its routed generic drugs
          *@param  ID              compound drug id
          *@throws  FDBSQLException   SQL exceptions
          */
   public void load(long ID, String siteID, String setID,
                    boolean bloadRoutedGenerics) throws FDBSQLException,
         FDBUnknownIDException
   {
      // A loaded or cleared object (ID -1) is reset before reuse. A default-constructed one has ID
      // 0 and skips this, so it is given an empty routed generic collection if it has none.
      if (m_lngID != 0)
         clear();
      if (m_objRoutedGenerics == null)
         clearRoutedGenerics();

      // Negative IDs are rejected; 0 is allowed.
      if (ID <= -1)
         throw new IllegalArgumentException(ErrorMessages.idZeroOrGreater);

      SQLQuery query = new SQLQuery();

      query.selectAppend("SELECT * ");

      query.fromAppend(" from fdb_compound");

      // The long ID is written into the SQL text as digits.
      query.whereAppend("  compoundid = " + ID);

      // false means no row matched the ID.
      if (!loadFromQuery(query))
         throw new FDBUnknownIDException(ID + "");

      if (bloadRoutedGenerics)
         loadRoutedGenerics();

      // The subset item loads only when both IDs are non-empty; load(long) passes empty strings,
      // so it never loads one. Null IDs throw here.
      if(siteID.length() > 0 && setID.length() > 0)
         loadSubsetItem(siteID, setID);
   }

   /**
       *@param  drug
       */

   public void addRoutedGeneric(RoutedGeneric drug)
   {
      m_objRoutedGenerics.add(drug);
   }

   //Other methods



   private void loadRoutedGenerics() throws FDBSQLException
   {
      // Loaded into a new collection and assigned only after the load returns, so a failed load
      // leaves the previous collection in place.
      RoutedGenerics loadRtGen = new RoutedGenerics(getConnection());

      loadRtGen.loadByCompoundDrugID(m_lngID);

      m_objRoutedGenerics = loadRtGen;
   }

   //Protected methods

   /**Loads the object from the DB driver fields.

      @param fields FDBFields the populated object
      @throws FDBSQLException*/
   protected void loadFromFields(FDBFields fields) throws FDBSQLException
   {
      m_strDescription = fields.getString("description1");
      m_lngID = fields.getLong("compoundid");
      m_istrIntlDescription = IString.getIStringFromFields(fields, "description");
   }

   /**@param desc the desc to set*/
   public void setDescription(String desc)
   {
      this.m_strDescription = desc;
   }

   /**@param id the id to set*/
   public void setID(long id)
   {
      this.m_lngID = id;
   }

   public void setIntlDescription(IString idesc)
   {
      this.m_istrIntlDescription = idesc;
   }

   /**Clears the object to reference to nothing*/
   public void clear()
   {
      m_strDescription = "";
      // -1 marks a cleared object; load() then sees a non-zero ID and clears again before loading.
      m_lngID = -1;
      // The new collection uses this object's connection.
      m_objRoutedGenerics = new RoutedGenerics(getConnection());
      m_istrIntlDescription = new IString();
      super.clear();
   }

}
