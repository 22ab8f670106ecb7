package androidx.databinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * The listener of a binding's field: holds the binding weakly, the field id, the observable
 * reference that listens, and currentTarget, the target it listens to.
 */
public class FieldListener extends WeakReference<ViewDataBinding> {
    public final int localFieldId;
    public final ObservedValueReference observable;
    public Object currentTarget;

    public FieldListener(ViewDataBinding binding, int localFieldId, ObservedValueReference observable, ReferenceQueue<? super ViewDataBinding> queue) {
        super(binding, queue);
        this.localFieldId = localFieldId;
        this.observable = observable;
    }

    /** Starts listening to target, after stopping on the previous one. */
    public void setTarget(Object target) {
        if (currentTarget != null) {
            observable.addListener(currentTarget);
        }
        currentTarget = target;
        if (target != null) {
            observable.removeListener(target);
        }
    }
}
