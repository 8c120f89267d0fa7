/*
 * A typed collection of GERIScreenResult objects. item casts the element stored by the parent, and
 * XMLTagName supplies the tag name ScreenResults uses in its XML output.
 */
package fensarix.dif;

public final class GERIScreenResults extends ScreenResults {
    //*************************************************************
    public GERIScreenResult item(int index)
    {
        return (GERIScreenResult) super.get(index);
    }
    //*********************************************************************
    protected String XMLTagName()
    {
        return "GERIScreenResults";
    }
}
