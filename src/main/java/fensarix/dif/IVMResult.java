/*
 * Represents one distinct outcome shared by one or more tests, with its remarks, method type,
 * compatibility result code and admixtures all read from the first related test. Tests are only
 * ever appended, so the first test and the values derived from it stay fixed. IVMResults uses
 * instances as hash keys to merge tests, so equals and hashCode decide which tests share one
 * result.
 */
package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Objects;

public final class IVMResult implements XMLOutputter {

    private final  IVMTests m_objRelatedTests = new IVMTests();
    /**
     * Caches the hash; 0 means not yet computed, so a key string that hashes to 0 is recomputed on
     * each call.
     */
    private int m_intHashCode = 0;

    IVMResult(IVMTest  test) {
        m_objRelatedTests.add(test);
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;

        if (o == null || !(o instanceof IVMResult))
            return false;

        IVMResult obj = (IVMResult)o;
        // Compares hashes first as a cheap rejection; equal hashes still go through the field and
        // admixture checks.
        if (hashCode() != obj.hashCode())
            return false;

        //check the remarks.
        if (!Objects.equals(getRemarksText(), obj.getRemarksText()))
            return false;

        //check the method type.
        if (getMethodType() != obj.getMethodType())
            return false;

        //check for the result.
        if (!getCompatibilityResult().equals(obj.getCompatibilityResult()))
            return false;

        //check the admixtures;
        if (!getAdmixtures().equals(obj.getAdmixtures()))
            return false;

        return true;
    }

    public int hashCode() {
        if (m_intHashCode == 0) {
            StringBuffer sb = new StringBuffer();

            // Built from remarks, method type and result code only; admixtures are checked in
            // equals but not hashed, so equal results still have equal hashes. A null remarks text
            // appends as "null".
            sb.append(getRemarksText());
            sb.append(getMethodType().toString());
            sb.append(getCompatibilityResult());

            m_intHashCode = sb.toString().hashCode();
        }
        return m_intHashCode;
    }

    public IVMTests getRelatedTests() {
        return m_objRelatedTests;
    }

    public String getRemarksText() {
        return getRelatedTests().item(0).getRemarksText();
    }

    public FDBIVMMethodType getMethodType() {
        return getRelatedTests().item(0).getMethodType();
    }

    public String getCompatibilityResult() {
        return getRelatedTests().item(0).getResultCode();
    }

    public final void toXML(PrintStream ps, String indent) {
        final String tagName = "IVMResult";

        //output the open tag for this object.
        ArrayList attrs = new ArrayList();
        attrs.add(new XMLUtils.Attribute("RemarksText", getRemarksText()));
        attrs.add(new XMLUtils.Attribute("MethodType", getMethodType() + ""));
        attrs.add(new XMLUtils.Attribute("CompatibilityResult",
                                getCompatibilityResult()));
        ps.println(XMLUtils.getOpenTag(tagName, attrs, indent));

        //output the Test object
        getRelatedTests().toXML(ps, indent + " ");

        //output the close tag for this object.
        ps.println(XMLUtils.getCloseTag(tagName, indent));
    }

    IVMAdmixtures getAdmixtures() {
        // Passes null, so this relies on the first test having cached its admixtures through an
        // earlier call that supplied a parental admixture.
        return getRelatedTests().item(0).getAdmixtures(null);
    }

    boolean isIncompatible() {
        // Only result code "I" marks incompatibility; any other code, or null, does not.
        return "I".equals(getCompatibilityResult());
    }
}
