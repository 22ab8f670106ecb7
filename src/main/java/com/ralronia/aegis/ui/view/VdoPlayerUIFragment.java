package com.ralronia.aegis.ui.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.dispatch3.TaggedDispatcher;
import app.offline.ui.OptionsBottomSheet;
import app.offline.ui.VideoPlayerFragment2;
import app.player2.InitListenerAdapter;
import app.player2.Player;
import app.player2.PlayerEventHandler;
import app.player3.AudioFocusListener;
import app.player3.OfflineSaver;
import app.player3.PictureInPictureListener;
import app.player3.SystemUiVisibilityListener;
import app.download2.OfflineDownloader;
import binding.ChapterItemBinding;
import com.google.android.material.internal.DelegatingCallbacks;
import com.ralronia.aegis.player.VdoPlayerSupportFragment;
import controller.ControllerVisibilityListener;
import telemetry.session.SessionBase;

import com.google.android.gms.cast.framework.CastContext;
import controls.CastExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import castplayer.CastUiListener;
import com.ralronia.aegis.player.VdoInitParams;
import castplayer.CastVdoPlayer;

import com.ralronia.aegis.cast.internal.CastConnectView;

/**
 * The fragment that shows a player with its controls controlView. While cast is enabled it can
 * hand playback to castPlayer: castView then shows the cast state in place of playerView, and the
 * local player is paused.
 */
