/* Stand-in for android-pdf-viewer (com.github.barteksc, repackaged as com.source, with short names of the
 * shrunk build), which no registry serves. A renderer is not rebuilt: the view holds the document
 * it is given and shows nothing. Only the members the app uses, under the names it uses. */
package K6;

import java.util.ArrayList;
import java.util.List;

/** A bookmark of a document: its children, title and page. */
public class a_2 {
    public final List<a_2> a = new ArrayList<>();
    public String b;
    public long c;
}
