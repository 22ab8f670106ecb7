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
 * supplies updateOutputFormatForTime (apply the output format due at a time),
 * maybeNotifyVideoSizeChanged (report the decoded video size) and onProcessedOutputBuffer (finish a
 * processed output buffer).
 */
public abstract class TunnelingVideoRenderer {
    /** The frame-rendered listener currently registered on the codec. */
    public Object tunnelingOnFrameRenderedListener;
    /** The codec; null when none is configured. */
    public MediaCodecAdapter codec;
    /** Set when the end of the stream has been rendered. */
    public boolean pendingOutputEndOfStream;
    public DecoderCounters decoderCounters;
    public VideoFrameReleaseControl videoFrameReleaseControl;
    public VideoSize decodedVideoSize;
    /** The surface frames are rendered to. */
    public Surface displaySurface;
    public VideoRendererEventListener.EventDispatcher eventDispatcher;
    /** Set once the first frame was reported rendered. */
    public boolean haveReportedFirstFrameRenderedForCurrentSurface;
    /** An error met while handling a rendered frame, rethrown on the playback thread. */
    public ExoPlaybackException pendingPlaybackException;

    public abstract void updateOutputFormatForTime(long presentationTimeUs) throws ExoPlaybackException;

    public abstract void maybeNotifyVideoSizeChanged(VideoSize decodedVideoSize);

    public abstract void onProcessedOutputBuffer(long presentationTimeUs) throws ExoPlaybackException;
}
