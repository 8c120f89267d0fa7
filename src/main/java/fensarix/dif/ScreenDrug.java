package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A drug to be screened. It is added to a ScreenDrugs collection with addBatchLoad and filled
 * from its fdb_drugvalidation rows by executeBatchLoad.
 *
 * @see ScreenDrugs#addBatchLoad(String, FDBDrugType, ScreenDrug)
 */
public class ScreenDrug implements Cloneable
{
	/** fdb_drugvalidation column holding the drug's clinical-module ID, by screening type. */
	private static final Map SCREENING_ID_COLUMNS = new HashMap();
	static
	{
		SCREENING_ID_COLUMNS.put(FDBScreeningType.DAM, "damdrugid");
		SCREENING_ID_COLUMNS.put(FDBScreeningType.DDIM, "ddimdrugid");
		SCREENING_ID_COLUMNS.put(FDBScreeningType.DDIMInteractive, "ddimdrugid");
		SCREENING_ID_COLUMNS.put(FDBScreeningType.DDIMCustom, "ddimdrugid");
		SCREENING_ID_COLUMNS.put(FDBScreeningType.DFIM, "dfimdrugid");
		SCREENING_ID_COLUMNS.put(FDBScreeningType.DT, "dtdrugid");
		SCREENING_ID_COLUMNS.put(FDBScreeningType.DI, "didrugid");
		SCREENING_ID_COLUMNS.put(FDBScreeningType.SIDEDDCM, "ddcmdrugid");
		SCREENING_ID_COLUMNS.put(FDBScreeningType.PREC, "precdrugid");
		SCREENING_ID_COLUMNS.put(FDBScreeningType.DOSE, "dosedrugid");
	}
	/** Screening status keys of FDBMessageSource; each is an fdb_drugvalidation column (0, 1 or 2). */
	private static final String[] SCREENING_STATUS_KEYS =
		{"dam", "ddim", "dfim", "dt", "drc", "ddcm", "precgeri", "preclact", "precpedi", "precpreg", "di"};

	/** The clinical-module IDs of this drug, a Set by FDBScreeningType. */
	Map m_astrIDsAll = new HashMap();
	/** Position of this drug in its ScreenDrugs collection. */
	int m_lngMyIndex;

	private FDBDataManager m_connection;
	private String m_strID;
	private FDBDrugType m_IDType;
	private FDBConceptDrugType m_ConceptIDType;
	private String m_strEffectiveID;
	private FDBDrugType m_EffectiveIDType;
	private String m_strDescription;
	private IString m_intlDescription;
	private long m_lInternalID;
	private String m_strCustomID;
	private boolean m_bProspective;
	private String m_strTreatedConditionID;
	private boolean m_bSingleIngredient;
	private Map m_mapScreeningStatus = new HashMap();
	private Object m_objDrugLink;
	private LoadStatus m_LoadStatus;
	/** The drugid of the fdb_drugvalidation row this drug was loaded from. */
	private String m_strValidationID = "";

	/**
	 * Constructs a new (empty) ScreenDrug that uses the default connection.
	 * @see Info#getDefaultDataManager() Info.getDefaultDataManager
	 */
	public ScreenDrug()
	{
		this(Info.getInstance().getDefaultDataManager());
	}

	public ScreenDrug(FDBDataManager objCon)
	{
		m_connection = objCon;
		m_strID = "";
		m_IDType = FDBDrugType.fdbDTNotLoaded;
		m_ConceptIDType = FDBConceptDrugType.fdbDTNotLoaded;
		m_strEffectiveID = "";
		m_EffectiveIDType = FDBDrugType.fdbDTNotLoaded;
		m_strDescription = "";
		m_intlDescription = new IString();
		m_strCustomID = "";
		m_strTreatedConditionID = "";
		m_LoadStatus = LoadStatus.LSNotLoaded;
		// Every screening type has a set from the start, so a drug that never loads adds no ID
		// to a screen and is skipped by it.
		for (int i = 0; i < FDBScreeningType.getArray().length; i++)
			m_astrIDsAll.put(FDBScreeningType.getArray()[i], new HashSet());
	}

