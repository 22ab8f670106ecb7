package com.talbevel.app.interfaces;

/**
 * Reply to a message: its text and its server id.
 */
public interface MessageModuleReplyListener {

    void MessageModuleReplyListener(String message, String id);
}
