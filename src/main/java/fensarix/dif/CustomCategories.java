package fensarix.dif;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/** 
 * Provides a collection of categories used for custom classifications in a database.
 */
public final class CustomCategories {

	private final ArrayList m_objList = new ArrayList();
	
	/**
	 * Constructor for package access only.
	 *@param list Set containing categories.
	 */
	CustomCategories(Set list){
	
		// Items are copied in the set's iteration order, which fixes the order item(index)
		// returns. Later changes to the set do not reach this collection.
		Iterator i = list.iterator();
		while(i.hasNext()){
			m_objList.add(i.next());
		}
	}

	/**
	 * @return The number of items in this collection.
	 */
	public int count(){
		return m_objList.size();
	}

	/**
	 * @return The number of items in this collection.
	 */
	public int size(){
		return count();
	}
		
	/**
	 * Retrieves the category text at a specified ordinal position in the collection.
	 * @param index The position of the text to retrieve.
	 * @return The category specified by <code>index</code>.
	 */
	public String item(int index) {
		return (String)m_objList.get(index);
	}

	/**
	 * Returns a String[] object containing all the elements of this collection.
	 */
	public String[] toArray() {
		// Every element must be a String, or toArray throws ArrayStoreException.
		return (String[])m_objList.toArray(new String[count()]);
	}
}
