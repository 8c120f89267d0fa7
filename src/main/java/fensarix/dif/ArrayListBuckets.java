package fensarix.dif;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * A HashMap of ArrayLists which allows objects to be placed in buckets keyed
 * by id. Removal of items from a bucket is quicker than searching an entire
 * ArrayList to remove an object.
 */
class ArrayListBuckets
{
	private HashMap map;

	protected ArrayListBuckets()
	{
		map = new HashMap();
	}

	/**
	 * Only the map is new. The bucket lists themselves are shared with the source, so changing a
	 * bucket shows in both.
	 */
	protected ArrayListBuckets(ArrayListBuckets o)
	{
		map = new HashMap(o.map);
	}

	protected void clear()
	{
		map.clear();
	}

	protected void addBucket(String id, ArrayList list)
	{
		map.put(id, list);
	}

	protected void put(String id, Object o)
	{
		// Putting an ArrayList throws, so a bucket never holds a list. A bucket is created on the
		// first put for an ID.
		if (o instanceof ArrayList)
		{
			throw new IllegalArgumentException("Not an ArrayList");
		}
		ArrayList bucket = null;
		bucket = (ArrayList)map.get(id);
		if (bucket == null)
		{
			bucket = new ArrayList();
			map.put(id, bucket);
		}
		bucket.add(o);
	}

	/**
	 * Returns null for an ID that has no bucket.
	 */
	protected ArrayList get(String id)
	{
		return (ArrayList)map.get(id);
	}

	protected void removeItem(String id, Object o)
	{
		if (o instanceof ArrayList)
		{
			throw new IllegalArgumentException("Not an ArrayList");
		}
		ArrayList bucket = null;
		bucket = (ArrayList)map.get(id);
		// Removing from a missing bucket does nothing. An emptied bucket stays in the map, and
		// remove drops only the first equal item.
		if (bucket != null)
		{
			bucket.remove(o);
		}
	
	}
}
