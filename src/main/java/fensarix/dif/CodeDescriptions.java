/*
 * Loads every code type from 1 to CODE_TYPES through Navigation.FDBCodesLoad the first time a
 * connection asks, and caches the result per FDBDataManager in a synchronized map, so later
 * lookups on that connection never query again. Each getter maps one code type constant to a
 * lookup by code value in that type's FDBCodes, and returns either its international or its plain
 * description. Loading is eager, so the first getInstance for a connection pays for all sixteen
 * loads. If any load fails, the constructor throws and nothing is cached.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBSQLException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the codes kept in fdb_codedefinition, one code type per getter, read once per
 * connection. A code with no row gives null.
 */
final class CodeDescriptions
{
    // fdb_codedefinition.codetype of each kind of code
    static final int PACKAGE_SIZE_UNITS = 1;
    static final int POEM_DOSE_FORM_UNITS_PLURAL = 2;
    static final int POEM_DOSE_FORM_UNITS_SINGULAR = 3;
    static final int POEM_UNITS = 4;
    static final int PREG_SIG_DIF = 5;
    static final int PREG_SIG_NDDF = 6;
    static final int IMPRINT_FLAVOR = 7;
    static final int IMPRINT_FORM = 8;
    static final int IMPRINT_COATING = 9;
    static final int IMPRINT_SCORING = 10;
    static final int IMPRINT_CLARITY = 11;
    static final int IMPRINT_SHAPE = 12;
    static final int IMPRINT_COLOR = 13;
    /** Code value: a dose unit text in upper case; description: the text shown instead. */
    static final int DOSE_UNITS_ALTERNATE = 14;
    static final int CONDITION_VOCAB_TYPE = 15;
    static final int INDM_PREDICTOR = 16;
    /**
     * This is the highest code type, and m_aCodes is one larger so that a type indexes it
     * directly, leaving slot 0 unused. A new code type needs this raised, or its codes are never
     * loaded and getCode on it throws an index out of bounds.
     */
    private static final int CODE_TYPES = 16;

    /**
     * The key is the manager object; since getInstanceUsingProfile shares one manager per profile,
     * this amounts to one cache per profile.
     */
    private static final Map mInstances = Collections.synchronizedMap(new HashMap());

    /** Codes by code type. */
    private final FDBCodes[] m_aCodes = new FDBCodes[CODE_TYPES + 1];

    private CodeDescriptions(FDBDataManager conn) throws FDBSQLException
    {
        Navigation nav = new Navigation(conn);
        for (int type = 1; type <= CODE_TYPES; type++)
            m_aCodes[type] = nav.FDBCodesLoad(type);
    }

    static CodeDescriptions getInstance(FDBDataManager conn) throws FDBSQLException
    {
        // Locking the map for the whole check-then-load keeps two threads from loading the same
        // connection's codes twice, but it also makes loads for different connections wait on each
        // other.
        synchronized (mInstances)
        {
            CodeDescriptions retObj = (CodeDescriptions) mInstances.get(conn);
            if (retObj == null)
            {
                retObj = new CodeDescriptions(conn);
                mInstances.put(conn, retObj);
            }
            return retObj;
        }
    }

    private FDBCode getCode(int type, String code)
    {
        // type must lie in 1..CODE_TYPES; type 0 reaches an unloaded slot, and the null FDBCodes
        // there throws NullPointerException.
        return m_aCodes[type].itemByCodeValue(code);
    }

    private IString getIntlDescription(int type, String code)
    {
        FDBCode aCode = getCode(type, code);
        return aCode == null ? null : aCode.getIntlDescription();
    }

    private String getDescription(int type, String code)
    {
        FDBCode aCode = getCode(type, code);
        return aCode == null ? null : aCode.getDescription();
    }

    IString getPackageSizeUnitsDescription(String code)
    {
        return getIntlDescription(PACKAGE_SIZE_UNITS, code);
    }

    IString getPOEMDoseFormUnitsDescriptionPlural(String code)
    {
        return getIntlDescription(POEM_DOSE_FORM_UNITS_PLURAL, code);
    }

    IString getPOEMDoseFormUnitsDescriptionSingular(String code)
    {
        return getIntlDescription(POEM_DOSE_FORM_UNITS_SINGULAR, code);
    }

    IString getPOEMUnitsDescription(String code)
    {
        return getIntlDescription(POEM_UNITS, code);
    }

    String getPREGSigCodeDIFDescription(String code)
    {
        return getDescription(PREG_SIG_DIF, code);
    }

    String getPREGSigCodeNDDFDescription(String code)
    {
        return getDescription(PREG_SIG_NDDF, code);
    }

    String getFlavorDescription(String code)
    {
        return getDescription(IMPRINT_FLAVOR, code);
    }

    String getFormDescription(String code)
    {
        return getDescription(IMPRINT_FORM, code);
    }

    String getCoatingDescription(String code)
    {
        return getDescription(IMPRINT_COATING, code);
    }

    String getScoringDescription(String code)
    {
        return getDescription(IMPRINT_SCORING, code);
    }

    String getClarityDescription(String code)
    {
        return getDescription(IMPRINT_CLARITY, code);
    }

    String getShapeDescription(String code)
    {
        return getDescription(IMPRINT_SHAPE, code);
    }

    String getColorDescription(String code)
    {
        return getDescription(IMPRINT_COLOR, code);
    }

    /** The alternate text of a dose unit, or null when it has none. */
    String getDoseUnitsDescription(String code)
    {
        return getDescription(DOSE_UNITS_ALTERNATE, code);
    }

    String getDescConditionVocabTypeCode(String code)
    {
        return getDescription(CONDITION_VOCAB_TYPE, code);
    }

    String getINDMPredictorCodeDesc(String code)
    {
        return getDescription(INDM_PREDICTOR, code);
    }
}
