package app.session;

/** A recording of a live class, handed from the recording list to the player. */
public class Recording {
}
