package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

/**
 * Represents the details of a single image for a drug.
 * This class provides the attributes of a particular image
 * associated with a packaged drug.  Attributes of the DrugImage
 * include the start and stop dates and the name of the image file.
 */
public final class DrugImage extends LoadableSingleRow {

	/**
	 * There is no clear step, so these fields stay null until loadFromFields runs.
	 */
	private String m_strStartDate;
	private String m_strStopDate;
	private String m_strImageFileName;

	/**
	 * Creates a new (empty) instance populated via the specified data manager.
	 */
	protected DrugImage(FDBDataManager objCon) {
		super(objCon);
	}

	/**
	 * Date the current image first became available.
	 */
	public String getStartDate() {
		return m_strStartDate;
	}

	/**
	 * Date the current image expires.
	 */
	public String getStopDate() {
		return m_strStopDate;
	}

	/**
	 * Unqualified name of the drug image file.
	 * See also {@link fensarix.dif.DrugImages}.
	 */
	public String getImageFileName() {
		return m_strImageFileName;
	}

	/**
	 * Loads member variables of this object from the passed database fields.
	 */
	protected void loadFromFields(FDBFields flds) {
		// Dates are kept as the text the row supplies. Nothing is parsed or validated here.
		m_strStartDate = flds.getString("startdate");
		m_strStopDate = flds.getString("stopdate");
		m_strImageFileName = flds.getString("imagefilename");
	}
}
