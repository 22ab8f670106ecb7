// Stand-in for play-services-cast(-framework) (not served by any registry): a plain stand-in, as no
// cast device can be had here; called members only.
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Binds views to the media of a RemoteMediaClient: the bound views show its title, position and
 * duration and its buttons play, pause and seek it. Views are refreshed on each status update.
 */
public class UIMediaController extends RemoteMediaClient.Callback {
    private final Activity activity;
    private RemoteMediaClient remoteMediaClient;
    private final java.util.List<Runnable> refreshers = new java.util.ArrayList<>();

    public UIMediaController(Activity activity) {
        this.activity = activity;
    }

    public void setRemoteMediaClient(RemoteMediaClient client) {
        if (remoteMediaClient != null) {
            remoteMediaClient.unregisterCallback(this);
        }
        remoteMediaClient = client;
        if (client != null) {
            client.registerCallback(this);
        }
        onStatusUpdated();
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    @Override
    public void onStatusUpdated() {
        for (Runnable refresher : refreshers) {
            refresher.run();
        }
    }

    public void bindTextViewToMetadataOfType(TextView view, String key) {
        refreshers.add(() -> {
            MediaInfo info = remoteMediaClient == null ? null : remoteMediaClient.getMediaInfo();
            view.setText(info == null || info.getMetadata() == null ? null : info.getMetadata().getString(key));
        });
    }

    public void bindImageViewToImageOfType(ImageView view, ImageHints hints, int placeholderResId) {
        view.setImageResource(placeholderResId);
    }

    public void bindSeekBar(SeekBar seekBar) {
        refreshers.add(() -> {
            if (remoteMediaClient != null) {
                seekBar.setMax((int) remoteMediaClient.getStreamDuration());
                seekBar.setProgress((int) remoteMediaClient.getApproximateStreamPosition());
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekTo(bar.getProgress());
            }
        });
    }

    public void bindTextViewToStreamPosition(TextView view, boolean showSeekPosition) {
        refreshers.add(() -> view.setText(DateUtils.formatElapsedTime(
                remoteMediaClient == null ? 0 : remoteMediaClient.getApproximateStreamPosition() / 1000)));
    }

    public void bindTextViewToStreamDuration(TextView view) {
        refreshers.add(() -> view.setText(DateUtils.formatElapsedTime(
                remoteMediaClient == null ? 0 : remoteMediaClient.getStreamDuration() / 1000)));
    }

    public void bindViewToForward(View view, long skipStepMs) {
        view.setOnClickListener(v -> seekBy(skipStepMs));
    }

    public void bindViewToRewind(View view, long skipStepMs) {
        view.setOnClickListener(v -> seekBy(-skipStepMs));
    }

    public void bindImageViewToPlayPauseToggle(ImageView view, Drawable playDrawable, Drawable pauseDrawable,
            Drawable stopDrawable, View loadingIndicator, boolean hideWhenLoading) {
        refreshers.add(() -> view.setImageDrawable(remoteMediaClient != null && remoteMediaClient.isPlaying()
                ? pauseDrawable : playDrawable));
        view.setOnClickListener(v -> {
            if (remoteMediaClient != null) {
                if (remoteMediaClient.isPlaying()) {
                    remoteMediaClient.pause();
                } else {
                    remoteMediaClient.play();
                }
            }
        });
    }

    public void bindViewToClosedCaption(View view) {
        refreshers.add(() -> {
            MediaInfo info = remoteMediaClient == null ? null : remoteMediaClient.getMediaInfo();
            view.setEnabled(info != null && info.getMediaTracks() != null && !info.getMediaTracks().isEmpty());
        });
    }

    private void seekBy(long deltaMs) {
        if (remoteMediaClient != null) {
            seekTo(remoteMediaClient.getApproximateStreamPosition() + deltaMs);
        }
    }

    private void seekTo(long positionMs) {
        if (remoteMediaClient != null) {
            remoteMediaClient.seek(new MediaSeekOptions.Builder().setPosition(positionMs).build());
            onStatusUpdated();
        }
    }
}
