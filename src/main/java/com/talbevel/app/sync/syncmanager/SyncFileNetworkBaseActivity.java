/*
 * Downloads sync content over HTTP and records each outcome in local database tables. downloadFile
 * and downloadSecureFile fetch a file in ranged chunks. Each resumes from the length of a file
 * already on disk and loops until the byte count reaches the total_file_size stored in sync_table.
 * downloadImage fetches an image in one request and streams it into an encrypted file. All three
 * key their table rows by the service URL cut before "&token", bump failed_count on failure, and
 * retry themselves once by recursion, passing an incremented download_counter and stopping once it
 * reaches 2.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import app.sync.TlsSocketFactory;
import app.sync.FallbackTrustManager;
import app.sync.TlsSocketFactory2;

import android.database.DatabaseUtils;
import android.os.StatFs;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.sync.interfaces.IFileDownloadNetworkService;
import com.talbevel.app.sync.interfaces.IImageDownloadNetworkService;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.crypto.EncryptedFiles;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Most counters are static, so every instance of every subclass reads and writes the same values;
 * the String fields are per instance and describe the single download an instance is working on.
 */
public abstract class SyncFileNetworkBaseActivity extends SyncBaseActivity implements IFileDownloadNetworkService, INetworkService,IImageDownloadNetworkService {

    /**
     * Returned by getConnectionLimit; no method here assigns it.
     */
    public static int connectionLimit;
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    public static int bufferSize;
    public static int heartbeatInterval;
    public static int syncState;
    /**
     * Raised once per first attempt of downloadFile or downloadSecureFile and read back through
     * getRetryCount; being static, it counts across all instances.
     */
    public static int retryCount;
    public static int pendingCount;
    public static int totalCount;
    /**
     * Set by downloadFile before each chunk request and read through getProgressPercent; shared by
     * all instances, so concurrent downloads overwrite each other's value.
     */
    public static int progressPercent;
    /**
     * Attached to every chunk request of downloadFile through Request.Builder.tag; the other
     * download methods send untagged requests.
     */
    public String requestTag;
    public String fileName;
    /**
     * downloadImage writes the image to this path, and downloadFile stores it in
     * content.file_url_local; downloadSecureFile uses its own local path instead.
     */
    public String localFilePath;
    public static int imageCount;
    /**
     * Bumped on the first attempt of each downloadImage call, never on its recursive retry.
     */
    public static int imageRetryCount;
    /**
     * Only logged by downloadFile and returned by getDownloadOrDelete.
     */
    public Boolean downloadOrDelete;
    public static int sessionId;
    public String entityType;
    public  String downloadFolder;
    public String alternateUrl;
    /**
     * A decimal string that the file downloads parse as a starting offset before the on-disk
     * length replaces it.
     */
    public String downloadedSize;
    public static int  totalFileCount;

    /**
     * Set this before downloadImage, which writes to the path, and before downloadFile, which
     * records it in the content table.
     */
    @Override
    public final void setLocalFilePath(final String localFilePath) {
        this.localFilePath = localFilePath;
    }

    @Override
    public final int getImageCount() {
        return imageCount;
    }

    @Override
    public final int getTotalCount() {
        return totalCount;
    }

    @Override
    public final int getImageRetryCount() {
        return imageRetryCount;
    }

    @Override
    public final int getTotalFileCount() {
        return totalFileCount;
    }

    @Override
    public final void setDownloadFolder(final String downloadFolder) {
        this.downloadFolder = downloadFolder;
    }

    @Override
    public final void setDownloadOrDelete(Boolean downloadOrDelete) {
        this.downloadOrDelete = downloadOrDelete;
    }

    @Override
    public final int getConnectionLimit() {
        return connectionLimit;
    }

