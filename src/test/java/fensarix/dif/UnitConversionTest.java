/*
 * Checks dose unit conversion and pediatric weight lookup through Navigation against the in-memory
 * test database. Each test seeds its rows through TestDatabase.open, which empties every table
 * first, so no test sees another's data. The unit tests also add four dose unit types and empty
 * two static caches before building a Navigation, so conversions read the rows inserted for that
 * test.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Dose unit conversion and pediatric weight lookup. */
class UnitConversionTest
{
    /**
     * The dose unit types and the conversion factors are cached for the whole JVM, not per
     * connection, so each test starts them empty to read its own rows.
     */
    private static Navigation openUnits(String... rows) throws Exception
    {
        // The conversion rows arrive through open, and the unit types are added right after,
        // before any conversion call reads them.
        ConnectionSettings cs = TestDatabase.open(rows);
        TestDatabase.execute(
            "INSERT INTO fdb_doseunitstype (units, unitstype) VALUES ('MG', 1)",
            "INSERT INTO fdb_doseunitstype (units, unitstype) VALUES ('G', 1)",
            "INSERT INTO fdb_doseunitstype (units, unitstype) VALUES ('MILLIGRAM', 1)",
            "INSERT INTO fdb_doseunitstype (units, unitstype) VALUES ('ML', 2)");
        // Without this, a cache filled by an earlier test would hide the rows just inserted.
        clearStatic(GlobalObjectManager.class, "m_mapDoseUnits");
        clearStatic(UnitRate.class, "convMap");
        return new Navigation(cs);
    }

    private static void clearStatic(Class owner, String name) throws Exception
    {
        // getDeclaredField sees only fields declared on that class and throws NoSuchFieldException
        // if the name changes; setAccessible allows reading a private field, and get(null) works
        // because the field is static.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        ((Map) field.get(null)).clear();
    }

    @Test
    void convertsAKnownPairDirectlyOrThroughAnAlias() throws Exception
    {
        Navigation nav = openUnits(
            "INSERT INTO fdb_doseunitsconversion (units1, units2, conversionfactor) VALUES ('MG', 'G', 0.001)",
            "INSERT INTO fdb_doseunitsconversion (units1, units2, conversionfactor) VALUES ('MG', 'MILLIGRAM', 1)");
        // 2500 times the MG to G factor 0.001 gives 2.5; lowercase "mg" is accepted.
        assertEquals(2.5, nav.getUnitConversion(2500, "mg", "G"), 1e-9);
        // No MILLIGRAM to G row exists, so 250 goes through the MG alias (factor 1), then times
        // 0.001, giving 0.25.
        assertEquals(0.25, nav.getUnitConversion(250, "MILLIGRAM", "G"), 1e-9);
        // Units that differ only in case return the value unchanged, even though neither is a
        // known unit.
        assertEquals(7, nav.getUnitConversion(7, "xyz", "XYZ"));
    }

    @Test
    void unknownOrUnconvertibleUnitsAreRejected() throws Exception
    {
        Navigation nav = openUnits("INSERT INTO fdb_doseunitsconversion (units1, units2, conversionfactor) VALUES ('MG', 'G', 0.001)");
        IllegalArgumentException from = assertThrows(IllegalArgumentException.class,
            () -> nav.getUnitConversion(1, "grain", "MG"));
        assertEquals("Unknown unit : \"grain\".", from.getMessage());
        IllegalArgumentException to = assertThrows(IllegalArgumentException.class,
            () -> nav.getUnitConversion(1, "MG", "tsp"));
        assertEquals("Unknown unit : \"tsp\".", to.getMessage());
        IllegalArgumentException none = assertThrows(IllegalArgumentException.class,
            () -> nav.getUnitConversion(1, "g", "ml"));
        // Both units are known but no conversion row links them; the message shows them in upper
        // case.
        assertEquals("Unable to convert units \"G\" to units \"ML\".", none.getMessage());
    }

    @Test
    void looksUpPediatricWeightByAgeGenderAndPercentile() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(
            "INSERT INTO fdb_pediatricweight (agelowindays, agehighindays, male5thpctweight, male25thpctweight, male50thpctweight, male75thpctweight, male95thpctweight, female5thpctweight, female25thpctweight, female50thpctweight, female75thpctweight, female95thpctweight) VALUES (1, 30, 3.0, 3.3, 3.6, 3.9, 4.2, 2.9, 3.2, 3.5, 3.8, 4.1)",
            "INSERT INTO fdb_pediatricweight (agelowindays, agehighindays, male5thpctweight, male25thpctweight, male50thpctweight, male75thpctweight, male95thpctweight, female5thpctweight, female25thpctweight, female50thpctweight, female75thpctweight, female95thpctweight) VALUES (31, 60, 4.0, 4.3, 4.6, 4.9, 5.2, 3.9, 4.2, 4.5, 4.8, 5.1)");
        Navigation nav = new Navigation(cs);
        // Age 30 is the inclusive upper end of the first band, so the male 95th value 4.2 is
        // returned.
        assertEquals(4.2, nav.pediatricWeightLookup(30, FDBGender.fdbGMale, FDBWeightPercentile.fdbWP95th));
        assertEquals(3.9, nav.pediatricWeightLookup(31, FDBGender.fdbGFemale, FDBWeightPercentile.fdbWP5th));
        // An age past every band gives 0 rather than an exception, unlike age 0 below.
        assertEquals(0, nav.pediatricWeightLookup(61, FDBGender.fdbGMale, FDBWeightPercentile.fdbWP50th));
        assertThrows(IllegalArgumentException.class,
            () -> nav.pediatricWeightLookup(0, FDBGender.fdbGMale, FDBWeightPercentile.fdbWP50th));
    }
}
