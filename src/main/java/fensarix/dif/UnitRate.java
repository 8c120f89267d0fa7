/*
 * Parses a unit-rate string such as "MG/KG/DAY" into a drug unit, an optional weight or BSA unit
 * and a time unit, and answers questions about time units. The time checks upper-case and intern
 * their input so they can compare by reference with fixed spellings, and normalizedTime maps every
 * accepted spelling to the first entry of its array. The two conversion methods read factors from
 * the fdb_doseunitsconversion table and share one synchronized cache keyed "FROM|TO", so a pair
 * cached by either one is answered by both without a query.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.HashMap;
import java.util.StringTokenizer;

final class UnitRate
{
    final String drugUnit;
    final String weightOrBSAUnit;
    final String timeUnit;

    /**
     * Maps a "FROM|TO" key to a Double factor; every read and write happens inside
     * synchronized(convMap), and only factors found in the table are stored.
     */
    private static HashMap convMap = new HashMap();

    private static final String[] dayStrings  = {"DAY","DAYS","D"};
    private static final String[] hourStrings = {"HOUR","HOURS","HRS","HR","H"};
    private static final String[] minuteStrings = {"MIN","MINUTE","MINUTES","MINS","M"};

    static boolean isDay(String s)
    {
        // Interning makes the == test below match by value, because the array entries are literals
        // and so are already interned.
        s = StringUtil.safe(s).toUpperCase().intern();
        for(int i = 0; i < dayStrings.length; i++)
        {
            if(dayStrings[i] == s)
                return true;
        }
        return false;
    }

    boolean isDay() { return isDay(timeUnit); }

    static boolean isHour(String s)
    {
        s = StringUtil.safe(s).toUpperCase().intern();
        for(int i = 0; i < hourStrings.length; i++)
        {
            if(hourStrings[i] == s)
                return true;
        }
        return false;
    }

    boolean isHour() { return isHour(timeUnit); }

    static boolean isMinute(String s)
    {
        s = StringUtil.safe(s).toUpperCase().intern();
        for(int i = 0; i < minuteStrings.length; i++)
        {
            if(minuteStrings[i] == s)
                return true;
        }
        return false;
    }

    boolean isMinute() { return isMinute(timeUnit); }

    static double getTimeConversionToDay(String unit)
    {
        if(isMinute(unit)) {
            // The fraction of a day that one unit covers: 1/(60*24) = 1/1440, about 0.000694 for a
            // minute.
            return 1D / (60D * 24D);
        } else if(isHour(unit)) {
            return 1D / 24D;
        } else if(isDay(unit)){
            return 1D;
        } else {
            throw new IllegalArgumentException("Cannot convert non time unit: \"" + unit + "\".");
        }
    }

    static boolean isTime(String s)
    {
        return isDay(s) || isHour(s) || isMinute(s);
    }

    /**
     * Tokens are split on "/": the first is the drug unit, the first time-like token after it is
     * the time unit, and one other token may be the weight or BSA unit, while a second such token
     * throws. "mg/kg/hr" gives MG, KG, HR; "mg/hr" leaves the weight null; "mg" takes
     * defaultTimeUnit, which must then be non-null.
     */
    UnitRate(String s, String defaultTimeUnit)
    {
        s = StringUtil.safe(s).toUpperCase();
        if(StringUtil.isEmpty(s))
        {
            // For empty input the drug and weight units are empty strings, whereas a parsed string
            // with no weight part leaves the weight unit null.
            timeUnit = defaultTimeUnit.toUpperCase();
            drugUnit = "";
            weightOrBSAUnit = "";
            return;
        }
        StringTokenizer st = new StringTokenizer(s,"/");
        String drug = null;
        String weight = null;
        String time = null;

        while(st.hasMoreTokens())
        {
            if(drug == null)
            {
                drug = st.nextToken();
            }
            else
            {
                String tok = st.nextToken();
                // A second time-like token, as in "MG/DAY/HR", fails this test and becomes the
                // weight unit.
                if(isTime(tok) && (time == null))
                {
                    time = tok;
                }
                else
                {
                    if(weight != null)
                        throw new IllegalArgumentException("Cannot parse Unit Rate String: \"" + s + "\".");
                    else weight = tok;
                }
            }
        }
        if(time == null)
            time = defaultTimeUnit.toUpperCase();

        // Input made only of separators, such as "/", yields no tokens and ends here.
        if(drug == null)
            throw new IllegalArgumentException("Cannot find drug unit in: \"" + s + "\".");

        drugUnit = drug.intern();
        weightOrBSAUnit = weight;
        timeUnit = time.intern();
    }

    UnitRate(String s)
    {
        this(s,"DAY");
    }

    public String toString()
    {
        // A null weight unit is left out, so "MG/KG/DAY" prints back unchanged and a rate without
        // weight prints as "MG/DAY"; after empty input the output is "//" followed by the time
        // unit.
        return drugUnit + "/" + (weightOrBSAUnit == null ? "" : weightOrBSAUnit + "/") + timeUnit;
    }

    String toString(boolean removePatientPara)
    {
        // drug unit and time unit only, without the weight/BSA part
        String retval = drugUnit +
                        (timeUnit == "" ? "" : "/" + timeUnit);

        return retval;
    }

    /**
     * Returns the canonical spelling for any accepted time spelling, so "HRS" becomes "HOUR"; any
     * other text comes back unchanged.
     */
    static String normalizedTime(String rate)
    {
        if(isDay(rate))
            return dayStrings[0];
        else if(isHour(rate))
            return hourStrings[0];
        else if(isMinute(rate))
            return minuteStrings[0];
        else return rate;
    }

    String normalizedTime() { return normalizedTime(timeUnit); }

    /**
     * "H" and "HOURS" match because both normalize to "HOUR"; "H" and "MIN" do not.
     */
    static boolean timeUnitEquals(String unit1, String unit2)
    {
        return normalizedTime(unit1).equals(normalizedTime(unit2));
    }

    boolean timeUnitEquals(String unit)
    {
        return timeUnitEquals(timeUnit,unit);
    }

    /**
     * Upper-cases both units, treating null as empty, and returns a cached factor if one exists;
     * otherwise it reads conversionfactor from the first row whose units1 and units2 match. A
     * missing row returns 0 and is not cached, so the next call queries again.
     */
    static double getConversionToDRCDBUnit(String fromUnit, String toUnit,
                                          FDBDataManager conn)
    throws FDBSQLException
    {
        fromUnit = (fromUnit == null ? "" : fromUnit).toUpperCase();
        toUnit = (toUnit == null ? "" : toUnit).toUpperCase();

        StringBuffer sb = new StringBuffer(64);
        sb.append(fromUnit);
        sb.append('|');
        sb.append(toUnit);

        // The lock covers the lookup, the query and the put, so callers of both conversion methods
        // run one at a time.
        synchronized(convMap)
        {
            Double retval = ((Double)convMap.get(sb.toString()));
            if(retval != null)
            {
                return retval.doubleValue();
            }

            SQLQuery query = new SQLQuery();
            query.setDescription("UnitRate.getConversionToDRCDBUnit");
            query.selectAppend("conversionfactor");
            query.fromAppend("fdb_doseunitsconversion");
            query.whereBind("units1","=",fromUnit);
            query.whereBind("units2","=",toUnit);


            FDBRowSet rs = null;
            try {
                rs = conn.executeQuery(query);
                if(rs.next())
                {
                    FDBFields flds = rs.getFields();
                    convMap.put(sb.toString(),new Double(flds.getDouble("conversionfactor")));
                    return flds.getDouble("conversionfactor");
                }
                return 0d;
            }
            finally {
                if(rs != null) {
                    rs.close();
                }
            }
        }
    }

    /**
     * Joins the table to itself: row b must map some units1 to fromUnit with factor 1, and row a
     * then gives the factor from that same units1 to toUnit. Only the first matching row is used,
     * and a miss returns 0 without caching.
     */
    static double getConversionToUserUnit(String fromUnit, String toUnit,
                                          FDBDataManager conn)
    throws FDBSQLException
    {
        fromUnit = (fromUnit == null ? "" : fromUnit).toUpperCase();
        toUnit = (toUnit == null ? "" : toUnit).toUpperCase();

        StringBuffer sb = new StringBuffer(64);
        sb.append(fromUnit);
        sb.append('|');
        sb.append(toUnit);

        synchronized(convMap)
        {
            Double retval = ((Double)convMap.get(sb.toString()));
            if(retval != null)
            {
                return retval.doubleValue();
            }

            SQLQuery query = new SQLQuery();
            query.setDescription("UnitRate.getConversionToUserUnit");
            query.selectAppend("a.conversionfactor");
            query.fromAppend("fdb_doseunitsconversion","a");
            query.fromAppend("fdb_doseunitsconversion","b");
            query.whereAppend(" b.units1 = a.units1");
            query.whereBind("a.units2","=",toUnit);
            query.whereBind("b.units2","=",fromUnit);
            query.whereBind("b.conversionfactor","=",1);


            FDBRowSet rs = null;
            try {
                rs = conn.executeQuery(query);
                if(rs.next())
                {
                    FDBFields flds = rs.getFields();
                    convMap.put(sb.toString(),new Double(flds.getDouble("conversionfactor")));
                    return flds.getDouble("conversionfactor");
                }
                return 0d;
            }
            finally {
                if(rs != null) {
                    rs.close();
                }
            }
        }
    }
}
