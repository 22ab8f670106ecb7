package com.talbevel.app.interfaces;

/**
 * The file part of an assignment submission, handed to the submission along with the text part.
 */
public interface FileUploadFragmentCommunicator {
}
