package fensarix.dif;

import java.util.Iterator;
import java.util.TreeMap;

/**
 *<BR><EM>DEFINITION:</EM>
 *<BR>         Stores and provides functionality for managing Drug Allergy Match hits.
 */
class DAMHits {
  /**
   * Keyed by DAMHit.getKey(), so iterator() returns hits in key string order.
   */
  final TreeMap map = new TreeMap();
  
  /**
   * If the key exists but the match type differs, the new hit is dropped and the first one stays.
   */
  void add(DAMHit hit){
    String key = hit.getKey();
    DAMHit firstHit = (DAMHit)map.get(key);
    if(firstHit == null){
      map.put(key, hit);
    }
    else{
      // hits with the same key are merged only when their match type agrees
      if(firstHit.allergyType == hit.allergyType){
        map.put(key, new DAMHit(firstHit, hit));
      }
    }
  }
  
  Iterator iterator(){
    return map.values().iterator();
  }
}
