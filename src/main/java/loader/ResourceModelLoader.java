package loader;

import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Loads an asset through its factory, or a resource id through the uri loader, which gets the
 * android.resource uri of the id.
 */
public class ResourceModelLoader implements DataLoader {
    public final AssetManager assets;
    public final AssetFetcherFactory factory;
    public final Resources resources;
    public final DataLoader uriLoader;

    public ResourceModelLoader(AssetManager assets, AssetFetcherFactory factory, int kind) {
        this.assets = assets;
        this.factory = factory;
        this.resources = null;
        this.uriLoader = null;
    }

    public ResourceModelLoader(Resources resources, DataLoader uriLoader) {
        this.assets = null;
        this.factory = null;
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
