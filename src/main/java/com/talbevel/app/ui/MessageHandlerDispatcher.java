/*
 * Lets a Handler route its messages to one of five static handlers on a message comment fragment,
 * chosen once by kind. The handler's boolean is returned unchanged, and it tells the Handler
 * whether the message was consumed.
 */
package com.talbevel.app.ui;

import android.os.Handler;
import android.os.Message;

// Forwards handler messages to the fragment method selected by kind.
public final class MessageHandlerDispatcher implements Handler.Callback {
    public final int kind;
    public final TalbevelMessageCommentFragment fragment;

    public MessageHandlerDispatcher(TalbevelMessageCommentFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (kind) {
            case 0:
                return TalbevelMessageCommentFragment.invokeUiProgressMessage(fragment, msg);

            case 1:
                return TalbevelMessageCommentFragment.invokeAddMessageHandler(fragment, msg);

            case 2:
                return TalbevelMessageCommentFragment.invokeDisplayErrorMessage(fragment, msg);

            case 3:
                return TalbevelMessageCommentFragment.invokeSetNavigationText(fragment, msg);

            default:
                // Kinds 4 and above, and any negative kind, fall through to the delete handler.
                return TalbevelMessageCommentFragment.invokeDeleteMultipleHandler(fragment, msg);
        }
    }
}
