package K7;

import com.yubico.yubikit.piv.PinPolicy;
import com.yubico.yubikit.piv.Slot;
import com.yubico.yubikit.piv.TouchPolicy;

import com.yubico.yubikit.core.util.Callback;
import com.yubico.yubikit.core.util.Result;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * All import inputs are fixed at construction, so every invoke queues a PutKeyCallable for the
 * same key, certificate, slot and policies.
 */
public final class KeyImportTask implements Callback {
    public final PrivateKey privateKey;
    public final X509Certificate certificate;
    public final BlockingQueue queue;
    public final Slot slot;
    public final PinPolicy pinPolicy;
    public final TouchPolicy touchPolicy;

    public KeyImportTask(final ArrayBlockingQueue queue, final PrivateKey privateKey, final Slot slot, final PinPolicy pinPolicy, final TouchPolicy touchPolicy, final X509Certificate certificate) {
        this.queue = queue;
        this.privateKey = privateKey;
        this.slot = slot;
        this.pinPolicy = pinPolicy;
        this.touchPolicy = touchPolicy;
        this.certificate = certificate;
    }

    @Override
    public final void invoke(final Object value) {
        Result connection = (Result) value;
        TouchPolicy touch = this.touchPolicy;
        X509Certificate cert = this.certificate;
        PrivateKey key = this.privateKey;
        Slot targetSlot = this.slot;
        PinPolicy pin = this.pinPolicy;
        Result out2 = Result.of(new PutKeyCallable(connection, key, targetSlot, pin, touch, cert));
        // add throws IllegalStateException when the bounded queue is full. One result is queued
        // per invoke.
        this.queue.add(out2);
    }
}
