/*
 * ID3 frame under the PRIV identifier carrying its private data as a string.
 */
package media.id3;

public final class PrivateFrame extends Id3Frame {

    public final String privateData;

    public PrivateFrame(String privateData) {
        super("PRIV");
        this.privateData = privateData;
    }
}
