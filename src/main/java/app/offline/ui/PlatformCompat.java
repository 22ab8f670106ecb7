/*
 * Static helpers that forward single calls to platform APIs: building a remote media-session user
 * record, and setting job-builder flags for foreground importance and a required network.
 */
package app.offline.ui;

import android.app.job.JobInfo;
import android.media.session.MediaSessionManager;
import android.net.NetworkRequest;

public abstract class PlatformCompat {

    // the created object is discarded
    public static void newRemoteUserInfo(int pid, int uid, String packageName) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void setForegroundImportant(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void requireNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
