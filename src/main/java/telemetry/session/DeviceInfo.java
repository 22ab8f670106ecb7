/*
 * Reads five Build identity strings once, when the class loads, through sanitize, so none is null
 * or empty when it goes into the device JSON.
 */
package telemetry.session;

import android.os.Build;

import androidx.annotation.NonNull;

public abstract class DeviceInfo {
    @NonNull public static final String manufacturer        = sanitize(Build.MANUFACTURER);
    @NonNull public static final String brand               = sanitize(Build.BRAND);
    @NonNull public static final String model               = sanitize(Build.MODEL);
    @NonNull public static final String device              = sanitize(Build.DEVICE);
    @NonNull public static final String product             = sanitize(Build.PRODUCT);

    /**
     * Null becomes NULLSTR and an empty string becomes EMPTYSTR. Any other value is returned
     * unchanged, with no trimming or length limit.
     */
    public static String sanitize(String s) {
        if(s == null)
            s = "NULLSTR";
        else if(s.isEmpty())
            s = "EMPTYSTR";
        return s;
    }
}
