package K7;

import com.yubico.yubikit.core.util.Callback;
import com.yubico.yubikit.piv.KeyType;
import com.yubico.yubikit.piv.jca.PivProvider;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Generates a key pair of the algorithm on the YubiKey, reached through the session callback.
 */
public abstract class PivOperationBase extends KeyPairGeneratorSpi {
    public final KeyPairGenerator generator;

    public PivOperationBase(final Callback callback, final KeyType.Algorithm algorithm) {
        try {
            this.generator = KeyPairGenerator.getInstance("YKPiv" + algorithm.name(), new PivProvider(callback));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void initialize(final AlgorithmParameterSpec params, final SecureRandom random) throws InvalidAlgorithmParameterException {
        generator.initialize(params, random);
    }

    @Override
    public void initialize(final int keySize, final SecureRandom random) {
        generator.initialize(keySize, random);
    }

    @Override
    public KeyPair generateKeyPair() {
        return generator.generateKeyPair();
    }
}
