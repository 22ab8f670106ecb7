package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The error messages and language table that the meta API sends, kept in memory and in the
 * player's preferences so that they outlast the process. Each message entry is {code, message}.
 */
public final class LoadErrorInfo {
    public static LoadErrorInfo instance;
    public final HashMap<Integer, String> errorMessages = new HashMap<>();
    public String language;

    private LoadErrorInfo(Context context) {
        SharedPreferences prefs = prefs(context);
        readErrorMessages(prefs.getString("errorMsgs", null));
        this.language = prefs.getString("language", null);
    }

    /**
     * The second role of this name (SessionTracker.coverageSource, made by LoadSpecPreparer): how
     * often each of the 20 equal parts of a video durationSeconds long was played.
     */
    public int[] covered;
    public int durationSeconds;

    public LoadErrorInfo(int durationSeconds) {
        this.durationSeconds = durationSeconds;
        this.covered = new int[20];
    }

    /**
     * Counts one played second in its part and returns (part index, new count). For example, in a
     * 200-second video second 15 falls in part 1.
     */
    public synchronized Pair<Integer, Integer> record(int second) {
        int index = durationSeconds > 0 ? (int) ((long) second * covered.length / durationSeconds) : 0;
        index = Math.max(0, Math.min(covered.length - 1, index));
        covered[index]++;
        return new Pair<>(index, covered[index]);
    }

    public static synchronized LoadErrorInfo getInstance(Context context) {
        if (instance == null) {
            instance = new LoadErrorInfo(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized LoadErrorInfo get() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("vdo_error_info", Context.MODE_PRIVATE);
    }

    public synchronized void setErrorMessages(Context context, String messages) {
        readErrorMessages(messages);
        prefs(context).edit().putString("errorMsgs", messages).apply();
    }

    public synchronized void setLanguage(Context context, String language) {
        this.language = language;
        prefs(context).edit().putString("language", language).apply();
    }

    private void readErrorMessages(String messages) {
        if (messages == null) {
            return;
        }
        try {
            JSONArray list = new JSONArray(messages);
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                this.errorMessages.put(entry.getInt("code"), entry.optString("message", null));
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
