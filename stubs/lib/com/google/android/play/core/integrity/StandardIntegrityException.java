/* Stand-in for Play Integrity (com.google.android.play:integrity), which no registry serves. Play
 * services can't be had here, so the API reports that it is not available. Only the members the
 * app calls. */
package com.google.android.play.core.integrity;

public class StandardIntegrityException extends Exception {

    /** The Integrity API is not available on this device. */
    public static final int API_NOT_AVAILABLE = -1;

    private final int errorCode;

    public StandardIntegrityException(int errorCode) {
        super("Integrity API error (" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
