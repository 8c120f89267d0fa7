package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

public final class DispensableLabeler extends LoadableSingleRow
{

	/** Labeler ID number. */
	private String m_strLabelerID;
	private String m_strLabelerName;
	private String m_strRepackagerCode;
	private DispensableImages m_images;

	/**
	 * DispensableLabelers builds its select list from these columns. They must keep supplying
	 * labelerid, refrepackagercode and mfgname, because loadFromFields reads exactly those.
	 */
	protected static String selectFields = "fdb_dispensable_labeler.labelerid, fdb_dispensable_labeler.refrepackagercode, fdb_labeler.mfgname ";

	/**
	 * Fields are reset to empty strings and a new, empty images collection, so getters return
	 * values before any load.
	 */
	protected void clear()
	{
		m_strLabelerID = "";
		m_strLabelerName = "";
		m_strRepackagerCode = "";
		m_images = new DispensableImages(this.getConnection());
	}

	protected DispensableLabeler(FDBDataManager objCon)
	{
		super(objCon);
		clear();
	}

	protected void loadFromFields(FDBFields flds)
	{
		this.setLabelerID(flds.getString("labelerid"));
		this.setRepackagerCode(flds.getString("refrepackagercode"));
		this.setLabelerName(flds.getString("mfgname"));
	}

	/**
	 * Labeler ID number.
	 */
	public String getLabelerID()
	{
		return m_strLabelerID;
	}

	/** Name of the drug labeler. */
	public String getLabelerName()
	{
		return m_strLabelerName;
	}

	/** Repackager code associated with this labeler ID. */
	public String getRepackagerCode()
	{
		return m_strRepackagerCode;
	}

	/**
	 * Images associated with the labeler. This collection will be empty unless
	 * the loadImages parameter of the load method was set to true.
	 * 
	 * @see DispensableDrug#getLabelers()
	 */
	public DispensableImages getImages()
	{
		return m_images;
	}

	protected void setLabelerID(String aVal)
	{
		m_strLabelerID = aVal;
	}

	protected void setLabelerName(String aVal)
	{
		m_strLabelerName = aVal;
	}

	protected void setRepackagerCode(String aVal)
	{
		m_strRepackagerCode = aVal;
	}

	/**
	 * Matching images are appended without clearing first, so calling this twice adds every image
	 * twice. Each image's labeler ID must be non-null, and the match is exact and case-sensitive.
	 */
	protected void loadImagesFromImages(DispensableImages images)
	{
		for (int i = 0; i < images.count(); i++)
		{
			DispensableImage image = images.item(i);
			if (image.getImageLabelerID().equals(this.getLabelerID()))
				m_images.addItem(image);
		}
	}

	protected void addImage(DispensableImage aImage)
	{
		m_images.addItem(aImage);
	}

	/**
	 * This replaces the collection outright; images added earlier are dropped.
	 */
	protected void setImages(DispensableImages aColl)
	{
		m_images = aColl;
	}

}
