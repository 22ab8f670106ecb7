/* Stand-in for the Open Graph share model of the Facebook SDK (facebook-share before 13.0), which the
 * served facebook-common 16.0.1 no longer holds. Only the members the app uses. */
package com.facebook.share.model;

import android.os.Bundle;

/** Open Graph values held in a bundle. */
public abstract class ShareOpenGraphValueContainer<P, E> {

    private final Bundle bundle;

    protected ShareOpenGraphValueContainer(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public Bundle getBundle() {
        return new Bundle(bundle);
    }
}
