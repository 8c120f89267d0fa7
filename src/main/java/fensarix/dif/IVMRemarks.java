/*
 * Collects remark texts in insertion order, together with a comma-joined record of their remark
 * IDs; toXML writes a Count attribute and one Item element per text, indented one space deeper.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;

public class IVMRemarks implements XMLOutputter {

    private ArrayList m_listItems = new ArrayList();
    /**
     * Each addItem appends a comma and then the ID, so the string starts with a comma; adding IDs
     * 5 then 7 gives ",5,7", and no items leaves it empty.
     */
    private String m_strRemarkIDs = "";


    protected IVMRemarks() {
    }

    public int count() {
        return m_listItems.size();
    }

    /**
     * Throws for an index outside 0 to count()-1, as the underlying ArrayList does.
     */
    public String item(int index) {
        return (String) m_listItems.get(index);
    }

    protected void addItem(String RemarkText, int RemarkID) {
        m_listItems.add(RemarkText);
        m_strRemarkIDs += "," + RemarkID;
    }

    protected String getRemarkIDs() {
        return m_strRemarkIDs;
    }

    public final void toXML(PrintStream ps, String indent) {
        final String  tagName = "IVMRemarks";

        //output the open tag for this object.
        ArrayList attrs = new ArrayList(1);
        attrs.add(new XMLUtils.Attribute("Count", count() + ""));
        ps.println(XMLUtils.getOpenTag(tagName, attrs, indent));

        //output the elements
        for (int i=0; i < count(); i++) {
            ArrayList attrs1 = new ArrayList(1);
            attrs1.add(new XMLUtils.Attribute("value", item(i)));
            ps.println(
                XMLUtils.getOpenCloseTag("Item", attrs1, indent + " "));
        }

        //output the close tag for this object.
        ps.println(XMLUtils.getCloseTag(tagName, indent));
    }

}
