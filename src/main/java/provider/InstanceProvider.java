package provider;

/** Provides an instance on request (the app-update module's provider of its manager). */
public interface InstanceProvider {
    Object zza();
}
