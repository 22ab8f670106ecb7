package inject;

/** A provider that builds its instance from what another provider hands out. */
public interface InstanceFactory extends InstanceProvider {
}
