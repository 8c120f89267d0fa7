package fensarix.dif;

import fensarix.database.FDBDataManager;

/**
 * The screening engine: screens a list of drugs, with the patient's conditions and allergies,
 * and returns the results of each screen.
 */
public final class Screening
{
    private final FDBDataManager m_connection;

    public Screening(FDBDataManager objCon)
    {
        m_connection = objCon == null ? Info.getInstance().getDefaultDataManager() : objCon;
    }
}