    /**
     * Parsed with Integer.parseInt inside the download methods' try blocks, so a non-numeric value
     * or one above 2147483647 raises NumberFormatException and is handled as a failed attempt with
     * one retry.
     */
    @Override
    public final void setDownloadedSize(String downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    /****
     * download a single file from server and write to local file
     *
     * @param download_counter number of attempts already made
     * @throws IOException
     */

    public final HTTPResponseDTO downloadFile(int download_counter) throws IOException {
        // Stays false unless the chunk loop ends without downloadFailed set; it becomes the status
        // on the returned DTO.
        boolean downloadStatus = false;
        HTTPResponseDTO httpResponse = new HTTPResponseDTO();
        InputStream istream = null;
        long downloaded = 0;
        /***
         * count = for controlling  loop to read data from socket
         */
        int count;
        final int BUFFER_SIZE = 8192;
        // The service URL must contain "&token": otherwise indexOf gives -1, substring(0, -1)
        // throws before the try, and no row is updated. The token-free URL is the key for
        // sync_table.method and content.file_url.
        String subString = getServiceURL().substring(0,getServiceURL().indexOf("&token"));

        try {
            // Parsing inside the try sends a malformed service URL through the catch path and its
            // single retry.
            URL urlCon = new URL(getServiceURL());
            MLog.debug("file download service url -= " + getServiceURL());
            // A null or empty access token skips the download: FILE_SYNC_FLAG is cleared and false
            // is returned without a retry.
            if (ApplicationUtil.accessToken != null && (!ApplicationUtil.accessToken.equals(""))) {
                /*** increased the retrycount only once in side sync
                 */
                if (download_counter == 0) {
                    // Only the attempt passed 0 bumps the shared retryCount, so an attempt and its
                    // retry count as one: a count of 3 becomes 4, not 5.
                    retryCount = getRetryCount();
                    retryCount++;
                }
                SyncEventManager lManager = SyncEventManager.getInstance();

                // Listeners get a progress event before any data is fetched, and again before each
                // chunk.
                lManager.fireEventFileProgressUpdate(this, true);
                if (downloadedSize != null) {
                    if (!((downloadedSize.trim()).equals(""))) {
                        // This offset is provisional: the file checks below set downloaded in
                        // every branch, so the length on disk decides where the download resumes.
                        downloaded = Integer.parseInt(downloadedSize);
                    } else {
                        downloaded = 0;
                    }
                }
                setFileName(getFileName());
                long totalFileSize = 0;
                ArrayList<ArrayList<String>> arr = null;
                // With several matching rows, the last non-empty total_file_size wins. With none,
                // the total stays 0, and given a connection the loop goes straight to the
                // completion-without-fetch branch.
                String QUERY = "SELECT total_file_size FROM sync_table where method=" + sqlLiteral(subString);
                arr = ApplicationUtil.getInstance().selectListFromQuery(QUERY, context);
                if (arr != null) {
                    if (arr.size() > 0) {

                        for (int currentRow = 0; currentRow < arr.size(); currentRow++) {
                            String totalFileSizeStr = arr.get(currentRow).get(0);
                            if (totalFileSizeStr != null && !totalFileSizeStr.equals("")) {
                                // Parsed as an int, so a stored size above 2147483647 throws
                                // NumberFormatException into the catch block.
                                totalFileSize = (long) Integer.parseInt(totalFileSizeStr);
                            }
                        }
                    }
                }

                // If the finished file content/<fileName> already exists, its length becomes the
                // offset, and when that is at least totalFileSize no request is made.
                File f = new File(DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + getFileName());
                if (f.exists()) {
                    downloaded = f.length();
                    MLog.warn("file exists in folder downloaded == " + downloaded);
                } else {
                    // a partially downloaded chunk file carries the suffix "1"
                    File file = new File(DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + getFileName() + "1");
                    // Resume point: with 300000 bytes already in the partial file, the next
                    // request starts at byte 300000.
                    if (file.exists()) {
                        downloaded = file.length();
                        MLog.warn("file exists with one name == " + file.getAbsolutePath() + "downloaded ==  " + downloaded);
                    } else {
                        MLog.warn("file does not exists in folder so marking download size 0");
                        downloaded = 0;
                    }
                }
                StatFs stat = new StatFs(DBAdapter.storagePath);
                stat.getBlockSize();
                stat.getAvailableBlocks();
                // jumpForLoop ends the chunk loop; downloadFailed records whether a failure branch
                // ended it and decides the returned status.
                boolean jumpForLoop = false;
                boolean downloadFailed = false;

                // Each pass fetches at most one range and appends it, so a large file takes
                // several passes; a pass that leaves bytes outstanding simply loops again.
                while (!jumpForLoop) {

                    /***
                     *  checking if user has loged out stop downloading file
                     */
                    if (ApplicationUtil.accessToken != null && (!ApplicationUtil.accessToken.equals("")) && ApplicationUtil.checkInternetConn(context)) {

                        // Both global flags are raised on every pass; only the catch block lowers
                        // FILE_DOWNLOAD_RUNNING again in this method.
                        ApplicationConstantBase.FILE_DOWNLOAD_RUNNING = true;
                        ApplicationConstantBase.FILE_SYNC_FLAG = true;

                        // With bytes still missing, the next range is fetched. Otherwise the else
                        // branch marks the rows complete without contacting the server.
                        if (downloaded < totalFileSize) {

                            // An integer percent computed in long so that 100 * downloaded cannot
                            // overflow: 262144 of 1048576 bytes gives 25. totalFileSize is above
                            // downloaded here, so it is never 0, and this code only ever yields 0
                            // to 99.
                            int percDown = (int) (100L * downloaded / totalFileSize);
                            progressPercent = percDown;

                            lManager.fireEventFileProgressUpdate(this, true);
                            // Chunk requests reuse the shared client from DBAdapter and send
                            // Connection: Close, so each range uses a new connection.
                            OkHttpClient client1 = DBAdapter.getHttpClient();
                            // End of a 512 KiB window: from offset 1048576 it is 1572864. It is
                            // used only once the partial file exists.
                            long dloaded = downloaded + 524288;
                            // Without a partial file, the range sent is bytes=<downloaded>-524288;
                            // with one, bytes=<downloaded>-<downloaded+524288>. For example, the
                            // first request is bytes=0-524288, and if 524289 bytes arrive, the
                            // next is bytes=524289-1048577.
                            boolean isSendToServer = new File(DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + getFileName() + "1").exists();
                            Request request1 = !isSendToServer ?
                                    new Request.Builder()
                                            .url(getServiceURL())
                                            .header("Range", "bytes=" + downloaded + "-" + "524288")
                                            .header("Connection", "Close")
                                            .tag(requestTag)
                                            .build() :
                                    new Request.Builder()
                                            .url(getServiceURL())
                                            .header("Range", "bytes=" + downloaded + "-" + dloaded)
                                            .header("Connection", "Close")
                                            .tag(requestTag)
                                            .build();
                            MLog.warn("cancelCallWithTag == " + ApplicationConstant.REQUEST_TAG);
                            MLog.warn("requestCallWithTag == " + request1.tag());
                            MLog.warn("requestCallQueue ==1 " + client1.dispatcher().queuedCalls().size());
                            MLog.warn("requestCallQueue == " + client1.dispatcher().queuedCallsCount());
                            MLog.warn("requestCallQueue ==2 " + client1.dispatcher().runningCalls().size());
                            MLog.warn("getDownloadOrDelete == " + getDownloadOrDelete());

                            // execute() runs synchronously on the calling thread; a network error
                            // throws into the catch block, which saves the offset and retries
                            // once.
                            Response response = client1.newCall(request1).execute();
                            istream = response.body().byteStream();
                            // The Content-Type header may be null; a JSON body counts as a failure
                            // even when the status code is accepted.
                            String ServerContentType = response.header("Content-Type");
                            /**
                             * http status code
                             */
                            int responseCode = response.code();

                            // Accepted codes are 200, 206, 304 and the 301/302/303 redirects, as
                            // long as the body is not JSON; any other code goes to the failure
                            // branch.
                            if ((responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_SEE_OTHER || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED || responseCode == HttpURLConnection.HTTP_PARTIAL)
                                    && (ServerContentType == null || !ServerContentType.toLowerCase().contains("application/json"))) {
                                //writing file chunk from socket to the local directory
                                FileOutputStream fos;
                                // The first chunk (offset 0) creates or truncates the partial
                                // file; later chunks append to it, so its length stays equal to
                                // downloaded.
                                if (downloaded == 0) {
                                    fos = new FileOutputStream(DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + getFileName() + "1");
                                } else {
                                    fos = new FileOutputStream(DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + getFileName() + "1", true);
                                }
                                BufferedOutputStream bos = new BufferedOutputStream(fos, BUFFER_SIZE);
                                try {
                                    byte chunk[] = new byte[BUFFER_SIZE];
                                    // read returns -1 at end of stream, which ends the copy;
                                    // downloaded grows by each count, so it matches the bytes
                                    // written.
                                    while ((count = istream.read(chunk, 0, BUFFER_SIZE)) >= 0) {
                                        downloaded += count;
                                        MLog.warn("downloading" + fileName + "== " + downloaded);
                                        bos.write(chunk, 0, count);
                                    }
                                    bos.flush();
                                } finally {
                                    // Both streams are closed even if a read or write throws, and
                                    // the exception still reaches the outer catch.
                                    bos.close();
                                    fos.close();
                                }
                                // If downloaded is still below totalFileSize after this chunk,
                                // nothing else happens here and the while loop requests the next
                                // range.
                                istream.close();
                                //write operation for local file ends here
                                if (totalFileSize <= downloaded) {
                                    // Completion: the partial file holds at least totalFileSize
                                    // bytes. storagePath falls back to internal storage when unset
                                    // before the paths below are built.
                                    if (DBAdapter.storagePath == null || DBAdapter.storagePath.equals("")) {
                                        DBAdapter.storagePath = ApplicationUtil.getInternalStoragePath();
                                    }
                                    // writeEncryptedFile produces content/<fileName> from the
                                    // partial file. The content, activity_wall and sync_table rows
                                    // are updated and the partial file deleted only when it
                                    // succeeds; otherwise failed_count is bumped. Either way the
                                    // loop ends.
                                    if (EncryptedFiles.writeEncryptedFile(new File(DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + getFileName()), DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + getFileName() + "1")) {
                                        String QUERY2 = "update content set status=1, file_url_local=" + sqlLiteral(localFilePath) + " where file_url=" + sqlLiteral(subString);
                                        ApplicationUtil.getInstance().updateQuery1(QUERY2, context);
                                        // activity_wall rows whose entity_id equals the cmid of
                                        // the content row with this file_url get hide_activity
                                        // reset to 0.
                                        String query = "update activity_wall set hide_activity=0 where entity_id="+sqlLiteral(ApplicationUtil.getInstance() .getColumnFormTable(context,"content", new String[]{"cmid"},  " file_url=" + sqlLiteral(subString) + " "));
                                        ApplicationUtil.getInstance().updateQuery1(query, context);
                                        //updating sync table after file sync completes
                                        String QUERY3 = "update sync_table set status=1 , downloaded_file_size = '" + downloaded + "' where method=" + sqlLiteral(subString);
                                        ApplicationUtil.getInstance().updateQuery1(QUERY3, context);
                                        // Deleting the partial file last means a later call finds
                                        // only the finished file and takes its length as the
                                        // offset.
                                        File sourceFile = new File(DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + getFileName() + "1");
                                        if (sourceFile.exists()) {
                                            sourceFile.delete();
                                        }
                                    } else {
                                        markFileSyncFailed(subString);
                                    }
                                    jumpForLoop = true;
                                }
                            } else {
                                // Rejected response: the offset is written to downloaded_file_size
                                // and failed_count is bumped, then one recursive retry follows
                                // (counter 0 becomes 1). At counter 2 the loop ends with
                                // downloadFailed set.
                                String QUERY1 = "update sync_table set downloaded_file_size = '" + downloaded + "' where method=" + sqlLiteral(subString);
                                ApplicationUtil.getInstance().updateQuery1(QUERY1, context);
                                markFileSyncFailed(subString);
                                jumpForLoop = true;
                                download_counter++;
                                downloadFailed = true;
                                if (download_counter < 2) {
                                    MLog.debug("file download called from inside if counter== " + download_counter);
                                    // The retry's DTO is returned as is, so the status handling
                                    // after the loop in this frame does not run.
                                    return downloadFile(download_counter);
                                } else {
                                    MLog.debug("file download called not from inside else counter== " + download_counter);
                                }
                            }
                        } else {
                            // Nothing left to fetch, either because downloaded is at or past
                            // totalFileSize or because the total is an unknown 0. content and
                            // sync_table are marked status 1 without encrypting anything, and the
                            // loop ends.
                            String QUERY3 = "update sync_table set downloaded_file_size = '" + downloaded + "' where method=" + sqlLiteral(subString);

                            String QUERY2 = "update content set status=1, file_url_local=" + sqlLiteral(localFilePath) + " where file_url=" + sqlLiteral(subString);
                            ApplicationUtil.getInstance().updateQuery1(QUERY2, context);
                            ApplicationUtil.getInstance().updateQuery1(QUERY3, context);
                            String QUERY4 = "update sync_table set status=1 , downloaded_file_size = '" + downloaded + "' where method=" + sqlLiteral(subString);
                            ApplicationUtil.getInstance().updateQuery1(QUERY4, context);

                            jumpForLoop = true;
                        }
                    } else {
                        // Token lost or no connectivity during the loop: the offset is saved and
                        // one retry is made, but unlike a rejected response, failed_count is not
                        // bumped.
                        String QUERY1 = "update sync_table set downloaded_file_size = '" + downloaded + "' where method=" + sqlLiteral(subString);
                        ApplicationUtil.getInstance().updateQuery1(QUERY1, context);
                        download_counter++;
                        downloadFailed = true;
                        if (download_counter < 2) {
                            MLog.debug("file download called from inside if else counter== " + download_counter);
                            return downloadFile(download_counter);
                        } else {
                            MLog.debug("file download called not else from inside else counter== " + download_counter);
                        }
                        jumpForLoop = true;
                    }

                }
                MLog.debug("file download ResponseCode== " + download_counter);
                // True when the loop ended through completion or the nothing-to-fetch branch,
                // false after a failure branch whose retry was exhausted.
                downloadStatus = !downloadFailed;

            } else {
                ApplicationConstantBase.FILE_SYNC_FLAG = false;
                downloadStatus = false;
            }
        }catch(Exception e){
            // Any exception, whether from parsing, I/O or file access: the offset is saved,
            // FILE_DOWNLOAD_RUNNING is lowered, failed_count is bumped and one retry is made; a
            // second failure is rethrown to the caller.
            MLog.warn("Check if socket exception ="+e);
            MLog.debug("file download catch exception");
            //file download failed
            String QUERY1 = "update sync_table set downloaded_file_size = '" + downloaded + "' where method=" + sqlLiteral(subString);
            ApplicationUtil.getInstance().updateQuery1(QUERY1, context);
            ApplicationConstantBase.FILE_DOWNLOAD_RUNNING = false;
            markFileSyncFailed(subString);
           // call_counter is 1 after the first attempt, so only that attempt leads to a retry.
           int call_counter = download_counter + 1;
            if (istream != null) {
                istream.close();
            }
            if (call_counter < 2) {
                MLog.debug("file download called inside counter== " + call_counter);
                httpResponse = downloadFile(call_counter);
            } else {
                throw e;
            }
        }
        finally {
            // Runs on every exit, including the early returns after a retry, so the stream is
            // closed on each path.
            MLog.warn( "inside finally after socket connect NOSSLv3");

            if(istream !=null) {
                istream.close();
            }
            String savedServerURL = ApplicationConstantBase.ALTERNATE_LOGIN;
        }

        MLog.warn("TALBOT\u00a0Networ Download Status " + downloadStatus + " " + httpResponse.getServiceResponse());
        httpResponse.setDownloadStatus(downloadStatus);
        if (istream != null) {
            istream.close();
        }
            return httpResponse;
    }



    /**
     * Same chunked, resumable download as downloadFile, but the target path is derived only for
     * forumpost, chatpost and messagepost modules, and bytes are appended straight to that final
     * file without encryption. Each chunk builds its own OkHttpClient with a custom TLS socket
     * factory and trust manager. Offsets, retry rules and sync_table updates follow downloadFile.
     */
    public final HTTPResponseDTO downloadSecureFile(int download_counter) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        boolean downloadStatus = false;
        HTTPResponseDTO httpResponse = new HTTPResponseDTO();
        InputStream istream = null;
        long downloaded = 0;
        String QUERY = "";
        ArrayList<ArrayList<String>> arr = null;

        /***
         * count = for controlling  loop to read data from socket
         */
        int count;
        final int BUFFER_SIZE = 8192;
        // Same "&token" requirement as in downloadFile; the cut URL keys the sync_table rows.
        String subString = getServiceURL().substring(0,getServiceURL().indexOf("&token"));
        try {
            URL urlCon = new URL(getServiceURL());
            MLog.debug("file download service url -= " + getServiceURL());

            if (ApplicationUtil.accessToken != null && (!ApplicationUtil.accessToken.equals(""))) {
                /*** increased the retrycount only once in side sync
                 */
                if (download_counter == 0) {
                    retryCount = getRetryCount();
                    retryCount++;
                }

                SyncEventManager lManager = SyncEventManager.getInstance();

                lManager.fireEventFileProgressUpdate(this, true);
                if (downloadedSize != null) {
                    if (!((downloadedSize.trim()).equals(""))) {
                        // Provisional again: the existence check on the local path below sets
                        // downloaded in both branches.
                        downloaded = Integer.parseInt(downloadedSize);
                    } else {
                        downloaded = 0;
                    }
                }
                setFileName(getFileName());
                long totalFileSize = 0;
                QUERY = "SELECT total_file_size FROM sync_table where method=" + sqlLiteral(subString);
                arr = ApplicationUtil.getInstance().selectListFromQuery(QUERY, context);
                if (arr != null) {
                    if (arr.size() > 0) {

                        for (int currentRow = 0; currentRow < arr.size(); currentRow++) {
                            String totalFileSizeStr = arr.get(currentRow).get(0);
                            if (totalFileSizeStr != null && !totalFileSizeStr.equals("")) {
                                totalFileSize = (long) Integer.parseInt(totalFileSizeStr);
                            }
                        }
                    }
                }

                // Creates media/sent up front; a failed mkdirs is only logged.
                File filePath1 = new File(DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator + "sent");
                boolean success = filePath1.exists();
                if (!success) {
                    if (filePath1.mkdirs()) {
                        MLog.debug("Multiple directories are created! sync");
                    } else {
                        MLog.debug("Failed to create multiple directories! sync");
                    }
                }
                // A local variable that hides the localFilePath field; it stays empty unless the
                // module type is one of the three post types.
                String localFilePath = "";
                // The sender of the post is looked up by entity id in the table that matches the
                // module type.
                if (getModuleType() != null && (getModuleType().equals("forumpost") || getModuleType().equals("chatpost") || getModuleType().equals("messagepost"))) {
                    String query = "";
                    if (getModuleType().equals("chatpost")) {
                        query = "SELECT from_user_id FROM chatroom_messages where server_chat_id=" + sqlLiteral(getEntityId());
                    } else if (getModuleType().equals("messagepost")) {
                        query = "SELECT useridfrom FROM message_inbox where server_id=" + sqlLiteral(getEntityId());
                    } else {
                        query = "SELECT from_user_id FROM forum_post where server_post_id=" + sqlLiteral(getEntityId());
                    }
                    ArrayList<ArrayList<String>> arrResponse = null;
                    arrResponse = ApplicationUtil.getInstance().selectListFromQuery(query, context);
                    // Each row overwrites the path, so the last row decides: a sender equal to
                    // ApplicationUtil.userId puts the file in media/sent, anyone else in media.
                    if (arrResponse != null && arrResponse.size() > 0) {
                        // files posted by the current user are kept in the "sent" folder
                        for (int count1 = 0; count1 < arrResponse.size(); count1++) {
                            String postFromUserId = arrResponse.get(count1).get(0);
                            if (postFromUserId.equals(ApplicationUtil.userId)) {
                                localFilePath = DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator + "sent" + File.separator + getFileName();
                            } else {
                                localFilePath = DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator +  getFileName();
                            }

                        }
                    } else {
                        localFilePath = DBAdapter.storagePath  + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator + "sent" + File.separator + getFileName();
                    }
                }

                // There is no separate partial file here: the final file's length is the resume
                // offset, and chunks append to it directly.
                File f = new File(localFilePath);
                if (f.exists()) {
                    downloaded = f.length();
                    MLog.warn("file exists in folder downloaded == " + downloaded);
                } else {
                    MLog.warn("file does not exists in folder so marking download size 0");
                    downloaded = 0;
                }

                boolean jumpForLoop = false;
                boolean downloadFailed = false;

                while (!jumpForLoop) {

                    /***
                     *  checking if user has loged out stop downloading file
                     */
                    if (ApplicationUtil.accessToken != null && (!ApplicationUtil.accessToken.equals("")) && ApplicationUtil.checkInternetConn(context)) {

                        ApplicationConstantBase.FILE_DOWNLOAD_RUNNING = true;
                        ApplicationConstantBase.FILE_SYNC_FLAG = true;
                        if (downloaded < totalFileSize) {

                            lManager.fireEventFileProgressUpdate(this, true);
                            // A fresh, empty KeyStore (loaded with nulls) backs the
                            // FallbackTrustManager; the client built with it has a 60-second
                            // connect timeout and is rebuilt for every chunk.
                            FallbackTrustManager fallbackTrustManager = null;
                            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                            keyStore.load(null, null);
                            TlsSocketFactory2 tlsSocketFactory = new TlsSocketFactory2(keyStore);
                            fallbackTrustManager = new FallbackTrustManager(keyStore);

                            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                                    .sslSocketFactory(new TlsSocketFactory(), fallbackTrustManager)
                                    .build();
                            Request request;
                            // exists is false only before the first chunk, when downloaded is 0,
                            // which gives bytes=0-524288. Later chunks request downloaded to
                            // downloaded+524288.
                            boolean exists = new File(localFilePath).exists();
                            long readuntil = downloaded + 524288;
                            if (exists) {
                                request = new okhttp3.Request.Builder()
                                        .url(getServiceURL())
                                        .header("Range", "bytes=" + downloaded + "-" + readuntil)
                                        .header("Connection", "Close")
                                        .build();
                            } else {
                                request = new okhttp3.Request.Builder()
                                        .url(getServiceURL())
                                        .header("Range", "bytes=" + downloaded + "-" + "524288")
                                        .header("Connection", "Close")
                                        .build();
                            }


                            // Unlike downloadFile, these requests carry no tag.
                            Response response = client.newCall(request).execute();
                            istream = response.body().byteStream();
                            String ServerContentType = response.header("Content-Type");
                            /**
                             * http status code
                             */
                            int responseCode = response.code();

                            if ((responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_SEE_OTHER || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED || responseCode == HttpURLConnection.HTTP_PARTIAL)
                                    && (ServerContentType == null || !ServerContentType.toLowerCase().contains("application/json"))) {

                                /**
                                 * writing file directly to local file after SSL has connected
                                 *
                                 */
                                FileOutputStream fos;
                                // The first chunk creates or truncates the target file, and every
                                // later chunk appends.
                                if (downloaded == 0)
                                    fos = new FileOutputStream(localFilePath);
                                else
                                    fos = new FileOutputStream(localFilePath, true);

                                //writing file chunk from socket to the local directory
                                BufferedOutputStream bos = new BufferedOutputStream(fos, BUFFER_SIZE);
                                try {
                                    byte chunk[] = new byte[BUFFER_SIZE];
                                    while ((count = istream.read(chunk, 0, BUFFER_SIZE)) >= 0) {
                                        downloaded += count;
                                        bos.write(chunk, 0, count);
                                        mLog.warn(" downloaded data " + getFileName() + " ------" + downloaded);
                                    }
                                    bos.flush();
                                } finally {
                                    bos.close();
                                    fos.close();
                                }
                                // Completion needs totalFileSize == downloaded exactly. If the
                                // count passes the total, the next pass finds downloaded not below
                                // it and takes the status-1 branch instead.
                                istream.close();
                                //write operation for local file ends here
                                if (totalFileSize == downloaded) {

                                    // On an exact match the loop just ends: nothing is encrypted
                                    // and no table is updated here.
                                    if (DBAdapter.storagePath == null || DBAdapter.storagePath.equals("")) {
                                        DBAdapter.storagePath = ApplicationUtil.getInternalStoragePath();
                                    }
                                    jumpForLoop = true;
                                }
                            } else {
                                // Rejected response: same handling as in downloadFile, saving the
                                // offset, bumping failed_count and retrying once, then ending with
                                // downloadFailed set.
                                String QUERY5 = "update sync_table set downloaded_file_size = '" + downloaded + "' where method=" + sqlLiteral(subString);
                                ApplicationUtil.getInstance().updateQuery1(QUERY5, context);
                                markFileSyncFailed(subString);
                                download_counter++;
                                jumpForLoop = true;
                                downloadFailed = true;
                                if (download_counter < 2) {
                                    MLog.debug("file download called from inside if counter== " + download_counter);
                                    return downloadSecureFile(download_counter);
                                } else {
                                    MLog.debug("file download called not from inside else counter== " + download_counter);
                                }
                            }
                        } else {
                            // Offset already at or past the total: sync_table gets the offset and
                            // status 1; the content table is not touched on this path.
                            String QUERY2 = "update sync_table set downloaded_file_size = '" + downloaded + "' where method=" + sqlLiteral(subString);
                            ApplicationUtil.getInstance().updateQuery1(QUERY2, context);
                            String QUERY5 = "update sync_table set status=1 , downloaded_file_size = '" + downloaded + "' where method=" + sqlLiteral(subString);
                            ApplicationUtil.getInstance().updateQuery1(QUERY5, context);
                            jumpForLoop = true;
                        }
                    } else {
                        // Token lost or no connectivity: the offset is saved and one retry is made
                        // without bumping failed_count.
                        String QUERY2 = "update sync_table set downloaded_file_size = '" + downloaded + "' where method=" + sqlLiteral(subString);
                        ApplicationUtil.getInstance().updateQuery1(QUERY2, context);
                        download_counter++;
                        downloadFailed = true;
                        if (download_counter < 2) {
                            MLog.debug("file download called from inside if else counter== " + download_counter);
                            return downloadSecureFile(download_counter);
                        } else {
                            MLog.debug("file download called not else from inside else counter== " + download_counter);
                        }
                        jumpForLoop = true;
                    }
                }
                downloadStatus = !downloadFailed;

            } else {
                ApplicationConstantBase.FILE_SYNC_FLAG = false;
                downloadStatus = false;
            }

        }catch(Exception e){
            // Same recovery as downloadFile: save the offset, lower FILE_DOWNLOAD_RUNNING, bump
            // failed_count, retry once, then rethrow. KeyStore and TLS setup exceptions also land
            // here.
            MLog.debug("file download catch exception");
            //file download failed
            String QUERY1 = "update sync_table set downloaded_file_size = '" + downloaded + "' where method=" + sqlLiteral(subString);
            ApplicationUtil.getInstance().updateQuery1(QUERY1, context);
            ApplicationConstantBase.FILE_DOWNLOAD_RUNNING = false;
            markFileSyncFailed(subString);
            int call_counter = download_counter + 1;
            if (istream != null) {
                istream.close();
            }
            if (call_counter < 2) {
                MLog.debug("file download called inside counter== " + call_counter);
                httpResponse = downloadSecureFile(call_counter);
            } else {
                throw e;
            }
        } finally {
            if (istream != null) {
                istream.close();
            }
            String savedServerURL = ApplicationConstantBase.ALTERNATE_LOGIN;
        }

        httpResponse.setDownloadStatus(downloadStatus);

        if (istream != null) {
            istream.close();
        }
        return httpResponse;
    }


