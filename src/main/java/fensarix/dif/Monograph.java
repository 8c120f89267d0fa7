package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

/**
 * Monograph is derived from Loadable, which contains most of the capabilities
 * needed for loading and processing monographs.
 */
public final class Monograph extends Loadable
{
  private long m_lLanguageID;
  private long m_lID;

  private String m_strVersion;
  private String m_strTitle;
  private MonographSections m_sections;
  private FDBMonographType m_MonographType;
  private FDBMonographSourceType m_MonographSourceType;
  /**
   * When true, loadFromRS skips the disclaimer and MonographSections is built in quick-load mode.
   */
  private boolean bQuickLoad = false;


  public Monograph()
  {  super();
    clear();
  }

  public Monograph(FDBDataManager objCon)
  {  super(objCon);
    clear();
  }

  /**
   * The fields are assigned after clear(), so clear() cannot overwrite them.
   */
  protected Monograph(FDBDataManager objCon, FDBMonographSourceType sourceType, FDBMonographType type, String version, boolean quickLoad)
  {  super(objCon);
    clear();

    m_MonographSourceType = sourceType;
    m_MonographType = type;
    m_strVersion = version;
    bQuickLoad = quickLoad;
  }

  /**
   * Order matters: loadFromFields first sets the ID and language that MonographSections and
   * loadDisclaimer use. The title is read only after the sections have loaded from the same row
   * set.
   */
  protected void loadFromRS(FDBRowSet rs) throws FDBSQLException
  {
    loadFromFields(rs.getFields());
    m_sections = new MonographSections(getConnection(), getID(), bQuickLoad);
    if (!bQuickLoad) {
      m_sections.loadDisclaimer(getVersion(), getLanguageID(), getMonographType().getCategory());
    }
    m_sections.loadFromRS(rs);
    m_strTitle = m_sections.getTitleText();
  }

  /**
   * Leaves m_lLanguageID and bQuickLoad unchanged. Sections are null afterwards until a load runs.
   */
  protected void clear()
  {  m_lID = 0;
    m_strTitle = "";
    m_strVersion = "";
    m_sections = null;
    m_MonographType = FDBMonographType.fdbMTPEM;
    m_MonographSourceType = FDBMonographSourceType.fdbMSTFDB;
  }

  public String getTitle()
  {  return m_strTitle;
  }

  public long getID()
  {
    return m_lID;
  }

  public long getLanguageID()
  {
    return m_lLanguageID;
  }

  public String getVersion()
  {
    return m_strVersion;
  }

  public MonographSections getSections()
  {  return m_sections;
  }

  public FDBMonographType getMonographType()
  {  return m_MonographType;
  }

  /*
   * This is the type of source that was actually found, i.e., fdb or custom.
   *
   */
  public FDBMonographSourceType getMonographSourceType()
  {  return m_MonographSourceType;
  }

  protected void setTitle(String strTitle)
  {  m_strTitle = strTitle;
  }

  /**
   * Finds the PEM monograph linked to this dispensable generic concept and loads it through
   * intlLoad. Version and language come from FDBVersionCodeFilter, with the PEM default as
   * fallback. conceptid is compared as a quoted string, and only the one row returned by
   * executeOneRowQuery is used.
   */
  protected void loadByGCNSeqNo(long GCNSeqNo, String version,
                                FDBMonographSource monoSource,
                                long languageID) throws FDBSQLException,
      FDBUnknownIDException
  {
    validateVersion(version, monoSource);

    FDBVersionCodeFilter versionFilter = new
        FDBVersionCodeFilter(version, languageID,
                             FDBMonographType.fdbMTPEM.getDefaultVersion());


    SQLQuery query = new SQLQuery();
    query.selectAppend("select distinct fdb_concept_pemdruglink.monographid");

    query.fromAppend(" from fdb_concept_pemdruglink");

    query.whereAppend(" fdb_concept_pemdruglink.conceptid = '" +
                      GCNSeqNo + "'");
    query.whereAppend(" fdb_concept_pemdruglink.concepttype = " +
                      FDBConceptDrugType.fdbCDTDispensableGeneric.toInt());

    query.setDescription("Monograph.loadByGCNSeqNo");

    FDBFields flds = null;
    flds = getConnection().executeOneRowQuery(query);

    if (flds != null)
    {
      long monoID = flds.getLong("monographid");

      // Rethrown so the exception carries monoID. When no link row exists, the exception carries
      // empty ID text instead.
      try {
        intlLoad(monoID, versionFilter.getVersionUsed(), versionFilter.getLanguageIDUsed(), FDBMonographType.fdbMTPEM, monoSource);
        return;
      }
      catch(FDBUnknownIDException e)
      {
        throw new FDBUnknownIDException("" + monoID,
                                        "Monograph not found in database.");
      }
    }

    throw new FDBUnknownIDException("",
                                    "Monograph not found in database.");
  }

