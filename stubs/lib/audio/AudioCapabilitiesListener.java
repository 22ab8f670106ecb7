// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): told when the
// audio output's capabilities change.
package audio;

public interface AudioCapabilitiesListener {
    void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
}
