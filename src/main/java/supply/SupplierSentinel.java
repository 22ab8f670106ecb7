package supply;

import text.charmatch.Supplier;

/**
 * Marks a supplier whose value is already stored; asking it for a value is a fault.
 */
public final class SupplierSentinel implements Supplier {
    public final int kind;

    public SupplierSentinel(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new IllegalStateException();
    }
}
