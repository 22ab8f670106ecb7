/*
 * Fetches one file with a GET request on an AsyncTask worker thread and reports the outcome on the
 * UI thread through OnTaskCompleted. doInBackground builds the destination path and opens the
 * connection, using TlsSocketFactory2 when ApplicationConstantBase.SITE_URL_IS_HTTPS is set. It
 * accepts or rejects the response by status code and content type, then streams the body to disk.
 * onPostExecute passes success, fileName, downloadPath and responseOk to the listener, and these
 * public fields are the only state the two phases share. In the non-zero branch a saved file that
 * decodes as a bitmap is rewritten as PNG. In both branches, a failure after the output file was
 * opened deletes that file.
 */
package app.sync;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.interfaces.OnTaskCompleted;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * taskType 0 downloads into a "participant" folder under DBAdapter.basePath. Any other value
 * downloads into "sponsor" under the talbevel folder path. url and fileName must be set before
 * execute. The outcome reaches listener through success and responseOk; doInBackground always
 * returns null.
 */
public final class FileDownloadTask2 extends AsyncTask {
    /**
     * Fixed at construction and read by all three lifecycle methods. Only 0 is special-cased;
     * every other value takes the default branch.
     */
    public final int taskType;
    public String url;
    /**
     * folderPath and downloadPath are recomputed at the start of doInBackground, so values
     * assigned before execute are overwritten. downloadPath is the path onPostExecute reports to
     * the listener.
     */
    public String folderPath;
    public String downloadPath;
    public String fileName;
    /**
     * success becomes true only after the whole body has been written and the streams closed,
     * while responseOk records only that the status check passed. So responseOk true with success
     * false means the server accepted the request but the copy or a close failed. responseOk false
     * covers both a rejected status and a failure before any response arrived.
     */
    public boolean success;
    public boolean responseOk;
    public OnTaskCompleted listener;
    public FileDownloadTask2(int taskType) {
        super();
        this.taskType = taskType;
    }

