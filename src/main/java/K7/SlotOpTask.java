package K7;

import com.yubico.yubikit.piv.Slot;

import com.yubico.yubikit.core.util.Callback;
import com.yubico.yubikit.core.util.Result;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Mode 0 builds a SlotCallable in mode 0. Every other mode builds one in mode 1.
 */
public final class SlotOpTask implements Callback {
    public final int mode;
    public final BlockingQueue queue;
    public final Slot slot;

    public SlotOpTask(final ArrayBlockingQueue queue, final Slot slot, final int mode) {
        this.mode = mode;
        this.queue = queue;
        this.slot = slot;
    }

    @Override
    public final void invoke(final Object value) {
        Result connection = (Result) value;

        Result out2;
        SlotCallable callable2;
        switch (mode) {
            case 0:
                callable2 = new SlotCallable(connection, slot, 0);
                out2 = Result.of(callable2);
                // add throws IllegalStateException when the bounded queue is full, instead of
                // waiting.
                queue.add(out2);
                return;
            default:
                callable2 = new SlotCallable(connection, slot, 1);
                out2 = Result.of(callable2);
                queue.add(out2);
        }
    }
}
