/*
 * Builds the JSON document that opens a session and provides the clock used to stamp later
 * records. The constructor fills sessionInfo once, from the embed info, content id, optional
 * dimensions and referrer, viewer, a device description, SDK identity, the SdkSession id and
 * toolkit data, plus empty beats, events and traces arrays. Any JSONException becomes a
 * WrapperException. deviceInfo gathers build, UI mode, ABI, debug, installer and boot-time facts
 * into an android object, and subclasses implement the record and close operations.
 */
package telemetry.session;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player.PlayerUtils;

import com.ralronia.aegis.core.error.WrapperException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SessionBase{
    public      String sessionId;
    public final String contentId;
    public final long startTime;
    public final JSONObject sessionInfo;
    public String techName;

    public SessionBase(@NonNull Context context,
                @NonNull JSONObject embedInfo,
                @NonNull String contentId,
                @Nullable JSONObject coverageInfo,
                @Nullable String refUrl,
                @NonNull String viewer) throws WrapperException {

        this.contentId = contentId;
        this.startTime = System.currentTimeMillis();

        JSONObject sessionInfo = new JSONObject();
        try {
            sessionInfo.put("sessionInitTime", this.startTime);
            sessionInfo.put("embedInfo", embedInfo);

            // The media object holding the bare content id is added only when the embed info has
            // no playbackInfo.
            if(!embedInfo.has("playbackInfo"))
                sessionInfo.put("media", new JSONObject().put("id", contentId));
            // org.json's put with a null value removes the key, so a null coverageInfo or refUrl
            // leaves dimensions or refUrl out entirely.
            sessionInfo.put("dimensions", coverageInfo);
            sessionInfo.put("refUrl", refUrl);

            sessionInfo.put("platform", "videoplatform");
            // techName is still null here, since nothing in this constructor assigns it, so the
            // tech key is left out of the initial document.
            sessionInfo.put("tech", techName);
            sessionInfo.put("viewer", viewer);

            sessionInfo.put("device", deviceInfo(context));
            sessionInfo.put("sdk", new JSONObject().put("name","android").put("version","1.26.8").put("versionCode",116));
            sessionInfo.put("sdkSessionId", SdkSession.getInstance().id);


            JSONObject toolkitInfo = PlayerUtils.buildToolkitInfoJson();
            // Toolkit data is optional; a null result leaves the key out rather than storing null.
            if(toolkitInfo != null)
                sessionInfo.put("toolkit", toolkitInfo);


            sessionInfo.put("beats", new JSONArray());
            sessionInfo.put("events", new JSONArray());
            sessionInfo.put("traces", new JSONArray());

        } catch (JSONException e) {
            Log.getStackTraceString(e);
            throw new WrapperException("err", e);
        }
        // Assigned only after every put has succeeded, so a half-built document is never stored.
        this.sessionInfo = sessionInfo;
    }

    public static JSONObject deviceInfo(Context context) throws JSONException {
        final JSONObject androidSpec = new JSONObject();
        androidSpec.put("apiLevel", Build.VERSION.SDK_INT);
        androidSpec.put("sdkVersion", "1.26.8");

        androidSpec.put("dev", DeviceInfo.device);
        androidSpec.put("man", DeviceInfo.manufacturer);
        androidSpec.put("model", DeviceInfo.model);
        androidSpec.put("brand", DeviceInfo.brand);
        androidSpec.put("prod", DeviceInfo.product);

        final UiModeManager uiModeManager = (UiModeManager)context.getSystemService(Context.UI_MODE_SERVICE);
        final int mode = uiModeManager.getCurrentModeType();
        // Only the television UI mode is reported as such; every other mode type, including watch,
        // car or desk, is reported as mobile.
        androidSpec.put("type", mode == Configuration.UI_MODE_TYPE_TELEVISION  ? "television":"mobile");

        String primaryAbi;
        try {
            // The check is strictly greater than LOLLIPOP, so API 21 itself still reads the
            // deprecated CPU_ABI fields. Above that, a device listing no ABI makes the index
            // throw, which the catch turns into null.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                primaryAbi = Build.SUPPORTED_ABIS[0];
            else
                //noinspection deprecation
                primaryAbi = Build.CPU_ABI;
        } catch (Exception e) {
            primaryAbi = null;
        }
        if(primaryAbi == null)
            primaryAbi = "NULLSTR";
        else {
            // A null ABI becomes NULLSTR; otherwise at most 20 characters are kept, so "arm64-v8a"
            // passes unchanged and a longer name is cut to its first 20.
            int maxChars = 20;
            int cutOffChars = Math.min(primaryAbi.length(), maxChars);
            primaryAbi = primaryAbi.substring(0, cutOffChars);
        }
        androidSpec.put("primaryAbi", primaryAbi);

        String secondaryAbi;
        try {
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                secondaryAbi = Build.SUPPORTED_ABIS[1];
            else
                //noinspection deprecation
                secondaryAbi = Build.CPU_ABI2;
        } catch (Exception e) {
            secondaryAbi = null;
        }
        if(secondaryAbi == null)
            secondaryAbi = "NULLSTR";
        else {
            int maxChars = 20;
            int cutOffChars = Math.min(secondaryAbi.length(), maxChars);
            secondaryAbi = secondaryAbi.substring(0, cutOffChars);
        }
        androidSpec.put("secondaryAbi", secondaryAbi);


        boolean isDebug;
        try {
            // Reads the app's generated BuildConfig.DEBUG by reflection; if the class or field
            // cannot be read, isDebug defaults to true.
            isDebug = Class.forName(context.getPackageName() + ".BuildConfig").getField("DEBUG").getBoolean(null);
        } catch (Exception e) {
            isDebug = true;
        }
        androidSpec.put("isDebug", isDebug);
        // isSigned is just the inverse of the manifest's debuggable flag, not a check of the
        // signature.
        androidSpec.put("isSigned", !((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0));

        // NA remains only if the lookup throws; a null installer name from the package manager
        // becomes NULLSTR through sanitize.
        String installerPkgName = "NA";
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            installerPkgName = packageManager.getInstallerPackageName(packageName);
            installerPkgName = DeviceInfo.sanitize(installerPkgName);
        } catch (Exception ignored) {

        }
        androidSpec.put("vendor", installerPkgName);

        // Wall-clock now minus time since boot, truncated to whole seconds: with currentTimeMillis
        // 10,000,000 and elapsedRealtime 4,000,500, the boot time is 5,999,500 ms, reported as
        // 5999.
        long bootTimeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        long bootTimeSeconds = bootTimeMillis / 1000;
        androidSpec.put("lastBootTime", bootTimeSeconds);

        return new JSONObject().put("android", androidSpec);
    }

    /**
     * Milliseconds of wall-clock time since the session started, cut to an int. It wraps past
     * 2,147,483,647 ms (about 24.8 days) and goes negative if the clock is set back before
     * startTime.
     */
    public final int elapsedTime() {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - this.startTime;
        return (int) elapsedTime;
    }

    /**
     * Implemented by SessionTracker, which holds each record until the next flush.
     */
    public abstract void recordCoverage(int index);
    public abstract void recordMutedError(Integer errorCode, String errorData);
    public abstract void recordBeat(String beat);
    public abstract void recordEvent(String event, @Nullable String errorData);
    public abstract void recordError(@NonNull JSONObject eventJson, @NonNull String fullMessage, @Nullable String errorData);
    public abstract void close();
    public abstract void recordResumed(@NonNull String type);
    public abstract void recordTrace(String trace);


}
