package androidx.databinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * The listener of a binding's field: holds the binding weakly, the field id, the observable
 * reference that listens, and c, the target it listens to.
 */
public class D_2 extends WeakReference<ViewDataBinding> {
    public final int localFieldId;
    public final ObservedValueReference observable;
    public Object c;

    public D_2(ViewDataBinding binding, int localFieldId, ObservedValueReference observable, ReferenceQueue<? super ViewDataBinding> queue) {
        super(binding, queue);
        this.localFieldId = localFieldId;
        this.observable = observable;
    }

    /** Starts listening to target, after stopping on the previous one. */
    public void setTarget(Object target) {
        if (c != null) {
            observable.addListener(c);
        }
        c = target;
        if (target != null) {
            observable.removeListener(target);
        }
    }
}
