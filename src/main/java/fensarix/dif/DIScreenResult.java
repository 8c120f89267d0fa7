/*
 * Represents one duplicate-ingredient finding: the shared base ingredient, the drugs that share
 * it, their ingredients and a ready-made English message, with XML output of all of these. The
 * constructor copies the base data from a DIScreenClass and builds the message from its drug list.
 * The drug and ingredient collections start empty and are filled through their package-level add
 * methods. toXML writes the base attributes on an opening tag, then one child element per drug
 * item and per ingredient, then the closing tag.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;

public final class DIScreenResult implements XMLOutputter {
    /**
     * Gives every field a default; the constructor then overwrites the base fields but keeps both
     * empty collections.
     */
    private void clear() {
        baseIngredientDescription = "";
        baseIngredientID = 0;
        m_strScreenMessage = "";
        ingredients = new DIScreenIngredients();
        m_objDrugItems = new DIScreenDrugItems();
		intlBaseIngredientDescription = new IString();
    }
    protected DIScreenResult(DIScreenClass disc) {
        clear();
        baseIngredientDescription = disc.getDescription();
		intlBaseIngredientDescription = disc.getIntlDescription();
        baseIngredientID = disc.getIngredientID();
        // With drugs A, B and C and base X the message reads "Use of A, B, and C represents
        // duplication in ingredient based on their common ingredient X."
        m_strScreenMessage = "Use of " + disc.getEnglishDrugList() +
                " represents duplication in ingredient based on their common ingredient " +
                baseIngredientDescription + ".";
    }

    public DIScreenIngredients getIngredients() {
        return ingredients;
    }

    /**
    * retrieves the description of the duplicate ingredient through which the objects
    * are associated with one another
    */
    public String getBaseIngredientDescription() {
        return baseIngredientDescription;
    }

    /**
     * retrieves the description of the duplicate ingredient through which the objects are associated
     * with one another
     */
    public IString getIntlBaseIngredientDescription() {
        return intlBaseIngredientDescription;
    }

    /**
     * retrieves the id of the duplicate ingredient through which the objects are associated with one another
     */
    public long getBaseIngredientID() { return baseIngredientID; }
    public DIScreenDrugItems getDrugItems() { return m_objDrugItems; }
    public String getScreenMessage() { return m_strScreenMessage; }

    protected long baseIngredientID;
    protected String m_strScreenMessage;
    protected String baseIngredientDescription; // base ingredient
	protected IString intlBaseIngredientDescription;
    protected DIScreenDrugItems m_objDrugItems;
    protected DIScreenIngredients ingredients;

    protected void setBaseIngredientID(long baseIngredientID) {
        this.baseIngredientID = baseIngredientID;
    }
    protected void setScreenMessage(String message) {
        m_strScreenMessage = message;
    }
    protected void setBaseIngredientDescription(String desc) {
        this.baseIngredientDescription = desc;
    }
    protected void setIntlBaseIngredientDescription(IString idesc) {
        this.intlBaseIngredientDescription = idesc;
    }

    /**
     * An element with the base ingredient, holding one DIScreenDrugItem element per drug and one
     * DIScreenIngredient element per ingredient.
     */
    public final void toXML(PrintStream ps, String indent) {
        ArrayList attrs = new ArrayList();
        attrs.add(new XMLUtils.Attribute("BaseIngredientDescription", getBaseIngredientDescription()));
        attrs.add(new XMLUtils.Attribute("BaseIngredientID", "" + getBaseIngredientID()));
        // Only the entry that getItem returns for 1 is written; the other entries of the IString
        // do not reach the XML.
        attrs.add(new XMLUtils.Attribute("IntlBaseIngredientDescription", getIntlBaseIngredientDescription().getItem(1L)));
        attrs.add(new XMLUtils.Attribute("ScreenMessage", getScreenMessage()));
        ps.println(XMLUtils.getOpenTag("DIScreenResult", attrs, indent));
        // Drug children are written before ingredient children, each indented one space deeper
        // than the parent tag.
        for (int i = 0; i < getDrugItems().count(); i++) {
            ArrayList drugAttrs = new ArrayList();
            // The drug item fills its own attributes through the inherited XMLAttributes method.
            getDrugItems().item(i).XMLAttributes(drugAttrs);
            ps.println(XMLUtils.getOpenCloseTag("DIScreenDrugItem", drugAttrs, indent + " "));
        }
        for (int i = 0; i < getIngredients().count(); i++) {
            DIScreenIngredient ingredient = getIngredients().item(i);
            ArrayList ingredientAttrs = new ArrayList();
            ingredientAttrs.add(new XMLUtils.Attribute("Description", ingredient.getDescription()));
            ingredientAttrs.add(new XMLUtils.Attribute("ID", "" + ingredient.getID()));
            // As for the base description, only the entry for 1 of the translated ingredient
            // description is written.
            ingredientAttrs.add(new XMLUtils.Attribute("IntlDescription", ingredient.getIntlDescription().getItem(1L)));
            ps.println(XMLUtils.getOpenCloseTag("DIScreenIngredient", ingredientAttrs, indent + " "));
        }
        ps.println(XMLUtils.getCloseTag("DIScreenResult", indent));
    }
}
