package com.talbevel.app.error;

/**
 * The storage has no room left for a download.
 */
public class NoMemoryException extends Exception {

    public NoMemoryException(String message) {
        super(message);
    }
}
