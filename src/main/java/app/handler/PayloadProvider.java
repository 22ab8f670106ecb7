package app.handler;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.FlagSet;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Listeners that collect event flags while events are sent; a what-0 message on the handler
 * (MessageDispatcher kind 0) hands each listener its collected flags once.
 */
public final class PayloadProvider {

    /** Told the flags of the events a listener received since the last time. */
    public interface IterationFinishedEvent {
        void handle(Object listener, FlagSet flags);
    }

    /** One listener with the flags collected for it. */
    public static final class Entry {
        public final Object listener;
        public FlagSet.Builder flagsBuilder = new FlagSet.Builder();
        public boolean pending;
        public boolean released;

        public Entry(Object listener) {
            this.listener = listener;
        }
    }

    /** The handler that the flush messages go through. */
    public static final class HandlerWrapper {
        public final Handler handler;

        public HandlerWrapper(Handler handler) {
            this.handler = handler;
        }
    }

    public final CopyOnWriteArraySet<Entry> entries = new CopyOnWriteArraySet<>();
    public final IterationFinishedEvent finishedEvent;
    public final HandlerWrapper handlerWrapper;

    public PayloadProvider(Looper looper, IterationFinishedEvent finishedEvent) {
        this.finishedEvent = finishedEvent;
        this.handlerWrapper = new HandlerWrapper(new Handler(looper, new MessageDispatcher(this, 0)));
    }
}
