package app.startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * Writes the app's start-up profile on a background thread, some seconds after start (posted by
 * TaskRunnable kind 19).
 */
public final class DelayedInstallTask implements Runnable {
    private final Context context;
    private final int kind;

    public DelayedInstallTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            new Thread(() -> ProfileInstaller.writeProfile(context)).start();
        }
    }
}
