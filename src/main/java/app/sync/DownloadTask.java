/*
 * Downloads one file over HTTP or HTTPS in the background and saves it under the app's data
 * folder, in a banner subfolder for mode 0 or a university subfolder otherwise. doInBackground
 * records its outcome in the localPath, success and serverOk fields, and onPostExecute, which runs
 * afterwards on the main thread, passes them to the listener. In the university mode it also
 * broadcasts the saved path locally. The type of source depends on mode: mode 0 may read it as a
 * CentralUserDTO for a fallback URL, while the other mode casts it to a Context for the broadcast.
 * The task must be executed with a String array whose first element is the URL.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.talbevel.app.bean.CentralUserDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.interfaces.OnTaskCompleted;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Asynchronously download file
 */
public final class DownloadTask extends AsyncTask {

    public final OnTaskCompleted listener;
    public final String fileName;
    public final int mode;
    public final Object source;
    /**
     * Set before connecting, so the listener receives the intended path even when the download
     * fails.
     */
    public String localPath = "";
    public boolean success = false;
    public String folderPath = "";
    /**
     * Cleared only when the server answers with a status that is not accepted; failures before a
     * response or while saving leave it true, so the listener can tell a rejected request from
     * other errors.
     */
    public boolean serverOk = true;

    public DownloadTask(Object source, String fileName, OnTaskCompleted listener, int mode) {
        super();
        this.mode = mode;
        this.source = source;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        switch (mode) {
            case 0:
                String fileLocation = DBAdapter.basePath;
                URL u = null;
                try {
                    folderPath = fileLocation + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "banner";
                    localPath = folderPath + File.separator + fileName;

                    File folder = new File(folderPath);
                    // A null first argument falls back to the university base URL of the source; a
                    // malformed URL throws MalformedURLException, which the catch below treats as
                    // a failure.
                    u = new URL(((String[])objArr)[0] == null ? ((CentralUserDTO) source).getUniversityBaseurl(): ((String[]) objArr)[0]);

                    // mkdirs also creates missing parent folders; its result is not checked, so a
                    // folder that cannot be made shows up later as a FileOutputStream failure.
                    if (!folder.exists()) folder.mkdirs();

                    HttpsURLConnection connection = null;
                    HttpURLConnection connectionHTTP = null;
                    String contentType = "";
                    int responseCode = -1;
                    InputStream input = null;

                    if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {

                        // An empty key store is created by loading it with null input and
                        // password, then wrapped in TlsSocketFactory2, whose SSL context supplies
                        // the connection's socket factory.
                        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                        ks.load(null, null);

                        TlsSocketFactory2 socketFactory = new TlsSocketFactory2(ks);
                        socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

                        connection = (HttpsURLConnection) u.openConnection();
                        connection.setSSLSocketFactory(socketFactory.sslContext.getSocketFactory());
                        // Connection: Close asks the server not to keep the connection open after
                        // the response.
                        connection.setRequestProperty("Connection", "Close");
                        connection.setRequestMethod("GET");
                        connection.setDoInput(true);
                        connection.setDoOutput(false);
                        connection.connect();

                        responseCode = connection.getResponseCode();
                        contentType = connection.getContentType();

                    } else {
                        connectionHTTP = (HttpURLConnection) u.openConnection();
                        connectionHTTP.setRequestProperty("Connection", "Close");
                        connectionHTTP.setRequestMethod("GET");
                        connectionHTTP.setDoInput(true);
                        connectionHTTP.setDoOutput(false);
                        connectionHTTP.connect();

                        responseCode = connectionHTTP.getResponseCode();
                        contentType = connectionHTTP.getContentType();
                    }

                    // Accepts 200, or 206 unless the body is declared as JSON. For example, 206
                    // with "application/json; charset=utf-8" is rejected, while 206 with a null
                    // content type is accepted.
                    if ((responseCode == HttpURLConnection.HTTP_OK) || (responseCode == HttpURLConnection.HTTP_PARTIAL && (contentType == null || !contentType.toLowerCase().contains("application/json")))) {

                        if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {

                            input = connection.getInputStream();
                        } else {

                            input = connectionHTTP.getInputStream();
                        }

                    } else {

                        this.serverOk = false;
                        // The IOException is caught below, so a rejection ends with success false
                        // and serverOk false.
                        throw new IOException("HTTP " + responseCode);
                    }

                    saveTo(input, localPath);
                    // success is set only after the whole body has been written and both streams
                    // are closed.
                    this.success = true;


                } catch (Exception ex) {
                    ApplicationUtil.loggerInfo(ex);
                    success = false;
                }
                break;
            default:
                String fileLocationUniversity = DBAdapter.basePath;
                URL uUrl = null;
                try {
                    // Same flow as mode 0 but saved in the university folder, and the URL comes
                    // only from the first argument, with no fallback.
                    folderPath = fileLocationUniversity + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "university";
                    localPath = folderPath + File.separator + fileName;

                    File folderUniversity = new File(folderPath);
                    uUrl = new URL(((String[])objArr)[0]);

                    if (!folderUniversity.exists()) folderUniversity.mkdirs();

                    HttpsURLConnection connectionUniversity = null;
                    HttpURLConnection connectionUniversityHTTP = null;
                    String contentTypeUniversity = "";
                    int responseCode = -1;
                    InputStream input = null;

                    if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {

                        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                        ks.load(null, null);

                        TlsSocketFactory2 socketFactoryUniversity = new TlsSocketFactory2(ks);
                        socketFactoryUniversity.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

                        connectionUniversity = (HttpsURLConnection) uUrl.openConnection();
                        connectionUniversity.setSSLSocketFactory(socketFactoryUniversity.sslContext.getSocketFactory());
                        connectionUniversity.setRequestProperty("Connection", "Close");
                        connectionUniversity.setRequestMethod("GET");
                        connectionUniversity.setDoInput(true);
                        connectionUniversity.setDoOutput(false);
                        connectionUniversity.connect();

                        responseCode = connectionUniversity.getResponseCode();
                        contentTypeUniversity = connectionUniversity.getContentType();

                    } else {
                        connectionUniversityHTTP = (HttpURLConnection) uUrl.openConnection();
                        connectionUniversityHTTP.setRequestProperty("Connection", "Close");
                        connectionUniversityHTTP.setRequestMethod("GET");
                        connectionUniversityHTTP.setDoInput(true);
                        connectionUniversityHTTP.setDoOutput(false);
                        connectionUniversityHTTP.connect();
                        responseCode = connectionUniversityHTTP.getResponseCode();
                        contentTypeUniversity = connectionUniversityHTTP.getContentType();
                    }

                    if ((responseCode == HttpURLConnection.HTTP_OK) || (responseCode == HttpURLConnection.HTTP_PARTIAL && (contentTypeUniversity == null || !contentTypeUniversity.toLowerCase().contains("application/json")))) {

                        if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {

                            input = connectionUniversity.getInputStream();
                        } else {

                            input = connectionUniversityHTTP.getInputStream();
                        }

                    } else {

                        this.serverOk = false;
                        throw new IOException("HTTP " + responseCode);
                    }

                    saveTo(input, localPath);
                    this.success = true;


                } catch (Exception ex) {
                    ApplicationUtil.loggerInfo(ex);
                    success = false;
                }
                break;
        }
        // The outcome is carried in fields rather than in the return value, which is always null.
        return null;
    }

