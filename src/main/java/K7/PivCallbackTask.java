package K7;

import com.yubico.yubikit.piv.Slot;
import com.yubico.yubikit.piv.jca.PivPrivateKey;

import com.yubico.yubikit.core.util.Callback;
import com.yubico.yubikit.core.util.Result;

import java.io.Serializable;
import java.security.KeyStore;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Each invoke queues exactly one Result built from the connection it receives. The constructor
 * used and the mode decide which ImportKeyTask is built.
 */
public final class PivCallbackTask implements Callback {
    public final int mode;
    public final Serializable slotOrKey;
    public final BlockingQueue results;
    public final Object secret;

    /**
     * The type of secret must match mode: a ProtectionParameter for 0, a char[] for 1. A mismatch
     * fails with ClassCastException in invoke.
     */
    public PivCallbackTask(final ArrayBlockingQueue queue, final Slot slot, final Object secret, final int mode) {
        this.mode = mode;
        this.results = queue;
        this.slotOrKey = slot;
        this.secret = secret;
    }

    /**
     * Mode 2 skips both cases and uses the key path after the switch.
     */
    public PivCallbackTask(final PivPrivateKey key, final ArrayBlockingQueue queue, final byte[] secret) {
        mode = 2;
        this.slotOrKey = key;
        this.results = queue;
        this.secret = secret;
    }

    @Override
    public final void invoke(final Object value) {
        Result connection = (Result) value;

        Result out;
        Slot slot;
        switch (mode) {
            case 0:
                slot = (Slot) slotOrKey;
                KeyStore.ProtectionParameter protection = (KeyStore.ProtectionParameter) secret;

                // The ImportKeyTask flag is the opposite of mode: mode 0 passes 1, and mode 1
                // passes 0.
                out = Result.of(new ImportKeyTask(connection, slot, protection, 1));
                // add throws IllegalStateException when the bounded queue is full, instead of
                // waiting.
                results.add(out);
                return;
            case 1:
                slot = (Slot) slotOrKey;
                char[] password = (char[]) secret;

                out = Result.of(new ImportKeyTask(connection, slot, password, 0));
                results.add(out);
                return;
            default:
                break;
        }

        PivPrivateKey key = (PivPrivateKey) slotOrKey;
        byte[] bytes = (byte[]) secret;
        out = Result.of(new ImportKeyTask(key, connection, bytes));
        results.add(out);
    }
}
