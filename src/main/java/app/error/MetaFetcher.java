package app.error;

import app.tasks.TaskRunner;

import app.notification.SaveNotificationTask;

import app.dispatch3.AegisUtils;

import network.CronetProvider;
import app.util.LoadErrorInfo;

import app.preferences.SharedPrefsHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.chromium.net.CronetEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches media metadata on a dedicated worker thread, over Cronet or
 * HttpURLConnection, and reports results to an {@link EventListener} on the
 * caller's looper.
 *
 * <p>Failed attempts are retried up to {@value MAX_RETRIES} times. A failure while
 * Cronet is on turns Cronet off; a failure with Cronet already off switches the
 * meta host to the fallback host for all later attempts.</p>
 */
public final class MetaFetcher {

    /**
     * Up to 6 attempts in all: the first plus 5 retries, with retryCount running 0 through 5.
     */
    private static final int MAX_RETRIES = 5;
    public final Context context;

    public final HandlerThread workerThread;
    public final Handler      workerHandler;   // handler of the worker thread
    /**
     * Set by start(); fetchMeta posts every result through it, so start() must run first.
     */
    public Handler mainHandler;                // delivers callbacks to caller's looper

    public EventListener listener;
    public String url;
    public Object    token;

    /**
     * Set back to 0 only after a final error response is reported.
     */
    public int  retryCount   = 0;
    /**
     * Summed over every attempt on this instance and never reset here, so the 60000 ms limit spans
     * all fetches.
     */
    public long totalRetryMs = 0L;

    /** Set once a failure occurs while Cronet is already off. Never reset. */
    public boolean useFallback = false;

    /**
     * Cronet is tried first; once cleared, nothing here sets it back to true.
     */
    public boolean                supportQuick = true;

    public MetaFetcher(Context context) {
        this.listener     = null;
        this.context      = context;
        // Dedicated worker thread so fetches do not hold up the caller's looper
        this.workerThread = new HandlerThread("MF");
        this.workerThread.start();
        this.workerHandler = new Handler(this.workerThread.getLooper());
    }

    /**
     * Lines are joined without separators, e.g. "a\nb" becomes "ab"; a null stream throws.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        try {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } finally {
            br.close();
        }
    }

    /**
     * Parses a meta-API response and hands its optional {@code errorMsgs} and
     * {@code language} sections to {@link LoadErrorInfo}.
     *
     * @param context      Context passed on to {@link LoadErrorInfo}.
     * @param responseBody Raw JSON string from the meta API.
     */
    public static void applyRemoteConfig(Context context, String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);

            // Error message table
            if (json.has("errorMsgs")) {
                // A non-array errorMsgs throws here, which also skips the language section.
                JSONArray arr = json.getJSONArray("errorMsgs");
                LoadErrorInfo.getInstance(context).setErrorMessages(context, arr.toString());
            }