    /****
     * download image form server and saving it to local file
     *
     */

    public final HTTPResponseDTO downloadImage(int download_counter) throws IOException {
        // Starts true and is lowered only on the no-token, rejected-response and exception paths.
        boolean downloadStatus = true;
        HTTPResponseDTO httpResponse = new HTTPResponseDTO();

        InputStream istream = null;
        // sync_image rows are keyed by the URL cut before "&token", which must be present or
        // substring throws before the try.
        String subString = getServiceURL().substring(0,getServiceURL().indexOf("&token"));
        try {
            URL urlCon = new URL(getServiceURL());

            // Unlike the file downloads, connectivity is checked before the first attempt; failing
            // that check returns false with IMAGE_SYNC_FLAG cleared and no retry.
            if (ApplicationUtil.accessToken != null && (!ApplicationUtil.accessToken.equals(""))&& ApplicationUtil.checkInternetConn(context)) {

                /*** increased the retrycount only once in side sync
                 */
                if (download_counter == 0) {

                    // Counted once per image, however many attempts it takes.
                    imageRetryCount++;
                }

                SyncEventManager lManager = SyncEventManager.getInstance();

                lManager.fireEventFileProgressUpdate(this, false);

                // Free bytes are multiplied in long: 4096-byte blocks times 1000000 free blocks is
                // 4096000000, beyond the int range.
                StatFs stats = new StatFs(DBAdapter.storagePath);
                long bytesAvailable = (long) stats.getBlockSize()
                        * (long) stats.getAvailableBlocks();

                if (bytesAvailable >= 0L) {
                    ApplicationConstantBase.IMAGE_SYNC_FLAG = true;
                    lManager.fireEventFileProgressUpdate(this, false);

                    // One unranged GET through the shared client. The whole body is streamed into
                    // the encrypted file, so a retry downloads the image from the start.
                    OkHttpClient client = DBAdapter.getHttpClient();
                    Request request = new okhttp3.Request.Builder()
                            .url(getServiceURL())
                            .header("Connection", "Close")
                            .build();

                    Response response = client.newCall(request).execute();
                    istream = response.body().byteStream();
                    String ServerContentType = response.header("Content-Type");
                    /**
                     * http status code
                     */
                    int responseCode = response.code();

                    if ((responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_SEE_OTHER || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED || responseCode == HttpURLConnection.HTTP_PARTIAL)
                            && (ServerContentType == null || !ServerContentType.toLowerCase().contains("application/json"))) {

                        File filePath1 = new File(localFilePath);
                        // writeEncryptedStream reports success as a boolean; only then is the
                        // sync_image row set to status 1, otherwise its failed_count is bumped.
                        if(EncryptedFiles.writeEncryptedStream(istream, filePath1)) {
                            String QUERY2 = "update sync_image set status=1 where method=" + sqlLiteral(subString);
                            ApplicationUtil.getInstance().updateQuery1(QUERY2, context);
                        } else {
                            markImageSyncFailed(subString);
                        }
                        istream.close();
                    } else {
                        // Rejected response: failed_count is bumped and one retry follows; at
                        // counter 2 the method falls through with status false.
                        markImageSyncFailed(subString);
                        download_counter = download_counter + 1;
                        downloadStatus = false;
                        if (download_counter < 2) {
                            return downloadImage(download_counter);
                        }
                    }
                }
            } else {
                ApplicationConstantBase.IMAGE_SYNC_FLAG = false;
                downloadStatus = false;
            }
            }catch(Exception e){
                //file download failed
                downloadStatus = false;
                // failed_count is bumped before each retry, so an image that fails twice gains two
                // increments in one call chain.
                markImageSyncFailed(subString);
                int call_counter = download_counter + 1;
                if (istream != null) {
                    istream.close();
                }

                if (call_counter < 2) {
                    httpResponse = downloadImage(call_counter);
                } else {
                    throw e;
                }
            }
            finally {

                // Closes the stream on every exit, including the early return after a retry.
                if (istream != null) {
                    istream.close();
                }
                String savedServerURL = ApplicationConstantBase.ALTERNATE_LOGIN;
            }

        httpResponse.setDownloadStatus(downloadStatus);

        return httpResponse;
    }

