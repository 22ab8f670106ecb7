package com.google.android.material.datepicker;

import android.content.Context;

import com.google.android.material.internal.b_2;
import com.talbevel.app.R;

import app.error.EventListener;
import app.error.MetaFetcher;

/**
 * The shrunk build's request for a video's download options. a() fetches the video's meta; the
 * b_2 built on this request hears the answer and reads c (the token), d (the playback info), e
 * (the extra text), f (the context) and g (the listener of the options), keeping the options
 * fetcher in a.
 */
public class d_2 {
    public Object a;
    public final int b;
    public Object c;
    public Object d;
    public Object e;
    public final Object f;
    public Object g;
    public MetaFetcher metaFetcher;

    public d_2(Context context, int kind) {
        this.f = context;
        this.b = kind;
    }

    public final void a(String token, String mediaId, String videoInfo, String extra, b_2 listener) {
        this.c = token;
        this.d = videoInfo;
        this.e = extra;
        this.g = listener;
        final b_2 relay = new b_2(this);
        this.metaFetcher = new MetaFetcher((Context) f);
        // the meta of a video is read from the video host (a setting) followed by its media id
        this.metaFetcher.start(((Context) f).getString(R.string.video_meta_url) + mediaId, videoInfo, new EventListener() {
            @Override
            public void onProgress(long otp, String meta, String videoId) {
                relay.onProgress(otp, meta, videoId);
            }

            @Override
            public void onFailure(String requestId, int errorCode, String errorType, Throwable retryCallback) {
                relay.onFailure(requestId, errorCode, errorType, retryCallback);
            }

            @Override
            public void onStateChanged(int eventCode, String errorMessage, boolean hasFallbackReplica) {
            }
        });
    }
}