    @Override
    public void onPreExecute() {
        switch (taskType) {
            case 0:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    /**
     * params is not read. Inputs come from url and fileName, and every output goes into the fields
     * that onPostExecute reads.
     */
    @Override
    public Object doInBackground(Object[] params) {
        switch (taskType){
            case 0:
                final String fileUrl = this.url;
                URL fileUrlPath;
                HttpURLConnection httpConn = null;
                HttpsURLConnection httpsConn = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputstream = null;
                try {
                    // The destination is rebuilt on every run, so a fileName of a.pdf lands at
                    // basePath/FOLDER_NAME/participant/a.pdf, and any existing file there is
                    // overwritten.
                    folderPath = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "participant";
                    downloadPath = folderPath + File.separator + fileName;

                    final File folders = new File(folderPath);
                    fileUrlPath = new URL(fileUrl);

                    // mkdirs also creates missing parents. Its result is not checked, so a folder
                    // that cannot be created shows up later when the FileOutputStream constructor
                    // throws, which the catch treats as a failed download.
                    if (!folders.exists()) {
                        folders.mkdirs();
                    }
                    final int responseCode;
                    final String contentType;

                    // The flag, not the URL scheme, picks the branch. When the flag is set but the
                    // URL is plain http, casting openConnection's result to HttpsURLConnection
                    // throws ClassCastException, and the download fails through the catch.
                    if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                        KeyStore myStore = KeyStore.getInstance(KeyStore.getDefaultType());
                        // Loading with a null stream yields an empty key store, which
                        // TlsSocketFactory2's constructor takes. The connection itself receives
                        // only that factory's SSLContext socket factory.
                        myStore.load(null, null);
                        TlsSocketFactory2 tlsFactory = new TlsSocketFactory2(myStore);

                        tlsFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                        httpsConn = (HttpsURLConnection) fileUrlPath.openConnection();
                        httpsConn.setSSLSocketFactory((tlsFactory.getSslContext()).getSocketFactory());

                        // Connection: Close asks the server not to keep the connection alive, and
                        // setDoOutput(false) keeps this a GET with no request body.
                        httpsConn.setRequestProperty("Connection", "Close");
                        httpsConn.setRequestMethod("GET");
                        httpsConn.setDoInput(true);
                        httpsConn.setDoOutput(false);
                        httpsConn.connect();
                        // getResponseCode blocks until the status line arrives. An unreachable
                        // host or an I/O error throws here, leaving responseOk false.
                        responseCode = httpsConn.getResponseCode();
                        contentType = httpsConn.getContentType();

                    } else {
                        httpConn = (HttpURLConnection) fileUrlPath.openConnection();
                        httpConn.setRequestProperty("Connection", "Close");
                        httpConn.setRequestMethod("GET");
                        httpConn.setDoInput(true);
                        httpConn.setDoOutput(false);
                        httpConn.connect();
                        responseCode = httpConn.getResponseCode();
                        contentType = httpConn.getContentType();
                    }
                    boolean isResponseOk = false;

                    // 200 is accepted. 206 is accepted unless its content type contains
                    // "application/json", compared in lower case. Every other code is rejected. A
                    // 206 with no content type is accepted.
                    if(responseCode == HttpURLConnection.HTTP_OK){
                        isResponseOk = true;
                    }else if(responseCode == HttpURLConnection.HTTP_PARTIAL) {
                        // For example, a 206 with Content-Type Application/JSON; charset=utf-8
                        // contains application/json once lowercased and is rejected, while a 206
                        // with image/png is accepted.
                        if (contentType != null && contentType.toLowerCase().contains("application/json")) {
                            isResponseOk = false;
                        } else {
                            isResponseOk = true;
                        }
                    } else{
                        isResponseOk = false;
                    }

                    if(isResponseOk)
                    {
                        // Set before getInputStream, so it stays true even if opening the body
                        // stream then throws.
                        this.responseOk = true;
                        if (ApplicationConstantBase.SITE_URL_IS_HTTPS)
                        {
                            inputStream = httpsConn.getInputStream();
                        }
                        else
                        {
                            inputStream = httpConn.getInputStream();
                        }
                    }else{
                        this.responseOk = false;
                        inputStream = null;
                    }

                    // The file is opened before the null check. A rejected response therefore
                    // still creates or truncates the file at downloadPath, and the finally deletes it.
                    fileOutputstream = new FileOutputStream(downloadPath);
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;


                    // Returning here skips success = true, and that unset flag is what makes the
                    // finally treat a rejected response as a failed download.
                    if (inputStream != null) {
                        // read fills at most 1024 bytes per call and returns -1 only at end of
                        // stream. Writing exactly byteCount bytes keeps a short last chunk, say
                        // 300 bytes, from carrying leftover bytes of the previous chunk.
                        while ((byteCount = inputStream.read(buffer)) != -1) {
                            fileOutputstream.write(buffer, 0, byteCount);
                        }
                    } else {
                        return null;
                    }

                    // The streams are closed before success is set, so a failing close counts as a
                    // failed download. The closeQuietly calls in the finally close them again and
                    // only log a failure.
                    fileOutputstream.flush();
                    fileOutputstream.close();
                    inputStream.close();
                    success = true;

                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    success = false;
                } finally {
                    // Runs on every exit, including the early return. The delete is guarded by
                    // fileOutputstream != null, so a failure before the output was opened never
                    // removes an older file already at downloadPath.
                    closeQuietly(fileOutputstream);
                    closeQuietly(inputStream);
                    if (!success && fileOutputstream != null) {
                        new File(downloadPath).delete();
                    }
                    // At most one of the two connections is non-null, matching the flag branch
                    // that was taken.
                    if (httpsConn != null) {
                        httpsConn.disconnect();
                    }
                    if (httpConn != null) {
                        httpConn.disconnect();
                    }
                }
                break;
            default:
                // Same request and status rules as case 0, but the body is copied without a null
                // check and the file may be re-encoded afterwards.
                final String fileUrl1 = this.url;
                URL fileUrlPath1;
                HttpURLConnection httpConn1 = null;
                HttpsURLConnection httpsConn1 = null;
                InputStream inputStream1;
                FileOutputStream fileOutputstream1 = null;
                try {
                    // Unlike case 0, the folder is created before the URL is parsed, so a
                    // malformed url still leaves the sponsor folder in place.
                    String talbeVelFolderPath = ApplicationUtil.getTalbevelFolderPath();
                    folderPath = talbeVelFolderPath + File.separator + "sponsor";
                    downloadPath = folderPath + File.separator + fileName;

                    final File folders = new File(folderPath);
                    if (!folders.exists()) {
                        folders.mkdirs();
                    }
                    fileUrlPath1 = new URL(fileUrl1);
                    final int responseCode;
                    final String contentType;

                    if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                        KeyStore myStore = KeyStore.getInstance(KeyStore.getDefaultType());
                        myStore.load(null, null);
                        TlsSocketFactory2 tlsFactory = new TlsSocketFactory2(myStore);

                        tlsFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                        httpsConn1 = (HttpsURLConnection) fileUrlPath1.openConnection();
                        httpsConn1.setSSLSocketFactory((tlsFactory.getSslContext()).getSocketFactory());

                        httpsConn1.setRequestProperty("Connection", "Close");
                        httpsConn1.setRequestMethod("GET");
                        httpsConn1.setDoInput(true);
                        httpsConn1.setDoOutput(false);
                        httpsConn1.connect();
                        responseCode = httpsConn1.getResponseCode();
                        contentType = httpsConn1.getContentType();

                    } else {
                        httpConn1 = (HttpURLConnection) fileUrlPath1.openConnection();
                        httpConn1.setRequestProperty("Connection", "Close");
                        httpConn1.setRequestMethod("GET");
                        httpConn1.setDoInput(true);
                        httpConn1.setDoOutput(false);
                        httpConn1.connect();
                        responseCode = httpConn1.getResponseCode();
                        contentType = httpConn1.getContentType();
                    }
                    boolean isResponseOk = false;

                    if(responseCode == HttpURLConnection.HTTP_OK){
                        isResponseOk = true;
                    }else if(responseCode == HttpURLConnection.HTTP_PARTIAL) {
                        if (contentType != null && contentType.toLowerCase().contains("application/json")) {
                            isResponseOk = false;
                        } else {
                            isResponseOk = true;
                        }
                    } else{
                        isResponseOk = false;
                    }

                    if(isResponseOk)
                    {
                        this.responseOk = true;
                        if (ApplicationConstantBase.SITE_URL_IS_HTTPS)
                        {
                            inputStream1 = httpsConn1.getInputStream();
                        }
                        else
                        {
                            inputStream1 = httpConn1.getInputStream();
                        }
                    }else{
                        this.responseOk = false;
                        // With a rejected status inputStream1 is null, so the read loop below
                        // throws NullPointerException after the file was opened. The catch and
                        // finally then handle it like any failed download: success false and the
                        // file deleted.
                        inputStream1 = null;
                    }

                    fileOutputstream1 = new FileOutputStream(downloadPath);

                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = inputStream1.read(buffer)) != -1) {
                        fileOutputstream1.write(buffer, 0, byteCount);
                    }

                    // FileOutputStream writes go straight to the file without an in-process
                    // buffer, so decodeFile sees every copied byte even though the stream is still
                    // open.
                    File f = new File(downloadPath);
                    if(f.exists()) {
                        // decodeFile returns null when the data is not a decodable image. In that
                        // case the downloaded bytes are kept unchanged.
                        Bitmap bm = BitmapFactory.decodeFile(downloadPath);

                        if (bm != null) {
                            // Reopening the file truncates it to zero length, so the PNG replaces
                            // the original bytes instead of being appended to them.
                            fileOutputstream1.close();
                            fileOutputstream1 = new FileOutputStream(downloadPath);
                            // PNG is lossless, so the quality value 80 is ignored. The PNG goes
                            // through the reopened stream, which the lines below flush and close.
                            bm.compress(Bitmap.CompressFormat.PNG, 80, fileOutputstream1);
                        }
                    }

                    fileOutputstream1.flush();
                    fileOutputstream1.close();
                    inputStream1.close();
                    success = true;

                } catch (Exception e) {
                    success = false;
                    ApplicationUtil.loggerInfo(e);
                } finally {
                    // As in case 0, the delete runs only when the output was opened, so a failure
                    // before that leaves an earlier file at downloadPath untouched.
                    closeQuietly(fileOutputstream1);
                    if (!success && fileOutputstream1 != null) {
                        new File(downloadPath).delete();
                    }
                }
                break;

        }


        return null;
    }

    /**
     * Runs on the UI thread after doInBackground. result is always null, so both casts yield null.
     * Both branches report the same four values, and with no listener set the outcome is dropped.
     */
    @Override
    public void onPostExecute(Object result) {
        switch (taskType) {
            case 0:
                String result1 = (String) result;
                if(listener!=null){
                    listener.onTaskCompleted(this.success, fileName,
                            downloadPath,this.responseOk);
                }
                break;
            default:
                String result2 = (String) result;
                if(listener!=null){
                    listener.onTaskCompleted(this.success, fileName,
                            downloadPath,this.responseOk);
                }
                break;
        }
    }

    /**
     * Closes c when present and logs instead of throwing, so a close failure inside a finally
     * cannot replace the outcome already recorded in success.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        }
    }
}
