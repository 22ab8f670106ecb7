package app.audio;

import android.os.Handler;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

/**
 * The audio renderer side of a player: the dispatcher that carries its events to the listener
 * on the listener's handler.
 */
public final class ListFilter {

    /** The listener, and the handler its events are posted on (none: events are dropped). */
    public static final class EventDispatcher {
        public final Handler handler;
        public final AudioRendererEventListener listener;

        public EventDispatcher(Handler handler, AudioRendererEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }

    public final EventDispatcher eventDispatcher;

    public ListFilter(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
