/* Stand-in for android-pdf-viewer (com.github.barteksc, repackaged as com.source, with short names of the
 * shrunk build), which no registry serves. A renderer is not rebuilt: the view holds the document
 * it is given and shows nothing. Only the members the app uses, under the names it uses. */
package Z6;

/** A document from the app's assets. */
public class AssetSource {
    public final String assetName;

    public AssetSource(String assetName, boolean unused) {
        this.assetName = assetName;
    }
}
