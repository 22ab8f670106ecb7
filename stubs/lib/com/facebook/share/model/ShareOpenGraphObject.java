/* Stand-in for the Open Graph share model of the Facebook SDK (facebook-share before 13.0), which the
 * served facebook-common 16.0.1 no longer holds. Only the members the app uses. */
package com.facebook.share.model;

import android.os.Bundle;

public final class ShareOpenGraphObject extends ShareOpenGraphValueContainer<ShareOpenGraphObject, Object> {

    public ShareOpenGraphObject(Bundle bundle) {
        super(bundle);
    }
}
