package fensarix.dif;

import fensarix.database.FDBFields;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * This represents a categorized severity. Categorized severities are
 * drug interactions that are displayed as one or more severities
 * called out under a category. For instance, food-based interactions
 * are categorized severities in which the category can be "green beans"
 * and the severity code is the severity of the interaction pertaining
 * to that category. These things are also known as
 * Severity by Category and Category by Severity
 */

public final class DDIMCategorizedSeverity {
    private final String m_category;
    private final String m_severityCode;
    /**
     * Package-visible for subsetByInteractionID. It takes no part in equals, hashCode or XML
     * output.
     */
    final int m_interactionID;

    /**
     * Gets the categoryText attribute of the DDIMCategorizedSeverity object
     *
     * @return The categoryText attribute
     */
    public String getCategory() {
        // A null column value reads as "", so comparisons never see null.
        return m_category == null ? "" : m_category;
    }

    /**
     * Gets the severityCode attribute of the DDIMCategorizedSeverity object
     *
     * @return The severityCode attribute
     */
    public String getSeverityCode() {
        return m_severityCode == null ? "" : m_severityCode;
    }

    DDIMCategorizedSeverity(String category, String severityCode,
                            int interactionID) {
        m_category = category;
        m_severityCode = severityCode;
        m_interactionID = interactionID;
    }

    DDIMCategorizedSeverity(FDBFields flds) {
        this(flds.getString("category"),
             flds.getString("severitycode"),
             flds.getInt("interactionid"));
    }

    /**
     * Returns a string containing the textual representation of this object
     *
     * @return The string
     */
    public String toString() {
        return getCategory() + ": " + getSeverityCode();
    }

    /**
     * Checks whether this object is equal to another object
     *
     * @param o The objct to compare for equality
     *
     * @return true if and only if o is equal to this object; else false
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof DDIMCategorizedSeverity)) {
            return false;
        }
        DDIMCategorizedSeverity x = ( DDIMCategorizedSeverity ) o;

        // Equality uses category and severity code only. The same pair under different
        // interactions counts as equal.
        return x.getCategory().equals(this.getCategory()) &&
        x.getSeverityCode().equals(this.getSeverityCode());
    }

    /**
     * Gets a hashcode for this object
     *
     * @return The hashcode
     */
    public int hashCode() {
        // Derived from "category: severity". Equal objects produce the same string, which keeps
        // this consistent with equals.
        return toString().hashCode();
    }

    /**
     * Write XML equivalent of this object to the given destination
     *
     * @param ps     The destination
     * @param offset The XML offset
     */
    public void toXML(PrintStream ps, String offset) {
        ArrayList attrs = new ArrayList(3);

        attrs.add(new XMLUtils.Attribute("Category", getCategory()));
        attrs.add(new XMLUtils.Attribute("SeverityCode", getSeverityCode()));
        // Writes only the category and severity code as attributes; the interaction ID is not
        // written.
        ps.println(XMLUtils.getOpenCloseTag(
                "DDIMCategorizedSeverity", attrs, offset));
    }
}
