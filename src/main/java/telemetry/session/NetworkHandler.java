/*
 * Plays one of two unrelated roles, chosen by the constructor that ran. The no-argument
 * constructor starts a dedicated HandlerThread whose handler takes message 1 for a JSON PUT and
 * message 2 for a JSON POST, each carrying a PendingRequest; the session field of the PUT response
 * goes to the request's callback. The two-argument constructor instead registers as a codec's
 * frame-rendered listener on the current looper, packs each rendered presentation time into
 * message 0, and feeds it back into the TunnelingVideoRenderer's output bookkeeping. The mode
 * field records which constructor ran, and handleMessage and the casts of the thread field depend
 * on it. Subclasses add request headers through configureConnection.
 */
package telemetry.session;

import androidx.media3.common.util.Util;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.exoplayer.ExoPlaybackException;

import app.telemetry.CallbackAdapter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkHandler implements Handler.Callback, MediaCodecAdapter.OnFrameRenderedListener {
    /**
     * Holds a HandlerThread in mode 0 and the TunnelingVideoRenderer in mode 1, and the casts
     * elsewhere rely on which constructor ran.
     */
    public final Object thread;
    /**
     * 0 for the network thread and 1 for the frame callback; handleMessage sends any value other
     * than 0 down the frame path.
     */
    public final int mode;
    /**
     * Bound to the network thread's looper in mode 0 and to the constructing thread's looper in
     * mode 1; all of this object's messages pass through it.
     */
    public final Handler handler;

    /**
     * The thread is started before getLooper is called, because HandlerThread returns no looper
     * for a thread that is not alive, and getLooper waits until the new thread has prepared its
     * looper.
     */
    public NetworkHandler() {
        this.mode = 0;
        this.thread = new HandlerThread("DefaultRH:NetworkThread");
        ((Thread) this.thread).start();
        this.handler = new Handler(((HandlerThread) this.thread).getLooper(), this);
    }

    /**
     * Chooses the body stream by status: a code whose decimal text begins with 2 (200 to 299)
     * reads the input stream, and any other code reads the error stream. Lines are joined with
     * their line breaks removed, so a body of "a\nb" comes back as "ab". A read failure
     * disconnects and rethrows, and the stream is closed in every case.
     */
    public static String readResponse(HttpURLConnection connection) throws IOException {
        InputStream in;
        BufferedReader reader;
        StringBuilder result;
        result = new StringBuilder();
        if(String.valueOf(connection.getResponseCode()).startsWith("2")) {
            in = new BufferedInputStream(connection.getInputStream());
        } else {
            in = new BufferedInputStream(connection.getErrorStream());
        }
        reader = new BufferedReader(new InputStreamReader(in));
        String inputLine;
        try {
            while ((inputLine = reader.readLine()) != null) {
                result.append(inputLine);
            }
        } catch (IOException e) {
            connection.disconnect();
            throw e;
        } finally {
            in.close();
        }
        return result.toString();
    }

    /** Writes the payload; a failed write drops the connection. The writer is closed either way. */
    private static void writePayload(HttpURLConnection connection, String payload) throws IOException {
        OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
        try {
            out.write(payload);
            out.flush();
        } catch (IOException e) {
            connection.disconnect();
            throw e;
        } finally {
            out.close();
        }
    }

    /**
     * Sends the payload as a JSON POST after configureConnection adds subclass headers. The
     * status, message and content type are read and discarded. A failure while reading the body is
     * caught and ends the call quietly, so only failures up to the status read reach the caller as
     * IOException.
     */
    public void post(@NonNull URL url, @NonNull String payload) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        configureConnection(connection);

        writePayload(connection, payload);

        connection.connect();
        connection.getResponseCode();
        connection.getResponseMessage();
        connection.getContentType();
        try {
            readResponse(connection);
        } catch (IOException e) {
            Log.getStackTraceString(e);
            return;
        }
    }

    /**
     * Builds the same request as post, but with PUT. Without a callback only the status is read.
     * With one, the body must be a JSON object with a string session field: a body of
     * {"session":"abc"} dispatches "abc". A read error, a body that is not JSON or a missing field
     * dispatches null instead. An exception thrown by the callback is caught and ends the call.
     */
    public void put(@NonNull URL url, @NonNull String payload, @Nullable CallbackAdapter callback) throws IOException{
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("PUT");
        connection.setRequestProperty("Content-Type", "application/json");
        configureConnection(connection);

        writePayload(connection, payload);

        connection.connect();
        connection.getResponseCode();

        if(callback != null) {
            connection.getResponseMessage();
            connection.getContentType();
            String response;
            String sessionId;
            try {
                response = readResponse(connection);

                JSONObject responseJson = new JSONObject(response);
                sessionId = responseJson.getString("session");
            } catch (IOException | JSONException e) {
                Log.getStackTraceString(e);
                try {
                    callback.dispatchSession(null);
                } catch (Exception ecb) {
                    Log.getStackTraceString(ecb);
                }
                return;
            }
            try {
                callback.dispatchSession(sessionId);
            } catch (Exception e) {
                Log.getStackTraceString(e);
                return;
            }
        }
    }

    /**
     * Must run on a thread that has a Looper, since the handler is created for the current looper.
     * The codec then delivers frame callbacks through that handler, so onFrameRendered and
     * updatePlaybackPosition run on the same thread.
     */
    public NetworkHandler(@NonNull d1.TunnelingVideoRenderer sp, @NonNull MediaCodecAdapter player) {
        this.mode = 1;
        this.thread = sp;
        this.handler =  Util.createHandlerForCurrentLooper(this);
        player.setOnFrameRenderedListener(this, this.handler);
    }

    /**
     * The codec reports a rendered frame: the position goes to the handler as message 0, its high
     * 32 bits in arg1 and its low 32 bits in arg2, ahead of other messages.
     */
    @Override
    public void onFrameRendered(@NonNull MediaCodecAdapter codec, long presentationTimeUs, long nanoTime) {
        Message message = Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs);
        handler.sendMessageAtFrontOfQueue(message);
    }

    /**
     * Hook called after the method and Content-Type are set and before the payload is written, so
     * headers added here go out with the request; the base version adds nothing.
     */
    public void configureConnection(HttpURLConnection connection) {
    }

    /**
     * Does nothing unless this handler is still the one in pp.tunnelingOnFrameRenderedListener and
     * pp.codec is set, so messages from a replaced handler are dropped. Long.MAX_VALUE only sets
     * pendingOutputEndOfStream.
     */
    public void updatePlaybackPosition(long position) {
        d1.TunnelingVideoRenderer pp = (d1.TunnelingVideoRenderer) this.thread;
        if(this != pp.tunnelingOnFrameRenderedListener)
            return;
        if(pp.codec == null)
            return;

        if(position == Long.MAX_VALUE) {
            pp.pendingOutputEndOfStream = true;
        } else {
            // An ExoPlaybackException from any step in this block skips the remaining steps and is
            // stored in pendingPlaybackException rather than thrown into the handler's message
            // loop.
            try {
                pp.updateOutputFormatForTime(position);
                pp.maybeNotifyVideoSizeChanged(pp.decodedVideoSize);
                ++pp.decoderCounters.renderedOutputBufferCount;
                // The release control moves into the first-frame-rendered state and stamps the
                // release time; the report below happens only on that change.
                boolean stateChanged = pp.videoFrameReleaseControl.onFrameReleasedIsFirstFrame();
                if(stateChanged) {
                    Surface s;
                    if((s = pp.displaySurface) != null) {
                        // The dispatcher stamps the time here rather than when its task runs.
                        pp.eventDispatcher.renderedFirstFrame(s);
                        pp.haveReportedFirstFrameRenderedForCurrentSurface = true;
                    }
                }
                pp.onProcessedOutputBuffer(position);
            } catch (ExoPlaybackException e) {
                pp.pendingPlaybackException = e;
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Switches on mode, not on which thread delivered the message, so each message code has a
        // meaning only for the constructor that ran.
        switch(mode){
            case 0:  // network handler
                switch (msg.what) {
                    case 1: {   // PUT
                        PendingRequest pendingRequest = (PendingRequest) msg.obj;
                        // An IOException that put throws before reaching its callback (while
                        // opening, writing or reading the status) still dispatches null to a
                        // non-null callback here, so the caller hears back on those failures too.
                        try {
                            put(pendingRequest.url, pendingRequest.payload, pendingRequest.callback);
                        } catch (IOException e) {
                            Log.e("NetworkHandler", "PUT failed", e);
                            if (pendingRequest.callback != null) {
                                try {
                                    pendingRequest.callback.dispatchSession(null);
                                } catch (Exception ecb) {
                                    Log.e("NetworkHandler", "Session callback failed", ecb);
                                }
                            }
                        }
                        return true;
                    }
                    case 2: {   // POST
                        PendingRequest pendingRequest = (PendingRequest) msg.obj;
                        try {
                            post(pendingRequest.url, pendingRequest.payload);
                        } catch (IOException e) {
                            Log.e("NetworkHandler", "POST failed", e);
                        }
                        return true;
                    }
                    // An unknown code returns false, which leaves the message to the Handler's own
                    // handleMessage.
                    default:
                        return false;
                }
            default: // frame rendered callback
                boolean result;
                switch (msg.what) {
                    case 0:
                        // The mask matters when a half is negative as an int. A position of
                        // 3,000,000,000 µs gives arg1 0 and arg2 -1,294,967,296; masking restores
                        // 3,000,000,000, whereas plain widening would sign-extend to
                        // -1,294,967,296. Long.MAX_VALUE likewise survives as arg1 0x7FFFFFFF and
                        // arg2 -1.
                        int arg1 = msg.arg1;
                        int arg2 = msg.arg2;
                        int x = Util.SDK_INT;
                        // arg1 holds the high 32 bits and arg2 the low 32 bits of the position
                        updatePlaybackPosition((((arg1 & 0xFFFFFFFFL) << 32) | (arg2 & 0xFFFFFFFFL)));
                        result = true;
                        break;
                    default:
                        result = false;
                        break;
                }
                return result;
        }
    }
}
