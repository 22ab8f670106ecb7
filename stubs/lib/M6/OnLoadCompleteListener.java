/* Stand-in for android-pdf-viewer (com.github.barteksc, repackaged as com.source, with short names of the
 * shrunk build), which no registry serves. A renderer is not rebuilt: the view holds the document
 * it is given and shows nothing. Only the members the app uses, under the names it uses. */
package M6;

/** Told when a document has loaded. */
public interface OnLoadCompleteListener {
    void loadComplete(int pageCount);
}
