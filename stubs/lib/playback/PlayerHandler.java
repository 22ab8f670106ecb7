// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): the player's
// internal side, on a thread of its own. A plain stand-in of the renderer: it decodes nothing and
// keeps the position that seeks set. Messages: 4 stop, 5 release, 6 seek (arg1, arg2 = the
// position in ms, upper and lower word).
package playback;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

public final class PlayerHandler implements Handler.Callback {
    public final HandlerThread handlerThread;
    public final Handler handler;
    public final AtomicInteger pendingSeekCount = new AtomicInteger();
    public volatile long seekPositionMs;
    public volatile long positionUs;
    public volatile boolean released;

    public PlayerHandler() {
        handlerThread = new HandlerThread("ExoPlayerImplInternal:Handler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                positionUs = 0;
                return true;
            case 5:
                synchronized (this) {
                    released = true;
                    notifyAll();
                }
                return true;
            case 6:
                positionUs = ((((long) msg.arg1) << 32) | (msg.arg2 & 0xFFFFFFFFL)) * 1000L;
                pendingSeekCount.decrementAndGet();
                return true;
            default:
                return false;
        }
    }
}
