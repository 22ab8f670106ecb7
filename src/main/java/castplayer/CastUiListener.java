package castplayer;

/** The UI of a cast player: it shows the title of the item sent to the receiver. */
public interface CastUiListener {
    void setTitle(String title);
}
