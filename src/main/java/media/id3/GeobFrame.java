/*
 * Holds the MIME type, description and file name of an ID3 frame stored under the GEOB identifier.
 */
package media.id3;

public final class GeobFrame extends Id3Frame {

    public final String mimeType;

    public final String description;

    public final String fileName;

    public GeobFrame(String mimeType, String description, String fileName)
    {
        super("GEOB");
        this.mimeType = mimeType;
        this.description = description;
        this.fileName = fileName;
    }
}
