/*
 * Receives the list that QueryTask builds for an OfflineDownloader query.
 */
package app.download2;

import java.util.List;

public interface ListCallback {
    void onListReady(List list);
}
