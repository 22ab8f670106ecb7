/*
 * Downloads one file described by an AssignmentGradeFileDto into the app's "content" folder on a
 * background thread, then records the outcome in the database and reports it to a listener on the
 * UI thread. The caller supplies the URL as the first execute parameter, and taskKind chooses the
 * bookkeeping: 0 updates the assignment_grade_files table, any other value the activities table.
 * The download sets localPath, succeeded and responseOk, and the post-execute step reads them, so
 * these fields carry all results between the two threads. Download progress is published as a
 * whole-number percent and only written to the log.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.StatFs;
import android.util.Log;

import com.talbevel.app.bean.AssignmentGradeFileDto;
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
import java.net.URLConnection;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class FileDownloadTask extends AsyncTask
{

    /**
     * Zero selects grade-file handling; every other value takes the activity branch in each switch
     * below.
     */
    public final int taskKind;
    /**
     * Assigned before the free-space check, so a download that fails later still reports this
     * path; stays "" when the DTO lacks a URL or size.
     */
    public String localPath = "";
    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground has returned.
     */
    public boolean succeeded = false;
    public String folderPath = "";
    /**
     * Cleared only when the server's status is rejected; exceptions and a lack of space leave it
     * true, so the listener can tell a server refusal from other failures.
     */
    public boolean responseOk = true;
    public final Context context;
    public final AssignmentGradeFileDto fileDto;
    public final OnTaskCompleted listener;

    public FileDownloadTask(Context context, AssignmentGradeFileDto fileDto, OnTaskCompleted listener, int taskKind)
    {
        this.taskKind = taskKind;
        this.context = context;
        this.fileDto = fileDto;
        this.listener = listener;
    }

    /**
     * Fetches params[0]; the DTO's file_url is only checked for null and is not the address
     * requested. Always returns null, and the outcome is left in the fields.
     */
    private Object downloadGradeFile(String params[])
    {
        AssignmentGradeFileDto dto = fileDto;
        try
        {
            if(dto.getFile_url() != null && dto.getFile_size() != null)
            {
                folderPath = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content";
                localPath = folderPath + File.separator + dto.getFile_name();
                File file1 = new File(folderPath);
                if(!file1.exists())
                {
                    file1.mkdirs();
                }
                // Free space is available blocks times block size: 1000 blocks of 4096 bytes give
                // 4,096,000 bytes, so a file_size of "5000000" skips the download with succeeded
                // false and responseOk true.
                StatFs statFs = new StatFs(folderPath);
                long blockSize = statFs.getBlockSize();
                long availableBytes = statFs.getAvailableBlocks() * blockSize;
                URL url = new URL(params[0]);
                // A file_size that is not a decimal number makes parseLong throw; the catch below
                // then records failure.
                if(dto.getFile_size() == null || availableBytes >= Long.parseLong(dto.getFile_size()))
                {
                    HttpsURLConnection httpsurlconnection;
                    URLConnection urlconnection;
                    String contentType;
                    int responseCode;
                    // The HTTPS branch builds an empty key store, wraps it in a TlsSocketFactory2
                    // and uses that object's sslContext as the socket factory for this one
                    // connection.
                    if(ApplicationConstantBase.SITE_URL_IS_HTTPS)
                    {
                        KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
                        keystore.load(null, null);
                        TlsSocketFactory2 socketFactory = new TlsSocketFactory2(keystore);
                        socketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
                        httpsurlconnection = (HttpsURLConnection)url.openConnection();
                        httpsurlconnection.setSSLSocketFactory(socketFactory.sslContext.getSocketFactory());
                        // Asks the server not to keep the connection open after this response.
                        httpsurlconnection.setRequestProperty("Connection", "Close");
                        httpsurlconnection.setRequestMethod("GET");
                        httpsurlconnection.setDoInput(true);
                        httpsurlconnection.setDoOutput(false);
                        httpsurlconnection.connect();
                        // Each branch leaves exactly one of httpsurlconnection and urlconnection
                        // non-null; that one is read from and handed to saveTo.
                        responseCode = httpsurlconnection.getResponseCode();
                        contentType = httpsurlconnection.getContentType();
                        urlconnection = null;
                    } else
                    {
                        HttpURLConnection httpurlconnection = (HttpURLConnection)url.openConnection();
                        httpurlconnection.setRequestProperty("Connection", "Close");
                        httpurlconnection.setRequestMethod("GET");
                        httpurlconnection.setDoInput(true);
                        httpurlconnection.setDoOutput(false);
                        httpurlconnection.connect();
                        responseCode = httpurlconnection.getResponseCode();
                        contentType = httpurlconnection.getContentType();
                        urlconnection = httpurlconnection;
                        httpsurlconnection = null;
                    }
                    InputStream inputstream;
                    // A 200 is always accepted; a 206 is accepted unless its content type contains
                    // "application/json" in any case; every other code is rejected. Examples: 404
                    // rejected, 206 with "Application/JSON; charset=utf-8" rejected, 206 with
                    // "application/pdf" or no content type accepted.
                    if(responseCode != HttpURLConnection.HTTP_OK && (responseCode != HttpURLConnection.HTTP_PARTIAL || (contentType != null && contentType.toLowerCase().contains("application/json"))))
                    {
                        responseOk = false;
                        inputstream = null;
                    } else if(ApplicationConstantBase.SITE_URL_IS_HTTPS)
                    {
                        inputstream = httpsurlconnection.getInputStream();
                    } else
                    {
                        inputstream = urlconnection.getInputStream();
                    }
                    // Only a rejected status leaves the stream null, so this return leaves
                    // succeeded false and responseOk false.
                    if(inputstream == null)
                    {
                        return null;
                    }
                    // The DTO's size is the divisor for the progress percentages.
                    saveTo(inputstream, httpsurlconnection != null ? httpsurlconnection : (HttpURLConnection)urlconnection, Long.parseLong(dto.getFile_size()));
                    // Reached only when saveTo returns normally, meaning the whole body was
                    // written and both streams closed.
                    succeeded = true;
                    return null;
                }
            } else
            {
                // With no URL or size nothing is fetched and localPath stays "".
                succeeded = false;
            }
        }
        catch(Exception exception)
        {
            // Any exception, from parsing, connecting or writing, is logged and recorded as
            // failure; responseOk keeps its value.
            ApplicationUtil.loggerInfo(exception);
            succeeded = false;
        }
        return null;
    }

    /**
     * Writes the body to localPath with its progress in percent of fileSize, then closes both
     * streams and the connection. A body that is not written whole leaves no file.
     */
    private void saveTo(InputStream inputstream, HttpURLConnection connection, long fileSize)
        throws IOException
    {
        OutputStream outputstream = new FileOutputStream(localPath);
        // Set only after the loop ends and the flush succeeds; the finally block uses it to remove
        // a partial file.
        boolean complete = false;
        try
        {
            byte buffer[] = new byte[1024];
            long downloaded = 0L;
            while(true)
            {
                // read returns -1 at end of stream, otherwise between 0 and 1024 bytes.
                int read = inputstream.read(buffer);
                if(read == -1)
                {
                    break;
                }
                downloaded += read;
                // The running total is scaled before dividing so integer division keeps the
                // percent: 1024 of 4096 bytes gives 100*1024/4096 = 25. A body longer than
                // fileSize yields values above 100. publishProgress hands each value to
                // onProgressUpdate on the UI thread.
                publishProgress(new String[] {
                    "" + (int)((100L * downloaded) / fileSize)
                });
                outputstream.write(buffer, 0, read);
            }
            outputstream.flush();
            complete = true;
        }
        finally
        {
            // The nested finally makes the input close, disconnect and cleanup run even when
            // closing the output stream throws.
            try
            {
                outputstream.close();
            }
            finally
            {
                inputstream.close();
                connection.disconnect();
                if(!complete)
                {
                    new File(localPath).delete();
                }
            }
        }
    }

    /**
     * Runs on the UI thread from onPostExecute. Success stores the local path in file_url with
     * status "1"; failure sets only status "0" and leaves file_url as it was. The row is chosen by
     * the DTO's file_id, quoted.
     */
    private void updateGradeFile()
    {
        ContentValues values = new ContentValues();
        AssignmentGradeFileDto dto = fileDto;
        if(succeeded)
        {
            values.put("file_url", localPath);
            values.put("status", "1");
            ApplicationUtil util = ApplicationUtil.getInstance();
            util.updateDataInDB("assignment_grade_files", values, context, " file_id='" + dto.getFile_id() + "'", null);
        } else
        {
            values.put("status", "0");
            ApplicationUtil util = ApplicationUtil.getInstance();
            util.updateDataInDB("assignment_grade_files", values, context, " file_id='" + dto.getFile_id() + "'", null);
        }
        // Called in both cases and only after the row update, passing the file name and all three
        // result fields.
        listener.onTaskCompleted(succeeded, dto.getFile_name(), localPath, responseOk);
    }

    /**
     * taskKind 0 runs the grade-file download; every other value runs the activity download. Both
     * read the URL from params[0].
     */
    @Override
    public final Object doInBackground(Object params[])
    {
        switch (taskKind)
        {
            case 0:
                return downloadGradeFile((String[])params);

            default:
                return downloadActivityFile((String[])params);
        }
    }

    /**
     * Same fetch, space check, status filter and save as downloadGradeFile; the two kinds differ
     * only in the update onPostExecute runs afterwards.
     */
    private Object downloadActivityFile(String params[])
    {
        AssignmentGradeFileDto dto = fileDto;
        try
        {
            if(dto.getFile_url() != null && dto.getFile_size() != null)
            {
                folderPath = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content";
                localPath = folderPath + File.separator + dto.getFile_name();
                File file1 = new File(folderPath);
                if(!file1.exists())
                {
                    file1.mkdirs();
                }
                StatFs statFs = new StatFs(folderPath);
                long blockSize = statFs.getBlockSize();
                long availableBytes = statFs.getAvailableBlocks() * blockSize;
                URL url = new URL(params[0]);
                if(dto.getFile_size() == null || availableBytes >= Long.parseLong(dto.getFile_size()))
                {
                    HttpsURLConnection httpsurlconnection;
                    URLConnection urlconnection;
                    String contentType;
                    int responseCode;
                    if(ApplicationConstantBase.SITE_URL_IS_HTTPS)
                    {
                        KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
                        keystore.load(null, null);
                        TlsSocketFactory2 socketFactory = new TlsSocketFactory2(keystore);
                        socketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
                        httpsurlconnection = (HttpsURLConnection)url.openConnection();
                        httpsurlconnection.setSSLSocketFactory(socketFactory.sslContext.getSocketFactory());
                        httpsurlconnection.setRequestProperty("Connection", "Close");
                        httpsurlconnection.setRequestMethod("GET");
                        httpsurlconnection.setDoInput(true);
                        httpsurlconnection.setDoOutput(false);
                        httpsurlconnection.connect();
                        responseCode = httpsurlconnection.getResponseCode();
                        contentType = httpsurlconnection.getContentType();
                        urlconnection = null;
                    } else
                    {
                        HttpURLConnection httpurlconnection = (HttpURLConnection)url.openConnection();
                        httpurlconnection.setRequestProperty("Connection", "Close");
                        httpurlconnection.setRequestMethod("GET");
                        httpurlconnection.setDoInput(true);
                        httpurlconnection.setDoOutput(false);
                        httpurlconnection.connect();
                        responseCode = httpurlconnection.getResponseCode();
                        contentType = httpurlconnection.getContentType();
                        urlconnection = httpurlconnection;
                        httpsurlconnection = null;
                    }
                    InputStream inputstream;
                    if(responseCode != HttpURLConnection.HTTP_OK && (responseCode != HttpURLConnection.HTTP_PARTIAL || (contentType != null && contentType.toLowerCase().contains("application/json"))))
                    {
                        responseOk = false;
                        inputstream = null;
                    } else if(ApplicationConstantBase.SITE_URL_IS_HTTPS)
                    {
                        inputstream = httpsurlconnection.getInputStream();
                    } else
                    {
                        inputstream = urlconnection.getInputStream();
                    }
                    if(inputstream == null)
                    {
                        return null;
                    }
                    saveTo(inputstream, httpsurlconnection != null ? httpsurlconnection : (HttpURLConnection)urlconnection, Long.parseLong(dto.getFile_size()));
                    succeeded = true;
                    return null;
                }
            } else
            {
                succeeded = false;
            }
        }
        catch(Exception exception)
        {
            ApplicationUtil.loggerInfo(exception);
            succeeded = false;
        }
        return null;
    }

    /**
     * Runs on the UI thread after doInBackground; its argument is always null and ignored, as the
     * results come from the fields.
     */
    @Override
    public final void onPostExecute(Object obj)
    {
        switch (taskKind)
        {
            case 0:
                updateGradeFile();
                return;

            default:
                updateActivity();
                return;
        }
    }

    /**
     * Mirrors updateGradeFile but writes the activities table, storing the path in the column
     * fileurl rather than file_url.
     */
    private void updateActivity()
    {
        ContentValues values = new ContentValues();
        AssignmentGradeFileDto dto = fileDto;
        if(succeeded)
        {
            values.put("fileurl", localPath);
            values.put("status", "1");
            ApplicationUtil util = ApplicationUtil.getInstance();
            util.updateDataInDB("activities", values, context, " file_id='" + dto.getFile_id() + "'", null);
        } else
        {
            values.put("status", "0");
            ApplicationUtil util = ApplicationUtil.getInstance();
            util.updateDataInDB("activities", values, context, " file_id='" + dto.getFile_id() + "'", null);
        }
        listener.onTaskCompleted(succeeded, dto.getFile_name(), localPath, responseOk);
    }

    /**
     * Both branches only call the base implementation, so the task kind changes nothing before the
     * download.
     */
    @Override
    public final void onPreExecute()
    {
        switch (taskKind)
        {
            case 0:
                super.onPreExecute();
                return;

            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * Receives the percent string from saveTo, in values[0], and logs it under the "ANDRO_ASYNC"
     * tag; both branches behave alike.
     */
    @Override
    public final void onProgressUpdate(Object values[])
    {
        switch (taskKind)
        {
            case 0:
                Log.d("ANDRO_ASYNC", ((String[])values)[0]);
                return;

            default:
                Log.d("ANDRO_ASYNC", ((String[])values)[0]);
                return;
        }
    }
}