  /**
   * Validates the version parameter.
   *
   * @param version String The version parameter passed to a load method.
   * @param source FDBMonographSource The source parameter passed to a load method.
   *
   * @throws FDBSQLException declared only; throws IllegalArgumentException
   * if the version is empty for a custom source.
   */
  protected void validateVersion(String version, FDBMonographSource source) throws
      FDBSQLException
  {
    // Only custom sources need a version. For other sources the version is never read, so it may
    // be empty.
    if ( ( (source == FDBMonographSource.fdbMSCustomOnly) ||
          (source == FDBMonographSource.fdbMSCustomWithFDBDefault)) &&
        (version.length() == 0))
      throw new IllegalArgumentException(
          "Must specify a version for custom monographs.");
  }

  /**
   * Loads a monograph.
   *
   * @param monoType FDBMonographType. The type of monograph to load.
   * @param version String.  The version of the monograph to load.  "FDB-CE" is mapped to "FDB-C" and "FDB-PE" to "FDB-P".  "FDB-CS" and "FDB-PS" are mapped to "FDB-C" and "FDB-P" and set language ID 2; otherwise language ID 1 is used.
   * @param id long.  The ID of the monograph to load.
   * @param source FDBMonographSource.  The source of the monograph (fdbMSFDBOnly, fdbMSCustomWithFDBDefault or fdbMSCustomOnly).
   *
   * @throws FDBSQLException
   * @throws FDBUnknownIDException Thrown if no monograph could be loaded.
   */
  public void load(FDBMonographType monoType, String version, long id,
                   FDBMonographSource source) throws FDBSQLException,
      FDBUnknownIDException
  {
    // Version mapping: "FDB-CE" loads "FDB-C" and "FDB-PS" loads "FDB-P" in language 2. An
    // unlisted version such as "X1" passes through unchanged with language 1. A null version
    // throws NullPointerException at the first equals call.
    long lngLanguageID = 1;
    String strVersionConverted = "";

    // map versions "FDB-CE", "FDB-C" to "FDB-C" and "FDB-PE", "FDB-P" to "FDB-P"
    if (version.equals("FDB-CE"))
    {
      strVersionConverted = "FDB-C";
    }
    else if (version.equals("FDB-PE"))
    {
      strVersionConverted = "FDB-P";
    }

    else if (version.equals("FDB-P"))
    {
      strVersionConverted = "FDB-P";
    }

    else if (version.equals("FDB-C"))
    {
      strVersionConverted = "FDB-C";
    }

    // map version "FDB-CS" to "FDB-C", languageID == 2
    else if (version.equals("FDB-CS"))
    {
      lngLanguageID = 2;
      strVersionConverted = "FDB-C";
    }

    // map version "FDB-PS" to "FDB-P", languageID == 2
    else if (version.equals("FDB-PS"))
    {
      lngLanguageID = 2;
      strVersionConverted = "FDB-P";
    }

    else
    {
      strVersionConverted = version;
    }

    intlLoad(id, strVersionConverted, lngLanguageID, monoType, source);
  }

