/*
 * Builds one imprint text from consecutive rows that share an imptextid. loadFromRS takes the ID
 * from the current row, appends each row's linetext with no separator, advances until the ID
 * changes or the rows run out, and then trims the result.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

public final class ImprintDescription extends Loadable
{

  private long m_lID;

  private String m_strLineText;

  protected void clear()
  {

    m_lID= 0;

    m_strLineText= "";

  }

  protected ImprintDescription(FDBDataManager objCon)
  {

    super(objCon);

    clear();

  }

  public long getTextID()
  {

    return m_lID;

  }

  public String getDescription()
  {

    return m_strLineText;

  }

  protected boolean continueOn(FDBRowSet rs)
  {

    return(this.getTextID() == rs.getFields().getLong("imptextid"));

  }

  protected void loadFromRS(FDBRowSet rs)
      throws FDBSQLException
  {

	  m_lID= rs.getFields().getLong("imptextid");

	  StringBuffer lineText = new StringBuffer("");

	  // Stops with the row set on the first row of the next text. For example, rows (7,"ROUND "),
	  // (7,"WHITE"), (9,…) give ID 7 with the text "ROUND WHITE" and leave the row set on the ID 9
	  // row.
	  do
	  {

		  lineText.append(rs.getFields().getString("linetext"));

		  rs.next();

	  } while(!rs.isAfterLast() && continueOn(rs));

	  m_strLineText= lineText.toString().trim();

  }

}
