package app.subtitle;

/**
 * One caption cue found by a caption search: where it starts and what it says. Picking it seeks
 * the player to timeMs.
 */
public final class SeekPosition {
    public final long timeMs;
    private final String text;

    public SeekPosition(long timeMs, String text) {
        this.timeMs = timeMs;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
