/*
 * Prints each language of the default connection settings as its ID and description, then the
 * database type, data version and issue date.
 */
import fensarix.dif.ConnectionSettings;
import fensarix.dif.FWStatus;
import fensarix.dif.Language;
import fensarix.dif.Languages;
import fensarix.dif.Navigation;

/** Opens the default profile and prints the languages and the database status. */
public class ShowStatus
{
    public static void main(String[] args) throws Exception
    {
        ConnectionSettings cs = ConnectionSettings.getDefaultConnectionSettings();
        Languages langs = cs.getLanguages();
        for (int i = 0; i < langs.count(); i++)
        {
            Language lang = langs.item(i);
            System.out.println("Language " + lang.getID() + ": " + lang.getDescription());
        }
        // The status comes from a Navigation built on the same settings whose languages were just
        // printed.
        FWStatus status = new Navigation(cs).getStatus();
        System.out.println("Database " + status.getDatabaseType() + " " + status.getDatabaseDataVersion()
            + ", issued " + status.getDatabaseIssueDate());
    }
}
