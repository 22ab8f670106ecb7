/* Stand-in for Cronet (org.chromium.net.CronetEngine), which no registry serves. A network stack is
 * not rebuilt: connections are the platform's HttpURLConnection. Only the members the app uses. */
package org.chromium.net;

import android.content.Context;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class CronetEngine {

    protected CronetEngine() {
    }

    public URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public CronetEngine build() {
            return new CronetEngine();
        }
    }
}
