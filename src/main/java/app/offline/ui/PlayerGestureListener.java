/*
 * Turns touches on the player's control view into double-tap seeks, single-tap clicks and
 * pinch-driven resize changes. onTouch feeds every event to both a scale detector and a gesture
 * detector, and their callbacks come back to this object. A double tap in the left or right third
 * adds ten seconds back or forward to seekOffset, posts seekRunnable to jump by seekStep, shows
 * the matching hint with its animation, and reschedules resumeRunnable to end the gesture.
 * HintAnimationListener then hides the hints through hideHintRunnable, and singleTapEnabled blocks
 * single-tap clicks while a seek gesture is running.
 */
package app.offline.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralronia.aegis.player.VdoPlayerSupportFragment;
import com.ralronia.aegis.ui.view.VdoPlayerControlView;
import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;

import app.ids.AnimationIds;
import app.player2.InitListenerAdapter;
import gestures.GestureHost;

import java.util.Locale;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    public final VdoPlayerControlView controlView;
    public final RelativeLayout overlay;
    public final TextView backwardHint;
    public final TextView forwardHint;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public final Animation forwardAnimation;
    public final Animation backwardAnimation;
    public final GestureHost playerHolder;
    /**
     * The last factor reported by onScale, which onScaleEnd compares with 1 to pick the resize
     * mode. It starts at 0, which counts as pinching in.
     */
    public float scaleFactor = 0f;
    /**
     * Cleared by a seek double tap and set again by resumeRunnable, so taps during seeking do not
     * click the control view.
     */
    public boolean singleTapEnabled = true;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this listener, so that
     * thread must have a looper.
     */
    public final Handler seekHandler = new Handler();
    /**
     * Carries resumeRunnable and hideHintRunnable on the main thread, where the views they change
     * live.
     */
    public final Handler hideHandler = new Handler(Looper.getMainLooper());
    /**
     * Running total of seconds seeked in the current gesture, shown in the hint text and reset to
     * 0 by resumeRunnable. For example, three right-side double taps show 10, 20 and then 30.
     */
    public int seekOffset = 0;
    /**
     * The amount of the next single seek, +10 or -10. Each posted seek moves by this step only,
     * not by the running total.
     */
    public int seekStep = 0;
    /**
     * The three runnables share this listener and differ only by action code: 0 seeks, 1 ends the
     * gesture and any other value hides the hints.
     */
    public final PlayerTaskRunnable seekRunnable;
    public final PlayerTaskRunnable resumeRunnable;
    public final PlayerTaskRunnable hideHintRunnable;

    public PlayerGestureListener(FragmentActivity fragmentActivity, VdoPlayerControlView controlView, RelativeLayout overlay, TextView forwardHint, TextView backwardHint, GestureHost playerHolder) {

        // One listener serves both animations, so whichever hint animates schedules the hide.
        HintAnimationListener hintAnimationListener = new HintAnimationListener(this);
        seekRunnable = new PlayerTaskRunnable(this, 0);
        resumeRunnable = new PlayerTaskRunnable(this, 1);
        hideHintRunnable = new PlayerTaskRunnable(this, 2);

        this.controlView = controlView;
        this.overlay = overlay;
        this.backwardHint = backwardHint;
        this.forwardHint = forwardHint;

        this.scaleDetector = new ScaleGestureDetector(fragmentActivity.getBaseContext(), this);
        this.gestureDetector = new GestureDetector(fragmentActivity, this);

        this.playerHolder = playerHolder;

        this.forwardAnimation = AnimationUtils.loadAnimation(fragmentActivity, AnimationIds.timer_animation_right);
        this.backwardAnimation = AnimationUtils.loadAnimation(fragmentActivity, AnimationIds.timer_animation_left);
        this.backwardAnimation.setAnimationListener(hintAnimationListener);
        this.forwardAnimation.setAnimationListener(hintAnimationListener);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        final Handler hideHandler = this.hideHandler;
        // runnable that performs the seek
        final PlayerTaskRunnable seekRunnable = this.seekRunnable;
        // runnable that ends the double-tap seek
        final PlayerTaskRunnable resumeRunnable = this.resumeRunnable;
        VdoPlayerControlView playerControlView = this.controlView;
        // No seeking while the error view is showing; returning false leaves the double tap
        // unhandled.
        if (playerControlView.getErrorView().getVisibility() == View.VISIBLE)
            return false;
        // Locked controls, or a player that cannot seek, also block it.
        if (playerControlView.getLocked() || !playerControlView.canSeek())
            return false;

        final int controlViewWidth = playerControlView.getWidth();
        final int controlViewHeight = playerControlView.getHeight();
        final float doubleTapX = e.getX();
        final int seekStepSeconds = 10;
        // The left third seeks back and the right third forward, but only between 1/5 and 4/5 of
        // the height. On a 900 x 500 view, a tap at (200, 250) seeks back and (700, 250) seeks
        // forward, while (450, 250) or (200, 50) does nothing.
        if (doubleTapX < controlViewWidth / 3.0f && e.getY() > (controlViewHeight / 5.0) && e.getY() < ((controlViewHeight * 4) / 5.0)) {
            this.singleTapEnabled = false;
            playerControlView.setUserSeeking(true);
            // Removing and then reposting resumeRunnable pushes the end of the gesture back on
            // each tap, so rapid taps keep adding to seekOffset.
            hideHandler.removeCallbacks(resumeRunnable);
            // end the gesture 500 ms after the last double tap
            hideHandler.postDelayed(resumeRunnable, 500L);
            // seekOffset falls by 10 per tap for the hint, while seekStep stays at -10 for the
            // single seek posted next.
            this.seekOffset -= seekStepSeconds;
            this.seekStep = -seekStepSeconds;
            // The seek is queued on seekHandler rather than run inline.
            this.seekHandler.post(seekRunnable);
            RelativeLayout backgroundLayout = this.overlay;
            final TextView textView2 = this.backwardHint;
            backgroundLayout.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            Object[] objArr = new Object[1];
            final Integer offset = this.seekOffset;
            objArr[0] = offset;
            // The backward hint shows the negative total, for example -20 Seconds after two taps;
            // the forward format adds its own plus sign.
            textView2.setText(String.format(Locale.getDefault(), "%d Seconds", objArr));
            // Starting the animation fires HintAnimationListener, which schedules hiding of the
            // hints.
            textView2.startAnimation(this.backwardAnimation);
            return true;
        } else if (e.getX() > ((controlViewWidth * 2) / 3.0f) && e.getY() > (controlViewHeight / 5.0) && e.getY() < ((controlViewHeight * 4) / 5.0)) {
            this.singleTapEnabled = false;
            playerControlView.setUserSeeking(true);
            hideHandler.removeCallbacks(resumeRunnable);
            hideHandler.postDelayed(resumeRunnable, 500L);
            this.seekOffset += seekStepSeconds;
            this.seekStep = seekStepSeconds;
            this.seekHandler.post(seekRunnable);
            RelativeLayout backgroundLayout = this.overlay;
            final TextView textView3 = this.forwardHint;
            backgroundLayout.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.VISIBLE);
            Object[] objArr2 = new Object[1];
            final Integer offset = this.seekOffset;
            objArr2[0] = offset;
            textView3.setText(String.format(Locale.getDefault(), "+%d Seconds", objArr2));
            textView3.startAnimation(this.forwardAnimation);
        }
        // A double tap outside both zones also returns true, so it is consumed without effect.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Single taps click the control view only outside a seek gesture; the superclass result is
        // returned either way.
        if (this.singleTapEnabled) {
            this.controlView.performClick();
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // getScaleFactor gives the change since the previous scale event, not a running product,
        // so the choice at the end rests on the last movement.
        this.scaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        float factor = this.scaleFactor;
        GestureHost playerHolder = this.playerHolder;
        // pinching out switches to resize mode 4, pinching in back to mode 0
        if (factor > 1.0f) {
            // The player fragment is reached through the host adapter's target. When it is null
            // the pinch changes nothing.
            VdoPlayerSupportFragment vdoPlayerSupportFragment = ((VdoPlayerUIFragment) ((InitListenerAdapter) playerHolder.adapter).target).playerFragment;
            if (vdoPlayerSupportFragment != null) {
                // Usage is recorded on every pinch that finds a fragment, even when the mode is
                // already the wanted one.
                vdoPlayerSupportFragment.usageLogger.recordUsage();
                int resizeMode = vdoPlayerSupportFragment.resizeMode;
                // only change the resize mode when it differs
                if (resizeMode != 4) {
                    vdoPlayerSupportFragment.resizeMode = 4;
                    vdoPlayerSupportFragment.playerView.setResizeMode(4);
                }
            }
        } else {
            VdoPlayerSupportFragment vdoPlayerSupportFragment = ((VdoPlayerUIFragment) ((InitListenerAdapter) playerHolder.adapter).target).playerFragment;
            if (vdoPlayerSupportFragment != null) {
                vdoPlayerSupportFragment.usageLogger.recordUsage();
                int resizeMode = vdoPlayerSupportFragment.resizeMode;
                if (resizeMode != 0) {
                    vdoPlayerSupportFragment.resizeMode = 0;
                    vdoPlayerSupportFragment.playerView.setResizeMode(0);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Both detectors see every event, so pinches and taps are tracked side by side, and
        // returning true consumes every touch on the view.
        this.scaleDetector.onTouchEvent(motionEvent);
        this.gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

}
