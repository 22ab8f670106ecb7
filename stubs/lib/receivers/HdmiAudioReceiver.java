// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): the receiver of
// HDMI audio plug broadcasts.
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import audio.AudioCapabilities;
import audio.AudioCapabilitiesReceiver;

public final class HdmiAudioReceiver extends BroadcastReceiver {
    private final AudioCapabilitiesReceiver owner;

    public HdmiAudioReceiver(AudioCapabilitiesReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast()) {
            return;
        }
        AudioCapabilities capabilities = AudioCapabilities.getCapabilities(intent);
        if (!capabilities.equals(owner.audioCapabilities)) {
            owner.audioCapabilities = capabilities;
            owner.listener.onAudioCapabilitiesChanged(capabilities);
        }
    }
}
