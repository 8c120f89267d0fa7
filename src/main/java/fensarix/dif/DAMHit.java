/*
 * Holds one drug-allergy match row read from FDBFields, or the merge of two hits that share a key.
 * The row constructor reads each column by name, and the merging constructor keeps the first hit's
 * fields while joining the hit IDs and descriptions with "; ". getKey builds the string that
 * decides which hits are merged.
 */
package fensarix.dif;

import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

/**
 *<BR><EM>DEFINITION:</EM>
 *<BR>         Stores basic fields for a Drug Allergy Match.
 */
class DAMHit {
  final String drugAllergyID1;
  final String drugAllergyID2;
  final String hitID;
  final String inactiveHICLSeqNo;
  
  final String hitVal;
  final IString intHitDescription;
  final boolean inactive;
  FDBAllergyMatchType allergyType;
  
  DAMHit(FDBFields flds) throws FDBSQLException{
    drugAllergyID1 = flds.getString("drugallergyid1");
    drugAllergyID2 = flds.getString("drugallergyid2");
    hitID = flds.getString("hitid");
    allergyType = FDBAllergyMatchType.getInstanceFromInt(flds.getInt("hittype"));
    inactiveHICLSeqNo = flds.getString("inactivehicls");
    hitVal = flds.getString("hitval");
    intHitDescription = IString.getIStringFromFields(flds, "hitdescription");
    // The hit counts as inactive if either drug allergy's inactive indicator is set.
    inactive = flds.getBoolean("drugallergy1inactiveind") || flds.getBoolean("drugallergy2inactiveind");
  }
  
  DAMHit(DAMHit hit1, DAMHit hit2){
    drugAllergyID1 = hit1.drugAllergyID1;
    drugAllergyID2 = hit1.drugAllergyID2;
    // For example, hit IDs "12" and "34" become "12; 34".
    hitID = hit1.hitID + "; " + hit2.hitID;
    inactiveHICLSeqNo = hit1.inactiveHICLSeqNo;
    allergyType = hit1.allergyType;
    hitVal = hit1.hitVal;
    inactive = hit1.inactive;
    // The IString object of hit1 is reused, so hit1 and the merged hit share the combined
    // description.
    hit1.intHitDescription.add(hit2.intHitDescription, "; ");
    intHitDescription = hit1.intHitDescription;
  }
  
  /**
   * The key is, for example, "A|B|false". The match type and hit ID are not part of it, so hits
   * that differ only in those share a key.
   */
  String getKey(){
    StringBuffer sb = new StringBuffer();
    sb.append(drugAllergyID1);
    sb.append("|");
    sb.append(drugAllergyID2);
    sb.append("|");
    sb.append(inactive);
    return sb.toString();
  }
}
