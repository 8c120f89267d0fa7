/*
 * Groups the rows of a TPN ingredient query into TPN objects keyed by compid, so rows that share a
 * compid build one TPN whose ingredient list grows by one per row.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

public final class TPNs extends LoadableSingleRowCollection {


   protected TPNs(FDBDataManager data){
		super(data);
	}

   public TPN item(int index) {
        return (TPN) super.get(index);
   }

   public TPN item(String aKey){
        return (TPN)super.getNamed(aKey);
   }

   protected void loadFromFields(FDBFields flds) {
       TPN tpn;
       String compID;
       TPNIngredient ingred;

       compID = flds.getString("compid");
       tpn = (TPN)getNamed(compID);
       // The first row for a compid creates and registers the TPN; later rows reuse it and
       // overwrite its ID and description.
       if (tpn == null) { 
           tpn = new TPN(getConnection());
           addNamed(compID, tpn);
       }

       tpn.setID(compID);
       tpn.setDescription(flds.getString("description"));

       ingred = new TPNIngredient(getConnection());
       ingred.loadFromFields(flds);
       tpn.getFDBTPNIngredients().addItem(ingred);
   }


}
