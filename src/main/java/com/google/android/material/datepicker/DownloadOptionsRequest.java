package com.google.android.material.datepicker;

import android.content.Context;

import com.google.android.material.internal.DelegatingCallbacks;
import com.talbevel.app.R;

import app.error.EventListener;
import app.error.MetaFetcher;

/**
 * The shrunk build's request for a video's download options. fetchMeta() fetches the video's meta;
 * the DelegatingCallbacks built on this request hears the answer and reads token, playbackInfo,
 * extra (the extra text), context and listener (the listener of the options), keeping the options
 * fetcher in optionsFetcher.
 */
public class DownloadOptionsRequest {
    public Object optionsFetcher;
    public final int kind;
    public Object token;
    public Object playbackInfo;
    public Object extra;
    public final Object context;
    public Object listener;
    public MetaFetcher metaFetcher;

    public DownloadOptionsRequest(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public final void fetchMeta(String token, String mediaId, String videoInfo, String extra, DelegatingCallbacks listener) {
        this.token = token;
        this.playbackInfo = videoInfo;
        this.extra = extra;
        this.listener = listener;
        final DelegatingCallbacks relay = new DelegatingCallbacks(this);
        this.metaFetcher = new MetaFetcher((Context) context);
        // the meta of a video is read from the video host (a setting) followed by its media id
        this.metaFetcher.start(((Context) context).getString(R.string.video_meta_url) + mediaId, videoInfo, new EventListener() {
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
