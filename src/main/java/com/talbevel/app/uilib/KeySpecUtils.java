/*
 * Static helpers for Android keystore key specs and for a storage permission check. Each spec
 * method returns an unbuilt KeyGenParameterSpec.Builder for the given alias, so the caller can set
 * further options and must call build itself.
 */
package com.talbevel.app.uilib;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.fragment.app.FragmentActivity;

public abstract class KeySpecUtils {
    public static void doNothing(){}

    /**
     * The four purposes are combined with OR: 1 | 2 | 4 | 8 = 15.
     */
    public static KeyGenParameterSpec.Builder keySpecAllPurposes(String keyAlias) {
        return new KeyGenParameterSpec.Builder(keyAlias,
                KeyProperties.PURPOSE_ENCRYPT |
                        KeyProperties.PURPOSE_DECRYPT |
                        KeyProperties.PURPOSE_SIGN |
                        KeyProperties.PURPOSE_VERIFY);
    }

    public static KeyGenParameterSpec.Builder newKeySpecBuilder(int purposes, String keyAlias) {
        return new KeyGenParameterSpec.Builder(keyAlias, purposes);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). It does not ask the
     * user for the permission.
     */
    public static int checkReadStoragePermission(FragmentActivity activity) {
        return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    // Purposes 7: encrypt, decrypt and sign.
    public static KeyGenParameterSpec.Builder keySpecThreePurposes(String keyAlias) {
        return new KeyGenParameterSpec.Builder(keyAlias, 7);
    }
}
