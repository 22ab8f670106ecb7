package loader;

/** A loader whose fetchers come from one factory. */
public class SimpleSourceFactory implements DataLoader {
    public final Callbacks factory;

    public SimpleSourceFactory(Callbacks factory) {
        this.factory = factory;
    }
}
