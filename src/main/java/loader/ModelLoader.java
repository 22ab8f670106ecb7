package loader;

/** Builds a DataLoader, using the registry for the loaders it hands on to. */
public interface ModelLoader {
    DataLoader build(LoaderRegistry registry);
}
