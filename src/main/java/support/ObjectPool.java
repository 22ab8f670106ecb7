package support;

/** A pool of reusable objects. */
public interface ObjectPool {
    Object acquire();

    boolean release(Object instance);
}
