package fensarix.dif;

/**
 *<BR><EM>DEFINITION:</EM>
 *<BR>         The DAMScreenResults class contains a series of DAMScreenResult
 *<BR>          objects that describe the potential hits determined 
 *<BR>           by the screening of a drug/allergy interaction.
 */
public final class DAMScreenResults extends ScreenResults {
  
  /**
   *<BR><EM>DEFINITION:</EM>
   *@param index index
   *@return DAMScreenResult
   *<BR><EM>END</EM>
   */  
  public DAMScreenResult item(int index) {
    return (DAMScreenResult) super.get(index);
  }

  protected String XMLTagName(){
    return "DAMScreenResults";
  }
  
  /**
   * indexOf matches through DAMScreenResult.equals, so each drug, allergen and inactive-flag
   * combination keeps one entry. The replacement stays at the original position. On equal match
   * type values the earlier result stays.
   */
  void add(DAMScreenResult aResult){
    int i = indexOf(aResult);
    if(i < 0){
      super.add(aResult);
    }
    else{
      // an equal result is replaced when the new one has a lower match type value
      DAMScreenResult res = item(i);
      if(res.getMatchType().toInt() > aResult.getMatchType().toInt()){
        set(i, aResult);
      }
    }
  }
}
