package K7;

import com.yubico.yubikit.core.application.BadResponseException;
import com.yubico.yubikit.core.smartcard.ApduException;
import com.yubico.yubikit.piv.Slot;

import I7.PivResult;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Runs one session call on the connection's value and passes the session's checked exceptions
 * through unchanged.
 */
public final class SlotCallable implements Callable {
    public final int mode;
    public final PivResult connection;
    public final Slot slot;

    public SlotCallable(final PivResult connection, final Slot slot, final int mode) {
        this.mode = mode;
        this.connection = connection;
        this.slot = slot;
    }

    @Override
    public final Object call() throws BadResponseException, ApduException, IOException {
        switch (mode) {
            case 0:
                com.yubico.yubikit.piv.e_2 session = (com.yubico.yubikit.piv.e_2) connection.getValue();
                // Mode 0 always returns TRUE once n completes. Any other mode falls through to
                // d(slot).
                session.n(slot.objectId, null);
                return Boolean.TRUE;
        }

        return ((com.yubico.yubikit.piv.e_2) connection.getValue()).d(slot);
    }
}
