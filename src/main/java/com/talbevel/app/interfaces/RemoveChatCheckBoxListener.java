package com.talbevel.app.interfaces;

/**
 * Clears the selection of a message list.
 */
public interface RemoveChatCheckBoxListener {

    void getRemoveChatCheckBoxListener(int code);
}
