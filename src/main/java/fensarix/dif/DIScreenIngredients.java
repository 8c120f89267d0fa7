/*
 * Ordered ingredient list for public read access; item copies the list into a new array on each
 * call, then indexes that array.
 */
package fensarix.dif;

import java.util.ArrayList;
import java.util.HashSet;

public final class DIScreenIngredients {

    public int count() { return m_listItems.size(); }
    public DIScreenIngredient item(int index) {
        return (DIScreenIngredient)m_listItems.toArray()[index];
    }
    protected void addItem(DIScreenIngredient aDrug) {
        // Duplicates are judged by description text, not by ID, so of two ingredients sharing a
        // name only the first is kept.
        if (!m_alreadyUsed.contains(aDrug.getDescription())) {
            m_listItems.add(aDrug);
            m_alreadyUsed.add(aDrug.getDescription());
        }
    }
    protected DIScreenIngredients() {
    }

    private ArrayList m_listItems = new ArrayList();
    private HashSet m_alreadyUsed = new HashSet();
}
