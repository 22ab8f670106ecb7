package K7;

import com.yubico.yubikit.core.util.Result;
import com.yubico.yubikit.piv.PinPolicy;
import com.yubico.yubikit.piv.PivSession;
import com.yubico.yubikit.piv.Slot;
import com.yubico.yubikit.piv.TouchPolicy;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.concurrent.Callable;

/**
 * Imports the key into the slot with its policies, then stores the certificate beside it.
 */
public final class PutKeyCallable implements Callable<Boolean> {
    public final Result<PivSession, Exception> connection;
    public final PrivateKey key;
    public final Slot slot;
    public final PinPolicy pinPolicy;
    public final TouchPolicy touchPolicy;
    public final X509Certificate certificate;

    public PutKeyCallable(final Result<PivSession, Exception> connection, final PrivateKey key, final Slot slot,
            final PinPolicy pinPolicy, final TouchPolicy touchPolicy, final X509Certificate certificate) {
        this.connection = connection;
        this.key = key;
        this.slot = slot;
        this.pinPolicy = pinPolicy;
        this.touchPolicy = touchPolicy;
        this.certificate = certificate;
    }

    @Override
    public Boolean call() throws Exception {
        PivSession session = connection.getValue();
        session.putKey(slot, key, pinPolicy, touchPolicy);
        session.putCertificate(slot, certificate);
        return Boolean.TRUE;
    }
}
