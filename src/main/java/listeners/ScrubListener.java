package listeners;

/** Told of the scrubbing of a player's seek bar; the control view's VdoControlsListener is one. */
public interface ScrubListener {
}
