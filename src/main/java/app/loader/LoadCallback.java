package app.loader;

import java.io.IOException;

/**
 * Told on the loader's callback thread when a load ended, or failed with an error.
 */
public interface LoadCallback {
    void onLoadCompleted(LoaderTask task);

    void onLoadError(IOException error);
}
