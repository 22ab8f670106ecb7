package com.talbevel.app.encryptionserver;

/**
 * A stored file could not be encrypted or decrypted.
 */
public class CryptoException extends Exception {

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
