/*
 * Lets one Home serve several Handlers. Each Handler gets its own instance with a distinct action
 * code, and its messages go to the matching static Home handler.
 */
package com.talbevel.app.uilib;

import android.os.Handler;
import android.os.Message;

public final class HomeMessageCallback implements Handler.Callback {
    public final int action;
    public final Home home;

    public HomeMessageCallback(Home home, int action) {
        this.action = action;
        this.home = home;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // The handler's boolean is returned as it is. Codes above 4 or below 0 go to the default
        // handler.
        switch (this.action) {
            case 0:
                return Home.invokeSetHandlersMessage(this.home, message);
            case 1:
                return Home.handleMenuBadgeMessage(this.home, message);
            case 2:
                return Home.handleSetHandlersMessage2(this.home, message);
            case 3:
                return Home.handleChatRoomMessage(this.home, message);
            case 4:
                return Home.handleSetHandlersMessage(this.home, message);
            default:
                return Home.handleDefaultMessage(this.home, message);
        }
    }
}
