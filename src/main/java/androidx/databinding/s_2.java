package androidx.databinding;

import androidx.lifecycle.LifecycleOwner;

/**
 * A reference of a binding to one observed value: l sets the lifecycle owner, v starts listening
 * to a target and x stops.
 */
public interface s_2 {
    void l(LifecycleOwner owner);

    void v(Object target);

    void x(Object target);
}
