package fensarix.dif;

/**
 * Class ImprintSearch - Contains imprint search parameters.
 */

public final class ImprintSearch
{
    private String m_strImprintText;
    private String m_strFlavorCode;
    private String m_strFormCode;
    private String m_strScoringCode;
    private String m_strCoatingCode;
    private int m_iShapeID;
    private boolean m_bRepresentativeOnly;
    private ImprintSearchColors m_objColors;
   
    /**
     * Calls clear first, so every field except the text starts at its default. A null text is
     * stored as null.
     */
    public ImprintSearch(String text)
    {
        clear();
        m_strImprintText = text;
    }

    /**
     * Resets every criterion: empty codes, shape ID 0, representative-only off, and a new empty
     * ImprintSearchColors. A colors object a caller got earlier from getColors is no longer tied
     * to this search.
     */
    protected void clear()
    {
        m_strImprintText = "";
        m_strFlavorCode = "";
        m_strFormCode = "";
        m_strScoringCode = "";
        m_strCoatingCode = "";
        m_iShapeID = 0;
        m_bRepresentativeOnly = false;
        m_objColors = new ImprintSearchColors();
    }

    /**
     * Creates a new instance of the ImprintSearch object.
     */

    public ImprintSearch()
    {
        clear();
    }

    /**
     * Returns the imprint text of the imprint.
     * @return java.lang.String.
     */

    public String getImprintText()
    {
        return m_strImprintText;
    }

    /**
     * Returns the Flavor Code of the imprint.
     * @return java.lang.String.
     */

    public String getFlavorCode()
    {
        return m_strFlavorCode;
    }

    /**
     * Returns the Form Code of the imprint.
     * @return java.lang.String.
     */

    public String getFormCode()
    {
        return m_strFormCode;
    }

    /**
     * Returns the Scoring Code of the imprint.
     * @return java.lang.String.
     */

    public String getScoringCode()
    {
        return m_strScoringCode;
    }

    /**
     * Returns the Coating Code of the imprint.
     * @return java.lang.String.
     */

    public String getCoatingCode()
    {
        return m_strCoatingCode;
    }

     /**
      * Returns the Shape ID of the imprint.
      * @return int.
      */

    public int getShapeID()
    {
        return m_iShapeID;
    }

    /**
     * Returns the Colors of the imprint.
     * @return ImprintSearchColors.
     */

    public ImprintSearchColors getColors()
    {
        // getColors and getImprintSearchColors return the same object, so changes made through
        // either one change this search.
        return m_objColors;
    }

    /**
     * Returns True/False for Representative Only responses.
     * @return boolean.
     */

    public boolean getRepresentativeOnly()
    {
        return m_bRepresentativeOnly;
    }

    /**
     * Returns the imprint search colors.
     * @return ImprintSearchColors.
     */
    
    public ImprintSearchColors getImprintSearchColors()
    {
        return m_objColors;
    }

    /**
     * Sets the imprint text of the imprint search.
     * @param strVal
     */

    public void setImprintText(String strVal)
    {
        m_strImprintText = strVal;
    }

    /**
     * Sets the flavor code of the imprint search.
     * @param strVal
     */

    public void setFlavorCode(String strVal)
    {
        m_strFlavorCode = strVal;
    }

    /**
     * Sets the form of the imprint search.
     * @param strVal
     */

    public void setFormCode(String strVal)
    {
        m_strFormCode = strVal;
    }

    /**
     * Sets the scoring code of the imprint search.
     * @param strVal
     */

    public void setScoringCode(String strVal)
    {
        m_strScoringCode = strVal;
    }

    /**
     * Sets the coating code of the imprint search.
     * @param strVal
     */

    public void setCoatingCode(String strVal)
    {
        m_strCoatingCode = strVal;
    }

    /**
     * Sets the shape ID of the imprint search.
     * @param iVal
     */

    public void setShapeID(int iVal)
    {
        m_iShapeID = iVal;
    }

    /**
     * Sets the Representative Only property for the imprint search.
     * @param bFlag
     */

    public void setRepresentativeOnly(boolean bFlag)
    {
        m_bRepresentativeOnly = bFlag;
    }

    /**
     * Sets the imprint search colors.
     * @param obj ImprintSearchColors.
     */
    
    public void setImprintSearchColors(ImprintSearchColors obj)
    {
        // Replaces the whole color set. After a null here, addColor throws NullPointerException.
        m_objColors = obj;
    }

    /**
     * Adds a color to the imprint search.
     * @param aColor long.
     */
    
    public void addColor(long aColor)
    {
        // ImprintSearchColors.addItem ignores a color ID that is already present.
        m_objColors.addItem(aColor);
    }

}
