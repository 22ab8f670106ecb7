package com.talbevel.app.util;

import com.talbevel.app.database.DBAdapter;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** Plain GET requests through the app's shared HTTP client. */
public class OkHttpNetworkCallProvider {

    /** The body of the reply to a GET of the URL; an unsuccessful reply throws. */
    public static String okHttpGetRequest(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = DBAdapter.getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("GET " + url + " answered " + response.code());
            }
            return response.body().string();
        }
    }
}
