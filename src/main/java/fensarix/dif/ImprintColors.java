/*
 * Collects the colors of an imprint. Each row given to loadFromFields becomes one ImprintColor,
 * and its description comes from CodeDescriptions using the color ID as decimal text.
 * Imprint.addColor also adds items here through addItem.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;

public final class ImprintColors extends LoadableSingleRowCollection {

  protected ImprintColors(FDBDataManager objCon)
  {
    
    super(objCon);
    
  }

  // module-private methods follow:

  protected void loadFromFields(FDBFields flds)
      throws FDBSQLException
  {
  
    long colorID= flds.getLong("colorid");
    
    ImprintColor aColor= new ImprintColor();
    
    // The color ID is looked up as decimal text, so ID 5 is looked up as "5".
    aColor.setColor(colorID, CodeDescriptions.getInstance(getConnection()).getColorDescription(Long.toString(colorID)));
      
    this.addItem(aColor);

  }
  
  public ImprintColor item(int index)
  {
    
    return (ImprintColor) super.get(index);
    
  }
  
  protected void addItem(ImprintColor aItem)
  {

    super.add(aItem);

  }

}
