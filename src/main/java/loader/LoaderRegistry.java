package loader;

/** Builds the loader registered for a model class and data class. */
public interface LoaderRegistry {
    DataLoader build(Class<?> modelClass, Class<?> dataClass);
}
