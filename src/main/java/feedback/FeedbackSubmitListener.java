package feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.os.HandlerThread;
import android.util.Log;
import android.widget.EditText;

import java.net.URL;

import app.offline.ui.ReportReasons;
import kotlin.jvm.internal.Ref;
import org.json.JSONObject;
import telemetry.session.NetworkHandler;

/**
 * The submit button of the player's feedback dialog: sends the picked reason and the typed text,
 * with the video's otp and playback info, to the stats server, away from the main thread.
 */
public final class FeedbackSubmitListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Ref.IntRef rating;
    public final EditText feedbackText;
    public final String otp;
    public final String playbackInfo;

    public FeedbackSubmitListener(Context context, Ref.IntRef rating, EditText feedbackText, String otp, String playbackInfo) {
        this.context = context;
        this.rating = rating;
        this.feedbackText = feedbackText;
        this.otp = otp;
        this.playbackInfo = playbackInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JSONObject body = new JSONObject();
            body.put("otp", otp);
            body.put("playbackInfo", playbackInfo);
            body.put("reason", context.getString(ReportReasons.reportReasonIds[rating.element]));
            body.put("feedback", feedbackText.getText().toString());
            String payload = body.toString();
            NetworkHandler network = new NetworkHandler();
            network.handler.post(() -> {
                try {
                    network.post(new URL("https://stats.example/api/v2/feedback"), payload);
                } catch (Exception e) {
                    Log.e("FeedbackSubmitListener", Log.getStackTraceString(e));
                }
                ((HandlerThread) network.thread).quitSafely();
            });
        } catch (Exception e) {
            Log.e("FeedbackSubmitListener", Log.getStackTraceString(e));
        }
        dialog.dismiss();
    }
}
