package analytics;

/**
 * The data a player session reports its events under; handed to the session and its player when
 * it arrives (DelegatingCallbacks.onChanged).
 */
public class SessionData {
}