	/**
	 * A drug to add to a ScreenDrugs collection with addItem; executeBatchLoad then loads it.
	 *
	 * @param id the drug's ID, of the given type
	 * @param idType the type of the ID
	 * @param prospective true for a drug the patient is about to take
	 * @param description the description to screen the drug under; empty takes the database's
	 */
	public ScreenDrug(FDBDataManager objCon, String id, FDBDrugType idType, boolean prospective, String description)
	{
		this(objCon);
		setID(id);
		setIDType(idType);
		setConceptIDType(idType);
		setEffectiveID(id, idType);
		m_bProspective = prospective;
		m_strDescription = description == null ? "" : description;
	}

	/** A copy with its own ID sets and statuses. */
	public Object clone() throws CloneNotSupportedException
	{
		ScreenDrug copy = (ScreenDrug) super.clone();
		copy.m_astrIDsAll = new HashMap();
		for (int i = 0; i < FDBScreeningType.getArray().length; i++)
		{
			FDBScreeningType type = FDBScreeningType.getArray()[i];
			if (m_astrIDsAll.get(type) != null)
				copy.m_astrIDsAll.put(type, new HashSet((Set) m_astrIDsAll.get(type)));
		}
		copy.m_mapScreeningStatus = new HashMap(m_mapScreeningStatus);
		return copy;
	}

	public final String getID()
	{
		return m_strID;
	}

	void setID(String id)
	{
		m_strID = id;
	}

	public final FDBDrugType getIDType()
	{
		return m_IDType;
	}

	void setIDType(FDBDrugType type)
	{
		m_IDType = type;
	}

	final FDBConceptDrugType getConceptIDType()
	{
		return m_ConceptIDType;
	}

	void setConceptIDType(FDBDrugType type)
	{
		m_ConceptIDType = type.toConceptDrugType();
	}

	final String getEffectiveID()
	{
		return m_strEffectiveID;
	}

	final FDBDrugType getEffectiveIDType()
	{
		return m_EffectiveIDType;
	}

	void setEffectiveID(String id, FDBDrugType type)
	{
		m_strEffectiveID = id;
		m_EffectiveIDType = type;
	}

	/** Position of this drug in its collection. */
	public final int getIndex()
	{
		return m_lngMyIndex;
	}

	void setIndex(int index)
	{
		m_lngMyIndex = index;
	}

	public final String getDescription()
	{
		return m_strDescription;
	}

	public final void setDescription(String aDesc)
	{
		m_strDescription = aDesc;
	}

	public IString getIntlDescription()
	{
		return m_intlDescription;
	}

	public final long getInternalID()
	{
		return m_lInternalID;
	}

	public final void setInternalID(long aID)
	{
		m_lInternalID = aID;
	}

	public final String getCustomID()
	{
		return m_strCustomID;
	}

	public final void setCustomID(String aID)
	{
		m_strCustomID = aID;
	}

	/** True for a drug the patient is about to take, rather than one already on the profile. */
	public final boolean getProspective()
	{
		return m_bProspective;
	}

	public final void setProspective(boolean aFlag)
	{
		m_bProspective = aFlag;
	}

	/** The condition this drug treats; empty for a drug screened as a proxy for conditions. */
	public final String getTreatedConditionID()
	{
		return m_strTreatedConditionID;
	}

	public final void setTreatedConditionID(String aID)
	{
		m_strTreatedConditionID = aID == null ? "" : aID;
	}

	public final boolean getIsSingleIngredient()
	{
		return m_bSingleIngredient;
	}

	public LoadStatus getLoadStatus()
	{
		return m_LoadStatus;
	}

	/** How far this drug can be screened by the module of the key ("dam", "ddim", ...). */
	FDBScreenableValue getScreeningStatus(String key)
	{
		FDBScreenableValue status = (FDBScreenableValue) m_mapScreeningStatus.get(key);
		return status == null ? FDBScreenableValue.fdbSVCanNotBe : status;
	}

	/** What this drug is linked to in a compare: its CompareResult, or the ScreenDrug it stands for. */
	Object getDrugLink()
	{
		return m_objDrugLink;
	}

