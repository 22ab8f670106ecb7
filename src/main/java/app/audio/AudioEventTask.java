package app.audio;

import androidx.media3.exoplayer.audio.AudioSink;

/**
 * One audio event delivered to the dispatcher's listener on its handler: kind 1 tells that an
 * audio track was initialized.
 */
public final class AudioEventTask implements Runnable {
    private final ListFilter.EventDispatcher dispatcher;
    private final Object payload;
    private final int kind;

    public AudioEventTask(ListFilter.EventDispatcher dispatcher, Object payload, int kind) {
        this.dispatcher = dispatcher;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null && kind == 1) {
            dispatcher.listener.onAudioTrackInitialized((AudioSink.AudioTrackConfig) payload);
        }
    }
}
