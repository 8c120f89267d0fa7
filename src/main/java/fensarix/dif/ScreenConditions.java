/*
 * Holds an ordered list of medical conditions to screen and, alongside it, a map from each
 * condition ID type to buckets that group that type's conditions by lookup key. Conditions are
 * queued with addBatchLoad or addItem, which number them by list position and file them into the
 * bucket for their type. executeBatchLoad then runs the queries for each type present in the map
 * and fills every bucketed condition from the rows whose id column matches its key. Removal keeps
 * the list, the stored indexes and the buckets in step, and conditions left unloaded are returned
 * as invalid items.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Medical conditions to screen.
 */
public final class ScreenConditions
{
	/**
	 * Conditions in insertion order; each condition's stored index equals its position here.
	 */
	private ArrayList m_listItems;
	/**
	 * Maps each FDBScreenConditionType to the ArrayListBuckets holding that type's conditions,
	 * keyed by getBucketKey; executeBatchLoad queries once per key of this map.
	 */
	private HashMap m_mapBuckets;

	private final FDBDataManager m_connection;
	
	public ScreenConditions()
	{
		this(Info.getInstance().getDefaultDataManager());
	}
	
	public ScreenConditions(FDBDataManager objCon)
	{
		m_listItems = new ArrayList();
		m_mapBuckets = new HashMap();
		m_connection = objCon;
	}
	
	/**
	 * The list is new but holds the same conditions, and the new HashMap refers to the same
	 * ArrayListBuckets objects as the source.
	 */
	public ScreenConditions(ScreenConditions aObj)
	{
		m_listItems = new ArrayList(aObj.getItems());
		m_mapBuckets = new HashMap(aObj.m_mapBuckets);
		m_connection = aObj.m_connection;
	}
	
	public int count() { return m_listItems.size(); }
	public ScreenCondition item(int index) { return (ScreenCondition) m_listItems.get(index); }
	/**
	 * Returns the first condition whose ID equals conditionID, skipping conditions with no ID;
	 * when none matches, a new empty ScreenCondition is returned rather than null.
	 */
	public ScreenCondition item(String conditionID) {
		ScreenCondition sc;
		Iterator i = m_listItems.iterator();
		while(i.hasNext()) {
			sc = (ScreenCondition) i.next();
			if(sc.getID() != null)
				if(sc.getID().equals(conditionID))
					return sc;
		}
		
		return new ScreenCondition();
	}
	
	public void clear()
	{
		m_listItems.clear();
		m_mapBuckets.clear();
	}
	
	public void addItem(ScreenCondition cond)
	{
		m_listItems.add(cond);
		
		// The index is set after the add so it equals the new last position, e.g. 0 for the first
		// condition.
		cond.setIndex(m_listItems.size() - 1);
		
		addToMapBuckets(cond);
	}
	
	private void addToMapBuckets(ScreenCondition cond)
	{
		// getBuckets may hand back a new bucket set that is not yet in the map, so the set is put
		// back after the condition is added.
		ArrayListBuckets buckets = getBuckets(cond.getIDType());

		buckets.put(getBucketKey(cond), cond);

		m_mapBuckets.put(cond.getIDType(), buckets);
	}

	private void removeFromMapBuckets(ScreenCondition cond)
	{
		// Uses the same key as addToMapBuckets, so the ID and ID type must be unchanged since the
		// condition was added.
		getBuckets(cond.getIDType()).removeItem(getBucketKey(cond), cond);
	}

	/**
	 * Internal IDs are bound trimmed and upper-cased, and their rows come back under that form, so
	 * their bucket is keyed the same way.
	 */
	private static String getBucketKey(ScreenCondition cond)
	{
		return cond.getIDType().isExternal ? cond.getID() : cond.getID().trim().toUpperCase();
	}

	private ArrayListBuckets getBuckets(FDBScreenConditionType type)
	{
		ArrayListBuckets rtn = (ArrayListBuckets)m_mapBuckets.get(type);

		if (rtn == null)
		{
			rtn = new ArrayListBuckets();
		}

		return rtn;
	}

	public void removeItem(int index)
	{
		ScreenCondition removed = (ScreenCondition) m_listItems.remove(index);

		// Every condition after the removed one has shifted down by one, so its stored index is
		// renumbered to its new position.
		for(int i = index; i < m_listItems.size(); i++) {
			ScreenCondition cond = (ScreenCondition) m_listItems.get(i);
            cond.setIndex(i);
		}
		removeFromMapBuckets(removed);
	}
	
	public void removeItem(String ID)
	{
		if(ID == null) return;
		// Walks backwards so removing an element does not shift positions still to be visited;
		// every condition with this ID is removed.
		for(int i = m_listItems.size() - 1; i > -1; i--) {
			ScreenCondition sc = (ScreenCondition) m_listItems.get(i);
			if(ID.equals(sc.getID()))
				removeItem(i);
		}
	}
	