	void setDrugLink(Object link)
	{
		m_objDrugLink = link;
	}

	/** The drugid of the fdb_drugvalidation row this drug was loaded from; empty until loaded. */
	String getValidationID()
	{
		return m_strValidationID;
	}

	/** True when the ID is one of this drug's clinical-module IDs of the screening type. */
	boolean identifiesMe(FDBScreeningType type, String id)
	{
		Set ids = (Set) m_astrIDsAll.get(type);
		return ids != null && ids.contains(id);
	}

	/**
	 * Adds a message for this drug when the module of the source can screen it only partly or not
	 * at all.
	 */
	void addClinicalMessages(Messages messages, FDBMessageSource source, int index, boolean doInactive)
	{
		if (getScreeningStatus(source.screeningStatus) != FDBScreenableValue.fdbSVCanBe)
			messages.add(new Message(source, this));
	}

	/**
	 * Loads one fdb_drugvalidation row. A drug may have several rows: each adds its module IDs to
	 * the ones already read.
	 */
	void loadFromFields(FDBFields flds, boolean batchLoad, FDBConceptDrugType conceptType)
		throws FDBSQLException, FDBUnknownIDException
	{
		if (conceptType == null || conceptType == FDBConceptDrugType.fdbDTNotLoaded)
			throw new FDBUnknownIDException(m_strID);
		m_strValidationID = flds.getString("drugid");
		if (m_strDescription.length() == 0)
			m_strDescription = flds.getString("description1");
		m_intlDescription = IString.getIStringFromFields(flds, "description");
		m_bSingleIngredient = flds.getBoolean("singleingredientind");
		for (int i = 0; i < FDBScreeningType.getArray().length; i++)
		{
			FDBScreeningType type = FDBScreeningType.getArray()[i];
			Set ids = (Set) m_astrIDsAll.get(type);
			if (ids == null)
			{
				ids = new HashSet();
				m_astrIDsAll.put(type, ids);
			}
			String strID = flds.getString((String) SCREENING_ID_COLUMNS.get(type));
			if (strID.length() > 0)
				ids.add(strID);
		}
		for (int i = 0; i < SCREENING_STATUS_KEYS.length; i++)
		{
			try
			{
				m_mapScreeningStatus.put(SCREENING_STATUS_KEYS[i],
					FDBScreenableValue.getInstanceFromInt(flds.getInt(SCREENING_STATUS_KEYS[i])));
			}
			catch (FDBUnknownTypeException e)
			{
				m_mapScreeningStatus.put(SCREENING_STATUS_KEYS[i], FDBScreenableValue.fdbSVCanNotBe);
			}
		}
		m_LoadStatus = LoadStatus.LSLoaded;
	}

	/** The order screened by the dose screens: see setDose. */
	private double m_dblDose;
	private String m_strDoseUnit = "";
	private double m_dblDosesPerDay;
	private int m_intDurationInDays;
	private String m_strDoseRoute = "";
	private String m_strDoseType = "";

	/**
	 * Sets the order checked by the dose screens: the amount of one dose in doseUnit (a dosing
	 * unit such as "MG"), the doses per day, the days of therapy (0 when unknown), and the dose
	 * route and dose type IDs ("" matches every route or type). A drug without a dose unit is not
	 * dose screened.
	 */
	public final void setDose(double dose, String doseUnit, double dosesPerDay, int durationInDays,
		String doseRoute, String doseType)
	{
		m_dblDose = dose;
		m_strDoseUnit = StringUtil.safe(doseUnit);
		m_dblDosesPerDay = dosesPerDay;
		m_intDurationInDays = durationInDays;
		m_strDoseRoute = StringUtil.safe(doseRoute);
		m_strDoseType = StringUtil.safe(doseType);
	}

	final double getDose() { return m_dblDose; }
	final String getDoseUnit() { return m_strDoseUnit; }
	final double getDosesPerDay() { return m_dblDosesPerDay; }
	final int getDurationInDays() { return m_intDurationInDays; }
	final String getDoseRoute() { return m_strDoseRoute; }
	final String getDoseType() { return m_strDoseType; }
}
