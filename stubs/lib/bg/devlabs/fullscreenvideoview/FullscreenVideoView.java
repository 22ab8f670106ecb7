/* Stand-in for FullscreenVideoView (bg.devlabs.fullscreenvideoview), which no registry serves. A frame
 * with a SurfaceView that a VideoMediaPlayer plays into and a preview image over it; the app sets the
 * source with showAndSetupMediaPlayer(path) or setupMediaPlayer(url), starts videoMediaPlayer and calls
 * onPlaybackStarted() to drop the preview. */
package bg.devlabs.fullscreenvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;

public class FullscreenVideoView extends FrameLayout implements SurfaceHolder.Callback {

    /** The listeners the app sets: onErrorListener is told of player errors. */
    public static class Listeners {
        public D2.OnErrorListener onErrorListener;
    }

    /** Playback settings: keepScreenOn keeps the screen on while playing. */
    public static class Settings {
        public boolean keepScreenOn;
    }

    public final ImageView previewImageView;
    public VideoMediaPlayer videoMediaPlayer;
    public final Listeners listeners = new Listeners();
    public final Settings settings = new Settings();
    private final SurfaceView surfaceView;

    public FullscreenVideoView(Context context) {
        this(context, null);
    }

    public FullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        previewImageView = new ImageView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(previewImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    /** Shows the view and plays the file or address given. */
    public void showAndSetupMediaPlayer(String source) {
        setVisibility(View.VISIBLE);
        setupMediaPlayer(source);
    }

    /** Prepares a new player for the source; the previous one is released. */
    public void setupMediaPlayer(String source) {
        if (videoMediaPlayer != null) {
            videoMediaPlayer.release();
        }
        VideoMediaPlayer player = new VideoMediaPlayer();
        videoMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            player.prepared = true;
            if (player.startWhenPrepared) {
                player.start();
                onPlaybackStarted();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (listeners.onErrorListener != null) {
                listeners.onErrorListener.onError(new D2.MediaPlayerError(what, extra));
            }
            return true;
        });
        try {
            player.setDataSource(source);
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                player.setDisplay(surfaceView.getHolder());
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (listeners.onErrorListener != null) {
                listeners.onErrorListener.onError(new D2.MediaPlayerError(0, 0));
            }
        }
    }

    /** Playback has begun: hides the preview image. */
    public void onPlaybackStarted() {
        previewImageView.setVisibility(View.GONE);
        setKeepScreenOn(settings.keepScreenOn);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (videoMediaPlayer != null) {
            videoMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (videoMediaPlayer != null) {
            videoMediaPlayer.setDisplay(null);
        }
    }
}
