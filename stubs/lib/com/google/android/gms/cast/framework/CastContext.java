// Stand-in for play-services-cast(-framework) (not served by any registry): a plain stand-in, as no
// cast device can be had here; called members only.
package com.google.android.gms.cast.framework;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class CastContext {
    private static CastContext sharedInstance;
    private final SessionManager sessionManager = new SessionManager();

    public static synchronized Task<CastContext> getSharedInstance(Context context, Executor executor) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return Tasks.forResult(sharedInstance);
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
