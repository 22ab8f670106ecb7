package K7;

import com.yubico.yubikit.core.util.Callback;
import com.yubico.yubikit.piv.jca.PivEcSignatureSpi;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;

/**
 * Hashes data as it arrives, so digest() returns only the digest and the message is never held
 * whole.
 */
public final class DigestSigner extends PivEcSignatureSpi {
    public final MessageDigest digest;

    public DigestSigner(final Callback callback, final String algorithm) throws NoSuchAlgorithmException {
        super(callback);
        this.digest = MessageDigest.getInstance(algorithm);
    }

    @Override
    public final byte[] digest() {
        return this.digest.digest();
    }

    @Override
    public final void update(final byte input) {
        this.digest.update(input);
    }

    @Override
    public final void update(final byte[] input, final int offset, final int length) {
        this.digest.update(input, offset, length);
    }

    @Override
    public final void engineInitSign(final PrivateKey key) throws InvalidKeyException {
        super.engineInitSign(key);
        // The reset comes after the parent init succeeds, dropping bytes left from an earlier
        // signing. If init throws, the digest is left unchanged.
        this.digest.reset();
    }
}
