package fensarix.dif;

/**
 * Contains data about a duplicate ingredient as used by DILED
 */
public final class DIScreenIngredient {
    protected DIScreenIngredient() {
        clear();
    }
    /**
     * Sets defaults so the getters return 0, an empty description and an empty IString until the
     * setters run. The setters store whatever they are given, null included.
     */
    protected void clear() {
        id = 0;
        description = "";
        intlDescription = new IString();
    }

    public String getDescription() {
        return description;
    }
    protected void setDescription(String descriptionValue) {
        this.description = descriptionValue;
    }

    public long getID() {
        return id;
    }
    protected void setID(long idValue) {
        this.id = idValue;
    }

    /**
     * an object that contains multiple translated versions of the description
     */
    public IString getIntlDescription() {
        return intlDescription;
    }
    protected void setIntlDescription(IString intlDescriptionValue) {
        this.intlDescription = intlDescriptionValue;
    }


    long id;
    String description;
    IString intlDescription;
}
