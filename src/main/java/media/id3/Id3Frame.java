/*
 * Base type that stores an ID3 frame identifier, fixed at construction.
 */
package media.id3;

public abstract class Id3Frame {

    public final String frameId;

    public Id3Frame(String frameId) {
        this.frameId = frameId;
    }
}