  /**
   * This method is used internally by the load and loadByGCNSeqNo methods.
   *
   * @param id long  The ID of the monograph to load.
   * @param version String.  The version of the monograph to load.  It may be empty only for an FDB source with a non-external type, in which case the type's default version is used.
   * @param languageID long The ID of the language.  If languageID is less than 1, 1 will be used.
   * @param monoType FDBMonographType. The type of monograph to load.
   * @param source FDBMonographSource.  The source of the monograph (fdbMSFDBOnly, fdbMSCustomWithFDBDefault or fdbMSCustomOnly).
   *
   * @throws FDBSQLException
   * @throws FDBUnknownIDException Thrown if no monograph could be loaded.
   */
  public void intlLoad(long id, String version, long languageID,
                       FDBMonographType monoType,
                       FDBMonographSource source) throws FDBSQLException,
      FDBUnknownIDException
  {
    // Zero or negative language IDs become 1.
    if (languageID <= 0)
    {
      languageID = 1;
    }

    String strVersionCodeUsed = version;

    // External monographs always need an explicit version. This is checked before the source
    // rules, so it applies to every source.
    if ( (monoType == FDBMonographType.fdbMTExternal) && (version.length() == 0))
    {
      throw new IllegalArgumentException(
          "Version code required for external monographs.");
    }

    if (source == FDBMonographSource.fdbMSFDBOnly)
    {
      // Explicitly specified FDB source.
      if (strVersionCodeUsed.length() == 0)
      {
        strVersionCodeUsed = monoType.getDefaultVersion();
      }
    }
    else if ( (source == FDBMonographSource.fdbMSCustomWithFDBDefault) || (
        source == FDBMonographSource.fdbMSCustomOnly))
    {
      if (strVersionCodeUsed.length() == 0)
      {
        throw new IllegalArgumentException(
            "Must specify a version for custom monographs.");
      }
    }

    // The previous sections are discarded before any query, even if this load later fails.
    m_sections = new MonographSections(getConnection(), id, false);

    SQLQuery query = new SQLQuery();
    boolean loadedFlag = false;
    boolean found = false;

    // If custom monograph should be used, retrieve the custom monograph.
    if (source == FDBMonographSource.fdbMSCustomOnly ||
        source == FDBMonographSource.fdbMSCustomWithFDBDefault)
    {
      // Only the custom lookup filters by categorycode. The FDB lookup instead picks its table
      // from monoType.getTable().
      query.selectAppend("SELECT sectioncode, formatcode, linetext, sequencenumber ");
      query.fromAppend("FROM fdb_custom_monograph ");
      query.whereAppend(" versioncode = " + StringUtil.sqlFilter(strVersionCodeUsed) );
      query.whereAppend(" languageid = " + languageID + " ");
      query.whereAppend(" categorycode = " + StringUtil.sqlFilter(monoType.getCategory()));
      query.whereAppend(" monographid = " + id + " ");
      query.orderByAppend("ORDER BY sequencenumber ");

      found = m_sections.loadFromQuery(query);

      if (found)
      {
        // Save the load context.
        m_lID = id;
        m_lLanguageID = languageID;
        m_strVersion = strVersionCodeUsed;
        m_MonographType = monoType;
        setTitle(m_sections.getTitleText());
        m_MonographSourceType = FDBMonographSourceType.fdbMSTCustom;
        loadedFlag = true;
      }
    }

    // If fdb monograph should be used, retrieve the fdb monograph.
    if (!loadedFlag && (source == FDBMonographSource.fdbMSFDBOnly ||
                        source == FDBMonographSource.fdbMSCustomWithFDBDefault))
    {
      // On fallback from custom, the caller's version is replaced by the type's default, except
      // for external types, which keep the given version. m_strVersion therefore records the
      // version actually loaded.
      if ( (source == FDBMonographSource.fdbMSCustomWithFDBDefault) &&
          (monoType != FDBMonographType.fdbMTExternal))
      {
        // Load the default monograph.
        strVersionCodeUsed = monoType.getDefaultVersion();
      }

      // The disclaimer is loaded only on the FDB path and before the sections. A custom monograph
      // gets no disclaimer here.
      m_sections.loadDisclaimer(strVersionCodeUsed, languageID,
                                monoType.getCategory());

      // Try to load the monograph.
      query = new SQLQuery();
      query.selectAppend("SELECT sectioncode, formatcode, linetext, sequencenumber ");
      query.fromAppend("FROM " + monoType.getTable() + " ");
      query.whereAppend(" versioncode = " + StringUtil.sqlFilter(strVersionCodeUsed) + " ");
      query.whereAppend(" monographid = " + id + " ");
      query.whereAppend(" languageid = " + languageID + " ");
      query.orderByAppend("ORDER BY sequencenumber ");
      query.setDescription("Monograph.intlLoad (FDB Mono Sections)");

      found = m_sections.loadFromQuery(query);
      if (found)
      {
        // Save the load context.
        m_lID = id;
        m_lLanguageID = languageID;
        m_strVersion = strVersionCodeUsed;
        m_MonographType = monoType;

        // Ask the section collection for the title.
        m_MonographSourceType = FDBMonographSourceType.fdbMSTFDB;
        setTitle(m_sections.getTitleText());
        loadedFlag = true;
      }

      // General PEM fallback. m_lID is not reset on entry, so an object already holding a non-zero
      // ID from an earlier load skips this. When found, the ID stored is 0, not the requested id.
      if (!loadedFlag && monoType == FDBMonographType.fdbMTPEM && m_lID == 0L)
      {
        query = new SQLQuery();
        query.selectAppend("SELECT sectioncode, formatcode, linetext, sequencenumber ");
        query.fromAppend("FROM fdb_monograph_pem ");
        query.whereAppend(" versioncode = " + StringUtil.sqlFilter(strVersionCodeUsed));
        query.whereAppend(" languageid = " + languageID + " ");

        // Note that literal 0 is used and NOT id. Here we try to find a
        // general monograph.
        query.whereAppend(" monographid = 0 ");
        query.orderByAppend("ORDER BY sequencenumber ");
        query.setDescription("Monograph.intlLoad (General mono)");

        found = m_sections.loadFromQuery(query);
        if (found)
        {
          // Save the load context.
          m_lID = 0L;
          m_lLanguageID = languageID;

          m_strVersion = strVersionCodeUsed;
          m_MonographType = monoType;

          // Ask the section collection for the title.
          m_MonographSourceType = FDBMonographSourceType.fdbMSTFDB;
          setTitle(m_sections.getTitleText());
          loadedFlag = true;
        }
      }
    }

    // Reached when neither path found rows, or when source matched no branch.
    if (!loadedFlag)
    {
      // Throw the fatal exception or error (can't load monograph).
      throw new FDBUnknownIDException("" + id);
    }
  } // End of intlLoad method

