package binding;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import java.lang.ref.WeakReference;

/**
 * The audio focus of the player UI: VdoPlayerUIFragment asks for it (AUDIOFOCUS_GAIN for music)
 * when playback starts and gives it up when the video ends; focusChangeListener hears losses and
 * gains. On API 26 and later the request is focusRequest, before that the listener itself.
 */
public final class ChapterItemBinding {
    public final WeakReference<AudioManager> audioManagerRef;
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /** An AudioFocusRequest on API 26 and later, else null. */
    public final Object focusRequest;

    public ChapterItemBinding(Context context, AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        this.audioManagerRef = new WeakReference<>((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        this.focusChangeListener = focusChangeListener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build();
            this.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
        } else {
            this.focusRequest = null;
        }
    }

    public void abandonAudioFocus() {
        AudioManager audioManager = audioManagerRef.get();
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest((AudioFocusRequest) focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }
}
