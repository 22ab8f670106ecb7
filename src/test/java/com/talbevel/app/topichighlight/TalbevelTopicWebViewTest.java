package com.talbevel.app.topichighlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The topic page's text highlighting: touches go to the page script that selects text. */
@RunWith(RobolectricTestRunner.class)
public class TalbevelTopicWebViewTest {

    private TalbevelTopicWebView view() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new TalbevelTopicWebView(activity, (AttributeSet) null);
    }

    @Test
    public void aTouchStartsTheSelectionAtThePointInDotDecimalsWhateverTheLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            touchDown();
        } finally {
            Locale.setDefault(before);
        }
    }

    private void touchDown() {
        TalbevelTopicWebView webView = view();
        float density = webView.getResources().getDisplayMetrics().densityDpi / 160f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30 * density, 45 * density, 0);

        assertFalse(webView.onTouch(webView, down));
        // x and y in dp, each divided by the view's scale (1) in dp
        String expected = String.format(Locale.US, "javascript:android.selection.startTouch(%f, %f);",
                30 / (1 / density), 45 / (1 / density));
        assertEquals(expected, shadowOf(webView).getLastLoadedUrl());
        assertTrue(expected.contains("."));
        assertEquals(0, webView.scrollFlag);
    }

    @Test
    public void aLongPressWithoutScrollingIsHandedOnAsAShortTouchButNotAfterAScroll() {
        TalbevelTopicWebView webView = view();
        long down = SystemClock.uptimeMillis();
        long up = down + (long) (ViewConfiguration.getLongPressTimeout() * 1.5) + 100;
        webView.onTouch(webView, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));

        assertTrue(webView.onTouch(webView, MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 10, 10, 0)));

        webView.onTouch(webView, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        webView.scrollTo(0, 50);
        assertEquals(1, webView.scrollFlag);
        assertFalse(webView.onTouch(webView, MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 10, 10, 0)));
    }
}
