/*
 * Checked exception that carries a message and an underlying cause, adding no fields of its own.
 */
package com.ralronia.aegis.core.error;

public class WrapperException extends Exception {

    public WrapperException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
