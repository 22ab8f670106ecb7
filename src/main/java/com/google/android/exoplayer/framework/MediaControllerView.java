package com.google.android.exoplayer.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import control.PlayerControl;

/**
 * The video's control bar: play/pause, a seek bar and a full-screen switch. show() shows it for
 * three seconds (show(0) until hide), and a seek drag is reported to the player as its start and
 * end.
 */
public class MediaControllerView extends FrameLayout {
    private static final int DEFAULT_TIMEOUT_MS = 3000;
    public boolean mShowing;
    private final FullScreenListener controllerListener;
    private final ImageButton pauseButton;
    private final SeekBar seekBar;
    private final Runnable hideRunnable = this::hide;
    private PlayerControl player;
    private boolean fullscreen;

    public MediaControllerView(Context context, FullScreenListener controllerListener, FrameLayout frameLayout) {
        super(context);
        this.controllerListener = controllerListener;
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xCC000000);
        pauseButton = new ImageButton(context);
        pauseButton.setOnClickListener(v -> togglePause());
        bar.addView(pauseButton);
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (player != null) {
                    player.seekStarted(player.getCurrentPosition());
                }
                show(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (player != null) {
                    int position = (int) ((long) player.getDuration() * bar.getProgress() / 1000L);
                    player.seekTo(position);
                    player.seekStoped(position);
                }
                show();
            }
        });
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageButton fullscreenButton = new ImageButton(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setOnClickListener(v -> {
            fullscreen = !fullscreen;
            this.controllerListener.onFullScreen(fullscreen);
        });
        bar.addView(fullscreenButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setVisibility(View.GONE);
    }

    public void setMediaPlayer(PlayerControl player) {
        this.player = player;
        updatePausePlay();
    }

    public void setAnchorView(View view) {
    }

    public void show() {
        show(DEFAULT_TIMEOUT_MS);
    }

    public void show(int timeoutMs) {
        mShowing = true;
        setVisibility(View.VISIBLE);
        updatePausePlay();
        if (player != null && player.getDuration() > 0) {
            seekBar.setProgress((int) (1000L * player.getCurrentPosition() / player.getDuration()));
        }
        removeCallbacks(hideRunnable);
        if (timeoutMs != 0) {
            postDelayed(hideRunnable, timeoutMs);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void hide() {
        mShowing = false;
        removeCallbacks(hideRunnable);
        setVisibility(View.GONE);
    }

    private void togglePause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        show();
    }

    private void updatePausePlay() {
        boolean playing = player != null && player.isPlaying();
        pauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
