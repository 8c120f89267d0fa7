/*
 * Holds one allergen picklist entry: the concept id and its FDBAllergyType, an optional category,
 * and international and tall-man descriptions, all filled by loadFromFields.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public class AllergenPicklistItem extends LoadableSingleRow
{
	String m_category = "";
	FDBAllergyType m_idType = null;
	String m_id = "";
	IString m_intlDescription = new IString();
	String m_tallManDescription = "";

	public AllergenPicklistItem(FDBDataManager data)
	{
		super(data);
	}

	public AllergenPicklistItem()
	{
		super();
	}
	
	public String getCategory()
	{
		return m_category;
	}

	public String getDescription()
	{
		try
		{
			// Tall-man text is used only when the connection's global setting asks for it and the
			// text is non-empty; otherwise the first international description is returned. Any
			// exception is rethrown wrapped in RuntimeException.
			if (GlobalObjectManager.useTallManForDescriptions(getConnection())
					&& getTallManDescription().length() > 0)
			{
				return getTallManDescription();
			}
			else
			{
				return getIntlDescription().getItemByIndex(0);
			}
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public String getID()
	{
		return m_id;
	}

	public FDBAllergyType getIDType()
	{
		return m_idType;
	}

	public IString getIntlDescription()
	{
		return m_intlDescription;
	}
	
	public String getTallManDescription()
	{
		return m_tallManDescription;
	}

	public boolean getTallManInd()
	{
		boolean blnReturnValue = false;

		if (m_tallManDescription.length() > 0)
		{
			blnReturnValue = true;
		}

		return blnReturnValue;
	}

	void loadFromFields(FDBFields flds) throws FDBSQLException
	{
		try
		{
			// Category is optional: if reading it fails, the error is swallowed and the value
			// stays as it was, which is "" on a new item.
			m_category = flds.getString("category");
		}
		catch (Exception ex)
		{
		}

		m_id = flds.getString("conceptid");
		m_idType = FDBAllergyType.getInstanceFromInt(flds.getInteger("concepttype"));
		m_tallManDescription = flds.getString("tm_descdisplay");
		m_intlDescription = IString.getIStringFromFields(flds, "description");
	}
}
