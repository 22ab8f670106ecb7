/* Stand-in for twitter-core (com.twitter.sdk.android), which no registry serves: Twitter sign-in
 * is not available here, so there is never a session. Only the members the app calls. */
package com.twitter.sdk.android.core;

import java.io.Serializable;

public class TwitterAuthToken implements Serializable {

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
