package store;

/**
 * The app's shared configuration store (ConfigHolder keeps the one instance); nothing reads from it
 * yet.
 */
public class ConfigStore {
}
