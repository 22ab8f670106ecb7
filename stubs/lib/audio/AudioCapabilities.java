// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): the audio
// encodings and channel count that the audio output (e.g. over HDMI) supports.
package audio;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

import java.util.Arrays;

public final class AudioCapabilities {
    public static final AudioCapabilities DEFAULT_AUDIO_CAPABILITIES = new AudioCapabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 2);
    public final int[] supportedEncodings;
    public final int maxChannelCount;

    public AudioCapabilities(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings.clone();
        Arrays.sort(this.supportedEncodings);
        this.maxChannelCount = maxChannelCount;
    }

    /** From the sticky HDMI plug intent; the defaults when there is none or nothing is plugged. */
    public static AudioCapabilities getCapabilities(Intent intent) {
        if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) {
            return DEFAULT_AUDIO_CAPABILITIES;
        }
        int[] encodings = intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS);
        return new AudioCapabilities(encodings == null ? new int[]{AudioFormat.ENCODING_PCM_16BIT} : encodings,
                intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 2));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AudioCapabilities && maxChannelCount == ((AudioCapabilities) other).maxChannelCount
                && Arrays.equals(supportedEncodings, ((AudioCapabilities) other).supportedEncodings);
    }

    @Override
    public int hashCode() {
        return maxChannelCount + 31 * Arrays.hashCode(supportedEncodings);
    }
}
