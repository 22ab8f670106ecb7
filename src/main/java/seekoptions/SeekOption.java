package seekoptions;

/** A point of the media that can be sought to: its title and its position in milliseconds. */
public final class SeekOption {
    public final String title;
    public final long position;

    public SeekOption(String title, long position) {
        this.title = title;
        this.position = position;
    }
}
