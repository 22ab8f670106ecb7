package K7;

import I7.PivCallback;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.PrivateKey;

/**
 * Keeps raw bytes unhashed, so memory grows with message length. a() returns everything written
 * since the last engineInitSign.
 */
public final class RawSigner extends com.yubico.yubikit.piv.jca.a_2 {
    public final ByteArrayOutputStream buffer;

    public RawSigner(final PivCallback callback) {
        super(callback);
        this.buffer = new ByteArrayOutputStream();
    }

    @Override
    public final byte[] a() {
        return this.buffer.toByteArray();
    }

    @Override
    public final void b(final byte input) {
        this.buffer.write(input);
    }

    @Override
    public final void c(final int offset, final int length, final byte[] input) {
        this.buffer.write(input, offset, length);
    }

    @Override
    public final void engineInitSign(final PrivateKey key) throws InvalidKeyException {
        super.engineInitSign(key);
        // Discards bytes buffered by an earlier signing once the parent init succeeds.
        this.buffer.reset();
    }
}
