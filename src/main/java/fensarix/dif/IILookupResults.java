/*
 * Looks up the inactive ingredients of a drug concept and returns them as an indexed list of
 * IILookupResult objects. getInactiveIngredientsFrom first checks the connection's setting through
 * GlobalObjectManager and can also require a nonzero survey percentage. It then joins the
 * ingredient, base-ingredient and concept tables and builds one result per row. The
 * package-private constructor copies those results from an Enumeration into the list.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class IILookupResults
{
   ArrayList m_list = new ArrayList();


   /**
    * Copies every element in enumeration order, which uses up the enumeration.
    */
   IILookupResults(Enumeration enu)
   {
      while (enu.hasMoreElements())
         m_list.add(enu.nextElement());
   }

   /**
    * An index outside 0 to size()-1 makes ArrayList throw IndexOutOfBoundsException.
    */
   public IILookupResult item(int index)
   {
      return (IILookupResult)m_list.get(index);
   }


   public int size()
   {
      return m_list.size();
   }

   /**
    * ID must parse as an int, or parseInt throws NumberFormatException. A concept with no survey
    * row returns 0, which getInactiveIngredientsFrom treats as not reviewed.
    */
   static double getPercentSurveyed(fensarix.database.FDBDataManager data, String ID, FDBConceptDrugType drugType)
      throws fensarix.database.FDBSQLException
   {
		SQLQuery query = new SQLQuery();
      query.selectAppend("select percentsurveyed");
      query.fromAppend("fdb_concept_iisurvey");
      query.whereBind("fdb_concept_iisurvey.conceptid", "=", Integer.parseInt(ID));
      query.whereBind("fdb_concept_iisurvey.concepttype", "=", drugType.toInt());
      FDBFields flds = data.executeOneRowQuery(query);
		if (flds == null)
			return 0;
      return flds.getDouble("percentsurveyed");
   
   }

   /**
    * Throws IllegalArgumentException when inactive ingredients are disabled for this connection,
    * or when checkPercent is set and the survey percentage is 0. With checkPercent off, every
    * result reports 100.
    */
   static IILookupResults getInactiveIngredientsFrom
      (fensarix.database.FDBDataManager data, String ID, FDBConceptDrugType drugType, boolean checkPercent)
      throws fensarix.database.FDBSQLException
   {
            
   	if (!GlobalObjectManager.inactiveIngredientsEnabled(data))
			throw new IllegalArgumentException(ErrorMessages.inactiveIngredientsNotEnabled);

		// This initial 100 is used when the percentage is not checked.
		double percentSurveyed = 100;
   
   	if (checkPercent)
   	{
          percentSurveyed = getPercentSurveyed(data, ID, drugType);
   		if (percentSurveyed == 0)
				throw new IllegalArgumentException(ErrorMessages.inactiveIngredientsReview);
        }
		SQLQuery query = new SQLQuery();
      // The two hicseqno joins give each ingredient row its base ingredient ID and its
      // always-present flag. Rows come out ordered by hicseqno.
      query.selectAppend("fdb_ingredient.*, fdb_hicseqno_baseingredient.baseingredientid, fdb_concept_withinactives.alwayspresentind");
      query.fromAppend("fdb_ingredient, fdb_hicseqno_baseingredient, fdb_concept_withinactives");
		query.whereBind("fdb_concept_withinactives.conceptid", "=", ID);
      query.whereBind("fdb_concept_withinactives.concepttype", "=", drugType.toInt());
      query.whereAppend("fdb_concept_withinactives.hicseqno = fdb_ingredient.hicseqno");
      query.whereAppend("fdb_concept_withinactives.hicseqno = fdb_hicseqno_baseingredient.hicseqno");
      query.orderByAppend("fdb_ingredient.hicseqno");

      Vector v = new Vector();

      FDBRowSet rs = null;
      try
      {
         rs = data.executeQuery(query);

         FDBFields flds = null;
         while (rs.next())
         {
            flds = rs.getFields();

            Ingredient ingred = new Ingredient(data);
            ingred.loadFromFields(flds);
            // Defaults to sometimes present, and switches to always present only when
            // alwayspresentind is true.
            FDBPresenceType presence = FDBPresenceType.fdbPTSometimesPresent;
            if (flds.getBoolean("alwayspresentind"))
               presence = FDBPresenceType.fdbPTAlwaysPresent;
				if (checkPercent)
            	v.add(new IILookupResult(ingred, percentSurveyed, presence));
				else
					v.add(new IILookupResult(ingred, 100, presence));
         }
      }
      finally
      {
         if (rs != null)
            rs.close();
      }
      return (new IILookupResults(v.elements()));
   }
}
