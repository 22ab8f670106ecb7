package K7;

import com.yubico.yubikit.core.util.Callback;
import com.yubico.yubikit.piv.KeyType;

/**
 * Adds nothing beyond PivOperationBase; callback and algorithm pass straight through.
 */
public final class EcKeyOperator extends PivOperationBase {
    public EcKeyOperator(final Callback callback, final KeyType.Algorithm algorithm) {
        super(callback, algorithm);
    }
}
