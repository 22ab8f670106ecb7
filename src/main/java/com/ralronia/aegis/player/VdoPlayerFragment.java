package com.ralronia.aegis.player;

import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;

import app.player2.InitListener;
import app.player2.VdoPlayerView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The framework-fragment form of VdoPlayerSupportFragment: the result of its player's
 * initialization is posted to handler (AnnotationRunnable kinds 28 and 29) for initListeners.
 */
public class VdoPlayerFragment extends Fragment {
    public VdoPlayerView playerView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Set<InitListener> initListeners = new CopyOnWriteArraySet<>();
    /** Set while the view creates its player. */
    public boolean initializing;
}
