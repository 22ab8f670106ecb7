/* Stand-in for Play Integrity (com.google.android.play:integrity), which no registry serves. Play
 * services can't be had here, so the API reports that it is not available. Only the members the
 * app calls. */
package com.google.android.play.core.integrity;

import android.content.Context;

public final class IntegrityManagerFactory {

    private IntegrityManagerFactory() {
    }

    public static StandardIntegrityManager createStandard(Context context) {
        return new StandardIntegrityManager();
    }
}
