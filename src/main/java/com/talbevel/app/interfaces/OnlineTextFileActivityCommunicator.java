package com.talbevel.app.interfaces;

/**
 * Marks the screen that shows a graded submission and downloads its files.
 */
public interface OnlineTextFileActivityCommunicator {
}
