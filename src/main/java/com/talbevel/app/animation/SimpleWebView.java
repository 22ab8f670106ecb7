/*
 * A WebView that, when inflated from XML, is built on the application context and given an
 * AppWebViewClient, and that pauses or resumes WebView timers along with its own pause and resume.
 */
package com.talbevel.app.animation;

import webclient.AppWebViewClient;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.WebView;

public class SimpleWebView extends WebView {

    public SimpleWebView(Context context) {
        super(context);
    }

    public SimpleWebView(Context context, AttributeSet attributeSet) {
        super(context.getApplicationContext(), attributeSet);
        setWebViewClient(new AppWebViewClient(0));
    }

    @Override
    public final void onPause() {
        // pauseTimers acts on every WebView in the process, not only this one, and it runs before
        // the view itself pauses.
        pauseTimers();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumeTimers();
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback) {
        callback.getClass().toString().contains("SelectActionModeCallback");
        return super.startActionMode(callback);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Invalidating inside onDraw schedules the next draw, so the view keeps redrawing on every
        // frame.
        invalidate();
        super.onDraw(canvas);
    }
}