            // Language table
            if (json.has("language")) {
                JSONObject lang = json.getJSONObject("language");
                LoadErrorInfo.getInstance(context).setLanguage(context, lang.toString());
            }

        } catch (JSONException e) {
            // Ignored
            Log.getStackTraceString(e);
            char[] hexDigits = AegisUtils.HEX_DIGITS;
        }
    }

    /**
     * Core fetch loop. Runs on {@link #workerHandler}. Recurses on retryable failures.
     *
     * <p>Error responses are retried while {@code retryCount < MAX_RETRIES} and
     * {@code totalRetryMs < 60000}; responses 400-404 are not retried. Exceptions are
     * retried while {@code retryCount < MAX_RETRIES}.</p>
     */
    public final void fetchMeta() {
        int     statusCode  = -1;
        long    startMs     = 0L;
        int     timeoutMs   = -1;

        try {
            startMs = System.currentTimeMillis();

            // 12000f rounded to int -> 12000ms connect timeout
            float timeoutHeaderValue = 12000.0f;
            timeoutMs = Math.round(timeoutHeaderValue);

            // Apply fallback URL substitution if fallback mode is active
            if (useFallback) {
                String primary  = "https://dev.videohost.example/api/meta/";
                String fallback = "https://meta.videohost.example/api/meta/";
                // Plain substring replace written back to url, so later attempts and callbacks see
                // the fallback host; other URLs are unchanged.
                url = url.replace(primary, fallback);
            }

            // A malformed URL throws here and takes the exception retry path with statusCode -1.
            URL targetUrl = new URL(url);


            // Store the Cronet flag in preferences
            SharedPreferences.Editor editor = SharedPrefsHolder.of(context).prefs.edit();
            editor.putBoolean("cronetSupport", supportQuick);
            editor.apply();
            char[] hexDigits = AegisUtils.HEX_DIGITS;

            HttpURLConnection connection;
            if (supportQuick) {
                CronetProvider provider;
                // Class lock so concurrent fetchers create and share one provider.
                synchronized (CronetProvider.class) {
                    if (CronetProvider.instance == null) {
                        CronetProvider.instance = new CronetProvider(context, 0);
                    }
                    provider = CronetProvider.instance;
                }
                connection = (HttpURLConnection) ((CronetEngine) provider.engine).openConnection(targetUrl);
            } else {
                connection = (HttpURLConnection) targetUrl.openConnection();
            }

            connection.setRequestProperty("vdo-sdk", "Aegis/1.26.8");
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);

            // Sends the request; if this throws, statusCode stays -1 in the callbacks below.
            statusCode = connection.getResponseCode();

            if (statusCode == HttpURLConnection.HTTP_OK) {
                String json = readStream(connection.getInputStream());
                try {
                    // Result is discarded; a body that is not a JSON object is still delivered and
                    // applied.
                    new JSONObject(json).toString(2);
                } catch (NullPointerException | JSONException e) {
                    char[] digits = AegisUtils.HEX_DIGITS;
                }
                long conn = System.currentTimeMillis() - startMs;
                totalRetryMs = totalRetryMs + conn;
                // Includes earlier failed attempts: 300 ms then 500 ms reports 800.
                mainHandler.post(new DispatchTask(this, statusCode, json, totalRetryMs));
                // Runs after the success post, so the listener may run before server messages are
                // stored.
                applyRemoteConfig(context, json);

            } else {
                // 400-404: not retried; force MAX_RETRIES so the failure is reported below
                if (statusCode >= 400 && statusCode <= 404) {
                    retryCount = MAX_RETRIES;
                }

                long conn = System.currentTimeMillis() - startMs;
                totalRetryMs = totalRetryMs + conn;

                // compute how much of the connect window is unused
                long remaining = timeoutMs - conn;
                // E.g. an error after 3000 ms waits 9000 ms; after 12000 ms or more it retries at
                // once.
                if (remaining < 0L) remaining = 0L;
                long backoffMs = remaining;

                if (retryCount < MAX_RETRIES && totalRetryMs < 60000L) {
                    // status outside 4xx/5xx: turn Cronet off, or switch to the fallback host if it is already off
                    if (statusCode < 400 || statusCode >= 600) {
                        // E.g. a 302 with Cronet on clears Cronet; a second 302 then moves to the
                        // fallback host. 405-599 change neither.
                        if (!supportQuick) {
                            useFallback = true;
                        }
                        supportQuick = false;
                    }
                    String urlSnapshot = url;
                    boolean quickSnapshot = supportQuick;
                    // Posted after the switch, so the flag shows the transport of the next
                    // attempt.
                    mainHandler.post(new ErrorCallbackTask(this, statusCode, urlSnapshot, quickSnapshot));
                    retryCount++;
                    connection.disconnect();
                    // Blocks the worker thread; an interrupt goes to the catch below.
                    Thread.sleep(backoffMs);
                    // Each retry raises retryCount, so nesting is at most 5 calls deep.
                    fetchMeta();

                } else {
                    // getErrorStream may return null, and readStream then throws into the catch
                    // below.
                    String errStream = readStream(connection.getErrorStream());
                    mainHandler.post(new SaveNotificationTask(this, statusCode, errStream, null));
                    retryCount = 0;
                }
            }

        } catch (Exception e) {
            // Network failure or any other exception
            if (retryCount < MAX_RETRIES) {
                String urlSnapshot  = url;
                boolean qualSnapshot = supportQuick;
                // Posted before the switch, so unlike the error-response path it shows the flag
                // the failed attempt used.
                mainHandler.post(new ErrorCallbackTask(this, statusCode, urlSnapshot, qualSnapshot));
                retryCount++;


                if (!supportQuick) {
                    useFallback = true;
                }
                supportQuick = false;
                // The logging below runs only after all nested attempts return.
                fetchMeta();

                Objects.toString(e);
                Log.getStackTraceString(e);
                char[] hexDigits = AegisUtils.HEX_DIGITS;
            } else {
                Objects.toString(e);
                Log.getStackTraceString(e);
                char[] hexDigits = AegisUtils.HEX_DIGITS;
                // Final report carries no body, only the exception.
                mainHandler.post(new SaveNotificationTask(this, statusCode, null, e));
            }
        }
    }

    /**
     * Entry point. Sets up the Handler on the calling thread's looper (so UI-thread
     * callers get callbacks on the UI thread), stores parameters, and posts the first
     * fetch attempt onto the worker.
     *
     * @param url      Absolute URL of the meta endpoint.
     * @param token    Object stored with the request.
     * @param listener Callback to receive results; may be null.
     */
    public final synchronized void start(String url, Object token, EventListener listener) {



        // Must be called on a thread with a Looper; Looper.myLooper() is null otherwise.
        this.mainHandler = new Handler(Looper.myLooper());
        this.url      = url;
        this.token    = token;
        // Set under this lock, which the callback tasks also hold while reading listener.
        this.listener = listener;

        workerHandler.post(new TaskRunner(this, 14));
    }
}
