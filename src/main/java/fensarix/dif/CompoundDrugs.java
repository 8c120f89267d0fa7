/*
 * Typed LoadableSubsets collection of CompoundDrug objects: it reports the compound concept type
 * for both type queries, creates empty copies of itself on the same connection, and turns each
 * loaded database row into a new CompoundDrug.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**Collection of CompoundDrug objects.*/
public final class CompoundDrugs extends LoadableSubsets
{

   //Implement abstract methods
   protected FDBConceptDrugType getExpectedConceptDrugType() throws
         FDBSQLException
   {
      return FDBConceptDrugType.fdbCDTCompoundDrug;
   }

   protected FDBConceptDrugType getFDBConceptDrugType()
   {
      return FDBConceptDrugType.fdbCDTCompoundDrug;
   }

   /**
    * Creates a new empty collection of this type.
    */

   protected LoadableSubsets newInstance()
   {
      return new CompoundDrugs(getConnection());
   }


   protected CompoundDrugs(FDBDataManager objCon)
   {
      super(objCon);
   }

   public CompoundDrug item(int index)
   { return (CompoundDrug)super.get(index); }

   protected void addItem(CompoundDrug drug)
   {
      super.add(drug);
   }

   /**
    * Each row becomes a fresh CompoundDrug on this collection's connection, filled by its own
    * loadFromFields and appended in row order.
    */
   protected void loadFromFields(FDBFields flds) throws FDBSQLException
   {
      CompoundDrug newDrug = new CompoundDrug(getConnection());
      newDrug.loadFromFields(flds);
      super.add(newDrug);
   }


}
