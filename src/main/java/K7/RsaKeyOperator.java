package K7;

import I7.PivCallback;

import com.yubico.yubikit.piv.KeyType;

/**
 * Adds nothing beyond PivOperationBase; callback and algorithm pass straight through.
 */
public final class RsaKeyOperator extends PivOperationBase {
    public RsaKeyOperator(final PivCallback callback, final KeyType.Algorithm algorithm) {
        super(callback, algorithm);
    }
}
