/*
 * Tests SQLQuery's toString, which the expected strings show as the SQL text followed by the bound
 * values in brackets.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** SQLQuery.whereAppend turns simple comparisons into binds and leaves the rest as written. */
class SQLQueryTest
{
    @Test
    void whereAppendBindsSimpleComparisons()
    {
        SQLQuery query = new SQLQuery();
        query.selectAppend("*");
        query.fromAppend("fdb_route");
        // The expected text drops this leading 'where' and trailing 'and', turns 5, 'PO' and 2.5
        // into ? binds in that order, and joins each whereAppend call with AND.
        query.whereAppend(" where rtid = 5 and abbrev = 'PO' and dose >= 2.5 and");
        query.whereAppend("fdb_route.rtid = fdb_x.rtid");
        query.whereAppend("abbrev IN ('0','2')");
        assertEquals("SELECT * FROM fdb_route WHERE rtid = ? AND abbrev = ? AND dose >= ?"
            + " AND fdb_route.rtid = fdb_x.rtid AND abbrev IN ('0','2') [5, PO, 2.5]", query.toString());
    }

    @Test
    void cloneGivesAnIndependentQuery()
    {
        SQLQuery base = new SQLQuery();
        base.fromAppend("fdb_route");
        // Each side then binds its own condition, and neither condition shows up in the other's
        // WHERE.
        SQLQuery copy = (SQLQuery) base.clone();
        copy.whereBind("rtid", "=", 1);
        base.whereBind("abbrev", "=", "PO");
        assertEquals("SELECT * FROM fdb_route WHERE rtid = ? [1]", copy.toString());
        assertEquals("SELECT * FROM fdb_route WHERE abbrev = ? [PO]", base.toString());
    }
}
