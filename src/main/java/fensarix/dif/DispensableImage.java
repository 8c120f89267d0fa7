package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

public final class DispensableImage extends LoadableSingleRow
{

	/** Filename of the drug label image to be obtained. */
	private String m_strImageFileName;
	private String m_strRepackagerCode;

	/**
	 * DispensableLabeler matches this value against its own labeler ID to decide which images
	 * belong to it.
	 */
	protected String m_strImageLabelerID;

	/** Initializes a newly created DispensableImage object. */
	protected DispensableImage(FDBDataManager objCon)
	{
		super(objCon);
	}

	public String getImageFileName()
	{
		return m_strImageFileName;
	}

	/** The repackager code associated with this image. */
	public String getRepackagerCode()
	{
		return m_strRepackagerCode;
	}

	protected String getImageLabelerID()
	{
		return m_strImageLabelerID;
	}

	/**
	 * Each field is read by column name, so the query must return labelerid, imagefilename and
	 * refrepackagercode.
	 */
	protected void loadFromFields(FDBFields flds)
	{
		m_strImageLabelerID = flds.getString("labelerid");
		m_strImageFileName = flds.getString("imagefilename");
		m_strRepackagerCode = flds.getString("refrepackagercode");
	}

}
