/* Stand-in for android-pdf-viewer (com.github.barteksc, repackaged as com.source, with short names of the
 * shrunk build), which no registry serves. A renderer is not rebuilt: the view holds the document
 * it is given and shows nothing. Only the members the app uses, under the names it uses. */
package K6;

/** A document's metadata: title, author, subject, keywords, creator, producer and dates. */
public class b_2 {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
}
