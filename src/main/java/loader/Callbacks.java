package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/** Makes the fetcher of a local uri. */
public interface Callbacks {
    DataFetcher<?> buildFetcher(Uri uri);
}
