package app.resources;

import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

/**
 * Glide loader factory that turns a resource id into its android.resource Uri, handing on to
 * Glide's ResourceLoader.UriFactory. The caller's kind number picks this Uri variant; it needs no other.
 */
public final class ResourceUriLoaderFactory implements ModelLoaderFactory<Integer, Uri> {

    private final ResourceLoader.UriFactory factory;

    public ResourceUriLoaderFactory(Resources resources, int kind) {
        this.factory = new ResourceLoader.UriFactory(resources);
    }

    @NonNull
    @Override
    public ModelLoader<Integer, Uri> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return factory.build(multiFactory);
    }

    @Override
    public void teardown() {
        factory.teardown();
    }
}
