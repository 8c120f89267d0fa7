/*
 * Holds one imprint row for a product: its imprint text, its codes and the code descriptions, plus
 * child collections of colors and description texts. The constructor calls clear, which sets every
 * field to an empty string or zero and builds empty color and description collections on the same
 * connection. loadFromFields copies the codes from a row and looks up a description through
 * CodeDescriptions only when a code is present. getCurrent selects the current imprint for a PMID.
 * loadColors, loadText and loadImprintDescriptions each fill a child collection with their own
 * query keyed by PMID and start date.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class Imprint extends LoadableSingleRow {

  private String m_strEffectiveDate;

  private String m_strImprint1;

  private String m_strImprint2;

  private long m_lShape;

  private String m_strShapeDescription;

  private String m_strFlavor;

  private String m_strFlavorDescription;

  private String m_strForm;

  private String m_strFormDescription;

  private String m_strCoating;

  private String m_strCoatingDescription;

  private String m_strClarity;

  private String m_strClarityDescription;

  private String m_strScoring;

  private String m_strScoringDescription;

  private ImprintColors m_imprintColors;

  private ImprintDescriptions m_imprintDescriptions;

  protected void clear() {

    m_strEffectiveDate= "";

    m_strImprint1= "";

    m_strImprint2= "";

    m_lShape= 0;

    m_strShapeDescription= "";

    m_strFlavor= "";

    m_strFlavorDescription= "";

    m_strForm= "";

    m_strFormDescription= "";

    m_strCoating= "";

    m_strCoatingDescription= "";

    m_strClarity= "";

    m_strClarityDescription= "";

    m_strScoring= "";

    m_strScoringDescription= "";

    // New child collections are created on every clear, so the colors and descriptions from an
    // earlier load are dropped rather than merged.
    m_imprintColors= new ImprintColors(this.getConnection());

    m_imprintDescriptions= new ImprintDescriptions(this.getConnection());

  }

  protected Imprint(FDBDataManager objCon)
  {

    super(objCon);

    clear();

  }

  public String getEffectiveDate()
  {

    return m_strEffectiveDate;

  }

  public String getImprint1()
  {

    return m_strImprint1;

  }

  public String getImprint2()
  {

    return m_strImprint2;

  }

  public long getShapeID()
  {

    return m_lShape;

  }

  public String getShapeDescription()
  {

    return m_strShapeDescription;

  }

  public String getFlavorCode()
  {

    return m_strFlavor;

  }

  public String getFlavorDescription()
  {

    return m_strFlavorDescription;

  }

  public String getFormCode()
  {

    return m_strForm;

  }

  public String getFormDescription()
  {

    return m_strFormDescription;

  }

  public String getCoatingCode()
  {

    return m_strCoating;

  }

  public String getCoatingDescription()
  {

    return m_strCoatingDescription;

  }

  public String getClarityCode()
  {

    return m_strClarity;

  }

  public String getClarityDescription()
  {

    return m_strClarityDescription;

  }

  public String getScoringCode()
  {

    return m_strScoring;

  }

  public String getScoringDescription()
  {

    return m_strScoringDescription;

  }

  public ImprintColors getColors()
  {

    return m_imprintColors;

  }

  public ImprintDescriptions getImprintDescriptions()
  {

    return m_imprintDescriptions;

  }

  // module-private methods follow:

  protected void loadFromFields(FDBFields fields)
      throws FDBSQLException
  {

    CodeDescriptions cds = CodeDescriptions.getInstance(getConnection());

    m_strEffectiveDate = fields.getString("startdate");

    m_strImprint1 = fields.getString("imprint1");

    m_strImprint2 = fields.getString("imprint2");

    m_strFlavor = fields.getString("flavorcode");

    // An empty code skips the lookup, and its description keeps the "" set by clear. The same rule
    // holds for form, coating, scoring and clarity below.
    if (m_strFlavor.length() != 0) {
      m_strFlavorDescription = cds.getFlavorDescription(m_strFlavor);
    }

    m_strForm = fields.getString("formcode");

    if (m_strForm.length() != 0) {
      m_strFormDescription = cds.getFormDescription(m_strForm);
    }

    m_strCoating = fields.getString("coatingcode");

    if (m_strCoating.length() != 0) {
      m_strCoatingDescription = cds.getCoatingDescription(m_strCoating);
    }

    m_strScoring = fields.getString("scoringcode");

    if (m_strScoring.length() != 0) {
      m_strScoringDescription = cds.getScoringDescription(m_strScoring);
    }

    m_strClarity = fields.getString("claritycode");

    if (m_strClarity.length() != 0) {
      m_strClarityDescription = cds.getClarityDescription(m_strClarity);
    }

    m_lShape = fields.getLong("shapeid");

    // A shape ID of zero or less counts as absent. A positive ID is looked up by its decimal text,
    // so shape 12 is looked up as "12".
    if (m_lShape > 0L) {
      m_strShapeDescription = cds.getShapeDescription(Long.toString(m_lShape));
    }

  }

  public void addColor(ImprintColor color)
  {
    m_imprintColors.addItem(color);
  }

  /**
   * Selects the rows for the PMID that are flagged as current (currentimprintind = 1) and returns
   * the first loaded one. It throws FDBNotAvailableException when loadFromQuery fails or finds no
   * rows, and never returns null.
   */
  protected static Imprint getCurrent(String PMID, FDBDataManager objCon)
      throws FDBSQLException,
             FDBNotAvailableException
  {

    SQLQuery q = new SQLQuery();

    q.setDescription("Imprint.getCurrent");

    q.selectAppend("fdb_imprint.*");

    q.fromAppend("fdb_imprint");

    q.whereBind("fdb_imprint.pmid", "=", PMID);

    q.whereBind("fdb_imprint.currentimprintind", "=", 1);

    Imprints ipObj = new Imprints(objCon);

    if (ipObj.loadFromQuery(q) && ipObj.count() >= 1)
    {
      return ipObj.item(0);

    }

    throw new FDBNotAvailableException("No current imprint available.");

  }

  /**
   * Loads the imprint descriptions of an <code>Imprint</code>
   * from the data tier.
   * @param PMID A <code>String</code> containing the PMID of the
   * <code>Imprint</code>.
   * @param effectiveDate A <code>String</code> containing the effective
   * date of the <code>Imprint</code>.
   * @throws FDBSQLException FDBSQLException
   */
  protected void loadImprintDescriptions(String PMID,
      String effectiveDate) throws FDBSQLException
  {

    SQLQuery q = new SQLQuery();

    q.setDescription("Imprint.loadImprintDescriptions");

    q.selectAppend("fdb_imprintdescription.startdate");

    q.selectAppend("fdb_imprintdescription.imptextid");

    q.selectAppend("fdb_imprintdesctext.linenumber");

    q.selectAppend("fdb_imprintdesctext.linetext");

    q.fromAppend("fdb_imprintdescription");

    q.fromAppend("fdb_imprintdesctext");

    q.whereBind("fdb_imprintdescription.pmid", "=", PMID);

    q.whereBind("fdb_imprintdescription.startdate", "=", effectiveDate);

    q.whereAppend(
        "fdb_imprintdescription.imptextid = fdb_imprintdesctext.imptextid");

    // Ordering by text ID and then by line number keeps each text's lines adjacent and in order.
    // ImprintDescription.loadFromRS depends on this when it joins consecutive lines into one text.
    q.orderByAppend("fdb_imprintdescription.imptextid");

    q.orderByAppend("fdb_imprintdesctext.linenumber");

    this.getImprintDescriptions().loadFromQuery(q);

  }

  protected void loadColors(String aID, String aDate)
      throws FDBSQLException
  {

    SQLQuery q = new SQLQuery();

    q.setDescription("Imprint.loadColors");

    q.selectAppend("fdb_impdesccolors.*");

    q.fromAppend("fdb_impdesccolors");

    q.whereBind("fdb_impdesccolors.pmid", "=", aID);

    q.whereBind("fdb_impdesccolors.startdate", "=", aDate);

    q.orderByAppend("fdb_impdesccolors.pmid");

    m_imprintColors.loadFromQuery(q);

  }

  /**
   * Builds the same text query as loadImprintDescriptions and fills the same description
   * collection.
   */
  protected void loadText(String aID, String aDate)
      throws FDBSQLException
  {

    SQLQuery q;

    q= new SQLQuery();

    q.setDescription("Imprint.loadText");

    q.selectAppend("fdb_imprintdescription.startdate");

    q.selectAppend("fdb_imprintdescription.imptextid");

    q.selectAppend("fdb_imprintdesctext.linenumber");

    q.selectAppend("fdb_imprintdesctext.linetext");

    q.fromAppend("fdb_imprintdescription");

    q.fromAppend("fdb_imprintdesctext");

    q.whereBind("fdb_imprintdescription.pmid", "=", aID);

    q.whereBind("fdb_imprintdescription.startdate", "=", aDate);

    q.whereAppend("fdb_imprintdescription.imptextid = fdb_imprintdesctext.imptextid ");

    // ImprintDescription groups lines while the text ID stays the same, so this ordering is
    // required for each text to come out whole.
    q.orderByAppend("fdb_imprintdescription.imptextid");

    q.orderByAppend("fdb_imprintdesctext.linenumber");

    m_imprintDescriptions.loadFromQuery(q);

  }

}
