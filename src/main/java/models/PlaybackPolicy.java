package models;

/** The playback policy a session's access token or a remote change hands the player. */
public final class PlaybackPolicy {
}