	public void removeProspective()
	{
		// Walks backwards for the same reason as removeItem(String); each prospective condition is
		// removed and the rest are renumbered.
		for(int i = m_listItems.size() - 1; i > -1; i--) {
			ScreenCondition sc = (ScreenCondition) m_listItems.get(i);
			if(sc.getProspective())
				removeItem(i);
		}
	}
	
	private ArrayList getItems() { return m_listItems; }
	
	protected Set getIntVocabConditionList() {
		// The TreeSet returns the clinical condition IDs of internal-type conditions sorted and
		// without duplicates.
		Set retval = new TreeSet();
		Iterator i = m_listItems.iterator();
		while(i.hasNext()) {
			ScreenCondition c = (ScreenCondition) i.next();
			if(!c.getIDType().isExternal) {
				retval.add(c.getClinicalConditionID());
			}
		}
		
		return retval;
	}
	
	protected Set getExtVocabConditionList() {
		Set retval = new TreeSet();
		Iterator i = m_listItems.iterator();
		while(i.hasNext()) {
			ScreenCondition c = (ScreenCondition) i.next();
			if(c.getIDType().isExternal) {
				retval.add(c.getClinicalConditionID());
			}
		}

		return retval;
	}

	public void addBatchLoad(String id,
									FDBScreenConditionType idType,
									ScreenCondition condition)
	{
		// ID and type are set before addItem because the bucket, and the key within it, are
		// derived from them.
		condition.setID(id);
		condition.setIDType(idType);
		addItem(condition);
	}

	private SQLQuery getInternalLoadQuery(FDBScreenConditionType IDType) throws FDBSQLException
	{
		// Collects the trimmed, upper-cased IDs of this type once each, in the same form
		// getBucketKey uses for internal types.
		TreeSet list = new TreeSet();
		ScreenCondition condition;
		for (int i=0; i < m_listItems.size(); i++)
		{
			condition = (ScreenCondition)m_listItems.get(i);
			if (condition.getIDType() == IDType)
			{
				list.add(condition.getID().trim().toUpperCase());
			}
		}

		SQLQuery query = new SQLQuery();
		query.setDescription("ScreenCondition.load()");

		query.selectAppend("dxid", "clinicalid");
		query.buildIStringSelectClause("fdb_medcond.description", "", m_connection);

		query.fromAppend("fdb_medcond");

		// Only these two types add a filter and an id column; loadExternalConditions uses the id
		// column to find each row's bucket.
		if (IDType == FDBScreenConditionType.fdbSCTDXID)
		{
			query.whereBind("dxid", list);
			query.selectAppend("dxid", "id");
		}
		else if (IDType == FDBScreenConditionType.fdbSCTFDBDX)
		{
			query.whereBind("fdbdx", list);
			query.selectAppend("fdbdx", "id");
		}

		return query;
	}

	private SQLQuery getExternalLinkedLoadQuery(FDBScreenConditionType IDType) throws FDBSQLException
	{
		TreeSet list = new TreeSet();
		ScreenCondition condition;
		for (int i=0; i < m_listItems.size(); i++)
		{
			condition = (ScreenCondition)m_listItems.get(i);
			if (condition.getIDType() == IDType)
			{
				// IDs are sent in hexadecimal form to match the hexid column, while the returned
				// extvocabid is what is matched against the raw ID used as the bucket key.
				list.add(StringUtil.getHexadecimal(condition.getID()));
			}
		}

		SQLQuery query = new SQLQuery();
		query.setDescription("ScreenCondition.load()");

		query.selectAppend("fdb_medcondextvocablink.extvocabid", "id");
		query.selectAppend("fdb_medcondextvocablink.hexid", "clinicalid");
		query.buildIStringSelectClause("fdb_medcondextvocab.descprimary",
																	 "description",
																	 m_connection);
		query.selectAppend("fdb_medcondextvocablink.vocabtypecode");

		query.fromAppend("fdb_medcondextvocablink,fdb_medcondextvocab");

		// Joins the link table to the vocabulary table on both hexid and vocabtypecode, limited to
		// this type's vocab type code.
		query.whereBind("fdb_medcondextvocablink.hexid", list);
		query.whereBind("fdb_medcondextvocablink.vocabtypecode", "=",
										IDType.vocabTypeCode);
		query.whereAppend("fdb_medcondextvocablink.hexid = " +
											"fdb_medcondextvocab.hexid");
		query.whereAppend("fdb_medcondextvocablink.vocabtypecode = " +
											"fdb_medcondextvocab.vocabtypecode");

		return query;
	}

