package androidx.databinding;

import androidx.lifecycle.LifecycleOwner;

/**
 * A reference of a binding to one observed value: setLifecycleOwner sets the lifecycle owner,
 * addListener starts listening to a target and removeListener stops.
 */
public interface ObservedValueReference {
    void setLifecycleOwner(LifecycleOwner owner);

    void removeListener(Object target);

    void addListener(Object target);
}
