package com.talbevel.app.error;

/**
 * The server answered a request with an error (status 0); the message carries its error text.
 */
public class TalbevelAppException extends Exception {

    public TalbevelAppException(String message) {
        super(message);
    }
}
