package com.talbevel.app.interfaces;

import java.util.ArrayList;

/**
 * Plays the video of an attachment row.
 */
public interface IOnVideoPlay {

    void onVideoPlayAttachment(ArrayList<String> attachment, Boolean ifWifi);
}
