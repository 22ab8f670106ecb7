// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): watches HDMI
// audio plugs (API 21 and up) and tells its listener when the capabilities change.
package audio;

import android.content.Context;
import android.os.Build;

import receivers.HdmiAudioReceiver;

public final class AudioCapabilitiesReceiver {
    public final Context context;
    public final AudioCapabilitiesListener listener;
    public final HdmiAudioReceiver receiver;
    public AudioCapabilities audioCapabilities;

    public AudioCapabilitiesReceiver(Context context, AudioCapabilitiesListener listener) {
        this.context = context;
        this.listener = listener;
        this.receiver = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new HdmiAudioReceiver(this) : null;
    }
}
