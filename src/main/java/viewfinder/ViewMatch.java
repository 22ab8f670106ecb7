package viewfinder;

import android.view.View;

import java.lang.ref.WeakReference;

/** A view found by ViewFinder, held weakly, with the name of the screen it was found on. */
public class ViewMatch {
    public final WeakReference<View> reference;
    public final String mapKey;

    public ViewMatch(View view, String mapKey) {
        this.reference = new WeakReference<>(view);
        this.mapKey = mapKey;
    }
}
