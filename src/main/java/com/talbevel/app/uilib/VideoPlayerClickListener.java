/*
 * Routes clicks on the video player to VideoPlayerFragment. Code 0 closes the draggable panel
 * through a static helper, and codes 1 and 2 open the audio and text popups.
 */
package com.talbevel.app.uilib;

import android.view.View;

public final class VideoPlayerClickListener implements View.OnClickListener {
    public final int action;
    public final VideoPlayerFragment fragment;

    public VideoPlayerClickListener(VideoPlayerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VideoPlayerFragment.closeDraggablePanel(this.fragment, view);
                return;
            case 1:
                this.fragment.showAudioPopup(view);
                return;
            case 2:
                this.fragment.showTextPopup(view);
                return;
            // Any other code opens the video popup, for example code 3.
            default:
                this.fragment.showVideoPopup(view);
        }
    }
}
