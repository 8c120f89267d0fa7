/*
 * Finds and parses the profiles file again on every call. readProfiles resolves the location,
 * parses it with the platform DOM parser and returns the profile elements;
 * getAvailableProfileNames turns them into a list of names, and getProfile searches them for one
 * name. Nothing is cached, so edits to the file show on the next lookup. A missing file and a
 * parse error both surface as FDBSQLException.
 */
package fensarix.database;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the connection profiles file: a plain XML file of &lt;profile name="..."&gt; elements, each
 * holding &lt;driver&gt;, &lt;url&gt;, &lt;user&gt;, &lt;password&gt; and &lt;debug&gt;.
 * The file is the one named by the system property fensarix.profiles; without it,
 * fensarix-profiles.xml in the working directory, then on the class path.
 */
public class XMLUtilities
{
    private static final String PROFILES_PROPERTY = "fensarix.profiles";
    private static final String DEFAULT_PROFILES_FILE = "fensarix-profiles.xml";

    /**
     * Every profile's Properties gets each of these keys, with "" for a missing element, so
     * getProperty on these keys never returns null.
     */
    private static final String[] PROFILE_SETTINGS = {"driver", "url", "user", "password", "debug"};

    public static ArrayList getAvailableProfileNames() throws FDBSQLException
    {
        ArrayList names = new ArrayList();
        NodeList profiles = readProfiles();
        for (int i = 0; i < profiles.getLength(); i++)
            names.add(((Element) profiles.item(i)).getAttribute("name"));
        return names;
    }

    /** The settings of the named profile; an unknown name throws FDBSQLException. */
    static Properties getProfile(String name) throws FDBSQLException
    {
        NodeList profiles = readProfiles();
        for (int i = 0; i < profiles.getLength(); i++)
        {
            Element profile = (Element) profiles.item(i);
            // The first profile with a matching name wins, and later profiles of the same name are
            // never read.
            if (!profile.getAttribute("name").equals(name))
                continue;
            Properties settings = new Properties();
            for (int j = 0; j < PROFILE_SETTINGS.length; j++)
            {
                // getElementsByTagName searches all descendants, so a nested element with this tag
                // also counts; only the first match is used, and its text is trimmed.
                NodeList values = profile.getElementsByTagName(PROFILE_SETTINGS[j]);
                settings.setProperty(PROFILE_SETTINGS[j],
                    values.getLength() == 0 ? "" : values.item(0).getTextContent().trim());
            }
            return settings;
        }
        throw new FDBSQLException("Unknown connection profile \"" + name + "\" in " + getProfilesSource() + ".");
    }

    private static NodeList readProfiles() throws FDBSQLException
    {
        String strSource = getProfilesSource();
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            File file = new File(strSource);
            // A regular file at this path wins; only when there is none is the same string looked
            // up as a class-path resource.
            if (file.isFile())
                return factory.newDocumentBuilder().parse(file).getElementsByTagName("profile");
            InputStream in = XMLUtilities.class.getClassLoader().getResourceAsStream(strSource);
            if (in == null)
                throw new FDBSQLException("Connection profiles file " + strSource + " not found.");
            try
            {
                return factory.newDocumentBuilder().parse(in).getElementsByTagName("profile");
            }
            finally
            {
                in.close();
            }
        }
        catch (FDBSQLException e)
        {
            // Rethrown unchanged so the not-found message is not wrapped again by the generic
            // handler below.
            throw e;
        }
        catch (Exception e)
        {
            throw new FDBSQLException("Connection profiles file " + strSource + " cannot be read: " + e.getMessage());
        }
    }

    private static String getProfilesSource()
    {
        return System.getProperty(PROFILES_PROPERTY, DEFAULT_PROFILES_FILE);
    }
}