    /*******
     * getting the filename
     *
     * @return
     */
    @Override
    public final String getFileName() {
        return fileName;
    }

    public final Boolean getDownloadOrDelete() {
        return downloadOrDelete;
    }

    /**
     * Bumps failed_count on both the sync_table row (matched by method) and the content row
     * (matched by file_url) for the token-free URL; with no matching rows, the updates change
     * nothing.
     */
    public final void markFileSyncFailed(String url) {
        String subString = url;
        String QUERY = StringHelper.concat("update sync_table set failed_count= failed_count+1 where method=", sqlLiteral(subString), "");
        ApplicationUtil.getInstance().updateQuery1(QUERY, context);

        String QUERY1 = "update content set failed_count= failed_count+1 where file_url=" + sqlLiteral(subString);
        ApplicationUtil.getInstance().updateQuery1(QUERY1, context);
    }

    /**
     * Image counterpart: only sync_image.failed_count is bumped, matched by method.
     */
    public final void markImageSyncFailed(String url) {
        String subString = url;
        String QUERY = StringHelper.concat("update sync_image set failed_count= failed_count+1 where method=", sqlLiteral(subString), "");
        ApplicationUtil.getInstance().updateQuery1(QUERY, context);
    }

    /**
     * Turns any value into a quoted SQL literal. String.valueOf runs first, so null becomes the
     * text null; sqlEscapeString then wraps the text in single quotes and doubles inner quotes, so
     * a'b becomes 'a''b'.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    @Override
    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Reports the value computed before the latest chunk request in downloadFile, so it lags by
     * one chunk and stays below 100.
     */
    @Override
    public final int getProgressPercent() {
        return progressPercent;
    }

    /**
     * Read by both file downloads before they add one, so the static count rises by one per first
     * attempt.
     */
    @Override
    public final int getRetryCount() {
        return retryCount;
    }

    @Override
    public final String getEntityType() {
        return entityType;
    }

    @Override
    public final int getSyncState() {
        return syncState;
    }

    /**
     * Only downloadFile attaches this tag to its requests.
     */
    @Override
    public final void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    @Override
    public final void setEntityType(final String entityType) {
        this.entityType = entityType;
    }
}