	private SQLQuery getExternalLoadQuery(FDBScreenConditionType IDType) throws FDBSQLException
	{
		TreeSet list = new TreeSet();
		ScreenCondition condition;
		for (int i=0; i < m_listItems.size(); i++)
		{
			condition = (ScreenCondition)m_listItems.get(i);
			// Only conditions still unloaded after the linked query are requested, read directly
			// from the vocabulary table without the link table.
			if (condition.getIDType() == IDType && condition.getIDType().isExternal &&
					LoadStatus.LSNotLoaded.equals(condition.getLoadStatus()))
			{
				list.add(StringUtil.getHexadecimal(condition.getID()));
			}
		}

		SQLQuery query = new SQLQuery();

		query.selectAppend("extvocabid", "id");
		query.selectAppend("hexid", "clinicalid");
		query.selectAppend("vocabtypecode");
		query.buildIStringSelectClause("fdb_medcondextvocab.descprimary",
																	 "description",
																	 m_connection);

		query.fromAppend("fdb_medcondextvocab");

		query.whereBind("hexid", list);
		query.whereBind("vocabtypecode", "=", IDType.vocabTypeCode);

		return query;
	}

	private void loadConditionBuckets(ArrayListBuckets buckets, FDBScreenConditionType type) throws FDBSQLException
	{
		FDBRowSet rs = null;

		try
		{
			boolean blnConditionFound;
			if (type.isExternal)
			{
				rs = m_connection.executeQuery(getExternalLinkedLoadQuery(type));
				blnConditionFound = rs.next();
			}
			else
			{
				rs = m_connection.executeQuery(getInternalLoadQuery(type));
				blnConditionFound = rs.next();
			}

			// Both queries return an id column, so the same row loop serves internal and external
			// types.
			loadExternalConditions(buckets, blnConditionFound, rs);

			rs.close();

			// A second pass runs only for external types, and only when the first pass left a
			// condition of that type unloaded.
			if (type.isExternal && hasUnloadedExternalConditions(type))
			{
				rs = m_connection.executeQuery(getExternalLoadQuery(type));
				blnConditionFound = rs.next();
				loadExternalConditions(buckets, blnConditionFound, rs);
				rs.close();
			}
		}
		finally
		{
			// Closes the last row set when a query or load step fails.
			if (rs != null)
			{
				rs.close();
			}
		}
	}

	private boolean hasUnloadedExternalConditions(FDBScreenConditionType type)
	{
		boolean result = false;
		ScreenCondition condition;
		for (int i=0; i < m_listItems.size(); i++)
		{
			condition = (ScreenCondition)m_listItems.get(i);
			if (LoadStatus.LSNotLoaded.equals(condition.getLoadStatus()) &&
					condition.getIDType().equals(type))
			{
				result = true;
				break;
			}
		}

		return result;
	}

	private void loadExternalConditions(ArrayListBuckets buckets, boolean blnConditionFound,
																		FDBRowSet rs) throws FDBSQLException
	{
		FDBFields flds;
		ArrayList conditions;
		ScreenCondition condition;
		FDBScreenConditionType idtype;
		while (blnConditionFound)
		{
			flds = rs.getFields();

			// Every condition filed under the row's id is loaded from this same row, so conditions
			// sharing an ID are all filled.
			conditions = buckets.get(flds.getString("id"));

			for (int i=0; i < conditions.size(); i++)
			{
				condition = (ScreenCondition)conditions.get(i);

				condition.loadFromFields(flds);

				idtype = condition.getIDType();

				// For external types, the clinical condition ID is rebuilt as the hexadecimal form
				// of the vocab type code plus a hyphen, followed by the loaded clinical ID.
				if (idtype.isExternal)
				{
					condition.setClinicalConditionID(
						StringUtil.getHexadecimal(idtype.vocabTypeCode+"-") +
						condition.getClinicalConditionID());
				}
			}

			// The caller supplies the result of the first rs.next(), which decides whether the
			// loop runs at all.
			blnConditionFound = rs.next();
		}
	}

	public InvalidItems executeBatchLoad() throws FDBSQLException
	{
		// Only ID types that had at least one condition added appear in the map, and each costs
		// one or two queries.
		Set list = m_mapBuckets.keySet();
		Iterator it = list.iterator();
		FDBScreenConditionType type;
		ArrayListBuckets buckets;
		while (it.hasNext())
		{
			type = (FDBScreenConditionType)it.next();
			buckets = (ArrayListBuckets)m_mapBuckets.get(type);
			loadConditionBuckets(buckets, type);
		}
		
		InvalidItems invalidItems = new InvalidItems();
		// Any condition that no returned row loaded is reported with NOT_LOADED_MSG.
		for (int i=0; i < count(); i++)
		{
			ScreenCondition item = item(i);
			if (item.getLoadStatus() == LoadStatus.LSNotLoaded)
			{
				invalidItems.addItem(item, InvalidItem.NOT_LOADED_MSG);
			}
		}
		
		return invalidItems;
	}
}
