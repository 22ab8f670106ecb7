/*
 * ID3 frame under the TXXX identifier that pairs a description with its text value.
 */
package media.id3;

public final class UserTextFrame extends Id3Frame {

    public final String description;
    public final String value;

    public UserTextFrame(String description, String value) {
        super("TXXX");
        this.description = description;
        this.value = value;
    }
}
