package K7;

import com.yubico.yubikit.core.util.Result;
import com.yubico.yubikit.piv.PivSession;
import com.yubico.yubikit.piv.Slot;

import java.util.concurrent.Callable;

/**
 * Runs one session call on the connection's value and passes the session's checked exceptions
 * through unchanged.
 */
public final class SlotCallable implements Callable {
    public final int mode;
    public final Result<PivSession, Exception> connection;
    public final Slot slot;

    public SlotCallable(final Result<PivSession, Exception> connection, final Slot slot, final int mode) {
        this.mode = mode;
        this.connection = connection;
        this.slot = slot;
    }

    @Override
    public final Object call() throws Exception {
        switch (mode) {
            case 0:
                PivSession session = connection.getValue();
                // Mode 0 always returns TRUE once the slot's object is cleared. Any other mode falls
                // through to getCertificate(slot).
                session.putObject(slot.objectId, null);
                return Boolean.TRUE;
        }

        return connection.getValue().getCertificate(slot);
    }
}
