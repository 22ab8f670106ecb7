/* Stand-in for android-pdf-viewer (com.github.barteksc, repackaged as com.source, with short names of the
 * shrunk build), which no registry serves. A renderer is not rebuilt: the view holds the document
 * it is given and shows nothing. Only the members the app uses, under the names it uses. */
package l7;

import android.net.Uri;

/** A document source: the document's Uri. */
public class UriSource {
    public final int kind;
    public Uri uri;

    public UriSource(int kind, boolean unused) {
        this.kind = kind;
    }
}
