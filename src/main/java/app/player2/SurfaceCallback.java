/*
 * Tracks the video surface's lifecycle for VdoPlayerView through its surfaceReady flag. It also
 * finishes an initialization that was requested before the surface existed.
 */
package app.player2;

import android.view.SurfaceHolder;

import app.dispatch3.AegisUtils;

public final class SurfaceCallback implements android.view.SurfaceHolder.Callback {

    public final VdoPlayerView owner;

    public SurfaceCallback(VdoPlayerView vdoPlayerView) {
        this.owner = vdoPlayerView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        char[] hexDigits = AegisUtils.HEX_DIGITS;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        char[] hexDigits = AegisUtils.HEX_DIGITS;
        VdoPlayerView vdoPlayerView = this.owner;
        vdoPlayerView.surfaceReady = true;
        // After stopPlayback, no player is built here until restorePlayback clears stopped.
        if (vdoPlayerView.stopped) {
            return;
        }
        if (vdoPlayerView.initPending) {
            vdoPlayerView.initPlayerIfReady();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        char[] hexDigits = AegisUtils.HEX_DIGITS;
        // A later initialize call then only sets initPending and waits for the next
        // surfaceCreated.
        this.owner.surfaceReady = false;
    }
}
