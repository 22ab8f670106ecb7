/*
 * Static wrappers, each around one Android framework call: key generation specs, HTML conversion
 * of styled text, and content-trigger job settings.
 */
package com.talbevel.app.ui;

import android.app.job.JobInfo;
import android.security.keystore.KeyGenParameterSpec;
import android.text.Html;
import android.text.SpannableString;

public abstract class SystemApiHelper {
    /**
     * Passes null as the challenge and returns the same builder for chaining.
     */
    public static KeyGenParameterSpec.Builder clearAttestationChallenge(KeyGenParameterSpec.Builder builder) {
        return builder.setAttestationChallenge(null);
    }

    public static String toHtmlString(SpannableString text) {
        // Flag 0 is Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE.
        return Html.toHtml(text, 0);
    }

    public static void setTriggerDelay(JobInfo.Builder builder, long delayMs) {
        builder.setTriggerContentUpdateDelay(delayMs);
    }

    public static void addTriggerUri(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }

    public static void noOp() {
    }
}
