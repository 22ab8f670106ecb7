/*
 * Network handler for offline sessions that adds a Session-Type header of download to its PUT and
 * POST requests.
 */
package telemetry.session;

import java.net.HttpURLConnection;

public final class DownloadNetworkHandler extends NetworkHandler {
    @Override
    public final void configureConnection(HttpURLConnection connection) {
        connection.setRequestProperty("Session-Type", "download");
    }
}
