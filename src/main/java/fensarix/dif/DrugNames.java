package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

import java.util.Iterator;

/**
 * This class represents a collection of drug names.
 */
public final class DrugNames extends LoadableSubsets {

	/**
	 * Creates a new (empty) collection populated via the specified data manager.
	 */
	protected DrugNames(FDBDataManager objCon) {
		super(objCon);
	}

	protected LoadableSubsets newInstance() {
		// Supplies an empty DrugNames on the same connection.
		return new DrugNames(getConnection());
	}

	/**
	 * Returns the indicated drug name in the collection.
	 */
	public DrugName item(int index) {
		return (DrugName) super.get(index);

	}

	protected FDBConceptDrugType getExpectedConceptDrugType() throws FDBSQLException {
		return FDBConceptDrugType.fdbCDTMedNameID;

	}

	protected FDBConceptDrugType getFDBConceptDrugType() throws FDBSQLException {
		// The concept type depends on the connection, giving med name IDs for name-based concepts
		// and generic drug IDs otherwise.
		if (GlobalObjectManager.isNameBasedConcept(getConnection())) {
			return FDBConceptDrugType.fdbCDTMedNameID;
		} else {
			return FDBConceptDrugType.fdbCDTGenericDrug;
		}
	}

	protected void loadFromFields(FDBFields flds) throws FDBSQLException {
		DrugName aDrug = new DrugName(getConnection());
		aDrug.loadFromFields(flds);
		add(aDrug);
	}

	/**
	 * Returns a collection of only those drug names having the specified
	 * generic drug name ID.  Returns this collection if the ID is 0 or the
	 * collection is empty.
	 */
	protected DrugNames filterByGenericMNID(int genericMNID) {
		if (genericMNID == 0 || this.count() == 0) {
			// This returns this collection itself, not a copy.
			return this;
		} else {
			DrugNames retval = new DrugNames(this.getConnection());
			Iterator i = this.m_listItems.iterator();
			DrugName d;
			while (i.hasNext()) {
				d = (DrugName) i.next();
				if (d.getGenericDrugNameID() == genericMNID) {
					// Matching items are shared with this collection, not copied.
					retval.add(d);
				}
			}
			return retval;
		}
	}

}
