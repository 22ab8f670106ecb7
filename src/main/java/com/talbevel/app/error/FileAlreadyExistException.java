package com.talbevel.app.error;

/**
 * The file to download is already there, so the download is skipped.
 */
public class FileAlreadyExistException extends Exception {

    public FileAlreadyExistException(String message) {
        super(message);
    }
}
