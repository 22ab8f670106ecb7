package com.talbevel.app.interfaces;

import android.widget.ProgressBar;

/**
 * Hands out the progress bar of a row whose file is being sent.
 */
public interface GetProgressView {

    void getProgressView(ProgressBar progressBar);
}
