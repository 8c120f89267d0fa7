package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * This class encapsulates a messages returned from an Interaction check, Duplicate Therapy
 * check or Allergy check.  It also encapsulates a message returned from the
 * Pregnancy Category check.
 */
public final class Message extends ScreenDrugReference implements XMLOutputter
{
  /**
   * Used by Messages.screenAddMessage. All four fields are final and are set only here or in the
   * source-based constructor.
   */
  Message(ScreenDrug drug, String messageText, FDBMessageType messageType, FDBMessageSeverity severity, FDBMessageSource source)
  {
    setDrugLink(drug);
    this.messageText = messageText;
    this.messageType = messageType;
    this.severity = severity;
    m_Source = source;
  }

  /**
   * Equality compares drug index, severity, source and text; the message type is not compared.
   * Severity and source are compared by reference.
   */
  public final boolean equals(Object o)
  {
    if ( (o == null) || !(o instanceof Message))
      return false;

    Message obj = (Message) o;

    return ( (getDrugIndex() == obj.getDrugIndex())
            && (getSeverity() == obj.getSeverity())
            && (getSource() == obj.getSource())
            && (getMessageText().equals(obj.getMessageText()))
            );
  }

  /**
   * Hashes the text alone, which equal messages always share, so this stays consistent with
   * equals.
   */
  public final int hashCode()
  {
    return getMessageText().hashCode();
  }

  /**
   * Creates a message reporting that the drug's data for the given source is
   * unavailable or only partially available.
   * @param source FDBMessageSource The Source of the message.
   * @param drug ScreenDrug The ScreenDrug object that represents the drug the Message will be linked to.
   */
  protected Message(FDBMessageSource source, ScreenDrug drug)
  {
    setDrugLink(drug);
    m_Source = source;

    // The drug's screening status for this source picks the wording. fdbSVCanNotBe gives "not
    // available" with fdbMSSNotScreened; any other status gives "Only partial" with fdbMSSWarning.
    // Example: if source text is "Allergy", the first case reads "Allergy information is not
    // available for this drug."
    if (drug.getScreeningStatus(source.screeningStatus) ==
        FDBScreenableValue.fdbSVCanNotBe)
    {
      messageText = source.getMessageText() + " information is not available for this drug.";
      messageType = FDBMessageType.fdbMSTDataNotAvailable;
      severity = FDBMessageSeverity.fdbMSSNotScreened;
    }
    else
    {
      messageText = "Only partial " + source.getMessageText() +
          " information is available for this drug.";
      messageType = FDBMessageType.fdbMSTDataPartiallyAvailable;
      severity = FDBMessageSeverity.fdbMSSWarning;
    }
  }

  /**
   * This method returns the FDBMessageSeverity value associated with this message.
   *
   * @return FDBMessageSeverity
   */
  public FDBMessageSeverity getSeverity()
  {
    return severity;
  }

  /**
   * This method returns the FDBMessageType value associated with this message.
   *
   * @return FDBMessageType
   */
  public FDBMessageType getMessageType()
  {
    return messageType;
  }

  /**
   * This method returns the explanatory message text associated with this message.
   *
   * @return String the message text.
   */
  public String getMessageText()
  {
    return messageText;
  }

  /**
   * This method returns the FDBMessageSource value associated with this message
   * @return The FDBMessageSource
   */
  public FDBMessageSource getSource()
  {
    return m_Source;
  }

  /**
   * Writes one element via getOpenCloseTag. The drug-reference attributes from XMLAttributes come
   * first, then text, type, severity and source.
   */
  public final void toXML(PrintStream ps, String indent)
  {
    final String tagName = "Message";
    ArrayList attrs = new ArrayList();
    XMLAttributes(attrs);
    attrs.add(new XMLUtils.Attribute("MessageText", getMessageText()));
    attrs.add(new XMLUtils.Attribute("MessageType", getMessageType().toString()));
    attrs.add(new XMLUtils.Attribute("Severity", "" + getSeverity()));
    attrs.add(new XMLUtils.Attribute("Source", getSource().toString()));
    ps.println(XMLUtils.getOpenCloseTag(tagName, attrs, indent));
  }

  private final FDBMessageSeverity severity;
  private final FDBMessageType messageType;
  private final String messageText;
  private final FDBMessageSource m_Source;
}