public class VdoPlayerUIFragment extends Fragment implements CastUiListener {
    /** The controls over the player. */
    public VideoPlayerFragment2 controlView;
    public View playerView;
    public CastConnectView castView;
    public Object castViewConfig;
    public boolean castEnabled;
    public CastVdoPlayer castPlayer;
    public Player localPlayer;
    /** The player that the controls drive: the local player or the cast player. */
    public Player activePlayer;
    public String title;
    /** What was loaded last, with its otp and playbackInfo. */
    public VdoInitParams params;
    public String otp;
    public String playbackInfo;
    /** A dialog the fragment shows over the player, dismissed when picture-in-picture starts. */
    public Dialog dialog;
    /** Shows or hides the cast button of the controls as casting becomes possible. */
    public final app.player3.CastVisibilityObserver castVisibilityObserver = new app.player3.CastVisibilityObserver(this);
    /** The child fragment that holds the player's view. */
    public VdoPlayerSupportFragment playerFragment;
    /** The session handler of the video loaded last; the controls observe it. */
    public final MutableLiveData<SessionBase> sessionHandler = new MutableLiveData<>();
    public Map<String, String> customPlayerParams;
    /** The cast context while cast is available. */
    public WeakReference castContextRef;
    /** Whether each load builds a media session, which media buttons and the system controls drive. */
    public boolean mediaSessionEnabled = true;
    public MediaSessionCompat mediaSession;
    public ChapterItemBinding audioFocus;
    /** The playWhenReady of the last player state. */
    public boolean playWhenReady;
    /** Told whether the player could be created (see initialize). */
    public com.ralronia.aegis.player.InitializationListener initListener;
    public final PlayerEventHandler playerListener = new PlayerEventHandler(this, 1);
    /** Listeners the host hands to the controls for picture-in-picture and fullscreen requests. */
    public Object pipRequestListener;
    public Object fullscreenActionListener;
    /** Set by the host to hear that the controls were hidden. */
    public ControllerVisibilityListener controllerVisibilityListener;
    /** Set by the host to keep saving offline out of the controls. */
    public boolean saveOfflineHidden;
    /** The backdrop and the two hints of a double-tap seek. */
    public RelativeLayout seekOverlay;
    public TextView forwardHint;
    public TextView backwardHint;
    public TaggedDispatcher usageLogger;
    /** Hides the controls and closes the sheets when the activity enters picture-in-picture. */
    public final androidx.core.util.Consumer<androidx.core.app.PictureInPictureModeChangedInfo> pictureInPictureListener = new PictureInPictureListener(this)::accept;
    /** Tells the user when this fragment's video starts being saved offline. */
    public final OfflineSaver offlineSaver = new OfflineSaver(this);
    /** Opens the options sheet the controls ask for; the chosen option goes to the active player. */
    public final VideoPlayerFragment2.OptionsMenuListener menuListener = (viewType, args, options) -> {
        OptionsBottomSheet sheet = new OptionsBottomSheet();
        Bundle arguments = new Bundle();
        arguments.putInt("view_type", viewType);
        arguments.putString("args", args);
        arguments.putSerializable("list", new ArrayList<>(options));
        sheet.setArguments(arguments);
        sheet.setListener((option, position, menuType) -> new DelegatingCallbacks(this).onOptionSelected(option, position, menuType == null ? 0 : menuType));
        sheet.show(getChildFragmentManager(), OptionsBottomSheet.class.getName());
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usageLogger = TaggedDispatcher.schedulePeriodicSync(requireContext());
        audioFocus = new ChapterItemBinding(requireContext(), new AudioFocusListener(this));
        requireActivity().addOnPictureInPictureModeChangedListener(pictureInPictureListener);
        requireActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        OfflineDownloader.getInstance(requireContext()).listeners.add(offlineSaver);
        // With a cast context the fragment has a cast player, which its controls hand playback to.
        CastContext.getSharedInstance(requireContext(), new CastExecutor(0)).addOnSuccessListener(castContext -> {
            castContextRef = new WeakReference(castContext);
            castPlayer = new CastVdoPlayer(castContext);
            castPlayer.uiCallback = this;
            castEnabled = true;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requireActivity().removeOnPictureInPictureModeChangedListener(pictureInPictureListener);
        requireActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        OfflineDownloader.getInstance(requireContext()).listeners.remove(offlineSaver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        playerView = new FrameLayout(requireContext());
        playerView.setId(View.generateViewId());
        root.addView(playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        castView = new CastConnectView(requireContext());
        castView.setVisibility(View.GONE);
        root.addView(castView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        seekOverlay = new RelativeLayout(requireContext());
        seekOverlay.setVisibility(View.GONE);
        backwardHint = new TextView(requireContext());
        forwardHint = new TextView(requireContext());
        RelativeLayout.LayoutParams backwardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        backwardParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        backwardParams.addRule(RelativeLayout.CENTER_VERTICAL);
        RelativeLayout.LayoutParams forwardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        forwardParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        forwardParams.addRule(RelativeLayout.CENTER_VERTICAL);
        seekOverlay.addView(backwardHint, backwardParams);
        seekOverlay.addView(forwardHint, forwardParams);
        root.addView(seekOverlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        controlView = new VdoPlayerControlView(requireContext(), null);
        controlView.setCastCallback(castVisibilityObserver);
        root.addView(controlView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerFragment = new VdoPlayerSupportFragment();
        getChildFragmentManager().beginTransaction().replace(playerView.getId(), playerFragment).commitNow();
        // A request made before the view existed is handed on now.
        if (initListener != null && localPlayer == null) {
            playerFragment.initialize(new InitListenerAdapter(this, 2));
        }
    }

    /** The video is saved offline, or can't be saved: the controls offer no saving. */
    public void disableSaveOffline() {
        if (controlView != null) {
            controlView.setSaveOfflineEnabled(false);
        }
    }

    /** The video plays online and is not saved: the controls offer to save it offline. */
    public void enableSaveOffline() {
        if (controlView != null) {
            controlView.setSaveOfflineEnabled(true);
        }
    }

    public void setActivePlayer(Player player) {
        activePlayer = player;
        if (controlView != null) {
            controlView.setPlayer(player);
        }
    }

    /** Starts or stops casting from the controls; nothing changes while cast is disabled. */
    public void setCasting(boolean casting) {
        if (!castEnabled) {
            return;
        }
        if (casting && castPlayer != null) {
            setActivePlayer(castPlayer);
            if (localPlayer != null) {
                localPlayer.setPlayWhenReady(false);
            }
            castView.setVisibility(View.VISIBLE);
            castView.setCastState(true, castViewConfig, castPlayer.statusData);
            playerView.setVisibility(View.GONE);
        } else {
            setActivePlayer(localPlayer);
            castView.setCastState(false, castViewConfig, null);
            castView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
        }
        sendEvent(casting ? "chromecastStarted" : "chromecastEnded");
    }

    /** Shows the controls, or hides them (as in picture-in-picture). */
    public void setControlsVisible(boolean visible) {
        if (controlView == null) {
            return;
        }
        if (visible) {
            controlView.showControls();
        } else {
            controlView.hideControls();
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Hands the fragment's player to the listener, which then loads a video into it; without a
     * player yet, playerFragment creates one and InitListenerAdapter (kind 2) tells the listener.
     */
    public void initialize(com.ralronia.aegis.player.InitializationListener listener) {
        initListener = listener;
        if (localPlayer != null) {
            listener.onInitializationSuccess(this, localPlayer, false);
        } else if (playerFragment != null) {
            playerFragment.initialize(new InitListenerAdapter(this, 2));
        }
    }

    /** The offline download of this fragment's video has finished. */
    public void onDownloadComplete() {
        sendEvent("downloadComplete");
    }

    /** The offline download of this fragment's video has failed. */
    public void onDownloadError() {
        sendEvent("downloadError");
    }

    /** The offline copy of this fragment's video was removed, so its saved state is shown anew. */
    public void refresh() {
        if (!saveOfflineHidden && params != null && params.playbackInfo != null && params.otp != null) {
            enableSaveOffline();
        }
        sendEvent("downloadRemoved");
    }

    /** Hands a player event by name to the host of the player, which logs it. */
    public void sendEvent(String event) {
        android.util.Log.i("VdoPlayerUIFragment", "event " + event);
    }
}
