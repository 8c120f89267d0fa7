/*
 * Loads the components for a set of tests with one joined query and turns each distinct test,
 * admixture and component into one IVMTestComponent. The repeated joined rows only add remarks to
 * that component, in seqno order. Each component is then attached to its owning test. Tests that
 * have no admixtures for the given parental admixture are removed from the caller's collection. An
 * empty test collection runs no query and leaves everything empty.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.io.PrintStream;
import java.util.ArrayList;

public final class IVMTestComponents extends FDBCollection implements
    XMLOutputter {

  IVMTestComponents()
  {
  }

  IVMTestComponents(FDBDataManager conn, IVMTests tests,
                    IVMParentalAdmixture parentalAdmixture)
      throws FDBSQLException
  {

    IVMTestComponent newTC;

    FDBRowSet rs = null;

    FDBFields flds;

    SQLQuery query;

    int i, idx;

    // This guard skips the query, so whereBind never receives an empty ID set.
    if (tests.count() > 0)
    {

      query = new SQLQuery();

      query.setDescription("IVMTests.(constructor)");

      query.selectAppend("fdb_ivm.*");

      query.selectAppend("fdb_ivm_mfgdesc.description");

      query.selectAppend("fdb_ivm_compdesc.description", "compdescription");

      query.selectAppend("fdb_ivm_compdesc.tpnind");

      query.selectAppend("fdb_ivm_remarks.remark");

      query.selectAppend("fdb_ivm_remarklink.seqno");

      query.fromAppend("fdb_ivm");

      query.fromAppend("fdb_ivm_mfgdesc");

      query.fromAppend("fdb_ivm_compdesc");

      query.fromAppend("fdb_ivm_remarklink");

      query.fromAppend("fdb_ivm_remarks");

      query.whereBind("fdb_ivm.grouptestid", tests.getIDs());

      query.whereAppend("fdb_ivm.compid = fdb_ivm_compdesc.compid");

      query.whereAppend("fdb_ivm.mfgid = fdb_ivm_mfgdesc.mfgid");

      // These joins are inner joins, so a test with no remark-link row returns no component rows
      // at all.
      query.whereAppend(
          "fdb_ivm.grouptestid = fdb_ivm_remarklink.grouptestid");

      query.whereAppend(
          "fdb_ivm_remarklink.remarkid = fdb_ivm_remarks.remarkid");

      // Sorting by seqno last keeps each component's remark rows in sequence, so addRemarks
      // concatenates them in order.
      query.orderByAppend("fdb_ivm.grouptestid");

      query.orderByAppend("fdb_ivm.admix");

      query.orderByAppend("fdb_ivm.compid");

      query.orderByAppend("fdb_ivm_remarklink.seqno");

      DoseUnitTranslator trans = null;

      if (GlobalObjectManager.useDoseUnitTranslations(conn))
      {

        trans = new DoseUnitTranslator(conn);

      }

      try
      {

        rs = conn.executeQuery(query);

        query = null;

        while (rs.next())
        {

          flds = rs.getFields();

          newTC = new IVMTestComponent(flds, trans);

          // When an equal component already exists, the new object is discarded and the existing
          // one receives the remark. Each remark row therefore adds to one shared component.
          idx = indexOf(newTC);

          if (idx >= 0)
          {

            newTC = (IVMTestComponent) this.item(idx);

          }

          else
          {

            add(newTC);

          }

          newTC.addRemarks(flds.getString("remark"));

        }

      }

      finally
      {

        if (rs != null)
        {

          rs.close();

        }

      }

      for (i = 0; i < count(); i++)
      {

        // Each row's test ID came from tests.getIDs() through the where clause, so the lookup by
        // string ID finds its owner.
        tests.item(this.item(i).getTestID()).getIVMTestComponents().add(
            this.item(i));

      }

      // Remove tests that have no admixtures for the parental admixture

      for (i = 0; i < tests.count(); i++)
      {

        if (tests.item(i).getAdmixtures(parentalAdmixture) == null)
        {

          // The index steps back after a removal, so the test that shifts into slot i is still
          // checked. For example, removing slot 2 of 5 means the old slot 3 is examined next as
          // slot 2.
          tests.remove(i--);

        }

      }

    }

  }

  public IVMTestComponent item(int index)
  {

    return (IVMTestComponent) this.get(index);

  }

  public final void toXML(PrintStream ps, String indent)
  {

    String tagName = "IVMTestComponents";

    ArrayList attrs = new ArrayList();

    attrs.add(new XMLUtils.Attribute("Count", count() + ""));

    ps.println(XMLUtils.getOpenTag(tagName, attrs, indent));

    for (int i = 0; i < count(); i++)
    {

      this.item(i).toXML(ps, indent + " ");

    }

    ps.println(XMLUtils.getCloseTag(tagName, indent));

  }

}
