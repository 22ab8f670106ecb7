package d1;

import android.view.Surface;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.video.VideoFrameReleaseControl;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * The shrunk build's tunnelled video renderer, as far as its frame-rendered listener
 * (telemetry.session.NetworkHandler, mode 1) reads and updates it. The renderer that extends it
 * supplies v0 (apply the output format due at a time), C0 (report the decoded video size) and d0
 * (finish a processed output buffer).
 */
public abstract class h_2 {
    /** The frame-rendered listener currently registered on the codec. */
    public Object L1;
    /** The codec; null when none is configured. */
    public MediaCodecAdapter o0;
    /** Set when the end of the stream has been rendered. */
    public boolean c1;
    public DecoderCounters e1;
    public VideoFrameReleaseControl o1;
    public VideoSize F1;
    /** The surface frames are rendered to. */
    public Surface t1;
    public VideoRendererEventListener.EventDispatcher l1;
    /** Set once the first frame was reported rendered. */
    public boolean w1;
    /** An error met while handling a rendered frame, rethrown on the playback thread. */
    public ExoPlaybackException d1_3;

    public abstract void v0(long presentationTimeUs) throws ExoPlaybackException;

    public abstract void C0(VideoSize decodedVideoSize);

    public abstract void d0(long presentationTimeUs) throws ExoPlaybackException;
}