  protected void loadFromFields(FDBFields flds)
  {
    // Only the ID and language are read here; the sections are loaded
    // separately by loadFromRS or intlLoad.
    m_lID = flds.getLong("monographid");
    m_lLanguageID = flds.getLong("languageid");
  }

  /**
   * Requires a loaded monograph, since m_sections is null after clear(). Code "1" puts strNewLine
   * before a line, code "2" puts strNewLineIndent, and other codes add nothing. Example, plain
   * text with "\n" separator: lines ("1","A"),("2","B") give "\nA\n\nB\n".
   */
  public String getFormattedText(FDBMonographFormat aFormat) throws FDBSQLException
  {
    StringBuffer strReturnValue = new StringBuffer("");
    String strNewLine = System.getProperty("line.separator");
    String strNewLineIndent = "";

    if (aFormat == FDBMonographFormat.fdbMFPlainText)
    {
      strNewLineIndent = strNewLine + strNewLine;
    }
    else if (aFormat == FDBMonographFormat.fdbMFHTML)
    {
      // In HTML both strings are the same, so codes "1" and "2" render alike.
      strNewLine = System.getProperty("line.separator") + "<p>";
      strNewLineIndent = System.getProperty("line.separator") + "<p>";
    }
    // Notify the calling application if an invalid monograph format was specified
    else
    {
      throw new IllegalArgumentException("Invalid Monograph Format.");
    }

    String strFormatCode = "";
    int lineCount = 0;
    MonographSection monoSection = null;
    MonographLines monoLines = null;
    MonographLine monoLine = null;
    int sectionIndex = 0;
    int sectionCount = m_sections.count();

    if (sectionCount > 0)
    {
      for (sectionIndex = 0; sectionIndex < sectionCount; sectionIndex++)
      {
        monoSection = m_sections.item(sectionIndex);
        monoLines = monoSection.getLines();
        lineCount = monoLines.count();

        if (lineCount > 0)
        {
          for (int lineIndex = 0; lineIndex < lineCount; lineIndex++)
          {
            monoLine = monoLines.item(lineIndex);
            strFormatCode = monoLine.getFormatCode();
            String strLineText = monoLine.getLineText();

            if (strFormatCode.equals("1"))
            {
              strReturnValue.append(strNewLine);
            }
            else if (strFormatCode.equals("2"))
            {
              strReturnValue.append(strNewLineIndent);
            }

            strReturnValue.append(strLineText);
          }

          // strFormatCode still holds the section's last line code. A section ending with "3" gets
          // no trailing newline, and a section without lines adds nothing.
          if (! (strFormatCode.equals("3")))
            strReturnValue.append(strNewLine);
        }
      }
    }

    return strReturnValue.toString();
  }
}
