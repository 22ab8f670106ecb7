/*
 * Plays an HLS stream whose playlist URL and details come from a separate metadata request.
 * loadMedia clears and reparses caption tracks into availableTracks, installs the shared cookie
 * manager if no default cookie handler exists, builds sessionConfig, then posts work to a
 * dedicated network thread. fetchMetadata does a blocking GET, base64-decodes a JSON body into
 * streamUrl and related fields, stores response cookies, and reports success or a PlaybackError to
 * the base handler as message 2 or 1. createMediaSource reads streamUrl and merges subtitle
 * tracks, toPlaybackError maps player exceptions to numeric codes, and stop and release clear that
 * state.
 */
package app.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceView;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import com.google.common.collect.ImmutableList;
import com.talbevel.app.ui.AnnotationRunnable;
import com.ralronia.aegis.core.dash.VdoExoPlayerBase;
import com.ralronia.aegis.core.receiver.SecurityLevel;

import app.diagnostics.ErrorInfo;
import app.dispatch3.AegisUtils;
import app.download2.DownloadInfo2;
import app.error.ErrorMessages;
import app.marquee.MarqueeStyle;
import androidx.media3.exoplayer.offline.Download;
import app.util.MultiTypeAdapter;
import model.EmptyMetadata;
import model.MediaTrackInfo;
import model.TimedRecord;
import telemetry.session.SessionBase;
import util.HashUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class HlsPlayer extends VdoExoPlayerBase {

    /**
     * Shared by every player in the process. loadMedia makes it the JVM-wide default cookie
     * handler only when none is set, and fetchMetadata writes response cookies into whatever
     * default handler is present.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        // ACCEPT_ORIGINAL_SERVER rejects cookies whose domain does not match the host that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * One worker thread per player. It is quit in release, and a Java thread cannot be started
     * twice, so a released player has no network thread.
     */
    public final HandlerThread networkThread = new HandlerThread("MediaHls:NetworkThread");
    /**
     * Bound to networkThread's looper, so everything posted here runs off the caller's thread, one
     * task at a time.
     */
    public final Handler networkHandler;

    /**
     * Base64-decoded metadata JSON from the last successful fetchMetadata call; stop sets it back
     * to null.
     */
    public String metaJson;
    /**
     * Playlist URL read from the metadata "url" field. createMediaSource expects it to be set, so
     * the metadata fetch must complete before playback starts.
     */
    public String streamUrl;

    public HlsPlayer(Context context, SurfaceView surfaceView, SessionBase sessionBase) {
        super(context, surfaceView, sessionBase);
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive.
        networkThread.start();
        networkHandler = new Handler(networkThread.getLooper());
    }

    @Override
    public final MediaSource createMediaSource(DefaultDataSource.Factory dataSourceFactory, MediaSourceEventListener mediaEventListener, Handler eventHandler, String userAgent, SecurityLevel callback) {
        // The source is built from the URL stored by fetchMetadata, so this depends on that call
        // having finished.
        Uri uri = Uri.parse(streamUrl);

        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
        MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
        List streamKeys = Collections.emptyList();
        ImmutableList subtitleConfigs = ImmutableList.of();
        MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
        MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.EMPTY;
        // The item gets an empty media id and default clipping and live settings, so the whole
        // playlist plays with live behaviour left to the stream.
        MediaItem.Builder itemBuilder = new MediaItem.Builder().setMediaId("").setClippingConfiguration(clippingBuilder.build())
                .setLiveConfiguration(liveBuilder.build()).setMediaMetadata(MediaMetadata.EMPTY).setRequestMetadata(requestMetadata);
        // URI, HLS mime type, empty stream keys and empty subtitle list are set only when the
        // parse gives a non-null Uri.
        if (uri != null) {
            // No DRM part is set, and the image duration stays C.TIME_UNSET.
            itemBuilder.setUri(uri).setMimeType("application/x-mpegURL").setStreamKeys(streamKeys)
                    .setSubtitleConfigurations(subtitleConfigs).setImageDurationMs(C.TIME_UNSET);
        }
        MediaSource mainMediaSource = factory.createMediaSource(itemBuilder.build());

        // Only the main source reports events to the listener; subtitle sources added below are
        // not registered.
        mainMediaSource.addEventListener(eventHandler, mediaEventListener);

        // --- SUBTITLES SETUP ---
        if (availableTracks.isEmpty()) return mainMediaSource;

        // When caption tracks exist, each becomes its own side-loaded source. Any exception while
        // building them falls through to returning the main source alone, so bad subtitle data
        // never blocks video.
        try {
            ArrayList<MediaSource> subtitleSources = new ArrayList<>();
            for (MediaTrackInfo track : availableTracks) {
                MediaItem.SubtitleConfiguration.Builder subConfigBuilder = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(track.url));
                subConfigBuilder.setMimeType("text/vtt");
                subConfigBuilder.setLanguage(track.language);
                subConfigBuilder.setLabel(track.label);
                MediaItem.SubtitleConfiguration subConfig = subConfigBuilder.build();

                // Each subtitle load is retried with a minimum count of 3. Load errors are not
                // treated as end of stream, so a failing subtitle file surfaces as an error
                // instead of an empty track.
                MediaSource subSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(3))
                        .setTreatLoadErrorsAsEndOfStream(false).createMediaSource(subConfig, C.TIME_UNSET);
                subtitleSources.add(subSource);
            }

            // The main source sits at index 0, with subtitles after it in track order; for
            // example, two tracks give an array of length 3 with subtitles at indices 1 and 2.
            MediaSource[] allSources = new MediaSource[subtitleSources.size() + 1];
            allSources[0] = mainMediaSource;
            for (int i = 0; i < subtitleSources.size(); i++) {
                allSources[i + 1] = subtitleSources.get(i);
            }

            // MergingMediaSource plays all the sources together, adding the WebVTT tracks as
            // selectable text tracks beside the HLS renditions.
            return new MergingMediaSource(allSources);

        } catch (Exception e) {
            Log.getStackTraceString(e);
            AegisUtils.HEX_DIGITS.getClass();
        }

        // Reached only when building a subtitle source threw an exception.
        return mainMediaSource;
    }
    /**
     * Converts a player exception into a PlaybackError whose code depends on the exception type,
     * the kind of cause, the HTTP status and whether the failing URI contains "m3u8". The message
     * comes from ErrorMessages for that code.
     */
    @Override
    public final PlaybackError toPlaybackError(ExoPlaybackException exoPlaybackException) {
        int errorType = exoPlaybackException.type;

        int errorCode;

        String host = null;

        int statusCode = -1;

        // Type 0 is a source error, 1 a renderer error, and anything else is labelled unexpected.
        String type = errorType == 0 ? "source" : errorType == 1 ? "renderer" : "unexpected";

        Exception cause;

        if (errorType == 0) {

            Assertions.checkState(true);

            // Source errors are cast to IOException, so the cause is expected to be an I/O
            // failure.
            cause = (IOException) exoPlaybackException.getCause();

            if (cause instanceof HttpDataSource.HttpDataSourceException) {

                try {
                    // Despite its name, host holds the full URI string of the failed request; if
                    // any link in that chain is null, the NullPointerException is swallowed and
                    // host stays null.
                    host = ((HttpDataSource.HttpDataSourceException) cause).dataSpec.uri.toString();
                } catch (NullPointerException ignored) {}

                // Only invalid-response-code errors carry a status, so other HTTP failures keep -1
                // and fall into the final else branches below (5130 or 5114).
                if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                    statusCode = ((HttpDataSource.InvalidResponseCodeException) cause).responseCode;
                }

                // Worked examples: a request to ".../index.m3u8" that returns 404 gives 5132 and
                // one that returns 503 gives 5133, while a request to ".../seg1.ts" that returns
                // 404 gives 5112. A null host counts as not a playlist.
                boolean isMasterPlaylist = host != null && host.contains("m3u8");

                if (isMasterPlaylist) {
                    if (statusCode >= 400 && statusCode < 500) {
                        errorCode = 5132;
                    } else if (statusCode >= 500 && statusCode < 600) {
                        errorCode = 5133;
                    } else {
                        errorCode = 5130;
                    }
                } else {
                    if (statusCode >= 400 && statusCode < 500) {
                        errorCode = 5112;
                    } else if (statusCode >= 500 && statusCode < 600) {
                        errorCode = 5113;
                    } else {
                        errorCode = 5114;
                    }
                }
            } else if (cause instanceof ParserException) {
                // A malformed playlist or media container gives 6130; any other source failure
                // gives 5110.
                errorCode = 6130;
            } else {
                errorCode = 5110;
            }

        } else if (errorType == 1) {

            Assertions.checkState(true);

            cause = (Exception) exoPlaybackException.getCause();

            // A decoder that fails to initialize is told apart (6122) from other renderer failures
            // (6120).
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                errorCode = 6122;
            } else {
                errorCode = 6120;
            }

        } else {

            // Any type other than 0 or 1 must be 2; Assertions.checkState throws
            // IllegalStateException for other values.
            Assertions.checkState(errorType == 2);

            RuntimeException runtimeException = (RuntimeException) exoPlaybackException.getCause();
            cause = runtimeException;

            // Failures from setting the output surface get their own code, 6121; other unexpected
            // runtime errors give 6101.
            if (VdoExoPlayerBase.isSetSurfaceError(runtimeException)) {
                errorCode = 6121;
            } else {
                errorCode = 6101;
            }
        }

        // Carries the type label, HTTP status (-1 if none), failing URI (may be null) and the
        // cause's stack trace for diagnostics.
        ErrorInfo errorInfo = new ErrorInfo(type, statusCode, host, Log.getStackTraceString(cause));
        errorInfo.toString();

        String msg1 = Log.getStackTraceString(exoPlaybackException);
        AegisUtils.HEX_DIGITS.getClass();

        String msg2 = ErrorMessages.getErrorMessage(errorCode);

        return new PlaybackError(errorCode, msg2, errorInfo);
    }

    @Override
    public final void prepareOffline() {}

    /**
     * Clearing streamUrl and metaJson means a later playback needs a fresh metadata fetch before
     * createMediaSource.
     */
    @Override
    public final void stop() {
        super.stop();
        streamUrl = null;
        metaJson = null;
    }

    /**
     * The base release runs first, then the network thread is quit, which drops any network tasks
     * still queued on networkHandler.
     */
    @Override
    public final void release() {
        super.release();
        networkThread.quit();
    }

    /**
     * Runs on the caller's thread and returns before any network work: captions and session config
     * are prepared here, and the remaining work is posted to the network thread.
     */
    @Override
    public final void loadMedia(PlaybackParams playbackParams) {

        ArrayList<MediaTrackInfo> list = this.availableTracks;
        MultiTypeAdapter jsonParser;

        try {
            // The list is cleared first so tracks from a previous load never remain, even when
            // parsing below throws and leaves it empty or partly filled.
            list.clear();
            // Captions are parsed unless skipCaptionParsing is set, but offline playback always
            // parses them.
            if (!playbackParams.initParams.skipCaptionParsing || playbackParams.offline) {
                jsonParser = new MultiTypeAdapter(playbackParams.assetId);
                jsonParser.parseCaptions(list);
            }
        } catch (JSONException e11) {
            Log.getStackTraceString(e11);
            AegisUtils.HEX_DIGITS.getClass();
        }

        // The shared manager is installed only when no default exists, so a handler set earlier
        // elsewhere stays in place.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(cookieManager);
        }

        try {
            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(playbackParams.assetId);
            Download offlineInfo = playbackParams.offlineInfo;
            // The scrub path is empty when there is no download record, which is the case for
            // streamed playback.
            String a = offlineInfo == null ? "" : DownloadInfo2.getScrubPath(offlineInfo);

            this.sessionConfig = multiTypeAdapter.parseVideoConfig(a, playbackParams.initParams.configOverride);
        } catch (Exception e2) {
            Log.getStackTraceString(e2);
            AegisUtils.HEX_DIGITS.getClass();
            // Any failure while parsing the config leaves an empty metadata object, so
            // sessionConfig is never left null by this method.
            sessionConfig = new EmptyMetadata();
        }
        // Message code 18 hands the params to the network thread, so the blocking work below this
        // point never runs on the caller's thread.
        networkHandler.post(new AnnotationRunnable(this, playbackParams, 18));
    }

    /**
     * Does a blocking HTTP GET, so it belongs on the network thread. On HTTP 200 it fills the
     * stream fields and sends message 2 to handler; any other status sends message 1 with a
     * PlaybackError.
     */
    public final void fetchMetadata(String publishId) {
        // The request URL is a fixed query prefix with publishId appended.
        String metaUrl = HashUtil.concat("https://hls-meta.example/a/?p=hls&o=", publishId);
        try {
            URL url = new URL(metaUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            try {
            
            httpURLConnection.setRequestMethod("GET");
            
            int responseCode = httpURLConnection.getResponseCode();
            // Results go to the base class's handler, not networkHandler, so listeners are
            // notified on that handler's thread.
            Handler handler = this.handler;

            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                StringBuilder encodedResponse = new StringBuilder();
                String inputLine;
                // Lines are joined without separators because the whole body is one base64 string.
                while ((inputLine = inputReader.readLine()) != null) {
                    encodedResponse.append(inputLine);
                }
                inputReader.close();
                String base64 = encodedResponse.toString();
                // Flag 0 is Base64.DEFAULT, and the decoded bytes are turned into a String with
                // the platform default charset.
                String jsonString = new String(Base64.decode(base64, 0));
                AegisUtils.HEX_DIGITS.getClass();
                this.metaJson = jsonString;
                JSONObject jsonObject = new JSONObject(jsonString);

                // A missing "url", "id", "title" or "duration" field throws JSONException, which
                // the outer catch rethrows, so neither message 1 nor message 2 is sent.
                this.streamUrl = jsonObject.getString("url");
                this.mediaId = jsonObject.getString("id");
                this.selectedLanguage = jsonObject.getString("title");
                if (jsonObject.has("description")) {
                    // "description" is optional and defaults to "NA".
                    this.sessionToken = jsonObject.getString("description");
                } else {
                    this.sessionToken = "NA";
                }
                // Duration arrives as a string of whole seconds and is stored in milliseconds; for
                // example, "90" becomes 90000. A non-integer value throws NumberFormatException,
                // which is not caught here.
                this.retryCount = Integer.parseInt(jsonObject.getString("duration")) * 1000;
                this.captionInfo = new TimedRecord(1, this.mediaId, this.selectedLanguage, sessionToken, this.retryCount);

                try {
                    // Annotations are optional; parse failures are only logged, and the code-19
                    // runnable is posted only when at least one style was parsed.
                    if (jsonObject.has("annotations")) {
                        MarqueeStyle[] subtitles = AegisUtils.parseSubtitles(jsonObject.getString("annotations"));
                        if (subtitles.length != 0) {
                            handler.post(new AnnotationRunnable(this, subtitles, 19));
                        }
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    AegisUtils.HEX_DIGITS.getClass();
                }

                try {
                    // Telemetry failures are swallowed so that they cannot stop the success
                    // message.
                    SessionBase artifactTracker = this.telemetry;
                    if (artifactTracker != null) {
                        artifactTracker.recordEvent("hlsMeta", this.metaJson);
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    AegisUtils.HEX_DIGITS.getClass();
                }

                // Each Set-Cookie header is parsed, but only its first cookie is stored, with a
                // null URI. The cast assumes the default handler is a CookieManager, as loadMedia
                // installs.
                Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
                if (headerFields != null) {
                    CookieManager cookieMgr = (CookieManager) CookieHandler.getDefault();
                    List<String> cookiesHeader = headerFields.get("Set-Cookie");
                    if (cookiesHeader != null) {
                        for (String header : cookiesHeader) {
                            List<HttpCookie> cookies = HttpCookie.parse(header);
                            HttpCookie httpCookie = cookies.get(0);
                            cookieMgr.getCookieStore().add(null, httpCookie);
                        }
                    }
                }
                // Success is signalled only after the stream fields and cookies are in place, so
                // anything reacting to message 2 sees them.
                handler.obtainMessage(2).sendToTarget();
            } else {
                int errorType;
                String error;

                // getErrorStream may be null; that case, or a read failure, leaves the body as
                // "metaError".
                InputStream inputReader = httpURLConnection.getErrorStream();
                try {
                    if (inputReader == null) throw new IOException("No error body");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputReader));
                    StringBuilder errorJson = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        errorJson.append(line);
                    }
                    reader.close();
                    error = errorJson.toString();
                } catch (IOException e2) {
                    Log.getStackTraceString(e2);
                    AegisUtils.HEX_DIGITS.getClass();
                    error = "metaError";
                }
                String errorMessage = null;
                // Only 4xx bodies are decoded as base64 JSON for a server "message"; for example,
                // a 403 whose body decodes to a JSON object with a message field uses that text.
                // 5xx maps to 5123, and other non-200 statuses such as 3xx map to 5120.
                if (responseCode >= 400 && responseCode < 500) {
                    errorType = 5122;
                    try {
                        String decoded = new String(Base64.decode(error, 0));
                        errorMessage = new JSONObject(decoded).getString("message");
                    } catch (Exception ignored) {}
                } else if (responseCode >= 500 && responseCode < 600) {
                    errorType = 5123;
                } else {
                    errorType = 5120;
                }
                // Falls back to the stock message for the code when the body gave none.
                if (errorMessage == null) {
                    errorMessage = ErrorMessages.getErrorMessage(errorType);
                }
                // Records the status, the full request URL and the raw, still-encoded body.
                ErrorInfo errorInfo = new ErrorInfo("metaError", responseCode, metaUrl, error);
                handler.obtainMessage(1, new PlaybackError(errorType, errorMessage, errorInfo)).sendToTarget();
            }
            } finally {
                // The connection is disconnected on every path, including the rethrown exceptions.
                httpURLConnection.disconnect();
            }
        } catch (IOException | JSONException e) {
            // I/O and JSON failures leave this method as their original checked types without a
            // throws clause; no message reaches handler in that case.
            throw rethrowUnchecked(e);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no cast check happens and the original throwable
        // is thrown unchanged. Callers use throw on the never-returned value so the compiler sees
        // that path ends.
        throw (T) thrown;
    }
}
