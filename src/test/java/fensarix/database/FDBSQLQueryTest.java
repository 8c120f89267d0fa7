/*
 * Checks the SQL text and bind list that the query builder produces from appended fragments, value
 * binds, an OR join and a merged query. Each test builds its own new builders, so nothing carries
 * over between tests.
 */
package fensarix.database;

import static org.junit.jupiter.api.Assertions.*;

import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/** The query builder's rules: keywords and commas, binds, IN-lists, subqueries, OR and merging. */
class FDBSQLQueryTest
{
    @Test
    void normalisesKeywordsAndCommas()
    {
        FDBSQLQuery query = new FDBSQLQuery();
        // The fragments carry their own keywords and stray commas. The expected text has each
        // keyword uppercased once and the fragments joined by a single comma: "fdb_a.*," then ",
        // fdb_b.x " give "fdb_a.*, fdb_b.x".
        query.selectAppend("select distinct fdb_a.*,");
        query.selectAppend(", fdb_b.x ");
        query.selectAppend("fdb_b.y", "why");
        query.fromAppend(" from fdb_a, fdb_b");
        // A table already in FROM is expected not to appear a second time.
        query.fromAppend("fdb_b");
        query.whereAppend("where fdb_a.id = fdb_b.id");
        query.groupByAppend("group by fdb_a.id,");
        query.havingAppend("count(*) > 1");
        query.orderByAppend(" order by fdb_a.id desc");
        assertEquals("SELECT DISTINCT fdb_a.*, fdb_b.x, fdb_b.y AS why FROM fdb_a, fdb_b WHERE fdb_a.id = fdb_b.id"
            + " GROUP BY fdb_a.id HAVING count(*) > 1 ORDER BY fdb_a.id desc", query.getSQL());
        assertEquals("", new FDBSQLQuery().getDescription());
    }

    @Test
    void bindsValuesInOrder()
    {
        FDBSQLQuery sub = new FDBSQLQuery();
        sub.selectAppend("id");
        sub.fromAppend("fdb_b");
        // The char bind must come back as the String "S", because the last check compares it with
        // a String.
        sub.whereBind("code", "=", 'S');

        FDBSQLQuery query = new FDBSQLQuery();
        query.fromAppend("fdb_a");
        query.whereBind("n", "<", 3L);
        // The set is sorted, so B and A come out as the binds A, B.
        query.whereBind("kind", new TreeSet(java.util.Arrays.asList("B", "A")));
        query.whereBind("id in", sub);
        // An empty set binds nothing and becomes the always-false "1 = 0". The subquery's bind
        // lands after the outer binds, in the order the text reads.
        query.whereBind("name", new TreeSet());
        assertEquals("SELECT * FROM fdb_a WHERE n < ? AND kind IN (?, ?) AND id in (SELECT id FROM fdb_b WHERE code = ?)"
            + " AND 1 = 0", query.getSQL());
        assertEquals("[3, A, B, S]", query.getBinds().toString());
        assertEquals("S", query.getBinds().get(3));
    }

    @Test
    void joinsWithOrAndMergesQueries()
    {
        FDBSQLQuery query = new FDBSQLQuery();
        query.fromAppend("fdb_a");
        query.whereBind("x", "like", "A%");
        // insertOR swaps only the next join word for OR and adds no brackets. The merged query's
        // conditions are bracketed, and its join condition follows with AND.
        query.insertOR();
        query.whereBind("x", "like", "B%");

        FDBSQLQuery filter = new FDBSQLQuery();
        filter.fromAppend("fdb_b");
        filter.whereBind("y", "=", 1);
        filter.whereBind("z", "=", 2);
        query.mergeQuery(filter, "fdb_a.id = fdb_b.id");
        query.linkInTable("fdb_c.t", "fdb_c", "fdb_c.id = fdb_a.id", "");
        assertEquals("SELECT fdb_c.t FROM fdb_a, fdb_b, fdb_c WHERE x like ? OR x like ? AND (y = ? AND z = ?)"
            + " AND fdb_a.id = fdb_b.id AND fdb_c.id = fdb_a.id", query.getSQL());
        assertEquals("[A%, B%, 1, 2]", query.getBinds().toString());
    }
}
