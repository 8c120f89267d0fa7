/*
 * Holds one inactive-ingredient lookup row: the ingredient, its concept's survey percentage and
 * whether the ingredient is always or only sometimes present. Only code in this package can
 * construct it.
 */
package fensarix.dif;

public class IILookupResult
{
   private Ingredient m_ingredient = null;
   private double m_percentSurveyed = 0.0;
   private FDBPresenceType m_presence = null;


   IILookupResult(Ingredient ingredient, double surveyed, FDBPresenceType presence)
   {
      m_ingredient = ingredient;
      m_percentSurveyed = surveyed;
      m_presence = presence;
   }


   public Ingredient getIngredient()
   {
      return m_ingredient;
   }

   public double getPercentSurveyed()
   {
      return m_percentSurveyed;
   }

   public FDBPresenceType getPresence()
   {
      return m_presence;
   }
}
