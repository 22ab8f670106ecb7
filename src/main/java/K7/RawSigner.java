package K7;

import com.yubico.yubikit.core.util.Callback;
import com.yubico.yubikit.piv.jca.PivEcSignatureSpi;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.PrivateKey;

/**
 * Keeps raw bytes unhashed, so memory grows with message length. digest() returns everything written
 * since the last engineInitSign.
 */
public final class RawSigner extends PivEcSignatureSpi {
    public final ByteArrayOutputStream buffer;

    public RawSigner(final Callback callback) {
        super(callback);
        this.buffer = new ByteArrayOutputStream();
    }

    @Override
    public final byte[] digest() {
        return this.buffer.toByteArray();
    }

    @Override
    public final void update(final byte input) {
        this.buffer.write(input);
    }

    @Override
    public final void update(final byte[] input, final int offset, final int length) {
        this.buffer.write(input, offset, length);
    }

    @Override
    public final void engineInitSign(final PrivateKey key) throws InvalidKeyException {
        super.engineInitSign(key);
        // Discards bytes buffered by an earlier signing once the parent init succeeds.
        this.buffer.reset();
    }
}
