package app.media;

import app.diagnostics.ErrorInfo;

/** An error of playback: its code (see ErrorMessages), its message and what caused it. */
public class PlaybackError {
    public final int code;
    public final String message;
    public final ErrorInfo info;

    public PlaybackError(int code, String message, ErrorInfo info) {
        this.code = code;
        this.message = message;
        this.info = info;
    }
}
