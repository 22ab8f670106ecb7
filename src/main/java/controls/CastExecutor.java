package controls;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs the cast callbacks: kind 0 on the main thread. */
public final class CastExecutor implements Executor {
    public final int kind;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CastExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        mainHandler.post(command);
    }
}
