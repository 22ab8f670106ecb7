package com.ralronia.aegis.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.dispatch3.TaggedDispatcher;
import app.player2.InitListener;
import app.player2.InitListenerAdapter;
import app.player2.PlayerEventHandler;
import app.player2.VdoPlayerView;
import telemetry.session.SessionBase;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The support-library fragment that shows a VdoPlayerView. initialize asks the view for its player;
 * the result is posted to handler and reaches the listeners in initListeners (PlayerTask kinds 0
 * and 1). playerListener keeps the session handler of each load and remembers the speed and
 * captions chosen.
 */
public class VdoPlayerSupportFragment extends Fragment {
    public VdoPlayerView playerView;
    /** The session handler of the video loaded last, taken from playerView on each load. */
    public SessionBase sessionHandler;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Set<InitListener> initListeners = new CopyOnWriteArraySet<>();
    /** Set while the view creates its player. */
    public boolean initializing;
    public final PlayerEventHandler playerListener = new PlayerEventHandler(this, 0);
    public TaggedDispatcher usageLogger;
    public int resizeMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usageLogger = TaggedDispatcher.schedulePeriodicSync(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playerView = new VdoPlayerView(requireActivity());
        resizeMode = playerView.getResizeMode();
        // A request made before the view existed is handed on now.
        if (initializing) {
            playerView.initialize(new InitListenerAdapter(this, 1));
        }
        return playerView;
    }

    /** Asks for the player; listener hears whether it could be created. */
    public void initialize(InitListener listener) {
        initListeners.add(listener);
        if (!initializing) {
            initializing = true;
            if (playerView != null) {
                playerView.initialize(new InitListenerAdapter(this, 1));
            }
        }
    }
}
