/*
 * Keeps drug items in insertion order for read access by index; only package code can add items,
 * and duplicates are kept.
 */
package fensarix.dif;

import java.util.ArrayList;

public final class DIScreenDrugItems {

    public int count() { return m_listItems.size(); }
    public DIScreenDrugItem item(int index) {
        return (DIScreenDrugItem)m_listItems.get(index);
    }
    protected void addItem(DIScreenDrugItem newItem) {
        m_listItems.add(newItem);
    }
    protected DIScreenDrugItems() {
    }

    private ArrayList m_listItems = new ArrayList();
}
