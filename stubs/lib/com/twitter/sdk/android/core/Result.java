/* Stand-in for twitter-core (com.twitter.sdk.android), which no registry serves: Twitter sign-in
 * is not available here, so there is never a session. Only the members the app calls. */
package com.twitter.sdk.android.core;

import retrofit2.Response;

public class Result<T> {

    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}
