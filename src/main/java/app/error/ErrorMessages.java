/*
 * Maps numeric status codes to short English messages using a fixed table built once at class
 * load, plus an optional table held by the LoadErrorInfo singleton that is consulted first. The
 * static block finishes before getErrorMessage can run, so lookups never see a partial table. No
 * setup call is needed, and lookups work whether or not LoadErrorInfo exists yet.
 */
package app.error;

import android.util.SparseArray;

import app.util.LoadErrorInfo;

import java.util.HashMap;

/**
 * Resolves SDK error/status codes to human-readable messages.
 *
 * <p>Codes 2000-2999 always resolve to "permission denied". Other codes are looked up
 * in the map held by {@link LoadErrorInfo} once it has been created, then in
 * {@link #MESSAGES}, and finally fall back to "error".</p>
 */
public abstract class ErrorMessages {

    /** Baseline set of error codes and their descriptions. */
    public static final SparseArray MESSAGES = new SparseArray<>();

    static {

        // SparseArray keeps its keys sorted and finds them by binary search, so the insertion
        // order here does not affect lookups; a second put with the same key would replace the
        // earlier text.
        MESSAGES.put(0, "success");

        // ── System / device-level errors (12xx) ──────────────────────────────
        MESSAGES.put(1201, "internal system error");
        MESSAGES.put(1202, "adb debugging enabled");
        MESSAGES.put(1203, "media3 not found or version mismatch");

        // Codes 1220 and 1222 carry identical text, so callers must tell them apart by code rather
        // than by message.
        MESSAGES.put(1220, "no supported media delivery format available");
        MESSAGES.put(1221, "sdk version incompatible, upgrade required");
        MESSAGES.put(1222, "no supported media delivery format available");

        // ── DRM / security-related errors (12xx continued) ───────────────────
        MESSAGES.put(1250, "unknown drm error");
        MESSAGES.put(1251, "secure playback not supported");
        MESSAGES.put(1252, "security level insufficient");
        MESSAGES.put(1253, "device not provisioned");
        MESSAGES.put(1260, "provision request denied");
        MESSAGES.put(1265, "error generating key request, device not provisioned");

        MESSAGES.put(1270, "play integrity verification failed");
        MESSAGES.put(1271, "play integrity verification failed, play services not available");

        // ── Play Integrity API error codes (13xx) ────────────────────────────
        MESSAGES.put(1301, "play integrity no error");
        MESSAGES.put(1302, "play integrity api not available");
        MESSAGES.put(1303, "play integrity play store not found");
        MESSAGES.put(1304, "play integrity network error");

        MESSAGES.put(1306, "play integrity app not installed");
        MESSAGES.put(1307, "play integrity play services not found");
        MESSAGES.put(1308, "play integrity app uid mismatch");
        MESSAGES.put(1309, "play integrity too many requests");
        MESSAGES.put(1310, "play integrity cannot bind to service");

        MESSAGES.put(1312, "play integrity request hash too long");
        MESSAGES.put(1313, "play integrity google server unavailable");

        MESSAGES.put(1315, "play integrity play store version outdated");
        MESSAGES.put(1316, "play integrity play services version outdated");

        MESSAGES.put(1317, "play integrity internal error");
        MESSAGES.put(1318, "play integrity client transient error");
        MESSAGES.put(1319, "play integrity cloud project number is invalid");

        // ── Auth / permission errors (2xxx) ──────────────────────────────────
        MESSAGES.put(2005, "key request failed, illegal request");

        // ── Meta data, token and init param errors (31xx, 40xx, 41xx) ────────
        MESSAGES.put(3100, "meta data in bad format");
        MESSAGES.put(3101, "meta data in bad format");
        MESSAGES.put(3102, "meta data in bad format");
        MESSAGES.put(3103, "meta data in bad format");
        MESSAGES.put(3104, "meta data in bad format");
        MESSAGES.put(3105, "meta data in bad format");
        MESSAGES.put(3106, "meta data in bad format");
        MESSAGES.put(3107, "meta data in bad format");
        MESSAGES.put(3108, "meta data in bad format");

        MESSAGES.put(4010, "token or otp null");
        MESSAGES.put(4011, "invalid  token or otp");
        MESSAGES.put(4015, "playback info null");
        MESSAGES.put(4016, "playback info in bad format");
        MESSAGES.put(4017, "playback info invalid");

        MESSAGES.put(4100, "init params null");
        MESSAGES.put(4101, "init params invalid");
        MESSAGES.put(4102, "offline media not found");

        // ── Network and source errors (51xx) ─────────────────────────────────
        MESSAGES.put(5110, "network error");
        MESSAGES.put(5111, "network unreachable");
        MESSAGES.put(5112, "network error, invalid request");
        MESSAGES.put(5113, "network error, server error");
        MESSAGES.put(5114, "http datasource network error");

        MESSAGES.put(5120, "error getting meta data");
        MESSAGES.put(5121, "error getting meta, network unreachable");
        MESSAGES.put(5122, "error getting meta, invalid request");
        MESSAGES.put(5123, "error getting meta, server error");
        MESSAGES.put(5124, "error getting meta, network io error");

        // Codes 5125 to 5129 reuse the wording of 5120 to 5124, except that 5126 reads as a
        // general meta error rather than "network unreachable"; identical text therefore does not
        // imply the same code.
        MESSAGES.put(5125, "error getting meta data");
        MESSAGES.put(5126, "error getting meta data");
        MESSAGES.put(5127, "error getting meta, invalid request");
        MESSAGES.put(5128, "error getting meta, server error");
        MESSAGES.put(5129, "error getting meta, network io error");

        // Codes 5131 to 5134 follow the same suffix order as 5121 to 5124: unreachable, invalid
        // request, server error, network io error.
        MESSAGES.put(5130, "error getting manifest");
        MESSAGES.put(5131, "error getting manifest, network unreachable");
        MESSAGES.put(5132, "error getting manifest, invalid request");
        MESSAGES.put(5133, "error getting manifest, server error");
        MESSAGES.put(5134, "error getting manifest, network io error");

        MESSAGES.put(5150, "key request failed");
        MESSAGES.put(5151, "key request failed, network io error");
        MESSAGES.put(5152, "key request failed, server error");
        MESSAGES.put(5153, "key request failed");
        MESSAGES.put(5154, "key request failed, unable to establish a secure connection.");

        MESSAGES.put(5160, "offline source error");
        MESSAGES.put(5161, "offline source error, file not found");

        // ── Player, decoder and DRM errors (61xx) ────────────────────────────
        MESSAGES.put(6101, "internal error");

        MESSAGES.put(6110, "player host not ready");
        MESSAGES.put(6120, "renderer error");
        MESSAGES.put(6121, "error setting output surface");
        MESSAGES.put(6122, "decoder initialization failed");

        MESSAGES.put(6130, "parser error");

        MESSAGES.put(6151, "error initiating secure playback");
        MESSAGES.put(6152, "error initiating secure playback, illegal state error");
        MESSAGES.put(6155, "illegal drm state");
        MESSAGES.put(6156, "illegal media drm state");
        MESSAGES.put(6157, "drm state reset error");

        MESSAGES.put(6160, "error opening secure playback session");
        MESSAGES.put(6161, "error opening secure playback session, resource busy");
        MESSAGES.put(6162, "error opening secure playback session, illegal state");
        MESSAGES.put(6163, "media decryption error");
        MESSAGES.put(6164, "secure playback denied by server");
        MESSAGES.put(6165, "error creating key request for secure playback");
        MESSAGES.put(6166, "error creating key request for secure playback, illegal state");

        MESSAGES.put(6170, "key response rejected for secure playback");
        MESSAGES.put(6171, "key response rejected for secure playback, denied by server");
        MESSAGES.put(6172, "key response rejected for secure playback, illegal state");

        MESSAGES.put(6175, "error creating provision request");
        MESSAGES.put(6176, "error creating provision request, illegal state");
        MESSAGES.put(6177, "provision request failed");
        MESSAGES.put(6178, "provision request failed, invalid request");
        MESSAGES.put(6179, "provision request failed, server error");
        MESSAGES.put(6180, "provision response rejected");
        MESSAGES.put(6181, "provision response rejected, illegal state error");

        MESSAGES.put(6185, "error restoring keys");
        MESSAGES.put(6186, "error restoring keys, illegal state");
        MESSAGES.put(6187, "keys expired");

        MESSAGES.put(6190, "media crypto error, no key found");
        MESSAGES.put(6191, "media crypto error, key expired");
        MESSAGES.put(6192, "media crypto error, resource busy");
        MESSAGES.put(6193, "media crypto error, insufficient protection");
        MESSAGES.put(6194, "media crypto error, session not opened");
        MESSAGES.put(6195, "media crypto error, unsupported operation");
        MESSAGES.put(6196, "media crypto error, reason unknown");

        // 6197 repeats the text of 6177, and 6198 is the only provision code that mentions a
        // network error, so the two provision ranges overlap in wording.
        MESSAGES.put(6197, "provision request failed");
        MESSAGES.put(6198, "provision request failed, network error");
    }

