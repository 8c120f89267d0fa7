/*
 * Holds the strength and volume figures for one drug row, identified by its GCN sequence number
 * and filled from a single row by loadFromFields. Each figure is read twice, from the safe...
 * columns and from the plain num... columns. The primary strength and volume fields are then
 * overwritten with the abbreviated pair unless GlobalObjectManager reports that abbreviations are
 * turned off for this connection. The getters only read this stored state. clone is public and
 * final and defers to the superclass clone.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 * This class holds limited information on a drug.
 */
class GCNSeqNoDrug extends LoadableSingleRow implements Cloneable {

	/**
	 * The GCN sequence number read from the gcnseqno column. It is 0 until a row is loaded.
	 */
	private long    m_GCNSeqNo;
    // Numeric strength
    private double  m_strengthNumeric;            // Numeric value
    /**
     * The value from the numstrength column. loadFromFields copies it into m_strengthNumeric while
     * abbreviations are on.
     */
    private double  m_strengthNumericAbbreviated;            // Numeric value
    private String  m_strengthNumericUnits;       // Unit of measure
    // Numeric volume
    private double  m_volumeNumeric;            // Numeric value
    /**
     * The value from the numvolume column. loadFromFields copies it into m_volumeNumeric while
     * abbreviations are on.
     */
    private double  m_volumeNumericAbbreviated;            // Numeric value
    private String  m_volumeNumericUnits;      // Unit of measure
    /**
     * The unit strings from the numstrengthuom and numvolumeuom columns. They replace the safe...
     * unit strings while abbreviations are on.
     */
    private String m_strengthNumericUnitsAbbreviated;
    private String m_volumeNumericUnitsAbbreviated;
    
    //*********************************************************************
    public GCNSeqNoDrug(FDBDataManager connection)
    {
    	super(connection);
        // clear sets every number to 0 and every string to "", so the getters return no nulls
        // before a row is loaded.
        clear();
    }
    //*******************************************************
    private void clear()
    {
    	m_GCNSeqNo = 0;
        m_strengthNumeric = 0;
        m_strengthNumericAbbreviated = 0;
        m_strengthNumericUnits = "";
        m_volumeNumeric = 0;
        m_volumeNumericAbbreviated = 0;
        m_volumeNumericUnits = "";
        m_strengthNumericUnitsAbbreviated = "";
        m_volumeNumericUnitsAbbreviated = "";
    }
	//*********************************************************************
	public final Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
	//*********************************************************************
    /**
     * Returns the GCN_SEQNO
     */
    protected long getGCNSeqNo()
    {
    	return m_GCNSeqNo;
    }
	//*********************************************************************
    /**
     * Sets the GCN_SEQNO
     */
    protected void setGCNSeqNo(long gcnseqno)
    {
    	m_GCNSeqNo = gcnseqno;
    }
	//*********************************************************************
    protected double getStrengthNumeric()
    {
    	return m_strengthNumeric;
    }
	//*********************************************************************
    protected double getStrengthNumericAbbreviated()
    {
    	return m_strengthNumericAbbreviated;
    }
	//*********************************************************************
    protected String getStrengthNumericUnits()
    {
    	return m_strengthNumericUnits;
    }
	//*********************************************************************
    protected String getStrengthNumericUnitsAbbreviated()
    {
    	return m_strengthNumericUnitsAbbreviated;
    }
	//*********************************************************************
    protected double getVolumeNumeric()
    {
    	return m_volumeNumeric;
    }
	//*********************************************************************
    protected double getVolumeNumericAbbreviated()
    {
    	return m_volumeNumericAbbreviated;
    }
	//*********************************************************************
    protected String getVolumeNumericUnits()
    {
    	return m_volumeNumericUnits;
    }
	//*********************************************************************
    protected String getVolumeNumericUnitsAbbreviated()
    {
    	return m_volumeNumericUnitsAbbreviated;
    }
    //*********************************************************************
	protected void loadFromFields(FDBFields flds) throws FDBSQLException
    {
		// All nine columns are read before the choice below, so the abbreviated fields are filled
		// whichever way that choice goes.
		m_GCNSeqNo = flds.getLong("gcnseqno");
		m_strengthNumeric = flds.getDouble("safenumstrength");
		m_strengthNumericAbbreviated = flds.getDouble("numstrength");
		m_strengthNumericUnits = flds.getString("safenumstrengthuom");
		m_strengthNumericUnitsAbbreviated = flds.getString("numstrengthuom");
		m_volumeNumeric = flds.getDouble("safenumvolume");
		m_volumeNumericAbbreviated = flds.getDouble("numvolume");
		m_volumeNumericUnits = flds.getString("safenumvolumeuom");
		m_volumeNumericUnitsAbbreviated = flds.getString("numvolumeuom");

		// Use the abbreviated strength and volume unless abbreviations are turned off
		if (!GlobalObjectManager.doNotUseUnitAbbreviations(getConnection()))
		{
			// After this overwrite, the safe... values are no longer held anywhere. For example,
			// with safenumstrength 0.5 and numstrength 500, getStrengthNumeric returns 500, the
			// same as getStrengthNumericAbbreviated. When abbreviations are off, the primary
			// fields keep the safe... values and the abbreviated getters still return the num...
			// columns.
			m_strengthNumeric = m_strengthNumericAbbreviated;
			m_strengthNumericUnits = m_strengthNumericUnitsAbbreviated;
			m_volumeNumeric = m_volumeNumericAbbreviated;
			m_volumeNumericUnits = m_volumeNumericUnitsAbbreviated;
		}
    }
}
