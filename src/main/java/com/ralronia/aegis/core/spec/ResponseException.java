/*
 * Checked exception that carries a PlaybackError, with no message or cause of its own.
 */
package com.ralronia.aegis.core.spec;

import app.media.PlaybackError;

public final class ResponseException extends Exception {
    public final PlaybackError response;

    public ResponseException(PlaybackError pe) {
        this.response = pe;
    }
}
