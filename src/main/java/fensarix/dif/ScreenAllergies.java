package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;
import fensarix.database.FDBSQLQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public final class ScreenAllergies {
  /*==============================*/
  /* private property definitions */
  /*==============================*/
  private ArrayList m_listItems;
  private FDBDataManager m_connection;
  private ArrayListBuckets m_allergyBuckets;

  /*=====================*/
  /* public constructors */
  /*=====================*/
  public ScreenAllergies() {
    // Uses the default data manager from the Info singleton.
    this(Info.getInstance().getDefaultDataManager());
  }

  public ScreenAllergies(FDBDataManager objCon) {
    m_listItems = new ArrayList();
    m_allergyBuckets = new ArrayListBuckets();
    /*
     * store the data manager used for loading
     */
    m_connection = objCon;
    
  }
  public ScreenAllergies(ScreenAllergies aObj) {
    /*
     * copy the array of ScreenAllergy items 
     */
    m_listItems = new ArrayList(aObj.getItems());
    /*
     * copy the buckets for batch processing 
     */
    m_allergyBuckets = new ArrayListBuckets(aObj.m_allergyBuckets);
    /*
     * share the data manager used for loading
     */
    m_connection = aObj.m_connection;
  }
  /*======================*/
  /* public property list */
  /*======================*/
  /**
   * Number of items in the collection of type ScreenAllergy.
   */
  public int count() {
    return m_listItems.size();
  }
  /**
   * Gets a specific ScreenAllergy from the collection by its index.
   * 
   * @param index zero-based index in the collection of the ScreenAllergy to retrieve
   */
  public ScreenAllergy item(int index) {
    return (ScreenAllergy) m_listItems.get(index);
  }
  
  /**
   * Gets a specific ScreenAllergy from the collection by its ID,
   * or null if none matches.
   * 
   * @param allergenID ID of the ScreenAllergy to retrieve
   */
  public ScreenAllergy item(String allergenID) {
    int numAllergies = m_listItems.size();
    for(int i = 0; i < numAllergies; i++ ) {
      ScreenAllergy current = (ScreenAllergy) m_listItems.get(i);
      // Linear scan that returns the first item whose ID matches.
      if(current.getID().equals(allergenID)) {
        return current;
      }
    }
    return null;
  }
  /*========================*/
  /* public method sections */
  /*========================*/
  /**
   * Removes all items in the collection.
   */
  public void clear() {
    m_listItems.clear();
    m_allergyBuckets.clear();
  }

  /**
   * Add an item to the collection of type ScreenAllergy.
   * 
   * @param allergy
   */
  public void addItem(ScreenAllergy allergy) {
    m_listItems.add(allergy);
    // The list and the buckets must stay in step, because batch loading finds items through the
    // buckets.
    addItemToBucket(allergy);
  }
  private void addItemToBucket(ScreenAllergy allergy) {
    String prefixedID = getPrefixIDFromAllergy(allergy);
    /*
     * since there may be more than one ScreenAllergy object
     * associated with a given allergy id the value associated
     * with a given key in m_allergyBuckets is an ArrayList.
     */
    m_allergyBuckets.put(prefixedID, allergy);
  }
  /**
   * Removes the specified ScreenAllergy from the collection. 
   * 
   * @param index
   */
  public void removeItem(int index) {
    ScreenAllergy allergy = (ScreenAllergy) m_listItems.remove(index);
    removeItemFromBucket(allergy);
  }
  private void removeItemFromBucket(ScreenAllergy allergy) {
    String prefixedID = getPrefixIDFromAllergy(allergy);
    /*
     * since there may be more than one ScreenAllergy object
     * associated with a given allergy id the value associated
     * with a given key in m_allergyBuckets is an ArrayList.
     */
    m_allergyBuckets.removeItem(prefixedID, allergy);
  }
  /**
   * Bucket key is the ID type prefix followed by the effective ID. The batch query and the row
   * lookups in executeBatchLoad and loadCompounds build the same string, so all of them must
   * change together.
   */
  private String getPrefixIDFromAllergy(ScreenAllergy allergy) {
    String rtn = 
      new StringBuffer().
        append(allergy.getIDType().getIDPrefix()).
        append(allergy.getEffectiveID()).toString();
    return rtn;
  }
  /**
   * Removes the specified ScreenAllergy from the collection.
   * 
   * @param ID
   */
  public void removeItem(String ID) {
    int numItems = m_listItems.size();
    for(int i = 0; i < numItems; i++) {
      ScreenAllergy current = (ScreenAllergy) m_listItems.get(i);
      if(current.getID().equals(ID)) {
        // The break is required because removal shifts later items down while numItems keeps the
        // old size. Only the first item with a matching ID is removed.
        removeItem(i);
        break;
      }
    }
  }

  /**
   * Remove all items that are Prospective from collection 
   */
  public void removeProspective() {
    for (Iterator i = m_listItems.iterator(); i.hasNext();) {
      ScreenAllergy current = (ScreenAllergy) i.next();
      if (current.getProspective()) {
        i.remove();
        removeItemFromBucket(current);
      }
    }
  }

  protected Set getAllergenIDList() {
    // The TreeSet sorts the IDs and merges duplicates across items.
    Set s = new TreeSet();
    for(Iterator i = m_listItems.iterator(); i.hasNext();) {
      ScreenAllergy a = (ScreenAllergy) i.next();
      s.addAll(a.getClinicalAllergenID());
    }
    return s;
  }
  protected ArrayList getItems() {
    // Returns the live list, so changes made through it bypass the buckets.
    return m_listItems;
  }

  /*===========================*/
  /* public batch load section */
  /*===========================*/
  /**
   * Adds a ScreenAllergy to the collection for batch loading, identified
   * by its ID and ID type. Compound IDs must be numeric.
   * 
   * @param id ID as a string to add to the collection
   * @param idType id type specifies the type of ID (i.e. AllergenID, Cpd ID, or Routed Generic ID)
   * @param sa ScreenAllergy to add to collection
   */
  public void addBatchLoad(String id, FDBAllergyType idType, ScreenAllergy sa) {
    FDBAllergyType localIDType = idType;

    // Validation runs before sa is touched, so a rejected ID leaves the ScreenAllergy and the
    // collection unchanged.
    if(localIDType == FDBAllergyType.fdbATNotLoaded) {
      throw new IllegalArgumentException("Invalid IDType");
    } else if(localIDType == FDBAllergyType.fdbATCompound) {
      try {
        // A compound ID must parse as a long here, because getLoadCompoundQuery later calls new
        // Long on it for every compound item.
        Long.parseLong(id);
      } catch(NumberFormatException ex) {
        throw new IllegalArgumentException("Invalid Compound ID: \"" + id + "\".");
      }
    }
    sa.setID(id);
    sa.setIDType(localIDType);
    sa.setEffectiveID();
    addItem(sa);
  }
  

  /**
   * Builds the query loading the allergens of all items by their prefixed
   * effective IDs, or returns null when the collection is empty.
   */
  private FDBSQLQuery getScreenAllergiesQuery()  {
		Set idList = new HashSet();
		for (int ct=0; ct<m_listItems.size(); ct++) {
			ScreenAllergy allergy = (ScreenAllergy) m_listItems.get(ct);
      idList.add(new StringBuffer().
                    append(allergy.getIDType().getIDPrefix()).
                    append(allergy.getEffectiveID()).toString());
		}

    FDBSQLQuery query = null;
    // Returns null when there are no items, and callers skip the query. The HashSet keeps an ID
    // shared by several items from being bound twice.
    if ( idList.size()>0 ) {
      query = new FDBSQLQuery();
      query.setDescription("ScreenAllergy.load()");
      query.selectAppend("*");
      query.fromAppend("fdb_allergens_ii");
      query.whereBind("allergenid", idList);
    }
		return query;		
  }
  private FDBSQLQuery getLoadCompoundQuery() {
    //
    // create the query to load compounds
    //
    Set idList = new HashSet();
    for (int ct=0; ct<m_listItems.size(); ct++) {
      ScreenAllergy allergy = (ScreenAllergy) m_listItems.get(ct);
      if(FDBAllergyType.fdbATCompound.equals(allergy.getIDType())) {
        idList.add(new Long(allergy.getID()));
      }
    }

    FDBSQLQuery query = null;
    if ( idList.size()>0 ) {
      query = new FDBSQLQuery();
      query.selectAppend("fdb_compound.*");
      query.selectAppend("fdb_compound_rtgen.rtgenid");
      query.selectAppend("fdb_generic_routeddrug.hicl");
      query.fromAppend("fdb_compound");
      query.fromAppend("fdb_compound_rtgen");
      query.fromAppend("fdb_generic_routeddrug");
      query.whereBind("fdb_compound_rtgen.compoundid", idList);
      query.whereAppend("fdb_compound_rtgen.rtgenid = fdb_generic_routeddrug.rtgenid");
      query.whereAppend("fdb_compound_rtgen.compoundid = fdb_compound.compoundid");
      // Rows come grouped by rtgenid. A compound linked to several routed generics yields one row
      // per link, and each row is loaded into the same items.
      query.orderByAppend("fdb_compound_rtgen.rtgenid");
      query.setDescription("ScreenAllergy.load(Compound)");
    }
    return query;
  }
  private void loadCompounds(InvalidItems invalidItems) throws FDBSQLException {
    FDBSQLQuery query = getLoadCompoundQuery();
    if ( query!=null ) {
      FDBRowSet rs = null;
      try {
        rs = m_connection.executeQuery(query);
        // Several ScreenAllergy items can share one compound ID, so each row loads every item in
        // that bucket.
        while (rs.next()) {
          FDBFields flds = rs.getFields();  
          ArrayList allergens = 
            m_allergyBuckets.get(new StringBuffer().
                                   append(FDBAllergyType.fdbATCompound.getIDPrefix()).
                                   append(flds.getString("compoundid")).toString());
          for(int i = 0; i < allergens.size(); i++) {
            ScreenAllergy item = (ScreenAllergy) allergens.get(i);
            try {
              item.loadFromFields(flds, item.getIDType());
            } catch(FDBUnknownIDException e) {
              //
              // do nothing
              //
            } catch(FDBNotAvailableException e) {
              //
              // add item to list
              //
              invalidItems.addItem(item, InvalidItem.NOT_LOADED_MSG, m_listItems.indexOf(item));
            }
          }
        }
      } finally {
        // Closing in finally releases the row set even when a load throws.
        if(rs != null) {
          rs.close();
        }
      }
    }
  }
  private FDBSQLQuery getLoadRtGenQuery(InvalidItems invalidItems) {
    Set idList = new HashSet();
    for (int ct = 0; ct < m_listItems.size(); ct++) {
      ScreenAllergy allergy = (ScreenAllergy) m_listItems.get(ct);
      // rtGenID stays 0 for other ID types and when conversion fails, so such items never reach
      // the negative check below.
      int rtGenID = 0;
      if(FDBAllergyType.fdbATRtGen.equals(allergy.getIDType())) {
        try {
          rtGenID = (int) RoutedGenericConvert.convertRtGenIDStringToLong(allergy.getID());
        } catch(RoutedGenericConvert.InvalidRtGenIDStringException ex) {
          //
          // add allergy to invalid id list
          //
          invalidItems.addItem(allergy, 
                               ErrorMessages.invalidID + "\"" + allergy.getID() + "\".", 
                               m_listItems.indexOf(allergy));
        }
        // Only negative converted values are queried, matched by the original ID string against
        // rtgenidstring.
        if(rtGenID < 0) {
          //
          // if the number is negative
          // then it is a negative int stored as a string, we only
          // want to search against negative id's since they are the
          // only potentially valid ids
          //
          idList.add(allergy.getID());
        }
      }
    }

    FDBSQLQuery query = null;
    if ( idList.size() > 0 ) {
      query = new FDBSQLQuery();
      query.selectAppend("fdb_generic_routeddrug.*");
      query.fromAppend("fdb_generic_routeddrug");
      query.whereBind("fdb_generic_routeddrug.rtgenidstring", idList);
      query.setDescription("ScreenAllergy.load(fdbDTRtGen)");
    }
    return query;
  }

  private void loadRtGenerics(InvalidItems invalidItems) throws FDBSQLException {
    FDBSQLQuery query = getLoadRtGenQuery(invalidItems);
    if ( query!=null ) {
      FDBRowSet rs = null;
      try {
        rs = m_connection.executeQuery(query);
        while (rs.next()) {
          FDBFields flds = rs.getFields();  
          ArrayList allergens = m_allergyBuckets.get(new StringBuffer().
                                   append(FDBAllergyType.fdbATRtGen.getIDPrefix()).
                                   append(flds.getString("rtgenidstring")).toString());
          for(int i = 0; i < allergens.size(); i++) {
            ScreenAllergy item = (ScreenAllergy) allergens.get(i);
            try {
              item.loadFromFields(flds, item.getIDType());
            } catch(FDBUnknownIDException e) {
              //
              // do nothing
              //
            } catch(FDBNotAvailableException e) {
              //
              // add item to list
              //
              invalidItems.addItem(item, InvalidItem.NOT_LOADED_MSG, m_listItems.indexOf(item));
            }
          }
        }
      } finally {
        if(rs != null) {
          rs.close();
        }
      }
    }
  }

  /**
   * Loads every item in one query per ID kind and returns the items that could not be loaded; an
   * empty collection runs no query.
   */
  public InvalidItems executeBatchLoad() throws FDBSQLException {
    InvalidItems invalidItems = new InvalidItems();
    //
    // Load allergens in batch
    //
    FDBSQLQuery query = getScreenAllergiesQuery();
    if ( query!=null ) {
      FDBRowSet rs = null;
      try {
        rs = m_connection.executeQuery(query);
        while (rs.next()) {
          FDBFields flds = rs.getFields();  
          ArrayList allergens = m_allergyBuckets.get(flds.getString("allergenid"));
          for(int i = 0; i < allergens.size(); i++) {
            ScreenAllergy item = (ScreenAllergy) allergens.get(i);
            try {
              item.loadFromFields(flds, item.getIDType());
            } catch(FDBUnknownIDException e) {
              //
              // do nothing
              //
            } catch(FDBNotAvailableException e) {
              //
              // add item to list
              //
              invalidItems.addItem(item, InvalidItem.NOT_LOADED_MSG, m_listItems.indexOf(item));
            }
          }
        }
      } finally {
        if(rs != null) {
          rs.close();
        }
      }
    }
    //
    // Load compounds
    //
    loadCompounds(invalidItems);
    //
    // Load routed generics
    //
    loadRtGenerics(invalidItems);

    // Runs after all three loads, so it reports every item that no allergen, compound or routed
    // generic row loaded, including items that hit FDBUnknownIDException. An item already reported
    // as not available may be added again here.
    for(int i=0; i<m_listItems.size(); i++) {
      ScreenAllergy item = (ScreenAllergy)m_listItems.get(i);
      if(item.getLoadStatus() == LoadStatus.LSNotLoaded) {
        invalidItems.addItem(item, InvalidItem.NOT_LOADED_MSG, i);
      }
    }

    return invalidItems;
  }
}
