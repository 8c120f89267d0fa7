/*
 * Groups the screened drugs and distinct salt ingredients that share one base ingredient, and
 * renders each group as English text. The loading code fills the base ID, the descriptions and the
 * raw drug ID list, and later turns those IDs into drugs through addDrug. Drugs are deduplicated
 * by a key built from the drug link's index, while ingredients rely on the list's equals check.
 * Adding a prospective drug raises a flag for the whole group.
 */
package fensarix.dif;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class DIScreenClass {
    /**
     * Rebuilds the drug, drug ID and ingredient collections and clears the prospective flag; the
     * constructor calls it, so none of these collections is null after construction.
     */
    protected void clear() {
        m_listDrugItems = new ArrayList();
        m_drugIDs = new ArrayList();
	    haveProspectiveDrug = false;
	    ingredients = new ArrayList();
	    drugIndexes = new HashSet();
    }
    protected DIScreenClass() {
        clear();
    }
    public IString getIntlDescription() {
        return m_IntlDescription;
    }
    public String getDescription() {
        return m_description;
    }

    public long getIngredientID() {
        return ingredientID;
    }

    protected void addDrug(DIScreenDrug drug) {
	    // A drug whose index key is already present is dropped before anything else, so its
	    // prospective flag is never looked at.
	    if (drugIndexes.contains( "K" + drug.drugLink.getIndex())) return;
        m_listDrugItems.add(drug);
	    // remember the drug's key, e.g. K123123, so it is added only once
	    drugIndexes.add ("K" + drug.drugLink.getIndex());
        // The flag is only ever switched on here; only clear switches it off.
        if (drug.prospective) haveProspectiveDrug = true;
    }
    protected int drugCount() {
        return m_listDrugItems.size();
    }
    public DIScreenDrug drugItem(int index) {
        return (DIScreenDrug)m_listDrugItems.get(index);
    }
    /**
     * Returns the DILED drug list as english text
     */
    public String getEnglishDrugList() {
        StringBuffer strOutput = new StringBuffer();
        // Zero, one and two drugs return early, so the buffer is used only for three or more.
        if (m_listDrugItems.size() == 0) return("");
        if (m_listDrugItems.size() == 1) return (drugItem(0).drugLink.getDescription());
        if (m_listDrugItems.size() == 2) return (
                drugItem(0).drugLink.getDescription() + " and " +
                drugItem(1).drugLink.getDescription());
        // With drugs A, B, C and D this writes "A", then ", B" and ", C" in the loop, then ", and
        // D" after it.
        strOutput.append(drugItem(0).drugLink.getDescription());
        for (int i = 1; i < m_listDrugItems.size() - 1; i++) {
            strOutput.append(", " + drugItem(i).drugLink.getDescription());
        }
        // i = count - 1
        strOutput.append(", and " + drugItem(m_listDrugItems.size() - 1).drugLink.getDescription());
        return strOutput.toString();
      }

    public void addIngredient(DIScreenIngredient ingredient) {
        // Duplicates are judged by equals, which DIScreenIngredient does not override, so only the
        // same instance is skipped.
        if (ingredients.contains(ingredient)) return;
        ingredients.add(ingredient);
    }
    public int ingredientCount() {
        return ingredients.size();
    }
    public DIScreenIngredient ingredientItem(int index) {
        return (DIScreenIngredient)ingredients.get(index);
    }
    /**
     * Returns the DILED ingredient list as english text
     */
    public String getEnglishIngredientList() {
        StringBuffer strOutput = new StringBuffer();
        if (ingredients.size() == 0) return("");
        // Same joining rule as the drug list: ingredients X, Y and Z give "X, Y, and Z", and two
        // give "X and Y".
        if (ingredients.size() == 1) return (ingredientItem(0).description);
        if (ingredients.size() == 2) return (
                ingredientItem(0).description + " and " +
                ingredientItem(1).description);
        strOutput.append(ingredientItem(0).description);
        for (int i = 1; i < ingredients.size() - 1; i++) {
            strOutput.append(", " + ingredientItem(i).description);
        }
        // i = count - 1
        strOutput.append(", and " + ingredientItem(ingredients.size() - 1).description);
        return strOutput.toString();
    }


    public long ingredientID;
    protected String m_description;
    protected IString m_IntlDescription;
    protected int allowance;
    protected boolean haveProspectiveDrug;
    private ArrayList m_listDrugItems;
    /**
     * Drug IDs in row order, possibly repeated, filled while loading and resolved into drugs
     * later.
     */
    protected ArrayList m_drugIDs;
    /**
     * Keys of the form "K" plus the drug index, kept in step with m_listDrugItems for duplicate
     * checks.
     */
    private HashSet drugIndexes;
    private List ingredients;
}
