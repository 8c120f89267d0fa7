/*
 * Holds an ordered collection of admixtures and finds which stored IVM group tests apply to them.
 * Each add or remove renumbers every admixture's PAIndex to its list position. getIVMReferences
 * works on a clone whose list holds a clone of each admixture. It queries the group tests whose
 * components all appear among the admixtures' component IDs, leaving out Y-site tests when there
 * are fewer than two admixtures. It then passes the tests and the clone to IVMTestComponents, and
 * groups the tests into IVMResults wrapped in an IVMReferenceResult.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class IVMParentalAdmixture extends FDBCollection implements
        Cloneable {

    private final FDBDataManager m_objConnection;

    public IVMParentalAdmixture() {
        this(null);
    }

    public IVMParentalAdmixture(FDBDataManager objCon) {
        // A null connection falls back to the default data manager from Info.
        m_objConnection = (objCon == null) ? Info.getInstance()
                .getDefaultDataManager() : objCon;
    }

    public Object clone() throws CloneNotSupportedException {
        IVMParentalAdmixture o = (IVMParentalAdmixture) super.clone();
        // Gives the clone its own list with a clone of each admixture, so adding to or removing
        // from the clone's list does not change this collection's list.
        o.m_list = new ArrayList();
        for (Iterator i = iterator(); i.hasNext();) {
            IVMAdmixture admixture = (IVMAdmixture) i.next();
            o.m_list.add(admixture.clone());
        }
        return o;
    }

    public IVMAdmixture item(int index) {
        return (IVMAdmixture) get(index);
    }

    public void removeItem(int index) {
        remove(index);
        recalcIndexes();
    }

    public void removeItem(IVMAdmixture aAdmixture) {
        remove(aAdmixture);
        recalcIndexes();
    }

    public void addItem(IVMAdmixture aAdmixture) {
        add(aAdmixture);
        recalcIndexes();
    }

    public IVMReferenceResult getIVMReferences() throws FDBSQLException {
        IVMParentalAdmixture clone =
                null;
        try {
            clone = (IVMParentalAdmixture)clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex.getMessage());
        }

        //get the group tests.
        IVMTests allTests = getGroupTests();
        // The constructed object is not stored; the following steps use only allTests and clone
        // after it runs.
        new IVMTestComponents(m_objConnection, allTests, clone);

        IVMResults allResults = new IVMResults(allTests);
        return new IVMReferenceResult(allResults, clone);
    }

    private void recalcIndexes() {
        // Keeps PAIndex equal to list position; e.g. removing index 0 from three admixtures
        // renumbers the remaining two to 0 and 1.
        for (int i = 0; i < count(); i++) {
            item(i).PAIndex = i;
        }
    }

    boolean isYSite() {
        return count() >= 2;
    }

    private Set getComponentIDs() {
        Set retval = new HashSet();
        for (int i = 0; i < count(); i++) {
            retval.addAll(item(i).getComponentIDs());
        }
        return retval;
    }

    private IVMTests getGroupTests() throws FDBSQLException {
        SQLQuery query = new SQLQuery();
        query.setDescription("IVMParentalAdmixture.getGroupTestIDs");

        query.selectAppend("fdb_ivm.grouptestid");
        query.fromAppend("fdb_ivm");
        query.fromAppend("fdb_ivm_testcompcount");

        query.whereBind("compid", getComponentIDs());
        // With fewer than two admixtures no Y-site test type is queried.
        if (!isYSite()) {
            query.whereBind("fdb_ivm.testtypecode",
                    "<>",String.valueOf(FDBIVMMethodType.fdbMTYSite.toInt()));
        }
        query.whereAppend(
               "fdb_ivm_testcompcount.grouptestid = fdb_ivm.grouptestid");

        // Groups the matched rows per test and keeps a test only when its matched row count equals
        // its compidcount, so all of the test's components must be among the admixtures' IDs; a
        // test with compidcount 3 that matches two IDs is dropped.
        query.groupByAppend("fdb_ivm.grouptestid, "
                           + "fdb_ivm_testcompcount.compidcount");
        query.havingAppend("count(fdb_ivm.grouptestid) = "
                          + "fdb_ivm_testcompcount.compidcount");

        FDBRowSet rs = null;
        IVMTests retval = new IVMTests();
        try {
            rs = m_objConnection.executeQuery(query);
            while (rs.next()) retval.add(
                    new IVMTest(rs.getFields().getString("grouptestid")));
        }
        finally {
            // Closes the row set even when the query or reading a row throws.
            if (rs != null) rs.close();
        }

        return retval;
    }

}
