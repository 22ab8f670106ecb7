package K7;

import com.yubico.yubikit.core.util.Result;
import com.yubico.yubikit.piv.KeyType;
import com.yubico.yubikit.piv.PivSession;
import com.yubico.yubikit.piv.Slot;
import com.yubico.yubikit.piv.jca.PivPrivateKey;
import com.yubico.yubikit.piv.jca.PivProvider;

import java.security.KeyStore;
import java.util.concurrent.Callable;

/**
 * One session call for a key on the YubiKey: reading the key of a slot (flag 1: the key entry for
 * a protection parameter, flag 0: the key for a PIN), or signing/decrypting a payload with a key.
 * A slot's key is read through the YubiKey's key store, which builds it from the slot's public key.
 */
public final class ImportKeyTask implements Callable<Object> {
    public final Result<PivSession, Exception> connection;
    public final Slot slot;
    public final Object secret;
    public final int flag;
    public final PivPrivateKey key;

    public ImportKeyTask(final Result<PivSession, Exception> connection, final Slot slot, final Object secret, final int flag) {
        this.connection = connection;
        this.slot = slot;
        this.secret = secret;
        this.flag = flag;
        this.key = null;
    }

    public ImportKeyTask(final PivPrivateKey key, final Result<PivSession, Exception> connection, final byte[] payload) {
        this.connection = connection;
        this.key = key;
        this.secret = payload;
        this.slot = key.getSlot();
        this.flag = -1;
    }

    @Override
    public Object call() throws Exception {
        PivSession session = connection.getValue();
        if (key != null) {
            return session.rawSignOrDecrypt(slot, KeyType.fromKey(key), (byte[]) secret);
        }
        KeyStore keyStore = KeyStore.getInstance("YKPiv", new PivProvider(session));
        keyStore.load(null);
        if (flag == 1) {
            return keyStore.getEntry(slot.getStringAlias(), (KeyStore.ProtectionParameter) secret);
        }
        return keyStore.getKey(slot.getStringAlias(), (char[]) secret);
    }
}
