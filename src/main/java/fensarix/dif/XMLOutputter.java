/*
 * Contract for objects that print themselves as XML, indented by tabs.
 */
package fensarix.dif;

import java.io.PrintStream;

interface XMLOutputter
{
    public void toXML(PrintStream out, String tabs);
}
