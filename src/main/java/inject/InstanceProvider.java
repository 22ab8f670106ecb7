package inject;

/** Hands out an instance, made on first use or each time, as the provider decides. */
public interface InstanceProvider {
    Object get();
}
