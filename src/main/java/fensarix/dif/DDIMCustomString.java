package fensarix.dif;

import fensarix.database.FDBFields;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * This is the container object for a custom string object. You will never
 * create a DDIMCustomString directly, it is returned as a list of zero or
 * more results from a DDIMLookupResult object upon a successful drug lookup.
 */
public final class DDIMCustomString
{
    /**
     * Category and text may be null when built from a row; the getters turn null into "", so
     * callers and equals never see null.
     */
    private final String m_category;
    private final String m_customString;
    final int m_interactionID;

    public String getCategory()
    {
        return (m_category == null) ? "" : m_category;
    }
    
    public String getCustomString()
    {
        return (m_customString == null) ? "" :  m_customString;
    }

    DDIMCustomString(String aCategory, String aCustomString, int aInteractionID)
    {
        m_category = aCategory;
        m_customString = aCustomString;
        m_interactionID = aInteractionID;
    }

    DDIMCustomString(FDBFields flds)
    {
        this(
            flds.getString("category"),
            flds.getString("customstring"),
            flds.getInt("interactionid")
        );
    }
    
    /**
     * A string representation for this custom string
     */
    public String toString()
    {
    	return new StringBuffer()
    		.append(getCategory())
    		.append(": ")
    		.append(getCustomString())
    		.toString();
    }
    
    /**
     * Equality uses only category and text, not m_interactionID. Strings from different
     * interactions with the same category and text are equal.
     */
    public boolean equals(Object o)
    {
        if ((o == null) || !(o instanceof DDIMCustomString))
            return false;
        else
        {
            DDIMCustomString x = (DDIMCustomString)o;
            return
                x.getCategory().equals(this.getCategory()) &&
                x.getCustomString().equals(this.getCustomString()); }
    }
    
    /**
     * This matches equals: equal objects have the same category and text, so their "category:
     * text" form and its hash are the same.
     */
    public int hashCode()
    {
        return this.toString().hashCode();
    }

    public void toXML(PrintStream ps, String indent)
    {
        ArrayList attrs = new ArrayList(3);
        attrs.add(new XMLUtils.Attribute("Category", this.getCategory()));
        attrs.add(new XMLUtils.Attribute("CustomString", this.getCustomString()));
        ps.println(XMLUtils.getOpenCloseTag(
        	"DDIMCustomString",
            attrs,
            indent));
    }
}