    /**
     * Writes the body to path, then closes both streams. read returns -1 at end of stream, and
     * only count bytes of each 1024-byte chunk are written. For example, a 2500-byte body is
     * written as 1024, 1024 and 452.
     */
    private static void saveTo(InputStream input, String path) throws IOException {
        try (InputStream in = input; OutputStream output = new FileOutputStream(path)) {
            byte[] data = new byte[1024];
            int count;
            while ((count = in.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.flush();
        }
    }

    @Override
    public void onPostExecute(Object o) {
        switch (mode) {
            case 0:
                if (this.listener != null)
                    listener.onTaskCompleted(this.success, fileName, localPath, this.serverOk);
                break;
            default:
                if (this.listener != null) {
                    // A file named widget.png in any letter case gets neither the listener call
                    // nor the broadcast.
                    if (!fileName.equalsIgnoreCase("widget.png")) {
                        this.listener.onTaskCompleted(this.success, fileName, localPath, this.serverOk);
                        //localBroadcastManager
                        LocalBroadcastManager broadcastHelper = LocalBroadcastManager.getInstance((Context) source);
                        //intent
                        Intent localIntent = new Intent().setAction("com.refresh.university");
                        // The broadcast carries the local path whether or not the download
                        // succeeded, and is sent only when a listener is set.
                        localIntent.putExtra("university_file_path_local", localPath);
                        broadcastHelper.sendBroadcast(localIntent);
                    }
                }
                break;
        }
    }

    @Override
    public void onPreExecute() {
        // Both modes run only the base implementation.
        switch (mode) {
            case 0:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }
}
