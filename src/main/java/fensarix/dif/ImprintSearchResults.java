/*
 * Holds the results of an imprint search, built from a row set by recordSetLoad and then read by
 * index. Each kept row yields an ImprintSearchResult. Its Imprint, colors, text and image file
 * name are loaded through further queries on the shared connection, keyed by the row's pmid and
 * startdate.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

/**
 * Collection of ImprintSearchResult objects
 */

public final class ImprintSearchResults
{
    private java.util.ArrayList m_vecItems;
    private FDBDataManager m_connection;

    protected ImprintSearchResults(FDBDataManager objCon)
    {
        m_vecItems = new java.util.ArrayList();
        m_connection = objCon;
    }

    /**
     * Returns the number of Imprint Search Results
     * @return int.
     */

    public int count()
    {
        return m_vecItems.size();
    }

    /**
     * Returns an Imprint Search Result by index.
     * @param Index int.
     * @return ImprintSearchResult.
     */

    public ImprintSearchResult item(int Index) throws FDBSQLException
    {
        // Out-of-range indexes, including negatives, raise IllegalArgumentException rather than
        // the list's own index exception.
        if ((Index >= m_vecItems.size()) || (Index < 0))
        {
            throw new IllegalArgumentException("Invalid Index value.");
        }
        ImprintSearchResult theItem = (ImprintSearchResult)m_vecItems.get(Index);
        return theItem;
    }

    protected void recordSetLoad(FDBRowSet rs, boolean repOnly, long maxResults) throws FDBSQLException
    {
        boolean blnFound;
        ImprintSearchResult aResult;
        Imprint aImpr;
        String repNDC;
        String NDC;
        FDBFields fields;
        // Holds the nine-character pmid prefixes already seen. It is used only when repOnly is
        // set, so the first row of each prefix wins and later ones are skipped. A pmid shorter
        // than nine characters makes substring throw.
        java.util.HashSet NDCSet = new java.util.HashSet();
        String packagedDrugID;
        String startDate;
        int itemCount = 0;
        while (rs.next())
        {
            fields = rs.getFields();
            NDC = fields.getString("pmid");
            blnFound = false;
            if (repOnly)
            {
                // only one result per NDC prefix (first nine characters)
                repNDC = NDC.substring(0, 9);
                if (NDCSet.contains(repNDC))
                {
                    blnFound = true;
                }
                else
                {
                    NDCSet.add(repNDC);
                }
            }
            if (!blnFound)
            {
                packagedDrugID = NDC;
                startDate = fields.getString("startdate");
                aImpr = new Imprint(m_connection);
                aImpr.loadFromFields(fields);
                aImpr.loadColors(packagedDrugID, startDate);
                aImpr.loadText(packagedDrugID, startDate);
                aResult = new ImprintSearchResult(m_connection);
                aResult.loadFromFields(fields, packagedDrugID);
                aResult.loadImageFilename(packagedDrugID, startDate);
                aResult.setImprint(aImpr);
                m_vecItems.add(aResult);
            }
            // Counts every row read, skipped or kept, so maxResults caps rows scanned rather than
            // results returned. With maxResults 3 and three rows sharing one prefix under repOnly,
            // only one result is kept. A maxResults of zero or less means no cap.
            itemCount++;
            if ((itemCount >= maxResults) && (maxResults > 0))
            {
                break;
            }
        }
    }

}