    /**
     * Returns a human-readable message for the given SDK error code.
     *
     * @param code Numeric error code from the SDK.
     * @return Descriptive message.
     */
    public static String getErrorMessage(int code) {
        // The 2xxx range is checked before either table, so any code from 2000 to 2999 yields
        // "permission denied" even if the server table has its own text for it. For example, 2999
        // returns it, while 3000 goes on to the table lookups.
        if (code >= 2000 && code < 3000) {
            return "permission denied";
        }
        // The singleton field is read under the LoadErrorInfo class monitor and only copied here.
        // When no instance has been created yet, the server table is skipped and lookup goes
        // straight to MESSAGES, so this method never needs a Context.
        LoadErrorInfo loadErrorInfo;
        synchronized (LoadErrorInfo.class) {
            loadErrorInfo = LoadErrorInfo.instance;
        }
        if (loadErrorInfo != null) {
            // Messages received from the server take precedence over the built-in ones
            HashMap map = (HashMap) LoadErrorInfo.get().errorMessages;
            if (map.containsKey(code)) {
                return (String) map.get(code);
            }
        }
        // SparseArray.get with a default returns the second argument when the key is absent: 0
        // gives "success", 6163 gives "media decryption error", and 9999 gives "error". The raw
        // SparseArray type is why the result is cast to String.
        return (String) MESSAGES.get(code, "error");
    }
}
