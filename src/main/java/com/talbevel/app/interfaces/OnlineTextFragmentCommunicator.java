package com.talbevel.app.interfaces;

/**
 * The online-text part of an assignment submission, handed to the submission along with the file part.
 */
public interface OnlineTextFragmentCommunicator {
}
