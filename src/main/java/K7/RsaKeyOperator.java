package K7;

import com.yubico.yubikit.core.util.Callback;
import com.yubico.yubikit.piv.KeyType;

/**
 * Adds nothing beyond PivOperationBase; callback and algorithm pass straight through.
 */
public final class RsaKeyOperator extends PivOperationBase {
    public RsaKeyOperator(final Callback callback, final KeyType.Algorithm algorithm) {
        super(callback, algorithm);
    }
}
