package com.talbevel.app.interfaces;

import com.talbevel.app.topichighlight.TalbevelTopicWebView;

/**
 * The topic page was scrolled.
 */
public interface ScrollViewListener {

    void onScrollChanged(TalbevelTopicWebView view, int l, int t, int oldl, int oldt);
}
