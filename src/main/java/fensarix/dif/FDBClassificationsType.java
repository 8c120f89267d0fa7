/*
 * A registry of classification sources, each naming the tables that hold its classes, drugs, NDCs,
 * links and search data. Every constructor call with a non-negative number stores the instance in
 * the synchronized TreeMap m_list under that number, so getArray returns the instances sorted by
 * number. Numbers 1 to 3 name built-in tables. getInstance creates any other number on first
 * request as an external classification that shares the fdb_*ext* tables, and returns the stored
 * one afterward; numbers 4 and 5 are made this way. The custom instance uses -1 and so stays out
 * of the map.
 */
package fensarix.dif;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Identifies the overall classification file used.
 */
public final class FDBClassificationsType implements FDBEnumeration
{
	public String toString() { return name; }
    public int toInt() { return number; }

	private FDBClassificationsType(int number, String name,
            String mainTable, boolean external,
            String drugTable, String NDCTable, String linkTable,
            String searchTable, boolean numericID)
    {
		this.number = number;
        this.name = name;
        this.mainTable = mainTable;
        this.external = external;
        this.drugTable = drugTable;
        this.linkTable = linkTable;
        this.NDCTable = NDCTable;
		this.searchTable = searchTable;
		this.numericID = numericID;
		// Registration happens during construction, so the map must already exist: m_list is
		// declared above the static instances, and moving it below them would leave it null when
		// they are built.
		if (number >= 0)
		    m_list.put(new Integer(number), this);
    }


	public static final FDBClassificationsType getInstanceFromString(
        String name)
	{
        // A linear scan by name over registered instances only, so "custom" is never found and
        // ends in IllegalArgumentException like any unknown name.
        for (Iterator i = m_list.values().iterator(); i.hasNext();)
        {
            FDBClassificationsType t = (FDBClassificationsType)i.next();
            if (t.toString().equals(name))
                return t;
        }
        throw new IllegalArgumentException(
            "Unknown FDBClassificationsType:" + name);
	}

    /**
     * Ensures that you get the same instance each time you ask about the
     * same external classification.
     * @param id the id of the external classification
     * @param name The name of the external classification.
     * @return FDBClassificationsType
     */
    public static final FDBClassificationsType getInstance(int id, String name)
    {
        // Holding the map's lock across both the lookup and the construction keeps two threads
        // from each creating an instance for the same new id.
        synchronized (m_list)
        {
            FDBClassificationsType retval =
                (FDBClassificationsType)m_list.get(new Integer(id));
            if (retval != null) return retval;
            // A null name becomes "fdbCT" plus the id, so getInstance(7) yields a type named
            // "fdbCT7". A negative id is not stored, so each such call builds a new instance.
            return new FDBClassificationsType(id,
                name == null ? "fdbCT"+id : name,
                "fdb_classification_ext",true,
                "fdb_extclassification_drugs",
                "fdb_extclassification_ndc",
                "fdb_extclassification_link",
                "fdb_classification_extsearch",
                false);
        }
    }

    public static final FDBClassificationsType getInstance(int id)
    {
        // This lookup takes no lock; on a miss, getInstance(id, null) repeats the lookup under the
        // lock before creating anything.
        FDBClassificationsType retval =
            (FDBClassificationsType)m_list.get(new Integer(id));
        if (retval != null) return retval;
        return getInstance(id, null);
    }

    private static final Map m_list = Collections.synchronizedMap(new TreeMap());

    public static final FDBClassificationsType[] getArray()
    {
        // Iterating a synchronized map's values needs the map's own lock, which also keeps the
        // size and the contents consistent while the array is filled.
        synchronized (m_list)
        {
            FDBClassificationsType [] retval = new FDBClassificationsType[m_list.size()];
            int idx = 0;
            for (Iterator i = m_list.values().iterator(); i.hasNext();)
            {
                retval[idx++] = (FDBClassificationsType)i.next();
            }
            return retval;
        }
    }


	public static final FDBClassificationsType fdbCTAHFS = new FDBClassificationsType(
            1, "fdbCTAHFS", "fdb_classification_ahfs", false,
            "fdb_ahfsclassification_drugs", "fdb_ahfsclassification_ndc",
            "fdb_ahfsclassification_link", "fdb_classification_ahfssearch", 
			false);

    public static final FDBClassificationsType fdbCTFDB =
            new FDBClassificationsType(2, "fdbCTFDB", "fdb_classification_fdb",
            false, "fdb_fdbclassification_drugs",
            "fdb_fdbclassification_ndc",
            "fdb_fdbclassification_link",
			"fdb_classification_fdbsearch", true);

	public static final FDBClassificationsType fdbCTETC = new FDBClassificationsType(
            3, "fdbCTETC", "fdb_classification_etc", false,
            "fdb_etclassification_drugs",
            "fdb_etclassification_ndc",
            "fdb_etclassification_link",
			"fdb_classification_etcsearch", true);

    public static final FDBClassificationsType fdbCTActionGroup =
		getInstance(4, "fdbCTActionGroup");

	public static final FDBClassificationsType fdbCTATC =
		getInstance(5, "fdbCTATC");

	// this one's not real and isn't in the list of possible types, but it's
	// a convenient way to treat things uniformly
	final static FDBClassificationsType custom =
			new FDBClassificationsType(-1, "custom", "",
			false, "fdb_custom_class_drugconcept", "",
			"", "", false);

    private final String name;
	private final int number;
    final String mainTable;
    final String drugTable;
    final String NDCTable;
    final String linkTable;
    final String searchTable;
    final boolean external;
	final boolean numericID;
}
