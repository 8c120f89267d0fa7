/*
 * Builds indented XML tag strings, escapes text for XML output, and provides a filter that selects
 * .xml files. Every tag is built by getTag from an indent, a name and a list of objects whose
 * toString supplies each attribute; these are normally Attribute instances, which escape their
 * values when printed.
 */
package fensarix.dif;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * 	This class is for internal use by the fensarix.dif package only.
 **/

final class XMLUtils
{
	/**
	 * Platform line separator, for callers that write XML line by line.
	 */
	public static final String eol = System.getProperty("line.separator");

	// This is a class to describe an Attribute on an element
	public static final class Attribute
	{
		private final String attribute;
	  	private final String value;		
		
		public Attribute(String attribute, String value)
		{
			this.attribute = attribute;
			this.value = value;
		}

		public String getAttribute() { return StringUtil.safe(attribute); }

		public String getValue() { return XMLConvertString(StringUtil.safe(value)); }		
		
		public String toString()
		{
			// The extra 3 in the capacity covers the equals sign and the two quotes; only the
			// value is escaped, and the name is written as given.
			StringBuffer sb = new StringBuffer(getAttribute().length() + getValue().length() + 3);
			sb.append(getAttribute());
			sb.append("=\"");
			sb.append(getValue());
			sb.append('"');
			return sb.toString();
		}		
	}

	public static final String getCloseTag(String name, String indent) {
		StringBuffer sb = new StringBuffer(64);
		sb.append(indent);
		sb.append("</");
		sb.append(name);
		sb.append(">");
		return sb.toString();
	}


	public static String getOpenCloseTag(String name, List attributes, String indent)
	{
		return getTag(name,attributes,indent,true);
	}

	public static String getOpenCloseTag(String name, String indent)
	{
		return getTag(name,new ArrayList(),indent,true);
	}

	// no attributes; this forms "<name>"
	public static String getOpenTag(String name, String indent)
	{
		return getTag(name,new ArrayList(),indent,false);
	}

	public static String getOpenTag(String name, List attributes, String indent)
	{
		return getTag(name,attributes,indent,false);
	}

	/**
	 * Each attribute is preceded by one space, so getOpenTag("dose", [Attribute("unit","mg")],
	 * "\t") gives "\t<dose unit=\"mg\">"; with close set to true, the same tag ends "/>".
	 */
	private static String getTag(String name, List attributes, String indent,
								 boolean close)
	{
		indent = StringUtil.safe(indent);
		StringBuffer sb = new StringBuffer(64);
		sb.append(indent);
		sb.append('<');
		sb.append(name);

		for(Iterator i = attributes.iterator(); i.hasNext();)
		{
			sb.append(' ');
			sb.append(i.next().toString());
		}
		if(close) sb.append('/');
		sb.append('>');
		return sb.toString();
	}
	
	/**
	 *	usually useful for swing that has a JFileChooser
	 **/
	public static class XMLFileFilter extends FileFilter implements java.io.FileFilter, Serializable
	{
		private final boolean m_allowDirs;

		public XMLFileFilter(boolean allowDirectories)
		{
			m_allowDirs = allowDirectories;
		}

		/**
		 * Directories pass only when allowed; anything else must be a readable regular file whose
		 * name ends in ".xml" in any case. Implementing both FileFilter types lets one instance
		 * serve JFileChooser and File.listFiles.
		 */
		public boolean accept(File file)
		{
			if(m_allowDirs && file.isDirectory()) return true;
			if(!file.isFile()) return false;
			if(!file.canRead()) return false;
			if(!file.getName().toLowerCase().endsWith(".xml")) return false;
			return true;
		}

		public String getDescription()
		{
			return "XML files (*.xml)";
		}
	}
	
    /**
     * Replaces >, <, & and the double quote with entities, so a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;, and every other character, the apostrophe included, passes through unchanged.
     */
    public static String XMLConvertString(String inputString)
    {
        StringBuffer sb = new StringBuffer(inputString.length() * 2);
        for(int i = 0; i < inputString.length(); i++)
        {
            if((inputString.charAt(i) == '>'))
                    sb.append("&gt;");
            else if ((inputString.charAt(i) == '<'))
                    sb.append("&lt;");
            else if (inputString.charAt(i) == '&')
                    sb.append("&amp;");
            else if (inputString.charAt(i) == '"')
                    sb.append("&quot;");
            else
                sb.append(inputString.charAt(i));

        }
        return sb.toString();
    }
    
	/**
	 * The private constructor means the class is used only through its static members.
	 */
	private XMLUtils() {}
}
