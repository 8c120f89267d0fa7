package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * This is a collection of Message objects.
 */
public final class Messages extends FDBCollection {
  Messages() {
  }

  public void clear() {
    m_list.clear();
  }

  public Message item(int index) {
    return (Message) get(index);
  }

  /**
   * Adds a new message linked to the given drug to the collection.
   *
   * @param messageText
   * @param aSource       the source of the message
   * @param aType         the type of the message
   * @param aSeverity     the severity of the message
   * @param drug
   */
  void screenAddMessage(String messageText, FDBMessageSource aSource,
                        FDBMessageType aType,
                        FDBMessageSeverity aSeverity, ScreenDrug drug) {
    // The new message is appended at the end; no duplicate check is made here.
    add(new Message(drug, messageText, aType, aSeverity, aSource));
  }

  /**
   * Message comparator.
   * <p>This class is used to sort a list of messages in the Messages collection by
   * first using the drug index, then the severity value, then the message text.
   */
  public static final class FDBComparator implements Comparator {
    /**
     * Sorts by drug index ascending, then severity toInt ascending, then text by String.compareTo.
     * Example: any message for drug index 1 sorts before every message for index 2, whatever the
     * severity.
     */
    public final int compare(Object o1, Object o2) {
      Message obj1 = (Message) o1;
      Message obj2 = (Message) o2;
      int i = obj1.getDrugIndex() - obj2.getDrugIndex();
      if (i != 0)
        return i;

      i = obj1.getSeverity().toInt() - obj2.getSeverity().toInt();
      if (i != 0)
        return i;
      return obj1.getMessageText().compareTo(obj2.getMessageText());
    }
  }

  /**
   * Emits an open tag carrying Count, then each message indented one extra space, then the close
   * tag. An empty collection still writes both tags with Count "0".
   */
  public final void toXML(PrintStream ps, String indent) {
    ArrayList attrs = new ArrayList(1);
    attrs.add(new XMLUtils.Attribute("Count", "" + count()));
    ps.println(XMLUtils.getOpenTag("Messages", attrs, indent));

    for (int i = 0; i < count(); i++) {
      item(i).toXML(ps, indent + " ");
    }
    ps.println(XMLUtils.getCloseTag("Messages", indent));
  }
}
